/*
 * Presents four option views in a full-screen, fully opaque window. Each option has its own
 * listener object holding this activity, and any touch that the option views do not handle closes
 * the screen.
 */
package com.lanvoro.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanvoro.android.R;

public class DialogDynamicActivity extends Activity {

	// View
	private TextView optionA;
	private TextView optionB;
	private TextView optionC;
	private TextView optionD;

	/**
	 * Finishes with fade_out_0 as both the enter and the exit animation.
	 */
	final void dismiss() {
		this.finish();
		overridePendingTransition(R.anim.fade_out_0, R.anim.fade_out_0);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_activity_dynamic);
		Window window = this.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.alpha = 1.0f;
		params.width = WindowManager.LayoutParams.FILL_PARENT;
		params.height = WindowManager.LayoutParams.FILL_PARENT;
		window.setAttributes(params);

		optionA = (TextView) findViewById(R.id.option_a);
		optionB = (TextView) findViewById(R.id.option_b);
		optionC = (TextView) findViewById(R.id.option_c);
		optionD = (TextView) findViewById(R.id.option_d);

		optionC.setOnClickListener(new OptionCClickListener(this));
		optionA.setOnClickListener(new OptionAClickListener(this));
		optionB.setOnClickListener(new OptionBClickListener(this));
		optionD.setOnClickListener(new OptionDClickListener(this));
	}

	/**
	 * Unlike the other dialog screens here, there is no position check: any unhandled touch,
	 * whatever its action, closes the screen.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		dismiss();
		return true;
	}
}
