/*
 * Shows one image by URL inside a zoomable view and closes the host screen when the image is
 * tapped. The URL travels from newInstance through the fragment arguments to initData. initView
 * must run before initData, because initData uses the view and zoom attacher that initView
 * creates. A URL ending in ".gif" goes to ImageLoader. Any other URL is decoded by Glide into a
 * bitmap before it is shown.
 */
package com.lanvoro.android.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseFragment;
import com.lanvoro.android.ui.activity.ImageShowActivity;
import com.lanvoro.android.util.ImageLoader;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageShowFragment extends BaseFragment {

    private ImageView imageView;
    private PhotoViewAttacher photoAttacher;

    /**
     * The URL is stored under the "image" key that initData reads back; a fragment built without
     * this factory has no arguments to read.
     */
    public static ImageShowFragment newInstance(String image) {
        ImageShowFragment showFragment = new ImageShowFragment();
        Bundle bundle = new Bundle();
        bundle.putString("image", image);
        showFragment.setArguments(bundle);
        return showFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_image_preview;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        imageView = (ImageView) view.findViewById(R.id.preview_image);
        // The attacher adds pinch zoom and tap detection to imageView, and later bitmap loads must
        // refresh it.
        photoAttacher = new PhotoViewAttacher(imageView);
    }

    @Override
    protected void initData() {
        super.initData();
        // The suffix check is case-sensitive, so a URL ending in ".GIF" takes the Glide branch
        // below.
        if ((getArguments().getString("image")).endsWith(".gif")) {
            ImageLoader.loadImageUrl(getActivity(), getArguments().getString("image"), imageView);
        } else {
            Glide.with(getActivity())
                    .load(getArguments().getString("image"))
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>(480, 800) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            imageView.setImageBitmap(resource);
                            // update() makes the attacher recompute its zoom matrix for the newly
                            // set drawable; without it, zoom bounds would match the previous
                            // image.
                            photoAttacher.update();
                        }
                    });
        }
        photoAttacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                ((ImageShowActivity) getActivity()).closeActivity();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
