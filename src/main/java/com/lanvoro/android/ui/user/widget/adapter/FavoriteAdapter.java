/*
 * Binds a mixed favorites list in which every ModEntity subtype shares one row layout, with a user
 * header, a post section, a media section and a cover that are switched on or off. convert picks
 * the subtype with an instanceof chain, and each branch sets the visibility of every section
 * because recycled holders keep the previous row's state. Post-style items (Bbs and WeiBo) also
 * fill a horizontal strip of up to three images through loadImages, which rebuilds the strip's
 * children on every bind.
 */
package com.lanvoro.android.ui.user.widget.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseRecycleViewAdapter;
import com.lanvoro.android.base.BaseViewHolder;
import com.lanvoro.android.util.ImageLoader;
import com.lanvoro.android.util.DateUtils;
import com.lanvoro.android.util.ScreenUtils;
import com.lanvoro.android.entity.favorite.BbsModEntity;
import com.lanvoro.android.entity.favorite.GirlVideoModEntity;
import com.lanvoro.android.entity.favorite.ModEntity;
import com.lanvoro.android.entity.favorite.NewsModEntity;
import com.lanvoro.android.entity.favorite.VideoModEntity;
import com.lanvoro.android.entity.favorite.WeiBoModEntity;
import com.lanvoro.android.view.HtmlImageGetter;

import java.util.List;

/**
 * Description：收藏适配器
 */

public class FavoriteAdapter extends BaseRecycleViewAdapter<ModEntity> {
    /**
     * Kept for building ImageViews and measuring the screen width in loadImages.
     */
    private Context context;

    public FavoriteAdapter(Context context, int layoutResId, List<ModEntity> data) {
        super(context, layoutResId, data);
        this.context = context;
    }

    /**
     * Rebuilds the image strip from a URL array. Only the first three entries get an ImageView,
     * each a square one third of the screen wide, so a 1080-pixel screen gives 360-pixel tiles.
     */
    private void loadImages(BaseViewHolder holder, String[] url) {
        LinearLayout layout = (LinearLayout) holder.getView(R.id.tv_bbs_imageload);
        // Cleared before the empty check so a recycled row never keeps the images of the item it
        // showed before.
        layout.removeAllViews();
        // Splitting an empty topic_url on commas gives a one-element array holding "", so that
        // case is caught here and leaves the strip empty.
        if (url.length == 0 || url[0].equals("")) {
            return;
        }
        int width = ScreenUtils.getScreenWidth(context);
        for (int i = 0; i < url.length; i++) {
            // "a,b,c,d" yields four URLs, but only a, b and c are shown and later entries are
            // skipped.
            if (i < 3) {
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(width / 3, width / 3));
                imageView.setPadding(5, 5, 5, 5);
                ImageLoader.loadImage(context, url[i], imageView, R.mipmap.bg_cover);
                layout.addView(imageView);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, ModEntity item) {
        // Plain video favorites show the media block with its own time line and a play icon, and
        // hide the user header.
        if (item instanceof VideoModEntity) {
            VideoModEntity videoModEntity = (VideoModEntity) item;
            holder.setVisible(R.id.ll_user_layout, false)
                    .setVisible(R.id.ll_bbs_layout, false)
                    .setVisible(R.id.ll_media_layout, true)
                    .setText(R.id.tv_media_title, videoModEntity.getTitle())
                    .setVisible(R.id.tv_media_time, true)
                    .setText(R.id.tv_media_time, DateUtils.formatFriendlyTime(item.getCreate_date()))
                    .setVisible(R.id.ll_cover_layout, true)
                    .setImageUrl(R.id.iv_cover, videoModEntity.getImgurl())
                    .setVisible(R.id.iv_play, true);
        } else if (item instanceof GirlVideoModEntity) {
            // Girl videos show the poster's avatar, nickname and time in the user header, so the
            // media time line is hidden.
            GirlVideoModEntity gridEntity = (GirlVideoModEntity) item;
            holder.setVisible(R.id.ll_user_layout, true)
                    .setAvatarUrl(R.id.iv_user_avater, gridEntity.getAvatar())
                    .setText(R.id.tv_user_nickname, gridEntity.getNick_name())
                    .setText(R.id.tv_user_time, DateUtils.formatFriendlyTime(gridEntity.getCreate_date()))
                    .setVisible(R.id.ll_bbs_layout, false)
                    .setVisible(R.id.ll_media_layout, true)
                    .setText(R.id.tv_media_title, gridEntity.getTitle())
                    .setVisible(R.id.tv_media_time, false)
                    .setVisible(R.id.ll_cover_layout, true)
                    .setImageUrl(R.id.iv_cover, gridEntity.getImgurl())
                    .setVisible(R.id.iv_play, true);
        } else if (item instanceof NewsModEntity) {
            // News items take the cover from getImage and hide the play icon.
            NewsModEntity newsModEntity = (NewsModEntity) item;
            holder.setVisible(R.id.ll_user_layout, false)
                    .setVisible(R.id.ll_bbs_layout, false)
                    .setVisible(R.id.ll_media_layout, true)
                    .setText(R.id.tv_media_title, newsModEntity.getTitle())
                    .setVisible(R.id.tv_media_time, true)
                    .setText(R.id.tv_media_time, DateUtils.formatFriendlyTime(item.getCreate_date()))
                    .setVisible(R.id.ll_cover_layout, true)
                    .setImageUrl(R.id.iv_cover, newsModEntity.getImage())
                    .setVisible(R.id.iv_play, false);
        } else if (item instanceof BbsModEntity) {
            // Forum posts show the title and plain-text content in the post section and pass the
            // comma-separated topic_url to loadImages.
            BbsModEntity bbsModEntity = (BbsModEntity) item;
            holder.setVisible(R.id.ll_user_layout, true)
                    .setAvatarUrl(R.id.iv_user_avater, bbsModEntity.getAvatar())
                    .setText(R.id.tv_user_nickname, bbsModEntity.getNick_name())
                    .setText(R.id.tv_user_time, DateUtils.formatFriendlyTime(item.getCreate_date()))
                    .setVisible(R.id.ll_bbs_layout, true)
                    .setVisible(R.id.tv_bbs_title, true)
                    .setText(R.id.tv_bbs_title, bbsModEntity.getTopic_title())
                    .setText(R.id.tv_bbs_content, bbsModEntity.getTopic_content())
                    .setVisible(R.id.ll_media_layout, false)
                    .setVisible(R.id.ll_cover_layout, false);
            String[] img = bbsModEntity.getTopic_url().split(",");
            loadImages(holder, img);
        } else if (item instanceof WeiBoModEntity) {
            /**
             * 微博
             */
            WeiBoModEntity weiBoModEntity = (WeiBoModEntity) item;
            // The title is hidden here because the Bbs branch shows the same view, and it would
            // otherwise stay visible in a recycled row.
            holder.setVisible(R.id.ll_user_layout, true)
                    .setAvatarUrl(R.id.iv_user_avater, weiBoModEntity.getAvatar())
                    .setText(R.id.tv_user_nickname, weiBoModEntity.getNick_name())
                    .setText(R.id.tv_user_time, DateUtils.formatFriendlyTime(item.getCreate_date()))
                    .setVisible(R.id.ll_bbs_layout, true)
                    .setVisible(R.id.tv_bbs_title, false)
                    .setVisible(R.id.ll_media_layout, false)
                    .setVisible(R.id.ll_cover_layout, false);
            TextView textView = (TextView) holder.getView(R.id.tv_bbs_content);
            // Content is parsed as HTML, and HtmlImageGetter is given this TextView to supply
            // images for img tags.
            textView.setText(Html.fromHtml(weiBoModEntity.getTopic_content(), new HtmlImageGetter(textView), null));
            String[] img = weiBoModEntity.getTopic_url().split(",");
            loadImages(holder, img);
        }
    }
}
