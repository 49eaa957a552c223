/*
 * Shows one news item in a WebView built from the API base URL and the news id, under a bar of
 * like, favorite, comment and tucao actions. onCreate binds views, registers on the event bus and
 * builds the presenters, then runs initTitleWidget and initDataRequest. initDataRequest starts the
 * page load, asks for the detail, records the visit and attaches the comment and tucao fragments.
 * The detail result fills the shared status entities through the set*Status methods. Clicks edit
 * those entities and call the action presenter. When the page finishes, injected scripts hand its
 * HTML and image taps back through a JavaScript bridge, and reaching the scroll end pages in more
 * comments.
 */
package com.lanvoro.android.ui.detail.widget.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvoro.android.App;
import com.lanvoro.android.R;
import com.lanvoro.android.mvp.presenter.ActionPresenter;
import com.lanvoro.android.mvp.presenter.ActionPresenterImpl;
import com.lanvoro.android.mvp.presenter.PlayRecordPresenter;
import com.lanvoro.android.mvp.presenter.PlayRecordPresenterImpl;
import com.lanvoro.android.mvp.presenter.SharePresenter;
import com.lanvoro.android.mvp.presenter.SharePresenterImpl;
import com.lanvoro.android.mvp.view.PostStatusView;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.base.HeaderView;
import com.lanvoro.android.event.CommentAddEvent;
import com.lanvoro.android.event.EventBus;
import com.lanvoro.android.util.ImageParser;
import com.lanvoro.android.util.Logger;
import com.lanvoro.android.util.ToastUtils;
import com.lanvoro.android.entity.NewDetailEntity;
import com.lanvoro.android.entity.UserStatusEntity;
import com.lanvoro.android.ui.album.ImageShowActivity;
import com.lanvoro.android.ui.detail.presenter.NewDetailPresenter;
import com.lanvoro.android.ui.detail.presenter.NewDetailPresenterImpl;
import com.lanvoro.android.ui.detail.view.DetailStatusView2;
import com.lanvoro.android.ui.detail.widget.fragment.CommentFragment;
import com.lanvoro.android.ui.detail.widget.fragment.TucaoFragment;
import com.lanvoro.android.view.ObservableScrollView;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class NewDetailActivity extends BaseActivity implements PostStatusView, DetailStatusView2,
		ObservableScrollView.OnScrollListener {

	@Bind(R.id.view_head)
	HeaderView viewHead;
	@Bind(R.id.pb_webview)
	ProgressBar webProgress;
	@Bind(R.id.wv_news)
	WebView newWebView;
	@Bind(R.id.ll_like)
	LinearLayout likeLaoyout;
	@Bind(R.id.iv_like)
	ImageView likeImage;
	@Bind(R.id.tv_like)
	TextView likeText;
	@Bind(R.id.iv_favorite)
	ImageView favoriteImage;
	@Bind(R.id.tv_favorite)
	TextView favoriteText;
	@Bind(R.id.tv_item_comment)
	TextView commentText;
	@Bind(R.id.ll_tucao)
	LinearLayout tucaoLaoyout;
	@Bind(R.id.tv_tucao)
	TextView tucaoText;
	@Bind(R.id.scroll_content)
	ObservableScrollView contentScroll;
	@Bind(R.id.ll_user)
	LinearLayout userLayout;

	private CommentFragment commentFragment;
	private TucaoFragment tucaoFragment;

	private NewDetailEntity newEntity;
	/**
	 * Each entity holds a status string where "1" means on, plus a count kept as a decimal string.
	 * The setters below replace null with ("0","0"), so after a detail arrives these fields are
	 * non-null.
	 */
	private UserStatusEntity like_entity, favorite_entity, comment_entity;

	private NewDetailPresenter presenter;
	private ActionPresenter snsPresenter;
	private PlayRecordPresenter taskPresenter;
	private SharePresenter sharePresenter;
	private String news_id, mod_id, image_url;
	/**
	 * Filled by showSource from the page HTML after each page load; openImage looks up the tapped
	 * URL in it.
	 */
	private List<String> imgList;
	/**
	 * Stays false until the first non-null detail has filled all three entities, so that first
	 * fill shows no toast and later status updates do.
	 */
	private boolean sns_first = false;

	/**
	 * JavaScript is needed for the injected scripts, and "local_obj" must match the name those
	 * scripts call. Network images stay blocked until onPageFinished unblocks them. For news_id
	 * "42" the loaded URL is the base URL followed by news.html?news_id=42.
	 */
	private void setNewContent() {
		newWebView.getSettings().setJavaScriptEnabled(true);
		newWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		newWebView.getSettings().setBlockNetworkImage(true);
		newWebView.addJavascriptInterface(new JsImageBridge(), "local_obj");
		newWebView.setWebViewClient(new PageWebViewClient());
		newWebView.setWebChromeClient(new ProgressChromeClient());
		newWebView.loadUrl(getString(R.string.api_base_url) + "news.html?news_id=" + news_id);
		Logger.logDebug(getString(R.string.api_base_url) + "news.html?news_id=" + news_id);
	}

	@Subscribe
	public void commendAddSuccuss(CommentAddEvent event) {
		// On success the count string is bumped by one, e.g. "7" becomes "8". setCommentStatus
		// then runs either way and turns a null entity into ("0","0").
		if (event.success && comment_entity != null) {
			comment_entity.setNumbers(String.valueOf(Integer.parseInt(comment_entity.getNumbers()) + 1));
		}
		setCommentStatus(comment_entity);
	}

	public UserStatusEntity getCommentStatus() {
		return comment_entity;
	}

	@Override
	public UserStatusEntity getFavoriteStatus() {
		return favorite_entity;
	}

	@Override
	protected void getIntentData() {
		super.getIntentData();
		news_id = getIntent().getExtras().getString("news_id");
		mod_id = getIntent().getExtras().getString("mod_id");
		image_url = getIntent().getExtras().getString("image_url");
	}

	@Override
	public UserStatusEntity getLikeStatus() {
		return like_entity;
	}

	@Override
	protected void initDataRequest() {
		super.initDataRequest();
		setNewContent();
		presenter.loadNewDetail(news_id);
		taskPresenter.reportTask(5);
		taskPresenter.recordPlay(mod_id, news_id);
		tucaoLaoyout.setVisibility(View.VISIBLE);
		likeLaoyout.setVisibility(View.GONE);
		commentFragment = (CommentFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_comment);
		commentFragment.loadComments(mod_id, news_id);
		tucaoFragment = TucaoFragment.newInstance(mod_id, news_id);
		getSupportFragmentManager().beginTransaction().add(R.id.frame_tucao, tucaoFragment).commit();
		contentScroll.setScrollViewListener(this);
	}

	@Override
	protected void initTitleWidget() {
		super.initTitleWidget();
		viewHead.setTitle("资讯").setLeftVisible(true).setLeftImageRes(R.drawable.btn_back).setLeftClickListener(backListener);
	}

	@Override
	protected void initWindows() {
		super.initWindows();
		isFullScreen(false);
		canSwipeBack(true);
	}

	@OnClick({ R.id.ll_like, R.id.ll_favorite, R.id.ll_comment, R.id.iv_share, R.id.ll_tucao })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_like:
			if (App.checkLogin(this)) {
				if ("1".equals(like_entity.getStatus())) {
					like_entity.setStatus("0");
					like_entity.setNumbers(String.valueOf(Integer.parseInt(like_entity.getNumbers()) - 1));
					snsPresenter.like(mod_id, news_id, "0");
				} else {
					like_entity.setStatus("1");
					like_entity.setNumbers(String.valueOf(Integer.parseInt(like_entity.getNumbers()) + 1));
					snsPresenter.like(mod_id, news_id, "1");
				}
			}
			break;
		case R.id.ll_favorite:
			if (App.checkLogin(this) && favorite_entity != null) {
				if ("1".equals(favorite_entity.getStatus())) {
					favorite_entity.setStatus("0");
					favorite_entity.setNumbers(String.valueOf(Integer.parseInt(favorite_entity.getNumbers()) - 1));
					snsPresenter.cancelFavorite(mod_id, news_id);
				} else {
					favorite_entity.setStatus("1");
					favorite_entity.setNumbers(String.valueOf(Integer.parseInt(favorite_entity.getNumbers()) + 1));
					snsPresenter.addFavorite(mod_id, news_id);
				}
			}
			break;
		case R.id.ll_comment:
			if (App.checkLogin(this)) {
				commentFragment.openCommentDialog();
			}
			break;
		case R.id.ll_tucao:
			if (App.checkLogin(this)) {
				tucaoFragment.openTucaoDialog();
			}
			break;
		case R.id.iv_share:
			if (newEntity != null) {
				sharePresenter.share(news_id, newEntity.getTitle(), image_url, 0);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_detail);
		ButterKnife.bind(this);
		EventBus.getInstance().register(this);
		presenter = new NewDetailPresenterImpl(this);
		snsPresenter = new ActionPresenterImpl(this);
		taskPresenter = new PlayRecordPresenterImpl();
		sharePresenter = new SharePresenterImpl();
		initTitleWidget();
		initDataRequest();
	}

	@Override
	protected void onDestroy() {
		// The WebView is destroyed and its field cleared, so nothing may touch newWebView after
		// this.
		super.onDestroy();
		newWebView.destroy();
		newWebView = null;
		EventBus.getInstance().unregister(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		newWebView.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("NewDetailActivity");
	}

	@Override
	public void onResume() {
		super.onResume();
		newWebView.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("NewDetailActivity");
	}

	@Override
	public void onScroll(ObservableScrollView v, int l, int t, int oldl, int oldt) {

	}

	@Override
	public void onScrollEnded(ObservableScrollView v, int l, int t, int oldl, int oldt) {
		commentFragment.loadMore();
	}

	public void setCommentStatus(UserStatusEntity status_entity) {
		// Unlike the like and favorite setters, this one shows only the count and never a toast.
		comment_entity = status_entity != null ? status_entity : new UserStatusEntity("0", "0");
		commentText.setText(comment_entity.getNumbers());
	}

	@Override
	public void setFavoriteStatus(UserStatusEntity status_entity) {
		// The icon follows status "1" versus any other value. The toast appears only after the
		// first detail has set sns_first.
		favorite_entity = status_entity == null ? new UserStatusEntity("0", "0") : status_entity;
		favoriteImage.setImageResource("1".equals(favorite_entity.getStatus()) ? R.mipmap.ic_favorite_on : R.mipmap.ic_favorite_un);
		favoriteText.setText(favorite_entity.getNumbers());
		if (sns_first) {
			ToastUtils.show(this, "1".equals(favorite_entity.getStatus()) ? "收藏成功" : "取消收藏成功");
		}
	}

	@Override
	public void setLikeStatus(UserStatusEntity status_entity) {
		like_entity = status_entity == null ? new UserStatusEntity("0", "0") : status_entity;
		likeImage.setImageResource("1".equals(like_entity.getStatus()) ? R.mipmap.ic_like_on : R.mipmap.ic_like_un);
		likeText.setText(like_entity.getNumbers());
		if (sns_first) {
			ToastUtils.show(this, "1".equals(like_entity.getStatus()) ? "点赞成功" : "取消点赞成功");
		}
	}

	@Override
	public void setNewDetailInfo(NewDetailEntity new_entity) {
		if (new_entity != null) {
			newEntity = new_entity;
			setCommentStatus(new_entity.getComment());
			setLikeStatus(new_entity.getLikes());
			setFavoriteStatus(new_entity.getCollection());
			sns_first = true;
		}
	}

	class JsImageBridge {

		@JavascriptInterface
		public void openImage(String img) {
			// indexOf returns -1 when the URL is not in the list, and that value is passed on as
			// the position.
			int index = imgList.indexOf(img);

			Bundle data = new Bundle();
			data.putStringArrayList("images", (ArrayList<String>) imgList);
			data.putInt("position", index);
			data.putInt("tag", 0);
			goActivity(ImageShowActivity.class, data);
		}

		@JavascriptInterface
		public void showSource(String html) {
			imgList = ImageParser.parseImageUrls(html);
		}
	};

	class PageWebViewClient extends WebViewClient {

		@Override
		public void onPageFinished(WebView view, String url) {
			view.loadUrl("javascript:window.local_obj.showSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");

			view.loadUrl("javascript:(function(){ var objs = document.getElementsByTagName('img'); for(var i=0;i<objs.length;i++){    objs[i].onclick=function(){window.local_obj.openImage(this.src);}}})()");

			view.getSettings().setBlockNetworkImage(false);

			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					userLayout.setVisibility(View.VISIBLE);
				}
			}, 1000);
			super.onPageFinished(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap bitmap) {
			super.onPageStarted(view, url, bitmap);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}

	class ProgressChromeClient extends WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			if (newProgress == 100) {
				webProgress.setVisibility(View.GONE);
			} else {
				if (View.VISIBLE != webProgress.getVisibility()) {
					webProgress.setVisibility(View.VISIBLE);
				}
				webProgress.setProgress(newProgress);
			}
			super.onProgressChanged(view, newProgress);
		}
	}
}
