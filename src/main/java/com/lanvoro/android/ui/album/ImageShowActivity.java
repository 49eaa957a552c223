/*
 * Shows a list of images full screen in a swipeable pager with a position counter, in one of two
 * modes chosen by the "tag" extra. In mode 0, entries go to ImageLoader as strings and a download
 * button saves the current image to the device. In any other mode, entries load as Files and a
 * remove button asks for confirmation through ConfirmDialogFragment. The page listener keeps the
 * field position up to date, and removal, saving and the counter all use it as their shared index.
 * The event bus is registered in onCreate and unregistered in onDestroy.
 */
package com.lanvoro.android.ui.album;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.event.EventBus;
import com.lanvoro.android.event.BusEvent;
import com.lanvoro.android.dialog.ConfirmDialogFragment;
import com.lanvoro.android.dialog.ConfirmDialogListener;
import com.lanvoro.android.util.StoragePaths;
import com.lanvoro.android.util.ImageLoader;
import com.lanvoro.android.util.BitmapUtils;
import com.lanvoro.android.util.ListUtils;
import com.lanvoro.android.util.ToastUtils;
import com.lanvoro.android.ui.album.widget.ExtendedViewPager;
import com.lanvoro.android.ui.album.widget.TouchImageView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageShowActivity extends BaseActivity implements ConfirmDialogListener {

    @Bind(R.id.pager)
    ExtendedViewPager pager;
    @Bind(R.id.tv_number)
    TextView numberText;
    @Bind(R.id.iv_download)
    ImageView downloadImage;
    @Bind(R.id.photo)
    RelativeLayout photo;
    @Bind(R.id.iv_remove)
    ImageView removeImage;

    /**
     * 0 selects download mode; any other value selects remove mode and file-based loading.
     */
    private int mode = 0;

    /**
     * Index of the page on screen; it starts from the "position" extra and then follows page
     * swipes.
     */
    private int position;

    private List<String> imagePaths;

    private ImagePagerAdapter pagerAdapter;


    /**
     * Runs when the user confirms the removal dialog; type and requestKey are not read.
     */
    @Override
    public void onDialogResult(int type, String requestKey) {
        // After removal the same index shows the next image. BusEvent carries the removed
        // index.
        if (imagePaths != null && imagePaths.size() > position) {
            imagePaths.remove(position);
            EventBus.getInstance().post(new BusEvent(position));
            // With the last image gone the pager would have no pages, so the activity closes with
            // the bottom slide animation instead.
            if (imagePaths.size() == 0) {
                finish();
                overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
            } else {
                // Because getItemPosition returns POSITION_NONE, every page is rebuilt from the
                // shortened list.
                pagerAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Bundle data = getIntent().getExtras();
        mode = data.getInt("tag", 0);
        imagePaths = (ArrayList)data.getSerializable("images");
        position = data.getInt("position");
        // Drop a trailing empty entry
        if (!ListUtils.isEmpty(imagePaths)){
            String s = imagePaths.get(imagePaths.size() - 1);
            if (TextUtils.isEmpty(s)){
                imagePaths.remove(imagePaths.size() -1 );
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getAttributes().systemUiVisibility = 1;

        setContentView(R.layout.fragment_picture);
        ButterKnife.bind(this);

        EventBus.getInstance().register(this);

        // The two buttons exclude each other: mode 0 shows only download, and any other mode shows
        // only remove.
        removeImage.setVisibility(mode == 0 ? View.GONE : View.VISIBLE);
        downloadImage.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
        // Java adds position + 1 as ints before joining the string, so position 2 in a list of 5
        // shows 3/5 rather than 21/5.
        numberText.setText(position + 1 + "/" + imagePaths.size());

        pagerAdapter = new ImagePagerAdapter();
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(position);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the shared index current, because removal and saving read it to choose
                // their image.
                ImageShowActivity.this.position = position;
                numberText.setText(ImageShowActivity.this.position + 1 + "/" + imagePaths.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus no longer refers to a destroyed
        // activity.
        EventBus.getInstance().unregister(this);
    }

    @OnClick({R.id.iv_remove, R.id.iv_download})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_remove:
                Bundle bundle = new Bundle();
                bundle.putString("title", "要删除这张照片吗?");
                ConfirmDialogFragment dialogFragment = new ConfirmDialogFragment();
                dialogFragment.setArguments(bundle);
                // The removal itself happens only in onDialogResult, not here.
                dialogFragment.show(getSupportFragmentManager(), null);
                break;
            case R.id.iv_download:
                RequestManager requestManager = Glide.with(this);
                // The image is chosen by position at tap time; Glide decodes it to a Bitmap and
                // calls onResourceReady on the main thread once it has loaded.
                requestManager.load(imagePaths.get(position))
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                // Write the bitmap off the main thread
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // mkdirs also creates the missing parent folders.
                                        File file = new File(StoragePaths.imageDir);
                                        if (!file.exists()) {
                                            file.mkdirs();
                                        }

                                        // Each save gets a new file named by
                                        // BitmapUtils.currentTimestamp() with a .jpg suffix.
                                        File f = new File(file, BitmapUtils.currentTimestamp() + ".jpg");
                                        try {
                                            FileOutputStream fout = new FileOutputStream(f);
                                            // Compresses as JPEG at quality 80 on a 0 to 100
                                            // scale.
                                            resource.compress(Bitmap.CompressFormat.JPEG, 80, fout);
                                            fout.flush();
                                            fout.close();

                                            // The media scanner broadcast lets the gallery list
                                            // the new file; the success message is sent only after
                                            // the write and close have succeeded.
                                            sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + f.getAbsolutePath())));
                                            handler.sendEmptyMessage(100);
                                        } catch (IOException e) {
                                            // On failure only the stack trace is printed, so no
                                            // toast appears.
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();
                            }
                        });

                break;
            default:
                break;
        }
    }

    // Shows the "saved" toast on the main thread
    Handler handler = new Handler() {
        // The handler is built while the activity is constructed on the main thread, so this runs
        // there; msg.what is not checked, so any message shows the toast.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ToastUtils.show(ImageShowActivity.this, "保存成功");
        }
    };

    /**
     * Builds pages straight from imagePaths, so getCount and each page follow any removal made to
     * that list.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return imagePaths.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning this for every object marks all pages as gone, so notifyDataSetChanged
            // recreates them rather than reusing old views.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            View imageLayout = getLayoutInflater().inflate(R.layout.item_picture, view, false);
            TouchImageView image = (TouchImageView) imageLayout.findViewById(R.id.image);
            // The mode decides whether the entry goes to ImageLoader as a string or wrapped in a
            // File.
            if (mode == 0) {
                ImageLoader.load(ImageShowActivity.this, imagePaths.get(position), image, R.mipmap.bg_cover);
            } else {
                ImageLoader.load(ImageShowActivity.this, new File(imagePaths.get(position)), image, R.mipmap.bg_cover);
            }
            // The same layout is added to the container and returned as the page key, so
            // isViewFromObject can match them by equality.
            view.addView(imageLayout, 0);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the image closes the viewer.
                    finish();
                }
            });
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Analytics session and page tracking pair with the calls in onResume.
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("ImageShowActivity");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("ImageShowActivity");
    }

}
