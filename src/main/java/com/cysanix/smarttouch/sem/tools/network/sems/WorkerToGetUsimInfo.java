/*
 * Fetches USIM card information from SEMS using a key cut from the ICCID and delivers the returned
 * object to the listener under MGR_USIM_GET_USIM_INFO. No aid or MDN is involved. The request
 * carries the inherited app key, nop key, package name and comp id plus that substring.
 */
package com.cysanix.smarttouch.sem.tools.network.sems;

import android.content.Context;

import com.cysanix.smarttouch.sem.tools.common.APIResultCode;
import com.cysanix.smarttouch.sem.tools.common.APITypeCode;
import com.cysanix.smarttouch.sem.tools.common.STOpProcException;
import com.cysanix.smarttouch.sem.tools.common.STSEMSProcException;
import com.cysanix.smarttouch.sem.tools.dao.STUsimCardInfo;
import com.cysanix.smarttouch.sem.tools.network.AbstractWorker;

import kr.co.cymetor.utils.LOG;

public class WorkerToGetUsimInfo extends AbstractWorker {
	private final APITypeCode API = APITypeCode.MGR_USIM_GET_USIM_INFO;
	
	public WorkerToGetUsimInfo(Context oContext, String strAppkey, String strNopId, String strIccid, String strPkgName, String strCompId, OnWorkerListener oListener) {
		super(oContext, strAppkey, strNopId, strIccid, strPkgName, strCompId, oListener);
	}
	
	@Override
	public void run() {
		STUsimCardInfo oUsimCardInfo = null;
		APIResultCode eRet = APIResultCode.SUCCESS;
		// The cpf id is the five characters at indexes 6 to 10 of the ICCID; for "ABCDEF12345XYZ"
		// it is "12345".
		try {
			// Get CPF Id
			String strCpfId = m_strICCID.substring(6, 11);
			// Call SEMS and process result
			oUsimCardInfo = SEMSManager.getInstance(m_oContext).getUsimInfo(m_strAppKey, m_strNopKey, m_strPkgName, m_strCompId, strCpfId).getBody();
		} catch (STSEMSProcException e) {
			LOG.error(e);
			oUsimCardInfo = null;
			eRet = APIResultCode.ERROR_SEMS_INTERACTION_FAIL;
			eRet.setMessage(e.getErrorCode());
		} catch (STOpProcException e) {
			LOG.error(e);
			oUsimCardInfo = null;
			eRet = APIResultCode.ERROR_OP_INTERACTION_FAIL;
			eRet.setMessage(e.getErrorCode());
		} catch (Exception e) {
			// An ICCID shorter than 11 characters, or a null ICCID, makes the substring step throw
			// before any SEMS call. Both end here as ERROR_OP_INTERACTION_FAIL with a null result.
			LOG.error(e);
			oUsimCardInfo = null;
			eRet = APIResultCode.ERROR_OP_INTERACTION_FAIL;
		} finally {
			if(m_onListener != null) {
				m_onListener.onTerminateFromWorker(API, eRet, oUsimCardInfo);
			}
		}
	}
}
