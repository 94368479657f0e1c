/*
 * Asks SEMS whether the applet named by the stored aid can be installed and forwards the raw
 * installable flag to the listener under APPLET_PERSO_GET_INSTALLABLE_YN. The request carries the
 * inherited app key, nop key, ICCID, package name and comp id. Failures are mapped to a result
 * code by exception type.
 */
package com.cysanix.smarttouch.sem.tools.network.sems;

import android.content.Context;

import com.cysanix.smarttouch.sem.tools.common.APIResultCode;
import com.cysanix.smarttouch.sem.tools.common.APITypeCode;
import com.cysanix.smarttouch.sem.tools.common.STOpProcException;
import com.cysanix.smarttouch.sem.tools.common.STSEMSProcException;
import com.cysanix.smarttouch.sem.tools.network.AbstractWorker;

import kr.co.cymetor.utils.LOG;

public class WorkerToGetInstallableYn extends AbstractWorker {
	private final APITypeCode API = APITypeCode.APPLET_PERSO_GET_INSTALLABLE_YN;
	private String m_strAid = null;
	
	public WorkerToGetInstallableYn(Context oContext, String strAppkey, String strNopId, String strIccid, String strPkgName, String strCompId, String strAid, OnWorkerListener oListener) {
		super(oContext, strAppkey, strNopId, strIccid, strPkgName, strCompId, oListener);
		// Store value
		m_strAid = strAid;
	}
	
	@Override
	public void run() {
		// Passed on as the raw string rather than reduced to a boolean as the authorization
		// workers do, so the listener reads the flag itself. It stays null after any failure.
		String strRet = null;
		APIResultCode eRet = APIResultCode.SUCCESS;
		try {
			// Call SEMS and process result
			strRet = SEMSManager.getInstance(m_oContext).getInstallableYn(m_strAppKey, m_strNopKey, m_strICCID, m_strPkgName, m_strCompId, m_strAid).getBody().getInstallableYn();
		} catch (STSEMSProcException e) {
			LOG.error(e);
			eRet = APIResultCode.ERROR_SEMS_INTERACTION_FAIL;
			eRet.setMessage(e.getErrorCode());
		} catch (STOpProcException e) {
			LOG.error(e);
			eRet = APIResultCode.ERROR_OP_INTERACTION_FAIL;
			eRet.setMessage(e.getErrorCode());
		} catch (Exception e) {
			// Any other exception, such as a null body, is reported as ERROR_OP_INTERACTION_FAIL
			// with no message.
			LOG.error(e);
			eRet = APIResultCode.ERROR_OP_INTERACTION_FAIL;
		} finally {
			if(m_onListener != null) {
				m_onListener.onTerminateFromWorker(API, eRet, strRet);
			}
		}
	}
}
