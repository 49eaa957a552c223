/*
 * Binds the header and web view of AboutUsActivity into its package-visible fields by id;
 * findRequiredView fails when either view is missing from the layout. unbind clears both fields so
 * the activity no longer holds the views.
 */
package com.lanvoro.android.ui.user.widget.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lanvoro.android.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.view_head, "field 'viewHead'");
		target.viewHead = finder.castView(view, R.id.view_head, "field 'viewHead'");
		view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
		target.webView = finder.castView(view, R.id.webview, "field 'webView'");
	}

	@Override
	public void unbind(T target) {
		target.viewHead = null;
		target.webView = null;
	}
}
