// Stand-in for the DanmakuFlameMaster renderer (not served): the danmaku settings (older API); the stand-in renderer keeps them only.
package master.flame.danmaku.danmaku.model.android;

public class DanmakuGlobalConfig {

    public static final DanmakuGlobalConfig DEFAULT = new DanmakuGlobalConfig();

    public int danmakuStyle;
    public boolean duplicateMergingEnabled;
    public int maximumVisibleSize;
    public BaseCacheStuffer cacheStuffer;

    /**
     * The style values are dropped here; DanmakuFlameMaster keeps them for drawing.
     */
    public DanmakuGlobalConfig setDanmakuStyle(int style, float... values) {
        danmakuStyle = style;
        return this;
    }

    public DanmakuGlobalConfig setDuplicateMergingEnabled(boolean enabled) {
        duplicateMergingEnabled = enabled;
        return this;
    }

    public DanmakuGlobalConfig setMaximumVisibleSizeInScreen(int maxSize) {
        maximumVisibleSize = maxSize;
        return this;
    }

    public DanmakuGlobalConfig setCacheStuffer(BaseCacheStuffer stuffer) {
        cacheStuffer = stuffer;
        return this;
    }
}
