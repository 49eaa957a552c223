/*
 * Wires a RoleUserListActivity to its layout. bind finds the four required views by id, casts them
 * and stores them in the target's fields. It also hooks the empty-state view so that a tap calls
 * the target's onClick. unbind clears the same four fields, so they hold views only between bind
 * and unbind.
 */
package com.lanvoro.android.ui.homepage.widget.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvoro.android.R;

public class RoleUserListActivity$$ViewBinder<T extends RoleUserListActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_head, "field 'viewHead'");
    target.viewHead = finder.castView(view, R.id.view_head, "field 'viewHead'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.view_none, "field 'noneView' and method 'onClick'");
    target.noneView = view;
    // The debouncing listener filters out rapid repeated taps, so tapping the empty view several
    // times quickly does not start several reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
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
