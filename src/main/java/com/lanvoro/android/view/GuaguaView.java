/*
 * Implements a scratch card. On its first draw the view renders the bottom text into one bitmap,
 * and a grey cover carrying the top text into a second bitmap that bufferCanvas draws on. Touches
 * grow trailPath, and every later draw punches that whole path out of the cover with a 200 px
 * DST_OUT stroke before drawing the cover over the bottom. When the cover is enabled, each finger
 * lift starts a thread running checkTask, which counts fully transparent cover pixels and, above
 * 60 percent, sets completed and requests a redraw. The next draw shows only the bottom bitmap and
 * tells the listener, if one is set.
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
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.lanvoro.android.R;

/**
 * 刮刮卡 自定义的view
 */
public class GuaguaView extends View {
	
	// 底部Bitmap
	private Bitmap bottomBitmap;
	// 顶部Bitmap
	private Bitmap topBitmap;
	// 用来绘制文字的paint
	private Paint textPaint;
	// 用来绘制被覆盖区域
	private Paint coverPaint;
	// 最底部的文字
	private String bottomText;
	// 被覆盖的文字
	private String topText;
	// 是否完成
	private volatile boolean completed;
	// 完成回调事件
	private OnCompleteListener completeListener;
	// 完成回调是否已触发
	private boolean completeNotified;
	// 底部文字大小
	private int textSize;
	// 底部文字颜色，默认#000000
	private int textColor;
	// 用来绘制文字的rect
	private Rect textBounds;
	// 上一次x坐标点
	private int lastX;
	// 上一次y坐标点
	private int lastY;
	// top画布
	private Canvas bufferCanvas;
	// 是否开启顶部Bitmap
	private boolean topEnabled;
	// 是否开启底部Bitmap
	private boolean bottomEnabled;
	// 刮的路径
	private Path trailPath;
	
	
	/**
	 * Runs on a new thread started at each finger lift. It locks topBitmap, the same monitor
	 * onDraw holds while erasing, so the pixel copy never overlaps an erase.
	 */
	private Runnable checkTask = new Runnable() {
		
		@Override
		public void run() {
			int w = getWidth();
			int h = getHeight();
			float wipeArea = 0;
			float totalArea = w * h;
			Bitmap bitmap = topBitmap;
			
			int[] pixels = new int[w * h];
			synchronized (bitmap) {
				bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
			}
			for (int i = 0; i < w; i++) {
				for (int j = 0; j < h; j++) {
					int index = i + j * w;
					// Only pixels whose ARGB value is exactly 0 count, so partly erased
					// antialiased edges are not included.
					if (pixels[index] == 0) {
						// 透明像素
						wipeArea++;
					}
				}
			}
			
			if (wipeArea > 0 && totalArea > 0) {
				// 获取刮开区域的大小, 整除不会四舍五入
				int percent = (int) (wipeArea * 100 / totalArea);
				System.out.println(percent);
				if (percent > 60) {
					// completed is volatile because it is written here off the UI thread and read
					// in onDraw, and postInvalidate is the invalidate call meant for non-UI
					// threads.
					completed = true;
					postInvalidate();
				}
			}
		}
	};

	public GuaguaView(Context context) {
		this(context, null);
	}

	public GuaguaView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GuaguaView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		bottomEnabled = true;
		topEnabled = true;
		
		// Attributes are matched by their index in the GuaGuaKa styleable: 0 is the bottom text, 1
		// the text color and 2 the text size.
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.GuaGuaKa, defStyle, 0);
		// 获得属性的个数
		int n = a.getIndexCount();
		for (int i = 0; i < n; i++) {
			int attr = a.getIndex(i);
			switch (attr) {
			case 0:
				// 底部文字
				bottomText = a.getString(attr);
				break;
			case 1:
				// 底部文字颜色，默认黑色00000
				textColor = a.getColor(attr, Color.parseColor("#000000"));
				break;
			case 2:
				// 底部文字大小，默认大小22
				textSize = (int) a.getDimension(attr, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, getResources().getDisplayMetrics()));
				break;
			default:
				break;
			}
		}
		// 回收TypedArray
		a.recycle();
		// 初始化
		initState();
	}

	/**
	 * 初始化状态
	 */
	private void initState() {
		trailPath = new Path();
		// initState runs after the attribute loop, so the fixed 40sp size set next replaces any
		// size read from attributes, while the color read there is still used by initTextPaint.
		textBounds = new Rect();
		// 文字大小固定为40sp
		textSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 40, getResources().getDisplayMetrics());
		// 绘制底部文字画笔
		initTextPaint();
		// 绘制涂层画笔
		initCoverPaint();
	}

	/**
	 * 绘制涂层画笔
	 */
	private void initCoverPaint() {
		coverPaint = new Paint();
		// 默认绘制颜色,只要不是透明色就可以
		coverPaint.setColor(Color.parseColor("#c0c0c0"));
		coverPaint.setAntiAlias(true);
		coverPaint.setDither(true); // 设置抖动效果
		coverPaint.setStrokeJoin(Paint.Join.ROUND);
		coverPaint.setStrokeCap(Paint.Cap.ROUND);
		// FILL is used only for the first cover fill in onDraw. eraseTrail later switches this
		// same paint to STROKE with DST_OUT for good, and the width set next becomes the scratch
		// brush width.
		coverPaint.setStyle(Paint.Style.FILL);
		// 默认设置画笔的宽 刮开范图的大小
		coverPaint.setStrokeWidth(200);
	}

	/**
	 * 绘制底部文字画笔
	 */
	private void initTextPaint() {
		textPaint = new Paint();
		textPaint.setColor(textColor);
		textPaint.setAntiAlias(true);// 抗锯齿
		textPaint.setStrokeJoin(Paint.Join.ROUND);
		textPaint.setDither(true); // 设置抖动效果
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setTextSize(textSize);
	}

	/**
	 * 当手指滑动到的View背景擦除效果 设置模式
	 */
	private void eraseTrail() {
		// This changes the shared coverPaint, so it must not run before onDraw has filled the
		// cover. The whole accumulated trailPath is redrawn on each call, which does no harm
		// because pixels already cleared stay cleared.
		coverPaint.setStyle(Paint.Style.STROKE);
		//当手指滑动到的View背景取两层绘图交集的反方向
		coverPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
		// 在顶部画布上擦除刮过的路径
		bufferCanvas.drawPath(trailPath, coverPaint);
	}

	/**
	 * 画布
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// 获得View的宽度
		int width = getWidth();
		// 获得View的高度
		int height = getHeight();
		// 获得文字的宽度
		if (bottomEnabled && bottomBitmap == null) {
			// The bitmap is built once, sized to the view at its first draw, and later text
			// changes do not rebuild it. Text is centred: with a width of 400 and a text bounds
			// width of 100, x is 150, and the baseline sits half the text height below the middle.
			textPaint.getTextBounds(bottomText, 0, bottomText.length(), textBounds);
			bottomBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas bottomCanvas = new Canvas(bottomBitmap);
			// 画底部文字
			bottomCanvas.drawText(bottomText, width / 2 - textBounds.width() / 2, height / 2 + textBounds.height() / 2, textPaint);
			bottomCanvas.drawBitmap(bottomBitmap, null, new Rect(0, 0, width, height), null);
		}

		if (topEnabled && topBitmap == null) {
			textPaint.getTextBounds(topText, 0, topText.length(), textBounds);
			topBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			// bufferCanvas is assigned only here, so eraseTrail depends on this block having run.
			// The fill below uses coverPaint before any erase has changed its style or transfer
			// mode.
			bufferCanvas = new Canvas(topBitmap);
			// 往Bitmap上面画一个圆角矩形
			bufferCanvas.drawRoundRect(new RectF(0, 0, width, height), 0, 0, coverPaint);
			bufferCanvas.drawText(topText, width / 2 - textBounds.width() / 2, height / 2 + textBounds.height() / 2, textPaint);
			bufferCanvas.drawBitmap(topBitmap, null, new Rect(0, 0, width, height), coverPaint);
		}

		// The listener fires once, on the first draw after completion.
		if (completed && !completeNotified && completeListener != null) {
			completeNotified = true;
			// 如果完成了回调 完成接口
			completeListener.onComplete();
		}
		// 画底部Bitmap
		if (bottomBitmap != null && bottomEnabled) {
			canvas.drawBitmap(bottomBitmap, 0, 0, null);
		}

		// 画顶部Bitmap
		if (!completed && topEnabled) {
			synchronized (topBitmap) {
				eraseTrail();
			}
			canvas.drawBitmap(topBitmap, 0, 0, null);
		}
	}

	// 处理触摸事件
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();

		switch (event.getAction()) {
		// 第1个手指接触触发
		case MotionEvent.ACTION_DOWN:
			// 设置起始点
			lastX = x;
			lastY = y;
			trailPath.moveTo(lastX, lastY);
			break;
		// 手在屏幕上滑动则会不停的调用move方法来持续控制event的x和y坐标
		case MotionEvent.ACTION_MOVE:
			// A segment is added only when the finger has moved more than 3 px on either axis.
			// lastX and lastY advance on every move, so the comparison is always with the previous
			// event.
			int dx = Math.abs(x - lastX);
			int dy = Math.abs(y - lastY);
			// 终点和起点之间的距离，避免滑点外形
			if (dx > 3 || dy > 3)
				trailPath.lineTo(x, y);

			lastX = x;
			lastY = y;
			break;
		// 离开屏幕,当手指离开屏幕触发
		case MotionEvent.ACTION_UP:
			if (topEnabled) {
				// The cover is checked only on release, not while the finger is dragging.
				new Thread(checkTask).start();
			}
			break;
		}

		invalidate();
		// Returning true for every event keeps the move and up events coming to this view after
		// the down.
		return true;
	}

	public void setBottomEnabled(boolean bottomEnabled) {
		this.bottomEnabled = bottomEnabled;
	}

	/**
	 * 设置完成响应事件
	 * @param listener
	 */
	public void setOnGuaGuaKaCompleteListener(OnCompleteListener listener) {
		this.completeListener = listener;
	}

	/**
	 * 定义一个接口
	 */
	public interface OnCompleteListener {
		/**
		 * 定义一个接口回调，完成回调事件
		 */
		void onComplete();
	}

	/**
	 * Like setTopText, this affects the picture only if it is called before the first draw builds
	 * the bitmaps.
	 */
	public void setText(String text) {
		this.bottomText = text;
	}

	public void setTopEnalbed(boolean topEnabled) {
		this.topEnabled = topEnabled;
	}

	public void setTopText(String text) {
		this.topText = text;
	}

}
