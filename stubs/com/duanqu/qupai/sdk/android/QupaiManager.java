// Stand-in for the Qupai recorder entry point (not served; a device feature).
package com.duanqu.qupai.sdk.android;

import android.content.Context;

public class QupaiManager {

    private static final QupaiService SERVICE = new QupaiService();

    public static QupaiService getQupaiService(Context context) {
        return SERVICE;
    }
}
