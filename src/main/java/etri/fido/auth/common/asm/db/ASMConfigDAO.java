package etri.fido.auth.common.asm.db;

import android.database.Cursor;

class ASMConfigDAO {
	static String getCreateStatement() {
		return "CREATE TABLE configtbl (asmtoken BLOB, authindex INTEGER, uvtoken BLOB)";
	}

	/** 설정 행을 만들고 ASM 토큰을 32바이트 난수로 정한다. */
	static String getInsertASMTokenSQL() {
		return "INSERT INTO configtbl (asmtoken, authindex, uvtoken) VALUES (randomblob(32), 0, NULL)";
	}

	static byte[] getAsmToken(Cursor c) { return c.getBlob(c.getColumnIndexOrThrow("asmtoken")); }
	static short getAuthIndex(Cursor c) { return c.getShort(c.getColumnIndexOrThrow("authindex")); }
	static byte[] getUVToken(Cursor c) { return c.getBlob(c.getColumnIndexOrThrow("uvtoken")); }
}
