/*
 * Lists the user's messages in a pull-to-refresh RecyclerView with paged loading and opens a
 * detail screen on tap. The presenter is made in newInstance. initDataRequest builds the list and
 * adapter, wires the listeners and sends code 2 to onChoiceMade; pull-to-refresh sends 1 and
 * load-more sends 0. The presenter answers through showMessages and hideMessageLoading, which
 * update the adapter and the refresh spinner.
 */
package com.lanvoro.android.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.base.BaseRecycleAdapter;
import com.lanvoro.android.entity.MessageEntity;
import com.lanvoro.android.tool.decoration.RecycleViewDivider;
import com.lanvoro.android.ui.adapter.MessageAdapter;
import com.lanvoro.android.ui.callback.ChoiceCallback;
import com.lanvoro.android.ui.presenter.impl.MessagesPresenterImpl;
import com.lanvoro.android.ui.view.MessageView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * @描述 The Activity for mine message
 */
public class MineMessageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseRecycleAdapter.OnItemClickListener, BaseRecycleAdapter.OnLoadMoreListener, MessageView{

    private RecyclerView recycleView;
    private MessageAdapter messageAdapter;
    /**
     * Typed as ChoiceCallback; the activity talks to it only through onChoiceMade with an int
     * code.
     */
    private ChoiceCallback presenter;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onRefresh() {
        presenter.onChoiceMade(1);
    }

    @Override
    public void hideMessageLoading() {
        // Clears the refresh spinner only; the data and the load-more state stay unchanged.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.onChoiceMade(0);
    }

    @Override
    public void showMessages(List<MessageEntity> list, boolean isRefresh, boolean isEnable) {
        // When isRefresh is true the new items are appended and isEnable goes to addData.
        // Otherwise the spinner stops, the list is replaced, and load-more is turned on or off by
        // isEnable.
        if (isRefresh) {
            messageAdapter.addData(list, isEnable);
        } else {
            swipeRefreshLayout.setRefreshing(false);
            messageAdapter.setNewData(list);
            messageAdapter.setLoadMoreEnabled(isEnable);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_mine_message;
    }

    @Override
    protected void newInstance() {
        super.newInstance();
        presenter = new MessagesPresenterImpl(this);
    }

    @Override
    protected void initTitleWidget() {
        super.initTitleWidget();
        recycleView = (RecyclerView) findViewById(R.id.rv_recycler_view);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.sf_swipe);
    }

    @Override
    protected void initDataRequest() {
        super.initDataRequest();
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // The height 2 is passed straight as pixels, with no density conversion, so the divider is
        // physically thinner on denser screens.
        recycleView.addItemDecoration(new RecycleViewDivider(
                this,
                LinearLayoutManager.HORIZONTAL,
                2,
                0xFFdfdfdf));
        // Starts with no data; showMessages fills it once the presenter answers.
        messageAdapter = new MessageAdapter(R.layout.item_message, null);
        recycleView.setAdapter(messageAdapter);

        // Inflated against the RecyclerView's parent only for layout params and not attached; the
        // adapter shows it while the list is empty.
        View emptyView = getLayoutInflater().inflate(R.layout.view_empty, (ViewGroup) recycleView.getParent(), false);
        messageAdapter.setEmptyView(emptyView);
        messageAdapter.openLoadMore(20, true);
        messageAdapter.setOnLoadMoreListener(this);
        messageAdapter.setOnItemClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The first load is requested last, once the adapter and all listeners are set.
        presenter.onChoiceMade(2);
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
    }

    @Override
    public void onItemClick(View view, int i) {
        // The guard only blocks clicks on an empty list; i is used directly as an index into the
        // adapter data.
        if (messageAdapter.getData() != null &&
                messageAdapter.getData().size() > 0) {
            MessageEntity mineInfoListEntity = messageAdapter.getData().get(i);
            Bundle bundle = new Bundle();
            // The info id is stored with putSerializable under the key tag_id, and the module id
            // goes under mod_id.
            bundle.putSerializable("tag_id", mineInfoListEntity.getInfo_id());
            bundle.putString("mod_id", mineInfoListEntity.getMod_id());

            goActivity(DetailAvtivity.class, bundle);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        /**
         * onPageStart and onPageEnd must be used as a set!!!
         */
        MobclickAgent.onResume(this);
        // Uses the same string resource as onPageEnd in onPause, so both calls name one page.
        MobclickAgent.onPageStart(getString(R.string.mine_message));
    }

    @Override
    public void onPause() {
        super.onPause();
        /**
         * onPageStart and onPageEnd must be used as a set!!!
         */
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getString(R.string.mine_message));
    }
}
