/*
 * Asks the player for a name and passes it to the hosting MainActivity's SetRecord when OK is
 * pressed. The click handler first clears focus and hides the soft keyboard. It then passes the
 * typed text, or "Android" when the field is empty, and dismisses the dialog. Touching outside the
 * dialog does not close it.
 */
package com.zalvarex.mansur.FindTheNumber;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

public class EnterNameDialog extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
	    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
	   

	    View dialogView = getActivity().getLayoutInflater().inflate(R.layout.enter_name, null);
	    final MainActivity main=  (MainActivity)getActivity();
	    final EditText editName =  (EditText) dialogView.findViewById(R.id.editName);
	   
	    builder.setView(dialogView);

	 Button btnOK = (Button) dialogView.findViewById(R.id.okName);

	         btnOK.setOnClickListener(new View.OnClickListener() {
	                @Override
	                public void onClick(View v) {
	               
	                	editName.clearFocus();
	                	InputMethodManager imm = (InputMethodManager) main.getSystemService(Context.INPUT_METHOD_SERVICE);
	                	// This runs before dismiss, while the field can still supply the window
	                	// token passed here.
	                	imm.hideSoftInputFromWindow(editName.getWindowToken(), 0);
	        
	        	        // Only a zero-length entry is replaced by "Android"; a name made of spaces
	        	        // is passed as typed.
	        	        main.SetRecord(editName.getText().toString().length()==0?"Android":editName.getText().toString());
	        	        dismiss();
	                }
	            });

	    Dialog d =  builder.create();
	    d.setCanceledOnTouchOutside(false);
	    return d;
	  }
}
