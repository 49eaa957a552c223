/*
 * Draws a circular progress indicator: a filled disc, a ring arc whose sweep grows with the
 * progress value, and a centred percentage label. The constructor reads attributes once and turns
 * them into three Paint objects. onDraw recomputes the centre from the current size on every pass.
 * setProgress stores the new value and requests a redraw.
 */
package com.lanvoro.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lanvoro.android.R;

/**
 * 环形loading
 */
public class CircleProgressView extends View {
    //中心圆的填充色
    private int fillColor;
    //圆环的颜色
    private int strokeColor;
    //中心圆大小
    private float circleSize;
    //圆环的半径
    private float arcRadius;
    //圆环宽度
    private float strokeWidth;
    //用来显示的loading进度
    private int progress;
    //最大的loading进度
    private int maxProgress = 100;

    //绘制的一些变量
    private int centerX;
    private int centerY;
    //文字居中用的尺寸
    private float textWidth;
    /**
     * Full text height (descent minus ascent), rounded up. onDraw lowers the baseline by a quarter
     * of it so the label sits near the vertical centre.
     */
    private float textOffsetY;

    private Paint fillPaint;
    private Paint strokePaint;
    private Paint textPaint;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read before initPaints, because initPaints copies the colours, stroke
        // width and circle size into the paints.
        readAttributes(context, attrs);
        initPaints();
    }

    private void initPaints() {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(strokeColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setARGB(0xff, 0xff, 0xff, 0xff);
        // Label size is half of circleSize, for example 40 px for the default 80.
        textPaint.setTextSize(circleSize / 2f);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        textOffsetY = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleProgressView, 0, 0);
        circleSize = typedArray.getDimension(R.styleable.CircleProgressView_circleSize, 80);
        strokeWidth = typedArray.getDimension(R.styleable.CircleProgressView_circleStrokeWidth, 10);
        fillColor = typedArray.getColor(R.styleable.CircleProgressView_circleFillColor, 0xffffffff);
        strokeColor = typedArray.getColor(R.styleable.CircleProgressView_circleStrokeColor, 0xffffffff);
        typedArray.recycle();
        // The stroke's centreline sits half a width outside circleSize, so the ring covers
        // circleSize to circleSize+strokeWidth, which is the outer edge of the disc drawn in
        // onDraw. The defaults 80 and 10 give arcRadius 85, a ring from 80 to 90, and a disc of
        // radius 90.
        arcRadius = circleSize + strokeWidth / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        // The disc radius circleSize+strokeWidth reaches the ring's outer edge. When progress is
        // zero or below, this disc is all that gets drawn: no ring and no label.
        canvas.drawCircle(centerX, centerY, circleSize + strokeWidth, fillPaint);

        //画圆环
        if (progress > 0) {
            RectF ovalRect = new RectF();
            ovalRect.left = (centerX - arcRadius);
            ovalRect.top = (centerY - arcRadius);
            ovalRect.right = arcRadius * 2 + (centerX - arcRadius);
            ovalRect.bottom = arcRadius * 2 + (centerY - arcRadius);
            // The arc starts at -90 degrees (12 o'clock) and sweeps clockwise, so progress 25 of
            // 100 gives 90 degrees, a quarter ring. The label shows the raw progress value
            // followed by a percent sign.
            canvas.drawArc(ovalRect, -90, 360 * ((float)progress / (float)maxProgress), false, strokePaint);
            String progressText = progress + "%";
            textWidth = textPaint.measureText(progressText, 0, progressText.length());
            canvas.drawText(progressText, centerX - textWidth / 2, centerY + textOffsetY / 4, textPaint);
        }
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // postInvalidate schedules the redraw on the UI thread, so this may be called from a
        // worker thread. The value is stored as given, without clamping to maxProgress.
        postInvalidate();
    }

}
