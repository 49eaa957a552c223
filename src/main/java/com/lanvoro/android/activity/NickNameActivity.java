/*
 * Lets the user set a nickname and choose a gender, then posts both to the user info endpoint
 * along with the client credentials, uid and token. readExtras supplies the current name; initData
 * shows it in the input, and a failed save restores it. Gender taps record a code and swap the two
 * icons, and the save button calls submitNickname. On success, onResponse stores the submitted
 * name app-wide and moves on to AdvanceActivity. The title bar's right text skips to that screen
 * without saving.
 */
package com.lanvoro.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.loopj.android.http.RequestParams;
import com.google.gson.Gson;
import com.lanvoro.android.R;
import com.lanvoro.android.App;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.bean.PersonBean;
import com.lanvoro.android.http.HttpCallback;
import com.lanvoro.android.http.HttpClient;
import com.lanvoro.android.util.PrefsUtils;
import com.lanvoro.android.util.StringUtils;
import com.lanvoro.android.util.ToastUtils;
import com.lanvoro.android.view.ClearEditText;
import com.umeng.analytics.MobclickAgent;

public class NickNameActivity extends BaseActivity implements View.OnClickListener, HttpCallback {
    private ClearEditText nameInput;
    private ImageView firstGenderIcon;
    private ImageView secondGenderIcon;
    private Button saveButton;
    private String originalName;
    private String submittedName;
    /**
     * Gender code sent with the save. It keeps this starting value unless an icon is tapped: the
     * first icon sets 702, the second sets 701.
     */
    private String gender = "700";

    private void submitNickname() {
        String name = nameInput.getText().toString();
        // Stored before the empty check. onResponse uses this value as the app-wide nickname on
        // success.
        submittedName = name;
        if (StringUtils.isEmpty(name)) {
            ToastUtils.show(context, "请输入用户昵称");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("client_id", "YOUR_CLIENT_ID");
        params.put("client_secret", "YOUR_CLIENT_SECRET");
        params.put("uid", App.uid);
        params.put("access_token", App.token);
        params.put("gender", gender);
        params.put("name", name);
        // Request type -1. The callbacks below ignore the type, so every request from this screen
        // shows and hides the progress dialog the same way.
        HttpClient.post(context, "https://api.example/app/user/info", params, -1, this);
    }

    @Override
    public void onResponse(String jsonString, int responseCode) {
        PersonBean resultEntity = new Gson().fromJson(jsonString, PersonBean.class);
        // The returned user data, when present, goes into prefs before the result code is
        // checked, so it is written even when the save fails.
        if (resultEntity.getData() != null) {
            PrefsUtils.putString(context, "PRE_USERINFO", new Gson().toJson(resultEntity.getData()));
        }
        if (resultEntity.getCode() == 0) {
            ToastUtils.show(context, "保存成功");
            // The name captured at submit time becomes the app-wide name, not whatever the input
            // holds now.
            App.userName = submittedName;
            intent = new Intent(context, AdvanceActivity.class);
            startActivity(intent);
            finish();
        } else {
            ToastUtils.show(context, resultEntity.getMsg());
            // Puts back the name the screen opened with, discarding the rejected edit.
            nameInput.setText(originalName);
        }
    }

    @Override
    public void onRequestStart(int responseCode) {
        progressDialog.show();
    }

    @Override
    public void onRequestEnd(int responseCode) {
        progressDialog.dismiss();
    }

    @Override
    public void onRequestError(int responseCode) {
        super.showLoadFailed();
    }

    @Override
    public void setTitleBar() {
        super.setTitleBar();
        setTitleText("修改昵称");
        // Skip opens AdvanceActivity but leaves this screen open, unlike a successful save, which
        // finishes it.
        setRightText("跳过", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NickNameActivity.this, AdvanceActivity.class));
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        nameInput = (ClearEditText) findViewById(R.id.name_input);
        firstGenderIcon = (ImageView) findViewById(R.id.iv_male);
        secondGenderIcon = (ImageView) findViewById(R.id.iv_female);
        saveButton = (Button) findViewById(R.id.submit_btn);
        saveButton.setOnClickListener(this);
        firstGenderIcon.setOnClickListener(this);
        secondGenderIcon.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        nameInput.setText(originalName);
        // Requires the "name" extra to be present, because length() is called on it to place the
        // cursor at the end of the text.
        nameInput.setSelection(originalName.length());
        // Caps the input at 24 characters through StringUtils, passing the message to use when the
        // limit is exceeded.
        StringUtils.limitLength(this, nameInput, 24, "昵称长度超过上限");
        nameInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void readExtras() {
        super.readExtras();
        Intent intent = getIntent();
        originalName = intent.getStringExtra("name");
    }

    @Override
    public void onClick(View v) {
        // A gender tap updates the code and swaps both icons, so only the chosen one shows as on.
        switch (v.getId()) {
            case R.id.iv_male:
                gender = "702";
                firstGenderIcon.setImageResource(R.mipmap.gender_male_on);
                secondGenderIcon.setImageResource(R.mipmap.gender_female_off);
                break;
            case R.id.iv_female:
                gender = "701";
                firstGenderIcon.setImageResource(R.mipmap.gender_male_off);
                secondGenderIcon.setImageResource(R.mipmap.gender_female_on);
                break;
            case R.id.submit_btn:
                submitNickname();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_nick_name);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
        MobclickAgent.onResume(this);
    }
}
