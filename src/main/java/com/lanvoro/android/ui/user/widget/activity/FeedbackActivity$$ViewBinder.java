/*
 * Binds the header and the feedback input to the activity's fields by id and clears both in
 * unbind. A missing or wrongly typed view fails at bind time with the quoted field name.
 */
package com.lanvoro.android.ui.user.widget.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lanvoro.android.R;

// Generated code from Butter Knife. Do not modify!
public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_head, "field 'viewHead'");
    target.viewHead = finder.castView(view, R.id.view_head, "field 'viewHead'");
    view = finder.findRequiredView(source, R.id.et_feedback_content, "field 'contentEdit'");
    target.contentEdit = finder.castView(view, R.id.et_feedback_content, "field 'contentEdit'");
  }

  @Override public void unbind(T target) {
    target.viewHead = null;
    target.contentEdit = null;
  }
}
