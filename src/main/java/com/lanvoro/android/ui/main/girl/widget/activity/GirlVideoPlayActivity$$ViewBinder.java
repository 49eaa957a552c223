/*
 * Connects the video-play screen's layout to its activity. bind looks up 22 views by resource id
 * in source, casts each one to the type of its field and stores it on the target. It also gives
 * eight views a debounced click listener that forwards to the target's single onClick. unbind
 * later sets those same 22 fields back to null but leaves the listeners on the views. bind needs
 * the layout to be in place already, since every lookup is required and fails when an id is
 * missing.
 */
package com.lanvoro.android.ui.main.girl.widget.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvoro.android.R;

public class GirlVideoPlayActivity$$ViewBinder<T extends GirlVideoPlayActivity> implements ButterKnife.ViewBinder<T>
{
	/**
	 * Every assignment below either stores a view or stops binding with an error, so no bound
	 * field is left null after a successful bind.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source)
	{
		// Holds the view for ids that need both a field and a listener, so one lookup serves both;
		// it is reused for each such id.
		View view;
		// findRequiredView fails, naming the field in its message, when the layout lacks the id;
		// castView then converts the view to the field's declared type and reports the same name
		// if the type does not match.
		target.bigVideoView = finder.castView((View) finder.findRequiredView(source, R.id.sv_big_video, "field 'bigVideoView'"), R.id.sv_big_video, "field 'bigVideoView'");
		target.bigProgressBar = finder.castView((View) finder.findRequiredView(source, R.id.progress_bar, "field 'bigProgressBar'"), R.id.progress_bar, "field 'bigProgressBar'");
		target.playCountText = finder.castView((View) finder.findRequiredView(source, R.id.tv_play_count, "field 'playCountText'"), R.id.tv_play_count, "field 'playCountText'");
		target.likeCountText = finder.castView((View) finder.findRequiredView(source, R.id.tv_like_count, "field 'likeCountText'"), R.id.tv_like_count, "field 'likeCountText'");
		target.titleText = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'titleText'"), R.id.tv_title, "field 'titleText'");
		target.integralText = finder.castView((View) finder.findRequiredView(source, R.id.tv_integral, "field 'integralText'"), R.id.tv_integral, "field 'integralText'");
		// The description names both the field and onClick because this one lookup feeds the cast
		// on the next line and the listener after it.
		view = finder.findRequiredView(source, R.id.iv_avater, "field 'avaterImage' and method 'onClick'");
		target.avaterImage = finder.castView(view, R.id.iv_avater, "field 'avaterImage'");
		// DebouncingOnClickListener drops a click that arrives before an earlier debounced click
		// has been handled, so a quick double tap reaches onClick once.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View clicked)
			{
				// Every listener calls the same target.onClick; the activity tells the sources
				// apart by the clicked view's id.
				target.onClick(clicked);
			}
		});
		target.nameText = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'nameText'"), R.id.tv_name, "field 'nameText'");
		view = finder.findRequiredView(source, R.id.btn_like, "field 'likeButton' and method 'onClick'");
		target.likeButton = finder.castView(view, R.id.btn_like, "field 'likeButton'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View clicked)
			{
				target.onClick(clicked);
			}
		});
		view = finder.findRequiredView(source, R.id.btn_integral, "field 'integralButton' and method 'onClick'");
		target.integralButton = finder.castView(view, R.id.btn_integral, "field 'integralButton'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View clicked)
			{
				target.onClick(clicked);
			}
		});
		view = finder.findRequiredView(source, R.id.btn_favorite, "field 'favoriteButton' and method 'onClick'");
		target.favoriteButton = finder.castView(view, R.id.btn_favorite, "field 'favoriteButton'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View clicked)
			{
				target.onClick(clicked);
			}
		});
		view = finder.findRequiredView(source, R.id.btn_share, "field 'shareButton' and method 'onClick'");
		target.shareButton = finder.castView(view, R.id.btn_share, "field 'shareButton'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View clicked)
			{
				target.onClick(clicked);
			}
		});
		target.contentScroll = finder.castView((View) finder.findRequiredView(source, R.id.scroll_content, "field 'contentScroll'"), R.id.scroll_content, "field 'contentScroll'");
		target.smallViedoView = finder.castView((View) finder.findRequiredView(source, R.id.sv_small_video, "field 'smallViedoView'"), R.id.sv_small_video, "field 'smallViedoView'");
		target.smallProgressBar = finder.castView((View) finder.findRequiredView(source, R.id.progress_bar_second, "field 'smallProgressBar'"), R.id.progress_bar_second, "field 'smallProgressBar'");
		target.progressLayout = finder.castView((View) finder.findRequiredView(source, R.id.pb_loading, "field 'progressLayout'"), R.id.pb_loading, "field 'progressLayout'");
		target.smallLayout = finder.castView((View) finder.findRequiredView(source, R.id.small_layout, "field 'smallLayout'"), R.id.small_layout, "field 'smallLayout'");
		target.smllStopImage = finder.castView((View) finder.findRequiredView(source, R.id.iv_small_stop, "field 'smllStopImage'"), R.id.iv_small_stop, "field 'smllStopImage'");
		target.bigStopImage = finder.castView((View) finder.findRequiredView(source, R.id.iv_big_stop, "field 'bigStopImage'"), R.id.iv_big_stop, "field 'bigStopImage'");
		target.smallCoverImage = finder.castView((View) finder.findRequiredView(source, R.id.iv_small_cover, "field 'smallCoverImage'"), R.id.iv_small_cover, "field 'smallCoverImage'");
		target.bigCoverImage = finder.castView((View) finder.findRequiredView(source, R.id.iv_big_cover, "field 'bigCoverImage'"), R.id.iv_big_cover, "field 'bigCoverImage'");
		view = finder.findRequiredView(source, R.id.btn_focus, "field 'focusButton' and method 'onClick'");
		target.focusButton = finder.castView(view, R.id.btn_focus, "field 'focusButton'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View clicked)
			{
				target.onClick(clicked);
			}
		});
		// The back area and the bottom view get only a listener, so they have no field and nothing
		// to clear in unbind.
		view = finder.findRequiredView(source, R.id.ll_back, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View clicked)
			{
				target.onClick(clicked);
			}
		});
		view = finder.findRequiredView(source, R.id.view_buttom, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View clicked)
			{
				target.onClick(clicked);
			}
		});
	}

	/**
	 * Clears exactly the fields set in bind, so the activity no longer holds its views; the click
	 * listeners are not removed and still point at target.
	 */
	@Override
	public void unbind(T target)
	{
		target.bigVideoView = null;
		target.bigProgressBar = null;
		target.playCountText = null;
		target.likeCountText = null;
		target.titleText = null;
		target.integralText = null;
		target.avaterImage = null;
		target.nameText = null;
		target.likeButton = null;
		target.integralButton = null;
		target.favoriteButton = null;
		target.shareButton = null;
		target.contentScroll = null;
		target.smallViedoView = null;
		target.smallProgressBar = null;
		target.progressLayout = null;
		target.smallLayout = null;
		target.smllStopImage = null;
		target.bigStopImage = null;
		target.smallCoverImage = null;
		target.bigCoverImage = null;
		target.focusButton = null;
	}
}
