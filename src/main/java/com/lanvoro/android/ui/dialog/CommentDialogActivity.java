/*
 * Activity shown as a full-screen transparent overlay for typing a comment. onCreate shows the
 * second child of the button ViewAnimator, stretches the window and opens the keyboard. Confirm
 * rejects blank input with a toast; otherwise it returns the text as the "content" extra with
 * RESULT_OK. Cancel, or lifting a finger above the pop_layout view, closes without setting a
 * result. onResume and onPause bracket the page for MobclickAgent statistics.
 */
package com.lanvoro.android.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ViewAnimator;

import com.lanvoro.android.R;
import com.lanvoro.android.util.KeyboardUtils;
import com.lanvoro.android.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 评论输入弹出框
 */
public class CommentDialogActivity extends Activity implements View.OnClickListener {

    private EditText editText;
    private Button confirmButton;
    private Button cancelButton;

    /**
     * Finishes with the push_bottom animations and hides the soft keyboard for editText. Confirm,
     * cancel and outside taps all close through here.
     */
    private void closeDialog() {
        finish();
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
        KeyboardUtils.hideKeyboard(editText,this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                String name = editText.getText().toString();
                // Whitespace-only text counts as empty, but the untrimmed text is what gets
                // returned.
                if (TextUtils.isEmpty(name.trim())) {
                    ToastUtils.showToastText(this, "输入内容不能为空");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("content", name);
                setResult(RESULT_OK,intent);
                closeDialog();
                break;
            case R.id.btn_cancel:
                closeDialog();
                break;
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comment_edit);
        ((ViewAnimator) findViewById(R.id.va_comment_buttons)).setDisplayedChild(1);

        editText = (EditText) findViewById(R.id.et_name);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        cancelButton = (Button) findViewById(R.id.btn_cancel);

        // A match-parent window with a transparent background, so touches outside pop_layout's
        // views still land in this activity and reach onTouchEvent.
        Window window =getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));


        // The keyboard opens as soon as the views are bound.
        KeyboardUtils.showKeyboard(editText, this);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // 页面统计
        MobclickAgent.onPause(this);
        // Uses the same comment_dialog name as onPageStart so the two calls pair up.
        MobclickAgent.onPageEnd(getString(R.string.comment_dialog));
    }

    @Override
    public void onResume() {
        super.onResume();
        // 页面统计
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getString(R.string.comment_dialog));
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Compares the touch Y with the top of pop_layout. An ACTION_UP above it closes the
        // dialog: with a top of 600, releasing at y 420 closes it and releasing at 700 does not.
        // Every event is reported as consumed.
        int height = findViewById(R.id.pop_layout).getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < height) {
                closeDialog();
            }
        }
        return true;
    }
}
