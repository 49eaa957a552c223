/*
 * Connects the header ViewHolder of GirlHomePageActivity to an inflated header view. bind finds
 * each required view in source, casts it into one of nine holder fields, and gives tv_video_more
 * and tv_card_more debouncing listeners that call the holder's onClick. The activity calls
 * ButterKnife.bind(headerHolder, headerView) right after inflating the header, so source is that
 * header view, not the activity window. unbind clears the nine fields only.
 */
package com.lanvoro.android.ui.homepage.widget.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvoro.android.R;

public class GirlHomePageActivity$ViewHolder$$ViewBinder<T extends GirlHomePageActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws with the quoted field description if the header layout lacks the id, so a
    // renamed id fails at bind time rather than later as a null field.
    view = finder.findRequiredView(source, R.id.iv_headbg, "field 'headBacgroundImage'");
    target.headBacgroundImage = finder.castView(view, R.id.iv_headbg, "field 'headBacgroundImage'");
    view = finder.findRequiredView(source, R.id.iv_avater, "field 'avaterImage'");
    target.avaterImage = finder.castView(view, R.id.iv_avater, "field 'avaterImage'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'nameText'");
    target.nameText = finder.castView(view, R.id.tv_name, "field 'nameText'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'ageText'");
    target.ageText = finder.castView(view, R.id.tv_age, "field 'ageText'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'areaText'");
    target.areaText = finder.castView(view, R.id.tv_area, "field 'areaText'");
    view = finder.findRequiredView(source, R.id.tv_describe, "field 'describeText'");
    target.describeText = finder.castView(view, R.id.tv_describe, "field 'describeText'");
    view = finder.findRequiredView(source, R.id.tv_fans, "field 'fansText'");
    target.fansText = finder.castView(view, R.id.tv_fans, "field 'fansText'");
    // The two RecyclerViews are bound empty here; the activity gives them layout managers and
    // adapters only when showGirlVideos or showCards receives a non-empty list.
    view = finder.findRequiredView(source, R.id.rv_video, "field 'videoRecyclerView'");
    target.videoRecyclerView = finder.castView(view, R.id.rv_video, "field 'videoRecyclerView'");
    view = finder.findRequiredView(source, R.id.rv_card, "field 'cardRecyclerView'");
    target.cardRecyclerView = finder.castView(view, R.id.rv_card, "field 'cardRecyclerView'");
    // The two "more" links have no fields, so only listeners are attached and unbind leaves them
    // untouched.
    view = finder.findRequiredView(source, R.id.tv_video_more, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_card_more, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls the nine fields; the listeners set in bind stay attached to the header views.
   */
  @Override public void unbind(T target) {
    target.headBacgroundImage = null;
    target.avaterImage = null;
    target.nameText = null;
    target.ageText = null;
    target.areaText = null;
    target.describeText = null;
    target.fansText = null;
    target.videoRecyclerView = null;
    target.cardRecyclerView = null;
  }
}
