/*
 * Shows the user's messages as text rows, each formatted as the sender's name, a colon and the
 * message content. onCreate sets up the title bar and the RecyclerView, with an empty list that
 * the adapter holds. loadData sends a GET carrying the app-wide uid and token, and the reply comes
 * back to onResponse, which refills that same list in place and notifies the adapter. setupList
 * must run before any response arrives, because onResponse writes into items and calls the
 * adapter. Page tracking starts in onResume and ends in onPause.
 */
package com.lanvoro.android.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvoro.android.App;
import com.lanvoro.android.R;
import com.lanvoro.android.adapter.MessageAdapter;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.bean.CommentBean;
import com.lanvoro.android.bean.ResultInfo;
import com.lanvoro.android.http.HttpCallback;
import com.lanvoro.android.http.HttpClient;
import com.lanvoro.android.util.UrlBuilder;
import com.lanvoro.android.view.CenteredLayoutManager;
import com.lanvoro.android.view.ListDivider;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The signed-in user's messages, one row each: who sent it and its text.
 */
public class MessageActivity extends BaseActivity implements HttpCallback {
    private RecyclerView recyclerView;
    private MessageAdapter adapter;
    private List<String> items;

    /**
     * Back button handler: its only action is to close the activity.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    private void initTitleAndViews() {
        setTitleText(getString(R.string.message_title));
        setLeftButton(null, R.drawable.title_back, clickListener);
        recyclerView = (RecyclerView) findViewById(R.id.message_list);
    }

    /**
     * Only the first call creates the adapter, which is bound to this items list; onResponse later
     * changes that list in place.
     */
    private void setupList() {
        items = new ArrayList<>();
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new CenteredLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new ListDivider(context).build());
        if (adapter == null) {
            adapter = new MessageAdapter(context, items);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Request type 0 is handed back to onResponse; UrlBuilder turns uid and access_token into
     * query parameters.
     */
    public void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", App.uid);
        params.put("access_token", App.token);
        HttpClient.get(context, UrlBuilder.build("https://app.example/app/user/message", params), 0, this);
    }

    @Override
    public void onResponse(String response, int type) {
        // The TypeToken keeps the generic list type, so Gson builds CommentBean objects inside
        // ResultInfo rather than plain maps.
        ResultInfo<List<CommentBean>> resultInfo = new Gson().fromJson(response, new TypeToken<ResultInfo<List<CommentBean>>>() {
        }.getType());
        // Rows are replaced only when code is 0 and data is present; otherwise the list stays as
        // it was. For example, a comment whose user name is "host" and whose content is "hi"
        // becomes the row "host: hi".
        if (resultInfo.getCode() == 0 && resultInfo.getData() != null) {
            // The list is cleared in place, not replaced, because the adapter holds this exact
            // list object.
            items.clear();
            for (CommentBean message : resultInfo.getData()) {
                items.add(message.getUser().getName() + ": " + message.getContent());
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_message);
        // Views must be bound before setupList runs, since setupList configures recyclerView.
        initTitleAndViews();
        setupList();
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
