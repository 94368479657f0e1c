package com.tms.sdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tms.sdk.bean.Msg;
import com.tms.sdk.common.util.DateUtil;

/**
 * TMS SDK 로컬 DB: 메시지함(TB_MSG), 키 값(TB_DATA, DataKeyUtil), API/개인 로그(TB_LOG)
 */
public class TMSDB extends SQLiteOpenHelper {

	private static final String DB_NAME = "tms.db";
	private static final int DB_VERSION = 1;

	private static TMSDB instance;

	private final Context mContext;

	private TMSDB(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		mContext = context;
	}

	public static synchronized TMSDB getInstance(Context context) {
		Context appContext = context.getApplicationContext();
		if (instance == null || instance.mContext != appContext) {
			if (instance != null) {
				instance.close();
			}
			instance = new TMSDB(appContext);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE TB_MSG (_id INTEGER PRIMARY KEY AUTOINCREMENT, MSG_ID TEXT, MSG_GRP_CD TEXT, READ_YN TEXT, DEL_YN TEXT, EXPIRE_DATE TEXT, REG_DATE TEXT)");
		db.execSQL("CREATE TABLE TB_DATA (DATA_KEY TEXT PRIMARY KEY, DATA_VALUE TEXT)");
		db.execSQL("CREATE TABLE TB_LOG (_id INTEGER PRIMARY KEY AUTOINCREMENT, LOG_FLAG TEXT, DATE TEXT, TIME TEXT, API TEXT, PARAM TEXT, RESULT TEXT, PRIVATE_LOG TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** 메시지함을 비운다 (키 값은 남긴다) */
	public void deleteAll() {
		getWritableDatabase().delete("TB_MSG", null, null);
	}

	public long insertMsg(Msg msg) {
		ContentValues values = new ContentValues();
		values.put("MSG_ID", msg.msgId);
		values.put("MSG_GRP_CD", msg.msgGrpCd);
		values.put("READ_YN", msg.readYn);
		values.put("DEL_YN", msg.delYn);
		values.put("EXPIRE_DATE", msg.expireDate);
		values.put("REG_DATE", DateUtil.getNowDate());
		return getWritableDatabase().insert("TB_MSG", null, values);
	}

	public boolean isDuplicateMsgForPushReceiver(String msgId) {
		Cursor c = getReadableDatabase().query("TB_MSG", new String[] {"_id"}, "MSG_ID=?", new String[] {String.valueOf(msgId)}, null, null, null);
		try {
			return c.getCount() > 0;
		} finally {
			c.close();
		}
	}

	public void updateReadMsg(String msgId) {
		ContentValues values = new ContentValues();
		values.put("READ_YN", "Y");
		getWritableDatabase().update("TB_MSG", values, "MSG_ID=?", new String[] {String.valueOf(msgId)});
	}

	public void deleteMsg(String msgId) {
		getWritableDatabase().delete("TB_MSG", "MSG_ID=?", new String[] {String.valueOf(msgId)});
	}

	/** 없는 키는 "" */
	public String selectKeyData(String key) {
		Cursor c = getReadableDatabase().query("TB_DATA", new String[] {"DATA_VALUE"}, "DATA_KEY=?", new String[] {key}, null, null, null);
		try {
			if (c.moveToFirst() && c.getString(0) != null) {
				return c.getString(0);
			}
			return "";
		} finally {
			c.close();
		}
	}

	public void insertKeyData(String key, String value) {
		ContentValues values = new ContentValues();
		values.put("DATA_KEY", key);
		values.put("DATA_VALUE", value);
		getWritableDatabase().insertWithOnConflict("TB_DATA", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public long insertLog(String logFlag, String date, String time, String api, String param, String result, String privateLog) {
		ContentValues values = new ContentValues();
		values.put("LOG_FLAG", logFlag);
		values.put("DATE", date);
		values.put("TIME", time);
		values.put("API", api);
		values.put("PARAM", param);
		values.put("RESULT", result);
		values.put("PRIVATE_LOG", privateLog);
		return getWritableDatabase().insert("TB_LOG", null, values);
	}

	/** 해당 날짜(yyyyMMdd)의 로그, 시간순 */
	public Cursor selectLog(String logFlag, String date) {
		return getReadableDatabase().query("TB_LOG", null, "LOG_FLAG=? AND DATE=?", new String[] {logFlag, date}, null, null, "TIME ASC");
	}

	public void deleteLog(String date) {
		getWritableDatabase().delete("TB_LOG", "DATE=?", new String[] {date});
	}
}
