/*
 * Asks SEMS whether the device's user passes a user check, and reports the yes/no answer to the
 * listener under TELCO_AUTH_AUTH_TELCO_USER. The MDN is read at run time and the jumin value is
 * fixed at construction. Both go out with the app key, nop key, package name and comp id inherited
 * from AbstractWorker.
 */
package com.cysanix.smarttouch.sem.tools.network.sems;

import android.content.Context;

import com.cysanix.smarttouch.sem.tools.common.APIResultCode;
import com.cysanix.smarttouch.sem.tools.common.APITypeCode;
import com.cysanix.smarttouch.sem.tools.common.STOpProcException;
import com.cysanix.smarttouch.sem.tools.common.STSEMSProcException;
import com.cysanix.smarttouch.sem.tools.network.AbstractWorker;

import kr.co.cymetor.utils.LOG;
import kr.co.cymetor.utils.Telephone;

public class WorkerToAuthTelcoUser extends AbstractWorker {	
	private final APITypeCode API = APITypeCode.TELCO_AUTH_AUTH_TELCO_USER;
	/**
	 * Passed unchanged as the last argument of the SEMS call; the constructor stores null as
	 * given.
	 */
	private String m_strJumin = null;
	
	public WorkerToAuthTelcoUser(Context oContext, String strAppkey, String strNopId, String strIccid, String strPkgName, String strCompId, String strJumin, OnWorkerListener oListener) {
		super(oContext, strAppkey, strNopId, strIccid, strPkgName, strCompId, oListener);
		m_strJumin = strJumin;
	}
	
	@Override
	public void run() {
		boolean bRet = true;
		APIResultCode eRet = APIResultCode.SUCCESS;
		// As in WorkerToAuthNfcYn, "Y" or "y" gives true and anything else, null included, gives
		// false with eRet still SUCCESS.
		try {
			// Get MDN
			String strMdn = Telephone.getMdn(m_oContext);
			// Call SEMS and process result
			bRet = "Y".equalsIgnoreCase(SEMSManager.getInstance(m_oContext).getSktUserYn(m_strAppKey, m_strNopKey, m_strPkgName, m_strCompId, strMdn, m_strJumin).getBody().getResultYn()) ? true : false;
		} catch (STSEMSProcException e) {
			LOG.error(e);
			bRet = false;
			eRet = APIResultCode.ERROR_SEMS_INTERACTION_FAIL;
			// The exception's error code becomes the message of the result code, so the listener
			// gets the reason as well as the category.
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
			// Sits in finally, so the listener is called once per run whatever happened; with no
			// listener the result is lost.
			if(m_onListener != null) {
				m_onListener.onTerminateFromWorker(API, eRet, bRet);
			}
		}
	}
}
