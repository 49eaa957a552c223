/*
 * Declares the video operations: category lists, recommended and hot lists, short and full video
 * details, girl-video lists and details, giving points to a video, and a user's videos. Each
 * returns an RxJava Observable of a list or of a single entity.
 */
package com.lanvoro.android.ui.service;

import com.lanvoro.android.entity.GirlVideoDetailEntity;
import com.lanvoro.android.entity.GirlVideoEntity;
import com.lanvoro.android.entity.HomeEntity;
import com.lanvoro.android.entity.VideoDetailEntity;
import com.lanvoro.android.entity.VideoEntity;
import com.lanvoro.android.entity.VideoShortEntity;

import java.util.List;

import rx.Observable;

/**
 * Video lists and details. getRecommended and getHotVideos take the same offset and page size as
 * the news lists.
 */
public interface VideoService {

    /**
     * Paged by int page and pageSize, unlike the String offset pair of the two methods below.
     */
    Observable<List<VideoEntity>> getVideoList(int cateId, int page, int pageSize);

    Observable<List<HomeEntity>> getRecommended(String offset, String pageSize);

    Observable<List<HomeEntity>> getHotVideos(String offset, String pageSize);

    Observable<VideoShortEntity> getShortVideo(String userId, String topicId);

    /**
     * Takes the same userId and topicId as getShortVideo but emits a VideoDetailEntity.
     */
    Observable<VideoDetailEntity> getVideoDetail(String userId, String topicId);

    Observable<List<GirlVideoEntity>> getGirlVideos(int type, int page, int pageSize);

    Observable<List<GirlVideoEntity>> getUserGirlVideos(String userId, int page, int pageSize);

    Observable<GirlVideoDetailEntity> getGirlVideoDetail(String uid, String videoId);

    /** Emits the points the giver has left. */
    Observable<String> givePoint(String uid, String token, String videoId, String point);

    /**
     * Same parameters as getUserGirlVideos, but emits VideoEntity items instead of
     * GirlVideoEntity.
     */
    Observable<List<VideoEntity>> getUserVideos(String userId, int page, int pageSize);
}
