/*
 * Wires the two buttons of the play-confirmation layout to the fragment: bind looks up each
 * required view by id in the given source and attaches a debouncing click listener that forwards
 * to the matching fragment method. unbind has nothing to clear because no view fields are stored
 * on the target.
 */
package com.lanvoro.android.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvoro.android.R;

public class PlayContinueDialogFragment$$ViewBinder<T extends PlayContinueDialogFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.btnPlay, "method 'onContinuePlay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onContinuePlay();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btnCancel, "method 'onStopPlay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onStopPlay();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
