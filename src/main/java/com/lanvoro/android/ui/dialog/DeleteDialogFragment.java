/*
 * Bottom-anchored confirmation dialog with cancel and delete buttons. onCreateView binds the
 * buttons, and onStart styles the window and keeps the Dialog. A delete click notifies
 * OnDeleteListener, if one is set, before dismissing; cancel only dismisses.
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
import android.view.WindowManager;
import android.widget.Button;

import com.lanvoro.android.R;

/**
 * 删除对话框
 */
public class DeleteDialogFragment extends DialogFragment implements View.OnClickListener {
    private OnDeleteListener listener;//回调监听器，通知需要删除
    private Dialog dialog;
    private Button cancelButton;
    private Button deleteButton;

    /**
     * Without a listener, delete just closes the dialog.
     */
    public void setOnDeleteListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dialog.dismiss();
                break;
            case R.id.btn_delete:
                if (listener != null) {
                    // The listener runs before dismissal, so it fires while the dialog is still
                    // showing.
                    listener.onDeleteConfirmed();
                }
                dialog.dismiss();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_delete, container);
        cancelButton =(Button)view.findViewById(R.id.btn_cancel);
        deleteButton =(Button)view.findViewById(R.id.btn_delete);
        cancelButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stored here because onClick dismisses through this field.
        dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.PhotoDialogTheme);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.x = 0;
            // The vertical offset equals the display height; x is 0, the width fills the screen
            // and the height wraps the content.
            wl.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.onWindowAttributesChanged(wl);
        }
    }

    /**
     * Called once for each delete click.
     */
    public interface OnDeleteListener {
        void onDeleteConfirmed();
    }
}
