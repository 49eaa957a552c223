/*
 * Checks the input of the account forms and reports the result through a callback that the caller
 * must set first. Each check returns nothing. It calls onError with the message of the first rule
 * that fails, or onValid with the inputs once all rules pass. Passwords must be 6 to 12 characters
 * long. ImageParser.isValidMobile decides whether a mobile number passes. Each validate method
 * talks to one fixed callback field and calls it without a null check, so the matching setter must
 * run before the check.
 */
package com.lanvoro.android.util;

import android.text.TextUtils;

public class AccountValidator {

    /**
     * validateRegister reports here, validatePassword to codeCallback, validateResetPassword to
     * changePasswordCallback, validateChangePassword to resetPasswordCallback,
     * sendVerificationCode to loginCallback and validateLogin to findPasswordCallback.
     */
    public RegisterCallback registerCallback;
    private CodeCallback codeCallback;
    public ChangePasswordCallback changePasswordCallback;
    public LoginCallback loginCallback;
    public FindPasswordCallback findPasswordCallback;
    private ResetPasswordCallback resetPasswordCallback;

    public void setResetPasswordCallback(ResetPasswordCallback resetPasswordCallback) {
        this.resetPasswordCallback = resetPasswordCallback;
    }

    public void setFindPasswordCallback(FindPasswordCallback findPasswordCallback) {
        this.findPasswordCallback = findPasswordCallback;
    }

    public void setRegisterCallback(RegisterCallback registerCallback) {
        this.registerCallback = registerCallback;
    }

    public void setLoginCallback(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    public void setCodeCallback(CodeCallback codeCallback) {
        this.codeCallback = codeCallback;
    }

    public void setChangePasswordCallback(ChangePasswordCallback changePasswordCallback) {
        this.changePasswordCallback = changePasswordCallback;
    }

    public void validatePassword(String password) {
        // Checks run in order and stop at the first failure. For example, "12345" gets only the
        // too-short message, "123456" passes, and a 13-character password gets the too-long
        // message.
        if (TextUtils.isEmpty(password)) {
            codeCallback.onError("密码不能为空");
        } else if (password.length() < 6) {
            codeCallback.onError("密码长度不得小于6位");
        } else if (password.length() > 12) {
            codeCallback.onError("密码长度不得大于12位");
        } else {
            codeCallback.onValid(password);
        }
    }

    public void validateRegister(String mobile, String password) {
        // A mobile number that is empty or rejected wins over any password problem. For example,
        // ("", "abc") reports only the mobile message.
        if (TextUtils.isEmpty(mobile) || !ImageParser.isValidMobile(mobile)) {
            registerCallback.onError("手机号码格式不正确");
        } else if (TextUtils.isEmpty(password)) {
            registerCallback.onError("密码不能为空");
        } else if (password.length() < 6) {
            registerCallback.onError("密码长度不得小于6位");
        } else if (password.length() > 12) {
            registerCallback.onError("密码长度不得大于12位");
        } else {
            registerCallback.onValid(mobile, password);
        }
    }

    public void validateResetPassword(String mobile, String code, String password) {
        if (TextUtils.isEmpty(mobile) || !ImageParser.isValidMobile(mobile)) {
            changePasswordCallback.onError("手机号码格式不正确");
        } else if (TextUtils.isEmpty(password)) {
            changePasswordCallback.onError("密码不能为空");
        } else if (TextUtils.isEmpty(code)) {
            changePasswordCallback.onError("验证码为空");
        } else if (password.length() < 6) {
            changePasswordCallback.onError("密码长度不得小于6位");
        } else if (password.length() > 12) {
            changePasswordCallback.onError("密码长度不得大于12位");
        } else {
            changePasswordCallback.onValid(mobile, code, password);
        }
    }

    public void validateChangePassword(String mobile, String code, String password, String repeatPassword) {
        if (TextUtils.isEmpty(mobile) || !ImageParser.isValidMobile(mobile)) {
            resetPasswordCallback.onError("手机号码格式不正确");
        } else if (TextUtils.isEmpty(code)) {
            resetPasswordCallback.onError("验证码为空");
        } else if (TextUtils.isEmpty(password)) {
            resetPasswordCallback.onError("密码不能为空");
        } else if (password.length() < 6) {
            resetPasswordCallback.onError("密码长度不得小于6位");
        } else if (password.length() > 12) {
            resetPasswordCallback.onError("密码长度不得大于12位");
        } else if (TextUtils.isEmpty(repeatPassword)) {
            resetPasswordCallback.onError("密码不能为空");
        } else if (repeatPassword.length() < 6) {
            resetPasswordCallback.onError("密码长度不得小于6位");
        } else if (repeatPassword.length() > 12) {
            resetPasswordCallback.onError("密码长度不得大于12位");
        } else if (!password.equals(repeatPassword)) {
            resetPasswordCallback.onError("两次输入密码不同");
        } else {
            resetPasswordCallback.onValid(mobile, code, password);
        }
    }

    /**
     * Only the mobile number is checked; onValid receives it as it was passed in.
     */
    public void sendVerificationCode(String mobile) {
        if (TextUtils.isEmpty(mobile) || !ImageParser.isValidMobile(mobile)) {
            loginCallback.onError("手机号码格式不正确");
        } else {
            loginCallback.onValid(mobile);
        }
    }

    /**
     * Takes password, repeatPassword, mobile, code in that order, and onValid gets (password,
     * mobile, code), not the order in which the checks run.
     */
    public void validateLogin(String password, String repeatPassword, String mobile, String code) {
        if (TextUtils.isEmpty(mobile) || !ImageParser.isValidMobile(mobile)) {
            findPasswordCallback.onError("手机号码格式不正确");
        } else if (TextUtils.isEmpty(code)) {
            findPasswordCallback.onError("验证码为空");
        } else if (TextUtils.isEmpty(password)) {
            findPasswordCallback.onError("密码不能为空");
        } else if (password.length() < 6) {
            findPasswordCallback.onError("密码长度不得小于6位");
        } else if (password.length() > 12) {
            findPasswordCallback.onError("密码长度不得大于12位");
        } else if (TextUtils.isEmpty(repeatPassword)) {
            findPasswordCallback.onError("密码不能为空");
        } else if (repeatPassword.length() < 6) {
            findPasswordCallback.onError("密码长度不得小于6位");
        } else if (repeatPassword.length() > 12) {
            findPasswordCallback.onError("密码长度不得大于12位");
        } else if (!password.equals(repeatPassword)) {
            findPasswordCallback.onError("两次输入密码不同");
        } else {
            findPasswordCallback.onValid(password, mobile, code);
        }
    }

    /**
     * Called by validateChangePassword.
     */
    public interface ResetPasswordCallback {
        void onValid(String mobile, String code, String password);

        void onError(String message);
    }

    public interface FindPasswordCallback {
        void onValid(String password, String mobile, String code);

        void onError(String message);
    }

    public interface LoginCallback {
        void onValid(String mobile);

        void onError(String message);
    }

    public interface RegisterCallback {
        void onValid(String mobile, String pwd);

        void onError(String message);
    }

    public interface CodeCallback {
        void onValid(String password);

        void onError(String message);
    }

    /**
     * Called by validateResetPassword.
     */
    public interface ChangePasswordCallback {
        void onValid(String mobile, String code, String password);

        void onError(String message);
    }
}
