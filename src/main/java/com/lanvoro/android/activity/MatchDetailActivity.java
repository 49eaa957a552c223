/*
 * Shows one match's detail. The match id comes from a serialized ContentMatchBean in the intent,
 * loadData requests the match agenda with the stored user id and token, and onResponse parses the
 * reply and passes it to bindMatch. bindMatch fills the header with name, start time, status,
 * score, live button and both teams, and builds a two-page pager of analysis and data fragments
 * tied to the tabs. The base class's loading view is shown and hidden around the request and its
 * error view is shown on failure.
 */
package com.lanvoro.android.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanvoro.android.R;
import com.lanvoro.android.App;
import com.lanvoro.android.base.BaseActivity;
import com.lanvoro.android.bean.ContentMatchBean;
import com.lanvoro.android.bean.MatchAgendaBean;
import com.lanvoro.android.bean.MatchBean;
import com.lanvoro.android.bean.MatchInfoBean;
import com.lanvoro.android.bean.MatchLiveBean;
import com.lanvoro.android.bean.MatchTeamBean;
import com.lanvoro.android.bean.MatchTeamInfoBean;
import com.lanvoro.android.bean.ResultInfo;
import com.lanvoro.android.fragment.MatchAnalysisFragment;
import com.lanvoro.android.fragment.MatchDataFragment;
import com.lanvoro.android.http.HttpCallback;
import com.lanvoro.android.http.HttpClient;
import com.lanvoro.android.util.DateUtils;
import com.lanvoro.android.util.ImageLoader;
import com.lanvoro.android.util.ListUtils;
import com.lanvoro.android.util.UrlBuilder;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.httpclient.URIException;
import com.umeng.analytics.MobclickAgent;

/**
 * 比赛详情
 * 
 *
 */
public class MatchDetailActivity extends BaseActivity implements HttpCallback {

	private TabLayout tabLayout;
	private ViewPager viewPager;
	private TextView matchNameText;
	private TextView scoreText;
	private ImageView team1Logo;
	private ImageView team2Logo;
	private TextView team1NameText;
	private TextView team2NameText;
	private TextView team1ZoneText;
	private TextView team2ZoneText;
	private TextView statusText;
	private TextView timeText;
	private TextView liveButton;
	/**
	 * Null when the intent has no match extra; sent as the id parameter of the agenda request.
	 */
	private String matchId;

	private AnchorPagerAdapter pagerAdapter;

	/**
	 * A fresh adapter is built on each call, so a second response replaces both pages rather than
	 * adding to them.
	 */
	private void setupPager(ViewPager viewPager, MatchBean matchBean) {

		pagerAdapter = new AnchorPagerAdapter(getSupportFragmentManager());
		pagerAdapter.addFragment(MatchAnalysisFragment.newInstance(matchBean), "赛前分析");
		pagerAdapter.addFragment(MatchDataFragment.newInstance(matchBean), "数据");
		viewPager.setAdapter(pagerAdapter);

	}

	private void bindMatch(MatchBean matchBean) {

		// A null match leaves the screen as laid out.
		if (matchBean == null) {
			return;
		}

		setupPager(viewPager, matchBean);
		// Tabs take their titles from the adapter's page titles, so the pager must have its
		// adapter before this call.
		tabLayout.setupWithViewPager(viewPager);

		MatchInfoBean match_info = matchBean.getMatch_info();

		if (match_info != null) {
			matchNameText.setText(match_info.getMatchName());
		}

		MatchAgendaBean agenda = matchBean.getAgenda_info();

		if (agenda != null) {

			// Status 2500 shows not started and 2501 in progress, both hiding the score; 2502
			// shows finished with the score as left number, a wide full-width colon and right
			// number, e.g. "3      ：      1". Any other value leaves the status and score views as
			// the layout set them.
			timeText.setText(DateUtils.formatDate(agenda.getStart_time()));

			if ("2500".equals(agenda.getAgenda_stat())) {
				statusText.setText("未开始");
				scoreText.setVisibility(View.GONE);
			} else if ("2501".equals(agenda.getAgenda_stat())) {
				statusText.setText("进行中");
				scoreText.setVisibility(View.GONE);
			} else if ("2502".equals(agenda.getAgenda_stat())) {
				statusText.setText("已结束");
				scoreText.setVisibility(View.VISIBLE);
				scoreText.setText(agenda.getMatch_num() + "      ："
						+ "      " + agenda.getMatch_numR());
			}

		}

		List<MatchLiveBean> liveList = matchBean.getAgenda_live();
		// With no live entries the button is removed from layout; otherwise its listener gets the
		// live list and match_info, which may be null.
		if (ListUtils.isEmpty(liveList)) {
			liveButton.setVisibility(View.GONE);
		} else {

			liveButton.setVisibility(View.VISIBLE);
			liveButton.setText("观看直播");
			liveButton.setOnClickListener(new WatchLiveClickListener(this,
					liveList, match_info));

		}

		List<MatchTeamBean> teams = matchBean.getMatch_team();

		// Teams are placed only when exactly two are listed; otherwise the method ends here and
		// the team views stay unchanged.
		if (teams == null || teams.size() != 2) {
			return;
		}

		MatchTeamBean team1 = null;
		MatchTeamBean team2 = null;

		// Without agenda info both ids are null, equals(null) is false, and neither team is
		// placed.
		String t1id = agenda != null ? agenda.getTeam_id() : null;
		String t2id = agenda != null ? agenda.getTeam_idR() : null;

		if (teams.size() == 1) {

			if (teams.get(0).getTeam_id().equals(t1id)) {

				team1 = teams.get(0);
				team2 = null;

			} else if (teams.get(0).getTeam_id().equals(t2id)) {

				team1 = null;
				team2 = teams.get(0);

			} else {

				team2 = null;
			}

		} else if (teams.size() == 2) {

			// Each listed team goes to the left slot if its id equals the agenda's team_id and to
			// the right slot if it equals team_idR, whatever its list position. Example: list [B,
			// A] with team_id A and team_idR B puts A left and B right.
			if (teams.get(0).getTeam_id().equals(t1id)) {

				team1 = teams.get(0);

			} else if (teams.get(0).getTeam_id().equals(t2id)) {

				team2 = teams.get(0);

			}

			if (teams.get(1).getTeam_id().equals(t1id)) {

				team1 = teams.get(1);

			} else if (teams.get(1).getTeam_id().equals(t2id)) {

				team2 = teams.get(1);

			}

		} else {
			team1 = null;
			team2 = null;
		}

		if (team1 != null) {

			MatchTeamInfoBean team_info1 = team1.getTeam_info();
			if (team_info1 != null) {

				team1NameText.setText(team_info1.getTeam_name());

				try {
					// The logo URL is the CDN prefix, "a_", then the team name as given; a
					// URIException leaves the logo unchanged.
					ImageLoader.load(
							context,
							"http://cdn.backend.example/a_"
									+ team_info1.getTeam_name(),
							team1Logo, true, 150, 150);
				} catch (URIException e) {
					e.printStackTrace();
				}

				// The zone is shown in parentheses, e.g. "(X)".
				team1ZoneText.setText("(" + team_info1.getZone() + ")");

			}

		}

		if (team2 != null) {

			MatchTeamInfoBean team_info2 = team2.getTeam_info();
			if (team_info2 != null) {

				team2NameText.setText(team_info2.getTeam_name());

				try {
					ImageLoader.load(
							context,
							"http://cdn.backend.example/a_"
									+ team_info2.getTeam_name(),
							team2Logo, true, 150, 150);
				} catch (URIException e) {
					e.printStackTrace();
				}

				team2ZoneText.setText("(" + team_info2.getZone() + ")");

			}

		}

	}

	private void requestAgenda() {

		Map<String, String> params = new HashMap<String, String>();
		params.put("id", matchId);
		// uid and access_token come from App's static fields.
		params.put("uid", App.uid);
		params.put("access_token", App.token);
		String url = UrlBuilder.build("https://app.backend.example/app/match/agenda", params);
		// Request code -1; the reply goes to onResponse, and start, finish and error go to the
		// callbacks below.
		HttpClient.get(context, url, -1, this);

	}

	@Override
	public void onResponse(String result, int code) {

		Type type = new com.google.gson.reflect.TypeToken<ResultInfo<MatchBean>>() {
		}.getType();
		ResultInfo<MatchBean> rs = new Gson().fromJson(result, type);

		// A non-zero code or missing data leaves the screen unchanged.
		if (rs.getCode() == 0 && rs.getData() != null) {
			MatchBean matchBean = rs.getData();
			bindMatch(matchBean);
		}

	}

	@Override
	public void onRequestStart(int code) {
		loadingView.showLoading();
	}

	@Override
	public void onRequestFinish(int code) {
		loadingView.hideLoading();
	}

	@Override
	public void onRequestError(int code) {
		super.showError();
	}

	@Override
	public void initToolbar() {
		super.initToolbar();

		// The status bar is prepared by the base class before the toolbar becomes the action bar;
		// its navigation icon finishes the activity.
		initStatusBar();

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.address_back_button);

		toolbar.setNavigationOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	@Override
	public void bindViews() {
		super.bindViews();

		tabLayout = (TabLayout) findViewById(R.id.tab_layout);
		viewPager = (ViewPager) findViewById(R.id.content_pager);

		team1ZoneText = (TextView) findViewById(R.id.team1_zone);
		team2ZoneText = (TextView) findViewById(R.id.team2_zone);

		matchNameText = (TextView) findViewById(R.id.match_name);
		team1NameText = (TextView) findViewById(R.id.match_team1_name);
		team2NameText = (TextView) findViewById(R.id.match_team2_name);
		scoreText = (TextView) findViewById(R.id.match_score);
		statusText = (TextView) findViewById(R.id.status_text);
		timeText = (TextView) findViewById(R.id.match_start_time);
		liveButton = (TextView) findViewById(R.id.agenda_live);

		team1Logo = (ImageView) findViewById(R.id.match_team1_logo);
		team2Logo = (ImageView) findViewById(R.id.match_team2_logo);

	}

	@Override
	public void loadData() {
		super.loadData();
		requestAgenda();
	}

	@Override
	public void readIntentExtras() {
		super.readIntentExtras();
		ContentMatchBean match = (ContentMatchBean) getIntent().getSerializableExtra("match");
		if(match != null){
			matchId = match.getId();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// On API 19 and later the status bar is made translucent before the content layout is set.
		if (Build.VERSION.SDK_INT >= 19) {
			Window window = getWindow();
			window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}

		setContentLayout(R.layout.activity_match_detail);
		context = this;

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
