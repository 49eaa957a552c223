/*
 * Thin chainable wrapper over AlertDialog.Builder for a title, a message and two buttons; each
 * setter forwards to the builder and returns this.
 */
package com.lanvoro.android.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A yes/no dialog with a title and a message, set up in a chain.
 */
public class AlertDialogBuilder {

    /**
     * The builder is bound to the context given to the constructor, and the dialog is created for
     * that context.
     */
    private final AlertDialog.Builder builder;

    public AlertDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public AlertDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public AlertDialogBuilder setMessage(String message) {
        builder.setMessage(message);
        return this;
    }

    public AlertDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
        return this;
    }

    public AlertDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    /**
     * Builds the dialog from everything set so far but does not show it; the caller still has to
     * call show().
     */
    public AlertDialog create() {
        return builder.create();
    }
}
