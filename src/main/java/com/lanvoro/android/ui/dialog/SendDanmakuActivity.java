/*
 * Runs a dialog-like activity where the user types a danmaku, which goes back to the caller as an
 * activity result. onCreate stretches the transparent window over the whole screen and opens the
 * keyboard. Confirming with non-blank text returns it under "content" with RESULT_OK. Releasing a
 * touch above pop_layout closes the activity without setting a result. Both paths leave through
 * finishAndHideKeyboard, and page visits are reported to Umeng analytics between onResume and
 * onPause.
 */
package com.lanvoro.android.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.lanvoro.android.R;
import com.lanvoro.android.util.KeyboardUtils;
import com.lanvoro.android.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 描述:发送弹幕页面
 */

public class SendDanmakuActivity extends Activity implements View.OnClickListener {

    private EditText inputText;
    private Button confirmButton;


    /**
     * Finishes, plays the bottom push animation for the exit, and closes the soft keyboard tied to
     * inputText.
     */
    private void finishAndHideKeyboard() {
        finish();
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
        KeyboardUtils.hideKeyboard(inputText, this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                String text = inputText.getText().toString();
                // Whitespace-only input such as "   " trims to empty and is rejected with a toast,
                // and the activity stays open.
                if (TextUtils.isEmpty(text.trim())) {
                    ToastUtils.showToastText(this, "输入内容不能为空");
                    return;
                }
                Intent intent = new Intent();
                // The untrimmed text is returned, so leading and trailing spaces survive.
                intent.putExtra("content", text);
                setResult(RESULT_OK, intent);
                finishAndHideKeyboard();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_senddanmu);

        inputText = (EditText) findViewById(R.id.et_name);
        confirmButton = (Button) findViewById(R.id.btn_confirm);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(0));
        // The keyboard opens immediately, so the user can type without tapping the field.
        KeyboardUtils.showKeyboard(inputText, this);

        confirmButton.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics session and the page named by R.string.danmu_dialog. onResume starts
        // the same pair.
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getString(R.string.danmu_dialog));
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getString(R.string.danmu_dialog));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Compares the release point with the top of pop_layout. With top 800, a release at y 500
        // closes the activity and one at y 900 does not. Returning true consumes every touch
        // event.
        View popLayout = findViewById(R.id.pop_layout);
        int top = popLayout.getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < top) {
                finishAndHideKeyboard();
            }
        }
        return true;
    }
}
