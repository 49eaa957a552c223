package com.lanvoro.android.ui.main.bbs.view;

/**
 * The publish screen: it is handed the upload token, then the address of each uploaded photo, and
 * is told when the post is published.
 */
public interface AddPostView {
    void uploadImages(String token);

    void onImageUploaded(String url);

    void onPublished();

    void showLoading();

    void hideLoading();
}
