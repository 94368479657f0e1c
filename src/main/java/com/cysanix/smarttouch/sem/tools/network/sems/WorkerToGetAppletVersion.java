/*
 * Asks SEMS for the installable applet version for one aid and reports that version string to the
 * listener under APPLET_INFO_GET_APPLET_VERSION. run sends the inherited app key, nop key, ICCID,
 * package name and comp id with the stored aid. It then keeps only getInstallableAppletVersion
 * from the reply body.
 */
package com.cysanix.smarttouch.sem.tools.network.sems;

import android.content.Context;

import com.cysanix.smarttouch.sem.tools.common.APIResultCode;
import com.cysanix.smarttouch.sem.tools.common.APITypeCode;
import com.cysanix.smarttouch.sem.tools.common.STOpProcException;
import com.cysanix.smarttouch.sem.tools.common.STSEMSProcException;
import com.cysanix.smarttouch.sem.tools.network.AbstractWorker;

import kr.co.cymetor.utils.LOG;

public class WorkerToGetAppletVersion extends AbstractWorker {
	private final APITypeCode API = APITypeCode.APPLET_INFO_GET_APPLET_VERSION;
	private String m_strAid = null;
	
	public WorkerToGetAppletVersion(Context oContext, String strAppkey, String strNopId, String strIccid, String strPkgName, String strCompId, String strAid, OnWorkerListener oListener) {
		super(oContext, strAppkey, strNopId, strIccid, strPkgName, strCompId, oListener);
		// Store value
		m_strAid = strAid;
	}
	
	@Override
	public void run() {
		// The catch blocks do not reset this. It stays null on failure because the assignment in
		// try never completes.
		String strRet = null;
		APIResultCode eRet = APIResultCode.SUCCESS;
		try {
			// Call SEMS and process result
			strRet = SEMSManager.getInstance(m_oContext).getAppletVersion(m_strAppKey, m_strNopKey, m_strICCID, m_strPkgName, m_strCompId, m_strAid).getBody().getInstallableAppletVersion();
		} catch (STSEMSProcException e) {
			LOG.error(e);
			eRet = APIResultCode.ERROR_SEMS_INTERACTION_FAIL;
			eRet.setMessage(e.getErrorCode());
		} catch (STOpProcException e) {
			LOG.error(e);
			eRet = APIResultCode.ERROR_OP_INTERACTION_FAIL;
			eRet.setMessage(e.getErrorCode());
		} catch (Exception e) {
			// Any other error, including a null body, lands here with the message left unset.
			LOG.error(e);
			eRet = APIResultCode.ERROR_OP_INTERACTION_FAIL;
		} finally {
			if(m_onListener != null) {
				m_onListener.onTerminateFromWorker(API, eRet, strRet);
			}
		}
	}
}
