/*
 * Issues a mobile-card applet in two phases and passes one result code plus a transaction id to
 * the listener. The SEMS phase asks SEMSManager to install the given AID for this device's MDN and
 * keeps the TID from the response body. The OTA phase runs only if the first phase left the result
 * at SUCCESS. It registers the listener on the shared OTAManager under this API code, calls
 * requestIssueApplet with the TID, AID and applet version, then clears the registration.
 */
package com.cysanix.smarttouch.sem.tools.network.sems;

import android.content.Context;

import com.cysanix.smarttouch.sem.tools.common.APIResultCode;
import com.cysanix.smarttouch.sem.tools.common.APITypeCode;
import com.cysanix.smarttouch.sem.tools.common.STOpProcException;
import com.cysanix.smarttouch.sem.tools.common.STSEMSProcException;
import com.cysanix.smarttouch.sem.tools.network.AbstractWorker;
import com.cysanix.smarttouch.sem.tools.network.ota.OTAManager;
import com.cysanix.smarttouch.sem.tools.smartcard.AbstractSmartcard;

import kr.co.cymetor.utils.LOG;
import kr.co.cymetor.utils.Telephone;

public class WorkerToRequestIssueMobileCard extends AbstractWorker{
	private final APITypeCode API = APITypeCode.STD_MCD_REQUEST_ISSUE_MOBILE_CARD;
	
	private AbstractSmartcard m_oSmartcard = null;
	
	private String m_strAid = null;
	private String m_strAppletVersion = null;
	
	/**
	 * Transaction id from the SEMS install response. It stays null when that call fails, and the
	 * listener then receives null.
	 */
	private String m_strTID = null;
	
	public WorkerToRequestIssueMobileCard(Context oContext, AbstractSmartcard oSmartcard,
			String strAppKey, String strNopKey, String strICCID, String strPkgName,
			String strCompId, String strAID, String strAppletVersion, OnWorkerListener onListener) {
		super(oContext, strAppKey, strNopKey, strICCID, strPkgName, strCompId, onListener);
		
		m_oSmartcard = oSmartcard;
		m_strAid = strAID;
		m_strAppletVersion = strAppletVersion;
		
	}

	@Override
	public void run() {
		APIResultCode oResCode = APIResultCode.SUCCESS;
		try {
			String strMDN = Telephone.getMdn(m_oContext);
			SEMSManager oSEMSManager = SEMSManager.getInstance(m_oContext);
			SEMSClientResponse oRes = oSEMSManager.install(
					m_strAppKey, m_strNopKey, m_strICCID, m_strPkgName,
					m_strCompId, m_strAid, strMDN);
			m_strTID = oRes.getBody().getTid();
			
		} catch (STSEMSProcException e) {
			LOG.error(e);
			oResCode = APIResultCode.ERROR_SEMS_INTERACTION_FAIL;
			oResCode.setMessage(e.getErrorCode());
		} catch (STOpProcException e) {
			LOG.error(e);
			oResCode = APIResultCode.ERROR_OP_INTERACTION_FAIL;
			oResCode.setMessage(e.getErrorCode());
		} catch (Exception e) {
			LOG.error(e);
			oResCode = APIResultCode.ERROR_OP_INTERACTION_FAIL;	
		}
		
		// For example, an STSEMSProcException above leaves ERROR_SEMS_INTERACTION_FAIL, so OTA is
		// skipped and the listener gets that code with a null TID.
		if(APIResultCode.SUCCESS.equals(oResCode)) {
		try {
			OTAManager oOTAManager = OTAManager.getInstance(m_oContext);
			
			oOTAManager.setOnWorkerListener(API, m_onListener);
			boolean bRet = oOTAManager.requestIssueApplet(m_oSmartcard,
					m_strICCID, m_strNopKey, m_strCompId, 
					m_strTID, 
					m_strAid, m_strAppletVersion);
			oOTAManager.setOnWorkerListener(null, null);
			// A false return becomes ERROR_OTA_INTERACTION_FAIL through the catch below.
			if(bRet==false) {
				throw new Exception("***** ota interaction fail");
			}
		
		} catch (Exception e) {
			LOG.error(e);
			oResCode = APIResultCode.ERROR_OTA_INTERACTION_FAIL;
		}
		
		}
		// Each phase catches Exception itself, so this point is reached after either outcome.
		if(m_onListener!=null)
			m_onListener.onTerminateFromWorker(API, oResCode, m_strTID);
	}

}
