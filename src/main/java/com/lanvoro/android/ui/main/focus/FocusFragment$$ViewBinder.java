/*
 * Connects FocusFragment's view fields and click handler to its inflated layout through
 * ButterKnife. bind looks up each required id in the source view, casts it where the field type
 * needs it, and assigns it to the fragment. Clicks on three views (network error, follow and login
 * buttons) all go to the fragment's one onClick, which switches on the view id. unbind clears the
 * fields again; the fragment calls ButterKnife.bind in onCreateView and ButterKnife.unbind in
 * onDestroyView.
 */
package com.lanvoro.android.ui.main.focus;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvoro.android.R;

public class FocusFragment$$ViewBinder<T extends FocusFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id makes bind fail, and the description string names the field or method that
        // needed it.
        view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
        // focusView and networkView are stored as plain View, so no cast is needed.
        view = (View) finder.findRequiredView(source, R.id.view_focus, "field 'focusView'");
        target.focusView = view;
        view = (View) finder.findRequiredView(source, R.id.view_network, "field 'networkView' and method 'onClick'");
        target.networkView = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
        // thread, so a fast double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.loginLayout, "field 'linearLayout'");
        target.linearLayout = (LinearLayout) finder.castView(view, R.id.loginLayout, "field 'linearLayout'");

        // btn_focus and btn_login have no field; only their click listener is attached.
        view = (View) finder.findRequiredView(source, R.id.btn_focus, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.btn_login, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling these fields is what showPosts and showError detect through mSwipeRefreshLayout
        // when a presenter result arrives after the view is gone.
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.focusView = null;
        target.networkView = null;
        target.linearLayout=null;
    }
}
