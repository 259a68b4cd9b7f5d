/*
 * Frameless dialog for picking how many rounds a game has: 1, 3 or 5. It reads the stored count
 * from the activity's private preferences under TotalRounds and checks the matching radio button.
 * On a new pick it passes the count to MainActivity through setRounds and closes itself. The OK
 * button closes it without changing anything.
 */
package com.zalvarex.mansur.FindTheNumber;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class SelectRoundsCorners extends DialogFragment {
	
	/**
	 * Empty argument bundle, because the current count comes from preferences and not from
	 * arguments.
	 */
	public static SelectRoundsCorners newInstance() {
		SelectRoundsCorners f = new SelectRoundsCorners();
		Bundle args = new Bundle();
		f.setArguments(args);
		return f;
	}
	 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_FRAME, 0); 
	}
	 
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	        Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.rounds_layout, container, true);
	    // A tap outside the dialog does not close it.
	    getDialog().setCanceledOnTouchOutside(false);
		 
	    RadioButton rb1 = (RadioButton) v.findViewById(R.id.uno);
	    RadioButton rb2 = (RadioButton) v.findViewById(R.id.tres);
	    RadioButton rb3 = (RadioButton) v.findViewById(R.id.cinco);
		
	    final MainActivity main = (MainActivity)getActivity();    
	    // Defaults to 1 round when nothing is stored.
	    int nbr = main.getPreferences(Context.MODE_PRIVATE).getInt("TotalRounds", 1);
	    
	    // The button is checked before the listener is attached, so restoring the saved count
	    // neither calls setRounds nor dismisses. Any count other than 1, 3 or 5 leaves no button
	    // checked.
	    switch(nbr)
	    {
	    case 1:
	    	rb1.setChecked(true);
	    break;
	    case 3:
	    	rb2.setChecked(true);
	    break;
	    case 5:
	    	rb3.setChecked(true);
	    break;   
	    default:;
	    }		    
	    
	    RadioGroup radioGroup = (RadioGroup) v.findViewById(R.id.radio_group_rounds); 
	    radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
	    	@Override
	    	public void onCheckedChanged(RadioGroup group, int checkedId){
	    		RadioButton rb = (RadioButton) group.findViewById(checkedId);

	    		// A pick both applies the count and dismisses, so one tap settles the choice.
	    		// Tapping the button that is already checked fires no change, so the dialog stays
	    		// open until OK.
	    		switch(rb.getId()){
	    		case R.id.uno:
	    			main.setRounds(1);
	    			SelectRoundsCorners.this.dismiss();
	    		break;
	    		case R.id.tres:
	    			main.setRounds(3);
	    			SelectRoundsCorners.this.dismiss();
	    		break;
	    		case R.id.cinco:
	    			main.setRounds(5);
	    			SelectRoundsCorners.this.dismiss();
	    		break;
	    		default:
	    		break;
	    		}
	    	}
	    });
	     
	    Button btnOK = (Button) v.findViewById(R.id.okRounds);
	    btnOK.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View view) {
	        	SelectRoundsCorners.this.dismiss();
	        }
	    });
 
	    return v;
	}
}
