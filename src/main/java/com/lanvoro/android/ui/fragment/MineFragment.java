/*
 * Runs the profile tab: a header with avatar, name, age, gender badge, area, fan count and
 * introduction, above a two-column grid of menu items. The fragment is a passive view. It forwards
 * clicks, grid taps and login or user-info events to a MinePresenterImpl, which calls back
 * showUserInfo to fill the header or openPage to navigate. The presenter is created in onCreate,
 * before any view exists. It must be in place before initData or any bus event uses it. Bus
 * registration in onCreate is paired with unregistration in onDestroy.
 */
package com.lanvoro.android.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.lanvoro.android.R;
import com.lanvoro.android.base.BaseFragment;
import com.lanvoro.android.base.BaseRecycleAdapter;
import com.lanvoro.android.entity.UserEntity;
import com.lanvoro.android.event.EventBus;
import com.lanvoro.android.event.LoginEvent;
import com.lanvoro.android.event.UserInfoEvent;
import com.lanvoro.android.ui.adapter.MineAdapter;
import com.lanvoro.android.ui.callback.ViewCallback;
import com.lanvoro.android.ui.presenter.impl.MinePresenterImpl;
import com.lanvoro.android.ui.view.UserNavigationView;
import com.lanvoro.android.util.AppData;
import com.lanvoro.android.util.DateUtils;
import com.lanvoro.android.util.ImageLoader;
import com.lanvoro.android.util.ScreenUtils;
import com.lanvoro.android.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * The fragment listens for clicks on the settings and edit icons and for taps on grid items, and
 * it takes the view callbacks from the presenter.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener, BaseRecycleAdapter.OnItemClickListener, UserNavigationView {


    private ImageView avatarView;
    private ImageView settingView;
    private ImageView editView;
    private TextView nameText;
    private TextView ageText;
    private TextView fansText;
    private TextView areaText;
    private TextView describeText;
    private RecyclerView recyclerView;
    private ViewCallback presenter;
    private View statusBarView;
    private ImageView genderIcon;
    private LinearLayout genderLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        statusBarView = view.findViewById(R.id.view_status);
        avatarView = (ImageView) view.findViewById(R.id.iv_avater);
        settingView = (ImageView) view.findViewById(R.id.iv_setting);
        editView = (ImageView) view.findViewById(R.id.iv_edit);
        nameText = (TextView) view.findViewById(R.id.tv_name);
        ageText = (TextView) view.findViewById(R.id.tv_age);
        fansText = (TextView) view.findViewById(R.id.tv_fans);
        areaText = (TextView) view.findViewById(R.id.tv_area);
        describeText = (TextView) view.findViewById(R.id.tv_describe);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_mine_view);
        // The spacer view is sized to the status bar height so the header content starts below the
        // system bar.
        statusBarView.setLayoutParams(new RelativeLayout.LayoutParams(android.widget.
                RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(getActivity())));
        genderIcon = (ImageView) view.findViewById(R.id.iv_gender);
        genderLayout = (LinearLayout) view.findViewById(R.id.ll_gender);
        settingView.setOnClickListener(this);
        editView.setOnClickListener(this);
    }

    @Override
    public void showUserInfo(UserEntity userInfo) {
        // A null user leaves every header field unchanged rather than clearing it.
        if (userInfo != null) {
            ImageLoader.loadAvatarUrl(getActivity(), userInfo.getAvatar(), avatarView);
            nameText.setText(userInfo.getNick_name());
            // The year difference is turned into a string so setText shows the number itself and
            // does not treat it as a resource id; for example 25 becomes "25".
            ageText.setText(DateUtils.getYearDiff(userInfo.getBirth_date()) + "");
            // Only a gender of "1" selects the female badge. Any other value, including null,
            // selects the male badge. The background and the icon are picked by the same test, so
            // they always agree.
            genderLayout.setBackgroundResource("1".equals(userInfo.getGender()) ?
                    R.drawable.corner_gender_female : R.drawable.corner_gender_male);
            genderIcon.setImageResource("1".equals(userInfo.getGender()) ?
                    R.drawable.ic_gender_female : R.drawable.ic_gender_male);
            areaText.setText(StringUtils.getNameOrDefault(userInfo.getBirth_place()));
            fansText.setText(userInfo.getFans_num());
            describeText.setText(userInfo.getIntroduction());
        }
    }

    @Override
    public void openPage(Class<?> targetActivity) {
        openActivity(targetActivity);
    }

    /**
     * A login event makes the presenter reload, so the header reflects the newly signed-in user.
     */
    @Subscribe
    public void isLogin(LoginEvent loginEvent) {
            presenter.onViewShown();
    }
    /**
     * A user-info change triggers the same reload path as a login.
     */
    @Subscribe
    public void updateUserInfo(UserInfoEvent event) {
        presenter.onViewShown();
    }

    @Override
    protected void initData() {
        super.initData();
        // Menu items come from AppData and are laid out two per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        MineAdapter adapter = new MineAdapter(R.layout.item_mine, AppData.mineMenuItems());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        presenter.onViewShown();
        presenter.onViewHidden();
    }


    @Override
    public void onClick(View v) {
        presenter.onViewClicked(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getInstance().register(this);
        // The presenter is created here rather than in initView, so it already exists when
        // initData and the bus subscribers call it.
        presenter = new MinePresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here balances the registration in onCreate, so the bus stops delivering
        // events to a destroyed fragment.
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The tapped cell and its grid position go to the presenter, which decides what each menu
        // item opens.
        presenter.onViewIndexed(view, position);
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPageEnd here pairs with onPageStart in onResume to time how long this tab is visible
        // in analytics.
        MobclickAgent.onPageEnd(getString(R.string.main_mine));
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getString(R.string.main_mine));
    }
}
