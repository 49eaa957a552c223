/*
 * Shows one text field in a full-screen window with the keyboard raised, set up according to the
 * tag extra. The confirm button uses the listener held in confirmListener, and dismiss closes the
 * screen and hides the keyboard.
 */
package com.lanvoro.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.lanvoro.android.R;
import com.lanvoro.android.util.KeyboardUtils;

public class DialogEditAvtivity extends Activity {
	// View
	EditText inputText;
	private Button confirmButton;

	/**
	 * Created together with the activity object, before onCreate runs, and attached to the confirm
	 * button there.
	 */
	View.OnClickListener confirmListener = new ConfirmClickListener(this);

	final void dismiss() {
		this.finish();
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		KeyboardUtils.hideKeyboard(inputText, this);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_activity_edit);
		Window window = this.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = WindowManager.LayoutParams.FILL_PARENT;
		params.height = WindowManager.LayoutParams.FILL_PARENT;
		window.setAttributes(params);
		// Resource
		int tag = getIntent().getIntExtra("tag", 0);

		inputText = (EditText) findViewById(R.id.input);
		confirmButton = (Button) findViewById(R.id.edit_confirm_button);
		confirmButton.setOnClickListener(confirmListener);

		// Tag 1 uses the name extra as the hint. Tag 2 uses a fixed hint and caps input at 12
		// characters, so a 13th typed character is dropped. Any other tag, including the default
		// 0, leaves the field as laid out.
		if (tag == 1) {
			String name = getIntent().getExtras().getString("name");
			inputText.setHint(name);
		} else if (tag == 2) {
			inputText.setHint("输入文本");
			InputFilter[] filters = { new InputFilter.LengthFilter(12) };
			inputText.setFilters(filters);
		}

		KeyboardUtils.showKeyboard(inputText, this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int dialog_y1 = findViewById(R.id.dialog_layout).getTop();

		int y1 = (int) event.getY();
		switch (event.getAction()) {
		// 点击对话框上方区域时关闭
		case MotionEvent.ACTION_UP:
			// With the dialog's top at 600, a release at y 400 dismisses the screen and hides the
			// keyboard, while a release at y 700 is consumed and ignored.
			if (y1 < dialog_y1) {
				dismiss();
			}
			break;
		default:
			break;
		}
		return true;
	}
}
