/*
 * EditText subclass with the two usual constructors and no added behaviour, usable from layout XML
 * or from code like a plain EditText.
 */
package com.lanvoro.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The old version's text field.
 */
public class ClearEditText extends EditText {

    public ClearEditText(Context context) {
        super(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
