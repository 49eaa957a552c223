// Stand-in for the ShareSDK platform (not served): authorize/showUser hand the listener a local PlatformDb.
package cn.sharesdk.framework;

import java.util.HashMap;

public abstract class Platform {

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;

    private final String name;
    private final String avatarField;
    private final PlatformDb db;
    private PlatformActionListener listener;

    protected Platform(String name, String avatarField) {
        this.name = name;
        this.avatarField = avatarField;
        this.db = new PlatformDb(name);
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isAuthValid() {
        return db.getToken() != null;
    }

    public void removeAccount(boolean removeCookie) {
        db.removeAccount();
    }

    public void SSOSetting(boolean disabled) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Signs in and calls onComplete at once on the calling thread with an empty map, where
     * ShareSDK authorizes through the platform asynchronously.
     */
    public void authorize() {
        db.signIn();
        if (listener != null) listener.onComplete(this, ACTION_AUTHORIZING, new HashMap<String, Object>());
    }

    public void showUser(String account) {
        db.signIn();
        HashMap<String, Object> res = new HashMap<String, Object>();
        res.put("nickname", db.getUserName());
        res.put("gender", db.getUserGender());
        res.put(avatarField, db.getUserIcon());
        if (listener != null) listener.onComplete(this, ACTION_USER_INFOR, res);
    }

    /** Share content handed to a ShareContentCustomizeCallback. */
    public static class ShareParams {
        private String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
