/*
 * Checks that the home presenter delivers the banner, the recommended list and the first news page
 * to a view that only records what it is handed. waitFor pumps the main looper until all three
 * lists have arrived or ten seconds pass, so the asserts run after replies queued on that looper
 * have been delivered. The news check goes one level deeper and looks inside a news item's tucao
 * list for a seeded entry.
 */
package com.lanvoro.android.ui.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanvoro.android.entity.CarouselEntity;
import com.lanvoro.android.entity.NewEntity;
import com.lanvoro.android.entity.RecommendEntity;
import com.lanvoro.android.entity.TucaoEntity;
import com.lanvoro.android.http.RefreshEnum;
import com.lanvoro.android.ui.main.home.presenter.HomePresenterImpl;
import com.lanvoro.android.ui.main.home.view.HomeView;
import com.lanvoro.android.ui.remote.StandInTest;

import org.junit.Test;

import java.util.List;

/** The home tab's data: banner, recommended girls, and the news pages with their tucaos. */
public class HomePresenterImplTest extends StandInTest {

    static class Screen implements HomeView {
        List<CarouselEntity> carousels;
        List<RecommendEntity> girls;
        List<NewEntity> news;
        /**
         * Set together with news, so once news is non-null it holds the value the presenter passed
         * rather than this starting value.
         */
        boolean hasMore = true;

        public void showCarousel(List<CarouselEntity> carousels) {
            this.carousels = carousels;
        }

        public void showGirls(List<RecommendEntity> recommends) {
            girls = recommends;
        }

        /**
         * Stars, loading and errors are not checked, so these callbacks do nothing.
         */
        public void showStars(List<RecommendEntity> recommends) {
        }

        public void showNews(List<NewEntity> news, RefreshEnum state, boolean hasMore) {
            this.news = news;
            this.hasMore = hasMore;
        }

        public void showLoading() {
        }

        public void hideLoading() {
        }

        public void showError(String errMsg, int status) {
        }
    }

    /**
     * Gives up without failing after ten seconds, and the asserts then fail on a null list. The
     * five-millisecond sleep lets background work move on between looper idles.
     */
    private static void waitFor(Screen screen) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while ((screen.carousels == null || screen.girls == null || screen.news == null) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    @Test
    public void headerAndFirstNewsPage() throws Exception {
        Screen screen = new Screen();
        HomePresenterImpl presenter = new HomePresenterImpl(screen);
        presenter.loadHeaderData();
        presenter.loadNews(RefreshEnum.STATE_NOMAL);
        waitFor(screen);

        assertEquals("Library extends weekend hours", screen.carousels.get(0).getTitle());
        assertEquals("1", screen.girls.get(0).getUid());
        // a full first page: there may be a next one
        assertEquals(10, screen.news.size());
        assertTrue(screen.hasMore);
        // Index 2 of the first page is the news item with id 101.
        NewEntity cycling = screen.news.get(2);
        assertEquals("101", cycling.getNews_id());
        boolean seeded = false;
        for (TucaoEntity tucao : cycling.getCommiserate()) {
            // The or-assignment keeps the flag true once any tucao matches, so the position of the
            // seeded entry does not matter.
            seeded |= "About time".equals(tucao.getContent());
        }
        assertTrue(seeded);
    }
}
