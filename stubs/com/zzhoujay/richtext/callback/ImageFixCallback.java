// Small working replacement for RichText (zzhoujay) (not served): lets the caller size an image.
package com.zzhoujay.richtext.callback;

import com.zzhoujay.richtext.ImageHolder;

public interface ImageFixCallback {

    void onFix(ImageHolder holder, boolean imageReady);
}
