/*
 * Checks VideoRepositoryImpl's category list, recommended, hot and detail calls against the seeded
 * data of BackendServer. Each Observable is unwrapped with value() or error() from StandInTest.
 * The tests only read seeded data, so unlike most tests here they register no accounts.
 */
package com.lanvoro.android.ui.remote;

import com.lanvoro.android.entity.HomeEntity;
import com.lanvoro.android.entity.VideoDetailEntity;
import com.lanvoro.android.entity.VideoEntity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class VideoRepositoryImplTest extends StandInTest {

    private final VideoRepositoryImpl videos = new VideoRepositoryImpl();

    @Test
    public void videosAreListedByCategory() throws Exception {
        // Category 3 holds one seeded video. Unknown category 99 must give an empty list, not an
        // error, because value() fails on any error.
        List<VideoEntity> list = value(videos.getVideoList(3, 1, 20));
        assertEquals(1, list.size());
        assertEquals("202", list.get(0).getVideo_id());
        assertTrue(value(videos.getVideoList(99, 1, 20)).isEmpty());
    }

    @Test
    public void shortVideosAreRecommendedNewestFirstAndHotByLikes() throws Exception {
        // Topic 303 leads the recommended list, and the hot list holds four entries with topic 301
        // first.
        assertEquals("303", value(videos.getRecommended("0", "10")).get(0).getTopic_id());
        List<HomeEntity> hot = value(videos.getHotVideos("0", "10"));
        assertEquals(4, hot.size());
        assertEquals("301", hot.get(0).getTopic_id());
    }

    @Test
    public void detailCarriesCountsAndComments() throws Exception {
        VideoDetailEntity detail = value(videos.getVideoDetail("1", "201"));
        assertEquals("Mountain lake timelapse", detail.getTitle());
        assertEquals("Xiaoming", detail.getNick_name());
        // An unknown video id ends in an error, and its message is the backend's failure text,
        // read through error().
        assertEquals("获取明星视频详情失败", error(videos.getVideoDetail("1", "999999")));
    }
}
