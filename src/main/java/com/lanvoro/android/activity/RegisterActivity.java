/*
 * Completes sign-up for a mobile number passed in by the caller. The user enters a nickname and
 * password, picks a gender and must tick the agreement box. submitRegister checks the inputs in
 * order and stops at the first failure, then posts the MD5 of the password with the name, gender,
 * mobile and client credentials. On success, onResponse returns result code 100 with the mobile
 * and the plain password; on failure it shows the server's message. The underlined protocol link
 * opens ProtocolActivity.
 */
package com.lanvoro.android.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.google.gson.Gson;
import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.bean.RegisterEntity;
import com.lanvoro.android.http.HttpCallback;
import com.lanvoro.android.http.HttpClient;
import com.lanvoro.android.util.Md5Util;
import com.lanvoro.android.util.StringUtils;
import com.lanvoro.android.util.ToastUtils;
import com.lanvoro.android.view.ClearEditText;
import com.umeng.analytics.MobclickAgent;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, HttpCallback {
    private CircularImageView avatarView;
    private ClearEditText nameInput;
    private ClearEditText passwordInput;
    private ImageView firstGenderIcon;
    private ImageView secondGenderIcon;
    private CheckBox agreeCheckBox;
    private TextView protocolLink;
    private Button submitButton;
    /**
     * Set from the "mobile" extra in readExtras; it is sent unchanged and returned as the
     * username.
     */
    private String mobile;
    private String gender = "700";
    /**
     * Kept as a field so onResponse can return the plain text to the caller.
     */
    private String password;

    private void submitRegister() {
        password = passwordInput.getText().toString();
        String name = nameInput.getText().toString();
        if (StringUtils.isEmpty(name)) {
            ToastUtils.show(context, "请输入用户昵称");
            return;
        }
        if (StringUtils.isEmpty(password)) {
            ToastUtils.showRes(context, 2131165309);
            return;
        }
        // Length is counted in chars: 5 fails, 6 and 16 pass, 17 fails.
        if (password.length() < 6 || password.length() > 16) {
            ToastUtils.show(context, "请输入6-16位的有效字符");
            return;
        }
        if (!agreeCheckBox.isChecked()) {
            ToastUtils.show(context, "请勾选用户协议");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("client_id", "YOUR_CLIENT_ID");
        params.put("client_secret", "YOUR_CLIENT_SECRET");
        params.put("mobile", mobile);
        params.put("name", name);
        params.put("gender", gender);
        // If hashing throws, the stack trace is printed and the request still goes out without a
        // pwd parameter.
        try {
            params.put("pwd", Md5Util.md5(password));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Type -1; the callbacks ignore it.
        HttpClient.post(context, "https://api.example/app/user/reg", params, -1, this);
    }

    @Override
    public void onResponse(String jsonString, int responseCode) {
        RegisterEntity resultEntity = new Gson().fromJson(jsonString, RegisterEntity.class);
        // Only code 0 counts as success; any other code keeps the screen open.
        if (resultEntity.getCode() == 0) {
            ToastUtils.show(context, "注册成功，正在为您自动登录");
            Intent intent = new Intent();
            intent.putExtra("username", mobile);
            intent.putExtra("password", password);
            // Returns result code 100 with the username and password extras set.
            setResult(100, intent);
            finish();
        } else {
            ToastUtils.show(context, resultEntity.getMsg());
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
        setTitleText(getString(2131165362));
        setLeftButton(null, 2130837605, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        avatarView = (CircularImageView) findViewById(R.id.avatar_view);
        nameInput = (ClearEditText) findViewById(R.id.name_input);
        passwordInput = (ClearEditText) findViewById(R.id.password_input);
        firstGenderIcon = (ImageView) findViewById(R.id.iv_male);
        secondGenderIcon = (ImageView) findViewById(R.id.iv_female);
        agreeCheckBox = (CheckBox) findViewById(R.id.agree_chbox);
        protocolLink = (TextView) findViewById(R.id.protocol_tv);
        // Adds the underline while keeping the paint's other flags.
        protocolLink.getPaint().setFlags(protocolLink.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        submitButton = (Button) findViewById(R.id.submit_btn);
    }

    @Override
    public void initData() {
        super.initData();
        protocolLink.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        firstGenderIcon.setOnClickListener(this);
        secondGenderIcon.setOnClickListener(this);
        // Caps the nickname at 24 characters, passing the message to use when the limit is
        // exceeded.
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
        mobile = intent.getStringExtra("mobile");
    }

    @Override
    public void onClick(View v) {
        // Gender taps set 702 or 701 and swap the two icons; the submit button runs the checks in
        // submitRegister.
        switch (v.getId()) {
            case R.id.protocol_tv:
                startActivity(new Intent(context, ProtocolActivity.class));
                overridePendingTransition(2131034129, 2131034130);
                break;
            case R.id.iv_male:
                gender = "702";
                firstGenderIcon.setImageResource(2130903187);
                secondGenderIcon.setImageResource(2130903159);
                break;
            case R.id.iv_female:
                gender = "701";
                firstGenderIcon.setImageResource(2130903186);
                secondGenderIcon.setImageResource(2130903160);
                break;
            case R.id.submit_btn:
                submitRegister();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(2130968781);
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
