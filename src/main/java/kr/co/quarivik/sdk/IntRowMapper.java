package kr.co.quarivik.sdk;

import android.database.Cursor;

/**
 * 첫 컬럼의 정수 값
 */
public final class IntRowMapper implements CursorMapper {

    @Override
    public Object fromCursor(Cursor cursor) {
        return cursor.getInt(0);
    }
}
