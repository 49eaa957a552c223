// Small working replacement for RichText (zzhoujay) (not served): link click hook; true means handled.
package com.zzhoujay.richtext.callback;

public interface OnUrlClickListener {

    boolean urlClicked(String url);
}
