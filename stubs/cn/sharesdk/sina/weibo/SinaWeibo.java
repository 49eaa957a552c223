// Stand-in for the ShareSDK SinaWeibo platform (not served).
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {

    public static final String NAME = "SinaWeibo";

    public SinaWeibo() {
        super(NAME, "avatar_hd");
    }
}
