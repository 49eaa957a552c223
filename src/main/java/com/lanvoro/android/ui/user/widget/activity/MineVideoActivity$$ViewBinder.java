/*
 * Wires the video list screen's views to MineVideoActivity fields and click methods. bind looks up
 * each required view by id, stores the cast view in the matching field, and attaches debounced
 * listeners that forward taps to the activity. unbind clears the four view fields so the activity
 * no longer holds those views.
 */
package com.lanvoro.android.ui.user.widget.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvoro.android.R;

public class MineVideoActivity$$ViewBinder<T extends MineVideoActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs when the activity calls ButterKnife.bind; findRequiredView fails for any id absent from
     * the layout, so every id here must exist in activity_mine_video.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_head, "field 'viewHead'");
        target.viewHead = finder.castView(view, R.id.view_head, "field 'viewHead'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
        // The empty-state view is both stored in a field and made clickable, so tapping it calls
        // refresh to reload the list.
        view = finder.findRequiredView(source, R.id.view_data, "field 'view_data' and method 'refresh'");
        target.view_data = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View clicked
                    ) {
                        target.refresh(clicked);
                    }
                }
        );
        // The publish button gets only a listener and no field, which is why unbind does not clear
        // it.
        view = finder.findRequiredView(source, R.id.btn_video, "method 'releaseVideoew'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View clicked
                    ) {
                        target.releaseVideoew(clicked);
                    }
                }
        );
    }

    @Override
    public void unbind(T target) {
        target.viewHead = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.view_data = null;
    }
}
