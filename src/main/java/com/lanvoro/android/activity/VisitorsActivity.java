/*
 * Lists the users who visited the signed-in user. initViews binds a ListView to the visitors list
 * through an ItemsAdapter. onLoadData sends one GET with the user's uid and token, and the
 * HttpCallback answer in onResponse refills that same list and notifies the adapter. While the
 * list is empty, the layout's empty view is shown in its place.
 */
package com.lanvoro.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvoro.android.App;
import com.lanvoro.android.R;
import com.lanvoro.android.adapter.ItemsAdapter;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.bean.ResultInfo;
import com.lanvoro.android.bean.UserBean;
import com.lanvoro.android.http.HttpCallback;
import com.lanvoro.android.http.HttpClient;
import com.lanvoro.android.util.ImageLoader;
import com.lanvoro.android.util.UrlBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Visitors, opened from the watch history's title bar: the users who visited the signed-in user,
 * each with avatar and name.
 */
public class VisitorsActivity extends BaseActivity implements HttpCallback {

    /**
     * Owned here and shared with the adapter; it is refilled in place rather than replaced, so the
     * adapter keeps seeing the current data.
     */
    private final List<UserBean> visitors = new ArrayList<>();
    private ItemsAdapter<UserBean> adapter;

    @Override
    public void setTitleBar() {
        setTitleText(getString(R.string.visitors_title));
        setLeftButton(null, R.drawable.title_back, backListener);
    }

    @Override
    public void initViews() {
        ListView list = (ListView) findViewById(R.id.visitor_list);
        list.setEmptyView(findViewById(R.id.empty_view));
        // Each row uses the icon-and-name layout; bind fills both views on every call, so recycled
        // rows do not keep a previous visitor's data.
        adapter = new ItemsAdapter<UserBean>(context, visitors, R.layout.old_item_icon_name) {
            @Override
            protected void bind(View view, UserBean user) {
                ((TextView) view.findViewById(R.id.tv_name)).setText(user.getName());
                ImageLoader.loadAvatarUrl(context, user.getAvatar(), (ImageView) view.findViewById(R.id.iv_icon));
            }
        };
        list.setAdapter(adapter);
    }

    @Override
    public void onLoadData() {
        Map<String, String> params = new HashMap<>();
        params.put("uid", App.uid);
        params.put("access_token", App.token);
        // Request type 0 is the only request this screen sends, so onResponse does not check the
        // type.
        HttpClient.get(context, UrlBuilder.build("https://app.example/app/user/visitor", params), 0, this);
    }

    @Override
    public void onResponse(String response, int type) {
        // The anonymous TypeToken subclass keeps the generic List<UserBean> type for Gson.
        ResultInfo<List<UserBean>> resultInfo = new Gson().fromJson(response, new TypeToken<ResultInfo<List<UserBean>>>() {
        }.getType());
        // A non-zero code or missing data leaves the current list and view untouched.
        if (resultInfo.getCode() == 0 && resultInfo.getData() != null) {
            visitors.clear();
            visitors.addAll(resultInfo.getData());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the screen's content layout, which holds the list and empty view that initViews
        // looks up.
        setContentLayout(R.layout.activity_visitors);
    }
}
