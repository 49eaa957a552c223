// Stand-in for the Qupai record page (not served; a device feature): records nothing; it writes a
// small clip and its thumbnail to the cache folder and hands them back as the recorder's result.
package com.duanqu.qupai.sdk.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class RecordActivity extends Activity {

    /** The stand-in clip's length in milliseconds. */
    private static final long DURATION = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = "qupai_" + System.currentTimeMillis();
        File clip = new File(getCacheDir(), name + ".mp4");
        File thumbnail = new File(getCacheDir(), name + ".jpg");
        Bitmap frame = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.DKGRAY);
        try (FileOutputStream video = new FileOutputStream(clip); FileOutputStream image = new FileOutputStream(thumbnail)) {
            video.write(new byte[16 * 1024]);
            frame.compress(Bitmap.CompressFormat.JPEG, 80, image);
            // the extras the recorder's result carries
            setResult(RESULT_OK, new Intent().putExtra("qupai.edit.result.path", clip.getPath())
                    .putExtra("qupai.edit.result.thumbnail", new String[]{thumbnail.getPath()})
                    .putExtra("qupai.edit.result.duration", DURATION));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
