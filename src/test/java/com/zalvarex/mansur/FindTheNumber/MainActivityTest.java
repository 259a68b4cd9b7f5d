/*
 * Robolectric tests that drive MainActivity through its real views: they set the number pickers,
 * click the try button, pick drawer items and press dialog buttons. They then read the list,
 * progress bar, texts, toasts and shared preferences. A fresh activity is set up before each test,
 * and the helpers idle the main looper so that posted work and dialog fragments take effect before
 * the asserts. Records are read under keys made of place, mode name and round count, with values
 * of the form name_score.
 */
package com.zalvarex.mansur.FindTheNumber;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The controller is kept so that a test can pause and stop this same activity.
     */
    ActivityController<MainActivity> controller;
    MainActivity main;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    static void idle() {
        // Runs every task already queued on the main looper, without moving the clock on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown dialog fragment of that class, or null. */
    <T extends DialogFragment> T shown(Class<T> type) {
        // Dialog fragment transactions run through the looper, so it is idled before the fragments
        // are searched.
        idle();
        for (Fragment f : main.getFragmentManager().getFragments()) {
            if (type.isInstance(f) && ((DialogFragment) f).getDialog().isShowing()) {
                return type.cast(f);
            }
        }
        return null;
    }

    static View view(DialogFragment dialog, int id) {
        // The search runs in the dialog's own window, not in the activity's layout.
        return dialog.getDialog().findViewById(id);
    }

    /** Runs the main looper on past a 300 ms scroll and draws, so that scrolls and animations move on. */
    void animate() {
        // Moving 350 ms covers the 300 ms scroll with some margin; drawing the decor into a bitmap
        // then runs a draw pass, which needs a laid-out decor because createBitmap rejects a zero
        // width or height.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
        View decor = main.getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    void drawer(int id) {
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        // This runs the item's selection handling as a tap would, which closes nothing by itself
        // and leaves the result to the activity.
        menu.performIdentifierAction(id, 0);
        idle();
    }

    void guess(String number) {
        int[] ids = {R.id.numberPicker, R.id.numberPicker2, R.id.numberPicker3, R.id.numberPicker4};
        for (int i = 0; i < 4; i++) {
            ((NumberPicker) main.findViewById(ids[i])).setValue(number.charAt(i) - '0');
        }
        main.findViewById(R.id.tryButton).performClick();
        idle();
    }

    /** Finds the secret on the given step, after wrong guesses with four different digits. */
    void winOnStep(int step) {
        String[] wrong = {"1230", "1240", "1250", "1260", "1270"};
        for (int i = 0; i < step - 1; i++) {
            // Every wrong guess has four different digits; if one equals the secret, 1290 takes
            // its place so that it stays wrong and does not repeat another guess. For example,
            // winOnStep(3) guesses 1230, 1240 and then the secret.
            guess(wrong[i].equals(main.game.getNumber()) ? "1290" : wrong[i]);
        }
        guess(main.game.getNumber());
    }

    SharedPreferences prefs() {
        // These are the activity's private preferences, where the records, mode and rounds are
        // read.
        return main.getPreferences(Context.MODE_PRIVATE);
    }

    String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    ProgressBar progress() {
        return (ProgressBar) main.findViewById(R.id.progress);
    }

    ListView list() {
        return (ListView) main.findViewById(R.id.listView);
    }

    @Test
    public void firstStartShowsIntroAndWritesDefaultRecords() {
        for (int id : new int[]{R.id.toolbar, R.id.drawer_layout, R.id.nav_view, R.id.adView, R.id.listView}) {
            assertNotNull(main.findViewById(id));
        }
        assertEquals(1, ((NumberPicker) main.findViewById(R.id.numberPicker)).getValue());
        assertEquals(4, ((NumberPicker) main.findViewById(R.id.numberPicker4)).getValue());
        assertEquals(Constants.ALLOW_STEPS_BEG, progress().getMax());
        assertEquals(progress().getMax(), progress().getProgress());
        assertEquals("Beginner", text(R.id.mode_text));
        assertEquals("Round 1 of 1", text(R.id.rounds_text));
        assertNotNull(shown(MyDialogFragment.class));
        // First start writes the default records, for example Android_30 in third place for five
        // Beginner rounds.
        assertEquals("Android_30", prefs().getString("3Beginner5", ""));
        assertEquals("Android_24", prefs().getString("1FreeStyle3", ""));

        // A second activity shares the saved preferences, so the intro is not shown again.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shown(MyDialogFragment.class));
    }

    @Test
    public void guessGoesOnTopAndRefusesRepeatedDigitsAndRepeatedGuesses() {
        // Setting the secret keeps the chosen guesses wrong.
        main.game.number = "5678";
        guess("1234");
        guess("1235");
        // The list needs layout before getChildAt works; the newest guess sits at position 0.
        animate();
        assertEquals(2, list().getCount());
        assertEquals("1235", ((TextView) list().getChildAt(0).findViewById(R.id.valueText)).getText().toString());
        // Each accepted guess takes one step from the bar.
        assertEquals(Constants.ALLOW_STEPS_BEG - 2, progress().getProgress());

        // A guess with a repeated digit and a guess already made are both refused with a toast and
        // are not listed.
        guess("1123");
        assertEquals(main.getString(R.string.differents), ShadowToast.getTextOfLatestToast());
        guess("1234");
        assertEquals(main.getString(R.string.repeted), ShadowToast.getTextOfLatestToast());
        assertEquals(2, list().getCount());
    }

    @Test
    public void winningRoundsThenARecordIsNamedAndShown() {
        main.setRounds(3);
        winOnStep(1);
        // Winning round one of three shows the one-number dialog, moves on to round 2 and empties
        // the list.
        assertNotNull(shown(OneNumberDialog.class));
        assertEquals(2, main.round);
        assertEquals(0, list().getCount());
        winOnStep(1);
        // Attempts add up over the rounds: 1 + 1 + 2 gives the 4 in the win text.
        winOnStep(2);

        WinDialog win = shown(WinDialog.class);
        assertEquals("You found it in 4 attempts", ((TextView) view(win, R.id.winText)).getText().toString());
        view(win, R.id.okWin).performClick();
        EnterNameDialog enter = shown(EnterNameDialog.class);
        ((EditText) view(enter, R.id.editName)).setText("Ana");
        view(enter, R.id.okName).performClick();

        BestRecords best = shown(BestRecords.class);
        assertEquals("Ana", ((TextView) view(best, R.id.name1)).getText().toString());
        assertEquals("4", ((TextView) view(best, R.id.score1)).getText().toString());
        // The new record moves the entry below it down, so the second place of the three-round
        // Beginner table reads Android_18.
        assertEquals("Android_18", prefs().getString("2Beginner3", ""));
    }

    @Test
    public void recordsKeepOrderAndATieOnlyReplacesTheDefault() {
        SharedPreferences.Editor edit = prefs().edit();
        // The table holds Ana 2, Bob 3 and the default Android 3 for one Beginner round.
        edit.putString("1Beginner1", "Ana_2").putString("2Beginner1", "Bob_3").putString("3Beginner1", "Android_3").commit();
        winOnStep(3);
        // Three attempts tie Bob, who keeps his place, but the default entry is beaten, so the
        // result is third place.
        assertEquals(3, main.getPosition());

        main.SetRecord("Dee");
        assertEquals("Ana_2", prefs().getString("1Beginner1", ""));
        assertEquals("Bob_3", prefs().getString("2Beginner1", ""));
        assertEquals("Dee_3", prefs().getString("3Beginner1", ""));

        drawer(R.id.restart);
        // Two attempts tie Ana and take second place; Bob moves to third and Dee drops out.
        winOnStep(2);
        assertEquals(2, main.getPosition());
        main.SetRecord("Eve");
        assertEquals("Eve_2", prefs().getString("2Beginner1", ""));
        assertEquals("Bob_3", prefs().getString("3Beginner1", ""));

        prefs().edit().putString("1Beginner1", "Ana_1").putString("2Beginner1", "Bob_1").putString("3Beginner1", "Cy_1").commit();
        drawer(R.id.restart);
        winOnStep(2);
        // With every record at 1, two attempts earn no place, which gives -1, and closing the win
        // dialog asks for no name.
        assertEquals(-1, main.getPosition());
        view(shown(WinDialog.class), R.id.okWin).performClick();
        assertNull(shown(EnterNameDialog.class));
    }

    @Test
    public void outOfStepsShowsGameOverAndTheNumberOnRequest() throws Exception {
        main.game.number = "5678";
        // Six different wrong guesses are enough here to use up the Beginner steps, which disables
        // the try button.
        for (String number : new String[]{"1234", "1235", "1236", "1237", "1239", "1230"}) {
            guess(number);
        }
        assertFalse(main.findViewById(R.id.tryButton).isEnabled());
        GameOverDialog over = shown(GameOverDialog.class);
        view(over, R.id.showNumber).performClick();

        NumberPicker[] pickers = {main.pick1, main.pick2, main.pick3, main.pick4};
        String shown = "";
        // The reveal moves the pickers over time, so the loop sleeps and animates until they read
        // 5678 or 12 seconds of wall time pass.
        for (long end = System.currentTimeMillis() + 12000; !shown.equals("5678") && System.currentTimeMillis() < end; ) {
            Thread.sleep(200);
            animate();
            shown = "";
            for (NumberPicker pick : pickers) {
                shown += pick.getValue();
            }
        }
        assertEquals("5678", shown);
    }

    @Test
    public void modeDialogSavesTheModeAndRestarts() {
        main.game.number = "1234";
        guess("5678");
        drawer(R.id.modetextView);
        SelectModesCorners modes = shown(SelectModesCorners.class);
        // Choosing Classic saves it as 2 under Mode and restarts: the list empties and the bar
        // refills to the Classic step count.
        view(modes, R.id.classic).performClick();

        assertEquals(2, prefs().getInt("Mode", 0));
        assertEquals(Mode.Classic, main.getMode());
        assertEquals("Classic", text(R.id.mode_text));
        assertEquals(main.getString(R.string.help_clas1), ((TextView) view(modes, R.id.description1)).getText().toString());
        assertEquals(0, list().getCount());
        assertEquals(Constants.ALLOW_STEPS_CLAS, progress().getProgress());
    }

    @Test
    public void roundsDialogSavesTheRoundsAndRestarts() {
        drawer(R.id.rounds);
        // Picking three rounds closes the dialog, and the bar maximum becomes the step count for
        // one round times three.
        view(shown(SelectRoundsCorners.class), R.id.tres).performClick();

        assertNull(shown(SelectRoundsCorners.class));
        assertEquals(3, prefs().getInt("TotalRounds", 0));
        assertEquals("Round 1 of 3", text(R.id.rounds_text));
        assertEquals(3 * Constants.ALLOW_STEPS_BEG, progress().getMax());
    }

    @Test
    public void restartStartsTheSameModeAndRoundsAgain() {
        main.setRounds(3);
        winOnStep(1);
        main.game.number = "5678";
        guess("1234");
        // Restarting after a guess in round 2 goes back to round 1 with the same three rounds, an
        // empty list and a full bar.
        drawer(R.id.restart);

        assertEquals(1, main.round);
        assertEquals(3, main.getTotalRounds());
        assertEquals(0, list().getCount());
        assertEquals(progress().getMax(), progress().getProgress());
    }

    @Test
    public void bestScoresShowTheRecordsAndResetWritesTheDefaults() {
        prefs().edit().putString("1Beginner1", "Ana_2").commit();
        drawer(R.id.scores);
        BestRecords best = shown(BestRecords.class);
        TextView name1 = (TextView) view(best, R.id.name1);
        assertEquals("Ana", name1.getText().toString());

        // Reset writes the defaults and refreshes the open dialog, so the same TextView now shows
        // Android with score 6.
        view(best, R.id.reset).performClick();
        assertEquals("Android", name1.getText().toString());
        assertEquals("6", ((TextView) view(best, R.id.score1)).getText().toString());
    }

    @Test
    public void helpShowsTheGoalAndAPagePerMode() {
        drawer(R.id.help);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The help activity is built from the intent that the drawer item started.
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) help.findViewById(R.id.pager);
        assertEquals(4, pager.getAdapter().getCount());

        int[] texts = {R.string.help_goal, R.string.help_beg1, R.string.help_clas1, R.string.help_free1};
        for (int i = 0; i < 4; i++) {
            pager.setCurrentItem(i, false);
            idle();
            android.support.v4.app.Fragment page = help.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.pager + ":" + i);
            // The second child of each page's root holds its help text.
            assertEquals(help.getString(texts[i]), ((TextView) ((android.view.ViewGroup) page.getView()).getChildAt(1)).getText().toString());
            assertNotNull(page.getView().findViewById(R.id.adView));
        }
    }

    @Test
    public void shareRateExitAndBack() {
        shadowOf(main).clickMenuItem(R.id.action_share);
        // Share goes through a chooser, and the real intent is carried in EXTRA_INTENT.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(main.getString(R.string.share), share.getStringExtra(Intent.EXTRA_SUBJECT));

        drawer(R.id.rateUs);
        // The first rate attempt opens the market URI for this package.
        assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
        // From here on an intent that nothing resolves fails, so the market link cannot open; once
        // a browser is registered for the web page, the activity is expected to open that page
        // instead.
        shadowOf(main.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + main.getPackageName()));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(web, browser);
        drawer(R.id.rateUs);
        assertEquals(web.getData(), shadowOf(main).getNextStartedActivity().getData());

        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        // Back with the drawer open only closes the drawer, and four animate passes let the close
        // finish.
        main.onBackPressed();
        for (int i = 0; i < 4; i++) {
            animate();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(main.isFinishing());

        drawer(R.id.exit);
        assertTrue(main.isFinishing());
    }

    @Test
    public void stopSavesTheGameAndTheNextStartGoesOn() {
        main.setMode(2);
        main.setRounds(3);
        main.game.number = "5678";
        guess("1234");
        // Pausing and stopping saves the game, so the next activity restores the mode, rounds,
        // secret and guess list.
        controller.pause().stop();

        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Mode.Classic, main.getMode());
        assertEquals(3, main.getTotalRounds());
        assertEquals("5678", main.game.getNumber());
        assertEquals("1234", ((RowItem) list().getItemAtPosition(0)).getValue());
        // Three Classic rounds minus the one guess made.
        assertEquals(3 * Constants.ALLOW_STEPS_CLAS - 1, progress().getProgress());
        guess("1234");
        // The restored history still refuses the earlier guess.
        assertEquals(main.getString(R.string.repeted), ShadowToast.getTextOfLatestToast());
    }
}
