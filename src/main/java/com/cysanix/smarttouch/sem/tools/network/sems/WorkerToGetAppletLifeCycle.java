/*
 * Reads the life-cycle status of one applet from SEMS and delivers the status object to the
 * listener under APPLET_INFO_GET_APPLET_LIFE_CYCLE. Unlike the applet-info request, this call also
 * sends the ICCID held by AbstractWorker. It goes out along with the app key, nop key, package
 * name, comp id and stored aid.
 */
package com.cysanix.smarttouch.sem.tools.network.sems;

import android.content.Context;

import com.cysanix.smarttouch.sem.tools.common.APIResultCode;
import com.cysanix.smarttouch.sem.tools.common.APITypeCode;
import com.cysanix.smarttouch.sem.tools.common.STOpProcException;
import com.cysanix.smarttouch.sem.tools.common.STSEMSProcException;
import com.cysanix.smarttouch.sem.tools.dao.STAppletStatus;
import com.cysanix.smarttouch.sem.tools.network.AbstractWorker;

import kr.co.cymetor.utils.LOG;

public class WorkerToGetAppletLifeCycle extends AbstractWorker {
	private final APITypeCode API = APITypeCode.APPLET_INFO_GET_APPLET_LIFE_CYCLE;
	private String m_strAid = null;
	
	public WorkerToGetAppletLifeCycle(Context oContext, String strAppkey, String strNopId, String strIccid, String strPkgName, String strCompId, String strAid, OnWorkerListener oListener) {
		super(oContext, strAppkey, strNopId, strIccid, strPkgName, strCompId, oListener);
		// Store value
		m_strAid = strAid;
	}
	
	@Override
	public void run() {
		// Delivered as the whole body object; WorkerToGetFirstPersoStatus makes the same SEMS call
		// but passes on only the life-cycle string.
		STAppletStatus oStatus = null;
		APIResultCode eRet = APIResultCode.SUCCESS;
		try {
			// Call SEMS and process result
			oStatus = SEMSManager.getInstance(m_oContext).getAppletLifeCycle(m_strAppKey, m_strNopKey, m_strICCID, m_strPkgName, m_strCompId, m_strAid).getBody();
		} catch (STSEMSProcException e) {
			LOG.error(e);
			// Each failure path leaves the status null, so the listener receives null together
			// with the error code.
			oStatus = null;
			eRet = APIResultCode.ERROR_SEMS_INTERACTION_FAIL;
			eRet.setMessage(e.getErrorCode());
		} catch (STOpProcException e) {
			LOG.error(e);
			oStatus = null;
			eRet = APIResultCode.ERROR_OP_INTERACTION_FAIL;
			eRet.setMessage(e.getErrorCode());
		} catch (Exception e) {
			LOG.error(e);
			oStatus = null;
			eRet = APIResultCode.ERROR_OP_INTERACTION_FAIL;
		} finally {
			// Reached through finally on every path, including after an exception in getInstance
			// or getBody.
			if(m_onListener != null) {
				m_onListener.onTerminateFromWorker(API, eRet, oStatus);
			}
		}
	}
}
