/*
 * Connects a VideoDetailActivity to its inflated layout. bind looks up each view by resource id,
 * stores it in the matching activity field, and routes clicks from six views to the activity's
 * single onClick method. unbind clears the same twelve fields. Lookups run in a fixed order, so
 * the first missing required id stops binding with an error naming the field or method that needed
 * it.
 */
package com.lanvoro.android.ui.detail.widget.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvoro.android.R;
import com.lanvoro.android.view.ObservableScrollView;

public class VideoDetailActivity$$ViewBinder<T extends VideoDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Source is the object searched for views, and finder decides how that lookup is done. Each
     * description string is used only in the error raised when an id is absent or has the wrong
     * type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // castView casts the found view to the field's declared type, RecyclerView here. A layout
        // whose rv_relation_video is another widget type fails at this point with the same
        // description.
        target.relationRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.rv_relation_video, "field 'relationRecyclerView'"), R.id.rv_relation_video, "field 'relationRecyclerView'");
        target.coverImage = finder.castView((View) finder.findRequiredView(source, R.id.iv_cover, "field 'coverImage'"), R.id.iv_cover, "field 'coverImage'");
        target.titleText = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'titleText'"), R.id.tv_title, "field 'titleText'");
        // The back view is fetched once and reused for both the field and the click listener,
        // which is why its description names both uses; the play view below follows the same
        // pattern.
        View backView = (View) finder.findRequiredView(source, R.id.ll_back, "field 'backImage' and method 'onClick'");
        target.backImage = finder.castView(backView, R.id.ll_back, "field 'backImage'");
        // The debouncing listener drops extra clicks that arrive before the first one is handled,
        // then forwards to target.onClick, which switches on the clicked view's id.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clicked) {
                target.onClick(clicked);
            }
        });
        View playView = (View) finder.findRequiredView(source, R.id.iv_play, "field 'playImage' and method 'onClick'");
        target.playImage = finder.castView(playView, R.id.iv_play, "field 'playImage'");
        playView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clicked) {
                target.onClick(clicked);
            }
        });
        // The like and favorite icons and counts are bound only as fields. Clicks for those
        // actions come from the ll_like and ll_favorite containers further down.
        target.likeImage = finder.castView((View) finder.findRequiredView(source, R.id.iv_like, "field 'likeImage'"), R.id.iv_like, "field 'likeImage'");
        target.likeText = finder.castView((View) finder.findRequiredView(source, R.id.tv_like, "field 'likeText'"), R.id.tv_like, "field 'likeText'");
        target.favoriteImage = finder.castView((View) finder.findRequiredView(source, R.id.iv_favorite, "field 'favoriteImage'"), R.id.iv_favorite, "field 'favoriteImage'");
        target.favoriteText = finder.castView((View) finder.findRequiredView(source, R.id.tv_favorite, "field 'favoriteText'"), R.id.tv_favorite, "field 'favoriteText'");
        target.contentScroll = finder.castView((View) finder.findRequiredView(source, R.id.scroll_content, "field 'contentScroll'"), R.id.scroll_content, "field 'contentScroll'");
        target.commentText = finder.castView((View) finder.findRequiredView(source, R.id.tv_item_comment, "field 'commentText'"), R.id.tv_item_comment, "field 'commentText'");
        target.viewCountText = finder.castView((View) finder.findRequiredView(source, R.id.tv_view_count, "field 'viewCountText'"), R.id.tv_view_count, "field 'viewCountText'");
        ((View) finder.findRequiredView(source, R.id.iv_share, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            // The share, like, favorite and comment views get listeners only and keep no field, so
            // unbind has nothing to clear for them.
            @Override
            public void doClick(android.view.View clicked) {
                target.onClick(clicked);
            }
        });
        ((View) finder.findRequiredView(source, R.id.ll_like, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clicked) {
                target.onClick(clicked);
            }
        });
        ((View) finder.findRequiredView(source, R.id.ll_favorite, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clicked) {
                target.onClick(clicked);
            }
        });
        ((View) finder.findRequiredView(source, R.id.ll_comment, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * Only the twelve field references are cleared. Listeners already set on the views are not
     * removed here.
     */
    @Override
    public void unbind(T target) {
        target.relationRecyclerView = null;
        target.coverImage = null;
        target.titleText = null;
        target.backImage = null;
        target.playImage = null;
        target.likeImage = null;
        target.likeText = null;
        target.favoriteImage = null;
        target.favoriteText = null;
        target.contentScroll = null;
        target.commentText = null;
        target.viewCountText = null;
    }
}
