/*
 * Declares the app's REST calls for Retrofit, which generates the implementation. Each method maps
 * one endpoint path, relative to the base URL the service is created with, to an rx Observable of
 * a ResultEntity parsed into the named type. Identity is passed on every call as uid and, where
 * the call needs it, token; nothing here keeps state, so callers supply both each time. A request
 * is sent when its Observable is subscribed, not when the method is called.
 */
package com.lanvoro.android.http;

import com.lanvoro.android.entity.AnalysisUrl;
import com.lanvoro.android.entity.CarouselEntity;
import com.lanvoro.android.entity.FansEntity;
import com.lanvoro.android.entity.FavoriteEntity;
import com.lanvoro.android.entity.GirlVideoEntity;
import com.lanvoro.android.entity.IntegralInfoEntity;
import com.lanvoro.android.entity.MineCardEntity;
import com.lanvoro.android.entity.MineFocusEntity;
import com.lanvoro.android.entity.PostsEntity;
import com.lanvoro.android.entity.UserInfoEntity;
import com.lanvoro.android.entity.CircleEntity;
import com.lanvoro.android.entity.CircleGroupEntity;
import com.lanvoro.android.entity.CircleListEntity;
import com.lanvoro.android.entity.CommentInfoEntity;
import com.lanvoro.android.entity.DanmakuEntity;
import com.lanvoro.android.entity.EventEntity;
import com.lanvoro.android.entity.GirlVideoDetailEntity;
import com.lanvoro.android.entity.HomeEntity;
import com.lanvoro.android.entity.LikeUserEntity;
import com.lanvoro.android.entity.MessageEntity;
import com.lanvoro.android.entity.MineLikeListEntity;
import com.lanvoro.android.entity.NewDetailEntity;
import com.lanvoro.android.entity.NewEntity;
import com.lanvoro.android.entity.RecommendEntity;
import com.lanvoro.android.entity.ResultEntity;
import com.lanvoro.android.entity.TucaoEntity;
import com.lanvoro.android.entity.RoleUserEntity;
import com.lanvoro.android.entity.UserDetailEntity;
import com.lanvoro.android.entity.UserEntity;
import com.lanvoro.android.entity.VersionEntity;
import com.lanvoro.android.entity.VideoDetailEntity;
import com.lanvoro.android.entity.VideoEntity;
import com.lanvoro.android.entity.VideoShortEntity;

import java.util.List;
import java.util.Map;


import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The backend API. Every reply is a ResultEntity whose status "1" means success. Reads are GET
 * with query parameters, writes are form POSTs; null values are left out of the request.
 */
public interface ApiService {

    // account

    @FormUrlEncoded
    @POST("user/snsLogin")
    Observable<ResultEntity<UserEntity>> snsLogin(@FieldMap Map<String, String> params);

    /**
     * Only the uid is sent, and the user comes back inside UserDetailEntity.userinfo rather than
     * directly as data.
     */
    @GET("user/personalInfo")
    Observable<ResultEntity<UserDetailEntity>> getPersonalInfo(@Query("uid") String uid);

    /**
     * The mobile number and password travel as form fields in the POST body, not in the URL; data
     * is parsed as a UserEntity.
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<ResultEntity<UserEntity>> login(@Field("mobile") String mobile, @Field("pass_word") String password);

    /**
     * ResultEntity is used raw here, so data has no declared type, and status and msg carry the
     * outcome.
     */
    @FormUrlEncoded
    @POST("user/resetPassword")
    Observable<ResultEntity> resetPassword(@Field("mobile") String mobile, @Field("code") String code, @Field("pass_word") String password);

    /**
     * Needs both uid and token besides the mobile, code and password; data is a plain string.
     */
    @FormUrlEncoded
    @POST("user/bindMobile")
    Observable<ResultEntity<String>> bindMobile(@Field("uid") String uid, @Field("token") String token, @Field("mobile") String mobile,
                                                @Field("code") String code, @Field("pass_word") String password);

    @FormUrlEncoded
    @POST("user/updateUserInfo")
    Observable<ResultEntity<UserEntity>> updateUserInfo(@Field("uid") String uid, @Field("token") String token, @Field("nick_name") String nickName,
                                                        @Field("gender") String gender, @Field("birth_date") String birthDate,
                                                        @Field("birth_place") String birthPlace, @Field("introduction") String introduction,
                                                        @Field("avatar") String avatar);

    /**
     * The mobile number travels in the query string here, whereas login sends it in the body.
     */
    @GET("user/checkMobile")
    Observable<ResultEntity<String>> checkMobile(@Query("mobile") String mobile);

    /**
     * Same path as getMineInfo. The two differ only in the target type, and UserInfoEntity adds no
     * fields to UserEntity, so both parse the reply alike.
     */
    @GET("user/info")
    Observable<ResultEntity<UserEntity>> getUserInfo(@Query("uid") String uid, @Query("token") String token);

    @FormUrlEncoded
    @POST("user/register")
    Observable<ResultEntity<UserEntity>> register(@FieldMap Map<String, String> params);

    /**
     * Sends the old and the new password with the uid; data is a string.
     */
    @FormUrlEncoded
    @POST("user/updatePassword")
    Observable<ResultEntity<String>> updatePassword(@Field("uid") String uid, @Field("old_pass_word") String oldPassword,
                                                    @Field("pass_word") String password);

    // app

    @GET("app/version")
    Observable<ResultEntity<VersionEntity>> checkVersion();

    /**
     * Raw ResultEntity with untyped data. resetPassword, bindMobile and checkSmsCode each take a
     * code alongside the mobile.
     */
    @FormUrlEncoded
    @POST("sms/send")
    Observable<ResultEntity> sendSmsCode(@Field("mobile") String mobile);

    /**
     * Both ids go in the query, and the answer comes back as a data string, so the caller compares
     * it as text.
     */
    @GET("user/followInfo")
    Observable<ResultEntity<String>> getFollowInfo(@Query("uid") String uid, @Query("to_uid") String toUid);

    /**
     * Posts to user/follow with action as an int; data is untyped because ResultEntity is used
     * raw.
     */
    @FormUrlEncoded
    @POST("user/follow")
    Observable<ResultEntity> postAction(@Field("uid") String uid, @Field("token") String token, @Field("to_uid") String toUid,
                                        @Field("action") int action);

    /**
     * Paged by int page and size. The item is named by mod_id and topic_id, the same pair used by
     * the like, tucao, favorite, play record and page view calls.
     */
    @GET("comment/list")
    Observable<ResultEntity<CommentInfoEntity>> loadComments(@Query("uid") String uid, @Query("mod_id") String modId,
                                                             @Query("topic_id") String topicId, @Query("page") int page,
                                                             @Query("size") int size);

    /**
     * comment_id names the comment itself, not the item it belongs to; type and status are
     * caller-chosen strings.
     */
    @FormUrlEncoded
    @POST("comment/like")
    Observable<ResultEntity<String>> likeComment(@Field("uid") String uid, @Field("comment_id") String commentId,
                                                 @Field("type") String type, @Field("status") String status);

    /**
     * A danmaku is stored under tag_id, the key getDanmakuList reads back, along with the
     * video_time string.
     */
    @FormUrlEncoded
    @POST("danmaku/send")
    Observable<ResultEntity<String>> sendDanmaku(@Field("uid") String uid, @Field("token") String token, @Field("content") String content,
                                                 @Field("tag_id") String tagId, @Field("video_time") String videoTime);

    /**
     * Nine form fields; any null argument, such as an unused pid or image, is left out of the form
     * rather than sent empty.
     */
    @FormUrlEncoded
    @POST("comment/add")
    Observable<ResultEntity<String>> addComment(@Field("mod_id") String modId, @Field("topic_id") String topicId, @Field("pid") String pid,
                                                @Field("content") String content, @Field("uid") String uid, @Field("to_uid") String toUid,
                                                @Field("device") String device, @Field("token") String token, @Field("image") String image);

    /**
     * Takes no parameters; the token comes back as the data string.
     */
    @GET("upload/token")
    Observable<ResultEntity<String>> getUploadToken();

    @GET("danmaku/list")
    Observable<ResultEntity<List<DanmakuEntity>>> getDanmakuList(@Query("tag_id") String tagId);

    /**
     * Takes no parameters, whereas getRealPlayUrl posts tag_id and body to another path for the
     * same AnalysisUrl type.
     */
    @GET("video/parseUrl")
    Observable<ResultEntity<AnalysisUrl>> parseVideoUrl();

    /**
     * One page of LikeUserEntity rows for the item named by mod_id and topic_id.
     */
    @GET("like/users")
    Observable<ResultEntity<List<LikeUserEntity>>> getLikeUsers(@Query("mod_id") String modId, @Query("topic_id") String topicId,
                                                                @Query("uid") String uid, @Query("page") int page, @Query("size") int size);

    /**
     * status is sent as a string. remark, device, to_uid and image are dropped from the form when
     * passed as null.
     */
    @FormUrlEncoded
    @POST("like/post")
    Observable<ResultEntity<String>> likePost(@Field("uid") String uid, @Field("mod_id") String modId, @Field("topic_id") String topicId,
                                                  @Field("token") String token, @Field("status") String status, @Field("remark") String remark,
                                                  @Field("device") String device, @Field("to_uid") String toUid, @Field("image") String image);

    /**
     * tag_id and body go as form fields; the reply uses the same AnalysisUrl type as
     * parseVideoUrl.
     */
    @FormUrlEncoded
    @POST("video/realUrl")
    Observable<ResultEntity<AnalysisUrl>> getRealPlayUrl(@Field("tag_id") String tagId, @Field("body") String body);

    /**
     * Only the item pair is sent, so the request names no user.
     */
    @FormUrlEncoded
    @POST("app/pageView")
    Observable<ResultEntity<String>> addPageView(@Field("mod_id") String modId, @Field("topic_id") String topicId);

    // circle

    @GET("circle/groups")
    Observable<ResultEntity<List<CircleGroupEntity>>> getCircleGroups(@Query("page") int page, @Query("size") int size);

    /**
     * getCircleGroups above and getCircles further down share the circle/groups path but parse
     * into CircleGroupEntity and CircleEntity respectively.
     */
    @GET("circle/events")
    Observable<ResultEntity<List<EventEntity>>> getEvents(@Query("page") int page, @Query("size") int size, @Query("type") int type);

    /**
     * One post, named by mod_id and topic_id, returned as a single CircleListEntity rather than a
     * list.
     */
    @GET("circle/info")
    Observable<ResultEntity<CircleListEntity>> getCircleInfo(@Query("uid") String uid, @Query("mod_id") String modId,
                                                             @Query("topic_id") String topicId);

    /**
     * tg_id selects the group. A null keyword is left out of the query string by Retrofit.
     */
    @GET("circle/list")
    Observable<ResultEntity<List<CircleListEntity>>> getCircleList(@Query("uid") String uid, @Query("tg_id") String groupId,
                                                                   @Query("keyword") String keyword, @Query("page") int page,
                                                                   @Query("size") int size);

    /**
     * Twelve form fields describe a post that may carry video, voice, text and images; the images
     * argument is sent as topic_url, and null arguments are dropped.
     */
    @FormUrlEncoded
    @POST("circle/create")
    Observable<ResultEntity<String>> createCircle(@Field("uid") String uid, @Field("token") String token, @Field("topic_type") String type,
                                                  @Field("tg_id") String groupId, @Field("video_pic") String videoPic,
                                                  @Field("video_url") String videoUrl, @Field("video_time") String videoTime,
                                                  @Field("voice_url") String voiceUrl, @Field("voice_time") String voiceTime,
                                                  @Field("topic_title") String title, @Field("topic_content") String content,
                                                  @Field("topic_url") String images);

    // news

    @GET("news/latest")
    Observable<ResultEntity<List<HomeEntity>>> getLatestNews(@Query("offset") String offset, @Query("psize") String psize);

    /**
     * Paged by offset and psize sent as strings, not the int page and size used elsewhere;
     * getLatestNews, getRecommendVideos and refreshVideos page the same way.
     */
    @GET("news/hot")
    Observable<ResultEntity<List<HomeEntity>>> getHotNews(@Query("offset") String offset, @Query("psize") String psize);

    /**
     * One item by topic_id, with the caller's uid also sent in the query.
     */
    @GET("news/detail")
    Observable<ResultEntity<NewDetailEntity>> getNewsDetail(@Query("topic_id") String topicId, @Query("uid") String uid);

    // user

    @GET("user/follows")
    Observable<ResultEntity<List<UserEntity>>> getMyFlowList(@Query("page") int page, @Query("size") int size, @Query("uid") String uid,
                                                             @Query("token") String token);

    /**
     * Rows are CircleListEntity, the type that getCircleList returns.
     */
    @GET("user/topics")
    Observable<ResultEntity<List<CircleListEntity>>> getTopicInfo(@Query("uid") String uid, @Query("token") String token,
                                                                  @Query("page") int page, @Query("size") int size);

    /**
     * type is a string that selects which messages come back; rows are MessageEntity.
     */
    @GET("user/messages")
    Observable<ResultEntity<List<MessageEntity>>> getFanMessages(@Query("uid") String uid, @Query("token") String token,
                                                                 @Query("type") String type, @Query("page") int page,
                                                                 @Query("size") int size);

    /**
     * device is sent along with the item pair; data is a string.
     */
    @FormUrlEncoded
    @POST("user/deleteTopic")
    Observable<ResultEntity<String>> deletePublicItem(@Field("uid") String uid, @Field("token") String token, @Field("mod_id") String modId,
                                                      @Field("topic_id") String topicId, @Field("device") String device);

    /**
     * Device details travel with the feedback text, and any that are null are left out of the
     * form.
     */
    @FormUrlEncoded
    @POST("app/feedback")
    Observable<ResultEntity<String>> submitFeedback(@Field("uid") String uid, @Field("content") String content,
                                                    @Field("device_id") String deviceId, @Field("title") String title,
                                                    @Field("os_version") String osVersion, @Field("device_model") String deviceModel);

    /**
     * page and size come before uid and token, as in getMyFlowList, whereas calls such as
     * getMyLikesList put uid first.
     */
    @GET("user/fans")
    Observable<ResultEntity<List<UserEntity>>> getMyFans(@Query("page") int page, @Query("size") int size, @Query("uid") String uid,
                                                         @Query("token") String token);

    /**
     * Rows are MineLikeListEntity, whose itemType can be set after parsing to choose a layout.
     */
    @GET("user/likes")
    Observable<ResultEntity<List<MineLikeListEntity>>> getMyLikesList(@Query("uid") String uid, @Query("token") String token,
                                                                      @Query("page") int page, @Query("size") int size);

    // video

    @GET("video/list")
    Observable<ResultEntity<List<VideoEntity>>> getVideosByCid(@Query("cid") int cid, @Query("page") int page, @Query("size") int size);

    /**
     * Recommended videos come as HomeEntity rows, the type the news lists use, paged by string
     * offset and psize.
     */
    @GET("video/recommend")
    Observable<ResultEntity<List<HomeEntity>>> getRecommendVideos(@Query("offset") String offset, @Query("psize") String psize);

    /**
     * Same reply type and paging as getRecommendVideos, on the video/hot path.
     */
    @GET("video/hot")
    Observable<ResultEntity<List<HomeEntity>>> refreshVideos(@Query("offset") String offset, @Query("psize") String psize);

    /**
     * getLangVideoInfo sends the same uid and topic_id to video/detail but parses into
     * VideoDetailEntity instead of VideoShortEntity.
     */
    @GET("video/short")
    Observable<ResultEntity<VideoShortEntity>> getVideoInfo(@Query("uid") String uid, @Query("topic_id") String topicId);

    @GET("video/detail")
    Observable<ResultEntity<VideoDetailEntity>> getLangVideoInfo(@Query("uid") String uid, @Query("topic_id") String topicId);

    // action: favorites, points tasks and play records of the main version

    @FormUrlEncoded
    @POST("favorite/add")
    Observable<ResultEntity<String>> addFavorite(@Field("uid") String uid, @Field("token") String token,
                                                 @Field("mod_id") String modId, @Field("topic_id") String topicId);

    /**
     * Takes the same four fields as addFavorite on the favorite/cancel path.
     */
    @FormUrlEncoded
    @POST("favorite/cancel")
    Observable<ResultEntity<String>> cancelFavorite(@Field("uid") String uid, @Field("token") String token,
                                                    @Field("mod_id") String modId, @Field("topic_id") String topicId);

    /**
     * type is an int sent as is; data is a string.
     */
    @FormUrlEncoded
    @POST("task/report")
    Observable<ResultEntity<String>> reportTask(@Field("uid") String uid, @Field("token") String token, @Field("type") int type);

    /**
     * Names the played item by the mod_id and topic_id pair.
     */
    @FormUrlEncoded
    @POST("play/record")
    Observable<ResultEntity<String>> recordPlay(@Field("uid") String uid, @Field("token") String token,
                                                @Field("mod_id") String modId, @Field("topic_id") String topicId);

    // video

    /** type 1 hot (most viewed first), 0 all (newest first). */
    @GET("girl/list")
    Observable<ResultEntity<List<GirlVideoEntity>>> getGirlVideos(@Query("type") int type, @Query("page") int page, @Query("size") int size);

    /**
     * Lists another user's girl videos by to_uid, without the caller's uid or token.
     */
    @GET("girl/userList")
    Observable<ResultEntity<List<GirlVideoEntity>>> getUserGirlVideos(@Query("to_uid") String toUid, @Query("page") int page,
                                                                      @Query("size") int size);

    /**
     * The video is named by v_id, the key that givePoint and deleteVideo also use.
     */
    @GET("girl/detail")
    Observable<ResultEntity<GirlVideoDetailEntity>> getGirlVideoDetail(@Query("uid") String uid, @Query("v_id") String videoId);

    /** The reply is the giver's points left. */
    @FormUrlEncoded
    @POST("girl/givePoint")
    Observable<ResultEntity<String>> givePoint(@Field("uid") String uid, @Field("token") String token, @Field("v_id") String videoId,
                                               @Field("point") String point);

    /**
     * Same path and parameters as getHomeVideos, parsed into VideoEntity here and
     * VideoDetailEntity there.
     */
    @GET("video/userList")
    Observable<ResultEntity<List<VideoEntity>>> getUserVideos(@Query("to_uid") String toUid, @Query("page") int page, @Query("size") int size);

    // home

    @GET("home/carousel")
    Observable<ResultEntity<List<CarouselEntity>>> getCarousel();

    /**
     * type is a string query value; rows are RecommendEntity.
     */
    @GET("home/recommend")
    Observable<ResultEntity<List<RecommendEntity>>> getRecommendUsers(@Query("type") String type);

    /**
     * Paged by int page and size, unlike the news lists, which use string offset and psize.
     */
    @GET("home/news")
    Observable<ResultEntity<List<NewEntity>>> getHomeNews(@Query("uid") String uid, @Query("page") int page, @Query("size") int size);

    /**
     * The newsId parameter is sent under the name topic_id.
     */
    @GET("tucao/list")
    Observable<ResultEntity<List<TucaoEntity>>> getTucaos(@Query("mod_id") String modId, @Query("topic_id") String newsId);

    /**
     * Sends newsId as topic_id, as getTucaos does; content is the text of the tucao.
     */
    @FormUrlEncoded
    @POST("tucao/add")
    Observable<ResultEntity<String>> addTucao(@Field("uid") String uid, @Field("token") String token, @Field("mod_id") String modId,
                                              @Field("topic_id") String newsId, @Field("content") String content);

    /**
     * Targets a single tucao_id rather than the mod_id and topic_id pair.
     */
    @FormUrlEncoded
    @POST("tucao/support")
    Observable<ResultEntity<String>> supportTucao(@Field("uid") String uid, @Field("token") String token, @Field("tucao_id") String tucaoId);

    /**
     * Only topic_id is sent, filled from the videoId parameter.
     */
    @GET("video/relation")
    Observable<ResultEntity<List<VideoDetailEntity>>> getRelationVideos(@Query("topic_id") String videoId);

    // login

    @FormUrlEncoded
    @POST("sms/check")
    Observable<ResultEntity> checkSmsCode(@Field("mobile") String mobile, @Field("code") String code);
    // user

    @GET("user/info")
    Observable<ResultEntity<UserInfoEntity>> getMineInfo(@Query("uid") String uid, @Query("token") String token);

    /**
     * One IntegralInfoEntity for the user, with uid and token in the query.
     */
    @GET("user/tasks")
    Observable<ResultEntity<IntegralInfoEntity>> getIntegralInfo(@Query("uid") String uid, @Query("token") String token);

    /**
     * uid is sent as the caller and ownerUid as to_uid, so the same call reads whichever user's
     * cards to_uid names.
     */
    @GET("card/list")
    Observable<ResultEntity<List<MineCardEntity>>> getCards(@Query("uid") String uid, @Query("to_uid") String ownerUid,
                                                            @Query("page") int page, @Query("size") int size);

    /**
     * The answer parameter is sent as content, and need_point is a string.
     */
    @FormUrlEncoded
    @POST("card/add")
    Observable<ResultEntity<String>> addCard(@Field("uid") String uid, @Field("token") String token, @Field("title") String title,
                                             @Field("content") String answer, @Field("need_point") String needPoint);

    /**
     * Besides uid and token, only card_id names what to remove.
     */
    @FormUrlEncoded
    @POST("card/delete")
    Observable<ResultEntity<String>> deleteCard(@Field("uid") String uid, @Field("token") String token, @Field("card_id") String cardId);

    /**
     * One page of FansEntity rows.
     */
    @GET("user/fansRank")
    Observable<ResultEntity<List<FansEntity>>> getFansRank(@Query("uid") String uid, @Query("token") String token,
                                                           @Query("page") int page, @Query("size") int size);

    /**
     * type is an int sent as is, while each MineFocusEntity row carries its own type string.
     */
    @GET("user/focus")
    Observable<ResultEntity<List<MineFocusEntity>>> getFocusList(@Query("uid") String uid, @Query("token") String token,
                                                                 @Query("type") int type, @Query("page") int page, @Query("size") int size);

    /**
     * One page of FavoriteEntity rows.
     */
    @GET("user/favorites")
    Observable<ResultEntity<List<FavoriteEntity>>> getFavorites(@Query("uid") String uid, @Query("token") String token,
                                                                @Query("page") int page, @Query("size") int size);

    @GET("user/posts")
    Observable<ResultEntity<List<PostsEntity>>> getMinePosts(@Query("uid") String uid, @Query("token") String token,
                                                             @Query("page") int page, @Query("size") int size);

    @GET("user/videos")
    Observable<ResultEntity<List<GirlVideoEntity>>> getMineVideos(@Query("uid") String uid, @Query("token") String token,
                                                                  @Query("page") int page, @Query("size") int size);

    /**
     * Deletes by v_id, the same id that getGirlVideoDetail and givePoint use.
     */
    @FormUrlEncoded
    @POST("user/deleteVideo")
    Observable<ResultEntity<String>> deleteVideo(@Field("uid") String uid, @Field("token") String token, @Field("v_id") String videoId);

    /**
     * Java and wire names differ here: videoUrl is sent as videourl, coverUrl as imgurl and
     * duration as vtime.
     */
    @FormUrlEncoded
    @POST("video/publish")
    Observable<ResultEntity<String>> publishVideo(@Field("uid") String uid, @Field("token") String token, @Field("title") String title,
                                                  @Field("videourl") String videoUrl, @Field("imgurl") String coverUrl,
                                                  @Field("vtime") String duration, @Field("type") String type);
    // focus

    @GET("role/users")
    Observable<ResultEntity<List<RoleUserEntity>>> getRoleUsers(@Query("uid") String uid, @Query("role") int role,
                                                                @Query("page") int page, @Query("size") int size);

    /**
     * Another user's profile, parsed into the UserInfoEntity type that getMineInfo uses.
     */
    @GET("user/homeInfo")
    Observable<ResultEntity<UserInfoEntity>> getHomeInfo(@Query("uid") String uid, @Query("to_uid") String toUid);

    /**
     * One page of posts by to_uid, with the caller's uid also sent.
     */
    @GET("user/homePosts")
    Observable<ResultEntity<List<PostsEntity>>> getUserPosts(@Query("uid") String uid, @Query("to_uid") String toUid,
                                                             @Query("page") int page, @Query("size") int size);

    /**
     * Same path as getUserVideos, with different row types.
     */
    @GET("video/userList")
    Observable<ResultEntity<List<VideoDetailEntity>>> getHomeVideos(@Query("to_uid") String toUid, @Query("page") int page,
                                                                    @Query("size") int size);

    /**
     * Names both the owner (to_uid) and the card_id, whereas deleteCard sends only the card_id.
     */
    @FormUrlEncoded
    @POST("card/open")
    Observable<ResultEntity<String>> openCard(@Field("uid") String uid, @Field("token") String token,
                                              @Field("to_uid") String toUid, @Field("card_id") String cardId);

    /**
     * type is an int sent as is; rows are PostsEntity, as in the other post lists.
     */
    @GET("user/focusPosts")
    Observable<ResultEntity<List<PostsEntity>>> getFocusPosts(@Query("uid") String uid, @Query("token") String token,
                                                              @Query("type") int type, @Query("page") int page,
                                                              @Query("size") int size);

    // bbs

    @GET("circle/groups")
    Observable<ResultEntity<List<CircleEntity>>> getCircles(@Query("page") int page, @Query("size") int size);

    /**
     * Lists posts from all groups, whereas getGroupPosts limits them to one tg_id.
     */
    @GET("circle/hot")
    Observable<ResultEntity<List<PostsEntity>>> getHotPosts(@Query("uid") String uid, @Query("page") int page, @Query("size") int size);

    @GET("circle/posts")
    Observable<ResultEntity<List<PostsEntity>>> getGroupPosts(@Query("uid") String uid, @Query("tg_id") String groupId,
                                                              @Query("page") int page, @Query("size") int size);

    /**
     * Takes the same three parameters as getCircleInfo but parses the reply into PostsEntity.
     */
    @GET("circle/post")
    Observable<ResultEntity<PostsEntity>> getPost(@Query("uid") String uid, @Query("mod_id") String modId, @Query("topic_id") String topicId);
}
