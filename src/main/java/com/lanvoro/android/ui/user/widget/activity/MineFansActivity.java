/*
 * Shows a pull-to-refresh, load-more list of fans that MineFansPresenter loads and reports through
 * showFans, showError, showLoading and hideLoading. On any non-STATE_UP load with at least three
 * fans, showFans inflates a new header and fills it from the first three entries through
 * bindTopThree. It then narrows mFans to the remaining entries before handing them to
 * FansRankAdapter. STATE_UP results are appended to whatever mFans currently holds. onCreate binds
 * views and creates the presenter before initDataRequest starts the first load.
 */
package com.lanvoro.android.ui.user.widget.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.base.BaseRecycleViewAdapter;
import com.lanvoro.android.base.HeaderView;
import com.lanvoro.android.util.DensityUtils;
import com.lanvoro.android.util.ImageLoader;
import com.lanvoro.android.util.ListUtils;
import com.lanvoro.android.util.ScreenUtils;
import com.lanvoro.android.entity.FansEntity;
import com.lanvoro.android.http.RefreshEnum;
import com.lanvoro.android.ui.user.presenter.MineFansPresenter;
import com.lanvoro.android.ui.user.presenter.MineFansPresenterImpl;
import com.lanvoro.android.ui.user.view.MineFansView;
import com.lanvoro.android.ui.user.widget.adapter.FansRankAdapter;
import com.lanvoro.android.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的粉丝页
 * 显示排行前三名,其他的显示列表
 */
public class MineFansActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener,
        BaseRecycleViewAdapter.OnLoadMoreListener, MineFansView {

    @Bind(R.id.view_head)
    HeaderView viewHead;

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Bind(R.id.view_data)
    View view_data;

    private LoadingDialog mLoadingDialog;

    private MineFansPresenter mPresenter;

    private FansRankAdapter mRankAdapter;

    /**
     * The adapter is created over this list. showFans later reassigns it to the subList from the
     * fourth entry onward and passes the current reference to setData each time.
     */
    private List<FansEntity> mFans = new ArrayList<>();

    @Override
    public void onLoadMore() {
        mPresenter.loadFans(RefreshEnum.STATE_UP);
    }

    @Override
    public void showFans(RefreshEnum refreshEnum, List<FansEntity> fans, boolean flag) {
        // Load-more is enabled exactly when the presenter passes flag as true.
        mRankAdapter.setEnableLoadMore(flag);
        mSwipeRefreshLayout.setRefreshing(false);
        if (refreshEnum != RefreshEnum.STATE_UP) {
            mFans.clear();
        }
        if (!ListUtils.isEmpty(fans)) {
            mFans.addAll(fans);
        }
        // More than two means at least three fans, enough for all three header slots. For example,
        // 10 fans put fans 1 to 3 in the header and leave 7 in the list, while 2 fans go straight
        // to the list with offset 1.
        if (refreshEnum != RefreshEnum.STATE_UP && mFans.size() > 2) {
            View view = LayoutInflater.from(this).inflate(R.layout
                    .item_header_fans, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout
                            .LayoutParams.WRAP_CONTENT);
            // 5dp of margin on every side of the header, converted to pixels for the current
            // screen density.
            int margin = DensityUtils.dip2px(this, 5);
            params.setMargins(margin, margin, margin, margin);
            view.setLayoutParams(params);
            mRankAdapter.setHeaderView(view);
            // An offset of 3 goes with the three fans moved into the header, against 1 on a
            // non-STATE_UP load without a header.
            mRankAdapter.setPositionOffset(3);
            // Must run before the subList below, because bindTopThree reads indices 0 to 2 of
            // mFans; after narrowing, index 0 would be the fourth fan.
            bindTopThree(view);
            mFans = mFans.subList(3, mFans.size());
        } else if (refreshEnum != RefreshEnum.STATE_UP) {
            mRankAdapter.setPositionOffset(1);
        }
        mRankAdapter.setData(mFans);
        view_data.setVisibility(ListUtils.isEmpty(mFans) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError(String msg, int code) {
        super.showFailure(msg, code);
        // Besides the base failure handling, turns off load-more and stops the refresh spinner so
        // neither stays active after a failed request.
        mRankAdapter.setEnableLoadMore(false);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Fills the header's three slots from mFans indices 0, 1 and 2, so mFans must hold at least
     * three entries. Each column is one third of the screen width minus 16dp, with heights of 1.4,
     * 1.3 and 1.2 times that third. For example, a width of 1064px gives 354px columns and heights
     * of 496, 461 and 425px after truncation.
     */
    private void bindTopThree(View headerView) {
        int width = ScreenUtils.getScreenWidth(this) - DensityUtils
                .dip2px(this, 16);
        //设置第一名布局宽高
        LinearLayout ll_first = (LinearLayout) headerView.findViewById(R.id.ll_first);
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(width / 3, (int) (width * 1.4 / 3));
        ll_first.setLayoutParams(params);
        TextView tv_first = (TextView) headerView.findViewById(R.id.tv_first_rank);
        tv_first.setText("1");
        TextView tv_first_name = (TextView) headerView.findViewById(R.id.tv_first_name);
        tv_first_name.setText(mFans.get(0).getNick_name());
        TextView tv_first_point = (TextView) headerView.findViewById(R.id
                .tv_first_point);
        // The point label is the fixed prefix followed by the fan's getPoint value.
        tv_first_point.setText("赠送积分"
                + mFans.get(0).getPoint());
        CircleImageView iv_first_cover = (CircleImageView) headerView.findViewById(R.id
                .iv_first_cover);
        ImageLoader.loadAvatar(this, mFans.get(0).getAvatar(),
                iv_first_cover, R.mipmap.ic_avater);
        //设置第二名布局宽高
        LinearLayout ll_second = (LinearLayout) headerView.findViewById(R.id.ll_second);
        LinearLayout.LayoutParams params2 =
                new LinearLayout.LayoutParams(width / 3, (int) (width * 1.3 / 3));
        // Second place gets a 3dp right margin and third place a 3dp left margin, while first
        // place has none.
        params2.setMargins(0, 0, DensityUtils.dip2px(this, 3),
                0);
        ll_second.setLayoutParams(params2);
        TextView tv_second = (TextView) headerView.findViewById(R.id.tv_second_rank);
        tv_second.setText("2");
        TextView tv_second_name = (TextView) headerView.findViewById(R.id.tv_second_name);
        tv_second_name.setText(mFans.get(1).getNick_name());
        TextView tv_second_point = (TextView) headerView.findViewById(R.id.tv_second_point);
        tv_second_point.setText("赠送积分"
                + mFans.get(1).getPoint());
        CircleImageView iv_second_cover = (CircleImageView) headerView.findViewById(R
                .id.iv_second_cover);
        ImageLoader.loadAvatar(this, mFans.get(1).getAvatar(), iv_second_cover, R.mipmap.ic_avater);
        //设置第三名布局宽高
        LinearLayout ll_third = (LinearLayout) headerView.findViewById(R.id.ll_third);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(width / 3, (int)
                (width * 1.2 / 3));
        params3.setMargins(DensityUtils.dip2px(this, 3), 0,
                0, 0);
        ll_third.setLayoutParams(params3);
        TextView tv_third = (TextView) headerView.findViewById(R.id.tv_third_rank);
        tv_third.setText("3");
        TextView tv_third_name = (TextView) headerView.findViewById(R.id.tv_third_name);
        tv_third_name.setText(mFans.get(2).getNick_name());
        TextView tv_third_point = (TextView) headerView.findViewById(R.id.tv_third_point);
        tv_third_point.setText("赠送积分"
                + mFans.get(2).getPoint());
        CircleImageView iv_third_cover = (CircleImageView) headerView.findViewById(R
                .id.iv_third_cover);
        ImageLoader.loadAvatar(this, mFans.get(2).getAvatar(), iv_third_cover, R.mipmap.ic_avater);
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.show();
    }

    @Override
    protected void initDataRequest() {
        super.initDataRequest();
        mRankAdapter = new FansRankAdapter(this, R.layout.item_mine_fans, mFans);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mRankAdapter);
        mRankAdapter.setOnLoadMoreListener(this);
        // Load-more stays off until showFans sets it from the presenter's flag.
        mRankAdapter.setEnableLoadMore(false);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
        // The first load is STATE_NOMAL, so a ranked header is built if three or more fans come
        // back.
        mPresenter.loadFans(RefreshEnum.STATE_NOMAL);
    }

    @Override
    protected void initTitleWidget() {
        super.initTitleWidget();
        viewHead.setTitleRes(R.string.mine_fans).setLeftVisible(true).setLeftImageRes(R.drawable.btn_back).setLeftClickListener(backListener);
    }

    @Override
    protected void initWindows() {
        super.initWindows();
        isFullScreen(false);
        canSwipeBack(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_fans);
        ButterKnife.bind(this);
        // Created before initDataRequest, which calls loadFans on it.
        mPresenter = new MineFansPresenterImpl(this);
        initTitleWidget();
        initDataRequest();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("MineFansActivity");
    }

    @Override
    public void onRefresh() {
        // STATE_DOWN, like STATE_NOMAL, replaces the list and can rebuild the header, unlike
        // load-more.
        mPresenter.loadFans(RefreshEnum.STATE_DOWN);
    }

    @OnClick({R.id.view_data})
    void refresh(View view) {
        // The empty-data view is visible only when mFans is empty, and tapping it retries the full
        // load.
        mPresenter.loadFans(RefreshEnum.STATE_NOMAL);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Page-start reporting here pairs with onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart("MineFansActivity");
    }
}
