/*
 * Builds the win message as an AlertDialog around win_layout, showing the attempt count read from
 * the activity's preferences under Steps. Its OK button closes the dialog. When
 * MainActivity.getPosition returns anything but -1, it also opens EnterNameDialog.
 */
package com.zalvarex.mansur.FindTheNumber;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class WinDialog extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		
		final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.win_layout, null);
		
		final MainActivity main = (MainActivity)getActivity();
		// Defaults to 0 when nothing is stored. With Steps at 7, the text is the win_msg string,
		// then 7, then the attempts string, joined by single spaces.
		int steps = main.getPreferences(Context.MODE_PRIVATE).getInt("Steps", 0);
		
		TextView text = (TextView) dialogView.findViewById(R.id.winText);
		text.setText(getResources().getString(R.string.win_msg) + " " + steps + " " + getResources().getString(R.string.attempts));
		
		builder.setView(dialogView);
		
		Button btnOK = (Button) dialogView.findViewById(R.id.okWin);
	    btnOK.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View view) {
	        	WinDialog.this.dismiss();
	        	// The name dialog is shown through the win dialog's fragment manager right after
	        	// dismiss is requested.
	        	if(main.getPosition() != -1) // beat his record
	        	{
	        		EnterNameDialog enterNameDialog = new EnterNameDialog();  
		        	enterNameDialog.show(WinDialog.this.getFragmentManager(), "");
	        	}
	        }
	    });	
		
		Dialog dialog = builder.create();
		// A tap outside the dialog does not close it, so OK is the intended way out.
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}
}
