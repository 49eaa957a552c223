package com.lanvoro.android.ui.view;

import com.lanvoro.android.entity.DanmakuEntity;

import java.util.List;

public interface DanmakuView {


    void showDanmakus(List<DanmakuEntity> danmakuEntities);

    void showMessage(String message);

    void showToast(String message);

    void onCommentSent(String content, boolean isActivity);

    /**
     * isLike is true from onDataUpdated and false after likePost succeeds.
     */
    void updateLikeCount(String status, boolean isLike);
}
