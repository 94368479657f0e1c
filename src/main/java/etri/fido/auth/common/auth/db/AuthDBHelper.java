/*
 * Stores a software authenticator's state in a local SQLite database. That state covers
 * authenticator records built from a metadata statement, their attestation certificate chains,
 * display PNG descriptors with palette entries, per-key records, and one configuration row.
 * getInstance hands out a single helper whose constructor opens one writable connection, enables
 * foreign keys, and keeps it in m_db for the data methods. Write methods turn every SQL error into
 * a false result. Read methods rebuild model objects through the DAO column readers and return
 * null when no single matching row exists. Callers needing atomic multi-table writes wrap them in
 * beginTransaction, setTransactionSuccessful and endTransaction, and close leaves the connection
 * open while a transaction is still active.
 */
package etri.fido.auth.common.auth.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.vp.fido.util.Logger;

import etri.fido.auth.common.auth.constant.AuthException;
import etri.fido.auth.common.auth.utility.ByteHelper;
import etri.fido.auth.common.uaf.metadata.DisplayPNGCharacteristicsDescriptor;
import etri.fido.auth.common.uaf.metadata.MetadataStatement;
import etri.fido.auth.common.uaf.metadata.rgbPalletteEntry;
import etri.fido.auth.common.uaf.utility.FIDODebug;

import java.util.ArrayList;
import java.util.List;

public class AuthDBHelper extends SQLiteOpenHelper {
	private static final String TAG = AuthDBHelper.class.getSimpleName();
	/**
	 * Shared instance, created lazily by getInstance and never reset, not even after close.
	 */
	private static AuthDBHelper dbHelper;

	private static final String DB_NAME = "auth_sw.db";
	/**
	 * Raising this number makes the framework call onUpgrade on the next open, which drops all six
	 * tables and recreates them empty apart from the default config row.
	 */
	private static final int DB_VERSION = 1;
	
	/**
	 * Connection opened once in the constructor and used by every public read and write; onCreate
	 * and onUpgrade instead work on the database object the framework passes them.
	 */
	private SQLiteDatabase m_db;
	
	/**
	 * Synchronized so concurrent first calls build only one helper; the context given on the first
	 * call is the one used, and later contexts are ignored.
	 */
	public static synchronized AuthDBHelper getInstance(Context context) {
		if(dbHelper == null) {
			dbHelper = new AuthDBHelper(context);
		}
		
		return dbHelper;
	}
	
	private AuthDBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		m_db = getWritableDatabase();
		// SQLite enforces foreign keys per connection and leaves them off by default, so this must
		// run on the shared connection for any foreign key clauses in the table definitions to be
		// checked.
		m_db.execSQL("PRAGMA foreign_keys=ON;");

	}

	/**
	 * Opens a transaction on the shared connection; it must be paired with endTransaction, with
	 * setTransactionSuccessful called in between if the work should be committed rather than
	 * rolled back.
	 */
	public void beginTransaction() {
		m_db.beginTransaction();
	}

	@Override
	public void close() {
		// Skipped while a transaction is open so pending work is not cut off; in that case the
		// connection stays open and close has to be called again after endTransaction.
		if(m_db != null && !m_db.inTransaction()) {
			m_db.close();
		}
	}

	/**
	 * Builds an unsaved Authenticator from the metadata and the caller's keys, with the
	 * registration counter starting at 0. It returns null when the metadata has no attestation
	 * types or lists any value other than the two handled below, and insertAuthenticatorInfo then
	 * stores nothing.
	 */
	private Authenticator createAuthenticator(MetadataStatement mds, byte[] attestPrivKey, byte[] wrapKey, short authenticatorType, byte maxKeyHandles, short userVerification) {
		Authenticator authenticator = new Authenticator();

		// String.getBytes uses the platform default charset, UTF-8 on Android; child rows and
		// later lookups by AAID all reuse this byte form.
		authenticator.setAAID(mds.getAaid().getBytes());
		authenticator.setAttestPrivKey(attestPrivKey);
		authenticator.setWrapKey(wrapKey);
		authenticator.setRegCounter(0);
		authenticator.setAuthenticatorType(authenticatorType);
		authenticator.setMaxKeyHandles(maxKeyHandles);
		authenticator.setUserVerification(userVerification);

		authenticator.setKeyProtection(mds.getKeyProtection());
		authenticator.setMatcherProtection(mds.getKeyProtection());
		authenticator.setAuthenticatorVersion(mds.getAuthenticatorVersion());
		authenticator.setTCDisplay(mds.getTcDisplay());
		authenticator.setAuthenticationAlg(mds.getAuthenticationAlgorithm());
		authenticator.setPublicKeyAlgandEncoding(mds.getPublicKeyAlgAndEncoding());
		authenticator.setContentType(mds.getTcDisplayContentType().getBytes());

		short[] attestationTypes = mds.getAttestationTypes();
		if(attestationTypes == null) {
			if(FIDODebug.Debug) Logger.e(TAG, "createAuthenticator : AttestationType이 null임");
			return null;
		}
		Logger.e(TAG, "createAuthenticator attestationTypes size : " + attestationTypes.length);
		// Every entry must be recognised: {0x3E07, 0x3E08} sets both flags, but {0x3E07, 0x3E09}
		// returns null even though the first entry already set a flag. An empty array sets no flag
		// and still returns the authenticator.
		for(int i = 0 ; i < attestationTypes.length ; i ++) {
			
			// 0x3E07: basic full attestation, 0x3E08: basic surrogate attestation
			if(attestationTypes[i] == 0x3E07) {
				authenticator.setAttestationFull(true);
			} else if(attestationTypes[i] == 0x3E08) {
				authenticator.setAttestationSurrogate(true);
			} else {
				if(FIDODebug.Debug) Logger.e(TAG, "createAuthenticator : AttestationType이 정의되지 않은 값임 : " + attestationTypes[i]);
				return null;
			}
		}
		return authenticator;
	}
	
	/**
	 * Removes the authenticator row for this AAID. It returns true even when no row matched,
	 * because the delete count is ignored; false only means an exception was thrown.
	 */
	public boolean deleteAuthenticator(byte[] aaid) {
		String whereClause;

		try {
			// The hex text from ByteHelper is wrapped in x'...' so SQLite reads it as a blob
			// literal and compares it byte for byte with the stored aaid blob.
			whereClause = "aaid = x'" + ByteHelper.byteArrayToHexString(aaid) + "'";
			m_db.delete("authenticatortbl", whereClause, null);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} 
	}

	/**
	 * Removes one key record identified by AAID plus key id. A null argument returns false before
	 * touching the database, and, as in deleteAuthenticator, a delete that matches nothing still
	 * returns true.
	 */
	public boolean deleteKeyInfo(byte[] aaid, byte[] keyId) {
		String whereClause;

		if(aaid == null) {
			if(FIDODebug.Debug) Logger.e(TAG, "deleteKeyInfo : aaid가 null임");
			return false;
		}
		
		if(keyId == null) {
			if(FIDODebug.Debug) Logger.e(TAG, "deleteKeyInfo : keyId가 null임");
			return false;
		}

		try {
			whereClause = "aaid = x'" + ByteHelper.byteArrayToHexString(aaid)+ "' and keyid = x'" + ByteHelper.byteArrayToHexString(keyId) + "'";
			m_db.delete("keyinfotbl", whereClause, null);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} 
	}
	
	/**
	 * Commits if setTransactionSuccessful was called since beginTransaction, otherwise rolls back;
	 * the guard turns a call with no open transaction into a no-op.
	 */
	public void endTransaction() {
		if(m_db != null && m_db.inTransaction()) {
			m_db.endTransaction();
		}
	}
	
	/**
	 * Returns every authenticator ordered by AAID bytes. It returns null rather than an empty
	 * array when the table is empty or the query fails, and the exception is swallowed after
	 * printing.
	 */
	public Authenticator[] getAllAuthenticators() {
		Authenticator[] authenticators = null;
		Cursor cursor = null;
		
		try {
			cursor = m_db.query("authenticatortbl", null, null, null, null, null, "aaid");
			int authenticatorCnt = cursor.getCount();
			if(authenticatorCnt > 0) {
				List<Authenticator> authenticatorList = new ArrayList<Authenticator>();
				cursor.moveToFirst();
				do {
					// Delegates to the private cursor overload, which maps only the row the cursor
					// currently points at.
					Authenticator authenticator = getAuthenticator(cursor);
					authenticatorList.add(authenticator);
				} while(cursor.moveToNext());
				
				// The list size equals the cursor count, so the presized array is filled exactly.
				authenticators = authenticatorList.toArray(new Authenticator[authenticatorCnt]);
			} else {
				if(FIDODebug.Debug) Logger.e(TAG, "getAllAuthenticators : 인증장치가 조회되지 않음");
			}
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			if(cursor != null) {
				cursor.close();
			}
		}
		
		return authenticators;
	}
	
	/**
	 * Returns the certificates stored for one AAID, ordered by seq. insertAttestationCerts
	 * assigned seq 0..n-1 from the array position, so the original chain order is restored. The
	 * result is null for a null AAID, no rows, or a query error.
	 */
	public byte[][] getAttestationCerts(byte[] aaid) {
		byte[][] certs = null;
		Cursor cursor = null;
		
		if(aaid == null) {
			if(FIDODebug.Debug) Logger.e(TAG, "getAttestationCerts : aaid가 null임");
			return null;
		}

		try {
			String whereClause = "aaid = x'" + ByteHelper.byteArrayToHexString(aaid) + "'";
			cursor = m_db.query("certtble", null, whereClause, null, null, null, "seq");
			int certCnt = cursor.getCount();
			if(certCnt > 0) {
				certs = new byte[certCnt][];
				cursor.moveToFirst();
				int curCount = 0;
				do {
					certs[curCount] = AttestationCertDAO.getCert(cursor);
					curCount++;
				} while(cursor.moveToNext());
			} else {
				if(FIDODebug.Debug) Logger.e(TAG, "getAttestationCerts : " + ByteHelper.byteArrayToHexString(aaid) + " 인증장치가 없음");
			}
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			if(cursor != null) {
				cursor.close();
			}
		}
		
		return certs;
	}
	
	/**
	 * Expects exactly one row, which onCreate inserts as the default configuration; zero rows or
	 * several rows both give null.
	 */
	public AuthConfig getAuthConfig() {
		AuthConfig authConfig = null;
		Cursor cursor = null;
		
		try {
			cursor = m_db.query("configtble", null, null, null, null, null, null);
			int authConfigCnt = cursor.getCount();
			if(authConfigCnt == 1) {
				authConfig = new AuthConfig();
				cursor.moveToFirst();
				authConfig.setUserVerify(AuthConfigDAO.getUserVerify(cursor));
				authConfig.setTokenLifeTime(AuthConfigDAO.getTokenLifeTime(cursor));
				authConfig.setPassCode(AuthConfigDAO.getPassCode(cursor));
				authConfig.setTokenCreationTime(AuthConfigDAO.getTokenCreationTime(cursor));
				authConfig.setTokenValue(AuthConfigDAO.getTokenValue(cursor));
			} else {
				if(FIDODebug.Debug) Logger.e(TAG, "getAuthConfig : authconfig 정보가 없음");
			}
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			if(cursor != null) {
				cursor.close();
			}
		}
		
		return authConfig;
	}

	public Authenticator getAuthenticator(byte authenticatorIndex) {
		Authenticator authenticator = null;
		Cursor cursor = null;

		try {
			// The index is stored as a one-byte blob by insertAuthenticator, so the byte is
			// wrapped in a one-element array and matched as a blob literal; index 3 is compared
			// against a blob holding the single byte 3.
			String whereClause = "authenticatorindex = x'" + ByteHelper.byteArrayToHexString(new byte[] {authenticatorIndex}) + "'";
			cursor = m_db.query("authenticatortbl", null, whereClause, null, null, null, null);
			int authenticatorCnt = cursor.getCount();
			// Anything other than exactly one match, including duplicates, yields null.
			if(authenticatorCnt == 1) {
				cursor.moveToFirst();
				authenticator = getAuthenticator(cursor);
			} else {
				//데이터가 없을수도 있음
				if(FIDODebug.Debug) Logger.e(TAG, "getAuthenticator : " + authenticatorIndex + "인덱스 인증장치가 조회되지 않음"); 
			}
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			if(cursor != null) {
				cursor.close();
			}
		}
		
		return authenticator;
	}
	

	/**
	 * A null AAID returns null quietly. Unlike the index overload, a missing or duplicated row is
	 * not logged and simply gives null.
	 */
	public Authenticator getAuthenticator(byte[] aaid) {
		Authenticator authenticator = null;
		Cursor cursor = null;
		
		if(aaid == null) {
			return null;
		}
		
		try {
			String whereClause = "aaid = x'" + ByteHelper.byteArrayToHexString(aaid) + "'";
			cursor = m_db.query("authenticatortbl", null, whereClause, null, null, null, null);
			int authenticatorCnt = cursor.getCount();
			if(authenticatorCnt == 1) {
				cursor.moveToFirst();
				authenticator = getAuthenticator(cursor);
			}
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			if(cursor != null) {
				cursor.close();
			}
		}
		
		return authenticator;
	}

	/**
	 * Maps the row the cursor is positioned on; the cursor is neither moved nor closed here, so
	 * callers must call moveToFirst first and close it themselves.
	 */
	private Authenticator getAuthenticator(Cursor cursor) {
		Authenticator authenticator = new Authenticator();
		
		authenticator.setAAID(AuthenticatorDAO.getAAID(cursor));
		authenticator.setAttestPrivKey(AuthenticatorDAO.getAttestPrivKey(cursor));
		authenticator.setWrapKey(AuthenticatorDAO.getWrapKey(cursor));
		authenticator.setRegCounter(AuthenticatorDAO.getRegCounter(cursor));
		authenticator.setAuthenticatorIndex(AuthenticatorDAO.getAuthenticatorIndex(cursor));
		authenticator.setAuthenticatorVersion(AuthenticatorDAO.getAuthenticatorVersion(cursor));
		authenticator.setAuthenticatorType(AuthenticatorDAO.getAuthenticatorType(cursor));
		authenticator.setMaxKeyHandles(AuthenticatorDAO.getMaxKeyHandles(cursor));
		authenticator.setUserVerification(AuthenticatorDAO.getUserVerification(cursor));
		authenticator.setKeyProtection(AuthenticatorDAO.getKeyProtection(cursor));
		authenticator.setMatcherProtection(AuthenticatorDAO.getMatcherProtection(cursor));
		authenticator.setTCDisplay(AuthenticatorDAO.getTCDisplay(cursor));
		authenticator.setAuthenticationAlg(AuthenticatorDAO.getAuthenticationAlg(cursor));
		authenticator.setPublicKeyAlgandEncoding(AuthenticatorDAO.getPublicKeyAlg(cursor));
		authenticator.setContentType(AuthenticatorDAO.getContentType(cursor));
		
		// insertAuthenticator stores these flags as integer 1 or 0, so any stored value other than
		// 1 reads back as false.
		if(AuthenticatorDAO.getAttestationFull(cursor) == 1 ? true : false) {
			authenticator.setAttestationFull(true);
		} else {
			authenticator.setAttestationFull(false);
		}
		
		if(AuthenticatorDAO.getAttestationSurrogate(cursor) == 1 ? true : false) {
			authenticator.setAttestationSurrogate(true);
		} else {
			authenticator.setAttestationSurrogate(false);
		}
		

		return authenticator;
	}

	/**
	 * Looks up one key record by AAID and key id. The identifiers in the result come from the
	 * arguments, not the row; only the access token and sign counter are read from the database.
	 * Null arguments, no match or several matches give null.
	 */
	public KeyInfo getKeyInfo(byte[] aaid, byte[] keyid) {
		KeyInfo keyInfo = null;
		Cursor cursor = null;
		
		if(aaid == null) {
			if(FIDODebug.Debug) Logger.e(TAG, "getKeyInfo : aaid가 null임");
			return null;
		}
		
		if(keyid == null) {
			if(FIDODebug.Debug) Logger.e(TAG, "getKeyInfo : keyId가 null임");
			return null;
		}

		try {
			String whereClause = "aaid = x'" + ByteHelper.byteArrayToHexString(aaid) + "'"
							+ " and " 
							+ "keyid = x'" + ByteHelper.byteArrayToHexString(keyid) + "'";
			cursor = m_db.query("keyinfotbl", null, whereClause, null, null, null, null);
			int keyInfoCnt = cursor.getCount();
			Logger.e(TAG, "keyInfoCnt : " + keyInfoCnt);
			if(keyInfoCnt == 1) {
				keyInfo = new KeyInfo();
				cursor.moveToFirst();
				
				keyInfo.setAAID(aaid);
				keyInfo.setKeyId(keyid);
				keyInfo.setkHAccessToken(KeyInfoDAO.getKHAccessToken(cursor));
				keyInfo.setSignCounter(KeyInfoDAO.getSignCounter(cursor));
			} else {
				if(FIDODebug.Debug) Logger.e(TAG, "getKeyInfo :  AAID (" + ByteHelper.byteArrayToHexString(aaid) + ")"
						+ ", KeyId (" + ByteHelper.byteArrayToHexString(keyid) + ")에 해당하는 KeyInfo가 없거나 또는 2개 이상임");
			}
		} catch(Exception e) {
			e.printStackTrace();
		} finally {
			if(cursor != null) {
				cursor.close();
			}
		}
		
		return keyInfo;
	}
	
	/**
	 * Unlike the other reads, a null AAID and any query error raise AuthException, while an empty
	 * result returns null. Here seq is the position of a PNG descriptor, since insertPNGs writes
	 * the same value to both tables, so this returns all palette entries of that one PNG.
	 */
	public Pallette[] getPallettes(byte[] aaid, int seq) throws AuthException {
		Pallette[] pallettes = null;
		Cursor cursor = null;
		
		if(aaid == null) {
			if(FIDODebug.Debug) Logger.e(TAG, "getPallettes : aaid가 null임");
			throw new AuthException("aaid가 null임");
		}
		
		try {
			String whereClause = "aaid = x'" + ByteHelper.byteArrayToHexString(aaid) + "'"
							+ " and " 
							+ "seq = " + seq;
			cursor = m_db.query("pallettetbl", null, whereClause, null, null, null, "seq");
			int palletteCnt = cursor.getCount();
			if(palletteCnt > 0) {
				pallettes = new Pallette[palletteCnt];
				cursor.moveToFirst();
				int curCount = 0;
				do {
					Pallette pallette = new Pallette();
					pallette.setAAID(aaid);
					pallette.setSeq(PalletteDAO.getSeq(cursor));
					pallette.setR(PalletteDAO.getR(cursor));
					pallette.setG(PalletteDAO.getG(cursor));
					pallette.setB(PalletteDAO.getB(cursor));
					
					pallettes[curCount] = pallette;
					curCount++;
				} while(cursor.moveToNext());
			} else {
				// Returning from inside try still runs the finally block, so the cursor is closed
				// on this path too.
				return null;
			}
		} catch(Exception e) {
			e.printStackTrace();
			// The original exception is only printed; callers receive a generic AuthException
			// without its cause.
			throw new AuthException("에러가 발생함");
		} finally {
			if(cursor != null) {
				cursor.close();
			}
		}
		
		return pallettes;
	}

	/**
	 * Returns one PNG per stored descriptor for the AAID, ordered by seq; each seq can be passed
	 * to getPallettes to fetch that image's palette. Errors and a null AAID throw, and no rows
	 * returns null.
	 */
	public PNG[] getPNGs(byte[] aaid) throws AuthException {
		PNG[] pngs = null;
		Cursor cursor = null;
		
		if(aaid == null) {
			if(FIDODebug.Debug) Logger.e(TAG, "getPNGs : aaid가 null임");
			throw new AuthException("aaid가 null임");
		}
		
		try {
			String whereClause = "aaid = x'" + ByteHelper.byteArrayToHexString(aaid) + "'";
			cursor = m_db.query("pngtbl", null, whereClause, null, null, null, "seq");
			int pngCnt = cursor.getCount();
			if(pngCnt > 0) {
				pngs = new PNG[pngCnt];
				cursor.moveToFirst();
				int curCount = 0;
				do {
					PNG png = new PNG();
					png.setAAID(aaid);
					png.setSeq(PNGDAO.getSeq(cursor));
					png.setWidth(PNGDAO.getWidth(cursor));
					png.setHeight(PNGDAO.getHeight(cursor));
					png.setBitDepth(PNGDAO.getBitDepth(cursor));
					png.setColorType(PNGDAO.getColorType(cursor));
					png.setCompression(PNGDAO.getCompression(cursor));
					png.setFilter(PNGDAO.getFilter(cursor));
					png.setInterlace(PNGDAO.getInterlace(cursor));
					
					pngs[curCount] = png;
					curCount++;
				} while(cursor.moveToNext());
			} else {
				return null;
			}
		} catch(Exception e) {
			e.printStackTrace();
			throw new AuthException("에러가 발생함");
		} finally {
			if(cursor != null) {
				cursor.close();
			}
		}
		
		return pngs;
	}
	
	/**
	 * Writes one row per certificate with seq equal to its array position. It stops at the first
	 * failure and returns false without removing rows already written, so undoing them is left to
	 * a surrounding transaction. An empty array inserts nothing and returns true.
	 */
	private boolean insertAttestationCerts(SQLiteDatabase db, byte[] aaid, byte[][] certs) {
		long insert_result;
		
		for(int i = 0 ; i < certs.length ; i++) {
			ContentValues values = new ContentValues();
			
			values.put("aaid", aaid);
			values.put("seq", i);
			values.put("cert", certs[i]);
			
			try {
				// insertOrThrow raises SQLException instead of returning -1. Both catch blocks map
				// any error to false, and the -1 check below covers a plain failed insert.
				insert_result = db.insertOrThrow("certtble", null, values);
			} catch (SQLException e) {
				e.printStackTrace();
				return false;
			} catch(Exception e) {
				e.printStackTrace();
				return false;
			}
			
			if(insert_result == -1) {
				return false;
			}
		}
		
		return true;
	}

	/**
	 * Maps an Authenticator to one authenticatortbl row. Single-byte fields are stored as
	 * one-element blobs and the two attestation flags as 1 or 0, matching how the read methods and
	 * blob-literal lookups expect them. Any SQL error gives false.
	 */
	private boolean insertAuthenticator(SQLiteDatabase db, Authenticator authenticator) {
		long insert_result;
		
		ContentValues values = new ContentValues();
		
		values.put("aaid", authenticator.getAAID());
		// Stored as a blob so getAuthenticator(byte) and updateAuthenticatorIndex can match it
		// with an x'..' literal.
		values.put("authenticatorindex", new byte[] {authenticator.getAuthenticatorIndex()});
		values.put("attestprivkey", authenticator.getAttestPrivKey());
		values.put("wrapkey", authenticator.getWrapKey());
		values.put("regcounter", authenticator.getRegCounter());
		values.put("authenticatorversion", authenticator.getAuthenticatorVersion());
		values.put("authenticatortype", authenticator.getAuthenticatorType());
		byte[] maxKeyHandle = new byte[] {authenticator.getMaxKeyHandles()};
		values.put("maxkeyhandles", maxKeyHandle);
		values.put("userverification", Integer.valueOf(authenticator.getUserVerification()));
		values.put("keyprotection", authenticator.getKeyProtection());
		values.put("matcherprotection", authenticator.getMatcherProtection());
		values.put("tcdisplay", authenticator.getTCDisplay());
		values.put("authenticationalg", authenticator.getAuthenticationAlg());
		values.put("publickeyalg", authenticator.getPublicKeyAlgandEncoding());
		values.put("contenttype", authenticator.getContentType());
		
		Logger.d(TAG, "insertAuthenticator authenticator.getAAID() : " + authenticator.getAAID());
		Logger.d(TAG, "insertAuthenticator authenticator.getAuthenticatorIndex() : " + authenticator.getAuthenticatorIndex());
		Logger.d(TAG, "insertAuthenticator authenticator.getAttestPrivKey() : " + authenticator.getAttestPrivKey());
		Logger.d(TAG, "insertAuthenticator authenticator.getWrapKey() : " + authenticator.getWrapKey());
		Logger.d(TAG, "insertAuthenticator authenticator.getRegCounter() : " + authenticator.getRegCounter());
		Logger.d(TAG, "insertAuthenticator authenticator.getAuthenticatorVersion() : " + authenticator.getAuthenticatorVersion());
		Logger.d(TAG, "insertAuthenticator authenticator.getAuthenticatorType() : " + authenticator.getAuthenticatorType());
		Logger.d(TAG, "insertAuthenticator maxKeyHandles : " + maxKeyHandle);
		Logger.d(TAG, "insertAuthenticator authenticator.getUserVerification() : " + authenticator.getUserVerification());
		Logger.d(TAG, "insertAuthenticator authenticator.getKeyProtection() : " + authenticator.getKeyProtection());
		Logger.d(TAG, "insertAuthenticator authenticator.getMatcherProtection() : " + authenticator.getMatcherProtection());
		Logger.d(TAG, "insertAuthenticator authenticator.getTCDisplay() : " + authenticator.getTCDisplay());
		Logger.d(TAG, "insertAuthenticator authenticator.getAuthenticationAlg() : " + authenticator.getAuthenticationAlg());
		Logger.d(TAG, "insertAuthenticator authenticator.getPublicKeyAlgandEncoding() : " + authenticator.getPublicKeyAlgandEncoding());
		Logger.d(TAG, "insertAuthenticator authenticator.getContentType() : " + authenticator.getContentType());

		if(authenticator.isAttestationFull()) {
			values.put("attestfull", 1);
			Logger.d(TAG, "authenticator.isAttestationFull() == true");
		} else {
			values.put("attestfull", 0);
			Logger.d(TAG, "authenticator.isAttestationFull() == false");
		}
		if(authenticator.isAttestationSurrogate()) {
			values.put("attestsurrogate", 1);
			Logger.d(TAG, "authenticator.isAttestationSurrogate() == true");
		} else {
			values.put("attestsurrogate", 0);
			Logger.d(TAG, "authenticator.isAttestationSurrogate() == false");
		}
		Logger.d(TAG, "insertAuthenticator values : " + values);
		
		try {
			insert_result = db.insertOrThrow("authenticatortbl", null, values);
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		
		if(insert_result == -1) {
			return false;
		}

		return true;
	}

	/**
	 * Registers an authenticator in three steps: the main row, then the certificates only when
	 * full attestation is set, then the PNG and palette rows when the metadata has them. It
	 * returns false at the first failing step without deleting earlier rows. For example, full
	 * attestation with null certificates leaves the authenticator row inserted and returns false,
	 * so callers wanting all-or-nothing must wrap the call in a transaction.
	 */
	public boolean insertAuthenticatorInfo(MetadataStatement metadataStatement, byte[] attestPrivKey, byte[][] attestationCerts, byte[] wrapKey, short authenticatorType, byte maxKeyHandles, short userVerification) {
		Authenticator authenticatorInfo = null;
		boolean insert_result;
		
		//DB에 Authenticator 정보 INSERT
		authenticatorInfo = createAuthenticator(metadataStatement, attestPrivKey, wrapKey, authenticatorType, maxKeyHandles, userVerification);
		if(authenticatorInfo == null) {
			return false;
		}
		insert_result = insertAuthenticator(m_db, authenticatorInfo);
		if(!insert_result) {
			return false;
		}

		// Child rows reuse the exact AAID bytes written to the parent row so the blob lookups by
		// AAID find them.
		byte[] authenticatorID = authenticatorInfo.getAAID();
		
		//DB에 AttestationCert 정보 INSERT
		if(authenticatorInfo.isAttestationFull()) {
			if(attestationCerts == null) {
				return false;
			}
			insert_result = insertAttestationCerts(m_db, authenticatorID, attestationCerts);
			if(!insert_result) {
				return false;
			}
		}

		//DB에 PNG 및 Pallette 정보 INSERT
		if(metadataStatement.getTcDisplayPNGCharacteristics() != null) {
			insert_result = insertPNGs(m_db, authenticatorID, metadataStatement.getTcDisplayPNGCharacteristics());
			if(!insert_result) {
				return false;
			}
		}

		return true;
	}
	
	/**
	 * Adds one key record; true when the insert returned a row id, false on -1 or on any SQL error
	 * such as a constraint violation.
	 */
	public boolean insertKeyInfo(KeyInfo keyinfo) {
		long insert_result;

		ContentValues values = new ContentValues();
		
		values.put("aaid", keyinfo.getAAID());
		values.put("keyid", keyinfo.getKeyId());
		values.put("khaccesstoken", keyinfo.getkHAccessToken());
		values.put("signcounter", Integer.valueOf(keyinfo.getSignCounter()));
		
		try {
			insert_result = m_db.insertOrThrow("keyinfotbl", null, values);
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		
		return insert_result != -1;
	}


	
	/**
	 * For descriptor i, writes a pngtbl row with seq i, then one pallettetbl row per palette
	 * entry, also with seq i, which links the entries to their image. Two descriptors where the
	 * second has three entries give png seqs 0 and 1 and three palette rows with seq 1. It stops
	 * at the first failure without undoing earlier rows.
	 */
	private boolean insertPNGs(SQLiteDatabase db, byte[] aaid, DisplayPNGCharacteristicsDescriptor[] dpcds) {
		long insert_result;
		
		for(int i = 0 ; i < dpcds.length ; i++) {
			ContentValues values_png = new ContentValues();
			
			values_png.put("aaid", aaid);
			values_png.put("seq", i);
			values_png.put("width", Integer.valueOf(dpcds[i].getWidth()));
			values_png.put("height", Integer.valueOf(dpcds[i].getHeight()));
			values_png.put("bitdepth", new byte[] {dpcds[i].getBitDepth()});
			values_png.put("colortype", new byte[] {dpcds[i].getColorType()});
			values_png.put("compression", new byte[] {dpcds[i].getCompression()});
			values_png.put("filter", new byte[] {dpcds[i].getFilter()});
			values_png.put("interlace", new byte[] {dpcds[i].getInterlace()});
			
			try {
				insert_result = db.insertOrThrow("pngtbl", null, values_png);
			} catch (SQLException e) {
				e.printStackTrace();
				return false;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
			
			if(insert_result == -1) {
				return false;
			}

			rgbPalletteEntry pallettes[] =  dpcds[i].getPallettes();
			// A descriptor without a palette just gets its PNG row.
			if(pallettes != null) {
				for(int m = 0 ; m < pallettes.length ; m++) {
					ContentValues values_pallette = new ContentValues();
					values_pallette.put("aaid", aaid);
					values_pallette.put("seq", i);
					values_pallette.put("r", Short.valueOf(pallettes[m].getR()));
					values_pallette.put("g", Short.valueOf(pallettes[m].getG()));
					values_pallette.put("b", Short.valueOf(pallettes[m].getB()));
					
					try {
						insert_result = db.insertOrThrow("pallettetbl", null, values_pallette);
					} catch (SQLException e) {
						e.printStackTrace();
						return false;
					} catch (Exception e) {
						e.printStackTrace();
						return false;
					}
					
					if(insert_result == -1) {
						return false;
					}
				}
			}
		}
		
		return true;
	}
	
	/**
	 * True when at least one key record matches AAID and key id. A query error also returns true,
	 * so a failure is reported as an existing key rather than as free.
	 */
	public boolean isKeyIdAlreadlyExist(byte[] aaid, byte[] keyid) {
		String whereClause;

		Cursor cursor = null;
		try {
			whereClause = "aaid = x'" + ByteHelper.byteArrayToHexString(aaid) +"'"
							+ " and " 
							+ "keyid = x'" + ByteHelper.byteArrayToHexString(keyid) + "'";
			cursor = m_db.query("keyinfotbl", null, whereClause, null, null, null, null);
			int count = cursor.getCount(); //keyId가 없을 경우 count는 0임
			
			if(count == 0) {
				return false;
			} else {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return true;
		} finally {
			if(cursor != null) {
				cursor.close();
			}
		}
	}
	
	
	/**
	 * Creates the six tables from the DAO statements and then inserts the default configuration
	 * row. getAuthConfig and the configuration update methods rely on exactly that one row being
	 * present.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		if(FIDODebug.Debug) Logger.i(TAG, "SW Auth DB onCreate");

		db.execSQL(AuthenticatorDAO.getCreateStatement());
		db.execSQL(AttestationCertDAO.getCreateStatement());
		db.execSQL(PNGDAO.getCreateStatement());
		db.execSQL(PalletteDAO.getCreateStatement());
		db.execSQL(KeyInfoDAO.getCreateStatement());
		db.execSQL(AuthConfigDAO.getCreateStatement());
		db.execSQL(AuthConfigDAO.getInsertDefaultConfig());
	}

	/**
	 * Ignores both version numbers: every table is dropped and recreated, so all stored keys and
	 * authenticators are lost on any upgrade.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS authenticatortbl");
		db.execSQL("DROP TABLE IF EXISTS certtble");
		db.execSQL("DROP TABLE IF EXISTS pngtbl");
		db.execSQL("DROP TABLE IF EXISTS pallettetbl");
		db.execSQL("DROP TABLE IF EXISTS keyinfotbl");
		db.execSQL("DROP TABLE IF EXISTS configtble");

		onCreate(db);
	}

	/**
	 * Marks the open transaction for commit at the next endTransaction; the guard makes a call
	 * outside a transaction a no-op.
	 */
	public void setTransactionSuccessful() {
		if(m_db != null && m_db.inTransaction()) {
			m_db.setTransactionSuccessful();
		}
	}

	/**
	 * The update has no where clause and so changes every config row. Success requires exactly one
	 * changed row, which holds while only the default row from onCreate exists.
	 */
	public boolean updateAuthConfig(AuthConfig authConfig) {
		int update_result;

		try {
			ContentValues values = new ContentValues();
			values.put("userverify", Integer.valueOf(authConfig.getUserVerify()));
			values.put("tokenlifetime", Integer.valueOf(authConfig.getTokenLifeTime()));
			values.put("passcode", authConfig.getPassCode());
			values.put("tokencreationtime", Long.valueOf(authConfig.getTokenCreationTime()));
			values.put("tokenvalue", authConfig.getTokenValue());
			update_result = m_db.update("configtble", values, null, null);
			
			return update_result == 1;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} 
	}

	
	/**
	 * Sets the one-byte blob index for the authenticator with this AAID; true only when exactly
	 * one row was changed.
	 */
	public boolean updateAuthenticatorIndex(byte[] aaid, byte authenticatorIndex) {
		String whereClause;
		int update_result;

		whereClause = "aaid = x'" + ByteHelper.byteArrayToHexString(aaid) + "'";
		try {
			ContentValues values = new ContentValues();
			values.put("authenticatorindex", new byte[] {authenticatorIndex});
			update_result = m_db.update("authenticatortbl", values, whereClause, null);
			
			return update_result == 1;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} 
	}


	/**
	 * Rows are matched by the AAID and key id of the same object, so rewriting those two columns
	 * leaves them unchanged and the effect is to replace the access token and sign counter. True
	 * only when exactly one row matched.
	 */
	public boolean updateKeyInfo(KeyInfo keyInfo) {
		int update_result;

		String whereClause = "aaid = x'" + ByteHelper.byteArrayToHexString(keyInfo.getAAID()) + "'" 
							+ " and "
							+ "keyid = x'" + ByteHelper.byteArrayToHexString(keyInfo.getKeyId()) + "'";
		
		try {
			ContentValues values = new ContentValues();
			values.put("aaid", keyInfo.getAAID());
			values.put("keyid", keyInfo.getKeyId());
			values.put("khaccesstoken", keyInfo.getkHAccessToken());
			values.put("signcounter", Integer.valueOf(keyInfo.getSignCounter()));
			update_result = m_db.update("keyinfotbl", values, whereClause, null);
			
			return update_result == 1;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} 
	}


	/**
	 * Overwrites the stored registration counter with the given value rather than incrementing it;
	 * true only when exactly one authenticator row had this AAID.
	 */
	public boolean updateRegCounter(byte[] aaid, int regCounter) {
		String whereClause;
		int update_result;

		whereClause = "aaid = x'" + ByteHelper.byteArrayToHexString(aaid) + "'";
		try {
			ContentValues values = new ContentValues();
			values.put("regcounter", regCounter);
			update_result = m_db.update("authenticatortbl", values, whereClause, null);
			
			return update_result == 1;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} 
	}


	/**
	 * Like updateAuthConfig, this updates all config rows and reports success only when exactly
	 * one row changed.
	 */
	public boolean updateTokenLifeTime(int tokenLifeTime) {
		int update_result;

		try {
			ContentValues values = new ContentValues();
			values.put("tokenlifetime", tokenLifeTime);
			update_result = m_db.update("configtble", values, null, null);
			
			return update_result == 1;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} 
	}


	/**
	 * Stores the flag as 1 or 0 in the single config row; true only when exactly one row changed.
	 */
	public boolean updateUserVerify(boolean isUserVerify) {
		int update_result;

		try {
			ContentValues values = new ContentValues();
			if(isUserVerify) {
				values.put("userverify", 1);
			} else {
				values.put("userverify", 0);
			}
			update_result = m_db.update("configtble", values, null, null);
			
			return update_result == 1;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} 
	}


	/**
	 * Reports whether the shared connection has an open transaction, logging the answer on each
	 * call.
	 */
	public boolean inTransaction() {
		if(m_db.inTransaction()) {
			Logger.d(TAG, "inTransaction() true");
			return true;
		} else {
			Logger.d(TAG, "inTransaction() false");
			return false;
		}
	}

	/**
	 * Static so callers can get the database file name without creating the helper or opening the
	 * database.
	 */
	public static String getDBName() {
		return DB_NAME;
	}
	
}
