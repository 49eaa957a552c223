package com.lanvoro.android.ui.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.lanvoro.android.R;
import com.lanvoro.android.entity.UserEntity;
import com.lanvoro.android.ui.remote.AccountRepositoryImpl;
import com.lanvoro.android.util.Md5Util;
import com.lanvoro.android.util.UserManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Callable;

import rx.Observable;
import server.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Screens of the other version against the backend stand-in, started in this process. Seeded
 * users 13800000001..3 have the password 123456.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    @Before
    public void startStandIn() throws Exception {
        BackendServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).getPort());
    }

    /** Runs the main looper until the condition holds (replies are delivered there). */
    protected static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("the screen did not get there", condition.call());
    }

    /** A finger's tap on the middle of the view as laid out, sent through its window like a touch. */
    protected static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void awaitRows(final RecyclerView list, final int rows) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() >= rows;
            }
        });
    }

    /** A value the data layer delivers, waited for off the main thread's queue. */
    protected static <T> T value(final Observable<T> observable) throws Exception {
        final Object[] box = new Object[1];
        observable.subscribe(new rx.Subscriber<T>() {
            @Override public void onCompleted() {}
            @Override public void onError(Throwable e) { box[0] = e; }
            @Override public void onNext(T t) { box[0] = t; }
        });
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return box[0] != null;
            }
        });
        if (box[0] instanceof Throwable) {
            throw new AssertionError((Throwable) box[0]);
        }
        @SuppressWarnings("unchecked") T t = (T) box[0];
        return t;
    }

    /** A picked photo: a small PNG of one colour in the cache folder. */
    protected static String photo(String name, int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(48, 32, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** The bytes served at the address. */
    protected static byte[] served(String address) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new URL(address).openStream()) {
            for (int b; (b = in.read()) >= 0; ) {
                out.write(b);
            }
        }
        return out.toByteArray();
    }

    private static final java.util.concurrent.atomic.AtomicInteger mobiles = new java.util.concurrent.atomic.AtomicInteger((int) (System.nanoTime() % 1000000));

    /** Registers a new account (password 123456) through the SMS code the stand-in sent, and signs it in. */
    protected static UserEntity signUp() throws Exception {
        String mobile = String.valueOf(13700000000L + mobiles.incrementAndGet());
        value(new com.lanvoro.android.ui.remote.AppServiceImpl().sendSmsCode(mobile));
        value(new AccountRepositoryImpl().register(mobile, BackendServer.smsCode(mobile), Md5Util.md5("123456")));
        return signIn(mobile);
    }

    /** Signs a seeded user in, on the server and in the app. */
    protected static UserEntity signIn(String mobile) throws Exception {
        UserEntity user = value(new AccountRepositoryImpl().login(mobile, Md5Util.md5("123456")));
        UserManager.saveUser(user);
        return user;
    }
}
