// Stand-in for the ShareSDK onekeyshare themes (not served).
package cn.sharesdk.onekeyshare;

public enum OnekeyShareTheme {
    CLASSIC, SKYBLUE
}
