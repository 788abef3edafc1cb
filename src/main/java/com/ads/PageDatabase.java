/*
 * Keeps queued tracking entries in one SQLite table and hands them out by turn. next reads the row
 * with the lowest turn, then the lowest id. countAttempt raises the attempts and moves the row
 * behind all others by giving it the highest turn plus one. New rows take turn 0, so they come
 * before any row already tried.
 */
package com.ads;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SQLite table behind the tracking queue. The next entry is a new one, then the one whose last try is oldest.
 */
final class PageDatabase extends SQLiteOpenHelper implements PageStore {
    private static final String TABLE = "pages";

    PageDatabase(Context context) {
        // Schema version 1; onUpgrade does nothing, so raising the version would keep the existing
        // table unchanged.
        super(context, "ad_pages.db", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // With AUTOINCREMENT, SQLite never reuses a deleted row's id, so the ids SendTask collects
        // stay distinct.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT NOT NULL, type TEXT, body BLOB, attempts INTEGER NOT NULL DEFAULT 0, turn INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public final PageEntry next() {
        // Limit 1, ordered by turn then id: rows (id 1, turn 3), (id 2, turn 0), (id 3, turn 0)
        // give id 2.
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"url", "type", "body", "attempts", "id"},
                null, null, null, null, "turn, id", "1")) {
            if (!cursor.moveToFirst())
                return null;
            // Columns are read by index in the projection's order: url, type, body, attempts, id.
            return new PageEntry(cursor.getString(0), cursor.getString(1), cursor.getBlob(2), cursor.getInt(3), cursor.getInt(4));
        }
    }

    @Override
    public final void add(PageEntry entry) {
        ContentValues values = new ContentValues();
        values.put("url", entry.url);
        values.put("type", entry.type);
        values.put("body", entry.body);
        // entry.id is not stored; the database assigns a new id, and turn takes its default of 0.
        values.put("attempts", entry.attempts);
        getWritableDatabase().insert(TABLE, null, values);
    }

    @Override
    public final boolean contains(int id) {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE, "id = ?", new String[]{String.valueOf(id)}) > 0;
    }

    @Override
    public final void remove(int id) {
        getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(id)});
    }

    @Override
    public final void countAttempt(int id) {
        // The row's turn becomes the table's current maximum plus one: with turns 0, 0 and 4, the
        // tried row gets 5 and goes last.
        getWritableDatabase().execSQL("UPDATE " + TABLE + " SET attempts = attempts + 1, turn = (SELECT MAX(turn) FROM " + TABLE + ") + 1 WHERE id = ?", new Object[]{id});
    }
}
