/*
 * User page contract that shows a UserDetailEntity and nickname, a follow status string, follow
 * count updates by status and int type, and circle pages with isMore and hasMore flags.
 */
package com.lanvoro.android.ui.view;

import com.lanvoro.android.entity.CircleListEntity;
import com.lanvoro.android.entity.UserDetailEntity;

import java.util.List;

public interface UserDetailView {
    void showUserDetail(UserDetailEntity userDetailEntity);

    void showFollowState(String status);

    void updateFollowCount(String status,int type);

    void showUserCircles(List<CircleListEntity> userCircles, boolean isMore, boolean hasMore);

    void showNickname(String nickName);
}
