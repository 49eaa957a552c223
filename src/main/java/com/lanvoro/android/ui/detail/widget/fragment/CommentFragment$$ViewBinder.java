/*
 * Connects CommentFragment's mRecyclerView field to the recyclerView view on bind and clears it on
 * unbind, for ButterKnife.bind and ButterKnife.unbind in that fragment.
 */
package com.lanvoro.android.ui.detail.widget.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lanvoro.android.R;

public class CommentFragment$$ViewBinder<T extends com.lanvoro.android.ui.detail.widget.fragment.CommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is the description ButterKnife reports if the view is missing.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
