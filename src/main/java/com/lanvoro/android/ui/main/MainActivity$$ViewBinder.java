/*
 * Connects MainActivity's layout to its fields and click handler. bind looks up eleven views by id
 * in the source and casts each into the matching field of the target. It then attaches a debounced
 * listener to each of five tab containers, which forwards the click to target.onClick, and reads
 * two tab colors from resources. unbind clears the eleven view fields again and leaves the color
 * ints and the click listeners as they are. bind needs the layout in place first, since every
 * lookup is required.
 */
package com.lanvoro.android.ui.main;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvoro.android.R;

/**
 * Typed on any MainActivity subtype, so the same binder fills the fields and calls the onClick
 * declared in MainActivity for a subclass too.
 */
public class MainActivity$$ViewBinder<T extends com.lanvoro.android.ui.main.MainActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, and the quoted text names the
    // field in that error. castView then converts to the field's declared type, so an id that
    // points at a different widget type also fails here.
    view = finder.findRequiredView(source, R.id.view_head, "field 'viewHead'");
    target.viewHead = finder.castView(view, R.id.view_head, "field 'viewHead'");
    view = finder.findRequiredView(source, R.id.iv_main_home, "field 'homeImage'");
    target.homeImage = finder.castView(view, R.id.iv_main_home, "field 'homeImage'");
    view = finder.findRequiredView(source, R.id.tv_main_home, "field 'homeText'");
    target.homeText = finder.castView(view, R.id.tv_main_home, "field 'homeText'");
    view = finder.findRequiredView(source, R.id.iv_main_focus, "field 'foucusImage'");
    target.foucusImage = finder.castView(view, R.id.iv_main_focus, "field 'foucusImage'");
    view = finder.findRequiredView(source, R.id.tv_main_focus, "field 'focusText'");
    target.focusText = finder.castView(view, R.id.tv_main_focus, "field 'focusText'");
    view = finder.findRequiredView(source, R.id.iv_main_girl, "field 'girlImage'");
    target.girlImage = finder.castView(view, R.id.iv_main_girl, "field 'girlImage'");
    view = finder.findRequiredView(source, R.id.tv_main_girl, "field 'girlText'");
    target.girlText = finder.castView(view, R.id.tv_main_girl, "field 'girlText'");
    view = finder.findRequiredView(source, R.id.iv_main_bbs, "field 'bbsImage'");
    target.bbsImage = finder.castView(view, R.id.iv_main_bbs, "field 'bbsImage'");
    view = finder.findRequiredView(source, R.id.tv_main_bbs, "field 'bbsText'");
    target.bbsText = finder.castView(view, R.id.tv_main_bbs, "field 'bbsText'");
    view = finder.findRequiredView(source, R.id.iv_main_video, "field 'videoImage'");
    target.videoImage = finder.castView(view, R.id.iv_main_video, "field 'videoImage'");
    view = finder.findRequiredView(source, R.id.tv_main_video, "field 'videoText'");
    target.videoText = finder.castView(view, R.id.tv_main_video, "field 'videoText'");
    // All five containers share one onClick on the target, which tells them apart by view id.
    // DebouncingOnClickListener drops a click that follows another too closely, so a fast double
    // tap does not switch tabs twice.
    view = finder.findRequiredView(source, R.id.ll_main_home, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_main_focus, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_main_girl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_main_bbs, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_main_video, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Colors are resolved once from the source's context, so the target holds plain ints that
    // showTab and resetTabs apply to the labels.
    Resources res = finder.getContext(source).getResources();
    target.uncheckedColor = res.getColor(R.color.color_tab_unchecked);
    target.checkedColor = res.getColor(R.color.color_tab_checked);
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are nulled; checkedColor and uncheckedColor keep their values.
    target.viewHead = null;
    target.homeImage = null;
    target.homeText = null;
    target.foucusImage = null;
    target.focusText = null;
    target.girlImage = null;
    target.girlText = null;
    target.bbsImage = null;
    target.bbsText = null;
    target.videoImage = null;
    target.videoText = null;
  }
}
