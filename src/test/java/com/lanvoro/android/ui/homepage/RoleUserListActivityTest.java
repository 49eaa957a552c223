/*
 * Tests the list of all role-1 users and a user's home page opened from it. Following from the
 * page must raise the page's fan count by one and turn on the tick in the still-open list, which
 * the test checks without reloading it. A second test sets a birthday of today's date in 2000 on a
 * new account and checks the age shown on its page.
 */
package com.lanvoro.android.ui.homepage;

import static com.lanvoro.android.ui.homepage.FocusScreens.click;
import static com.lanvoro.android.ui.homepage.FocusScreens.closeAll;
import static com.lanvoro.android.ui.homepage.FocusScreens.open;
import static com.lanvoro.android.ui.homepage.FocusScreens.row;
import static com.lanvoro.android.ui.homepage.FocusScreens.waitUntil;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanvoro.android.R;
import com.lanvoro.android.entity.UserEntity;
import com.lanvoro.android.http.RetrofitClient;
import com.lanvoro.android.ui.homepage.widget.activity.GirlHomePageActivity;
import com.lanvoro.android.ui.homepage.widget.activity.RoleUserListActivity;
import com.lanvoro.android.ui.remote.StandInTest;

import org.junit.Test;
import org.junit.After;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/** All girls; following one on her page adds a fan there and ticks her in the list. */
public class RoleUserListActivityTest extends StandInTest {

    /**
     * Destroys the list and page activities after each test so they leave the event bus.
     */
    @After
    public void closeScreens() {
        closeAll();
    }


    @Test
    public void followingAGirlFromHerPageTicksHerInTheList() throws Exception {
        signIn(register("pw"));
        // The role extra of 1 selects the list of all girls, whose title is checked below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RoleUserListActivity.class).putExtra("role", 1);
        RoleUserListActivity list = open(RoleUserListActivity.class, intent);
        final RecyclerView users = (RecyclerView) list.findViewById(R.id.recyclerView);
        // Rows arrive asynchronously, so the test waits for the adapter to hold at least one.
        waitUntil(() -> users.getAdapter().getItemCount() > 0);
        assertEquals("全部女生", ((TextView) list.findViewById(R.id.tvTitle)).getText().toString());
        // row() measures and lays the list out first, since Robolectric lays nothing out by itself
        // here.
        View first = row(users, 0);
        assertEquals("Xiaoming", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        // The tick is hidden before the user follows her.
        assertEquals(View.GONE, first.findViewById(R.id.iv_check).getVisibility());

        click(first);
        // The row click only asks to start the page; the test opens that intent itself with
        // open().
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(GirlHomePageActivity.class.getName(), open.getComponent().getClassName());
        // Opened through open() so closeAll() destroys it too.
        GirlHomePageActivity home = open(GirlHomePageActivity.class, open);
        final TextView fans = (TextView) home.findViewById(R.id.tv_fans);
        waitUntil(() -> fans.getText().length() > 0);
        // Strips the suffix the page appends to the count, turning, say, "12粉丝" into 12.
        int before = Integer.parseInt(fans.getText().toString().replace("粉丝", ""));

        click(home.findViewById(R.id.tv_focus));
        // The follow button's text changes once the follow reply arrives; the wait ends on that
        // text.
        waitUntil(() -> "取消关注".equals(((TextView) home.findViewById(R.id.tv_focus)).getText().toString()));

        // Worked example: 12 fans before must read "13粉丝" after following.
        assertEquals((before + 1) + "粉丝", fans.getText().toString());
        // row() lays the list out again and returns the freshly bound first row, whose tick must
        // now be visible.
        assertEquals(View.VISIBLE, row(users, 0).findViewById(R.id.iv_check).getVisibility());
    }

    @Test
    public void herAgeCountsABirthdayOfALeapYearOnItsDay() throws Exception {
        // born on today's date in 2000, a leap year: from March on its day numbers run one ahead of a common year's
        Calendar today = Calendar.getInstance();
        // This account is the user whose page is opened; a second account signs in to view it.
        UserEntity girl = register("pw");
        // Calendar.MONTH counts from 0, so 1 is added; the date is written without zero padding,
        // such as "2000-3-1" for 1 March.
        value(RetrofitClient.getApiService().updateUserInfo(girl.getUid(), girl.getToken(), null, null,
                "2000-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH), null, null, null));
        // Views the page as a different, newly registered user.
        signIn(register("pw"));
        GirlHomePageActivity home = open(GirlHomePageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GirlHomePageActivity.class).putExtra("uid", girl.getUid()));
        final TextView age = (TextView) home.findViewById(R.id.tv_age);
        waitUntil(() -> age.getText().length() > 0);

        // Since the birthday falls today, the age is exactly the year difference: on 1 March 2025
        // it must read "25", where a day-of-year comparison would give 60 against 61 and show 24.
        assertEquals(String.valueOf(today.get(Calendar.YEAR) - 2000), age.getText().toString());
    }
}
