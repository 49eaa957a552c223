/*
 * Connects the post detail screen's layout to its activity. bind looks up each required view in
 * the source by id, casts it to the type of the matching field on the target and stores it there.
 * It then gives the like, favorite and comment containers click listeners that all forward to the
 * target's single onClick. unbind clears the thirteen view fields again.
 */
package com.lanvoro.android.ui.detail.widget.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvoro.android.R;

public class BbsDetailActivity$$ViewBinder<T extends BbsDetailActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with an error naming the quoted field when the id is absent from
		// the inflated layout, so every id here must exist there.
		view = finder.findRequiredView(source, R.id.view_head, "field 'viewHead'");
		// castView casts to the field's declared type, so a layout widget of another class fails
		// here rather than on first use.
		target.viewHead = finder.castView(view, R.id.view_head, "field 'viewHead'");
		view = finder.findRequiredView(source, R.id.iv_avater, "field 'avatarImage'");
		target.avatarImage = finder.castView(view, R.id.iv_avater, "field 'avatarImage'");
		view = finder.findRequiredView(source, R.id.tv_name, "field 'nameText'");
		target.nameText = finder.castView(view, R.id.tv_name, "field 'nameText'");
		view = finder.findRequiredView(source, R.id.tv_time, "field 'timeText'");
		target.timeText = finder.castView(view, R.id.tv_time, "field 'timeText'");
		view = finder.findRequiredView(source, R.id.view_image, "field 'imageLayout'");
		target.imageLayout = finder.castView(view, R.id.view_image, "field 'imageLayout'");
		view = finder.findRequiredView(source, R.id.tv_title, "field 'titleText'");
		target.titleText = finder.castView(view, R.id.tv_title, "field 'titleText'");
		view = finder.findRequiredView(source, R.id.tv_content, "field 'contentText'");
		target.contentText = finder.castView(view, R.id.tv_content, "field 'contentText'");
		view = finder.findRequiredView(source, R.id.iv_like, "field 'likeImage'");
		target.likeImage = finder.castView(view, R.id.iv_like, "field 'likeImage'");
		view = finder.findRequiredView(source, R.id.tv_like, "field 'likeText'");
		target.likeText = finder.castView(view, R.id.tv_like, "field 'likeText'");
		view = finder.findRequiredView(source, R.id.iv_favorite, "field 'favoriteImage'");
		target.favoriteImage = finder.castView(view, R.id.iv_favorite, "field 'favoriteImage'");
		view = finder.findRequiredView(source, R.id.tv_favorite, "field 'favoriteText'");
		target.favoriteText = finder.castView(view, R.id.tv_favorite, "field 'favoriteText'");
		view = finder.findRequiredView(source, R.id.tv_comment, "field 'commentText'");
		target.commentText = finder.castView(view, R.id.tv_comment, "field 'commentText'");
		view = finder.findRequiredView(source, R.id.scroll_content, "field 'contentScroll'");
		target.contentScroll = finder.castView(view, R.id.scroll_content, "field 'contentScroll'");
		// The local view variable is reused; these three containers are looked up only to attach
		// listeners and are not stored on the target.
		view = finder.findRequiredView(source, R.id.ll_like, "method 'onClick'");
		// DebouncingOnClickListener ignores a click that follows another such click before the
		// main thread has run its posted reset, so a quick double tap toggles like or favorite
		// only once.
		view.setOnClickListener(
				new DebouncingOnClickListener() {
					@Override
					public void doClick(View v) {
						target.onClick(v);
					}
				});
		view = finder.findRequiredView(source, R.id.ll_favorite, "method 'onClick'");
		view.setOnClickListener(
				new DebouncingOnClickListener() {
					@Override
					public void doClick(View v) {
						target.onClick(v);
					}
				});
		view = finder.findRequiredView(source, R.id.ll_comment, "method 'onClick'");
		view.setOnClickListener(
				new DebouncingOnClickListener() {
					@Override
					public void doClick(View v) {
						target.onClick(v);
					}
				});
	}

	@Override
	public void unbind(T target) {
		target.viewHead = null;
		target.avatarImage = null;
		target.nameText = null;
		target.timeText = null;
		target.imageLayout = null;
		target.titleText = null;
		target.contentText = null;
		target.likeImage = null;
		target.likeText = null;
		target.favoriteImage = null;
		target.favoriteText = null;
		target.commentText = null;
		target.contentScroll = null;
	}
}
