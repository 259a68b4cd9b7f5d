/*
 * Runs a four-digit number-guessing game on one portrait screen. Digits are chosen on four
 * NumberPickers, each guess is scored by Game and shown newest-first in the list, and one step
 * budget, drawn as a progress bar, limits guesses across all rounds of a session. Mode, round
 * count, current round, secret number, steps and guess history are kept in this activity's private
 * SharedPreferences. They are written in onStop and read back by loadState in onCreate, so a
 * session survives restarts. The same preferences hold a three-slot best-score table for each mode
 * and round count, which the drawer and dialogs reach through setMode, setRounds, SetRecord,
 * showVideo and resetOneRecord.
 */
package com.zalvarex.mansur.FindTheNumber;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, RewardedVideoAdListener {
    /**
     * Read once in onCreate, and true only until the first launch has finished its setup.
     */
    boolean first_time;
    /**
     * Current mode, stored in preferences as its ordinal plus one under "Mode".
     */
    Mode mode;
    /**
     * Rounds per session; only 1, 3 and 5 get a drawer icon, and the restored default is 1.
     */
    int totalRounds;
    int round;
    Game game;
    /**
     * Guesses used across all rounds of the session. startRound leaves it alone and only
     * restartGame clears it, so every round draws on the same budget.
     */
    int currentSteps;
    /**
     * Guesses allowed per round for the current mode; it is multiplied by totalRounds to size the
     * progress bar.
     */
    int allow_steps;
    /**
     * Guess history with the newest at index 0. The adapter wraps this exact list, so replacing it
     * needs a call to startListView.
     */
    ArrayList<RowItem> arrayList;
    CustomAdapter adapter;
    ListView list;
    NumberPicker pick1;
    NumberPicker pick2;
    NumberPicker pick3;
    NumberPicker pick4;
    SharedPreferences preference;
    /**
     * One shared editor, so any put is written by whichever commit comes next.
     */
    SharedPreferences.Editor edit;
    /**
     * Assigned only in onResume, so showVideo and onDestroy need onResume to have run first.
     */
    RewardedVideoAd rewardedVideoAd;

    ImageButton tryButt;
    /**
     * Display names, indexed by the stored mode value minus one.
     */
    String[] modes;
    ProgressBar progress ;
    MenuItem modeText;
    MenuItem roundText;
    TextView mode_text;
    TextView round_text;
    private Menu menu;
    /**
     * Record slot 1 to 3 earned by the finished session, or -1 when there is none; checkRecords
     * sets it and getPosition returns it.
     */
    int position ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        menu = navigationView.getMenu();

        modeText = menu.findItem(R.id.modetextView);
        roundText = menu.findItem(R.id.rounds);

        // getPreferences gives a file private to this activity, so only this activity's code reads
        // and writes these keys.
        preference = getPreferences(Context.MODE_PRIVATE);
        edit = preference.edit();

        tryButt = (ImageButton) findViewById(R.id.tryButton);
        pick1 = (NumberPicker) findViewById(R.id.numberPicker);
        pick2 = (NumberPicker) findViewById(R.id.numberPicker2);
        pick3 = (NumberPicker) findViewById(R.id.numberPicker3);
        pick4 = (NumberPicker) findViewById(R.id.numberPicker4);

        modes = new String[3];
        modes[0] = getResources().getString(R.string.beginner);
        modes[1] = getResources().getString(R.string.classic);
        modes[2] = getResources().getString(R.string.free);

        progress = (ProgressBar) findViewById(R.id.progress);
        round_text = (TextView) findViewById(R.id.rounds_text);
        mode_text = (TextView) findViewById(R.id.mode_text);

        list = (ListView) findViewById(R.id.listView);
        first_time = preference.getBoolean("FirstTime" , true);
        // On the first launch, show the intro dialog and seed all nine record tables with
        // placeholder entries before marking setup as done.
        if(first_time){
            MyDialogFragment start = new MyDialogFragment() ;
            start.show(getFragmentManager() , "");
            resetRecords();
            edit.putBoolean("FirstTime" , false);
            edit.commit();
        }

        // Taps on the background, on the list area or on any picker close the soft keyboard.
        final LinearLayout main_l = (LinearLayout) findViewById(R.id.container);
        main_l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                //Hide the keyboard here
                imm.hideSoftInputFromWindow(main_l.getWindowToken(), 0);
            }
        });
        final LinearLayout list_layout = (LinearLayout) findViewById(R.id.layout_list);
        list_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                //Hide the keyboard here
                imm.hideSoftInputFromWindow(list_layout.getWindowToken(), 0);
            }
        });

        pick1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                //Hide the keyboard here
                imm.hideSoftInputFromWindow(pick1.getWindowToken(), 0);
            }
        });
        pick2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                //Hide the keyboard here
                imm.hideSoftInputFromWindow(pick2.getWindowToken(), 0);
            }
        });
        pick3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                //Hide the keyboard here
                imm.hideSoftInputFromWindow(pick3.getWindowToken(), 0);
            }
        });
        pick4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                //Hide the keyboard here
                imm.hideSoftInputFromWindow(pick4.getWindowToken(), 0);
            }
        });

        // loadState must run before initialize, because initialize reads mode, totalRounds, round,
        // currentSteps and arrayList.
        loadState();
        initialize();

    }

    /**
     * Starts the session over at round 1 with an empty history and a new Game, then rebuilds every
     * view, so the full step budget is available again.
     */
    void restartGame(){
        round = 1;
        currentSteps = 0;
        arrayList = new ArrayList<>();
        game = new Game(mode);
        initialize();
    }

    /**
     * Refreshes every view from the current fields and resets position to -1, so no record slot is
     * pending. startAllowSteps must come before startProgressBar, which reads allow_steps.
     */
    public void initialize() {
        tryButt.setEnabled(true);

        startModeTexts();
        position = -1;
        startNumbPick();

        startAllowSteps();

        startProgressBar();

        startListView();

        startRoundTexts();
    }

    void startNumbPick(){
        // The pickers start at 1-2-3-4. The first digit can be 0 only in FreeStyle, so in the
        // other modes no guess begins with zero.
        if (mode != Mode.FreeStyle) {
            pick1.setMinValue(1);
        } else {
            pick1.setMinValue(0);
        }
        pick1.setMaxValue(9);
        pick1.setValue(1);
        pick2.setMinValue(0);
        pick2.setMaxValue(9);
        pick2.setValue(2);
        pick3.setMinValue(0);
        pick3.setMaxValue(9);
        pick3.setValue(3);
        pick4.setMinValue(0);
        pick4.setMaxValue(9);
        pick4.setValue(4);
    }

    /**
     * Moves to the next round with a new Game and an empty history, while currentSteps and the
     * progress bar carry over.
     */
    private void startRound() {

        game = new Game(mode);

        arrayList = new ArrayList<>();


        startListView();

        startRoundTexts();
    }

    void startListView() {
        // A new adapter is needed whenever arrayList is replaced, because the old adapter still
        // holds the old list.
        adapter = new CustomAdapter(this, arrayList, mode);
        list.setAdapter(adapter);
    }

    void startModeTexts() {
        // Reads the mode from preferences rather than from the field; stored values 1 to 3 map to
        // modes[0] to modes[2].
        modeText.setTitle(getResources().getString(R.string.modebutt) + ": "
                + modes[preference.getInt("Mode", 1) - 1]);
        mode_text.setText(modes[preference.getInt("Mode", 1) - 1]);
    }

    void startRoundTexts() {
        String sround = getResources().getString(R.string.round);
        String of = getResources().getString(R.string.of);
        roundText.setTitle(sround + " " + round + " " + of + " " + totalRounds);
        round_text.setText(sround + " " + round + " " + of + " " + totalRounds);
        // Any other round count keeps whatever icon was set before.
        switch (totalRounds) {
            case 1:
                roundText.setIcon(R.drawable.ic_filter_1_black_24dp);
                break;
            case 3:
                roundText.setIcon(R.drawable.ic_filter_3_black_24dp);
                break;
            case 5:
                roundText.setIcon(R.drawable.ic_filter_5_black_24dp);
                break;
            default:
                break;
        }
    }

    void startAllowSteps() {
        switch (mode) {
            case Beginner:
                allow_steps = Constants.ALLOW_STEPS_BEG;
                break;
            case Classic:
                allow_steps = Constants.ALLOW_STEPS_CLAS;
                break;
            case FreeStyle:
                allow_steps = Constants.ALLOW_STEPS_FREE;
                break;
            default:
                break;
        }
    }

    /**
     * The bar shows the guesses left in the whole session. For example, 3 rounds with an allowance
     * of A give a max of 3A, and after 4 guesses the bar reads 3A - 4. When nothing is left, the
     * try button is disabled.
     */
    void startProgressBar() {
        progress.setMax(totalRounds * allow_steps);
        progress.setProgress(progress.getMax() - currentSteps);

        if (progress.getProgress() == 0) {
            tryButt.setEnabled(false);
        }
    }

    /**
     * Handles the try button. It reads a guess, refuses it if it is invalid or already tried,
     * charges one step, puts the guess at the top of the list, then chooses between the next
     * round, a win or game over.
     */
    public void tryNumber(View v) {

        /*
            First, getting the value of the numberpickers,
            that is the number to like "find it"
         */
        String num = "";
        // Digits are joined in picker order, so pickers showing 5, 0, 7, 2 give "5072".
        num += pick1.getValue();
        num += pick2.getValue();
        num += pick3.getValue();
        num += pick4.getValue();
        String res;

        /*
            Now we check for repeated numbers
         */
        if (mode == Mode.Beginner || mode == Mode.Classic) {

            // In Beginner and Classic, a guess with a repeated digit is refused before any step is
            // charged; FreeStyle accepts repeats.
            if (!game.allDifferent(num)) {
                Toast.makeText(this,
                        getResources().getString(R.string.differents),
                        Toast.LENGTH_LONG).show();

                Log.i("info", "In onDestroy");
                return;
            }
        }

        /*
            Now we need to evaluate the number
         */
        res = game.tryThisNumber(num);
        /*
            Here we check the evaluation string, in case it is empty
            that mean we have already send that number
         */
        if (res.length() == 0) {
            // Game returns an empty evaluation for a number already tried, and that guess is
            // refused without using a step.
            Toast.makeText(this,
                    getResources().getString( R.string.repeted),
                    Toast.LENGTH_LONG).show();
            return;
        }

        /*
            This is just for a new item that will go the list view
         */
        RowItem item = new RowItem(num, res, mode);

        // Only accepted guesses reach this point, so each one costs exactly one step, and Steps is
        // committed at once.
        currentSteps++;
        progress.setProgress(progress.getMax() - currentSteps);

        edit.putInt("Steps", currentSteps);
        edit.commit();

        // Inserted at index 0 so that the newest guess shows at the top.
        arrayList.add(0, item);
        adapter.notifyDataSetChanged();

        /*
            Checking if all evaluation is 'fermi'
            That is the goal of the game
        */
        if (game.allGood()) {

            // Finishing the last round ends the session: position is computed before WinDialog is
            // shown and the button is disabled. In an earlier round, round advances and a fresh
            // Game starts; Round is put here and written by the next commit.
            if (round == totalRounds) {
                // check records
                position = checkRecords();

                WinDialog winDialog = new WinDialog();
                winDialog.show(getFragmentManager(), "");
                tryButt.setEnabled(false);
            } else {
                OneNumberDialog dialog = new OneNumberDialog();
                dialog.show(getFragmentManager(), "");
                round++;
                edit.putInt("Round", round);
                startRound();
            }

        } else if (progress.getProgress() == 0) {
            // Reached only when the guess was not fully correct and the budget has run out.
            tryButt.setEnabled(false);
            GameOverDialog overDialog = new GameOverDialog();
            overDialog.show(getFragmentManager(), "");
        }

    }

    /**
     * Finds where currentSteps ranks in the three-slot table for this mode and round count. Keys
     * join the slot number, mode name and rounds, as in "2Classic3", and values read "name_steps".
     * The first slot holding more steps is returned; a tie wins only against the placeholder name
     * "Android". Example: slots holding 12, a named 15 and 21, with 15 steps used, give slot 3.
     */
    private int checkRecords() {
        // return -1 if no record
        // else return 1,2,3 where to save it

        String s = "" + mode + totalRounds;
        for (int i = 1; i <= 3; i++) {
            String key = i + s ;
            // A missing key is read as a placeholder entry.
            String[] pair = preference.getString(key, "Android_21").split("_");
            int att = Integer.parseInt(pair[1]);
            if (att > currentSteps) {
                return i;
            } else if (att == currentSteps) {
                if (pair[0].equals("Android")) {
                    return i;
                }
            }

        }
        return -1;
    }

    /**
     * Takes the mode as 1 to 3 (ordinal plus one), and a value outside that range throws. It saves
     * the mode, resets the round and restarts.
     */
    public void setMode(int mode) {
        this.mode = Mode.values()[mode - 1];

        edit.putInt("Mode", mode);
        edit.putInt("Round", 1);
        edit.commit();

        restartGame();
    }

    /**
     * Stores the new count and starts over, which also changes the progress bar max through
     * initialize.
     */
    public void setRounds(int totalRounds) {
        this.totalRounds = totalRounds;

        edit.putInt("TotalRounds", totalRounds);
        edit.putInt("Round", 1);

        edit.commit();

        // all as it were newly run The App
        restartGame();
    }

    public void selectDigit(View v) {
        // Hides the soft keyboard for the window that holds the given view.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //Hide the keyboard here
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_toolbar, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        boolean result = false;

        // Share sends plain text through the system chooser; every other item goes to the
        // superclass.
        if (id == R.id.action_share) {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");

            String shareBodyText = "https://play.google.com/store/apps/details?id=com.example.findthenumber";
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share));
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
            startActivity(Intent.createChooser(sharingIntent, "Shearing Option"));
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Restart keeps the mode and round count, goes back to round 1 and closes the drawer. The
        // other items open a dialog or activity, or finish the activity.
        if (id == R.id.restart) {
            edit.putInt("Round", 1);
            edit.commit();
            restartGame();
            closeDraw();

        } else if (id == R.id.scores) {
            bestScores();

        }  else if (id == R.id.help) {
            Intent intent = new Intent(this , HelpActivity.class);
            startActivity(intent);

        } else if (id == R.id.exit) {
            finish();

        } else if (id == R.id.modetextView) {
            SelectModesCorners dialog = SelectModesCorners.newInstance();
            dialog.show(getFragmentManager(), "");

        } else if (id == R.id.rounds) {
            SelectRoundsCorners dialog = SelectRoundsCorners.newInstance();
            dialog.show(getFragmentManager(), "");

        } else if (id == R.id.rateUs) {
            launchMarket();
        }

        return true;
    }

    /**
     * Tries the store app's market URI first, and opens the web page instead if no activity can
     * handle it.
     */
    private void launchMarket() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    public void closeDraw() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
    }

    public void resetRecords(){

        // Seeds all nine tables: each of the three modes with 1, 3 and 5 rounds.
        for (int i = 0; i < 3; i++) {
            for (int j = 1; j <= 5; j+=2) {
                resetOneRecord(Mode.values()[i] , j) ;
            }
        }

    }
    public void resetOneRecord() {
        // Resets the table for the mode and round count now in play.
        resetOneRecord(mode , totalRounds);
    }

    /**
     * Fills slots 1 to 3 with the placeholder name and the full step budget; for example, Classic
     * with 3 rounds gets "Android_" plus three times ALLOW_STEPS_CLAS. A finished session never
     * uses more steps than the budget, so checkRecords can always place it, ties included.
     */
    public void resetOneRecord(Mode gameMode , int rounds) {
        String s = "" + gameMode + rounds;
        for (int i = 1; i <= 3; i++) {

            String s_i = i + s;
            String elems = "";
            switch (gameMode) {
                case Beginner:
                    elems += "Android" + "_";
                    elems += "" + Constants.ALLOW_STEPS_BEG * rounds;
                    break;
                case Classic:
                    elems += "Android" + "_";
                    elems += "" + Constants.ALLOW_STEPS_CLAS * rounds;
                    break;
                case FreeStyle:
                    elems += "Android" + "_";
                    elems += "" + Constants.ALLOW_STEPS_FREE * rounds;
                    break;
                default:
                    break;
            }
            edit.putString(s_i , elems);
            edit.commit();
        }
    }

    public Mode getMode(){
        return mode;
    }

    public int getTotalRounds(){
        return totalRounds;
    }
    public int getPosition(){
        return position ;
    }
    /**
     * Writes the player's name into slot position and shifts the older entries down one slot,
     * dropping the entry that was in slot 3. Example: slots A, B, C with position 2 become A, new,
     * B. position must be 1 to 3, as set by checkRecords.
     */
    public void SetRecord(String name ) {
        hideInput();
        String s = mode.name() + totalRounds ;
        String key = position + s ;

        String[] values = preference.getString(key, "Android_18").split("_");
        String record ;
        int att = Integer.parseInt(values[1]);
        String curr_name = values[0];
        edit.putString(key, name + "_" + currentSteps);

        // Each pass writes the carried entry, then loads the entry it overwrote to carry into the
        // next slot. The reads still see the old values because nothing is committed until after
        // the loop.
        for (int i = position + 1; i <= 3 ; i++) {
            key = i + s ;
            record = preference.getString(key , "Android_18");
            edit.putString(key, curr_name + "_" + att);
            values = record.split("_");
            att = Integer.parseInt(values[1]);
            curr_name = values[0];
        }
        edit.commit();

        bestScores();

    }

    public void bestScores() {
        BestRecords dialog = new BestRecords();
        dialog.show(getFragmentManager(), "");
    }



    public void hideInput() {
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    public void showNumber(){
        // Turns each picker to the matching digit of the secret, taken from Game's pos1 to pos4.
        movesPicker(pick1 , game.pos1());
        movesPicker(pick2 , game.pos2());
        movesPicker(pick3 , game.pos3());
        movesPicker(pick4 , game.pos4());
    }

    /**
     * Picks the shorter way to turn a picker to value, either directly or wrapping past the ends
     * of its range, and passes the count and key code to moveNext. temp counts the wrapping route.
     * Example with range 0 to 9: going from 2 to 7 gives dif -5 and temp 2-0+9-7+1 = 5; since 5 is
     * not less than 5, the wrapping route is used.
     */
    void movesPicker(NumberPicker pick , int value) {
        // cant of picks to value
        int dif = pick.getValue() - value;
        if(dif == 0 ){
            return;
        }
        if (dif < 0) {
            // go up
            // cant of pick by (0 -> value)
            int temp = pick.getValue() - pick.getMinValue() + pick.getMaxValue() - value;
            temp++; // for 0 itself
            int abs_dif = Math.abs(dif);

            if (abs_dif < temp) {
                // no pass 0
                moveNext(pick  , abs_dif , KeyEvent.KEYCODE_DPAD_DOWN);
            } else {
                // pass 0
                moveNext(pick , temp , KeyEvent.KEYCODE_DPAD_UP);
            }
        } else{
            // go down
            int temp = pick.getMaxValue() - pick.getValue() + value - pick.getMinValue();
            temp++; // for 0 itself
            if (dif < temp) {
                // no pass 0
                moveNext(pick  , dif , KeyEvent.KEYCODE_DPAD_UP);
            } else {
                // pass 0
                moveNext(pick , temp , KeyEvent.KEYCODE_DPAD_DOWN);
            }
        }

    }

    /**
     * Sends cant key presses one second apart. A background thread sleeps between presses and
     * posts each key event to the Handler, which was created on the calling thread, so the picker
     * is changed on that thread's looper.
     */
    void moveNext(final NumberPicker pick , final int cant, final int codeEvent){
        final Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                for (int t = 0; t < cant; t++) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            KeyEvent ke = new KeyEvent(KeyEvent.ACTION_DOWN, codeEvent);
                            pick.dispatchKeyEvent(ke);
                        }
                    });
                }

            }
        };
        new Thread(runnable).start();
    }

    public void showVideo(){
        // Shows the rewarded ad if it is loaded; otherwise the number is revealed at once.
        if(rewardedVideoAd.isLoaded() ){
            rewardedVideoAd.show();
        }else{
            showNumber();
        }
    }



    /**
     * Saves the whole session. Each history row is encoded as value#evaluation& in list order, so
     * value 1234 with evaluation E becomes "1234#E&". Neither field may contain '#' or '&', or
     * loadState will split it wrongly.
     */
    @Override
    public void onStop() {

        edit.putInt("Mode" , mode.ordinal() + 1);
        edit.putInt("TotalRounds" , totalRounds);
        edit.putInt("Round" , round);
        edit.putString("Number" , game.getNumber());
        edit.putInt("Steps" , currentSteps);

        String state = "";
        for(int i = 0 ; i < arrayList.size() ; i++ ){
            state += arrayList.get(i).getValue() + "#" ;
            state += arrayList.get(i).getEvaluation() + "&" ;
        }
        edit.putString("State" , state);
        edit.commit();

        super.onStop();
    }

    @Override
    public void onResume() {
        // Each resume reloads the banner, fetches the rewarded ad instance with this activity as
        // listener and starts loading its ad.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        // video ads

        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        rewardedVideoAd.loadAd(getString(R.string.video_combination) ,
                new AdRequest.Builder()
                        .build());

        super.onResume();
    }

    @Override
    public void onDestroy() {
        rewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    @Override
    public void onRewardedVideoAdLoaded() {}

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // After the reward, waits six seconds on the main thread, then reveals the number and
        // releases the ad.
        final Handler handler = new Handler();
        Runnable r = new Runnable() {
            @Override
            public void run() {
                showNumber();


                try{
                    rewardedVideoAd.destroy();
                }catch(Exception e){}
            }
        };
        handler.postDelayed(r,6000);


    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {}


    /**
     * Restores what onStop saved; the defaults are mode 1 (Beginner), 1 round, round 1 and no
     * history. When there is history, Game is rebuilt from the saved number and the tried values
     * so that repeats are still detected; otherwise a new Game is created.
     */
    void loadState(){

        round = preference.getInt("Round", 1);

        mode = Mode.values()[preference.getInt("Mode", 1) - 1];
        totalRounds = preference.getInt("TotalRounds", 1);

        String state = preference.getString("State", "");

        ArrayList<String> tries = new ArrayList<>();
        arrayList = new ArrayList<>();

        if (state.length() > 0) {
            // Rows are split on '&' and then on '#', and empty pieces are skipped.
            String[] elems = state.split("&");
            for (int i = 0; i < elems.length; i++) {
                if (elems[i].length() > 0) {
                    String[] num_eval = elems[i].split("#");
                    arrayList.add(new RowItem(num_eval[0], num_eval[1] , mode));
                    tries.add(num_eval[0]);
                }
            }
        }

        currentSteps = preference.getInt("Steps", 0);
        if (tries.size() > 0) {
            String number = preference.getString("Number", "1234");
            game = new Game(number, mode, tries);
        } else {
            game = new Game(mode);

        }
    }
}
