/*
 * Runs applet personalization requests for a secure element as one shared component: issuing and
 * deleting an applet, querying first-stage status and posting a second-stage result. Each public
 * request validates its arguments and the app and nop keys, runs the beforeExecute checks, then
 * queues a network worker on the shared WorkerPoolExecutor with this object as its listener.
 * Workers report back through onTerminateFromWorker and onDispatchFromWorker, which repost the
 * values onto m_oHandler for the registered connection listener. When validation fails, the
 * request method posts its own error result on the same handler, so callers learn every outcome
 * through onResultAPI rather than a return value.
 */
package com.cysanix.smarttouch.sem.applet;

import android.content.Context;

import com.cysanix.smarttouch.sem.AbstractSEM;
import com.cysanix.smarttouch.sem.tools.common.APIResultCode;
import com.cysanix.smarttouch.sem.tools.common.APITypeCode;
import com.cysanix.smarttouch.sem.tools.common.STIllegarAidPermissionException;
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
import com.cysanix.smarttouch.sem.tools.network.sems.WorkerToGetFirstPersoStatus;
import com.cysanix.smarttouch.sem.tools.network.sems.WorkerToPostSecondPersoResult;
import com.cysanix.smarttouch.sem.tools.network.sems.WorkerToRequestDeleteApplet;
import com.cysanix.smarttouch.sem.tools.network.sems.WorkerToRequestIssueApplet;

import kr.co.cymetor.utils.LOG;

/**
 * Acts as the OnWorkerListener for every worker it creates, so worker completions and dispatches
 * for all four APIs funnel through the two callbacks below.
 */
public class Perso extends AbstractSEM implements AbstractWorker.OnWorkerListener {
	/**
	 * Serves three purposes: the component id given to the base class, the key for the app info
	 * lookup, and the id passed into each worker.
	 */
	public static final String COMPONENT_ID = "APPLET_PERSO";
    
	private static Perso s_instance = null;
	
	private Perso(Context context, String compId) {
		super(context, compId);

		LOG.info(">> Perso()");
		LOG.info("++ context : [%s]", context);
		LOG.info("++ compId : [%s]", compId);
	}

	/**
	 * Lazily creates the single instance on the first call; later calls return that same object
	 * and ignore their context argument, so the first caller's context is the one kept.
	 */
	public static Perso getInstance(Context context) {
		LOG.info(">> getInstance()");
		LOG.info("++ context : [%s]", context);
		
		if (s_instance == null) {
			s_instance = new Perso(context , COMPONENT_ID);
		} 
		
		return s_instance;
	}	

	@Override
	public void finalize() {
		LOG.info(">> finalize()");

		super.finalize();
	}

	/**
	 * @see com.cysanix.smarttouch.sem.tools.network.AbstractWorker.OnWorkerListener
	 */
	@Override
	public void onTerminateFromWorker(final APITypeCode api, final APIResultCode result, final Object resultData) {
		// Casts resultData to the type each API is expected to deliver, but only to log it; a
		// value of another type throws ClassCastException, which the catch logs. The finally block
		// still forwards the untouched api, result and resultData, so the listener is notified
		// even when a cast fails.
		LOG.info(">> onTerminateFromWorker()");
		LOG.info("++ api : [%s]", api);
		LOG.info("++ result : [%s]", result);
		LOG.info("++ resultData : [%s]", resultData);

		try {
			if (APITypeCode.APPLET_PERSO_GET_INSTALLABLE_YN.equals(api)) {
				String installableYn = (String) resultData;
				LOG.info("++ installableYn : [%s]", installableYn);
			} else if (APITypeCode.APPLET_PERSO_GET_FIRST_PERSO_STATUS.equals(api)) {
				boolean bResult = (Boolean) resultData;
				LOG.info("++ bResult : [%s]", bResult);
			} else if (APITypeCode.APPLET_PERSO_REQUEST_ISSUE_APPLET.equals(api)) {
				String tid = (String) resultData;
				LOG.info("++ tid : [%s]", tid);
			} else if (APITypeCode.APPLET_PERSO_REQUEST_DELETE_APPLET.equals(api)) {
				String tid = (String) resultData;
				LOG.info("++ tid : [%s]", tid);
			} else if (APITypeCode.APPLET_PERSO_POST_SECOND_PERSO_RESULT.equals(api)) {
				String status = (String) resultData;
				LOG.info("++ status : [%s]", status);
			}
		} catch (Exception e) {
			LOG.error(e);
		} finally {
			// The listener is tested here on the worker's thread; the result object is filled and
			// delivered later on m_oHandler's thread.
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

	/**
	 * @see com.cysanix.smarttouch.sem.tools.network.AbstractWorker.OnWorkerListener
	 */
	@Override
	public void onDispatchFromWorker(final APITypeCode api, final String status, final String message) {
		// Forwards a worker's status and message unchanged to onDispatchAPI on the handler thread.
		// It does nothing when no connection listener is registered at call time.
		LOG.info(">> onDispatchFromWorker()");
		LOG.info("++ api : [%s]", api);
		LOG.info("++ status : [%s]", status);
		LOG.info("++ message : [%s]", message);
		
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

	/**
	 * Unlike the other three requests, this one calls beforeExecute without an aid, so no applet
	 * permission check is made, and its worker receives no smartcard handle.
	 */
	public void getFirstPersoStatus(String aid) {
		LOG.info(">> getFirstPersoStatus()");
		LOG.info("++ aid : [%s]", aid);
		
		// Only the catch blocks change resultCode, so the finally block posts an error only when a
		// check or the worker setup threw. The return inside each catch still runs finally first.
		// For example, aid "" throws IllegalArgumentException, giving ERROR_INVALID_PARAM, and the
		// finally posts that code with data false.
		APIResultCode resultCode = APIResultCode.SUCCESS;
		try {
			// check parameter
			if (null == aid || aid.length() < 1) {
				throw new IllegalArgumentException("***** aid is invalid !!");
			}
			if (null == m_strAppKey || m_strAppKey.length() < 1) {
				throw new STIllegarAppKeyException("***** invalid appkey");
			}

			if (null == m_strNopKey || m_strNopKey.length() < 1) {
				throw new STIllegarNopKeyException("***** invalid nopkey");
			}
			
			// The argument and key checks run before this, so an empty aid reports
			// ERROR_INVALID_PARAM even when the component is not connected.
			beforeExecute();
	
			// get appInfo
			final SEMAppInfo appInfo = m_oGlobalRepository.getAppInfo(COMPONENT_ID);
			
			WorkerPoolExecutor workerExecutor = WorkerPoolExecutor.getInstance();
			// getAppInfo's result is used without a null check; a null here throws
			// NullPointerException, which the generic catch turns into ERROR_UNKNOWN.
			WorkerToGetFirstPersoStatus worker = new WorkerToGetFirstPersoStatus(m_oContext, m_strAppKey, m_strNopKey, generateIccid(), appInfo.getPkgName(), COMPONENT_ID, aid, this);
			// Once queued, this method posts nothing itself; resultCode stays SUCCESS and the
			// worker's outcome arrives through onTerminateFromWorker.
			workerExecutor.execute(worker);
		} catch (IllegalArgumentException e) {
			LOG.error(e);
			
			resultCode = APIResultCode.ERROR_INVALID_PARAM;
			return;
		} catch (STIllegarAppKeyException e) {
			LOG.error(e);
			
			resultCode = APIResultCode.ERROR_INVALID_APPKEY;
			return;
		} catch (STIllegarNopKeyException e) {
			LOG.error(e);
			
			resultCode = APIResultCode.ERROR_INVALID_NOPKEY;
			return;
		} catch (STIllegarStateException e) {
			LOG.error(e);
			
			resultCode = APIResultCode.ERROR_INVALID_COMPONENT_STATE;
			return;
		} catch (STIllegarSmartCardException e) {
			LOG.error(e);
			
			resultCode = APIResultCode.ERROR_INVALID_SMARTCARD;
			return;
		} catch (STIllegarCompPermissionException e) {
			LOG.error(e);
			
			resultCode = APIResultCode.ERROR_COMPONENT_PERMISSION_FAIL;
			return;
		} catch (STIllegarAidPermissionException e) {
			LOG.error(e);
			
			resultCode = APIResultCode.ERROR_AID_PERMISSION_FAIL;
			return;
		} catch (Exception e) {
			LOG.error(e);
			
			resultCode = APIResultCode.ERROR_UNKNOWN;
			return;
		} finally {
			if (!APIResultCode.SUCCESS.equals(resultCode)) {
				// For this API the error data is false, matching the Boolean that
				// onTerminateFromWorker casts for the same API; the other three requests pass
				// null.
				final SEMResultData objSEMResultData = SEMResultData.getInstance(APITypeCode.APPLET_PERSO_GET_FIRST_PERSO_STATUS, resultCode, false);
				m_oHandler.post(new Runnable() {
					@Override
					public void run() {
						// The listener is re-checked when the Runnable runs, so one cleared after
						// posting gets no callback.
						if (m_onSEManagerConnection != null) {
							m_onSEManagerConnection.onResultAPI(objSEMResultData);
						}
					}
				});
			}
		}
	}

	/**
	 * Requires a non-empty aid and appletVersion, and uses the aid-checking beforeExecute so the
	 * applet permission is verified before any work is queued.
	 */
	public void requestIssueApplet(String aid, String appletVersion) {
		LOG.info(">> requestIssueApplet()");
		LOG.info("++ aid : [%s]", aid);
		LOG.info("++ appletVersion : [%s]", appletVersion);
		
		APIResultCode resultCode = APIResultCode.SUCCESS;
		try {
			// check parameter
			if (null == aid || aid.length() < 1) {
				throw new IllegalArgumentException("***** aid is invalid !!");
			}

			if (null == appletVersion || appletVersion.length() < 1) {
				throw new IllegalArgumentException("***** aid is invalid !!");
			}
			
			if (null == m_strAppKey || m_strAppKey.length() < 1) {
				throw new STIllegarAppKeyException("***** invalid appkey");
			}

			if (null == m_strNopKey || m_strNopKey.length() < 1) {
				throw new STIllegarNopKeyException("***** invalid nopkey");
			}
			
			// Must run before the worker is built, because beforeExecute refreshes m_oSmartcard
			// from the repository and the worker below captures that field.
			beforeExecute(aid);

			// get appInfo
			SEMAppInfo appInfo = m_oGlobalRepository.getAppInfo(COMPONENT_ID);
			
			WorkerPoolExecutor workExecutor = WorkerPoolExecutor.getInstance();
			// Receives the smartcard handle that beforeExecute has just fetched and checked for
			// null.
			WorkerToRequestIssueApplet worker = new WorkerToRequestIssueApplet(m_oContext, m_oSmartcard, m_strAppKey, m_strNopKey, generateIccid(), appInfo.getPkgName(), COMPONENT_ID, aid, appletVersion, this);
			workExecutor.execute(worker);
		} catch (IllegalArgumentException e) {
			LOG.error(e);

			resultCode = APIResultCode.ERROR_INVALID_PARAM;
			return;
		} catch (STIllegarAppKeyException e) {
			LOG.error(e);
			
			resultCode = APIResultCode.ERROR_INVALID_APPKEY;
			return;
		} catch (STIllegarNopKeyException e) {
			LOG.error(e);

			resultCode = APIResultCode.ERROR_INVALID_NOPKEY;
			return;
		} catch (STIllegarStateException e) {
			LOG.error(e);
			
			resultCode = APIResultCode.ERROR_INVALID_COMPONENT_STATE;
			return;
		} catch (STIllegarSmartCardException e) {
			LOG.error(e);
			
			resultCode = APIResultCode.ERROR_INVALID_SMARTCARD;
			return;
		} catch (STIllegarCompPermissionException e) {
			LOG.error(e);
			
			resultCode = APIResultCode.ERROR_COMPONENT_PERMISSION_FAIL;
			return;
		} catch (STIllegarAidPermissionException e) {
			LOG.error(e);
			
			resultCode = APIResultCode.ERROR_AID_PERMISSION_FAIL;
			return;
		} catch (Exception e) {
			LOG.error(e);

			resultCode = APIResultCode.ERROR_UNKNOWN;
			return;
		} finally {
			if (!APIResultCode.SUCCESS.equals(resultCode)) {
				// A validation failure reports resultCode with null data under the issue API type.
				final SEMResultData objSEMResultData = SEMResultData.getInstance(APITypeCode.APPLET_PERSO_REQUEST_ISSUE_APPLET, resultCode, null);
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
	 * Mirrors requestIssueApplet step for step, with the same argument checks, permission checks
	 * and smartcard handoff, but queues the delete worker and reports under the delete API type.
	 */
	public void requestDeleteApplet(String aid, String appletVersion) {
		LOG.info(">> requestDeleteApplet()");
		LOG.info("++ aid : [%s]", aid);
		LOG.info("++ appletVersion : [%s]", appletVersion);
		
		APIResultCode resultCode = APIResultCode.SUCCESS;
		try {
			// check parameter
			if (null == aid || aid.length() < 1) {
				throw new IllegalArgumentException("***** aid is invalid !!");
			}

			if (null == appletVersion || appletVersion.length() < 1) {
				throw new IllegalArgumentException("***** aid is invalid !!");
			}

			if (null == m_strAppKey || m_strAppKey.length() < 1) {
				throw new STIllegarAppKeyException("***** invalid appkey");
			}

			if (null == m_strNopKey || m_strNopKey.length() < 1) {
				throw new STIllegarNopKeyException("***** invalid nopkey");
			}
			
			beforeExecute(aid);

			// get appInfo
			SEMAppInfo appInfo = m_oGlobalRepository.getAppInfo(COMPONENT_ID);
			
			WorkerPoolExecutor workerExecutor = WorkerPoolExecutor.getInstance();
			WorkerToRequestDeleteApplet worker = new WorkerToRequestDeleteApplet(m_oContext, m_oSmartcard, m_strAppKey, m_strNopKey, generateIccid(), appInfo.getPkgName(), COMPONENT_ID, aid, appletVersion, this);
			workerExecutor.execute(worker);
		} catch (IllegalArgumentException e) {
			LOG.error(e);

			resultCode = APIResultCode.ERROR_INVALID_PARAM;
			return;
		} catch (STIllegarAppKeyException e) {
			LOG.error(e);
			
			resultCode = APIResultCode.ERROR_INVALID_APPKEY;
			return;
		} catch (STIllegarNopKeyException e) {
			LOG.error(e);

			resultCode = APIResultCode.ERROR_INVALID_NOPKEY;
			return;
		} catch (STIllegarStateException e) {
			LOG.error(e);
			
			resultCode = APIResultCode.ERROR_INVALID_COMPONENT_STATE;
			return;
		} catch (STIllegarSmartCardException e) {
			LOG.error(e);
			
			resultCode = APIResultCode.ERROR_INVALID_SMARTCARD;
			return;
		} catch (STIllegarCompPermissionException e) {
			LOG.error(e);
			
			resultCode = APIResultCode.ERROR_COMPONENT_PERMISSION_FAIL;
			return;
		} catch (STIllegarAidPermissionException e) {
			LOG.error(e);
			
			resultCode = APIResultCode.ERROR_AID_PERMISSION_FAIL;
			return;
		} catch (Exception e) {
			LOG.error(e);

			resultCode = APIResultCode.ERROR_UNKNOWN;
			return;
		} finally {
			if (!APIResultCode.SUCCESS.equals(resultCode)) {
				final SEMResultData objSEMResultData = SEMResultData.getInstance(APITypeCode.APPLET_PERSO_REQUEST_DELETE_APPLET, resultCode, null);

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
	 * Checks the aid permission like issue and delete, but its worker, like the first status
	 * query, receives no smartcard handle.
	 */
	public void postSecondPersoResult(String aid) {
		LOG.info(">> postSecondPersoResult()");
		LOG.info("++ aid : [%s]", aid);
		
		APIResultCode resultCode = APIResultCode.SUCCESS;
		try {
			// check parameter
			if (null == aid || aid.length() < 1) {
				throw new IllegalArgumentException("***** aid is invalid !!");
			}
			
			if (null == m_strAppKey || m_strAppKey.length() < 1) {
				throw new STIllegarAppKeyException("***** invalid appkey");
			}

			if (null == m_strNopKey || m_strNopKey.length() < 1) {
				throw new STIllegarNopKeyException("***** invalid nopkey");
			}
			
			// Any failure here is mapped by the catch chain below, for example a missing
			// repository to ERROR_INVALID_COMPONENT_STATE.
			beforeExecute(aid);

			// get appInfo
			SEMAppInfo appInfo = m_oGlobalRepository.getAppInfo(COMPONENT_ID);
			
			WorkerPoolExecutor workExecutor = WorkerPoolExecutor.getInstance();
			WorkerToPostSecondPersoResult worker = new WorkerToPostSecondPersoResult(m_oContext, m_strAppKey, m_strNopKey, generateIccid(), appInfo.getPkgName(), COMPONENT_ID, aid, this);
			workExecutor.execute(worker);
		} catch (IllegalArgumentException e) {
			LOG.error(e);

			resultCode = APIResultCode.ERROR_INVALID_PARAM;
			return;
		} catch (STIllegarAppKeyException e) {
			LOG.error(e);
			
			resultCode = APIResultCode.ERROR_INVALID_APPKEY;
			return;
		} catch (STIllegarNopKeyException e) {
			LOG.error(e);

			resultCode = APIResultCode.ERROR_INVALID_NOPKEY;
			return;
		} catch (STIllegarStateException e) {
			LOG.error(e);
			
			resultCode = APIResultCode.ERROR_INVALID_COMPONENT_STATE;
			return;
		} catch (STIllegarSmartCardException e) {
			LOG.error(e);
			
			resultCode = APIResultCode.ERROR_INVALID_SMARTCARD;
			return;
		} catch (STIllegarCompPermissionException e) {
			LOG.error(e);
			
			resultCode = APIResultCode.ERROR_COMPONENT_PERMISSION_FAIL;
			return;
		} catch (STIllegarAidPermissionException e) {
			LOG.error(e);
			
			resultCode = APIResultCode.ERROR_AID_PERMISSION_FAIL;
			return;
		} catch (Exception e) {
			LOG.error(e);

			resultCode = APIResultCode.ERROR_UNKNOWN;
			return;
		} finally {
			if (!APIResultCode.SUCCESS.equals(resultCode)) {
				final SEMResultData objSEMResultData = SEMResultData.getInstance(APITypeCode.APPLET_PERSO_POST_SECOND_PERSO_RESULT, resultCode, null);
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
	 * Runs the component checks first, then the per-applet permission check for this aid. Whatever
	 * the permission check throws propagates to the caller, whose catch chain maps
	 * STIllegarAidPermissionException to ERROR_AID_PERMISSION_FAIL and any other exception to the
	 * matching or unknown code.
	 */
	private void beforeExecute(String aid) throws Exception {
		LOG.info(">> beforeExecute()");
		
		beforeExecute();
		
		// check permission (aid)
		m_oGlobalRepository.checkPermissionApplets(aid);
	}

	/**
	 * Shared precondition for every request. A missing repository or a wrong state throws
	 * STIllegarStateException, reported as ERROR_INVALID_COMPONENT_STATE. A null smartcard throws
	 * STIllegarSmartCardException, reported as ERROR_INVALID_SMARTCARD. The component permission
	 * check runs last, only after these pass.
	 */
	private void beforeExecute() throws Exception {
		LOG.info(">> beforeExecute()");
		
		// check m_oGlobalRepository
		if (null == m_oGlobalRepository) {
			throw new STIllegarStateException("***** component state is not connected !!");
		}
		
		// get & check m_oSmartcard (50: connected state)
		m_oSmartcard = m_oGlobalRepository.getISmartcard();
		// m_oSmartcard is assigned before this state test, so the field is refreshed even when the
		// state check then fails.
		if (50 != this.getState()) {
			throw new STIllegarStateException("***** component state is not connected !!");
		}
		if (null == m_oSmartcard) {
			throw new STIllegarSmartCardException("***** smartcard is not available !!");
		}

		// check permission (component)
		m_oGlobalRepository.checkPermissionComponents(this.getCompID());
	}
}
