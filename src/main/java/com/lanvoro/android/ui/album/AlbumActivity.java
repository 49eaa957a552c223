/*
 * Lets the user pick photos, either one at a time (returned as soon as a cell is tapped) or
 * several (confirmed with a button). The presenter loads image paths and calls showImages, which
 * fills a three-column grid through AlbumAdapter; the adapter's own list records the picks. The
 * header's left button opens the folder list, and its result reloads all images or loads a single
 * folder. A preview screen can remove picks through a bus event.
 */
package com.lanvoro.android.ui.album;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.base.HeaderView;
import com.lanvoro.android.event.BusEvent;
import com.lanvoro.android.event.EventBus;
import com.lanvoro.android.util.ListUtils;
import com.lanvoro.android.ui.album.presenter.AlbumPresenter;
import com.lanvoro.android.ui.album.presenter.AlbumPresenterImpl;
import com.lanvoro.android.ui.album.view.AlbumView;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册类
 */

public class AlbumActivity extends BaseActivity implements AlbumView {
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.view_head)
    HeaderView viewHead;
    @Bind(R.id.rl_bottom)
    RelativeLayout bottomLayout;

    private AlbumPresenter presenter;
    private AlbumAdapter adapter;
    private ArrayList<String> selectedImages;
    private int latestCount = 0;
    private String latestFirstImage;
    private boolean firstLoad = true;

    /**
     * 是否是单选模式
     */
    private boolean singleChoice = false;

    private int maxCount = 0;

    @Override
    protected void getIntentData() {
        // "Single" turns on single-choice mode. "size" is stored as maxCount and is later given to
        // the adapter as its already-selected count.
        singleChoice = getIntent().getExtras().getBoolean("Single", false);
        maxCount = getIntent().getExtras().getInt("size", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        // View fields are null until bind runs, so it must come before initTitleWidget and the
        // bottom-bar call.
        ButterKnife.bind(this);
        initTitleWidget();
        // Single mode hides the bottom bar, so preview and confirm cannot be reached; tapping a
        // cell is the only way to return a result.
        bottomLayout.setVisibility(singleChoice ? View.GONE : View.VISIBLE);
        presenter = new AlbumPresenterImpl(this);
        presenter.loadImages(100);
        // Registering lets removeSelected receive bus events. onDestroy unregisters so the bus
        // stops calling a finished activity.
        EventBus.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }

    /** A photo removed in the preview leaves the selection; the preview lists it in selection order. */
    @Subscribe
    public void removeSelected(BusEvent event) {
        adapter.selectedImages.remove(event.position);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initTitleWidget() {
        super.initTitleWidget();
        viewHead.setTitleRes(R.string.current_picture).setLeftVisible(true)
                .setLeftTextRes(R.string.album).setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the count and first path captured on the first load, not those of the
                // current folder. Request code 100 is what onActivityResult checks for.
                Bundle bundle = new Bundle();
                bundle.putInt("latest_count", latestCount);
                bundle.putString("latest_first_img", latestFirstImage);
                goActivityResult(AlbumFoldActivity.class, bundle, 100);
            }
        }).setRightVisible(true).setRightTextRes(R.string.cancel).setRightClickListener(backListener);
    }


    @Override
    public void showImages(List<String> images) {
        // A null or empty list changes nothing, so the grid keeps whatever it showed before.
        if(!ListUtils.isEmpty(images)){
            if(ListUtils.isEmpty(selectedImages)){
                selectedImages = new ArrayList<>();
            }
            // Despite its name, this list holds every path shown in the grid. The picks live in
            // adapter.selectedImages.
            selectedImages.clear();
            selectedImages.addAll(images);
            // Only the first non-empty load sets these values. For example, a first load of 250
            // paths followed by a folder of 12 still sends 250.
            if(selectedImages.size() > 0 && firstLoad){
                latestCount = selectedImages.size();
                latestFirstImage = images.get(0);
                firstLoad = false;
            }
            if(adapter == null){
                // The adapter is built once; later loads only replace its data, so the adapter's
                // picks survive a folder change.
                mRecyclerView.setLayoutManager(new GridLayoutManager(this,3));
                adapter = new AlbumAdapter(this, R.layout.item_album,selectedImages);
                //设置选择图片条件
                adapter.setSelectionConfig(maxCount, singleChoice);
                mRecyclerView.setAdapter(adapter);
                adapter.setEnableLoadMore(false);
            }else {
                adapter.setData(selectedImages);
            }

            // The listener is reset on every load and acts only in single mode, returning the
            // tapped path under "image" with RESULT_OK.
            adapter.setOnItemClickListener((view, position) -> {
                if(singleChoice){
                    Intent intent = new Intent();
                    intent.putExtra("image",selectedImages.get(position));
                    AlbumActivity.this.setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });
        }
    }

    @Override
    protected void initWindows() {
        super.initWindows();
        isFullScreen(false);
        canSwipeBack(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 100 from the folder list closes this screen as well. Result 200 carries a
        // choice: code 0 means all images, and any other code means the path in "folderPath".
        if(requestCode == 100 && resultCode == 100){
            finish();
        }else if(requestCode == 100 && resultCode == 200){
            if(data.getIntExtra("code",0) == 0){
                presenter.loadImages(100);
            }else {
                String path = data.getStringExtra("folderPath");
                presenter.loadFolderImages(path);
            }
        }
    }

    @OnClick({R.id.tv_preview,R.id.btn_confirm})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_preview:
                Bundle bundle = new Bundle();
                // Both branches hand over a copy, so later edits to the adapter's list do not
                // reach the other screen.
                bundle.putStringArrayList("images", new ArrayList<>(adapter.selectedImages));
                bundle.putInt("position", 0);
                bundle.putInt("tag", 1);
                goActivity(ImageShowActivity.class, bundle);
                break;
            case R.id.btn_confirm:
                Intent intent = new Intent();
                intent.putStringArrayListExtra("images", new ArrayList<>(adapter.selectedImages));
                AlbumActivity.this.setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause so that Umeng analytics records this screen's session and page time.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("AlbumActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("AlbumActivity");
    }
}
