/*
 * Shows one content item as a web page built from an HTML asset template, together with tucao
 * chips that can be up-voted, comments, related tags, a favourite toggle and sharing. readExtras
 * takes the item id and type from the intent, setupAdapter loads the template and wires up the
 * WebView, and loadInitialPage sends three GETs to the same ext endpoint. Their replies all arrive
 * in onResponse, which tells them apart by the integer tag passed to HttpClient. Posts, flags and
 * deletes use further tags, and several keep pending state in fields (favValue, deleteFlow,
 * tucaoIndex, parentId) that the matching reply or editor result reads back. Leaving through back
 * or the title button hands the updated item to the caller as a result and as a broadcast.
 */
package com.lanvoro.android.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;

import com.loopj.android.http.RequestParams;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvoro.android.R;
import com.lanvoro.android.App;
import com.lanvoro.android.adapter.list.CommentAdapter;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.bean.CommentBean;
import com.lanvoro.android.bean.ContentNewBean;
import com.lanvoro.android.bean.FileBean;
import com.lanvoro.android.bean.RelatedBean;
import com.lanvoro.android.bean.ResultInfo;
import com.lanvoro.android.bean.StatBean;
import com.lanvoro.android.bean.SuccessInfo;
import com.lanvoro.android.bean.TontentBean;
import com.lanvoro.android.bean.TucaoBean;
import com.lanvoro.android.bean.UserFlagBean;
import com.lanvoro.android.http.HttpCallback;
import com.lanvoro.android.http.HttpClient;
import com.lanvoro.android.ui.album.ImageShowActivity;
import com.lanvoro.android.util.AnimUtil;
import com.lanvoro.android.util.AssetUtil;
import com.lanvoro.android.util.DateUtils;
import com.lanvoro.android.util.ImageLoader;
import com.lanvoro.android.util.ListUtils;
import com.lanvoro.android.util.Logger;
import com.lanvoro.android.util.StringUtils;
import com.lanvoro.android.util.ToastUtils;
import com.lanvoro.android.util.UrlBuilder;
import com.lanvoro.android.view.AlertDialogBuilder;
import com.lanvoro.android.view.FlowLayout;
import com.lanvoro.android.view.MyListView;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.httpclient.URIException;
import org.apache.commons.httpclient.util.URIUtil;

/**
 * 页面文字类型
 */
public class ContextRichTextActivity extends BaseActivity implements
		OnClickListener ,HttpCallback {
	private RelativeLayout contentLayout;
	private WebView webView;
	private LinearLayout tucaoLayout;
	private FlowLayout tucaoFlow ;
	private MyListView commentList ;
	private ImageView favIcon ;
	private TextView commentCountView ;
	private LinearLayout commentLayout ;
	private LinearLayout favLayout ;
	private ImageView shareIcon ;
	private FlowLayout relatedFlow ;
	
	/**
	 * Created on the first non-empty comments reply and bound to the comments list, so later
	 * replies only need notifyDataSetChanged.
	 */
	private CommentAdapter commentAdapter ;
	/**
	 * Index of the item in the calling list, or -1 when the intent gives none; with -1,
	 * finishWithResult sends no result or broadcast.
	 */
	private int position ;
	/**
	 * Read from content_template.html in setupWebView; fillContent replaces its 【title】,
	 * 【datetime】, 【site】 and 【body】 placeholders.
	 */
	private String  htmlTemplate;
	
	private String extId; //extId and extType are passed in the intent
	private String extType;
	private TontentBean<ContentNewBean> content;//Current page information  and user comments and shits
	String parentId;//The comment node information 
	private int tucaoIndex;//Index of the tucao to delete
	/**
	 * Chip container of the pending tucao delete; while it is non-null a delete request is in
	 * flight, and both onResponse and onFailure for tag 3 reset it to null.
	 */
	private FlowLayout deleteFlow ;
	/**
	 * Favourite value last sent by flagContent, read back when the tag 5 reply succeeds to update
	 * the icon, the flag and the count.
	 */
	private String favValue;
	
	private List<FileBean> images;//image list
	/**
	 * URLs found in the body's images, in page order; the image viewer gets this list plus the
	 * index of the clicked URL in it.
	 */
	private List<String> imageUrls;
	
	/**
	 * Backing list of the comment adapter; it is cleared and refilled in place so the adapter
	 * keeps working on the same instance.
	 */
	private List<CommentBean> comments;
	/**
	 * Tucao list of the pending delete, kept so the tag 3 reply can remove entry tucaoIndex from
	 * it.
	 */
	private List<TucaoBean> tucaos;
	// Extracts the <img> tags from the HTML body
	private List<String> extractImgTags(String content) {
		// Because .* is greedy and . does not cross line breaks, several tags on one line come
		// back as one match running from the first <img to the end of the last tag on that line;
		// extractUrls still finds every URL inside such a span.
		Pattern p = Pattern.compile("<img.*src=(.*?)[^>]*?>");
		Matcher m = p.matcher(content);
		List<String> res = new ArrayList<>();
		while (m.find()) {
			res.add(m.group());
		}
		return res;
	}
	private List<String> extractUrls(List<String> imgs) {
		List<String> res = new ArrayList<>();
		for (String img : imgs) {
			Pattern p = Pattern.compile("https?:\"?(.*?)(\"|>|\\s+)");
			Matcher m = p.matcher(img);
			while (m.find()) {
				res.add(m.group().substring(0, m.group().length() -1));
			}
		}
		return res;
	}
	/**
	 * Builds the page from the template and also rebuilds the URL list that the JavaScript bridge
	 * looks clicked images up in. Any exception during the substitutions or the extraction is
	 * printed, and the page is still loaded with the placeholders replaced up to that point.
	 */
	private void fillContent(TontentBean<ContentNewBean> content) {
		ContentNewBean ext_detail = content.getExt_detail();
		if (ext_detail != null) {
			String html = htmlTemplate;
			try {
				// quoteReplacement keeps $ signs and backslashes in the title and body literal;
				// replaceAll would otherwise read them as group references.
				html = html.replaceAll("【title】", Matcher.quoteReplacement(ext_detail.getTitle()));
				html = html.replaceAll("【datetime】", DateUtils.formatDate(content.getPublished(),"yyyy-MM-dd"));
				StatBean stat = content.getStat();
				// The 【site】 slot shows the view count pv, or 0 when the reply has no stat.
				html = html.replaceAll("【site】", stat != null ? stat.getPv() : "0"); 
				html = html.replaceAll("【body】", Matcher.quoteReplacement(ext_detail.getContent() == null ? "" : ext_detail.getContent()));
				
				// Extraction reads the raw body rather than the filled template, so only the
				// item's own images are listed; each URL is also appended to images as a FileBean.
				imageUrls = extractUrls(extractImgTags(ext_detail.getContent()));
				for (String img : imageUrls) {
					FileBean fileBean = new FileBean();
					fileBean.setUrl(img);
					images.add(fileBean);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The asset base URL lets relative references in the template resolve to files in the
			// app's assets.
			webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html",  
		            "utf-8", null);   
		}
	}
	
	/**Open bigger pictures*/
	private void showBigImage(String  imageUrl) {
		// Called from the page through the local_obj bridge with the img element's src; indexOf
		// gives -1 when that src matches no extracted URL, and the viewer then receives position
		// -1.
		int position = imageUrls.indexOf(imageUrl);
		Intent intent = new Intent(context, ImageShowActivity.class);
		Bundle mBundle = new Bundle();
		// The cast succeeds because extractUrls returns an ArrayList, which is Serializable.
		mBundle.putSerializable("images", (Serializable) imageUrls);
		mBundle.putInt("position", position);
		mBundle.putInt("tag", 0);
		intent.putExtras(mBundle);
		startActivity(intent);
		
	}
	
	/**
	 * Must run before the first content reply, because fillContent reads the htmlTemplate that is
	 * set at the end of this method.
	 */
	private void setupWebView() {
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.setHapticFeedbackEnabled(false);
		
		// The name local_obj must match window.local_obj in the script from injectImageClick; only
		// methods marked @JavascriptInterface can be called from the page.
		webView.addJavascriptInterface(new Object() {
			@JavascriptInterface  
	        public void openImage(final String img) {  
				Logger.logDebug("image:" + img);
				showBigImage(img);
	        }
		}, "local_obj");
		webView.setWebViewClient(new WebViewClient() {
			public void onPageFinished(WebView view, String url) {  
				super.onPageFinished(view, url);
				// Handlers are attached once the page has finished loading, when the img elements
				// of the body exist in the DOM.
				injectImageClick();
			}
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
	        	view.getSettings().setJavaScriptEnabled(true);
	            super.onPageStarted(view, url, favicon);    
	        }
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true for URLs ending in jpg stops the WebView from navigating to them;
				// any other link loads inside the WebView.
				return url.endsWith("jpg");
			}
		});
		htmlTemplate = AssetUtil.readAsset(this, "content_template.html");
	}
	final void injectImageClick() {
		// Sets onclick on each img present when the script runs, passing the element's resolved
		// src to openImage; images added to the page later get no handler.
		String jsCode = "javascript:(function(){ var objs = document.getElementsByTagName('img'); for(var i=0;i<objs.length;i++){      objs[i].onclick=function(){          window.local_obj.openImage(this.src);      }  }})()";
		webView.loadUrl(jsCode);
	}
	/**
	 * When the detail page ends, the current information to the information stream page
	 */
	final void finishWithResult() {
		// Result code 113 and the broadcast both carry the updated content bean and its list
		// position, so the list screen can update that row; without a position only finish runs.
		if(position != -1 && content!= null){
			Intent intent = new Intent();
			intent.putExtra("entity", content);
			intent.putExtra("position", position);
			setResult(113, intent);
			Intent intentBroadcast = new Intent();
			intentBroadcast.setAction("com.lanvoro.android.activity.NewFragment.BroadcastReceiver");
			intentBroadcast.putExtra("tag", 1);
			intentBroadcast.putExtra("entity", content);
			intentBroadcast.putExtra("position", position);
			sendBroadcast(intentBroadcast);
		}
		finish();
	}
	
	/**
	 * Same endpoint as loadTucao and loadComments but with the full and related flags; the tag 0
	 * reply fills the page, the fav icon, the related tags and the comment count.
	 */
	private void loadContent() {
		Map<String, String> params = new HashMap<>();
		params.put("id", extId);
		params.put("uid", App.uid);
		params.put("access_token", App.token);
		params.put("user_fav", "100");
		params.put("stat", "100");
		params.put("full", "100");
		params.put("related", "100");
		params.put("user_up", "100");
		params.put("type", extType);
		String url = UrlBuilder.build("https://app.service.example/app/ext",params);
		HttpClient.get(context, url, 0, this) ;
	}
	
	/**
	 * The tag 6 reply stores the tucao list in content and redraws the chips; this request is sent
	 * again after a tucao post succeeds.
	 */
	private void loadTucao(){
		Map<String, String> params = new HashMap<>();
		params.put("id",extId);
		params.put("uid", App.uid);
		params.put("access_token", App.token);
		params.put("user_fav", "100");
		params.put("stat", "100");
		params.put("tucao", "100");
		params.put("user_up", "100");
		params.put("type", extType);
		String url = UrlBuilder.build("https://app.service.example/app/ext",params);
		HttpClient.get(context, url, 6, this);
	}

	/**
	 * The tag 7 reply refreshes the comment list and the count; this request is sent again after a
	 * comment post succeeds.
	 */
	private void loadComments() {
		Map<String, String> params = new HashMap<>();
		params.put("id",extId);
		params.put("uid", App.uid);
		params.put("access_token", App.token);
		params.put("comment", "100");
		params.put("user_fav", "100");
		params.put("stat", "100");
		params.put("user_up", "100");
		params.put("type", extType);
		String url = UrlBuilder.build("https://app.service.example/app/ext",params);
		HttpClient.get(context, url, 7, this) ;
	}
	
	/**Post shit*/
	private void postTucao(String content) {
		// On success the tag 1 reply calls loadTucao so the new chip appears.
		RequestParams params = new RequestParams();
		params.put("uid", App.uid);
		params.put("access_token", App.token);
		params.put("uc", "2106");
		params.put("content", content);
		params.put("ext_type", extType);
		params.put("ext_id", extId);
		Logger.logDebug("发送吐槽：https://app.service.example/app/tucao");
		HttpClient.post(context, "https://app.service.example/app/tucao", params, 1, this);
	}
	/**Up-vote a tucao or cancel the up-vote*/
	private void flagTucao(List<TucaoBean> tucaos, int index, String flagValue) {
		// The model and the chip are updated before this call, and onResponse does nothing with
		// tag 2, so the screen keeps the count that was set before the request.
		RequestParams params = new RequestParams();
		params.put("ext_type", tucaos.get(index).getExt_type());
		params.put("ext_id", tucaos.get(index).getExt_id());
		params.put("stat", flagValue);
		params.put("ue", "1905");
		params.put("uid", App.uid);
		params.put("access_token", App.token);
		HttpClient.post(context, "https://app.service.example/app/flag", params, 2, this);
	}
	private void flagContent(String stat) {
		// The sent value is stored because onResponse updates the icon, the flag and the count
		// from favValue rather than from the reply.
		favValue = stat;
		RequestParams params = new RequestParams();
		params.put("uid", App.uid);
		params.put("access_token", App.token);
		params.put("ext_type", extType);
		params.put("ext_id", extId);
		params.put("ue", "1901");
		params.put("stat", stat);
		HttpClient.post(context, "https://app.service.example/app/flag", params, 5, this);
	}

	/**Post comment*/
	private void postComment(String content) {
		RequestParams params = new RequestParams();
		params.put("uid", App.uid);
		params.put("access_token", App.token);
		params.put("uc", "2103");
		params.put("content", content);
		params.put("ext_type", extType);
		params.put("ext_id", extId);
		// An empty parentId sends a top-level comment, while a comment id set by a list tap sends
		// a reply to that comment.
		params.put("parent_id", StringUtils.isEmpty(parentId)?null:parentId);
		Logger.logDebug("发送评论：https://app.service.example/app/comment");
		HttpClient.post(context, "https://app.service.example/app/comment", params, 4, this);
	}
	/**Delete shit*/
	private void deleteTucao(List<TucaoBean> tucaos, int index, FlowLayout flowLayout) {
		// Only one delete is in flight at a time; another is ignored until its reply arrives.
		if (deleteFlow != null) {
			return;
		}
		this.tucaos = tucaos;
		// The index and the list are kept for the tag 3 reply, which removes that entry and
		// redraws flowLayout.
		tucaoIndex = index;
		deleteFlow = flowLayout;
		RequestParams params = new RequestParams();
		params.put("uid", App.uid);
		params.put("access_token", App.token);
		params.put("uc", "2108");
		params.put("ext_type",tucaos.get(index).getExt_type());
		params.put("ext_id",tucaos.get(index).getExt_id());
		Logger.logDebug("发送吐槽：https://app.service.example/app/tucao");
		HttpClient.post(context, "https://app.service.example/app/tucao", params, 3, this);
	}

	/**
	 * Rebuilds the chips from scratch, one per tucao, each showing its text and up count, with the
	 * filled count background when user_up is 100. Each tap toggles the user's up-vote in the
	 * model before any request is sent.
	 */
	private void showTucao(Context context,final FlowLayout flowLayout, final List<TucaoBean> tucaos) {
		String tags [] = new String[tucaos.size()];
		for (int i=0;i<tucaos.size();i++) {
			tags [i] =  tucaos.get(i).getContent();
		}
		flowLayout.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(context);
		for (int i = 0, len = tags.length; i < len; i++) {
			final int finalI = i;
			LinearLayout layoutItem = (LinearLayout) inflater.inflate(R.layout.item_tag_tucao, flowLayout,false);
			TextView tagText = (TextView)layoutItem.findViewById(R.id.item_tag_text);
			final TextView countText = (TextView)layoutItem.findViewById(R.id.item_text_count);
			tagText.setText(tags[i]);
			
			StatBean stat = tucaos.get(finalI).getStat();
			if (null != stat) {
				countText.setText(stat.getUp());
			}
			final UserFlagBean userFlag = tucaos.get(finalI).getUser_flag();
			if (userFlag != null) {
				countText.setBackgroundResource(userFlag.getUser_up() == 100 ? R.drawable.bg_tucao_count_yes : R.drawable.bg_tucao_count_no);
			} else {
				countText.setBackgroundResource(R.drawable.bg_tucao_count_no);
			}
			layoutItem.setOnClickListener(new OnClickListener() {
				public void onClick(final View v) {
					if (App.isLogin) {
						// Without a user flag or a stat there is nothing to toggle, so the tap
						// does nothing.
						if (userFlag == null || tucaos.get(finalI).getStat() == null) {
							return;
						}
						AnimUtil.animate(v);
						countText.setVisibility(View.VISIBLE);
						// In the 101 state the tap up-votes: for up "3" the chip shows 4 at once,
						// the model gets up "4" and user_up 100, and flagTucao then sends 100.
						if (userFlag.getUser_up() == 101) {
							countText.setBackgroundResource(R.drawable.bg_tucao_count_yes);
							countText.setText((Integer.parseInt(tucaos.get(finalI).getStat().getUp()) + 1) + "");
							StatBean stat = tucaos.get(finalI).getStat();
							stat.setUp(Integer.parseInt(tucaos.get(finalI).getStat().getUp()) + 1+"");
							tucaos.get(finalI).setStat(stat);
							userFlag.setUser_up(100);
							tucaos.get(finalI).setUser_flag(userFlag);
							flagTucao(tucaos, finalI,"100");
						} else {
							final StatBean stat = tucaos.get(finalI).getStat();
							// Withdrawing the vote lowers the model count first, for example from
							// up "5" to "4", which the chip shows before flagTucao sends 101.
							stat.setUp(Integer.parseInt(tucaos.get(finalI).getStat().getUp()) - 1+"");
							tucaos.get(finalI).setStat(stat);
							userFlag.setUser_up(101);
							tucaos.get(finalI).setUser_flag(userFlag);
							// When the count reaches 0 the user is asked whether to delete the
							// tucao. This path leaves the chip's text and background untouched, so
							// Cancel only has to restore the model, for example from "0" back to
							// "1" with user_up 100.
							if("0".equals(stat.getUp())){
								final AlertDialogBuilder builder = new AlertDialogBuilder(context);
								builder.setTitle("提示")
								.setMessage("确定要删除这条吐槽吗？")
								.setPositiveButton("确定", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,int which) {
										deleteTucao(tucaos, finalI, flowLayout) ;
										dialog.dismiss();
									}
								})
								.setNegativeButton("取消", new DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface dialog, int which) {
										stat.setUp(Integer.parseInt(tucaos.get(finalI).getStat().getUp()) + 1+"");
										tucaos.get(finalI).setStat(stat);
										userFlag.setUser_up(100);
										tucaos.get(finalI).setUser_flag(userFlag);
										dialog.dismiss();
									}
								});
								builder.create().show();
							}else{
								countText.setBackgroundResource(R.drawable.bg_tucao_count_no);
								countText.setText(tucaos.get(finalI).getStat().getUp());
								flagTucao(tucaos, finalI, "101");
							}
						}
					} else {
						Intent intent = new Intent(ContextRichTextActivity.this, LoginActivity.class);
						// Request 100 makes onActivityResult reload the content once login has
						// succeeded.
						startActivityForResult(intent, 100);
					}
				}
			});
			flowLayout.addView(layoutItem, new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
	}

	private void showComments(List<CommentBean> list) {
		// A null or empty list leaves the comments already shown in place.
		if (!ListUtils.isEmpty(list)) {
			comments.clear();
			comments.addAll(list);
			if (commentAdapter == null) {
				commentAdapter = new CommentAdapter(context, comments);
				commentList.setAdapter(commentAdapter);
			} else {
				commentAdapter.notifyDataSetChanged();
			}
		}
	}
	/**
	 * Creates one chip per related tag, with an icon loaded from a URL built from the tag name;
	 * tapping a chip opens AnchorActivity with the tag name as id and an empty type.
	 */
	private void showRelatedTags(Context context, FlowLayout flowLayout,final List<RelatedBean> list) {
		String tags [] = new String[list.size()];
		for (int i=0;i<list.size();i++) {
			tags [i] =  list.get(i).getTag_name();
		}
		flowLayout.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(context);
		for (int i = 0, len = tags.length; i < len; i++) { 
			final int finalI = i;
			LinearLayout layoutItem = (LinearLayout) inflater.inflate(R.layout.item_tag,flowLayout, false);
			ImageView heroIcon = (ImageView) layoutItem.findViewById(R.id.item_tag_hero);
			TextView textView = (TextView) layoutItem
					.findViewById(R.id.item_tag_text);
			textView.setText(tags[i]);
			try {
				// ImageLoader.load declares URIException; a failure is printed and the chip is
				// still added.
				ImageLoader.load(context,
					"http://images.service.example/a_"
							+ tags[i], heroIcon, true, 100, 100);
			} catch (URIException e) {
				e.printStackTrace();
			}
			layoutItem.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					Intent intent = new Intent(context, AnchorActivity.class);
					intent.putExtra("id", tags[finalI]);
					intent.putExtra("type", "");
					context.startActivity(intent);
				}
			});
			flowLayout.addView(layoutItem, new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
	}


	/**Set the number of comments*/
	private void setCommentCount(StatBean  stat) {
		if(stat!=null){
			// Shows the total as 全部评论(12) for a comment stat of 12; a null stat keeps the old
			// text.
			commentCountView.setText("全部评论" + "(" + stat.getComment()  + ")");
		}
	}
	/**
	 * Set up collection icons
	 */
	private void setFavIcon(UserFlagBean flag) {
		// A null flag leaves the icon unchanged; user_fav 100 shows the filled icon.
		if (null != flag)
			favIcon.setImageResource(flag.getUser_fav() == 100 ? R.drawable.ic_fav_yes : R.drawable.ic_fav_no);
	}

	private void showRelatedList(List<RelatedBean> list) {
		// The related flow is only made visible when there is at least one tag.
		if (!ListUtils.isEmpty(list)) {
			showRelatedTags(context, relatedFlow, list);
			relatedFlow.setVisibility(View.VISIBLE);
		}
	}
	private void showTucaoList(List<TucaoBean> list) {
		// An empty reply leaves earlier chips in place; a delete redraws through showTucao
		// directly, so an emptied list there clears the flow.
		if (!ListUtils.isEmpty(list)) {
			showTucao(context, tucaoFlow, list);
		}
	}
	/**Share content*/
	private void shareContent() {
		// The title and the image come from the item detail. The image URL is query-encoded when
		// StringUtils says it needs encoding, and an encoding error leaves imageUrl null.
		String title = null;
		String imageUrl = null;
		String url = null;
		if (content != null) {
			url = content.getUrl();
			//title
			ContentNewBean ext_detail  = content.getExt_detail();
			if (ext_detail != null) {
				title = ext_detail.getTitle();
				try {
					imageUrl = StringUtils.needsEncoding(ext_detail.getImgUrl()) ?
							URIUtil.encodeQuery(ext_detail.getImgUrl()) : ext_detail.getImgUrl();
				} catch (URIException e) {
					e.printStackTrace();
				}
			}
		}
		if (StringUtils.isEmpty(url)) {
			// Without a URL from the server, one is built by joining type and id, so type news and
			// id 42 give page/news42.html.
			url = "http://app.service.example/page/"+extType+extId+".html";
		}
		OnekeyShare oks = new OnekeyShare();
		oks.setTheme(OnekeyShareTheme.CLASSIC);
		oks.disableSSOWhenAuthorize(); 
		// The same title and URL fill every OnekeyShare field, so each share target gets the same
		// text and link.
		oks.setTitle(title);
		oks.setTitleUrl(url);
		oks.setText(title);
		oks.setImageUrl(imageUrl);
		oks.setUrl(url);
		oks.setComment(title);
		oks.setSite(getString(R.string.app_name));
		oks.setSiteUrl(url);
		oks.setVenueName(getString(R.string.app_name));
		oks.setVenueDescription(title);
		oks.show(context);
	}
	
	/**Initialize view*/
	@Override
	public void initView() {
		super.initView();
		contentLayout = (RelativeLayout) findViewById(R.id.content_context_text_layout);
		webView = (WebView) findViewById(R.id.dialog_content_web_view);
		tucaoFlow = (FlowLayout) findViewById(R.id.dialog_tucao_flow);
		commentList = (MyListView) findViewById(R.id.dialog_list_comment);
		favIcon = (ImageView) findViewById(R.id.dialog_bottom_fav);
		commentCountView = (TextView) findViewById(R.id.dialog_comment_all);
		// All five click targets route to onClick(View), which switches on the view id.
		commentCountView.setOnClickListener(this);
		commentLayout = (LinearLayout) findViewById(R.id.dialog_comment);
		commentLayout.setOnClickListener(this);
		tucaoLayout = (LinearLayout) findViewById(R.id.dialog_tucao);
		tucaoLayout.setOnClickListener(this);
		favLayout = (LinearLayout) findViewById(R.id.dialog_fav);
		favLayout.setOnClickListener(this);
		shareIcon = (ImageView) findViewById(R.id.dialog_share);
		shareIcon.setOnClickListener(this);
		relatedFlow = (FlowLayout) findViewById(R.id.dialog_related_flow);
	}
	/**Initialize adapter*/
	@Override
	public void setupAdapter() {
		super.setupAdapter();
		// The WebView and the template have to be ready before the first content reply reaches
		// fillContent.
		setupWebView();
		// Click comments
		commentList.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (App.isLogin) {
					// A tapped comment becomes the parent of the next post; the editor answers
					// under request 104, and postComment sends this parentId.
					parentId = comments.get(position).getId() ;
					Intent intent = new Intent(context, DialogEditAvtivity.class);
					if (comments.get(position).getUser()!=null) {
						intent.putExtra("tag", 1);
						intent.putExtra("name",
								"@" + comments.get(position).getUser().getName());
					}
					startActivityForResult(intent, 104);
					overridePendingTransition(R.anim.apk_if_up, R.anim.apk_if_down);
				}else{
					 // Started without asking for a result, so logging in from here does not
					 // reload the content the way request 100 does.
					 jumpIntent = new Intent(context, LoginActivity.class);
					startActivity(jumpIntent);
				}
			}
		});
	}
	@Override
	public void initTitle() {
		super.initTitle();
		setTitleText(getString(R.string.title_dialog_detail));
		// The back arrow goes through finishWithResult, as the hardware back key does, so the
		// caller receives the updated item.
		setLeftButton(null, R.drawable.ic_back, new OnClickListener() {
			@Override
			public void onClick(View v) {
				finishWithResult();
			}
		});
	}
	
	/**load page*/
	@Override
	public void loadInitialPage() {
		super.loadInitialPage();
		// Only the tag 0 reply dismisses this dialog; the tucao and comment requests run in
		// parallel and can answer in any order.
		loadingDialog.show();
		loadContent();
		loadTucao();
		loadComments();
	}
	/**get parameters*/
	@Override
	public void readExtras() {
		super.readExtras();
		// The starter has to put extras on the intent; a missing id or type key gives null.
		extId = getIntent().getExtras().getString("id", null);
		extType = getIntent().getExtras().getString("type", null);
		position = getIntent().getIntExtra("position", -1);
		// content starts as an empty bean so that a tag 6 reply can store tucaos in it, and so the
		// fav button can read it before the tag 0 reply arrives.
		content = new TontentBean<>() ;
		comments = new ArrayList<>();
		images = new ArrayList<>();
	}
	
	
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.dialog_comment_all:
			jumpIntent = new Intent(context, CommentActivity.class);
			jumpIntent.putExtra("id", extId);
			jumpIntent.putExtra("type", extType);
			startActivity(jumpIntent);
			break;
		case R.id.dialog_tucao:
			if (App.isLogin) {
				parentId=extId;//shit on the original
				Intent intent = new Intent(context,DialogEditAvtivity.class);
				intent.putExtra("tag", 2);
				intent.putExtra("name", "输入文本");
				// Request 106 tells onActivityResult to post the returned text as a tucao.
				startActivityForResult(intent, 106);
				overridePendingTransition(R.anim.apk_if_up,R.anim.apk_if_down);
				}else{
					jumpIntent = new Intent(context, LoginActivity.class);
					startActivityForResult(jumpIntent, 100);
				}
			break;
		case R.id.dialog_fav:
			if (App.isLogin) {
				// Until the content has loaded there is no user flag, and the tap does nothing.
				UserFlagBean flag = content.getUser_flag();
				if (flag != null) {
					AnimUtil.animate(favIcon);
					// Sends the opposite of the current user_fav: 100 becomes 101, and any other
					// value becomes 100.
					flagContent(flag.getUser_fav() == 100?"101":"100");
				}
			}else{
					jumpIntent = new Intent(context, LoginActivity.class);
					startActivityForResult(jumpIntent, 100);
				}
			break;
		case R.id.dialog_comment:
			if (App.isLogin) {
				// An empty parentId makes the next comment top-level and clears a parent left by
				// an earlier list tap.
				parentId = "";
				Intent commentIntent = new Intent(context,DialogEditAvtivity.class);
				commentIntent.putExtra("tag", 1);
				commentIntent.putExtra("name", "我来说两句");
				startActivityForResult(commentIntent, 104);
				overridePendingTransition(R.anim.apk_if_up,R.anim.apk_if_down);
				}else{
					jumpIntent = new Intent(context, LoginActivity.class);
					startActivityForResult(jumpIntent, 100);
				}
			break;
		case R.id.dialog_share:
			shareContent();
			break;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Both editor launches expect result code 104 and read the text under the key shit;
		// request 104 posts a comment and 106 a tucao, and any other result posts nothing.
		if (requestCode == 104&&resultCode == 104) {
			// Comments
			postComment(intent.getExtras().getString("shit"));
		} else if (requestCode == 106&&resultCode == 104) {
			// Shit
			postTucao(intent.getExtras().getString("shit"));
		}else if(requestCode ==100 && App.isLogin){
			//After the login success refresh page
			loadContent();
		}
	}
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentLayout(R.layout.activity_dialog_context_rich_text);
		ShareSDK.initSDK(context);
	}

	@Override
	public void onResponse(String response, int ue) {
		// Reply tags: 0 content, 6 tucaos, 7 comments, 1 tucao post, 2 tucao flag, 3 tucao delete,
		// 4 comment post, 5 content favourite.
		if (ue == 5) {
			SuccessInfo info = new Gson().fromJson(response, SuccessInfo.class);
			if (info.getCode() == 0) {
				favIcon.setImageResource("100".equals(favValue) ? R.drawable.ic_fav_yes : R.drawable.ic_fav_no);
				UserFlagBean flagBean = content.getUser_flag();
				flagBean.setUser_fav(Integer.parseInt(favValue));
				content.setUser_flag(flagBean);
				
				StatBean statBean = content.getStat();
				// The favourite count moves by one with the sent value: fav "7" becomes "8" after
				// 100 and "6" after 101.
				statBean.setFav("100".equals(favValue)?Integer.parseInt(statBean.getFav())+1+"":Integer.parseInt(statBean.getFav())-1+"");
				content.setStat(statBean);
				ToastUtils.show(context,favValue.equals("100") ? "成功收藏":"取消收藏");
				
			}
		} else if (ue == 3) {
			// deleteFlow is taken and cleared before the reply is parsed, so another delete is
			// allowed whatever the reply says.
			FlowLayout flowLayout = deleteFlow;
			deleteFlow = null;
			SuccessInfo info = new Gson().fromJson(response, SuccessInfo.class);
			if (info != null && info.getCode() == 0) {
				tucaos.remove(tucaoIndex);
				showTucao(context, flowLayout, tucaos);
			}
		} else if (ue == 1 ){
			SuccessInfo info = new Gson().fromJson(response, SuccessInfo.class);
			if (info.getCode() == 0) {
				ToastUtils.show(context, "吐槽成功");
				loadTucao();
			}
		} else if (ue == 4) {
			SuccessInfo info = new Gson().fromJson(response, SuccessInfo.class);
			if (info.getCode() == 0) {
				ToastUtils.show(context, "评论成功");
				loadComments();
				// Scrolls the list to its top; the refreshed comments arrive later with the tag 7
				// reply.
				commentList.setSelection(0);
			}
		} else if (ue != 2) {
			// Tag 2 replies fall through unhandled; the remaining tags 0, 6 and 7 share the full
			// item reply shape.
			ResultInfo<TontentBean<ContentNewBean>> ri = new Gson().fromJson(response, 
					new TypeToken<ResultInfo<TontentBean<ContentNewBean>>>() {}.getType());
			if (ri.getCode() == 0 && ri.getData() != null) {
				TontentBean<ContentNewBean> content = ri.getData();
				if (content != null) {
					if (ue == 0) {
						// Fields are copied into the existing bean instead of replacing it, so a
						// tucao list stored by an earlier tag 6 reply survives whichever reply
						// arrives first.
						this.content.setExt_id(content.getExt_id());
						this.content.setExt_type(content.getExt_type());
						this.content.setUrl(content.getUrl());
						this.content.setExt_detail(content.getExt_detail());
						this.content.setStat(content.getStat());
						this.content.setUser_flag(content.getUser_flag());
						
						// fillContent receives the reply object, which holds the same ext_detail
						// that was just copied into this.content.
						fillContent(content);
						setFavIcon(content.getUser_flag());
						showRelatedList(content.getRelated());
						setCommentCount(content.getStat());
						contentLayout.setVisibility(View.VISIBLE);
						if (loadingDialog != null && loadingDialog.isShowing()) {
							loadingDialog.dismiss();
						}
					}else if (ue == 6) {
						this.content.setTucao(content.getTucao());
						showTucaoList(content.getTucao()); 
					}else if (ue == 7) {
						showComments(content.getComment());
						setCommentCount(content.getStat());
					}
				}
			} else if (ue == 0) {
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				super.showLoadFailed();
			}
		}
	}
	@Override
	public void onFailure(int ue) {
		if (ue == 3) {
			// Clearing deleteFlow after a failure lets the user try the delete again.
			deleteFlow = null;
		}
		if (ue == 0) {
			super.showLoadFailed();
		}
	}
	@Override
	public void onStateChanged(int state) {
	}
	@Override
	public void onComplete(int state) {
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back goes through finishWithResult so the caller receives the updated item before
			// the activity ends.
			finishWithResult();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	@Override
	public void onPause() {
		super.onPause();
		// The WebView pause and the analytics page end pair with the calls in onResume.
		webView.onPause();
		MobclickAgent.onPageEnd(getClass().getName());   
		MobclickAgent.onPause(this);  
	}
	
	@Override
	public void onResume() {
		super.onResume();
		webView.onResume();
		MobclickAgent.onPageStart(getClass().getName());   
		MobclickAgent.onResume(this);
		
	}
}
