package com.lanvoro.android.util;

import android.content.Context;

import com.duanqu.qupai.sdk.android.QupaiManager;
import com.duanqu.qupai.sdk.android.QupaiService;

/**
 * Holds the Qupai recorder service, fetched once at start-up.
 */
public class QupaiHelper {

    private static final QupaiHelper INSTANCE = new QupaiHelper();
    private QupaiService service;

    public static QupaiHelper getInstance() {
        return INSTANCE;
    }

    public void startRecord(Context context) {
        service = QupaiManager.getQupaiService(context);
    }
}
