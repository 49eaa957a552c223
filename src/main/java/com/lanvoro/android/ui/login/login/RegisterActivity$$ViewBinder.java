/*
 * Connects the register screen's views to RegisterActivity. bind looks up each view in source
 * through the finder and stores it in the matching package-visible field. It then attaches
 * listeners that forward text, checked-state and click events to the activity's handler methods.
 * All five click targets route into the one onClick, which tells them apart by view id. unbind
 * clears the view fields afterwards; the three step buttons have listeners but no fields.
 */
package com.lanvoro.android.ui.login.login;

import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvoro.android.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings name the field and methods tied to each id, so a layout missing any of
   * these ids fails here with that description instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_head, "field 'viewHead'");
    target.viewHead = finder.castView(view, R.id.view_head, "field 'viewHead'");
    // One anonymous TextWatcher on the mobile field forwards all three text callbacks to the
    // activity, so beforeTextChanged and onTextChanged must exist on the target even though only
    // afterTextChanged acts.
    view = finder.findRequiredView(source, R.id.et_register_mobile, "field 'mobileEdit', method 'beforeTextChanged', method 'onTextChanged', and method 'afterTextChanged'");
    target.mobileEdit = finder.castView(view, R.id.et_register_mobile, "field 'mobileEdit'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void afterTextChanged(android.text.Editable p0) {
        target.afterTextChanged(p0);
      }
      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.beforeTextChanged(p0, p1, p2, p3);
      }
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }
    });
    view = finder.findRequiredView(source, R.id.et_register_verify, "field 'verifyEdit'");
    target.verifyEdit = finder.castView(view, R.id.et_register_verify, "field 'verifyEdit'");
    view = finder.findRequiredView(source, R.id.et_register_password, "field 'passwordEdit'");
    target.passwordEdit = finder.castView(view, R.id.et_register_password, "field 'passwordEdit'");
    view = finder.findRequiredView(source, R.id.et_register_confirm_password, "field 'confirmEdit'");
    target.confirmEdit = finder.castView(view, R.id.et_register_confirm_password, "field 'confirmEdit'");
    view = finder.findRequiredView(source, R.id.iv_register_avater, "field 'avaterImageView' and method 'onClick'");
    target.avaterImageView = finder.castView(view, R.id.iv_register_avater, "field 'avaterImageView'");
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs, so a double tap
    // on the avatar opens the photo dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_register_nickname, "field 'nicknameEdit'");
    target.nicknameEdit = finder.castView(view, R.id.et_register_nickname, "field 'nicknameEdit'");
    view = finder.findRequiredView(source, R.id.et_register_describe, "field 'describeEdit'");
    target.describeEdit = finder.castView(view, R.id.et_register_describe, "field 'describeEdit'");
    view = finder.findRequiredView(source, R.id.vf_forget_content, "field 'contentFlipper'");
    target.contentFlipper = finder.castView(view, R.id.vf_forget_content, "field 'contentFlipper'");
    view = finder.findRequiredView(source, R.id.ckb_register_boy, "field 'boyCheckBox' and method 'onBoyChanged'");
    target.boyCheckBox = finder.castView(view, R.id.ckb_register_boy, "field 'boyCheckBox'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        // Only the new checked state reaches the activity; the CompoundButton argument is dropped,
        // so onBoyChanged and onGirlChanged cannot tell which view fired except by which method
        // was called.
        @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onBoyChanged(p1);
        }
      });
    view = finder.findRequiredView(source, R.id.ckb_register_girl, "field 'girlCheckBox' and method 'onGirlChanged'");
    target.girlCheckBox = finder.castView(view, R.id.ckb_register_girl, "field 'girlCheckBox'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onGirlChanged(p1);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_register_verify, "field 'verifyButton' and method 'onClick'");
    target.verifyButton = finder.castView(view, R.id.btn_register_verify, "field 'verifyButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three step buttons are looked up just to attach click handlers and are not stored on the
    // target.
    view = finder.findRequiredView(source, R.id.btn_register_next, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_register_second_next, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_register_finish, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the twelve stored fields are nulled; the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.viewHead = null;
    target.mobileEdit = null;
    target.verifyEdit = null;
    target.passwordEdit = null;
    target.confirmEdit = null;
    target.avaterImageView = null;
    target.nicknameEdit = null;
    target.describeEdit = null;
    target.contentFlipper = null;
    target.boyCheckBox = null;
    target.girlCheckBox = null;
    target.verifyButton = null;
  }
}
