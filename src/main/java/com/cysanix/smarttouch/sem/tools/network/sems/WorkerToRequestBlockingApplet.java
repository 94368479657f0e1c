/*
 * Asks the SEMS server to block an applet and, only if that succeeds, has the OTA manager carry
 * out the blocking on the smartcard. The SEMS reply supplies a transaction ID, which is stored in
 * m_strTID, passed to the OTA call and handed to the listener, so the SEMS step must come first.
 * Failures become an APIResultCode instead of being thrown, so the listener hears once from each
 * run whatever happened.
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

public class WorkerToRequestBlockingApplet extends AbstractWorker {
	// -------------------------------- Private Constant -------------------------------- /
	/***************************************************************************************** 
	 * 
	 * API 식별자
	 * 
	 *****************************************************************************************/
	private final APITypeCode				API				= APITypeCode.MGR_APPLET_REQUEST_BLOCKING_APPLET;
	
	// -------------------------------- Private Variable -------------------------------- /
	/***************************************************************************************** 
	 * 
	 * API 인터페이스 변수
	 * 
	 *****************************************************************************************/ 
	private AbstractSmartcard				m_oSmartcard	= null;
	private String							m_strAid		= null;
	private String							m_strVersion	= null;
	/**
	 * Transaction ID from the SEMS reply; it is assigned only when the whole SEMS call chain
	 * completes, so it stays null on a SEMS failure.
	 */
	private String							m_strTID		= null;

	// -------------------------------- Constructor -------------------------------- /
	/*****************************************************************************************
	 * 
	 * Function			:	WorkerToRequestBlockingApplet
	 * Description		:	Constructor
	 * 
	 *****************************************************************************************/
	public WorkerToRequestBlockingApplet(Context context, AbstractSmartcard smartcard, String appKey, String nopId, String iccid, String pkgName, String compId, String aid, String version, OnWorkerListener listener) {
		super(context, appKey, nopId, iccid, pkgName, compId, listener);
		
		this.m_oSmartcard	= smartcard;
		this.m_strAid		= aid;
		this.m_strVersion	= version;
	}
	
	// -------------------------------- Public Override Method -------------------------------- /
	@Override
	public void run() {
		APIResultCode resultCode = APIResultCode.SUCCESS;
		try {
			// SEMS 연동
			String mdn = Telephone.getMdn(m_oContext);
			SEMSManager semMgr = SEMSManager.getInstance(m_oContext);
			// Here the MDN goes before the AID, as in the enable call but unlike the delete and
			// install calls. A null body would throw NullPointerException into the generic catch
			// below.
			m_strTID = semMgr.blocking(m_strAppKey, m_strNopKey, m_strICCID, m_strPkgName, m_strCompId, mdn, m_strAid).getBody().getTid();
		}
		catch (STSEMSProcException e) {
			LOG.error(e);
			resultCode = APIResultCode.ERROR_SEMS_INTERACTION_FAIL;
			// The exception's error code is attached as the result message so the listener can see
			// the SEMS-side reason.
			resultCode.setMessage(e.getErrorCode());
		}
		catch (STOpProcException e) {
			LOG.error(e);
			resultCode = APIResultCode.ERROR_OP_INTERACTION_FAIL;
			resultCode.setMessage(e.getErrorCode());
		}
		catch (Exception e) {
			LOG.error(e);
			// Anything else, such as a failure reading the MDN, becomes ERROR_OP_INTERACTION_FAIL
			// with no message attached.
			resultCode = APIResultCode.ERROR_OP_INTERACTION_FAIL;
		}
		
		// SEMS 연동 성공하면 OTA 서버 연동
		if (APIResultCode.SUCCESS.equals(resultCode)) {
			try {
				OTAManager otaMgr = OTAManager.getInstance(m_oContext);
				// Registers this worker's API code and listener with the OTA manager for the
				// length of the blocking call.
				otaMgr.setOnWorkerListener(API, m_onListener);
				
				boolean bRet = otaMgr.blockingApplet(m_oSmartcard, m_strICCID, m_strNopKey, m_strCompId, m_strTID, m_strAid, m_strVersion);

				otaMgr.setOnWorkerListener(null, null);
				
				if (!bRet) {
					// A false return is turned into an exception so it shares the OTA-failure
					// handling below.
					throw new Exception("***** ota interaction fail !!");
				}
			}
			catch (Exception e) {
				LOG.error(e);			
				resultCode = APIResultCode.ERROR_OTA_INTERACTION_FAIL;
			}			
		}
		
		if (null != m_onListener) {
			// Reached on every path through run(); the TID is null if the SEMS step failed.
			m_onListener.onTerminateFromWorker(API, resultCode, m_strTID);
		}
	}
}
