/*
 * Wires GirlVideoListActivity's annotated fields and click handler to the views of its layout.
 * bind looks up each view by id and stores it on the target. The empty-state and network-error
 * views both get a listener that calls the same target.onClick, so either one triggers a reload.
 * unbind clears the same five fields so the target keeps no view references.
 */
package com.lanvoro.android.ui.main.girl.widget.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvoro.android.R;

public class GirlVideoListActivity$$ViewBinder<T extends com.lanvoro.android.ui.main.girl.widget.activity.GirlVideoListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field if the id is absent, and
    // castView throws if the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.view_head, "field 'viewHead'");
    target.viewHead = finder.castView(view, R.id.view_head, "field 'viewHead'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.view_none, "field 'noneView' and method 'onClick'");
    target.noneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.view_network, "field 'networkView' and method 'onClick'");
    target.networkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.viewHead = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.noneView = null;
    target.networkView = null;
  }
}
