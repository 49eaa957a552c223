package com.lanvoro.android.ui.album.widget;

import android.content.Context;
import android.graphics.RectF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The pager of the image viewer: it does not turn the page while the image under the finger is
 * zoomed in and can still move that way.
 */
public class ExtendedViewPager extends ViewPager {

    public ExtendedViewPager(Context context) {
        super(context);
    }

    public ExtendedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof TouchImageView) {
            RectF rect = ((TouchImageView) v).getDisplayRect();
            return rect != null && (dx > 0 ? rect.left < 0 : rect.right > v.getWidth());
        }
        return super.canScroll(v, checkV, dx, x, y);
    }
}
