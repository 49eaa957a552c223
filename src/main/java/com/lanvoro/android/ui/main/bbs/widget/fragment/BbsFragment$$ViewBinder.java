/*
 * Fills BbsFragment's banner, tab strip and pager fields from the fragment's view, and clears them
 * again. bind looks up each id as a required view, failing with the quoted field description if it
 * is absent, and casts it to the field's type; unbind sets the three fields back to null.
 */
package com.lanvoro.android.ui.main.bbs.widget.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.lanvoro.android.R;
import com.lanvoro.android.view.BannerView;

public class BbsFragment$$ViewBinder<T extends BbsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bv_banner, "field 'bannerView'");
    target.bannerView = finder.castView(view, R.id.bv_banner, "field 'bannerView'");
    view = finder.findRequiredView(source, R.id.mTabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.mTabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.mViewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.mViewPager, "field 'mViewPager'");
  }

  @Override
  public void unbind(T target) {
    target.bannerView = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
