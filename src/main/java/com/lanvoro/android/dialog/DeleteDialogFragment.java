/*
 * Built through newInstance, which puts the position in the fragment's arguments. onCreateDialog
 * reads it back and builds an AlertDialog with cancel and delete buttons.
 */
package com.lanvoro.android.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * Asks before deleting the list item at a position; on yes the host activity, a
 * DeleteConfirmListener, gets onDelete(position, true).
 */
public class DeleteDialogFragment extends DialogFragment {

    public static DeleteDialogFragment newInstance(int position) {
        DeleteDialogFragment fragment = new DeleteDialogFragment();
        Bundle args = new Bundle();
        // Kept in the arguments rather than a field so it survives the fragment being recreated,
        // e.g. after a rotation.
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final int position = getArguments().getInt("position");
        // The negative button has no listener, so cancel only closes the dialog and the host hears
        // nothing; only confirmed true is ever sent.
        return new AlertDialog.Builder(getActivity())
                .setMessage("确定要删除吗?")
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    // The host is cast when the button is clicked; an activity that does not
                    // implement DeleteConfirmListener throws ClassCastException here.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((DeleteConfirmListener) getActivity()).onDelete(position, true);
                    }
                }).create();
    }
}
