/*
 * Screen for writing a post with a title, a body and picked images, which it sends in two phases.
 * submitPost checks the text and posts it as request 0. On a success code with no images the
 * screen returns result 101 and closes. Otherwise it asks for an upload token (request 1) bound to
 * the new post's id. The token reply starts a chain in which each stored image starts the next, in
 * imagePaths order. onActivityResult fills imagePaths from the picker, and a broadcast receiver
 * stays registered from onCreate to onDestroy.
 */
package com.lanvoro.android.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.loopj.android.http.RequestParams;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.lanvoro.android.http.UploadClient;
import com.lanvoro.android.R;
import com.lanvoro.android.App;
import com.lanvoro.android.adapter.ImageAdapter;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.bean.ResultBackBean;
import com.lanvoro.android.bean.ResultInfo;
import com.lanvoro.android.http.HttpCallback;
import com.lanvoro.android.http.HttpClient;
import com.lanvoro.android.util.ListUtils;
import com.lanvoro.android.util.StringUtils;
import com.lanvoro.android.util.ToastUtils;
import com.lanvoro.android.util.UrlBuilder;
import com.lanvoro.android.view.ClearEditText;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * @explain 发表帖子
 */
public class CirleAddActivity extends BaseActivity implements
		HttpCallback {

	private ClearEditText titleInput;
	EditText contentInput;
	private RecyclerView imageRecycler;
	/**
	 * Sent as the post's "tag"; read from the "genre" extra, so it is null when the opener leaves
	 * that extra out.
	 */
	private String genre;
	/**
	 * 图片列表
	 */
	LinkedList<String> imagePaths;
	/**
	 * Built on the same imagePaths list, and setData is called after every change so the grid
	 * matches the list.
	 */
	ImageAdapter imageAdapter;

	/*
	 * 待发图片数量
	 */
	int pendingCount = 0;

	/**
	 * Registered in onCreate and unregistered in onDestroy; both calls must stay paired or the
	 * receiver leaks or the unregister throws.
	 */
	private UploadReceiver uploadReceiver;

	/**
	 * @explain 获取图片上传凭证
	 */
	private void requestUploadToken(String extId, String extType) {
		// Request id 1 sends the reply to the flag 1 branch of onResponse, which reads the token
		// and starts the uploads.
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("ext_id", extId);
		paramsMap.put("ext_type", extType);
		paramsMap.put("uid", App.uid);
		paramsMap.put("access_token", App.token);

		String url = UrlBuilder.build("https://api.circleapp.example/app/file/token/up",
				paramsMap);
		HttpClient.get(context, url,
				1, this);
	}

	/**
	 * @explain 上传单张图片
	 */
	private void uploadImage(String path, final String token, final int order) {
		HashMap<String, String> ext = new HashMap<String, String>();
		ext.put("order", String.valueOf(order));

		UploadManager uploadManager = UploadClient.newUploadManager();
		// Each image gets its own UploadManager and callback. The next image starts only when
		// this one is stored, so they are stored in list order.
		final UploadCallback callback = new UploadCallback(this);
		// The key argument is null, so the name is left to the upload service and token. The
		// image's list index is carried by the final order parameter used below.
		uploadManager.put(new File(path), null, token, new UpCompletionHandler() {
			@Override
			public void complete(String key, ResponseInfo info, JSONObject response) {
				callback.complete(key, info, response);
				// A failed upload ends the chain, so later images are never sent. Example with 3
				// images: order 0 succeeds and starts 1, then 1 starts 2, and at order 2 the test
				// 3 < 3 fails and the chain stops.
				if (info.isOK() && order + 1 < imagePaths.size()) {
					uploadImage(imagePaths.get(order + 1), token, order + 1);
				}
			}
		}, null);

	}

	/**
	 * @explain 提交
	 */
	final void submitPost() {
		// Title is checked before content, so when both are empty only the title toast shows and
		// nothing is sent.
		final String title = titleInput.getText().toString();
		final String content = contentInput.getText().toString();
		if (StringUtils.isEmpty(title)) {
			ToastUtils.show(context, getString(R.string.cirle_add_title_empty));
			return;
		}
		if (StringUtils.isEmpty(content)) {
			ToastUtils.show(context, getString(R.string.cirle_add_content_empty));
			return;
		}
		RequestParams params = new RequestParams();
		params.put("tag", genre);
		params.put("uid", App.uid);
		params.put("access_token", App.token);
		params.put("title", title);
		params.put("content", content);
		params.put("uc", "2100");
		// Request id 0 routes the reply to the post-creation branch, and it is the only request
		// whose end hides the loading view.
		HttpClient.post(context, "https://api.circleapp.example/app/posts", params,
				0, this);
	}

	@Override
	public void onResponse(String resultStr, int flag) {
		if (flag == 0) {
			/**
			 * 1.创建帖子
			 */
			Gson gson = new Gson();
			TypeToken<ResultInfo<ResultBackBean>> token = new ResultBackTypeToken(
					this);
			ResultInfo<ResultBackBean> result = gson.fromJson(resultStr,
					token.getType());
			// Any non-zero code leaves the screen as it is, with no message, so the user can
			// submit again.
			if (result.getCode() == 0) {
				if (ListUtils.isEmpty(imagePaths)) {
					/**
					 * 1.1无图片,直接返回上页面
					 */
					setResult(101);
					finish();
				} else {
					/**
					 * 1.2有图片,先获取图片上传权限
					 */
					requestUploadToken(result.getData().getId(), "1725");
				}
			}
		} else if (flag == 1) {
			/**
			 * 2.获取图片上传权限
			 */
			Gson gson = new Gson();
			TypeToken<ResultInfo<String>> token = new ImageListTypeToken(this);
			ResultInfo<String> result = gson.fromJson(resultStr,
					token.getType());
			/**
			 * 2.1遍历图片列表,依次上传
			 */
			// All images share one token. The index starts at 0 for the list head, which is the
			// most recently added image; each upload starts the next.
			uploadImage(imagePaths.get(0), result.getData(), 0);
		}
	}

	@Override
	public void onRequestStart(int requestId) {
		// The view is shown for both requests, but onRequestEnd hides it only for request 0. After
		// the token request it stays visible while the images upload.
		if (loadingView.isHidden()) {
			loadingView.showLoading();
		}
	}

	@Override
	public void onRequestEnd(int requestId) {
		if (requestId == 0) {
			loadingView.hideLoading();
		}
	}

	@Override
	public void onRequestError(int requestId) {
		super.showLoadError();
	}

	@Override
	public void setupActionBar() {
		super.setupActionBar();
		setTitleText(getString(R.string.cirle_add_title));
		setRightButton(null, R.drawable.title_back,
				new OnPhotoAddClickListener(this));
		setLeftButton(null, R.drawable.title_save, new OnPhotoDefaultClickListener(this));
	}

	@Override
	public void bindViews() {
		super.bindViews();
		titleInput = (ClearEditText) findViewById(R.id.et_cirle_add_title);
		contentInput = (EditText) findViewById(R.id.et_cirle_add_content);

		imageRecycler = (RecyclerView) findViewById(R.id.rv_cirle_add_images);
	}

	@Override
	public void initViews() {
		super.initViews();
		// Created here, after bindViews has set imageRecycler, and handed to the adapter, which
		// keeps showing this same list.
		imagePaths = new LinkedList<String>();
		imageRecycler.setNestedScrollingEnabled(false);
		// Four thumbnails per row; nested scrolling is off so the grid scrolls with its parent
		// instead of on its own.
		imageRecycler.setLayoutManager(new GridLayoutManager(this, 4));
		imageRecycler.setItemAnimator(new DefaultItemAnimator());
		imageAdapter = new ImageAdapter(context, imagePaths);
		imageRecycler.setAdapter(imageAdapter);
		imageAdapter.setOnItemClickListener(new OnImageItemClickListener(this));
	}

	@Override
	public void readIntentExtras() {
		super.readIntentExtras();
		// getExtras() must not be null; the screen needs to be opened with extras.
		genre = getIntent().getExtras().getString("genre");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Pickers that return no data, for example on cancel, add nothing.
		if (data == null) {
			return;
		}

		if (requestCode == 103 && resultCode == 103) {
			String imagePath = data.getExtras().getString("image");
			if (!StringUtils.isEmpty(imagePath)) {
				// New images go to the head, so the latest pick is shown first and uploaded first.
				imagePaths.addFirst(imagePath);
				imageAdapter.setData(imagePaths);
			}
		} else if (requestCode == 103 && resultCode == 4) {
			List<String> images = data.getStringArrayListExtra("images");
			if (images != null && images.size() > 0) {
				int length = images.size();
				for (int i = 0; i < length; i++) {
					// Each addFirst puts the item before the last one, so the returned order is
					// reversed. Picks [a, b, c] become c, b, a, followed by any older entries.
					imagePaths.addFirst(images.get(i));
				}
				imageAdapter.setData(imagePaths);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_cirle_add);

		uploadReceiver = new UploadReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter
				.addAction("com.lanvoro.android.activity.CirleAddActivity.BroadcastReceiver");
		// Broadcasts with this action reach UploadReceiver only while the activity exists.
		registerReceiver(uploadReceiver, intentFilter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(uploadReceiver);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Analytics page tracking keyed by the class name; the onPageEnd here pairs with the
		// onPageStart in onResume.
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
