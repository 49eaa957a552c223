/*
 * Checks the course detail screen and the course info web page, both opened for course "9920"
 * through the "course_id" extra. The detail test waits for the hero name and then reads each
 * filled section. The info test checks the URL its WebView loads and fetches that page from the
 * backend directly.
 */
package com.lanvoro.android.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvoro.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A course in its detail screen and as the backend's web page. */
public class CourseScreensTest extends OldScreenTest {

    /**
     * Returns a TextView's current text as a String, so await conditions and assertEquals can
     * compare it with plain literals.
     */
    private static String text(CourseDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void detailFillsTheSectionsTheCourseHas() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class).putExtra("course_id", "9920");
        final CourseDetailActivity activity = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
        // The fields are only filled after the backend replies, so the hero name serves as the
        // signal; once it shows, the other sections are read without further waiting.
        await(() -> "Fox".equals(text(activity, R.id.hero_name)));
        assertEquals("中单", text(activity, R.id.position));
        assertEquals("Mage    Dark Sovereign", text(activity, R.id.opponent_info));
        assertEquals("凶猛:18", text(activity, R.id.ferocious_text));
        assertEquals("Ignite", text(activity, R.id.summoner2_name));
        assertEquals("R at level 6", text(activity, R.id.skill));
        // Two runes and two starting items are expected, each shown through an adapter whose count
        // the test checks.
        assertEquals(2, ((ListView) activity.findViewById(R.id.rune_list)).getAdapter().getCount());
        assertEquals(2, ((GridView) activity.findViewById(R.id.pre_equipments)).getAdapter().getCount());
        // the course names no mid-game items: that grid stays without an adapter
        assertNull(((GridView) activity.findViewById(R.id.medium_equipments)).getAdapter());
    }

    @Test
    public void infoShowsTheBackendsPageOfTheCourse() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseInfoActivity.class).putExtra("course_id", "9920");
        CourseInfoActivity activity = Robolectric.buildActivity(CourseInfoActivity.class, intent).setup().get();
        // The URL is read straight after setup with no wait: the screen has already called loadUrl
        // by then, with api_base_url plus app/ext/share and id=9920 in the query.
        String url = shadowOf((WebView) activity.findViewById(R.id.course_info)).getLastLoadedUrl();
        String base = RuntimeEnvironment.getApplication().getString(R.string.api_base_url);
        assertTrue(url, url.startsWith(base + "app/ext/share?") && url.contains("id=9920"));
        // A direct GET on the same path with type 1736 shows that the page the WebView points at
        // is served with the course heading.
        assertTrue(http("GET", "app/ext/share", "id=9920&type=1736").contains("<h3>Mid lane course</h3>"));

        // The close button only has to finish the activity; there is no result to check.
        activity.findViewById(R.id.close_button).performClick();
        assertTrue(activity.isFinishing());
    }
}
