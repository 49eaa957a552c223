/*
 * Binds circle topic entries into a feed with three row layouts (image and text, video, voice),
 * keyed 1, 2 and 3. The holder's view type picks which extra views convert fills after the shared
 * header, like and comment fields. One VoicePlayer, one AnimationDrawable and the last tapped
 * position are fields shared by every voice row, so only the most recently started clip is tracked
 * and animated. The delete and group flags are read during convert, so a change reaches only rows
 * bound after it.
 */
package com.lanvoro.android.ui.adapter;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseMultiItemRecycleAdapter;
import com.lanvoro.android.base.BaseRecycleAdapter;
import com.lanvoro.android.base.BaseViewHolder;
import com.lanvoro.android.entity.CircleListEntity;
import com.lanvoro.android.tool.audio.VoicePlayer;
import com.lanvoro.android.ui.activity.CircleListActivity;
import com.lanvoro.android.util.DateUtils;
import com.lanvoro.android.util.DensityUtils;
import com.lanvoro.android.util.ImageListHelper;
import com.lanvoro.android.util.ImageLoader;
import com.lanvoro.android.util.ScreenUtils;

import java.util.List;

/**
 * 圈子列表
 */
public class CircleListAdapter extends BaseMultiItemRecycleAdapter<CircleListEntity> {

    private boolean deleteVisible = false;
    private boolean groupVisible = true;
    /**
     * Frame animation of the row whose clip was started last; stopVoiceAnimation stops this one
     * whichever ImageView it is passed.
     */
    private AnimationDrawable animation;
    /**
     * Set by playVoice and cleared only by the clip's completion callback; a null value is what
     * lets the next tap start a fresh player.
     */
    private VoicePlayer voicePlayer;
    /**
     * Adapter position of the previous voice-row tap, compared with the current one to tell a tap
     * on another row from a repeat tap on the same row.
     */
    private int lastClickPosition=0;

    public CircleListAdapter(List<CircleListEntity> data) {
        super(data);
        // These type keys match the cases of the switch in convert.
        addItemType(1, R.layout.item_dynamic_image_text);
        addItemType(2, R.layout.item_dynamic_video);
        addItemType(3, R.layout.item_dynamic_voice);
    }

    /**
     * Swaps in the animated voice drawable and keeps a reference to it so the completion handler
     * can stop it later.
     */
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
     * Replaces the shared player with a new one for this clip and shows the animated icon and
     * playing background. On completion it clears the player and restores the idle icon and
     * background on the row views captured here.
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
    protected void convert(final BaseViewHolder helper, final CircleListEntity item) {
        // Only the string "1" counts as liked; any other value, null included, shows the unliked
        // icon and the second text colour.
        helper
                .setText(R.id.tv_title, item.getTopic_content())
                .setVisible(R.id.tv_group, groupVisible)
                .setText(R.id.tv_group, item.getGroup_name())
                .setImageResource(R.id.iv_like_image, "1".equals(item.getIs_likes()) ? R.drawable.ic_list_like_on : R.drawable.ic_list_like_un)
                .setText(R.id.tv_like_count, item.getLikes_count())
                .setTextColor(R.id.tv_like_count, "1".equals(item.getIs_likes()) ? 0xffE8330F : 0xff848484)
                .setText(R.id.tv_name, item.getNick_name())
                .setText(R.id.tv_time, DateUtils.formatRelativeTime(item.getCreate_date()))
                .setText(R.id.tv_comment_count, item.getComment_count())
                .setVisible(R.id.iv_delete_image, deleteVisible)
                .setOnClickListener(R.id.iv_delete_image, new ClickListener())
                .setOnClickListener(R.id.ll_like, new ClickListener())
                .setOnClickListener(R.id.iv_share_image, new ClickListener())
                .setOnClickListener(R.id.iv_avater, new ClickListener())
                .setOnClickListener(R.id.tv_group, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the circle list screen for this topic's group, passing the id from
                        // getTg_id under group_id and the name under group_name.
                        Bundle bundle = new Bundle();
                        bundle.putString("group_id", item.getTg_id());
                        bundle.putString("group_name", item.getGroup_name());
                        Intent intent = new Intent(mContext, CircleListActivity.class);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
        ImageLoader.loadAvatarUrl(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_avater));
        // Type-specific views; a view type other than 1, 2 or 3 gets only the shared fields.
        switch (helper.getItemViewType()) {
            case 1:
                ImageListHelper.setupImageGrid(mContext, (RecyclerView) helper.getView(R.id.rv_image), item.getTopic_url());
                break;
            case 2:
                ImageView iv = (ImageView) helper.getView(R.id.iv_cover);
                // Cover width is the screen width less 20 dp and height is 5/8 of that by integer
                // division; on a 1080 px screen where 20 dp is 60 px this gives 1020 by 637.
                int imageWidth = ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 20);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(imageWidth, imageWidth * 5 / 8);
                lp.addRule(RelativeLayout.RIGHT_OF);
                iv.setLayoutParams(lp);
                ImageLoader.loadImageUrl(mContext, item.getVideo_pic(), iv);
                helper.setOnClickListener(R.id.ll_video_info, new BaseRecycleAdapter.ClickListener());
                break;
            case 3:
                ImageView ivStart = (ImageView) helper.getView(R.id.iv_start);
                final RelativeLayout container = (RelativeLayout) helper.getView(R.id.ll_voice_info);
                // The duration text is the value followed by a double-quote character.
                helper.setText(R.id.tv_voice_time, item.getVoice_time() + "\"")
                        .setOnClickListener(R.id.ll_voice_info, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // With no player, start this row's clip. With one still playing,
                                // stop it, then start this row's clip only if the tap is on a
                                // different position than the previous tap, so a second tap on the
                                // same row just stops playback.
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
                                // Recorded on every tap, whichever branch ran.
                                lastClickPosition=helper.getPosition();
                            }
                        });
                break;
        }
    }

    /**
     * Takes effect only for rows bound after the call.
     */
    public void setDeleteVisible(boolean deleteVisible) {
        this.deleteVisible = deleteVisible;
    }

    public void setGroupVisible(boolean groupVisible) {
        this.groupVisible = groupVisible;
    }

    /**
     * Returns the current player, or null when none was started or the last one finished.
     */
    public VoicePlayer getVoicePlayer() {
        return voicePlayer;
    }
}
