/*
 * Declares the general app operations that AppServiceImpl implements: version check, SMS codes,
 * follow info and actions, comments and likes, danmaku, upload tokens, video URL resolution, page
 * views, favorites, task reports and play records. Methods typed with ResultEntity hand the caller
 * the server envelope to check. Methods typed with a payload emit it or fail. resolveUrlAsync is
 * the one call that reports through a callback instead of an Observable.
 */
package com.lanvoro.android.ui.service;

import com.lanvoro.android.entity.AnalysisUrl;
import com.lanvoro.android.entity.CommentInfoEntity;
import com.lanvoro.android.entity.DanmakuEntity;
import com.lanvoro.android.entity.LikeUserEntity;
import com.lanvoro.android.entity.ResultEntity;
import com.lanvoro.android.entity.VersionEntity;

import java.util.List;

import rx.Observable;

public interface AppService {

    Observable<VersionEntity> checkVersion();

    Observable<ResultEntity> sendSmsCode(String mobile);

    Observable<String> getFollowInfo(String userId, String toUid);

    Observable<ResultEntity> postAction(String userId, String token, String toUid, int actionType);

    Observable<CommentInfoEntity> loadComments(String userId, String modId, String topicId, int page, int pageSize);

    Observable<ResultEntity<String>> likeComment(String userId, String commentId, String type, String status);

    Observable<String> sendDanmaku(String userId, String token, String content, String tagId, String videoTime);

    Observable<ResultEntity<String>> addComment(String modId, String topicId, String pid, String content, String uid,
                                         String toUid, String device, String token, String image);

    /**
     * Receives the fetched body. In AppServiceImpl it is called on the worker thread, and it gets
     * "" when the fetch fails.
     */
    interface UrlCallback {
        void onResult(String result);
    }

    /**
     * Returns before the fetch finishes; the body arrives later through callback.
     */
    void resolveUrlAsync(final String path, final UrlCallback callback);

    Observable<ResultEntity<String>> getUploadToken();

    Observable<List<DanmakuEntity>> getDanmakuList(String videoCode);

    Observable<AnalysisUrl> parseVideoUrl(String url, String vid);

    Observable<List<LikeUserEntity>> getLikeUsers(String modId, String topicId, String uid, int page, int pageSize);

    Observable<ResultEntity<String>> likePost(String uid, String modId, String topicId, String token, String status,
                                           String remark, String device, String toUid, String image);

    Observable<AnalysisUrl> getRealPlayUrl(String videoCode, String url);

    Observable<String> addPageView(String modId, String topicId);

    Observable<ResultEntity<String>> addFavorite(String uid, String token, String modId, String topicId);

    Observable<ResultEntity<String>> cancelFavorite(String uid, String token, String modId, String topicId);

    Observable<ResultEntity<String>> reportTask(String uid, String token, int type);

    Observable<ResultEntity<String>> recordPlay(String uid, String token, String modId, String topicId);
}
