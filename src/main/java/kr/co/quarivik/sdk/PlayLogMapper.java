package kr.co.quarivik.sdk;

import android.database.Cursor;

import java.util.Date;

import kr.co.quarivik.model.PlayLog;

/**
 * PLAY_LOG 행 -> PlayLog
 */
public final class PlayLogMapper implements CursorMapper {

    @Override
    public Object fromCursor(Cursor cursor) {
        PlayLog playLog = new PlayLog();
        playLog.setPlayLogSeq(cursor.getInt(cursor.getColumnIndexOrThrow(PlayLog.Column.PLAY_LOG_SEQ)));
        playLog.setAdSeq(cursor.getInt(cursor.getColumnIndexOrThrow(PlayLog.Column.AD_SEQ)));
        playLog.setUserIdentifier(cursor.getString(cursor.getColumnIndexOrThrow(PlayLog.Column.USER_IDENTIFIER)));
        playLog.setPlayStatus(cursor.getInt(cursor.getColumnIndexOrThrow(PlayLog.Column.PLAY_STATUS)));
        playLog.setPlayDttm(new Date(cursor.getLong(cursor.getColumnIndexOrThrow(PlayLog.Column.PLAY_DTTM))));
        playLog.setPlaybackTime(cursor.getInt(cursor.getColumnIndexOrThrow(PlayLog.Column.PLAYBACK_TIME)));
        playLog.setStopReason(cursor.getInt(cursor.getColumnIndexOrThrow(PlayLog.Column.STOP_REASON)));
        playLog.setTriggerType(cursor.getInt(cursor.getColumnIndexOrThrow(PlayLog.Column.TRIGGER_TYPE)));
        playLog.setHitDuringPlay(cursor.getInt(cursor.getColumnIndexOrThrow(PlayLog.Column.HIT_DURING_PLAY)) == 1);
        return playLog;
    }
}
