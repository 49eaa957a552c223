/*
 * Shows short or long toasts centred on the screen, or a custom toast from the view_toast layout.
 * All of it is gated by the enabled flag. Most methods are aliases that forward to showToast,
 * showToastText or show.
 */
package com.lanvoro.android.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvoro.android.R;

/**
 * Toast
 */
public class ToastUtils {

    /**
     * When false, every method returns without showing anything, including the aliases.
     */
    public static boolean enabled = true;

    public static void showToast(Context ctx, int msgId) {
        if (enabled) {
            Toast toast = Toast.makeText(ctx, msgId, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    public static void showToastText(Context ctx, CharSequence text) {
        if (enabled) {
            Toast toast = Toast.makeText(ctx, text, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    public static void show(Context ctx, CharSequence text, int duration) {
        if (enabled) {
            Toast toast = Toast.makeText(ctx, text, duration);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    public static void show(Context ctx, CharSequence text) {
        showToastText(ctx, text);
    }

    public static void show(Context ctx, int msgId) {
        showToast(ctx, msgId);
    }

    public static void showToast(Context ctx, String text) {
        showToastText(ctx, text);
    }

    public static void showText(Context ctx, String text) {
        showToastText(ctx, text);
    }

    public static void showRes(Context ctx, int msgId) {
        showToast(ctx, msgId);
    }

    public static void showLong(Context ctx, int msgId) {
        // Resolves the resource to text first, because show only takes a CharSequence and a
        // duration.
        show(ctx, ctx.getText(msgId), Toast.LENGTH_LONG);
    }

    public static void showCustomToast(Context ctx, String text) {
        if (enabled) {
            LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Inflated without a parent, so the toast takes the layout's size from view_toast
            // itself.
            View layout = inflater.inflate(R.layout.view_toast, null);

            Toast toast = new Toast(ctx);
            toast.setView(layout);

            TextView textView = (TextView) layout.findViewById(R.id.messageTextView);
            textView.setText(text);

            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);

            toast.show();
        }

    }

}
