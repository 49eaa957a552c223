/*
 * In-memory content provider used as the device media store in tests. insert appends the values it
 * is given. query copies every stored row, sorts the copy by DATE_MODIFIED newest first, and
 * returns only the requested projection columns in a MatrixCursor. The uri, selection and sort
 * order passed to query are ignored. add reaches this provider only through the application's
 * content resolver, so it works only when the provider is registered for the media authority.
 */
package com.lanvoro.android.ui.album;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The device's media store for tests: keeps the image rows inserted and lists them newest first. */
public class MediaStoreProvider extends ContentProvider {

    /**
     * Rows in insertion order, kept per provider instance; the sort in query never reorders this
     * list.
     */
    private final List<ContentValues> rows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<ContentValues> sorted = new ArrayList<>(rows);
        // Descending by modification time: rows modified at 100 and 200 come out as 200, then 100.
        // Every row needs DATE_MODIFIED, which add always puts.
        sorted.sort((a, b) -> Long.compare(b.getAsLong(MediaStore.Images.Media.DATE_MODIFIED),
                a.getAsLong(MediaStore.Images.Media.DATE_MODIFIED)));
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues row : sorted) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                // A projected column that a row lacks yields null in that cell.
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        rows.add(values);
        // The returned uri ends in the new row count, so the third insert gives ".../3".
        return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
    }

    /** Lists the file in the device's media store (set up with this provider), modified at the time. */
    public static void add(String path, long modified) {
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, path);
        row.put(MediaStore.Images.Media.DATE_MODIFIED, modified);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
    }

    @Override
    public String getType(Uri uri) {
        return "image/*";
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Rows are never removed; this reports zero affected rows.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Stored rows are never changed; this reports zero affected rows.
        return 0;
    }
}
