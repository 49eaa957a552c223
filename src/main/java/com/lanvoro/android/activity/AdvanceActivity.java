/*
 * Lists recommended channels in a four-column grid and follows each channel the user selects.
 * loadData sends a GET tagged 0, and its reply is appended to tabulateList and handed to
 * ChannelAdapter. The right title button splits the adapter's comma-separated selection, sets
 * pendingFlagCount to the number of ids, and posts one follow request tagged 1 per id. Each
 * successful follow reply decrements the count; at zero the activity dismisses the loading dialog,
 * sends a refresh broadcast and closes.
 */
package com.lanvoro.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.loopj.android.http.RequestParams;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvoro.android.R;
import com.lanvoro.android.App;
import com.lanvoro.android.adapter.ChannelAdapter;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.bean.ContentChannelBean;
import com.lanvoro.android.bean.ResultInfo;
import com.lanvoro.android.bean.SuccessInfo;
import com.lanvoro.android.bean.TabulateBean;
import com.lanvoro.android.http.HttpCallback;
import com.lanvoro.android.http.HttpClient;
import com.lanvoro.android.util.ListUtils;
import com.lanvoro.android.util.ToastUtils;
import com.lanvoro.android.util.UrlBuilder;
import com.lanvoro.android.view.ColumnGridLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdvanceActivity extends BaseActivity implements HttpCallback {

    private RecyclerView recyclerView;

    /**
     * Built in initData over the same tabulateList instance, so the list and the adapter share one
     * backing list.
     */
    ChannelAdapter channelAdapter;

    /**
     * Grows by addAll on each tag-0 reply and is never cleared here.
     */
    private List<TabulateBean<ContentChannelBean>> tabulateList;

    List<String> tagNames;

    // Follow requests still waiting for a successful reply
    int pendingFlagCount;

    /**
     * Posts a follow flag for subId with the uid and token held in App. Request type 1 routes the
     * reply to the follow branch of onSuccess.
     */
    private void followChannel(String subId) {
        RequestParams params = new RequestParams();
        params.put("ext_id", subId);
        params.put("ext_type", "1713");
        params.put("uid", App.uid);
        params.put("access_token", App.token);
        params.put("ue", "1902");
        params.put("stat", "100");
        HttpClient.post(context, "https://app.example/app/flag", params, 1, this);
    }

    /**
     * Asks for at most 15 channels (psize). Type 0 routes the reply to the list branch of
     * onSuccess.
     */
    private void loadChannelTags() {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("name", "首页-推荐-热门频道");
        paramMap.put("with", "1713");
        paramMap.put("uid", App.uid);
        paramMap.put("access_token", App.token);
        paramMap.put("psize", "15");
        String requestUrl = UrlBuilder.buildUrl("https://app.example/app/tag", paramMap);
        HttpClient.get(context, requestUrl, 0, this);
    }


    @Override
    public void onSuccess(String response, int reqType) {
        if (reqType == 0) {
            ResultInfo<List<TabulateBean<ContentChannelBean>>> resultInfo = new Gson().fromJson(response,
                    new TypeToken<ResultInfo<List<TabulateBean<ContentChannelBean>>>>() {
                    }.getType());
            // A non-zero code or an empty or null list leaves the grid as it is.
            if (resultInfo.getCode() == 0 && !ListUtils.isEmpty(resultInfo.getData())) {
                List<TabulateBean<ContentChannelBean>> infoList = ((resultInfo.getData()));
                if (!ListUtils.isEmpty(resultInfo.getData())) {
                    tabulateList.addAll(infoList);
                }
                // setData receives the same list object the adapter was built with, now holding
                // the appended items.
                channelAdapter.setData(tabulateList);
            }
        } else if (reqType == 1) {
            SuccessInfo successInfo = new Gson().fromJson(response, SuccessInfo.class);
            if (successInfo.getCode() == 0) {
                // Example: with "12,45,7" selected the count starts at 3, and the screen closes
                // after the third successful reply.
                pendingFlagCount--;
                if (pendingFlagCount == 0) {
                    loadingDialog.dismissLoading();
                    Intent refreshIntent = new Intent();
                    // Notifies any receiver registered for this action, with extra tag = 1, before
                    // the activity finishes.
                    refreshIntent.setAction("com.lanvoro.android.activity.DynamicFragment.BroadcastReceiver");
                    refreshIntent.putExtra("tag", 1);
                    context.sendBroadcast(refreshIntent);
                    finish();
                }
            }
        }
    }

    @Override
    public void onFinish(int reqType) {


    }

    @Override
    public void onStart(int reqType) {


    }

    @Override
    public void onFailure(int reqType) {
        // The same toast covers both a failed list load and a failed follow.
        ToastUtils.show(context, R.string.toast_page_error);
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        setTitleText("推荐频道");
        setLeftButton(null, R.drawable.icon_return_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightButton("关注", -1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String stat = channelAdapter.getSelectedIds();
                if (stat == null || "".equals(stat)) {
                    ToastUtils.show(context, R.string.toast_at_least_one_channel);
                    return;
                }
                // Example: "12,45" gives two ids and two posts. A null or empty selection returns
                // above with a toast and sends nothing.
                String[] ids = stat.split(",");
                pendingFlagCount = ids.length;
                for (String id : ids) {
                    followChannel(id);
                }
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        recyclerView = (RecyclerView) findViewById(R.id.id_list);
    }

    @Override
    public void initData() {
        super.initData();
        tabulateList = new ArrayList<TabulateBean<ContentChannelBean>>();
        tagNames = new ArrayList<String>();
        // Four columns per row.
        recyclerView.setLayoutManager(new ColumnGridLayoutManager(context, 4));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        channelAdapter = new ChannelAdapter(context, tabulateList);
        recyclerView.setAdapter(channelAdapter);
    }

    @Override
    public void loadData() {
        super.loadData();
        loadChannelTags();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_advance_channel);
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
