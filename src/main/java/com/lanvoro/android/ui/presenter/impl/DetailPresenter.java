/*
 * Backs a detail screen for news, long videos, short videos and circle posts. Each getter fetches
 * one item and passes it to the view together with its like flag. The presenter also pages the
 * item's comments, toggles likes on the item and on comments, and posts new comments. Only the
 * comment list uses the page counter. In every method the error callback leaves the view
 * unchanged, so the screen changes only on success.
 */
package com.lanvoro.android.ui.presenter.impl;

import cn.sharesdk.framework.ShareSDK;

import com.lanvoro.android.App;
import com.lanvoro.android.entity.CircleListEntity;
import com.lanvoro.android.entity.CommentInfoEntity;
import com.lanvoro.android.entity.NewDetailEntity;
import com.lanvoro.android.entity.ResultEntity;
import com.lanvoro.android.entity.VideoDetailEntity;
import com.lanvoro.android.entity.VideoShortEntity;
import com.lanvoro.android.ui.callback.PostCallback;
import com.lanvoro.android.ui.remote.AppServiceImpl;
import com.lanvoro.android.ui.remote.CircleServiceImpl;
import com.lanvoro.android.ui.remote.NewsServiceImpl;
import com.lanvoro.android.ui.remote.VideoRepositoryImpl;
import com.lanvoro.android.ui.service.AppService;
import com.lanvoro.android.ui.service.CircleService;
import com.lanvoro.android.ui.service.NewsService;
import com.lanvoro.android.ui.service.VideoService;
import com.lanvoro.android.ui.view.DetailView;
import com.lanvoro.android.util.UserManager;

import rx.Subscriber;

public class DetailPresenter implements PostCallback {

    private NewsService newsModel;
    private VideoService videoModel;
    private CircleService circleModel;
    private AppService commentModel;
    private DetailView view;
    /**
     * Comment page counter. It starts at 1 and moves only inside getCommentList.
     */
    private int page = 1;
    private int pageSize = 20;

    public DetailPresenter(DetailView view) {
        this.view = view;
        this.newsModel = new NewsServiceImpl();
        this.videoModel = new VideoRepositoryImpl();
        this.circleModel = new CircleServiceImpl();
        this.commentModel = new AppServiceImpl();
        // Initialises the share SDK with the application instance each time a presenter is
        // created.
        ShareSDK.initSDK(App.getInstance());
    }

    @Override
    public void likeComment(final int position, String targetId, final String likeStatus) {
        // Requests the reverse of the comment's current status: "0" asks for "1", and any other
        // value asks for "0". The third argument is fixed at "1".
        commentModel.likeComment(UserManager.getUid(), targetId, "1", "0".equals(likeStatus) ? "1" : "0").subscribe(new Subscriber<ResultEntity<String>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResultEntity<String> resultEntity) {
                // On status "1" the view gets the new status for the comment at position. Any
                // other status changes nothing.
                if (resultEntity.getStatus().equals("1")) {
                    view.setCommentLikeStatus(position, "0".equals(likeStatus) ? "1" : "0");
                }
            }


        });
    }

    @Override
    public void getVideoDetail(String id) {
        videoModel.getVideoDetail(UserManager.getUid(), id).subscribe(new Subscriber<VideoDetailEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(VideoDetailEntity videoDetailEntity) {
                // The like flag is read from the same entity, so the like control matches the
                // loaded video.
                view.setVideoInfo(videoDetailEntity);
                view.setLikeStatus(videoDetailEntity.getIs_likes());
            }
        });
    }

    @Override
    public void getCircleDetail(String modId, String topicId) {
        circleModel.getCircleInfo(UserManager.getUid(), modId, topicId).subscribe(new Subscriber<CircleListEntity>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CircleListEntity circleListEntity) {
                view.setCircleInfo(circleListEntity);
                // Same pattern as the other getters: first the item, then its like flag.
                view.setLikeStatus(circleListEntity.getIs_likes());
            }

        });
    }

    @Override
    public void getCommentList(String modId, String topicId, final int pageMode) {
        // Mode 0 steps to the next comment page and any other mode reloads page 1.
        if (pageMode == 0) {
            page++;
        } else {
            page = 1;
        }
        commentModel.loadComments(UserManager.getUid(), modId, topicId, page, pageSize).subscribe(new Subscriber<CommentInfoEntity>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Roll back a failed next-page step so the same page is requested again. The view
                // is not told about the failure.
                if (pageMode == 0) {
                    page--;
                }
            }

            @Override
            public void onNext(CommentInfoEntity commentInfoEntity) {
                // The total count is set before the list. The last flag is true when the page
                // holds exactly 20 comments, for example 20 gives true and 4 gives false.
                view.setCommentCount(commentInfoEntity.getComment_count());
                view.setCommentList(commentInfoEntity.getList(), pageMode == 0, commentInfoEntity.getList().size() == pageSize);
            }

        });
    }

    @Override
    public void changeLike(final String modId, final String topicId, final String likeStatus, String toUid, String cover) {
        // Same toggle as likeComment: "0" asks for "1" and anything else asks for "0". The request
        // also sends the user id and token, a null slot, the platform name, the target user and
        // the cover.
        commentModel.likePost(UserManager.getUid(), modId, topicId, UserManager.getToken(), "0".equals(likeStatus) ? "1" : "0", null, "Android", toUid, cover).subscribe(new Subscriber<ResultEntity<String>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResultEntity<String> resultEntity) {
                if (resultEntity.getStatus().equals("1")) {
                    // After status "1", the like state and the like number both receive the same
                    // flipped value, "1" or "0".
                    view.setLikeStatus("0".equals(likeStatus) ? "1" : "0");
                    view.setLikeNumber("0".equals(likeStatus) ? "1" : "0");
                }
            }

        });
    }

    @Override
    public void postComment(String modId, String topicId, String pid, String content, String toUid, String cover) {
        // The comment is sent with parent id pid, the user's id and token, the target user and the
        // cover, tagged with the platform name.
        commentModel.addComment(modId, topicId, pid, content, UserManager.getUid(), toUid, "Android", UserManager.getToken(), cover).subscribe(new Subscriber<ResultEntity<String>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResultEntity<String> resultEntity) {
                // Success calls commentSuccuss. Any other status shows the server's message as a
                // toast.
                if ("1".equals(resultEntity.getStatus())) {
                    view.commentSuccuss();
                } else {
                    view.showToast(resultEntity.getMsg());
                }
            }

        });
    }

    @Override
    public void getShortVideoDetail(String id) {
        videoModel.getShortVideo(UserManager.getUid(), id).subscribe(new Subscriber<VideoShortEntity>() {


            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(VideoShortEntity videoShortEntity) {
                // Short video info and its like flag are set from one response.
                view.setShortVideoInfo(videoShortEntity);
                view.setLikeStatus(videoShortEntity.getIs_likes());

            }


        });
    }

    @Override
    public void getNewsDetail(String id) {
        // Argument order here is item id first and user id second, the reverse of the video and
        // circle getters.
        newsModel.getNewsDetail(id, UserManager.getUid()).subscribe(new Subscriber<NewDetailEntity>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(NewDetailEntity newDetailEntity) {
                view.setNewInfo(newDetailEntity);
                view.setLikeStatus(newDetailEntity.getIs_likes());

            }

        });
    }
}
