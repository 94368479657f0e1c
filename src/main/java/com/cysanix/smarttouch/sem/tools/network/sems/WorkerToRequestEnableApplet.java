/*
 * Asks the SEMS server to enable an applet and, only if that succeeds, has the OTA manager enable
 * it on the smartcard using the caller-supplied version. The SEMS reply supplies a transaction ID,
 * which is stored in m_strTID, passed to the OTA call and returned to the listener. Each failure
 * is mapped to an APIResultCode instead of being thrown, and the listener is called once at the
 * end of run().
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

public class WorkerToRequestEnableApplet extends AbstractWorker {

	// -------------------------------- Private Constant -------------------------------- /
	/***************************************************************************************** 
	 * 
	 * API 식별자
	 * 
	 *****************************************************************************************/
	private final APITypeCode				API				= APITypeCode.MGR_APPLET_REQUEST_ENABLE_APPLET;
	
	// -------------------------------- Private Variable -------------------------------- /
	/***************************************************************************************** 
	 * 
	 * API 인터페이스 변수
	 * 
	 *****************************************************************************************/ 
	private AbstractSmartcard				m_oSmartcard	= null;
	private String							m_strAid		= null;
	/**
	 * Applet version chosen by the caller and passed unchanged to the OTA enable call.
	 */
	private String							m_strVersion	= null;
	/**
	 * Filled only from a complete SEMS reply, so it is null in the callback after a SEMS failure.
	 */
	private String							m_strTID		= null;

	// -------------------------------- Constructor -------------------------------- /
	/*****************************************************************************************
	 * 
	 * Function			:	WorkerToRequestEnableApplet
	 * Description		:	Constructor
	 * 
	 *****************************************************************************************/
	public WorkerToRequestEnableApplet(Context context, AbstractSmartcard smartcard, String appKey, String nopId, String iccid, String pkgName, String compId, String aid, String version, OnWorkerListener listener) {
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
			// The MDN goes before the AID here, as in blocking; delete and install take them the
			// other way round.
			m_strTID = semMgr.enable(m_strAppKey, m_strNopKey, m_strICCID, m_strPkgName, m_strCompId, mdn, m_strAid).getBody().getTid();
		}
		catch (STSEMSProcException e) {
			LOG.error(e);
			resultCode = APIResultCode.ERROR_SEMS_INTERACTION_FAIL;
			// The SEMS error code becomes the result message.
			resultCode.setMessage(e.getErrorCode());
		}
		catch (STOpProcException e) {
			LOG.error(e);
			resultCode = APIResultCode.ERROR_OP_INTERACTION_FAIL;
			resultCode.setMessage(e.getErrorCode());
		}
		catch (Exception e) {
			LOG.error(e);
			// Other exceptions, such as a null reply body or an MDN lookup failure, are reported
			// without a message.
			resultCode = APIResultCode.ERROR_OP_INTERACTION_FAIL;
		}
		
		// SEMS 연동 성공하면 OTA 서버 연동
		if (APIResultCode.SUCCESS.equals(resultCode)) {
			try {
				OTAManager otaMgr = OTAManager.getInstance(m_oContext);
				// Binds this API code and listener to the OTA manager for the length of the enable
				// call.
				otaMgr.setOnWorkerListener(API, m_onListener);
				
				boolean bRet = otaMgr.enableApplet(m_oSmartcard, m_strICCID, m_strNopKey, m_strCompId, m_strTID, m_strAid, m_strVersion);
				
				// Passing null for both undoes the registration once the call has returned.
				otaMgr.setOnWorkerListener(null, null);
				
				if (!bRet) {
					// A false return is converted to an exception so it becomes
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
			// One callback for each run, carrying the final code and the TID.
			m_onListener.onTerminateFromWorker(API, resultCode, m_strTID);
		}
	}
}
