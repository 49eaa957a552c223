/*
 * Connects the activity's five view fields and its two click targets to views found in the given
 * source, and clears those fields again on unbind. bind must run before any code reads the fields.
 * Both click listeners call the activity's single onClick, which tells the views apart by id.
 */
package com.lanvoro.android.ui.homepage.widget.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvoro.android.R;

public class StarHomePageActivity$$ViewBinder<T extends StarHomePageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws, using the quoted description, when the id is absent, so each
        // field is non-null once bind returns.
        target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
        target.mSwipeRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'"), R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
        target.navLayout = finder.castView((View) finder.findRequiredView(source, R.id.ll_nav, "field 'navLayout'"), R.id.ll_nav, "field 'navLayout'");
        target.nameText = finder.castView((View) finder.findRequiredView(source, R.id.tv_girl_name, "field 'nameText'"), R.id.tv_girl_name, "field 'nameText'");
        // One lookup serves both the focusText field and its click listener, so the description
        // names both uses.
        View view = (View) finder.findRequiredView(source, R.id.tv_focus, "field 'focusText' and method 'onClick'");
        target.focusText = finder.castView(view, R.id.tv_focus, "field 'focusText'");
        // DebouncingOnClickListener lets only the first of a burst of rapid taps reach doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back button gets a listener but no field, so unbind has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are nulled; the listeners set on the views stay attached.
        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.navLayout = null;
        target.nameText = null;
        target.focusText = null;
    }
}
