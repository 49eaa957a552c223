/*
 * Shows the user's remaining points and which point-earning tasks are done. onCreate binds views,
 * sets the header, shows one section only for gender "2", creates the presenter and asks it to
 * load. The presenter answers through showIntegralInfo, which marks task rows done and sets the
 * points text. Five rows are marked when their entity field equals "1", and the other five when
 * DateUtils.isToday holds for their stored value. Errors are not shown.
 */
package com.lanvoro.android.ui.user.widget.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanvoro.android.App;
import com.lanvoro.android.R;
import com.lanvoro.android.mvp.presenter.IntegralInfoPresenter;
import com.lanvoro.android.mvp.presenter.IntegralInfoPresenterImpl;
import com.lanvoro.android.mvp.view.IntegralInfoView;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.base.HeaderView;
import com.lanvoro.android.util.DateUtils;
import com.lanvoro.android.entity.IntegralInfoEntity;
import com.lanvoro.android.view.TaskView;
import com.umeng.analytics.MobclickAgent;

/**
 * 描述：积分详情页
 */
public class IntegralInfoActivity extends BaseActivity implements IntegralInfoView {

    @Bind(R.id.view_head)
    HeaderView viewHead;
    @Bind(R.id.tav_videocheck)
    TaskView videocheck;
    @Bind(R.id.tav_first_ggk)
    TaskView first_ggk;
    @Bind(R.id.tav_info_finsh)
    TaskView info_finsh;
    @Bind(R.id.tav_bind_mobile)
    TaskView bindmobile;
    @Bind(R.id.tav_first_gk)
    TaskView first_gk;
    @Bind(R.id.tav_day_news)
    TaskView day_news;
    @Bind(R.id.tav_day_video)
    TaskView day_video;
    @Bind(R.id.tav_day_share)
    TaskView day_share;
    @Bind(R.id.tav_day_dynamic)
    TaskView day_dynamic;
    @Bind(R.id.tav_day_like)
    TaskView day_like;
    @Bind(R.id.tv_point)
    TextView tv_point;
    @Bind(R.id.ll_meizi)
    LinearLayout ll_meizi;
    private IntegralInfoPresenter presenter;

    /**
     * Errors, whether from the network or not, leave the screen as it is.
     */
    @Override
    public void showError(String message, boolean networkError) {
    }

    @Override
    public void showIntegralInfo(IntegralInfoEntity entity) {
        // A null entity leaves every row and the points text untouched.
        if (entity != null) {
            // setDone is only ever called with true, so a row already marked stays marked if this
            // method runs again with a "0" flag.
            if (entity.getCheck_video().equals("1"))
                videocheck.setDone(true);
            if (entity.getFirst_add_card().equals("1"))
                first_ggk.setDone(true);
            if (entity.getPerfect_information().equals("1"))
                info_finsh.setDone(true);
            if (entity.getBind_mobile().equals("1"))
                bindmobile.setDone(true);
            if (entity.getFirst_scratch_card().equals("1"))
                first_gk.setDone(true);
            // A daily task counts as done only when its stored value is today according to
            // DateUtils.isToday; a value from yesterday leaves the row unmarked.
            if (DateUtils.isToday(entity.getDay_read_news()))
                day_news.setDone(true);
            if (DateUtils.isToday(entity.getDay_read_video()))
                day_video.setDone(true);
            if (DateUtils.isToday(entity.getDay_share()))
                day_share.setDone(true);
            if (DateUtils.isToday(entity.getDay_release_topic()))
                day_dynamic.setDone(true);
            if (DateUtils.isToday(entity.getDay_comment()))
                day_like.setDone(true);
            // The point value is appended as-is after the label prefix.
            tv_point.setText("剩余积分:" + entity.getPoint());
        }
    }

    @Override
    protected void initWindows() {
        isFullScreen(false);
        canSwipeBack(true);
    }

    @Override
    protected void initTitleWidget() {
        super.initTitleWidget();
        viewHead.setTitleRes(R.string.integral_info).setLeftVisible(true)
                .setLeftImageRes(R.drawable.btn_back).setLeftClickListener(backListener);
    }

    @Override
    protected void initDataRequest() {
        super.initDataRequest();
        presenter.loadIntegralInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_info);
        ButterKnife.bind(this);
        initTitleWidget();

        // The section is shown only when App.getGender() equals "2"; any other value hides it.
        ll_meizi.setVisibility(App.getGender().equals("2") ? View.VISIBLE : View.GONE);

        // The presenter must exist before initDataRequest, which calls loadIntegralInfo on it.
        presenter = new IntegralInfoPresenterImpl(this);
        initDataRequest();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The analytics session and page tracking pair with onResume under the page name
        // "IntegralInfoActivity".
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("IntegralInfoActivity");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("IntegralInfoActivity");
    }
}
