package kr.co.quarivik.sdk;

import android.database.Cursor;

import java.util.Date;

import kr.co.quarivik.model.AdInfo;

/**
 * AD_INFO 행 -> AdInfo
 */
public final class AdInfoMapper implements CursorMapper {

    @Override
    public Object fromCursor(Cursor cursor) {
        AdInfo adInfo = new AdInfo();
        adInfo.setAdSeq(cursor.getInt(cursor.getColumnIndexOrThrow(AdInfo.Column.AD_SEQ)));
        adInfo.setSoundPath(cursor.getString(cursor.getColumnIndexOrThrow(AdInfo.Column.SOUND_PATH)));
        adInfo.setBannerPath(cursor.getString(cursor.getColumnIndexOrThrow(AdInfo.Column.BANNER_PATH)));
        adInfo.setAdTitle(cursor.getString(cursor.getColumnIndexOrThrow(AdInfo.Column.AD_TITLE)));
        adInfo.setAdMessage(cursor.getString(cursor.getColumnIndexOrThrow(AdInfo.Column.AD_MESSAGE)));
        adInfo.setShareable(cursor.getInt(cursor.getColumnIndexOrThrow(AdInfo.Column.SHAREABLE)) == 1);
        adInfo.setShareTitle(cursor.getString(cursor.getColumnIndexOrThrow(AdInfo.Column.SHARE_TITLE)));
        adInfo.setShareMessage(cursor.getString(cursor.getColumnIndexOrThrow(AdInfo.Column.SHARE_MESSAGE)));
        adInfo.setLinkType(cursor.getInt(cursor.getColumnIndexOrThrow(AdInfo.Column.LINK_TYPE)));
        adInfo.setLinkValue(cursor.getString(cursor.getColumnIndexOrThrow(AdInfo.Column.LINK_VALUE)));
        adInfo.setTargetTime(cursor.getInt(cursor.getColumnIndexOrThrow(AdInfo.Column.TARGET_TIME)));
        adInfo.setPriority(cursor.getInt(cursor.getColumnIndexOrThrow(AdInfo.Column.PRIORITY)));
        adInfo.setBannerUpdateDttm(new Date(cursor.getLong(cursor.getColumnIndexOrThrow(AdInfo.Column.BANNER_UPDATE_DTTM))));
        adInfo.setSoundUpdateDttm(new Date(cursor.getLong(cursor.getColumnIndexOrThrow(AdInfo.Column.SOUND_UPDATE_DTTM))));
        adInfo.setAdUpdateDttm(new Date(cursor.getLong(cursor.getColumnIndexOrThrow(AdInfo.Column.UPDATE_DTTM))));
        return adInfo;
    }
}
