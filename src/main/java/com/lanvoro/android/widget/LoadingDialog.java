package com.lanvoro.android.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanvoro.android.R;

public class LoadingDialog {
    private View contentView;
    private Dialog dialog;
    private Context context;
    private TextView messageView;

    public LoadingDialog(Context context) {
        this.context = context;
        // Inflated with no parent, so layout params on the root of dialog_loading are ignored.
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        messageView = (TextView) contentView.findViewById(R.id.loding_dialog_msg_tv);
        createDialog();
    }

    private void createDialog() {
        // A previous dialog is cancelled before a new one takes the same content view.
        if (dialog != null) {
            dialog.cancel();
        }
        dialog = new Dialog(context, R.style.LoadingDialogTheme);
        dialog.setContentView(contentView);
        // Touching outside the dialog closes it.
        dialog.setCanceledOnTouchOutside(true);
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void showDialog() {
        show();
    }

    public void dismissDialog() {
        dismiss();
    }
}
