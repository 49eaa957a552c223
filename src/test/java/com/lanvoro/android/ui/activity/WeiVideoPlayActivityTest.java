/*
 * Tests of the short video player for video 302. open passes the same extras the lists send, built
 * from a VideoShortEntity fetched for the signed-up user, so the screen starts from the server's
 * like state and count. The danmaku input runs as a separate activity for a result. sendDanmaku
 * builds it from the recorded intent and feeds its result back by hand. The tests check playback
 * after loading, a like stored on the server, pause kept across a stop and restart, and a danmaku
 * that is listed or refused.
 */
package com.lanvoro.android.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvoro.android.R;
import com.lanvoro.android.entity.DanmakuEntity;
import com.lanvoro.android.entity.UserEntity;
import com.lanvoro.android.entity.VideoShortEntity;
import com.lanvoro.android.ui.dialog.SendDanmakuActivity;
import com.lanvoro.android.ui.remote.AppServiceImpl;
import com.lanvoro.android.ui.remote.VideoRepositoryImpl;
import com.lanvoro.android.util.UserManager;
import com.lanvoro.android.widget.media.IjkVideoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WeiVideoPlayActivityTest extends ScreenTest {

    /** Opens the player of short video 302 the way the lists do. */
    private static WeiVideoPlayActivity open(VideoShortEntity video) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeiVideoPlayActivity.class)
                .putExtra("mod_id", "16").putExtra("tag_id", "302").putExtra("to_uid", video.getUid())
                .putExtra("media_url", video.getVideourl()).putExtra("media_title", video.getTitle())
                .putExtra("media_image", video.getImgurl()).putExtra("isLike", video.getIs_likes())
                .putExtra("likeCount", video.getLikes_count()).putExtra("type", 2);
        return Robolectric.buildActivity(WeiVideoPlayActivity.class, intent).setup().get();
    }

    /** Sends a danmaku through the send button and its input screen. */
    private static void sendDanmaku(WeiVideoPlayActivity activity, String text) {
        // The send button does not post anything itself; it starts SendDanmakuActivity for a
        // result. That activity is then built from the recorded intent, as the system would do.
        activity.findViewById(R.id.portraint_danmu_send).performClick();
        ShadowActivity.IntentForResult input = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SendDanmakuActivity.class.getName(), input.intent.getComponent().getClassName());

        SendDanmakuActivity send = Robolectric.buildActivity(SendDanmakuActivity.class, input.intent).setup().get();
        ((EditText) send.findViewById(R.id.et_name)).setText(text);
        send.findViewById(R.id.btn_confirm).performClick();
        // Confirming must finish the input screen, or its result code and intent would not be set
        // yet.
        assertTrue(send.isFinishing());
        // The input screen's result is handed back to the player, which then sends the text.
        shadowOf(activity).receiveResult(input.intent, shadowOf(send).getResultCode(), shadowOf(send).getResultIntent());
    }

    @Test
    public void playsTheVideoOnceLoadedAndStoresALike() throws Exception {
        UserEntity user = signUp();
        // The video is fetched for this user, so its like state and count are that new account's.
        VideoShortEntity video = value(new VideoRepositoryImpl().getShortVideo(user.getUid(), "302"));
        final int before = Integer.parseInt(video.getLikes_count());
        final WeiVideoPlayActivity activity = open(video);
        final TextView count = (TextView) activity.findViewById(R.id.tv_like_count);
        // Before any tap, the count shown is the likeCount extra.
        assertEquals(String.valueOf(before), count.getText().toString());
        // the loading box closes by itself once the clip can play
        final Dialog loading = ShadowDialog.getLatestDialog();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !loading.isShowing() && ((IjkVideoView) activity.findViewById(R.id.surface_view)).isPlaying();
            }
        });

        // the count is on screen beside the like button, which a finger reaches
        assertTrue(count.getGlobalVisibleRect(new Rect()));
        // tap sends a real down and up through the window instead of calling performClick. It
        // therefore fails if the button is covered or off screen.
        tap(activity.findViewById(R.id.ib_like));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return String.valueOf(before + 1).equals(count.getText().toString());
            }
        });
        // The video is fetched again so the like is checked on the server: the count is the
        // earlier number plus one and is_likes is "1".
        VideoShortEntity stored = value(new VideoRepositoryImpl().getShortVideo(user.getUid(), "302"));
        assertEquals(String.valueOf(before + 1), stored.getLikes_count());
        assertEquals("1", stored.getIs_likes());
    }

    @Test
    public void aPausedVideoStaysPausedAfterLeavingAndComingBack() throws Exception {
        UserEntity user = signUp();
        VideoShortEntity video = value(new VideoRepositoryImpl().getShortVideo(user.getUid(), "302"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeiVideoPlayActivity.class)
                .putExtra("mod_id", "16").putExtra("tag_id", "302").putExtra("to_uid", video.getUid())
                .putExtra("media_url", video.getVideourl()).putExtra("media_title", video.getTitle())
                .putExtra("media_image", video.getImgurl()).putExtra("isLike", video.getIs_likes())
                .putExtra("likeCount", video.getLikes_count()).putExtra("type", 2);
        // The controller is kept so the lifecycle can be driven after setup.
        ActivityController<WeiVideoPlayActivity> controller = Robolectric.buildActivity(WeiVideoPlayActivity.class, intent).setup();
        final IjkVideoView player = (IjkVideoView) controller.get().findViewById(R.id.surface_view);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return player.isPlaying();
            }
        });

        // Tapping ib_play while playing pauses. tap idles the looper, so the state can be asserted
        // at once.
        tap(controller.get().findViewById(R.id.ib_play));
        assertTrue(!player.isPlaying());
        // A full leave-and-return cycle. The player must not start again by itself on resume.
        controller.pause().stop().restart().start().resume();
        assertTrue(!player.isPlaying());
    }

    @Test
    public void aSentDanmakuIsListedForTheVideo() throws Exception {
        UserEntity user = signUp();
        WeiVideoPlayActivity activity = open(value(new VideoRepositoryImpl().getShortVideo(user.getUid(), "302")));
        sendDanmaku(activity, "Best cucumber jump");

        await(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // The server list is fetched on every poll because the send is asynchronous. value
                // also idles the looper, which lets the send finish.
                for (DanmakuEntity danmaku : value(new AppServiceImpl().getDanmakuList("302"))) {
                    if ("Best cucumber jump".equals(danmaku.getContent())) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Test
    public void aRefusedDanmakuTellsTheUser() throws Exception {
        UserEntity user = signUp();
        WeiVideoPlayActivity activity = open(value(new VideoRepositoryImpl().getShortVideo(user.getUid(), "302")));
        // the sign-in has run out on the server
        UserManager.saveToken("expired");
        sendDanmaku(activity, "Late cucumber jump");

        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "发送弹幕失败".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
