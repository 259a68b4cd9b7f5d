/*
 * Builds the game-over dialog from game_over_layout, which has two buttons: one asks the host
 * MainActivity to play its video and then closes the dialog, and the other only closes it. The
 * host activity must be a MainActivity, because the cast runs when the dialog is built.
 */
package com.zalvarex.mansur.FindTheNumber;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Shown when no steps are left; the player may have the secret number shown.
 */
public class GameOverDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        final View dialogView = getActivity().getLayoutInflater().inflate(R.layout.game_over_layout, null);

        // The cast throws ClassCastException under any other host activity; the variable is final
        // so the click listener can call it.
        final MainActivity main = (MainActivity) getActivity();

        builder.setView(dialogView);

        Button btnShow = (Button) dialogView.findViewById(R.id.showNumber);
        btnShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                main.showVideo();
                dismiss();
            }
        });

        Button btnOK = (Button) dialogView.findViewById(R.id.okOver);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        Dialog dialog = builder.create();
        // A touch outside the dialog is ignored, so the player has to answer with one of the
        // buttons.
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

}
