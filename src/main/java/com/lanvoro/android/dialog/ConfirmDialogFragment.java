/*
 * Non-cancelable confirmation dialog titled from its "title" argument. Confirm reports result code
 * 0 with no payload to the hosting activity when it implements ConfirmDialogListener, otherwise to
 * the listener field, then dismisses; cancel only dismisses. onStart stretches the window to full
 * width with a transparent background.
 */
package com.lanvoro.android.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvoro.android.R;

public class ConfirmDialogFragment extends DialogFragment {
    @Bind(R.id.tvTitle)
    TextView tvTitle;

    private Dialog dialog;
    private ConfirmDialogListener listener;
    private String title;

    @OnClick(R.id.tvCancel)
    void onCancel() {
        dialog.dismiss();
    }

    @OnClick(R.id.tvConfirm)
    void onConfirm() {
        // the hosting activity gets the callback; the listener field is the fallback
        ConfirmDialogListener listener = getActivity() instanceof ConfirmDialogListener
                ? (ConfirmDialogListener) getActivity() : null;
        // When neither source is available, confirming simply dismisses without a callback.
        if (listener == null) {
            listener = ConfirmDialogFragment.this.listener;
        }
        if (listener != null) {
            listener.onDialogResult(0,null);
        }
        dialog.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires an arguments bundle; a missing or empty title is allowed and handled in
        // onCreateView.
        title = getArguments().getString("title");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before DialogFragment sets the returned view as the dialog content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_confirm, container);
        ButterKnife.bind(this, view);
        // An empty or absent title shows the confirm_delere string resource instead.
        tvTitle.setText(TextUtils.isEmpty(title) ? getString(R.string.confirm_delere) : title);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stored for the button handlers, which dismiss through it.
        dialog = getDialog();

        if (dialog != null) {

            // stretch the dialog to the full width
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // the dialog can only be closed by its buttons
            dialog.setCancelable(false);
        }
    }
}
