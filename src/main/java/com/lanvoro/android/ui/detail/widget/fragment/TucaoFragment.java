/*
 * Shows the tucao entries for one item in a flow layout and shares the first five over the event
 * bus. newInstance stores the ids as arguments, and onCreate reads them. onCreateView creates the
 * presenter, registers for events and requests the list, which comes back through showTucaos. Text
 * posted from the dialog that openTucaoDialog opens arrives at tucaoEvent and goes to the
 * presenter's addTucao.
 */
package com.lanvoro.android.ui.detail.widget.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseFragment;
import com.lanvoro.android.event.EventBus;
import com.lanvoro.android.event.TucaoEvent;
import com.lanvoro.android.dialog.CommentDialogActivity;
import com.lanvoro.android.util.ListUtils;
import com.lanvoro.android.entity.TucaoEntity;
import com.lanvoro.android.ui.detail.presenter.DetailModel;
import com.lanvoro.android.ui.detail.presenter.DetailModelImpl;
import com.lanvoro.android.ui.detail.view.TucaoView;
import com.lanvoro.android.view.FlowLayout;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 吐槽内容展示界面
 */
public class TucaoFragment extends BaseFragment implements TucaoView, TucaoListener {

    @Bind(R.id.fl_tucao)
    FlowLayout tucaoLayout;

    private DetailModel presenter;

    private List<TucaoEntity> tucaos = new ArrayList<>();

    private String modId;
    private String newsId;

    /**
     * Creating the fragment any other way leaves getArguments null, and onCreate dereferences it.
     */
    public static TucaoFragment newInstance(String modId, String newsId) {
        TucaoFragment tucaoFragment = new TucaoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mod_id", modId);
        bundle.putString("news_id", newsId);
        tucaoFragment.setArguments(bundle);
        return tucaoFragment;
    }

    // 打开吐槽框
    public void openTucaoDialog() {
        Bundle bundle = new Bundle();
        bundle.putString("tag", "tucao");
        openActivity(CommentDialogActivity.class, bundle);
    }

    @Override
    public void support(String modId, String newsId, String topicId, int likeCount) {
        // Reached through the TucaoListener that showTucaos hands to TucaoFlowBuilder.build. The
        // like count goes to the presenter unchanged.
        presenter.support(modId, newsId, topicId, likeCount);
    }

    @Override
    public void showTucaos(List<TucaoEntity> list) {
        // 显示吐槽内容
        if (!ListUtils.isEmpty(list)) {
            // Each non-empty batch is the item's whole list: it replaces tucaos and the layout.
            tucaos.clear();
            tucaos.addAll(list);
            // tucaoLayout is null after onDestroyView unbinds, so a late result still updates
            // tucaos but draws nothing.
            if (tucaoLayout != null)
                TucaoFlowBuilder.build(modId, newsId, getActivity(), list, tucaoLayout, this);
        }
    }

    @Override
    public void loadTucaos(boolean refresh) {
        if (refresh) presenter.loadTucaos(modId, newsId);
        // 发送最多5条吐槽内容
        if (!ListUtils.isEmpty(tucaos)) {
            // With 8 entries the event carries entries 0 to 4 as a subList view of tucaos. With 3
            // entries it carries the list itself.
            List<TucaoEntity> tucaoEntityList = tucaos.size() > 5 ? tucaos.subList(0, 5) : tucaos;
            // This fragment is itself registered for TucaoEvent; tucaoEvent ignores events with a list.
            EventBus.getInstance().post(new TucaoEvent(modId, newsId, tucaoEntityList));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These keys match the ones written in newInstance.
        modId = getArguments().getString("mod_id");
        newsId = getArguments().getString("news_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tucao, null);
        ButterKnife.bind(this, view);
        // The presenter is created here rather than in onCreate, so support and loadTucaos need
        // the view to exist first.
        presenter = new DetailModelImpl(this);
        // 注册事件
        EventBus.getInstance().register(this);
        // 初始化数据
        presenter.loadTucaos(modId, newsId);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getInstance().unregister(this);
    }

    @Subscribe
    public void tucaoEvent(TucaoEvent event) {
        // Only the dialog's text events (no list) add a tucao; this fragment's own modId and newsId
        // come first.
        if (event.commiserates == null && !TextUtils.isEmpty(event.modId)) {
            presenter.addTucao(modId, newsId, event.modId);
        }
    }

}
