package com.lanvoro.android.view;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.lanvoro.android.R;

/**
 * Gives each img tag of post HTML a placeholder sized to the line height of the TextView.
 */
public class HtmlImageGetter implements Html.ImageGetter {

    private TextView textView;

    public HtmlImageGetter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        Drawable drawable = textView.getResources().getDrawable(R.mipmap.bg_cover);
        int size = textView.getLineHeight();
        drawable.setBounds(0, 0, size, size);
        return drawable;
    }
}
