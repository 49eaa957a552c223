/*
 * Sends the typed circle name to the tag lookup and, when the reply code is 0, opens that circle's
 * list. The click builds the request, and this screen handles the reply as its own HTTP callback.
 */
package com.lanvoro.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.lanvoro.android.App;
import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.bean.SuccessInfo;
import com.lanvoro.android.http.HttpCallback;
import com.lanvoro.android.http.HttpClient;
import com.lanvoro.android.util.ToastUtils;
import com.lanvoro.android.util.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds a circle by its name: the server is asked for the tag of that name (GET /app/tag) and,
 * when it exists, that circle's list opens.
 */
public class SearchActivity extends BaseActivity implements HttpCallback {

    private EditText searchInput;
    /**
     * Holds the last searched name so the reply opens the list for it; a second search before the
     * reply arrives replaces it.
     */
    private String name;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.old_activity_search);
    }

    @Override
    public void initTitleBar() {
        setTitleText(getString(R.string.circle_search));
        setLeftButton(null, R.drawable.title_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initViews() {
        searchInput = (EditText) findViewById(R.id.et_search);
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed input is sent even when it is empty.
                name = searchInput.getText().toString().trim();
                Map<String, String> params = new HashMap<>();
                params.put("name", name);
                params.put("uid", App.uid);
                params.put("access_token", App.token);
                // The uid and token go with the name; the reply comes back to this screen's
                // onResponse or onFailure.
                HttpClient.get(context, UrlBuilder.build("https://app.example/app/tag", params), 0, SearchActivity.this);
            }
        });
    }

    @Override
    public void onResponse(String response, int type) {
        SuccessInfo info = new Gson().fromJson(response, SuccessInfo.class);
        // Code 0 means a tag of that name exists; any other code shows the not-found message.
        if (info.getCode() == 0) {
            startActivity(new Intent(context, CirleListActivity.class).putExtra("genre", name));
        } else {
            ToastUtils.show(context, R.string.circle_search_none);
        }
    }

    /**
     * A failed request calls showError instead of showing the not-found toast.
     */
    @Override
    public void onFailure(int type) {
        showError();
    }
}
