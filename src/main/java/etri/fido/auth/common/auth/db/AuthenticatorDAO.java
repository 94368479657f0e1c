package etri.fido.auth.common.auth.db;

import android.database.Cursor;

class AuthenticatorDAO {
	static String getCreateStatement() {
		return "CREATE TABLE authenticatortbl (aaid BLOB PRIMARY KEY, authenticatorindex BLOB, attestprivkey BLOB, wrapkey BLOB, "
				+ "regcounter INTEGER, authenticatorversion INTEGER, authenticatortype INTEGER, maxkeyhandles BLOB, "
				+ "userverification INTEGER, keyprotection INTEGER, matcherprotection INTEGER, tcdisplay INTEGER, "
				+ "authenticationalg INTEGER, publickeyalg INTEGER, contenttype BLOB, attestfull INTEGER, attestsurrogate INTEGER)";
	}

	private static int col(Cursor c, String name) {
		return c.getColumnIndexOrThrow(name);
	}

	static byte[] getAAID(Cursor c) { return c.getBlob(col(c, "aaid")); }
	static byte[] getAttestPrivKey(Cursor c) { return c.getBlob(col(c, "attestprivkey")); }
	static byte[] getWrapKey(Cursor c) { return c.getBlob(col(c, "wrapkey")); }
	static int getRegCounter(Cursor c) { return c.getInt(col(c, "regcounter")); }
	static byte getAuthenticatorIndex(Cursor c) { return c.getBlob(col(c, "authenticatorindex"))[0]; }
	static short getAuthenticatorVersion(Cursor c) { return c.getShort(col(c, "authenticatorversion")); }
	static short getAuthenticatorType(Cursor c) { return c.getShort(col(c, "authenticatortype")); }
	static byte getMaxKeyHandles(Cursor c) { return c.getBlob(col(c, "maxkeyhandles"))[0]; }
	static short getUserVerification(Cursor c) { return c.getShort(col(c, "userverification")); }
	static short getKeyProtection(Cursor c) { return c.getShort(col(c, "keyprotection")); }
	static short getMatcherProtection(Cursor c) { return c.getShort(col(c, "matcherprotection")); }
	static short getTCDisplay(Cursor c) { return c.getShort(col(c, "tcdisplay")); }
	static short getAuthenticationAlg(Cursor c) { return c.getShort(col(c, "authenticationalg")); }
	static short getPublicKeyAlg(Cursor c) { return c.getShort(col(c, "publickeyalg")); }
	static byte[] getContentType(Cursor c) { return c.getBlob(col(c, "contenttype")); }
	static int getAttestationFull(Cursor c) { return c.getInt(col(c, "attestfull")); }
	static int getAttestationSurrogate(Cursor c) { return c.getInt(col(c, "attestsurrogate")); }
}
