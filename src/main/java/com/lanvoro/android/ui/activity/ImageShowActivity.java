/*
 * Full-screen pager over a list of image locations, with a "current/total" counter and an optional
 * button that saves the current image to storage. getIntentData reads the list, the start position
 * and the tag. initDataRequest builds one ImageShowFragment per entry and keeps position in step
 * with the pager. Saving loads the bitmap with Glide, writes a JPEG on a background thread and
 * posts a toast back through saveHandler.
 */
package com.lanvoro.android.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.ui.fragment.ImageShowFragment;
import com.lanvoro.android.util.BitmapUtils;
import com.lanvoro.android.util.Logger;
import com.lanvoro.android.util.StoragePaths;
import com.lanvoro.android.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.yongchun.library.widget.PreviewViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 图片展示
 */
public class ImageShowActivity extends BaseActivity implements View.OnClickListener {
  private PreviewViewPager previewPager;
  private TextView numberText;
  private ImageView downloadButton;
  private int position;
  private ArrayList<String> images;
  /**
   * Tag 0, which is also the default when the extra is absent, shows the download button; any
   * other value hides it.
   */
  private int tag = 0;

  /**
   * Built during field initialisation while the activity is constructed on the main thread, so the
   * success toast runs there even when the message comes from the save thread. The message code is
   * never inspected.
   */
  Handler saveHandler = new Handler() {
    @Override public void handleMessage(Message msg) {
      super.handleMessage(msg);
      ToastUtils.showCustomToast(ImageShowActivity.this, "保存成功");
    }
  };

  public void closeActivity() {
    finish();
  }

  @Override protected void getIntentData() {
    super.getIntentData();
    images = getIntent().getExtras().getStringArrayList("images");
    position = getIntent().getExtras().getInt("position", 0);
    tag = getIntent().getExtras().getInt("tag", 0);
    // Drops one empty trailing entry, so ["a","b",""] becomes ["a","b"]; only the last element is
    // checked.
    if (images != null
        && images.size() > 0
        && TextUtils.isEmpty(images.get(images.size() - 1))) {
      images.remove(images.size() - 1);
    }
  }

  @Override protected int getLayout() {
    return R.layout.activity_show_image;
  }

  @Override protected void initDataRequest() {
    super.initDataRequest();
    downloadButton.setVisibility(tag == 0 ? View.VISIBLE : View.GONE);
    downloadButton.setOnClickListener(this);

    // Integer addition happens before string concatenation, so position 0 of 5 images reads "1/5".
    // images must be non-null at this point.
    numberText.setText(position + 1 + "/" + images.size());
    previewPager.setAdapter(new SimpleFragmentAdapter(getSupportFragmentManager()));
    previewPager.setCurrentItem(position);
    previewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrollStateChanged(int state) {

      }

      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      // Keeps position current, so the download button saves the page being shown.
      @Override public void onPageSelected(int pos) {
        position = pos;
        numberText.setText(pos + 1 + "/" + images.size());
      }
    });
  }

  @Override protected void initTitleWidget() {
    super.initTitleWidget();
    previewPager = (PreviewViewPager) findViewById(R.id.preview_pager);
    numberText = (TextView) findViewById(R.id.tv_number);
    downloadButton = (ImageView) findViewById(R.id.iv_download);
  }

  @Override protected void initWindows() {
    super.initWindows();
    isFullScreen(true);
    canSwipeBack(false);
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_download:
        Logger.logDebug(images.get(position));
        Glide.with(this)
            .load(images.get(position))
            .asBitmap()
            .into(new SimpleTarget<Bitmap>() {
              @Override public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // Compression and file writing run off the main thread; saveHandler brings the
                // result back for the toast.
                new Thread(new Runnable() {
                  @Override public void run() {
                    File appDir = new File(StoragePaths.IMAGE_UPDATE_DIR);
                    if (!appDir.exists()) {
                      Logger.logDebug("=====>" + appDir.mkdirs());
                    }

                    File file = new File(appDir, BitmapUtils.currentTimestamp() + ".jpg");
                    FileOutputStream fos;
                    try {
                      fos = new FileOutputStream(file);
                      // Quality 80 on the 0 to 100 JPEG scale.
                      resource.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                      fos.flush();
                      fos.close();
                      // Asks the media scanner to index the new file so that gallery apps can list
                      // it.
                      sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));

                      saveHandler.sendEmptyMessage(100);
                    } catch (IOException e) {
                      e.printStackTrace();
                    }
                  }
                }).start();
              }
            });
        break;
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
    MobclickAgent.onPageEnd(getString(R.string.image_show));
  }

  @Override public void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
    MobclickAgent.onPageStart(getString(R.string.image_show));
  }

  /**
   * Makes one fragment per image; both the count and each item read the activity's images list
   * directly.
   */
  public class SimpleFragmentAdapter extends FragmentPagerAdapter {

    public SimpleFragmentAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override public int getCount() {
      return images.size();
    }

    @Override public Fragment getItem(int position) {
      return ImageShowFragment.newInstance(images.get(position));
    }
  }
}
