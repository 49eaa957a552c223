package com.lanvoro.android.ui.main.bbs.presenter;

public interface AddPostPresenter {
    /** Fetches an upload token and hands it to the screen's uploadImages. */
    void requestUploadUrl();

    /** Uploads one photo; its address goes to the screen's onImageUploaded. */
    void uploadImage(String token, String path);

    /** Publishes an image and text post (modId 8) in the circle tagId; images are addresses joined by commas, or null. */
    void publishPost(String modId, String tagId, String title, String content, String images);
}
