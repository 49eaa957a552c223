// Stand-in for the ShareSDK share/sign-in service (not served): hands out local platforms.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {

    public static void initSDK(Context context) {
    }

    public static Platform getPlatform(String name) {
        if (QZone.NAME.equals(name)) return new QZone();
        if (SinaWeibo.NAME.equals(name)) return new SinaWeibo();
        if (Wechat.NAME.equals(name)) return new Wechat();
        return null;
    }
}
