/*
 * Walks a BindMobileView through binding a mobile to the signed-in account. checkMobile asks the
 * account service whether the number may be used, and sendVerifyCode requests the SMS code.
 * bindMobile then sends the number, the code and the hashed password with App.uid and App.token.
 * Each step reports back through the view's own success and failure hooks, plus a toast for
 * errors.
 */
package com.lanvoro.android.mvp.presenter;

import com.lanvoro.android.App;
import com.lanvoro.android.entity.ResultEntity;
import com.lanvoro.android.mvp.view.BindMobileView;
import com.lanvoro.android.ui.remote.AccountRepositoryImpl;
import com.lanvoro.android.ui.remote.AppServiceImpl;
import com.lanvoro.android.ui.service.AccountService;
import com.lanvoro.android.ui.service.AppService;
import com.lanvoro.android.util.Md5Util;

import rx.Subscriber;

public class BindMobilePresenterImpl implements BindMobilePresenter {

    private BindMobileView view;
    private AccountService accountService;
    private AppService appService;

    public BindMobilePresenterImpl(BindMobileView view) {
        this.view = view;
        this.accountService = new AccountRepositoryImpl();
        this.appService = new AppServiceImpl();
    }

    /** Tells whether the number is still free to bind. */
    @Override
    public void checkMobile(String mobile) {
        // The server's message goes to the view as it is; only a request error counts as a failed
        // check.
        accountService.checkMobile(mobile).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.onMobileCheckFailed();
                view.showToast(e.getMessage());
            }

            @Override
            public void onNext(String msg) {
                view.onMobileChecked(msg);
            }
        });
    }

    @Override
    public void sendVerifyCode(String mobile) {
        // Only the length is checked: a 10-digit entry is refused here without a request, while
        // any 11 characters are sent.
        if (mobile.length() != 11) {
            view.showToast("请输入正确的手机号码");
            return;
        }
        appService.sendSmsCode(mobile).subscribe(new Subscriber<ResultEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.onCodeFailed();
                view.showToast("验证码发送失败");
            }

            @Override
            public void onNext(ResultEntity result) {
                // A reply with a status other than "1" is a refusal and fails the same way a
                // network error does, but it shows the server's message.
                if ("1".equals(result.getStatus())) {
                    view.onCodeSent();
                } else {
                    view.onCodeFailed();
                    view.showToast(result.getMsg());
                }
            }
        });
    }

    /** Binds with the SMS code; the password is sent as its md5, as the login sends it. */
    @Override
    public void bindMobile(final String mobile, String code, String password) {
        String md5;
        // If hashing throws, its message is shown and no bind request is sent.
        try {
            md5 = Md5Util.md5(password);
        } catch (Exception e) {
            view.showToast(e.getMessage());
            return;
        }
        accountService.bindMobile(App.uid, App.token, mobile, code, md5).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.showToast(e.getMessage());
            }

            @Override
            public void onNext(String boundMobile) {
                // Reports the number the user typed, not the value in the reply.
                view.onBindSuccess(mobile);
            }
        });
    }
}
