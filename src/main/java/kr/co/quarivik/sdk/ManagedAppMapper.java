package kr.co.quarivik.sdk;

import android.database.Cursor;

import java.util.Date;

import kr.co.quarivik.model.ManagedApp;

/**
 * MANAGED_APP 행 -> ManagedApp
 */
public final class ManagedAppMapper implements CursorMapper {

    @Override
    public Object fromCursor(Cursor cursor) {
        ManagedApp managedApp = new ManagedApp();
        managedApp.setPackageName(cursor.getString(cursor.getColumnIndexOrThrow(ManagedApp.Column.PACKAGE_NAME)));
        managedApp.setManagedAppType(cursor.getInt(cursor.getColumnIndexOrThrow(ManagedApp.Column.MANAGED_APP_TYPE)));
        managedApp.setCreateDttm(new Date(cursor.getLong(cursor.getColumnIndexOrThrow(ManagedApp.Column.CREATE_DTTM))));
        return managedApp;
    }
}
