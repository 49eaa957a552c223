// Small working replacement for FlycoBanner (not served): a banner with a row of round dots as indicator.
package com.flyco.banner.widget.Banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.flyco.banner.anim.BaseAnimator;
import com.flyco.banner.widget.Banner.base.BaseBanner;

public abstract class BaseIndicatorBanner<E, T extends BaseIndicatorBanner<E, T>> extends BaseBanner<E, T> {

    private float indicatorWidth = 6;
    private float indicatorHeight = 6;
    private float indicatorGap = 8;
    private float indicatorCornerRadius = 3;
    private Class<? extends BaseAnimator> selectAnimClass;
    private LinearLayout indicator;

    public BaseIndicatorBanner(Context context) {
        super(context);
    }

    public BaseIndicatorBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public T setIndicatorWidth(float widthDp) {
        indicatorWidth = widthDp;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setIndicatorHeight(float heightDp) {
        indicatorHeight = heightDp;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setIndicatorGap(float gapDp) {
        indicatorGap = gapDp;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setIndicatorCornerRadius(float radiusDp) {
        indicatorCornerRadius = radiusDp;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setSelectAnimClass(Class<? extends BaseAnimator> selectAnimClass) {
        // This stub only stores the class and never reads it, so the selected dot is just
        // recoloured, while the library plays an animation of this class on the newly selected
        // indicator.
        this.selectAnimClass = selectAnimClass;
        return (T) this;
    }

    @Override
    public View onCreateIndicator() {
        indicator = new LinearLayout(mContext);
        for (int i = 0; i < mDatas.size(); i++) {
            View dot = new View(mContext);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp2px(indicatorWidth), dp2px(indicatorHeight));
            lp.leftMargin = i == 0 ? 0 : dp2px(indicatorGap);
            indicator.addView(dot, lp);
        }
        return indicator;
    }

    @Override
    public void setCurrentIndicator(int position) {
        if (indicator == null) return;
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(dp2px(indicatorCornerRadius));
            shape.setColor(i == position ? Color.WHITE : Color.parseColor("#88FFFFFF"));
            indicator.getChildAt(i).setBackgroundDrawable(shape);
        }
    }
}
