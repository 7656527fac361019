/*
 * Wraps one SQLite table of log entries, created when the store is constructed. Entries are
 * appended one at a time and read in batches by id. A reader takes maxId, reads entriesUpTo that
 * id, then calls deleteUpTo with the same id, so entries added in between keep higher ids and stay
 * for the next batch.
 */
package com.youdao.sdk.app.other;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

/**
 * The log store: one table of JSON entries whose ids grow with each insert, so id order is the
 * order they were added in.
 */
public class LogStore {
    private static final String TABLE = "batch_log";

    private final SQLiteDatabase db;

    public LogStore(SQLiteDatabase db) {
        this.db = db;
        // IF NOT EXISTS lets every new LogStore open the same database without losing stored
        // entries.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, content TEXT NOT NULL)");
    }

    /**
     * 已存日志条数
     */
    public int count() {
        return (int) DatabaseUtils.queryNumEntries(db, TABLE);
    }

    /**
     * Stores one entry and returns its row id, or -1 when it was not stored (a null entry).
     */
    public long insert(String log) {
        ContentValues values = new ContentValues();
        values.put("content", log);
        return db.insert(TABLE, null, values);
    }

    /**
     * The highest stored id, 0 when the store is empty.
     */
    public long maxId() {
        // MAX over an empty table is NULL, and IFNULL turns it into 0, so entriesUpTo(0) then
        // reads nothing.
        return DatabaseUtils.longForQuery(db, "SELECT IFNULL(MAX(id), 0) FROM " + TABLE, null);
    }

    /**
     * Entries with id up to maxId, oldest first, text in column 0.
     */
    public Cursor entriesUpTo(long maxId) {
        return db.query(TABLE, new String[]{"content"}, "id <= ?", new String[]{String.valueOf(maxId)},
                null, null, "id");
    }

    public void deleteUpTo(long maxId) {
        // Using the same bound as entriesUpTo removes exactly the entries that were read.
        db.delete(TABLE, "id <= ?", new String[]{String.valueOf(maxId)});
    }

    public void clear() {
        db.delete(TABLE, null, null);
    }
}
