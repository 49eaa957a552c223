/*
 * Drives the three old detail screens (rich-text article, video, weibo) through Robolectric
 * against the local BackendServer that OldScreenTest starts. Each test first signs up a fresh
 * user, so the screens' authenticated requests carry a valid uid and token. The screen is built
 * from an Intent made by detail(), and await() then idles the main looper until the backend's
 * reply has reached the views. Each test ends by exercising one action: posting a tucao,
 * favouriting and then playing a video, or commenting on a weibo.
 */
package com.lanvoro.android.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvoro.android.R;
import com.lanvoro.android.db.dao.FavoriteDbManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The old article, video and weibo detail screens against the stand-in. */
public class ContextDetailTest extends OldScreenTest {

    /**
     * Builds the launch Intent all three screens read, with the content id and type as string
     * extras under "id" and "type"; for example, detail(ContextRichTextActivity.class, "9901",
     * "1704") opens item 9901 of type 1704.
     */
    private static Intent detail(Class<?> screen, String id, String type) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", id).putExtra("type", type);
    }

    @Test
    public void articleFillsTheTemplateAndPostsATucao() throws Exception {
        // A freshly registered account is signed in here, so the tucao posted below is sent with
        // this user's uid and token.
        signUp("Reader");
        final ContextRichTextActivity activity = Robolectric.buildActivity(ContextRichTextActivity.class,
                detail(ContextRichTextActivity.class, "9901", "1704")).setup().get();
        final WebView web = (WebView) activity.findViewById(R.id.dialog_content_web_view);
        // The page is only handed to loadDataWithBaseURL after the backend answers, so the
        // shadow's last call stays null until then and must be waited for rather than read
        // straight after setup.
        await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<h3>Patch notes explained</h3>") && html.contains("Three heroes changed."));

        // Clicking the tucao button starts an input screen; instead of typing there, the test
        // feeds back the result DialogEditAvtivity hands back (code 104 with the text under
        // "shit", as OldDialogsTest shows), which is what makes the activity send the tucao.
        activity.findViewById(R.id.dialog_tucao).performClick();
        Intent input = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(input, 104, new Intent().putExtra("shit", "So true"));
        final ViewGroup tucao = (ViewGroup) activity.findViewById(R.id.dialog_tucao_flow);
        // The new tucao appears as the flow layout's only child once the reply to the post has
        // been handled on the main looper.
        await(() -> tucao.getChildCount() == 1);
        assertEquals("So true", ((TextView) tucao.getChildAt(0).findViewById(R.id.item_tag_text)).getText().toString());
        assertEquals("0", ((TextView) tucao.getChildAt(0).findViewById(R.id.item_text_count)).getText().toString());
    }

    @Test
    public void videoIsFavouritedAndPlayingKeepsItInTheHistory() throws Exception {
        signUp("Viewer");
        // Installs a connected Wi-Fi network on the shadow ConnectivityManager, so any query of
        // the active network made by the video screen sees the device online.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        final ContextVedioActivity activity = Robolectric.buildActivity(ContextVedioActivity.class,
                detail(ContextVedioActivity.class, "9903", "1701")).setup().get();
        final TextView title = (TextView) activity.findViewById(R.id.textview_title);
        // All three must hold before the test goes on: the title proves the content loaded,
        // user_flag is dereferenced right after the favourite click, and the related grid's
        // adapter is counted next.
        await(() -> "Mid lane guide".equals(title.getText().toString()) && activity.content.getUser_flag() != null
                && ((android.widget.GridView) activity.findViewById(R.id.gridview_related)).getAdapter() != null);
        assertEquals(1, ((android.widget.GridView) activity.findViewById(R.id.gridview_related)).getAdapter().getCount());

        activity.findViewById(R.id.layout_favorite).performClick();
        // The click sets user_fav on the in-memory content to 100; the GET on app/ext then checks
        // that the backend stored the same value for 9903 of type 1701.
        await(() -> activity.content.getUser_flag().getUser_fav() == 100);
        assertTrue(http("GET", "app/ext", "id=9903&type=1701&user_fav=100").contains("\"user_fav\":100"));

        // Playing starts VedioPlayActivity and, as the next asserts check, also writes the video
        // into the local FavoriteDbManager store under id 9903, with the title as its first entry.
        activity.findViewById(R.id.imageview_play).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VedioPlayActivity.class.getName(), play.getComponent().getClassName());
        assertNotNull(FavoriteDbManager.getInstance(activity).queryById(9903));
        assertEquals("Mid lane guide", FavoriteDbManager.getInstance(activity).queryAll().get(0).getTitle());
    }

    @Test
    public void weiboShowsItsBodyAndOwnerAndTakesAComment() throws Exception {
        signUp("Fan");
        final ContextWeiboActivity activity = Robolectric.buildActivity(ContextWeiboActivity.class,
                detail(ContextWeiboActivity.class, "9905", "1705")).setup().get();
        final WebView web = (WebView) activity.findViewById(R.id.webView);
        await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // The weibo body reaches the WebView as HTML through loadDataWithBaseURL, and the owner's
        // name is set from the same load.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<p>Training today.</p>"));
        assertEquals("Blue team", ((TextView) activity.findViewById(R.id.ownerNameText)).getText().toString());

        // The comment takes the same route as the tucao: an input screen whose result (code 104,
        // text under "shit") is faked here, after which the list holds one entry and the header
        // shows the count in brackets.
        activity.findViewById(R.id.commentLayout).performClick();
        Intent input = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(input, 104, new Intent().putExtra("shit", "Keep going"));
        final ListView comments = (ListView) activity.findViewById(R.id.commentList);
        await(() -> comments.getAdapter() != null && comments.getAdapter().getCount() == 1);
        assertEquals("全部评论(1)", ((TextView) activity.findViewById(R.id.commentText)).getText().toString());
    }
}
