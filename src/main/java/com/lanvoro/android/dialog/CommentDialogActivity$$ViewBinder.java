/*
 * ButterKnife binder for CommentDialogActivity: bind finds the text field and routes debounced
 * taps on btn_release to onClick, and unbind clears the field.
 */
package com.lanvoro.android.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvoro.android.R;

public class CommentDialogActivity$$ViewBinder<T extends CommentDialogActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Required lookup, so a layout without et_name fails at bind time.
    target.nameEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_name, "field 'nameEdit'"), R.id.et_name, "field 'nameEdit'");
    View view;
    // Only the release button is bound here; closing by tapping above the sheet is handled in the
    // activity's touch handler.
    view = finder.findRequiredView(source, R.id.btn_release, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.nameEdit = null;
  }
}
