/*
 * Opens the app's SQLite file in its private files directory and closes cursors and databases
 * quietly. The close helpers accept null and swallow exceptions, so callers can call them
 * unconditionally from finally blocks. The release methods only delegate to the matching close
 * helper.
 */
package com.solrelia.smartmedic.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

public final class DatabaseManager {
    private static final String DB_PATH_SUFFIX = "/smartmedic.db";

    public static void closeCursor(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception e) {
            }
        }
    }

    public static void closeDatabase(SQLiteDatabase database) {
        if (database != null) {
            try {
                database.close();
            } catch (Exception e) {
            }
        }
    }

    public static void releaseDatabase(SQLiteDatabase database) {
        closeDatabase(database);
    }

    /**
     * Flags 0 opens the database read-write without creating it, so smartmedic.db must already
     * exist or this call throws.
     */
    public static SQLiteDatabase openDatabase(Context context) {
        return SQLiteDatabase.openDatabase(new File(context.getFilesDir().getAbsolutePath() + DB_PATH_SUFFIX).getAbsolutePath(), null, 0);
    }

    public static void releaseCursor(Cursor cursor) {
        closeCursor(cursor);
    }
}
