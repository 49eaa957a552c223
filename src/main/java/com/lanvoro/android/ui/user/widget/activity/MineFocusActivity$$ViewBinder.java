/*
 * Fills the follow screen's header, grid, refresh layout and empty-data view fields from the
 * inflated layout. A debouncing click listener sends taps on the empty-data view to the activity's
 * refresh method. Unbinding nulls those four fields again.
 */
package com.lanvoro.android.ui.user.widget.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvoro.android.R;
import com.lanvoro.android.base.HeaderView;

public class MineFocusActivity$$ViewBinder<T extends MineFocusActivity> implements ButterKnife.ViewBinder<T> {
    public MineFocusActivity$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup fails with an error naming the quoted field if its id is not in the layout.
        target.viewHead = (HeaderView) finder.castView((View) finder.findRequiredView(source, R.id.view_head, "field \'viewHead\'"), R.id.view_head, "field \'viewHead\'");
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field \'mRecyclerView\'"), R.id.recyclerView, "field \'mRecyclerView\'");
        target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipeRefreshLayout, "field \'mSwipeRefreshLayout\'"), R.id.swipeRefreshLayout, "field \'mSwipeRefreshLayout\'");
        View view = (View) finder.findRequiredView(source, R.id.view_data, "field \'view_data\' and method \'refresh\'");
        target.view_data = view;
        // Repeat taps in quick succession are dropped, so one reload is issued per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.refresh(clicked);
            }
        });
    }

    /**
     * Releases the four view references; the activity must not read them after this.
     */
    @Override
    public void unbind(T target) {
        target.viewHead = null;
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.view_data = null;
    }
}
