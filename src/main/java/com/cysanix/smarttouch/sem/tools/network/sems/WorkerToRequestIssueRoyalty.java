/*
 * Issues one membership record to the smartcard through the shared OTAManager and reports the
 * outcome to the listener, if present. run() registers the listener under the royalty API code and
 * calls requestIsuueMembership with the hex form of AppletFeatures.AID_MOBILETOUCH_SMARTPAY and
 * the membership data. It then clears the registration. On any exception or a false return, the
 * result is ERROR_COUPON_INTERACTION_FAIL, the same code the coupon worker uses.
 */
package com.cysanix.smarttouch.sem.tools.network.sems;

import android.content.Context;

import com.cysanix.smarttouch.sem.tools.AppletFeatures;
import com.cysanix.smarttouch.sem.tools.common.APIResultCode;
import com.cysanix.smarttouch.sem.tools.common.APITypeCode;
import com.cysanix.smarttouch.sem.tools.dao.MembershipIssueData;
import com.cysanix.smarttouch.sem.tools.network.AbstractWorker;
import com.cysanix.smarttouch.sem.tools.network.ota.OTAManager;
import com.cysanix.smarttouch.sem.tools.smartcard.AbstractSmartcard;

import kr.co.cymetor.utils.BinaryUtil;
import kr.co.cymetor.utils.LOG;

public class WorkerToRequestIssueRoyalty extends AbstractWorker{
	private APITypeCode API = APITypeCode.STD_RYT_REQUEST_ISSUE_ROYALTY;
	
	
	private AbstractSmartcard m_oSmartcard = null;
	
	private MembershipIssueData m_oMembership = null;
	
	public WorkerToRequestIssueRoyalty(Context oContext, AbstractSmartcard oSmartcard, String strAppKey,
			String strNopKey, String strICCID, String strPkgName,
			String strCompId, MembershipIssueData oMembership, OnWorkerListener onListener) {
		super(oContext, strAppKey, strNopKey, strICCID, strPkgName, strCompId, onListener);
		m_oSmartcard = oSmartcard;
		m_oMembership = oMembership;
	}

	@Override
	public void run() {
		APIResultCode oResCode = APIResultCode.SUCCESS;
		
		try {
			OTAManager oOTAManager = OTAManager.getInstance(m_oContext);
			
			// The listener stays registered on the shared manager only for the duration of this
			// request.
			oOTAManager.setOnWorkerListener(API, m_onListener);
			boolean bRet = oOTAManager.requestIsuueMembership(m_oSmartcard,
					m_strICCID, m_strNopKey, m_strCompId, 
					BinaryUtil.toHexString(AppletFeatures.AID_MOBILETOUCH_SMARTPAY), "", 
					m_oMembership);
			oOTAManager.setOnWorkerListener(null, null);
			// A false return is converted into an exception so that one catch sets the failure
			// code.
			if(bRet==false) {
				throw new Exception("***** coupon server interaction fail !!");
			}
		} catch (Exception e) {
			LOG.error(e);
			oResCode = APIResultCode.ERROR_COUPON_INTERACTION_FAIL;
		} finally {
			// The finally block reports on every path, with the membership's Ptcode as the
			// identifier.
			if(m_onListener!=null)
				m_onListener.onTerminateFromWorker(API, oResCode,
						m_oMembership.getPtcode());
		}
	}

}
