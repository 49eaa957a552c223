/*
 * Connects a GirlPopupWindow to its inflated layout: bind finds the two required filter labels,
 * tv_all and tv_hot, and sends their debounced clicks to the popup's onClick. unbind has nothing
 * to clear because no view is kept in a field.
 */
package com.lanvoro.android.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvoro.android.R;

public class GirlPopupWindow$$ViewBinder<T extends GirlPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_all, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_hot, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
