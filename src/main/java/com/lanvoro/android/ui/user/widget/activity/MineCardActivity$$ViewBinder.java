/*
 * Wires MineCardActivity's five view fields to the layout, and routes the add button to onClick()
 * and the empty-data view to refresh(View), each through a debounced listener. unbind nulls the
 * fields but leaves the listeners on the views.
 */
package com.lanvoro.android.ui.user.widget.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvoro.android.R;

public class MineCardActivity$$ViewBinder<T extends MineCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_head, "field 'viewHead'");
    target.viewHead = finder.castView(view, R.id.view_head, "field 'viewHead'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'onClick'");
    target.btn_add = finder.castView(view, R.id.btn_add, "field 'btn_add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The handler takes no arguments, so the clicked view is not passed on.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.view_data, "field 'view_data' and method 'refresh'");
    // view_data is a plain View, so it is assigned without castView and cannot fail on type; the
    // id must still exist in the layout.
    target.view_data = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.refresh(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.viewHead = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.btn_add = null;
    target.view_data = null;
  }
}
