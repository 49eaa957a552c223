/*
 * Keeps the watch history in one SQLite table through a single shared helper. insert writes a row
 * and stamps it with the current time. All reads go through query, which sorts by that stamp,
 * newest first, and maps each row back to a CurrentInfo. Because id is the primary key, inserting
 * a video again replaces its old row, so re-watching moves it to the top with its new position.
 */
package com.lanvoro.android.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanvoro.android.db.entity.CurrentInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The watch history in SQLite: one row per video, newest first, with the position playback
 * stopped at. Inserting a video that is there replaces its row.
 */
public class FavoriteDbManager extends SQLiteOpenHelper {

    private static final String TABLE = "recently";
    /**
     * The one shared helper, created lazily by getInstance.
     */
    private static FavoriteDbManager instance;

    private FavoriteDbManager(Context context) {
        super(context, "history.db", null, 1);
    }

    /**
     * synchronized so two threads cannot each create a helper; the application context is used so
     * that no Activity is kept alive by the static field.
     */
    public static synchronized FavoriteDbManager getInstance(Context context) {
        if (instance == null) {
            instance = new FavoriteDbManager(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is the only key, so a conflict is decided by id alone and type plays no part;
        // position defaults to 0 when not given.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY, type TEXT, title TEXT, img_url TEXT,"
                + " create_date TEXT, position INTEGER DEFAULT 0, watched INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insert(CurrentInfo info) {
        ContentValues values = new ContentValues();
        values.put("id", info.getId());
        values.put("type", info.getType());
        values.put("title", info.getTitle());
        values.put("img_url", info.getImgUrl());
        values.put("create_date", info.getCreateDate());
        values.put("position", info.getPosition());
        // Insert time, used only for ordering; CurrentInfo has no field for it, so it is never
        // read back.
        values.put("watched", System.currentTimeMillis());
        // On an existing id, the old row is deleted and this one written, replacing every column
        // including watched.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public CurrentInfo queryById(long id) {
        List<CurrentInfo> found = query("id = ?", new String[]{String.valueOf(id)});
        // Returns null when the id is absent; with a unique id there is at most one match.
        return found.isEmpty() ? null : found.get(0);
    }

    public CurrentInfo findById(long id) {
        return queryById(id);
    }

    public List<CurrentInfo> queryAll() {
        return query(null, null);
    }

    /**
     * Both type and id must match; the id is passed as text and compared with the INTEGER column.
     */
    public void delete(String type, String id) {
        getWritableDatabase().delete(TABLE, "type = ? AND id = ?", new String[]{type, id});
    }

    private List<CurrentInfo> query(String where, String[] args) {
        List<CurrentInfo> list = new ArrayList<>();
        // A null where and args returns every row; the order is by watched, newest first.
        Cursor cursor = getReadableDatabase().query(TABLE, null, where, args, null, null, "watched DESC");
        try {
            while (cursor.moveToNext()) {
                CurrentInfo info = new CurrentInfo();
                info.setId(cursor.getLong(cursor.getColumnIndex("id")));
                info.setType(cursor.getString(cursor.getColumnIndex("type")));
                info.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                info.setImgUrl(cursor.getString(cursor.getColumnIndex("img_url")));
                info.setCreateDate(cursor.getString(cursor.getColumnIndex("create_date")));
                info.setPosition(cursor.getLong(cursor.getColumnIndex("position")));
                list.add(info);
            }
        } finally {
            // Closed in finally so the cursor is released even if reading a column throws.
            cursor.close();
        }
        return list;
    }
}
