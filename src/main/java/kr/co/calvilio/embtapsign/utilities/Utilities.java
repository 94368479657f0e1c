package kr.co.calvilio.embtapsign.utilities;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.selvetra.ks.KSSha2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

import app.ObviVik.encrypt.Base64Util;

public class Utilities {
	//--------------------------------------------------------------
	private static boolean print_Log = false;
	//--------------------------------------------------------------
	
	// paddingSpace position
	public static final int FRONT = 0;
	public static final int REAR = 1;
	
	/**
	 * Example: ("a=1&b=2", "&", "=") gives {a=1, b=2}. Tokens without pairDelim, or that start
	 * with it, are dropped. A duplicate key keeps its last value. Only the first pairDelim splits
	 * a token, and the value starts one character after it.
	 */
	public static HashMap<String, String> pairMapByDelim(
			String str, String splitDelim, String pairDelim ) {
		ArrayList<String> list = toArrayList( str, splitDelim );
		
		int len = list.size();
		
		HashMap<String, String> map =
				new HashMap<String, String>( len );
		
		for ( int i=0; i<len; i++ ) {
			String tmp = list.get( i );
			
			int pt = tmp.indexOf( pairDelim );
			if ( pt > 0 ) {
				map.put( tmp.substring( 0, pt ), tmp.substring( pt + 1 ) );
			}
		}
		return map;
	}
	
	public static ArrayList<String> toArrayList(String srcTxt, String delim) {
		ArrayList<String> list = new ArrayList<String>();
		if(isEmpty(srcTxt)) return list;
		
		// Every character of delim is a separator, and empty tokens are skipped.
		StringTokenizer st = new StringTokenizer(srcTxt, delim);
		while(st.hasMoreTokens()) {
			list.add(st.nextToken());
		}
		return list;
	}
	
	public static boolean isEmpty(String str) {
		return str == null || str.trim().equals("");
	}
	
	/**
	 * Only negative values count as empty; zero does not.
	 */
	public static boolean isEmpty(int value) {
		return (value < 0);
	}
	public static boolean isEmpty(Object obj) {
		if ( obj == null ) return true;
		return false;
	}
	
	public static String makeEmptyString(String str) {
		if(str == null || str.trim().equals("")) return "";
		return str;
	}
	
	//----------------------------------------------------------------------------------------------------------
	// 전화번호
	public final static int GETPHONENUMBER_PLAIN = 0;
	public final static int GETPHONENUMBER_MAKE_010 = 1;
	
	/**
	 * 핸드폰 번호 읽어오기
	 * 
	 * @param context
	 * @param type  =>  0 : plain , 1 : make 010
	 * @return  핸드폰 번호
	 */
	public static String getPhoneNumber(Context context, int type)
    {
    	String pNum = "";
    	TelephonyManager mgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		String getPNum = mgr.getLine1Number();
		
		// A null line number is returned as null for both types.
		if ( getPNum == null)
		{
			getPNum = null;
		} else
		{
			if ( type != 0)  // type이 0 일때는 plain, 나머지는 010형식
			{
				try {
					
					// "+821012345678" becomes "01012345678". Without '+', only the first character
					// is replaced by '0'. An empty number throws in substring and yields null.
					pNum += "0";
					
				    if ( "+".equals(getPNum.substring(0,1)) )
				    {
				    	pNum += getPNum.substring(3, getPNum.length() );  // "+" 와 국가번호 두 자리를 0으로 replace
				    }else
				    {
				    	pNum += getPNum.substring(1, getPNum.length() );  // 첫 자리를 0으로 replace
				    }	

				    getPNum = pNum;

				} catch (Exception e) {
					e.printStackTrace();
					getPNum = null;
				}
			}
		}
  
		return getPNum;
		 
    }
	
	
	/**
	 * 스트링버퍼용
	 * @param str
	 * @param length
	 * @param paddingChar
	 * @param position		0(FRONT) 앞쪽 채움, 1(REAR) 뒤쪽 채움
	 * @return
	 */
	public static String paddingSpace(int str, int length, char paddingChar, int position)
	{
		return paddingSpace(String.valueOf(str), length, paddingChar, position);
	}
	
	/**
	 *
	 * @param str
	 * @param length		맞출 길이
	 * @param paddingChar
	 * @param position		0(FRONT) 앞쪽 채움, 1(REAR) 뒤쪽 채움
	 * @return
	 */
	public static String paddingSpace(String str, int length, char paddingChar, int position)
	{
		String strReturn = "";
		
		if(str == null)
		{
			return str;
		}
		
		int intToByte = length;
		
		if(intToByte > str.length())
		{
			int gapCount = intToByte - str.length();
			
			for(int i = 0; i < gapCount; i++)
			{
				strReturn += paddingChar;
			}
		
			return(position == 0 ? strReturn + str : str + strReturn);
			
		} else
		{
			return str;
		}
	}
	
	
	//-------------------------------------------------------------------
	// 결과 데이터 생성
	//-------------------------------------------------------------------	
	/**
	 * 결과 리턴값을 만들어서 Bunlde에 넣어주는 메소드
	 * @param bundle			실제 결과값을 받는 bundle
	 * @param agentCode			에이전트 코드
	 * @param apiCode			업체 API 번호
	 * @param details			상세 번호
	 * @param resultMsg			결과 메시지
	 */
	public static void makeResultData(Bundle bundle, String agentCode, int apiCode, int details, String resultMsg)
	{
		makeResultData(bundle, agentCode, apiCode, String.valueOf(details), resultMsg);
	}
	
	/**
	 * 결과 리턴값을 만들어서 Bunlde에 넣어주는 메소드
	 * @param bundle			실제 결과값을 받는 bundle
	 * @param agentCode			에이전트 코드
	 * @param apiCode			업체 API 번호
	 * @param details			상세 번호 <br>
	 * @param resultMsg			결과 메시지
	 */
	public static void makeResultData(Bundle bundle, String agentCode, int apiCode, String details, String resultMsg)
	{
		// Example: agentCode "A", apiCode 12, details "3" gives "A001203". Values that are too
		// long are not cut, so the code grows.
		String resultCode = new StringBuilder().
				append(agentCode).
				append(Utilities.paddingSpace(apiCode, 4, '0', 0)).
				append(Utilities.paddingSpace(details, 2, '0', 0)).
				toString();
		
		
		bundle.putString("resultCode", resultCode);
		bundle.putString("resultMsg", resultMsg);
	}
	
	//-------------------------------------------------------------------
	// Sha 해쉬
	//-------------------------------------------------------------------	
	
	/**
	 * Sha 해쉬 만드는 메소드
	 * @param src		해쉬를 만들 문자열
	 * @return String
	 */
	public static String makeSha2(String src)
	{
		// Returns "" if hashing fails. getBytes uses the platform default charset.
		String hash = "";
		
		try
		{
			KSSha2 sha2 = new KSSha2();
			byte[] res2 = sha2.digest(src.getBytes());
			
			hash = new String(Base64Util.encode(res2)).trim();	
		} catch(Exception e)
		{
			Utilities.ExceptionTrace(e);			
		}
		
		return hash;
	}
	
	/**
	 * bundle을 String으로 변환
	 * @param bundle
	 */
	public static String makeBundleToString(Bundle bundle){
		String msg = "";
	    Iterator<String> ketTemp = bundle.keySet().iterator();
	    while(ketTemp.hasNext()){
	    	String key = ketTemp.next();
	    	// Values are not URL-encoded. A null value appears as "null", and pair order follows
	    	// keySet.
	    	String value = String.valueOf(bundle.get(key));
	    	msg += key +"="+ value;
	    	if(ketTemp.hasNext()){
	    		msg += "&";
	    	}
	    }
	    return msg;
	}
	
	/**
	 * HashMap String을 bundle 데이터를 변환
	 * @param hashMap
	 * @return Bundle
	 */
	public static Bundle makeHashMapToBundle(HashMap<String, String> hashMap){
		Bundle bundle = new Bundle();
		
	    Iterator<String> ketTemp = hashMap.keySet().iterator();
	    while(ketTemp.hasNext()){
	    	String key = ketTemp.next();
	    	// A null map value is stored as the string "null".
	    	String value = String.valueOf(hashMap.get(key));
	    	bundle.putString(key , value);
	    }
	    return bundle;
	}
	
	//-------------------------------------------------------------------
	// 로그 관련 메소드
	//-------------------------------------------------------------------	
	
	/**
	 * 로그 메소드
	 * @param tag
	 * @param log
	 */
	public static void Log(String tag, Object log) {
		// With print_Log false, every logging method here does nothing.
		if ( !print_Log ) return;
		try {
			Log.i(tag, String.valueOf(log));
		} catch (Exception e) {
			Log.i(tag, "Log Error");
		}
	}
	
	
	public static void print(String key, String msg){
		if ( !print_Log ) return;
		
		
		System.out.println(key + " : [" + msg + "]");
	}
	
	public static void print(String key, int msg){
		if ( !print_Log ) return;
		
		System.out.println(key + " : [" + msg + "]");
	}
	
	public static void print(String key, Object msg){
		if ( !print_Log ) return;
		
		System.out.println(key + " : [" + msg + "]");
	}
	
	public static void ExceptionTrace(Exception e){
		if ( !print_Log ) return;
		if(print_Log){
			if(e != null){
				e.printStackTrace();	
			}
		}
	}
	
	public static void ExceptionTrace(NoClassDefFoundError e){
		if ( !print_Log ) return;
		if(print_Log){
			if(e != null){
				e.printStackTrace();	
			}
		}
	}
	
}
