/*
 * An ImageView that is forced square and has its four corners rounded off. Each draw pass renders
 * the image into an off-screen bitmap, erases the patch outside a quarter-ellipse at every corner
 * with a DST_OUT paint, then copies the bitmap to the real canvas. The radii come from XML
 * attributes or, when the view is built in code, from a density-scaled default.
 */
package com.lanvoro.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lanvoro.android.R;

public class SquareImageView extends ImageView {
    private int radiusX = 5;
    private int radiusY = 5;
    private Paint roundPaint;
    private Paint clearPaint;

    public SquareImageView(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // From XML, getDimensionPixelSize converts attribute values to pixels, and the default
            // of 5 is used as raw pixels.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleImageView);
            radiusX = a.getDimensionPixelSize(R.styleable.RoundAngleImageView_roundWidth, radiusX);
            radiusY = a.getDimensionPixelSize(R.styleable.RoundAngleImageView_roundHeight, radiusY);
            a.recycle();
        } else {
            // From code, 5 is treated as dp: at density 2.0 both radii become 10 px.
            float density = context.getResources().getDisplayMetrics().density;
            radiusX = (int) (density * radiusX);
            radiusY = (int) (density * radiusY);
        }
        roundPaint = new Paint();
        // Only this colour's alpha matters under DST_OUT. Full alpha clears the covered
        // destination pixels completely.
        roundPaint.setColor(0xffffffff);
        roundPaint.setAntiAlias(true);

        // 用 DST_OUT 把四角从位图中挖掉
        roundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        clearPaint = new Paint();
        // With no transfer mode, the finished bitmap, transparent corners included, is drawn with
        // ordinary source-over.
        clearPaint.setXfermode(null);
    }

    private void drawTopLeftCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, radiusY);
        path.lineTo(0, 0);
        path.lineTo(radiusX, 0);
        // The path runs from (0,radiusY) to the corner and on to (radiusX,0). The arc then sweeps
        // from the top of the ellipse back to its left side. With radius 10, this encloses the
        // sliver between the square corner and the curve from (10,0) to (0,10). The other three
        // corners mirror this shape.
        path.arcTo(new RectF(0, 0, 2 * radiusX, 2 * radiusY), -90, -90);
        path.close();
        canvas.drawPath(path, roundPaint);
    }

    private void drawBottomLeftCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, getHeight() - radiusY);
        path.lineTo(0, getHeight());
        path.lineTo(radiusX, getHeight());
        path.arcTo(new RectF(0, getHeight() - 2 * radiusY, 0 + 2 * radiusX, getHeight()), 90, 90);
        path.close();
        canvas.drawPath(path, roundPaint);
    }

    private void drawBottomRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth() - radiusX, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - radiusY);
        path.arcTo(new RectF(getWidth() - 2 * radiusX, getHeight() - 2 * radiusY, getWidth(), getHeight()), 0, 90);
        path.close();
        canvas.drawPath(path, roundPaint);
    }

    private void drawTopRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth(), radiusY);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - radiusX, 0);
        path.arcTo(new RectF(getWidth() - 2 * radiusX, 0, getWidth(), 0 + 2 * radiusY), -90, 90);
        path.close();
        canvas.drawPath(path, roundPaint);
    }

    @Override
    public void draw(Canvas canvas) {
        // Bitmap.createBitmap rejects a zero width or height, so before layout the view draws
        // normally, without rounding.
        if (getWidth() <= 0 || getHeight() <= 0) {
            super.draw(canvas);
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas bitmapCanvas = new Canvas(bitmap);
        // Drawing into the bitmap lets DST_OUT erase only the image's own pixels, not whatever
        // lies beneath the view.
        super.draw(bitmapCanvas);
        drawTopLeftCorner(bitmapCanvas);
        drawTopRightCorner(bitmapCanvas);
        drawBottomLeftCorner(bitmapCanvas);
        drawBottomRightCorner(bitmapCanvas);
        canvas.drawBitmap(bitmap, 0, 0, clearPaint);
        bitmap.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is replaced by the measured width, so a view 300 px wide is 300 px tall whatever
        // the height spec asked for.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
