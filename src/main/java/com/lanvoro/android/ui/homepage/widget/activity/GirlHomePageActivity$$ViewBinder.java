/*
 * Connects GirlHomePageActivity's fields to views in its layout. bind looks up each required view
 * by id and casts it into the matching field. The tv_focus and iv_back views get debouncing click
 * listeners that forward to target.onClick. unbind later nulls the same six fields but removes no
 * listeners.
 */
package com.lanvoro.android.ui.homepage.widget.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvoro.android.R;

public class GirlHomePageActivity$$ViewBinder<T extends GirlHomePageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description when the id is missing, so every listed
    // view must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_nav, "field 'navLayout'");
    target.navLayout = finder.castView(view, R.id.ll_nav, "field 'navLayout'");
    view = finder.findRequiredView(source, R.id.ll_header, "field 'headLayout'");
    target.headLayout = finder.castView(view, R.id.ll_header, "field 'headLayout'");
    view = finder.findRequiredView(source, R.id.tv_girl_name, "field 'nameText'");
    target.nameText = finder.castView(view, R.id.tv_girl_name, "field 'nameText'");
    view = finder.findRequiredView(source, R.id.tv_focus, "field 'focusText' and method 'onClick'");
    target.focusText = finder.castView(view, R.id.tv_focus, "field 'focusText'");
    // DebouncingOnClickListener suppresses rapid repeat taps, so a burst of clicks reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // iv_back has no field, only a listener, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.navLayout = null;
    target.headLayout = null;
    target.nameText = null;
    target.focusText = null;
  }
}
