/*
 * Connects the header ViewHolder inside HomeFragment to its layout. bind finds the banner and the
 * two horizontal lists by ID and casts them. It routes clicks on tv_star_more and tv_girl_more to
 * ViewHolder.onClick, which tells the two views apart by ID. unbind clears only the three fields;
 * the click listeners stay on the views.
 */
package com.lanvoro.android.ui.main.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvoro.android.R;

public class HomeFragment$ViewHolder$$ViewBinder<T extends com.lanvoro.android.ui.main.home.HomeFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bv_banner, "field 'bannerView'");
    target.bannerView = finder.castView(view, R.id.bv_banner, "field 'bannerView'");
    view = finder.findRequiredView(source, R.id.rv_star, "field 'starRecyclerlView'");
    target.starRecyclerlView = finder.castView(view, R.id.rv_star, "field 'starRecyclerlView'");
    view = finder.findRequiredView(source, R.id.rv_girl, "field 'girlRecyclerView'");
    target.girlRecyclerView = finder.castView(view, R.id.rv_girl, "field 'girlRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_star_more, "method 'onClick'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not open two
    // list screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_girl_more, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.bannerView = null;
    target.starRecyclerlView = null;
    target.girlRecyclerView = null;
  }
}
