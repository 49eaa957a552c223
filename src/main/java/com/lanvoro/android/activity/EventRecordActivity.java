/*
 * Shows a pull-to-refresh list of records for one event, received as a "id" intent extra. Every
 * load goes through loadRecords, which sends the current pageSize and offset. onResponse then
 * either replaces or appends rows depending on the request code. The initial load shows the
 * loading view, and a refresh reports success or failure to the pull layout. RecordRefreshListener
 * is created with this activity and receives the layout's refresh events.
 */
package com.lanvoro.android.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.aspsine.multithreaddownload.util.ListUtils;
import com.chico.pulltorefresh.library.PullToRefreshLayout;
import com.chico.pulltorefresh.library.PullableListView;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.lanvoro.android.R;
import com.lanvoro.android.App;
import com.lanvoro.android.adapter.RecordAdapter;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.bean.ContentEventDetailBean;
import com.lanvoro.android.bean.ResultInfo;
import com.lanvoro.android.bean.TontentBean;
import com.lanvoro.android.http.HttpCallback;
import com.lanvoro.android.http.HttpClient;
import com.lanvoro.android.util.UrlBuilder;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventRecordActivity extends BaseActivity implements HttpCallback {

	private PullToRefreshLayout refreshLayout;
	private PullableListView listView;
	private RecordAdapter recordAdapter;
	private List<TontentBean<ContentEventDetailBean>> records;
	private View emptyView;
	private String eventId;
	/**
	 * Both fields are package-visible and are read by every loadRecords call; each page asks for
	 * pageSize (13) rows starting at offset.
	 */
	int pageSize = 13;
	int offset = 0;

	/**
	 * The request code picks how onResponse merges the page: LOAD_MORE appends, and any other code
	 * replaces the list.
	 */
	final void loadRecords(int request_code) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", "1716");
		params.put("id", eventId);
		params.put("with", "1715");
		params.put("stat", "100");
		params.put("psize", String.valueOf(pageSize));
		params.put("offset", String.valueOf(offset));
		params.put("uid", App.uid);
		params.put("access_token", App.token);
		String url = UrlBuilder.build("https://api.example/app/ext", params);
		HttpClient.get(context, url, request_code, this);
	}

	@Override
	public void onResponse(String json, int requestCode) {
		Type type = new TypeToken<ResultInfo<List<TontentBean<ContentEventDetailBean>>>>() {
		}.getType();
		ResultInfo<List<TontentBean<ContentEventDetailBean>>> result = null;
		try {
			// Malformed JSON is treated the same as an empty response rather than crashing the
			// callback.
			result = new Gson().fromJson(json, type);
		} catch (JsonParseException e) {
			result = null;
		}
		if (requestCode == LOAD_REFRESH) {
			// A refresh reports SUCCEED whenever the JSON parsed, even if the page was empty.
			refreshLayout.refreshFinish(result != null ? PullToRefreshLayout.SUCCEED : PullToRefreshLayout.FAIL);
		}
		// Rows are applied only for server code 0 and a non-empty list. For example, an empty
		// LOAD_MORE page keeps the current rows and hides the empty view, while an empty
		// LOAD_INITIAL or LOAD_REFRESH shows it.
		if (result != null && result.getCode() == 0 && !ListUtils.isEmpty(result.getData())) {
			emptyView.setVisibility(View.GONE);
			if (requestCode != LOAD_MORE)
				records.clear();
			listView.setVisibility(View.VISIBLE);
			records.addAll(result.getData());
		} else {
			emptyView.setVisibility(requestCode != LOAD_MORE ? View.VISIBLE : View.GONE);
		}
		// Runs on every response so the adapter reflects the list after each merge.
		recordAdapter.setData(records);
	}

	@Override
	public void onRequestStart(int requestCode) {
		if (requestCode == LOAD_INITIAL) {
			loadingView.show();
		}

	}

	@Override
	public void onRequestEnd(int requestCode) {
		if (requestCode == LOAD_INITIAL)
			loadingView.dismiss();
	}

	@Override
	public void onRequestError(int requestCode) {
		if (requestCode == LOAD_REFRESH) {
			refreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
		}
		// Every failed request shows the base load error, and a refresh first stops the pull
		// indicator so it does not keep spinning.
		super.showLoadError();
	}

	@Override
	public void initTitle() {
		super.initTitle();
		setTitleText("战绩详情");
		setLeftButton(null, R.drawable.title_back, new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void initViews() {
		super.initViews();
		emptyView = findViewById(R.id.not_data_hint_layout);
		listView = (PullableListView) findViewById(R.id.pull_content);
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.pull_refresh_view);
	}

	@Override
	public void initListeners() {
		super.initListeners();
		// The list and adapter are created here, before loadData, because onResponse adds to
		// records and calls setData on the adapter.
		records = new ArrayList<TontentBean<ContentEventDetailBean>>();
		recordAdapter = new RecordAdapter(context, records);
		listView.setAdapter(recordAdapter);
		refreshLayout.setRefreshMode(2);
		refreshLayout.setOnRefreshListener(new RecordRefreshListener(this));
	}

	@Override
	public void loadData() {
		super.loadData();
		loadRecords(LOAD_INITIAL);
	}

	@Override
	public void readIntent() {
		super.readIntent();
		eventId = getIntent().getExtras().getString("id");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_event_record);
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
