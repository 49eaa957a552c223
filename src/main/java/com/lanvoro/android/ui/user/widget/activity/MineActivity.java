/*
 * Profile screen for the logged-in user. On every resume it asks a user-info presenter and a
 * points presenter to load, and their callbacks, showUserInfo and showIntegralInfo, fill the
 * header texts, the avatar images and the red point for unfinished point tasks. The latest
 * UserInfoEntity is kept so the avatar tap can hand it to UpdateInfoActivity. A RefreshEvent on
 * the event bus reloads the profile between resumes; the bus registration made in onCreate is
 * undone in onDestroy. All bound taps go to onClick, which dispatches on view id to the
 * sub-screens.
 */
package com.lanvoro.android.ui.user.widget.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvoro.android.App;
import com.lanvoro.android.R;
import com.lanvoro.android.mvp.presenter.IntegralInfoPresenter;
import com.lanvoro.android.mvp.presenter.IntegralInfoPresenterImpl;
import com.lanvoro.android.mvp.view.IntegralInfoView;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.event.EventBus;
import com.lanvoro.android.event.RefreshEvent;
import com.lanvoro.android.util.DateUtils;
import com.lanvoro.android.util.ImageLoader;
import com.lanvoro.android.util.IntroductionFormatter;
import com.lanvoro.android.util.ScreenUtils;
import com.lanvoro.android.entity.IntegralInfoEntity;
import com.lanvoro.android.entity.UserInfoEntity;
import com.lanvoro.android.ui.user.presenter.UserInfoPresenter;
import com.lanvoro.android.ui.user.presenter.UserInfoPresenterImpl;
import com.lanvoro.android.ui.user.view.UserInfoView;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 个人中心
 */
public class MineActivity extends BaseActivity implements IntegralInfoView, UserInfoView {
    @Bind(R.id.iv_header_background)
    ImageView headerBackgroudImage;//头部背景
    @Bind(R.id.ll_header)
    LinearLayout headerLayout;//头部区域
    @Bind(R.id.ll_back)
    RelativeLayout backLayout;//返回按钮
    @Bind(R.id.ll_auth) RelativeLayout authLayout;
    @Bind(R.id.iv_avater)
    CircleImageView imageView;//头像
    @Bind(R.id.tv_name)
    TextView nameText;//用户名字
    @Bind(R.id.tv_introduce)
    TextView introduceText;//个人简介
    @Bind(R.id.tv_integral_number)
    TextView integralNumberText;//积分
    @Bind(R.id.tv_focus_number)
    TextView focusNumberText;//关注
    @Bind(R.id.tv_fans_number)
    TextView fansNumberText;//粉丝
    @Bind(R.id.ll_girl_layout) RelativeLayout girlLayout;
    @Bind(R.id.iv_redpoint) ImageView redpoint;
    @Bind(R.id.tv_meiziauth) TextView tv_meiziauth;
    private IntegralInfoPresenter integralPresenter;
    private UserInfoPresenter userInfoPresenter;

    /**
     * Null until the first showUserInfo call, so an avatar tap before loading finishes passes null
     * as "entity".
     */
    private UserInfoEntity userInfo;

    @OnClick({R.id.iv_avater, R.id.ll_back, R.id.btn_mine_card, R.id.btn_mine_fans, R.id.btn_mine_video,
            R.id.tv_mine_focus, R.id.tv_mine_dynamic, R.id.tv_mine_favorite, R.id.tv_integral_manage,
            R.id.tv_setting, R.id.tv_meiziauth})
    public void onClick(View view) {
        // One handler serves all eleven ids in the annotation; an id missing from this switch
        // falls to default and does nothing.
        switch (view.getId()) {
            case R.id.iv_avater: {
                // 进入到修改资料页面
                Bundle bundle = new Bundle();
                bundle.putSerializable("entity", userInfo);
                // Request code 1 is not handled in onActivityResult; the edited profile appears
                // anyway because onResume reloads it on return.
                goActivityResult(UpdateInfoActivity.class, bundle, 1);
                break;
            }
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_mine_card: {
                // 我的卡片
                Bundle bundle = new Bundle();
                // Passes the current uid as "UID", so MineCardActivity finds its userId equal to
                // App.uid and opens in own-card mode with adding and editing.
                bundle.putString("UID", App.uid);
                goActivity(MineCardActivity.class, bundle);
                break;
            }
            case R.id.btn_mine_fans:
                // 粉丝
                goActivity(MineFansActivity.class);
                break;
            case R.id.btn_mine_video:
                // 我的视频
                goActivity(MineVideoActivity.class);
                break;
            case R.id.tv_mine_focus:
                // 关注
                goActivity(MineFocusActivity.class);
                break;
            case R.id.tv_mine_dynamic:
                // 动态
                goActivity(MineDynamicActivity.class);
                break;
            case R.id.tv_mine_favorite:
                // 收藏
                goActivity(MineFavoriteActivity.class);
                break;
            case R.id.tv_integral_manage:
                // 积分管理
                goActivity(IntegralInfoActivity.class);
                break;
            case R.id.tv_setting:
                // 设置
                goActivityResult(SettingActivity.class, 100);
                break;
            case R.id.tv_meiziauth:
                // 妹子认证
                goActivity(AuthStateActivity.class);
                break;
            default:
                break;
        }
    }

    @Override protected void initWindows() {
        isFullScreen(true);
        canSwipeBack(true);
    }

    @Override public void showError(String info, boolean isSuccess) {

    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 100) {
            finish();
        }
    }

    @Override
    public void showIntegralInfo(IntegralInfoEntity entity) {
        App.setPoint(entity.getPoint());
        // The red point is hidden only when every task for the user type is done, and shown if any
        // one is not. Type "1" checks eight: three one-off flags equal to "1" and five dates that
        // DateUtils.isToday must accept. Type "2" adds check_video and first_add_card, for ten.
        // For any other type the red point keeps its visibility. getUserType and these getters
        // must not return null, since equals is called on them.
        if(App.getUserType().equals("1")) {
            if(entity.getPerfect_information().equals("1") && entity.getBind_mobile().equals("1")
                    &&entity.getFirst_scratch_card().equals("1") && DateUtils.isToday(entity.getDay_read_news())
                    && DateUtils.isToday(entity.getDay_read_video()) && DateUtils.isToday(entity.getDay_share())
                    && DateUtils.isToday(entity.getDay_release_topic())
                    && DateUtils.isToday(entity.getDay_comment())) {
                redpoint.setVisibility(View.GONE);
            } else {
                redpoint.setVisibility(View.VISIBLE);
            }
        } else if(App.getUserType().equals("2")) {
            if(entity.getCheck_video().equals("1") && entity.getFirst_add_card().equals("1")
                    && entity.getPerfect_information().equals("1") && entity.getBind_mobile().equals("1")
                    &&entity.getFirst_scratch_card().equals("1") && DateUtils.isToday(entity.getDay_read_news())
                    && DateUtils.isToday(entity.getDay_read_video()) && DateUtils.isToday(entity.getDay_share())
                    && DateUtils.isToday(entity.getDay_release_topic())
                    && DateUtils.isToday(entity.getDay_comment())) {
                redpoint.setVisibility(View.GONE);
            } else {
                redpoint.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
        nameText.setText(userInfo.getNick_name());
        // Each counter gets a label prefix; for example, a point value of 120 becomes "积分:120".
        integralNumberText.setText("积分:" + userInfo.getPoint());
        focusNumberText.setText("关注:" + userInfo.getFollow_num());
        fansNumberText.setText("粉丝：" + userInfo.getFans_num());
        // An empty or null introduction shows "暂无描述"; only non-empty text goes through
        // IntroductionFormatter.
        introduceText.setText("个人描述:" + (TextUtils.isEmpty(userInfo.getIntroduction()) ? "暂无描述" : IntroductionFormatter.format(userInfo.getIntroduction())));
        // The avatar URL is stored in App even when empty, but the images load only for a
        // non-empty URL, so an empty one leaves the images the views already hold. The same URL
        // feeds both the round avatar and the header background.
        App.setAvatar(userInfo.getAvatar());
        if(!TextUtils.isEmpty(userInfo.getAvatar())) {
            ImageLoader.load(App.getAppContext(), userInfo.getAvatar(), imageView, R.mipmap.ic_avater);
            ImageLoader.loadBackground(App.getAppContext(), userInfo.getAvatar(), headerBackgroudImage);
        }

        // The auth badge is visible only when gender is "2". Type "1" gets the authed background
        // and loses its click listener, so taps stop reaching onClick, and a later call with type
        // "0" does not restore that listener. Other types leave the background as it is. getGender
        // and getType must be non-null.
        tv_meiziauth.setVisibility(userInfo.getGender().equals("2") ? View.VISIBLE : View.GONE);
        if(userInfo.getType().equals("1")) {
            tv_meiziauth.setBackgroundResource(R.drawable.bg_meizi_auth);
            tv_meiziauth.setOnClickListener(null);
        } else if(userInfo.getType().equals("0")) {
            tv_meiziauth.setBackgroundResource(R.drawable.bg_meizi_noauth);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);
        // Binding must follow setContentView and come before the padding code below, which uses
        // the bound layouts.
        ButterKnife.bind(this);
        // The presenters are created here so they exist before onResume, the first place they are
        // asked to load.
        userInfoPresenter = new UserInfoPresenterImpl(this);
        integralPresenter = new IntegralInfoPresenterImpl(this);
        // 注册eventBus
        EventBus.getInstance().register(this);
        // 为状态栏留出高度
        if(ScreenUtils.canTranslucentStatus()) {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
            headerLayout.setPadding(0, statusBarHeight, 0, 0);
            backLayout.setPadding(0, statusBarHeight, 0, 0);
            authLayout.setPadding(0, statusBarHeight, 0, 0);
        }

        // girlLayout is shown only for user type "2"; putting the constant first also copes with a
        // null type.
        if("2".equals(App.getUserType())) {
            girlLayout.setVisibility(View.VISIBLE);
        } else {
            girlLayout.setVisibility(View.GONE);
        }

    }

    /**
     * 收到刷新事件时重新加载用户信息
     * @param event 刷新事件
     */
    @Subscribe
    public void updateUserInfo(RefreshEvent event) {
        // Events with needRefresh false are ignored.
        if(event.needRefresh) {
            userInfoPresenter.loadUserInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("MineActivity");
    }

    @Override public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The page-timing pair, onPageStart here and onPageEnd in onPause, uses the same page
        // name, and the two must stay matched.
        MobclickAgent.onPageStart("MineActivity");
        // Both loads run on every resume, so the screen refreshes after returning from any
        // sub-screen.
        userInfoPresenter.loadUserInfo();
        integralPresenter.loadIntegralInfo();
    }
}
