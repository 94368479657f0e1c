/*
 * Issues one ticket to the smartcard through the shared OTAManager and reports the outcome to the
 * listener, if present. run() registers the listener under the ticket API code and calls
 * requestIsuueTicket with the hex form of AppletFeatures.AID_MOBILETOUCH_SMARTPAY and the ticket
 * data. It then clears the registration. A thrown exception or a false return yields
 * ERROR_COUPON_INTERACTION_FAIL.
 */
package com.cysanix.smarttouch.sem.tools.network.sems;

import android.content.Context;

import com.cysanix.smarttouch.sem.tools.AppletFeatures;
import com.cysanix.smarttouch.sem.tools.common.APIResultCode;
import com.cysanix.smarttouch.sem.tools.common.APITypeCode;
import com.cysanix.smarttouch.sem.tools.dao.TicketIssueData;
import com.cysanix.smarttouch.sem.tools.network.AbstractWorker;
import com.cysanix.smarttouch.sem.tools.network.ota.OTAManager;
import com.cysanix.smarttouch.sem.tools.smartcard.AbstractSmartcard;

import kr.co.cymetor.utils.BinaryUtil;
import kr.co.cymetor.utils.LOG;

public class WorkerToRequestIssueTicket extends AbstractWorker{
	private final APITypeCode API = APITypeCode.STD_TKT_REQUEST_ISSUE_TICKET;
	
	private AbstractSmartcard m_oSmartcard = null;
	
	private TicketIssueData m_oTicket = null;

	public WorkerToRequestIssueTicket(Context oContext, AbstractSmartcard oSmartcard,
			String strAppKey, String strNopKey, String strICCID, String strPkgName,
			String strCompId, TicketIssueData oTicket, OnWorkerListener onListener) {
		super(oContext, strAppKey, strNopKey, strICCID, strPkgName, strCompId, onListener);
		
		m_oSmartcard = oSmartcard;
		m_oTicket = oTicket;
		
	}

	@Override
	public void run() {
		APIResultCode oResCode = APIResultCode.SUCCESS;
		try {
			OTAManager oOTAManager = OTAManager.getInstance(m_oContext);
			
			// The registration is keyed by this worker's API code and removed right after the call
			// returns.
			oOTAManager.setOnWorkerListener(API, m_onListener);
			boolean bRet = oOTAManager.requestIsuueTicket(m_oSmartcard,
					m_strICCID, m_strNopKey, m_strCompId, 
					BinaryUtil.toHexString(AppletFeatures.AID_MOBILETOUCH_SMARTPAY), "", 
					m_oTicket);
			oOTAManager.setOnWorkerListener(null, null);
			// A false return is routed into the catch so that it gets the same result code as an
			// exception.
			if(bRet==false) {
				throw new Exception("***** coupon server interaction fail !!");
			}
		
		} catch (Exception e) {
			LOG.error(e);
			oResCode = APIResultCode.ERROR_COUPON_INTERACTION_FAIL;
		} finally {
			// The finally block reports on every path, with the ticket's Ptcode as the identifier.
			if(m_onListener!=null)
				m_onListener.onTerminateFromWorker(API, oResCode,
						m_oTicket.getPtcode());
		}
	}

}
