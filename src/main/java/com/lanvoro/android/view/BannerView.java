/*
 * Pages a list of image URLs in a ViewPager, with a title strip laid over its bottom edge.
 * setImageViewUrl installs a new adapter and shows the first title, the page-change listener keeps
 * the title in step, and a tap reports the page position to the listener. Auto-play is a Runnable
 * that reposts itself on the view's handler and is removed when the view leaves the window.
 */
package com.lanvoro.android.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvoro.android.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner of images paged sideways, with the title of the image shown below it; a tap on an
 * image reports its position. startAutoPlay turns the pages every few seconds.
 */
public class BannerView extends FrameLayout {

    public interface OnBannerItemClickListener {
        void onBannerItemClick(int position);
    }

    private static final long AUTO_PLAY_DELAY = 3000;

    private final ViewPager pager;
    private final TextView titleText;
    private List<String> titles = new ArrayList<>();
    private List<String> urls = new ArrayList<>();
    private OnBannerItemClickListener listener;
    /**
     * Advances one page and wraps at the end: with 3 images on page 2, (2 + 1) % 3 gives page 0.
     * It reposts itself even with one image or none, so the loop runs until startAutoPlay restarts
     * it or the view is detached.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (urls.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % urls.size());
            }
            postDelayed(this, AUTO_PLAY_DELAY);
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleText = new TextView(context);
        titleText.setTextColor(Color.WHITE);
        // Half-transparent black behind the white text keeps the title readable over any image;
        // the padding is in raw pixels.
        titleText.setBackgroundColor(0x80000000);
        titleText.setPadding(16, 8, 16, 8);
        addView(titleText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
            }
        });
    }

    public BannerView setTitleVisible(boolean visible) {
        titleText.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public BannerView setTitles(List<String> titles) {
        // Titles are matched to pages by index. Set them before setImageViewUrl, because the strip
        // is refreshed only by setImageViewUrl or a page change.
        this.titles = titles;
        return this;
    }

    public BannerView setImageViewUrl(List<String> urls) {
        this.urls = urls;
        // Each call installs a new adapter, which makes the pager rebuild its pages from the new
        // list.
        pager.setAdapter(new ImagePagerAdapter());
        showTitle(0);
        return this;
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        this.listener = listener;
    }

    public void startAutoPlay() {
        // Removing the pending run first stops repeated calls from stacking several loops that
        // would turn pages faster.
        removeCallbacks(turn);
        postDelayed(turn, AUTO_PLAY_DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    private void showTitle(int position) {
        // A position that has no title shows an empty strip instead of throwing.
        titleText.setText(position < titles.size() ? titles.get(position) : "");
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.loadImageUrl(getContext(), urls.get(position), image);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is captured when the page view is created, so it is always
                        // that page's index in the list.
                        listener.onBannerItemClick(position);
                    }
                }
            });
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
