package com.lanvoro.android;

import android.support.multidex.MultiDexApplication;

import cn.sharesdk.framework.ShareSDK;

import com.lanvoro.android.util.QupaiHelper;
import com.lanvoro.android.util.UserManager;
import com.umeng.analytics.MobclickAgent;

/**
 * Application
 */
public class App extends MultiDexApplication {
    private static App instance = null;

    public static synchronized App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        UserManager.init(this);
        ShareSDK.initSDK(this);
        QupaiHelper.getInstance().startRecord(this);
        instance = this;
        MobclickAgent.b(true);
        MobclickAgent.a(false);
        MobclickAgent.setScenarioType(instance, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }
}
