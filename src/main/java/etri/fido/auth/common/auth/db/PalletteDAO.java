package etri.fido.auth.common.auth.db;

import android.database.Cursor;

class PalletteDAO {
	static String getCreateStatement() {
		return "CREATE TABLE pallettetbl (aaid BLOB REFERENCES authenticatortbl(aaid) ON DELETE CASCADE, seq INTEGER, "
				+ "r INTEGER, g INTEGER, b INTEGER)";
	}

	private static int col(Cursor c, String name) {
		return c.getColumnIndexOrThrow(name);
	}

	static int getSeq(Cursor c) { return c.getInt(col(c, "seq")); }
	static short getR(Cursor c) { return c.getShort(col(c, "r")); }
	static short getG(Cursor c) { return c.getShort(col(c, "g")); }
	static short getB(Cursor c) { return c.getShort(col(c, "b")); }
}
