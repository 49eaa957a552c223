/*
 * Wires the PostsFragment layout into its fields. bind looks up four required views in the source
 * by id and stores them on the target. unbind clears the same four fields. PostsFragment tests the
 * cleared swipe layout field to drop results that arrive after its view is gone.
 */
package com.lanvoro.android.ui.main.bbs.widget.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lanvoro.android.R;

public class PostsFragment$$ViewBinder<T extends PostsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    // The empty and network placeholders are stored as plain View, so they need no cast.
    view = finder.findRequiredView(source, R.id.view_none, "field 'noneView'");
    target.noneView = view;
    view = finder.findRequiredView(source, R.id.view_network, "field 'networkView'");
    target.networkView = view;
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.noneView = null;
    target.networkView = null;
  }
}
