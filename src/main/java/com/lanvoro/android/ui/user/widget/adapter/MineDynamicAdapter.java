/*
 * Binds the user's own posts with avatar, name, friendly time, an optional title, HTML content and
 * a strip of up to three images. Taps on the delete view go to a DeleteConfirmListener with the
 * row's position. Images come from the comma-separated topic_url and are rebuilt on each bind.
 */
package com.lanvoro.android.ui.user.widget.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseRecycleViewAdapter;
import com.lanvoro.android.base.BaseViewHolder;
import com.lanvoro.android.dialog.DeleteConfirmListener;
import com.lanvoro.android.util.ImageLoader;
import com.lanvoro.android.util.DateUtils;
import com.lanvoro.android.util.ScreenUtils;
import com.lanvoro.android.entity.PostsEntity;
import com.lanvoro.android.view.HtmlImageGetter;

import java.util.List;

/**
 * Description：我的动态Adapter
 */

public class MineDynamicAdapter extends BaseRecycleViewAdapter<PostsEntity> {
    private Context context;
    private DeleteConfirmListener callback;

    public MineDynamicAdapter(Context context, int layoutResId, List<PostsEntity> data) {
        super(context, layoutResId, data);
        this.context = context;
    }

    /**
     * 加载帖子图片
     */
    private void loadImages(BaseViewHolder holder, String[] images) {
        // Each of the first three URLs becomes a square ImageView one third of the screen wide,
        // e.g. 360 pixels on a 1080-pixel screen; extra URLs are skipped.
        LinearLayout layout = (LinearLayout) holder.getView(R.id.ll_images);
        // Cleared first so a recycled row drops the previous post's images.
        layout.removeAllViews();
        // An empty topic_url splits into one empty string, which is treated as no images.
        if (images.length == 0 || images[0].equals("")) {
            return;
        }
        int width = ScreenUtils.getScreenWidth(context);
        for (int i = 0; i < images.length; i++) {
            if (i < 3) {
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(width / 3, width / 3));
                imageView.setPadding(5, 5, 5, 5);
                ImageLoader.loadImage(context, images[i], imageView, R.mipmap.bg_cover);
                layout.addView(imageView);
            }
        }
    }

    @Override
    protected void convert(final BaseViewHolder holder, PostsEntity item) {
        // The title view is hidden when the title is null or empty, so posts without a title don't
        // show it.
        holder.setAvatarUrl(R.id.iv_posts_avater, item.getAvatar())
                .setText(R.id.tv_posts_name, item.getNick_name())
                .setText(R.id.tv_posts_time, DateUtils.formatFriendlyTime(item.getCreate_date()))
                .setVisible(R.id.tv_posts_title, !TextUtils.isEmpty(item.getTopic_title()))
                .setText(R.id.tv_posts_title, item.getTopic_title())
                .setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when tapped, so it matches the current list even
                        // after earlier rows change.
                        callback.onDelete(holder.getAdapterPosition(), false);
                    }
                });
        TextView textView = (TextView) holder.getView(R.id.tv_posts_content);
        // Content is rendered from HTML, with HtmlImageGetter bound to this TextView to supply
        // images for img tags.
        textView.setText(Html.fromHtml(item.getTopic_content(), new HtmlImageGetter(textView), null));
        String[] images = item.getTopic_url().split(",");
        loadImages(holder, images);
    }

    public void setCallback(DeleteConfirmListener callback) {
        this.callback = callback;
    }
}
