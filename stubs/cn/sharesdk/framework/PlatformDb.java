// Stand-in for the ShareSDK account record (not served): a local user of the platform.
package cn.sharesdk.framework;

public class PlatformDb {

    private final String platformName;
    private String userId;
    private String token;

    PlatformDb(String platformName) {
        this.platformName = platformName;
    }

    /**
     * Sets a fixed id and token built from the platform name, rather than what the platform
     * returns.
     */
    void signIn() {
        userId = platformName.toLowerCase() + "_user_0001";
        token = "token_" + userId;
    }

    void removeAccount() {
        userId = null;
        token = null;
    }

    public String getPlatformNname() {
        return platformName;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userId == null ? null : platformName + " user";
    }

    public String getUserGender() {
        return userId == null ? null : "m";
    }

    public String getUserIcon() {
        return userId == null ? null : "";
    }
}
