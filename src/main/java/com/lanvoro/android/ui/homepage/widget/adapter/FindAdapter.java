/*
 * Binds a list of posts: each row gets avatar, name, relative post time, HTML body with inline
 * images, like, favorite and comment counts, and up to three thumbnails from a comma-separated URL
 * string. Like and favorite taps go to one PostActionListener with the row's current status
 * object, adapter position and the post's mod and topic ids; the adapter changes no counts itself.
 * convert does the per-row work and hands the thumbnail strip to bindImages, which rebuilds it on
 * every bind.
 */
package com.lanvoro.android.ui.homepage.widget.adapter;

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
import com.lanvoro.android.util.ScreenUtils;
import com.lanvoro.android.entity.PostsEntity;
import com.lanvoro.android.entity.UserStatusEntity;
import com.lanvoro.android.view.HtmlImageGetter;

import java.util.List;

/**
 * Binds one post row per PostsEntity. setPostActionListener must be called before any like or
 * favorite click, because both click handlers call actionListener without a null check.
 */
public class FindAdapter extends BaseRecycleViewAdapter<PostsEntity> {

    /**
     * Receives like and favorite taps; it is read at tap time, not at bind time.
     */
    private PostActionListener actionListener;
    /**
     * Context this class uses to create thumbnail ImageViews, read the screen width and start
     * Glide loads in bindImages.
     */
    private Context context2;

    public FindAdapter(Context context, int layoutResId,
                       List<PostsEntity> data) {
        super(context, layoutResId, data);
        this.context2 = context;
    }

    /**
     * Fills ll_images with square thumbnails, one per URL in order; the caller passes topic_url
     * split on commas.
     */
    private void bindImages(BaseViewHolder baseViewHolder, String[] urls) {
        LinearLayout postsImages = (LinearLayout) baseViewHolder
                .getView(R.id.ll_images);
        // Cleared first on every bind, because a recycled row still holds the thumbnails of the
        // post it showed before.
        postsImages.removeAllViews();
        // An empty topic_url splits to a one-element array holding "", so the first-element check
        // is what leaves the strip empty; for "a.jpg," split drops the trailing empty piece and
        // one image is shown.
        if (urls.length == 0 || urls[0].equals("")) {
            return;
        }
        ImageView imageView;
        int screenWidth = ScreenUtils.getScreenWidth(context2);
        for (int i = 0; i < urls.length; i++) {
            // URLs after the third are ignored, e.g. five URLs give three thumbnails.
            if (i >= 3) {
                break;
            }
            imageView = new ImageView(context2);
            // Each thumbnail is a third of the screen width on both sides, e.g. a 1080 px wide
            // screen gives 360 x 360 px, with the 5 px padding inside that square.
            imageView.setLayoutParams(new LinearLayout.LayoutParams(
                    screenWidth / 3, screenWidth / 3));
            imageView.setPadding(5, 5, 5, 5);
            // Glide crops to fill the square and shows bg_cover both while loading and when the
            // load fails.
            com.bumptech.glide.Glide
                    .with(context2)
                    .load(urls[i])
                    .centerCrop()
                    .placeholder(R.mipmap.bg_cover)
                    .error(R.mipmap.bg_cover)
                    .crossFade()
                    .into(imageView);
            postsImages.addView(imageView);
        }
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder,
                           final PostsEntity postsEntity) {
        // The listeners close over this row's postsEntity, but the position is read when the tap
        // happens, so a row that has moved since binding reports its current adapter position.
        baseViewHolder
                .setAvatarUrl(R.id.iv_posts_avater, postsEntity.getAvatar())
                .setText(R.id.tv_posts_name, postsEntity.getNick_name())
                .setText(R.id.tv_posts_time,
                        DateUtils.formatRelativeTime(postsEntity.getCreate_date()))
                .setOnClickListener(R.id.ll_like, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionListener.onLikeClick(postsEntity.getLikes(),
                                baseViewHolder.getAdapterPosition(),
                                postsEntity.getMod_id(),
                                postsEntity.getTopic_id());
                    }
                })
                .setOnClickListener(R.id.ll_favorite, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionListener.onFavoriteClick(postsEntity.getCollection(),
                                baseViewHolder.getAdapterPosition(),
                                postsEntity.getMod_id(),
                                postsEntity.getTopic_id());
                    }
                });

        //解析Html标签图片
        TextView view = (TextView) baseViewHolder.getView(R.id.tv_posts_content);
        // Html.fromHtml turns the markup into styled text; HtmlImageGetter supplies drawables for
        // img tags, and no tag handler is passed for unknown tags.
        view.setText(Html.fromHtml(postsEntity.getTopic_content(), new
                HtmlImageGetter(view), null));

        UserStatusEntity likesStatus = postsEntity.getLikes();
        // Status "1" picks the on icon; any other value, including a null status, picks the off
        // icon. When likes itself is null neither the icon nor the count is set here.
        if (likesStatus != null) {
            baseViewHolder
                    .setImageResource(R.id.iv_like,
                            "1".equals(likesStatus.getStatus()) ? R.mipmap
                                    .ic_like_on : R.mipmap.ic_like_un)
                    .setText(R.id.tv_like,
                            likesStatus.getNumbers());
        }
        UserStatusEntity collectionStatus = postsEntity.getCollection();
        if (collectionStatus != null) {
            baseViewHolder
                    .setImageResource(R.id.iv_favorite, "1".equals(collectionStatus.getStatus
                            ()) ? R.mipmap.ic_favorite_on : R
                            .mipmap.ic_favorite_un)
                    .setText(R.id.tv_favorite,
                            collectionStatus.getNumbers());
        }
        UserStatusEntity commentStatus = postsEntity.getComment();
        if (commentStatus != null) {
            baseViewHolder.setText(R.id.tv_comment,
                    commentStatus.getNumbers());
        }
        bindImages(baseViewHolder, postsEntity.getTopic_url().split(","));
    }

    /**
     * Replaces any earlier listener; because the click handlers read the field when tapped, rows
     * bound before this call also use the new listener.
     */
    public void setPostActionListener(PostActionListener listener) {
        this.actionListener = listener;
    }
}
