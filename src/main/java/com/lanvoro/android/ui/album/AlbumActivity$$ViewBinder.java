/*
 * Wires AlbumActivity to its layout. bind looks up the recycler view, header and bottom bar by ID
 * and assigns them to the activity's fields. It then routes clicks on the preview text and confirm
 * button through a debouncing listener, which drops rapid repeat taps, into the activity's
 * onClick. findRequiredView fails when an ID is absent, so the layout must contain all five views.
 */
package com.lanvoro.android.ui.album;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvoro.android.R;

public class AlbumActivity$$ViewBinder<T extends AlbumActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
    target.viewHead = finder.castView((View) finder.findRequiredView(source, R.id.view_head, "field 'viewHead'"), R.id.view_head, "field 'viewHead'");
    target.bottomLayout = finder.castView((View) finder.findRequiredView(source, R.id.rl_bottom, "field 'bottomLayout'"), R.id.rl_bottom, "field 'bottomLayout'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_preview, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears only the three fields; the two click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.viewHead = null;
    target.bottomLayout = null;
  }
}
