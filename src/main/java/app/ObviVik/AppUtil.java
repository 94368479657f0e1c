package app.ObviVik;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.UUID;

import app.ObviVik.encrypt.Base64Util;
import app.ObviVik.encrypt.mUtil;

public class AppUtil {

	public static final int FLAG_ON = 1;
	public static final int FLAG_OFF = 0;
	private static boolean DEBUG = false;
	private static final String DECODED_TEXT = ResourceText.decode("");


	/**
	 * String 형태의 문자열 데이터중 구분자로 연결된 String 데이터를 Map 형태로 반환한다.
	 * 
	 * 
	 * @param String
	 *            str
	 * @param String
	 *            delim
	 * @param String
	 *            separator
	 * @return HashMap<String, String> map
	 */
	public static HashMap<String, String> parseToMap(String str, String delim, String separator) {

		// HashMap 생성
		HashMap<String, String> map = null;

		// Tokenizer를 이용해 문자열 배열로 변경
		ArrayList<String> datas = splitTokens(str, delim);

		// 문자열과 생성된 Map Size 변수 세팅
		int datasSize = datas.size();

		map = new HashMap<String, String>(datasSize);
		for (int i = 0; i < datasSize; i++) {
			String str2 = datas.get(i);
			String key = "", value = "";
			int keyIdx = 0;
			if ((keyIdx = str2.indexOf(separator)) > 0) {
				key = str2.substring(0, keyIdx);
				value = str2.substring(keyIdx + 1);
				map.put(key, value);
			}
		}
		return map;
	}




	/**
	 * String 형태의 문자열 데이터중 구분자로 연결된 String 데이터를 토큰 형태로 반환한다.
	 * 
	 * @param String
	 *            str
	 * @param String
	 *            delim
	 * @return ArrayList<String> list
	 */
	public static ArrayList<String> splitTokens(String str, String delim) {
		ArrayList<String> list = new ArrayList<String>();
		if( isBlank(str) == false ){
			StringTokenizer tokens = new StringTokenizer(str, delim);
			while( tokens.hasMoreTokens() ){
				list.add( tokens.nextToken() );
			}
		}
		return list;
	}


	/**
	 * 빈값 체크 유틸리티
	 *
	 * @param str
	 * @return
	 */
	public static boolean isBlank(String str){
		return (str == null || str.trim().equals(""));
	}

	/**
	 * Get user's phone number on device
	 */
	public static String getPhoneNumber(Context context, int opmode) {

		TelephonyManager telManager = (TelephonyManager) context.getSystemService(mUtil.xorDecode(""));
		// Get the user's phone number
		String phoneNumber = telManager.getLine1Number();
		if (phoneNumber != null) {
			if (opmode != 0) {
				try {
					String tel = "";
					tel = tel.concat(ResourceText.decode(""));

					if (!mUtil.xorDecode("").equals(phoneNumber.substring(0, 1))) {
						tel = tel.concat(phoneNumber.substring(1, phoneNumber.length()));
					} else {
						tel = tel.concat(phoneNumber.substring(3, phoneNumber.length()));
					}
					phoneNumber = tel;

				} catch (Exception err) {
					err.printStackTrace();
					phoneNumber = null;
				}
			}
		}

		return phoneNumber;
	}

	public static String padLeft(String msg, int len){

		int i = msg.length();
		while(i < len){
			msg = msg + ResourceText.decode("");
			i++;
		}

		return msg;
	}

	/**
	 * Load unique text from local storage if exist
	 
	 * @return String
	 */
	public static String loadStoredText(Context context) {
		String storedText = "";

		try {
			File f = new File(context.getFilesDir(), mUtil.xorDecode(""));

			if (!f.exists()) {

				// create seed file
				initFileSeed(f);
			}

			storedText = readFileAsString(f);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return storedText;
	}

	/**
	 * message dialog with a single button
	 */
	public static void showConfirmDialog(Activity activity, String title, String message, boolean isHtml) {

		// create dialog
		final MessageDialog alert = new MessageDialog(activity, title, message, isHtml);
		// add button
		alert.addNeutralButton(mUtil.xorDecode(""), null);
		// show dialog
		alert.show();
	}

	public static String formatGrouped(String str) {
		if( str != null && str.length() > 0 ){
			String result = "";
			int pos;
			for(int i = 0; i < str.length(); i++){
				pos = (str.length() - (i + 1)) % 3;
				if( i != str.length() - 1 ){
					if( pos == 0 ){
						result += str.charAt(i);
						result += ResourceText.decode("");
						continue;
					}
				}
				result += str.charAt(i);
			}
			return result;
		}
		return "";
	}

	public static String normalizeValue(String data){
		if(mUtil.xorDecode("").equals(data)){
			return ResourceText.decode("");
		}else{
			return data + mUtil.xorDecode("");
		}
	}

	/**
	 * read text file as string
	 */
	private static String readFileAsString(File fileInfo) throws IOException {
		RandomAccessFile raf = new RandomAccessFile(fileInfo, ResourceText.decode(""));
		byte[] strBytes = new byte[(int) raf.length()];
		raf.readFully(strBytes);
		raf.close();

		return new String(strBytes);
	}

	/**
	 * write seed text to file
	 */
	private static void initFileSeed(File fileInfo) throws IOException {

		FileOutputStream fos = new FileOutputStream(fileInfo);

		// create unique text of uuid + timestamp
		String uuidStr = UUID.randomUUID().toString();
		String seedValue = System.currentTimeMillis() + uuidStr;
		fos.write(seedValue.getBytes());

		fos.close();
	}

	/**
	 * encodding , base64
	 */
	public static String digestEncode(String strIn) {

		String strCal = strIn + strIn;
		strCal = strCal.substring(5, 21);

		String ret = null;

		try{
			ret = new String(Base64Util.encode(strCal.getBytes()));
		}
		catch(IOException ignore){}

		return ret.trim();
	}

	/**
	 * generate the random value
	 */
	public static String generateRandomCode() {

		Random generator = new Random();

		String str = "";

		int i = 0;
		while (i < 16) {
			int code = generator.nextInt() % 10;
			if(code < 0){
				code *= -1;
			}
			str = str + Integer.toString(code);
			i++;
		}

		String digestStr = digestEncode(str).substring(0, 16);

		return digestStr;
	}

	/**
	 * log text
	 */
	public static void logDebug(String type, Object data) {
		if(AppUtil.DEBUG){
			try
			{
				Log.i(type, String.valueOf(data));
			}catch(Exception e){
				Log.i(type, mUtil.xorDecode(""));
			}
		}
	}

	public static void logStackTrace(Exception e){
		if(AppUtil.DEBUG){
			e.printStackTrace();
		}
	}



}
