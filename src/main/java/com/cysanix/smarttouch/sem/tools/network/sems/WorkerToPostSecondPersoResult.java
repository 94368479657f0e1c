/*
 * Posts the second perso result for one applet to SEMS and tells the listener whether the post
 * went through, under APPLET_PERSO_POST_SECOND_PERSO_RESULT. run sends the inherited app key, nop
 * key, ICCID, package name and comp id with the stored aid. It ends in one listener call on every
 * path.
 */
package com.cysanix.smarttouch.sem.tools.network.sems;

import android.content.Context;

import com.cysanix.smarttouch.sem.tools.common.APIResultCode;
import com.cysanix.smarttouch.sem.tools.common.APITypeCode;
import com.cysanix.smarttouch.sem.tools.common.STOpProcException;
import com.cysanix.smarttouch.sem.tools.common.STSEMSProcException;
import com.cysanix.smarttouch.sem.tools.network.AbstractWorker;

import kr.co.cymetor.utils.LOG;

public class WorkerToPostSecondPersoResult extends AbstractWorker {
	private final APITypeCode API = APITypeCode.APPLET_PERSO_POST_SECOND_PERSO_RESULT;
	private String m_strAid = null;
	
	public WorkerToPostSecondPersoResult(Context oContext, String strAppkey, String strNopId, String strIccid, String strPkgName, String strCompId, String strAid, OnWorkerListener oListener) {
		super(oContext, strAppkey, strNopId, strIccid, strPkgName, strCompId, oListener);
		// Store value
		m_strAid = strAid;
	}
	
	@Override
	public void run() {
		// Success means only that postSecondPersoResult returned non-null. Its body is not
		// inspected, so any non-null reply reports true.
		boolean bRet = true;
		APIResultCode eRet = APIResultCode.SUCCESS;
		try {
			// Call SEMS and process result
			bRet = SEMSManager.getInstance(m_oContext).postSecondPersoResult(m_strAppKey, m_strNopKey, m_strICCID, m_strPkgName, m_strCompId, m_strAid) != null ? true : false;
		} catch (STSEMSProcException e) {
			LOG.error(e);
			// bRet starts as true, so each failure path clears it; the listener never receives
			// true together with an error code.
			bRet = false;
			eRet = APIResultCode.ERROR_SEMS_INTERACTION_FAIL;
			eRet.setMessage(e.getErrorCode());
		} catch (STOpProcException e) {
			LOG.error(e);
			bRet = false;
			eRet = APIResultCode.ERROR_OP_INTERACTION_FAIL;
			eRet.setMessage(e.getErrorCode());
		} catch (Exception e) {
			LOG.error(e);
			bRet = false;
			eRet = APIResultCode.ERROR_OP_INTERACTION_FAIL;
		} finally {
			// Called from finally, once per run, whether the post succeeded or threw.
			if(m_onListener != null) {
				m_onListener.onTerminateFromWorker(API, eRet, bRet);
			}
		}
	}
}
