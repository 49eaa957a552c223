/*
 * Finishes the course page it was built for when the tapped view is clicked.
 */
package com.lanvoro.android.activity;

import android.view.View;

/**
 * Closes the course page.
 */
class CloseClickListener implements View.OnClickListener {
    private final CourseInfoActivity activity;

    CloseClickListener(CourseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
