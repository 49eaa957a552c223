/*
 * Looks up the header and the description input by id, casts them into the activity's fields, and
 * unbind nulls both. A missing or wrongly typed view fails at bind time with the quoted field
 * name.
 */
package com.lanvoro.android.ui.user.widget.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lanvoro.android.R;

// Generated code from Butter Knife. Do not modify!
public class DesActivity$$ViewBinder<T extends DesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_head, "field 'viewHead'");
    target.viewHead = finder.castView(view, R.id.view_head, "field 'viewHead'");
    view = finder.findRequiredView(source, R.id.et_des, "field 'desEditText'");
    target.desEditText = finder.castView(view, R.id.et_des, "field 'desEditText'");
  }

  @Override public void unbind(T target) {
    target.viewHead = null;
    target.desEditText = null;
  }
}
