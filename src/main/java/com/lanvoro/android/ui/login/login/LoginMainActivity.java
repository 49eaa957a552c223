/*
 * Shows the login choices and drives third-party sign-in through ShareSDK. A mobile click opens
 * LoginMobileActivity for a result. The other three buttons call authorize, which asks the chosen
 * platform for user info with this activity as listener. The SDK callbacks pick an avatar URL and
 * post what-codes 4, 3 or 2 to a Handler. handleMessage then detaches the listener, shows a toast,
 * and on success passes the platform record and avatar to the presenter. Both success paths,
 * onActivityResult and finishLogin, post LoginSuccessEvent and finish.
 */
package com.lanvoro.android.ui.login.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.event.EventBus;
import com.lanvoro.android.event.LoginSuccessEvent;
import com.lanvoro.android.presenter.login.LoginPresenter;
import com.lanvoro.android.presenter.login.LoginPresenterImpl;
import com.lanvoro.android.ui.login.login.view.LoginMainView;
import com.lanvoro.android.util.NetworkUtils;
import com.lanvoro.android.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 登录页面
 */

public class LoginMainActivity extends BaseActivity implements Handler.Callback, PlatformActionListener, LoginMainView {
    /**
     * Platform last chosen in authorize; handleMessage and onDestroy detach its listener through
     * this field.
     */
    private Platform platform;
    /**
     * Set in onComplete before message 4 is sent and read in handleMessage; a platform name
     * matching none of the three keeps the previous value, or null.
     */
    private String avatarUrl;
    private LoginPresenter presenter;
    /**
     * Created in onCreate with this activity as callback, so SDK results are handled on the thread
     * that ran onCreate.
     */
    private Handler handler;

    @OnClick ({R.id.ll_login_mobile, R.id.ll_login_weixin, R.id.ll_login_sina, R.id.ll_login_qq})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_login_mobile:
                // Request code 100 is checked in onActivityResult, where a result code of 100
                // means the mobile login succeeded.
                LoginMainActivity.this.goActivityResult(LoginMobileActivity.class, 100);
                break;
            case R.id.ll_login_weixin:
                authorize(ShareSDK.getPlatform(Wechat.NAME));
                break;
            case R.id.ll_login_sina:
                authorize(ShareSDK.getPlatform(SinaWeibo.NAME));
                break;
            case R.id.ll_login_qq:
                authorize(ShareSDK.getPlatform(QZone.NAME));
                break;
        }
    }

    @Override
    protected void initWindows() {
        isFullScreen(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        ShareSDK.initSDK(this);
        EventBus.getInstance().register(this);
        presenter = new LoginPresenterImpl(this);
        handler = new Handler(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
        // platform is set only after a third-party button was tapped, so it can still be null
        // here.
        if (platform != null) {
            platform.setPlatformActionListener(null);
        }
        // Drops any pending auth messages so handleMessage cannot run after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 友盟统计
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("LoginMainActivity");
    }

    @Override
    public void onResume() {
        super.onResume();
        // 友盟统计
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("LoginMainActivity");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 100; a back press from the mobile screen returns another code, so
        // this screen stays open.
        if (requestCode == 100) {
            if (resultCode == 100) {
                EventBus.getInstance().post(new LoginSuccessEvent());
                finish();
            }
        }
    }

    @Override
    public void finishLogin() {
        EventBus.getInstance().post(new LoginSuccessEvent());
        finish();
    }

    // 授权跳转方法
    private void authorize(Platform plat) {
        // Stored before the network check, so onDestroy can detach it even when authorize returns
        // early.
        platform = plat;
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.show(this, R.string.network_unavailable);
            return;
        }
        if (platform != null) {
            // A still-valid stored account is removed first, so the request below goes through
            // authorisation again.
            if (platform.isAuthValid()) {
                plat.removeAccount(true);
            }
            platform.SSOSetting(false);
            platform.setPlatformActionListener(this);
            // The result comes back to onComplete, onError or onCancel with ACTION_USER_INFOR as
            // the action.
            platform.showUser(null);
        }
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        if (action == Platform.ACTION_USER_INFOR) {
            // A null or empty map sends no message, so the user sees no toast for that attempt.
            if (hashMap != null && hashMap.size() > 0) {
                // Each platform returns its avatar under its own key, chosen here by platform
                // name.
                if (QZone.NAME.equals(platform.getName())) {
                    avatarUrl = (String) hashMap.get("figureurl_qq_2");
                } else if (SinaWeibo.NAME.equals(platform.getName())) {
                    avatarUrl = (String) hashMap.get("avatar_hd");
                } else if (Wechat.NAME.equals(platform.getName())) {
                    avatarUrl = (String) hashMap.get("headimgurl");
                }
                Message msg = new Message();
                // 4: 授权完成
                msg.what = 4;
                // The PlatformDb carries the auth data that the presenter logs in with.
                msg.obj = platform.getDb();
                handler.sendMessage(msg);
            }
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        if (action == Platform.ACTION_USER_INFOR) {
            // 3: 授权出错
            handler.sendEmptyMessage(3);
        }
        // The stack trace is printed for every action, not only for user-info requests.
        throwable.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int action) {
        if (action == Platform.ACTION_USER_INFOR) {
            // 2: 授权取消
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        // Code 4 means complete, 3 means error and 2 means cancel; each case first clears the
        // listener on the stored platform.
        switch (message.what) {
            case 4: {
                platform.setPlatformActionListener(null);
                ToastUtils.show(this, R.string.auth_complete);
                PlatformDb platDB = (PlatformDb) message.obj;
                presenter.loginByPlatform(platDB, avatarUrl);
            }
            break;
            case 3: {
                platform.setPlatformActionListener(null);
                ToastUtils.show(this, R.string.auth_error);
            }
            break;
            case 2: {
                platform.setPlatformActionListener(null);
                ToastUtils.show(this, R.string.auth_cancel);
            }
            break;
        }
        // Returning false lets the Handler run its own handleMessage as well, which is the empty
        // default because the Handler is not subclassed.
        return false;
    }

}
