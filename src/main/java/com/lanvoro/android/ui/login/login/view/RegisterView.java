package com.lanvoro.android.ui.login.login.view;

/**
 * Registration: the mobile check, the password and detail steps and the avatar upload.
 */
public interface RegisterView {
    void enableVerifyButton();

    void showDetailStep();

    void showAvatar(String avatarUrl);

    void uploadAvatar(String token);

    void onRegisterFailed(String errorMessage);

    void finishRegistration();

    void showToast(String message);

    String getMobile();

    String getVerifyCode();

    String getPassword();

    String getConfirmPassword();

    String getNickname();

    /** "男" or "女". */
    String getGender();

    String getDescription();

    String getAvatarUrl();
}
