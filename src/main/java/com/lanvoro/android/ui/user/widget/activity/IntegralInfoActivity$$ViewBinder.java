/*
 * Binds the points-detail screen's header, ten task rows, points text and one layout section to
 * the activity's fields by id, and unbind clears the same thirteen fields. Each view is found by
 * id and cast to the field's declared type.
 */
package com.lanvoro.android.ui.user.widget.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lanvoro.android.R;

// Generated code from Butter Knife. Do not modify!
public class IntegralInfoActivity$$ViewBinder<T extends IntegralInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: a missing id throws with the quoted field name, and castView fails
   * if the view is not of the field's type, so the layout must contain all thirteen.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_head, "field 'viewHead'");
    target.viewHead = finder.castView(view, R.id.view_head, "field 'viewHead'");
    // In showIntegralInfo, the first five task rows bound here are set from flag fields and the
    // last five from date fields.
    view = finder.findRequiredView(source, R.id.tav_videocheck, "field 'videocheck'");
    target.videocheck = finder.castView(view, R.id.tav_videocheck, "field 'videocheck'");
    view = finder.findRequiredView(source, R.id.tav_first_ggk, "field 'first_ggk'");
    target.first_ggk = finder.castView(view, R.id.tav_first_ggk, "field 'first_ggk'");
    view = finder.findRequiredView(source, R.id.tav_info_finsh, "field 'info_finsh'");
    target.info_finsh = finder.castView(view, R.id.tav_info_finsh, "field 'info_finsh'");
    view = finder.findRequiredView(source, R.id.tav_bind_mobile, "field 'bindmobile'");
    target.bindmobile = finder.castView(view, R.id.tav_bind_mobile, "field 'bindmobile'");
    view = finder.findRequiredView(source, R.id.tav_first_gk, "field 'first_gk'");
    target.first_gk = finder.castView(view, R.id.tav_first_gk, "field 'first_gk'");
    view = finder.findRequiredView(source, R.id.tav_day_news, "field 'day_news'");
    target.day_news = finder.castView(view, R.id.tav_day_news, "field 'day_news'");
    view = finder.findRequiredView(source, R.id.tav_day_video, "field 'day_video'");
    target.day_video = finder.castView(view, R.id.tav_day_video, "field 'day_video'");
    view = finder.findRequiredView(source, R.id.tav_day_share, "field 'day_share'");
    target.day_share = finder.castView(view, R.id.tav_day_share, "field 'day_share'");
    view = finder.findRequiredView(source, R.id.tav_day_dynamic, "field 'day_dynamic'");
    target.day_dynamic = finder.castView(view, R.id.tav_day_dynamic, "field 'day_dynamic'");
    view = finder.findRequiredView(source, R.id.tav_day_like, "field 'day_like'");
    target.day_like = finder.castView(view, R.id.tav_day_like, "field 'day_like'");
    view = finder.findRequiredView(source, R.id.tv_point, "field 'tv_point'");
    target.tv_point = finder.castView(view, R.id.tv_point, "field 'tv_point'");
    view = finder.findRequiredView(source, R.id.ll_meizi, "field 'll_meizi'");
    target.ll_meizi = finder.castView(view, R.id.ll_meizi, "field 'll_meizi'");
  }

  /**
   * Nulling the fields lets the views be released after unbind; the target must not use them
   * afterwards.
   */
  @Override public void unbind(T target) {
    target.viewHead = null;
    target.videocheck = null;
    target.first_ggk = null;
    target.info_finsh = null;
    target.bindmobile = null;
    target.first_gk = null;
    target.day_news = null;
    target.day_video = null;
    target.day_share = null;
    target.day_dynamic = null;
    target.day_like = null;
    target.tv_point = null;
    target.ll_meizi = null;
  }
}
