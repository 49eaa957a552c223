// Stand-in for the Qupai authorization callback (not served).
package com.duanqu.qupai.auth;

public interface QupaiAuthListener {

    void onAuthError(int errorCode, String message);

    void onAuthComplte(int responseCode, String responseMessage);
}
