/*
 * Asks the OTA manager to delete one membership record from the smartcard and reports the outcome
 * to the listener, identified by the record number; there is no SEMS step. The applet is addressed
 * by the hex form of AppletFeatures.AID_MOBILETOUCH_SMARTPAY, and the record number given to the
 * constructor selects the entry.
 */
package com.cysanix.smarttouch.sem.tools.network.sems;

import android.content.Context;

import com.cysanix.smarttouch.sem.tools.AppletFeatures;
import com.cysanix.smarttouch.sem.tools.common.APIResultCode;
import com.cysanix.smarttouch.sem.tools.common.APITypeCode;
import com.cysanix.smarttouch.sem.tools.network.AbstractWorker;
import com.cysanix.smarttouch.sem.tools.network.ota.OTAManager;
import com.cysanix.smarttouch.sem.tools.smartcard.AbstractSmartcard;

import kr.co.cymetor.utils.BinaryUtil;
import kr.co.cymetor.utils.LOG;

public class WorkerToRequestDeleteRoyalty extends AbstractWorker {
	// -------------------------------- Private Constant -------------------------------- /
	/***************************************************************************************** 
	 * 
	 * API 식별자
	 * 
	 *****************************************************************************************/
	private final APITypeCode				API						= APITypeCode.STD_RYT_REQUEST_DELETE_ROYALTY;

	// -------------------------------- Private Variable -------------------------------- /
	/***************************************************************************************** 
	 * 
	 * API 인터페이스 변수
	 * 
	 *****************************************************************************************/ 
	private AbstractSmartcard				m_oSmartcard			= null;
	/**
	 * Record number; the constructor overwrites the -1 default. It is both sent to the OTA call
	 * and returned to the listener.
	 */
	private int								m_nRecordNo				= -1;

	// -------------------------------- Constructor -------------------------------- /
	/*****************************************************************************************
	 * 
	 * Function			:	WorkerToRequestDeleteRoyalty
	 * Description		:	Constructor
	 * 
	 *****************************************************************************************/
	public WorkerToRequestDeleteRoyalty(Context context, AbstractSmartcard smartcard, String appKey, String nopId, String iccid, String pkgName, String compId, int nRecordNo, OnWorkerListener listener) {
		super(context, appKey, nopId, iccid, pkgName, compId, listener);
		
		this.m_oSmartcard	= smartcard;
		this.m_nRecordNo	= nRecordNo;

	}
	
	// -------------------------------- Public Override Method -------------------------------- /
	@Override
	public void run() {
		APIResultCode resultCode = APIResultCode.SUCCESS;
		
		try {
			OTAManager otaMgr = OTAManager.getInstance(m_oContext);
			// The OTA manager gets this API code and listener for the length of the call.
			otaMgr.setOnWorkerListener(API, m_onListener);
			
			// Only the low 8 bits survive the byte cast, so 2 is sent as 0x02 and 300 as 0x2C
			// (44).
			boolean bRet = otaMgr.requestDeleteMembership(m_oSmartcard, m_strICCID, m_strNopKey, m_strCompId, BinaryUtil.toHexString(AppletFeatures.AID_MOBILETOUCH_SMARTPAY), "", (byte)m_nRecordNo);
					
			otaMgr.setOnWorkerListener(null, null);
			
			if (!bRet) {
				// A false return is turned into an exception so it reaches the catch below.
				throw new Exception("***** coupon server interaction fail !!");
			}
		}
		catch (Exception e) {
			LOG.error(e);
			// All failures here are reported with ERROR_COUPON_INTERACTION_FAIL.
			resultCode = APIResultCode.ERROR_COUPON_INTERACTION_FAIL;
		}
		finally {
			if (null != m_onListener) {
				// The listener gets the int record number, not the byte value that was sent, so
				// 300 is reported as 300.
				m_onListener.onTerminateFromWorker(API, resultCode, m_nRecordNo);
			}
		}		
	}
}
