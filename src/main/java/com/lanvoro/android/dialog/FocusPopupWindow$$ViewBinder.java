/*
 * ButterKnife binder for FocusPopupWindow: bind sends debounced taps on tv_all, tv_star and
 * tv_girl to the single onClick(View), which switches on the view id.
 */
package com.lanvoro.android.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvoro.android.R;

public class FocusPopupWindow$$ViewBinder<T extends FocusPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Required lookups, so popup_focus must contain all three ids or binding fails in the
    // constructor.
    view = finder.findRequiredView(source, R.id.tv_all, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_star, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_girl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Empty because no view fields are bound, only listeners.
   */
  @Override
  public void unbind(T target) {
  }
}
