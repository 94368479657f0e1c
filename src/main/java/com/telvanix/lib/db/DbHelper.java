package com.telvanix.lib.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.text.TextUtils;

import com.telvanix.lib.util.Logger2;

/**
 * ALLIM 라이브러리 DB: 상태, 푸시 서버 목록, 등록 정보, 받은 메시지 (MsgProvider)
 */
public final class DbHelper {

	public static final String TABLE_MSG = "msg";

	/** 앱 하나에 DB 연결 하나 (서버 연결 스레드와 메인 스레드가 같이 쓴다) */
	private static Open open = null;

	private static DbHelper current = null;

	private final Open helper;

	public DbHelper(final Context context) {
		synchronized (DbHelper.class) {
			Context appContext = context.getApplicationContext();
			if (open == null || open.context != appContext) {
				open = new Open(appContext);
			}
			helper = open;
			current = this;
		}
	}

	private static final class Open extends SQLiteOpenHelper {
		final Context context;

		Open(final Context context) {
			super(context, "telvanix_push.db", null, 1);
			this.context = context;
		}

		@Override
		public void onCreate(final SQLiteDatabase db) {
			db.execSQL("CREATE TABLE lib_state (id INTEGER PRIMARY KEY, state INTEGER)");
			db.execSQL("CREATE TABLE server_info (id INTEGER PRIMARY KEY, version INTEGER, lb_domains TEXT, servers TEXT, use_ssl INTEGER)");
			db.execSQL("CREATE TABLE registration (service_id TEXT PRIMARY KEY, cp_id TEXT, additional_info TEXT, public_reg_id TEXT,"
					+ " cate_reject_set TEXT, phone_num TEXT, reg_id TEXT)");
			db.execSQL("CREATE TABLE " + TABLE_MSG + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, push_msg_id TEXT, service_id TEXT,"
					+ " title TEXT, content TEXT, extra TEXT, recv_time INTEGER, read INTEGER DEFAULT 0)");
		}

		@Override
		public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
		}
	}

	public SQLiteDatabase getReadableDatabase() {
		return helper.getReadableDatabase();
	}

	public SQLiteDatabase getWritableDatabase() {
		return helper.getWritableDatabase();
	}

	/* 상태 */

	public int currentState() {
		Cursor c = getReadableDatabase().rawQuery("SELECT state FROM lib_state WHERE id = 0", null);
		try {
			return c.moveToFirst() ? c.getInt(0) : 0;
		} finally {
			c.close();
		}
	}

	/** 상태를 저장한다. 실패하면 false */
	public boolean transition(final int state) {
		try {
			ContentValues values = new ContentValues();
			values.put("id", 0);
			values.put("state", state);
			return getWritableDatabase().insertWithOnConflict("lib_state", null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
		} catch (Exception e) {
			Logger2.warn("DbHelper::transition() " + e.toString());
			return false;
		}
	}

	/* 푸시 서버 목록 (마지막으로 만든 DbHelper 를 쓴다) */

	public static PushServerInfo loadPushServerInfo() throws ServerInfoException {
		if (current == null) {
			throw new ServerInfoException("database is not opened.");
		}
		Cursor c = current.getReadableDatabase().rawQuery("SELECT version, lb_domains, servers, use_ssl FROM server_info WHERE id = 0", null);
		try {
			if (!c.moveToFirst()) {
				throw new ServerInfoException("no push server info.");
			}
			String[] rows = TextUtils.isEmpty(c.getString(2)) ? new String[0] : c.getString(2).split(";");
			int[][] servers = new int[rows.length][2];
			for (int i = 0; i < rows.length; i++) {
				String[] cols = rows[i].split(":");
				servers[i][0] = Integer.parseInt(cols[0]);
				servers[i][1] = Integer.parseInt(cols[1]);
			}
			String[] domains = TextUtils.isEmpty(c.getString(1)) ? new String[0] : c.getString(1).split(",");
			return new PushServerInfo(c.getInt(0), domains, servers, c.getInt(3) == 1);
		} finally {
			c.close();
		}
	}

	public static void savePushServerInfo(final PushServerInfo info) throws ServerInfoException {
		if (current == null) {
			throw new ServerInfoException("database is not opened.");
		}
		StringBuilder servers = new StringBuilder();
		for (int[] server : info.getServerAddresses()) {
			if (servers.length() > 0) {
				servers.append(';');
			}
			servers.append(server[0]).append(':').append(server[1]);
		}
		ContentValues values = new ContentValues();
		values.put("id", 0);
		values.put("version", info.getVersion());
		values.put("lb_domains", TextUtils.join(",", info.getLbDomains()));
		values.put("servers", servers.toString());
		values.put("use_ssl", info.isUseSsl() ? 1 : 0);
		if (current.getWritableDatabase().insertWithOnConflict("server_info", null, values, SQLiteDatabase.CONFLICT_REPLACE) == -1) {
			throw new ServerInfoException("push server info is not saved.");
		}
	}

	/* 등록 정보 */

	public void saveRegistration(final Bundle reg) {
		ContentValues values = new ContentValues();
		for (String key : new String[] { "service_id", "cp_id", "additional_info", "public_reg_id", "phone_num" }) {
			values.put(key, reg.getString(key));
		}
		boolean[] reject = reg.getBooleanArray("cate_reject_set");
		if (reject != null) {
			StringBuilder sb = new StringBuilder();
			for (boolean b : reject) {
				sb.append(b ? '1' : '0');
			}
			values.put("cate_reject_set", sb.toString());
		}
		getWritableDatabase().insertWithOnConflict("registration", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/** 등록 정보 (없으면 null) */
	public Bundle loadRegistration() {
		Cursor c = getReadableDatabase().query("registration", null, null, null, null, null, null);
		try {
			if (!c.moveToFirst()) {
				return null;
			}
			Bundle reg = new Bundle();
			for (String key : new String[] { "service_id", "cp_id", "additional_info", "public_reg_id", "phone_num", "reg_id" }) {
				reg.putString(key, c.getString(c.getColumnIndexOrThrow(key)));
			}
			String reject = c.getString(c.getColumnIndexOrThrow("cate_reject_set"));
			if (reject != null) {
				boolean[] set = new boolean[reject.length()];
				for (int i = 0; i < set.length; i++) {
					set[i] = reject.charAt(i) == '1';
				}
				reg.putBooleanArray("cate_reject_set", set);
			}
			return reg;
		} finally {
			c.close();
		}
	}

	public void setRegId(final String serviceId, final String regId) {
		ContentValues values = new ContentValues();
		values.put("reg_id", regId);
		getWritableDatabase().update("registration", values, "service_id = ?", new String[] { serviceId });
	}

	/** serviceId 가 null 이면 모든 등록을 지운다 */
	public void deleteRegistration(final String serviceId) {
		if (serviceId == null) {
			getWritableDatabase().delete("registration", null, null);
		} else {
			getWritableDatabase().delete("registration", "service_id = ?", new String[] { serviceId });
		}
	}

	/* 메시지 */

	public long insertMsg(final ContentValues values) {
		return getWritableDatabase().insert(TABLE_MSG, null, values);
	}
}
