// Stand-in for the DanmakuFlameMaster renderer view (not served): a plain view that scrolls item texts right to left on its own clock.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View implements IDanmakuView {

    private static final long SHOW_MILLIS = 4000;

    private final ArrayList<BaseDanmaku> items = new ArrayList<BaseDanmaku>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DrawHandler.Callback callback;
    private OnDanmakuClickListener clickListener;
    private boolean prepared;
    private boolean started;
    private boolean paused;
    private long baseTime;
    private long pausedAt;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only prepared() is ever called back here; DanmakuFlameMaster also reports timer updates,
     * shown items and finished drawing.
     */
    @Override
    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /**
     * Stored but never called, as this view handles no touches.
     */
    @Override
    public void setOnDanmakuClickListener(OnDanmakuClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void prepare(BaseDanmakuParser parser) {
        prepare(parser, null);
    }

    /**
     * The parser's items are never read and config is ignored, so only addDanmaku puts items on
     * screen; DanmakuFlameMaster loads the parsed items and applies the config.
     */
    @Override
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        final float density = getResources().getDisplayMetrics().density;
        parser.setDisplayer(new IDisplayer() {
            @Override
            public float getDensity() {
                return density;
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                prepared = true;
                if (callback != null) callback.prepared();
            }
        });
    }

    @Override
    public boolean isPrepared() {
        return prepared;
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public void start() {
        started = true;
        paused = false;
        baseTime = SystemClock.uptimeMillis();
        invalidate();
    }

    @Override
    public void pause() {
        if (!paused) pausedAt = getCurrentTime();
        paused = true;
    }

    @Override
    public void resume() {
        if (paused) baseTime = SystemClock.uptimeMillis() - pausedAt;
        paused = false;
        invalidate();
    }

    @Override
    public void release() {
        prepared = false;
        started = false;
        items.clear();
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }

    /**
     * Does nothing here; DanmakuFlameMaster can draw a frame-rate readout.
     */
    @Override
    public void showFPS(boolean show) {
    }

    @Override
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    @Override
    public long getCurrentTime() {
        if (!started) return 0;
        return paused ? pausedAt : SystemClock.uptimeMillis() - baseTime;
    }

    @Override
    public void addDanmaku(BaseDanmaku item) {
        items.add(item);
        invalidate();
    }

    @Override
    public void invalidateDanmaku(BaseDanmaku item, boolean remeasure) {
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = getCurrentTime();
        int line = 0;
        for (BaseDanmaku item : items) {
            long age = now - item.time;
            if (item.text == null || age < 0 || age > SHOW_MILLIS) continue;
            paint.setColor(item.textColor);
            paint.setTextSize(item.textSize > 0 ? item.textSize : 24);
            String text = item.text.toString();
            float x = getWidth() - (getWidth() + paint.measureText(text)) * age / SHOW_MILLIS;
            float y = paint.getTextSize() * (line % 5 + 1) + item.padding;
            canvas.drawText(text, x, y, paint);
            line++;
        }
        // Redraws only while some item is still on its way across.
        if (started && !paused && line > 0) postInvalidateDelayed(16);
    }
}
