/*
 * Looks up AlbumFoldActivity's list and header views by resource id in the bound source and
 * assigns them to its fields; unbind sets both fields back to null.
 */
package com.lanvoro.android.ui.album;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.lanvoro.android.R;
import com.lanvoro.android.base.HeaderView;

public class AlbumFoldActivity$$ViewBinder<T extends AlbumFoldActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only appears in the error raised when the view is absent or has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.view_head, "field 'viewHead'");
    target.viewHead = finder.castView(view, R.id.view_head, "field 'viewHead'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.viewHead = null;
  }
}
