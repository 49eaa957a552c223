/*
 * Hosts the focus fragment in a bare AppCompatActivity and checks what it shows to signed-out and
 * signed-in users. The tests tap views with click and read the next started activity from the
 * Robolectric shadow to see where a tap leads. Clearing the user and calling App.loadUserInfo
 * before host makes the fragment start signed out. The last test walks the whole login path by
 * hand: the prompt, the login choice and the mobile form. It then hands the form's result back to
 * the login screen before checking the feed.
 */
package com.lanvoro.android.ui.main.focus;

import static com.lanvoro.android.ui.homepage.FocusScreens.click;
import static com.lanvoro.android.ui.homepage.FocusScreens.closeAll;
import static com.lanvoro.android.ui.homepage.FocusScreens.open;
import static com.lanvoro.android.ui.homepage.FocusScreens.row;
import static com.lanvoro.android.ui.homepage.FocusScreens.waitUntil;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvoro.android.App;
import com.lanvoro.android.R;
import com.lanvoro.android.entity.UserEntity;
import com.lanvoro.android.event.EventBus;
import com.lanvoro.android.event.RefreshEvent;
import com.lanvoro.android.ui.login.login.LoginMainActivity;
import com.lanvoro.android.ui.login.login.LoginMobileActivity;
import com.lanvoro.android.ui.remote.AppServiceImpl;
import com.lanvoro.android.ui.remote.StandInTest;
import com.lanvoro.android.util.UserManager;

import org.junit.Test;
import org.junit.After;

/** The focus tab: the login prompt when signed out, else the feed of followed users. */
public class FocusFragmentTest extends StandInTest {

    @After
    public void closeScreens() {
        closeAll();
    }

    /**
     * The theme is set before the fragment is added so its views inflate under AppTheme; commitNow
     * instead of commit makes the fragment's views exist as soon as host returns.
     */
    private static AppCompatActivity host() {
        AppCompatActivity activity = open(AppCompatActivity.class, null);
        activity.setTheme(R.style.AppTheme);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FocusFragment()).commitNow();
        return activity;
    }

    @Test
    public void signedOutItOffersTheLogin() throws Exception {
        // The stored user is cleared and App reloads it, so the fragment created next finds nobody
        // signed in.
        UserManager.clearUser();
        App.loadUserInfo();
        AppCompatActivity activity = host();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.loginLayout).getVisibility());
        click(activity.findViewById(R.id.btn_login));
        assertEquals(LoginMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showsFollowedPostsAndKeepsAFavorite() throws Exception {
        UserEntity user = signIn(register("pw"));
        AppCompatActivity activity = host();
        // Waits until the view_focus panel is visible before tapping the button inside it.
        waitUntil(() -> activity.findViewById(R.id.view_focus).getVisibility() == View.VISIBLE);
        click(activity.findViewById(R.id.btn_focus));
        assertEquals(FocusManageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The follow goes through the service and not through the fragment, so a RefreshEvent is
        // posted on the EventBus before the test waits for the feed to fill.
        value(new AppServiceImpl().postAction(user.getUid(), user.getToken(), "1", 1));
        EventBus.getInstance().post(new RefreshEvent());
        final RecyclerView feed = (RecyclerView) activity.findViewById(R.id.recyclerView);
        waitUntil(() -> feed.getAdapter().getItemCount() > 1);
        View first = row(feed, 0);
        assertEquals("Xiaoming", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());

        // Tapping the favourite area of row 0 must show 1 on that row and also be stored, which is
        // read back through getFocusPosts for the same user.
        click(first.findViewById(R.id.ll_favorite));
        waitUntil(() -> "1".equals(((TextView) row(feed, 0).findViewById(R.id.tv_favorite)).getText().toString()));
        assertEquals("1", value(new com.lanvoro.android.ui.remote.SocialRepositoryImpl()
                .getFocusPosts(user.getUid(), user.getToken(), 0, 1, 10)).get(0).getCollection().getStatus());
    }

    @Test
    public void aMobileLoginFromThePromptShowsTheFeed() throws Exception {
        // The follow is made while the account is signed in, and then the user is cleared, so the
        // feed has a post to show once the mobile login completes.
        UserEntity user = register("secret1");
        value(new AppServiceImpl().postAction(user.getUid(), user.getToken(), "1", 1));
        UserManager.clearUser();
        App.loadUserInfo();
        AppCompatActivity activity = host();

        click(activity.findViewById(R.id.btn_login));
        LoginMainActivity login = open(LoginMainActivity.class, shadowOf(activity).getNextStartedActivity());
        click(login.findViewById(R.id.ll_login_mobile));
        // The mobile form is started for a result, so its intent comes from
        // getNextStartedActivityForResult; the same intent is handed back in receiveResult below.
        Intent mobile = shadowOf(login).getNextStartedActivityForResult().intent;
        LoginMobileActivity form = open(LoginMobileActivity.class, mobile);
        ((EditText) form.findViewById(R.id.et_forget_mobile)).setText(user.getMobile());
        ((EditText) form.findViewById(R.id.et_forget_password)).setText("secret1");
        click(form.findViewById(R.id.btn_login));
        // The form finishes itself after a successful login; only then is its result code read and
        // forwarded.
        waitUntil(form::isFinishing);
        // Delivers the form's result code to the login screen under the request intent it was
        // started with, as a return from the form would.
        shadowOf(login).receiveResult(mobile, shadowOf(form).getResultCode(), null);

        final RecyclerView feed = (RecyclerView) activity.findViewById(R.id.recyclerView);
        waitUntil(() -> feed.getAdapter().getItemCount() > 1);
        // After the login the prompt is gone and row 0 of the feed shows the post of the account
        // followed earlier.
        assertEquals(View.GONE, activity.findViewById(R.id.loginLayout).getVisibility());
        assertEquals("Xiaoming", ((TextView) row(feed, 0).findViewById(R.id.tv_name)).getText().toString());
    }
}
