/*
 * Binds home feed entries into four row layouts: image and text, video, voice, and a single large
 * image keyed 4. The shared name, group, counts, like state and title fields are filled first.
 * Voice playback state lives in fields shared by all voice rows (one player, one animation and the
 * position of the last tap), so only one clip is tracked at a time. Tapping the group label opens
 * the circle list screen for that group.
 */
package com.lanvoro.android.ui.adapter;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseMultiItemRecycleAdapter;
import com.lanvoro.android.base.BaseRecycleAdapter;
import com.lanvoro.android.base.BaseViewHolder;
import com.lanvoro.android.entity.HomeEntity;
import com.lanvoro.android.tool.audio.VoicePlayer;
import com.lanvoro.android.ui.activity.CircleListActivity;
import com.lanvoro.android.util.DateUtils;
import com.lanvoro.android.util.DensityUtils;
import com.lanvoro.android.util.ImageListHelper;
import com.lanvoro.android.util.ImageLoader;
import com.lanvoro.android.util.ScreenUtils;

import java.util.List;

public class HomeAdapter extends BaseMultiItemRecycleAdapter<HomeEntity> {

    /**
     * Animation of the row whose clip started last; the completion path stops this one.
     */
    private AnimationDrawable animation;
    /**
     * Set by playVoice and cleared only in its completion callback; null means the next tap starts
     * a new player.
     */
    private VoicePlayer voicePlayer;
    /**
     * Position of the previous voice tap, used to tell a tap on another row from a repeat tap on
     * the same row.
     */
    private int lastClickPosition = 0;

    public HomeAdapter(List<HomeEntity> data) {
        super(data);
        addItemType(1, R.layout.item_dynamic_image_text);
        addItemType(2, R.layout.item_dynamic_video);
        addItemType(3, R.layout.item_dynamic_voice);
        // Key 4 is handled in convert by the full-width single-image branch.
        addItemType(4, R.layout.item_dynamic_new);
    }

    private void startVoiceAnimation(ImageView iv) {
        iv.setImageResource(R.drawable.voice_from_icon);
        animation = (AnimationDrawable) iv.getDrawable();
        animation.start();
    }

    private void stopVoiceAnimation(ImageView iv) {
        animation.stop();
        iv.setImageResource(R.drawable.chatfrom_voice_playing_f3);
    }

    /**
     * Creates a fresh player for this clip and shows the animated icon and playing background. On
     * completion it clears the player and restores the idle icon and background on the views
     * captured for this row.
     */
    private void playVoice(String url, final ImageView iv, RelativeLayout container) {
        voicePlayer = new VoicePlayer();
        voicePlayer.play(url);
        startVoiceAnimation(iv);
        container.setBackgroundResource(R.drawable.bar_voice_play);
        voicePlayer.setOnCompleteListener(new VoicePlayer.OnCompleteListener() {
            @Override
            public void onComplete() {
                voicePlayer = null;
                stopVoiceAnimation(iv);
                container.setBackgroundResource(R.drawable.bar_voice);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeEntity item) {
        // The relative time is formatted and set, but the view is hidden for every row here; the
        // group name is wrapped in # marks.
        helper
                .setText(R.id.tv_name, item.getNick_name())
                .setText(R.id.tv_group, "#" + item.getGroup_name() + "#")
                .setText(R.id.tv_time, DateUtils.formatRelativeTime(item.getCreate_date()))
                .setVisible(R.id.tv_time, false)
                .setText(R.id.tv_comment_count, item.getComment_count())
                .setText(R.id.tv_like_count, item.getLikes_count())
                .setTextColor(R.id.tv_like_count, "1".equals(item.getIs_likes()) ? 0xffE8330F : 0xff848484)
                .setImageResource(R.id.iv_like_image, "1".equals(item.getIs_likes()) ? R.drawable.ic_list_like_on : R.drawable.ic_list_like_un)
                .setText(R.id.tv_title, item.getTopic_content())
                .setOnClickListener(R.id.ll_like, new ClickListener())
                .setOnClickListener(R.id.iv_share_image, new ClickListener())
                .setOnClickListener(R.id.tv_group, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // The group id comes from getGroup_id and goes under group_id, with the
                        // name under group_name.
                        bundle.putString("group_id", item.getGroup_id());
                        bundle.putString("group_name", item.getGroup_name());
                        Intent intent = new Intent(mContext, CircleListActivity.class);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
        ImageLoader.loadAvatarUrl(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_avater));
        switch (helper.getItemViewType()) {
            case 1:
                ImageListHelper.setupImageGrid(mContext, (RecyclerView) helper.getView(R.id.rv_image), item.getTopic_url());
                break;
            case 2:
                ImageView ivCover = (ImageView) helper.getView(R.id.iv_cover);
                // Width is the screen width minus 20 dp and height is 5/8 of it by integer
                // division; with 1080 px and 20 dp equal to 60 px that is 1020 by 637. Unlike the
                // circle adapter, no positioning rule is added.
                int imageWidth = ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 20);
                ivCover.setLayoutParams(new RelativeLayout.LayoutParams(imageWidth, imageWidth * 5 / 8));
                ImageLoader.loadImageUrl(mContext, item.getVideo_pic(), ivCover);
                helper.setOnClickListener(R.id.ll_video_info, new BaseRecycleAdapter.ClickListener());
                break;
            case 3:
                ImageView ivStart = (ImageView) helper.getView(R.id.iv_start);
                final RelativeLayout container = (RelativeLayout) helper.getView(R.id.ll_voice_info);
                helper.setText(R.id.tv_voice_time, item.getVoice_time() + "\"")
                        .setOnClickListener(R.id.ll_voice_info, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // With no player, start this clip. With one playing, stop it and
                                // start this clip only when the tap is on a different position
                                // than before, so tapping the same row again only stops playback.
                                if (voicePlayer == null) {
                                    playVoice(item.getVoice_url(), ivStart, container);
                                } else {
                                    if (voicePlayer.isPlaying()) {
                                        voicePlayer.stop();
                                        if (lastClickPosition != helper.getPosition()) {
                                            playVoice(item.getVoice_url(), ivStart, container);
                                        }
                                    }
                                }
                                // Updated after every tap, whatever branch ran.
                                lastClickPosition = helper.getPosition();
                            }
                        });
                break;
            case 4:
                ImageView ivImage = (ImageView) helper.getView(R.id.iv_new_image);
                // Same 5/8 sizing as the video cover, plus 10 dp margins on the left, top and
                // right and none at the bottom.
                int imageW = ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 20);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageW, imageW * 5 / 8);
                params.setMargins(DensityUtils.dp2px(mContext, 10), DensityUtils.dp2px(mContext, 10), DensityUtils.dp2px(mContext, 10), 0);
                ivImage.setLayoutParams(params);
                // The topic URL is loaded as one image here, whereas type 1 hands it to the image
                // grid helper.
                ImageLoader.loadImageUrl(mContext, item.getTopic_url(), ivImage);
            default:
                break;
        }
    }
}
