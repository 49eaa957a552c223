/*
 * Binds VideoListActivity's header bar, list, refresh layout and two status views by id. Clicks on
 * either status view go to the activity's no-argument onClick, which repeats the current load.
 */
package com.lanvoro.android.ui.main.video;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvoro.android.R;

public class VideoListActivity$$ViewBinder<T extends com.lanvoro.android.ui.main.video.VideoListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_head, "field 'viewHead'");
    target.viewHead = finder.castView(view, R.id.view_head, "field 'viewHead'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    // view_none and view_network are each both a field and a click target, so tapping either the
    // empty view or the offline view retries the load.
    view = finder.findRequiredView(source, R.id.view_none, "field 'noneView' and method 'onClick'");
    target.noneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onClick takes no View, so v is not passed on, and both status views trigger the same
        // reload.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.view_network, "field 'networkView' and method 'onClick'");
    target.networkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  /**
   * Clears all five fields; the listeners set above stay on the views.
   */
  @Override public void unbind(T target) {
    target.viewHead = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.noneView = null;
    target.networkView = null;
  }
}
