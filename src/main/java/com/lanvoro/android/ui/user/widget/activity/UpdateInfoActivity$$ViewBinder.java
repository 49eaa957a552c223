/*
 * Connects UpdateInfoActivity's annotated fields and click handler to the views of a given source.
 * bind looks up each id, casts the view and stores it in the target field. It then gives four row
 * views listeners that all forward to the single target.onClick, which tells the rows apart by
 * view id. unbind clears the stored view fields.
 */
package com.lanvoro.android.ui.user.widget.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvoro.android.R;

public class UpdateInfoActivity$$ViewBinder<T extends UpdateInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field text if the id is absent, so every
    // id here must exist in the layout the activity inflates.
    view = finder.findRequiredView(source, R.id.view_head, "field 'viewHead'");
    target.viewHead = finder.castView(view, R.id.view_head, "field 'viewHead'");
    view = finder.findRequiredView(source, R.id.iv_avater, "field 'avaterImageView'");
    target.avaterImageView = finder.castView(view, R.id.iv_avater, "field 'avaterImageView'");
    view = finder.findRequiredView(source, R.id.tv_birth, "field 'birthTextView'");
    target.birthTextView = finder.castView(view, R.id.tv_birth, "field 'birthTextView'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'areaTextView'");
    target.areaTextView = finder.castView(view, R.id.tv_area, "field 'areaTextView'");
    view = finder.findRequiredView(source, R.id.tv_des, "field 'desTextView'");
    target.desTextView = finder.castView(view, R.id.tv_des, "field 'desTextView'");
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap on a row opens one dialog, not two.
    view = finder.findRequiredView(source, R.id.ll_avater, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_birth, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_area, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_des, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.viewHead = null;
    target.avaterImageView = null;
    target.birthTextView = null;
    target.areaTextView = null;
    target.desTextView = null;
  }
}
