/*
 * Shows one content item on a detail screen. It loads the item, its tucao tags and its comments
 * with three GET requests to the same ext endpoint, each asking for different parts. Every HTTP
 * call reports back through onResponse, where the integer request code picks how the JSON is
 * parsed and which views are redrawn. Comment, reply and favorite taps open an edit dialog or the
 * login screen for a result, and onActivityResult turns the returned text into a POST whose
 * success reloads the tucao or comment list. On back, the updated content bean is returned to the
 * caller when a list position was supplied.
 */
package com.lanvoro.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.loopj.android.http.RequestParams;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.google.gson.Gson;
import com.lanvoro.android.R;
import com.lanvoro.android.App;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.bean.CommentBean;
import com.lanvoro.android.bean.ContentWeiboBean;
import com.lanvoro.android.bean.OwnerBean;
import com.lanvoro.android.bean.RelatedBean;
import com.lanvoro.android.bean.ResultInfo;
import com.lanvoro.android.bean.StatBean;
import com.lanvoro.android.bean.SuccessInfo;
import com.lanvoro.android.bean.TontentBean;
import com.lanvoro.android.bean.TucaoBean;
import com.lanvoro.android.bean.UserFlagBean;
import com.lanvoro.android.http.HttpCallback;
import com.lanvoro.android.http.HttpClient;
import com.lanvoro.android.adapter.list.CommentAdapter;
import com.lanvoro.android.adapter.list.ImageAdapter;
import com.lanvoro.android.util.AnimUtil;
import com.lanvoro.android.util.AssetUtil;
import com.lanvoro.android.util.DateUtils;
import com.lanvoro.android.util.ImageLoader;
import com.lanvoro.android.util.ListUtils;
import com.lanvoro.android.util.StringUtils;
import com.lanvoro.android.util.ToastUtils;
import com.lanvoro.android.util.UrlBuilder;
import com.lanvoro.android.view.FlowLayout;
import com.lanvoro.android.view.MyGridview;
import com.lanvoro.android.view.MyListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.umeng.analytics.MobclickAgent;

import org.apache.commons.httpclient.URIException;

/**
 * The activity is itself the click listener for the bottom bar and the callback for every HTTP
 * request it sends, so replies are told apart only by their request code.
 */
public class ContextWeiboActivity extends BaseActivity implements View.OnClickListener, HttpCallback, TucaoClickListener.Page {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.context_weibo);
        ShareSDK.initSDK(context);
    }

    /**
     * The activity's own copy of the item, created in initParams. The code 0 reply copies fields
     * into it, the code 6 reply sets its tucao list, favorite toggles edit its flag and stat, and
     * finishWithResult hands it back to the caller.
     */
    private TontentBean<ContentWeiboBean> content;
    private String contentId;
    private String contentType;
    /**
     * Shared with CommentAdapter; showComments refills this same list in place, so the adapter
     * sees new rows after notifyDataSetChanged.
     */
    List<CommentBean> comments;
    private RelativeLayout contentLayout;
    private CircularImageView avatarImage;
    private TextView ownerNameText;
    private TextView dateText;
    private WebView webView;
    private MyGridview relatedGrid;
    private TextView commentText;
    private CommentAdapter commentAdapter;
    private MyListView commentList;
    private FlowLayout tucaoFlow, relatedFlow;
    /**
     * HTML read from assets by initWebView; showContent replaces its 【body】 marker with the item
     * text.
     */
    private String template;
    /**
     * tucaos, tucaoIndex and tucaoLayoutTarget describe the one delete in flight. A non-null
     * tucaoLayoutTarget means a delete reply is pending; the code 3 reply and a code 3 retry both
     * clear it.
     */
    private List<TucaoBean> tucaos;
    private int tucaoIndex;
    private FlowLayout tucaoLayoutTarget;
    /**
     * The stat value last sent by flagFavorite, read by the code 5 reply to set the icon, the user
     * flag and the favorite count.
     */
    private String pendingFavStat;
    private LinearLayout commentLayout, replyLayout, favLayout;
    private ImageView favImage;
    /**
     * Read by postComment, which sends null for an empty value; the comment button clears it and
     * the reply button sets it to contentId.
     */
    String parentId;
    /**
     * Taken from the intent, -1 when absent; finishWithResult returns a result only when it is not
     * -1.
     */
    private int position;

    /**
     * Rebuilds the flow layout with one tag_side view per related bean, labelled with its tag
     * name. Its image is loaded from the image host as "a_" plus that name. Each click listener
     * gets the whole name array and its own index. Removing all views first keeps repeated calls
     * from stacking duplicate tags.
     */
    private void addRelatedViews(Context context, FlowLayout flowLayout, List<RelatedBean> relateds) {
        // 待显示的数据源
        String[] dataSource = new String[relateds.size()];
        for (int i = 0; i < relateds.size(); i++) {
            dataSource[i] = relateds.get(i).getTag_name();
        }
        // 移除所有相关TAG视图
        flowLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0, length = dataSource.length; i < length; i++) {
            // 从布局文件中获取子视图容器
            LinearLayout childView = (LinearLayout) inflater.inflate(R.layout.tag_side, flowLayout, false);
            // 从子视图容器的布局中获取要设置数据的视图
            ImageView avatarImage = (ImageView) childView.findViewById(R.id.tagImage);
            TextView tagText = (TextView) childView.findViewById(R.id.tagText);
            // 给视图设置数据
            tagText.setText(dataSource[i]);
            try {
                // A URIException from building the image URL is only printed; the tag is still
                // added, just without its picture.
                ImageLoader.load(context, "http://img.service.example/a_" + dataSource[i], avatarImage, true, 100, 100);
            } catch (org.apache.commons.httpclient.URIException e) {
                e.printStackTrace();
            }
            // 点击事件
            childView.setOnClickListener(new TagClickListener(this, context, dataSource, i));
            // 为容器添加子视图
            flowLayout.addView(childView, new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The edit dialog returns result code 104 in both cases, so the request code decides the
        // action. A dialog opened from commentLayout (104) posts a comment; one opened from
        // replyLayout (106) posts a tucao. Returning from login (100) reloads the item only if
        // App.isLogin is now true.
        if ((requestCode == 104)
                && (resultCode == 104)) {
            String shit = data.getExtras().getString("shit");
            postComment(shit);
        } else if ((requestCode == 106)
                && (resultCode == 104)) {
            String shit = data.getExtras().getString("shit");
            postTucao(shit);
        } else if ((requestCode == 100)
                && (App.isLogin)) {
            // Only the item is reloaded, which refreshes its favorite flag and stat for the new
            // user; tucao and comments keep their earlier data.
            loadContent();
        }
    }


    /**
     * A null or empty list leaves relatedFlow untouched; otherwise the flow is shown and filled.
     */
    private void showRelated(List<RelatedBean> beans) {
        if (ListUtils.isEmpty(beans)) {
            return;
        }
        relatedFlow.setVisibility(View.VISIBLE);
        addRelatedViews(context, relatedFlow, beans);
    }

    /**
     * A null owner leaves name and avatar as they were. The avatar URL is built the same way as
     * the tag images and loaded at 150 by 150.
     */
    private void showOwner(OwnerBean owner) {
        if (owner != null) {
            ownerNameText.setText(owner.getTag_name());
            String avatarUrl;

            try {
                avatarUrl = "http://img.service.example/a_" + owner.getTag_name();
                ImageLoader.load(context, avatarUrl,
                        avatarImage, true,
                        150,
                        150);
            } catch (URIException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called with the freshly parsed bean, not with this.content. The date is formatted as
     * yyyy-MM-dd. The body goes into the WebView only when ext_type equals "1705"; other types
     * show only the date and images. contentLayout is made visible even when ext_detail is null.
     */
    private void showContent(TontentBean<ContentWeiboBean> content) {
        ContentWeiboBean ExtDetail = content.getExt_detail();
        if (ExtDetail != null) {
            dateText.setText(DateUtils.formatDate(ExtDetail.getCreateDate(), "yyyy-MM-dd"));
            if (content.getExt_type().equals("1705")) {
                String html = template;
                try {
                    String body = ExtDetail.getContent();
                    // 正文按原样插入模板
                    html = template.replace("【body】", body == null ? "" : body);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                webView.loadDataWithBaseURL("file:///android_asset/", html,
                        "text/html", "utf-8", null);
            }
            showImages(ExtDetail.getImgUrl());
        }
        contentLayout.setVisibility(View.VISIBLE);
    }

    // 逗号分隔的图片地址显示为九宫格
    private void showImages(String imgUrl) {
        // Null or empty hides the grid. For example, "a.jpg,b.jpg" becomes a two-item list, and
        // that same list backs both the ImageAdapter and the item click listener, so the positions
        // match.
        if (StringUtils.isEmpty(imgUrl)) {
            relatedGrid.setVisibility(View.GONE);
        } else {
            relatedGrid.setVisibility(View.VISIBLE);
            String[] urls = imgUrl.split(",");
            if (urls != null && urls.length > 0) {
                ArrayList<String> images = new ArrayList<>(Arrays.asList(urls));
                ImageAdapter imageAdapter = new ImageAdapter(context, images);
                relatedGrid.setAdapter(imageAdapter);
                relatedGrid.setOnItemClickListener(new ImageItemClickListener(this, images));
            }
        }
    }

    /**
     * user_fav 100 shows like0 and any other value shows unlike0; a null flag keeps the current
     * icon.
     */
    private void showFavState(UserFlagBean flag) {
        if (flag != null) {
            favImage.setImageResource(flag.getUser_fav() == 100 ? R.mipmap.like0
                    : R.mipmap.unlike0);
        }
    }

    /**
     * A null or empty list leaves the flow as it was, so an empty reload does not clear tags
     * already shown.
     */
    private void showTucao(List<TucaoBean> tucao) {
        if (!ListUtils.isEmpty(tucao)) {
            tucaoFlow.setVisibility(View.VISIBLE);
            addTucaoViews(context, tucaoFlow, tucao);
        }
    }

    /**
     * An empty reply keeps the previous comments. The adapter is created on the first non-empty
     * list and only notified after that.
     */
    private void showComments(List<CommentBean> commentList2) {

        if (!ListUtils.isEmpty(commentList2)) {
            comments.clear();
            comments.addAll(commentList2);
            if (commentAdapter == null) {
                commentAdapter = new CommentAdapter(context, comments);
                commentList.setAdapter(commentAdapter);
            } else {
                commentAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Clears the flow, then adds one tucao_tag_item per tucao with its text and up count. The
     * praise background is praise_nohover when user_up is 100, and praise_hover otherwise,
     * including when there is no flag. Each listener gets the shared list, its index and this
     * layout, which are the arguments deleteTucao takes.
     */
    private void addTucaoViews(Context context, FlowLayout flowLayout, List<TucaoBean> tucaos) {
        String[] dataSource = new String[tucaos.size()];
        for (int i = 0; i < tucaos.size(); i++) {
            dataSource[i] = tucaos.get(i).getContent();
        }
        // 移除所有子视图
        flowLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0, length = dataSource.length; i < length; i++) {
            // 从布局文件中获取子视图容器
            LinearLayout childView = (LinearLayout) inflater.inflate(R.layout.tucao_tag_item, flowLayout, false);
            // 从子视图容器的布局中获取要设置数据的视图
            TextView tagText = (TextView) childView.findViewById(R.id.tagText);
            final TextView praiseCountText = (TextView) childView.findViewById(R.id.praiseCountText);
            // 给视图设置数据
            tagText.setText(dataSource[i]);
            StatBean stat = tucaos.get(i).getStat();
            if (stat != null) {
                praiseCountText.setText(stat.getUp());
            }
            final UserFlagBean user_flag = tucaos.get(i).getUser_flag();
            if (user_flag != null) {
                praiseCountText.setBackgroundResource(user_flag.getUser_up() == 100 ? R.drawable.praise_nohover : R.drawable.praise_hover);
            } else {
                praiseCountText.setBackgroundResource(R.drawable.praise_hover);
            }
            // 点击事件
            childView.setOnClickListener(new TucaoClickListener(this, praiseCountText, user_flag, tucaos, i, context, flowLayout));

            // 为容器添加子视图
            flowLayout.addView(childView, new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void onResponse(String content, int requestCode) {
        if (requestCode == 5) {
            SuccessInfo result = new Gson().fromJson(content, SuccessInfo.class);
            if (result.getCode() == 0) {
                // Worked example: with a favorite count of "12", pendingFavStat "100" shows like0,
                // stores 100 in the flag and sets the count to "13". Any other value shows unlike0
                // and sets it to "11". These edits land in this.content, so finishWithResult
                // returns the new counts.
                favImage.setImageResource("100"
                        .equals(pendingFavStat) ? R.mipmap.like0 : R.mipmap.unlike0);
                UserFlagBean userFlag = this.content.getUser_flag();
                userFlag.setUser_fav(Integer.parseInt(pendingFavStat));
                this.content.setUser_flag(userFlag);
                StatBean stat = this.content.getStat();
                stat.setFav("100".equals(pendingFavStat) ? Integer.parseInt(stat.getFav()) + 1 + "" : Integer.parseInt(stat.getFav()) - 1 + "");
                this.content.setStat(stat);
                ToastUtils.show(context, "100".equals(pendingFavStat) ? "成功收藏" : "取消收藏");
            }
        } else if (requestCode == 3) {
            // The target is read and cleared before parsing, so a reply with a non-zero code still
            // unlocks further deletes. With three tucaos and tucaoIndex 1, success leaves two, and
            // the rebuild renumbers their indexes 0 and 1.
            FlowLayout layout = tucaoLayoutTarget;
            tucaoLayoutTarget = null;
            SuccessInfo result = new Gson().fromJson(content, SuccessInfo.class);
            if (result.getCode() == 0) {
                tucaos.remove(tucaoIndex);
                addTucaoViews(context, layout, tucaos);
            }
        } else if (requestCode == 1) {
            SuccessInfo anwser = new Gson().fromJson(content, SuccessInfo.class);
            if (anwser.getCode() == 0) {
                ToastUtils.show(context, "吐槽成功");
                // A successful tucao post reloads the tucao list (code 6); a successful comment
                // reloads the comments (code 7).
                loadTucao();
            }
        } else if (requestCode == 4) {
            SuccessInfo anwser = new Gson().fromJson(content, SuccessInfo.class);
            if (anwser.getCode() == 0) {
                ToastUtils.show(context, "评论成功");
                loadComments();
            }
        } else if (requestCode != 2) {
            ResultInfo<TontentBean<ContentWeiboBean>> result = new Gson().fromJson(content, new ResultTypeToken(this).getType());
            if (result.getCode() == 0) {
                if (result.getData() != null) {
                    TontentBean<ContentWeiboBean> resultContent = result.getData();
                    if (resultContent != null) {
                        if (requestCode == 0) {
                            // loadData sends codes 0, 6 and 7 together, so the replies can arrive
                            // in any order. Copying fields into the held bean, instead of
                            // replacing it, keeps a tucao list that code 6 may already have
                            // stored.
                            this.content.setExt_id(resultContent.getExt_id());
                            this.content.setExt_type(resultContent.getExt_type());
                            this.content.setUrl(resultContent.getUrl());
                            this.content.setExt_detail(resultContent.getExt_detail());
                            this.content.setStat(resultContent.getStat());
                            this.content.setUser_flag(resultContent.getUser_flag());

                            // 显示内容
                            showContent(resultContent);
                            // 显示作者
                            showOwner(resultContent.getOwner());
                            // 显示收藏状态
                            showFavState(resultContent.getUser_flag());
                            // 显示相关TAG
                            showRelated(resultContent.getRelated());
                            // 显示评论数
                            showCommentCount(resultContent.getStat());
                        } else if (requestCode == 6) {
                            // Stored on the item as well, so the bean returned by finishWithResult
                            // carries the current tucao list.
                            this.content.setTucao(resultContent.getTucao());
                            showTucao(resultContent.getTucao());
                        } else if (requestCode == 7) {
                            showComments(resultContent.getComment());
                            // The comment request also asks for stat, so the count in the header
                            // matches the list just shown.
                            showCommentCount(resultContent.getStat());
                        }
                    }
                }
            }
        }


    }

    /**
     * For example, a comment count of "5" shows as 全部评论(5); a null stat keeps the old label.
     */
    private void showCommentCount(StatBean stat) {
        if (stat != null) {
            commentText.setText("全部评论(" + stat.getComment() + ")");
        }
    }

    @Override
    public void onStart(int requestCode) {
    }

    @Override
    public void onFinish(int requestCode) {
    }

    @Override
    public void onRetry(int requestCode) {
        // A failed delete clears the in-flight marker so the user can delete again. A failed item
        // load (code 0) uses the base class reload; other codes get no retry handling.
        if (requestCode == 3) {
            tucaoLayoutTarget = null;
        }
        if (requestCode == 0) {
            super.reload();
        }
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        setTitle("TA说");
        // The share icon's handler receives this activity.
        setRightButton(null, R.drawable.share, new TitleRightClickListener(this));
    }

    @Override
    public void initView() {
        super.initView();
        contentLayout = (RelativeLayout) findViewById(R.id.contentLayout);
        avatarImage = (CircularImageView) findViewById(R.id.avatarImage);
        ownerNameText = (TextView) findViewById(R.id.ownerNameText);
        dateText = (TextView) findViewById(R.id.dateText);
        webView = (WebView) findViewById(R.id.webView);
        relatedGrid = (MyGridview) findViewById(R.id.relatedGrid);
        tucaoFlow = (FlowLayout) findViewById(R.id.tucaoFlow);
        commentList = (MyListView) findViewById(R.id.commentList);
        favImage = (ImageView) findViewById(R.id.favImage);
        commentText = (TextView) findViewById(R.id.commentText);
        commentText.setOnClickListener(this);
        commentLayout = (LinearLayout) findViewById(R.id.commentLayout);
        commentLayout.setOnClickListener(this);
        replyLayout = (LinearLayout) findViewById(R.id.replyLayout);
        replyLayout.setOnClickListener(this);
        favLayout = (LinearLayout) findViewById(R.id.favLayout);
        favLayout.setOnClickListener(this);
        relatedFlow = (FlowLayout) findViewById(R.id.relatedFLow);
    }

    @Override
    public void initListener() {
        // initWebView also reads the HTML template, which showContent needs when the item reply
        // arrives.
        super.initListener();
        initWebView();
        commentList.setOnItemClickListener(new CommentItemClickListener(this));
    }

    @Override
    public void loadData() {
        // Starts the three loads together (codes 0, 6 and 7); each reply updates its own part of
        // the screen independently.
        super.loadData();
        presenter.showLoading();
        loadContent();
        loadTucao();
        loadComments();

    }

    /**
     * Same endpoint as loadContent, but with comment=100 instead of full and related, so the reply
     * carries the comment list and stat; answered as code 7.
     */
    private void loadComments() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", contentId);
        map.put("comment", "100");
        map.put("user_fav", "100");
        map.put("stat", "100");
        map.put("user_up", "100");
        map.put("type", contentType);
        map.put("uid", App.uid);
        map.put("access_token", App.token);
        String url = UrlBuilder.build("https://app.service.example/app/ext", map);

        HttpClient.get(context, url, 7, this);
    }

    @Override
    public void initParams() {
        // Expects the intent to carry extras; id and type default to null and position to -1.
        // content and comments are created here so later callbacks can write into them.
        super.initParams();
        contentId = getIntent().getExtras().getString("id", null);
        contentType = getIntent().getExtras().getString("type", null);
        position = getIntent().getIntExtra("position", -1);
        content = new TontentBean<ContentWeiboBean>();
        comments = new ArrayList<CommentBean>();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commentText: {
                launchIntent = new Intent(context, CommentActivity.class);
                launchIntent.putExtra("id", contentId);
                launchIntent.putExtra("type", contentType);
                startActivity(launchIntent);
                break;
            }
            case R.id.commentLayout: {
                // 评论
                if (App.isLogin) {
                    parentId = "";
                    Intent intent = new Intent(context,
                            DialogEditAvtivity.class);
                    intent.putExtra("tag", 1);
                    intent.putExtra("name", "我来说两句");
                    startActivityForResult(intent,
                            104);
                    overridePendingTransition(R.anim.push_bottom_in,
                            R.anim.push_bottom_out);
                } else {
                    launchIntent = new Intent(context, LoginActivity.class);
                    startActivityForResult(launchIntent,
                            100);
                }

                break;
            }
            case R.id.replyLayout: {
                if (App.isLogin) {
                    parentId = contentId;
                    Intent intent = new Intent(context,
                            DialogEditAvtivity.class);
                    intent.putExtra("tag", 2);
                    intent.putExtra("name", "输入文本");
                    startActivityForResult(intent,
                            106);
                    overridePendingTransition(R.anim.push_bottom_in,
                            R.anim.push_bottom_out);
                } else {
                    launchIntent = new Intent(context, LoginActivity.class);
                    startActivityForResult(launchIntent,
                            100);
                }

                break;
            }
            case R.id.favLayout: {
                if (App.isLogin) {
                    UserFlagBean userFlag = content.getUser_flag();
                    // Before the item reply arrives, user_flag is null and the tap does nothing.
                    // Otherwise the new stat is "101" if user_fav is 100, else "100".
                    if (userFlag != null) {
                        AnimUtil.animate(favImage);
                        flagFavorite(userFlag.getUser_fav() == 100 ? "101"
                                : "100");
                    }
                } else {
                    launchIntent = new Intent(context, LoginActivity.class);
                    startActivityForResult(launchIntent,
                            100);
                }

                break;
            }
        }

    }

    @Override
    public void onPause() {
        // The WebView is paused and resumed together with the activity, and Umeng page tracking
        // uses the class name as the page name.
        super.onPause();
        webView.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
        MobclickAgent.onPageStart(this.getClass().getName());
        MobclickAgent.onResume(this);
    }

    /**
     * Enables JavaScript and exposes a JsBridge under the name local_obj, the object the script in
     * injectImageClickJs calls.
     */
    private void initWebView() {
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.addJavascriptInterface(new JsBridge(this), "local_obj");
        webView.setHapticFeedbackEnabled(false);
        webView.setWebViewClient(new WebClient(this));
        webView.setWebViewClient(new WebClientFallback(this));
        template = AssetUtil.readAsset(this, "weibo_template.html");

    }

    /**
     * Runs a script that gives every img element present in the loaded page an onclick calling
     * local_obj.openImage with its src. Images added to the page afterwards get no handler.
     */
    final void injectImageClickJs() {
        webView
                .loadUrl("javascript:(function(){"
                        + "var objs = document.getElementsByTagName('img'); "
                        + "for(var i=0;i<objs.length;i++)  "
                        + "{"
                        + "    objs[i].onclick=function()  "
                        + "    {  "
                        + "        window.local_obj.openImage(this.src);  "
                        + "    }  " + "}" + "})()");
    }

    /**
     * When the screen was opened for a list position, it returns result code 112 with the updated
     * item under "entity" and that position. Otherwise no result is set.
     */
    private void finishWithResult() {
        if (position != -1) {
            Intent intent = new Intent();
            intent.putExtra("entity", content);
            intent.putExtra("position", position);
            setResult(112, intent);
        }
        this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here so the result is set before the activity finishes; other keys fall
        // through to the default.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Asks for the full item, related tags, stat and user flags; answered as code 0.
     */
    private void loadContent() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", contentId);
        map.put("user_fav", "100");
        map.put("stat", "100");
        map.put("full", "100");
        map.put("related", "100");
        map.put("user_up", "100");
        map.put("type", contentType);
        map.put("uid", App.uid);
        map.put("access_token", App.token);
        String url = UrlBuilder.build("https://app.service.example/app/ext", map);

        HttpClient.get(context, url, 0, this);
    }

    /**
     * Asks for the tucao list with stat and user flags; answered as code 6.
     */
    private void loadTucao() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", contentId);
        map.put("user_fav", "100");
        map.put("stat", "100");
        map.put("tucao", "100");
        map.put("user_up", "100");
        map.put("type", contentType);
        map.put("uid", App.uid);
        map.put("access_token", App.token);
        String url = UrlBuilder.build("https://app.service.example/app/ext", map);
        HttpClient.get(context, url, 6, this);

    }

    /**
     * Sends the dialog text as a comment on this item; answered as code 4.
     */
    private void postComment(String comment) {
        RequestParams params = new RequestParams();
        params.put("uid", App.uid);
        params.put("access_token", App.token);
        params.put("uc", "2103");
        params.put("content", comment);
        params.put("ext_type", contentType);
        params.put("ext_id", contentId);
        params.put("parent_id",
                StringUtils.isEmpty(parentId) ? null : parentId);
        HttpClient.post(context, "https://app.service.example/app/comment", params,
                4, this);

    }

    /**
     * Sends the dialog text as a new tucao on this item; answered as code 1.
     */
    private void postTucao(String tucao) {
        RequestParams params = new RequestParams();
        params.put("uid", App.uid);
        params.put("access_token", App.token);
        params.put("uc", "2106");
        params.put("content", tucao);
        params.put("ext_type", contentType);
        params.put("ext_id", contentId);
        HttpClient
                .post(context, "https://app.service.example/app/tucao", params, 1, this);
    }

    // 请求收藏
    private void flagFavorite(String stat) {
        // The value is stored before sending because the code 5 reply uses it to decide which way
        // to update the icon and count.
        pendingFavStat = stat;
        RequestParams params = new RequestParams();
        params.put("uid", App.uid);
        params.put("access_token", App.token);

        params.put("ext_type", contentType);
        params.put("ext_id", contentId);
        params.put("ue", "1901");
        params.put("stat", stat);
        HttpClient.post(context, "https://app.service.example/app/flag", params,
                5, this);
    }

    /**
     * Marks the tucao at index i using its own ext_type and ext_id. The reply comes back as code
     * 2, which onResponse skips, so this method changes no view.
     */
    public void flagTucao(List<TucaoBean> tucao, int i, String tag) {
        RequestParams params = new RequestParams();
        params.put("ext_type", tucao.get(i).getExt_type());
        params.put("ext_id", tucao.get(i).getExt_id());

        params.put("stat", tag);
        params.put("ue", "1905");
        params.put("uid", App.uid);
        params.put("access_token", App.token);
        HttpClient.post(context, "https://app.service.example/app/flag", params,
                2, this);
    }

    /**
     * true gives praise_nohover, the same choice addTucaoViews makes when user_up is 100.
     */
    public int upBackground(boolean upped) {
        return upped ? R.drawable.praise_nohover : R.drawable.praise_hover;
    }

    public void deleteTucao(List<TucaoBean> tucao, int i, FlowLayout layout) {
        // Only one delete is in flight at a time; another is ignored until its reply arrives.
        if (tucaoLayoutTarget != null) {
            return;
        }
        // The list, index and layout are kept so the code 3 reply can remove that entry and redraw
        // that layout.
        tucaos = tucao;
        tucaoIndex = i;
        tucaoLayoutTarget = layout;

        RequestParams params = new RequestParams();
        params.put("uid", App.uid);
        params.put("access_token", App.token);
        params.put("uc", "2108");
        params.put("ext_type", tucao.get(i).getExt_type());
        params.put("ext_id", tucao.get(i).getExt_id());
        HttpClient.post(context, "https://app.service.example/app/tucao", params,
                3, this);
    }


}
