/*
 * Binds the group post list screen's views to the activity's fields by resource id and sends
 * clicks to its onClick. bind finds each required view in source, casts it to the field's type and
 * stores it on target. The empty-state view and the add button both get debouncing click listeners
 * that call target.onClick with the clicked view, so onClick has to switch on the view id. unbind
 * clears the four view fields and leaves the listeners on the views.
 */
package com.lanvoro.android.ui.main.bbs.widget.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvoro.android.R;
import com.lanvoro.android.base.HeaderView;

public class BbsActivity$$ViewBinder<T extends BbsActivity>
		implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		target.viewHead = (HeaderView) finder.castView((View) finder.findRequiredView(source, R.id.view_head, "field 'viewHead'"), R.id.view_head, "field 'viewHead'");
		target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
		target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'"), R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
		View view;
		// One lookup serves both the noneView field and its click listener.
		view = (View) finder.findRequiredView(source, R.id.view_none, "field 'noneView' and method 'onClick'");
		target.noneView = view;
		((View) view).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
		// The add button is only wired for clicks; no field keeps it.
		view = (View) finder.findRequiredView(source, R.id.btn_add, "method 'onClick'");
		((View) view).setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.viewHead = null;
		target.mRecyclerView = null;
		target.mSwipeRefreshLayout = null;
		target.noneView = null;
	}
}
