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
	    View app_preferences = getActivity().getLayoutInflater().inflate(R.layout.best_scores_layout, null);
	    main=  (MainActivity)getActivity();
	    // Records are read from the activity's own private preferences, so this dialog must be
	    // hosted by MainActivity.
	    pref= main.getPreferences(Context.MODE_PRIVATE);
	    initialize(app_preferences);
	    
	    builder.setView(app_preferences);

	   
	 Button btnOK = (Button) app_preferences.findViewById(R.id.okBest);
	         btnOK.setOnClickListener(new View.OnClickListener() {
	                @Override
	                public void onClick(View v) {
	              
	        	        dismiss();
	                }
	            });
	         Button btReset = (Button) app_preferences.findViewById(R.id.reset);
	         btReset.setOnClickListener(new View.OnClickListener() {
	                @Override
	                public void onClick(View v) {
	         	        // Re-reading preferences after the reset refreshes the shown records
	         	        // without reopening the dialog.
	         	        main.resetOneRecord();
	         	        initialize(app_preferences);
	        	        
	        
	                }
	            });

	    Dialog d =  builder.create();
	    // Touching outside does not close the dialog; only the OK button dismisses it.
	    d.setCanceledOnTouchOutside(false);
	    return d;
	  }
	
	void initialize(View app_preferences){
		// Record keys are the rank digit followed by mode and round count, so each mode/round
		// combination keeps its own top three.
		String key = ""+main.getMode()+main.getTotalRounds();
        TextView t1 = (TextView)app_preferences.findViewById(R.id.name1);
        TextView t2 = (TextView)app_preferences.findViewById(R.id.score1);
        // Each stored entry is "name_score"; a missing entry falls back to "Android_24", so split
        // always yields two parts for the default.
        String[]vals = pref.getString("1"+key, "Android_24").split("_");
        t1.setText(vals[0]);
        t2.setText(vals[1]);
        
        TextView t11 = (TextView)app_preferences.findViewById(R.id.name2);
        TextView t21 = (TextView)app_preferences.findViewById(R.id.score2);
        vals = pref.getString("2"+key, "Android_24").split("_");
        t11.setText(vals[0]);
        t21.setText(vals[1]);
        
        TextView t12 = (TextView)app_preferences.findViewById(R.id.name3);
        TextView t22 = (TextView)app_preferences.findViewById(R.id.score3);
        vals = pref.getString("3"+key, "Android_24").split("_");
        t12.setText(vals[0]);
        t22.setText(vals[1]);
	}	
}
