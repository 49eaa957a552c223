/*
 * ButterKnife binder for AreaDialogFragment: bind looks up both number pickers and the two buttons
 * in the inflated view and wires each button to a fragment handler, and unbind drops the picker
 * references.
 */
package com.lanvoro.android.dialog;

import android.view.View;
import android.widget.NumberPicker;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvoro.android.R;

public class AreaDialogFragment$$ViewBinder<T extends AreaDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an error naming the field when the id is absent, so the layout
    // must contain both pickers.
    target.npProvince = (NumberPicker) finder.castView((View) finder.findRequiredView(source, R.id.npProvince, "field 'npProvince'"), R.id.npProvince, "field 'npProvince'");
    target.npCity = (NumberPicker) finder.castView((View) finder.findRequiredView(source, R.id.npCity, "field 'npCity'"), R.id.npCity, "field 'npCity'");
    View view;
    view = finder.findRequiredView(source, R.id.btnConfirm, "method 'onConfrim'");
    // Debounced, so a second tap arriving before the first is handled is ignored instead of
    // running onConfrim twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onConfrim();
      }
    });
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
    target.npProvince = null;
    target.npCity = null;
  }
}
