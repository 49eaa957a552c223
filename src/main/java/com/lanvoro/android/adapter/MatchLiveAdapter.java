/*
 * Shows each live stream as one text row labeled with its platform name. The name comes from the
 * live_platforms string array at the platform code's index in PLATFORMS.
 */
package com.lanvoro.android.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanvoro.android.R;
import com.lanvoro.android.bean.MatchLiveBean;

import java.util.Arrays;
import java.util.List;

/** The live streams of a match to pick from, one row each, named by its platform (2600..2603). */
public class MatchLiveAdapter extends ItemsAdapter<MatchLiveBean> {

    /**
     * The order here must match live_platforms: code at index i is labeled by array entry i.
     */
    private static final List<String> PLATFORMS = Arrays.asList("2600", "2601", "2602", "2603");

    public MatchLiveAdapter(Context context, List<MatchLiveBean> list) {
        super(context, list, R.layout.old_item_text);
    }

    @Override
    protected void bind(View view, MatchLiveBean live) {
        String platform = live.getPlatform();
        // For example, "2602" gives index 2 and the third label. Any code not in the list gives
        // -1, and the raw code is shown instead.
        int index = PLATFORMS.indexOf(platform);
        ((TextView) view.findViewById(R.id.tv_title)).setText(index >= 0
                ? context.getResources().getStringArray(R.array.live_platforms)[index] : platform);
    }
}
