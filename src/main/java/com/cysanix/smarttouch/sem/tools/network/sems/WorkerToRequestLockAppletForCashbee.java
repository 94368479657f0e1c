/*
 * Locks an applet in two phases, reading the applet version from SEMS instead of taking it from
 * the caller. SEMSManager first returns the installed applet version for the AID. It is then asked
 * to lock the AID for this device's MDN, which yields the TID. The OTA phase runs only if the
 * result is still SUCCESS: it registers the listener on the shared OTAManager, calls lockApplet
 * with the TID, AID and fetched version, and clears the registration. The listener then receives
 * the result code and TID.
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

public class WorkerToRequestLockAppletForCashbee extends AbstractWorker{
	private final APITypeCode API = APITypeCode.STD_TRP_REQUEST_LOCK_CASHBEE;
	
	private AbstractSmartcard m_oSmartcard = null;
	
	private String m_strAid = null;
	private String m_strTID = null;
	
	public WorkerToRequestLockAppletForCashbee(Context oContext, AbstractSmartcard oSmartcard,
			String strAppKey, String strNopKey, String strICCID, String strPkgName,
			String strCompId, String strAID, OnWorkerListener onListener) {
		super(oContext, strAppKey, strNopKey, strICCID, strPkgName, strCompId, onListener);
		
		m_oSmartcard = oSmartcard;
		m_strAid = strAID;
	}

	@Override
	public void run() {
		APIResultCode oResCode = APIResultCode.SUCCESS;
		// Kept local and filled from the server's installed-version field. It stays null only when
		// the SEMS phase failed, and then the OTA phase never reads it.
		String strAppletVersion = null;
		try {
			String strMDN = Telephone.getMdn(m_oContext);
			
			SEMSManager oSEMSManager = SEMSManager.getInstance(m_oContext);
			// The version lookup precedes lock, so a failure here means lock is never sent and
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
		
		// For example, if getAppletVersion throws STSEMSProcException, the result is
		// ERROR_SEMS_INTERACTION_FAIL, OTA is skipped, and the listener gets a null TID.
		if(APIResultCode.SUCCESS.equals(oResCode)) {
		try {
			OTAManager oOTAManager = OTAManager.getInstance(m_oContext);
			
			oOTAManager.setOnWorkerListener(API, m_onListener);
			boolean bRet = oOTAManager.lockApplet(m_oSmartcard, m_strICCID, 
					m_strNopKey, m_strCompId, 
					m_strTID, 
					m_strAid, strAppletVersion);
			oOTAManager.setOnWorkerListener(null, null);
			// A false return is routed into the catch and becomes ERROR_OTA_INTERACTION_FAIL.
			if(bRet==false) {
				throw new Exception("***** ota interaction fail !!");
			}
		} catch (Exception e) {
			LOG.error(e);
			oResCode = APIResultCode.ERROR_OTA_INTERACTION_FAIL;
		}
		}
		// Runs after either phase outcome, since both phases catch Exception.
		if(m_onListener!=null)
			m_onListener.onTerminateFromWorker(API, oResCode, m_strTID);
	}

}
