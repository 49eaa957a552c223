/*
 * Attaches a PhotoDialogFragment to its inflated layout: bind looks up btnCamera, btnTakePhoto and
 * btnCancel as required views and wires their debounced clicks to onCamare, onTakePhoto and
 * onCancel. No view is kept in a field, so unbind has nothing to clear.
 */
package com.lanvoro.android.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvoro.android.R;

public class PhotoDialogFragment$$ViewBinder<T extends PhotoDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // btnCamera goes to onCamare, whose body calls onPickAlbum.
    view = finder.findRequiredView(source, R.id.btnCamera, "method 'onCamare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCamare();
      }
    });
    view = finder.findRequiredView(source, R.id.btnTakePhoto, "method 'onTakePhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTakePhoto();
      }
    });
    view = finder.findRequiredView(source, R.id.btnCancel, "method 'onCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCancel();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
