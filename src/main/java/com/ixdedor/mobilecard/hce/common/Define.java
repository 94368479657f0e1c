/*
 * Builds per-partner tables of settings and page URLs and returns one entry by key for the partner
 * and mode currently held by DataManager. Each partner group has a development map and a real map,
 * except QPASS, which has a single test map. All seven static maps are filled once, by the private
 * constructor, the first time getData runs. Every URL is built from SERVER_URL, which is read from
 * the hce.server system property and falls back to the local loopback address. getData picks the
 * map from the current trid and the isReal flag, then looks up the key.
 */
package com.ixdedor.mobilecard.hce.common;

import com.ixdedor.mobilecard.hce.DataManager;

import java.util.HashMap;

public class Define {
	/**
	 * The VP maps are the fallback: getData uses them for any trid that SPC, KT and QPASS do not
	 * claim.
	 */
	private static HashMap<String, String> mVP_Development = new HashMap<String, String>();
	private static HashMap<String, String> mVP_Real = new HashMap<String, String>();
	
	private static HashMap<String, String> mSPC_Development = new HashMap<String, String>();
	private static HashMap<String, String> mSPC_Real = new HashMap<String, String>();
	
	private static HashMap<String, String> mKT_Development = new HashMap<String, String>();
	private static HashMap<String, String> mKT_Real = new HashMap<String, String>();

	/**
	 * QPASS has one map only, and getData never consults isReal for it.
	 */
	private static HashMap<String, String> mQpass_Test = new HashMap<String, String>();

	/**
	 * This instance only marks that the static maps are filled. Building it is what fills them, so
	 * it must exist before any map is read.
	 */
	private static Define mInstence = null;

	// HCE 서버 주소: 설정 hce.server (기본값은 이 기기)
	private static final String SERVER_URL = System.getProperty("hce.server", "http://127.0.0.1:16100");

	/**
	 * Each setter writes only its own maps, so the call order does not change the result.
	 */
	private Define() {
		
		setKTdata();
		setSPCdata();
		setVPdata();
		setQPASSData();
	}

	public static synchronized String getData(String pKey) {
		try {
			// Calling getClass on a null reference throws NullPointerException, and the catch uses
			// that as the first-use signal to create the instance.
			mInstence.getClass();
		} catch (NullPointerException e) {
			mInstence = new Define();
		}

		if( ApiPkgInfo.SPC.isTRID(DataManager.getInstance().getTrid()) ){
			if (DataManager.getInstance().isReal()) {
				return mSPC_Real.get(pKey);
			} else {
				return mSPC_Development.get(pKey);
			}
		}
		else if( ApiPkgInfo.KT.isTRID(DataManager.getInstance().getTrid()) ){
			if (DataManager.getInstance().isReal()) {
				return mKT_Real.get(pKey);
			} else {
				return mKT_Development.get(pKey);
			}
		}
		else if( ApiPkgInfo.QPASS.isTRID(DataManager.getInstance().getTrid()) ){
			// Keys other than JS_INTERFACE_NAME, API_TYPE and PAY_URL are absent from this map, so
			// SERVER_URL, LOG_URL and similar keys come back null for QPASS trids.
			return mQpass_Test.get(pKey);
		}
		else{
			if (DataManager.getInstance().isReal()) {
				return mVP_Real.get(pKey);
			} else {
				return mVP_Development.get(pKey);
			}
		}
	}

	/*** PRIVATE-METHOD ***/

	private void setKTdata() {
		mKT_Development.put("JS_INTERFACE_NAME", "HCE");
		mKT_Development.put("API_TYPE", "HCE");
		
		String domain = SERVER_URL + "/app/hce/";

		mKT_Development.put("SERVER_URL", domain);
		mKT_Development.put("HOME_URL", domain + "blankMain.do");
		mKT_Development.put("CARD_LIST_CHECK_URL",domain + "view/jsp/mobile/card_list_check.jsp");
		mKT_Development.put("GET_REGISTERED_CARDS_URL",domain + "view/jsp/mobile/get_registered_cards.jsp");
		mKT_Development.put("VERIFY_CARD_REGISTERED_URL",domain + "view/jsp/mobile/verify_card_registered.jsp");
		mKT_Development.put("REQUEST_CLOSE",domain + "view/jsp/mobile/request_close.jsp");
		
		mKT_Development.put("PAY_URL", domain + "authProofMainView.do");
		mKT_Development.put("MANAGE_URL", domain + "cardMgrMain.do");
		mKT_Development.put("REGISTER_URL", domain + "cardRegStipView.do");
		mKT_Development.put("CANCEL_URL", domain + "cancelProofMainView.do");
		
		mKT_Development.put("LOG_URL", domain + "regTrnsLog.do");
		/*** 실서버 ***/
		mKT_Real.put("JS_INTERFACE_NAME", "HCE");
		mKT_Real.put("API_TYPE", "HCE");

		// The real map uses the same SERVER_URL and the same suffixes, so its values match the
		// development map and isReal selects equal strings.
		String domain_real = SERVER_URL + "/app/hce/";

		
		mKT_Real.put("SERVER_URL", domain_real);
		mKT_Real.put("HOME_URL", domain_real + "blankMain.do");
		mKT_Real.put("CARD_LIST_CHECK_URL",domain_real + "view/jsp/mobile/card_list_check.jsp");
		mKT_Real.put("GET_REGISTERED_CARDS_URL",domain_real + "view/jsp/mobile/get_registered_cards.jsp");
		mKT_Real.put("VERIFY_CARD_REGISTERED_URL",domain_real + "view/jsp/mobile/verify_card_registered.jsp");
		mKT_Real.put("REQUEST_CLOSE",domain_real + "view/jsp/mobile/request_close.jsp");

		mKT_Real.put("PAY_URL", domain_real + "authProofMainView.do");
		mKT_Real.put("MANAGE_URL", domain_real + "cardMgrMain.do");
		mKT_Real.put("REGISTER_URL", domain_real + "cardRegStipView.do");
		mKT_Real.put("CANCEL_URL", domain_real + "cancelProofMainView.do");

		mKT_Real.put("LOG_URL", domain_real + "regTrnsLog.do");
	}
	
	private void setSPCdata() {
		mSPC_Development.put("JS_INTERFACE_NAME", "HCE");
		mSPC_Development.put("API_TYPE", "HCE");
		
		String domain = SERVER_URL + "/app/hce/";

		mSPC_Development.put("SERVER_URL", domain);
		mSPC_Development.put("HOME_URL", domain + "blankMain.do");
		mSPC_Development.put("CARD_LIST_CHECK_URL",domain + "view/jsp/mobile/card_list_check.jsp");
		mSPC_Development.put("GET_REGISTERED_CARDS_URL",domain + "view/jsp/mobile/get_registered_cards.jsp");
		mSPC_Development.put("VERIFY_CARD_REGISTERED_URL",domain + "view/jsp/mobile/verify_card_registered.jsp");
		mSPC_Development.put("REQUEST_CLOSE",domain + "view/jsp/mobile/request_close.jsp");
		
		// For SPC the four action URLs are the bare domain with no page appended, unlike KT and
		// VP.
		mSPC_Development.put("PAY_URL", domain);
		mSPC_Development.put("MANAGE_URL", domain);
		mSPC_Development.put("REGISTER_URL", domain);
		mSPC_Development.put("CANCEL_URL", domain);
		
		mSPC_Development.put("LOG_URL", domain + "regTrnsLog.do");
		/*** 실서버 ***/
		mSPC_Real.put("JS_INTERFACE_NAME", "HCE");
		mSPC_Real.put("API_TYPE", "HCE");

		String domain_real = SERVER_URL + "/app/hce/";

		mSPC_Real.put("SERVER_URL", domain_real);
		mSPC_Real.put("HOME_URL", domain_real + "blankMain.do");
		mSPC_Real.put("CARD_LIST_CHECK_URL",domain_real + "view/jsp/mobile/card_list_check.jsp");
		mSPC_Real.put("GET_REGISTERED_CARDS_URL",domain_real + "view/jsp/mobile/get_registered_cards.jsp");
		mSPC_Real.put("VERIFY_CARD_REGISTERED_URL",domain_real + "view/jsp/mobile/verify_card_registered.jsp");
		mSPC_Real.put("REQUEST_CLOSE",domain_real + "view/jsp/mobile/request_close.jsp");

		mSPC_Real.put("PAY_URL", domain_real);
		mSPC_Real.put("MANAGE_URL", domain_real);
		mSPC_Real.put("REGISTER_URL", domain_real);
		mSPC_Real.put("CANCEL_URL", domain_real);

		mSPC_Real.put("LOG_URL", domain_real + "regTrnsLog.do");
	}

	private void setVPdata() {
		String domain = SERVER_URL + "/app/hce/"; // dev
		mVP_Development.put("JS_INTERFACE_NAME", "HCE");
		mVP_Development.put("API_TYPE", "HCE");

		mVP_Development.put("SERVER_URL", domain);
		mVP_Development.put("HOME_URL", domain + "blankMain.do");
		mVP_Development.put("CARD_LIST_CHECK_URL", domain + "view/jsp/mobile/card_list_check.jsp");
		mVP_Development.put("GET_REGISTERED_CARDS_URL", domain + "view/jsp/mobile/get_registered_cards.jsp");
		mVP_Development.put("VERIFY_CARD_REGISTERED_URL", domain + "view/jsp/mobile/verify_card_registered.jsp");
		mVP_Development.put("REQUEST_CLOSE", domain + "view/jsp/mobile/request_close.jsp");
		mVP_Development.put("PAY_URL", domain + "authProofMainView.do");
		mVP_Development.put("MANAGE_URL", domain + "cardMgrMain.do");
		mVP_Development.put("REGISTER_URL", domain + "cardRegStipView.do");
		mVP_Development.put("CANCEL_URL", domain + "cancelProofMainView.do");

		mVP_Development.put("LOG_URL", domain + "regTrnsLog.do");
		/*** 실서버 ***/
		mVP_Real.put("JS_INTERFACE_NAME", "HCE");
		mVP_Real.put("API_TYPE", "HCE");

		String domain_real = SERVER_URL + "/app/hce/";
		mVP_Real.put("SERVER_URL", domain_real);
		mVP_Real.put("HOME_URL", domain_real + "blankMain.do");
		mVP_Real.put("CARD_LIST_CHECK_URL", domain_real + "view/jsp/mobile/card_list_check.jsp");
		mVP_Real.put("GET_REGISTERED_CARDS_URL", domain_real + "view/jsp/mobile/get_registered_cards.jsp");
		mVP_Real.put("VERIFY_CARD_REGISTERED_URL", domain_real + "view/jsp/mobile/verify_card_registered.jsp");
		mVP_Real.put("REQUEST_CLOSE", domain_real + "view/jsp/mobile/request_close.jsp");
		mVP_Real.put("PAY_URL", domain_real + "authProofMainView.do");
		mVP_Real.put("MANAGE_URL", domain_real + "cardMgrMain.do");
		mVP_Real.put("REGISTER_URL", domain_real + "cardRegStipView.do");
		mVP_Real.put("CANCEL_URL", domain_real + "cancelProofMainView.do");
		mVP_Real.put("LOG_URL", domain_real + "regTrnsLog.do");
	}

	private void setQPASSData() {
		// QPASS uses the /app/tsp/ path rather than /app/hce/.
		String domain = SERVER_URL + "/app/tsp/";

		mQpass_Test.put("JS_INTERFACE_NAME", "HCE");
		mQpass_Test.put("API_TYPE", "HCE");

		// The resulting value is SERVER_URL + "/app/tsp/sttlDataReq.do".
		mQpass_Test.put("PAY_URL", domain + "sttlDataReq.do");
		
	}
}
