package kr.co.quarivik.sdk;

import android.database.Cursor;

import java.util.Date;

import kr.co.quarivik.model.HitLog;

/**
 * HIT_LOG 행 -> HitLog
 */
public final class HitLogMapper implements CursorMapper {

    @Override
    public Object fromCursor(Cursor cursor) {
        HitLog hitLog = new HitLog();
        hitLog.setHitLogSeq(cursor.getInt(cursor.getColumnIndexOrThrow(HitLog.Column.HIT_LOG_SEQ)));
        hitLog.setAdSeq(cursor.getInt(cursor.getColumnIndexOrThrow(HitLog.Column.AD_SEQ)));
        hitLog.setUserIdentifier(cursor.getString(cursor.getColumnIndexOrThrow("USER_IDENTIFIER")));
        hitLog.setPlayLogSeq(cursor.getInt(cursor.getColumnIndexOrThrow(HitLog.Column.PLAY_LOG_SEQ)));
        hitLog.setHitDttm(new Date(cursor.getLong(cursor.getColumnIndexOrThrow(HitLog.Column.HIT_DTTM))));
        hitLog.setBeforeValidPlay(cursor.getInt(cursor.getColumnIndexOrThrow(HitLog.Column.BEFORE_VALID_PLAY)) == 1);
        return hitLog;
    }
}
