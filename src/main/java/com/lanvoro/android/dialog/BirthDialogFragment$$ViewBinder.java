/*
 * ButterKnife binder for BirthDialogFragment: bind looks up the date picker and attaches debounced
 * listeners calling onConfrim and onCancel, and unbind clears the picker reference.
 */
package com.lanvoro.android.dialog;

import android.view.View;
import android.widget.DatePicker;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvoro.android.R;

public class BirthDialogFragment$$ViewBinder<T extends BirthDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A required lookup, so inflating a layout without dpBirth fails here rather than later.
    target.dpBirth = (DatePicker) finder.castView((View) finder.findRequiredView(source, R.id.dpBirth, "field 'dpBirth'"), R.id.dpBirth, "field 'dpBirth'");
    View view;
    view = finder.findRequiredView(source, R.id.btnConfirm, "method 'onConfrim'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onConfrim();
      }
    });
    // The view variable is reused; the confirm listener is already attached before this lookup
    // overwrites it.
    view = finder.findRequiredView(source, R.id.btnCancel, "method 'onCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCancel();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.dpBirth = null;
  }
}
