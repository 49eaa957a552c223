/*
 * Shows a pull-to-refresh list of circle groups topped by an image banner of events. Data comes
 * through a CircleGroupPresenter that calls back into showEventList, showCircleGroups and
 * finishLoading. The presenter is built in onCreate, views are bound in initView, and initData
 * wires the adapter, header and listeners before requesting the first data. onScrolled receives 2
 * on the first load, 1 on pull-to-refresh and 0 when the adapter asks for more. Tapping a group
 * opens CircleListActivity and tapping a banner slide opens EventDetailActivity.
 */
package com.lanvoro.android.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.flyco.banner.anim.select.ZoomInEnter;
import com.flyco.banner.widget.Banner.base.BaseBanner;
import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseFragment;
import com.lanvoro.android.base.BaseRecycleAdapter;
import com.lanvoro.android.entity.CircleGroupEntity;
import com.lanvoro.android.entity.EventEntity;
import com.lanvoro.android.tool.banner.SimpleImageBanner;
import com.lanvoro.android.ui.activity.CircleListActivity;
import com.lanvoro.android.ui.main.event.EventDetailActivity;
import com.lanvoro.android.ui.adapter.CircleGroupAdapter;
import com.lanvoro.android.ui.callback.ScrollCallback;
import com.lanvoro.android.ui.presenter.impl.CircleGroupPresenter;
import com.lanvoro.android.ui.view.CircleGroupView;
import com.lanvoro.android.util.ScreenUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.List;

public class FindFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseRecycleAdapter.OnItemClickListener, BaseRecycleAdapter.OnLoadMoreListener, CircleGroupView {

    /**
     * Declared as ScrollCallback. onCreate assigns it, and initData, onRefresh and
     * onLoadMoreRequested call it.
     */
    private ScrollCallback presenter;
    private CircleGroupAdapter adapter;

    /**
     * Inflated without a parent and handed to the adapter as its header in initData.
     */
    private View headerView;

    private SimpleImageBanner banner;

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private View statusView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        statusView = view.findViewById(R.id.view_status);
        // The status spacer is as tall as the status bar, so the content starts below it.
        statusView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(getActivity())));
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.sf_swipe);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_recycler_view);
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_find_header, null);
        banner = (SimpleImageBanner) headerView.findViewById(R.id.bv_banner);
        // Banner height is one third of the screen width, e.g. 360 px on a 1080 px wide screen.
        banner.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenWidth(getContext()) / 3));
    }

    /**
     * Each call resets the banner source, restarts scrolling with a zoom-in selection animation,
     * and replaces the slide click handler.
     */
    @Override
    public void showEventList(final List<EventEntity> events) {
        ((SimpleImageBanner) banner.setSelectAnimClass(ZoomInEnter.class)).setSource(events).startScroll();
        banner.setOnItemClickL(new BaseBanner.OnItemClickL() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // Events must be Serializable for this cast. The slide position indexes straight
                // into the same list given to the banner.
                bundle.putSerializable("entity", (Serializable) events.get(position));
                openActivity(EventDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public void showCircleGroups(List<CircleGroupEntity> entities, boolean isLoader, boolean hasNext) {
        // true appends and passes hasNext to the adapter. false means a fresh list: the spinner
        // stops, the data is replaced, and load-more stays on only when hasNext.
        if (isLoader) {
            adapter.addData(entities, hasNext);
        } else {
            refreshLayout.setRefreshing(false);
            adapter.setNewData(entities);
            adapter.setLoadMoreEnabled(hasNext);
        }
    }

    @Override
    public void finishLoading() {
        // Clears the refresh spinner without touching the list.
        refreshLayout.setRefreshing(false);
    }

    @Override
    protected void initData() {
        super.initData();

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The adapter starts with null data, which the presenter's callbacks fill.
        adapter = new CircleGroupAdapter(R.layout.item_circle_group, null);
        recyclerView.setAdapter(adapter);
        adapter.addHeaderView(headerView);
        // The header is added once the adapter is attached, and load-more is set up with 20 and
        // true.
        adapter.openLoadMore(20, true);

        refreshLayout.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);

        // First request: onScrollTop, then onScrolled with 2.
        presenter.onScrollTop();
        presenter.onScrolled(2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here because initData calls it. This fragment is passed as the CircleGroupView
        // that receives results.
        presenter = new CircleGroupPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onItemClick(View view, int pos) {
        // Ignored when the data is empty. Otherwise the group's tg_id and name go to
        // CircleListActivity as "group_id" and "group_name".
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            CircleGroupEntity entity = adapter.getData().get(pos);
            Bundle bundle = new Bundle();
            bundle.putString("group_id", entity.getTg_id());
            bundle.putString("group_name", entity.getGroup_name());
            openActivity(CircleListActivity.class, bundle);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.onScrolled(0);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Umeng page tracking under R.string.main_find, paired with onPageStart in onResume.
        MobclickAgent.onPageEnd(getString(R.string.main_find));
    }

    @Override
    public void onRefresh() {
        presenter.onScrolled(1);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getString(R.string.main_find));
    }
}
