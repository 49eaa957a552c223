/*
 * Tests for the news article screen, opened as the home tab opens it with news_id, mod_id "10" and
 * a cover image url. openNews waits until the favorite label is filled, which marks the detail as
 * loaded. Comments and tucaos go through the CommentDialogActivity the article starts: send opens
 * that dialog from the recorded intent, types the text and releases it. Afterwards the screen is
 * checked against the backend, read through the service classes. The share panel's parameters are
 * read from OnekeyShare.shown, and the image bridge is driven directly through the WebView's
 * "local_obj" interface.
 */
package com.lanvoro.android.ui.detail.widget.activity;

import static com.lanvoro.android.ui.homepage.FocusScreens.click;
import static com.lanvoro.android.ui.homepage.FocusScreens.closeAll;
import static com.lanvoro.android.ui.homepage.FocusScreens.open;
import static com.lanvoro.android.ui.homepage.FocusScreens.row;
import static com.lanvoro.android.ui.homepage.FocusScreens.tapAt;
import static com.lanvoro.android.ui.homepage.FocusScreens.waitUntil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvoro.android.R;
import com.lanvoro.android.dialog.CommentDialogActivity;
import com.lanvoro.android.entity.CommentEntity;
import com.lanvoro.android.entity.NewDetailEntity;
import com.lanvoro.android.entity.UserEntity;
import com.lanvoro.android.ui.album.ImageShowActivity;
import com.lanvoro.android.ui.remote.AppServiceImpl;
import com.lanvoro.android.ui.remote.NewsServiceImpl;
import com.lanvoro.android.ui.remote.StandInTest;
import com.lanvoro.android.view.FlowLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import cn.sharesdk.onekeyshare.OnekeyShare;

/** A news article as the home tab opens it: favorite, comment, tucao, share and its images. */
public class NewDetailActivityTest extends StandInTest {

    @After
    public void closeScreens() {
        // Runs after every test, failing ones included, so the screens it opened are handed to
        // closeAll.
        closeAll();
    }

    private static NewDetailActivity openNews(String newsId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDetailActivity.class)
                .putExtra("news_id", newsId).putExtra("mod_id", "10").putExtra("image_url", "cover.png");
        final NewDetailActivity activity = open(NewDetailActivity.class, intent);
        // The favorite label is empty until the detail arrives, as the no-detail test shows, so a
        // non-empty label means the article loaded.
        waitUntil(() -> ((TextView) activity.findViewById(R.id.tv_favorite)).getText().length() > 0);
        return activity;
    }

    /** Types the text into the input dialog the screen just opened, with its tag, and sends it. */
    private static void send(NewDetailActivity activity, String tag, String text) {
        // getNextStartedActivity consumes the intent, so send has to come right after the click
        // that started the dialog.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentDialogActivity.class.getName(), next.getComponent().getClassName());
        // The tag tells the dialog whether the text is a comment or a tucao.
        assertEquals(tag, next.getStringExtra("tag"));
        CommentDialogActivity dialog = open(CommentDialogActivity.class, next);
        ((EditText) dialog.findViewById(R.id.et_name)).setText(text);
        click(dialog.findViewById(R.id.btn_release));
    }

    @Test
    public void showsTheArticleAndStoresAFavorite() throws Exception {
        UserEntity user = signIn(register("news1"));
        // The favorite count is read before opening, so the expected value after the tap is one
        // more, e.g. "7" gives "8".
        final String before = value(new NewsServiceImpl().getNewsDetail("102", user.getUid())).getCollection().getNumbers();
        NewDetailActivity activity = openNews("102");

        String url = shadowOf((WebView) activity.findViewById(R.id.wv_news)).getLastLoadedUrl();
        // The article body is a backend page addressed by the news id.
        assertTrue(url, url.endsWith("news.html?news_id=102"));
        assertEquals(before, ((TextView) activity.findViewById(R.id.tv_favorite)).getText().toString());

        click(activity.findViewById(R.id.ll_favorite));
        final String after = String.valueOf(Integer.parseInt(before) + 1);
        waitUntil(() -> after.equals(((TextView) activity.findViewById(R.id.tv_favorite)).getText().toString()));
        NewDetailEntity stored = value(new NewsServiceImpl().getNewsDetail("102", user.getUid()));
        // Status "1" marks the article as favorited by this user, alongside the raised count.
        assertEquals("1", stored.getCollection().getStatus());
        assertEquals(after, stored.getCollection().getNumbers());
    }

    @Test
    public void theArticlePageComesFromTheBackend() throws Exception {
        NewDetailActivity activity = openNews("101");
        String url = shadowOf((WebView) activity.findViewById(R.id.wv_news)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(activity.getString(R.string.api_base_url)));
        // Fetches the loaded url for real. The "\A" delimiter makes next() return the whole stream
        // as one token.
        try (Scanner page = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A")) {
            assertTrue(page.next().contains("<h3>New cycling lanes open along the river</h3><p>Twelve kilometres"));
        }
    }

    @Test
    public void aNewCommentIsStoredListedAndCounted() throws Exception {
        UserEntity user = signIn(register("news2"));
        NewDetailActivity activity = openNews("121");
        // the comment list is the root of the fragment the layout embeds
        final RecyclerView comments = (RecyclerView) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_comment).getView();

        // Opening the comment input starts the dialog activity that send reads.
        click(activity.findViewById(R.id.ll_comment));
        send(activity, "comment", "Good to know");

        waitUntil(() -> comments.getAdapter().getItemCount() == 1);
        // The comment count label follows the list, going from empty to "1" for news 121.
        waitUntil(() -> "1".equals(((TextView) activity.findViewById(R.id.tv_item_comment)).getText().toString()));
        // Read with the user's uid; news 121 starts empty, so the new comment is entry 0.
        List<CommentEntity> stored = value(new AppServiceImpl().loadComments(user.getUid(), "10", "121", 1, 10)).getList();
        assertEquals("Good to know", stored.get(0).getContent());
    }

    @Test
    public void aCommentRowShowsItsNameTextAndTime() throws Exception {
        NewDetailActivity activity = openNews("101");
        final RecyclerView comments = (RecyclerView) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_comment).getView();
        waitUntil(() -> comments.getAdapter().getItemCount() > 0);
        // row returns the laid-out item view; widths above zero show that the name, text and time
        // are all laid out.
        View comment = row(comments, 0);
        assertEquals("Finally, safer rides.", ((TextView) comment.findViewById(R.id.tv_content)).getText().toString());
        assertTrue(comment.findViewById(R.id.tv_name).getWidth() > 0);
        assertTrue(comment.findViewById(R.id.tv_content).getWidth() > 0);
        assertTrue(comment.findViewById(R.id.tv_time).getWidth() > 0);
    }

    @Test
    public void aTapAboveTheCommentInputClosesIt() throws Exception {
        signIn(register("news5"));
        NewDetailActivity activity = openNews("101");
        click(activity.findViewById(R.id.ll_comment));
        CommentDialogActivity dialog = open(CommentDialogActivity.class, shadowOf(activity).getNextStartedActivity());
        // Tapping 20 pixels inside the top-left corner of the content area hits space above the
        // input, which must finish the dialog.
        int[] content = new int[2];
        dialog.findViewById(android.R.id.content).getLocationInWindow(content);
        tapAt(dialog.getWindow().getDecorView(), content[0] + 20, content[1] + 20);
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void anAddedTucaoShowsAsAChip() throws Exception {
        signIn(register("news3"));
        NewDetailActivity activity = openNews("122");

        click(activity.findViewById(R.id.ll_tucao));
        send(activity, "tucao", "Finally");

        final FlowLayout chips = (FlowLayout) activity.findViewById(R.id.fl_tucao);
        waitUntil(() -> chips.getChildCount() == 1);
        assertEquals("Finally", ((TextView) chips.getChildAt(0).findViewById(R.id.tv_tucao_content)).getText().toString());
        assertEquals(1, value(new NewsServiceImpl().getTucaos("10", "122")).size());
    }

    @Test
    public void sharesTheArticlesLinkThroughTheSharePanel() throws Exception {
        signIn(register("news4"));
        NewDetailActivity activity = openNews("103");

        click(activity.findViewById(R.id.iv_share));
        // The title comes from the backend detail of news 103, and the image is the cover passed
        // in the intent.
        assertEquals("Library extends weekend hours", OnekeyShare.shown.get("title"));
        assertTrue(String.valueOf(OnekeyShare.shown.get("url")).contains("topic_id=103"));
        assertEquals("cover.png", OnekeyShare.shown.get("imageUrl"));
    }

    /** Without its detail (here an article the backend doesn't know) favorite and share do nothing. */
    @Test
    public void favoriteAndShareWithoutTheDetailDoNothing() throws Exception {
        signIn(register("news6"));
        // Cleared first, so a share left over from an earlier test cannot pass the null check
        // below.
        OnekeyShare.shown = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDetailActivity.class)
                .putExtra("news_id", "999").putExtra("mod_id", "10").putExtra("image_url", "cover.png");
        // Opened without openNews, because the favorite label never fills for an unknown id and
        // that wait would fail.
        NewDetailActivity activity = open(NewDetailActivity.class, intent);

        click(activity.findViewById(R.id.ll_favorite));
        click(activity.findViewById(R.id.iv_share));
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_favorite)).getText().toString());
        assertEquals(null, OnekeyShare.shown);
    }

    /** The page's script hands the article's html, then the tapped image, to the "local_obj" bridge. */
    @Test
    public void tappingAnImageOfThePageOpensTheImageViewer() throws Exception {
        NewDetailActivity activity = openNews("101");
        NewDetailActivity.JsImageBridge bridge = (NewDetailActivity.JsImageBridge)
                shadowOf((WebView) activity.findViewById(R.id.wv_news)).getJavascriptInterface("local_obj");

        // showSource has to come first, because the image list for openImage is taken from this
        // html: both img tags are collected in order.
        bridge.showSource("<head></head><body><p>Lanes</p><img src=\"http://img/a.png\"><img class=\"x\" src=\"http://img/b.png\"></body>");
        bridge.openImage("http://img/b.png");

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageShowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Arrays.asList("http://img/a.png", "http://img/b.png"), next.getStringArrayListExtra("images"));
        // b.png is the second collected image, so it opens at position 1.
        assertEquals(1, next.getIntExtra("position", -1));
        // Tag 0 is the mode the viewer test uses when it tests download.
        assertEquals(0, next.getIntExtra("tag", -1));
    }
}
