/*
 * Runs the prize draw for one event. It plays three frame animations and a rotating image while
 * one GET request asks the server to pick a winner. Each outcome waits 3000 ms so the animation
 * keeps playing. On success the winner is returned as result 200 under the "user" extra, which
 * EventDetailActivity reads. Otherwise a failure toast is shown and the screen stays open.
 */
package com.lanvoro.android.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvoro.android.R;
import com.lanvoro.android.App;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.bean.ResultInfo;
import com.lanvoro.android.bean.UserBean;
import com.lanvoro.android.http.HttpCallback;
import com.lanvoro.android.http.HttpClient;
import com.lanvoro.android.util.ImageLoader;
import com.lanvoro.android.util.ToastUtils;
import com.lanvoro.android.util.UrlBuilder;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.httpclient.URIException;

public class EventDrawActivity extends BaseActivity implements HttpCallback {
	private ImageView imageRotating, imageOne, imageTwo, imageThree, imageFour;
	private String eventId;
	String price;
	/**
	 * Set when a successful draw is handled and passed back as the "user" extra.
	 */
	UserBean winner;

	@Override
	public void onResponse(String json, int requestCode) {
		Type type = new TypeToken<ResultInfo<UserBean>>() {
		}.getType();
		final ResultInfo<UserBean> result = new Gson().fromJson(json, type);
		// A null payload counts as a failed draw as well as a null result.
		if (result != null && result.getData() != null) {
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					UserBean user = result.getData();
					winner = user;
					try {
						// The winner's avatar replaces the animated head only a moment before
						// finish closes the screen.
						ImageLoader.display(context, user.getAvatar(),
								imageOne, false);
					} catch (URIException e) {
						e.printStackTrace();
					}
					Intent intent = new Intent();
					intent.putExtra("user", user);
					// Result code 200 matches the check in EventDetailActivity's onActivityResult.
					setResult(200, intent);
					finish();
				}
			}, 3000);

		} else {
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					ToastUtils.show(context, "抽奖失败！");
				}
			}, 3000);
		}
	}

	@Override
	public void onRequestStart(int requestCode) {

	}

	@Override
	public void onRequestEnd(int requestCode) {

	}

	@Override
	public void onRequestError(int requestCode) {
		super.showLoadError();
	}

	@Override
	public void initTitle() {
		super.initTitle();
		hideTitleBar();
	}

	@Override
	public void initViews() {
		super.initViews();
		imageOne = (ImageView) findViewById(R.id.iv_put_head);
		imageTwo = (ImageView) findViewById(R.id.orbit_drawable_one);
		imageRotating = (ImageView) findViewById(R.id.orbit_drawable_two);
		imageThree = (ImageView) findViewById(R.id.orbit_drawable_three);
		imageFour = (ImageView) findViewById(R.id.iv_put_draw);
	}

	@Override
	public void initListeners() {
		super.initListeners();
		// These casts need the drawables to be frame-animation resources, because getDrawable must
		// return an AnimationDrawable.
		imageOne.setImageResource(R.drawable.draw_frames_head);
		((AnimationDrawable) imageOne.getDrawable()).start();
		imageTwo.setImageResource(R.drawable.draw_frames_one);
		((AnimationDrawable) imageTwo.getDrawable()).start();
		imageThree.setImageResource(R.drawable.draw_frames_three);
		((AnimationDrawable) imageThree.getDrawable()).start();
		// The rotation pivots on the view's centre and takes 4000 ms for each linear turn. With a
		// repeat count of Integer.MAX_VALUE it keeps spinning for as long as the screen is open.
		Animation operatingAnim = new RotateAnimation(0, 360,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		LinearInterpolator lin = new LinearInterpolator();
		operatingAnim.setInterpolator(lin);
		operatingAnim.setDuration(4000);
		operatingAnim.setRepeatCount(Integer.MAX_VALUE);
		imageRotating.startAnimation(operatingAnim);
	}

	@Override
	public void loadData() {
		super.loadData();
		Map<String, String> params = new HashMap<String, String>();
		params.put("activity_id", eventId);
		params.put("uid", App.uid);
		params.put("access_token", App.token);
		String url = UrlBuilder.build("https://api.example/app/activity/roll", params);
		// Uses request code -1; no callback here checks the code.
		HttpClient.get(context, url, -1, this);
	}

	@Override
	public void readIntent() {
		super.readIntent();
		eventId = getIntent().getExtras().getString("id");
		price = getIntent().getExtras().getString("price");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes the stored winner back with the same result code 200 when a child activity
		// returns 200.
		if (requestCode == 200 && resultCode == 200) {
			Intent intent = new Intent();
			intent.putExtra("user", winner);
			setResult(200, intent);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fullscreen and low-profile system UI are set on the window before setContentLayout.
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);
		LayoutParams lp = getWindow().getAttributes();
		lp.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE;
		getWindow().setAttributes(lp);
		setContentLayout(R.layout.activity_event_draw);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the view animations so the endless rotation stops with the screen.
		imageTwo.clearAnimation();
		imageRotating.clearAnimation();
		imageThree.clearAnimation();
		imageFour.clearAnimation();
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
