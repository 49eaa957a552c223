/*
 * Shows the comment list for one item and lets a logged-in user post a comment or a reply. The
 * host passes the ids to loadComments, and the presenter answers through showComments, which edits
 * the list backing the adapter. Tapping a row points topicId at that comment's topic and keeps the
 * item's own id in savedTopicId; openCommentDialog puts it back for a plain comment. Dialog text
 * reaches commentEvent over the event bus and goes to the presenter's addComment.
 */
package com.lanvoro.android.ui.detail.widget.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanvoro.android.App;
import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseFragment;
import com.lanvoro.android.base.BaseRecycleViewAdapter;
import com.lanvoro.android.event.CommentAddEvent;
import com.lanvoro.android.event.EventBus;
import com.lanvoro.android.dialog.CommentDialogActivity;
import com.lanvoro.android.util.ListUtils;
import com.lanvoro.android.entity.CommentEntity;
import com.lanvoro.android.http.RefreshEnum;
import com.lanvoro.android.ui.detail.presenter.CommentPresenter;
import com.lanvoro.android.ui.detail.presenter.CommentPresenterImpl;
import com.lanvoro.android.ui.detail.view.CommentView;
import com.lanvoro.android.ui.detail.widget.adapter.CommentAdapter;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论页面
 */
public class CommentFragment extends BaseFragment implements BaseRecycleViewAdapter.OnItemClickListener,
        CommentView {

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private CommentAdapter adapter;
    private CommentPresenter presenter;
    /**
     * The adapter is given this same list, so showComments edits it in place and hands it back
     * through setData.
     */
    private List<CommentEntity> comments = new ArrayList<>();

    private String modId;
    private String topicId;
    /**
     * Holds the item's own topic id while topicId points at a comment being replied to. It is null
     * or empty when no reply is set up.
     */
    private String savedTopicId;
    private String toUid;
    private boolean hasMore;

    @Override
    public void refresh() {
        // Tells the host screen a comment was added; commentEvent leaves this event (no text) alone.
        EventBus.getInstance().post(new CommentAddEvent(true));
        // Reloads from the first page with the current ids. presenter stays null until
        // onCreateView, so this and loadComments must not run before it.
        presenter.loadComments(modId, topicId, RefreshEnum.STATE_NOMAL);
    }

    @Override
    public void onItemClick(View view, int position) {
        if (App.checkLogin(getActivity())) {
            // Only the first reply tap saves the original id, so tapping a second comment before
            // posting keeps the item's topic here rather than the first reply target.
            if (TextUtils.isEmpty(savedTopicId)) savedTopicId = topicId;
            // 回复评论
            topicId = comments.get(position).getTopic_id();
            toUid = comments.get(position).getFrom_uid();
            Bundle bundle = new Bundle();
            bundle.putString("tag", "comment");
            openActivity(CommentDialogActivity.class, bundle);
        }

    }

    public void loadComments(String modId, String topicId) {
        this.modId = modId;
        this.topicId = topicId;
        presenter.loadComments(modId, topicId, RefreshEnum.STATE_NOMAL);
    }

    @Override
    public void showComments(List<CommentEntity> list, RefreshEnum state, boolean hasMore) {
        this.hasMore = hasMore;
        adapter.setEnableLoadMore(hasMore);
        // STATE_UP appends a page, and any other state replaces the list. With 20 rows shown, a
        // STATE_UP batch of 10 gives 30 rows and a STATE_NOMAL batch of 10 gives 10.
        if (state != RefreshEnum.STATE_UP)  comments.clear();
        // 展示评论列表
        if (!ListUtils.isEmpty(list))   comments.addAll(list);
        adapter.setData(comments);
    }

    public void loadMore() {
        // showComments sets hasMore again from the response, so calls made in between do nothing.
        if (hasMore) {
            hasMore = false; // 避免多次加载
            // 加载更多评论
            presenter.loadComments(modId, topicId, RefreshEnum.STATE_UP);
        }
    }

    public void openCommentDialog() {
        // 判断是评论还是回复
        if (!TextUtils.isEmpty(savedTopicId)) {
            topicId = savedTopicId;
            savedTopicId = "";
            toUid = "";
        }
        // 弹出评论框
        Bundle bundle = new Bundle();
        bundle.putString("tag", "comment");
        openActivity(CommentDialogActivity.class, bundle);
    }

    @Subscribe
    public void commentEvent(CommentAddEvent event) {
        // For a reply, topicId and savedTopicId carry the reply target's topic and the item's own
        // topic. For a plain comment, savedTopicId is null or empty.
        if (event.isAdded != null) presenter.addComment(modId, topicId, savedTopicId, event.isAdded, toUid);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment, null);
        ButterKnife.bind(this, view);
        // 注册事件
        EventBus.getInstance().register(this);
        // 初始化评论列表
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new CommentAdapter(getActivity(), R.layout.item_comment, comments);
        mRecyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(false);
        adapter.setOnItemClickListener(this);
        presenter = new CommentPresenterImpl(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getInstance().unregister(this);
    }

}
