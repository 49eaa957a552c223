/*
 * Keeps the signed-in user's state in static fields that mirror what UserManager stores in shared
 * preferences, so any screen can read it without a Context. onCreate initialises UserManager, the
 * sharing, recording and analytics SDKs, then calls loadUserInfo() to fill isLogin, uid, token,
 * showAccountManage and points. The setters write a changed profile back through UserManager. Any
 * later login or logout must be followed by loadUserInfo() or refreshLoginState(), or the static
 * fields go stale. The profile getters read UserManager fresh on each call instead of caching.
 */
package com.lanvoro.android;

import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDexApplication;

import cn.sharesdk.framework.ShareSDK;

import com.google.gson.Gson;
import com.lanvoro.android.bean.LoginEntity;
import com.lanvoro.android.bean.PersonBean;
import com.lanvoro.android.entity.ResultEntity;
import com.lanvoro.android.entity.UserEntity;
import com.lanvoro.android.ui.remote.AppServiceImpl;
import com.lanvoro.android.util.PrefsUtils;
import com.lanvoro.android.util.QupaiHelper;
import com.lanvoro.android.util.UserManager;
import com.umeng.analytics.MobclickAgent;

import rx.functions.Action1;

/**
 * Application
 */
public class App extends MultiDexApplication {
    /**
     * Assigned in onCreate only after the SDK setup calls, so getInstance() and getAppContext()
     * return null during those calls.
     */
    private static App instance = null;

    /** The signed-in user, read from UserManager by loadUserInfo(). */
    public static boolean isLogin;
    public static String uid;
    public static String token;
    /**
     * Written only by refreshUploadToken(): the server's token on success, null on error.
     */
    public static String uploadToken;
    /**
     * Reset to isLogin by loadUserInfo() and setMobile(), so it is true exactly when the user was
     * signed in at that moment.
     */
    public static boolean showAccountManage;
    /**
     * Cached copy of the profile's point value; kept in step by loadUserInfo() and setPoint(), and
     * read through getPoints().
     */
    private static String points;

    /**
     * Named as a string and started with setClassName, so this class needs no compile-time
     * reference to the login activity.
     */
    private static final String LOGIN_SCREEN = "com.lanvoro.android.ui.login.login.LoginMainActivity";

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
        MobclickAgent.setDebugMode(true);
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(instance, MobclickAgent.EScenarioType.E_UM_NORMAL);
        loadUserInfo();
    }

    public static Context getAppContext() {
        return instance;
    }

    /** Reads the saved login state into the static fields. */
    public static void loadUserInfo() {
        isLogin = UserManager.isLogin();
        uid = UserManager.getUid();
        token = UserManager.getToken();
        showAccountManage = isLogin;
        UserEntity user = UserManager.getUserInfo();
        // With no saved profile, getUserInfo() returns null, so points stays null and getPoints()
        // reports "0".
        points = user == null ? null : user.getPoint();
    }

    /** True when signed in; otherwise opens the login screen and returns false. */
    public static boolean checkLogin(Context context) {
        if (!isLogin) {
            Intent intent = new Intent().setClassName(context, LOGIN_SCREEN);
            // Starting an activity from a Context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK, because there is no task to join.
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
        // In the not-signed-in branch the launch does not change isLogin, so false is returned
        // while the login screen opens.
        return isLogin;
    }

    /**
     * Returns an empty UserEntity when none is saved, so the getters and setters below never
     * dereference null. A setter then saves a profile holding only the field it set.
     */
    private static UserEntity user() {
        UserEntity user = UserManager.getUserInfo();
        return user == null ? new UserEntity() : user;
    }

    public static String getUserType() {
        // String.valueOf turns a missing type into the text "null", not into null.
        return String.valueOf(user().getType());
    }

    public static String getGender() {
        return String.valueOf(user().getGender());
    }

    public static String getUserAvatar() {
        return user().getAvatar();
    }

    /** "1" verified, "0" waiting, anything else not verified. */
    public static String getAuthStatus() {
        return String.valueOf(user().getState());
    }

    public static String getPoints() {
        return points == null ? "0" : points;
    }

    public static void setPoint(String point) {
        points = point;
        UserEntity user = user();
        // For example, with no saved profile, setPoint("20") makes getPoints() return "20" and
        // saves a new profile whose only field is the point.
        user.setPoint(point);
        UserManager.saveUserInfo(user);
    }

    public static void setAvatar(String avatar) {
        UserEntity user = user();
        user.setAvatar(avatar);
        UserManager.saveUserInfo(user);
    }

    public static void setMobile(String mobile) {
        UserManager.saveMobile(mobile);
        UserEntity user = user();
        user.setMobile(mobile);
        UserManager.saveUserInfo(user);
        showAccountManage = isLogin;
    }

    /** Fetches a new upload token from the server into uploadToken. */
    public static void refreshUploadToken() {
        // The result arrives through the subscriber callbacks, so uploadToken keeps its previous
        // value until the data or the error is delivered.
        new AppServiceImpl().getUploadToken().subscribe(new Action1<ResultEntity<String>>() {
            @Override
            public void call(ResultEntity<String> result) {
                uploadToken = result.getData();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                uploadToken = null;
            }
        });
    }

    // ---- the old version's user state (its screens called this class RwenApplication)
    public static String userName;
    /**
     * avatar and userName are set only by saveUserData(); getUserAvatar() reads the UserManager
     * profile instead.
     */
    public static String avatar;
    public static String userFlag;

    /** Keeps a password login: the token and uid for later calls, the account for the next login. */
    public static void saveLoginInfo(Context context, String account, String password, LoginEntity login) {
        // Writes only to preferences; isLogin, uid and token in this class stay unchanged until
        // loadUserInfo() runs.
        UserManager.saveLogin(true);
        UserManager.saveUid(login.getUid());
        UserManager.saveToken(login.getAccess_token());
        PrefsUtils.putString(context, "PRE_USERNAME", account);
        // PRE_PASSWORD is overwritten with an empty string, so no password is kept under that key.
        PrefsUtils.putString(context, "PRE_PASSWORD", "");
    }

    public static void refreshLoginState(Context context) {
        loadUserInfo();
    }

    public static void saveUid(Context context, String uid) {
        UserManager.saveUid(uid);
        // Updates the stored uid and the static field together, so no reload is needed for uid
        // alone.
        App.uid = uid;
    }

    /** Keeps the signed-in user's profile: name and avatar here, the whole profile in prefs. */
    public static void saveUserData(Context context, PersonBean.DataEntity data) {
        userName = data.getName();
        avatar = data.getAvatar();
        // PRE_USERINFO is a different key from UserManager's KEY_USERINFO, so getUserAvatar() and
        // the other profile getters do not see this data.
        PrefsUtils.putString(context, "PRE_USERINFO", new Gson().toJson(data));
    }
}
