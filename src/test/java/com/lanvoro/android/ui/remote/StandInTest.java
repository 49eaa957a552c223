package com.lanvoro.android.ui.remote;

import android.net.Uri;
import android.os.Looper;

import com.lanvoro.android.App;
import com.lanvoro.android.R;
import com.lanvoro.android.entity.UserEntity;
import com.lanvoro.android.util.Md5Util;
import com.lanvoro.android.util.UserManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.Subscriber;
import server.BackendServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the data layer against the backend stand-in, started in this process on the port of the
 * api_base_url setting. The stand-in keeps its state for the whole run, so each test makes its
 * own accounts and reads counts before and after.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {

    /** Seeded users 13800000001..3 (uids 1..3) have this password. */
    public static final String PASSWORD = "123456";
    private static final AtomicInteger mobiles = new AtomicInteger((int) (System.nanoTime() % 1000000));

    @Before
    public void startStandIn() throws Exception {
        BackendServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).getPort());
    }

    /** What an Observable delivered on the main thread: its last value or its error. */
    public static class Result<T> extends Subscriber<T> {
        public T value;
        public Throwable error;
        volatile boolean done;

        @Override
        public void onNext(T t) {
            value = t;
        }

        @Override
        public void onError(Throwable e) {
            error = e;
            done = true;
        }

        @Override
        public void onCompleted() {
            done = true;
        }
    }

    /** Subscribes and runs the main looper until the reply has been delivered there. */
    public static <T> Result<T> await(Observable<T> observable) throws InterruptedException {
        Result<T> result = new Result<>();
        observable.subscribe(result);
        long end = System.currentTimeMillis() + 10000;
        while (!result.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("no reply from the stand-in", result.done);
        return result;
    }

    public static <T> T value(Observable<T> observable) throws InterruptedException {
        Result<T> result = await(observable);
        assertNull("unexpected error: " + result.error, result.error);
        assertNotNull(result.value);
        return result.value;
    }

    public static String error(Observable<?> observable) throws InterruptedException {
        Result<?> result = await(observable);
        assertNotNull("expected an error", result.error);
        return result.error.getMessage();
    }

    public static String md5(String text) throws Exception {
        return Md5Util.md5(text);
    }

    public static String newMobile() {
        return String.valueOf(13900000000L + mobiles.incrementAndGet());
    }

    /** Signs a seeded user in; the result carries uid and token. */
    public static UserEntity login(String mobile) throws Exception {
        return value(new AccountRepositoryImpl().login(mobile, md5(PASSWORD)));
    }

    /** Registers a new account with a fresh mobile through the SMS code the stand-in sent. */
    public static UserEntity register(String password) throws Exception {
        String mobile = newMobile();
        value(new AppServiceImpl().sendSmsCode(mobile));
        return value(new AccountRepositoryImpl().register(mobile, BackendServer.smsCode(mobile), md5(password)));
    }

    /** Makes the account the app's signed-in user, as a login does. */
    public static UserEntity signIn(UserEntity user) {
        UserManager.saveUser(user);
        App.loadUserInfo();
        return user;
    }
}
