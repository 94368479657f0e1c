package kr.co.quarivik.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import kr.co.quarivik.model.AdInfo;
import kr.co.quarivik.model.HitLog;
import kr.co.quarivik.model.ManagedApp;
import kr.co.quarivik.model.PlayLog;
import kr.co.quarivik.model.PluginLog;
import kr.co.quarivik.model.SyncedAdInfo;

/**
 * 광고, 재생 상태, 로그를 담는 단말 DB (Auralo.db).
 */
public final class SdkDatabase {

    private static final SdkDatabase instance = new SdkDatabase();
    private SdkDatabaseHelper helper;

    public static SdkDatabase getInstance() {
        return instance;
    }

    public synchronized void init(Context context) {
        if (helper != null) {
            helper.close();
        }
        helper = new SdkDatabaseHelper(context.getApplicationContext());
    }

    private SQLiteDatabase db() {
        return helper.getWritableDatabase();
    }

    public synchronized <T> List<T> queryList(String sql, CursorMapper mapper) {
        return queryList(sql, null, mapper);
    }

    @SuppressWarnings("unchecked")
    private synchronized <T> List<T> queryList(String sql, String[] args, CursorMapper mapper) {
        List<T> list = new ArrayList<T>();
        Cursor cursor = db().rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                list.add((T) mapper.fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public synchronized <T> T queryOne(String sql, String[] args, CursorMapper mapper) {
        List<T> list = queryList(sql, args, mapper);
        return list.isEmpty() ? null : list.get(0);
    }

    public synchronized AdInfo getAdInfo(int adSeq) {
        return queryOne("SELECT * FROM AD_INFO WHERE AD_SEQ = ?", new String[] { String.valueOf(adSeq) }, new AdInfoMapper());
    }

    public synchronized List<SyncedAdInfo> getSyncedAdInfos() {
        return queryList("SELECT AD_SEQ, UPDATE_DTTM FROM AD_INFO", new CursorMapper() {
            @Override
            public Object fromCursor(Cursor cursor) {
                return new SyncedAdInfo(cursor.getInt(0), new java.util.Date(cursor.getLong(1)));
            }
        });
    }

    public synchronized void insertAdInfo(AdInfo adInfo) {
        ContentValues values = new ContentValues();
        values.put(AdInfo.Column.AD_SEQ, adInfo.getAdSeq());
        values.put(AdInfo.Column.SOUND_PATH, adInfo.getSoundPath());
        values.put(AdInfo.Column.BANNER_PATH, adInfo.getBannerPath());
        values.put(AdInfo.Column.AD_TITLE, adInfo.getAdTitle());
        values.put(AdInfo.Column.AD_MESSAGE, adInfo.getAdMessage());
        values.put(AdInfo.Column.SHAREABLE, adInfo.isShareable() ? 1 : 0);
        values.put(AdInfo.Column.SHARE_TITLE, adInfo.getShareTitle());
        values.put(AdInfo.Column.SHARE_MESSAGE, adInfo.getShareMessage());
        values.put(AdInfo.Column.LINK_TYPE, adInfo.getLinkType());
        values.put(AdInfo.Column.LINK_VALUE, adInfo.getLinkValue());
        values.put(AdInfo.Column.TARGET_TIME, adInfo.getTargetTime());
        values.put(AdInfo.Column.PRIORITY, adInfo.getPriority());
        values.put(AdInfo.Column.BANNER_UPDATE_DTTM, adInfo.getBannerUpdateDttm().getTime());
        values.put(AdInfo.Column.SOUND_UPDATE_DTTM, adInfo.getSoundUpdateDttm().getTime());
        values.put(AdInfo.Column.UPDATE_DTTM, adInfo.getAdUpdateDttm().getTime());
        db().insertOrThrow("AD_INFO", null, values);
    }

    public synchronized void deleteAdInfo(int adSeq) {
        db().delete("AD_INFO", "AD_SEQ = ?", new String[] { String.valueOf(adSeq) });
    }

    public synchronized void insertManagedApp(ManagedApp managedApp) {
        ContentValues values = new ContentValues();
        values.put(ManagedApp.Column.PACKAGE_NAME, managedApp.getPackageName());
        values.put(ManagedApp.Column.MANAGED_APP_TYPE, managedApp.getManagedAppType());
        values.put(ManagedApp.Column.CREATE_DTTM, managedApp.getCreateDttm().getTime());
        db().insertOrThrow("MANAGED_APP", null, values);
    }

    public synchronized void deleteManagedApps() {
        db().delete("MANAGED_APP", null, null);
    }

    /** 광고의 시간대(PLAY_TIME)별 재생 회차 */
    public synchronized void insertPlayLog(int adSeq, int playTime, int playRound) {
        ContentValues values = new ContentValues();
        values.put("AD_SEQ", adSeq);
        values.put("PLAY_TIME", playTime);
        values.put("PLAY_ROUND", playRound);
        db().insertOrThrow("PLAY_STATUS", null, values);
    }

    public synchronized void insertPlayLog(PlayLog playLog) {
        ContentValues values = new ContentValues();
        values.put(PlayLog.Column.USER_IDENTIFIER, playLog.getUserIdentifier());
        values.put(PlayLog.Column.AD_SEQ, playLog.getAdSeq());
        values.put(PlayLog.Column.PLAY_STATUS, playLog.getPlayStatus());
        values.put(PlayLog.Column.STOP_REASON, playLog.getStopReason());
        values.put(PlayLog.Column.TRIGGER_TYPE, playLog.getTriggerType());
        values.put(PlayLog.Column.PLAY_DTTM, playLog.getPlayDttm().getTime());
        values.put(PlayLog.Column.PLAYBACK_TIME, playLog.getPlaybackTime());
        values.put(PlayLog.Column.HIT_DURING_PLAY, playLog.isHitDuringPlay() ? 1 : 0);
        db().insertOrThrow("PLAY_LOG", null, values);
    }

    public synchronized void deletePlayLog(int playLogSeq) {
        db().delete("PLAY_LOG", "PLAY_LOG_SEQ = ?", new String[] { String.valueOf(playLogSeq) });
    }

    public synchronized void insertHitLog(HitLog hitLog) {
        ContentValues values = new ContentValues();
        values.put("USER_IDENTIFIER", hitLog.getUserIdentifier());
        values.put(HitLog.Column.AD_SEQ, hitLog.getAdSeq());
        values.put(HitLog.Column.PLAY_LOG_SEQ, hitLog.getPlayLogSeq());
        values.put(HitLog.Column.HIT_DTTM, hitLog.getHitDttm().getTime());
        values.put(HitLog.Column.BEFORE_VALID_PLAY, hitLog.isBeforeValidPlay() ? 1 : 0);
        db().insertOrThrow("HIT_LOG", null, values);
    }

    public synchronized void deleteHitLog(int hitLogSeq) {
        db().delete("HIT_LOG", "HIT_LOG_SEQ = ?", new String[] { String.valueOf(hitLogSeq) });
    }

    public synchronized void insertPluginLog(PluginLog pluginLog) {
        ContentValues values = new ContentValues();
        values.put(PluginLog.Column.USER_IDENTIFIER, pluginLog.getUserIdentifier());
        values.put(PluginLog.Column.AD_PLAYABLE, pluginLog.isAdPlayable() ? 1 : 0);
        values.put(PluginLog.Column.REASON_CODE, pluginLog.getReasonCode());
        values.put(PluginLog.Column.TRIGGER_TYPE, pluginLog.getTriggerType());
        values.put(PluginLog.Column.PLUGIN_DTTM, pluginLog.getPluginDttm().getTime());
        db().insertOrThrow("PLUGIN_LOG", null, values);
    }

    public synchronized void deletePluginLog(int pluginLogSeq) {
        db().delete("PLUGIN_LOG", "PLUGIN_LOG_SEQ = ?", new String[] { String.valueOf(pluginLogSeq) });
    }
}
