/*
 * Connects TucaoFragment's tucaoLayout field to the fl_tucao view when bound and sets it back to
 * null on unbind.
 */
package com.lanvoro.android.ui.detail.widget.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.lanvoro.android.R;

public class TucaoFragment$$ViewBinder<T extends com.lanvoro.android.ui.detail.widget.fragment.TucaoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_tucao, "field 'tucaoLayout'");
    target.tucaoLayout = finder.castView(view, R.id.fl_tucao, "field 'tucaoLayout'");
  }

  @Override
  public void unbind(T target) {
    target.tucaoLayout = null;
  }
}
