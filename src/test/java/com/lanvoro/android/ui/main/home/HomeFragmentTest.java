/*
 * Hosts the home fragment in a bare AppCompatActivity and checks its news list, whose row 0 is a
 * header. That header holds the banner, the girl and star rows and the more link; the event button
 * is looked up in the activity. openTab fills the activity, fragment and list fields and waits for
 * the banner pager, both rows and the first news page. Every test calls it first. Taps are checked
 * through the next started intent and its extras, paging through the adapter's item count and view
 * types, and a tapped tucao through the supporter count the news service returns.
 */
package com.lanvoro.android.ui.main.home;

import static com.lanvoro.android.ui.homepage.FocusScreens.click;
import static com.lanvoro.android.ui.homepage.FocusScreens.closeAll;
import static com.lanvoro.android.ui.homepage.FocusScreens.open;
import static com.lanvoro.android.ui.homepage.FocusScreens.row;
import static com.lanvoro.android.ui.homepage.FocusScreens.waitUntil;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvoro.android.R;
import com.lanvoro.android.entity.TucaoEntity;
import com.lanvoro.android.ui.detail.widget.activity.NewDetailActivity;
import com.lanvoro.android.ui.homepage.widget.activity.GirlHomePageActivity;
import com.lanvoro.android.ui.homepage.widget.activity.RoleUserListActivity;
import com.lanvoro.android.ui.homepage.widget.activity.StarHomePageActivity;
import com.lanvoro.android.ui.main.event.EventListActivity;
import com.lanvoro.android.ui.remote.NewsServiceImpl;
import com.lanvoro.android.ui.remote.StandInTest;
import com.lanvoro.android.view.BannerView;
import com.lanvoro.android.view.FlowLayout;

import org.junit.After;
import org.junit.Test;

/** The home tab in a host screen: banner, recommended rows, the paged news and their tucaos. */
public class HomeFragmentTest extends StandInTest {

    /**
     * Set by openTab and read by nextStarted and the tests; null until openTab has run.
     */
    private AppCompatActivity activity;
    private HomeFragment fragment;
    private RecyclerView news;

    @After
    public void closeScreens() {
        closeAll();
    }

    /** Opens the tab and waits for the banner, both rows and the first news page. */
    private void openTab() throws Exception {
        activity = open(AppCompatActivity.class, null);
        activity.setTheme(R.style.AppTheme);
        fragment = new HomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        news = (RecyclerView) activity.findViewById(R.id.recyclerView);
        // Row 0 of the news list is the header, so the banner and both rows are looked up inside
        // it.
        final View header = row(news, 0);
        // The banner's first child is its ViewPager; adapters on it and on both rows mean their
        // data arrived, and more than one item means news beyond the header.
        waitUntil(() -> ((ViewPager) ((BannerView) header.findViewById(R.id.bv_banner)).getChildAt(0)).getAdapter() != null
                && ((RecyclerView) header.findViewById(R.id.rv_girl)).getAdapter() != null
                && ((RecyclerView) header.findViewById(R.id.rv_star)).getAdapter() != null
                && news.getAdapter().getItemCount() > 1);
    }

    private String nextStarted() {
        // Fails with a NullPointerException on the next line when nothing was started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void theHeaderOpensNewsProfilesListsAndEvents() throws Exception {
        openTab();
        View header = row(news, 0);
        BannerView banner = (BannerView) header.findViewById(R.id.bv_banner);
        // Child 1 of the banner is its caption TextView, which shows the title of the banner on
        // view.
        assertEquals("Library extends weekend hours", ((TextView) banner.getChildAt(1)).getText().toString());
        // Tapping the pager's first page must open the news detail with that banner's news id.
        click(((ViewPager) banner.getChildAt(0)).getChildAt(0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("103", next.getStringExtra("news_id"));

        click(row((RecyclerView) header.findViewById(R.id.rv_girl), 0));
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GirlHomePageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("uid"));
        click(row((RecyclerView) header.findViewById(R.id.rv_star), 0));
        assertEquals(StarHomePageActivity.class.getName(), nextStarted());

        click(header.findViewById(R.id.tv_star_more));
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RoleUserListActivity.class.getName(), next.getComponent().getClassName());
        // The more link must pass role 2; the default of 0 would mean the extra was missing.
        assertEquals(2, next.getIntExtra("role", 0));

        click(activity.findViewById(R.id.btn_event));
        assertEquals(EventListActivity.class.getName(), nextStarted());
    }

    /** A full page offers more; the next, short page ends it; pulling down starts from page one. */
    @Test
    public void newsArePagedAndRefreshed() throws Exception {
        openTab();
        // the header, ten news and the loading row
        assertEquals(12, news.getAdapter().getItemCount());
        // Position 11 is the loading row; news rows have view type 0 here, so a different type
        // marks it.
        assertEquals(true, news.getAdapter().getItemViewType(11) != 0);

        // scrolling to the loading row loads the next page: one more news and no loading row
        news.scrollToPosition(11);
        // Fetching row 11 after the scroll lays the loading row out, so the list actually reaches
        // it.
        row(news, 11);
        waitUntil(() -> news.getAdapter().getItemViewType(11) == 0);
        // The count stays 12 because the one new news takes the loading row's place: 1 header and
        // 11 news.
        assertEquals(12, news.getAdapter().getItemCount());
        assertEquals("Bus stops get live timetables",
                ((TextView) row(news, 11).findViewById(R.id.tvSmallTitle)).getText().toString());

        news.scrollToPosition(0);
        row(news, 0);
        // Refreshing from the top reloads page one, so position 11 is again the loading row and
        // the count is 12: 1 header, 10 news and 1 loading row.
        fragment.onRefresh();
        waitUntil(() -> news.getAdapter().getItemViewType(11) != 0);
        assertEquals(12, news.getAdapter().getItemCount());
        // Row 2 is the second news of page one, whose detail must open with id 102.
        click(row(news, 2));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra("news_id"));
    }

    @Test
    public void tappingATucaoOfANewsSupportsIt() throws Exception {
        signIn(register("home1"));
        openTab();
        // Row 3 is the third news of page one; its flow layout holds one chip per tucao, two here.
        FlowLayout chips = (FlowLayout) row(news, 3).findViewById(R.id.fl_tucao);
        assertEquals(2, chips.getChildCount());
        assertEquals("About time", ((TextView) chips.getChildAt(0).findViewById(R.id.tv_tucao_content)).getText().toString());

        click(chips.getChildAt(0));
        // The tapped tucao's supporter count must reach 1, read back from the service rather than
        // from the screen.
        waitUntil(() -> "1".equals(supporters("About time")));
    }

    /**
     * Returns the likes count of the tucao with this content among those getTucaos returns, or
     * null when none matches.
     */
    private static String supporters(String content) throws Exception {
        for (TucaoEntity tucao : value(new NewsServiceImpl().getTucaos("10", "101"))) {
            if (content.equals(tucao.getContent())) {
                return tucao.getLikes_count();
            }
        }
        return null;
    }
}
