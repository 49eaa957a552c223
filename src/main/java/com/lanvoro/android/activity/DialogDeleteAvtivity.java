/*
 * Shows a full-screen confirmation with a message taken from the msg extra and with confirm and
 * cancel buttons, whose listener objects are given this activity. A touch released above the top
 * of the dialog layout closes it with a fade.
 */
package com.lanvoro.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.lanvoro.android.R;

public class DialogDeleteAvtivity extends Activity {
	// resource
	private String message;
	// View
	private TextView messageView;
	private Button confirmButton;
	private Button cancelButton;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_activity_delete);
		Window window = this.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = WindowManager.LayoutParams.FILL_PARENT;
		params.height = WindowManager.LayoutParams.FILL_PARENT;
		window.setAttributes(params);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		params.systemUiVisibility = View.STATUS_BAR_HIDDEN;

		message = getIntent().getStringExtra("msg");
		messageView = (TextView) findViewById(R.id.message);
		confirmButton = (Button) findViewById(R.id.confirm_button);
		cancelButton = (Button) findViewById(R.id.delete_cancel_button);

		messageView.setText(message);
		confirmButton.setOnClickListener(new DeleteConfirmListener(this));
		cancelButton.setOnClickListener(new DeleteCancelListener(this));
	}
	/**
	 * Compares where the touch is released with the top edge of dialog_layout: with a top of 600,
	 * a release at y 400 finishes the screen and one at y 700 does not. Every event is consumed by
	 * returning true.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
	     // 获取Dialog的y坐标
	     int dialog_y1 = findViewById(R.id.dialog_layout).getTop();

	     int y1 = (int) event.getY();
	     // 点击对话框上方区域时关闭
	     if(event.getAction() == MotionEvent.ACTION_UP)
	     {
	    	 if(y1 < dialog_y1){
				finish();
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	    	 }
	     }
	        return true;
	}
}
