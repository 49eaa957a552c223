/*
 * Looks up each required view by resource id in the given source and casts it into the matching
 * field of a NewDetailActivity. Clicks on five of those views go to the activity's single onClick
 * through debouncing listeners. bind must run before the activity reads any of these fields, and
 * unbind clears the thirteen view fields so the activity stops holding the views.
 */
package com.lanvoro.android.ui.detail.widget.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvoro.android.R;

public class NewDetailActivity$$ViewBinder<T extends NewDetailActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for every lookup, so each result must be used by the lines right
		// after it, before the next lookup replaces it.
		View view;
		// findRequiredView fails with an error that quotes the description when the id is missing
		// from the layout, so every id listed here must exist in the inflated layout.
		view = finder.findRequiredView(source, R.id.view_head, "field 'viewHead'");
		target.viewHead = finder.castView(view, R.id.view_head, "field 'viewHead'");
		view = finder.findRequiredView(source, R.id.pb_webview, "field 'webProgress'");
		target.webProgress = finder.castView(view, R.id.pb_webview, "field 'webProgress'");
		view = finder.findRequiredView(source, R.id.wv_news, "field 'newWebView'");
		target.newWebView = finder.castView(view, R.id.wv_news, "field 'newWebView'");
		// The description names both the field and the click method because this one view fills
		// likeLaoyout and also gets a listener.
		view = finder.findRequiredView(source, R.id.ll_like, "field 'likeLaoyout' and method 'onClick'");
		target.likeLaoyout = finder.castView(view, R.id.ll_like, "field 'likeLaoyout'");
		// The debouncing listener ignores repeat clicks that arrive before it re-enables itself
		// after the first one. It then forwards the click to target.onClick, which switches on the
		// view id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.iv_like, "field 'likeImage'");
		target.likeImage = finder.castView(view, R.id.iv_like, "field 'likeImage'");
		view = finder.findRequiredView(source, R.id.tv_like, "field 'likeText'");
		target.likeText = finder.castView(view, R.id.tv_like, "field 'likeText'");
		view = finder.findRequiredView(source, R.id.iv_favorite, "field 'favoriteImage'");
		target.favoriteImage = finder.castView(view, R.id.iv_favorite, "field 'favoriteImage'");
		view = finder.findRequiredView(source, R.id.tv_favorite, "field 'favoriteText'");
		target.favoriteText = finder.castView(view, R.id.tv_favorite, "field 'favoriteText'");
		view = finder.findRequiredView(source, R.id.tv_item_comment, "field 'commentText'");
		target.commentText = finder.castView(view, R.id.tv_item_comment, "field 'commentText'");
		view = finder.findRequiredView(source, R.id.ll_tucao, "field 'tucaoLaoyout' and method 'onClick'");
		target.tucaoLaoyout = finder.castView(view, R.id.ll_tucao, "field 'tucaoLaoyout'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_tucao, "field 'tucaoText'");
		target.tucaoText = finder.castView(view, R.id.tv_tucao, "field 'tucaoText'");
		view = finder.findRequiredView(source, R.id.scroll_content, "field 'contentScroll'");
		target.contentScroll = finder.castView(view, R.id.scroll_content, "field 'contentScroll'");
		view = finder.findRequiredView(source, R.id.ll_user, "field 'userLayout'");
		target.userLayout = finder.castView(view, R.id.ll_user, "field 'userLayout'");
		// The share, favorite and comment views have no field; they are looked up only so a click
		// listener can be attached.
		view = finder.findRequiredView(source, R.id.iv_share, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_favorite, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_comment, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.viewHead = null;
		target.webProgress = null;
		target.newWebView = null;
		target.likeLaoyout = null;
		target.likeImage = null;
		target.likeText = null;
		target.favoriteImage = null;
		target.favoriteText = null;
		target.commentText = null;
		target.tucaoLaoyout = null;
		target.tucaoText = null;
		target.contentScroll = null;
		target.userLayout = null;
	}
}
