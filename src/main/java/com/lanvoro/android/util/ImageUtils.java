package com.lanvoro.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayInputStream;
import java.io.File;

/**
 * Taking, picking and cropping photos. Results come back to the activity: the camera on request
 * 2, the crop on request 3 (the cropped Bitmap in the "data" extra).
 */
public class ImageUtils {

    /**
     * Opens the camera writing to a new file under StoragePaths.imageDir and returns its path.
     */
    public static String takePhoto(Activity activity) {
        File dir = new File(StoragePaths.imageDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, BitmapUtils.currentTimestamp() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        activity.startActivityForResult(intent, 2);
        return file.getAbsolutePath();
    }

    public static void cropImage(Activity activity, Uri uri, int outputX, int outputY) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, 3);
    }

    public static String getPathFromUri(Activity activity, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(projection[0])) : null;
        } finally {
            cursor.close();
        }
    }

    public static Bitmap decodeFile(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Writes the bitmap as a new .jpg under StoragePaths.imageDir; its path, or null on failure.
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        String path = StoragePaths.imageDir + BitmapUtils.currentTimestamp() + ".jpg";
        return FileUtils.writeStream(new File(path), new ByteArrayInputStream(BitmapUtils.toBytes(bitmap))) ? path : null;
    }
}
