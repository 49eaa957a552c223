/*
 * Lets the user edit their avatar, birth date, birth place and introduction. It shows the values
 * from the UserInfoEntity passed in the intent and saves each change through an
 * UpdateInfoPresenter that is given this activity as its view. Avatar edits run as a chain of
 * activity results: an album pick (1) or a camera shot (2) leads to a crop (3), whose bitmap is
 * written to a jpg and uploaded, and onAvatarUploaded then stores the returned URL and calls
 * updateInfo. Birth date and area come back from dialogs through onDialogResult, and the
 * introduction comes from DesActivity under request and result code 4.
 */
package com.lanvoro.android.ui.user.widget.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.base.HeaderView;
import com.lanvoro.android.event.EventBus;
import com.lanvoro.android.event.RefreshEvent;
import com.lanvoro.android.dialog.AreaDialogFragment;
import com.lanvoro.android.dialog.BirthDialogFragment;
import com.lanvoro.android.dialog.ConfirmDialogListener;
import com.lanvoro.android.dialog.CoverPickListener;
import com.lanvoro.android.dialog.PhotoDialogFragment;
import com.lanvoro.android.util.StoragePaths;
import com.lanvoro.android.util.FileUtils;
import com.lanvoro.android.util.ImageLoader;
import com.lanvoro.android.util.ImageUtils;
import com.lanvoro.android.util.BitmapUtils;
import com.lanvoro.android.entity.UserInfoEntity;
import com.lanvoro.android.ui.album.AlbumActivity;
import com.lanvoro.android.ui.user.presenter.UpdateInfoPresenter;
import com.lanvoro.android.ui.user.presenter.UpdateInfoPresenterImpl;
import com.lanvoro.android.ui.user.view.UpdateInfoView;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayInputStream;
import java.io.File;

public class UpdateInfoActivity extends BaseActivity implements ConfirmDialogListener, CoverPickListener, UpdateInfoView {
    @Bind(R.id.view_head)
    HeaderView viewHead;
    @Bind(R.id.iv_avater)
    CircleImageView avaterImageView;
    @Bind(R.id.tv_birth)
    TextView birthTextView;
    @Bind(R.id.tv_area)
    TextView areaTextView;
    @Bind(R.id.tv_des)
    TextView desTextView;

    private UpdateInfoPresenter presenter;
    private UserInfoEntity entity;
    /**
     * Local file of the avatar being edited: first the camera target or album pick, then the saved
     * cropped jpg, exposed to the presenter through getAvatarPath.
     */
    private String avatarPath;
    /**
     * Remote avatar address: it starts as the entity's value and is replaced by the URL given to
     * onAvatarUploaded.
     */
    private String avatarUrl;


    @Override
    protected void getIntentData() {
        super.getIntentData();
        // When there are no extras, entity stays null and populateViews leaves every view as the
        // layout defines it.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            entity = (UserInfoEntity) bundle.getSerializable("entity");
        }
    }

    @Override
    protected void initWindows() {
        isFullScreen(false);
        canSwipeBack(true);
    }

    @Override
    protected void initTitleWidget() {
        super.initTitleWidget();

        viewHead.setTitleRes(R.string.update_infomation)
                .setLeftVisible(true)
                .setLeftImageRes(R.drawable.btn_back)
                .setLeftClickListener(backListener);
    }

    private void populateViews() {
        if (entity != null) {
            avatarUrl = entity.getAvatar();
            birthTextView.setText(entity.getBirth_date());
            areaTextView.setText(entity.getBirth_place());
            desTextView.setText(entity.getIntroduction());
            // An empty avatar URL skips loading, so the image view keeps its layout image.
            if (!TextUtils.isEmpty(avatarUrl)) {
                ImageLoader.load(this, avatarUrl, avaterImageView, R.mipmap.ic_avater);
            }

        }
    }

    @OnClick({R.id.ll_avater, R.id.ll_birth, R.id.ll_area, R.id.ll_des})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_avater: // 编辑头像
                // The dialog answers through the CoverPickListener methods onPickAlbum and
                // onTakePhoto below.
                new PhotoDialogFragment().show(getSupportFragmentManager(), null);
                break;
            case R.id.ll_birth:
                // Birth and area dialogs report back through onDialogResult, which tells them
                // apart by level: 1 sets birth and 2 sets area.
                new BirthDialogFragment().show(getSupportFragmentManager(), null);
                break;

            case R.id.ll_area:
                new AreaDialogFragment().show(getSupportFragmentManager(), null);

                break;
            case R.id.ll_des:
                Bundle bundle = new Bundle();
                bundle.putString("TEXT", getIntroduction());
                // The current introduction is sent as TEXT, and the edited text comes back in
                // onActivityResult under request code 4.
                goActivityResult(DesActivity.class, bundle, 4);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) { // 本地相册选取头像
            if (data != null) {

                // The album returns the chosen file path under the image extra; request 1 is sent
                // by onPickAlbum.
                avatarPath = data.getStringExtra("image");

                if (avatarPath != null) {
                    ImageUtils.cropImage(UpdateInfoActivity.this, Uri.fromFile(new File(avatarPath)), 300, 300);
                }
            }
        } else if (requestCode == 2) {  // 拍照

            // 判断照片成功与否
            if (TextUtils.isEmpty(avatarPath) || FileUtils.getFileSize(new File(avatarPath)) == 0) {
                // Reached when the path set by onTakePhoto is empty or its file has zero bytes,
                // meaning no photo was written. The file is removed and the path cleared, so
                // nothing is cropped or uploaded.
                FileUtils.deleteFile(avatarPath);
                avatarPath = "";
                return;
            }
            ImageUtils.cropImage(UpdateInfoActivity.this, Uri.fromFile(new File(avatarPath)), 300, 300);

        } else if (requestCode == 3) {

            if (data != null) {
                // The crop result carries the cropped image inline as a Bitmap under data, not as
                // a file path.
                Bitmap bitmap = data.getParcelableExtra("data");
                if (bitmap != null) {
                    // The file is named by time stamp, as imageDir + timestamp + .jpg. avatarPath
                    // is overwritten so that getAvatarPath now returns the cropped copy.
                    avatarPath = StoragePaths.imageDir + BitmapUtils.currentTimestamp() + ".jpg";
                    boolean saved = FileUtils.writeStream(new File(avatarPath), new ByteArrayInputStream(BitmapUtils.toBytes(bitmap)));
                    // The upload starts only when writeStream reports success; otherwise nothing
                    // further happens and the shown avatar stays.
                    if (saved) {
                        // 更新头像
                        presenter.uploadAvatar();

                    }
                }
            }

        } else if (requestCode == 4 && resultCode == 4) {
            // Only a result code of 4 from DesActivity counts; any other result leaves the
            // introduction unchanged.
            if (data != null) {
                String des = data.getExtras().getString("des");
                desTextView.setText(des);
                presenter.updateInfo();
            }
        }
    }


    @Override
    public void onDialogResult(int level, String value) {
        // Any other level changes no view but still calls updateInfo with the current values.
        if (level == 2) {
            areaTextView.setText(value);
        } else if (level == 1) {
            birthTextView.setText(value);
        }
        // updateInfo must run after setText, because getBirth and getArea read the text views.
        presenter.updateInfo();
    }

    @Override
    public void onPickAlbum() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("Single", true);
        goActivityResult(AlbumActivity.class, bundle, 1);
    }


    @Override
    public void onTakePhoto() {
        // Keeps the camera's target path; request code 2 later checks that a file was written
        // there.
        avatarPath = ImageUtils.takePhoto(UpdateInfoActivity.this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updateinfo);
        // Views must be bound before initTitleWidget and populateViews touch them.
        ButterKnife.bind(this);
        // This registration is matched by the unregister call in onDestroy.
        EventBus.getInstance().register(this);
        presenter = new UpdateInfoPresenterImpl(this);
        initTitleWidget();
        populateViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onAvatarUploaded(String url) {
        avatarUrl = url;
        // 显示头像
        Glide.with(UpdateInfoActivity.this).load(avatarUrl).dontAnimate().into(avaterImageView);
        presenter.updateInfo();
    }

    @Override
    public void onUpdateSuccess(UserInfoEntity entity) {

        // Posts RefreshEvent(true) on the shared bus for other screens; the fields of this screen
        // are left as they are.
        EventBus.getInstance().post(new RefreshEvent(true));

    }

    @Override
    public String getAvatarPath() {
        return avatarPath;
    }

    @Override
    public String getAvatarUrl() {
        return avatarUrl;
    }

    @Override
    public String getBirth() {
        return birthTextView.getText().toString();
    }

    @Override
    public String getArea() {
        return areaTextView.getText().toString();
    }

    @Override
    public String getIntroduction() {
        return desTextView.getText().toString();
    }

    @Override
    public void onPause() {
        super.onPause();

        // The page name given to onPageEnd must match the one given to onPageStart in onResume so
        // that the two calls pair up.
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("UpdateInfoActivity");
    }

    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("UpdateInfoActivity");
    }
}
