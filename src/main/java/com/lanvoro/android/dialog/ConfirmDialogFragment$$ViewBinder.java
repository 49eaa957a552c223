/*
 * ButterKnife binder for ConfirmDialogFragment: bind finds the title text and sends debounced taps
 * on tvCancel and tvConfirm to onCancel and onConfirm, and unbind clears the title reference.
 */
package com.lanvoro.android.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvoro.android.R;

public class ConfirmDialogFragment$$ViewBinder<T extends ConfirmDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Required lookup; binding fails if the inflated layout has no tvTitle.
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    View view;
    view = finder.findRequiredView(source, R.id.tvCancel, "method 'onCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCancel();
      }
    });
    // Reuses the view variable; the cancel button's listener is already attached before this
    // lookup overwrites it.
    view = finder.findRequiredView(source, R.id.tvConfirm, "method 'onConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onConfirm();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
  }
}
