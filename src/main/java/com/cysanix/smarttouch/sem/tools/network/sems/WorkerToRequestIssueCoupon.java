/*
 * Issues one coupon to the smartcard through the shared OTAManager and reports the outcome to the
 * listener, if one was given. run() registers the listener on OTAManager under the coupon API code
 * and calls requestIsuueCoupon with the hex form of AppletFeatures.AID_MOBILETOUCH_SMARTPAY and
 * the coupon data. It then clears the registration. A thrown exception or a false return ends as
 * ERROR_COUPON_INTERACTION_FAIL.
 */
package com.cysanix.smarttouch.sem.tools.network.sems;

import android.content.Context;

import com.cysanix.smarttouch.sem.tools.AppletFeatures;
import com.cysanix.smarttouch.sem.tools.common.APIResultCode;
import com.cysanix.smarttouch.sem.tools.common.APITypeCode;
import com.cysanix.smarttouch.sem.tools.dao.CouponIssueData;
import com.cysanix.smarttouch.sem.tools.network.AbstractWorker;
import com.cysanix.smarttouch.sem.tools.network.ota.OTAManager;
import com.cysanix.smarttouch.sem.tools.smartcard.AbstractSmartcard;

import kr.co.cymetor.utils.BinaryUtil;
import kr.co.cymetor.utils.LOG;

public class WorkerToRequestIssueCoupon extends AbstractWorker{
	private APITypeCode API = APITypeCode.STD_CPN_REQUEST_ISSUE_COUPON;
	
	
	private AbstractSmartcard m_oSmartcard = null;
	
	private CouponIssueData m_oCoupon = null;
	
	public WorkerToRequestIssueCoupon(Context oContext, AbstractSmartcard oSmartcard, String strAppKey,
			String strNopKey, String strICCID, String strPkgName,
			String strCompId, CouponIssueData oCoupon, OnWorkerListener onListener) {
		super(oContext, strAppKey, strNopKey, strICCID, strPkgName, strCompId, onListener);
		m_oSmartcard = oSmartcard;
		m_oCoupon = oCoupon;
	}

	@Override
	public void run() {
		APIResultCode oResCode = APIResultCode.SUCCESS;
		
		try {
			// OTAManager is obtained per context, so its listener registration is shared state.
			OTAManager oOTAManager = OTAManager.getInstance(m_oContext);
			
			oOTAManager.setOnWorkerListener(API, m_onListener);
			boolean bRet = oOTAManager.requestIsuueCoupon(m_oSmartcard, 
					m_strICCID, m_strNopKey, m_strCompId, 
					BinaryUtil.toHexString(AppletFeatures.AID_MOBILETOUCH_SMARTPAY), "", 
					m_oCoupon);
			oOTAManager.setOnWorkerListener(null, null);
			// A false return is turned into an exception so it takes the same catch path and
			// result code as a thrown failure.
			if(bRet==false) {
				throw new Exception("***** coupon server interaction fail !!");
			}
		} catch (Exception e) {
			LOG.error(e);
			oResCode = APIResultCode.ERROR_COUPON_INTERACTION_FAIL;
		} finally {
			// This runs in finally, so the listener hears back on success and failure alike, with
			// the coupon's Cpid as the identifier.
			if(m_onListener!=null)
				m_onListener.onTerminateFromWorker(API, oResCode,
						m_oCoupon.getCpid());
		}
	}

}
