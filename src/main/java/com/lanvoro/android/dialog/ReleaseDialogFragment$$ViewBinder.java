/*
 * Connects the three clickable views of the release layout to ReleaseDialogFragment. bind finds
 * each view by id in the source, and findRequiredView expects every id to be present. It then sets
 * a debouncing listener on each view that calls onVideo, onImageText or onCancel. unbind is empty
 * because no view references are kept on the target.
 */
package com.lanvoro.android.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvoro.android.R;

public class ReleaseDialogFragment$$ViewBinder<T extends ReleaseDialogFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.btnVideo, "method 'onVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onVideo();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btnImageText, "method 'onImageText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onImageText();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ivCancel, "method 'onCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onCancel();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
