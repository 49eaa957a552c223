/*
 * Binds each liked-item row to one of three layouts registered in the constructor: image-text,
 * video or voice. Each row is filled from the entry's nested info object. Every row first gets the
 * name, relative time and avatar, with the group label and tag area hidden. The view type then
 * picks which title, image grid, cover or voice length is shown. Several fields are chosen by
 * comparing a mod_id string to fixed codes, sometimes the outer entry's id and sometimes the inner
 * info's.
 */
package com.lanvoro.android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanvoro.android.R;
import com.lanvoro.android.util.DensityUtils;
import com.lanvoro.android.util.ImageListHelper;
import com.lanvoro.android.util.ImageLoader;
import com.lanvoro.android.util.DateUtils;
import com.lanvoro.android.util.ScreenUtils;
import com.lanvoro.android.base.BaseMultiItemRecycleAdapter;
import com.lanvoro.android.base.BaseViewHolder;
import com.lanvoro.android.entity.LikeInfoEntity;
import com.lanvoro.android.entity.MineLikeListEntity;

import java.util.List;

/**
 * 我的点赞（我赞过的）
 */
public class MineLikeAdapter extends BaseMultiItemRecycleAdapter<MineLikeListEntity> {

    public MineLikeAdapter(List<MineLikeListEntity> data) {
        super(data);
        // Type 1 maps to the image-text layout, 2 to video and 3 to voice, and the switch in
        // convert uses the same keys.
        addItemType(1, R.layout.item_dynamic_image_text);
        addItemType(2, R.layout.item_dynamic_video);
        addItemType(3, R.layout.item_dynamic_voice);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineLikeListEntity item) {

        final LikeInfoEntity entity = item.getInfo();
        // A null info skips all binding below. Otherwise the outer entry's mod_id "16" takes the
        // time from getCreatedate, and any other id takes it from getCreate_date.
        if (entity != null) {
            //基础信息
            helper.setText(R.id.tv_name, entity.getNick_name())
                    .setVisible(R.id.tv_group, false)
                    .setText(R.id.tv_time, DateUtils.formatRelativeTime("16".equals(item.getMod_id()) ? entity.getCreatedate() : entity.getCreate_date()));
            ImageLoader.loadAvatarUrl(mContext, entity.getAvatar(), (ImageView) helper.getView(R.id.iv_avater));
            //默认隐藏标签信息
            helper.setVisible(R.id.ll_tag, false);
            // Types outside 1 to 3 match no case and keep only the shared fields set above.
            switch (helper.getItemViewType()) {
                case 1:
                    //标题
                    helper.setText(R.id.tv_title, "8".equals(entity.getMod_id()) ? entity.getTopic_title() : entity.getTitle());
                    // The title tests the info's mod_id against "8" while the image list tests the
                    // outer entry's mod_id, so each check reads a different object.
                    ImageListHelper.setupImageGrid(mContext, (RecyclerView) helper.getView(R.id.rv_image), "8".equals(item.getMod_id()) ? entity.getTopic_url() : entity.getImage());
                    break;
                case 2:
                    //标题
                    helper.setText(R.id.tv_title, "9".equals(entity.getMod_id()) ? entity.getTopic_title() : entity.getTitle());
                    // Video rows take the cover from video_pic when the info's mod_id is "9",
                    // otherwise from imgurl, and the title follows the same test.
                    ImageView coverImage = (ImageView) helper.getView(R.id.iv_cover);
                    //获取屏幕宽度，减去间距距离
                    int width = ScreenUtils.getScreenWidth(mContext) - DensityUtils.dpToPx(mContext, 20.0F);
                    // The cover is the screen width less 20dp, with height 5/8 of that by integer
                    // division; if 20dp is 60px on a 1080px screen, it is 1020 wide and 1020 * 5 /
                    // 8 = 637 high.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width * 5 / 8);
                    params.addRule(RelativeLayout.RIGHT_OF);
                    coverImage.setLayoutParams(params);
                    //封面图
                    ImageLoader.loadImageUrl(mContext, "9".equals(entity.getMod_id()) ? entity.getVideo_pic() : entity.getImgurl(), coverImage);
                    break;
                // Voice rows set the topic title and voice length as given, with no mod_id test.
                case 3:
                    //标题
                    helper.setText(R.id.tv_title, entity.getTopic_title());
                    //录音时间
                    helper.setText(R.id.tv_voice_time, entity.getVoice_time());
                    break;
            }
        }
    }

}
