/*
 * An ImageView that is laid out square and draws with rounded corners. Each draw renders the
 * normal image into an offscreen bitmap, cuts the four corners out with a DST_OUT paint so they
 * become transparent, and copies the result to the real canvas with a plain paint. Corner radii
 * come from layout attributes or, for views built in code, from 5 scaled by screen density.
 */
package com.lanvoro.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lanvoro.android.R;

public class SquareImageView extends ImageView {

	private int cornerRadiusX =  5;
	private int cornerRadiusY = 5;
	private Paint cornerPaint;
	private Paint bitmapPaint;

	public SquareImageView(Context context) {
		super(context);
		initFromAttributes(context, null);
	}
	
	public SquareImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initFromAttributes(context, attrs);
	}

	public SquareImageView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		initFromAttributes(context, attrs);
	}

	private void initFromAttributes(Context context, AttributeSet attrs) {
		if(attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleImageView);
			// Radii from XML are read as pixel sizes at indices 2 and 3 of the RoundAngleImageView
			// styleable, and the fallback of 5 is used unscaled here.
			cornerRadiusX = a.getDimensionPixelSize(2, cornerRadiusX);
			cornerRadiusY = a.getDimensionPixelSize(3, cornerRadiusY);
			a.recycle();
		} else {
			// Without attributes the default is treated as dp, so at density 3 each radius becomes
			// 15 px.
			final float density = context.getResources().getDisplayMetrics().density;
			cornerRadiusX = (int) (cornerRadiusX * density);
			cornerRadiusY = (int) (cornerRadiusY * density);
		}

		cornerPaint = new Paint();
		cornerPaint.setColor(Color.WHITE);
		cornerPaint.setAntiAlias(true);
		// With DST_OUT only this paint's alpha matters: opaque shapes erase what lies below, so
		// the white color never shows.
		cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
		
		// reset the XfermodeMode
		bitmapPaint = new Paint();
		bitmapPaint.setXfermode(null);
	}

	private void drawTopLeftCorner(Canvas canvas) {
		Path path = new Path();
		// The path runs up the left edge to the corner, along the top edge, then back along the
		// arc. It encloses just the sliver outside a quarter ellipse with radii cornerRadiusX and
		// cornerRadiusY.
		path.moveTo(0, cornerRadiusY);
		path.lineTo(0, 0);
		path.lineTo(cornerRadiusX, 0);
		// Starting at the top of the oval (-90 degrees) and sweeping -90 goes counterclockwise to
		// its leftmost point, which is where the path began.
		path.arcTo(new RectF(0, 0, cornerRadiusX * 2, cornerRadiusY * 2), -90,-90);
		path.close();
		canvas.drawPath(path, cornerPaint);
	}
	
	private void drawBottomLeftCorner(Canvas canvas) {
		Path path = new Path();
		path.moveTo(0, getHeight() - cornerRadiusY);
		path.lineTo(0, getHeight());
		path.lineTo(cornerRadiusX, getHeight());
		path.arcTo(new RectF(0, getHeight() - cornerRadiusY*2, cornerRadiusX*2 + 0, getHeight()), 90, 90);
		path.close();
		canvas.drawPath(path, cornerPaint);
	}
	
	private void drawBottomRightCorner(Canvas canvas) {
		Path path = new Path();
		path.moveTo(getWidth() - cornerRadiusX, getHeight());
		path.lineTo(getWidth(), getHeight());
		path.lineTo(getWidth(), getHeight() - cornerRadiusY);
		path.arcTo(new RectF(getWidth() - cornerRadiusX*2, getHeight() - cornerRadiusY*2, getWidth(), getHeight()), 0, 90);
		path.close();
		canvas.drawPath(path, cornerPaint);
	}
	
	private void drawTopRightCorner(Canvas canvas) {
		Path path = new Path();
		path.moveTo(getWidth(), cornerRadiusY);
		path.lineTo(getWidth(), 0);
		path.lineTo(getWidth() - cornerRadiusX, 0);
		path.arcTo(new RectF(getWidth() - cornerRadiusX * 2, 0, getWidth(), cornerRadiusY * 2 + 0), -90, 90);
		path.close();
		canvas.drawPath(path, cornerPaint);
	}

	@Override
	public void draw (Canvas canvas) {
		// A fresh bitmap is made on every draw of a non-empty view and recycled after use.
		// createBitmap throws when the width or height is 0.
		if (getWidth() <= 0 || getHeight() <= 0) {
			return;
		}
		Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		Canvas tempCanvas = new Canvas(bitmap);
		// The image, background and any children are drawn into the temporary bitmap, so the
		// corner cuts affect only that layer and not what the parent has already drawn.
		super.draw(tempCanvas);
		
		drawTopLeftCorner(tempCanvas);
		drawTopRightCorner(tempCanvas);
		drawBottomLeftCorner(tempCanvas);
		drawBottomRightCorner(tempCanvas);
		canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
		bitmap.recycle();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is forced to the measured width, so the view is square whatever height the layout
        // asked for.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
