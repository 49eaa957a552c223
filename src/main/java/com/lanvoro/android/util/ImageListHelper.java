/*
 * Shows a comma-separated list of image URLs in a RecyclerView, either as a grid or as a single
 * vertical column. Each method sets the layout manager and adapter, then opens ImageShowActivity
 * for the tapped image. It passes the whole list under "images" and the tapped index under
 * "position". An empty or null string hides the view instead.
 */
package com.lanvoro.android.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseRecycleAdapter;
import com.lanvoro.android.ui.album.ImageShowActivity;
import com.lanvoro.android.ui.adapter.ImageAdapter;
import com.lanvoro.android.ui.adapter.ImageVerticalAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImageListHelper {

    public static void setupImageGrid(final Context context, RecyclerView mRecyclerView, String images) {
        // Views are reused in lists, so hiding here and showing in the else branch keeps both
        // states correct.
        if (TextUtils.isEmpty(images)) {
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            // split drops trailing empty strings, so "a,b," gives two URLs, while "a,,b" keeps an
            // empty middle entry. A string of only commas gives an empty array, leaving the view
            // visible with whatever layout and adapter it had before.
            String[] imagesArray = images.split(",");
            if (imagesArray != null && imagesArray.length > 0) {
                final List<String> imagesList = new ArrayList<>(Arrays.asList(imagesArray));
                // One image fills the row, two or four images sit two per row (1x2 or 2x2), and
                // any other count uses three columns.
                if (imagesList.size() == 1) {
                    mRecyclerView.setLayoutManager(new GridLayoutManager(context, 1));
                } else if (imagesList.size() == 2 || imagesList.size() == 4) {
                    mRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                } else {
                    mRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                }
                ImageAdapter imageAdapter = new ImageAdapter(
                        R.layout.view_item_multi_image, imagesList);

                mRecyclerView.setAdapter(imageAdapter);

                imageAdapter.setOnItemChildClickListener(new BaseRecycleAdapter.OnItemChildClickListener() {

                    @Override
                    public void onItemChildClick(BaseRecycleAdapter adapter, View view, int position) {
                        switch (view.getId()) {
                            case R.id.iv_image:
                                Bundle bundle = new Bundle();
                                // The cast holds because imagesList was created as an ArrayList
                                // above; putStringArrayList needs that type.
                                bundle.putStringArrayList("images", (ArrayList<String>) imagesList);
                                bundle.putInt("position", position);
                                Intent intent = new Intent(context, ImageShowActivity.class);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                                break;
                        }
                    }
                });


            }
        }
    }

    public static void setupImageVertical(final Context context, RecyclerView mRecyclerView, String images) {
        if (TextUtils.isEmpty(images)) {
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            String[] imagesArray = images.split(",");
            if (imagesArray != null && imagesArray.length > 0) {
                final List<String> imagesList = new ArrayList<>(Arrays.asList(imagesArray));
                // One vertical column of full-width items, with the same tap handling as the grid
                // above.
                mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
                ImageVerticalAdapter imageAdapter = new ImageVerticalAdapter(
                        R.layout.item_pull_image, imagesList);

                mRecyclerView.setAdapter(imageAdapter);
                imageAdapter.setOnItemChildClickListener(new BaseRecycleAdapter.OnItemChildClickListener() {

                    @Override
                    public void onItemChildClick(BaseRecycleAdapter adapter, View view, int position) {
                        switch (view.getId()) {
                            case R.id.iv_image:
                                Bundle bundle = new Bundle();
                                bundle.putStringArrayList("images", (ArrayList<String>) imagesList);
                                bundle.putInt("position", position);
                                Intent intent = new Intent(context, ImageShowActivity.class);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                                break;
                        }
                    }
                });
            }
        }
    }
}
