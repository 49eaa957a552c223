/*
 * Connects ForgetPasswordActivity's annotated fields and handlers to its views: bind looks each
 * view up by id in source through the ButterKnife finder, casts it into the matching target field
 * and attaches listeners that forward events to the target, and unbind clears those fields. Text
 * changes on the mobile field reach the three text-change methods, and clicks on the verify, next
 * and finish buttons all reach target.onClick, which tells them apart by view id.
 */
package com.lanvoro.android.ui.login.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvoro.android.R;

public class ForgetPasswordActivity$$ViewBinder<T extends com.lanvoro.android.ui.login.login.ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView raises an error quoting the description string when an id is missing from
   * source, so a layout lacking any of these views cannot be bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener is attached to the view just found,
    // before the next lookup replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.view_head, "field 'viewHead'");
    target.viewHead = finder.castView(view, R.id.view_head, "field 'viewHead'");
    view = finder.findRequiredView(source, R.id.et_forget_mobile, "field 'mobileEtit', method 'beforeTextChanged', method 'onTextChanged', and method 'afterTextChanged'");
    target.mobileEtit = finder.castView(view, R.id.et_forget_mobile, "field 'mobileEtit'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        target.beforeTextChanged(s, start, count, after);
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged(s);
      }
    });
    view = finder.findRequiredView(source, R.id.et_forget_verify, "field 'verifyEdit'");
    target.verifyEdit = finder.castView(view, R.id.et_forget_verify, "field 'verifyEdit'");
    view = finder.findRequiredView(source, R.id.et_forget_password, "field 'passwordEdit'");
    target.passwordEdit = finder.castView(view, R.id.et_forget_password, "field 'passwordEdit'");
    view = finder.findRequiredView(source, R.id.et_forget_confirm_password, "field 'confirmEdit'");
    target.confirmEdit = finder.castView(view, R.id.et_forget_confirm_password, "field 'confirmEdit'");
    view = finder.findRequiredView(source, R.id.vf_forget_content, "field 'contentViewFlipper'");
    target.contentViewFlipper = finder.castView(view, R.id.vf_forget_content, "field 'contentViewFlipper'");
    view = finder.findRequiredView(source, R.id.btn_forget_verify, "field 'verifyButton' and method 'onClick'");
    target.verifyButton = finder.castView(view, R.id.btn_forget_verify, "field 'verifyButton'");
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap runs target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_forget_next, "field 'nextButton' and method 'onClick'");
    target.nextButton = finder.castView(view, R.id.btn_forget_next, "field 'nextButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The finish button has no field, so it is looked up only to attach the click listener and has
    // nothing to clear in unbind.
    view = finder.findRequiredView(source, R.id.btn_forget_finish, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Nulls every field bind assigned, dropping the target's view references; the listeners stay
   * attached to the views.
   */
  @Override public void unbind(T target) {
    target.viewHead = null;
    target.mobileEtit = null;
    target.verifyEdit = null;
    target.passwordEdit = null;
    target.confirmEdit = null;
    target.contentViewFlipper = null;
    target.verifyButton = null;
    target.nextButton = null;
  }
}
