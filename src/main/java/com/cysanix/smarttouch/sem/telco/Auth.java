/*
 * Exposes one lazily created component that checks its input, keys, connection state and
 * smartcard, then hands a telco user authentication request to a pooled background worker.
 * Failures found before the worker starts are mapped to an APIResultCode and posted through
 * m_oHandler as a SEMResultData carrying false. Auth passes itself to the worker as its listener,
 * so onTerminateFromWorker and onDispatchFromWorker relay later results and progress through
 * m_oHandler to m_onSEManagerConnection when it is set. authTelcoUser calls beforeExecute first,
 * so m_oSmartcard is refreshed and checked before the worker is built.
 */
package com.cysanix.smarttouch.sem.telco;

import android.content.Context;

import com.cysanix.smarttouch.sem.AbstractSEM;
import com.cysanix.smarttouch.sem.tools.common.APIResultCode;
import com.cysanix.smarttouch.sem.tools.common.APITypeCode;
import com.cysanix.smarttouch.sem.tools.common.STIllegarAppKeyException;
import com.cysanix.smarttouch.sem.tools.common.STIllegarCompPermissionException;
import com.cysanix.smarttouch.sem.tools.common.STIllegarNopKeyException;
import com.cysanix.smarttouch.sem.tools.common.STIllegarSmartCardException;
import com.cysanix.smarttouch.sem.tools.common.STIllegarStateException;
import com.cysanix.smarttouch.sem.tools.dao.SEMAppInfo;
import com.cysanix.smarttouch.sem.tools.dao.SEMDispatchData;
import com.cysanix.smarttouch.sem.tools.dao.SEMResultData;
import com.cysanix.smarttouch.sem.tools.network.AbstractWorker;
import com.cysanix.smarttouch.sem.tools.network.WorkerPoolExecutor;
import com.cysanix.smarttouch.sem.tools.network.sems.WorkerToAuthTelcoUser;

import kr.co.cymetor.utils.LOG;

public class Auth extends AbstractSEM implements AbstractWorker.OnWorkerListener {
	private static final String COMPONENT_ID = "TELCO_AUTH";

	/**
	 * Shared by every caller once created.
	 */
	private static Auth s_instance = null;

	private Auth(Context p_oContext, String p_strCompID) {
		super(p_oContext, p_strCompID);
		LOG.info(">> USIM()");
		LOG.info("++ context : [%s]", p_oContext);
		LOG.info("++ compId : [%s]", p_strCompID);
	}

	public static Auth getInstance(Context p_oContext) {
		LOG.info(">> getInstance()");
		LOG.info("++ context : [%s]");

		// Only the first call's Context builds the instance; later calls return the existing one
		// and ignore their argument.
		if (s_instance == null) s_instance = new Auth(p_oContext, COMPONENT_ID);
		return s_instance;
	}

	@Override
	public void finalize() {
		LOG.info(">> finalize()");
		super.finalize();
	}

	@Override
	public void onTerminateFromWorker(final APITypeCode api,
			final APIResultCode result, final Object resultData) {
		LOG.info(">> onTerminateFromWorker()");
		LOG.info("++ api : [%s]", api);
		LOG.info("++ result : [%s]", result);
		LOG.info("++ resultData : [%s]", resultData);

		try {
			// The cast is used only for logging; a null or non-Boolean resultData throws inside
			// the try, is logged, and the finally block still forwards the original result
			// unchanged.
			if (APITypeCode.TELCO_AUTH_AUTH_TELCO_USER.equals(api)) {
				boolean bResult = (Boolean) resultData;
				LOG.info("++ bResult : [%s]", bResult);
			}
		} catch (Exception e) {
			LOG.error(e);
		} finally {
			// The listener is checked here on the worker's calling thread and read again when the
			// Runnable runs.
			if (m_onSEManagerConnection != null) {
				m_oHandler.post(new Runnable() {
					@Override
					public void run() {
						SEMResultData objSEMResultData = SEMResultData.getInstance();
						objSEMResultData.setType(api);
						objSEMResultData.setResultCode(result);
						objSEMResultData.setData(resultData);
						m_onSEManagerConnection.onResultAPI(objSEMResultData);
					}
				});
			}
		}
	}

	@Override
	public void onDispatchFromWorker(final APITypeCode api,
			final String status, final String message) {
		LOG.info(">> onDispatchFromWorker()");
		LOG.info("++ api : [%s]", api);
		LOG.info("++ status : [%s]", status);
		LOG.info("++ message : [%s]", message);

		// Progress updates are forwarded only while a connection listener is set; otherwise they
		// are dropped after logging.
		if (m_onSEManagerConnection != null) {
			m_oHandler.post(new Runnable() {
				@Override
				public void run() {
					SEMDispatchData dispatch = SEMDispatchData.getInstance();
					dispatch.setType(api);
					dispatch.setStatus(status);
					dispatch.setMessage(message);
					m_onSEManagerConnection.onDispatchAPI(dispatch);
				}
			});
		}
	}

	public void authTelcoUser(final String jumin) {
		LOG.info(">> authTelcoUser()");
		// the resident registration number is never written to the log in clear
		LOG.info("++ jumin : [%s]", jumin == null ? null : "****");
		// Stays SUCCESS only when the worker was submitted; any exception in the try replaces it
		// with an error code that the finally block reports.
		APIResultCode resultCode = APIResultCode.SUCCESS;

		try {
			// Checks run in order of parameter, app key, then nop key, so an empty jumin with
			// missing keys is reported as ERROR_INVALID_PARAM.
			if (jumin == null || jumin.length() < 1) throw new IllegalArgumentException("***** invalid param");
			if (m_strAppKey == null || m_strAppKey.length() < 1) throw new STIllegarAppKeyException("***** invalid appkey");
			if (m_strNopKey == null || m_strNopKey.length() < 1) throw new STIllegarNopKeyException("***** invalid nopkey");

			beforeExecute();

			SEMAppInfo appInfo = m_oGlobalRepository.getAppInfo(COMPONENT_ID);
			WorkerPoolExecutor workerExecutor = WorkerPoolExecutor.getInstance();
			// If getAppInfo returns null, the call on appInfo throws a NullPointerException, which
			// the catch-all maps to ERROR_UNKNOWN.
			WorkerToAuthTelcoUser worker = new WorkerToAuthTelcoUser(m_oContext, m_strAppKey, m_strNopKey, generateIccid(), appInfo.getPkgName(), COMPONENT_ID, jumin, this);
			workerExecutor.execute(worker);
		} catch (IllegalArgumentException e) {
			LOG.error(e);
			resultCode = APIResultCode.ERROR_INVALID_PARAM;
		} catch (STIllegarAppKeyException e) {
			LOG.error(e);
			resultCode = APIResultCode.ERROR_INVALID_APPKEY;
		} catch (STIllegarNopKeyException e) {
			LOG.error(e);
			resultCode = APIResultCode.ERROR_INVALID_NOPKEY;
		} catch (STIllegarStateException e) {
			LOG.error(e);
			resultCode = APIResultCode.ERROR_INVALID_COMPONENT_STATE;
		} catch (STIllegarSmartCardException e) {
			LOG.error(e);
			resultCode = APIResultCode.ERROR_INVALID_SMARTCARD;
		} catch (STIllegarCompPermissionException e) {
			LOG.error(e);
			resultCode = APIResultCode.ERROR_COMPONENT_PERMISSION_FAIL;
		} catch (Exception e) {
			LOG.error(e);
			resultCode = APIResultCode.ERROR_UNKNOWN;
		} finally {
			// On success nothing is posted here; the outcome arrives later through
			// onTerminateFromWorker.
			if (!APIResultCode.SUCCESS.equals(resultCode)) {
				final SEMResultData objSEMResultData = SEMResultData.getInstance(APITypeCode.TELCO_AUTH_AUTH_TELCO_USER, resultCode, false);
				m_oHandler.post(new Runnable() {
					@Override
					public void run() {
						if (m_onSEManagerConnection != null) {
							m_onSEManagerConnection.onResultAPI(objSEMResultData);
						}
					}
				});
			}
		}
	}

	/**
	 * The state check comes before the smartcard check, so a disconnected component with no
	 * smartcard is reported as ERROR_INVALID_COMPONENT_STATE.
	 */
	private void beforeExecute() throws Exception {
		LOG.info(">> beforeExecute()");

		if (m_oGlobalRepository == null) throw new STIllegarStateException("***** component state is not connected !!");

		// Reloaded on every call, so a smartcard lost since the previous call is caught by the
		// null check below.
		m_oSmartcard = m_oGlobalRepository.getISmartcard();

		// 50 is the connected state required before any call
		if (getState() != 50)
			throw new STIllegarStateException("***** component state is not connected !!");
		if (m_oSmartcard == null)
			throw new STIllegarSmartCardException("***** smartcard is not available !!");

		// Runs last, after state and smartcard pass; any exception it throws is mapped by the
		// catch blocks in authTelcoUser.
		m_oGlobalRepository.checkPermissionComponents(getCompID());
	}
}
