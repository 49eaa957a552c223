/*
 * Edits the signed-in user's profile. showUserInfo fills the form, and the pickers and radio group
 * update single fields. On Save the presenter reads current values back through the getters. Save
 * shows the loading dialog and calls presenter.onDestroyed; saveProfile then posts UserInfoEvent
 * and closes the screen. The avatar is chosen in an external image picker whose result arrives in
 * onActivityResult.
 */
package com.lanvoro.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.entity.UserEntity;
import com.lanvoro.android.event.EventBus;
import com.lanvoro.android.event.UserInfoEvent;
import com.lanvoro.android.dialog.AreaDialogFragment;
import com.lanvoro.android.dialog.BirthDialogFragment;
import com.lanvoro.android.dialog.ConfirmDialogListener;
import com.lanvoro.android.ui.callback.LifecycleCallback;
import com.lanvoro.android.ui.presenter.impl.UserInfoUpdatePresenterImpl;
import com.lanvoro.android.ui.view.ProfileEditView;
import com.lanvoro.android.util.DateUtils;
import com.lanvoro.android.util.ImageLoader;
import com.lanvoro.android.util.ToastUtils;
import com.lanvoro.android.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;
import com.yongchun.library.view.ImageSelectorActivity;

import java.io.File;
import java.util.ArrayList;

public class UserInfoUpdateActivity extends BaseActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, ProfileEditView, ConfirmDialogListener {

    private Button saveButton;
    private TextView birthText;
    private TextView areaText;
    private EditText introEdit;
    private ImageView avatarImage;
    private EditText nicknameEdit;
    private RadioGroup genderGroup;
    private RadioButton maleButton;
    private RadioButton femaleButton;
    private LifecycleCallback presenter;
    private LoadingDialog loadingDialog;
    /**
     * "1" means male and "2" female, as onCheckedChanged sets and showUserInfo reads. It starts at
     * "1" until loaded data or a click changes it.
     */
    private String gender = "1";
    /**
     * Null until an image is picked, then the local file path that getPhone returns.
     */
    private String avatarPath = null;
    /**
     * Set only in showUserInfo, and getNickname dereferences it, so showUserInfo must have run
     * with non-null data before the getters are read.
     */
    private String originalNickname;

    @Override
    public void showUserInfo(UserEntity entity) {
        if (entity != null) {
            gender = entity.getGender();
            originalNickname = entity.getNick_name();
            ImageLoader.loadAvatarUrl(this, entity.getAvatar(),
                    avatarImage);
            nicknameEdit.setText(entity.getNick_name());
            birthText.setText(DateUtils.formatDate(entity.getBirth_date(), "yyyy-MM-dd"));
            // Checking a button here may also fire onCheckedChanged, which writes the same gender
            // code again.
            maleButton.setChecked("1".equals(entity.getGender()));
            femaleButton.setChecked("2".equals(entity.getGender()));
            areaText.setText(entity.getBirth_place());
            introEdit.setText(entity.getIntroduction());
        }
    }

    @Override
    public void setAvatarUrl(String data) {
        ToastUtils.showToastText(this, data);
    }

    /** The pickers report code 1 with a date and code 2 with an area. */
    @Override
    public void onDialogResult(int code, String value) {
        if (code == 1) {
            onBirthSelected(value);
        } else {
            onAreaSelected(value);
        }
    }

    public void onBirthSelected(String date) {
        birthText.setText(date);
    }

    @Override
    public void showLoading() {
        // Dismisses the dialog if hideLoading has already created one; otherwise does nothing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void onAreaSelected(String area) {
        areaText.setText(area);
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_update_user;
    }


    @Override
    protected void initDataRequest() {
        super.initDataRequest();
        presenter.onCreated();
    }

    @Override
    protected void initTitleWidget() {
        super.initTitleWidget();
        saveButton = (Button) findViewById(R.id.btn_save);
        avatarImage = (ImageView) findViewById(R.id.iv_avater);
        nicknameEdit = (EditText) findViewById(R.id.et_nickname);
        genderGroup = (RadioGroup) findViewById(R.id.rg_gender);
        maleButton = (RadioButton) findViewById(R.id.rb_male);
        femaleButton = (RadioButton) findViewById(R.id.rb_female);
        birthText = (TextView) findViewById(R.id.tv_birth);
        areaText = (TextView) findViewById(R.id.tv_area);
        introEdit = (EditText) findViewById(R.id.et_profile);
        genderGroup.setOnCheckedChangeListener(this);
        saveButton.setOnClickListener(this);
        birthText.setOnClickListener(this);
        areaText.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
    }

    @Override
    protected void initWindows() {
        super.initWindows();
        isFullScreen(false);
        canSwipeBack(true);
    }


    @Override
    public void hideLoading() {
        // Creates the dialog on first use, reuses it after that and shows it; the Save click calls
        // this.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    @Override
    protected void newInstance() {
        super.newInstance();
        presenter = new UserInfoUpdatePresenterImpl(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result with request code 66 is handled. The first path in "outputList"
        // becomes the avatar: it is kept for getPhone and previewed from the file.
        if (resultCode == Activity.RESULT_OK && requestCode == 66) {
            if (data != null) {
                ArrayList<String> list = (ArrayList<String>) data.getSerializableExtra("outputList");
                if (list != null && list.size() > 0) {
                    avatarPath = list.get(0);
                    ImageLoader.loadAvatar(this, new File(list.get(0)), avatarImage);
                }
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id leaves gender unchanged.
        switch (checkedId) {
            case R.id.rb_male:
                gender = "1";
                break;
            case R.id.rb_female:
                gender = "2";
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_save:
                hideLoading();
                // The presenter reads form values through the getters below; the loading dialog
                // stays up until showLoading dismisses it.
                presenter.onDestroyed();
                break;
            case R.id.tv_birth:
                // The picked date comes back through onDialogResult.
                BirthDialogFragment birthDialogFragment = new BirthDialogFragment();
                birthDialogFragment.show(getSupportFragmentManager(), null);
                break;
            case R.id.tv_area:
                AreaDialogFragment areaDialogFragment = new AreaDialogFragment();
                areaDialogFragment.show(getSupportFragmentManager(), null);
                break;
            case R.id.iv_avater:
                // The picker's selection comes back through onActivityResult.
                ImageSelectorActivity.start(this, 1, 2, false, false, true);
                break;
        }
    }

    @Override
    public String getNickname() {
        // Returns null when the nickname still matches the loaded one, otherwise the edited text;
        // loaded "abc" left as "abc" gives null, and "abcd" gives "abcd".
        return originalNickname.equals(nicknameEdit.getText().toString())?null:nicknameEdit.getText().toString();
    }

    @Override
    public String getGender() {
        return gender;
    }


    @Override
    public String getBirthday() {
        // Returns the label text as shown, a date from showUserInfo or from the birth picker.
        return birthText.getText().toString();
    }

    @Override
    public String getArea() {
        return areaText.getText().toString();
    }

    @Override
    public String getSignature() {
        return introEdit.getText().toString();
    }

    @Override
    public String getPhone() {
        // Returns the picked avatar path, or null if no image was picked.
        return avatarPath;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void saveProfile() {
        EventBus.getInstance().post(new UserInfoEvent());
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getString(R.string.update_user_info));
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(getString(R.string.update_user_info));
    }
}
