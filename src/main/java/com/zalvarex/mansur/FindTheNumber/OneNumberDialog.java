/*
 * Dialog that MainActivity shows between rounds; its one button only dismisses it.
 */
package com.zalvarex.mansur.FindTheNumber;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class OneNumberDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());


        final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.find_one_number, null);

        builder.setView(dialogView);

        Button btnOK = (Button) dialogView.findViewById(R.id.next);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        Dialog dialog = builder.create();
        // Taps outside do not close it, but setCancelable is never called, so Back still can.
        dialog.setCanceledOnTouchOutside(false);


        return dialog;
    }

}
