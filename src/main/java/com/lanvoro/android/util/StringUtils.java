/*
 * Small text helpers: null-safe checks for emptiness and URL encoding, a length limit attached to
 * an EditText, and fallbacks for list and name values.
 */
package com.lanvoro.android.util;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class StringUtils {

    /**
     * Only null or zero length counts as empty; a string of spaces is not empty.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * Text holding characters a URL must carry encoded (non-ASCII or spaces).
     */
    public static boolean needsEncoding(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Other reserved ASCII such as '&' or '?' is not flagged: "a b" gives true, but "a&b"
            // gives false.
            if (c > 127 || c == ' ') {
                return true;
            }
        }
        return false;
    }

    /**
     * Cuts the input back to maxLength characters and shows message when it grows longer.
     */
    public static void limitLength(final Activity activity, final EditText editText, final int maxLength,
                                   final String message) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > maxLength) {
                    // Deleting the tail fires this watcher again, but the length then equals
                    // maxLength, so it stops. Pasting 15 characters with a limit of 10 keeps the
                    // first 10 and shows one toast.
                    s.delete(maxLength, s.length());
                    ToastUtils.show(activity, message);
                }
            }
        });
    }

    /**
     * The first entry of a comma separated list.
     */
    public static String getFirstItem(String csv) {
        // "a,b" and "a" both give "a", while ",b" gives "" because its first entry is empty.
        return isEmpty(csv) ? "" : csv.split(",")[0];
    }

    /**
     * Null or empty names are replaced with a fixed placeholder text.
     */
    public static String getNameOrDefault(String name) {
        return isEmpty(name) ? "保密" : name;
    }
}
