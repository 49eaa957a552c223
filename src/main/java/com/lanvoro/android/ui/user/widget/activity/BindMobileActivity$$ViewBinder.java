/*
 * Wires the bind-mobile screen's views into the activity's fields and routes their events to its
 * methods, and unbind clears the same eight fields. Each view is looked up by id through the
 * Finder and cast to the field's type. The mobile field and the two buttons also get a listener
 * that forwards straight to the target. bind must run after the content view holding these ids is
 * set.
 */
package com.lanvoro.android.ui.user.widget.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvoro.android.R;

// Generated code from Butter Knife. Do not modify!
public class BindMobileActivity$$ViewBinder<T extends BindMobileActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so a
    // layout missing any of these views fails at bind time rather than later on a null field.
    view = finder.findRequiredView(source, R.id.view_head, "field 'viewHead'");
    target.viewHead = finder.castView(view, R.id.view_head, "field 'viewHead'");
    view = finder.findRequiredView(source, R.id.tv_old_mobile, "field 'oldMobileText'");
    target.oldMobileText = finder.castView(view, R.id.tv_old_mobile, "field 'oldMobileText'");
    view = finder.findRequiredView(source, R.id.et_register_mobile, "field 'editText', method 'beforeTextChanged', method 'onTextChanged', and method 'afterTextChanged'");
    target.editText = finder.castView(view, R.id.et_register_mobile, "field 'editText'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(
          Editable editable
      ) {
        target.afterTextChanged(editable);
      }
      @Override
      public void beforeTextChanged(
          CharSequence s, 
          int start, 
          int count, 
          int after
      ) {
        target.beforeTextChanged(s, start, count, after);
      }
      @Override
      public void onTextChanged(
          CharSequence s, 
          int start, 
          int before, 
          int count
      ) {
        target.onTextChanged(s, start, before, count);
      }
    });
    view = finder.findRequiredView(source, R.id.et_register_verify, "field 'verifyText'");
    target.verifyText = finder.castView(view, R.id.et_register_verify, "field 'verifyText'");
    view = finder.findRequiredView(source, R.id.btn_getverification_code, "field 'sendVerication' and method 'getVerificationCode'");
    target.sendVerication = finder.castView(view, R.id.btn_getverification_code, "field 'sendVerication'");
    // DebouncingOnClickListener drops a repeat click that arrives before the main thread has
    // handled the previous one, so a quick double tap sends one verification-code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.getVerificationCode(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_bindmobile, "field 'bindMobile' and method 'bindMobile'");
    target.bindMobile = finder.castView(view, R.id.btn_bindmobile, "field 'bindMobile'");
    // The same debouncing as the code button applies here, so a double tap starts one password
    // check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.bindMobile(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_password, "field 'editPassword'");
    target.editPassword = finder.castView(view, R.id.et_password, "field 'editPassword'");
    view = finder.findRequiredView(source, R.id.et_password_re, "field 'editPasswordre'");
    target.editPasswordre = finder.castView(view, R.id.et_password_re, "field 'editPasswordre'");
  }

  /**
   * Nulling each bound field lets the views be released once unbound; the listeners set in bind
   * stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.viewHead = null;
    target.oldMobileText = null;
    target.editText = null;
    target.verifyText = null;
    target.sendVerication = null;
    target.bindMobile = null;
    target.editPassword = null;
    target.editPasswordre = null;
  }
}
