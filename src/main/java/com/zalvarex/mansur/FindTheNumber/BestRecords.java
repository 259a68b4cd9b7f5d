/*
 * Shows the top three records for the hosting activity's current mode and round count in a dialog,
 * read from that activity's private preferences. initialize fills the three name and score rows.
 * The reset button asks the activity to reset a record, then calls initialize again on the same
 * view so the rows show the newly stored values. Touching outside the dialog does not close it.
 */
package com.zalvarex.mansur.FindTheNumber;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class BestRecords extends DialogFragment {
	SharedPreferences pref;
	MainActivity main;
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
	    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
	    View dialogView = getActivity().getLayoutInflater().inflate(R.layout.best_scores_layout, null);
	    // The hosting activity must be a MainActivity; main and pref are set here because
	    // initialize needs both.
	    main=  (MainActivity)getActivity();
	    pref= main.getPreferences(Context.MODE_PRIVATE);
	    initialize(dialogView);
	    
	    builder.setView(dialogView);

	   
	 Button btnOK = (Button) dialogView.findViewById(R.id.okBest);
	         btnOK.setOnClickListener(new View.OnClickListener() {
	                @Override
	                public void onClick(View v) {
	              
	        	        dismiss();
	                }
	            });
	         Button btReset = (Button) dialogView.findViewById(R.id.reset);
	         btReset.setOnClickListener(new View.OnClickListener() {
	                @Override
	                public void onClick(View v) {
	         	        main.resetOneRecord();
	         	        initialize(dialogView);
	        	        
	        
	                }
	            });

	    Dialog d =  builder.create();
	    d.setCanceledOnTouchOutside(false);
	    return d;
	  }
	
	void initialize(View dialogView){
		// Joins getMode() and getTotalRounds() as text; each rank digit from 1 to 3 is put in
		// front of this to form that row's preference key.
		String key = ""+main.getMode()+main.getTotalRounds();
        TextView name1 = (TextView)dialogView.findViewById(R.id.name1);
        TextView score1 = (TextView)dialogView.findViewById(R.id.score1);
        // A stored value has the form "name_score". It is split on underscores, and the first
        // piece is shown as the name and the second as the score. When no entry exists, the name
        // Android and the score 24 are shown.
        String[]vals = pref.getString("1"+key, "Android_24").split("_");
        name1.setText(vals[0]);
        score1.setText(vals[1]);
        
        TextView name2 = (TextView)dialogView.findViewById(R.id.name2);
        TextView score2 = (TextView)dialogView.findViewById(R.id.score2);
        vals = pref.getString("2"+key, "Android_24").split("_");
        name2.setText(vals[0]);
        score2.setText(vals[1]);
        
        TextView name3 = (TextView)dialogView.findViewById(R.id.name3);
        TextView score3 = (TextView)dialogView.findViewById(R.id.score3);
        vals = pref.getString("3"+key, "Android_24").split("_");
        name3.setText(vals[0]);
        score3.setText(vals[1]);
	}	
}
