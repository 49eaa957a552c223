/*
 * Lets tests see a Robolectric activity in two ways. screenshot renders the window's decor view
 * into an ARGB bitmap, writes it as a PNG and returns a sampled count of distinct colours. dump
 * walks the view tree depth-first into indented text lines. Both read the decor view, so the
 * activity must already be set up; screenshot drains the main looper itself before it reads sizes.
 */
package com.lanvoro.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/** Test helpers: draw an activity's window into a PNG, and list what is on screen. */
final class Screens {
    private Screens() {}

    /** Draws the decor view (action bar + content) into a PNG; returns the number of distinct colours. */
    static int screenshot(Activity activity, File out) throws IOException {
        // Running pending main-looper tasks first lets queued layout and posted work finish, so
        // the size read below is the laid-out one.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        int w = root.getWidth();
        int h = root.getHeight();
        // A zero width or height means nothing was laid out, and createBitmap rejects zero sizes,
        // so the test fails here with the actual size instead.
        if (w == 0 || h == 0) {
            throw new AssertionError("decor view not laid out: " + w + "x" + h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // getAbsoluteFile gives a bare name such as shot.png a parent directory; mkdirs does
        // nothing when that directory already exists.
        File dir = out.getAbsoluteFile().getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        Set<Integer> colours = new HashSet<>();
        // Only every fourth pixel in each direction is sampled, about one sixteenth of the bitmap;
        // a 720x1280 window gives 180x320 = 57600 samples, so the result can undercount the true
        // number of colours.
        for (int y = 0; y < h; y += 4) {
            for (int x = 0; x < w; x += 4) {
                colours.add(bitmap.getPixel(x, y));
            }
        }
        return colours.size();
    }

    /** One line per visible view that shows text, indented by depth. */
    static String dump(View v) {
        StringBuilder sb = new StringBuilder();
        dump(v, 0, sb);
        return sb.toString();
    }

    private static void dump(View v, int depth, StringBuilder sb) {
        // Returning here skips an invisible or gone view together with its whole subtree, because
        // the recursion below is never reached.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder pad = new StringBuilder();
        for (int i = 0; i < depth; i++) pad.append("  ");
        String id = "";
        // getResourceEntryName throws for ids with no resource entry; the id part then stays
        // empty.
        if (v.getId() != View.NO_ID) {
            try {
                id = " #" + v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException ignored) {
                // view ids created at runtime have no name
            }
        }
        sb.append(pad).append(v.getClass().getSimpleName()).append(id);
        // Text is quoted only when it is non-empty, so an empty text view prints just its class,
        // id and size.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(" \"").append(((TextView) v).getText()).append('"');
        }
        // The size is the laid-out pixel width and height, 0x0 for a view that has not been laid
        // out.
        sb.append(" [").append(v.getWidth()).append('x').append(v.getHeight()).append("]\n");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), depth + 1, sb);
            }
        }
    }
}
