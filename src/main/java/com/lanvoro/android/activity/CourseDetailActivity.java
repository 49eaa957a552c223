/*
 * Fetches one course record from the ext endpoint and fills a detail screen with hero, account,
 * rune, mastery, summoner-spell, skill-order, item and skill-bar sections. readIntent stores the
 * course id, initViews looks up every view, and loadData sends the GET with this activity as the
 * HttpCallback. onStart and onFinish show and hide the loading view, onError shows the base error
 * state, and onSuccess parses the JSON and hands it to bindDetail. The view fields are set only in
 * initViews and read only in bindDetail, so the layout must be in place before a response is
 * bound.
 */
package com.lanvoro.android.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvoro.android.R;
import com.lanvoro.android.App;
import com.lanvoro.android.adapter.detail.EquipmentAdapter;
import com.lanvoro.android.adapter.detail.RuneAdapter;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.bean.ContentCourseDetailBean;
import com.lanvoro.android.bean.MatchAccountInfoBean;
import com.lanvoro.android.bean.MatchEquipBean;
import com.lanvoro.android.bean.MatchHeroInfoBean;
import com.lanvoro.android.bean.MatchSummonInfoBean;
import com.lanvoro.android.bean.ResultInfo;
import com.lanvoro.android.bean.RuneBean;
import com.lanvoro.android.bean.TagBean;
import com.lanvoro.android.bean.TontentBean;
import com.lanvoro.android.http.HttpCallback;
import com.lanvoro.android.http.HttpClient;
import com.lanvoro.android.util.ListUtils;
import com.lanvoro.android.util.ImageLoader;
import com.lanvoro.android.util.UrlBuilder;
import com.lanvoro.android.view.MyGridview;
import com.lanvoro.android.view.MyListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.httpclient.URIException;

public class CourseDetailActivity extends BaseActivity implements HttpCallback {
    /**
     * Sent as the id query parameter; it comes from the course_id extra and is null when that key
     * is absent.
     */
    private String courseId;

    // 英雄
    private ImageView heroImage;
    private TextView heroName;

    // 账号信息
    private ImageView tagImage;
    private TextView tagName;
    private TextView area;
    private TextView accountName;
    private TextView dan;
    private TextView position;
    private TextView opponentInfo;

    // 符文
    private MyListView runeList;
    // 天赋
    private ImageView masteriesImage;
    // 特性
    private TextView ferociousText;
    private TextView deceitfulText;
    private TextView firmText;
    // 召唤师技能
    private ImageView summoner1Icon;
    private ImageView summoner2Icon;
    private TextView summoner1Name;
    private TextView summoner2Name;
    // 技能加点
    private TextView addText;
    // 装备
    private MyGridview preEquipmentsGrid;
    private MyGridview medEquipmentsGrid;
    private MyGridview lastEquipmentsGrid;
    // 技能栏
    private TextView skillText;

    /**
     * Fills each section on its own: every sub-object is null-checked, so a missing part leaves
     * its views as they were instead of stopping the rest. Only ext_detail is read, and a null
     * bean or a null ext_detail returns without touching any view.
     */
    private void bindDetail(final TontentBean<ContentCourseDetailBean> tontentBean) {
        if (null == tontentBean) {
            return;
        }

        // 扩展内容
        ContentCourseDetailBean course = tontentBean.getExt_detail();
        if (null != course) {

            // 英雄信息
            MatchHeroInfoBean hero = course.getHeroInfo();
            if (null != hero) {
                heroName.setText(hero.getHeroName());

                try {
                    ImageLoader.load(context, "http://cdn.example/a_" + hero.getHeroName(), heroImage, true,
                            150, 150);
                } catch (URIException e) {
                    e.printStackTrace();
                }
            }

            // 账号信息
            MatchAccountInfoBean accountInfo = course.getAccountInfo();
            // Tag and account are checked separately, so either can be shown without the other.
            TagBean tag = course.getTagInfo();

            if (null != tag) {
                tagName.setText(tag.getName());

                try {
                    ImageLoader.display(context, "http://cdn.example/a_" + tag.getName(), tagImage, true);
                } catch (URIException e) {
                    e.printStackTrace();
                }
            }
            if (null != accountInfo) {
                area.setText(accountInfo.getArea());
                accountName.setText(accountInfo.getName());
                dan.setText(accountInfo.getDan());
            }
            // Maps the codes 2300 to 2304 onto five fixed labels; any other code, null included,
            // matches no branch and leaves the position text unchanged.
            if ("2300".equals(course.getPosition())) {
                position.setText("上单");
            } else if ("2301".equals(course.getPosition())) {
                position.setText("打野");
            } else if ("2302".equals(course.getPosition())) {
                position.setText("中单");
            } else if ("2303".equals(course.getPosition())) {
                position.setText("ADC");
            } else if ("2304".equals(course.getPosition())) {
                position.setText("辅助");
            }
            MatchHeroInfoBean opponentHero = course.getOpponentInfo();
            if (null != opponentHero) {
                opponentInfo.setText(opponentHero.getHeroName() + "    " + opponentHero.getPetName());
            }

            // 符文
            List<RuneBean> runes = new ArrayList<RuneBean>();
            if (null != course.getMarkInfo()) {
                runes.add(course.getMarkInfo());
            }
            if (null != course.getSealInfo()) {
                runes.add(course.getSealInfo());
            }
            if (null != course.getGlyphInfo()) {
                runes.add(course.getGlyphInfo());
            }
            if (null != course.getQuintessenceInfo()) {
                runes.add(course.getQuintessenceInfo());
            }
            runeList.setAdapter(new RuneAdapter(context, runes));

            // 天赋
            try {
                // The masteries value is used directly as the image URL; unlike the hero and tag
                // images, no prefix is added.
                ImageLoader.display(context, course.getMasteries(), masteriesImage, false);
            } catch (URIException e) {
                e.printStackTrace();
            }

            // 特性
            ferociousText.setText("凶猛:" + course.getFerocious());
            deceitfulText.setText("诡诈:" + course.getDeceitful());
            firmText.setText("坚决:" + course.getFirm());

            // 召唤师技能
            MatchSummonInfoBean summoner1Info = course.getSummoner1Info();
            if (null != summoner1Info) {
                summoner1Name.setText(summoner1Info.getName());

                try {
                    ImageLoader.display(context, summoner1Info.getIcon(), summoner1Icon, false);
                } catch (URIException e) {
                    e.printStackTrace();
                }
            }

            MatchSummonInfoBean summoner2Info = course.getSummoner2Info();
            if (null != summoner2Info) {
                summoner2Name.setText(summoner2Info.getName());

                try {
                    ImageLoader.display(context, summoner2Info.getIcon(), summoner2Icon, false);
                } catch (URIException e) {
                    e.printStackTrace();
                }
            }

            // 技能加点
            addText.setText(course.getAdd());

            // 装备
            List<MatchEquipBean> preEquipmentsInfo = course.getPreEquipmentsInfo();
            if (!ListUtils.isEmpty(preEquipmentsInfo)) {
                preEquipmentsGrid.setAdapter(new EquipmentAdapter(context, preEquipmentsInfo));
            }
            List<MatchEquipBean> medEquipmentsInfo = course.getMedEquipmentsInfo();
            if (!ListUtils.isEmpty(medEquipmentsInfo)) {
                medEquipmentsGrid.setAdapter(new EquipmentAdapter(context, medEquipmentsInfo));
            }
            List<MatchEquipBean> lastEquipmentsInfo = course.getLastEquipmentsInfo();
            if (!ListUtils.isEmpty(lastEquipmentsInfo)) {
                lastEquipmentsGrid.setAdapter(new EquipmentAdapter(context, lastEquipmentsInfo));
            }

            // 技能栏
            if (null != course.getSkill()) {
                skillText.setText(Html.fromHtml(course.getSkill()));
            }
        }
    }

    /**
     * Builds the query from courseId, two fixed values and the uid and token held on App, then
     * starts the GET. It relies on readIntent having already stored courseId.
     */
    private void loadCourseDetail() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", courseId);
        params.put("type", "1736");
        params.put("full", "100");
        // 用户信息
        params.put("uid", App.uid);
        params.put("access_token", App.token);

        String url = UrlBuilder.build("https://api.example/app/ext", params);
        HttpClient.get(context, url, -1, this);
    }

    @Override
    public void onSuccess(String s, int requestCode) {
        // The anonymous TypeToken subclass keeps the nested generic types that a plain class
        // literal would lose at runtime. Only code 0 with non-null data is bound; any other
        // response leaves the screen unchanged, and the loading view is hidden separately in
        // onFinish.
        Gson gson = new Gson();
        ResultInfo<TontentBean<ContentCourseDetailBean>> data = gson.fromJson(s,
                new TypeToken<ResultInfo<TontentBean<ContentCourseDetailBean>>>() {
                }.getType());
        if (data.getCode() == 0 && data.getData() != null) {
            bindDetail(data.getData());
        }
    }

    @Override
    public void onFinish(int requestCode) {
        loadingView.hide();
    }

    @Override
    public void onStart(int requestCode) {
        loadingView.show();
    }

    @Override
    public void onError(int requestCode) {
        super.showError();
    }

    @Override
    public void prepareView() {
        super.prepareView();
        initToolbar();
    }

    @Override
    public void initViews() {
        super.initViews();
        heroImage = (ImageView) findViewById(R.id.hero_image);
        heroName = (TextView) findViewById(R.id.hero_name);
        tagImage = (ImageView) findViewById(R.id.tag_img);
        tagName = (TextView) findViewById(R.id.tag_name);
        area = (TextView) findViewById(R.id.area);
        accountName = (TextView) findViewById(R.id.account_name);
        dan = (TextView) findViewById(R.id.dan);
        position = (TextView) findViewById(R.id.position);
        opponentInfo = (TextView) findViewById(R.id.opponent_info);

        runeList = (MyListView) findViewById(R.id.rune_list);
        masteriesImage = (ImageView) findViewById(R.id.masteries_image);
        ferociousText = (TextView) findViewById(R.id.ferocious_text);
        deceitfulText = (TextView) findViewById(R.id.deceitful_text);
        firmText = (TextView) findViewById(R.id.firm_text);

        summoner1Icon = (ImageView) findViewById(R.id.summoner1_icon);
        summoner1Name = (TextView) findViewById(R.id.summoner1_name);
        summoner2Icon = (ImageView) findViewById(R.id.summoner2_icon);
        summoner2Name = (TextView) findViewById(R.id.summoner2_name);

        addText = (TextView) findViewById(R.id.add_text);
        preEquipmentsGrid = (MyGridview) findViewById(R.id.pre_equipments);
        medEquipmentsGrid = (MyGridview) findViewById(R.id.medium_equipments);
        lastEquipmentsGrid = (MyGridview) findViewById(R.id.last_equipments);

        skillText = (TextView) findViewById(R.id.skill);

        // The rune list and the three equipment grids are made non-focusable so they do not take
        // focus from the surrounding layout.
        runeList.setFocusable(false);
        preEquipmentsGrid.setFocusable(false);
        medEquipmentsGrid.setFocusable(false);
        lastEquipmentsGrid.setFocusable(false);
    }

    @Override
    public void loadData() {
        super.loadData();
        // Starts the request. Binding the response needs courseId from readIntent and the views
        // from initViews.
        loadCourseDetail();
    }

    @Override
    public void readIntent() {
        super.readIntent();
        // The launching intent must carry extras, because getExtras returns null otherwise and
        // this call would throw.
        courseId = getIntent().getExtras().getString("course_id");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar by setting the full-screen window flag before the content layout is
        // attached.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentLayout(R.layout.activity_course_detail);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the Umeng page record, named by the class's full name, and then the session timing;
        // onResume starts them in reverse order, so the pair brackets the time the screen is
        // visible.
        MobclickAgent.onPageEnd(this.getClass().getName());
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getName());
        MobclickAgent.onResume(this);
    }
}
