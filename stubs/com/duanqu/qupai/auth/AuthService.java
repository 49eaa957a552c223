// Stand-in for the Qupai recorder's authorization (not served; a device service): grants every app
// a fresh access token, handed to the listener as the response message.
package com.duanqu.qupai.auth;

import android.content.Context;

import java.util.UUID;

public class AuthService {

    private static final AuthService INSTANCE = new AuthService();
    private QupaiAuthListener listener;

    public static AuthService getInstance() {
        return INSTANCE;
    }

    public void setQupaiAuthListener(QupaiAuthListener listener) {
        this.listener = listener;
    }

    public void startAuth(Context context, String appKey, String appSecret, String space) {
        if (listener != null) listener.onAuthComplte(200, UUID.randomUUID().toString());
    }
}
