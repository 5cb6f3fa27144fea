package com.renvolia.framework.player;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Keeps each on-demand item's position and duration in SQLite, keyed by item id. Shared by the
 * on-demand binder and Chromecast: each openDb is matched by one closeDb, and the database closes
 * with the last.
 */
public class OnDemandInfoManager extends SQLiteOpenHelper {
    private static OnDemandInfoManager instance;

    private final Context context;
    private SQLiteDatabase db;
    private int openCount = 0;

    public static synchronized OnDemandInfoManager getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new OnDemandInfoManager(context.getApplicationContext());
        }
        return instance;
    }

    public OnDemandInfoManager(Context context) {
        super(context, "ondemand_info.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE ondemand_info (id TEXT PRIMARY KEY, position INTEGER, duration INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized void openDb() {
        if (openCount++ == 0) {
            db = getWritableDatabase();
        }
    }

    public synchronized void closeDb() {
        if (openCount > 0 && --openCount == 0) {
            close();
            db = null;
        }
    }

    public synchronized void updateOnDemandInfo(String id, int position, int duration) {
        db.execSQL("INSERT OR REPLACE INTO ondemand_info (id, position, duration) VALUES (?, ?, ?)",
                new Object[]{id, position, duration});
    }

    /**
     * null when nothing is kept for the id.
     */
    public synchronized OnDemandInfo getOnDemandInfo(String id) {
        Cursor cursor = db.rawQuery("SELECT position, duration FROM ondemand_info WHERE id = ?", new String[]{id});
        try {
            return cursor.moveToFirst() ? new OnDemandInfo(cursor.getInt(0), cursor.getInt(1)) : null;
        } finally {
            cursor.close();
        }
    }
}
