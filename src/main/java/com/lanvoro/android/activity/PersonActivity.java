/*
 * Edits the signed-in user's profile: name, age, mobile, description, gender and avatar. initViews
 * fills the form from user JSON cached in prefs, and onLoadData then fetches fresh data if the
 * user is logged in. A new avatar goes through three steps: the picker result triggers a token
 * request (type 2), onResponse passes the token to uploadAvatar, and the upload's completion calls
 * saveProfile with the built URL. The title's save button calls saveProfile with no avatar. Every
 * request returns to onResponse, which branches on its type: type 0 refreshes the cache and form,
 * while type 1 caches the result, broadcasts to the home screen and closes after a second.
 */
package com.lanvoro.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.loopj.android.http.RequestParams;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.lanvoro.android.http.UploadClient;
import com.lanvoro.android.R;
import com.lanvoro.android.App;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.bean.PersonBean;
import com.lanvoro.android.bean.PersonBean.DataEntity;
import com.lanvoro.android.bean.ResultInfo;
import com.lanvoro.android.http.HttpCallback;
import com.lanvoro.android.http.HttpClient;
import com.lanvoro.android.util.KeyboardUtils;
import com.lanvoro.android.util.ImageLoader;
import com.lanvoro.android.util.PrefsUtils;
import com.lanvoro.android.util.StringUtils;
import com.lanvoro.android.util.ToastUtils;
import com.lanvoro.android.util.UrlBuilder;
import com.lanvoro.android.view.ClearEditText;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.httpclient.URIException;

public class PersonActivity extends BaseActivity implements View.OnClickListener, HttpCallback {
    private CircularImageView avatarView;
    private ClearEditText nameInput;
    private ClearEditText ageInput;
    private ClearEditText mobileInput;
    private EditText descInput;
    private ImageView firstGenderIcon;
    private ImageView secondGenderIcon;
    /**
     * User data read from prefs when the views are set up; it may be null. It is used to restore
     * the name after a rejected save.
     */
    private PersonBean.DataEntity savedUser;
    /**
     * Starting gender code. fillForm replaces it with the stored code, and taps set 702 or 701.
     */
    private String gender = "700";
    /**
     * Picture path held between the token request and the upload, because the token arrives in a
     * separate callback.
     */
    private String pendingAvatarPath;
    /**
     * Last non-empty avatar URL passed to saveProfile. It survives across saves, so a later save
     * without an upload still redisplays it.
     */
    private String avatarUrl;

    private void fillForm(DataEntity entity) {
        // A null entity leaves the form untouched.
        if (entity != null) {
            nameInput.setText(entity.getName());
            ageInput.setText(entity.getAge());
            descInput.setText(entity.getDesc());
            mobileInput.setText(entity.getMobile());
            ImageLoader.load(context, R.mipmap.avatar_default
                    , entity.getAvatar(), avatarView);
            // The stored gender must be non-null, since equals is called on it next.
            gender = entity.getGender();
            if (gender.equals("702")) {
                firstGenderIcon.setImageResource(R.mipmap.gender_male_on);
                secondGenderIcon.setImageResource(R.mipmap.gender_female_off);
            } else if (gender.equals("701")) {
                firstGenderIcon.setImageResource(R.mipmap.gender_male_off);
                secondGenderIcon.setImageResource(R.mipmap.gender_female_on);
            } else {
                firstGenderIcon.setImageResource(R.mipmap.gender_male_off);
                secondGenderIcon.setImageResource(R.mipmap.gender_female_off);
            }
        }
    }

    private void uploadAvatar(String filePath, String token) {
        // The completion handler runs after the upload finishes; only a successful upload
        // continues to saveProfile, so a failed upload saves nothing.
        UploadManager uploadManager = UploadClient.newUploadManager();
        File file = new File(filePath);
        // The avatar URL is built from the key the upload reply names, not from the local file name.
        uploadManager.put(file, null, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    // For example, a reply key of "abc" gives the api_base_url string followed by
                    // "upload/abc".
                    String avatarUrl = getString(R.string.api_base_url) + "upload/" + response.optString("key");
                    saveProfile(avatarUrl);
                } else {
                    ToastUtils.show(context, "头像上传失败");
                }
            }
        }, null);
    }

    private void saveProfile(String avatar) {
        // A null or empty avatar keeps the previous avatarUrl.
        if (!StringUtils.isEmpty(avatar)) {
            avatarUrl = avatar;
        }
        String name = nameInput.getText().toString();
        String age = ageInput.getText().toString();
        String desc = descInput.getText().toString();
        String mobile = mobileInput.getText().toString();
        RequestParams params = new RequestParams();
        params.put("uid", App.uid);
        params.put("access_token", App.token);
        // Blank text fields are left out of the request instead of being sent empty; uid, token
        // and gender are sent on every save.
        if (!StringUtils.isEmpty(name))
            params.put("name", name);
        params.put("gender", gender);
        if (!StringUtils.isEmpty(age))
            params.put("age", age);
        if (!StringUtils.isEmpty(mobile))
            params.put("mobile", mobile);
        if (!StringUtils.isEmpty(desc))
            params.put("desc", desc);
        if (!StringUtils.isEmpty(avatar))
            params.put("avatar", avatar);
        // Type 1 sends the reply to the save branch of onResponse.
        HttpClient.post(context, "https://api.example/app/user/info", params, 1, this);
    }

    private void requestUploadToken(String avatarPath) {
        // Stored before the request so the type 2 reply can find the file.
        pendingAvatarPath = avatarPath;
        Map<String, String> params = new HashMap<>();
        params.put("ext_id", App.uid);
        params.put("ext_type", "1724");
        params.put("uid", App.uid);
        params.put("access_token", App.token);
        String requestUrl = UrlBuilder.build("https://api.example/app/file/token/up", params);
        HttpClient.get(context, requestUrl, 2, this);
    }

    private void loadProfile() {
        // Without a login, no request is made and the form keeps the cached data.
        if (App.isLogin) {
            Map<String, String> params = new HashMap<>();
            params.put("uid", App.uid);
            params.put("access_token", App.token);
            String requestUrl = UrlBuilder.build("https://api.example/app/user/info", params);
            HttpClient.get(context, requestUrl, 0, this);
        }
    }

    @Override
    public void onResponse(String jsonString, int responseCode) {
        // Type 0 is the fresh profile; on code 0 it is saved app-wide through App.saveUserData and
        // shown in the form.
        if (responseCode == 0) {
            PersonBean entity = new Gson().fromJson(jsonString, PersonBean.class);
            if (entity.getCode() == 0) {
                App.saveUserData(context, entity.getData());
                fillForm(entity.getData());
            }
        } else if (responseCode == 1) {
            PersonBean entity = new Gson().fromJson(jsonString, PersonBean.class);
            // The avatar is redisplayed from avatarUrl before the result code is checked, so it
            // shows even when the save is rejected.
            if (!StringUtils.isEmpty(avatarUrl)) {
                try {
                    ImageLoader.display(context, avatarUrl, avatarView, false);
                } catch (URIException e) {
                    e.printStackTrace();
                }
            }
            if (entity.getCode() == 0) {
                // The returned data is cached only after a successful save.
                PrefsUtils.putString(context, "PRE_USERINFO", new Gson().toJson(entity.getData()));
                // App.avatar changes only once an avatar URL has been set.
                App.avatar = StringUtils.isEmpty(avatarUrl) ? App.avatar : avatarUrl;
                ToastUtils.show(context, "保存成功");
                Intent intent = new Intent();
                // Sends tag 2 with an action string named after HomeActivity's receiver.
                intent.putExtra("tag", 2);
                intent.setAction("com.lanvoro.android.activity.HomeActivity.BroadcastReceiver");
                sendBroadcast(intent);
                // finish runs 1000 ms later through a Handler on the current thread's looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000);
            } else {
                ToastUtils.show(context, entity.getMsg());
                // Only the name is restored, and only when cached data existed; the other fields
                // keep their edits.
                if (savedUser != null) {
                    nameInput.setText(savedUser.getName());
                }
            }
        } else if (responseCode == 2) {
            // Type 2: the data field holds the upload token as a string, which is passed on with
            // the path stored by requestUploadToken.
            ResultInfo<String> uploadEntity = new Gson().fromJson(jsonString, new TypeToken<ResultInfo<String>>() {}.getType());
            uploadAvatar(pendingAvatarPath, uploadEntity.getData());
        }
    }

    @Override
    public void onRequestStart(int responseCode) {
        // The initial load (type 0) runs without the progress dialog; saves and token requests
        // show it.
        if (responseCode != 0) {
            progressDialog.show();
        }
    }

    @Override
    public void onRequestEnd(int responseCode) {
        if (responseCode != 0) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onRequestError(int responseCode) {
        // Only a failed initial load shows the load-failed view; other failures show nothing here.
        if (responseCode == 0) {
            super.showLoadFailed();
        }
    }

    @Override
    public void setTitleBar() {
        super.setTitleBar();
        setTitleText(getString(R.string.person_title));
        setLeftButton(null, R.drawable.title_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightButton(null, R.drawable.title_save, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving from the title passes no avatar, so only an avatarUrl set earlier is
                // redisplayed.
                saveProfile(null);
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        avatarView = (CircularImageView) findViewById(R.id.avatar_view);
        nameInput = (ClearEditText) findViewById(R.id.name_input);
        mobileInput = (ClearEditText) findViewById(R.id.mobile_input);
        ageInput = (ClearEditText) findViewById(R.id.age_input);
        descInput = (EditText) findViewById(R.id.desc_input);
        firstGenderIcon = (ImageView) findViewById(R.id.iv_male);
        secondGenderIcon = (ImageView) findViewById(R.id.iv_female);
        avatarView.setOnClickListener(this);
        firstGenderIcon.setOnClickListener(this);
        secondGenderIcon.setOnClickListener(this);
        Gson gson = new Gson();
        String savedJson = PrefsUtils.getString(context, "PRE_USERINFO");
        // Gson returns null for a null or empty string, which leaves savedUser null and skips
        // fillForm.
        savedUser = gson.fromJson(savedJson, DataEntity.class);
        if (savedUser != null) {
            fillForm(savedUser);
        }
    }

    @Override
    public void onLoadData() {
        super.onLoadData();
        loadProfile();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 103 is the photo picker's request and result code
        if (data != null && requestCode == 103 && resultCode == 103) {
            Bundle bundle = data.getExtras();
            // The path is read under the extra key "avater"; this key must match the one the
            // picker writes.
            String avatarPath = bundle.getString("avater");
            if (!StringUtils.isEmpty(avatarPath)) {
                requestUploadToken(avatarPath);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatar_view:
                // Hides the keyboard before the picker opens. Request code 103 must match the
                // check in onActivityResult.
                KeyboardUtils.hideKeyboard(nameInput, context);
                intent = new Intent(context, DialogPhotoAvtivity.class);
                startActivityForResult(intent, 103);
                overridePendingTransition(R.anim.popup_in, R.anim.popup_out);
                break;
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
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_person);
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
