// Stand-in for the Qupai video recorder (not served; a device feature): its record page is the
// stand-in RecordActivity, started for the caller's result.
package com.duanqu.qupai.sdk.android;

import android.app.Activity;
import android.content.Intent;

public class QupaiService {

    public void showRecordPage(Activity activity, int requestCode, boolean showGuide) {
        activity.startActivityForResult(new Intent(activity, RecordActivity.class), requestCode);
    }
}
