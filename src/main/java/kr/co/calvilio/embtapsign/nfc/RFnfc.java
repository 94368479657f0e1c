/*
 * Wraps a native contactless EMV reader library for one Android activity. setNFC creates the
 * native object, copies four configuration resources into app storage, initializes the reader with
 * those paths and starts it. If the adapter cannot be set, it shows a dialog that leads to the
 * system NFC settings instead. readCardData reads a tapped card from an intent into two
 * caller-supplied maps and, on success, parses them into the card type, number, expiry year and
 * month, and a hash, all kept in fields for the getters. setNFC must run first, because until then
 * the native object is null.
 */
package kr.co.calvilio.embtapsign.nfc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.selvetra.ks.KSSha2;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import kr.co.dranodex.rfemv.RFEmvNativeLib;
import app.ObviVik.encrypt.Base64Util;
import kr.co.calvilio.embtapsign.utilities.Utilities;

public class RFnfc {
	private Activity activity;
    private String cardType = ""; //카드종류
    private String cardNo = ""; //카드번호
    private String cardExpireYear = ""; //카드유효년도
    private String cardExpireMonth = "";  //카드유효월
	/**
	 * Holds Base64 text of the SHA-2 digest of number + year + month; it stays "" until a tag map
	 * is parsed, and keeps its old value if hashing throws.
	 */
	private String cardHash = ""; // cardNo + cardExpireYear + cardExpireMonth 합하여 해시
	/**
	 * Assigned only in setNFC, and replaced on every call, so start and stop do nothing before the
	 * first setNFC.
	 */
	private RFEmvNativeLib m_rfEmvNative;
	
	public RFnfc(Activity activity){
		this.activity = activity;
	}
	
	/**
	 * Card Type
	 * @return String
	 */
	public String getCardType(){
		return this.cardType;
	}
	
	/**
	 * 카드번호
	 * @return String
	 */
    public String getCardNo(){
    	return this.cardNo;
    }
    
    /**
     * 카드 유효년도
     * @return String
     */
    public String getCardExpireYear(){
    	return this.cardExpireYear;
    }
    
    /**
     * 카드 유효월
     * @return String
     */
    public String getCardExpireMonth(){
    	return this.cardExpireMonth;
    }
    
    /**
	 * 카드정보 해쉬
	 * @return String
	 */
    public String getCardHash(){
    	return this.cardHash;
    }
    
	/**
	 * NFC 초기화
	 * @return
	 */
	public boolean setNFC(int common, int dongleaidlist, int visawaveparam, int paypassparam){
		boolean bRet = true;
		m_rfEmvNative = new RFEmvNativeLib();
		if(m_rfEmvNative.setNFCAdaptor(activity)){
			// Config files live in the app's private files directory. Each copy is skipped when
			// the file already exists, and the first failed copy returns false before the reader
			// is initialized.
			String m_strFilePath = activity.getFilesDir().getAbsolutePath();
			
            String m_strCommonCfgPath = m_strFilePath + "/" + SmtUtil.COMMON_CFG_FILE;
			String m_strAidCfgPath = m_strFilePath + "/" + SmtUtil.AID_CFG_FILE;
			String m_strVISACfgPath = m_strFilePath + "/" + SmtUtil.VISA_CFG_FILE;
			String m_strMASTERCfgPath = m_strFilePath + "/" + SmtUtil.MASTER_CFG_FILE;
			
			if (false == SmtUtil.CopyIfNotExist(activity
					, common
					, m_strCommonCfgPath)) 
				return false;

			if (false == SmtUtil.CopyIfNotExist(activity
					, dongleaidlist
					, m_strAidCfgPath)) 
				return false;
			
			
			if (false == SmtUtil.CopyIfNotExist(activity
					, visawaveparam
						,  m_strVISACfgPath)) 
				return false;
			
			
			if (false == SmtUtil.CopyIfNotExist(activity
					, paypassparam
					, m_strMASTERCfgPath)) 
				return false;
			
			//m_strCommonCfgPath : <in> 리더기 환경설정 파일 >> 리더기 설정값(common.cfg)
            //m_strAidCfgPath : <in> 리더기 AID 파일 (dongleaidlist.dat)
            //m_strVISACfgPath : <in> VISA 자가테스트 설정파일 >> 비자 인증(visawaveparam.cfg)
            //m_strMASTERCfgPath : <in>  MASTER 자가테스트 설정 파일 >> 마스터 인증(paypassparam.cfg)
			int nRet = m_rfEmvNative.RfemvInit(SmtUtil.IFDSERIAL   //<in> 단말기고유번호
                                        , m_strCommonCfgPath
                                        , m_strAidCfgPath
                                        , m_strVISACfgPath
                                        , m_strMASTERCfgPath);

			Utilities.print("RfemvInit result", nRet);
			// Only -1 to -4 and -900 count as failures; any other code, including 0, starts the
			// reader and returns true. For example, nRet = -3 logs a VISA setup error and returns
			// false without starting.
			switch(nRet){
				case -900: 
					bRet = false;
					Utilities.print("RfemvInit result","CALLBACK 호출 함수를 사용할 수 없습니다" + nRet);
				break;
				case -4: 
					bRet = false;
					Utilities.print("RfemvInit result","MASTER 설정 오류" + nRet);
				break;
				case -3:
					bRet = false;
					Utilities.print("RfemvInit result","VISA 설정 오류" + nRet);
				break;
				case -2: 
					bRet = false;
					Utilities.print("RfemvInit result","AID 설정 오류" + nRet);
				break;
				case -1: 
					bRet = false;
					Utilities.print("RfemvInit result","IFD Serial 설정 오류: " + nRet);
				break;
				default:
					rfNfcStart();
					bRet = true;
				break;
			}
            
		} else {
			bRet = false;
			// Returns false and asks the user to turn NFC on, since the adapter could not be
			// attached.
			setNfcSetting(); // NFC 설정하게 유도...
		}
		
		return bRet;
	}
    
	/**
	 * nfc start
	 */
	public void rfNfcStart(){
		// Any exception from the native start is only traced, so callers get no failure signal.
		try {
			if(m_rfEmvNative != null){
				m_rfEmvNative.start();	
			} 
		} catch (Exception e) {
			Utilities.ExceptionTrace(e);
		}
	}
    
    /**
     * nfc stop
     */
    public void rfNfcStop(){
    	try {
			if(m_rfEmvNative != null){
				m_rfEmvNative.stop();
			} 
		} catch (Exception e) {
			Utilities.ExceptionTrace(e);
		}
	}
    
    /**
	 * NFC 설정
	 */
	void setNfcSetting(){
    	try {
			AlertDialog.Builder alert = new AlertDialog.Builder(activity);
	    	alert.setTitle("NFC설정 안내");
	    	alert.setMessage("NFC 기능이 꺼져 있습니다.\nNFC를 활성화해주세요.");
	    	alert.setCancelable(false);
	    	// The dialog is not cancelable, so the user must choose: confirm opens the system NFC
	    	// settings screen, cancel just closes it.
	    	alert.setPositiveButton ( "확인", new DialogInterface.OnClickListener ( ) {
	 	           @Override
	 	           public void onClick ( DialogInterface dialog, int which ) {
	 	        	  activity.startActivity ( new Intent(Settings.ACTION_NFC_SETTINGS) );
	 	               
	 	           }
	 	        });
		    alert.setNegativeButton ( "취소", null );
			alert.show();
		} catch (Exception e) {
			Utilities.ExceptionTrace(e);
		}
	}
	
    /**
     * 카드 데이터 읽기
     * @param readIntent
     * @param rfMapData
     * @param rfTagData
     * @return 읽기 성공 여부
     */
    public boolean readCardData(Intent readIntent, Map<String, String> rfMapData, Map<String, String> rfTagData){
    	boolean bResult = false;
    	
        int i = 0;
    	
    	// The native call fills both maps in place, and 0 means success. Only then are the fields
    	// updated; on failure they keep the previous card's values.
    	i = m_rfEmvNative.readCardData(readIntent,rfMapData, rfTagData);
    	Utilities.print("readCardData ERROR CODE", i);
    	if(0 == i){
    		appendChipInfoMessage(rfMapData);
    		appendTagMessage(rfTagData);
    		bResult = true;
    	} else {
    		bResult = false;
    	}
    	return bResult;
    }
    
    /**
     * 칩 정보 조회
     * @param data
     */
    private void appendChipInfoMessage(Map<String, String> data) {
    	// Each entry overwrites cardType, so with several entries the last one the map iterates
    	// wins.
    	if(!data.isEmpty()){
    		Set<String> keySet = data.keySet();
	        Iterator<String> iter = keySet.iterator();
	        while(iter.hasNext()) {        	
	        	String key = iter.next();	
	        	String value = data.get(key);
	        	cardType = "";
	        	cardType = value;
	        }
    	}
    }
    
    
    /**
     * RF TAG 정보 조회
     * @param data
     */
    private void appendTagMessage(Map<String, String> data) {
    	if(!data.isEmpty()){
    		Set<String> keySet = data.keySet();
	        Iterator<String> iter = keySet.iterator();
	        String tempHash = "";
	        while(iter.hasNext()) {        	
	        	String key = iter.next();	
	        	String value = data.get(key);
	        	cardNo = "";
	        	cardExpireYear = "";
	            cardExpireMonth = "";
	            // 구분자 앞 == 카드번호, 구분자 뒤 2자리 == 카드유효년도, 그 뒤 2자리 == 카드유효월
				int sep = 0;
				// The card number is the run of leading digits. One separator character is
				// skipped, then the next two characters are the year and the two after are the
				// month. For example, "12345678=2608" gives sep = 8, cardNo "12345678", year "26",
				// month "08". The value needs at least five characters from the separator on, or
				// substring throws.
				while (sep < value.length() && Character.isDigit(value.charAt(sep))) {
					sep++;
				}
				cardNo = value.substring(0, sep);
				cardExpireYear = value.substring(sep + 1, sep + 3);
				cardExpireMonth = value.substring(sep + 3, sep + 5);
	            
				// RF TAG 카드정보 해쉬
				tempHash = cardNo + cardExpireYear + cardExpireMonth;
				try {
					KSSha2 sha2 = new KSSha2();
					// Only digits are hashed, so the default charset encodes them as plain ASCII
					// bytes.
					byte[] res2 = sha2.digest(tempHash.getBytes());
					cardHash = new String(Base64Util.encode(res2)).trim();
				} catch (IOException e) {
					Utilities.ExceptionTrace(e);
				}
				
				Utilities.print("appendTagMessage value","================================");	

				Utilities.print("appendTagMessage value","================================");
	        }
    	}
    }
    
    
}
