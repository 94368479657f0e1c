/*
 * Opens the SDK's SQLite database at schema version 2. On a fresh database, onCreate builds six
 * CREATE TABLE IF NOT EXISTS statements: ad data, play status, play, hit and plugin logs, and
 * managed apps. It runs them through executeScripts in list order. For databases older than
 * version 2, onUpgrade adds two columns that onCreate already includes, so new and upgraded
 * schemas match. Both paths log failures and do not rethrow them.
 */
package kr.co.quarivik.sdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import kr.co.quarivik.sdk.Logger;

final class SdkDatabaseHelper extends SQLiteOpenHelper
{
  public SdkDatabaseHelper(Context context)
  {
    // Schema version 2. Raising it makes SQLiteOpenHelper call onUpgrade with the stored version
    // the next time the database is opened.
    super(context, "Auralo.db", null, 2);
  }

  /**
   * Runs the scripts in order and stops at the first one that throws, logging it; earlier
   * statements stay applied. The error is not rethrown, so SQLiteOpenHelper still treats the
   * create or upgrade as complete and stores the new version, and a failed step is not retried on
   * a later open.
   */
  private static void executeScripts(SQLiteDatabase database, List<String> scripts)
  {
    int i = 0;
    try
    {
        while (i < scripts.size())
        {
            String script = (String)scripts.get(i);
            database.execSQL(script);
            i++;
        }
    } catch (Exception exception) {
        Logger.error("Error occured while executing database script.", exception);
    }
  }

  public final void onCreate(SQLiteDatabase database)
  {
    try {
        ArrayList<String> scripts = new ArrayList<String>();

        // One row per ad, keyed by AD_SEQ. Share title, share message and link value may be null;
        // every other column is required.
        StringBuilder adInfoTable = new StringBuilder();
        scripts.add(adInfoTable.append("CREATE TABLE IF NOT EXISTS ").append("\"").append("AD_INFO").append("\"").append(" (  ").append("\"").append("AD_SEQ").append("\"").append(" INTEGER PRIMARY KEY NOT NULL  , ").append("\"").append("SOUND_PATH").append("\"").append(" TEXT NOT NULL  , ").append("\"").append("BANNER_PATH").append("\"").append(" TEXT NOT NULL  , ").append("\"").append("AD_TITLE").append("\"").append(" TEXT NOT NULL  , ").append("\"").append("AD_MESSAGE").append("\"").append(" TEXT NOT NULL, ").append("\"").append("SHAREABLE").append("\"").append(" INTEGER NOT NULL, ").append("\"").append("SHARE_TITLE").append("\"").append(" TEXT NULL  , ").append("\"").append("SHARE_MESSAGE").append("\"").append(" TEXT NULL, ").append("\"").append("LINK_TYPE").append("\"").append(" INTEGER NOT NULL  , ").append("\"").append("LINK_VALUE").append("\"").append(" TEXT NULL  , ").append("\"").append("TARGET_TIME").append("\"").append(" INTEGER NOT NULL, ").append("\"").append("PRIORITY").append("\"").append(" INTEGER NOT NULL, ").append("\"").append("BANNER_UPDATE_DTTM").append("\"").append(" INTEGER NOT NULL, ").append("\"").append("SOUND_UPDATE_DTTM").append("\"").append(" INTEGER NOT NULL, ").append("\"").append("UPDATE_DTTM").append("\"").append(" INTEGER NOT NULL ").append(");").toString());

        StringBuilder playStatusTable = new StringBuilder();
        // The key (AD_SEQ, PLAY_TIME) uses ON CONFLICT REPLACE. Inserting ad 5 at the same play
        // time twice leaves only the second row and its PLAY_ROUND.
        scripts.add(playStatusTable.append("CREATE TABLE IF NOT EXISTS ").append("\"").append("PLAY_STATUS").append("\"").append(" ( ").append("\"").append("AD_SEQ").append("\"").append(" INTEGER NOT NULL, ").append("\"").append("PLAY_TIME").append("\"").append(" INTEGER NOT NULL, ").append("\"").append("PLAY_ROUND").append("\"").append(" INTEGER NOT NULL, ").append("PRIMARY KEY (\"AD_SEQ\", \"PLAY_TIME\") ").append("ON CONFLICT REPLACE ").append(");").toString());

        StringBuilder playLogTable = new StringBuilder();
        // PLAY_LOG_SEQ comes from AUTOINCREMENT, so ids are not reused after deletes.
        // USER_IDENTIFIER may be null. HIT_DURING_PLAY matches the column that onUpgrade adds.
        scripts.add(playLogTable.append("CREATE TABLE IF NOT EXISTS ").append("\"").append("PLAY_LOG").append("\"").append(" (  ").append("\"").append("PLAY_LOG_SEQ").append("\"").append(" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, ").append("\"").append("USER_IDENTIFIER").append("\"").append(" TEXT    , ").append("\"").append("AD_SEQ").append("\"").append(" INTEGER NOT NULL, ").append("\"").append("PLAY_STATUS").append("\"").append(" INTEGER NOT NULL, ").append("\"").append("STOP_REASON").append("\"").append(" INTEGER NOT NULL, ").append("\"").append("TRIGGER_TYPE").append("\"").append(" INTEGER NOT NULL, ").append("\"").append("PLAY_DTTM").append("\"").append(" INTEGER NOT NULL, ").append("\"").append("PLAYBACK_TIME").append("\"").append(" INTEGER NOT NULL, ").append("\"").append("HIT_DURING_PLAY").append("\"").append(" INTEGER NOT NULL ").append(");").toString());

        StringBuilder hitLogTable = new StringBuilder();
        // Each hit stores the PLAY_LOG_SEQ of a play, but no foreign key enforces that link.
        // BEFORE_VALID_PLAY matches the column that onUpgrade adds.
        scripts.add(hitLogTable.append("CREATE TABLE IF NOT EXISTS ").append("\"").append("HIT_LOG").append("\"").append(" (  ").append("\"").append("HIT_LOG_SEQ").append("\"").append(" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, ").append("\"").append("USER_IDENTIFIER").append("\"").append(" TEXT    , ").append("\"").append("AD_SEQ").append("\"").append(" INTEGER NOT NULL, ").append("\"").append("PLAY_LOG_SEQ").append("\"").append(" INTEGER NOT NULL, ").append("\"").append("HIT_DTTM").append("\"").append(" INTEGER NOT NULL, ").append("\"").append("BEFORE_VALID_PLAY").append("\"").append(" INTEGER NOT NULL ").append(");").toString());

        StringBuilder pluginLogTable = new StringBuilder();
        // One AUTOINCREMENT-keyed row per insert, holding the playable flag, the reason and
        // trigger codes, and a time value.
        scripts.add(pluginLogTable.append("CREATE TABLE IF NOT EXISTS ").append("\"").append("PLUGIN_LOG").append("\"").append(" (  ").append("\"").append("PLUGIN_LOG_SEQ").append("\"").append(" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, ").append("\"").append("USER_IDENTIFIER").append("\"").append(" TEXT, ").append("\"").append("AD_PLAYABLE").append("\"").append(" INTEGER NOT NULL, ").append("\"").append("REASON_CODE").append("\"").append(" INTEGER NOT NULL, ").append("\"").append("TRIGGER_TYPE").append("\"").append(" INTEGER NOT NULL, ").append("\"").append("PLUGIN_DTTM").append("\"").append(" INTEGER NOT NULL ").append(");").toString());

        StringBuilder managedAppTable = new StringBuilder();
        // PACKAGE_NAME is the key, with ON CONFLICT IGNORE. Inserting a package that is already
        // present keeps the existing row and its CREATE_DTTM.
        scripts.add(managedAppTable.append("CREATE TABLE IF NOT EXISTS ").append("\"").append("MANAGED_APP").append("\"").append(" ( ").append("\t").append("\"").append("PACKAGE_NAME").append("\"").append(" TEXT NOT NULL  ").append("\t").append(", ").append("\"").append("MANAGED_APP_TYPE").append("\"").append(" INTEGER NOT NULL  ").append("\t").append(", ").append("\"").append("CREATE_DTTM").append("\"").append(" INTEGER NOT NULL  ").append("\t").append(", PRIMARY KEY (\"PACKAGE_NAME\") ON CONFLICT IGNORE").append(");").toString());

        // The statements run only after every string has been built. An exception during building
        // skips them all and is logged below.
        executeScripts(database, scripts);

        Logger.info("Auralo database created successfully.");
    } catch (Exception exception) {
        Logger.error("Fatal error occured while creating a database.", exception);
    }
  }

  public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion)
  {
    // Only databases older than version 2 run these steps. A later version would add its own if
    // block, so that an upgrade from any older version runs every step in order.
    if (2 > oldVersion)
    {
      ArrayList<String> scripts = new ArrayList<String>();
      StringBuilder playLogColumn = new StringBuilder();
      // SQLite needs a non-null default to add a NOT NULL column, so existing rows get 0.
      scripts.add(playLogColumn.append("ALTER TABLE ").append("\"").append("PLAY_LOG").append("\"").append(" ADD COLUMN ").append("\"").append("HIT_DURING_PLAY").append("\"").append(" INTEGER NOT NULL DEFAULT 0").append(";").toString());
      StringBuilder hitLogColumn = new StringBuilder();
      scripts.add(hitLogColumn.append("ALTER TABLE ").append("\"").append("HIT_LOG").append("\"").append(" ADD COLUMN ").append("\"").append("BEFORE_VALID_PLAY").append("\"").append(" INTEGER NOT NULL DEFAULT 0").append(";").toString());
      executeScripts(database, scripts);
    }
  }
}
