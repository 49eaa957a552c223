// Stand-in for the ShareSDK share panel (not served): keeps the content of the last panel shown, shares nowhere.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import java.util.HashMap;

public class OnekeyShare {

    /** The content of the last panel shown. */
    public static HashMap<String, Object> shown;

    private final HashMap<String, Object> params = new HashMap<String, Object>();

    public void setTheme(OnekeyShareTheme theme) {
        params.put("theme", theme);
    }

    public void disableSSOWhenAuthorize() {
        params.put("disableSSO", true);
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setComment(String comment) {
        params.put("comment", comment);
    }

    public void setSite(String site) {
        params.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        params.put("siteUrl", siteUrl);
    }

    public void setVenueName(String venueName) {
        params.put("venueName", venueName);
    }

    public void setVenueDescription(String venueDescription) {
        params.put("venueDescription", venueDescription);
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        params.put("callback", callback);
    }

    /**
     * Only stores the parameters in shown, where ShareSDK's panel would open a share dialog.
     */
    public void show(Context context) {
        shown = params;
    }
}
