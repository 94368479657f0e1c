/*
 * Asks the OTA manager to delete one coupon record from the smartcard and then reports the
 * outcome, keyed by the coupon ID, to the listener; there is no SEMS step. The applet is addressed
 * by the hex form of AppletFeatures.AID_MOBILETOUCH_SMARTPAY, and the record is chosen by the
 * index given to the constructor.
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

public class WorkerToRequestDeleteCoupon extends AbstractWorker {
	// -------------------------------- Private Constant -------------------------------- /
	/***************************************************************************************** 
	 * 
	 * API 식별자
	 * 
	 *****************************************************************************************/
	private final APITypeCode				API						= APITypeCode.STD_CPN_REQUEST_DELETE_COUPON;

	// -------------------------------- Private Variable -------------------------------- /
	/***************************************************************************************** 
	 * 
	 * API 인터페이스 변수
	 * 
	 *****************************************************************************************/ 
	private AbstractSmartcard				m_oSmartcard			= null;
	/**
	 * Used only to label the result for the listener; the OTA call never receives it.
	 */
	private String							m_strCouponId			= null;
	/**
	 * Record index; -1 only until the constructor assigns it.
	 */
	private int								m_nRecordNo				= -1;

	// -------------------------------- Constructor -------------------------------- /
	/*****************************************************************************************
	 * 
	 * Function			:	WorkerToRequestDeleteCoupon
	 * Description		:	Constructor
	 * 
	 *****************************************************************************************/
	public WorkerToRequestDeleteCoupon(Context context, AbstractSmartcard smartcard, String appKey, String nopId, String iccid, String pkgName, String compId, String couponId, int index, OnWorkerListener listener) {
		super(context, appKey, nopId, iccid, pkgName, compId, listener);
		
		this.m_oSmartcard	= smartcard;
		this.m_strCouponId	= couponId;
		this.m_nRecordNo	= index;

	}
	
	// -------------------------------- Public Override Method -------------------------------- /
	@Override
	public void run() {
		APIResultCode resultCode = APIResultCode.SUCCESS;
		
		try {
			OTAManager otaMgr = OTAManager.getInstance(m_oContext);
			// Registers this worker's API code and listener with the OTA manager for the length of
			// the delete call.
			otaMgr.setOnWorkerListener(API, m_onListener);
			
			// The cast keeps only the low 8 bits: index 3 becomes 0x03, while 200 becomes -56
			// (0xC8).
			boolean bRet = otaMgr.requestDeleteCoupon(m_oSmartcard, m_strICCID, m_strNopKey, m_strCompId, BinaryUtil.toHexString(AppletFeatures.AID_MOBILETOUCH_SMARTPAY), "", (byte)m_nRecordNo);
					
			otaMgr.setOnWorkerListener(null, null);
			
			if (!bRet) {
				// A false return is turned into an exception so it shares the failure path below.
				throw new Exception("***** coupon server interaction fail !!");
			}
		}
		catch (Exception e) {
			LOG.error(e);
			// Every failure, thrown or returned as false, is reported as
			// ERROR_COUPON_INTERACTION_FAIL.
			resultCode = APIResultCode.ERROR_COUPON_INTERACTION_FAIL;
		}
		finally {
			// Because this is in finally, the listener is notified on every exit from the try
			// block.
			if (null != m_onListener) {
				m_onListener.onTerminateFromWorker(API, resultCode, m_strCouponId);
			}
		}		
	}
}
