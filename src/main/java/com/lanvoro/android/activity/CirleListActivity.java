/*
 * Shows a paged, pull-to-refresh list of circle entries for one genre taken from the launching
 * intent, and opens a detail screen when an entry is tapped. loadPage builds a GET request from
 * the shared offset and pageSize fields. The HttpCallback methods then merge the JSON page into
 * items and drive the list's refresh and load-more state. The XRecyclerView listener moves offset
 * before each request, and onFailure moves it back after a failed load-more, so offset tracks the
 * page last asked for. genre must be set by readExtras before initTitle or loadPage reads it, and
 * setupAdapter needs initView to have run first because it uses emptyView and recyclerView.
 */
package com.lanvoro.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lanvoro.android.R;
import com.lanvoro.android.App;
import com.lanvoro.android.adapter.CircleAdapter;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.bean.ContentCircleBean;
import com.lanvoro.android.bean.ResultInfo;
import com.lanvoro.android.bean.StatBean;
import com.lanvoro.android.bean.TabulateBean;
import com.lanvoro.android.bean.UserFlagBean;
import com.lanvoro.android.http.HttpCallback;
import com.lanvoro.android.http.HttpClient;
import com.lanvoro.android.util.ListUtils;
import com.lanvoro.android.util.UrlBuilder;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CirleListActivity extends BaseActivity implements HttpCallback {
    /**
     * Tag name from the "genre" extra, sent as the name parameter; when it contains a hyphen, only
     * its second hyphen-separated segment is shown as the title, e.g. "x-Travel" shows "Travel".
     */
    String genre;
    /**
     * Backing list shared with the adapter: replaced by first-load and refresh responses, appended
     * to by load-more responses.
     */
    List<TabulateBean<ContentCircleBean>> items;
    private CircleAdapter adapter;
    private XRecyclerView recyclerView;
    /**
     * Start index of the page last requested; it steps by pageSize, e.g. 0, then 10, then 20 after
     * two load-mores, and goes back to 0 on refresh.
     */
    int offset = 0;
    int pageSize = 10;
    private View loadingView;
    private View emptyView;

    /**
     * Requests one page at the current offset. type is passed through HttpClient and comes back in
     * the callbacks, where it decides whether the response replaces or extends items; the fixed
     * flag values are sent as they stand.
     */
    final void loadPage(final int type) {
        final Map<String, String> params = new HashMap<>();
        params.put("name", genre);
        params.put("offset", String.valueOf(offset));
        params.put("psize", String.valueOf(pageSize));
        params.put("uid", App.uid);
        params.put("access_token", App.token);
        params.put("with", "1725");
        params.put("stat", "100");
        params.put("file", "100");
        params.put("user_up", "100");

        final String url = UrlBuilder.build("https://app.example/app/tag", params);
        HttpClient.get(context, url, type, this);
    }

    /**
     * Only ever shows the empty view; hiding it again is left to onResponse, which does so on
     * every response.
     */
    private void showEmptyView() {
        if (ListUtils.isEmpty(items)) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResponse(final String responseContent, final int type) {
        // Hidden first so that an empty view left by an earlier failure does not stay over new
        // data.
        emptyView.setVisibility(View.GONE);
        final ResultInfo<List<TabulateBean<ContentCircleBean>>> resultInfo = new Gson().fromJson(responseContent, new TypeToken<ResultInfo<List<TabulateBean<ContentCircleBean>>>>() {
        }.getType());
        // Only a success code with a non-empty page changes items; a successful but empty page
        // leaves items as they are and just turns load-more off.
        if (resultInfo.getCode() == 0) {
            if (!ListUtils.isEmpty(resultInfo.getData())) {
                if (type != MODE_LOAD_MORE) {
                    items.clear();
                }
                items.addAll(resultInfo.getData());
                // A page shorter than pageSize is the last one, so load-more stops there.
                recyclerView.setLoadingMoreEnabled(resultInfo.getData().size() >= pageSize);
            } else {
                recyclerView.setLoadingMoreEnabled(false);
            }
        }
        // 如果没有更多了 则不再显示
        if (resultInfo.getCode() != 0) {
            // On an error code the rows already shown are kept, and load-more stays on only if at
            // least one full page is listed, e.g. 10 rows keeps it on while 7 turns it off.
            recyclerView.setLoadingMoreEnabled(items.size() >= pageSize);
        }

        // loadingView is shown whenever nothing is listed after the response, including an error
        // code with no earlier rows.
        loadingView.setVisibility(ListUtils.isEmpty(items) ? View.VISIBLE : View.GONE);
        adapter.setData(items);
    }

    /**
     * Ends the progress indicator that matches the request type: the state layout for the first
     * load, the footer spinner for load-more, the header spinner for refresh.
     */
    @Override
    public void onStateChanged(final int type) {
        if (type == MODE_INIT) {
            stateLayout.showContent();
        } else if (type == MODE_LOAD_MORE) {
            recyclerView.loadMoreComplete();
        } else if (type == MODE_REFRESH) {
            recyclerView.refreshComplete();
        }
    }

    /**
     * Only for the first load does this switch the state layout to its loading view; refresh and
     * load-more use the list's own spinners instead.
     */
    @Override
    public void onComplete(final int type) {
        if (type == MODE_INIT) {
            stateLayout.showLoading();
        }
    }

    /**
     * Undoes the step taken in onLoadMore so the next load-more asks for the same page again, e.g.
     * offset 20 goes back to 10 after the third page fails.
     */
    @Override
    public void onFailure(final int type) {
        if (type == MODE_LOAD_MORE) {
            offset -= pageSize;
        }
        super.showError();
        showEmptyView();
    }

    @Override
    public void initTitle() {
        super.initTitle();
        // split("-")[1] takes the second segment, so "a-b-c" shows "b".
        if (genre.contains("-")) {
            final String[] sp = genre.split("-");
            final String title = sp[1];
            setTitleText(title);
        } else {
            setTitleText(genre);
        }
        setLeftButton((String) null, R.drawable.title_back, new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                finish();
            }
        });
        setRightButton((String) null, R.drawable.title_search, new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                SearchActivity.start(CirleListActivity.this);
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        loadingView = findViewById(R.id.loading_view);
        emptyView = findViewById(R.id.empty_view);
        recyclerView = (XRecyclerView) findViewById(R.id.recycler_view);
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setLaodingMoreProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.xrecycler_arrow);
    }

    @Override
    public void setupAdapter() {
        super.setupAdapter();
        items = new ArrayList<>();
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Refresh restarts at offset 0; load-more advances offset before the request goes out, and
        // onFailure reverts it if the request fails.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                offset = 0;
                loadPage(MODE_REFRESH);
            }

            @Override
            public void onLoadMore() {
                offset += pageSize;
                loadPage(MODE_LOAD_MORE);
            }
        });
        // The adapter gets the same list object, so the clear and addAll calls in onResponse
        // change what it displays.
        adapter = new CircleAdapter(context, items);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CircleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                final TabulateBean<ContentCircleBean> tabulateBean = items.get(position);
                // Entries without ext are ignored. POST and TALK entries open CirleDetailActivity
                // with request code 100, so changed flags and stats come back through
                // onActivityResult. OFFICIAL entries are unwrapped to their ext's own type, id and
                // flags and started through the CirleDetailActivity.start helpers.
                if (tabulateBean != null && tabulateBean.getExt() != null) {
                    String ext_type = tabulateBean.getExt_type();
                    String ext_id = tabulateBean.getExt_id();
                    ContentCircleBean ext = tabulateBean.getExt();
                    UserFlagBean flagBean = tabulateBean.getUser_flag();
                    if (ext_type.equals(TabulateBean.Type.POST.toString())) {
                        Intent postDetailIntent = new Intent(CirleListActivity.this, CirleDetailActivity.class);
                        postDetailIntent.putExtra("id", ext_id);
                        postDetailIntent.putExtra("type", ext_type);
                        postDetailIntent.putExtra("position", position);
                        postDetailIntent.putExtra("flagBean", flagBean);
                        startActivityForResult(postDetailIntent, 100);
                    } else if (ext_type.equals(TabulateBean.Type.TALK.toString())) {
                        Intent talkDetailIntent = new Intent(CirleListActivity.this, CirleDetailActivity.class);
                        talkDetailIntent.putExtra("id", ext_id);
                        talkDetailIntent.putExtra("type", ext_type);
                        talkDetailIntent.putExtra("position", position);
                        talkDetailIntent.putExtra("flagBean", flagBean);
                        startActivityForResult(talkDetailIntent, 100);
                    } else if (ext_type.equals(TabulateBean.Type.OFFICIAL.toString())) {
                        ext_type = ext.getExt_type();
                        ext_id = ext.getExt_id();
                        flagBean = ext.getUser_flag();
                        if (ext_type.equals(TabulateBean.Type.POST.toString())) {
                            // Diamond count stays 0 when the post carries no bag.
                            int d = 0;
                            if (ext.getBag() != null)
                                d = ext.getBag().getDiamond();
                            CirleDetailActivity.start(CirleListActivity.this, d, ext_id, ext_type, position, flagBean);
                        } else if (ext_type.equals(TabulateBean.Type.TALK.toString())) {
                            CirleDetailActivity.start(CirleListActivity.this, ext_id, ext_type, position, flagBean);
                        } else {
                            CirleDetailActivity.start(CirleListActivity.this, ext_type, ext_id);
                        }
                    } else {
                        // Any other type opens the detail screen with just its type and id.
                        CirleDetailActivity.start(CirleListActivity.this, ext_type, ext_id);
                    }
                }
            }
        });
    }

    @Override
    public void loadInitialPage() {
        super.loadInitialPage();
        loadPage(MODE_INIT);
    }

    @Override
    public void readExtras() {
        super.readExtras();
        // Read before the title and first request, which both depend on genre.
        genre = getIntent().getExtras().getString("genre");
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 100 from the detail screen patches the flags and stats of the entry at the
        // returned position and redraws the list without reloading.
        if (requestCode == 100 && resultCode == 100) {
            if (data == null) {
                return;
            }
            final UserFlagBean flagBean = (UserFlagBean) data.getExtras().getSerializable("flagBean");
            final StatBean statBean = (StatBean) data.getExtras().getSerializable("statBean");
            // The position is the list index sent with the detail intent, so it indexes items
            // directly.
            final int position = data.getExtras().getInt("position");

            final TabulateBean<ContentCircleBean> item = items.get(position);
            if (item != null) {
                item.setUser_flag(flagBean);
                item.setStat(statBean);
            }

            items.set(position, item);
            adapter.notifyDataSetChanged();
        } else if (requestCode == 101 && resultCode == 101) {
            offset = 0;
            loadPage(MODE_INIT);
        } else if (requestCode == 102) {
            offset = 0;
            loadPage(MODE_INIT);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_cirle_list);
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟
        MobclickAgent.onPageEnd(getClass().getName());
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟
        MobclickAgent.onPageStart(getClass().getName());
        MobclickAgent.onResume(this);
    }
}
