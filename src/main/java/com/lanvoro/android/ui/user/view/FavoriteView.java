/*
 * Receives each page of favorites with its refresh state. For a chosen favorite it gets one of
 * four openers, matched to its kind: girl video, circle post, video or news.
 */
package com.lanvoro.android.ui.user.view;

import com.lanvoro.android.entity.GirlVideoEntity;
import com.lanvoro.android.entity.PostsEntity;
import com.lanvoro.android.entity.VideoEntity;
import com.lanvoro.android.entity.favorite.ModEntity;
import com.lanvoro.android.entity.favorite.NewsModEntity;
import com.lanvoro.android.http.RefreshEnum;

import java.util.List;

/**
 * The favorites list and the detail screen each kind opens.
 */
public interface FavoriteView {
    void showFavorites(List<ModEntity> entities, RefreshEnum refreshEnum, boolean hasMore);

    void openGirlVideo(GirlVideoEntity item);

    /**
     * Of the four openers, only the circle post one also takes the row's position.
     */
    void openBbsDetail(PostsEntity item, int position);

    void openVideoDetail(VideoEntity item);

    void openNewsDetail(NewsModEntity item);

    void showLoading();

    void hideLoading();
}
