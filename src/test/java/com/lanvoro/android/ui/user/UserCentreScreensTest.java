/*
 * Drives the user-centre screens in Robolectric against BackendServer: points tasks, publishing a
 * card, the fans ranking and its paging, binding a mobile, and the description editor. Each test
 * signs in a freshly registered account or a preset one by mobile, launches the screen with the
 * private launch helper, and polls with until for the server reply. It then reads views, or
 * private fields through ReflectionHelpers, so renaming those fields breaks the tests. Some steps
 * talk to the server directly instead of through a screen: a gift of points is made with
 * VideoRepositoryImpl before the owner signs in, and a new password is confirmed by logging in
 * with its md5. The bind helper holds the steps both binding tests share.
 */
package com.lanvoro.android.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvoro.android.App;
import com.lanvoro.android.R;
import com.lanvoro.android.entity.FansEntity;
import com.lanvoro.android.entity.UserEntity;
import com.lanvoro.android.http.RefreshEnum;
import com.lanvoro.android.ui.remote.VideoRepositoryImpl;
import com.lanvoro.android.ui.user.widget.activity.AddMineCardActivity;
import com.lanvoro.android.ui.user.widget.activity.BindMobileActivity;
import com.lanvoro.android.ui.user.widget.activity.DesActivity;
import com.lanvoro.android.ui.user.widget.activity.IntegralInfoActivity;
import com.lanvoro.android.ui.user.widget.activity.MineFansActivity;
import com.lanvoro.android.util.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserCentreScreensTest extends UserCentreTest {

    /**
     * As in SettingScreensTest, the intent is pointed at the type and setup() runs the lifecycle
     * up to resumed.
     */
    private static <T extends Activity> T launch(Class<T> type, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void integralInfoShowsTheTasksDone() throws Exception {
        signIn(register("secret1"));
        final IntegralInfoActivity activity = launch(IntegralInfoActivity.class, new Intent());
        // Waits for the points reply; once it arrives, the balance label reads zero for a newly
        // registered account.
        until(() -> text(activity, R.id.tv_point).equals("剩余积分:0"));
        // a registered account has its mobile bound, nothing else yet
        assertTrue((Boolean) ReflectionHelpers.getField(activity.findViewById(R.id.tav_bind_mobile), "done"));
        assertFalse((Boolean) ReflectionHelpers.getField(activity.findViewById(R.id.tav_first_ggk), "done"));
        // each task shows its name and reward in print
        View task = activity.findViewById(R.id.tav_bind_mobile);
        assertTrue(((TextView) task.findViewById(R.id.taskname)).getTextSize() > 0);
        assertTrue(((TextView) task.findViewById(R.id.taskpoint)).getTextSize() > 0);
    }

    @Test
    public void publishedCardIsListedForItsOwner() throws Exception {
        UserEntity user = signIn(register("secret1"));
        final AddMineCardActivity activity = launch(AddMineCardActivity.class, new Intent());
        ((EditText) activity.findViewById(R.id.et_title)).setText("Favourite colour?");
        ((EditText) activity.findViewById(R.id.et_answer)).setText("Teal");
        ((EditText) activity.findViewById(R.id.et_integral)).setText("15");
        // llRight is the publish button. The screen finishes with result code 100 only after the
        // server has answered, and until waits for that.
        activity.findViewById(R.id.llRight).performClick();
        until(activity::isFinishing);
        assertEquals(100, shadowOf(activity).getResultCode());

        // Reading the card back by uid through CardListTest's loader checks what the server
        // stored, not what the screen shows.
        CardListTest.Cards cards = CardListTest.load(user.getUid());
        assertEquals(1, cards.list.size());
        assertEquals("Favourite colour?", cards.list.get(0).getTitle());
        // The reward comes back as the string typed in, not as a number.
        assertEquals("15", cards.list.get(0).getNeed_point());
    }

    @Test
    public void fansAreRankedByPointsGiven() throws Exception {
        // Logs in a preset account whose fans have already given points, so the list is not empty.
        signIn(login("13800000002"));
        final MineFansActivity activity = launch(MineFansActivity.class, new Intent());
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        until(() -> list.getAdapter().getItemCount() >= 2);
        // RecyclerView is not laid out by itself here, and findViewByPosition finds only laid-out
        // children, so the list is measured and given a 1080 by 1920 frame first.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View first = list.getLayoutManager().findViewByPosition(0);
        // Xiaoming gave 30 + 25, Ahao 50
        assertEquals("Xiaoming", ((TextView) first.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("赠送积分55", ((TextView) first.findViewById(R.id.tv_point)).getText().toString());
        // Ahao's 50 is less than Xiaoming's 55, so Ahao comes second.
        View second = list.getLayoutManager().findViewByPosition(1);
        assertEquals("Ahao", ((TextView) second.findViewById(R.id.tv_nickname)).getText().toString());
    }

    @Test
    public void nextPageOfFansKeepsTheTopThree() throws Exception {
        signIn(login("13800000002"));
        final MineFansActivity activity = launch(MineFansActivity.class, new Intent());
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        until(() -> list.getAdapter().getItemCount() >= 2);
        List<FansEntity> fans = new ArrayList<>();
        for (int i = 1; i <= 23; i++) {
            FansEntity fan = new FansEntity();
            fan.setNick_name("Fan " + i);
            // Points run from 99 for Fan 1 down to 77 for Fan 23, so the list is already in
            // ranking order.
            fan.setPoint(String.valueOf(100 - i));
            fans.add(fan);
        }
        // the first page of 20, then the next page of 3
        activity.showFans(RefreshEnum.STATE_NOMAL, new ArrayList<>(fans.subList(0, 20)), true);
        // showFans is called directly with fixed lists, so this checks only the adapter's paging,
        // not the server's.
        activity.showFans(RefreshEnum.STATE_UP, new ArrayList<>(fans.subList(20, 23)), false);
        View header = ReflectionHelpers.getField(list.getAdapter(), "headerView");
        assertEquals("Fan 1", ((TextView) header.findViewById(R.id.tv_first_name)).getText().toString());
        // The first page's 20 fans put Fan 1 to Fan 3 in the header and leave 17 rows. The next
        // page's 3 are appended, so the rows are Fan 4 to Fan 23, and 17 + 3 = 20.
        List<FansEntity> rows = ReflectionHelpers.getField(list.getAdapter(), "data");
        assertEquals(20, rows.size());
        assertEquals("Fan 4", rows.get(0).getNick_name());
        assertEquals("Fan 23", rows.get(19).getNick_name());
    }

    @Test
    public void givenPointsReachTheFansRanking() throws Exception {
        // The giver only logs in on the server; the app is signed in as the video's owner
        // afterwards.
        UserEntity giver = login("13800000001");
        // Ahao's girl video
        value(new VideoRepositoryImpl().givePoint(giver.getUid(), giver.getToken(), "302", "7"));
        signIn(login("13800000003"));
        final MineFansActivity activity = launch(MineFansActivity.class, new Intent());
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        until(() -> list.getAdapter().getItemCount() >= 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("Xiaoming", ((TextView) first.findViewById(R.id.tv_nickname)).getText().toString());
        // The single gift of 7 shows as the giver's total.
        assertEquals("赠送积分7", ((TextView) first.findViewById(R.id.tv_point)).getText().toString());
    }

    @Test
    public void bindsANewMobileWithTheSmsCode() throws Exception {
        signIn(register("secret1"));
        String mobile = newMobile();
        // Tag 1 opens the first-binding mode, the same one the account row opens for a user
        // without a mobile.
        final BindMobileActivity activity = launch(BindMobileActivity.class, new Intent().putExtra("tag", 1));
        ((EditText) activity.findViewById(R.id.et_register_mobile)).setText(mobile);
        activity.findViewById(R.id.btn_getverification_code).performClick();
        // the screen has the code's reply once its countdown handler exists
        until(() -> BackendServer.smsCode(mobile) != null && ReflectionHelpers.getField(activity, "handler") != null);
        bind(activity, mobile);
        // the server took the new mobile and password
        assertEquals(App.uid, value(new com.lanvoro.android.ui.remote.AccountRepositoryImpl().login(mobile, md5("newpass1"))).getUid());
    }

    @Test
    public void bindsTheMobileAfterTheScreenIsRecreated() throws Exception {
        signIn(register("secret1"));
        String mobile = newMobile();
        // Built through a controller rather than launch, so the same screen can be recreated.
        ActivityController<BindMobileActivity> controller = Robolectric.buildActivity(BindMobileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BindMobileActivity.class).putExtra("tag", 1)).setup();
        ((EditText) controller.get().findViewById(R.id.et_register_mobile)).setText(mobile);
        controller.get().findViewById(R.id.btn_getverification_code).performClick();
        // Only the code is awaited here, because the screen's instance is about to be replaced.
        until(() -> BackendServer.smsCode(mobile) != null);
        // e.g. the device is turned: the code arrives on a new instance of the screen
        final BindMobileActivity activity = controller.recreate().get();
        ((EditText) activity.findViewById(R.id.et_register_mobile)).setText(mobile);
        // The new instance must accept the code the old one asked for, and then finish with
        // RESULT_OK.
        bind(activity, mobile);
    }

    /** Types the code the server sent and a new password, binds, and checks the mobile was taken. */
    private static void bind(BindMobileActivity activity, String mobile) throws Exception {
        ((EditText) activity.findViewById(R.id.et_register_verify)).setText(BackendServer.smsCode(mobile));
        ((EditText) activity.findViewById(R.id.et_password)).setText("newpass1");
        ((EditText) activity.findViewById(R.id.et_password_re)).setText("newpass1");
        // The code button's click closed ButterKnife's debouncer; reopening it lets the bind click
        // through.
        clickAgain();
        activity.findViewById(R.id.btn_bindmobile).performClick();
        until(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The mobile is also stored locally in UserManager, not only on the server.
        assertEquals(mobile, UserManager.getMobile());
    }

    @Test
    public void bindingRefusesPasswordsThatDiffer() throws Exception {
        signIn(register("secret1"));
        BindMobileActivity activity = launch(BindMobileActivity.class, new Intent().putExtra("tag", 1));
        ((EditText) activity.findViewById(R.id.et_password)).setText("newpass1");
        ((EditText) activity.findViewById(R.id.et_password_re)).setText("newpass2");
        // No code was asked for and no mobile was typed; the screen must still refuse on the
        // password mismatch and stay open.
        activity.findViewById(R.id.btn_bindmobile).performClick();
        assertEquals("两次输入的密码不一致", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void descriptionIsPrefilledAndReturned() {
        DesActivity activity = launch(DesActivity.class, new Intent().putExtra("TEXT", "Likes tea"));
        EditText edit = (EditText) activity.findViewById(R.id.et_des);
        assertEquals("Likes tea", edit.getText().toString());
        edit.setText("Likes tea and trains");
        activity.findViewById(R.id.llRight).performClick();
        // The edited text comes back under "des" together with result code 4.
        assertEquals(4, shadowOf(activity).getResultCode());
        assertEquals("Likes tea and trains", shadowOf(activity).getResultIntent().getStringExtra("des"));
    }
}
