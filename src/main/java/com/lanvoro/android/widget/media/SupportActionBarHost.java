package com.lanvoro.android.widget.media;

import android.support.v7.app.ActionBar;

/**
 * A media controller that shows and hides a support action bar with itself.
 */
public interface SupportActionBarHost {
    void setSupportActionBar(ActionBar actionBar);
}
