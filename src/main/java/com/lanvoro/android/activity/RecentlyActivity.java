/*
 * Lists the entries stored through FavoriteDbManager in an XRecyclerView with pull-to-refresh and
 * load-more turned off. initData queries all rows, creates the adapter on the first call or
 * refills its list on later calls, and toggles the empty view. Deleting a row removes it from the
 * database by asset type and id, then calls initData again so the list matches the table. The
 * title's right button opens VisitorsActivity.
 */
package com.lanvoro.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lanvoro.android.R;
import com.lanvoro.android.adapter.RecentAdapter;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.db.dao.FavoriteDbManager;
import com.lanvoro.android.db.entity.CurrentInfo;
import com.lanvoro.android.util.ListUtils;
import com.lanvoro.android.view.ListDivider;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class RecentlyActivity extends BaseActivity {
    XRecyclerView recyclerView;
    RecentAdapter adapter;
    List<CurrentInfo> messages;

    /**
     * Right title button handler: opens VisitorsActivity with a slide-in transition.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startActivity(new Intent(RecentlyActivity.this, VisitorsActivity.class));
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        }
    };

    @Override
    public void setTitleBar() {
        super.setTitleBar();
        setTitleText(getString(R.string.recently_title));
        setLeftButton(null, R.drawable.title_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightButton(null, R.drawable.title_clear, clickListener);
    }

    @Override
    public void initViews() {
        super.initViews();
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setLaodingMoreProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.xrecycler_arrow);
        recyclerView.addItemDecoration(new ListDivider(context).build());
    }

    @Override
    public void initData() {
        super.initData();
        messages = FavoriteDbManager.getInstance(context).queryAll();
        // A null query result leaves the list and the empty view as they were and sets no delete
        // listener.
        if (messages != null) {
            if (adapter == null) {
                adapter = new RecentAdapter(context, messages);
                recyclerView.setAdapter(adapter);
            } else {
                // Refills the adapter's own list, so the adapter object and the list it holds stay
                // the same.
                adapter.getItems().clear();
                adapter.getItems().addAll(messages);
                adapter.notifyDataSetChanged();
            }
            showEmptyView(ListUtils.isEmpty(messages));
            // The listener is set again on every call, replacing the previous one.
            adapter.setOnDeleteListener(new RecentAdapter.OnDeleteListener() {
                @Override
                public void onDelete(int position) {
                    // The item is read before the delete, because initData replaces the list
                    // contents.
                    CurrentInfo info = adapter.getItems().get(position);
                    FavoriteDbManager.getInstance(context).delete(info.getAssetType(), info.getAssetId());
                    initData();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_recently);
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
