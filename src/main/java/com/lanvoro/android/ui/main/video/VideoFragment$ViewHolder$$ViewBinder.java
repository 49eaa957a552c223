/*
 * Binds VideoFragment's header holder to the header layout. It fills three fields for the message
 * area, and routes clicks on ll_msg, ll_dysj and ll_jcjj to the holder's single onClick, which
 * switches on the view id.
 */
package com.lanvoro.android.ui.main.video;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvoro.android.R;

public class VideoFragment$ViewHolder$$ViewBinder<T extends com.lanvoro.android.ui.main.video.VideoFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_msg, "field 'msgView' and method 'onClick'");
    target.msgView = finder.castView(view, R.id.ll_msg, "field 'msgView'");
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession before it passes
    // the view on to the holder's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.view_none, "field 'noneView'");
    target.noneView = view;
    view = finder.findRequiredView(source, R.id.view_network, "field 'networkView'");
    target.networkView = view;
    // ll_dysj and ll_jcjj have no field, only a listener, so unbind below has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.ll_dysj, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_jcjj, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls only the three fields; the click listeners stay attached to the header views.
   */
  @Override public void unbind(T target) {
    target.msgView = null;
    target.noneView = null;
    target.networkView = null;
  }
}
