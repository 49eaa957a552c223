/*
 * Attaches a LackIntegralDialogFragment to its inflated layout. bind stores tvAnswer in its field
 * and routes debounced clicks from tvAnswer, ivCancel and btnGet to onAnswer, onCancel and onGet,
 * which take no view argument. unbind clears tvAnswer, the only field bind sets.
 */
package com.lanvoro.android.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvoro.android.R;

public class LackIntegralDialogFragment$$ViewBinder<T extends LackIntegralDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required, so the layout must contain all three ids or binding fails
    // with the quoted description.
    view = finder.findRequiredView(source, R.id.tvAnswer, "field 'tvAnswer' and method 'onAnswer'");
    target.tvAnswer = (TextView) finder.castView(view, R.id.tvAnswer, "field 'tvAnswer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAnswer();
      }
    });
    view = finder.findRequiredView(source, R.id.ivCancel, "method 'onCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = finder.findRequiredView(source, R.id.btnGet, "method 'onGet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onGet();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvAnswer = null;
  }
}
