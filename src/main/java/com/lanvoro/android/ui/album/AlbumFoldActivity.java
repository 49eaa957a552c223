/*
 * Lets the user pick an album folder and returns the choice to the calling activity as a result.
 * onCreate binds the views, sets up the header and then asks the presenter to load folders. The
 * presenter answers through showFolders, which puts an entry for the latest pictures first, built
 * from the extras read in getIntentData. Tapping a row finishes with result 200 and a code telling
 * the caller whether the first entry or a real folder was chosen. The header's cancel button
 * finishes with result 100.
 */
package com.lanvoro.android.ui.album;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.base.BaseRecycleViewAdapter;
import com.lanvoro.android.base.HeaderView;
import com.lanvoro.android.util.ListUtils;
import com.lanvoro.android.entity.FoldEntity;
import com.lanvoro.android.ui.album.presenter.AlbumFoldPresenter;
import com.lanvoro.android.ui.album.presenter.AlbumFoldPresenterImpl;
import com.lanvoro.android.ui.album.view.AlbumFoldView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class AlbumFoldActivity extends BaseActivity implements AlbumFoldView {

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.view_head)
    HeaderView viewHead;

    private AlbumFoldPresenter presenter;

    private List<FoldEntity> folders;

    private AlbumFoldAdapter adapter;

    /**
     * If the activity starts with no extras, both keep their field defaults, 0 and null; with
     * extras but no count, latestCount becomes -1.
     */
    private int latestCount;
    private String latestFirstImage;

    @Override
    protected void initWindows() {
        isFullScreen(false);
        canSwipeBack(false);
    }

    @Override
    protected void getIntentData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null){
            latestCount = extras.getInt("latest_count", -1);
            latestFirstImage = extras.getString("latest_first_img");
        }
    }

    @Override
    protected void initTitleWidget() {
        super.initTitleWidget();
        viewHead.setTitleRes(R.string.select_album).setRightVisible(true).setRightTextRes(R.string.cancel).setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(100);
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        // Binding must come before initTitleWidget, which dereferences viewHead; before the bind
        // call that field is still null.
        ButterKnife.bind(this);
        initTitleWidget();

        presenter = new AlbumFoldPresenterImpl(this);
        presenter.loadFolders();
    }

    @Override
    public void showFolders(List<FoldEntity> folders) {
        // The latest-pictures entry is created only when no list exists yet (null or empty), so it
        // stays at index 0 and later calls append after the existing entries.
        if (ListUtils.isEmpty(this.folders)){
            this.folders = new ArrayList<>();
            // The first entry stands for the latest pictures
            this.folders.add(new FoldEntity(getString(R.string.current_picture), latestCount, latestFirstImage));
        }
        this.folders.addAll(folders);

        // Every call installs a new layout manager and adapter over the whole this.folders list.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(AlbumFoldActivity.this));
        adapter = new AlbumFoldAdapter(AlbumFoldActivity.this, R.layout.item_album_fold, this.folders);
        mRecyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(false);
        adapter.setOnItemClickListener(new BaseRecycleViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // Index 0 is the latest-pictures entry and sends no path; any other index maps
                // directly into this.folders, e.g. tapping row 2 returns the path of the second
                // loaded folder.
                if (position == 0){
                    intent.putExtra("code", 0);
                }else {
                    intent.putExtra("code", 1);
                    intent.putExtra("folderPath", AlbumFoldActivity.this.folders.get(position).getPathName());
                }
                setResult(200, intent);
                finish();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("AlbumFoldActivity");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("AlbumFoldActivity");
    }
}
