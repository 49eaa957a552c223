/*
 * Binds each PostsEntity to a post row: up to three thumbnails built at run time, the author,
 * time, title and content, a picture-count badge, and like, favorite and comment counters. convert
 * splits topic_url on commas, passes the pieces to loadImages, fills the text views, and sets
 * click handlers that forward like and favorite taps to the PostActionListener given through
 * setPostActionListener. An icon shows its on state only when the status string is "1".
 */
package com.lanvoro.android.ui.main.bbs.widget.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseRecycleViewAdapter;
import com.lanvoro.android.base.BaseViewHolder;
import com.lanvoro.android.base.PostActionListener;
import com.lanvoro.android.entity.PostsEntity;
import com.lanvoro.android.entity.UserStatusEntity;
import com.lanvoro.android.util.ImageLoader;
import com.lanvoro.android.util.ScreenUtils;
import com.lanvoro.android.util.DateUtils;

import java.util.List;

/**
 * 功能说明： 帖子列表适配器
 */
public class PostsAdapter extends BaseRecycleViewAdapter<PostsEntity> {

    /**
     * Kept for building ImageViews and measuring the screen in loadImages.
     */
    private Context context3;
    private PostActionListener listener;

    public PostsAdapter(Context context, int layoutId, List<PostsEntity> list) {
        super(context, layoutId, list);
        this.context3 = context;
    }

    /**
     * 加载图片
     */
    private void loadImages(final BaseViewHolder holder, String[] pictures) {
        LinearLayout layout = (LinearLayout) holder.getView(R.id.ll_images);
        // Rows are recycled, so the previous post's thumbnails are removed before new ones are
        // added.
        layout.removeAllViews();
        // split drops trailing empty strings, so a topic_url of "," yields no pieces at all.
        if (pictures.length == 0) return;
        //如果是字符串空白说明，即没有图片，返回
        if (pictures[0].equals("")) return;
        ImageView imageView;
        int width = ScreenUtils.getScreenWidth(context3);
        for (int i = 0; i < pictures.length; i++) {
            // Only the first three pictures get an ImageView; the loop stops at the fourth.
            if (i < 3) {
                imageView = new ImageView(context3);
                // Each thumbnail is a square a third of the screen wide, so a 1080-pixel screen
                // gives 360 by 360, with 5 pixels of padding on each side inside that.
                imageView.setLayoutParams(new LinearLayout.LayoutParams(width / 3, width / 3));
	            imageView.setPadding(5, 5, 5, 5);
                ImageLoader.load(context3, pictures[i], imageView, R.mipmap.bg_cover);
                layout.addView(imageView);
            } else {
                break;
            }
        }
    }

    @Override
    protected void convert(final BaseViewHolder holder, final PostsEntity entity) {
        // The split runs once, and the same array drives both the thumbnails and the count badge.
        final String[] pictures = entity.getTopic_url().split(",");
        loadImages(holder, pictures);
        // The badge appears only past three pictures and shows the total: "a,b,c,d,e" gives five
        // pieces, three thumbnails and a visible "5".
        holder.setAvatarUrl(R.id.iv_posts_avater, entity.getAvatar())
                .setText(R.id.tv_posts_name, entity.getNick_name())
                .setText(R.id.tv_posts_time, DateUtils.formatTime(entity.getCreate_date()))
                .setText(R.id.tv_posts_title, entity.getTopic_title())
                .setText(R.id.tv_posts_content, entity.getTopic_content())
                .setVisible(R.id.tv_photo_number, pictures.length > 3)
                .setText(R.id.tv_photo_number, pictures.length + "")
                .setOnClickListener(R.id.ll_like, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getAdapterPosition is read at tap time, so it gives the row's current
                        // position even if items moved after binding.
                        listener.onLikeClick(entity.getLikes(), holder.getAdapterPosition(), entity.getMod_id(), entity.getTopic_id());
                    }
                })
                .setOnClickListener(R.id.ll_favorite, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onFavoriteClick(entity.getCollection(), holder.getAdapterPosition(), entity.getMod_id(), entity.getTopic_id());
                    }
                });
        // When getLikes returns null this block is skipped and iv_like and tv_like are not set for
        // this row.
        UserStatusEntity like = entity.getLikes();
        if (like != null) {
            // "1".equals also handles a null status: null or any other value shows the off icon.
            holder.setImageResource(R.id.iv_like, "1".equals(like.getStatus()) ? R.mipmap.ic_like_on : R.mipmap.ic_like_un)
                    .setText(R.id.tv_like, like.getNumbers());
        }
        UserStatusEntity favorite = entity.getCollection();
        if (favorite != null) {
            holder.setImageResource(R.id.iv_favorite, "1".equals(favorite.getStatus()) ? R.mipmap.ic_favorite_on : R.mipmap.ic_favorite_un)
                    .setText(R.id.tv_favorite, favorite.getNumbers());
        }
        UserStatusEntity comment = entity.getComment();
        if (comment != null) {
            holder.setText(R.id.tv_comment, comment.getNumbers());
        }
    }

    /**
     * Must be called before the first like or favorite tap, because the click handlers call
     * listener directly.
     */
    public void setPostActionListener(PostActionListener listener) {
        this.listener = listener;
    }
}
