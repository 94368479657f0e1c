package etri.fido.auth.common.asm.db;

import android.database.Cursor;

class ASMRegisterInfoDAO {
	static String getCreateStatement() {
		return "CREATE TABLE registerinfotbl (aaid TEXT REFERENCES authenticatorinfotbl(aaid) ON DELETE CASCADE, callerid TEXT, "
				+ "personaid TEXT, appid TEXT, keyhandle TEXT, keyid TEXT, currenttimestamp INTEGER)";
	}

	static String getCreateAAIDIndexStatement() {
		return "CREATE INDEX registerinfo_aaid_idx ON registerinfotbl (aaid)";
	}

	static String getCreateAppIdIndexStatement() {
		return "CREATE INDEX registerinfo_appid_idx ON registerinfotbl (appid)";
	}

	private static int col(Cursor c, String name) {
		return c.getColumnIndexOrThrow(name);
	}

	static String getAAID(Cursor c) { return c.getString(col(c, "aaid")); }
	static String getCallerId(Cursor c) { return c.getString(col(c, "callerid")); }
	static String getPersonaId(Cursor c) { return c.getString(col(c, "personaid")); }
	static String getAppId(Cursor c) { return c.getString(col(c, "appid")); }
	static String getKeyHandle(Cursor c) { return c.getString(col(c, "keyhandle")); }
	static String getKeyId(Cursor c) { return c.getString(col(c, "keyid")); }
	static long getCurrentTimeStamp(Cursor c) { return c.getLong(col(c, "currenttimestamp")); }
}
