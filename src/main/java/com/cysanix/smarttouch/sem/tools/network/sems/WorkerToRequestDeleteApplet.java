/*
 * Asks the SEMS server to delete an applet and, only on success, has the OTA manager remove it
 * from the smartcard using the transaction ID from the SEMS reply. That ID is kept in m_strTID and
 * passed both to the OTA call and to the listener, so the two steps cannot be reordered. Every
 * failure is mapped to a result code, and the listener is told once at the end.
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

public class WorkerToRequestDeleteApplet extends AbstractWorker {
	// -------------------------------- Private Constant -------------------------------- /
	/***************************************************************************************** 
	 * 
	 * API 식별자
	 * 
	 *****************************************************************************************/
	private final APITypeCode				API						= APITypeCode.APPLET_PERSO_REQUEST_DELETE_APPLET;

	// -------------------------------- Private Variable -------------------------------- /
	/***************************************************************************************** 
	 * 
	 * API 인터페이스 변수
	 * 
	 *****************************************************************************************/
	private AbstractSmartcard				m_oSmartcard			= null;
	private String							m_strAid				= null;
	/**
	 * Version handed on to the OTA delete request; the SEMS call does not use it.
	 */
	private String							m_strAppletVersion		= null;
	/**
	 * Set only from a complete SEMS reply; a SEMS failure leaves it null for the listener.
	 */
	private String							m_strTID				= null;
	
	// -------------------------------- Constructor -------------------------------- /
	public WorkerToRequestDeleteApplet(Context context, AbstractSmartcard smartcard, String appKey, String nopId, String iccid, String pkgName, String compId, String aid, String appletVersion, OnWorkerListener listener) {
		super(context, appKey, nopId, iccid, pkgName, compId, listener);

		this.m_oSmartcard			= smartcard;
		this.m_strAid				= aid;
		this.m_strAppletVersion		= appletVersion;
	}
	

	// -------------------------------- Public Override Method -------------------------------- /
	@Override
	public void run() {
		APIResultCode resultCode = APIResultCode.SUCCESS;
		try {
			// SEMS 연동
			String mdn = Telephone.getMdn(m_oContext);
			SEMSManager semMgr = SEMSManager.getInstance(m_oContext);
			// Here the AID goes before the MDN, matching install but the reverse of blocking and
			// enable. Since this is a positional String list, swapping them would still compile.
			m_strTID = semMgr.delete(m_strAppKey, m_strNopKey, m_strICCID, m_strPkgName, m_strCompId, m_strAid, mdn).getBody().getTid();
		}
		catch (STSEMSProcException e) {
			LOG.error(e);
			resultCode = APIResultCode.ERROR_SEMS_INTERACTION_FAIL;
			// Keeps the SEMS error code as the result message.
			resultCode.setMessage(e.getErrorCode());
		}
		catch (STOpProcException e) {
			LOG.error(e);
			resultCode = APIResultCode.ERROR_OP_INTERACTION_FAIL;
			resultCode.setMessage(e.getErrorCode());
		}
		catch (Exception e) {
			LOG.error(e);
			// Catches anything else, including a null reply body, and reports it as
			// ERROR_OP_INTERACTION_FAIL with no message.
			resultCode = APIResultCode.ERROR_OP_INTERACTION_FAIL;
		}
		
		// SEMS 연동 성공하면 OTA 서버 연동
		if (APIResultCode.SUCCESS.equals(resultCode)) {
			try {
				OTAManager otaMgr = OTAManager.getInstance(m_oContext);
				// Lets the OTA manager report to this worker's listener under this API code while
				// the delete runs.
				otaMgr.setOnWorkerListener(API, m_onListener);
				
				boolean bRet = otaMgr.requestDeleteApplet(m_oSmartcard, m_strICCID, m_strNopKey, m_strCompId, m_strTID, m_strAid, m_strAppletVersion);
				
				// Passing null for both undoes the registration made above.
				otaMgr.setOnWorkerListener(null, null);
				
				if (!bRet) {
					// A false return is turned into an exception so it ends up as
					// ERROR_OTA_INTERACTION_FAIL.
					throw new Exception("***** ota interaction fail !!");
				}
			}
			catch (Exception e) {
				LOG.error(e);			
				resultCode = APIResultCode.ERROR_OTA_INTERACTION_FAIL;
			}
		}
		
		if (null != m_onListener) {
			// The TID is passed back whether the work succeeded or failed.
			m_onListener.onTerminateFromWorker(API, resultCode, m_strTID);
		}
	}
}
