/*
 * Reads one applet's life-cycle string from SEMS and reports it to the listener under
 * APPLET_PERSO_GET_FIRST_PERSO_STATUS. run makes the same getAppletLifeCycle request as
 * WorkerToGetAppletLifeCycle, with the ICCID and stored aid. It passes on only the string taken
 * from the body.
 */
package com.cysanix.smarttouch.sem.tools.network.sems;

import android.content.Context;

import com.cysanix.smarttouch.sem.tools.common.APIResultCode;
import com.cysanix.smarttouch.sem.tools.common.APITypeCode;
import com.cysanix.smarttouch.sem.tools.common.STOpProcException;
import com.cysanix.smarttouch.sem.tools.common.STSEMSProcException;
import com.cysanix.smarttouch.sem.tools.network.AbstractWorker;

import kr.co.cymetor.utils.LOG;

public class WorkerToGetFirstPersoStatus extends AbstractWorker {
	private final APITypeCode API = APITypeCode.APPLET_PERSO_GET_FIRST_PERSO_STATUS;
	private String m_strAid = null;
	
	public WorkerToGetFirstPersoStatus(Context oContext, String strAppkey, String strNopId, String strIccid, String strPkgName, String strCompId, String strAid, OnWorkerListener oListener) {
		super(oContext, strAppkey, strNopId, strIccid, strPkgName, strCompId, oListener);
		// Store value
		m_strAid = strAid;
	}
	
	@Override
	public void run() {
		// Null after any failure. A successful reply whose life-cycle field is null is also
		// reported as null, but with SUCCESS.
		String strRet = null;
		APIResultCode eRet = APIResultCode.SUCCESS;
		try {
			// Call SEMS and process result
			strRet = SEMSManager.getInstance(m_oContext).getAppletLifeCycle(m_strAppKey, m_strNopKey, m_strICCID, m_strPkgName, m_strCompId, m_strAid).getBody().getAppletLifeCycle();
		} catch (STSEMSProcException e) {
			LOG.error(e);
			eRet = APIResultCode.ERROR_SEMS_INTERACTION_FAIL;
			eRet.setMessage(e.getErrorCode());
		} catch (STOpProcException e) {
			LOG.error(e);
			eRet = APIResultCode.ERROR_OP_INTERACTION_FAIL;
			eRet.setMessage(e.getErrorCode());
		} catch (Exception e) {
			// A null body or any unexpected error ends here as ERROR_OP_INTERACTION_FAIL with no
			// message.
			LOG.error(e);
			eRet = APIResultCode.ERROR_OP_INTERACTION_FAIL;
		} finally {
			if(m_onListener != null) {
				m_onListener.onTerminateFromWorker(API, eRet, strRet);
			}
		}
	}
}
