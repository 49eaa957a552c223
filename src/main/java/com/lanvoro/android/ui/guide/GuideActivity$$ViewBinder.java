/*
 * Looks up GuideActivity's pager, dot container and finish button by id and stores them in its
 * fields. It also routes button clicks to onClick, and unbind clears the three fields.
 */
package com.lanvoro.android.ui.guide;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvoro.android.R;

public class GuideActivity$$ViewBinder<T extends com.lanvoro.android.ui.guide.GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.s_viewPage, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.s_viewPage, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.ll_point, "field 'mLinearLayout'");
    target.mLinearLayout = finder.castView(view, R.id.ll_point, "field 'mLinearLayout'");
    view = finder.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onClick'");
    target.btnFinish = finder.castView(view, R.id.btn_finish, "field 'btnFinish'");
    // DebouncingOnClickListener drops a click that comes right after another, so a fast double tap
    // calls onClick once and does not start MainActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.viewPager = null;
    target.mLinearLayout = null;
    target.btnFinish = null;
  }
}
