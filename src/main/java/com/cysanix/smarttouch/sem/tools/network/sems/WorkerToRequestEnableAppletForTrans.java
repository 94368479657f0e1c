/*
 * Enables an applet in three steps. First it asks SEMS which applet version is installed, then
 * asks SEMS to enable the applet, and only when both succeed does it have the OTA manager enable
 * it on the smartcard. Unlike the plain enable worker, the version comes from the SEMS lookup, not
 * from the caller. The transaction ID from the enable reply is passed to the OTA call and to the
 * listener.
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

public class WorkerToRequestEnableAppletForTrans extends AbstractWorker {
	// -------------------------------- Private Constant -------------------------------- /
	/***************************************************************************************** 
	 * 
	 * API 식별자
	 * 
	 *****************************************************************************************/
	private final APITypeCode				API						= APITypeCode.STD_TRP_REQUEST_TRANSPORTATION_ENABLE;

	// -------------------------------- Private Variable -------------------------------- /
	/***************************************************************************************** 
	 * 
	 * API 인터페이스 변수
	 * 
	 *****************************************************************************************/ 
	private AbstractSmartcard				m_oSmartcard			= null;
	private String							m_strAid				= null;
	/**
	 * Assigned only after both SEMS calls complete; null in the callback otherwise.
	 */
	private String							m_strTID				= null;
	
	// -------------------------------- Constructor -------------------------------- /
	public WorkerToRequestEnableAppletForTrans(Context context, AbstractSmartcard smartcard, String appKey, String nopId, String iccid, String pkgName, String compId, String aid, OnWorkerListener listener) {
		super(context, appKey, nopId, iccid, pkgName, compId, listener);

		this.m_oSmartcard			= smartcard;
		this.m_strAid				= aid;
	}
	
	
	// -------------------------------- Public Override Method -------------------------------- /
	@Override
	public void run() {
		APIResultCode resultCode = APIResultCode.SUCCESS;
		// Local because the version is found fresh on each run; it stays null if the lookup fails,
		// but the OTA step is then skipped anyway.
		String strAppletVersion = null;
		
		try {
			// 단말에 설치된 버전 가져오기
			strAppletVersion = SEMSManager.getInstance(m_oContext).getAppletVersion(m_strAppKey, m_strNopKey, m_strICCID, m_strPkgName, m_strCompId, m_strAid).getBody().getInstalledAppletVersion();
			
			// SEMS 연동
			String mdn = Telephone.getMdn(m_oContext);
			SEMSManager semMgr = SEMSManager.getInstance(m_oContext);
			// Reached only if the version lookup returned without throwing, so a lookup failure
			// also skips the enable request.
			m_strTID = semMgr.enable(m_strAppKey, m_strNopKey, m_strICCID, m_strPkgName, m_strCompId, mdn, m_strAid).getBody().getTid();
		}
		catch (STSEMSProcException e) {
			LOG.error(e);
			resultCode = APIResultCode.ERROR_SEMS_INTERACTION_FAIL;
			// Stores the SEMS error code from whichever of the two SEMS calls failed.
			resultCode.setMessage(e.getErrorCode());
		}
		catch (STOpProcException e) {
			LOG.error(e);
			resultCode = APIResultCode.ERROR_OP_INTERACTION_FAIL;
			resultCode.setMessage(e.getErrorCode());
		}
		catch (Exception e) {
			LOG.error(e);
			// Covers failures such as a null reply body from either SEMS call.
			resultCode = APIResultCode.ERROR_OP_INTERACTION_FAIL;
		}
		
		// SEMS 연동 성공하면 OTA 서버 연동
		if (APIResultCode.SUCCESS.equals(resultCode)) {
			try {
				OTAManager otaMgr = OTAManager.getInstance(m_oContext);
				// Registers this API code and listener with the OTA manager while the enable runs.
				otaMgr.setOnWorkerListener(API, m_onListener);
				
				// The version passed here is the one SEMS reported as installed.
				boolean bRet = otaMgr.enableApplet(m_oSmartcard, m_strICCID, m_strNopKey, m_strCompId, m_strTID, m_strAid, strAppletVersion);
				
				// Passing null for both undoes the registration once the call has returned.
				otaMgr.setOnWorkerListener(null, null);
				
				if (!bRet) {
					// A false return is turned into an exception so it reaches the catch below.
					throw new Exception("***** ota interactioni fail !!");
				}
			}
			catch (Exception e) {
				LOG.error(e);			
				resultCode = APIResultCode.ERROR_OTA_INTERACTION_FAIL;
			}
		}
		
		if (null != m_onListener) {
			// Called once per run with the final code and the TID.
			m_onListener.onTerminateFromWorker(API, resultCode, m_strTID);
		}
	}
}
