/*
 * Binds VersionFragentDialog to its layout. bind stores the version and description TextViews in
 * the fragment's fields and routes clicks on both the cancel and confirm views to the single
 * onClick(View), which tells them apart by view id. unbind nulls the two TextView fields so the
 * fragment drops its view references once its view is destroyed.
 */
package com.lanvoro.android.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvoro.android.R;

public class VersionFragentDialog$$ViewBinder<T extends VersionFragentDialog> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_version, "field 'versionText'");
    // castView converts the found view to TextView and reports the field name if the view is of
    // another type.
    target.versionText = (TextView) finder.castView(view, R.id.tv_version, "field 'versionText'");
    view = (View) finder.findRequiredView(source, R.id.tv_describe, "field 'desText'");
    target.desText = (TextView) finder.castView(view, R.id.tv_describe, "field 'desText'");
    view = (View) finder.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvConfirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.versionText = null;
    target.desText = null;
  }
}
