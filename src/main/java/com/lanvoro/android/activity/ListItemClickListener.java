/*
 * Opens the live player for the tapped row of the match list, then finishes the selection dialog.
 */
package com.lanvoro.android.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Plays the picked live stream of the match.
 */
class ListItemClickListener implements AdapterView.OnItemClickListener {
    private final DialogSelectAvtivity activity;

    ListItemClickListener(DialogSelectAvtivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, VedioLiveActivity.class);
        intent.putExtra("Tag", "live");
        // The row position indexes liveMatches directly, so the list shown must be in the same
        // order; the "Tag" extra "live" and the name are sent with it.
        intent.putExtra("live", activity.liveMatches.get(position));
        intent.putExtra("name", activity.name);
        activity.startActivity(intent);
        activity.finish();
    }
}
