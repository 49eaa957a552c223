/*
 * Shows one event's detail page: a cover, a title, an HTML body rendered in a WebView, the owner,
 * the up count, the comment list and any draw winner. Data comes from two GET requests that
 * loadData starts together: the full detail and the comment list. Both responses pass through
 * onResponse, which tells them apart by request code and hands each part to a bind method. The up
 * toggle and posting a comment are POST requests whose success updates the cached content or
 * reloads the comments. Results from the login, comment editor and draw screens come back through
 * onActivityResult.
 */
package com.lanvoro.android.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvoro.android.R;
import com.lanvoro.android.RwenApplication;
import com.lanvoro.android.adapter.comment.CommentAdapter;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.bean.CommentBean;
import com.lanvoro.android.bean.ContentEventBean;
import com.lanvoro.android.bean.ResultInfo;
import com.lanvoro.android.bean.StatBean;
import com.lanvoro.android.bean.SuccessInfo;
import com.lanvoro.android.bean.TontentBean;
import com.lanvoro.android.bean.UserBean;
import com.lanvoro.android.bean.UserFlagBean;
import com.lanvoro.android.bean.WinnerBean;
import com.lanvoro.android.http.HttpCallback;
import com.lanvoro.android.http.HttpClient;
import com.lanvoro.android.util.DateUtils;
import com.lanvoro.android.util.ImageLoader;
import com.lanvoro.android.util.ListUtils;
import com.lanvoro.android.util.Logger;
import com.lanvoro.android.util.NetworkUtils;
import com.lanvoro.android.util.StringUtils;
import com.lanvoro.android.util.ToastUtils;
import com.lanvoro.android.util.UrlBuilder;
import com.lanvoro.android.view.MyListView;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.httpclient.URIException;

/**
 * Request codes used with HttpClient are 0 for the detail, 1 for posting a comment, 2 for the up
 * toggle and 3 for the comment list; every callback below branches on them.
 */
public class EventDetailActivity extends BaseActivity implements
		OnClickListener, HttpCallback {

	private RelativeLayout loadingLayout, ownerLayout;

	private CircularImageView avatarImage;
	private RoundedImageView coverImage;
	private TextView userName, timeView, titleView, upView, commentCountView,
			commentsTitle, prizeView;
	private TextView commentInput;
	private RelativeLayout commentLayout;
	private WebView webView;
	private WebSettings webSettings;

	private MyListView commentList;

	RelativeLayout winnerLayout;
	private CircularImageView winnerAvatar;
	private TextView winnerName;
	private TextView winnerTime;

	/**
	 * activityFlag and prize are filled from the event detail and drive the owner-layout click;
	 * flagValue keeps the stat last sent by flagEvent so the response can apply it.
	 */
	private String htmlTemplate, eventId, eventType, activityFlag, prize,
			flagValue;
	String parentId;
	/**
	 * Latest detail payload, replaced by each detail response and by flagEvent; onResponse code 2
	 * changes its user flag and stat in place.
	 */
	private TontentBean<ContentEventBean> content;

	List<CommentBean> comments;
	private CommentAdapter commentAdapter;

	/**
	 * setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set to
	 * the drawable's minimum size first.
	 */
	private void setTextDrawable(Context context, TextView tv, int drawableNum) {
		Drawable img = context.getResources().getDrawable(drawableNum);
		img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
		tv.setCompoundDrawables(img, null, null, null);
	}

	private void bindEvent(ContentEventBean item) {
		if (item != null) {
			try {
				// A cover URL the loader rejects only logs the error; the rest of the event still
				// binds.
				ImageLoader.display(context, item.getCover(), coverImage, false);
			} catch (URIException e1) {
				e1.printStackTrace();
			}
			timeView.setText(DateUtils.formatTime(item.getCreated_at()));
			Logger.logDebug("title:" + item.getTitle());
			titleView.setText(item.getTitle());
			// The template holds a 【body】 marker that is swapped for the event's HTML; if the
			// replace throws (for example on a null body), the template is loaded unchanged.
			String output = htmlTemplate;
			try {
				output = output.replace("【body】", item.getContent());
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The asset base URL lets relative paths in the template resolve against the app's
			// assets folder.
			webView.loadDataWithBaseURL("file:///android_asset/", output,
					"text/html", "utf-8", null);
			// Kept for onClick and for the draw screen, which is given the prize as its "price"
			// extra.
			activityFlag = item.getActivity_flag();
			prize = item.getPrize();
		}
	}

	private void bindStat(StatBean item) {
		if (item != null) {
			upView.setText(item.getUp());
			commentsTitle.setText("全部评论" + "(" + item.getComment() + ")");
			commentCountView.setText(item.getComment());
		}
	}

	/**
	 * Stores the item and stat before posting, because onResponse code 2 reads both fields to
	 * update the counts once the server accepts the change.
	 */
	private void flagEvent(TontentBean<ContentEventBean> item, String stat) {
		content = item;
		flagValue = stat;
		RequestParams params = new RequestParams();
		params.put("uid", RwenApplication.uid);
		params.put("access_token", RwenApplication.accessToken);
		params.put("ext_type", item.getExt_type());
		params.put("ext_id", item.getExt_id());
		params.put("ue", "1905");
		params.put("stat", stat);
		HttpClient.post(context, "https://api.example/app/flag", params, 2, this);
	}

	private void bindUser(UserBean item) {
		if (item == null) {
			ownerLayout.setVisibility(View.GONE);
		} else {
			try {
				ImageLoader.display(context, item.getAvatar(), avatarImage, false);
			} catch (URIException e) {
				e.printStackTrace();
			}
			userName.setText(item.getName());
			// The owner layout is shown only when the event's star has the same name as the
			// signed-in user; a null star hides it.
			ownerLayout
					.setVisibility((item.getName().equals(RwenApplication.userName)) ? View.VISIBLE
							: View.GONE);
		}
	}

	/**
	 * Re-enables upView in every case, also when item is null; user_up 100 picks the first
	 * drawable and the pink colour, any other value picks the second drawable and the grey one.
	 */
	private void bindUserFlag(UserFlagBean item) {
		upView.setEnabled(true);
		if (item != null) {
			setTextDrawable(context, upView,
					(item.getUser_up() == 100) ? 2130903121
							: 2130903122);
			upView.setTextColor((item.getUser_up() == 100) ? 0xffff9999
					: 0xffcacad9);
		}
	}

	/**
	 * Both the winner record and the winner user must be present; otherwise the winner block is
	 * hidden.
	 */
	private void bindWinner(WinnerBean item, UserBean user) {
		if (item != null && user != null) {
			winnerLayout.setVisibility(View.VISIBLE);
			prizeView.setText(item.getPrize());
			winnerTime.setText(DateUtils.formatDate(item.getCreated_at()));
			winnerName.setText(user.getName());
			try {
				ImageLoader.display(context, user.getAvatar(), winnerAvatar, false);
			} catch (URIException e) {
				e.printStackTrace();
			}
		} else {
			winnerLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * An empty or null result leaves the comments already shown in place; the adapter is built on
	 * the first non-empty result and only notified on later ones.
	 */
	private void bindComments(List<CommentBean> items) {
		if (!ListUtils.isEmpty(items)) {
			comments.clear();
			comments.addAll(items);
			if (commentAdapter == null) {
				commentAdapter = new CommentAdapter(context, comments);
				commentList.setAdapter(commentAdapter);
			} else {
				commentAdapter.notifyDataSetChanged();
			}
		}
	}

	private void postComment(String content) {
		RequestParams params = new RequestParams();
		params.put("uid", RwenApplication.uid);
		params.put("access_token", RwenApplication.accessToken);
		params.put("uc", "2103");
		params.put("content", content);
		params.put("ext_type", eventType);
		params.put("ext_id", eventId);
		// an empty parent id posts a top-level comment
		params.put("parent_id", StringUtils.isEmpty(parentId) ? null : parentId);
		HttpClient.post(context, "https://api.example/app/comment", params, 1, this);
	}

	/**
	 * Sets up JavaScript, the "local_obj" bridge and the page client, then reads the HTML template
	 * that bindEvent fills.
	 */
	private void initWebView() {
		webSettings = webView.getSettings();
		webSettings.setSupportZoom(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webView.addJavascriptInterface(new Object() {
			@JavascriptInterface
			public void openImage(String img) {
				Logger.logDebug("img : " + img);
			}
		}, "local_obj");
		webView.setWebViewClient(new WebViewClient() {
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				injectImageClickListener();
			}
		});
		// Only the last client set stays attached: it re-injects the image handler after each page
		// load and, by returning true, keeps the WebView from following any link.
		webView.setWebViewClient(new WebViewClient() {
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				injectImageClickListener();
			}

			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return true;
			}
		});
		webView.setHapticFeedbackEnabled(false);
		InputStream is = null;
		// The asset is read one byte at a time into a growing buffer and decoded as UTF-8; if it
		// cannot be read, htmlTemplate stays null.
		try {
			is = getAssets().open("weibo_template.html");
			cz.msebera.android.httpclient.util.ByteArrayBuffer byteArr = new cz.msebera.android.httpclient.util.ByteArrayBuffer(500);
			int b;
			while ((b = is.read()) != -1) {
				byteArr.append(b);
			}
			htmlTemplate = cz.msebera.android.httpclient.util.EncodingUtils.getString(byteArr.toByteArray(), "utf-8");
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	// routes clicks on page images to the "local_obj" bridge
	final void injectImageClickListener() {
		webView.loadUrl("javascript:(function(){"
				+ "var objs = document.getElementsByTagName('img'); "
				+ "for(var i=0;i<objs.length;i++)  " + "{"
				+ "    objs[i].onclick=function()  "
				+ "    {  " + "        window.local_obj.openImage(this.src);  "
				+ "    }  " + "}" + "})()");
	}

	/**
	 * Each "100" parameter asks for one more part of the detail; onResponse code 0 binds those
	 * parts.
	 */
	private void loadDetail() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("stat", "100");
		params.put("file", "100");
		params.put("source", "100");
		params.put("user_fav", "100");
		params.put("full", "100");
		params.put("user_up", "100");
		params.put("id", eventId);
		params.put("type", "1740");
		params.put("uid", RwenApplication.uid);
		params.put("access_token", RwenApplication.accessToken);
		String url = UrlBuilder.build("https://api.example/app/ext", params);
		HttpClient.get(context, url, 0, this);
	}

	/**
	 * Uses the same endpoint as loadDetail but asks for comments and stats; the response goes to
	 * code 3.
	 */
	private void loadComments() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("comment", "100");
		params.put("id", eventId);
		params.put("stat", "100");
		params.put("type", "1740");
		params.put("uid", RwenApplication.uid);
		params.put("access_token", RwenApplication.accessToken);
		String url = UrlBuilder.build("https://api.example/app/ext", params);
		HttpClient.get(context, url, 3, this);
	}

	/**
	 * Codes 2 and 1 parse a SuccessInfo and act only on code 0; every other code is parsed as a
	 * detail payload.
	 */
	@Override
	public void onResponse(String json, int requestCode) {
		if (requestCode == 2) {
			SuccessInfo success = new Gson().fromJson(json, SuccessInfo.class);
			if (success.getCode() == 0) {
				UserFlagBean user = content.getUser_flag();
				// Needs content, its user flag and its stat to be non-null; content was set by
				// flagEvent just before the request.
				user.setUser_up(Integer.parseInt(flagValue));
				content.setUser_flag(user);
				StatBean stat = content.getStat();
				// The count is held as a string, so it is parsed, changed and turned back into a
				// string: an up count of "7" becomes "8" when "100" was sent and "6" otherwise.
				stat.setUp(("100".equals(flagValue)) ? Integer
						.parseInt(stat.getUp()) + 1 + "" : Integer
						.parseInt(stat.getUp()) - 1 + "");
				content.setStat(stat);
				bindUserFlag(user);
				bindStat(stat);
				ToastUtils.show(
						context,
						("100".equals(flagValue)) ? "点赞成功"
								: "点赞取消");
			}
		} else if (requestCode == 1) {
			SuccessInfo success = new Gson().fromJson(json, SuccessInfo.class);
			if (success.getCode() == 0) {
				loadComments();
				ToastUtils.show(context, "评论成功");
			}
		} else {
			loadingLayout.setVisibility(View.VISIBLE);
			Type type = new TypeToken<ResultInfo<TontentBean<ContentEventBean>>>() {
			}.getType();
			ResultInfo<TontentBean<ContentEventBean>> result = new Gson()
					.fromJson(json, type);
			if (result != null) {
				TontentBean<ContentEventBean> item = result.getData();
				if (item != null) {
					if (requestCode == 0) {
						content = item;
						// bindUser, called two lines below, sets ownerLayout again, so its result
						// is the visibility that stays.
						ownerLayout
								.setVisibility(("100"
										.equals(RwenApplication.userFlag)) ? View.VISIBLE
										: View.GONE);
						bindEvent(item.getExt_detail());
						bindUser(item.getStar());
						bindUserFlag(item.getUser_flag());
						bindStat(item.getStat());
						bindWinner(item.getWinner_info(), item.getWinner_user());
					} else if (requestCode == 3) {
						bindComments(item.getComment());
						bindStat(item.getStat());
					}
				}
			}
		}
	}

	@Override
	public void onRequestStart(int requestCode) {
		if (requestCode == 0) {
			loadingView.show();
		}
	}

	@Override
	public void onRequestEnd(int requestCode) {
		// upView is disabled in onClick while an up request runs; ending the request turns it back
		// on whether or not it succeeded.
		if (requestCode == 0) {
			loadingView.dismiss();
		} else if (requestCode == 2) {
			upView.setEnabled(true);
		}
	}

	@Override
	public void onRequestError(int requestCode) {
		if (requestCode == 0) {
			super.showLoadError();
		}
	}

	@Override
	public void initTitle() {
		super.initTitle();
		setTitleText("活动中心");
		setLeftButton(null, 2130837605, new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void initViews() {
		super.initViews();
		loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
		avatarImage = (CircularImageView) findViewById(R.id.profile_image);
		coverImage = (RoundedImageView) findViewById(R.id.item_cover);
		userName = (TextView) findViewById(R.id.profile_name);
		timeView = (TextView) findViewById(R.id.tv_updown_receive);
		titleView = (TextView) findViewById(R.id.item_title);
		webView = (WebView) findViewById(R.id.web_content);
		upView = (TextView) findViewById(R.id.tv_until_one);
		commentCountView = (TextView) findViewById(R.id.tv_updown_send);
		commentLayout = (RelativeLayout) findViewById(R.id.edt_edit);
		commentsTitle = (TextView) findViewById(R.id.tv_until_info);
		commentInput = (TextView) findViewById(R.id.edt_edit_info);
		ownerLayout = (RelativeLayout) findViewById(R.id.owner_layout);
		commentList = (MyListView) findViewById(R.id.lv_custom);
		winnerLayout = (RelativeLayout) findViewById(R.id.user_info_red);
		winnerAvatar = (CircularImageView) findViewById(R.id.profile_red_head);
		winnerName = (TextView) findViewById(R.id.profile_red_name);
		winnerTime = (TextView) findViewById(R.id.tv_red_one);
		prizeView = (TextView) findViewById(R.id.tv_red_two);
	}

	@Override
	public void initListeners() {
		super.initListeners();
		initWebView();
		commentInput.setOnClickListener(this);
		commentLayout.setOnClickListener(this);
		upView.setOnClickListener(this);
		commentCountView.setOnClickListener(this);
		ownerLayout.setOnClickListener(this);
		commentList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
	}

	@Override
	public void loadData() {
		super.loadData();
		// The two requests run side by side and can finish in either order; each response binds
		// only its own parts.
		loadDetail();
		loadComments();
	}

	@Override
	public void readIntent() {
		super.readIntent();
		eventId = getIntent().getExtras().getString("id");
		eventType = getIntent().getExtras().getString("type");
		// The comments list is created here, so bindComments depends on readIntent having run
		// first.
		comments = new ArrayList<CommentBean>();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The comment editor returns its text under the "shit" extra, which is posted straight
		// away; after a login result, only the detail is reloaded.
		if (requestCode == 104 && resultCode == 104) {
			String edit = data.getExtras().getString("shit");
			postComment(edit);
		} else if (requestCode == 100 && RwenApplication.isLogin) {
			loadDetail();
		} else if (requestCode == 200 && resultCode == 200) {
			UserBean user = (UserBean) data.getExtras().getSerializable("user");
			if (user != null) {
				// Marking the event as finished makes a later owner-layout click show the finished
				// message instead of opening the draw again.
				activityFlag = "2801";
				winnerLayout.setVisibility(View.VISIBLE);
				winnerName.setText(user.getName());
				try {
					ImageLoader.display(context, user.getAvatar(), winnerAvatar, false);
				} catch (URIException e) {
					e.printStackTrace();
				}
				prizeView.setText(prize);
				winnerTime.setText(DateUtils.formatDate(DateUtils.currentTime()));
				Intent intent1 = new Intent();
				// Broadcasts an action on the EventFragment receiver name, then closes this screen
				// after 2000 ms so the winner block stays visible briefly.
				intent1.setAction("com.lanvoro.android.activity.EventFragment.BroadcastReceiver");
				context.sendBroadcast(intent1);
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						EventDetailActivity.this.finish();
					}
				}, 2000);
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_until_one:// 点赞
			if (RwenApplication.isLogin) {
				if (content == null)
					break;
				UserFlagBean user = content.getUser_flag();
				if (user != null) {
					upView.setEnabled(false);
					// Sends "100" when the current flag is 101 and "101" for any other value, so
					// an unflagged state of 100 turns into 101 and the other way round.
					flagEvent(content,
							(user.getUser_up() == 101) ? "100" : "101");
				}
			} else {
				pageIntent = new Intent(context, LoginActivity.class);
				startActivityForResult(pageIntent, 100);
			}
			break;
		case R.id.edt_edit_info:
		case R.id.tv_updown_send:
			if (RwenApplication.isLogin) {
				// Clearing parentId makes postComment send a top-level comment.
				parentId = "";
				Intent intent = new Intent(context, DialogEditAvtivity.class);
				intent.putExtra("tag", 1);
				intent.putExtra("name", "我来说两句");
				startActivityForResult(intent, 104);
				overridePendingTransition(2131034127,
						2131034128);
			} else {
				pageIntent = new Intent(context, LoginActivity.class);
				startActivityForResult(pageIntent, 100);
			}
			break;
		case R.id.edt_edit:// 所有评论
			pageIntent = new Intent(context, CommentActivity.class);
			pageIntent.putExtra("id", eventId);
			pageIntent.putExtra("type", eventType);
			startActivity(pageIntent);
			break;
		case R.id.owner_layout:
			// Only "2800" with a network connection opens the draw screen; "2801" and "2802" show
			// toasts, and any other value does nothing.
			if ("2801".equals(activityFlag)) {
				ToastUtils.show(context, "活动已结束！");
			} else if ("2800".equals(activityFlag)
					&& NetworkUtils.isConnected()) {
				pageIntent = new Intent(context, EventDrawActivity.class);
				pageIntent.putExtra("id", eventId);
				pageIntent.putExtra("price", prize);
				startActivityForResult(pageIntent, 200);
			} else if ("2802".equals(activityFlag)) {
				ToastUtils.show(context, "活动还未开始！");
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(2130968724);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getName());
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getName());
		MobclickAgent.onResume(this);
	}
}
