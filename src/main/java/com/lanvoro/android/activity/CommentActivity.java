/*
 * Lists the comments of one item named by the "id" and "type" extras, and posts new comments or
 * replies to it. loadComments pages through comments using the shared offset and pageSize; it tags
 * every request MODE_COMMENT and records the caller's mode in loadMode. postComment sends the text
 * returned by DialogEditAvtivity under MODE_POST. Both requests share one callback, so each
 * callback checks type first and, for comment loads, reads loadMode to tell first load, refresh
 * and load-more apart. parentId and replyPosition are set before the edit screen opens and decide
 * whether a posted result becomes a new top-level comment or a reply.
 */
package com.lanvoro.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.RequestParams;
import com.lanvoro.android.R;
import com.lanvoro.android.App;
import com.lanvoro.android.adapter.CommentAdapter;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.bean.CommentBean;
import com.lanvoro.android.bean.PostResutlBean;
import com.lanvoro.android.bean.ResultInfo;
import com.lanvoro.android.bean.TontentBean;
import com.lanvoro.android.bean.UserBean;
import com.lanvoro.android.http.HttpCallback;
import com.lanvoro.android.http.HttpClient;
import com.lanvoro.android.util.ListUtils;
import com.lanvoro.android.util.StringUtils;
import com.lanvoro.android.util.ToastUtils;
import com.lanvoro.android.util.UrlBuilder;
import com.lanvoro.android.view.ListDivider;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentActivity extends BaseActivity implements HttpCallback {
    /**
     * Id of the comment being replied to; null or empty means the next post is a top-level
     * comment.
     */
    String parentId;
    /**
     * Index in comments of the comment being replied to; used to place the reply locally after a
     * successful post.
     */
    int replyPosition;
    int pageSize = 10;
    int offset = 0;

    /**
     * Request tags given to HttpClient. Every comment load uses MODE_COMMENT, which is why the
     * load kind travels separately in loadMode.
     */
    private final static int MODE_COMMENT = 0;
    private final static int MODE_POST = 1;

    private View emptyView;
    private XRecyclerView recyclerView;
    private CommentAdapter adapter;
    private String extId;
    private String extType;
    /**
     * Kind of the latest comment load; each call overwrites it, so a response is read with
     * whichever mode was set last.
     */
    private int loadMode = MODE_INIT;

    List<CommentBean> comments;

    /**
     * An empty parentId is sent as null, so the comment is not attached to a parent.
     */
    private void postComment(final String content) {
        final RequestParams params = new RequestParams();
        params.put("uid", App.uid);
        params.put("access_token", App.token);
        params.put("uc", "2103");
        params.put("content", content);
        params.put("ext_type", extType);
        params.put("ext_id", extId);
        params.put("parent_id", StringUtils.isEmpty(parentId) ? null : parentId);
        HttpClient.post(context, "https://app.example/app/comment", params, MODE_POST, this);
    }

    /**
     * Requests one page of comments at the current offset and stores mode for the callbacks to
     * read.
     */
    final void loadComments(final int mode) {
        loadMode = mode;
        final Map<String, String> params = new HashMap<>();
        params.put("id", extId);
        params.put("type", extType);
        params.put("comment", "100");
        params.put("stat", "100");
        params.put("uid", App.uid); // 当前用户UID
        params.put("access_token", App.token);
        params.put("offset", String.valueOf(offset));
        params.put("psize", String.valueOf(pageSize));
        final String url = UrlBuilder.build("https://app.example/app/ext", params);
        HttpClient.get(context, url, MODE_COMMENT, this);
    }

    @Override
    public void onResponse(final String responseContent, final int type) {
        if (type == MODE_COMMENT) {
            final ResultInfo<TontentBean> resultInfo = new Gson().fromJson(responseContent, new TypeToken<ResultInfo<TontentBean>>() {
            }.getType());
            if (resultInfo.getCode() == 0) {
                // A non-null payload replaces the list on first load or refresh and is appended on
                // load-more.
                if ((resultInfo.getData() != null)) {
                    if (loadMode != MODE_LOAD_MORE) {
                        comments.clear();
                    }
                    comments.addAll(resultInfo.getData().getComment());
                    adapter.setData(comments);
                }
            }
            // Re-evaluated after every comment response, error codes included, so the view
            // reflects whatever is listed now.
            emptyView.setVisibility(ListUtils.isEmpty(comments) ? View.VISIBLE : View.GONE);
        } else if (type == MODE_POST) {
            final ResultInfo<PostResutlBean> resultInfo = new Gson().fromJson(responseContent, new TypeToken<ResultInfo<PostResutlBean>>() {
            }.getType());
            if (resultInfo.getCode() == 0) {
                final PostResutlBean resutlBean = resultInfo.getData();
                ToastUtils.show(context, "评论成功");

                // The new row is built locally from the post result plus the signed-in user's name
                // and avatar rather than by reloading. It starts with an empty reply list so later
                // replies can be added to it.
                final CommentBean comment = new CommentBean();
                comment.setId(resutlBean.getId());
                comment.setExt_type("1726");
                comment.setExt_id(resutlBean.getId());
                comment.setContent(resutlBean.getContent());
                comment.setCreated_at(resutlBean.getCreated_at());
                comment.setUpdated_at(resutlBean.getUpdated_at());
                comment.setComment(new ArrayList<CommentBean>());
                final UserBean user = new UserBean();
                user.setUid(resutlBean.getUid());
                user.setName(App.userName);
                user.setAvatar(App.avatar);
                comment.setUser(user);
                if (StringUtils.isEmpty(parentId)) {
                    // A new comment goes to the top of the list.
                    comments.add(0, comment);
                    emptyView.setVisibility(View.GONE);
                } else {
                    // A reply goes first among the replies of the comment at replyPosition.
                    comments.get(replyPosition).getComment().add(0, comment);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onStateChanged(final int type) {
        // Post requests have no progress UI here. Only comment loads end a spinner, and which one
        // is chosen by loadMode, not by type.
        if (type != MODE_COMMENT) return;
        if (loadMode == MODE_INIT) {
            stateLayout.showContent();
        } else if (loadMode == MODE_LOAD_MORE) {
            recyclerView.loadMoreComplete();
        } else if (loadMode == MODE_REFRESH) {
            recyclerView.refreshComplete();
        }
    }

    @Override
    public void onComplete(final int type) {
        // Only a first comment load switches the state layout to loading; posts and other load
        // kinds leave it as it is.
        if (type == MODE_COMMENT && loadMode == MODE_INIT) {
            stateLayout.showLoading();
        }
    }

    @Override
    public void onFailure(final int type) {
        // Undoes the offset step of a failed load-more so the same page is asked for again, e.g.
        // 30 goes back to 20; a failed post leaves offset and the screen untouched.
        if (type == MODE_COMMENT && loadMode == MODE_LOAD_MORE) {
            offset -= pageSize;
        }
        if (type == MODE_COMMENT) super.showError();
    }

    @Override
    public void initTitle() {
        super.initTitle();
        setTitleText("评论");
        setLeftButton((String) null, R.drawable.title_back, new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The left button opens the send screen with an empty prefill for a new comment.
                // Its text comes back through request 104.
                parentId = null;
                startActivityForResult(new Intent(context, DialogEditAvtivity.class), 104);
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        emptyView = findViewById(R.id.loading_view);
        recyclerView = (XRecyclerView) findViewById(R.id.recycler_view);
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setLaodingMoreProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.xrecycler_arrow);
        recyclerView.addItemDecoration(new ListDivider(context).build());
    }

    @Override
    public void setupAdapter() {
        super.setupAdapter();
        comments = new ArrayList<>();
        adapter = new CommentAdapter(context, comments);
        recyclerView.setAdapter(adapter);
        // Refresh restarts at offset 0; load-more advances offset before requesting, and onFailure
        // reverts it on failure.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                offset = 0;
                loadComments(MODE_REFRESH);
            }

            @Override
            public void onLoadMore() {
                offset += pageSize;
                loadComments(MODE_LOAD_MORE);
            }
        });
        adapter.setOnItemClickListener(new CommentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final View view, final int position) {
                // 查询到要评论的实体
                final CommentBean item = comments.get(position);
                if (item != null) {
                    // The target is recorded before the editor opens so that the post that follows
                    // becomes a reply under this row.
                    parentId = item.getId();
                    replyPosition = position;
                    startActivityForResult(new Intent(context, DialogEditAvtivity.class).putExtra("tag", 1).putExtra("name", "回复 " + "@" + item.getUser().getName()), 104);
                }
            }
        });
    }

    @Override
    public void loadInitialPage() {
        super.loadInitialPage();
        loadComments(MODE_INIT);
    }

    @Override
    public void readExtras() {
        super.readExtras();
        // Both values are sent with every load and post, so they must be read before the first
        // request.
        extId = getIntent().getExtras().getString("id");
        extType = getIntent().getExtras().getString("type");
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 104 posts the returned text, read from the "shit" extra; any other
        // result posts nothing.
        if (requestCode == 104 && resultCode == 104) {
            final String v = data.getExtras().getString("shit");
            postComment(v);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_comment);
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
