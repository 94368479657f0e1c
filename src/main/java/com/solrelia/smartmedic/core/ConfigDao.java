/*
 * Keeps key-value settings in the app's SQLite database and mirrors them in a static Properties
 * cache shared by all instances. saveProperty runs a parameterised statement with the value and
 * key, then updates the cache. loadProperties clears the cache, rebuilds it from every row a query
 * returns and hands back that same shared object. Both open a fresh database through
 * DatabaseManager, close it in finally, and log and rethrow any error.
 */
package com.solrelia.smartmedic.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalleria.mvaccine.crypto.CertificateData;
import com.dalleria.mvaccine.crypto.CryptoException;

import java.util.Properties;

public final class ConfigDao {
    public static Properties properties = new Properties();

    public void saveProperty(Context context, String key, String value) throws Exception {
        SQLiteDatabase database = null;
        try {
            String sql = CertificateData.decode("");
            database = DatabaseManager.openDatabase(context);
            // Values are bound as value then key, so the statement's placeholders must expect them
            // in that order; the cache changes only after execSQL succeeds.
            database.execSQL(sql, new Object[]{value, key});
            properties.setProperty(key, value);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            DatabaseManager.closeDatabase(database);
        }
    }

    public Properties loadProperties(Context context) throws Exception {
        Cursor cursor = null;
        // Clearing comes before the query, so a failed load leaves the cache empty or partly
        // filled rather than stale.
        properties.clear();
        String query = CryptoException.decode("");
        SQLiteDatabase database = null;
        try {
            database = DatabaseManager.openDatabase(context);
            cursor = database.rawQuery(query, null);
            while (cursor.moveToNext()) {
                String value = cursor.getString(cursor.getColumnIndex(CertificateData.decode("")));
                // A null column value becomes an empty string because Properties does not accept
                // null values.
                if (value == null) {
                    value = "";
                }
                properties.setProperty(cursor.getString(cursor.getColumnIndex(CryptoException.decode(""))), value);
            }
            return properties;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            DatabaseManager.closeCursor(cursor);
            DatabaseManager.closeDatabase(database);
        }
    }
}
