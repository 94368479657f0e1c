package kr.co.quarivik.sdk;

import android.database.Cursor;

import java.util.Date;

import kr.co.quarivik.model.PluginLog;

/**
 * PLUGIN_LOG 행 -> PluginLog
 */
public final class PluginLogMapper implements CursorMapper {

    @Override
    public Object fromCursor(Cursor cursor) {
        PluginLog pluginLog = new PluginLog();
        pluginLog.setPluginLogSeq(cursor.getInt(cursor.getColumnIndexOrThrow(PluginLog.Column.PLUGIN_LOG_SEQ)));
        pluginLog.setUserIdentifier(cursor.getString(cursor.getColumnIndexOrThrow(PluginLog.Column.USER_IDENTIFIER)));
        pluginLog.setAdPlayable(cursor.getInt(cursor.getColumnIndexOrThrow(PluginLog.Column.AD_PLAYABLE)) == 1);
        pluginLog.setReasonCode(cursor.getInt(cursor.getColumnIndexOrThrow(PluginLog.Column.REASON_CODE)));
        pluginLog.setTriggerType(cursor.getInt(cursor.getColumnIndexOrThrow(PluginLog.Column.TRIGGER_TYPE)));
        pluginLog.setPluginDttm(new Date(cursor.getLong(cursor.getColumnIndexOrThrow(PluginLog.Column.PLUGIN_DTTM))));
        return pluginLog;
    }
}
