/*
 * Tests the BBS screens from end to end with Robolectric: the topic picker, a circle's posts with
 * likes and favorites, the post detail, publishing with photos, and the event banner on the BBS
 * tab. Each test builds its activity from an intent like the one the app would send. It then waits
 * with until for an adapter, a toast or stored data to change, and checks views, activity results,
 * or posts read back through postsOf. The static helpers until, text and row are also used by
 * BbsPagesTest, while writePost, pickPhotos and photo serve the publishing tests.
 */
package com.lanvoro.android.ui.main.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvoro.android.R;
import com.lanvoro.android.entity.CircleEntity;
import com.lanvoro.android.entity.PostsEntity;
import com.lanvoro.android.dialog.PhotoDialogFragment;
import com.lanvoro.android.entity.EventEntity;
import com.lanvoro.android.ui.main.MainActivity;
import com.lanvoro.android.ui.main.event.EventDetailActivity;
import com.lanvoro.android.ui.album.AlbumActivity;
import com.lanvoro.android.ui.detail.widget.activity.BbsDetailActivity;
import com.lanvoro.android.ui.main.bbs.widget.activity.BbsActivity;
import com.lanvoro.android.ui.main.bbs.widget.activity.BbsAddActivity;
import com.lanvoro.android.ui.main.bbs.widget.activity.TopicActivity;
import com.lanvoro.android.ui.main.bbs.widget.fragment.BbsFragment;
import com.lanvoro.android.ui.remote.CircleServiceImpl;
import com.lanvoro.android.ui.remote.StandInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The BBS screens against the stand-in: circles, posts of a circle, a post, publishing. */
public class BbsScreensTest extends StandInTest {

    /** Runs the main looper until the condition holds (replies arrive on other threads). */
    static void until(Check check) throws Exception {
        // Polls for at most 10000 ms. Each pass runs the tasks queued on the main looper and then
        // sleeps 5 ms so other threads can move on. The check runs once more after the loop, so a
        // timeout fails with "timed out" and does not return quietly.
        long end = System.currentTimeMillis() + 10000;
        while (!check.ok() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("timed out", check.ok());
    }

    /**
     * ok may throw, so a check can call the service directly, as postsOf does.
     */
    interface Check {
        boolean ok() throws Exception;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static View row(RecyclerView list, int position) {
        // RecyclerView binds rows only when laid out. Measuring with zero specs and laying out
        // 1080 by 5000 px binds the rows that fit, and findViewByPosition returns null for any
        // position outside them.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    static List<PostsEntity> postsOf(String groupId, String uid) throws Exception {
        // Reads a circle's posts for uid. The publishing tests pass null, since they only look at
        // titles, photo addresses and counts.
        return value(new CircleServiceImpl().getGroupPosts(uid, groupId, 1, 50));
    }

    @Test
    public void topicListHandsTheChosenCircleBack() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicActivity.class);
        // TopicActivity acts as a picker: tapping a row sets RESULT_OK with tag_id and group_name
        // for the caller.
        TopicActivity activity = Robolectric.buildActivity(TopicActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        until(() -> list.getAdapter().getItemCount() >= 3);

        // Row 1 is Travel, which hands back tag_id 2.
        assertEquals("Travel", text(row(list, 1), R.id.tv_title));
        row(list, 1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("2", shadowOf(activity).getResultIntent().getStringExtra("tag_id"));
        assertEquals("Travel", shadowOf(activity).getResultIntent().getStringExtra("group_name"));
    }

    @Test
    public void circlePostsShowAndALikeIsSaved() throws Exception {
        String uid = signIn(register("secret1")).getUid();
        final RecyclerView list = photographyPosts();
        // The circle name from the intent's item becomes the header title.
        assertEquals("Photography", text(list.getRootView().findViewById(R.id.view_head), R.id.tvTitle));

        // newest first: "Street corner" (404) then "Autumn leaves" (401, liked by two users)
        assertEquals("Street corner", text(row(list, 0), R.id.tv_posts_title));
        final View autumn = row(list, 1);
        assertEquals("Autumn leaves", text(autumn, R.id.tv_posts_title));
        // The count before the tap; after the like, both the stored count and the row must show
        // exactly one more.
        int before = Integer.parseInt(text(autumn, R.id.tv_like));

        autumn.findViewById(R.id.ll_like).performClick();
        // Waits on the stored like status of index 1, Autumn leaves, before comparing the counts.
        until(() -> "1".equals(postsOf("1", uid).get(1).getLikes().getStatus()));
        assertEquals(String.valueOf(before + 1), postsOf("1", uid).get(1).getLikes().getNumbers());
        assertEquals(String.valueOf(before + 1), text(row(list, 1), R.id.tv_like));
    }

    @Test
    public void postDetailShowsThePostAndHandsTheLikeBack() throws Exception {
        String uid = signIn(register("secret1")).getUid();
        // Index 1 of circle 1 is Autumn leaves; the post and its list position go into the intent
        // as the list would send them.
        PostsEntity post = postsOf("1", uid).get(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BbsDetailActivity.class)
                .putExtra("item", post).putExtra("position", 1);
        BbsDetailActivity activity = Robolectric.buildActivity(BbsDetailActivity.class, intent).setup().get();
        // Waits until view_image exists and has exactly two children, and only then reads the text
        // views.
        until(() -> activity.findViewById(R.id.view_image) != null
                && ((android.view.ViewGroup) activity.findViewById(R.id.view_image)).getChildCount() == 2);
        assertEquals("Autumn leaves", text(activity.findViewById(R.id.scroll_content), R.id.tv_title));
        // The post title goes into the scrolled content, while the header's tv_title stays empty.
        assertEquals("", text(activity.findViewById(R.id.view_head), R.id.tv_title));
        assertEquals("Autumn leaves by the old bridge", text(activity.getWindow().getDecorView(), R.id.tv_content));
        int before = Integer.parseInt(post.getLikes().getNumbers());

        // Favorites the post and waits for the stored status, then leaves through llLeft, and the
        // result is set on the way out.
        activity.findViewById(R.id.ll_favorite).performClick();
        until(() -> "1".equals(postsOf("1", uid).get(1).getCollection().getStatus()));
        activity.findViewById(R.id.llLeft).performClick();

        // Result code 200 carries the list position and the updated post: favorite status 1, with
        // the like count the same as before.
        assertEquals(200, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(1, result.getIntExtra("position", -1));
        PostsEntity back = (PostsEntity) result.getSerializableExtra("item");
        assertEquals("1", back.getCollection().getStatus());
        assertEquals(String.valueOf(before), back.getLikes().getNumbers());
    }

    /** Opens the Photography circle's posts, as the circle list does, once two have come. */
    static RecyclerView photographyPosts() throws Exception {
        // Only tg_id and group_name are set on the circle handed to BbsActivity.
        CircleEntity circle = new CircleEntity();
        circle.setTg_id("1");
        circle.setGroup_name("Photography");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BbsActivity.class).putExtra("item", circle);
        BbsActivity activity = Robolectric.buildActivity(BbsActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        until(() -> list.getAdapter().getItemCount() >= 2);
        return list;
    }

    /** Opens the publish screen of circle 3 signed in, with the title and content typed. */
    static BbsAddActivity writePost(String title, String content) {
        // has_group with tag_id 3 and group_name Music opens the screen with circle 3 already
        // chosen, so no topic picker is involved.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BbsAddActivity.class)
                .putExtra("has_group", true).putExtra("tag_id", "3").putExtra("group_name", "Music");
        BbsAddActivity activity = Robolectric.buildActivity(BbsAddActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_title)).setText(title);
        ((EditText) activity.findViewById(R.id.et_content)).setText(content);
        return activity;
    }

    /** Adds photos the way a user does: the add cell, "album" in the photo dialog, the album's result. */
    static void pickPhotos(BbsAddActivity activity, String... paths) {
        RecyclerView photos = (RecyclerView) activity.findViewById(R.id.rv_photo);
        // The add cell is the last item of the photo grid, at index getItemCount() - 1.
        row(photos, photos.getAdapter().getItemCount() - 1).performClick();
        // Idling lets the dialog fragment's transaction run before the fragments are scanned.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PhotoDialogFragment) {
                // Taps btnCamera on any PhotoDialogFragment found; the check below requires that
                // this tap opens AlbumActivity.
                f.getView().findViewById(R.id.btnCamera).performClick();
            }
        }
        Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        // Hands the paths back under the images extra with RESULT_OK, as the album would.
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("images", new ArrayList<>(Arrays.asList(paths))));
    }

    static String photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Writes a fixed eight-byte file under the cache dir. That length of 8 is what the publish
        // test later reads back from the served photo, and calling this again with the same name
        // writes the file anew.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4});
        }
        return file.getAbsolutePath();
    }

    @Test
    public void publishUploadsEachPhotoThenThePostShowsInTheCircle() throws Exception {
        signIn(register("secret1"));
        // nanoTime makes the title differ from posts of earlier runs, so a match on get(0)
        // identifies this post.
        final String title = "Night song " + System.nanoTime();
        final BbsAddActivity activity = writePost(title, "Two photos of the stage");
        pickPhotos(activity, photo("stage1.png"), photo("stage2.png"));

        activity.findViewById(R.id.llRight).performClick();
        // A successful publish finishes the activity, so until polls isFinishing.
        until(activity::isFinishing);

        // Result code 100 on success. The newest post of circle 3 must then be this one, with two
        // photo addresses separated by commas.
        assertEquals(100, shadowOf(activity).getResultCode());
        PostsEntity post = postsOf("3", null).get(0);
        assertEquals(title, post.getTopic_title());
        String[] urls = post.getTopic_url().split(",");
        assertEquals(2, urls.length);
        // each address serves the photo that was uploaded
        assertTrue(urls[0].contains("/upload/"));
        // Fetching the second address must report 8 bytes, the size photo wrote.
        assertEquals(8, new java.net.URL(urls[1]).openConnection().getContentLength());
    }

    @Test
    public void anEmptyTitleIsRefusedBeforeAnyRequest() throws Exception {
        signIn(register("secret1"));
        int before = postsOf("3", null).size();
        BbsAddActivity activity = writePost("", "Only content");

        // Nothing is awaited after the tap: the refusal toast must already be the latest one, the
        // activity still open, and circle 3 must have the same number of posts.
        activity.findViewById(R.id.llRight).performClick();

        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());
        assertEquals(before, postsOf("3", null).size());
    }

    @Test
    public void aFailedPhotoUploadPublishesNothing() throws Exception {
        signIn(register("secret1"));
        int before = postsOf("3", null).size();
        BbsAddActivity activity = writePost("Lost photo", "The photo was deleted before sending");
        String gone = photo("gone.png");
        // The photo is picked while it exists and deleted before publishing, so its upload fails.
        pickPhotos(activity, gone);
        assertTrue(new File(gone).delete());

        activity.findViewById(R.id.llRight).performClick();
        final String failed = activity.getString(R.string.upload_failed);
        // Waits for the upload_failed toast; after it the activity must still be open, and circle
        // 3 must have gained no post.
        until(() -> failed.equals(ShadowToast.getTextOfLatestToast()));

        assertTrue(!activity.isFinishing());
        assertEquals(before, postsOf("3", null).size());
    }

    @Test
    public void bbsTabShowsTheEventBannerAndOpensTheTappedEvent() throws Exception {
        signIn(register("secret1"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_main_bbs).performClick();
        // Idling runs the tab switch so the BbsFragment has a view before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Keeps the view of the last BbsFragment found; tab stays null if there is none.
            tab = f instanceof BbsFragment ? f.getView() : tab;
        }
        TabLayout tabs = (TabLayout) tab.findViewById(R.id.mTabLayout);
        assertEquals(main.getString(R.string.hot_circle), tabs.getTabAt(0).getText().toString());
        assertEquals(main.getString(R.string.hot_posts), tabs.getTabAt(1).getText().toString());

        // the banner holds the events, newest first, and shows the title of the one in view
        final android.view.ViewGroup banner = (android.view.ViewGroup) tab.findViewById(R.id.bv_banner);
        // The banner's first child is read as its ViewPager and the second as the title TextView.
        final ViewPager pager = (ViewPager) banner.getChildAt(0);
        // Three events are awaited before the shown title is checked.
        until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        assertEquals("Weekend city walk", ((TextView) banner.getChildAt(1)).getText().toString());
        // Measured exactly and laid out at 1080 by 370 px so the pager's first page view exists
        // and can take the click.
        banner.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(370, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 1080, 370);
        pager.getChildAt(0).performClick();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(EventDetailActivity.class.getName(), next.getComponent().getClassName());
        // The first page is event 62, passed on under the entity extra.
        assertEquals("62", ((EventEntity) next.getSerializableExtra("entity")).getEvent_id());
    }

    /** A like and then a favorite on another post, both sent before either answers. */
    @Test
    public void eachAnswerReachesThePostThatWasTapped() throws Exception {
        signIn(register("secret2"));
        final RecyclerView list = photographyPosts();
        // Records the values before the taps: Street corner's likes as text, Autumn leaves' likes
        // and Street corner's favorites as numbers.
        final String street = text(row(list, 0), R.id.tv_like);
        final int autumn = Integer.parseInt(text(row(list, 1), R.id.tv_like));
        final int favorites = Integer.parseInt(text(row(list, 0), R.id.tv_favorite));

        // The like on row 1 and the favorite on row 0 are both sent before any reply. Each count
        // must rise by one on its own row, and Street corner's like count must stay as it was.
        row(list, 1).findViewById(R.id.ll_like).performClick();
        row(list, 0).findViewById(R.id.ll_favorite).performClick();
        until(() -> String.valueOf(autumn + 1).equals(text(row(list, 1), R.id.tv_like))
                && String.valueOf(favorites + 1).equals(text(row(list, 0), R.id.tv_favorite)));
        assertEquals(street, text(row(list, 0), R.id.tv_like));
    }

    /** A publish that failed on its photo is sent again once the photo is back, photo and all. */
    @Test
    public void aPublishRetriedAfterAFailedUploadKeepsThePhoto() throws Exception {
        signIn(register("secret3"));
        final String title = "Second try " + System.nanoTime();
        BbsAddActivity activity = writePost(title, "The photo was back for the second try");
        String path = photo("again.png");
        pickPhotos(activity, path);
        // First attempt: the photo is picked, then deleted, so the publish fails with the
        // upload_failed toast.
        assertTrue(new File(path).delete());
        activity.findViewById(R.id.llRight).performClick();
        final String failed = activity.getString(R.string.upload_failed);
        until(() -> failed.equals(ShadowToast.getTextOfLatestToast()));

        // Writes the same path again, so the retry finds the file the screen still refers to.
        photo("again.png");
        activity.findViewById(R.id.llRight).performClick();
        // The retry must finish the activity and publish exactly one photo address.
        until(activity::isFinishing);
        PostsEntity post = postsOf("3", null).get(0);
        assertEquals(title, post.getTopic_title());
        assertEquals(1, post.getTopic_url().split(",").length);
        assertTrue(post.getTopic_url().contains("/upload/"));
    }
}
