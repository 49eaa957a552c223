package com.lanvoro.android.activity;

import android.os.Bundle;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseActivity;

/**
 * Visitors, opened from the watch history's title bar: its title, a back button and no entries.
 */
public class VisitorsActivity extends BaseActivity {

    @Override
    public void setTitleBar() {
        setTitleText(getString(R.string.visitors_title));
        setLeftButton(null, R.drawable.title_back, backListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_visitors);
    }
}
