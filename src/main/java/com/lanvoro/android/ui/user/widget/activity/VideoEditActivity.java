/*
 * Lets the user give a recorded video a title and an optional cover before uploading it. The video
 * path, default thumbnail, duration and type arrive as intent extras. A cover chosen from the
 * album (request 1) or the camera (request 2) goes into coverPath and is shown in the add-photo
 * image, and a long press clears it. upload checks the title through the presenter, uses coverPath
 * in place of the thumbnail when set, and starts the upload behind a progress dialog. The
 * presenter reports back through onProgress and the success and failure callbacks; each of the
 * three outcome callbacks closes the dialog and finishes the activity.
 */
package com.lanvoro.android.ui.user.widget.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.lanvoro.android.App;
import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.base.HeaderView;
import com.lanvoro.android.dialog.CoverPickListener;
import com.lanvoro.android.dialog.PhotoDialogFragment;
import com.lanvoro.android.dialog.UploadProgressDialog;
import com.lanvoro.android.util.FileUtils;
import com.lanvoro.android.util.ImageLoader;
import com.lanvoro.android.util.ImageUtils;
import com.lanvoro.android.util.Logger;
import com.lanvoro.android.util.ToastUtils;
import com.lanvoro.android.ui.album.AlbumActivity;
import com.lanvoro.android.ui.user.presenter.VideoEditPresenter;
import com.lanvoro.android.ui.user.presenter.VideoEditPresenterImpl;
import com.lanvoro.android.ui.user.view.VideoEditView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class VideoEditActivity extends BaseActivity implements CoverPickListener, VideoEditView {

    private VideoEditPresenter presenter;
    /**
     * An empty string means no cover is chosen; upload compares against "", so refreshCover and
     * deletePhoto reset it to "".
     */
    private String coverPath = "";
    /** The camera's target file; it becomes coverPath only when the camera returns OK. */
    private String photoPath;
    private String videoUrl;
    private String thumbnail;
    private long duration;
    private UploadProgressDialog progressDialog;
    /**
     * Read from the TYPE extra with no default, so it is null when absent; it reaches the
     * presenter through getType.
     */
    private String type = "";

    @Bind(R.id.view_head)
    HeaderView viewHead;
    @Bind(R.id.iv_addphoto)
    ImageView iv_add;
    @Bind(R.id.et_title)
    EditText et_title;
    @Bind(R.id.btn_upload_video)
    Button upload;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Bundle extras = getIntent().getExtras();
        // Absent keys fall back to an empty path and a zero duration.
        videoUrl = extras.getString("VideoUrl", "");
        thumbnail = extras.getString("Thumbnail", "");
        duration = extras.getLong("time", 0);
        type = extras.getString("TYPE");
    }

    @Override
    protected void initWindows() {
        super.initWindows();
        isFullScreen(false);
        canSwipeBack(true);
    }

    @Override
    protected void initTitleWidget() {
        super.initTitleWidget();
        viewHead.setTitleRes(R.string.videoedit).setLeftVisible(true).setLeftImageRes(R.drawable.btn_back).setLeftClickListener(backListener);
    }

    @OnClick(R.id.iv_addphoto)
    void addPhoto(View view) {
        new PhotoDialogFragment().show(getSupportFragmentManager(), null);
    }

    @OnLongClick(R.id.iv_addphoto)
    boolean deletePhoto(View view) {
        ImageLoader.loadResource(this, R.mipmap.icon_add_photo, iv_add, R.mipmap.bg_cover);
        coverPath = "";
        return true;
    }

    @OnClick(R.id.btn_upload_video)
    void upload(View view) {
        String talk = et_title.getText().toString();
        boolean valid = presenter.checkTitle(talk);
        // The cover replaces the thumbnail before validation, so the swap is kept even when the
        // title fails the check.
        if (!coverPath.equals(""))
            thumbnail = coverPath;
        if (valid) {
            progressDialog = new UploadProgressDialog();
            progressDialog.setCancelable(false);
            progressDialog.show(getSupportFragmentManager(), null);
            // The dialog cannot be cancelled and the button is disabled, so a second tap cannot
            // start another upload while this one runs.
            upload.setEnabled(false);
            presenter.uploadVideo(new File(videoUrl), new File(thumbnail), talk, duration);
        }
    }

    @Override
    public void onPickAlbum() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("Single", true);
        // Single with size 1 asks the album for one image, returned under the image extra.
        bundle.putInt("size", 1);
        goActivityResult(AlbumActivity.class, bundle, 1);
    }

    @Override
    public void onTakePhoto() {
        photoPath = ImageUtils.takePhoto(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a pick that returns OK changes coverPath; a cancelled pick keeps the cover chosen
        // earlier.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                if (data != null) {
                    coverPath = data.getStringExtra("image");
                    if (!TextUtils.isEmpty(coverPath))
                        refreshCover();
                }
            } else if (requestCode == 2) {
                // photoPath was set by onTakePhoto when the camera was launched.
                coverPath = photoPath;
                refreshCover();
            }
        }
    }

    private void refreshCover() {
        // A null or empty path becomes "", so the equals check in upload never sees null from
        // here.
        if (TextUtils.isEmpty(coverPath)) {
            FileUtils.deleteFile(coverPath);
            coverPath = "";
        } else {
            ImageLoader.load(VideoEditActivity.this, new File(coverPath), iv_add, R.mipmap.bg_cover);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activty_mine_videoedit);
        ButterKnife.bind(this);
        initTitleWidget();
        presenter = new VideoEditPresenterImpl(this);

        // Requests a new upload token when none is held yet, before the user can press upload.
        if (TextUtils.isEmpty(App.uploadToken)) {
            App.refreshUploadToken();
        }
    }

    @Override
    public void showToast(String talk) {
        ToastUtils.show(this, talk, Toast.LENGTH_SHORT);
    }

    @Override
    public void onProgress(String percent, long current, long totalSize) {
        // Multiplies by 100 in long arithmetic before dividing, so the fraction is not lost: 512
        // of 2048 bytes gives 51200 / 2048 = 25. The percent string is not used.
        int progress = (int) (100L * current / totalSize);
        progressDialog.setProgress(progress);
    }

    @Override
    public void onUploadSuccess() {
// 上传视频完成
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        ToastUtils.show(this, "上传视频完成!", Toast.LENGTH_SHORT);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onServerFailed() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        ToastUtils.show(App.getAppContext(), "上传服务器失败,请重新录制!", Toast.LENGTH_SHORT);
        // Sets RESULT_OK even though the server step failed, so the caller sees the same result
        // code as on success.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onUploadFailed() {
        Logger.logDebug("上传视频失败" + Thread.currentThread().getName());
        // The dialog and toast work is posted to the main thread, so it runs there whichever
        // thread reports the failure.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                ToastUtils.show(App.getAppContext(), "上传视频失败,请重新录制!", Toast.LENGTH_SHORT);
                // No result is set on this path, so the caller gets the default RESULT_CANCELED.
                finish();
            }
        });
    }

    @Override
    public String getType() {
        return this.type;
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("VideoEditActivity");
    }

    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("VideoEditActivity");
    }
}
