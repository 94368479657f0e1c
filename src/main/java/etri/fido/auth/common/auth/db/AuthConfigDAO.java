package etri.fido.auth.common.auth.db;

import android.database.Cursor;

class AuthConfigDAO {
	static String getCreateStatement() {
		return "CREATE TABLE configtble (userverify INTEGER, tokenlifetime INTEGER, passcode BLOB, tokencreationtime INTEGER, tokenvalue BLOB)";
	}

	/**
	 * 기본 설정: 요청마다 사용자 검증, 검증 토큰은 60초 동안 유효
	 */
	static String getInsertDefaultConfig() {
		return "INSERT INTO configtble (userverify, tokenlifetime, passcode, tokencreationtime, tokenvalue) VALUES (1, 60000, NULL, 0, NULL)";
	}

	private static int col(Cursor c, String name) {
		return c.getColumnIndexOrThrow(name);
	}

	static int getUserVerify(Cursor c) { return c.getInt(col(c, "userverify")); }
	static int getTokenLifeTime(Cursor c) { return c.getInt(col(c, "tokenlifetime")); }
	static byte[] getPassCode(Cursor c) { return c.getBlob(col(c, "passcode")); }
	static long getTokenCreationTime(Cursor c) { return c.getLong(col(c, "tokencreationtime")); }
	static byte[] getTokenValue(Cursor c) { return c.getBlob(col(c, "tokenvalue")); }
}
