package com.lanvoro.android.ui.homepage.view;

import com.lanvoro.android.entity.GirlVideoEntity;
import com.lanvoro.android.entity.MineCardEntity;
import com.lanvoro.android.entity.PostsEntity;
import com.lanvoro.android.entity.UserInfoEntity;
import com.lanvoro.android.entity.VideoDetailEntity;
import com.lanvoro.android.http.RefreshEnum;

import java.util.List;

/**
 * A home page of a girl (role 1: girl videos and cards) or a star (role 2: videos): the user's
 * info with the viewer's follow state, the follow state after a change, and the user's posts.
 */
public interface LikeFavoriteCallback {
    void showUserInfo(UserInfoEntity userInfoEntity);

    void onFocusChanged(String focusState);

    void showVideoDetails(List<VideoDetailEntity> videos);

    void showPosts(List<PostsEntity> posts, RefreshEnum type, boolean hasNext);

    void showGirlVideos(List<GirlVideoEntity> videos);

    void showCards(List<MineCardEntity> cards);
}
