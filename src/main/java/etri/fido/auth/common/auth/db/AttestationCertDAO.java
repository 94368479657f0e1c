package etri.fido.auth.common.auth.db;

import android.database.Cursor;

class AttestationCertDAO {
	static String getCreateStatement() {
		return "CREATE TABLE certtble (aaid BLOB REFERENCES authenticatortbl(aaid) ON DELETE CASCADE, seq INTEGER, cert BLOB, "
				+ "PRIMARY KEY (aaid, seq))";
	}

	static byte[] getCert(Cursor c) {
		return c.getBlob(c.getColumnIndexOrThrow("cert"));
	}
}
