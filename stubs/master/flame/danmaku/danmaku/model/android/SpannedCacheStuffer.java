// Stand-in for the DanmakuFlameMaster renderer (not served): the spanned-text cache type.
package master.flame.danmaku.danmaku.model.android;

public class SpannedCacheStuffer extends BaseCacheStuffer {
}
