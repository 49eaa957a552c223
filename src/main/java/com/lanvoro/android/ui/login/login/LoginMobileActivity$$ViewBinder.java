/*
 * Binds LoginMobileActivity's header and two text fields to its annotated fields, and routes three
 * buttons to its single onClick. Each view is looked up as required in the source, so a missing id
 * fails the bind, and each field view is cast to the declared type. The buttons get debouncing
 * listeners that forward the click to the target. unbind nulls the three fields but leaves the
 * listeners on the views.
 */
package com.lanvoro.android.ui.login.login;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvoro.android.R;
import com.lanvoro.android.base.HeaderView;

public class LoginMobileActivity$$ViewBinder<T extends LoginMobileActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_head, "field 'viewHead'");
    // castView checks the found view against HeaderView and fails, naming the field, if the type
    // differs.
    target.viewHead = finder.<HeaderView>castView(view, R.id.view_head, "field 'viewHead'");
    view = finder.findRequiredView(source, R.id.et_forget_mobile, "field 'mobileEdit'");
    target.mobileEdit = finder.<EditText>castView(view, R.id.et_forget_mobile, "field 'mobileEdit'");
    view = finder.findRequiredView(source, R.id.et_forget_password, "field 'passwordEdit'");
    target.passwordEdit = finder.<EditText>castView(view, R.id.et_forget_password, "field 'passwordEdit'");
    view = finder.findRequiredView(source, R.id.tv_login_forget, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login_register, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    // After this the activity must not read these fields, because they are null until the next
    // bind.
    target.viewHead = null;
    target.mobileEdit = null;
    target.passwordEdit = null;
  }
}
