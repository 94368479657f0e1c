/*
 * Keeps authenticator records, registration records and a single configuration row in one SQLite
 * database, and turns rows into ASMAuthenticator, ASMRegisterInfo and ASMConfig objects through
 * column readers on the DAO classes, whose create statements also build the schema. A process-wide
 * singleton opens the database once, and the table methods all work on that one shared
 * SQLiteDatabase handle. Registration rows are looked up by combinations of AAID, app ID, caller
 * ID, persona ID and key ID. Table methods catch their own failures and report them as false, null
 * or -1 rather than throwing. Callers that need several writes to commit together call
 * beginTransaction, then setTransactionSuccessful, then endTransaction, in that order.
 */
package etri.fido.auth.common.asm.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.vp.fido.util.Logger;

import etri.fido.auth.common.uaf.utility.FIDODebug;

import java.util.ArrayList;

/**
 * Extends SQLiteOpenHelper so Android calls onCreate when asm.db has no schema yet and onUpgrade
 * when DB_VERSION is above the stored version; both run inside the first getWritableDatabase call
 * made by the constructor.
 */
public class ASMDBHelper extends SQLiteOpenHelper {

    private static final String TAG = "ASMDBHelper";

    private static final String DB_NAME = "asm.db";
    /**
     * Raising this value makes the next open run onUpgrade, which drops and rebuilds every table.
     */
    private static final int DB_VERSION = 1;

    /**
     * The one writable handle, opened in the constructor and shared by every query, update and
     * transaction call below.
     */
    private SQLiteDatabase m_db = null;
    /**
     * Singleton instance, created lazily under the class lock in getInstance and reused
     * afterwards.
     */
    private static ASMDBHelper dbHelper = null;

    private ASMDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);

        // Opening the writable database here makes sure the schema and the seeded config row exist
        // before any table method can run.
        m_db = this.getWritableDatabase();

        m_db.execSQL("PRAGMA foreign_keys=ON;");

    }

    /**
     * Synchronized and static so two threads calling it first cannot build two helpers; only the
     * context passed on the first call is used, and later contexts are ignored.
     */
    public synchronized static ASMDBHelper getInstance(Context context) {

        if (dbHelper == null) {
            dbHelper = new ASMDBHelper(context);

            // The creation log appears only when FIDODebug.Debug is set, like most logging in this
            // class.
            if (FIDODebug.Debug)
                Logger.i(TAG, "ASM Auth DB");
        }
        return dbHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        if (FIDODebug.Debug)
            Logger.i(TAG, "ASM DB onCreate");

        // The authenticator and register tables are created before anything that depends on them.
        db.execSQL(ASMAuthenticatorDAO.getCreateStatement());
        db.execSQL(ASMRegisterInfoDAO.getCreateStatement());
        // The two index statements run after the register table they index, since SQLite rejects
        // an index on a table that does not exist yet.
        db.execSQL(ASMRegisterInfoDAO.getCreateAAIDIndexStatement());
        db.execSQL(ASMRegisterInfoDAO.getCreateAppIdIndexStatement());
        db.execSQL(ASMConfigDAO.getCreateStatement());
        // The config getters and updates below all expect exactly one row in configtbl, and this
        // statement, run once at schema creation, is the only place in this class that writes new
        // rows to that table.
        db.execSQL(ASMConfigDAO.getInsertASMTokenSQL());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading discards all stored authenticators, registrations and config, then onCreate
        // rebuilds the schema and seeds the config row again.
        db.execSQL("DROP TABLE IF EXISTS authenticatorinfotbl");
        db.execSQL("DROP TABLE IF EXISTS registerinfotbl");
        db.execSQL("DROP TABLE IF EXISTS configtbl");
        onCreate(db);
    }


    public static String getDBName() {
        return DB_NAME;
    }

    /**
     * Starts a transaction on the shared handle; Android transactions nest on one thread, so an
     * outer transaction opened here also spans the one getAllAuthenticators opens inside it.
     */
    public void beginTransaction() {
        if (m_db != null) {
            m_db.beginTransaction();
        }
    }

    /**
     * Reports whether the shared handle is inside a transaction; unlike most logs in this class,
     * these two are written whether or not FIDODebug.Debug is set.
     */
    public boolean inTransaction() {

        if (m_db.inTransaction()) {
            Logger.d(TAG, "inTransaction() true");
            return true;
        } else {
            Logger.d(TAG, "inTransaction() false");
            return false;
        }
    }

    /**
     * Marks the open transaction for commit; without this call endTransaction rolls the work back.
     * The inTransaction check avoids the IllegalStateException Android raises when no transaction
     * is open, and any other exception is printed rather than passed up.
     */
    public void setTransactionSuccessful() {

        try {
            if (m_db != null) {
                if (m_db.inTransaction()) {
                    m_db.setTransactionSuccessful();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Commits if setTransactionSuccessful was called since beginTransaction, otherwise rolls back;
     * with no open transaction it does nothing.
     */
    public void endTransaction() {

        if (m_db != null) {
            if (m_db.inTransaction()) {
                m_db.endTransaction();
            }
        }

    }

    /**
     * Closes the shared handle opened in the constructor instead of delegating to
     * SQLiteOpenHelper.close.
     */
    @Override
    public void close() {
        if (m_db != null) {
            m_db.close();
        }
    }

    /*****************************************************************************************************
     * AuthenticatorInfo Table
     *****************************************************************************************************/
    public boolean insertASMAuthenticator(ASMAuthenticator input) {

        // Copies each authenticator field into its column of authenticatorinfotbl.
        ContentValues values = new ContentValues();
        values.put("aaid", input.getAAID());
        values.put("authenticatorindex", input.getAuthenticatorIndex());
        values.put("asmversions", input.getAsmVersions());

        // Boolean flags are stored as integer 1 or 0, so a true isUserEnrolled becomes 1 in
        // isuserenrolled; the same mapping is used for hassettings, issecondfactoronly and
        // isroamingauthenticator.
        if (input.isUserEnrolled()) {
            values.put("isuserenrolled", 1);
        } else {
            values.put("isuserenrolled", 0);
        }
        if (input.isHasSettings()) {
            values.put("hassettings", 1);
        } else {
            values.put("hassettings", 0);
        }

        values.put("assertionscheme", input.getAssertionscheme());
        values.put("authenticationalg", input.getAuthenticationAlg());
        values.put("attestationtypes", input.getAttestationTypes());
        values.put("userverification", input.getUserVerification());
        values.put("keyprotection", input.getKeyProtection());
        values.put("matcherprotection", input.getMatcherProtection());
        values.put("attachmenthint", input.getAttachmentHint());

        if (input.isSecondFactorOnly()) {
            values.put("issecondfactoronly", 1);
        } else {
            values.put("issecondfactoronly", 0);
        }
        if (input.isRoamingAuthenticator()) {
            values.put("isroamingauthenticator", 1);
        } else {
            values.put("isroamingauthenticator", 0);
        }
        values.put("supportedextensionids", input.getSupportedExtensionIds());
        values.put("tcdisplay", input.getTCDisplay());
        values.put("tccontenttype", input.getTCContentType());
        values.put("tcpngs", input.getTCPNGs());
        values.put("title", input.getTitle());
        values.put("description", input.getDescription());
        values.put("icon", input.getIcon() );

        long newRowId = 0L;
        try {
            // insertOrThrow raises SQLException on a failed insert, such as a constraint
            // violation, which is caught here and reported as false; a row id other than -1 means
            // the row was written.
            newRowId = m_db.insertOrThrow("authenticatorinfotbl", null, values);

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        if (newRowId != -1) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Returns the authenticator only when exactly one row has this AAID; zero or several rows, or
     * a query failure, give null, and the finally block closes the cursor on every path, including
     * the early return.
     */
    public ASMAuthenticator getASMAuthenticator(String aaid) {

        String query = "aaid = ?";
        String[] args = {String.valueOf(aaid)};

        Cursor cursor = null;
        try {
            cursor = m_db.query("authenticatorinfotbl", null, query, args, null, null, null);

            if (cursor.getCount() == 1) {

                cursor.moveToFirst();
                ASMAuthenticator asmAuthenticator = getASMAuthenticator(cursor);
                return asmAuthenticator;
            } else {
                if (FIDODebug.Debug) {
                    Logger.e(TAG, "getAuthenticator : " + aaid + " 인증장치가 조회되지 않음");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;
    }

    /**
     * Same lookup by the numeric authenticator index; the short is concatenated into the where
     * clause, so index 3 gives authenticatorindex = 3, with the same exactly-one-row rule and null
     * otherwise.
     */
    public ASMAuthenticator getASMAuthenticator(short p_index) {

        String query = "authenticatorindex = " + p_index;

        Cursor cursor = null;
        try {
            cursor = m_db.query("authenticatorinfotbl", null, query, null, null, null, null);

            if (cursor.getCount() == 1) {
                cursor.moveToFirst();
                ASMAuthenticator asmAuthenticator = getASMAuthenticator(cursor);
                return asmAuthenticator;
            } else {
                if (FIDODebug.Debug) {
                    Logger.e(TAG, "getAuthenticator : " + p_index + "인덱스 인증장치가 조회되지 않음");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;

    }

    /**
     * Reads the row the cursor currently points at into a new ASMAuthenticator; the caller must
     * move the cursor onto a row first, and this method neither advances nor closes it, which lets
     * getAllAuthenticators call it once per row.
     */
    private ASMAuthenticator getASMAuthenticator(Cursor cursor) {

        ASMAuthenticator asmAuthenticator = new ASMAuthenticator();

        asmAuthenticator.setAAID(ASMAuthenticatorDAO.getAAID(cursor));
        asmAuthenticator.setAuthenticatorIndex(ASMAuthenticatorDAO.getAuthenticatorIndex(cursor));
        asmAuthenticator.setAsmVersions(ASMAuthenticatorDAO.getASMVersions(cursor));
        asmAuthenticator.setUserEnrolled(ASMAuthenticatorDAO.getIsUserEnrolled(cursor));
        asmAuthenticator.setHasSettings(ASMAuthenticatorDAO.getHasSettings(cursor));
        asmAuthenticator.setAssertionscheme(ASMAuthenticatorDAO.getAssertionScheme(cursor));
        asmAuthenticator.setAuthenticationAlg(ASMAuthenticatorDAO.getAuthenticationAlg(cursor));
        asmAuthenticator.setAttestationTypes(ASMAuthenticatorDAO.getAttestationTypes(cursor));
        asmAuthenticator.setUserVerification(ASMAuthenticatorDAO.getUserVerification(cursor));
        asmAuthenticator.setKeyProtection(ASMAuthenticatorDAO.getKeyProtection(cursor));
        asmAuthenticator.setMatcherProtection(ASMAuthenticatorDAO.getMatcherProtection(cursor));
        asmAuthenticator.setAttachmentHint(ASMAuthenticatorDAO.getAttachmentHint(cursor));
        asmAuthenticator.setSecondFactorOnly(ASMAuthenticatorDAO.getIsSecondFactorOnly(cursor));
        asmAuthenticator.setRoamingAuthenticator(ASMAuthenticatorDAO.getIsRoamingAuthenticator(cursor));
        asmAuthenticator.setSupportedExtensionIds(ASMAuthenticatorDAO.getSupportedExtensionIds(cursor));
        asmAuthenticator.setTCDisplay(ASMAuthenticatorDAO.getTCDisplay(cursor));
        asmAuthenticator.setTCContentType(ASMAuthenticatorDAO.getTCContentType(cursor));
        asmAuthenticator.setTCPNGs(ASMAuthenticatorDAO.getTCPNGs(cursor));
        asmAuthenticator.setTitle(ASMAuthenticatorDAO.getTitle(cursor));
        asmAuthenticator.setDescription(ASMAuthenticatorDAO.getDescription(cursor));
        asmAuthenticator.setIcon(ASMAuthenticatorDAO.getIcon(cursor));

        return asmAuthenticator;

    }

    /**
     * True when at least one row has this AAID and false when none does; two matching rows still
     * give true.
     */
    public boolean isAAIDAuthenticatorInstalled(String aaid) {

        String query = "aaid = ?";
        String[] args = {String.valueOf(aaid)};

        Cursor cursor = null;
        try {
            cursor = m_db.query("authenticatorinfotbl", null, query, args, null, null, null);
            int count = cursor.getCount();
            if (count == 0) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return true;
    }

    /**
     * Sets authenticatorindex on the rows with this AAID and succeeds only when exactly one row
     * changed, so an unknown AAID (0 rows) returns false, and so do two matching rows even though
     * both were updated.
     */
    public boolean updateAuthenticatorIndex(String aaid, short p_index) {

        int update = 0;
        try {
            ContentValues values = new ContentValues();

            String whereClause = "aaid = ?";
            String[] whereArgs = {String.valueOf(aaid)};

            values.put("authenticatorindex", p_index);

            update = m_db.update("authenticatorinfotbl", values, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        if (update == 1) {
            return true;
        }

        return false;
    }

    /**
     * Deletes every row with this AAID and returns true whenever the delete call does not throw,
     * including when no row matched.
     */
    public boolean deleteAuthenticator(String aaid) {

        try {
            String whereClause = "aaid = ?";
            String[] whereArgs = {String.valueOf(aaid)};
            m_db.delete("authenticatorinfotbl", whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Returns every authenticator ordered by AAID, or null when the table is empty or the read
     * fails; the array length equals the row count, so three rows give a three-element array.
     */
    public ASMAuthenticator[] getAllAuthenticators() {

        Cursor cursor = null;
        try {
            // The query runs inside a transaction that is marked successful straight away; the
            // finally block closes the cursor and then ends the transaction if it is still open,
            // so the transaction begun here is closed before returning.
            m_db.beginTransaction();
            cursor = m_db.query("authenticatorinfotbl", null, null, null, null, null, "aaid");
            m_db.setTransactionSuccessful();

            int count = cursor.getCount();
            if (count > 0) {

                ArrayList<ASMAuthenticator> asmAuthList = new ArrayList<ASMAuthenticator>();

                // moveToFirst is safe because count is above zero, and the do-while reads the
                // first row before advancing, stopping when moveToNext finds no further row.
                cursor.moveToFirst();

                do {
                    asmAuthList.add(getASMAuthenticator(cursor));
                } while (cursor.moveToNext());

                return asmAuthList.toArray(new ASMAuthenticator[count]);

            } else {
                if (FIDODebug.Debug) {
                    Logger.e(TAG, "getAllAuthenticators : 등록된 인증장치가 없음");
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (m_db != null) {
                if (m_db.inTransaction()) {
                    m_db.endTransaction();
                }
            }
        }

        return null;

    }

    /*****************************************************************************************************
     * RegisterInfo Table
     *****************************************************************************************************/

    public boolean insertRegisterInfo(ASMRegisterInfo input) {

        // Stores one registration row; like insertASMAuthenticator, any insert failure is reported
        // as false instead of thrown.
        ContentValues values = new ContentValues();
        values.put("aaid", input.getAAID());
        values.put("callerid", input.getCallerId());
        values.put("personaid", input.getPersonaId());
        values.put("appid", input.getAppId());
        values.put("keyhandle", input.getKeyHandle());
        values.put("keyid", input.getKeyId());
        values.put("currenttimestamp", input.getCurrentTimeStamp());

        long newRowId = 0L;
        try {
            newRowId = m_db.insertOrThrow("registerinfotbl", null, values);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        if (newRowId != -1) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Looks up a registration by app ID and key ID. A null for either argument returns null before
     * any query, so no cursor is opened; otherwise the match must be unique, and zero rows,
     * several rows or a failure give null.
     */
    public ASMRegisterInfo getASMRegisterInfo(String p_appId, String p_keyId) {

        ASMRegisterInfo registerInfo = null;

        if (p_appId == null) {
            if (FIDODebug.Debug) {
                Logger.e(TAG, "getASMRegisterInfo : appId가 null임");
            }
            return null;
        }

        if (p_keyId == null) {
            if (FIDODebug.Debug) {
                Logger.e(TAG, "getASMRegisterInfo : keyId가 null임");
            }
            return null;
        }


        Cursor cursor = null;

        try {

            String query = "appid = ? and keyid = ?";
            String[] args = {p_appId, p_keyId};

            cursor = m_db.query("registerinfotbl", null, query, args, null, null, null);
            //커서를 이용해서 결과 데이터를 접근

            int count = cursor.getCount();
            // Returning inside the try still runs the finally block, so the cursor is closed on
            // this path too.
            if (count == 0) {
                return null;
            } else if (count == 1) {//1개의 레코드를 보유하고 있다면 리턴함

                registerInfo = new ASMRegisterInfo();
                cursor.moveToFirst();

                registerInfo.setAAID(ASMRegisterInfoDAO.getAAID(cursor));
                registerInfo.setCallerId(ASMRegisterInfoDAO.getCallerId(cursor));
                registerInfo.setPersonaId(ASMRegisterInfoDAO.getPersonaId(cursor));
                registerInfo.setAppId(ASMRegisterInfoDAO.getAppId(cursor));
                registerInfo.setKeyHandle(ASMRegisterInfoDAO.getKeyHandle(cursor));
                registerInfo.setKeyId(ASMRegisterInfoDAO.getKeyId(cursor));
                registerInfo.setCurrentTimeStamp(ASMRegisterInfoDAO.getCurrentTimeStamp(cursor));

                return registerInfo;

            } else {
                if (FIDODebug.Debug) {
                    Logger.e(TAG, "getASMRegisterInfo :  AppId (" + p_appId + "), KeyId (" + p_keyId + ")에 해당하는 RegisterInfo가 없거나 또는 2개 이상임");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            //cursor가 null이 아닌 경우
            if (cursor != null) {
                cursor.close(); //수 행 후 닫음
            }
        }

        return null;

    }

    /**
     * Finds the key handle for one exact combination of AAID, app ID, caller ID, persona ID and
     * key ID; only a single matching row yields a handle, and zero or several rows give null.
     */
    public String getKeyHandle(String p_aaid, String p_appId, String p_callerId, String p_personaId, String p_keyId) {

        String keyHandle = null;

        Cursor cursor = null;

        try {

            String query = "aaid = ? and appid = ? and callerid = ? and personaid = ? and keyid = ?";
            String[] args = {String.valueOf(p_aaid), String.valueOf(p_appId), String.valueOf(p_callerId),
                    String.valueOf(p_personaId), String.valueOf(p_keyId)};

            cursor = m_db.query("registerinfotbl", null, query, args, null, null, null);
            //커서를 이용해서 결과 데이터를 접근

            int count = cursor.getCount();
            if (count == 0) {
                return null;
            } else if (count == 1) {//1개의 레코드를 보유하고 있다면 리턴함

                cursor.moveToFirst();
                keyHandle = ASMRegisterInfoDAO.getKeyHandle(cursor);
                return keyHandle;

            } else {
                if (FIDODebug.Debug) {
                    Logger.e(TAG, "getASMRegisterInfo :  AppId (" + p_appId + "), KeyId (" + p_keyId + ")에 해당하는 KeyHandle이 2개 이상임");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            //cursor가 null이 아닌 경우
            if (cursor != null) {
                cursor.close(); //수 행 후 닫음
            }
        }

        return null;

    }

    /**
     * Collects the key handle of every registration matching the AAID, app ID, caller ID and
     * persona ID, in cursor order; with no match moveToFirst is false and the result is null, not
     * an empty array.
     */
    public String[] getKeyHandles(String p_aaid, String p_appId, String p_callerId, String p_personaId) {

        Cursor cursor = null;

        try {

            String query = "aaid = ? and appid = ? and callerid = ? and personaid = ?";
            String[] args = {String.valueOf(p_aaid), String.valueOf(p_appId), String.valueOf(p_callerId),
                    String.valueOf(p_personaId)};

            cursor = m_db.query("registerinfotbl", null, query, args, null, null, null);
            //커서를 이용해서 결과 데이터를 접근

            if (cursor.moveToFirst()) {
                // Sized from getCount after moveToFirst succeeded, so the length is at least 1 and
                // equals the number of rows the loop visits.
                String[] keyHandles = new String[cursor.getCount()];

                int i = 0;
                do {
                    keyHandles[i++] = ASMRegisterInfoDAO.getKeyHandle(cursor);
                } while (cursor.moveToNext());

                return keyHandles;
            } else {
                return null;
            }


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            //cursor가 null이 아닌 경우
            if (cursor != null) {
                cursor.close(); //수 행 후 닫음
            }
        }

        return null;

    }

    /**
     * Same pattern keyed only on AAID and app ID, returning each matching row's key ID; several
     * registrations give several IDs, and no match gives null.
     */
    public String[] getKeyIds(String p_aaid, String p_appId) {

        Cursor cursor = null;

        try {

            String query = "aaid = ? and appid = ?";
            String[] args = {String.valueOf(p_aaid), String.valueOf(p_appId)};

            cursor = m_db.query("registerinfotbl", null, query, args, null, null, null);
            //커서를 이용해서 결과 데이터를 접근

            if (cursor.moveToFirst()) {
                String[] keyIds = new String[cursor.getCount()];

                int i = 0;
                do {
                    keyIds[i++] = ASMRegisterInfoDAO.getKeyId(cursor);
                } while (cursor.moveToNext());

                return keyIds;
            } else {
                return null;
            }


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            //cursor가 null이 아닌 경우
            if (cursor != null) {
                cursor.close(); //수 행 후 닫음
            }
        }

        return null;

    }

    /**
     * Removes registrations with this app ID and key ID. A null argument returns false with no
     * delete; otherwise the result is true unless delete throws, even when no row matched.
     */
    public boolean deleteASMRegisterInfo(String appId, String keyId) {

        if (appId == null) {
            if (FIDODebug.Debug) {
                Logger.e(TAG, "deleteASMRegisterInfo : appId가 null임");
            }
            return false;
        }

        if (keyId == null) {
            if (FIDODebug.Debug) {
                Logger.e(TAG, "deleteASMRegisterInfo : keyId가 null임");
            }
            return false;
        }

        try {
            String whereClause = "appid = ? and keyid = ?";
            String[] whereArgs = {appId, keyId};
            m_db.delete("registerinfotbl", whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    public String[] getAppIds(String p_aaid, String p_callerId, String p_personaId) {

        Cursor cursor = null;

        try {

            String query = "aaid = ? and callerid = ? and personaid = ?";
            String[] args = {String.valueOf(p_aaid), String.valueOf(p_callerId), String.valueOf(p_personaId)};

            String[] columns = {"appid"};
            // The leading true makes this a SELECT DISTINCT on appid alone, so an app registered
            // with several keys appears once; rows with app IDs A, A and B give a two-element
            // array.
            cursor = m_db.query(true, "registerinfotbl", columns, query, args, null, null, null, null);
            //커서를 이용해서 결과 데이터를 접근

            if (cursor.moveToFirst()) {
                String[] appIds = new String[cursor.getCount()];

                int i = 0;
                do {
                    appIds[i] = ASMRegisterInfoDAO.getAppId(cursor);
                    i++;
                } while (cursor.moveToNext());

                return appIds;
            } else {
                return null;
            }


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            //cursor가 null이 아닌 경우
            if (cursor != null) {
                cursor.close(); //수 행 후 닫음
            }
        }

        return null;

    }

    /*****************************************************************************************************
     * Config Table
     *****************************************************************************************************/
    public ASMConfig getASMConfig() {

        // Builds an ASMConfig from the single config row, copying the ASM token, authenticator
        // index and UV token; zero or several rows, or a failed read, give null.
        Cursor cursor = null;
        try {
            cursor = m_db.query("configtbl", null, null, null, null, null, null);

            if (cursor.getCount() == 1) {
                ASMConfig config = new ASMConfig();
                cursor.moveToFirst();
                config.setAsmToken(ASMConfigDAO.getAsmToken(cursor));
                config.setAuthIndex(ASMConfigDAO.getAuthIndex(cursor));
                config.setUvToken(ASMConfigDAO.getUVToken(cursor));

                return config;
            } else {
                if (FIDODebug.Debug) {
                    Logger.e(TAG, "getASMConfig : asmconfig 정보가 없음");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;
    }

    /**
     * Returns only the ASM token column of the config row, under the same exactly-one-row rule as
     * getASMConfig, and null otherwise.
     */
    public byte[] getASMToken() {

        Cursor cursor = null;
        try {
            cursor = m_db.query("configtbl", null, null, null, null, null, null);

            if (cursor.getCount() == 1) {
                cursor.moveToFirst();
                return ASMConfigDAO.getAsmToken(cursor);
            } else {
                if (FIDODebug.Debug) {
                    Logger.e(TAG, "getASMConfig : asmconfig 정보가 없음");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;

    }

    /**
     * The update has no where clause, so it writes uvtoken into every config row; success is
     * reported only when exactly one row changed, which matches the single row seeded in onCreate.
     */
    public boolean updateUVToken(byte[] uvToken) {
        int update = 0;
        try {
            ContentValues values = new ContentValues();

            values.put("uvtoken", uvToken);
            update = m_db.update("configtbl", values, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        if (update == 1) {
            return true;
        }

        return false;
    }

    /**
     * Reads the UV token from the config row; null when the row count is not one or the query
     * fails.
     */
    public byte[] getUVToken() {

        Cursor cursor = null;
        try {
            cursor = m_db.query("configtbl", null, null, null, null, null, null);

            if (cursor.getCount() == 1) {
                cursor.moveToFirst();
                return ASMConfigDAO.getUVToken(cursor);
            } else {
                if (FIDODebug.Debug) {
                    Logger.e(TAG, "getASMConfig : asmconfig 정보가 없음");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;

    }

    /**
     * Returns the stored authenticator index from the config row. The value -1 stands for no
     * single config row or a failed read, so callers must check for it before using the result as
     * an index.
     */
    public short getAuthIndex() {

        Cursor cursor = null;
        try {
            cursor = m_db.query("configtbl", null, null, null, null, null, null);

            if (cursor.getCount() == 1) {
                cursor.moveToFirst();
                return ASMConfigDAO.getAuthIndex(cursor);
            } else {
                if (FIDODebug.Debug) {
                    Logger.e(TAG, "getASMConfig : asmconfig 정보가 없음");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return -1;

    }

    /**
     * Writes authIndex into the config row, with the same whole-table update and exactly-one-row
     * success rule as updateUVToken; an empty configtbl gives 0 rows updated and false.
     */
    public boolean updateNextAuthIndex(short authIndex) {

        int update = 0;
        try {
            ContentValues values = new ContentValues();

            values.put("authindex", authIndex);
            update = m_db.update("configtbl", values, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        if (update == 1) {
            return true;
        }

        return false;
    }

}
