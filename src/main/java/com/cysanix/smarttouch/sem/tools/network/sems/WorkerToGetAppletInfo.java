/*
 * Fetches the detail record of one applet, chosen by the stored aid, from SEMS and hands the body
 * object to the listener under APPLET_INFO_GET_APPLET_INFO. The request carries the inherited app
 * key, nop key, package name and comp id, but not the ICCID. Failures are sorted into a result
 * code by exception type.
 */
package com.cysanix.smarttouch.sem.tools.network.sems;

import android.content.Context;

import com.cysanix.smarttouch.sem.tools.common.APIResultCode;
import com.cysanix.smarttouch.sem.tools.common.APITypeCode;
import com.cysanix.smarttouch.sem.tools.common.STOpProcException;
import com.cysanix.smarttouch.sem.tools.common.STSEMSProcException;
import com.cysanix.smarttouch.sem.tools.dao.STAppletDetailInfo;
import com.cysanix.smarttouch.sem.tools.network.AbstractWorker;

import kr.co.cymetor.utils.LOG;

public class WorkerToGetAppletInfo extends AbstractWorker {
	private final APITypeCode API = APITypeCode.APPLET_INFO_GET_APPLET_INFO;
	/**
	 * Set once in the constructor and read only by run.
	 */
	private String m_strAid = null;
	
	
	public WorkerToGetAppletInfo(Context oContext, String strAppkey, String strNopKey, String strIccid, String strPkgName, String strCompId, String strAid, OnWorkerListener oListener) {
		super(oContext, strAppkey, strNopKey, strIccid, strPkgName, strCompId, oListener);
		
		// Store value
		m_strAid = strAid;
	}
	
	@Override
	public void run() {
		// If the call returns a null body without throwing, this stays null while eRet remains
		// SUCCESS, so the listener must check both values.
		STAppletDetailInfo oAppletInfo = null;
		APIResultCode eRet = APIResultCode.SUCCESS;
		try {
			// Call SEMS and process result
			oAppletInfo = SEMSManager.getInstance(m_oContext).getAppletInfo(m_strAppKey, m_strNopKey, m_strPkgName, m_strCompId, m_strAid).getBody();
		} catch (STSEMSProcException e) {
			LOG.error(e);
			oAppletInfo = null;
			eRet = APIResultCode.ERROR_SEMS_INTERACTION_FAIL;
			eRet.setMessage(e.getErrorCode());
		} catch (STOpProcException e) {
			LOG.error(e);
			oAppletInfo = null;
			eRet = APIResultCode.ERROR_OP_INTERACTION_FAIL;
			eRet.setMessage(e.getErrorCode());
		} catch (Exception e) {
			// Catches anything else, such as a null response making getBody() fail, and reports
			// ERROR_OP_INTERACTION_FAIL without a message.
			LOG.error(e);
			oAppletInfo = null;
			eRet = APIResultCode.ERROR_OP_INTERACTION_FAIL;
		} finally {
			if(m_onListener != null) {
				m_onListener.onTerminateFromWorker(API, eRet, oAppletInfo);
			}
		}
	}
}
