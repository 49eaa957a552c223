/*
 * Connects MineActivity's annotated fields and its click handler to the inflated layout. bind
 * looks up each view by id, casts it to the field's type, assigns it, and attaches a debounced
 * listener that forwards each tap to target.onClick(View), which tells the views apart by id.
 * Eight views get only a listener and no field, and three get both. unbind clears the thirteen
 * view fields, and because the fields are assigned directly they must stay non-private in this
 * package.
 */
package com.lanvoro.android.ui.user.widget.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvoro.android.R;

public class MineActivity$$ViewBinder<T extends MineActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is absent from source, and the quoted description names
   * the field or method in that error. castView fails the same way when the found view is not of
   * the field's type. So a layout change that drops or retypes one of these ids breaks bind at
   * once rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_header_background, "field 'headerBackgroudImage'");
    target.headerBackgroudImage = finder.castView(view, R.id.iv_header_background, "field 'headerBackgroudImage'");
    view = finder.findRequiredView(source, R.id.ll_header, "field 'headerLayout'");
    target.headerLayout = finder.castView(view, R.id.ll_header, "field 'headerLayout'");
    view = finder.findRequiredView(source, R.id.ll_back, "field 'backLayout' and method 'onClick'");
    target.backLayout = finder.castView(view, R.id.ll_back, "field 'backLayout'");
    // DebouncingOnClickListener ignores a click that arrives while the previous one is still being
    // dispatched, so a fast double tap on back cannot run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_auth, "field 'authLayout'");
    target.authLayout = finder.castView(view, R.id.ll_auth, "field 'authLayout'");
    // The avatar is bound both as a field, for image loading in showUserInfo, and as a click
    // source that opens profile editing.
    view = finder.findRequiredView(source, R.id.iv_avater, "field 'imageView' and method 'onClick'");
    target.imageView = finder.castView(view, R.id.iv_avater, "field 'imageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'nameText'");
    target.nameText = finder.castView(view, R.id.tv_name, "field 'nameText'");
    view = finder.findRequiredView(source, R.id.tv_integral_number, "field 'integralNumberText'");
    target.integralNumberText = finder.castView(view, R.id.tv_integral_number, "field 'integralNumberText'");
    view = finder.findRequiredView(source, R.id.tv_focus_number, "field 'focusNumberText'");
    target.focusNumberText = finder.castView(view, R.id.tv_focus_number, "field 'focusNumberText'");
    view = finder.findRequiredView(source, R.id.tv_fans_number, "field 'fansNumberText'");
    target.fansNumberText = finder.castView(view, R.id.tv_fans_number, "field 'fansNumberText'");
    view = finder.findRequiredView(source, R.id.tv_introduce, "field 'introduceText'");
    target.introduceText = finder.castView(view, R.id.tv_introduce, "field 'introduceText'");
    view = finder.findRequiredView(source, R.id.ll_girl_layout, "field 'girlLayout'");
    target.girlLayout = finder.castView(view, R.id.ll_girl_layout, "field 'girlLayout'");
    view = finder.findRequiredView(source, R.id.iv_redpoint, "field 'redpoint'");
    target.redpoint = finder.castView(view, R.id.iv_redpoint, "field 'redpoint'");
    view = finder.findRequiredView(source, R.id.tv_meiziauth, "field 'tv_meiziauth' and method 'onClick'");
    target.tv_meiziauth = finder.castView(view, R.id.tv_meiziauth, "field 'tv_meiziauth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views have no field, so only the listener is attached and view is reused
    // for each lookup. Each id must still exist in the layout, because findRequiredView is used.
    view = finder.findRequiredView(source, R.id.btn_mine_card, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_mine_fans, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_mine_video, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_focus, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_dynamic, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine_favorite, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_integral_manage, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_setting, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields assigned in bind are cleared. The listeners stay on the views and still hold
   * target through their captured reference.
   */
  @Override public void unbind(T target) {
    target.headerBackgroudImage = null;
    target.headerLayout = null;
    target.backLayout = null;
    target.authLayout = null;
    target.imageView = null;
    target.nameText = null;
    target.integralNumberText = null;
    target.focusNumberText = null;
    target.fansNumberText = null;
    target.introduceText = null;
    target.girlLayout = null;
    target.redpoint = null;
    target.tv_meiziauth = null;
  }
}
