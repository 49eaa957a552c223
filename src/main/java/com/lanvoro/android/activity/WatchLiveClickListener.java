/*
 * Opens live playback for a match. With exactly one stream it starts the player directly. With
 * zero or several it opens the picker with the whole list. Both intents carry the match name.
 */
package com.lanvoro.android.activity;

import android.content.Intent;
import android.view.View;

import com.lanvoro.android.bean.MatchInfoBean;
import com.lanvoro.android.bean.MatchLiveBean;

import java.io.Serializable;
import java.util.List;

/**
 * "Watch live": one stream plays at once (VedioLiveActivity); several are offered to pick from
 * (DialogSelectAvtivity).
 */
class WatchLiveClickListener implements View.OnClickListener {
    private final MatchDetailActivity activity;
    private final List<MatchLiveBean> lives;
    private final MatchInfoBean match;

    WatchLiveClickListener(MatchDetailActivity activity, List<MatchLiveBean> lives, MatchInfoBean match) {
        this.activity = activity;
        this.lives = lives;
        this.match = match;
    }

    @Override
    public void onClick(View v) {
        // Without match info the name extra is null.
        String name = match != null ? match.getMatchName() : null;
        Intent intent;
        // Only a size of exactly 1 skips the picker; an empty list also goes to the picker branch.
        if (lives.size() == 1) {
            intent = new Intent(activity, VedioLiveActivity.class).putExtra("Tag", "live").putExtra("live", lives.get(0));
        } else {
            // The List must be cast to Serializable to be put as an extra; the cast succeeds only
            // if the runtime list implements Serializable, as ArrayList does.
            intent = new Intent(activity, DialogSelectAvtivity.class).putExtra("TAG", "match").putExtra("live", (Serializable) lives);
        }
        activity.startActivity(intent.putExtra("name", name));
    }
}
