/*
 * Declares the user-centred operations: lists of users, followers, fans, messages, likes,
 * favorites, cards, posts and videos, plus feedback, card and video management, and profile reads.
 * Paged calls take page and pageSize, and most calls take a userId and token pair. Methods typed
 * String, such as addCard, deleteCard, deleteVideo and publishVideo, emit a single string.
 * deleteTopic returns the raw ResultEntity.
 */
package com.lanvoro.android.ui.service;

import com.lanvoro.android.entity.CircleListEntity;
import com.lanvoro.android.entity.FansEntity;
import com.lanvoro.android.entity.FavoriteEntity;
import com.lanvoro.android.entity.GirlVideoEntity;
import com.lanvoro.android.entity.IntegralInfoEntity;
import com.lanvoro.android.entity.MineCardEntity;
import com.lanvoro.android.entity.MineFocusEntity;
import com.lanvoro.android.entity.PostsEntity;
import com.lanvoro.android.entity.UserInfoEntity;
import com.lanvoro.android.entity.MessageEntity;
import com.lanvoro.android.entity.MineLikeListEntity;
import com.lanvoro.android.entity.ResultEntity;
import com.lanvoro.android.entity.RoleUserEntity;
import com.lanvoro.android.entity.UserEntity;
import com.lanvoro.android.entity.VideoDetailEntity;

import java.util.List;

import rx.Observable;

public interface UserService {

    /**
     * page and pageSize lead here and in getFollowers, while most other methods put userId and
     * token first. Swapping userId and token still compiles, since both are Strings.
     */
    Observable<List<UserEntity>> getUserList(int page, int pageSize, String userId, String token);

    Observable<List<CircleListEntity>> getUserCircles(String userId, String token, int page, int pageSize);

    Observable<List<MessageEntity>> getMessages(String userId, String token, String type, int page, int pageSize);

    Observable<ResultEntity<String>> deleteTopic(String userId, String token, String modId, String topicId, String device);

    /**
     * Takes no token; device id, title, OS version and device model are sent along with the
     * content.
     */
    Observable<String> sendFeedback(String userId, String content, String deviceId, String title, String osVersion, String deviceModel);

    Observable<List<MineLikeListEntity>> getMyLikes(String userId, String token, int page, int pageSize);

    Observable<List<UserEntity>> getFollowers(int page, int pageSize, String userId, String token);

    Observable<UserInfoEntity> getMineInfo(String userId, String token);

    Observable<IntegralInfoEntity> getIntegralInfo(String userId, String token);

    /**
     * Takes both userId and ownerId and no token, so cards can be listed for an owner other than
     * the caller.
     */
    Observable<List<MineCardEntity>> getCards(String userId, String ownerId, int page, int pageSize);

    Observable<String> addCard(String userId, String token, String title, String answer, String point);

    Observable<String> deleteCard(String userId, String token, String cardId);

    Observable<List<FansEntity>> getFansRank(String userId, String token, int page, int pageSize);

    Observable<List<MineFocusEntity>> getFocusList(String userId, String token, int type, int page, int pageSize);

    Observable<List<FavoriteEntity>> getFavorites(String userId, String token, int page, int pageSize);

    Observable<List<PostsEntity>> getMinePosts(String userId, String token, int page, int pageSize);

    Observable<List<GirlVideoEntity>> getMineVideos(String userId, String token, int page, int pageSize);

    Observable<String> deleteVideo(String userId, String token, String videoId);

    /**
     * All seven parameters are Strings, duration included, so their order is not checked by the
     * compiler.
     */
    Observable<String> publishVideo(String userId, String token, String title, String videoUrl, String coverUrl, String duration,
                                    String type);
    // focus: the reply's data, or an error with the server's message when it refused

    Observable<List<RoleUserEntity>> getRoleUsers(String userId, int role, int page, int pageSize);

    /**
     * This method and the three below address another user by toUid, and none of them takes a
     * token.
     */
    Observable<UserInfoEntity> getHomeInfo(String userId, String toUid);

    Observable<List<PostsEntity>> getUserPosts(String userId, String toUid, int page, int pageSize);

    /**
     * Shares its name with a VideoService method, but here the single id is named toUid; both take
     * that id plus page and pageSize.
     */
    Observable<List<GirlVideoEntity>> getUserGirlVideos(String toUid, int page, int pageSize);

    Observable<List<VideoDetailEntity>> getUserVideos(String toUid, int page, int pageSize);

    Observable<String> openCard(String userId, String token, String toUid, String cardId);

    /**
     * type is an int forwarded as is, the same as in getFocusList.
     */
    Observable<List<PostsEntity>> getFocusPosts(String userId, String token, int type, int page, int pageSize);
}
