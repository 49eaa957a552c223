/*
 * Shows one post: its text, author, stats, files and comments. The user can favourite it, up it or
 * comment on it. loadDetail fetches everything as request 0, and bindContent draws it and keeps
 * the bean in content. The fav (1), up (3) and comment (2) requests store the wanted state in
 * pending fields. Their replies write that state into the bean and redraw, or for a comment reload
 * the detail. Flags use 100 for on and 101 for off. When the page was opened from a list position,
 * exitPage returns result 100 carrying the bean's stat, flags and position so the list can update
 * that row.
 */
package com.lanvoro.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvoro.android.R;
import com.lanvoro.android.App;
import com.lanvoro.android.adapter.list.CommentAdapter;
import com.lanvoro.android.adapter.list.FileGridAdapter;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.bean.CommentBean;
import com.lanvoro.android.bean.ContentCircleBean;
import com.lanvoro.android.bean.FileBean;
import com.lanvoro.android.bean.OwnerBean;
import com.lanvoro.android.bean.ResultInfo;
import com.lanvoro.android.bean.SourceBean;
import com.lanvoro.android.bean.StatBean;
import com.lanvoro.android.bean.SuccessInfo;
import com.lanvoro.android.bean.TontentBean;
import com.lanvoro.android.bean.UserBean;
import com.lanvoro.android.bean.UserFlagBean;
import com.lanvoro.android.http.HttpCallback;
import com.lanvoro.android.http.HttpClient;
import com.lanvoro.android.util.DateUtils;
import com.lanvoro.android.util.ImageLoader;
import com.lanvoro.android.util.ListUtils;
import com.lanvoro.android.util.StringUtils;
import com.lanvoro.android.util.ToastUtils;
import com.lanvoro.android.util.UrlBuilder;
import com.lanvoro.android.view.MyGridview;
import com.lanvoro.android.view.MyListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.httpclient.URIException;

public class CirleDetailActivity extends BaseActivity implements View.OnClickListener, HttpCallback {
	private LinearLayout headerLayout;
	private LinearLayout tagLayout;
	private TextView tagText;
	private ImageView tagIcon;
	private CircularImageView avatarView;
	private ImageView favIcon;
	private TextView replyButton;
	private TextView nameText;
	private TextView titleText;
	private TextView timeText;
	private TextView contentText;
	private LinearLayout favLayout;
	private MyGridview fileGrid;
	private TextView commentCountText;
	private TextView upText;
	private MyListView commentList;
	private RelativeLayout commentLayout;
	private TextView commentCountView;

	private String type;
	private String id;

	/**
	 * -1 means the page was not opened for a list row, so exitPage returns no result.
	 */
	private int position = -1;
	private List<CommentBean> comments;

	private CommentAdapter commentAdapter;
	/**
	 * Reset to "" before each comment dialog; postComment sends null for an empty value, so the
	 * comment is posted at top level.
	 */
	String parentId;
	/**
	 * Replaced only by bindContent and patched in place by the fav reply; onClick and exitPage
	 * read it.
	 */
	TontentBean<ContentCircleBean> content;
	/**
	 * Bean and wanted up state stored by flagUp; the flag 3 reply applies them only if the server
	 * returns code 0.
	 */
	private TontentBean<ContentCircleBean> pendingContent;
	private String pendingUpState;

	/**
	 * "100" or "101" as chosen in onClick; the flag 1 reply parses it into the bean and picks the
	 * icon and toast from it.
	 */
	private String pendingFavState;

	/**
	 * Set only from intent extras when "hot" or "home" is 1; initViews uses them to fill or hide
	 * the tag area.
	 */
	SourceBean source = null;
	OwnerBean owner = null;

	View.OnClickListener backClickListener = new BackClickListener(this);

	private void setLeftDrawable(Context context, TextView view, int imageId){  
        Drawable img = context.getResources().getDrawable(imageId);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its natural size first.
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight()); 
        view.setCompoundDrawables(img, null, null, null);  
    } 

	private void bindContent(TontentBean<ContentCircleBean> tontent){
		// A bean without ext_detail is dropped whole, so content always holds a bean with detail
		// and the inner null check below always passes.
		if (tontent == null || tontent.getExt_detail() == null) {
			return;
		}
		content = tontent;
		ContentCircleBean contentBean = tontent.getExt_detail();
		if (contentBean != null) {

			timeText.setText(DateUtils.formatDate(tontent.getPublished()));
			titleText.setText(contentBean.getTitle());
			contentText.setText(contentBean.getContent());
			UserBean author = contentBean.getUser();
			if (author != null) {
				nameText.setText(author.getName());
				try {
					ImageLoader.load(context, author.getAvatar(), avatarView, false, 150, 150);
				} catch (URIException e) {
					e.printStackTrace();
				}
			}

		}
		StatBean stateBean = tontent.getStat();
		if (stateBean != null) {
			commentCountText.setText("全部评论(" + stateBean.getComment() + ")");
			upText.setText(stateBean.getUp());
			commentCountView.setText(stateBean.getComment());
		}
		// Every bind enables the up button again, which ends the lock set when an up request was
		// sent.
		upText.setEnabled(true);
		UserFlagBean flagBean = tontent.getUser_flag();
		if (flagBean != null) {
			// 100 means favourited or upped; any other value shows the off icon and grey text.
			favIcon.setImageResource((flagBean.getUser_fav() == 100) ? R.mipmap.fav_on : R.mipmap.fav_off);

			setLeftDrawable(context, upText, (flagBean
					.getUser_up() == 100) ? R.mipmap.up_on : R.mipmap.up_off);
			upText.setTextColor((flagBean
					.getUser_up() == 100) ? 0xFFFF9999 : 0xFFCACAD9);
		}

		List<CommentBean> common = tontent.getComment();
		// An empty or missing list leaves the comments or files already shown in place; they are
		// not cleared.
		if (!ListUtils.isEmpty(common)) {
			showComments(common);
		}
		List<FileBean> files = tontent.getFile();
		if (!ListUtils.isEmpty(files)) {
			showFiles(files);
		}
		
	}
	
	private void flagUp(TontentBean<ContentCircleBean> tontent,String up){
		// Saved before the request so the reply handler knows which bean to change and to what
		// state.
		pendingContent = tontent;
		pendingUpState = up;
		RequestParams params = new RequestParams();
		params.put("uid", App.uid);
		params.put("access_token", App.token);
		// Type and id come from the bean here, while flagFav and postComment use the values from
		// the intent.
		params.put("ext_type", tontent.getExt_type());
		params.put("ext_id", tontent.getExt_id());
		params.put("ue", "1905");
		params.put("stat", up);
		HttpClient.post(context, "https://api.circleapp.example/app/flag", params, 3, this);
		
	}

	

	private void showComments(List<CommentBean> comment) {
		if (comment != null) {
			// The same list object is cleared and refilled, so the adapter made on the first call
			// still points at it and only needs notifyDataSetChanged.
			if (comments == null) {
				comments = new ArrayList<CommentBean>();
			}
			comments.clear();
			comments.addAll(comment);
			if (commentAdapter == null) {
				commentAdapter = new CommentAdapter(context, comments);
				commentList.setAdapter(commentAdapter);
			} else {
				commentAdapter.notifyDataSetChanged();
			}
		}
	}

	private void flagFav(String fav) {
		pendingFavState = fav;
		RequestParams params = new RequestParams();
		params.put("uid", App.uid);
		params.put("access_token", App.token);
		params.put("ext_type", type);
		params.put("ext_id", id);
		params.put("ue", "1901");
		params.put("stat", fav);
		HttpClient.post(context, "https://api.circleapp.example/app/flag", params,
				1, this);
	}
	
	private void showFiles(List<FileBean> files){
		if (files != null) {
			// A new adapter and listener are made on each call; the listener gets the same files
			// list so a tap can find the chosen file.
			FileGridAdapter adapter = new FileGridAdapter(context, files);
			fileGrid.setAdapter(adapter);
			fileGrid.setOnItemClickListener(new ImageItemClickListener(this,files));
		}
	}

	private void postComment(String comment) {
		RequestParams params = new RequestParams();
		params.put("uid", App.uid);
		params.put("access_token", App.token);
		params.put("uc", "2103");
		params.put("content", comment);
		params.put("ext_type", type);
		params.put("ext_id", id);
		// Both null and "" send a null parent_id.
		params.put("parent_id", StringUtils.isEmpty(parentId) ? null : parentId);
		HttpClient.post(context, "https://api.circleapp.example/app/comment", params,
				2, this);
	}

	/**
	 * @explain 退出页面
	 */
	final void exitPage() {
		if (position == -1) {
			finish();
		} else {
			// With a position but no stat or flags loaded yet, the page closes without setting a
			// result.
			if (content != null && content.getStat() != null && content.getUser_flag() != null) {
				Intent intent = new Intent();
				intent.putExtra("statBean", content.getStat());
				intent.putExtra("flagBean", content.getUser_flag());
				intent.putExtra("position", position);
				setResult(100, intent);
			}
			finish();
		}
	}
	
	
	
	private void loadDetail(){
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("uid", App.uid);
		paramsMap.put("access_token", App.token);
		paramsMap.put("id", id);
		paramsMap.put("type", type);
		// Each "100" asks the server to include that part in the reply: comments, stats, files,
		// source and the user's fav and up flags.
		paramsMap.put("comment", "100");
		paramsMap.put("stat", "100");
		paramsMap.put("file", "100");
		paramsMap.put("source", "100");
		paramsMap.put("user_fav", "100");
		paramsMap.put("user_up", "100");
		String url = UrlBuilder.build("https://api.circleapp.example/app/ext", paramsMap);
		// Called on first load, after a comment is posted and after returning from login; request
		// 0 is the only one that shows the loading view.
		HttpClient.get(context, url, 0, this);
	}

	@Override
	public void onResponse(String response, int flag) {

		if (flag == 0) {
			Gson gson = new Gson();
			TypeToken<ResultInfo<TontentBean<ContentCircleBean>>> token = new TontentTypeToken(
					this);
			ResultInfo<TontentBean<ContentCircleBean>> result = gson
					.fromJson(response, token.getType());
			// A non-zero code or missing data leaves the page as it was.
			if (result.getCode() == 0) {
				if (result.getData() != null) {
					bindContent(result.getData());
				} 
			} 
		} else if (flag == 2) {
			Gson gson = new Gson();
			SuccessInfo info = gson.fromJson(response, SuccessInfo.class);
			if (info.getCode() == 0) {
				ToastUtils.show(context, "评论成功");
				// The server's view is reloaded so the new comment and count appear.
				loadDetail();
			} 
			
		} else if (flag == 1) {
			Gson gson = new Gson();
			SuccessInfo info = gson.fromJson(response, SuccessInfo.class);
			if (info.getCode() == 0) {
				favIcon.setImageResource(("100".equals(pendingFavState)) ? R.mipmap.fav_on
						: R.mipmap.fav_off);

				// The flag is written into content so the next tap toggles the other way and
				// exitPage returns the new value. onClick sends this request only when the flag
				// object exists.
				UserFlagBean flag1 = content.getUser_flag();
				flag1.setUser_fav(Integer.parseInt(pendingFavState));
				content.setUser_flag(flag1);

				ToastUtils.show(context, 
						("100".equals(pendingFavState)) ? "成功收藏" : "取消收藏");
			}
		} else if (flag == 3) {
			Gson gson = new Gson();
			SuccessInfo info = gson.fromJson(response, SuccessInfo.class);
			if (info.getCode() == 0) {
				UserFlagBean flag1 = pendingContent.getUser_flag();
				flag1.setUser_up(Integer.parseInt(pendingUpState));
				pendingContent.setUser_flag(flag1);
				
				StatBean stat = pendingContent.getStat();
				// The count is a numeric string: with up "5", state "100" gives "6" and "101"
				// gives "4".
				stat.setUp(("100".equals(pendingUpState))?(Integer.parseInt(stat.getUp())+1)+"":(Integer.parseInt(stat.getUp())-1)+"");
				pendingContent.setStat(stat);
				
				// Redrawing updates the icon, colour and count and enables the up button again.
				bindContent(pendingContent);

				ToastUtils.show(context, 
						("100".equals(pendingUpState)) ? "点赞成功" : "点赞取消");
			} else {
				// On a refused request the state is left unchanged and only the button is
				// unlocked.
				upText.setEnabled(true);
			}
		}
	}

	@Override
	public void onRequestStart(int requestId) {
		if (requestId == 0) {
			loadingView.showLoading();
		}
	}

	@Override
	public void onRequestEnd(int requestId) {
		if (requestId == 0) {
			loadingView.hideLoading();
		}
	}

	@Override
	public void onRequestError(int requestId) {
		// Only the detail load shows the error view; a failed up request just unlocks the button,
		// and fav or comment failures are silent.
		if (requestId == 0) {
			super.showLoadError();
		} else if (requestId == 3) {
			upText.setEnabled(true);
		}
	}

	@Override
	public void setupActionBar() {
		super.setupActionBar();
		// The page draws its own header, and the back row in it is wired in bindViews.
		hideTitleBar();
	}

	@Override
	public void bindViews() {
		super.bindViews();
		
		headerLayout = (LinearLayout) findViewById(R.id.layout_back);
		tagLayout = (LinearLayout) findViewById(R.id.layout_tag);
		tagText = (TextView) findViewById(R.id.tv_tag_span);
		tagIcon = (ImageView) findViewById(R.id.iv_tag_icon);
		headerLayout.setOnClickListener(backClickListener);
		
		avatarView = (CircularImageView) findViewById(R.id.iv_avatar);
		nameText = (TextView) findViewById(R.id.tv_name);
		timeText = (TextView) findViewById(R.id.tv_time);
		titleText = (TextView) findViewById(R.id.tv_title);
		contentText = (TextView) findViewById(R.id.tv_content);

		
		favIcon = (ImageView) findViewById(R.id.iv_fav);
		replyButton = (TextView) findViewById(R.id.tv_reply);
		favLayout = (LinearLayout) findViewById(R.id.layout_reply_fav);
		commentList = (MyListView) findViewById(R.id.lv_comment);
		fileGrid = (MyGridview) findViewById(R.id.gv_file);
		
		upText = (TextView) findViewById(R.id.tv_header_up);
		commentCountView = (TextView) findViewById(R.id.tv_header_comment);
		commentLayout = (RelativeLayout) findViewById(R.id.layout_all_comment);
		commentCountText = (TextView) findViewById(R.id.tv_all_comment);

		// The reply button and the header comment count open the same comment dialog; the fav row
		// and the up text toggle their flags.
		replyButton.setOnClickListener(this);
		favLayout.setOnClickListener(this);
		commentLayout.setOnClickListener(this);
		upText.setOnClickListener(this);
		commentCountView.setOnClickListener(this);
		
	}

	@Override
	public void initViews() {
		super.initViews();
		// If source and owner are both set, the owner block runs last and replaces the tag text,
		// icon and listener. A null owner hides the tag only when there is no source either.
		if (source != null) {
			tagLayout.setVisibility(View.VISIBLE);
			tagLayout.setEnabled(true);
			tagText.setText(source.getName() + "圈");

			try {
				ImageLoader.load(context,"http://images.circleapp.example/a_"+source.getName(),
						tagIcon, true, 100, 100);
			} catch (URIException e) {
				e.printStackTrace();
			}
			tagLayout.setOnClickListener(new OnTagClickListener(this));
		} else {
			tagLayout.setEnabled(false);
			tagLayout.setVisibility(View.INVISIBLE);
		}
		
		if (owner != null) {
			tagLayout.setVisibility(View.VISIBLE);
			tagLayout.setEnabled(true);
			// Only the last part after "-" is shown: "a-b-c" shows "c"; a name without "-" shows
			// as is.
			String raw = owner.getTag_name();
			// 标签名含 "-" 时只显示最后一段
			String span = (raw.contains("-"))?raw.split("-")[raw.split("-").length - 1]:raw;
			try {
				ImageLoader.load(context,"http://images.circleapp.example/a_"+owner.getTag_name(),
						tagIcon, true, 100, 100);
			} catch (URIException e) {
				e.printStackTrace();
			}
			tagText.setText(span);
			
			// normal is true when the tag name contains any of the four listed words, and it is
			// passed to the tag click listener.
			boolean normal = owner.getTag_name().contains("综合")?true:
				(owner.getTag_name().contains("反馈")?true:
				(owner.getTag_name().contains("攻略")?true:
				(owner.getTag_name().contains("女生")?true:false)));
			tagLayout.setOnClickListener(new OnTagTypeClickListener(this,normal));
		} else if (source == null) {
			tagLayout.setEnabled(false);
			tagLayout.setVisibility(View.INVISIBLE);
		}
		
		commentList.setOnItemClickListener(new CommentItemClickListener(this));
	}

	@Override
	public void loadData() {
		super.loadData();
		loadDetail();
	}
	
	
	@Override
	public void readIntentExtras() {
		super.readIntentExtras();
		id = getIntent().getExtras().getString("id");
		type = getIntent().getExtras().getString("type");
		// The start helpers put neither "hot" nor "home", so pages they open have no source or
		// owner and hide the tag.
		position = getIntent().getIntExtra("position", -1);
		if(getIntent().getIntExtra("hot", 0) == 1){
			source = (SourceBean) getIntent().getSerializableExtra("source");
		}
		if(getIntent().getIntExtra("home", 0) == 1){
			owner = (OwnerBean) getIntent().getSerializableExtra("owner");
		}
	}

	@Override  
	public void onActivityResult(int requestCode, int resultCode, Intent data) {                            
	    super.onActivityResult(requestCode, resultCode, data);  
	    // The dialog opened with request 104 returns the typed text under the extra key "shit",
	    // and the text is posted as a comment. data is assumed non-null here.
	    if (requestCode == 104 && resultCode == 104) {  
	    	String msg = data.getExtras().getString("shit");
	    	postComment(msg);
	    } else if(requestCode == 100 && App.isLogin){
	    	loadDetail();
	    }
	}  
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_reply:
			if (!App.isLogin) {
				jumpIntent = new Intent(context, LoginActivity.class);
				startActivityForResult(jumpIntent, 100);
			} else {
				parentId = "";
				Intent intent = new Intent(context, DialogEditAvtivity.class);
				intent.putExtra("tag", 1);
				intent.putExtra("name", "我来说两句");
				startActivityForResult(intent, 104);
				overridePendingTransition(R.anim.popup_in,
						R.anim.popup_out);
			}
			break;
		case R.id.layout_reply_fav:
			if (!App.isLogin) {
				jumpIntent = new Intent(context, LoginActivity.class);
				startActivityForResult(jumpIntent, 100);
			} else {
				UserFlagBean flagBean = (content == null) ? null : content.getUser_flag();
				if (flagBean != null) {
					// Toggle: a current 100 sends "101", any other value sends "100". Nothing is
					// sent before the detail has loaded.
					flagFav((flagBean.getUser_fav() == 100) ? "101"
							: "100");
				}
			}
			break;
		case R.id.layout_all_comment:
			jumpIntent = new Intent(context, CommentActivity.class);
			jumpIntent.putExtra("id", id);
			jumpIntent.putExtra("type", type);
			startActivity(jumpIntent);
			break;
		case R.id.tv_header_up:
			if (!App.isLogin) {
				jumpIntent = new Intent(context, LoginActivity.class);
				startActivityForResult(jumpIntent, 100);
			} else {
				UserFlagBean flagBean = (content == null) ? null : content.getUser_flag();
				if (flagBean != null) {
					// The button stays disabled until the reply or an error enables it again,
					// which blocks a second request for the same toggle.
					upText.setEnabled(false);
					// A current 101 sends "100"; any other value, including 100, sends "101".
					flagUp(content, (flagBean.getUser_up() == 101) ? "100"
							: "101");
				}
			}
			break;
		case R.id.tv_header_comment:
			if (!App.isLogin) {
				jumpIntent = new Intent(context, LoginActivity.class);
				startActivityForResult(jumpIntent, 100);
			} else {
				parentId = "";
				Intent intent = new Intent(context, DialogEditAvtivity.class);
				intent.putExtra("tag", 1);
				intent.putExtra("name", "我来说两句");
				startActivityForResult(intent, 104);
				overridePendingTransition(R.anim.popup_in,
						R.anim.popup_out);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_cirle_detail);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {
			// exitPage sets any result and calls finish before the default back handling runs.
			exitPage();
			break;
		}
		}
		return super.onKeyDown(keyCode, keyEvent);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getName());
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getName());
		MobclickAgent.onResume(this);
	}

	/**
	 * Opens an entry of a circle list at its position; the list gets result 100 with the entry's
	 * new stat and flags. The diamonds of the entry are not shown here.
	 */
	public static void start(Activity activity, int diamond, String id, String type, int position, UserFlagBean flagBean) {
		// The diamond value is dropped and the call goes on to the overload without it.
		start(activity, id, type, position, flagBean);
	}

	public static void start(Activity activity, String id, String type, int position, UserFlagBean flagBean) {
		// Request code 100 lets the caller receive the result 100 that exitPage sets with the
		// row's position.
		activity.startActivityForResult(new Intent(activity, CirleDetailActivity.class).putExtra("id", id)
				.putExtra("type", type).putExtra("position", position).putExtra("flagBean", flagBean), 100);
	}

	/** Opens an entry by its type and id, not tied to a list position. */
	public static void start(Activity activity, String type, String id) {
		// No position is passed, so position stays -1 and exitPage just closes; the caller also
		// uses startActivity, so it gets no result.
		activity.startActivity(new Intent(activity, CirleDetailActivity.class).putExtra("id", id).putExtra("type", type));
	}
}
