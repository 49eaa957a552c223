package com.lanvoro.android;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.BackendServer;

/**
 * "Starts the app": starts the backend stand-in, resolves the LAUNCHER activity from the manifest,
 * launches it under Robolectric, saves a screenshot and prints the views on screen. Not matched by surefire's default includes,
 * so it runs only when asked: mvn -q test -Dtest=LaunchApp   (or through main(), see below).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer.start(Uri.parse(app.getString(R.string.api_base_url)).getPort());
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
        assertFalse("no launcher activity in the manifest", found.isEmpty());
        String name = found.get(0).activityInfo.name;
        intent.setClassName(app, name);
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();

        File out = new File(System.getProperty("feas.shot", "shot.png"));
        int colours = Screens.screenshot(activity, out);
        System.out.println("launched " + name + " in " + app.getClass().getName());
        System.out.println("screenshot: " + out.getAbsolutePath() + " (" + colours + " colours)");
        System.out.println("title: " + activity.getTitle());
        System.out.print(Screens.dump(activity.getWindow().getDecorView()));
    }

    /** Plain main(): runs the Robolectric test above through JUnitCore (needs the test class path). */
    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(LaunchApp.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.out.println((r.getRunCount() - r.getFailureCount()) + " passed, " + r.getFailureCount() + " failed");
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
