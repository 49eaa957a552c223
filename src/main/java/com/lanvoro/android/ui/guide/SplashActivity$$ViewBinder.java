/*
 * Fills SplashActivity's two image fields from imageView1 and imageView2 in the bound layout and
 * clears both on unbind. A missing view makes findRequiredView fail with the quoted field
 * description.
 */
package com.lanvoro.android.ui.guide;

import android.view.View;

import butterknife.ButterKnife;

import com.lanvoro.android.R;

public class SplashActivity$$ViewBinder<T extends com.lanvoro.android.ui.guide.SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView1, "field 'imageView1'");
    target.imageView1 = finder.castView(view, R.id.imageView1, "field 'imageView1'");
    view = finder.findRequiredView(source, R.id.imageView2, "field 'imageView2'");
    target.imageView2 = finder.castView(view, R.id.imageView2, "field 'imageView2'");
  }

  @Override
  public void unbind(T target) {
    target.imageView1 = null;
    target.imageView2 = null;
  }
}
