package com.lanvoro.android.util;

import android.content.Context;

import com.duanqu.qupai.auth.AuthService;
import com.duanqu.qupai.auth.QupaiAuthListener;
import com.duanqu.qupai.sdk.android.QupaiManager;
import com.duanqu.qupai.sdk.android.QupaiService;
import com.duanqu.qupai.utils.Contant;

/**
 * Holds the Qupai recorder service, fetched once at start-up, and authorizes the recorder: the
 * access token it grants is kept for the video post (RecordConfig and UserManager).
 */
public class QupaiHelper {

    private static final QupaiHelper INSTANCE = new QupaiHelper();
    private QupaiService service;

    public static QupaiHelper getInstance() {
        return INSTANCE;
    }

    public void startRecord(Context context) {
        service = QupaiManager.getQupaiService(context);
        AuthService auth = AuthService.getInstance();
        auth.setQupaiAuthListener(new QupaiAuthListener() {
            @Override
            public void onAuthError(int errorCode, String message) {
                Logger.logError("qupai auth: " + errorCode + " " + message);
            }

            @Override
            public void onAuthComplte(int responseCode, String responseMessage) {
                RecordConfig.accessToken = responseMessage;
                UserManager.saveAccessToken(responseMessage);
            }
        });
        auth.startAuth(context, "YOUR_APP_KEY", "YOUR_APP_SECRET", Contant.space);
    }
}
