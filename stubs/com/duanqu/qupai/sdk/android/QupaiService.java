// Stand-in for the Qupai video recorder (not served; a device feature): opens no recorder.
package com.duanqu.qupai.sdk.android;

import android.app.Activity;

public class QupaiService {

    public void showRecordPage(Activity activity, int requestCode, boolean showGuide) {
    }
}
