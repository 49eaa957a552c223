/*
 * Runs the app's main screen: a bottom bar of tabs whose fragments are created on first use and
 * then only hidden or shown, a title bar whose text, icon and click handlers change with the
 * selected tab, and a left navigation drawer. onCreate registers a broadcast receiver and calls
 * initViews, which binds the user views, builds the tabs, sets up the drawer and routes any stored
 * push message, in that order because later steps use views found by earlier ones. It then
 * requests the remote version record, and onResponse may offer an update dialog. Back must be
 * pressed twice within ten seconds to finish.
 */
package com.lanvoro.android.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.google.gson.Gson;
import com.lanvoro.android.R;
import com.lanvoro.android.RwenApplication;
import com.lanvoro.android.bean.ContentMatchBean;
import com.lanvoro.android.bean.ResultInfo;
import com.lanvoro.android.bean.VersionBean;
import com.lanvoro.android.fragment.ForumFragment;
import com.lanvoro.android.fragment.HomeFragment;
import com.lanvoro.android.fragment.MoreFragment;
import com.lanvoro.android.fragment.NewsFragment;
import com.lanvoro.android.fragment.RankFragment;
import com.lanvoro.android.http.HttpCallback;
import com.lanvoro.android.http.HttpClient;
import com.lanvoro.android.util.AssetUtil;
import com.lanvoro.android.util.NetworkUtils;
import com.lanvoro.android.util.ImageLoader;
import com.lanvoro.android.util.StringUtils;
import com.lanvoro.android.util.UrlBuilder;
import com.lanvoro.android.view.AlertDialogBuilder;
import com.umeng.analytics.MobclickAgent;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.httpclient.URIException;
import org.apache.commons.httpclient.util.URIUtil;
import org.json.JSONObject;

/**
 * 首页
 *
 */
public class MainActivity extends android.support.v7.app.AppCompatActivity implements
		OnClickListener, HttpCallback {

	Intent pendingIntent;

	private LinearLayout tabHomeLayout;
	private LinearLayout tabForumLayout;
	private LinearLayout tabNewsLayout;
	private LinearLayout tabRankLayout;
	private RelativeLayout tabMoreLayout;

	private ImageView homeIcon;
	private ImageView forumIcon;
	private ImageView newsIcon;
	private ImageView rankIcon;
	private ImageView moreIcon;

	private TextView homeLabel;
	private TextView forumLabel;
	private TextView newsLabel;
	private TextView rankLabel;

	private ImageView titleArrow;// 标题栏右侧箭头
	private LinearLayout titleBarLayout;
	private LinearLayout userInfoLayout;

	private CircularImageView avatarImage;// 头像
	Context context;

	ImageView menuButton;// 标题栏菜单按钮
	TextView userNameText;// 标题栏用户名

	private TextView titleText;

	private android.support.v7.app.ActionBarDrawerToggle drawerToggle;
	DrawerLayout drawerLayout;

	/**
	 * Time in milliseconds of the last back press that showed the exit toast; it starts at 0, so
	 * the first press always shows the toast because the current clock minus 0 exceeds 10000.
	 */
	private long lastBackPress;

	/**
	 * Each tab fragment stays null until its tab is first shown, then is kept and only hidden or
	 * shown, so it keeps its state across tab switches.
	 */
	private HomeFragment homeFragment;
	private ForumFragment forumFragment;
	private NewsFragment newsFragment;
	private RankFragment rankFragment;
	private MoreFragment moreFragment;

	private HomeReceiver messageReceiver;

	/**
	 * Set by checkVersion (local) and onResponse (remote); an update is offered only when remote
	 * is strictly greater than local.
	 */
	private int remoteVersionCode;
	private int localVersionCode;

	private NavigationView navigationView;

	/**
	 * Title for the news tab: onActivityResult replaces it when a column is picked and
	 * selectNewsTab shows it again, so the chosen column's title survives switching to other tabs
	 * and back.
	 */
	private String currentTitle = "全部";

	/**
	 * 绑定用户信息视图
	 */
	private void bindUserViews() {

		// drawerLayout and navigationView are found here and used later by setupDrawer and the tab
		// selectors, so this method must run first in initViews.
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		navigationView = (NavigationView) findViewById(R.id.nav_view);

		menuButton = (ImageView) findViewById(R.id.tvwMenu);
		userNameText = (TextView) findViewById(R.id.tvwTitle);
		menuButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				drawerLayout.openDrawer(Gravity.LEFT);
			}
		});

		userInfoLayout = (LinearLayout) findViewById(R.id.user_info_layout);
		titleBarLayout = (LinearLayout) findViewById(R.id.title_bar_layout);
		titleText = (TextView) findViewById(R.id.title_text);

		avatarImage = (CircularImageView) findViewById(R.id.user_avatar);
		titleArrow = (ImageView) findViewById(R.id.title_arrow);

		// An empty stored name shows an empty title.
		userNameText.setText(StringUtils.isEmpty(RwenApplication.userName) ? ""
				: RwenApplication.userName);

		// The menu button also shows the user's avatar, loaded through ImageLoader with the
		// default avatar resource and an empty string when no URL is stored.
		ImageLoader.load(context, R.mipmap.icon_default_avatar,
				StringUtils.isEmpty(RwenApplication.avatarUrl) ? "" : RwenApplication.avatarUrl,
				menuButton);

		userInfoLayout.setOnClickListener(new UserInfoClickListener(this));

		loadAvatar(RwenApplication.avatarUrl);

		// Titles the home tab, which initTabs then selects; titleText, titleBarLayout and
		// titleArrow must be found above because updateTitle uses them.
		updateTitle(0, getString(R.string.home_label));

	}

	/**
	 * Loads the given URL into avatarImage with Picasso, encoding its query first when StringUtils
	 * reports that it needs encoding; an empty URL sets the default avatar directly.
	 */
	private void loadAvatar(String avatarUrl) {

		if (!StringUtils.isEmpty(avatarUrl)) {

			try {
				// RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, halving the
				// bitmap's memory; the default avatar shows while loading and when the load fails.
				Picasso.with(context)
						.load(StringUtils.needsEncoding(avatarUrl) ? URIUtil.encodeQuery(avatarUrl) : avatarUrl)
						.placeholder(R.mipmap.icon_default_avatar)
						.error(R.mipmap.icon_default_avatar)
						.config(Bitmap.Config.RGB_565).into(avatarImage);
			} catch (URIException e) {
				// If encoding fails no load starts and avatarImage keeps the image it already had.
				e.printStackTrace();
			}

		} else {
			avatarImage.setImageResource(R.mipmap.icon_default_avatar);

		}

	}

	/**
	 * 初始化tab
	 */
	private void initTabs() {

		tabHomeLayout = (LinearLayout) findViewById(R.id.tab_home_label);
		tabForumLayout = (LinearLayout) findViewById(R.id.tab_forum_label);
		tabNewsLayout = (LinearLayout) findViewById(R.id.tab_news_label);
		tabRankLayout = (LinearLayout) findViewById(R.id.tab_rank_label);
		tabMoreLayout = (RelativeLayout) findViewById(R.id.tab_more_label);

		tabHomeLayout.setOnClickListener(this);
		tabForumLayout.setOnClickListener(this);
		tabNewsLayout.setOnClickListener(this);
		tabRankLayout.setOnClickListener(this);
		tabMoreLayout.setOnClickListener(this);

		homeIcon = (ImageView) findViewById(R.id.tab_home_icon);
		forumIcon = (ImageView) findViewById(R.id.tab_forum_icon);
		newsIcon = (ImageView) findViewById(R.id.tab_news_icon);
		rankIcon = (ImageView) findViewById(R.id.tab_rank_icon);
		moreIcon = (ImageView) findViewById(R.id.tab_more_icon);

		homeLabel = (TextView) findViewById(R.id.tab_home_text);
		forumLabel = (TextView) findViewById(R.id.tab_forum_text);
		newsLabel = (TextView) findViewById(R.id.tab_news_text);
		rankLabel = (TextView) findViewById(R.id.tab_rank_text);

		// Below API 21 each tab layout gets the bg_tab_selector background; from 21 on the layouts
		// keep the background given in the layout file.
		if (Build.VERSION.SDK_INT < 21) {
			tabHomeLayout.setBackgroundResource(R.color.bg_tab_selector);
			tabForumLayout.setBackgroundResource(R.color.bg_tab_selector);
			tabNewsLayout.setBackgroundResource(R.color.bg_tab_selector);
			tabRankLayout.setBackgroundResource(R.color.bg_tab_selector);
			tabMoreLayout.setBackgroundResource(R.color.bg_tab_selector);
		}

		// Selects the home tab, which adds HomeFragment on this first call; the icon and label
		// views must be found above because showTab resets all of them.
		showTab(0);

	}

	/**
	 * 初始化侧边栏
	 */
	private void setupDrawer() {

		// Sends drawer menu selections to DrawerItemSelectedListener and ties an
		// ActionBarDrawerToggle to the drawer; onPostCreate, onConfigurationChanged and
		// onOptionsItemSelected forward to drawerToggle, so this must run during onCreate.
		navigationView
				.setNavigationItemSelectedListener(new DrawerItemSelectedListener(this));

		drawerToggle = new android.support.v7.app.ActionBarDrawerToggle(this,
				drawerLayout, R.string.open_menu_label,
				R.string.close_menu_label);
		drawerToggle.setDrawerIndicatorEnabled(true);
		drawerLayout.setDrawerListener(drawerToggle);

	}

	/**
	 * Sets title behaviour for a showTab index: 0 (home) gets a down arrow and 1 (news) the news
	 * title icon and a right arrow, each with its own title bar click listener; any other index
	 * hides the title bar but keeps its space (INVISIBLE, not GONE) and makes it unclickable. The
	 * title text listener is replaced on every call with one bound to the new index.
	 */
	private void updateTitle(int index, String title) {

		titleText.setText(title);

		if (index == 1) {
			setTitleIcon(R.mipmap.bg_news_title);
		} else {
			setTitleIcon(-1);
		}

		titleText.setOnClickListener(new TitleClickListener(this, index));

		if (index == 0) {

			titleBarLayout.setClickable(true);
			titleBarLayout.setVisibility(View.VISIBLE);
			titleArrow.setImageResource(R.drawable.icon_arrow_down);

			titleBarLayout.setOnClickListener(new HomeTitleBarClickListener(this));

		} else if (index == 1) {

			titleBarLayout.setClickable(true);
			titleBarLayout.setVisibility(View.VISIBLE);
			titleArrow.setImageResource(R.drawable.icon_arrow_right);

			titleBarLayout.setOnClickListener(new NewsTitleBarClickListener(this));

		} else {
			titleBarLayout.setClickable(false);
			titleBarLayout.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * 隐藏所有的tab
	 * 
	 * @param transaction
	 *            The {@link android.support.v4.app.FragmentTransaction}.
	 */
	private void hideFragments(android.support.v4.app.FragmentTransaction transaction) {

		// Only fragments already created are hidden; showTab then shows or adds the chosen one in
		// the same transaction, so after commit only that tab's fragment is visible.
		if (homeFragment != null) {
			transaction.hide(homeFragment);
		}

		if (forumFragment != null) {
			transaction.hide(forumFragment);
		}

		if (newsFragment != null) {
			transaction.hide(newsFragment);
		}

		if (rankFragment != null) {
			transaction.hide(rankFragment);
		}

		if (moreFragment != null) {
			transaction.hide(moreFragment);
		}

	}

	@Override
	protected void onActivityResult(int actionCode, int resultCode, Intent data) {
		super.onActivityResult(actionCode, resultCode, data);

		// Only request code 100 is handled, and its result code picks a news column: 101 sets the
		// all label and column 901, 102 the anchor label and 902, 107 the beauty label and 900,
		// 108 the literal title and 903. Each case stores currentTitle so selectNewsTab restores
		// it; if newsFragment was never created only the title changes.
		if (actionCode == 100 && resultCode == 101) {

			setTitleIcon(R.mipmap.bg_news_title);
			currentTitle = getString(R.string.all_label);
			titleText.setText(currentTitle);
			if (newsFragment != null) {

				newsFragment.switchColumn("901");

			}

		} else if (actionCode == 100 && resultCode == 102) {

			setTitleIcon(R.mipmap.bg_news_title);
			currentTitle = getString(R.string.anchor_label);
			titleText.setText(currentTitle);
			if (newsFragment != null) {

				newsFragment.switchColumn("902");

			}
		} else if (actionCode == 100 && resultCode == 107) {

			setTitleIcon(R.mipmap.bg_news_title);
			currentTitle = getString(R.string.beauty_label);
			titleText.setText(currentTitle);
			if (newsFragment != null) {

				newsFragment.switchColumn("900");

			}

		} else if (actionCode == 100 && resultCode == 108) {

			setTitleIcon(R.mipmap.bg_news_title);
			currentTitle = "TA说";
			titleText.setText(currentTitle);
			if (newsFragment != null) {

				newsFragment.switchColumn("903");

			}

		}

	}

	/**
	 * -1 removes the right-hand drawable from titleText; any other value is a drawable resource
	 * id. setCompoundDrawables draws using the drawable's bounds, so they are set to its minimum
	 * size first, or it would not appear.
	 */
	final void setTitleIcon(int id) {

		if (id == -1) {
			titleText.setCompoundDrawables(null, null, null, null);
		} else {
			Drawable drawable = getResources().getDrawable(id);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			titleText.setCompoundDrawables(null, null, drawable, null);
		}

	}

	/**
	 * 显示不同tab
	 * 
	 * @param position
	 *            The {@code position} of current tab.
	 */
	private void showTab(int position) {

		// Set all tab ui
		resetTabIcons();

		// Positions are 0 home, 1 news, 2 forum, 4 rank and 5 more; no tab uses 3, and any other
		// value leaves every fragment hidden and every icon in its normal state.
		android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();

		// Hide all fragments
		hideFragments(transaction);

		if (position == 0) {

			homeIcon.setImageResource(R.mipmap.icon_tab_home_focus);
			homeLabel.setTextColor(homeLabel.getResources().getColor(
					R.color.main_blue_color));

			if (homeFragment == null) {
				homeFragment = new HomeFragment();
				transaction.add(R.id.content, homeFragment);
			} else {
				transaction.show(homeFragment);
			}

		} else if (position == 1) {

			newsIcon.setImageResource(R.mipmap.icon_tab_news_focus);
			newsLabel.setTextColor(newsLabel.getResources().getColor(
					R.color.main_blue_color));

			if (newsFragment == null) {
				newsFragment = new NewsFragment();
				transaction.add(R.id.content, newsFragment);
			} else {
				transaction.show(newsFragment);
			}

			// The activity is rebound on every news selection, including the first, after the
			// fragment is added or shown but before commit.
			newsFragment.bindActivity(this);

		} else if (position == 2) {

			forumIcon.setImageResource(R.mipmap.icon_tab_forum_focus);
			forumLabel.setTextColor(forumLabel.getResources().getColor(
					R.color.main_blue_color));

			if (forumFragment == null) {
				forumFragment = new ForumFragment();
				transaction.add(R.id.content, forumFragment);
			} else {
				transaction.show(forumFragment);
			}

		} else if (position == 4) {

			rankIcon.setImageResource(R.mipmap.icon_tab_rank_focus);
			rankLabel.setTextColor(rankLabel.getResources().getColor(
					R.color.main_blue_color));

			if (rankFragment == null) {
				rankFragment = new RankFragment();
				transaction.add(R.id.content, rankFragment);
			} else {
				transaction.show(rankFragment);
			}

		} else if (position == 5) {

			// The more tab has no text label, so only its icon is highlighted.
			moreIcon.setImageResource(R.mipmap.icon_tab_more_focus);

			if (moreFragment == null) {
				moreFragment = new MoreFragment();
				transaction.add(R.id.content, moreFragment);
			} else {
				transaction.show(moreFragment);
			}

		}

		// commit schedules the transaction rather than running it at once, so the fragment changes
		// apply after this method returns.
		transaction.commit();

	}

	/**
	 * 重置所有tab的图标和文字颜色
	 */
	@SuppressLint("NewApi")
	private void resetTabIcons() {

		// Puts every tab icon, and every label except the more tab's, back to its normal look
		// before showTab highlights the chosen one.
		homeIcon.setImageResource(R.mipmap.icon_tab_home_normal);
		homeLabel.setTextColor(homeLabel.getResources().getColor(
				R.color.tab_normal_color));

		forumIcon.setImageResource(R.mipmap.icon_tab_forum_normal);
		forumLabel.setTextColor(forumLabel.getResources().getColor(
				R.color.tab_normal_color));

		newsIcon.setImageResource(R.mipmap.icon_tab_news_normal);
		newsLabel.setTextColor(newsLabel.getResources().getColor(
				R.color.tab_normal_color));

		rankIcon.setImageResource(R.mipmap.icon_tab_rank_normal);
		rankLabel.setTextColor(rankLabel.getResources().getColor(
				R.color.tab_normal_color));

		moreIcon.setImageResource(R.mipmap.icon_tab_more_normal);

	}

	private void handlePendingPush() {

		// A stored push payload is parsed as JSON and its ext_type chooses the detail screen, with
		// post_id passed as the id; a type not listed opens nothing. optString returns an empty
		// string for a missing key, so absent fields do not throw.
		if (!StringUtils.isEmpty(RwenApplication.pushMessage)) {

			try {

				JSONObject pushJson = new JSONObject(RwenApplication.pushMessage);
				String extType = pushJson.optString("ext_type");
				String postId = pushJson.optString("post_id");

				if ("1704".equals(extType) || "1733".equals(extType)) {

					Intent intent = new Intent(context,
							ContextRichTextActivity.class);
					intent.putExtra("id", postId);
					intent.putExtra("type", extType);
					startActivity(intent);

				} else if ("1705".equals(extType)) {

					Intent intent = new Intent(context,
							ContextWeiboActivity.class);
					intent.putExtra("id", postId);
					intent.putExtra("type", extType);
					startActivity(intent);

				} else if ("1725".equals(extType)) {

					Intent intent = new Intent(context,
							CirleDetailActivity.class);
					intent.putExtra("id", postId);
					intent.putExtra("type", extType);
					startActivity(intent);

				} else if ("1735".equals(extType)) {

					// The match screen reads a serialized ContentMatchBean under "match" rather
					// than id and type extras, so only its id is set here.
					ContentMatchBean match = new ContentMatchBean();
					match.setId(postId);

					Intent intent = new Intent(context, MatchDetailActivity.class);
					intent.putExtra("match", match);
					startActivity(intent);

				} else if ("1701".equals(extType) || "1702".equals(extType)) {

					Intent intent = new Intent(context,
							ContextVedioActivity.class);
					intent.putExtra("id", postId);
					intent.putExtra("type", extType);
					startActivity(intent);

				}

				// Clearing here means the message is acted on once; if parsing throws first, the
				// catch skips this line and the message stays stored.
				RwenApplication.pushMessage = "";

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		// Runs whether there was no push message, it was routed, or it failed to parse.
		RwenApplication.onMainReady(context);

	}

	private void checkVersion() {

		// The installed version code is kept for onResponse; the version record is requested with
		// id 2200 and request code -1.
		localVersionCode = AssetUtil.getVersionCode(this);

		Map<String, String> params = new HashMap<String, String>();
		params.put("id", "2200");
		String url = UrlBuilder
				.build("https://app.backend.example/app/ver", params);
		HttpClient.request(context, url, -1, this);

	}

	private void showUpdateDialog(String description, final String shortLink,
			String externalVer) {

		// The message is built as HTML with <br> breaks; Html.fromHtml turns them into newlines
		// and toString drops any styling, so the dialog gets plain lines: the new version, the
		// description heading, then the description.
		final String message = getString(R.string.find_new_version_label)
				+ externalVer + "<br>";

		CharSequence text = Html.fromHtml(message
				+ getString(R.string.update_description_label) + "<br> "
				+ description);

		AlertDialogBuilder builder = new AlertDialogBuilder(context);

		builder.setTitle(getString(R.string.new_version_label))
				.setMessage(text.toString())
				.setPositiveButton(getString(R.string.update_label),
						new UpdateConfirmListener(this, shortLink))
				.setNegativeButton(getString(R.string.cancel_label),
						new UpdateCancelListener(this));

		builder.create().show();

	}

	public void initViews() {

		bindUserViews();
		initTabs();
		setupDrawer();
		handlePendingPush();

	}

	@Override
	public void onClick(View v) {

		// Each tab handler shows its fragment, unlocks the drawer and then sets the title for the
		// same index.
		int viewId = v.getId();
		if (viewId == R.id.tab_home_label) {
			selectHomeTab();
		} else if (viewId == R.id.tab_forum_label) {
			selectForumTab();
		} else if (viewId == R.id.tab_news_label) {
			selectNewsTab();
		} else if (viewId == R.id.tab_rank_label) {
			selectRankTab();
		} else if (viewId == R.id.tab_more_label) {
			selectMoreTab();
		}

	}

	private void selectHomeTab() {
		showTab(0);
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
		updateTitle(0, getString(R.string.home_label));
	}

	private void selectNewsTab() {
		showTab(1);
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
		// Uses currentTitle rather than a fixed string, so the column last picked in
		// onActivityResult is shown again.
		updateTitle(1, currentTitle);
	}

	private void selectForumTab() {

		showTab(2);
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
		updateTitle(2, getString(R.string.forum_label));

	}

	private void selectRankTab() {
		// Rank uses position 4 and more uses 5, matching the branches in showTab.
		showTab(4);
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
		updateTitle(4, getString(R.string.rank_label));
	}

	private void selectMoreTab() {
		showTab(5);
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
		updateTitle(5, getString(R.string.more_label));
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Forwarded so the drawer toggle's indicator follows the new configuration.
		drawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		context = this;

		messageReceiver = new HomeReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter
				.addAction("com.lanvoro.android.activity.HomeActivity.BroadcastReceiver");
		// Registered here and unregistered in onDestroy, so the receiver is held for the
		// activity's lifetime.
		registerReceiver(messageReceiver, intentFilter);

		// context must be set above because initViews and checkVersion both pass it on.
		initViews();
		checkVersion();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		unregisterReceiver(messageReceiver);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean isBackEvent = false;

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			isBackEvent = true;

			// Example: a press at 20000 ms with lastBackPress 0 gives 20000 > 10000, so the toast
			// shows and lastBackPress becomes about 20000; a press at 25000 gives 5000 and
			// finishes. A duration of 0 is Toast.LENGTH_SHORT, and the back event is consumed
			// either way.
			long current = System.currentTimeMillis();
			if (current - lastBackPress > 10000) {
				Toast.makeText(this, "再按一次退出程序", 0).show();
				lastBackPress = System.currentTimeMillis();
			} else {
				finish();
			}

		} else {
			isBackEvent = super.onKeyDown(keyCode, event);
		}

		return isBackEvent;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == android.R.id.home) {

			// The toggle handles the home item, and its return value decides whether the event
			// counts as consumed.
			return drawerToggle.onOptionsItemSelected(item);

		}

		return super.onOptionsItemSelected(item);

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Syncs the indicator with the drawer state after state restore; drawerToggle is already
		// set because setupDrawer runs in onCreate.
		drawerToggle.syncState();
	}

	@Override
	public void onResume() {

		super.onResume();
		MobclickAgent.onResume(this);

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}

	@Override
	public void onResponse(String result, int code) {

		// The body is parsed as a ResultInfo wrapping a VersionBean; code 0 with data means
		// success. internal_ver goes through parseInt, so a non-numeric value throws. Example:
		// installed 41 and internal_ver "42" with network available shows the dialog; "41" or "40"
		// shows nothing.
		Type type = new com.google.gson.reflect.TypeToken<ResultInfo<VersionBean>>() {
		}.getType();
		ResultInfo<VersionBean> ri = new Gson().fromJson(result, type);

		if (ri.getCode() == 0 && ri.getData() != null) {

			VersionBean version = ri.getData();

			String description = version.getDesc();
			String shortLink = version.getDownload_url();
			String externalVer = version.getExternal_ver();

			remoteVersionCode = Integer.parseInt(version.getInternal_ver());

			if (remoteVersionCode > localVersionCode
					&& NetworkUtils.isNetworkAvailable(getApplicationContext())) {
				showUpdateDialog(description, shortLink, externalVer);
			}

		}

	}

	/**
	 * The version check shows no progress or error feedback.
	 */
	@Override
	public void onRequestStart(int code) {
	}

	@Override
	public void onRequestFinish(int code) {

	}

	@Override
	public void onRequestError(int code) {

	}

}
