/*
 * Asks SEMS whether NFC authorization is allowed and reports the answer to the listener. run reads
 * the MDN and sends it with the app key, nop key, package name and comp id held by AbstractWorker.
 * The reply is reduced to a boolean, and every path ends in one onTerminateFromWorker call.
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

public class WorkerToAuthNfcYn extends AbstractWorker {	
	private APITypeCode API = APITypeCode.NFC_AUTH_AUTH_NFC_YN;
	
	public WorkerToAuthNfcYn(Context oContext, String strAppkey, String strNopId, String strIccid, String strPkgName, String strCompId, OnWorkerListener oListener) {
		super(oContext, strAppkey, strNopId, strIccid, strPkgName, strCompId, oListener);
	}
	
	@Override
	public void run() {
		boolean bRet = true;
		APIResultCode eRet = APIResultCode.SUCCESS;
		// Only a result flag of "Y", in any case, gives true. "N", other text or a null flag give
		// false while eRet stays SUCCESS, so eRet is what separates a refusal from a failure.
		try {
			// Get MDN
			String strMdn = Telephone.getMdn(m_oContext);
			// Call SEMS and process result
			bRet = "Y".equalsIgnoreCase(SEMSManager.getInstance(m_oContext).authNfcYn(m_strAppKey, m_strNopKey, m_strPkgName, m_strCompId, strMdn).getBody().getResultYn()) ? true : false;
		} catch (STSEMSProcException e) {
			LOG.error(e);
			// bRet starts as true, so it has to be cleared here; otherwise an exception thrown
			// before the assignment would report true with an error code.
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
			if(m_onListener != null) {
				m_onListener.onTerminateFromWorker(API, eRet, bRet);
			}
		}
	}
}
