/*
 * Extends the platform MediaController so that an attached support ActionBar is shown and hidden
 * together with the controller.
 */
package com.lanvoro.android.widget.media;

import android.content.Context;
import android.support.v7.app.ActionBar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.MediaController;

import java.util.ArrayList;

public class AndroidMediaController extends MediaController implements SupportActionBarHost {
    private ActionBar actionBar;
    private ArrayList<View> hiddenViews;

    public AndroidMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        hiddenViews = new ArrayList<View>();
        setup(context);
    }

    private void setup(Context context) {
    }

    /**
     * After the controller hides, each view in hiddenViews is set to GONE and the list is emptied,
     * so a later hide leaves those views alone.
     */
    @Override
    public void hide() {
        super.hide();
        if (actionBar != null)
            actionBar.hide();

        for (View v : hiddenViews) {
            v.setVisibility(View.GONE);
        }
        hiddenViews.clear();
    }

    /**
     * Syncs the bar to the controller's current state right away. actionBar must not be null here:
     * unlike show and hide, this method does not check it.
     */
    public void setSupportActionBar(ActionBar actionBar) {
        this.actionBar = actionBar;
        if (isShowing())
            actionBar.show();
        else
            actionBar.hide();
    }

    @Override
    public void show() {
        super.show();
        if (actionBar != null)
            actionBar.show();
    }
}
