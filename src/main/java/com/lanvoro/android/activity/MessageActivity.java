package com.lanvoro.android.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvoro.android.R;
import com.lanvoro.android.adapter.MessageAdapter;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.view.CenteredLayoutManager;
import com.lanvoro.android.view.ListDivider;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * List screen built from four fixed string items. Nothing is fetched, so the rows stay the same
 * after onCreate.
 */
public class MessageActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private MessageAdapter adapter;
    private List<String> items;

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    private void initTitleAndViews() {
        setTitleText(getString(2131165333));
        setLeftButton(null, 2130837605, clickListener);
        recyclerView = (RecyclerView) findViewById(R.id.message_list);
    }

    /**
     * The adapter is created only on the first call. Any later call only notifies the existing
     * adapter.
     */
    private void setupList() {
        items = new ArrayList<>();
        items.add("1");
        items.add("2");
        items.add("3");
        items.add("4");
        // Nested scrolling is off so that this list does not join a parent's nested scroll.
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

    public void loadData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(2130968768);
        // recyclerView must be looked up here before setupList, because setupList uses it right
        // away.
        initTitleAndViews();
        setupList();
        loadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page is reported under the class name so each screen counts as its own page.
        // onResume reports the matching start.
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
