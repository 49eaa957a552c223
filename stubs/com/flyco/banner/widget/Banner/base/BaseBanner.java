// Small working replacement for FlycoBanner (not served): a ViewPager of item views with a bottom bar, auto-scrolled.
package com.flyco.banner.widget.Banner.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBanner<E, T extends BaseBanner<E, T>> extends RelativeLayout {

    private static final long PERIOD_MILLIS = 5000;

    protected Context mContext;
    protected List<E> mDatas = new ArrayList<E>();
    protected final ViewPager mViewPager;
    protected final LinearLayout mBar;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Class<? extends ViewPager.PageTransformer> transformerClass;
    private OnItemClickL onItemClickL;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (mDatas.size() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mDatas.size());
                handler.postDelayed(this, PERIOD_MILLIS);
            }
        }
    };

    public BaseBanner(Context context) {
        this(context, null);
    }

    public BaseBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mBar = new LinearLayout(context);
        mBar.setGravity(Gravity.CENTER);
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        barParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(mBar, barParams);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentIndicator(position);
            }
        });
    }

    /** Builds the view shown for the item at position. */
    public abstract View onCreateItemView(int position);

    /** Builds the indicator placed in the bottom bar. */
    public abstract View onCreateIndicator();

    /** Marks position as the current item in the indicator. */
    public abstract void setCurrentIndicator(int position);

    @SuppressWarnings("unchecked")
    public T setSource(List<E> list) {
        mDatas = list;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setTransformerClass(Class<? extends ViewPager.PageTransformer> transformerClass) {
        this.transformerClass = transformerClass;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T barPadding(float left, float top, float right, float bottom) {
        mBar.setPadding(dp2px(left), dp2px(top), dp2px(right), dp2px(bottom));
        return (T) this;
    }

    public void setOnItemClickL(OnItemClickL onItemClickL) {
        this.onItemClickL = onItemClickL;
    }

    public void startScroll() {
        if (mDatas == null) return;
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mDatas.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                View view = onCreateItemView(position);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickL != null) onItemClickL.onItemClick(position);
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        if (transformerClass != null) {
            try {
                mViewPager.setPageTransformer(true, transformerClass.newInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mBar.removeAllViews();
        mBar.addView(onCreateIndicator());
        setCurrentIndicator(0);
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, PERIOD_MILLIS);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(scrollTask);
    }

    protected int dp2px(float dp) {
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnItemClickL {
        void onItemClick(int position);
    }
}
