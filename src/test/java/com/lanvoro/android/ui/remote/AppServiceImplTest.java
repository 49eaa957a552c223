/*
 * Covers the app service calls beside accounts: the version check, comments, post and comment
 * likes, follows, danmaku, play address resolution and page views. Most cases read a count or a
 * list, make the change and read again, then assert on the difference, so seeded totals never need
 * to be known exactly. Writes take a token from login or register. A bad token shows up either as
 * status "0" or as an error message, depending on the call.
 */
package com.lanvoro.android.ui.remote;

import com.lanvoro.android.entity.AnalysisUrl;
import com.lanvoro.android.entity.CommentEntity;
import com.lanvoro.android.entity.CommentInfoEntity;
import com.lanvoro.android.entity.DanmakuEntity;
import com.lanvoro.android.entity.LikeUserEntity;
import com.lanvoro.android.entity.UserEntity;
import com.lanvoro.android.entity.VersionEntity;
import com.lanvoro.android.entity.VideoShortEntity;
import com.lanvoro.android.ui.service.AppService;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AppServiceImplTest extends StandInTest {

    private final AppServiceImpl app = new AppServiceImpl();

    @Test
    public void versionInfoPointsAtADownload() throws Exception {
        VersionEntity version = value(app.checkVersion());
        assertEquals("1.1.0", version.getVersion_number());
        // Reads the address given in the version reply and compares its body with fixed text,
        // proving the link resolves.
        assertEquals("stand-in apk", AppServiceImpl.fetchUrlContent(version.getVersion_down()));
    }

    @Test
    public void commentIsPostedThenListed() throws Exception {
        UserEntity user = login("13800000002");
        // The comment count comes as a string and is parsed so the counts before and after can be
        // compared.
        int before = Integer.parseInt(value(app.loadComments(user.getUid(), "8", "404", 1, 20)).getComment_count());

        String status = value(app.addComment("8", "404", null, "Sharp shadows", user.getUid(), null, "Android", user.getToken(), null)).getStatus();
        assertEquals("1", status);

        CommentInfoEntity info = value(app.loadComments(user.getUid(), "8", "404", 1, 20));
        assertEquals(before + 1, Integer.parseInt(info.getComment_count()));
        // The newest comment is first in the list and carries the poster's nick name.
        assertEquals("Sharp shadows", info.getList().get(0).getContent());
        assertEquals("Lina", info.getList().get(0).getNick_name());
    }

    @Test
    public void commentWithoutLoginIsRefused() throws Exception {
        // A refused post still gives a reply, with status "0" rather than an error.
        assertEquals("0", value(app.addComment("8", "404", null, "Hi", "2", null, "Android", "bad-token", null)).getStatus());
    }

    @Test
    public void likeChangesTheCountAndTheLikers() throws Exception {
        UserEntity user = login("13800000003");
        VideoRepositoryImpl videos = new VideoRepositoryImpl();
        int before = Integer.parseInt(value(videos.getShortVideo(user.getUid(), "303")).getLikes_count());

        // The fifth argument is "1" to like; the call below passes "0" to unlike, and the count
        // returns to its starting value.
        assertEquals("1", value(app.likePost(user.getUid(), "16", "303", user.getToken(), "1", null, "Android", "1", null)).getStatus());
        VideoShortEntity liked = value(videos.getShortVideo(user.getUid(), "303"));
        assertEquals(before + 1, Integer.parseInt(liked.getLikes_count()));
        assertEquals("1", liked.getIs_likes());
        List<LikeUserEntity> likers = value(app.getLikeUsers("16", "303", user.getUid(), 1, 20));
        // The new liker is appended at the end of the likers list.
        assertEquals("Ahao", likers.get(likers.size() - 1).getNick_name());

        value(app.likePost(user.getUid(), "16", "303", user.getToken(), "0", null, "Android", "1", null));
        assertEquals(before, Integer.parseInt(value(videos.getShortVideo(user.getUid(), "303")).getLikes_count()));
    }

    @Test
    public void commentLikeIsCounted() throws Exception {
        UserEntity user = login("13800000003");
        // Likes comment 503, which must then be first in the comment list of item 101 and flagged
        // as liked.
        assertEquals("1", value(app.likeComment(user.getUid(), "503", "1", "1")).getStatus());
        CommentEntity comment = value(app.loadComments(user.getUid(), "10", "101", 1, 20)).getList().get(0);
        assertEquals("503", comment.getId());
        assertEquals("1", comment.getComment_is_like());
    }

    @Test
    public void followChangesFollowState() throws Exception {
        UserEntity user = register("pw");
        // getFollowInfo yields the state as a string: "0" before following and "1" after.
        assertEquals("0", value(app.getFollowInfo(user.getUid(), "3")));
        int fans = Integer.parseInt(value(new AccountRepositoryImpl().getUserDetail("3")).getUserinfo().getFans_num());

        assertEquals("1", value(app.postAction(user.getUid(), user.getToken(), "3", 1)).getStatus());
        assertEquals("1", value(app.getFollowInfo(user.getUid(), "3")));
        // Following also adds one to the followed user's fan count.
        assertEquals(fans + 1, Integer.parseInt(value(new AccountRepositoryImpl().getUserDetail("3")).getUserinfo().getFans_num()));
    }

    @Test
    public void danmakuIsSentThenListed() throws Exception {
        UserEntity user = login("13800000001");
        // A sent danmaku is appended last in the list for item 302; the same call with a bad token
        // gives the error message.
        value(app.sendDanmaku(user.getUid(), user.getToken(), "Encore!", "302", "2500"));
        List<DanmakuEntity> list = value(app.getDanmakuList("302"));
        assertEquals("Encore!", list.get(list.size() - 1).getContent());
        assertEquals("发送弹幕失败", error(app.sendDanmaku(user.getUid(), "bad-token", "x", "302", "1")));
    }

    @Test
    public void playAddressIsLookedUpThroughTheAnalysisAddress() throws Exception {
        // Null arguments give the analysis address. The media address replaces its path and query,
        // so an address ending in /video/analysis?url= becomes one ending in /upload/clip.mp4 on
        // the same host.
        AnalysisUrl analysis = value(app.parseVideoUrl(null, null));
        String media = analysis.getAnalysisUrl().replace("/video/analysis?url=", "/upload/clip.mp4");
        // The array and the latch hand the callback's result back to the test thread; await fails
        // the test if nothing arrives within ten seconds.
        final String[] body = new String[1];
        final CountDownLatch fetched = new CountDownLatch(1);
        // The media address is appended as the url parameter of the analysis address.
        app.resolveUrlAsync(analysis.getAnalysisUrl() + media, new AppService.UrlCallback() {
            @Override
            public void onResult(String result) {
                body[0] = result;
                fetched.countDown();
            }
        });
        assertTrue(fetched.await(10, TimeUnit.SECONDS));
        // The fetched body goes to getRealPlayUrl, whose source url must be the media address.
        assertEquals(media, value(app.getRealPlayUrl("301", body[0])).getSourceUrl());
    }

    @Test
    public void pageViewIsCounted() throws Exception {
        VideoRepositoryImpl videos = new VideoRepositoryImpl();
        // The view count is read through the video detail before and after addPageView.
        int before = Integer.parseInt(value(videos.getVideoDetail("1", "202")).getViewcount());
        value(app.addPageView("7", "202"));
        assertEquals(before + 1, Integer.parseInt(value(videos.getVideoDetail("1", "202")).getViewcount()));
    }
}
