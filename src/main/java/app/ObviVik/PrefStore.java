package app.ObviVik;

import android.content.Context;
import android.content.SharedPreferences;

import kvp.jjy.ObviVik.newly.view.MyAlertDialog;

public class PrefStore {
	
	private String prefName;
	private Context context;
	
	public PrefStore(Context context) { this.prefName = com.google.android.gms.play_services.R.iiiiiiIIiiI(""); this.context = context; }
	
	public PrefStore(Context context, String spName) { this.prefName = MyAlertDialog.xorDecode(""); this.context = context; this.prefName = spName; }

	/***
	 * 쉐어드 프리퍼런스에 문자열을 저장한다.
	 * @param key
	 * @param value
	 */
	public void putString(String key, String value) {
		SharedPreferences pref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString(key, value); 
		editor.commit();
	}
	
	/***
	 * 쉐어드 프리퍼런스에 Boolean을 저장한다.
	 * @param key
	 * @param value
	 */
	public void putBoolean(String key, boolean value) { 
		SharedPreferences pref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(key, value); 
		editor.commit();
	}
	
	/***
	 * 쉐어드 프리퍼런스에 정수를 저장한다.
	 * @param key
	 * @param value
	 */
	public void putInt(String key, int value) { 
		SharedPreferences pref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt(key, value); 
		editor.commit();
	}
	
	/***
	 * 쉐어드 프리퍼런스에 Long을 저장한다.
	 * @param key
	 * @param value
	 */
	public void putLong(String key, long value) {
		SharedPreferences pref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putLong(key, value); 
		editor.commit();
	}
	
	/***
	 * 쉐어드 프리퍼런스에 문자열을 꺼낸다.
	 * @param key
	 * @param defValues
	 */
	public String getString(String key, String defValues) {
		String value = defValues;
		SharedPreferences pref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		try {
			value = pref.getString(key, defValues);
		} catch (Exception e) { CommonUtil2.logException(e); }
		return value;
	}
	
	/***
	 * 쉐어드 프리퍼런스에 정수를 꺼낸다.
	 * @param key
	 * @param defValues
	 */
	public int getInt(String key, int defValues) {
		int value = defValues;
		SharedPreferences pref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		try {
			value = pref.getInt(key, defValues);
		} catch (Exception e) { CommonUtil2.logException(e); }
		return value;
	}
	
	/***
	 * 쉐어드 프리퍼런스에 Long을 꺼낸다.
	 * @param key
	 * @param defValues
	 */
	public long getLong(String key, long defValues) {
		long value = defValues;
		SharedPreferences pref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		try {
			value = pref.getLong(key, defValues);
		} catch (Exception e) { CommonUtil2.logException(e); }
		return value;
	}
	
	/***
	 * 쉐어드 프리퍼런스에 Boolean을 꺼낸다.
	 * @param key
	 * @param defValues
	 */
	public boolean getBoolean(String key, boolean defValues) {
		boolean value = defValues;
		SharedPreferences pref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		try {
			value = pref.getBoolean(key, defValues);
		} catch (Exception e) { CommonUtil2.logException(e); }
		return value;
	}
	
	
	/***
	 * 쉐어드 프리퍼런스에 설정된 값을 지운다.
	 * @param key
	 */
	public void remove(String key) {
		SharedPreferences pref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.remove(key); 
		editor.commit();
	}

	/***
	 * 쉐어드 프리퍼런스에 설정된 값을 모두 지운다.
	 */
	public void clearAll() {
		SharedPreferences pref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.clear(); 
		editor.commit();
	}

	/***
	 * 끝에서부터 번갈아 0x3f, 0xf 로 XOR 하여 문자열을 복원한다.
	 * @param encoded
	 */
	/** The value kept under key (the sync of the card images reads and writes them). */
	public String decodeValue(String key) {
		return getString(key, "");
	}

	public void putValue(String key, String value) {
		putString(key, value);
	}

	/** Writes what was put so far to storage. */
	public void flush() {
		context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit().commit();
	}

	public static String xorDecode(String encoded) {
		int length = encoded.length();
		char[] decoded = new char[length];
		int i = length - 1;
		while (i >= 0) {
			decoded[i] = (char) (encoded.charAt(i) ^ 0x3f);
			if (--i < 0) break;
			decoded[i] = (char) (encoded.charAt(i) ^ 0xf);
			i--;
		}
		return new String(decoded);
	}

	public static String decode(String s) {
		return s;
	}
}
