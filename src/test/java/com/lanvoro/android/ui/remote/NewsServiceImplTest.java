/*
 * Checks news listing by offset and count, the hot ranking, and the detail call with its like flag
 * and error message.
 */
package com.lanvoro.android.ui.remote;

import com.lanvoro.android.entity.HomeEntity;
import com.lanvoro.android.entity.NewDetailEntity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;

public class NewsServiceImplTest extends StandInTest {

    private final NewsServiceImpl news = new NewsServiceImpl();

    @Test
    public void latestNewsComeNewestFirstByOffset() throws Exception {
        // Offset and count are passed as strings. Offset 0 gives the newest item, 103, and offset
        // 2 skips two items to reach 101.
        List<HomeEntity> first = value(news.getLatestNews("0", "2"));
        assertEquals(2, first.size());
        assertEquals("103", first.get(0).getTopic_id());
        assertEquals("101", value(news.getLatestNews("2", "2")).get(0).getTopic_id());
    }

    @Test
    public void hotNewsRankByLikesCommentsAndViews() throws Exception {
        assertEquals("101", value(news.getHotNews("0", "10")).get(0).getTopic_id());
    }

    @Test
    public void detailShowsTheReadersLike() throws Exception {
        // The second argument is the reader, user 1, whose like flag is "0".
        NewDetailEntity detail = value(news.getNewsDetail("102", "1"));
        assertEquals("Night market returns for the holidays", detail.getTitle());
        assertEquals("0", detail.getIs_likes());
        assertEquals("获取明星视频详情失败", error(news.getNewsDetail("999999", "1")));
    }
}
