// Small working replacement for chico pulltorefresh (not served): a pull down on its Pullable child asks for a refresh, a pull up for more.
package com.chico.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class PullToRefreshLayout extends RelativeLayout {

    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    private static final float PULL_DISTANCE_DP = 64;

    private OnRefreshListener listener;
    private int refreshMode;
    private boolean refreshing;
    private boolean loading;
    private float downY;

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** Kept as given; the replacement allows both pulls in every mode. */
    public void setRefreshMode(int mode) {
        refreshMode = mode;
    }

    /**
     * The result is ignored and only the flag is cleared, where the library shows a succeeded or
     * failed header before hiding it.
     */
    public void refreshFinish(int refreshResult) {
        refreshing = false;
    }

    public void loadmoreFinish(int refreshResult) {
        loading = false;
    }

    /**
     * Acts only on the distance the finger moved by the time it lifts, past 64 dp; no header
     * follows the finger as it does in the library.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && listener != null && !refreshing && !loading) {
            float pulled = ev.getY() - downY;
            float threshold = PULL_DISTANCE_DP * getResources().getDisplayMetrics().density;
            Pullable content = findPullable();
            if (content != null && pulled > threshold && content.canPullDown()) {
                refreshing = true;
                listener.onRefresh(this);
            } else if (content != null && -pulled > threshold && content.canPullUp()) {
                loading = true;
                listener.onLoadMore(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private Pullable findPullable() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Pullable) return (Pullable) child;
        }
        return null;
    }

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }
}
