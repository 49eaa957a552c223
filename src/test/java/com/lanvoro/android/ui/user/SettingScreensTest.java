/*
 * Drives the settings screen and the account screen in Robolectric. Each test first signs in,
 * either with an account made by the base class's register and signIn or through the WeChat button
 * of the login screen. The static helpers launch an activity through its lifecycle, read a
 * TextView's text, and find a dialog fragment once its view exists. Tests that wait on a server
 * reply poll with until, and call clickAgain before a second click so ButterKnife's debouncer does
 * not drop it. The checks cover the cache size label and clearing, the version dialog and the
 * installer intent, logout, and which bind-mobile mode the account row opens.
 */
package com.lanvoro.android.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.lanvoro.android.App;
import com.lanvoro.android.R;
import com.lanvoro.android.dialog.VersionFragentDialog;
import com.lanvoro.android.entity.UserEntity;
import com.lanvoro.android.ui.login.login.LoginMainActivity;
import com.lanvoro.android.ui.user.widget.activity.AccoutManageActivity;
import com.lanvoro.android.ui.user.widget.activity.BindMobileActivity;
import com.lanvoro.android.ui.user.widget.activity.SettingActivity;
import com.lanvoro.android.util.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen and the account screen it opens. */
public class SettingScreensTest extends UserCentreTest {

    /**
     * Points the given intent at the type and builds the activity with setup(), which runs it up
     * to resumed so its views exist and take clicks. Taking an intent lets a caller reuse one that
     * a screen started, extras included.
     */
    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Casts the found view to TextView, so a wrong id fails with a ClassCastException, or with a
     * NullPointerException when no view has that id.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The dialog fragment of that type the screen shows, once shown. */
    static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // A fragment whose view is not created yet is skipped, so until keeps polling until
            // the dialog has inflated its layout. A null entry in the list fails isInstance.
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return type.cast(fragment);
            }
        }
        // Null when no such dialog is showing, which is the value the until loops poll against.
        return null;
    }

    @Test
    public void showsTheCacheSizeAndClearsTheCache() throws Exception {
        signIn(register("secret1"));
        // The 4096 bytes written here must be the whole cache for the label to match, because the
        // expected text is formatted from exactly that count with the same Formatter and context.
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "img.cache"))) {
            out.write(new byte[4096]);
        }
        SettingActivity activity = launch(SettingActivity.class, new Intent());
        assertEquals(Formatter.formatFileSize(activity, 4096), text(activity.getWindow().getDecorView(), R.id.tv_clean_cache));
        activity.findViewById(R.id.tv_clean_cache).performClick();
        assertEquals(Formatter.formatFileSize(activity, 0), text(activity.getWindow().getDecorView(), R.id.tv_clean_cache));
        // Checks that the click deleted the files themselves, not just that it reset the label.
        assertEquals(0, RuntimeEnvironment.getApplication().getCacheDir().listFiles().length);
    }

    @Test
    public void versionCheckOffersTheNewerVersion() throws Exception {
        signIn(register("secret1"));
        final SettingActivity activity = launch(SettingActivity.class, new Intent());
        activity.findViewById(R.id.tv_check_version).performClick();
        until(() -> shown(activity, VersionFragentDialog.class) != null);
        // the app is 1.0, the server offers 1.1.0
        assertEquals("版本：1.1.0", text(shown(activity, VersionFragentDialog.class).getView(), R.id.tv_version));
    }

    @Test
    public void theNewerVersionGoesToTheInstallerAsAContentItMayRead() throws Exception {
        signIn(register("secret1"));
        final SettingActivity activity = launch(SettingActivity.class, new Intent());
        activity.findViewById(R.id.tv_check_version).performClick();
        until(() -> shown(activity, VersionFragentDialog.class) != null);
        // The version click closed ButterKnife's debouncer; reopening it keeps the confirm click
        // from being dropped.
        clickAgain();
        shown(activity, VersionFragentDialog.class).getView().findViewById(R.id.tvConfirm).performClick();
        // Peeking waits without taking the intent, so the get below still finds it.
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals("content", install.getData().getScheme());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // read() gives -1 only at the end of the stream, so a byte read back shows that the
        // content URI resolves to a non-empty file through this app's resolver.
        assertTrue(activity.getContentResolver().openInputStream(install.getData()).read() != -1);
    }

    @Test
    public void logoutClearsTheLoginState() throws Exception {
        signIn(register("secret1"));
        assertTrue(App.isLogin);
        SettingActivity activity = launch(SettingActivity.class, new Intent());
        activity.findViewById(R.id.tv_logout).performClick();
        assertTrue(activity.isFinishing());
        // After logout the screen closes with result code 100, and both the static login state in
        // App and the one UserManager keeps are cleared.
        assertEquals(100, shadowOf(activity).getResultCode());
        assertFalse(App.isLogin);
        assertNull(App.uid);
        assertNull(App.token);
        assertFalse(UserManager.isLogin());
    }

    @Test
    public void accountScreenShowsTheMobileAndOpensItsChange() throws Exception {
        UserEntity user = signIn(register("secret1"));
        AccoutManageActivity activity = launch(AccoutManageActivity.class, new Intent());
        assertEquals(user.getMobile(), text(activity.getWindow().getDecorView(), R.id.tv_mobile));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_password).getVisibility());
        activity.findViewById(R.id.tv_mobile).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BindMobileActivity.class.getName(), next.getComponent().getClassName());
        // Tag 2 is the mode for a user who already has a mobile; the platform user's row below
        // opens tag 1, the first binding.
        assertEquals(2, next.getIntExtra("tag", 0));
        assertEquals(user.getMobile(), next.getStringExtra("mobile"));
    }

    @Test
    public void aPlatformUserOpensTheAccountRowToBindAMobile() throws Exception {
        LoginMainActivity login = launch(LoginMainActivity.class, new Intent());
        // The WeChat button signs in through ShareSDK, whose Platform here completes authorization
        // at once; the login screen finishes once the server answers.
        login.findViewById(R.id.ll_login_weixin).performClick();
        until(login::isFinishing);

        SettingActivity activity = launch(SettingActivity.class, new Intent());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_account_manager).getVisibility());
        // The debouncer is static, so the login screen's click still blocks this one until it is
        // reopened.
        clickAgain();
        activity.findViewById(R.id.tv_account_manager).performClick();
        // The account screen is built from the very intent the settings screen started.
        AccoutManageActivity account = launch(AccoutManageActivity.class, shadowOf(activity).getNextStartedActivity());
        assertEquals("绑定手机号码", text(account.getWindow().getDecorView(), R.id.tv_mobile));
        clickAgain();
        account.findViewById(R.id.tv_mobile).performClick();
        // Unlike the change of an existing mobile, the first binding is started for a result.
        Intent next = shadowOf(account).getNextStartedActivityForResult().intent;
        assertEquals(BindMobileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("tag", 0));
    }
}
