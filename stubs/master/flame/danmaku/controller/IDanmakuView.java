// Stand-in for the DanmakuFlameMaster renderer (not served): the danmaku view contract callers use.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public interface IDanmakuView {

    void setCallback(DrawHandler.Callback callback);

    void setOnDanmakuClickListener(OnDanmakuClickListener listener);

    void prepare(BaseDanmakuParser parser);

    void prepare(BaseDanmakuParser parser, DanmakuContext config);

    boolean isPrepared();

    boolean isPaused();

    void start();

    void pause();

    void resume();

    void release();

    void show();

    void hide();

    boolean isShown();

    void showFPS(boolean show);

    void enableDanmakuDrawingCache(boolean enable);

    long getCurrentTime();

    void addDanmaku(BaseDanmaku item);

    void invalidateDanmaku(BaseDanmaku item, boolean remeasure);

    interface OnDanmakuClickListener {
        void onDanmakuClick(BaseDanmaku latest);

        void onDanmakuClick(IDanmakus danmakus);
    }
}
