/*
 * Exercises the circle screens against the backend reached through the inherited http helper. It
 * covers the list of posts in a circle with paging and result round-trips, the search that opens a
 * circle, the post page with comments, favourites and failed loads, and the new-post screen with
 * its photo uploads. Activities started by a tap are rebuilt from the recorded intent and results
 * are delivered with receiveResult, so the test drives each hand-off between screens.
 */
package com.lanvoro.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanvoro.android.R;
import com.lanvoro.android.bean.SourceBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CircleScreensTest extends OldScreenTest {

    /**
     * Builds and sets up a screen from name/value extras read two at a time; an odd count makes
     * the last name's value lookup throw ArrayIndexOutOfBoundsException.
     */
    private static <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Both overloads cast the found view to TextView, so the id must name a text view or a
     * ClassCastException follows.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * measure(0, 0) passes unspecified specs, and the 20000-pixel layout height gives room to
     * create rows for every item of a test page, so getChildAt reaches rows far down the list.
     */
    private static RecyclerView laidOut(Activity activity, int id) {
        RecyclerView list = (RecyclerView) activity.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 480, 20000);
        return list;
    }

    /**
     * Writes a small byte file named front.png into the cache directory and returns its absolute
     * path, to be handed back as a picked image.
     */
    private static String photo() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "front.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4});
        }
        return file.getAbsolutePath();
    }

    @Test
    public void theListAddsTheNextPageUnderTheFirst() throws Exception {
        signUp("Poster");
        // Ten more posts make sure the circle holds more than the ten rows of the first page, so
        // scrolling has a next page to fetch.
        for (int i = 0; i < 10; i++) {
            http("POST", "app/posts", "tag=genre&title=Round%20" + i + "&content=Who%20wins%3F&uc=2100");
        }
        // A page size of 100 fetches every post in one response, which gives the total the list
        // should reach after paging.
        final int posts = new Gson().fromJson(http("GET", "app/tag", "name=genre&with=1725&psize=100"), JsonObject.class)
                .getAsJsonArray("data").size();
        CirleListActivity activity = open(CirleListActivity.class, "genre", "genre");
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("genre", text(activity, R.id.old_title_text));

        // reaching the end of the first page asks for the next one, which is added under it
        laidOut(activity, R.id.recycler_view).onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // The count reaches the full total only if the next page was added under the first one
        // rather than replacing it.
        await(() -> list.getAdapter().getItemCount() == posts);
        laidOut(activity, R.id.recycler_view);
        // Laying out again creates rows for the added items; the last row must show the post
        // titled Best opening move?, which arrives with the later page.
        assertEquals("Best opening move?", text(list.getChildAt(posts - 1), R.id.tv_title));
    }

    @Test
    public void aPostOpensFromItsRowAndItsNewCountsComeBack() throws Exception {
        signUp("Voter");
        CirleListActivity activity = open(CirleListActivity.class, "genre", "genre");
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() > 0);
        // The tap on the first row starts the post page for a result under request code 100.
        laidOut(activity, R.id.recycler_view).getChildAt(0).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(100, opened.requestCode);

        CirleDetailActivity detail = Robolectric.buildActivity(CirleDetailActivity.class, opened.intent).setup().get();
        final TextView up = (TextView) detail.findViewById(R.id.tv_header_up);
        await(() -> up.getText().length() > 0);
        // The expected value is the shown count plus one, so 4 becomes 5, and the wait ends only
        // when the label shows exactly that.
        final int ups = Integer.parseInt(up.getText().toString()) + 1;
        up.performClick();
        await(() -> up.getText().toString().equals(String.valueOf(ups)));
        detail.findViewById(R.id.layout_back).performClick();
        assertTrue(detail.isFinishing());

        // Passing the detail screen's result code and data back to the list plays the return to
        // it; the first row must then begin with the new up count followed by 赞.
        shadowOf(activity).receiveResult(opened.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertTrue(text(laidOut(activity, R.id.recycler_view).getChildAt(0), R.id.tv_stat).startsWith(ups + " 赞"));
    }

    @Test
    public void searchOpensACircleOnlyWhenItExists() throws Exception {
        CirleListActivity list = open(CirleListActivity.class, "genre", "genre");
        list.findViewById(R.id.old_title_right).performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, started).setup().get();
        final EditText input = (EditText) activity.findViewById(R.id.et_search);

        // An unknown name must show the circle_search_none toast and start no activity.
        input.setText("No such circle");
        activity.findViewById(R.id.tv_search).performClick();
        await(() -> activity.getString(R.string.circle_search_none).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());

        input.setText("genre");
        activity.findViewById(R.id.tv_search).performClick();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity can still
        // read its genre extra below.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("genre", shadowOf(activity).getNextStartedActivity().getStringExtra("genre"));
    }

    @Test
    public void aPostShowsAndTakesACommentAfterTheLogin() throws Exception {
        final CirleDetailActivity activity = open(CirleDetailActivity.class, "id", "9902", "type", "1725");
        await(() -> text(activity, R.id.tv_title).length() > 0);
        assertEquals("Best opening move?", text(activity, R.id.tv_title));
        assertEquals("Lina", text(activity, R.id.tv_name));

        // signed out, a reply asks for the login first; back from it signed in, the post reloads
        activity.findViewById(R.id.tv_reply).performClick();
        // Signed out, the reply tap starts the login screen, which is recorded as the next started
        // activity.
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        signUp("Reader");
        // Result code 0 with no data is enough here; the sign-up just before it is what makes the
        // user signed in.
        shadowOf(activity).receiveResult(login, 0, null);

        activity.findViewById(R.id.tv_reply).performClick();
        Intent input = shadowOf(activity).getNextStartedActivity();
        assertEquals(DialogEditAvtivity.class.getName(), input.getComponent().getClassName());
        // The text input is answered with result code 104 and the text in the extra named shit;
        // the comment list then grows to one row.
        shadowOf(activity).receiveResult(input, 104, new Intent().putExtra("shit", "Rush the middle"));
        final ListView comments = (ListView) activity.findViewById(R.id.lv_comment);
        await(() -> comments.getAdapter() != null && comments.getAdapter().getCount() == 1);
        assertEquals("全部评论(1)", text(activity, R.id.tv_all_comment));
        // The backend copy of post 9902 must contain the new comment text.
        assertTrue(http("GET", "app/ext", "id=9902&type=1725&comment=100").contains("\"content\":\"Rush the middle\""));
    }

    @Test
    public void aPostFromTheHotListShowsItsSourceTag() throws Exception {
        // The post page is given a SourceBean together with hot=1; its name must show as the tag
        // followed by 圈.
        SourceBean source = new SourceBean();
        source.setName("genre");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CirleDetailActivity.class)
                .putExtra("id", "9902").putExtra("type", "1725").putExtra("hot", 1).putExtra("source", source);
        CirleDetailActivity activity = Robolectric.buildActivity(CirleDetailActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_tag).getVisibility());
        assertEquals("genre圈", text(activity, R.id.tv_tag_span));
    }

    @Test
    public void tapsOnAPostThatDidNotLoadLeaveTheScreenOpen() throws Exception {
        signUp("Early");
        // The backend knows no post with this id, so the post never loads; the favourite and up
        // taps must then leave the up button enabled and the screen open.
        final CirleDetailActivity activity = open(CirleDetailActivity.class, "id", "no-such-post", "type", "1725");
        activity.findViewById(R.id.layout_reply_fav).performClick();
        activity.findViewById(R.id.tv_header_up).performClick();
        assertTrue(activity.findViewById(R.id.tv_header_up).isEnabled());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void aFavouriteIsStored() throws Exception {
        signUp("Fan");
        final CirleDetailActivity activity = open(CirleDetailActivity.class, "id", "9902", "type", "1725");
        await(() -> text(activity, R.id.tv_title).length() > 0);

        activity.findViewById(R.id.layout_reply_fav).performClick();
        // Waits for the 成功收藏 toast, then checks that the backend recorded user_fav 100 for the
        // post.
        await(() -> "成功收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(http("GET", "app/ext", "id=9902&type=1725&user_fav=100").contains("\"user_fav\":100"));
    }

    /**
     * Writes size zero bytes under the given name in the cache directory, so only the file length
     * tells the photos apart.
     */
    private static String photo(String name, int size) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file.getAbsolutePath();
    }

    @Test
    public void aNewPostKeepsItsPhotosInTheirOrder() throws Exception {
        signUp("Album");
        final CirleAddActivity activity = open(CirleAddActivity.class, "genre", "genre");
        ((EditText) activity.findViewById(R.id.et_cirle_add_title)).setText("Two shots");
        ((EditText) activity.findViewById(R.id.et_cirle_add_content)).setText("Big one first");
        // The first cell of the image grid opens the photo picker for a result.
        laidOut(activity, R.id.rv_cirle_add_images).getChildAt(0).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // picked small then big: the newest goes first, so the big photo heads the list
        ArrayList<String> picked = new ArrayList<>(Arrays.asList(
                photo("small.png", 16), photo("big.png", 500 * 1024)));
        // Result code 4 with an images list hands over several picks at once, small first and big
        // second.
        shadowOf(activity).receiveResult(picker.intent, 4, new Intent().putStringArrayListExtra("images", picked));

        // The left header button saves the post; waiting for the screen to finish lets the save
        // and its uploads complete.
        activity.findViewById(R.id.old_title_left).performClick();
        await(activity::isFinishing);
        // A page size of 1 returns only the newest post in the circle, which the test takes as the
        // one just saved.
        JsonObject row = new Gson().fromJson(http("GET", "app/tag", "name=genre&with=1725&psize=1"), JsonObject.class)
                .getAsJsonArray("data").get(0).getAsJsonObject();
        JsonArray files = new Gson().fromJson(http("GET", "app/ext",
                "id=" + row.get("ext_id").getAsString() + "&type=1725&file=100"), JsonObject.class)
                .getAsJsonObject("data").getAsJsonArray("file");
        assertEquals(2, files.size());
        // The first stored file's URL is cut to its path from upload/ onwards and fetched through
        // the http helper; a response of 500*1024 = 512000 characters means the big photo was
        // stored first.
        assertEquals(500 * 1024, http("GET", files.get(0).getAsJsonObject().get("url").getAsString()
                .replaceFirst("^.*?/upload/", "upload/"), null).length());
    }

    @Test
    public void aNewPostIsSentThenItsPhotoAndShowsWithIt() throws Exception {
        signUp("Author");
        final CirleAddActivity activity = open(CirleAddActivity.class, "genre", "genre");
        // the save button checks the title first
        activity.findViewById(R.id.old_title_left).performClick();
        // With an empty title the save shows the cirle_add_title_empty toast, before any text is
        // entered.
        assertEquals(activity.getString(R.string.cirle_add_title_empty), ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_cirle_add_title)).setText("Stage photo");
        ((EditText) activity.findViewById(R.id.et_cirle_add_content)).setText("From the front row");
        laidOut(activity, R.id.rv_cirle_add_images).getChildAt(0).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // The picker is the photo dialog screen; its answer under result code 103 carries one
        // image path in the image extra.
        assertEquals(DialogPhotoAvtivity.class.getName(), picker.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(picker.intent, 103, new Intent().putExtra("image", photo()));

        activity.findViewById(R.id.old_title_left).performClick();
        await(activity::isFinishing);
        // After a successful save the screen must finish with result code 101.
        assertEquals(101, shadowOf(activity).getResultCode());
        JsonObject row = new Gson().fromJson(http("GET", "app/tag", "name=genre&with=1725&psize=1"), JsonObject.class)
                .getAsJsonArray("data").get(0).getAsJsonObject();
        // The newest post in the circle must carry the new title in its ext object.
        assertEquals("Stage photo", row.getAsJsonObject("ext").get("title").getAsString());

        // the post's page shows the uploaded photo
        final CirleDetailActivity detail = open(CirleDetailActivity.class, "id", row.get("ext_id").getAsString(), "type", "1725");
        final GridView files = (GridView) detail.findViewById(R.id.gv_file);
        await(() -> files.getAdapter() != null);
        assertEquals(1, files.getAdapter().getCount());
        // The single grid item is a URL string that points into the upload path.
        assertTrue(((String) files.getAdapter().getItem(0)).contains("/upload/"));
    }
}
