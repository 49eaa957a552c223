/*
 * Fills EventDetailActivity's header, web view and progress bar fields. bind finds each required
 * view in the source by id and casts it to the field's type, and unbind sets the three fields back
 * to null. A layout missing any of the three ids makes bind fail.
 */
package com.lanvoro.android.ui.main.event;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.lanvoro.android.R;
import com.lanvoro.android.base.HeaderView;

public class EventDetailActivity$$ViewBinder<T extends EventDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_head, "field 'viewHead'");
    target.viewHead = finder.castView(view, R.id.view_head, "field 'viewHead'");
    view = finder.findRequiredView(source, R.id.view_web, "field 'viewWeb'");
    target.viewWeb = finder.castView(view, R.id.view_web, "field 'viewWeb'");
    view = finder.findRequiredView(source, R.id.pb_webview, "field 'webProgress'");
    target.webProgress = finder.castView(view, R.id.pb_webview, "field 'webProgress'");
  }

  @Override public void unbind(T target) {
    target.viewHead = null;
    target.viewWeb = null;
    target.webProgress = null;
  }
}
