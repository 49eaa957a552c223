package com.lanvoro.android.presenter.login;

import cn.sharesdk.framework.PlatformDb;

public interface LoginPresenter {
    /** Mobile + password from the view. */
    void login();

    /** Signs in (or signs up) the platform's user at the server. */
    void loginByPlatform(PlatformDb platformDb, String avatarUrl);
}
