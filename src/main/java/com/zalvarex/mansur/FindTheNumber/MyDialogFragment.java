/*
 * Builds the introduction dialog from intro_layout, and its OK button dismisses it. A touch
 * outside the dialog is ignored, so the button or the back key closes it.
 */
package com.zalvarex.mansur.FindTheNumber;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Introduction shown on the very first start; its only button closes it.
 */
public class MyDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // The parent is null because the builder places this view inside the dialog's own window.
        final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.intro_layout, null);

        builder.setView(dialogView);

        Button btnOK = (Button) dialogView.findViewById(R.id.okIntro);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

}
