/*
 * Hosts two follow-management tabs in one container and switches them from two title-bar buttons.
 * Each tab is a FocusManageFragment created when first shown: tab 0 with argument 2 and tag
 * "star", tab 1 with argument 1 and tag "girl". After that, tabs are hidden and shown instead of
 * being recreated. starSelected and girlSelected track the chosen button, so tapping the chosen
 * one does nothing. onCreate binds the views before initTitleWidget uses viewHead.
 */
package com.lanvoro.android.ui.main.focus;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.base.HeaderView;
import com.lanvoro.android.ui.homepage.widget.activity.FocusManageFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * 关注管理界面
 */
public class FocusManageActivity extends BaseActivity {
    @Bind(R.id.view_head)
    HeaderView viewHead;
    private View titleView;
    private Button starButton;
    private Button girlButton;
    private FocusManageFragment starFragment;//明星
    private FocusManageFragment girlFragment;//女生团
    /**
     * The two handlers always flip these together, so after any switch exactly one is true.
     */
    private boolean starSelected = true;//明星默认选中
    private boolean girlSelected = false;//女生团默认不选中

    /**
     * One transaction hides every existing tab, then adds or shows the requested one; an index
     * other than 0 or 1 leaves both hidden. For example, the first showTab(1) hides star and adds
     * girl.
     */
    private void showTab(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        hideFragments(transaction);
        switch (index) {
            case 0:
                if (starFragment == null) {
                    starFragment = FocusManageFragment.newInstance(2);
                    transaction.add(R.id.fragment_content, starFragment, "star");
                } else {
                    transaction.show(starFragment);
                }
                break;
            case 1:
                if (girlFragment == null) {
                    girlFragment = FocusManageFragment.newInstance(1);
                    transaction.add(R.id.fragment_content, girlFragment, "girl");
                } else {
                    transaction.show(girlFragment);
                }
                break;
        }
        transaction.commit();
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (starFragment != null) {
            transaction.hide(starFragment);
        }
        if (girlFragment != null) {
            transaction.hide(girlFragment);
        }
    }

    @Override
    protected void initTitleWidget() {
        super.initTitleWidget();
        // The title layout is inflated with no parent and then placed in the header through
        // addTitleView.
        titleView = LayoutInflater.from(this).inflate(R.layout.activity_focus_manage_title, null);
        starButton = (Button) titleView.findViewById(R.id.btn_star);
        girlButton = (Button) titleView.findViewById(R.id.btn_girl);
        starButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only switches when girl is the current tab, so repeated taps on star cause no
                // transaction.
                if (!starSelected && girlSelected) {
                    starButton.setBackgroundResource(R.drawable.btn_selected_on);
                    girlButton.setBackgroundResource(R.drawable.btn_selected_un);
                    starSelected = true;
                    girlSelected = false;
                    showTab(0);
                }
            }
        });
        girlButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mirror of the star check: switches only when star is the current tab.
                if (starSelected && !girlSelected) {
                    starButton.setBackgroundResource(R.drawable.btn_selected_un);
                    girlButton.setBackgroundResource(R.drawable.btn_selected_on);
                    starSelected = false;
                    girlSelected = true;
                    showTab(1);
                }
            }
        });
        viewHead.addTitleView(titleView).setLeftVisible(true).setLeftImageRes(R.drawable.btn_back)
                .setLeftClickListener(backListener).setRightVisible(true).setRightImageRes(R.drawable.btn_search)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
    }

    @Override
    protected void initWindows() {
        super.initWindows();
        isFullScreen(false);
        canSwipeBack(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_focus_manage);
        ButterKnife.bind(this);
        initTitleWidget();
        // After recreation the restored tab fragments are picked up again instead of adding new ones.
        if (savedInstanceState != null) {
            starFragment = (FocusManageFragment) getSupportFragmentManager().findFragmentByTag("star");
            girlFragment = (FocusManageFragment) getSupportFragmentManager().findFragmentByTag("girl");
        }
        // Always opens on tab 0, matching the default starSelected; after recreation this shows
        // the restored star fragment and hides girl.
        showTab(0);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
