/*
 * Full-screen, transparent activity acting as a comment input sheet. The launching intent's "tag"
 * extra decides which event a non-blank entry is posted as on the app EventBus, after which the
 * activity finishes with a slide animation and hides the keyboard. It registers with the bus in
 * onCreate and unregisters in onDestroy.
 */
package com.lanvoro.android.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvoro.android.R;
import com.lanvoro.android.event.CommentAddEvent;
import com.lanvoro.android.event.EventBus;
import com.lanvoro.android.event.TucaoEvent;
import com.lanvoro.android.util.KeyboardUtils;
import com.lanvoro.android.util.ToastUtils;

public class CommentDialogActivity extends Activity {

    @Bind(R.id.et_name)
    EditText nameEdit;

    private String tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry extras with a "tag" string; "tucao" selects TucaoEvent and any
        // other value CommentAddEvent.
        tag = getIntent().getExtras().getString("tag");
        setContentView(R.layout.dialog_comment_edit);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ButterKnife.bind(this);
        // Runs after binding because it needs the bound text field.
        KeyboardUtils.showKeyboard(nameEdit, this);
        EventBus.getInstance().register(this);
    }

    @OnClick(R.id.btn_release)
    public void onClick() {
        String content = nameEdit.getText().toString();
        // Whitespace-only input is rejected with a toast, but accepted text is posted untrimmed.
        if (TextUtils.isEmpty(content.trim())) {
            ToastUtils.showToast(this, "输入内容不能为空");
        } else {
            if (tag.equals("tucao")){
                EventBus.getInstance().post(new TucaoEvent(content));
            } else {
                EventBus.getInstance().post(new CommentAddEvent(content));
            }
            dismissActivity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }

    private void dismissActivity() {
        finish();
        // Called right after finish so the slide-out animation replaces the default exit
        // transition.
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
        KeyboardUtils.hideKeyboard(nameEdit, this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int top = findViewById(R.id.pop_layout).getTop();
        int y = (int) event.getY();
        // a tap above the popup closes it
        if(event.getAction() == MotionEvent.ACTION_UP){
            // Example: with pop_layout's top at 800 px, releasing at y = 300 closes the sheet
            // while y = 900 does not; the event is consumed either way.
            if(y < top){
                dismissActivity();
            }
        }
        return true;
    }
}
