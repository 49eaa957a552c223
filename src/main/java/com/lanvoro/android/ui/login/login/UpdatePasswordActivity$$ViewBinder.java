/*
 * Connects the change-password screen's header, two password fields and update button to
 * UpdatePasswordActivity. It forwards debounced clicks on the button to updatePassword, and unbind
 * clears all four fields.
 */
package com.lanvoro.android.ui.login.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvoro.android.R;

public class UpdatePasswordActivity$$ViewBinder<T extends UpdatePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_head, "field 'viewHead'");
    target.viewHead = finder.castView(view, R.id.view_head, "field 'viewHead'");
    view = finder.findRequiredView(source, R.id.et_current_password, "field 'current_password'");
    target.current_password = finder.castView(view, R.id.et_current_password, "field 'current_password'");
    view = finder.findRequiredView(source, R.id.et_new_password, "field 'new_password'");
    target.new_password = finder.castView(view, R.id.et_new_password, "field 'new_password'");
    // The button is both stored and given a listener; rapid repeat clicks are filtered before
    // updatePassword runs.
    view = finder.findRequiredView(source, R.id.btn_update_password, "field 'button' and method 'updatePassword'");
    target.button = finder.castView(view, R.id.btn_update_password, "field 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.updatePassword(p0);
      }
    });
  }

  /**
   * Listeners stay attached; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.viewHead = null;
    target.current_password = null;
    target.new_password = null;
    target.button = null;
  }
}
