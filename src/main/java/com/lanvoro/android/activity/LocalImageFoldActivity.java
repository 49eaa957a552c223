/*
 * Shows a full-screen list of image folders handed over in the launching intent's extras under the
 * key "foles". onCreate first widens the window, then calls loadFolders, bindViews and setupList
 * in that order, because setupList needs both the folder list and the ListView. Releasing a touch
 * above the top of the list closes the screen with a fade. Page start and end, and pause and
 * resume, are reported to the Umeng analytics agent.
 */
package com.lanvoro.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.lanvoro.android.R;
import com.lanvoro.android.adapter.image.FolderAdapter;
import com.lanvoro.android.bean.ImageFloderBean;
import com.lanvoro.android.util.Logger;

import java.util.List;

/**
 * 本地手机相册的目录选取界面
 */
public class LocalImageFoldActivity extends Activity {

	private ListView listView;//显示本地相册文件夹
	List<ImageFloderBean> imageFolders;//文件夹列表
	
	/**
	 * 获取文件夹数据
	 */
	public void loadFolders() {
		// The launching intent must carry extras, because getExtras() returns null when it has
		// none and this line would then throw; the cast to a list of ImageFloderBean is unchecked.
		imageFolders = (List<ImageFloderBean>) getIntent().getExtras().getSerializable("foles");
	}

	/**
	 * 绑定listview
	 */
	public void bindViews() {
		listView = (ListView) findViewById(R.id.lv_folder);
	}

	/**
	 * 设置listview数据,绑定相应监听事件
	 */
	public void setupList() {
		// With a null or empty list no adapter is set, so the list stays blank, but the click
		// listener below is still attached.
		if (imageFolders != null && imageFolders.size() > 0) {
			listView.setAdapter(new FolderAdapter(LocalImageFoldActivity.this, imageFolders));
		}
		listView.setOnItemClickListener(new FolderItemClickListener(LocalImageFoldActivity.this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_local_image_folder);
		Window window = this.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// Stretches the window to match its parent in both directions, whatever size the theme
		// would give it.
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(params);
		loadFolders();
		bindViews();
		setupList();
	}

	@Override
	public void onPause() {
		super.onPause();
		//友盟分析
		com.umeng.analytics.MobclickAgent.onPageEnd(this.getClass().getName());
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();

		//友盟分析
		Logger.logDebug("ClassName:------" + getClass().getName());
		com.umeng.analytics.MobclickAgent.onPageStart(this.getClass().getName());
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// This is the list's top edge, not its height; for example, with the top at 300 px, a
		// release at y = 120 falls in the blank area above and closes the screen.
		int listViewHeight = listView.getTop();
		int y = (int) event.getY();
		// 点击列表上方的空白区域时关闭界面
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (y < listViewHeight) {
				this.finish();
				overridePendingTransition(R.anim.alpha_dismiss, R.anim.none);
			}
		}
		// Returning true consumes every touch that reaches the activity, including touches that
		// land below the list's top.
		return true;
	}
}
