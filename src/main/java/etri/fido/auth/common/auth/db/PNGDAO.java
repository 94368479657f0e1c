package etri.fido.auth.common.auth.db;

import android.database.Cursor;

class PNGDAO {
	static String getCreateStatement() {
		return "CREATE TABLE pngtbl (aaid BLOB REFERENCES authenticatortbl(aaid) ON DELETE CASCADE, seq INTEGER, width INTEGER, "
				+ "height INTEGER, bitdepth BLOB, colortype BLOB, compression BLOB, filter BLOB, interlace BLOB, PRIMARY KEY (aaid, seq))";
	}

	private static int col(Cursor c, String name) {
		return c.getColumnIndexOrThrow(name);
	}

	static int getSeq(Cursor c) { return c.getInt(col(c, "seq")); }
	static int getWidth(Cursor c) { return c.getInt(col(c, "width")); }
	static int getHeight(Cursor c) { return c.getInt(col(c, "height")); }
	static byte getBitDepth(Cursor c) { return c.getBlob(col(c, "bitdepth"))[0]; }
	static byte getColorType(Cursor c) { return c.getBlob(col(c, "colortype"))[0]; }
	static byte getCompression(Cursor c) { return c.getBlob(col(c, "compression"))[0]; }
	static byte getFilter(Cursor c) { return c.getBlob(col(c, "filter"))[0]; }
	static byte getInterlace(Cursor c) { return c.getBlob(col(c, "interlace"))[0]; }
}
