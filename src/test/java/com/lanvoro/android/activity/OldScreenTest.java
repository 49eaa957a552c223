package com.lanvoro.android.activity;

import android.net.Uri;
import android.os.Looper;

import com.lanvoro.android.App;
import com.lanvoro.android.R;
import com.lanvoro.android.util.UserManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanvoro.android.util.Md5Util;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import server.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the old version's screens against the backend stand-in, started in this process on the
 * port of api_base_url. Each test starts signed out; seeded users 13800000001..3 (uids 1..3) have
 * the password 123456.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class OldScreenTest {

    private static final AtomicInteger mobiles = new AtomicInteger((int) (System.nanoTime() % 1000000));

    @Before
    public void startStandIn() throws Exception {
        BackendServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).getPort());
        UserManager.clearUser();
        App.loadUserInfo();
    }

    /** Runs the main looper until the condition holds (the stand-in answers on other threads). */
    static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not met in time", condition.call());
    }

    /** Signs a seeded user in through the stand-in's token endpoint, as LoginActivity does. */
    static void signIn(String mobile) throws Exception {
        JsonObject token = new Gson().fromJson(http("POST", "app/oauth/access_token",
                "grant_type=password&username=" + mobile + "&password=" + Md5Util.md5("123456")), JsonObject.class);
        UserManager.saveLogin(true);
        UserManager.saveUid(token.get("uid").getAsString());
        UserManager.saveToken(token.get("access_token").getAsString());
        App.loadUserInfo();
    }

    /** Registers a new account with a fresh mobile (as the old registration does) and signs it in. */
    static void signUp(String name) throws Exception {
        String mobile = String.valueOf(13700000000L + mobiles.incrementAndGet());
        http("POST", "app/user/reg", "mobile=" + mobile + "&pwd=" + Md5Util.md5("123456") + "&name=" + name + "&gender=700");
        signIn(mobile);
    }

    /** A request to the stand-in, as the signed-in user; returns the reply body. */
    static String http(String method, String path, String form) throws Exception {
        String auth = "uid=" + App.uid + "&access_token=" + App.token;
        String query = form == null ? auth : form + "&" + auth;
        URL url = new URL(RuntimeEnvironment.getApplication().getString(R.string.api_base_url) + path
                + ("GET".equals(method) ? "?" + query : ""));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod(method);
        if (!"GET".equals(method)) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.getOutputStream().write(query.getBytes("UTF-8"));
        }
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }
}
