/*
 * Edits a personal description. Text passed in the "TEXT" extra prefills the input, with the
 * cursor placed at its end. The header's finish button returns the current text under "des" with
 * result code 4 and closes the screen. The back button uses backListener instead and sets no such
 * result.
 */
package com.lanvoro.android.ui.user.widget.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.base.HeaderView;
import com.umeng.analytics.MobclickAgent;

/**
 * 描述：个人描述输入页
 */
public class DesActivity extends BaseActivity {
    @Bind(R.id.view_head)
    HeaderView viewHead;
    @Bind(R.id.et_des)
    EditText desEditText;

    private String description;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // This is null when the extra is absent; initDataRequest then leaves the input empty.
        description = getIntent().getStringExtra("TEXT");
    }

    @Override
    protected void initWindows() {
        isFullScreen(false);
        canSwipeBack(true);
    }

    @Override
    protected void initTitleWidget() {
        super.initTitleWidget();
        viewHead.setTitleRes(R.string.person_describe).setLeftVisible(true)
                .setLeftImageRes(R.drawable.btn_back).setLeftClickListener(backListener)
                .setRightVisible(true).setRightTextRes(R.string.finish).setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String des = desEditText.getText().toString();
                Intent intent = new Intent();
                intent.putExtra("des", des);
                // Callers must match result code 4. An empty input still returns an empty "des"
                // string rather than no extra.
                setResult(4, intent);
                finish();
            }
        });
    }

    @Override
    protected void initDataRequest() {
        super.initDataRequest();
        // isEmpty covers both null and "", so neither case prefills the input.
        if (!TextUtils.isEmpty(description)) {
            desEditText.setText(description);
            // Puts the cursor after the last character, e.g. prefilled "hello" places it at index
            // 5.
            desEditText.setSelection(description.length());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_des);
        // Views are bound before the title and data setup, both of which use them.
        ButterKnife.bind(this);
        initTitleWidget();
        initDataRequest();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("DesActivity");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("DesActivity");
    }
}
