/*
 * Helpers for turning a Bitmap into JPEG bytes and naming files by time. compressImage decodes a
 * file and first shrinks large images to about 1.1 million pixels. It then lowers the JPEG quality
 * in steps of 10 until the bytes fit in 500 KB or the quality runs out.
 */
package com.lanvoro.android.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BitmapUtils {

    public static String currentTimestamp() {
        // A 14-digit year-to-second stamp in the device's default time zone; two calls in the same
        // second give the same text.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        return format.format(new Date(System.currentTimeMillis()));
    }

    public static byte[] toBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    public static byte[] compressImage(String imagePath) {
        //根据地址获取Bitmap
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        int oldWidth = bitmap.getWidth();
        int oldHeight = bitmap.getHeight();
        final int MAX_WIDTH = 800;
        final int MAX_HEIGHT = 1280;
        // Scales only when both sides exceed the limits, keeping the aspect ratio. For example,
        // 1600x2560 is 4,096,000 pixels, the scale is sqrt(1.1e6/4.096e6) ≈ 0.518, and the result
        // is about 829x1327.
        if (oldWidth > MAX_WIDTH && oldHeight > MAX_HEIGHT) {
            int maxOld = oldWidth * oldHeight;
            float scale = (float) Math.sqrt(1.1E06 / maxOld);
            float scaleWidth = ((oldWidth * scale) / oldWidth);
            float scaleHeight = ((oldHeight * scale) / oldHeight);
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight); // 长和宽放大缩小的比例
            bitmap = Bitmap.createBitmap(bitmap, 0, 0,
                    oldWidth, oldHeight, matrix,
                    false);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        //参数             压缩质量     字节输出流
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        int quality = 100;
        // Integer KB, so the loop starts only from 501 KB (513,024 bytes) upwards.
        boolean BITMAP_IS_TOO_LARGE = out.toByteArray().length / 1024 > 500;
        // Tries quality 100, 90 and so on down to 0. After the quality 0 pass, quality becomes -10
        // and the loop ends, keeping that last output even if it is still over 500 KB.
        while (BITMAP_IS_TOO_LARGE && quality >= 0) {
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            quality -= 10;
            BITMAP_IS_TOO_LARGE = out.toByteArray().length / 1024 > 500;
        }
        //将像素流转换成为字节流
        byte[] imageBytes = out.toByteArray();
        return imageBytes;
    }
}
