/*
 * Fills TopicActivity's three @Bind fields from its layout, and clears them again. bind looks up
 * each id as a required view and casts it to the field's type, and unbind sets the same three
 * fields back to null. ButterKnife.bind(this) in TopicActivity.onCreate runs bind after
 * setContentView.
 */
package com.lanvoro.android.ui.main.bbs.widget.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lanvoro.android.R;
import com.lanvoro.android.base.HeaderView;

public class TopicActivity$$ViewBinder<T extends TopicActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted field description when the id is absent, so the
		// layout must contain all three ids.
		view = finder.findRequiredView(source, R.id.view_head, "field 'headView'");
		target.headView = finder.castView(view, R.id.view_head, "field 'headView'");
		view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
		target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
		view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
		target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
	}

	@Override
	public void unbind(T target) {
		target.headView = null;
		target.mRecyclerView = null;
		target.mSwipeRefreshLayout = null;
	}
}
