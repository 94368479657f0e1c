/*
 * Locks an applet in two phases, taking the applet version from SEMS rather than from the caller.
 * SEMSManager first reports the installed applet version for the AID. It is then asked to lock
 * that AID for this device's MDN, returning the TID. Only if the result is still SUCCESS does the
 * OTA phase register the listener on the shared OTAManager, call lockApplet with the TID, AID and
 * fetched version, and clear the registration. The listener gets the result code and TID.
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

public class WorkerToRequestLockAppletForTmoney extends AbstractWorker{
	private final APITypeCode API = APITypeCode.STD_TRP_REQUEST_LOCK_TMONEY;
	
	private AbstractSmartcard m_oSmartcard = null;
	
	private String m_strAid = null;
	private String m_strTID = null;
	
	public WorkerToRequestLockAppletForTmoney(Context oContext, AbstractSmartcard oSmartcard,
			String strAppKey, String strNopKey, String strICCID, String strPkgName,
			String strCompId, String strAID, OnWorkerListener onListener) {
		super(oContext, strAppKey, strNopKey, strICCID, strPkgName, strCompId, onListener);
		
		m_oSmartcard = oSmartcard;
		m_strAid = strAID;
	}

	@Override
	public void run() {
		APIResultCode oResCode = APIResultCode.SUCCESS;
		// Filled from the server's installed-version field. It is left null only on SEMS failure,
		// which also skips the OTA phase that would use it.
		String strAppletVersion = null;
		try {
			String strMDN = Telephone.getMdn(m_oContext);
			
			SEMSManager oSEMSManager = SEMSManager.getInstance(m_oContext);
			// Because this lookup comes first, a failure here means no lock request is sent and
			// m_strTID stays null.
			SEMSClientResponse oRes = oSEMSManager.getAppletVersion(
					m_strAppKey, m_strNopKey, m_strICCID, m_strPkgName, m_strCompId, m_strAid);
			strAppletVersion = oRes.getBody().getInstalledAppletVersion();
			
			
			oRes = oSEMSManager.lock(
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
		
		// For example, if lock throws after the version was read, the version is set but the TID
		// is null, so OTA is skipped and the listener gets a null TID.
		if(APIResultCode.SUCCESS.equals(oResCode)) {
		try {
			OTAManager oOTAManager = OTAManager.getInstance(m_oContext);
			
			oOTAManager.setOnWorkerListener(API, m_onListener);
			boolean bRet = oOTAManager.lockApplet(m_oSmartcard, m_strICCID, 
					m_strNopKey, m_strCompId, 
					m_strTID, 
					m_strAid, strAppletVersion);
			oOTAManager.setOnWorkerListener(null, null);
			// A false return becomes ERROR_OTA_INTERACTION_FAIL through the catch below.
			if(bRet==false) {
				throw new Exception("***** ota interaction fail !!");
			}
		} catch (Exception e) {
			LOG.error(e);
			oResCode = APIResultCode.ERROR_OTA_INTERACTION_FAIL;
		}
		}
		// Both phases catch Exception, so this report is made after either outcome.
		if(m_onListener!=null)
			m_onListener.onTerminateFromWorker(API, oResCode, m_strTID);
	}

}
