/*
 * Lists the live matches passed in by the caller, in a full-screen window, so one can be chosen.
 * Item clicks and the cancel button use listener objects given this activity, and a release above
 * the dialog layout closes the screen with a fade.
 */
package com.lanvoro.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;

import com.lanvoro.android.R;
import com.lanvoro.android.adapter.MatchLiveAdapter;
import com.lanvoro.android.bean.MatchLiveBean;
import com.lanvoro.android.util.ListUtils;

import java.util.List;

public class DialogSelectAvtivity extends Activity {
	List<MatchLiveBean> liveMatches;
	String name;
	// View
	private ListView listView;
	private Button cancelButton;

	@SuppressWarnings({ "unchecked", "deprecation" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_activity_select);
		Window window = this.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = WindowManager.LayoutParams.FILL_PARENT;
		params.height = WindowManager.LayoutParams.FILL_PARENT;
		window.setAttributes(params);

		// Only the match tag reads the live list and the name extra. With any other tag, or with
		// an empty list, no adapter is set and the list shows nothing, while cancel still works.
		String tag = getIntent().getStringExtra("TAG");
		if ("match".equals(tag)) {
			// Param
			liveMatches = (List<MatchLiveBean>) getIntent().getSerializableExtra("live");
			name = getIntent().getStringExtra("name");
		}

		listView = (ListView) findViewById(R.id.options);
		cancelButton = (Button) findViewById(R.id.cancel_button);

		if (!ListUtils.isEmpty(liveMatches)) {
			if ("match".equals(tag)) {
				listView.setAdapter(new MatchLiveAdapter(this, liveMatches));
				listView.setOnItemClickListener(new ListItemClickListener(this));
			}
		}

		cancelButton.setOnClickListener(new SelectCancelListener(this));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 获取Dialog的y坐标
		int dialog_y1 = findViewById(R.id.dialog_layout).getTop();

		int y1 = (int) event.getY();
		// Closes only on a release above the top of dialog_layout; every touch is consumed.
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			if (y1 < dialog_y1) {
				finish();
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			}
			break;
		default:
			break;
		}
		return true;
	}
}
