// Stand-in for the (project-customised) Vitamio gesture helper (not served): turns touches into TouchListener calls.
package io.vov.vitamio.widget;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class CommonGestures {

    private final Activity activity;
    private final GestureDetector detector;
    private TouchListener listener;
    private boolean enabled;

    public CommonGestures(Activity activity) {
        this.activity = activity;
        detector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                if (listener != null) listener.onGestureBegin();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (listener != null) listener.onSingleTapUp();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (listener != null) listener.onSingleTap();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (listener != null) listener.onDoubleTap();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (listener != null) listener.onLongPress();
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (listener == null || e1 == null) return false;
                float width = CommonGestures.this.activity.getWindow().getDecorView().getWidth();
                float height = CommonGestures.this.activity.getWindow().getDecorView().getHeight();
                float moveX = e2.getX() - e1.getX();
                float moveY = e1.getY() - e2.getY();
                if (Math.abs(moveX) > Math.abs(moveY)) {
                    // One screen width of horizontal travel seeks 100 seconds.
                    long times = (long) (Math.abs(moveX) / Math.max(width, 1) * 100000);
                    if (moveX > 0) listener.speedSeek(times); else listener.recedeSeek(times);
                } else if (e1.getX() < width / 2) {
                    listener.onLeftSlide(moveY / Math.max(height, 1));
                } else {
                    listener.onRightSlide(moveY / Math.max(height, 1));
                }
                return true;
            }
        });
    }

    public void setTouchListener(TouchListener listener, boolean enabled) {
        this.listener = listener;
        this.enabled = enabled;
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled || listener == null) return false;
        boolean handled = detector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) listener.onGestureEnd();
        return handled;
    }

    public interface TouchListener {
        void onGestureBegin();

        void onGestureEnd();

        void onLeftSlide(float percent);

        void onRightSlide(float percent);

        void onLevelSlide(float posX);

        void onSingleTap();

        void onSingleTapUp();

        void onDoubleTap();

        void onScale(float scale, int mode);

        void onLongPress();

        void speedSeek(long times);

        void recedeSeek(long times);
    }
}
