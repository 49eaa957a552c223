/*
 * Lets the user write a post with a title, content, a topic group and a grid of photos, then
 * uploads the photos and publishes. The images list backs the grid and, while canAddPhoto is true,
 * ends with an empty placeholder that acts as the add button; checkImageCount re-applies that rule
 * after every change. The header's release button checks the inputs, then either publishes at once
 * or asks for an upload url. uploadImages sends each photo, and onImageUploaded collects the
 * returned addresses and publishes after the last one. On success a refresh is posted and result
 * 100 tells the caller to reload.
 */
package com.lanvoro.android.ui.main.bbs.widget.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.base.BaseRecycleViewAdapter;
import com.lanvoro.android.base.HeaderView;
import com.lanvoro.android.event.BusEvent;
import com.lanvoro.android.event.EventBus;
import com.lanvoro.android.common.presenter.RefreshPresenter;
import com.lanvoro.android.dialog.CoverPickListener;
import com.lanvoro.android.dialog.PhotoDialogFragment;
import com.lanvoro.android.ui.album.AlbumActivity;
import com.lanvoro.android.ui.album.ImageShowActivity;
import com.lanvoro.android.ui.main.bbs.presenter.AddPostPresenter;
import com.lanvoro.android.ui.main.bbs.presenter.AddPostPresenterImpl;
import com.lanvoro.android.ui.main.bbs.view.AddPostView;
import com.lanvoro.android.ui.main.bbs.widget.adapter.PhotoAdapter;
import com.lanvoro.android.util.ImageUtils;
import com.lanvoro.android.util.FileUtils;
import com.lanvoro.android.util.ListUtils;
import com.lanvoro.android.util.ToastUtils;
import com.lanvoro.android.widget.LoadingDialog;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class BbsAddActivity
		extends BaseActivity
		implements BaseRecycleViewAdapter.OnItemClickListener, CoverPickListener, AddPostView {

	@Bind(R.id.view_head)
	HeaderView             viewHead;
	@Bind(R.id.tv_topic)
	TextView               topicText;
	@Bind(R.id.et_content)
	EditText               contentEdit; //帖子内容
	@Bind(R.id.et_title)
	EditText               titleEdit; //帖子标题
	@Bind(R.id.rv_photo)
	RecyclerView           recyclerView;
	private PhotoAdapter               photoAdapter;
	/**
	 * Photo paths, newest first, with "" as the add-button placeholder at the end while
	 * canAddPhoto is true; the same list is given to photoAdapter.
	 */
	private List<String>               images       = new ArrayList<>();
	private String                     photoPath;
	/**
	 * True while the placeholder is in images; the click test, the upload count and deleteImage
	 * all depend on it.
	 */
	private boolean                    canAddPhoto  = true; //是否可以添加图片
	private String                     tagId; //话题组ID
	private boolean                    hasGroup; //是否拥有群组信息
	private String                     groupName; //群组名称
	/**
	 * Comma-joined addresses returned by the uploads; it is emptied at the start of each upload
	 * round.
	 */
	private StringBuffer               imageUrls    = new StringBuffer(); //上传的图片数组
	/**
	 * Uploads answered so far in the current round.
	 */
	private int                        uploadCount  = 0; //已上传图片数量
	private String                     title; //标题
	private String                     content; //内容
	private AddPostPresenter           addPostPresenter; //请求事务
	private LoadingDialog              loadingDialog; //弹出框
	private RefreshPresenter           refreshPresenter;
	private boolean                    ownPreview; //打开的大图预览是本页的，而非相册的

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_posts_add);
		ButterKnife.bind(this);
		addPostPresenter = new AddPostPresenterImpl(this);
		refreshPresenter = new RefreshPresenter();
		EventBus.getInstance().register(this);
		initTitleWidget();
		initDataRequest();
	}

	@Override
	protected void getIntentData() {
		super.getIntentData();
		// getExtras must not be null here; tag id and group name are read only when has_group is
		// true.
		hasGroup = getIntent().getExtras().getBoolean("has_group");
		if (hasGroup) {
			tagId = getIntent().getExtras().getString("tag_id");
			groupName = getIntent().getExtras().getString("group_name");
		}
	}

	@Override
	protected void initTitleWidget() {
		super.initTitleWidget();
		viewHead
				.setTitleRes(R.string.release)
				.setLeftVisible(true)
				.setLeftImageRes(R.drawable.btn_back)
				.setLeftClickListener(backListener)
				.setRightVisible(true)
				.setRightTextRes(R.string.release)
				.setRightTextColor(0xFFECBD0B)
				.setRightClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// A topic counts as chosen when either the name or the id is set.
						if (TextUtils.isEmpty(groupName) && TextUtils.isEmpty(tagId)) {
							ToastUtils.show(BbsAddActivity.this, "请选择话题组");
							return;
						}
						//帖子标题、内容
						title = getPostTitle();
						content = getPostContent();
						if (TextUtils.isEmpty(title)) {
							ToastUtils.show(BbsAddActivity.this, "标题不能为空");
							return;
						}

						if (TextUtils.isEmpty(content)) {
							ToastUtils.show(BbsAddActivity.this, "内容不能为空");
							return;
						}
						//是否有图片上传
						if (images.size() == 1) { //无图
							addPostPresenter.publishPost("8", tagId, title, content, null);
						} else { //有图
							addPostPresenter.requestUploadUrl();
						}
					}
				});
	}

	//选择话题
	@OnClick(R.id.tv_topic)
	public void onClick() {
		// The topic can be picked only when the caller gave no group; the choice comes back under
		// request code 100.
		if (!hasGroup) {
			goActivityResult(TopicActivity.class, 100);
		}
	}

	@Override
	protected void initWindows() {
		super.initWindows();
		isFullScreen(false);
		canSwipeBack(true);
	}

	@Override
	protected void initDataRequest() {
		super.initDataRequest();
		topicText.setText(groupName);
		// The placeholder is added once, before the adapter is built on the same list.
		images.add(""); //添加照片按钮的占位项
		photoAdapter = new PhotoAdapter(this, R.layout.item_release_photo, images);
		photoAdapter.setEnableLoadMore(false);
		photoAdapter.setCanAdd(canAddPhoto);
		// Four photos per row.
		recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
		recyclerView.setAdapter(photoAdapter);
		photoAdapter.setOnItemClickListener(this);
		// The arrow hint appears only when the topic can be changed.
		if (hasGroup) {
			topicText.setCompoundDrawables(null, null, null, null);
		} else {
			Drawable drawable;
			drawable = getResources().getDrawable(R.mipmap.icon_arrows_right);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			topicText.setCompoundDrawables(null, null, drawable, null);
		}
	}

	//若在选择图片、拍照回来时，发现超过9张，删除添加照片Item
	private void checkImageCount() {
		// Example: nine photos plus the placeholder make size 10, so the last entry, the
		// placeholder, is dropped and adding is turned off; at 9 or fewer entries the placeholder
		// stays.
		if (images.size() > 9) {
			images.remove(images.size() - 1);
			canAddPhoto = false;
		} else {
			canAddPhoto = true;
		}
		// The adapter learns whether the last cell is the add button, then redraws from the same
		// list.
		photoAdapter.setCanAdd(canAddPhoto);
		photoAdapter.setData(images);
	}

	//获取标题
	public String getPostTitle() {
		return titleEdit.getText().toString();
	}

	//获取内容
	public String getPostContent() {
		return contentEdit.getText().toString();
	}

	//添加图片、点击图片查看大图
	@Override
	public void onItemClick(View view, int position) {
		// The last cell opens the photo source dialog only while it is the placeholder; otherwise
		// every cell opens the preview.
		if (position == photoAdapter.getItemCount() - 1 && canAddPhoto) { //添加照片
			PhotoDialogFragment fragment = new PhotoDialogFragment();
			fragment.show(getSupportFragmentManager(), null);
		} else { //查看大图
			Bundle bundle = new Bundle();
			// The cast holds because images is created as an ArrayList; the preview gets the
			// placeholder too when it is present.
			bundle.putStringArrayList("images", (ArrayList<String>) images);
			bundle.putInt("position", position);
			bundle.putInt("tag", 1);
			// deleteImage ignores delete events unless this is set.
			ownPreview = true;
			goActivity(ImageShowActivity.class, bundle);
		}
	}

	//拍照
	@Override
	public void onTakePhoto() {
		// The path is kept so the result under request code 2 can add it.
		photoPath = ImageUtils.takePhoto(this);
	}

	//相册
	@Override
	public void onPickAlbum() {
		Bundle bundle = new Bundle();
		bundle.putBoolean("Single", false);
		// The album is told how many photos are already chosen: the list size minus the
		// placeholder.
		bundle.putInt("size", images.size() - 1);
		// Clearing the flag makes deleteImage ignore delete events from the album's own previews.
		ownPreview = false;
		goActivityResult(AlbumActivity.class, bundle, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results leave the photos and the topic unchanged.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 1) { //相册
				if (data != null) {
					ArrayList<String> selected = data.getStringArrayListExtra("images");
					if (!ListUtils.isEmpty(selected)) { //接收返回的图片路径
						// New paths go to the front so the placeholder stays last.
						images.addAll(0, selected);
					}
					//判断是否可以添加图片
					checkImageCount();
				}
			} else if (requestCode == 2) { //相机
				boolean flag = TextUtils.isEmpty(photoPath);
				// An empty path is cleared; a present one goes to the front of the grid.
				if (flag) {
					FileUtils.deleteFile(photoPath);
					photoPath = "";
				} else {
					images.add(0, photoPath);
					checkImageCount();
				}
			} else if (requestCode == 100) { //话题选择
				if (data != null) {
					// The topic screen returns both the group name and its id, and both replace
					// the current ones.
					groupName = data.getExtras().getString("group_name");
					tagId = data.getExtras().getString("tag_id");
					topicText.setText(groupName);
				}
			}
		}
	}

	//收到删除图片通知
	@Subscribe
	public void deleteImage(BusEvent bus) {
		// If adding was disabled the placeholder had been removed, so it is appended again before
		// the count is checked. A removal in the album's preview is the album's alone.
		if (!ownPreview) {
			return;
		}
		// The event's position indexes images. Example: with nine photos and no placeholder,
		// removing index 2 leaves 8, "" is appended to make 9, and checkImageCount turns adding
		// back on.
		int position = bus.position;
		images.remove(position);
		if (!canAddPhoto) {
			images.add(images.size(), "");
		}
		checkImageCount();
	}

	//上传图片
	@Override
	public void uploadImages(String url) {
		// While the placeholder is present it stays last and is skipped, and onImageUploaded
		// compares against the same count of real paths.
		uploadCount = 0;
		// Both are reset so that a second publish attempt starts from nothing.
		imageUrls.setLength(0);
		// Example: three photos plus the placeholder give size 4, so three uploads are sent.
		int count = canAddPhoto ? images.size() - 1 : images.size(); //最后一个为添加图片按钮图标，非真实地址，不上传
		for (int j = 0; j < count; j++) {
			addPostPresenter.uploadImage(url, images.get(j));
		}
	}

	//获取图片上传后的路径
	@Override
	public void onImageUploaded(String response) {
		uploadCount++;
		// Answers are counted, not matched, so the addresses follow the order in which answers
		// arrive; with three uploads the last one completes "a,b,c" without a trailing comma, and
		// the post is published.
		if (uploadCount == (canAddPhoto ? images.size() - 1 : images.size())) { //最后一个图片
			imageUrls.append(response);
			addPostPresenter.publishPost("8", tagId, title, content, imageUrls.toString());
		} else {
			imageUrls.append(response + ",");
		}
	}

	//发帖成功
	@Override
	public void onPublished() {
		refreshPresenter.postRefresh(8);
		// Result 100 matches the list screen's check for request code 100, which then reloads.
		setResult(100);
		finish();
	}

	//显示弹出框
	@Override
	public void showLoading() {
		// The dialog is created on the first call and reused after that.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this);
		}
		loadingDialog.show();
	}

	//隐藏
	@Override
	public void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page tracking starts here and ends in onPause.
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("BbsAddActivity");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("BbsAddActivity");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the register in onCreate, so delete events stop reaching this activity once it
		// is destroyed.
		EventBus.getInstance().unregister(this);
	}
}
