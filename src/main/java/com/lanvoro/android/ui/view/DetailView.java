/*
 * Detail screen contract fed with news, short-video, landscape-video or circle entities, comment
 * lists, and like and comment state. Like numbers, like statuses and comment counts arrive as
 * strings, while a comment's like status is addressed by an int position. commentSuccuss takes no
 * arguments.
 */
package com.lanvoro.android.ui.view;

import com.lanvoro.android.entity.CircleListEntity;
import com.lanvoro.android.entity.CommentEntity;
import com.lanvoro.android.entity.NewDetailEntity;
import com.lanvoro.android.entity.VideoDetailEntity;
import com.lanvoro.android.entity.VideoShortEntity;

import java.util.List;

public interface DetailView {
    void commentSuccuss();

    //设置新闻详情
    void setNewInfo(NewDetailEntity newInfo);

    //设置短视频详情
    void setShortVideoInfo(VideoShortEntity shortVideo);

    //设置圈子详情
    void setCircleInfo(CircleListEntity circleInfo);

    //设置短视频评论列表
    void setCommentList(List<CommentEntity> commentList,boolean circle,boolean isMore);

    //设置评论点赞状态
    void setCommentLikeStatus(int position, String likeStatus);

    //设置点赞数量
    void setLikeNumber(String likeSum);

    //设置点赞状态
    void setLikeStatus(String likeStatus);

    //设置评论数量
    void setCommentCount(String commentSum);

    //设置横屏视频信息
    void setVideoInfo(VideoDetailEntity videoInfo);

    //提示信息
    void showToast(String msg);
}
