/*
 * Binds the card detail dialog's layout views into the fragment's fields, routes taps on the close
 * view to the fragment's close method, and clears the fields again on unbind. Each view is fetched
 * with findRequiredView, so a layout without one of these ids fails during binding; the quoted
 * field text is what ButterKnife puts in that error message.
 */
package com.lanvoro.android.ui.homepage.widget.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvoro.android.R;
import com.lanvoro.android.view.GuaguaView;

public class CardDetailFragment$$ViewBinder<T extends CardDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_answer, "field 'guaguaView'");
    target.guaguaView = finder.castView(view, R.id.tv_answer, "field 'guaguaView'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_info, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_integral, "field 'needpoint'");
    target.needpoint = finder.castView(view, R.id.tv_integral, "field 'needpoint'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'hadsee'");
    target.hadsee = finder.castView(view, R.id.tv_total, "field 'hadsee'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'close'");
    target.iv_delete = finder.castView(view, R.id.iv_delete, "field 'iv_delete'");
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a quick double tap calls
    // close once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.close(view);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listener stays attached to the close view.
   */
  @Override public void unbind(T target) {
    target.guaguaView = null;
    target.tv_title = null;
    target.tv_time = null;
    target.needpoint = null;
    target.hadsee = null;
    target.iv_delete = null;
  }
}
