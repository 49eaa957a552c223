/*
 * Connects HomeFragment's four view fields and its onClick handler to views found by ID in a
 * layout. bind looks up each required view and casts it to its field's type. Clicks on view_none,
 * view_network and btn_event are wrapped in a debouncing listener that forwards to target.onClick;
 * btn_event gets only the listener and no field. unbind clears the four fields, so the fragment's
 * null checks on mSwipeRefreshLayout catch calls that arrive after its view is gone.
 */
package com.lanvoro.android.ui.main.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvoro.android.R;

public class HomeFragment$$ViewBinder<T extends com.lanvoro.android.ui.main.home.HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the ID is absent, and the quoted text names the missing binding
    // in the error message.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.view_none, "field 'noneView' and method 'onClick'");
    target.noneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.view_network, "field 'networkView' and method 'onClick'");
    target.networkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_event, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.noneView = null;
    target.networkView = null;
  }
}
