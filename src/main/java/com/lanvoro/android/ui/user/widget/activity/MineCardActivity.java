/*
 * Shows one user's cards in a two-column grid with pull-to-refresh and paging. The user comes from
 * the "UID" extra. When that user equals App.uid the screen is in own-card mode, with the add
 * button and adapter edit mode; otherwise item taps open a detail dialog. Loading and deleting go
 * through CardListPresenter, which reports back through showCards, onLoadFailure,
 * removeSelectedCard and the loading callbacks. cardList is the single list the adapter is given,
 * and every result is merged into it.
 */
package com.lanvoro.android.ui.user.widget.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvoro.android.App;
import com.lanvoro.android.R;
import com.lanvoro.android.common.presenter.CardListPresenter;
import com.lanvoro.android.common.presenter.CardListPresenterImpl;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.base.BaseRecycleViewAdapter;
import com.lanvoro.android.base.HeaderView;
import com.lanvoro.android.event.CardChangeEvent;
import com.lanvoro.android.event.EventBus;
import com.lanvoro.android.dialog.DeleteDialogFragment;
import com.lanvoro.android.dialog.DeleteConfirmListener;
import com.lanvoro.android.util.ListUtils;
import com.lanvoro.android.entity.MineCardEntity;
import com.lanvoro.android.http.RefreshEnum;
import com.lanvoro.android.ui.homepage.widget.activity.CardDetailFragment;
import com.lanvoro.android.ui.user.view.LoadingView;
import com.lanvoro.android.ui.user.widget.adapter.MineCardAdapter;
import com.lanvoro.android.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的卡片
 */
public class MineCardActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseRecycleViewAdapter.OnLoadMoreListener,
        BaseRecycleViewAdapter.OnItemClickListener, DeleteConfirmListener, CardDetailFragment.CloseListener, LoadingView {

    @Bind(R.id.view_head) HeaderView viewHead;
    @Bind(R.id.recyclerView) RecyclerView mRecyclerView;
    @Bind(R.id.swipeRefreshLayout) SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.btn_add) ImageView btn_add;
    @Bind(R.id.view_data) View view_data;

    private CardListPresenter cardPresenter;
    private MineCardAdapter cardAdapter;
    private List<MineCardEntity> cardList = new ArrayList<>();
    /**
     * These two fields hold the card that a delete or detail dialog acts on. deleteCard takes no
     * argument, and the id is exposed through getSelectedCardId.
     */
    private String selectedCardId;
    private int selectedPosition;

    private String userId = "";
    private String nickname = "";
    private LoadingDialog loadingDialog;

    @Override
    public void onLoadMore() {
        cardPresenter.loadCards(userId, RefreshEnum.STATE_UP);
    }

    /**
     * 删除卡片：已确认则删除，否则弹出确认框
     * @param position 卡片位置
     * @param isDelete 是否已确认删除
     */
    @Override public void onDelete(int position,boolean isDelete) {
        // Deletion takes two steps. With isDelete false only the confirm dialog opens, carrying
        // the position. With true, the position and card id are stored before deleteCard is
        // called, so both are set when the request starts.
        if(isDelete) {
            selectedPosition = position;
            selectedCardId = cardList.get(position).getCard_id();
            cardPresenter.deleteCard();
        } else {
            DeleteDialogFragment deleteDialog = DeleteDialogFragment.newInstance(position);
            deleteDialog.show(getSupportFragmentManager(), null);
        }
    }

    @Override public void onItemClick(View view, int position) {
        // Item taps do nothing in own-card mode or when App.checkLogin fails. Otherwise the card
        // id is remembered so that onCardChanged can post it after the dialog closes.
        if (App.checkLogin(this) && !isOwnCard()) {
            selectedCardId = cardList.get(position).getCard_id();
            CardDetailFragment fragment = CardDetailFragment.newInstance(cardList.get(position), userId);
            fragment.setCloseListener(this);
            fragment.show(getSupportFragmentManager(),null);
        }
    }

    /**
     * 加载失败
     * @param message 错误信息
     * @param code 错误码
     */
    @Override
    public void onLoadFailure(String message, int code) {
        super.showFailure(message,code);
        // A failed load stops the refresh spinner and turns paging off until a later showCards
        // reports more pages.
        mSwipeRefreshLayout.setRefreshing(false);
        cardAdapter.setEnableLoadMore(false);
    }

    @Override
    public void showCards(List<MineCardEntity> cardEntities, RefreshEnum
            refreshEnum, boolean isHaveMore) {
        mSwipeRefreshLayout.setRefreshing(false);
        cardAdapter.setEnableLoadMore(isHaveMore);
        // STATE_UP appends a page, while STATE_NOMAL and STATE_DOWN replace the list. For example,
        // with 10 cards shown, a load-more page of 10 gives 20, while a refresh returning 10
        // leaves 10.
        if (refreshEnum != RefreshEnum.STATE_UP) {
            cardList.clear();
        }

        if (!ListUtils.isEmpty(cardEntities)) {
            cardList.addAll(cardEntities);
        }

        cardAdapter.setData(cardList);
        // The empty view shows only when the merged list is empty, and tapping it reloads the
        // first page through refresh.
        view_data.setVisibility(ListUtils.isEmpty(cardList) ? View.VISIBLE : View.GONE);
    }

    /**
     * 当card改变的时候
     */
    @Override
    public void onCardChanged(boolean isChanged) {
        if(isChanged) {
            // Reloads from the first page and posts a CardChangeEvent carrying the id remembered
            // in onItemClick.
            cardPresenter.loadCards(userId,RefreshEnum.STATE_NOMAL);
            EventBus.getInstance().post(new CardChangeEvent(getSelectedCardId()));
        }
    }

    @Override
    public void hideLoading() {
        // Needs a prior showLoading, since loadingDialog starts null. showLoading makes a new
        // dialog on each call, so this dismisses only the latest one.
        loadingDialog.dismiss();
    }

    @Override
    public void showLoading() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    @Override
    public String getSelectedCardId() {
        return selectedCardId;
    }

    @Override
    public void removeSelectedCard() {
        // Skipped when the list is empty or the stored position is past its end; for example,
        // position 3 with 3 cards.
        if (!ListUtils.isEmpty(cardList) && cardList.size() > selectedPosition) {
            cardList.remove(selectedPosition);
            cardAdapter.setData(cardList);
        }
    }

    @Override protected void getIntentData() {
        super.getIntentData();
        Bundle extras = getIntent().getExtras();
        // getExtras must not be null here. getString with a default returns that default for a
        // missing or null value, so userId is never null and isOwnCard can call equals on it.
        userId = extras.getString("UID","");
        nickname = extras.getString("NICKNAME","我");
    }

    @Override
    protected void initDataRequest() {
        super.initDataRequest();

        // This method needs userId already set by getIntentData and cardPresenter already created.
        if(!isOwnCard()) {
            btn_add.setVisibility(View.GONE);
        }

        // 初始化加载控件
        mSwipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        //RecyclerView
        GridLayoutManager layoutManager = new GridLayoutManager(this,2);
        mRecyclerView.setLayoutManager(layoutManager);
        cardAdapter = new MineCardAdapter(this, R.layout.item_mine_card ,cardList);
        cardAdapter.setEditMode(isOwnCard());
        cardAdapter.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(cardAdapter);
        // Paging stays off until showCards reports that more pages exist.
        cardAdapter.setEnableLoadMore(false);
        cardAdapter.setOnLoadMoreListener(this);
        cardAdapter.setCallback(this);
        cardAdapter.setOnItemClickListener(this);
        // 获取卡片
        cardPresenter.loadCards(userId,RefreshEnum.STATE_NOMAL);
    }

    @Override protected void initTitleWidget() {
        super.initTitleWidget();
        // With the default nickname the title reads "我的刮卡".
        viewHead.setTitle(nickname + "的刮卡").setLeftVisible(true).setLeftImageRes(R.drawable.btn_back)
                .setLeftClickListener(backListener);
    }

    @Override protected void initWindows() {
        super.initWindows();
        isFullScreen(false);
        canSwipeBack(true);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 is the add-card screen started from onClick; result 100 reloads from the
        // first page.
        if (requestCode == 100  && resultCode == 100) {
            cardPresenter.loadCards(userId,RefreshEnum.STATE_NOMAL);
        }
    }

    /**
     * 刷新
     */
    @OnClick(R.id.view_data) void refresh(View v) {
        cardPresenter.loadCards(userId,RefreshEnum.STATE_NOMAL);
    }

    /**
     * 添加卡片
     */
    @OnClick(R.id.btn_add) public void onClick() {
        goActivityResult(AddMineCardActivity.class,100);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_card);
        // Views are bound and the presenter is created before initTitleWidget and initDataRequest
        // use them.
        ButterKnife.bind(this);
        EventBus.getInstance().register(this);
        cardPresenter = new CardListPresenterImpl(this);
        initTitleWidget();
        initDataRequest();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("MineCardActivity");
    }

    @Override
    public void onRefresh() {
        // Pull-down uses STATE_DOWN, which showCards treats as a replace, while onLoadMore uses
        // STATE_UP to append.
        cardPresenter.loadCards(userId, RefreshEnum.STATE_DOWN);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("MineCardActivity");
    }

    /**
     * 是否是自己的卡片
     */
    public boolean isOwnCard() {
        return userId.equals(App.uid);
    }
}
