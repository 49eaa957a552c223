/*
 * Shows one video item's detail screen and lets the user play, favorite, comment on, share and
 * post or remove short "tucao" remarks about it. Each server call goes through HttpClient with an
 * integer request type and this activity as callback, and onResponse branches on that type: 0
 * content, 1 post tucao, 2 up a tucao, 3 delete a tucao, 4 comment, 5 favorite, 6 related videos,
 * 7 tucao list, 8 comments and stats. The content bean is shared state: replies of type 0, 5 and 7
 * fill it, playback receives it, and finishWithResult hands it back to the caller. initData must
 * run before loadData and before any reply, because it reads the id and type and creates the bean
 * and comment list that every later step uses.
 */
package com.lanvoro.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.loopj.android.http.RequestParams;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.lanvoro.android.R;
import com.lanvoro.android.App;
import com.lanvoro.android.adapter.list.CommentAdapter;
import com.lanvoro.android.adapter.list.VideoGridAdapter;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.bean.CommentBean;
import com.lanvoro.android.bean.ContentVedioBean;
import com.lanvoro.android.bean.RelatedBean;
import com.lanvoro.android.bean.ResultInfo;
import com.lanvoro.android.bean.StatBean;
import com.lanvoro.android.bean.SuccessInfo;
import com.lanvoro.android.bean.TontentBean;
import com.lanvoro.android.bean.TucaoBean;
import com.lanvoro.android.bean.UserFlagBean;
import com.lanvoro.android.db.dao.FavoriteDbManager;
import com.lanvoro.android.db.entity.CurrentInfo;
import com.lanvoro.android.http.HttpCallback;
import com.lanvoro.android.http.HttpClient;
import com.lanvoro.android.util.AnimUtil;
import com.lanvoro.android.util.ImageLoader;
import com.lanvoro.android.util.ListUtils;
import com.lanvoro.android.util.NetworkUtils;
import com.lanvoro.android.util.StringUtils;
import com.lanvoro.android.util.ToastUtils;
import com.lanvoro.android.util.UrlBuilder;
import com.lanvoro.android.view.FlowLayout;
import com.lanvoro.android.view.MyGridview;
import com.lanvoro.android.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.httpclient.URIException;
import org.apache.commons.httpclient.util.URIUtil;

public class ContextVedioActivity extends BaseActivity implements View.OnClickListener, HttpCallback, TucaoClickListener.Page {

	/**
	 * Click targets for posting a tucao, toggling the favorite and opening the comment editor;
	 * onClick tells them apart by view id.
	 */
	private LinearLayout tucaoButtonLayout, favLayout, commentInputLayout;
	/**
	 * 推荐视频
	 */
	private MyGridview relatedGrid;
	/**
	 * 吐槽
	 */
	private FlowLayout tucaoLayout;
	/**
	 * 关键字
	 */
	private FlowLayout tagLayout;
	/**
	 * 评论
	 */
	private MyListView commentList;
	private CommentAdapter commentAdapter;
	/**
	 * Sent as parent_id by postComment; an empty value is sent as null.
	 */
	String parentId;
	/**
	 * Created once in initData and handed to CommentAdapter, so showComments refills this same
	 * list in place instead of replacing it.
	 */
	List<CommentBean> comments;
	private ImageView backButton, coverImage, playButton, favIcon, shareButton;
	private TextView titleText, pvText , commentCountText;
	/**
	 * Stays hidden until showContent runs for the first content reply.
	 */
	private RelativeLayout videoInfoLayout;

	// intent data
	private String contentId;
	/**
	 * Read from the intent extras in initData and sent as type/ext_type on every request;
	 * contentId is used the same way as id/ext_id.
	 */
	private String contentType;
	/**
	 * List position of this item in the calling screen, or -1 when the intent carries none;
	 * finishWithResult only reports back when it is not -1.
	 */
	private int position;
	/**
	 * Starts as an empty bean and is filled field by field by replies, so it stays non-null even
	 * before the content arrives.
	 */
	TontentBean<ContentVedioBean> content;
	
	/**
	 * 待处理stat
	 */
	private String pendingStat;

	// 存放临时数据
	private List<TucaoBean> pendingTucaos;
	/**
	 * Saved together with pendingTucaos by deleteTucao, because the type 3 reply carries only the
	 * response text and needs to know which row to remove and which layout to redraw.
	 */
	private int pendingTucaoIndex;
	private FlowLayout pendingTucaoLayout;
	
	/**
	 * 吐槽
	 * @param mContext
	 * @param layout
	 * @param keyValues
	 */
	private void renderTucaos(final Context mContext, final FlowLayout layout, final List<TucaoBean> keyValues) {

		// Copies each tucao's text first; the same index i later selects the matching bean for its
		// stat and flag.
		final String[] values = new String[keyValues.size()];
		for (int i = 0; i < keyValues.size(); i++) {
			values[i] = keyValues.get(i).getContent();
		}
		// Clearing first lets a re-render after a post or delete replace the chips instead of
		// adding duplicates.
		layout.removeAllViews();
		LayoutInflater mInflater = LayoutInflater.from(mContext);
		LinearLayout view = null;
		for (int i = 0, len = values.length; i < len; i++) {
			// Inflated without attaching, then added once with explicit wrap-content params
			// further down.
			view = (LinearLayout) mInflater.inflate(R.layout.external_item_tucao, layout, false);
			TextView textView = (TextView) view.findViewById(R.id.textview_content);
			TextView upView = (TextView) view.findViewById(R.id.textview_up);
			textView.setText(values[i]);

			StatBean stat = keyValues.get(i).getStat();
			if (stat != null) {
				// Shows the up count as text; when there is no stat the layout's default text
				// stays.
				upView.setText(stat.getUp());
			}
			UserFlagBean user_flag = keyValues.get(i).getUser_flag();
			if (user_flag != null) {
				// A user_up of 100 marks the chip as already upped; a missing flag is treated the
				// same as not upped.
				upView.setBackgroundResource(user_flag.getUser_up() == 100 ? R.drawable.button_bg_selected : R.drawable.button_bg_normal);
			} else {
				upView.setBackgroundResource(R.drawable.button_bg_normal);
			}
			// The listener receives this activity through its Page interface, plus the list, index
			// and layout, so it can call back into flagTucao, deleteTucao or upBackground for this
			// row.
			view.setOnClickListener(new TucaoClickListener(this, upView, user_flag, keyValues, i, mContext, layout));

			layout.addView(view, new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
	}
	/**
	 * 观看次数,评论次数
	 * @param stat
	 */
	private void showStat(StatBean stat) {

		// A null stat leaves the previous counts on screen.
		if (stat != null) {
			pvText.setText(stat.getPv());
			// For example, a comment count of "12" shows as 全部评论(12).
			commentCountText.setText("全部评论(" + stat.getComment() + ")");
		}
	}
	/**
	 * 显示内容
	 * @param extData
	 */
	private void showContent(TontentBean<ContentVedioBean> extData) {

		// The layout is made visible at the end even when ext_detail is null, in which case the
		// cover and title stay unset.
		ContentVedioBean extDetail = extData.getExt_detail();

		if (extDetail != null) {
			try {
				// Prefers imgUrl and falls back to the thumbnail only when imgUrl is empty.
				if (!StringUtils.isEmpty(extDetail.getImgUrl())) {
					ImageLoader.display(mContext, extDetail.getImgUrl(), coverImage, false);
				} else {
					ImageLoader.display(mContext, extDetail.getThumbnail(), coverImage, false);
				}
			} catch (URIException e) {
				// A cover-loading error is only printed; the title is still set below.
				e.printStackTrace();
			}
			titleText.setText(extDetail.getTitle());
		}

		videoInfoLayout.setVisibility(View.VISIBLE);
	}
	/**
	 * 喜欢状态
	 * @param flag
	 */
	private void showFavState(UserFlagBean flag) {
		if (flag != null) {
			// 100 shows the filled icon and any other value the empty one; a null flag leaves the
			// icon as it is.
			favIcon.setImageResource(flag.getUser_fav() == 100 ? R.mipmap.favor : R.mipmap.favor_no);
		}
	}

	/**
	 * 显示吐槽
	 * @param tucao
	 */
	private void showTucaos(List<TucaoBean> tucao) {
		// An empty list skips rendering, so the chips already shown are kept.
		if (!ListUtils.isEmpty(tucao)) {
			renderTucaos(mContext, tucaoLayout, tucao);
		}
	}

	/**
	 * 删除吐槽
	 * @param tucao
	 * @param position
	 */
	public void deleteTucao(List<TucaoBean> tucao, int position, FlowLayout fLayout) {
		// Only one delete is in flight at a time; another is ignored until its reply arrives.
		if (pendingTucaos != null) {
			return;
		}
		// The reply callback gets only the response text and type, so the list, index and layout
		// are kept in fields until onResponse or onHttpError clears pendingTucaos.
		pendingTucaos = tucao;
		pendingTucaoIndex = position;
		pendingTucaoLayout = fLayout;
		// delete tucao
		RequestParams params = new RequestParams();
		params.put("uid", App.uid);
		params.put("access_token", App.token);

		params.put("uc", "2108");
		// Identifies the tucao itself by its own ext_type and ext_id, not the video's.
		params.put("ext_type", tucao.get(position).getExt_type());
		params.put("ext_id", tucao.get(position).getExt_id());

		// Request type 3 routes the reply to the delete branch of onResponse and failures to
		// onHttpError, which both clear the pending delete.
		HttpClient.post(mContext, "https://app.videosite.example/app/tucao", params, 3, this);
	}

	/**
	 * Gives the same drawable pair that renderTucaos uses for a user_up of 100 versus any other
	 * value.
	 */
	public int upBackground(boolean upped) {
		return upped ? R.drawable.button_bg_selected : R.drawable.button_bg_normal;
	}

	/**
	 * 吐槽顶
	 */
	public void flagTucao(List<TucaoBean> tucao, int position, String stat) {
		RequestParams params = new RequestParams();
		params.put("ext_type", tucao.get(position).getExt_type());
		params.put("ext_id", tucao.get(position).getExt_id());

		// The stat value comes from the caller. The reply is posted as type 2, which onResponse
		// skips, so any change on screen is left to the caller.
		params.put("stat", stat);
		params.put("ue", "1905");
		params.put("uid", App.uid);
		params.put("access_token", App.token);

		// flag tucao up
		HttpClient.post(mContext, "https://app.videosite.example/app/flag", params, 2, this);
	}

	/**
	 * 显示关联内容关键字
	 * 
	 * @param mContext
	 * @param layout
	 * @param keyValues
	 */
	private void renderTags(final Context mContext, final FlowLayout layout, final List<RelatedBean> keyValues) {
		
		// Same build pattern as renderTucaos, using tag names as chip text.
		final String[] values = new String[keyValues.size()];
		for (int i = 0; i < keyValues.size(); i++) {
			values[i] = keyValues.get(i).getTag_name();
		}
		layout.removeAllViews();
		LayoutInflater mInflater = LayoutInflater.from(mContext);
		LinearLayout view = null;
		
		for (int i = 0, len = values.length; i < len; i++) {
			view = (LinearLayout) mInflater.inflate(R.layout.external_item_tag, layout, false);
			ImageView avatarIcon = (ImageView) view.findViewById(R.id.imageview_icon);
			TextView textView = (TextView) view.findViewById(R.id.textview_content);
			textView.setText(values[i]);
			try {
				// The icon address is formed by appending the raw tag name, and the image is
				// loaded at 100 by 100.
				ImageLoader.load(mContext, "http://images.videosite.example/a_" + values[i], avatarIcon, true, 100, 100);
			} catch (URIException e) {
				e.printStackTrace();
			}
			// Each listener gets the full array of tag names plus its own index.
			view.setOnClickListener(new TagClickListener(this, mContext, values, i));

			layout.addView(view, new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}

	}

	/**
	 * 发布评论
	 * 
	 * @param content
	 */
	private void postComment(String content) {
		RequestParams params = new RequestParams();
		params.put("uid", App.uid);
		params.put("access_token", App.token);
		params.put("uc", "2103");
		params.put("content", content);
		params.put("ext_type", contentType);
		params.put("ext_id", contentId);
		// The comment button sets parentId to "" before opening the editor, so those posts go out
		// with a null parent.
		params.put("parent_id", StringUtils.isEmpty(parentId) ? null : parentId);

		// On a type 4 success, onResponse shows a toast and calls loadStats, which refreshes both
		// the comment list and the count.
		HttpClient.post(mContext, "https://app.videosite.example/app/comment", params, 4, this);
	}

	/**
	 * 显示评论列表
	 * @param items
	 */
	private void showComments(List<CommentBean> items) {
		// An empty reply keeps the comments already shown.
		if (!ListUtils.isEmpty(items)) {

			comments.clear();
			comments.addAll(items);
			// The adapter is created lazily on the first non-empty reply; later replies only
			// notify it, since it holds the same list object.
			if (commentAdapter == null) {
				commentAdapter = new CommentAdapter(mContext, comments);
				commentList.setAdapter(commentAdapter);

			} else {
				commentAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * 发表吐槽
	 * 
	 * @param content
	 */
	private void postTucao(String content) {
		RequestParams params = new RequestParams();
		params.put("uid", App.uid);
		params.put("access_token", App.token);

		params.put("uc", "2106");
		params.put("content", content);
		params.put("ext_type", contentType);
		params.put("ext_id", contentId);

		// On a type 1 success, onResponse reloads the tucao list through loadTucaos instead of
		// adding the new one locally.
		HttpClient.post(mContext, "https://app.videosite.example/app/tucao", params, 1, this);

	}
	/**
	 * 显示关键字
	 * @param items
	 */
	private void showRelated(List<RelatedBean> items) {
		if (!ListUtils.isEmpty(items)) {
			renderTags(mContext, tagLayout, items);
			// The tag area is revealed only when at least one tag arrived.
			tagLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * stat ，100为添加收藏，101为取消收藏
	 */
	private void setFavorite(String stat) {

		// Saved because the type 5 reply handler must know whether this request added or removed
		// the favorite.
		this.pendingStat = stat;
		RequestParams params = new RequestParams();
		params.put("uid", App.uid);
		params.put("access_token", App.token);

		params.put("ext_type", contentType);
		params.put("ext_id", contentId);
		params.put("ue", "1901");
		params.put("stat", stat);

		HttpClient.post(mContext, "https://app.videosite.example/app/flag", params, 5, this);

	}
	/**
	 * 显示移动网络警告
	 */
	private void showMobileDialog() {
		final NiftyDialogBuilder materialDialog = NiftyDialogBuilder.getInstance(mContext);
		// The dialog cannot be dismissed by touching outside, so one of the two button listeners
		// always decides what happens next.
		materialDialog.withDialogColor("#FFFFFF")
		.withTitle("提示")
		.withTitleColor("#696969")
		.withDividerColor("#11000000")
		.withMessage("当前是移动网路，是否继续观看?")
		.withMessageColor("#696969")
		.withButton1Text("继续")
		.withButton2Text(mContext.getString(R.string.btn_cancel))
		.isCancelableOnTouchOutside(false)
		.setButton1Click(new ContinuePlayClickListener(this, materialDialog))
		.setButton2Click(new CancelPlayClickListener(this, materialDialog))
		.show();
	}

	/**
	 * finish with data
	 */
	private void finishWithResult() {

		// When the caller gave no list position, the screen just finishes, with no result and no
		// broadcast.
		if (position != -1) {
			Intent intent = new Intent();
			intent.putExtra("entity", content);
			intent.putExtra("position", position);
			// Result code 111 carries the updated bean and its position so the caller can refresh
			// that row.
			setResult(111, intent);
			// 发送广播
			Intent filterIntent = new Intent();
			// Sends the same bean and position, tagged 1, to receivers registered for this action.
			filterIntent.setAction("com.lanvoro.android.activity.NewFragment.BroadcastReceiver");
			filterIntent.putExtra("tag", 1);
			filterIntent.putExtra("entity", content);
			filterIntent.putExtra("position", position);
			sendBroadcast(filterIntent);
		}

		// Runs in both cases, after any result has been set.
		finish();
	}

	/**
	 * 加载内容
	 */
	private void loadContent() {

		// Type 0 is the only request that drives the loading view and the error view, through
		// onHttpStart, onHttpEnd and onHttpError.
		Map<String, String> map = new HashMap<>();
		map.put("id", contentId);
		map.put("uid", App.uid);
		map.put("access_token", App.token);
		map.put("stat", "100");
		map.put("full", "100");
		map.put("user_fav", "100");
		map.put("user_up", "100");
		map.put("related", "100");
		map.put("type", contentType);

		// UrlBuilder turns the map into the query string; the map's unordered keys do not matter
		// for that.
		String url = UrlBuilder.build("https://app.videosite.example/app/ext", map);
		HttpClient.get(mContext, url, 0, this);
	}

	/**
	 * 加载吐槽
	 */
	private void loadTucaos() {
		// The type 7 reply stores the list in content and redraws the tucao chips.
		Map<String, String> map = new HashMap<>();
		map.put("id", contentId);
		map.put("uid", App.uid);
		map.put("access_token", App.token);
		map.put("user_fav", "100");
		map.put("stat", "100");
		map.put("tucao", "100");
		map.put("user_up", "100");
		map.put("type", contentType);
		String url = UrlBuilder.build("https://app.videosite.example/app/ext", map);
		HttpClient.get(mContext, url, 7, this);
	}
	/**
	 * 加载评论和stat
	 */
	private void loadStats() {
		// The type 8 reply refreshes the comment list and the view and comment counts together.
		Map<String, String> map = new HashMap<>();
		map.put("id", contentId);
		map.put("comment", "100");
		map.put("user_fav", "100");
		map.put("stat", "100");
		map.put("user_up", "100");
		map.put("type", contentType);
		map.put("uid", App.uid);
		map.put("access_token", App.token);

		String url = UrlBuilder.build("https://app.videosite.example/app/ext", map);
		HttpClient.get(mContext, url, 8, this);
	}
	/**
	 * 加载推荐视频
	 */
	private void loadRelated() {

		// The type 6 reply fills the related-video grid with a raw list.
		Map<String, String> map = new HashMap<>();
		map.put("id", contentId);
		map.put("type", contentType);
		map.put("with", "1701");
		map.put("psize", "3");

		map.put("uid", App.uid);
		map.put("access_token", App.token);

		String url = UrlBuilder.build("https://app.videosite.example/app/ext", map);
		HttpClient.get(mContext, url, 6, this);
	}

	/**
	 * 分享
	 */
	private void share() {
		// All three values stay null when content is not loaded yet; only url gets a fallback.
		String title = null;
		String imageUrl = null;
		String url = null;
		if(content!=null ) {
			url = content.getUrl();
			ContentVedioBean extDetail =  content.getExt_detail();
			if(extDetail != null) {
				title = extDetail.getTitle();
				try {
					// The image address is query-encoded only when StringUtils.needsEncoding says
					// it is needed; if encoding fails, imageUrl stays null.
					imageUrl = StringUtils.needsEncoding(extDetail.getImgUrl()) ? URIUtil.encodeQuery(extDetail.getImgUrl()) : extDetail.getImgUrl();
				} catch (URIException e) {
					e.printStackTrace();
				}
			}
		} 
		// The fallback page path joins contentType and contentId with no separator between them.
		if(StringUtils.isEmpty(url)){
			url = "http://app.videosite.example/page/" + contentType + contentId + ".html";
		}
		
		// ShareSDK is initialised before the OnekeyShare panel is built.
		ShareSDK.initSDK(this);
		 final OnekeyShare oks = new OnekeyShare();
		 // 关闭sso授权
		 oks.disableSSOWhenAuthorize(); 

		 oks.setTitle(title);
		 oks.setTitleUrl(url);
		 oks.setText(title);
		 oks.setUrl(url); 
		 oks.setImageUrl(imageUrl);
		 oks.setComment(title);
		 oks.setSite(getString(R.string.app_name));
		 oks.setSiteUrl(url);

		 // Receives the title so the per-platform share content can be adjusted.
		 oks.setShareContentCustomizeCallback(new ShareContentCallback(this, title));

		oks.show(this);
	}

	/**
	 * Needed for the raw List in the type 6 branch.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void onResponse(String response, int type) {

		// Type 5, the favorite toggle, reads pendingStat, which setFavorite stored before sending.
		if (type == 5) {// 收藏

			SuccessInfo success = new Gson().fromJson(response, SuccessInfo.class);
			if (success.getCode() == 0) {
				// Uses "100" as the add case, matching setFavorite's existing comment.
				favIcon.setImageResource("100".equals(pendingStat) ? R.mipmap.favor : R.mipmap.favor_no);
				UserFlagBean userFlag = content.getUser_flag();
				// Stores the sent value as an int, so a later click on the favorite button toggles
				// the other way.
				userFlag.setUser_fav(Integer.parseInt(pendingStat));
				content.setUser_flag(userFlag);

				StatBean stat = content.getStat();
				// Adjusts the favorite count by one; for example "7" becomes "8" on add and "6" on
				// cancel.
				stat.setFav(("100".equals(pendingStat) ? (Integer.parseInt(stat.getFav()) + 1) : (Integer.parseInt(stat.getFav()) - 1)) + "");
				content.setStat(stat);

				ToastUtils.show(mContext, "100".equals(pendingStat) ? "成功收藏" : "取消收藏");
			}

		} else if (type == 3) { // 删除吐槽

			// A successful reply to type 3 removes the remembered index from the remembered list.
			// The pending delete is cleared either way, so another delete can be sent.
			List<TucaoBean> deleted = pendingTucaos;
			// Cleared before parsing, so the pending delete is released even if the reply cannot
			// be parsed.
			pendingTucaos = null;
			SuccessInfo info = new Gson().fromJson(response, SuccessInfo.class);
			if (deleted != null && info != null && info.getCode() == 0) {
				// Removes the remembered index, then redraws the remembered layout from the
				// shortened list.
				deleted.remove(pendingTucaoIndex);
				renderTucaos(mContext, pendingTucaoLayout, deleted);
			}

		} else if (type == 1) { // 吐槽

			SuccessInfo info = new Gson().fromJson(response, SuccessInfo.class);
			if (info.getCode() == 0 ) {

				ToastUtils.show(mContext, "吐槽成功");
				loadTucaos();
			}

		} else if (type == 4) { // 评论

			SuccessInfo info = new Gson().fromJson(response, SuccessInfo.class);
			if (info.getCode() == 0 ) {

				ToastUtils.show(mContext, "评论成功");
				loadStats();
			}

		} else if (type == 6) {// 推荐视频

			// ResultInfoTypeToken supplies the generic type that Gson needs.
			ResultInfo<List> info = new Gson().fromJson(response, new ResultInfoTypeToken(this).getType());
			if (info.getCode() == 0 && !ListUtils.isEmpty(info.getData())) {

				relatedGrid.setAdapter(new VideoGridAdapter(mContext, info.getData()));
			}

		} else if (type != 2) {

			ResultInfo<TontentBean<ContentVedioBean>> info = new Gson().fromJson(response, new ContentTypeToken(this).getType());
			if (info.getCode() == 0 && info.getData()!=null) {
				TontentBean<ContentVedioBean> extData = info.getData();

				if (extData != null) {

					if (type == 0) {// 内容

						// Fields are copied into the existing bean instead of replacing it, so a
						// tucao list already stored by a type 7 reply survives, whichever reply
						// arrives first.
						content.setExt_id(extData.getExt_id());
						content.setExt_type(extData.getExt_type());
						content.setUrl(extData.getUrl());
						content.setExt_detail(extData.getExt_detail());
						content.setStat(extData.getStat());
						content.setUser_flag(extData.getUser_flag());

						showContent(extData);
						showFavState(extData.getUser_flag());
						showRelated(extData.getRelated());
						showStat(extData.getStat());

					} else if (type == 7) {// 吐槽

						// Keeps the tucao list in content, so the bean returned by
						// finishWithResult includes it.
						content.setTucao(extData.getTucao());
						showTucaos(extData.getTucao());

					} else if(type == 8) {// 评论列表
						showComments(extData.getComment());
						showStat(extData.getStat());
					}
				}
			}
		}
	}

	@Override
	public void onHttpStart(int type) {
		// Only the main content request shows the loading view; the others load silently.
		if(type == 0) {
			loadingView.show();
		}
	}

	@Override
	public void onHttpEnd(int type) {
		if(type == 0) {
			loadingView.dismiss();
		}
	}
	
	@Override
	public void onHttpError(int type) {
		// A failed delete also releases the pending state, so another delete can be sent.
		if (type == 3) {
			pendingTucaos = null;
		}
		// Only a failed content load switches to the error view.
		if(type == 0) {
			super.showErrorView();
		}
	}
	
	@Override
	public void initBar() {
		super.initBar();
		// Runs the base setup first, then this screen's own bar setup.
		setupBar();
	}

	@Override
	public void initView() {
		super.initView();
		// Every view must be bound here before initListener attaches handlers and before any reply
		// touches them.
		videoInfoLayout = (RelativeLayout) findViewById(R.id.layout_video_info);
		backButton = (ImageView) findViewById(R.id.imageview_back);
		coverImage = (ImageView) findViewById(R.id.imageview_video_cover);
		playButton = (ImageView) findViewById(R.id.imageview_play);

		titleText = (TextView) findViewById(R.id.textview_title);
		pvText = (TextView) findViewById(R.id.textview_pv);

		tagLayout = (FlowLayout) findViewById(R.id.flowlayout_tag);
		tucaoLayout = (FlowLayout) findViewById(R.id.flowlayout_tucao);
		relatedGrid = (MyGridview) findViewById(R.id.gridview_related);
		commentCountText = (TextView) findViewById(R.id.textview_comment_num);
		commentList = (MyListView) findViewById(R.id.listview_comment);

		favLayout = (LinearLayout) findViewById(R.id.layout_favorite);
		commentInputLayout = (LinearLayout) findViewById(R.id.layout_comment);
		tucaoButtonLayout = (LinearLayout) findViewById(R.id.layout_tucao);

		favIcon = (ImageView) findViewById(R.id.imageview_favorite);
		shareButton = (ImageView) findViewById(R.id.imageview_share);
		
	}

	@Override
	public void initListener() {
		super.initListener();
		backButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
		commentCountText.setOnClickListener(this);
		favLayout.setOnClickListener(this);
		commentInputLayout.setOnClickListener(this);
		tucaoButtonLayout.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		// CommentItemClickListener receives this activity to handle taps on comment rows.
		commentList.setOnItemClickListener(new CommentItemClickListener(this));
	}

	@Override
	public void loadData() {
		super.loadData();
		
		// Starts four independent requests (types 0, 6, 7, 8); their replies can arrive in any
		// order.
		loadContent();
		loadRelated();
		loadTucaos();
		loadStats();
	}

	@Override
	public void initData() {
		super.initData();
		// Assumes the intent carries an extras bundle; getExtras() is dereferenced directly.
		contentId = getIntent().getExtras().getString("id", null);
		contentType = getIntent().getExtras().getString("type", null);
		position = getIntent().getIntExtra("position", -1);

		// An empty bean, so the type 0 reply can fill it by setters and other handlers have an
		// object to update.
		content = new TontentBean<ContentVedioBean>();
		comments = new ArrayList<CommentBean>();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// The comment editor (request 104) and the tucao editor (request 106) both report success
		// with result code 104, and the text comes back in the result extras.
		if (requestCode == 104 && resultCode == 104) {
			String str = data.getExtras().getString("shit");
			postComment(str);

		} else if (requestCode == 106 && resultCode == 104) {
			// A tucao posted here uses the video's own type and id.
			String str = data.getExtras().getString("shit");
			postTucao(str);
		} else if (requestCode == 100 && App.isLogin) {
			// After the login screen (request 100), content is reloaded only if the user is now
			// logged in, so the favorite and up flags reflect that user.
			loadContent();
		}
	}

	@Override
	public void onClick(View v) {
		int _id = v.getId();
		// Plain finish here, unlike the hardware back key, which goes through finishWithResult.
		if (_id == R.id.imageview_back) {
			finish();
		} else if (_id == R.id.imageview_play) {
			
			// On Wi-Fi, playback starts directly; on any other network, the warning dialog asks
			// first.
			if (NetworkUtils.isWifi(mContext)) {
				// Nothing happens until the content reply has supplied an ext_id.
				if (content != null && !StringUtils.isEmpty(content.getExt_id())) {
					Intent mIntent = new Intent(this, VedioPlayActivity.class);
					mIntent.putExtra("item", content);
					startActivity(mIntent);

					// Records the item locally under its numeric ext_id if it is not stored yet;
					// ext_id must parse as a long.
					if (FavoriteDbManager.getInstance(this).queryById(Long.parseLong(content.getExt_id())) == null) {

						CurrentInfo cInfo = new CurrentInfo();

						cInfo.setId(Long.parseLong(content.getExt_id()));
						cInfo.setType(content.getExt_type());
						// Relies on ext_detail being present, as it is after a content reply that
						// included details.
						cInfo.setTitle(content.getExt_detail().getTitle());
						cInfo.setImgUrl(content.getExt_detail().getImgUrl());
						cInfo.setCreateDate(content.getExt_detail().getCreateDate());
						FavoriteDbManager.getInstance(mContext).insert(cInfo);
					}

				}
			} else {	// 显示对话框
				showMobileDialog();
			}

		} else if (_id == R.id.textview_comment_num) {
			
			// Opens the full comment list for the same id and type.
			jumpIntent = new Intent(mContext, CommentActivity.class);
			jumpIntent.putExtra("id", contentId);
			jumpIntent.putExtra("type", contentType);
			startActivity(jumpIntent);
			
		} else if (_id == R.id.layout_comment) {
			
			if (App.isLogin) {
				// Reset so a comment from this button is posted with no parent.
				parentId = "";
				// 说两句
				Intent mIntent = new Intent(mContext, DialogEditAvtivity.class);
				// Tag 1 and request code 104 mark the comment editor; the tucao button uses tag 2
				// with 106.
				mIntent.putExtra("tag", 1);
				mIntent.putExtra("name", "我来说两句");
				startActivityForResult(mIntent, 104);
				overridePendingTransition(R.anim.modal_in, R.anim.modal_out);
			} else {
				
				jumpIntent = new Intent(mContext, LoginActivity.class);
				// The login result comes back as request 100 in onActivityResult.
				startActivityForResult(jumpIntent, 100);
			}
		} else if (_id == R.id.layout_tucao) {

			if (App.isLogin) {
				// 吐槽
				Intent mIntent = new Intent(mContext, DialogEditAvtivity.class);
				mIntent.putExtra("tag", 2);
				mIntent.putExtra("name", "输入文本");
				startActivityForResult(mIntent, 106);
				overridePendingTransition(R.anim.modal_in, R.anim.modal_out);
			} else {
				
				jumpIntent = new Intent(mContext, LoginActivity.class);
				startActivityForResult(jumpIntent, 100);
			}

		} else if (_id == R.id.layout_favorite) {

			if (App.isLogin) {
				UserFlagBean flag = content.getUser_flag();
				// A null flag means content has not arrived yet, so the click is ignored.
				if(flag != null) {
					AnimUtil.animate(favIcon);
					// Toggles: a current 100 sends "101", anything else sends "100".
					setFavorite(flag.getUser_fav() == 100 ? "101" : "100");
				}
				
			} else {
				
				jumpIntent = new Intent(mContext, LoginActivity.class);
				startActivityForResult(jumpIntent, 100);
			}
		} else if (_id == R.id.imageview_share) {
			// Sharing works before content loads, using the fallback page address.
			share();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The base activity's content-layout helper is used instead of setContentView.
		setContentLayout(R.layout.activity_context_vedio);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key routes through finishWithResult so the caller receives the updated bean;
		// returning true consumes the event.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithResult();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// The analytics page end and pause are paired with the page start and resume in onResume.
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
