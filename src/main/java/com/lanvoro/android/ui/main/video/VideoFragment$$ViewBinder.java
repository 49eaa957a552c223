/*
 * Connects VideoFragment's list and refresh fields to views in its inflated layout, looked up by
 * id, and clears those fields again on unbind.
 */
package com.lanvoro.android.ui.main.video;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lanvoro.android.R;

public class VideoFragment$$ViewBinder<T extends com.lanvoro.android.ui.main.video.VideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout lacks the id, so fragment_video must contain both
    // recyclerView and swipeRefreshLayout. castView then converts the found view to the field's
    // type.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
  }

  /**
   * Reached through ButterKnife.unbind in the fragment's onDestroyView. Only the two field
   * references are dropped.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
