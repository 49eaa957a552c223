/*
 * Shows one channel page: a header with name, follower count, cover image and subscribe button,
 * plus a tab pager whose tabs depend on the channel type. initIntentData reads the id, type, list
 * position and circle flag, and loadData calls loadAnchor(false). Its GET reply (type 0) goes
 * through bindAnchor, which fills the header and, on the first load, builds the pager. Tapping
 * subscribe posts a toggle request (type 1); a successful reply updates the button, count and
 * resultSubscr and sends a refresh broadcast. finishWithResult returns resultSubscr and position
 * to the caller on the back key or toolbar navigation.
 */
package com.lanvoro.android.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvoro.android.R;
import com.lanvoro.android.App;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.bean.Anchorbean;
import com.lanvoro.android.bean.ResultInfo;
import com.lanvoro.android.bean.StatBean;
import com.lanvoro.android.bean.SuccessInfo;
import com.lanvoro.android.bean.UserFlagBean;
import com.lanvoro.android.fragment.AnchorEventFragment;
import com.lanvoro.android.fragment.AnchorGroupFragment;
import com.lanvoro.android.fragment.AnchorHeroFragment;
import com.lanvoro.android.fragment.AnchorMessageFragment;
import com.lanvoro.android.fragment.AnchorSummaryFragment;
import com.lanvoro.android.fragment.AnchorTeamFragment;
import com.lanvoro.android.fragment.AnchorWarFragment;
import com.lanvoro.android.fragment.HeroDataFragment;
import com.lanvoro.android.fragment.TeamHeroFragment;
import com.lanvoro.android.http.HttpCallback;
import com.lanvoro.android.http.HttpClient;
import com.lanvoro.android.util.AssetUtil;
import com.lanvoro.android.util.ImageLoader;
import com.lanvoro.android.util.ToastUtils;
import com.lanvoro.android.util.UrlBuilder;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class AnchorActivity extends BaseActivity implements View.OnClickListener, HttpCallback {

    /**
     * Taken from the "position" extra (default -1) and returned unchanged in finishWithResult.
     */
    private int position;

    /**
     * Taken from the "circle" extra (default -1). Any positive value makes setupPager open on the
     * last tab.
     */
    private int circleFlag;

    private String anchorId;

    /**
     * Comes first from the "type" extra, and bindAnchor replaces it with the server's tag_type
     * before setupPager runs on the first load.
     */
    private String anchorType;

    /**
     * Set in bindAnchor and sent as ext_id when subscribing, so it is null until a load reply has
     * arrived.
     */
    private String tagId;

    /**
     * A value of 100 shows the cancel label and grey button, and any other value shows the
     * subscribe label. onClick sends 101 when this is 100, and 100 otherwise.
     */
    private int userSubscr;

    /**
     * Kept as a string and parsed on every successful toggle, so it must hold a plain integer once
     * a toggle reply arrives.
     */
    private String subscrCount;

    AnchorPagerAdapter pagerAdapter;

    /**
     * The stat value of the latest subscribe request. onSuccess reads it back because that reply
     * is only checked for its code.
     */
    private String pendingStat;

    /**
     * The loadFlag of the last loadAnchor call, kept for onSuccess, which passes it to bindAnchor.
     * True refreshes only the header.
     */
    private boolean loadingFlag;

    private FlagReceiver flagReceiver;

    private TabLayout tabLayout;

    private ViewPager viewPager;

    private ImageView coverImage;

    private TextView tagNameView;

    private TextView subscrView;

    private Button subscribeButton;

    private LinearLayout anchorInfoLayout;

    private AppBarLayout appBarLayout;

    private TextView titleView;

    private Button actionButton;

    /**
     * Returned to the caller under "tag". It stays RESULT_CANCELED until a load reply carries a
     * user flag, and then mirrors userSubscr.
     */
    private int resultSubscr = RESULT_CANCELED;

    boolean created = false;

    // Tabs and header background depend on the channel type
    private void setupPager(ViewPager viewPager) {
        // Tabs per type: 1803 gets summary, war and event; 1804 gets summary, team, hero and
        // message; 1806 gets summary, hero and data. 1805 gets summary, team and message; 1807
        // gets only the player tab; any other type gets summary, group and message.
        pagerAdapter = new AnchorPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(AnchorSummaryFragment.newInstance(anchorId, anchorType), getString(anchorType.equals("1807") ? R.string.anchor_player : R.string.anchor_summary));
        if (anchorType.equals("1803")) {
            appBarLayout.setBackgroundResource(R.mipmap.bg_anchor_match);
            pagerAdapter.addFragment(AnchorWarFragment.newInstance(anchorId), getString(R.string.anchor_war));
        } else if (anchorType.equals("1804")) {
            appBarLayout.setBackgroundResource(R.mipmap.bg_anchor_team);
            pagerAdapter.addFragment(AnchorTeamFragment.newInstance(anchorId), getString(R.string.anchor_team));
        } else if (anchorType.equals("1806")) {
            appBarLayout.setBackgroundResource(R.mipmap.bg_anchor_hero);
            pagerAdapter.addFragment(AnchorHeroFragment.newInstance(anchorId), getString(R.string.anchor_hero));
        } else if (anchorType.equals("1805")) {
            pagerAdapter.addFragment(AnchorTeamFragment.newInstance(anchorId), getString(R.string.anchor_team));
            appBarLayout.setBackgroundResource(R.mipmap.bg_anchor_player);
        } else if (anchorType.equals("1807")) {
            appBarLayout.setBackgroundResource(R.mipmap.bg_anchor_race);
        } else {
            pagerAdapter.addFragment(AnchorGroupFragment.newInstance(anchorId), getString(R.string.anchor_group));
        }
        if (anchorType.equals("1803")) {
            pagerAdapter.addFragment(AnchorEventFragment.newInstance(anchorId), getString(R.string.anchor_event));
        } else if (anchorType.equals("1804")) {
            pagerAdapter.addFragment(TeamHeroFragment.newInstance(anchorId), getString(R.string.anchor_hero));
        } else if (anchorType.equals("1806")) {
            pagerAdapter.addFragment(HeroDataFragment.newInstance(anchorId), getString(R.string.anchor_data));
        } else if (anchorType.equals("1805")) {
            // Only 1805 and types outside 1803–1807 make the info row visible, and tapping it
            // opens AnchorInfoActivity.
            anchorInfoLayout.setVisibility(View.VISIBLE);
        } else if (!anchorType.equals("1807")) {
            anchorInfoLayout.setVisibility(View.VISIBLE);
        }
        if (!anchorType.equals("1803")) {
            if (anchorType.equals("1804")) {
                pagerAdapter.addFragment(AnchorMessageFragment.newInstance(anchorId, anchorType), getString(R.string.anchor_message));
            } else if (!anchorType.equals("1806")) {
                if (anchorType.equals("1805")) {
                    pagerAdapter.addFragment(AnchorMessageFragment.newInstance(anchorId, anchorType), getString(R.string.anchor_message));
                } else if (!anchorType.equals("1807")) {
                    pagerAdapter.addFragment(AnchorMessageFragment.newInstance(anchorId, anchorType), getString(R.string.anchor_message));
                }
            }
        }
        viewPager.setAdapter(pagerAdapter);
        // A limit of one less than the tab count keeps every other tab alive, so switching tabs
        // does not recreate fragments.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);
        if (circleFlag > 0) {
            // Example: for type 1804 a positive circleFlag opens the fourth tab, the message list.
            viewPager.setCurrentItem(pagerAdapter.getCount() - 1);
        }
    }

    /**
     * Header fields are refreshed on every call. The pager is built only when loadFlag is false,
     * after anchorType has been taken from the reply.
     */
    private void bindAnchor(Anchorbean info, boolean loadFlag) {
        tagId = info.getTag_id();
        tagNameView.setText(info.getTag_name());
        StatBean stat = info.getStat();
        if (stat != null) {
            subscrView.setText(stat.getSubscr() + getString(R.string.text_fans));
            // Without a stat object subscrCount keeps its previous value, which is null before the
            // first such reply.
            subscrCount = (stat.getSubscr());
        }
        UserFlagBean flag = info.getUser_flag();
        if (flag != null) {
            userSubscr = flag.getUser_subscr();
            resultSubscr = userSubscr;
            subscribeButton.setText(userSubscr == 100 ? R.string.detail_subscr_cancel : R.string.detail_subscr);
            subscribeButton.setBackgroundResource(userSubscr == 100 ? R.drawable.btn_gray : R.drawable.btn_yellow_round);
        }
        // The cover URL is built from anchorId, not from any field of the reply.
        ImageLoader.loadImage(context, "http://images.example/a_" + anchorId, coverImage, true);
        if (!loadFlag) {
            anchorType =(info.getTag_type());
            setupPager(viewPager);
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    /**
     * Stores stat before posting so the type-1 branch of onSuccess knows which way the toggle
     * went. It needs tagId from a completed load.
     */
    private void subscribeAnchor(String stat) {
        pendingStat = stat;
        RequestParams params = new RequestParams();
        params.put("ext_id", tagId);
        params.put("ext_type", "1713");
        params.put("uid", App.uid);
        params.put("access_token", App.token);
        params.put("ue", "1902");
        params.put("stat", stat);
        HttpClient.post(context, "https://app.example/app/flag", params, 1, this);
    }


    /**
     * Request type 0. The flag is stored in a field because the callback receives only the
     * response and the type.
     */
    final void loadAnchor(boolean loadFlag) {
        loadingFlag = loadFlag;
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("name", anchorId);
        paramMap.put("uid", App.uid);
        paramMap.put("access_token", App.token);
        paramMap.put("stat", "100");
        paramMap.put("user_subscr", "100");
        String requestUrl = UrlBuilder.buildUrl("https://app.example/app/tag", paramMap);
        HttpClient.get(context, requestUrl, 0, this);
    }

    final void finishWithResult() {
        launchIntent = new Intent();
        launchIntent.putExtra("tag", resultSubscr);
        launchIntent.putExtra("position", position);
        // Result code 105 carries the subscription state under "tag" and the caller's list
        // position under "position".
        setResult(105, launchIntent);
        finish();
    }

    @Override
    public void onSuccess(String response, int reqType) {
        if (reqType == 0) {
            ResultInfo<Anchorbean> resultInfo = new Gson().fromJson(response, new TypeToken<ResultInfo<Anchorbean>>() {
            }.getType());
            // A non-zero code or missing data shows a channel-not-found toast and builds no pager.
            if (resultInfo.getCode() == 0 && resultInfo.getData() != null) {
                bindAnchor(resultInfo.getData(), loadingFlag);
            } else {
                ToastUtils.show(context, "该频道不存在！");
            }
        } else if (reqType == 1) {
            SuccessInfo info = new Gson().fromJson(response, SuccessInfo.class);
            if (info.getCode() == 0) {
                subscribeButton.setText("100".equals(pendingStat) ? R.string.detail_subscr_cancel : R.string.detail_subscr);
                // Example: count "20" with pendingStat "100" becomes "21", and with "101" becomes
                // "19".
                subscrCount = String.valueOf("100".equals(pendingStat) ? Integer.parseInt(subscrCount) + 1 : Integer.parseInt(subscrCount) - 1);
                subscrView.setText(subscrCount + getString(R.string.text_fans));
                // userSubscr takes the sent value, so the next tap sends the opposite stat.
                userSubscr = Integer.parseInt(pendingStat);
                resultSubscr = userSubscr;
                ToastUtils.showLong(context, "100".equals(pendingStat) ? R.string.snack_subscr : R.string.snack_cancel_subscr);
                // Re-enables the button disabled in onClick. The else branch and onFailure do the
                // same, so a reply of any outcome unlocks it.
                subscribeButton.setEnabled(true);
                subscribeButton.setBackgroundResource("100".equals(pendingStat) ? R.drawable.btn_gray : R.drawable.btn_yellow_round);
                Intent refreshIntent = new Intent();
                refreshIntent.setAction("com.lanvoro.android.activity.DynamicFragment.BroadcastReceiver");
                refreshIntent.putExtra("tag", 1);
                context.sendBroadcast(refreshIntent);
            } else {
                subscribeButton.setEnabled(true);
                ToastUtils.show(context, R.string.toast_page_error);
            }
        }
    }


    @Override
    public void onFinish(int reqType) {
        // The loading dialog is shown and dismissed only for subscribe requests, and the page load
        // runs without it.
        if (reqType == 1) {

            loadingDialog.dismissLoading();
        }
    }

    public void setActionVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden button takes no layout space.
        actionButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStart(int reqType) {
        if (reqType == 1) {
            loadingDialog.showLoading();
        }
    }

    @Override
    public void onFailure(int reqType) {
        if (reqType == 1) {
            subscribeButton.setEnabled(true);
            ToastUtils.show(context, R.string.toast_page_error);
        }
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        hideTitleBar();
    }

    @Override
    public void initViews() {
        super.initViews();
        appBarLayout = (AppBarLayout) findViewById(R.id.id_app_bar);
        subscribeButton = (Button) findViewById(R.id.id_subscribe);
        subscribeButton.setOnClickListener(this);

        coverImage = (ImageView) findViewById(R.id.id_toolbar_icon);
        tagNameView = (TextView) findViewById(R.id.id_tagname);
        subscrView = (TextView) findViewById(R.id.id_subscr);
        tabLayout = (TabLayout) findViewById(R.id.id_tabs);
        viewPager = (ViewPager) findViewById(R.id.id_viewpager);
        anchorInfoLayout = (LinearLayout) findViewById(R.id.id_anchor_info);
        anchorInfoLayout.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.id_base_title);
        // The title shows the raw id from the intent, which needs anchorId to have been read
        // already.
        titleView.setText(anchorId);
        Toolbar toolbar = (Toolbar) findViewById(R.id.id_content_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_return_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });
        actionButton = (Button) findViewById(R.id.id_action);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchIntent = new Intent(context, RaceActivity.class);
                // For type 1805 RaceActivity is started for a result with request code 1 and
                // "update" = true. Other types pass the channel id and type and await no result.
                if (anchorType.equals("1805")) {
                    launchIntent.putExtra("update", true);
                    startActivityForResult(launchIntent, 1);
                } else {
                    launchIntent.putExtra("anchor_id", anchorId);
                    launchIntent.putExtra("anchor_type", anchorType);
                    startActivity(launchIntent);
                }

            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        loadAnchor(false);
    }

    @Override
    public void initIntentData() {
        super.initIntentData();
        // getExtras() returns null for an intent without extras, and this line then throws
        // NullPointerException.
        anchorId = getIntent().getExtras().getString("id");
        anchorType = getIntent().getExtras().getString("type");
        position = getIntent().getIntExtra("position", -1);
        circleFlag = getIntent().getIntExtra("circle", -1);
    }

    @Override
    public void onClick(View v) {
        int res = v.getId();
        if (res == R.id.id_subscribe) {
            if (App.checkLogin(context)) {
                // Disabled until the subscribe reply or failure arrives, so repeated taps cannot
                // send overlapping toggles.
                subscribeButton.setEnabled(false);
                subscribeAnchor(userSubscr == 100 ? "101" : "100");
            }
        } else if (res == R.id.id_anchor_info) {
            launchIntent = new Intent(context, AnchorInfoActivity.class);
            launchIntent.putExtra("anchor_id", anchorId);
            startActivity(launchIntent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 19 and later the status bar becomes translucent so the header can draw beneath
        // it.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentLayout(R.layout.activity_anchor);
        created = true;
        // Registered for this activity's own action here and unregistered in onDestroy, so it only
        // receives broadcasts while the activity exists.
        flagReceiver = new FlagReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lanvoro.android.activity.AnchorActivity.BroadcastReceiver");
        registerReceiver(flagReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(flagReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The result is set before finishing so the caller receives the current subscription
            // state and position.
            finishWithResult();
        }
        return super.onKeyDown(keyCode, event);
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
