// Small working replacement for NiftyDialogBuilder (not served): a plain dialog with title, divider, message and two buttons, built in code.
package com.gitonway.lee.niftymodaldialogeffects.lib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * This dialog opens with no animation, unlike the library's dialog, which plays an entrance effect
 * (a slide from the top by default) each time it is shown.
 */
public class NiftyDialogBuilder extends Dialog {

    private final LinearLayout root;
    private final TextView title;
    private final View divider;
    private final TextView message;
    private final Button button1;
    private final Button button2;

    public NiftyDialogBuilder(Context context) {
        super(context);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        title = new TextView(context);
        title.setVisibility(View.GONE);
        divider = new View(context);
        message = new TextView(context);
        message.setVisibility(View.GONE);
        LinearLayout buttons = new LinearLayout(context);
        button1 = new Button(context);
        button1.setVisibility(View.GONE);
        button2 = new Button(context);
        button2.setVisibility(View.GONE);
        buttons.addView(button1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(button2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(title);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        root.addView(message);
        root.addView(buttons);
    }

    /**
     * This stub builds a new dialog on every call, whereas the library keeps one static builder
     * and hands it back again while the context stays the same.
     */
    public static NiftyDialogBuilder getInstance(Context context) {
        return new NiftyDialogBuilder(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(root);
    }

    public NiftyDialogBuilder withDialogColor(String color) {
        root.setBackgroundColor(Color.parseColor(color));
        return this;
    }

    public NiftyDialogBuilder withTitle(CharSequence text) {
        title.setText(text);
        title.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public NiftyDialogBuilder withTitleColor(String color) {
        title.setTextColor(Color.parseColor(color));
        return this;
    }

    public NiftyDialogBuilder withDividerColor(String color) {
        divider.setBackgroundColor(Color.parseColor(color));
        return this;
    }

    public NiftyDialogBuilder withMessage(CharSequence text) {
        message.setText(text);
        message.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public NiftyDialogBuilder withMessageColor(String color) {
        message.setTextColor(Color.parseColor(color));
        return this;
    }

    public NiftyDialogBuilder withButton1Text(CharSequence text) {
        button1.setText(text);
        button1.setVisibility(View.VISIBLE);
        return this;
    }

    public NiftyDialogBuilder withButton2Text(CharSequence text) {
        button2.setText(text);
        button2.setVisibility(View.VISIBLE);
        return this;
    }

    public NiftyDialogBuilder isCancelableOnTouchOutside(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public NiftyDialogBuilder setButton1Click(View.OnClickListener click) {
        button1.setOnClickListener(click);
        return this;
    }

    public NiftyDialogBuilder setButton2Click(View.OnClickListener click) {
        button2.setOnClickListener(click);
        return this;
    }
}
