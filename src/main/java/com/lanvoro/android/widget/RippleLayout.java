/*
 * Draws three fading rings, timed by the clock, and redraws itself about every 16 ms for as long
 * as the rippling flag is set.
 */
package com.lanvoro.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Layout that draws rings spreading out from its centre while startRipple() is in force (shown
 * while a voice clip is being recorded); stopRipple() clears them.
 */
public class RippleLayout extends RelativeLayout {

    private static final long PERIOD_MILLIS = 1500;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long startTime;
    private boolean rippling;

    public RippleLayout(Context context) {
        this(context, null);
    }

    public RippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default; without this call the rings would never be drawn.
        setWillNotDraw(false);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 2 dp, converted to pixels with the screen density.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFF4FC3F7);
    }

    public void startRipple() {
        rippling = true;
        startTime = System.currentTimeMillis();
        invalidate();
    }

    public void stopRipple() {
        rippling = false;
        invalidate();
    }

    public boolean isRippling() {
        return rippling;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!rippling) {
            return;
        }
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        // Progress through the 1.5 s cycle, in [0, 1). The rings are a third of a cycle apart: at
        // 300 ms the fraction 0.2 gives f = 0.2, 0.53 and 0.87, so a 200 px view gets radii of
        // about 20, 53 and 87 px with alpha 204, 119 and 34.
        float fraction = ((System.currentTimeMillis() - startTime) % PERIOD_MILLIS) / (float) PERIOD_MILLIS;
        for (int i = 0; i < 3; i++) {
            float f = (fraction + i / 3f) % 1f;
            paint.setAlpha((int) (255 * (1 - f)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * f, paint);
        }
        // Schedules the next frame; once stopRipple clears the flag, onDraw returns early and the
        // loop ends.
        postInvalidateDelayed(16);
    }
}
