/*
 * Declares the circle and post operations: circle groups, events, circle lists and details,
 * creating a circle, and reading hot, group and single posts. List calls are paged by page and
 * pageSize. createCircle returns the server envelope, and the rest emit the payload.
 */
package com.lanvoro.android.ui.service;

import com.lanvoro.android.entity.CircleEntity;
import com.lanvoro.android.entity.CircleGroupEntity;
import com.lanvoro.android.entity.CircleListEntity;
import com.lanvoro.android.entity.EventEntity;
import com.lanvoro.android.entity.PostsEntity;
import com.lanvoro.android.entity.ResultEntity;

import java.util.List;

import rx.Observable;

public interface CircleService {

    Observable<List<CircleGroupEntity>> getCircleGroups(int page, int pageSize);

    Observable<List<EventEntity>> getEvents(int type, int page,int pageSize);

    Observable<CircleListEntity> getCircleInfo(String userId, String modId, String topicId);

    Observable<List<CircleListEntity>> getCircleList(String userId, String groupId, String keyword, int page, int pageSize);

    /**
     * CircleServiceImpl forwards these twelve Strings in exactly this order, so any change to the
     * order here must be matched in the API call.
     */
    Observable<ResultEntity<String>> createCircle(String userId, String token, String type, String groupId, String videoPic,
                                           String videoUrl, String videoTime, String voiceUrl, String voiceTime, String title, String content, String images);

    /**
     * Paged like getCircleGroups, by page and pageSize only, with no user id.
     */
    Observable<List<CircleEntity>> getCircles(int page, int pageSize);

    /** Posts liked most first, with the viewer's like and favorite state. */
    Observable<List<PostsEntity>> getHotPosts(String userId, int page, int pageSize);

    /** Posts of one group, newest first, with the viewer's like and favorite state. */
    Observable<List<PostsEntity>> getGroupPosts(String userId, String groupId, int page, int pageSize);

    Observable<PostsEntity> getPost(String userId, String modId, String topicId);
}
