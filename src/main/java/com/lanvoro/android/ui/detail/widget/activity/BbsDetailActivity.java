/*
 * Shows one forum post received through the intent extras "item" and "position": author header,
 * rich-text body, a strip of images, and like, favorite and comment counters. onCreate binds the
 * views, registers with the event bus and builds both presenters before initDataRequest renders
 * the passed entity at once, asks for fresh detail and starts the embedded CommentFragment loading
 * comments. Like and favorite taps change the local status objects first and then call the action
 * presenter, while a posted CommentAddEvent bumps the comment count. Leaving through the back key
 * or the header button hands the entity, with the three statuses written back, to the caller under
 * result code 200.
 */
package com.lanvoro.android.ui.detail.widget.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvoro.android.App;
import com.lanvoro.android.R;
import com.lanvoro.android.mvp.presenter.ActionPresenter;
import com.lanvoro.android.mvp.presenter.ActionPresenterImpl;
import com.lanvoro.android.mvp.view.PostStatusView;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.base.HeaderView;
import com.lanvoro.android.event.CommentAddEvent;
import com.lanvoro.android.event.EventBus;
import com.lanvoro.android.util.DensityUtils;
import com.lanvoro.android.util.DateUtils;
import com.lanvoro.android.util.ImageLoader;
import com.lanvoro.android.util.Logger;
import com.lanvoro.android.util.ScreenUtils;
import com.lanvoro.android.entity.PostsEntity;
import com.lanvoro.android.entity.UserStatusEntity;
import com.lanvoro.android.ui.album.ImageShowActivity;
import com.lanvoro.android.ui.detail.presenter.PostDetailPresenter;
import com.lanvoro.android.ui.detail.presenter.PostDetailPresenterImpl;
import com.lanvoro.android.ui.detail.view.DetailStatusView;
import com.lanvoro.android.ui.detail.widget.fragment.CommentFragment;
import com.lanvoro.android.view.ObservableScrollView;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;
import com.zzhoujay.richtext.callback.ImageFixCallback;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.callback.OnUrlClickListener;
import com.zzhoujay.richtext.RichText;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;

public class BbsDetailActivity extends BaseActivity implements PostStatusView, DetailStatusView,
																ObservableScrollView.OnScrollListener {
	
	/**
	 * All view fields are filled by ButterKnife.bind(this) in onCreate, so none may be touched
	 * before setContentView and bind have run.
	 */
	@Bind(R.id.view_head)
	HeaderView viewHead;
	@Bind(R.id.iv_avater)
	CircleImageView avatarImage;
	@Bind(R.id.tv_name)
	TextView nameText;
	@Bind(R.id.tv_time)
	TextView timeText;
	@Bind(R.id.view_image)
	LinearLayout imageLayout;
	@Bind(R.id.tv_title)
	TextView titleText;
	@Bind(R.id.tv_content)
	TextView contentText;
	@Bind(R.id.iv_like)
	ImageView likeImage;
	@Bind(R.id.tv_like)
	TextView likeText;
	@Bind(R.id.iv_favorite)
	ImageView favoriteImage;
	@Bind(R.id.tv_favorite)
	TextView favoriteText;
	@Bind(R.id.tv_comment)
	TextView commentText;
	@Bind(R.id.scroll_content)
	ObservableScrollView contentScroll;
	
	private ActionPresenter postActionPresenter;
	private PostDetailPresenter postDetailPresenter;
	private PostsEntity postsEntity;
	/**
	 * Per-user state for the three counters: status "1" means on, and numbers is a decimal count
	 * kept as a string. Each setter replaces a null with a zeroed entity, so the parseInt calls in
	 * onClick and commendAddSuccuss can read it.
	 */
	private UserStatusEntity likeStatus;
	private UserStatusEntity favoriteStatus;
	private UserStatusEntity commentStatus;
	/**
	 * Index of this post in the caller's list, passed back untouched so the caller knows which
	 * item to replace.
	 */
	private int position;
	private CommentFragment commentFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Layout first, then binding, because bind looks views up in the inflated content.
		// initDataRequest also needs the comment fragment that this layout declares.
		setContentView(R.layout.activity_bbs_detail);
		ButterKnife.bind(this);
		EventBus.getInstance().register(this);
		postActionPresenter = new ActionPresenterImpl(this);
		postDetailPresenter = new PostDetailPresenterImpl(this);
		initTitleWidget();
		initDataRequest();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// saveAndFinish sets the result before super.onKeyDown handles the back key, so the
			// caller receives the updated entity.
			saveAndFinish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in onCreate, ending the CommentAddEvent subscription.
		EventBus.getInstance().unregister(this);
	}
	
	@Override
	protected void initWindows() {
		super.initWindows();
		isFullScreen(false);
		canSwipeBack(true);
	}
	
	@Override
	protected void getIntentData() {
		super.getIntentData();
		Bundle b = this.getIntent().getExtras();
		if (b != null) {
			// Bundle.getInt returns 0 when "position" is absent. initDataRequest dereferences
			// postsEntity, so "item" has to be present.
			postsEntity = (PostsEntity) b.getSerializable("item");
			position = b.getInt("position");
		}
	}
	
	@Override
	protected void initTitleWidget() {
		super.initTitleWidget();
		viewHead.setTitleRes(R.string.hot_posts).setLeftVisible(true).setLeftImageRes(R.drawable.btn_back)
				.setLeftClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						saveAndFinish();
					}
				});
	}
	
	@Override
	protected void initDataRequest() {
		super.initDataRequest();
		// The presenter was built with this activity as its view. The passed entity is drawn right
		// away on the next line so the screen is not empty while detail loads.
		postDetailPresenter.loadDetail(postsEntity.getMod_id(), postsEntity.getTopic_id());
		showPost(postsEntity);
		// The fragment comes from the layout rather than a transaction, so it exists once
		// setContentView has run.
		commentFragment = (CommentFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_comment);
		commentFragment.loadComments(postsEntity.getMod_id(), postsEntity.getTopic_id());
		contentScroll.setScrollViewListener(this);
	}
	
	@OnClick({ R.id.ll_like, R.id.ll_favorite, R.id.ll_comment })
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_like:
				if (App.checkLogin(this)) {
					// Toggles off or on. For example, status "1" with numbers "5" becomes "0" and
					// "4" and sends like with "0". The icon and count text are not redrawn here,
					// only when setLikeStatus runs. A non-numeric count makes parseInt throw.
					if ("1".equals(likeStatus.getStatus())) {
						likeStatus.setStatus("0");
						likeStatus.setNumbers(String.valueOf(Integer.parseInt(likeStatus.getNumbers()) - 1));
						postActionPresenter.like(postsEntity.getMod_id(), postsEntity.getTopic_id(), "0");
						// Leaves the switch so the switch-on path below does not also run.
						break;
					}
					likeStatus.setStatus("1");
					likeStatus.setNumbers(String.valueOf(Integer.parseInt(likeStatus.getNumbers()) + 1));
					postActionPresenter.like(postsEntity.getMod_id(), postsEntity.getTopic_id(), "1");
				}
				break;
			case R.id.ll_favorite:
				if (App.checkLogin(this)) {
					// Same toggle as like, but it maps to cancelFavorite and addFavorite instead
					// of a status argument.
					if ("1".equals(favoriteStatus.getStatus())) {
						favoriteStatus.setStatus("0");
						favoriteStatus.setNumbers(String.valueOf(Integer.parseInt(favoriteStatus.getNumbers()) - 1));
						postActionPresenter.cancelFavorite(postsEntity.getMod_id(), postsEntity.getTopic_id());
						break;
					}
					favoriteStatus.setStatus("1");
					favoriteStatus.setNumbers(String.valueOf(Integer.parseInt(favoriteStatus.getNumbers()) + 1));
					postActionPresenter.addFavorite(postsEntity.getMod_id(), postsEntity.getTopic_id());
					break;
				}
				break;
			case R.id.ll_comment:
				if (App.checkLogin(this)) {
					// The count is not changed here; it rises only when a successful
					// CommentAddEvent arrives.
					commentFragment.openCommentDialog();
				}
				break;
		}
	}
	
	@Override
	public void showPost(PostsEntity postsEntity) {
		// A null entity leaves every view as it was.
		if (postsEntity != null) {
			ImageLoader.loadAvatar(this, postsEntity.getAvatar(), avatarImage, R.mipmap.ic_avater);
			nameText.setText(postsEntity.getNick_name());
			timeText.setText(DateUtils.formatDate(postsEntity.getCreate_date()));
			titleText.setVisibility(TextUtils.isEmpty(postsEntity.getTopic_title()) ? View.GONE : View.VISIBLE);
			titleText.setText(postsEntity.getTopic_title());
			// autoFix is off. Any image that has not loaded is sized to an 18dp square, so
			// placeholders stay small. The URL listener returns false for every link.
			RichText.from(postsEntity.getTopic_content())
					.autoFix(false)
					.fix(new ImageFixCallback() {
						@Override
						public void onFix(ImageHolder holder, boolean loaded) {
							if (!loaded) {
								holder.setWidth(DensityUtils.dp2px(BbsDetailActivity.this, 18.0F));
								holder.setHeight(DensityUtils.dp2px(BbsDetailActivity.this, 18.0F));
							}
						}
					})
					.urlClick(new OnUrlClickListener() {
						@Override
						public boolean urlClicked(String url) {
							return false;
						}
					})
					.into(contentText);
			// topic_url holds comma-separated image URLs, e.g. "a.jpg,b.jpg" gives two views.
			// String.split drops trailing empties, so "a.jpg," yields one entry.
			String toLoadUrl = postsEntity.getTopic_url();
			if (!TextUtils.isEmpty(toLoadUrl)) {
				showImages(toLoadUrl.split(","));
			}
			setLikeStatus(postsEntity.getLikes());
			setFavoriteStatus(postsEntity.getCollection());
			showCommentStatus(postsEntity.getComment());
		}
	}
	
	// Adds a screen-wide view for each non-empty image URL; tapping one opens the gallery at that image.
	private void showImages(final String[] datas) {
		imageLayout.removeAllViews();
		// An empty array shows nothing at all; empty entries are skipped below, so ",a.jpg"
		// still shows a.jpg.
		if (datas.length == 0) {
			return;
		}
		int imageWidth = ScreenUtils.getScreenWidth(this);
		for (int j = 0; j < datas.length; j++) {
			if (TextUtils.isEmpty(datas[j])) {
				continue;
			}
			// j indexes the full array, empty entries included, and the gallery gets that same
			// full array. For ",a.jpg", tapping a.jpg opens position 1 of ["", "a.jpg"], so the
			// index lines up.
			final int i = j;
			ImageView imageIV = new ImageView(this);
			imageIV.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
			imageIV.setPadding(5, 5, 5, 5);
			// Glide is tied to this activity's lifecycle, and dontAnimate skips the fade when each
			// image arrives.
			com.bumptech.glide.Glide.with(this).load(datas[j]).dontAnimate().into(imageIV);
			imageIV.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle b = new Bundle();
					b.putStringArrayList("images", new ArrayList<String>(Arrays.asList(datas)));
					b.putInt("position", i);
					b.putInt("tag", 0);
					goActivity(ImageShowActivity.class, b);
				}
			});
			Logger.logDebug("----------------------" + j);
			imageLayout.addView(imageIV);
		}
	}
	
	@Override
	public void setLikeStatus(UserStatusEntity statusEntity) {
		// A null status falls back to status "0" with count "0", showing the off icon.
		likeStatus = statusEntity == null ? new UserStatusEntity("0", "0") : statusEntity;
		likeImage.setImageResource(
				"1".equals(likeStatus.getStatus()) ? R.mipmap.ic_like_on : R.mipmap.ic_like_un);
		likeText.setText(likeStatus.getNumbers());
	}
	
	@Override
	public UserStatusEntity getLikeStatus() {
		return likeStatus;
	}
	
	@Override
	public void setFavoriteStatus(UserStatusEntity favoriteStatus) {
		this.favoriteStatus = favoriteStatus == null ? new UserStatusEntity("0", "0") : favoriteStatus;
		favoriteImage.setImageResource(
				"1".equals(this.favoriteStatus.getStatus()) ? R.mipmap.ic_favorite_on : R.mipmap.ic_favorite_un);
		favoriteText.setText(this.favoriteStatus.getNumbers());
	}
	
	@Override
	public UserStatusEntity getFavoriteStatus() {
		return favoriteStatus;
	}
	
	public void showCommentStatus(UserStatusEntity commentStatus) {
		this.commentStatus = commentStatus == null ? new UserStatusEntity("0", "0") : commentStatus;
		commentText.setText(this.commentStatus.getNumbers());
	}
	
	@Subscribe
	public void commendAddSuccuss(CommentAddEvent event) {
		if (event.success) {
			commentStatus.setNumbers(String.valueOf(Integer.parseInt(commentStatus.getNumbers()) + 1));
		}
		showCommentStatus(commentStatus);
	}
	
	// Hands the updated like, favorite and comment state back to the caller.
	private void saveAndFinish() {
		// These are the same instances onClick mutated, so the caller sees every optimistic toggle
		// made here.
		postsEntity.setLikes(likeStatus);
		postsEntity.setCollection(favoriteStatus);
		postsEntity.setComment(commentStatus);
		
		Intent intent = new Intent();
		intent.putExtra("item", postsEntity);
		intent.putExtra("position", position);
		// The caller must compare against 200, not RESULT_OK.
		BbsDetailActivity.this.setResult(200, intent);
		finish();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// The page name must match the one given to onPageStart in onResume for the Umeng page
		// session to pair up.
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("BbsDetailActivity");
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("BbsDetailActivity");
	}
	
	@Override
	public void onScroll(ObservableScrollView scrollView, int l, int t, int oldl, int oldt) {
	
	}
	
	@Override
	public void onScrollEnded(ObservableScrollView scrollView, int l, int t, int oldl, int oldt) {
		// Each time the scroll view reports reaching its end, the fragment is asked for the next
		// batch of comments.
		commentFragment.loadMore();
	}
	
}
