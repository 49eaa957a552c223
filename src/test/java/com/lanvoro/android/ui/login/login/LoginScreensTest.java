/*
 * Tests each sign-in related screen, launched on its own, against the test backend: platform and
 * mobile login, the three-step registration, password reset by SMS code and password change.
 * Helpers type into fields, click and idle the main looper, and poll until a condition or a toast
 * text appears, since replies arrive on that looper. The registration and reset screens share a
 * flipper id, so step() reads either screen's current page. Results are checked on the screens, in
 * App and UserManager, and by logging in again on the backend.
 */
package com.lanvoro.android.ui.login.login;

import static com.lanvoro.android.ui.homepage.FocusScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ViewFlipper;

import com.lanvoro.android.App;
import com.lanvoro.android.R;
import com.lanvoro.android.entity.UserEntity;
import com.lanvoro.android.event.EventBus;
import com.lanvoro.android.event.LoginSuccessEvent;
import com.lanvoro.android.ui.remote.AccountRepositoryImpl;
import com.lanvoro.android.ui.remote.StandInTest;
import com.lanvoro.android.util.UserManager;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import server.BackendServer;

/** Each login screen, launched by its own intent, against the backend stand-in. */
public class LoginScreensTest extends StandInTest {

    /**
     * setup() runs create, start and resume so the views are usable; the explicit intent names the
     * screen class.
     */
    private static <T extends Activity> T launch(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** Runs the main looper until the condition holds (replies arrive on it). */
    private static void until(Callable<Boolean> condition) throws Exception {
        // Polls for up to ten seconds of real time, idling the main looper and sleeping 5 ms
        // between checks.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // Calls the condition once more so a timeout fails with a message rather than returning
        // quietly.
        assertTrue("timed out", condition.call());
    }

    private static void untilToast(String text) throws Exception {
        // Compares against the latest toast only, so an earlier toast with the same text would
        // also pass.
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        // Idles after the click so work posted by the click handler runs before the next step.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int step(Activity activity) {
        // Returns the page index of the flipper: 0 for the first step, 1 for the second, 2 for the
        // third.
        return ((ViewFlipper) activity.findViewById(R.id.vf_forget_content)).getDisplayedChild();
    }

    public static class LoginListener {
        int logins;

        @Subscribe
        public void onLogin(LoginSuccessEvent event) {
            logins++;
        }
    }

    @Test
    public void platformLoginSignsInThePlatformUserAndPostsTheEvent() throws Exception {
        LoginListener listener = new LoginListener();
        // The bus is a shared singleton, so the listener is removed in the finally block whether
        // the test passes or fails.
        EventBus.getInstance().register(listener);
        try {
            LoginMainActivity activity = launch(LoginMainActivity.class);
            // The platform login button signs in with no typed input.
            click(activity, R.id.ll_login_weixin);
            until(activity::isFinishing);

            // Exactly one login event must be posted, not zero or a duplicate.
            assertEquals(1, listener.logins);
            assertTrue(App.isLogin);
            assertEquals("Wechat user", UserManager.getUserInfo().getNick_name());
            // the stored token is the one the server issued to this uid
            assertEquals(App.uid, StandInTest.value(new AccountRepositoryImpl().refreshUser(App.uid, App.token)).getUid());
        } finally {
            // Without this the listener would keep counting in later tests.
            EventBus.getInstance().unregister(listener);
        }
    }

    @Test
    public void theLoginScreenShowsOnlyItsWaysToSignIn() {
        LoginMainActivity activity = launch(LoginMainActivity.class);
        // The account field is not on screen for this screen.
        assertFalse(activity.findViewById(R.id.et_account_input).isShown());
        // tap() asserts the row is shown and sized, then sends a down and up at its centre through
        // the window's root.
        tap(activity.findViewById(R.id.ll_login_mobile));
        assertEquals(LoginMobileActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mobileLoginStoresTheUserAndReturnsResult100() throws Exception {
        // register() makes a fresh account with this password.
        UserEntity user = register("secret1");
        LoginMobileActivity activity = launch(LoginMobileActivity.class);
        type(activity, R.id.et_forget_mobile, user.getMobile());
        type(activity, R.id.et_forget_password, "secret1");
        click(activity, R.id.btn_login);
        until(activity::isFinishing);

        // The screen finishes with result code 100 after a successful login.
        assertEquals(100, shadowOf(activity).getResultCode());
        assertEquals(user.getUid(), App.uid);
        // The mobile number is stored in UserManager as well as the uid in App.
        assertEquals(user.getMobile(), UserManager.getMobile());
    }

    @Test
    public void wrongPasswordShowsTheErrorAndStays() throws Exception {
        UserEntity user = register("secret1");
        LoginMobileActivity activity = launch(LoginMobileActivity.class);
        type(activity, R.id.et_forget_mobile, user.getMobile());
        type(activity, R.id.et_forget_password, "secret2");
        click(activity, R.id.btn_login);
        // The failure is shown as a toast and the screen must not finish.
        untilToast("密码错误");
        assertFalse(activity.isFinishing());
    }

    @Test
    public void registrationInThreeStepsMakesAnAccountThatLogsIn() throws Exception {
        // A fresh number, so no account exists for it yet.
        String mobile = newMobile();
        RegisterActivity activity = launch(RegisterActivity.class);
        type(activity, R.id.et_register_mobile, mobile);
        // The code button is enabled only after the typed number has been checked, which happens
        // asynchronously.
        until(() -> activity.findViewById(R.id.btn_register_verify).isEnabled());
        click(activity, R.id.btn_register_verify);
        // The code is read from the backend's record of sent codes, not from the screen.
        until(() -> BackendServer.smsCode(mobile) != null);
        type(activity, R.id.et_register_verify, BackendServer.smsCode(mobile));
        click(activity, R.id.btn_register_next);
        // Moving to the second step waits on the backend's code check.
        until(() -> step(activity) == 1);

        type(activity, R.id.et_register_password, "abc12345");
        type(activity, R.id.et_register_confirm_password, "abc12345");
        click(activity, R.id.btn_register_second_next);
        // The password step moves on without waiting on the backend, so the page is asserted at
        // once.
        assertEquals(2, step(activity));

        type(activity, R.id.et_register_nickname, "Newbie");
        // Gender "2" is stored for this checkbox, as the saved account shows below.
        click(activity, R.id.ckb_register_girl);
        type(activity, R.id.et_register_describe, "hello");
        click(activity, R.id.btn_register_finish);
        until(activity::isFinishing);

        assertEquals(100, shadowOf(activity).getResultCode());
        // The backend compares the md5 of the password, so the same hash is sent to log in.
        UserEntity saved = StandInTest.value(new AccountRepositoryImpl().login(mobile, md5("abc12345")));
        assertEquals("Newbie", saved.getNick_name());
        assertEquals("2", saved.getGender());
        assertEquals("hello", saved.getIntroduction());
        // The new account is also signed in in App after registration.
        assertEquals(saved.getUid(), App.uid);
    }

    /** The code came to an earlier registration screen; this one never asked for it. */
    @Test
    public void aCodeAskedForEarlierPassesTheFirstStep() throws Exception {
        String mobile = newMobile();
        RegisterActivity earlier = launch(RegisterActivity.class);
        type(earlier, R.id.et_register_mobile, mobile);
        until(() -> earlier.findViewById(R.id.btn_register_verify).isEnabled());
        click(earlier, R.id.btn_register_verify);
        until(() -> BackendServer.smsCode(mobile) != null);
        // The first screen is finished once the code exists, so only the backend holds it.
        earlier.finish();

        RegisterActivity activity = launch(RegisterActivity.class);
        type(activity, R.id.et_register_mobile, mobile);
        // The code is typed without pressing the code button on this screen.
        type(activity, R.id.et_register_verify, BackendServer.smsCode(mobile));
        click(activity, R.id.btn_register_next);
        until(() -> step(activity) == 1);
    }

    @Test
    public void wrongSmsCodeKeepsRegistrationOnTheFirstStep() throws Exception {
        String mobile = newMobile();
        RegisterActivity activity = launch(RegisterActivity.class);
        type(activity, R.id.et_register_mobile, mobile);
        until(() -> activity.findViewById(R.id.btn_register_verify).isEnabled());
        click(activity, R.id.btn_register_verify);
        until(() -> BackendServer.smsCode(mobile) != null);
        // Picks a six-digit code that surely differs from the sent one: if the real code is
        // "000000", "111111" is used.
        String wrong = BackendServer.smsCode(mobile).equals("000000") ? "111111" : "000000";
        type(activity, R.id.et_register_verify, wrong);
        click(activity, R.id.btn_register_next);
        untilToast("wrong verification code");
        // The flipper must still show its first page after the refusal.
        assertEquals(0, step(activity));
    }

    @Test
    public void registeredMobileCannotAskForARegistrationCode() throws Exception {
        UserEntity user = register("secret1");
        RegisterActivity activity = launch(RegisterActivity.class);
        type(activity, R.id.et_register_mobile, user.getMobile());
        // Typing a number that already has an account brings this toast from the backend.
        untilToast("this mobile is already bound");
        assertFalse(activity.findViewById(R.id.btn_register_verify).isEnabled());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        UserEntity user = register("secret1");
        ForgetPasswordActivity activity = launch(ForgetPasswordActivity.class);
        type(activity, R.id.et_forget_mobile, user.getMobile());
        // The reset screen's code button is clicked directly, with no wait for it to be enabled.
        click(activity, R.id.btn_forget_verify);
        until(() -> BackendServer.smsCode(user.getMobile()) != null);
        type(activity, R.id.et_forget_verify, BackendServer.smsCode(user.getMobile()));
        click(activity, R.id.btn_forget_next);
        until(() -> step(activity) == 1);

        type(activity, R.id.et_forget_password, "newpass1");
        type(activity, R.id.et_forget_confirm_password, "newpass1");
        click(activity, R.id.btn_forget_finish);
        until(activity::isFinishing);

        // Logging in with the new password must return the same account.
        assertEquals(user.getUid(), StandInTest.value(new AccountRepositoryImpl().login(user.getMobile(), md5("newpass1"))).getUid());
    }

    @Test
    public void mobileThatIsNotElevenDigitsGetsNoCode() throws Exception {
        ForgetPasswordActivity activity = launch(ForgetPasswordActivity.class);
        // Seven digits, short of the eleven the screen requires.
        type(activity, R.id.et_forget_mobile, "1390000");
        click(activity, R.id.btn_forget_verify);
        untilToast("手机号码格式不正确");
        // The backend must have no code recorded for the number, so the request never reached it.
        assertNull(BackendServer.smsCode("1390000"));
    }

    @Test
    public void passwordIsChangedFromTheCurrentOne() throws Exception {
        UserEntity user = register("secret1");
        // Stores the user and loads it into App so the screen has a signed-in account before it
        // launches.
        UserManager.saveUser(user);
        App.loadUserInfo();
        UpdatePasswordActivity activity = launch(UpdatePasswordActivity.class);
        type(activity, R.id.et_current_password, "secret1");
        type(activity, R.id.et_new_password, "secret9");
        click(activity, R.id.btn_update_password);
        until(activity::isFinishing);

        // The changed password must now log in to the same account.
        assertEquals(user.getUid(), StandInTest.value(new AccountRepositoryImpl().login(user.getMobile(), md5("secret9"))).getUid());
    }

    @Test
    public void tooShortNewPasswordIsRefused() throws Exception {
        UserEntity user = register("secret1");
        UserManager.saveUser(user);
        App.loadUserInfo();
        UpdatePasswordActivity activity = launch(UpdatePasswordActivity.class);
        type(activity, R.id.et_current_password, "secret1");
        // Three characters, under the six-character minimum the toast names.
        type(activity, R.id.et_new_password, "123");
        click(activity, R.id.btn_update_password);
        untilToast("密码长度不得小于6位");
        assertFalse(activity.isFinishing());
        // Logs in with the old password, which must still work because the refused change stored
        // nothing.
        StandInTest.value(new AccountRepositoryImpl().login(user.getMobile(), md5("secret1")));
    }
}
