package etri.fido.auth.common.auth.db;

import android.database.Cursor;

class KeyInfoDAO {
	static String getCreateStatement() {
		return "CREATE TABLE keyinfotbl (aaid BLOB REFERENCES authenticatortbl(aaid) ON DELETE CASCADE, keyid BLOB, "
				+ "khaccesstoken BLOB, signcounter INTEGER, PRIMARY KEY (aaid, keyid))";
	}

	static byte[] getKHAccessToken(Cursor c) { return c.getBlob(c.getColumnIndexOrThrow("khaccesstoken")); }
	static int getSignCounter(Cursor c) { return c.getInt(c.getColumnIndexOrThrow("signcounter")); }
}
