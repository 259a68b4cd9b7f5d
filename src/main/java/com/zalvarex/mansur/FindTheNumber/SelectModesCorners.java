/*
 * Frameless dialog for picking the game mode. It reads the saved mode number from the host
 * activity's private preferences, checks the matching radio button and fills three help texts. It
 * then passes each new pick to MainActivity through setMode and swaps the texts to match. Modes 1,
 * 2 and 3 pair with the begin, classic and free buttons, and the OK button only closes the dialog.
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
import android.widget.TextView;

public class SelectModesCorners extends DialogFragment {
	
	/**
	 * rb1, rb2 and rb3 stand for modes 1, 2 and 3 in the switch below.
	 */
	private RadioButton rb1,rb2,rb3;
	/**
	 * Attaches an empty argument bundle, because the dialog takes its starting state from the
	 * activity's preferences rather than from arguments.
	 */
	public static SelectModesCorners newInstance() {
		SelectModesCorners f = new SelectModesCorners();
		Bundle args = new Bundle();
		f.setArguments(args);
		return f;
	}
	 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no frame, mode_layout supplies the whole visible dialog; theme 0 lets the fragment
		// pick its default theme for that style.
		setStyle(DialogFragment.STYLE_NO_FRAME, 0); 
	}
	 
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	        Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.mode_layout, container, true);
	    // A tap outside the dialog does not close it.
	    getDialog().setCanceledOnTouchOutside(false);
		 
	    rb1 = (RadioButton) v.findViewById(R.id.begin);
	    rb2 = (RadioButton) v.findViewById(R.id.classic);
	    rb3 = (RadioButton) v.findViewById(R.id.free);
		
	    final MainActivity main = (MainActivity)getActivity();    
	    // Falls back to mode 1, the begin button, when no mode has been stored yet.
	    int mode = main.getPreferences(Context.MODE_PRIVATE).getInt("Mode", 1);
	    
	    final TextView description1 = (TextView) v.findViewById(R.id.description1);
	    final TextView description2 = (TextView) v.findViewById(R.id.description2);
	    final TextView description3 = (TextView) v.findViewById(R.id.description3);
	   
	    // The saved choice is restored before the change listener is attached below, so this check
	    // does not call setMode again. Any value outside 1 to 3 leaves no button checked and keeps
	    // the layout's own texts.
	    switch(mode)
	    {
	    case 1:
	    	rb1.setChecked(true);
	    	description1.setText(main.getResources().getString(R.string.help_beg1));
	    	description2.setText(main.getResources().getString(R.string.help_beg2));
	    	description3.setText(main.getResources().getString(R.string.help_beg3));
	    break;
	    case 2:
	    	rb2.setChecked(true);
	    	description1.setText(main.getResources().getString(R.string.help_clas1));
	    	description2.setText(main.getResources().getString(R.string.help_clas2));
	    	description3.setText(main.getResources().getString(R.string.help_clas3));
	    break;
	    case 3:
	    	rb3.setChecked(true);
	    	description1.setText(main.getResources().getString(R.string.help_free1));
	    	description2.setText(main.getResources().getString(R.string.help_free2));
	    	// Free mode has only two help lines, so the third is cleared rather than left showing
	    	// another mode's text.
	    	description3.setText("");
	    break;
	    default:;
	    }		    
	    
	    RadioGroup radioGroup = (RadioGroup) v.findViewById(R.id.radio_group_mode); 
	    // Each new pick is handed to the activity at once and is not undone on close, so leaving
	    // the dialog keeps the last pick.
	    radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
	    	@Override
	    	public void onCheckedChanged(RadioGroup group, int checkedId){
	    		// The group reports the id of the newly checked button, so reading rb.getId() back
	    		// gives checkedId for the switch.
	    		RadioButton rb = (RadioButton) group.findViewById(checkedId);

	    		switch(rb.getId()){
	    		case R.id.begin:
	    			main.setMode(1);
	    			description1.setText(main.getResources().getString(R.string.help_beg1));
	    	    	description2.setText(main.getResources().getString(R.string.help_beg2));
	    	    	description3.setText(main.getResources().getString(R.string.help_beg3));
	    		break;
	    		case R.id.classic:
	    			main.setMode(2);
	    			description1.setText(main.getResources().getString(R.string.help_clas1));
	    	    	description2.setText(main.getResources().getString(R.string.help_clas2));
	    	    	description3.setText(main.getResources().getString(R.string.help_clas3));
	    		break;
	    		case R.id.free:
	    			main.setMode(3);
	    			description1.setText(main.getResources().getString(R.string.help_free1));
	    	    	description2.setText(main.getResources().getString(R.string.help_free2));
	    	    	description3.setText("");
	    		break;    		
	    		default:
	    		break;
	    		}
	    	}
	    });
	     
	    Button btnOK = (Button) v.findViewById(R.id.okMode);
	    btnOK.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View view) {
	        	// Only closes the dialog, because the mode already reached the activity when the
	        	// radio selection changed.
	        	SelectModesCorners.this.dismiss();
	        }
	    });
 
	    return v;
	}
}
