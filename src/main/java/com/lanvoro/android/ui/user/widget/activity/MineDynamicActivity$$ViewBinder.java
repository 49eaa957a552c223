/*
 * Wires MineDynamicActivity's views and clicks. bind looks up each required view in source by id,
 * casts it into the matching target field, and adds debounced click listeners. A tap on the
 * empty-data view goes to refresh, and a tap on the add button goes to onClick. unbind clears the
 * four view fields but leaves the listeners on the views.
 */
package com.lanvoro.android.ui.user.widget.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvoro.android.R;
import com.lanvoro.android.base.HeaderView;

public class MineDynamicActivity$$ViewBinder<T extends MineDynamicActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from source, so
    // every bound id must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.view_head, "field 'viewHead'");
    target.viewHead = finder.castView(view, R.id.view_head, "field 'viewHead'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.view_data, "field 'view_data' and method 'refresh'");
    // view_data is stored as a plain View, so it needs no cast before it gets its click listener.
    target.view_data = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.refresh(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.viewHead = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.view_data = null;
  }
}
