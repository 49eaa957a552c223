/*
 * Hosts the match list fragment of one channel under a title bar whose back button finishes the
 * screen.
 */
package com.lanvoro.android.activity;

import android.os.Bundle;
import android.view.View;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.fragment.AnchorWarFragment;

/**
 * The matches of a channel (extras anchor_id, anchor_type); opened with "update" it returns
 * RESULT_OK to the channel page when closed.
 */
public class RaceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.old_activity_race);
        setTitleText(getString(R.string.anchor_war));
        setLeftButton(null, R.drawable.icon_return_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The result is set at creation, so when "update" was passed, any way of closing the
        // screen returns RESULT_OK.
        if (getIntent().getBooleanExtra("update", false)) {
            setResult(RESULT_OK);
        }
        // On recreation the fragment manager restores the fragment itself; adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.race_content, AnchorWarFragment.newInstance(getIntent().getStringExtra("anchor_id"))).commit();
        }
    }
}
