/*
 * Binds short-video feed rows: title, group tag, like state and counts, author, relative time,
 * cover and at most one comment. Like, info, avatar and share clicks go to the base adapter's
 * ClickListener. A group tag click instead starts CircleListActivity for that group directly from
 * here. The like flag "1" drives the icon, the 666 image and the count colour together, so all
 * three change together if the flag's codes change.
 */
package com.lanvoro.android.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanvoro.android.R;
import com.lanvoro.android.util.DensityUtils;
import com.lanvoro.android.util.ImageLoader;
import com.lanvoro.android.util.ScreenUtils;
import com.lanvoro.android.util.DateUtils;
import com.lanvoro.android.base.BaseRecycleAdapter;
import com.lanvoro.android.base.BaseViewHolder;
import com.lanvoro.android.entity.HomeEntity;
import com.lanvoro.android.ui.activity.CircleListActivity;

import java.util.List;

public class VideoShortAdapter extends BaseRecycleAdapter<HomeEntity> {

    public VideoShortAdapter(int layout, List<HomeEntity> data) {
        super(layout, data);
    }

    /**
     * item is final so the anonymous group-click listener can capture it, and each bind makes a
     * new listener holding that row's entry. A null group name shows as "#null#".
     */
    @Override
    protected void convert(BaseViewHolder helper, final HomeEntity item) {

        //标题
        helper.setText(R.id.tv_title, item.getTopic_content())
                .setText(R.id.tv_group, "#" + item.getGroup_name() + "#")
                //点赞情况
                .setImageResource(R.id.iv_like_image, "1".equals(item.getIs_likes()) ? R.drawable.ic_list_like_on : R.drawable.ic_list_like_un)
                .setImageResource(R.id.iv_666_image, "1".equals(item.getIs_likes()) ? R.drawable.ic_666 : R.color.transparent)
                //点赞次数
                .setText(R.id.tv_like_count, item.getLikes_count())
                .setTextColor(R.id.tv_like_count, "1".equals(item.getIs_likes()) ? 0xffe8330f : 0xff848484)
                //昵称
                .setText(R.id.tv_name, item.getNick_name())
                //日期
                .setText(R.id.tv_time, DateUtils.formatRelativeTime(item.getCreate_date()))
                //评论数量
                .setText(R.id.tv_comment_count, item.getComment_count())
                //点击监听
                .setOnClickListener(R.id.ll_like, new ClickListener())
                .setOnClickListener(R.id.ll_video_info, new ClickListener())
                .setOnClickListener(R.id.iv_avater, new ClickListener())
                .setOnClickListener(R.id.iv_share_image, new ClickListener())
                .setOnClickListener(R.id.tv_group, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The group's id and name travel as string extras under the keys
                        // "group_id" and "group_name".
                        Bundle bundle = new Bundle();
                        bundle.putString("group_id", item.getGroup_id());
                        bundle.putString("group_name", item.getGroup_name());
                        Intent intent = new Intent(mContext, CircleListActivity.class);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
        //头像
        ImageLoader.loadAvatarUrl(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_avater));

        //视频封面
        ImageView imageView = (ImageView) helper.getView(R.id.iv_cover);
        // The cover is the screen width less 55dp, with height 5/8 of that; if 55dp is 165px on a
        // 1080px screen, the width is 915 and the height is 915 * 5 / 8 = 571 after integer
        // division.
        int size = ScreenUtils.getScreenWidth(mContext) - DensityUtils.dpToPx(mContext, 55.0F);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size * 5 / 8);
        params.addRule(RelativeLayout.RIGHT_OF);
        imageView.setLayoutParams(params);
        ImageLoader.loadImageUrl(mContext, item.getVideo_pic(), imageView);

        //评论信息,只显示一条
        if (item.getComments() != null && item.getComments().size() > 0) {
            helper.setText(R.id.tv_comment, item.getComments().get(0).getContent())
                    .setText(R.id.tv_comment_like, item.getComments().get(0).getComment_like_count())
                    .setVisible(R.id.iv_triangle, true)
                    .setVisible(R.id.ll_comment, true);
        } else {
            // Both views are hidden explicitly because a reused row may still show the previous
            // entry's comment.
            helper.setVisible(R.id.iv_triangle, false);
            helper.setVisible(R.id.ll_comment, false);
        }
    }
}
