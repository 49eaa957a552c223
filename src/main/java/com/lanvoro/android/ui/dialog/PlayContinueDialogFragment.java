/*
 * Asks whether to continue playing and reports play or cancel to a listener supplied through
 * setListener, then closes. onStart makes the window full width and transparent and turns off
 * cancellation. This leaves the two buttons as the only way out, so a listener call, when a
 * listener is set, always comes before dismissal.
 */
package com.lanvoro.android.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.lanvoro.android.R;

public class PlayContinueDialogFragment extends DialogFragment implements View.OnClickListener {

    public interface OnPlayContinueListener {
        void onCancel();

        void onPlay();
    }

    private Button playButton;
    private Button cancelButton;
    private OnPlayContinueListener listener;

    private Dialog dialog;

    /**
     * Must be called before the dialog is shown. With no listener, both buttons only dismiss.
     */
    public void setListener(OnPlayContinueListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPlay:
                if (listener != null) {
                    listener.onPlay();
                }
                // dialog is assigned in onStart, which runs before any button can be clicked.
                dialog.dismiss();
                break;
            case R.id.btnCancel:
                if (listener != null) {
                    listener.onCancel();
                }
                dialog.dismiss();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_play_confirm, container);

        playButton = (Button) view.findViewById(R.id.btnPlay);
        cancelButton = (Button) view.findViewById(R.id.btnCancel);

        playButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        dialog = getDialog();
        if (dialog != null) {
            // Full width with height wrapping the layout, on a fully transparent background.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // Back presses and outside touches no longer close the dialog, so onCancel only fires
            // from the cancel button.
            dialog.setCancelable(false);
        }
    }
}
