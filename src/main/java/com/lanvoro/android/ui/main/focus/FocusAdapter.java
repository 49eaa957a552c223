/*
 * Binds each post to one feed row: author avatar, name and relative time, HTML-rendered content,
 * like, favorite and comment counts, and up to three thumbnails. Taps on the like and favorite
 * areas are passed to the PostActionListener set through setOnActionListener. Each tap carries the
 * row's current status object, the adapter position read at tap time, and the post's mod and topic
 * ids. The listener decides what to toggle. convert rebuilds the thumbnail strip on every binding
 * because RecyclerView reuses row views.
 */
package com.lanvoro.android.ui.main.focus;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseRecycleViewAdapter;
import com.lanvoro.android.base.BaseViewHolder;
import com.lanvoro.android.base.PostActionListener;
import com.lanvoro.android.util.DateUtils;
import com.lanvoro.android.util.ImageLoader;
import com.lanvoro.android.util.ScreenUtils;
import com.lanvoro.android.entity.PostsEntity;
import com.lanvoro.android.entity.UserStatusEntity;
import com.lanvoro.android.view.HtmlImageGetter;

import java.util.List;

public class FocusAdapter extends BaseRecycleViewAdapter<PostsEntity> {

    /**
     * Must be set before a row can be tapped, because both click handlers call it without a null
     * check.
     */
    private PostActionListener listener;
    /**
     * Used by bindImages to create ImageViews and to measure the screen width.
     */
    private Context context4;

    public FocusAdapter(Context context, int layouitId, List<PostsEntity> data) {
        super(context, layouitId, data);
        this.context4 = context;
    }

    /**
     * Fills ll_images from the split image list; an input with no entries or a blank first entry
     * leaves the strip empty, otherwise the first three entries become square thumbnails.
     */
    private void bindImages(BaseViewHolder holder, String[] topic_url) {
        LinearLayout llImage = (LinearLayout) holder.getView(R.id.ll_images);
        // Clearing first matters because a recycled row still holds the thumbnails of the post it
        // showed before.
        llImage.removeAllViews();
        if (topic_url.length == 0 || topic_url[0].equals("")) {
            return;
        }
        int marginLeft = 5;
        int marginRight = 5;
        int marginTop = 5;//单位像素
        int marginBottom = 5;
        int width = ScreenUtils.getScreenWidth(context4);
        for (int i = 0; i < topic_url.length; i++) {
            // Extra entries beyond the third are ignored, so at most three cells share the row
            // width.
            if (i >= 3) {
                break;
            }
            ImageView imageView = new ImageView(context4);
            // Each cell is a third of the screen width with integer division; on a 1080-pixel-wide
            // screen that is 360 by 360 pixels.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width / 3, width / 3);
            imageView.setLayoutParams(layoutParams);
            // Padding is drawn inside the fixed cell size, so the 5-pixel gaps do not push the
            // three cells past the screen width.
            imageView.setPadding(marginLeft, marginTop, marginRight, marginBottom);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.loadImage(context4, topic_url[i], imageView, R.mipmap.bg_cover);
            llImage.addView(imageView);
        }
    }

    @Override
    protected void convert(final BaseViewHolder holder, final PostsEntity entity) {
        holder.setText(R.id.tv_time, DateUtils.formatRelativeTime(entity.getCreate_date()))
                .setImageUrl(R.id.iv_avater, entity.getAvatar())
                .setText(R.id.tv_name, entity.getNick_name())
                .setOnClickListener(R.id.ll_like, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The like status may be null here; the listener receives it unchanged.
                        listener.onLikeClick(entity.getLikes(), holder.getAdapterPosition(), entity.getMod_id(), entity.getTopic_id());
                    }
                })
                .setOnClickListener(R.id.ll_favorite, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onFavoriteClick(entity.getCollection(), holder.getAdapterPosition(), entity.getMod_id(), entity.getTopic_id());
                    }
                });
        //描述内容过滤标签
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        // Topic content is parsed as HTML, and inline images go through HtmlImageGetter bound to
        // the same TextView; no tag handler is given.
        tvTitle.setText(Html.fromHtml(entity.getTopic_content(), new HtmlImageGetter(tvTitle), null));
        final UserStatusEntity likes = entity.getLikes();
        // With a null status, the icon and count keep whatever the row's views already showed.
        if (likes != null) {
            // Only the exact string "1" shows the "on" icon; any other status, including null,
            // shows the "off" icon.
            holder.setImageResource(R.id.iv_like, "1".equals(likes.getStatus()) ? R.mipmap.ic_like_on : R.mipmap.ic_like_un)
                    .setText(R.id.tv_like, likes.getNumbers());
        }
        final UserStatusEntity collection = entity.getCollection();
        if (collection != null) {
            holder.setImageResource(R.id.iv_favorite, "1".equals(collection.getStatus()) ? R.mipmap.ic_favorite_on : R.mipmap.ic_favorite_un)
                    .setText(R.id.tv_favorite, collection.getNumbers());
        }
        UserStatusEntity comment = entity.getComment();
        if (comment != null) {
            holder.setText(R.id.tv_comment, comment.getNumbers());
        }
        // The image list is one comma-separated string; for example "a.jpg,b.jpg" yields two
        // thumbnails.
        bindImages(holder, entity.getTopic_url().split(","));
    }

    public void setOnActionListener(PostActionListener listener) {
        this.listener = listener;
    }
}
