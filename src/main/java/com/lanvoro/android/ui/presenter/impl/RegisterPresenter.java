/*
 * Handles a phone-binding form. It validates input through AccountValidator, checks a number once
 * 11 characters are typed, and requests SMS verification codes while signalling a
 * CountdownHandler. It then binds the mobile number with an MD5-hashed password. The presenter
 * implements the validator, countdown and input callback interfaces, and passes itself to the
 * validator and the handler.
 */
package com.lanvoro.android.ui.presenter.impl;

import android.text.Editable;

import com.lanvoro.android.App;
import com.lanvoro.android.R;
import com.lanvoro.android.entity.ResultEntity;
import com.lanvoro.android.ui.callback.InputCallback;
import com.lanvoro.android.ui.remote.AccountRepositoryImpl;
import com.lanvoro.android.ui.remote.AppServiceImpl;
import com.lanvoro.android.ui.service.AccountService;
import com.lanvoro.android.ui.service.AppService;
import com.lanvoro.android.ui.view.LoginView;
import com.lanvoro.android.util.AccountValidator;
import com.lanvoro.android.util.CountdownHandler;
import com.lanvoro.android.util.Md5Util;
import com.lanvoro.android.util.UserManager;

import rx.Subscriber;

public class RegisterPresenter implements AccountValidator.ResetPasswordCallback, AccountValidator.LoginCallback, CountdownHandler.CountdownListener, InputCallback {

    private AccountService phoneModel;
    private AppService userModel;
    private LoginView view;
    private CountdownHandler handler;

    public RegisterPresenter(LoginView view) {
        this.view = view;
        this.userModel = new AppServiceImpl();
        this.phoneModel = new AccountRepositoryImpl();
        // Passes this presenter to the handler, which takes it as a CountdownListener.
        handler = new CountdownHandler(this);
    }

    @Override
    public void onSubmit() {
        String psw = view.getPassword();
        String name = view.getNickname();
        String code = view.getToken();
        String mobileNumber = view.getPhone();
        // A new validator is created for each submit, with this presenter as its reset-password
        // callback. Values are read from the view in the order password, nickname, token, phone.
        AccountValidator accountValidator = new AccountValidator();
        accountValidator.setResetPasswordCallback(this);
        accountValidator.validateChangePassword(psw, name, code, mobileNumber);
    }

    @Override
    public void onTextChanged(Editable s) {
        // Exactly 11 characters trigger a check of the value from view.getPassword(). Any other
        // length disables the action at once, so 10 characters give setLoggedIn(false) without a
        // request.
        if (s.toString().length()==11) {
            phoneModel.checkMobile(view.getPassword()).subscribe(new Subscriber<String>() {

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // On error the token field gets the already-bound message. On success the
                    // action is enabled.
                    view.setToken(App.getInstance().getString(R.string.this_mobile_is_bind));
                }

                @Override
                public void onNext(String result) {
                    view.setLoggedIn(true);
                }
            });
        }else{
            view.setLoggedIn(false);
        }
    }

    @Override
    public void showMessage(String message) {
        view.setToken(message);
    }

    @Override
    public void submitRegister(final String mobileNumber, final String name, String password) {
        // Called before the request is made.
        view.hideProgress();
        String md5psw = null;
        try {
            // If hashing throws, the plain password is used instead so the request still goes out.
            md5psw = Md5Util.md5(password);
        } catch (Exception e) {
            e.printStackTrace();
            md5psw = password;
        }
        // Copied into a final local so the anonymous subscriber can read it.
        final String finalMd5psw = md5psw;
        phoneModel.bindMobile(UserManager.getUid(), UserManager.getToken(),mobileNumber,name,md5psw).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.close();
            }

            @Override
            public void onNext(String result) {
                // The hashed password and mobile are stored locally only on success. On error the
                // view is just closed.
                UserManager.savePassword(finalMd5psw);
                UserManager.saveMobile(mobileNumber);
                view.close();
                view.showProgress();
            }
        });
    }

    @Override
    public void setButtonEnabled(boolean buttonEnabled) {
        view.setLoggedIn(buttonEnabled);
    }

    @Override
    public void onCancel() {//获取验证码
        String psw = view.getPassword();
        AccountValidator accountValidator = new AccountValidator();
        // A new validator with this presenter as its login callback is given the value from
        // view.getPassword().
        accountValidator.setLoginCallback(this);
        accountValidator.sendVerificationCode(psw);
    }

    @Override
    public void sendVerifyCode(final String phone) {
        // Message 1 is posted to the handler before the request is made. A failure posts message
        // 4, the same message onClear sends, and shows the send-failed text.
        handler.sendEmptyMessage(1);

        userModel.sendSmsCode(phone).subscribe(new Subscriber<ResultEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                handler.sendEmptyMessage(4);
                view.setToken(App.getInstance().getString(R.string.send_verify_failed));
            }

            @Override
            public void onNext(ResultEntity resultEntity) {

            }
        });
    }

    @Override
    public void onClear() {
        handler.sendEmptyMessage(4);
    }

    @Override
    public void showServerError(String message) {
        view.setToken(message);
    }

    @Override
    public void setButtonText(String text) {
        // Button text is routed to view.setPhone.
        view.setPhone(text);
    }
}
