package com.cysanix.smarttouch.sem.manage;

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
import com.cysanix.smarttouch.sem.tools.network.sems.WorkerToRequestLockApplet;
import com.cysanix.smarttouch.sem.tools.network.sems.WorkerToRequestUnLockApplet;

import kr.co.cymetor.utils.LOG;

/**
 * The Class Applet.
 */
public class Applet extends AbstractSEM implements AbstractWorker.OnWorkerListener {

	/** The Constant COMPONENT_ID. */
	public static final String COMPONENT_ID = "MGR_APPLET";
	
	/** The single instance of Applet. */
	private static Applet s_instance = null;
	
	/**
	 * Gets the single instance of Applet.
	 *
	 * @param context the context
	 * @return single instance of Applet
	 */
	public static Applet getInstance(Context context) {
		LOG.info(">> getInstance()");
		LOG.info("++ context : [%s]", context);
		
		// Only the first call creates the instance, so the context passed then is the one kept;
		// later calls ignore their context argument.
		if(s_instance == null) {
			s_instance = new Applet(context, COMPONENT_ID);
		}
		
		return s_instance;
	}

	/**
	 * Instantiates a new Applet.
	 *
	 * @param context the context
	 * @param strCompID the str comp id
	 */
	private Applet(Context context, String strCompID) {
		super(context, strCompID);
		LOG.info(">> Applet()");
		LOG.info("++ context : [%s]", context);
		LOG.info("++ compId : [%s]", strCompID);
	}
	
	/**
	 * (non-Javadoc).
	 * 
	 * @see com.cysanix.smarttouch.sem.AbstractSEM#finalize()
	 */
	@Override
	public void finalize() {
		LOG.info(">> finalize()");
		super.finalize();
	}
	
	@Override
	public void onTerminateFromWorker(final APITypeCode api, final APIResultCode result, final Object resultData) {
		LOG.info(">> onTerminateFromWorker()");
		LOG.info("++ api : [%s]", api);
		LOG.info("++ result : [%s]", result);
		LOG.info("++ resultData : [%s]", resultData);

		// The branches below only log. A bad cast is caught and logged, so the finally block still
		// forwards the raw result for every api type, including ones with no branch.
		try {
			// MGR_APPLET_REQUEST_LOCK_APPLET
			if (APITypeCode.MGR_APPLET_REQUEST_LOCK_APPLET.equals(api)) {
				String tid = (String) resultData;
				LOG.info("++ tid : [%s]", tid);
			}
			// MGR_APPLET_REQUEST_UNLOCK_APPLET
			else if (APITypeCode.MGR_APPLET_REQUEST_UNLOCK_APPLET.equals(api)) {
				String tid = (String) resultData;
				LOG.info("++ tid : [%s]", tid);
			}
			// MGR_APPLET_REQUEST_ENABLE_APPLET
			else if (APITypeCode.MGR_APPLET_REQUEST_ENABLE_APPLET.equals(api)) {
				String tid = (String) resultData;
				LOG.info("++ tid : [%s]", tid);
			}
		} catch (Exception e) {
			LOG.error(e);
		} finally {
			if(m_onSEManagerConnection != null) {
				// The listener runs on the handler's thread, not on the worker thread that called
				// this method. When no listener is set, the result is dropped.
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
	public void onDispatchFromWorker(final APITypeCode api, final String status, final String message) {
		LOG.info(">> onDispatchFromWorker()");
		LOG.info("++ api : [%s]", api);
		LOG.info("++ status : [%s]", status);
		LOG.info("++ message : [%s]", message);
		
		if(m_onSEManagerConnection != null) {
			// Worker progress is forwarded only while a listener is set. Nothing is queued for a
			// listener attached later.
			m_oHandler.post(new Runnable() {
				
				@Override
				public void run() {
					SEMDispatchData objSEMDispatchData = SEMDispatchData.getInstance();
					objSEMDispatchData.setType(api); 
					objSEMDispatchData.setStatus(status);
					objSEMDispatchData.setMessage(message);
					m_onSEManagerConnection.onDispatchAPI(objSEMDispatchData);
				}
			});
		}
	}
	
	/**
	 * Applet 잠금<br><br>
	 * 
	 * 반드시 호출할 수 있는 시점은 SEM CONNECTED 상태<br>
	 * 
	 * 잠금을 수행하려는 Applet의 AID는 사전에 보유한 값이여야 함<br>
	 * <br>
	 * 잠금 처리가 완료되면 콜백 리스너로 완료 이벤트를 전달<br>
	 * 
	 * APITypeCode = MGR_APPLET_REQUEST_LOCK_APPLET<br>
	 * APIResultCode = SUCCESS<br>
	 * onResultAPI 메소드에서 SEMResultData 형태의 콜백을 수신함<br>
	 * APIResult를 참조해 처리성공 여부를 체크해야 함<br>
	 * 
	 * 이 API 수행 중 문제 상황으로 콜백 메소드가 호출된 경우 APIResultCode에 의해서 취할 수 있는 Controller의 Action은<br>
	 * 없이 그대로 실패로 판단<br>
	 * 
	 * @param aid the aid
	 * @param appletVersion the applet version
	 */
	public void requestLockApplet(String aid, String appletVersion) {
		LOG.info(">> requestLockApplet()");
		LOG.info("++ aid : [%s]", aid);
		LOG.info("++ appletVersion : [%s]", appletVersion);
		
		// The result stays SUCCESS only when every check passes and the worker reaches the
		// executor. From then on the worker reports through onTerminateFromWorker, and no result
		// is posted here.
		APIResultCode resultCode = APIResultCode.SUCCESS;
		
		try {
			// check input parameter
			if(aid == null || aid.length() < 1) {
				throw new IllegalArgumentException("***** aid is invalid !!");
			}
			else if(appletVersion == null || appletVersion.length() < 1) {
				throw new IllegalArgumentException("***** appletVersion is invalid !!");
			}
			
			// check smarttouch appkey/nopkey
			if(m_strAppKey == null || m_strAppKey.length() < 1) {
				throw new STIllegarAppKeyException("***** invalid appkey");
			}
			
			if(m_strNopKey == null || m_strNopKey.length() < 1) {
				throw new STIllegarNopKeyException("***** invalid nopkey");
			}

			// check status 
			beforeExecute(aid);
			
			// get applet info
			SEMAppInfo objSEMAppInfo = m_oGlobalRepository.getAppInfo(COMPONENT_ID);
			
			// going to...
			WorkerPoolExecutor oWorkerExecutor = WorkerPoolExecutor.getInstance();
			
			WorkerToRequestLockApplet oWorker = new WorkerToRequestLockApplet(m_oContext, m_oSmartcard, m_strAppKey, m_strNopKey, generateIccid(), 
					objSEMAppInfo.getPkgName(), COMPONENT_ID, aid, appletVersion, this);

			oWorkerExecutor.execute(oWorker);
		}
		// invalid param excepton
		catch (IllegalArgumentException e) {
			LOG.error(e);							
			resultCode = APIResultCode.ERROR_INVALID_PARAM;
		}
		// invalid appkey exception
		catch (STIllegarAppKeyException e) {
			LOG.error(e);			
			resultCode = APIResultCode.ERROR_INVALID_APPKEY;
		}
		// invalid nopkey exception
		catch (STIllegarNopKeyException e) {
			LOG.error(e);			
			resultCode = APIResultCode.ERROR_INVALID_NOPKEY;
		}
		// component is not connected exception		
		catch (STIllegarStateException e) {
			LOG.error(e);			
			resultCode = APIResultCode.ERROR_INVALID_COMPONENT_STATE;
		}
		// smardcard is not available not exception		
		catch (STIllegarSmartCardException e) {
			LOG.error(e);			
			resultCode = APIResultCode.ERROR_INVALID_SMARTCARD;
		}
		// cannot be permitted component exception		
		catch (STIllegarCompPermissionException e) {
			LOG.error(e);							
			resultCode = APIResultCode.ERROR_COMPONENT_PERMISSION_FAIL;
		}
		// cannot be permitted applet exception		
		catch (STIllegarAidPermissionException e) {
			LOG.error(e);							
			resultCode = APIResultCode.ERROR_AID_PERMISSION_FAIL;
		}
		// unknown error 	
		catch (Exception e) {
			LOG.error(e);
			resultCode = APIResultCode.ERROR_UNKNOWN;
		}
		// finalize process
		finally {
			// A rejected request is reported through the same onResultAPI callback, with the lock
			// type and null data. The caller therefore sees one result whether the request failed
			// here or in the worker.
			if(!APIResultCode.SUCCESS.equals(resultCode) && m_onSEManagerConnection != null) {
				final SEMResultData objSEMResultData = SEMResultData.getInstance(APITypeCode.MGR_APPLET_REQUEST_LOCK_APPLET, resultCode, null);
				m_oHandler.post(new Runnable() {
					
					@Override
					public void run() {
						m_onSEManagerConnection.onResultAPI(objSEMResultData);
					}
				});
			}
		}
	}
	
	/**
	 * Applet 잠금 해제<br><br>
	 * 
	 * 반드시 호출할 수 있는 시점은 SEM CONNECTED 상태<br>
	 * 
	 * 잠금 해제를 수행하려는 Applet의 AID는 사전에 보유한 값이여야 함<br>
	 * <br>
	 * 잠금 해제 처리가 완료되면 콜백 리스너로 완료 이벤트를 전달<br>
	 * 
	 * APITypeCode = MGR_APPLET_REQUEST_UNLOCK_APPLET<br>
	 * APIResultCode = SUCCESS<br>
	 * onResultAPI 메소드에서 SEMResultData 형태의 콜백을 수신함<br>
	 * APIResult를 참조해 처리성공 여부를 체크해야 함<br>
	 * 
	 * 이 API 수행 중 문제 상황으로 콜백 메소드가 호출된 경우 APIResultCode에 의해서 취할 수 있는 Controller의 Action은<br>
	 * 없이 그대로 실패로 판단<br>
	 * 
	 * @param aid the aid
	 * @param appletVersion the applet version
	 */
	public void requestUnLockApplet(String aid, String appletVersion) {
		LOG.info(">> requestDeleteApplet()");
		LOG.info("++ aid : [%s]", aid);
		LOG.info("++ appletVersion : [%s]", appletVersion);
		
		APIResultCode resultCode = APIResultCode.SUCCESS;
		
		try {
			// check input parameter
			if(aid == null || aid.length() < 1) {
				throw new IllegalArgumentException("***** aid is invalid !!");
			}
			else if(appletVersion == null || appletVersion.length() < 1) {
				throw new IllegalArgumentException("***** appletVersion is invalid !!");
			}
			
			// check smarttouch appkey/nopkey
			if(m_strAppKey == null || m_strAppKey.length() < 1) {
				throw new STIllegarAppKeyException("***** invalid appkey");
			}
			
			if(m_strNopKey == null || m_strNopKey.length() < 1) {
				throw new STIllegarNopKeyException("***** invalid nopkey");
			}
			
			// check status 
			beforeExecute(aid);
			
			// get applet info
			SEMAppInfo objSEMAppInfo = m_oGlobalRepository.getAppInfo(COMPONENT_ID);
			
			// going to...
			WorkerPoolExecutor oWorkerExecutor = WorkerPoolExecutor.getInstance();
			
			// The worker takes the same arguments as the lock request. Only the worker class
			// differs, and it reports under the unlock type.
			WorkerToRequestUnLockApplet oWorker = new WorkerToRequestUnLockApplet(m_oContext, m_oSmartcard, m_strAppKey, m_strNopKey, generateIccid(), 
					objSEMAppInfo.getPkgName(), COMPONENT_ID, aid, appletVersion, this);
			
			oWorkerExecutor.execute(oWorker);
		}
		// invalid param excepton
		catch (IllegalArgumentException e) {
			LOG.error(e);							
			resultCode = APIResultCode.ERROR_INVALID_PARAM;
		}
		// invalid appkey exception
		catch (STIllegarAppKeyException e) {
			LOG.error(e);			
			resultCode = APIResultCode.ERROR_INVALID_APPKEY;
		}
		// invalid nopkey exception
		catch (STIllegarNopKeyException e) {
			LOG.error(e);			
			resultCode = APIResultCode.ERROR_INVALID_NOPKEY;
		}
		// component is not connected exception		
		catch (STIllegarStateException e) {
			LOG.error(e);			
			resultCode = APIResultCode.ERROR_INVALID_COMPONENT_STATE;
		}
		// smardcard is not available not exception		
		catch (STIllegarSmartCardException e) {
			LOG.error(e);			
			resultCode = APIResultCode.ERROR_INVALID_SMARTCARD;
		}
		// cannot be permitted component exception		
		catch (STIllegarCompPermissionException e) {
			LOG.error(e);							
			resultCode = APIResultCode.ERROR_COMPONENT_PERMISSION_FAIL;
		}
		// cannot be permitted applet exception		
		catch (STIllegarAidPermissionException e) {
			LOG.error(e);							
			resultCode = APIResultCode.ERROR_AID_PERMISSION_FAIL;
		}
		// unknown error 	
		catch (Exception e) {
			LOG.error(e);
			resultCode = APIResultCode.ERROR_UNKNOWN;
		}
		// finalize process
		finally {
			// A failure is posted as an unlock result with null data.
			if(!APIResultCode.SUCCESS.equals(resultCode) && m_onSEManagerConnection != null) {
				final SEMResultData objSEMResultData = SEMResultData.getInstance(APITypeCode.MGR_APPLET_REQUEST_UNLOCK_APPLET, resultCode, null);
				m_oHandler.post(new Runnable() {
					
					@Override
					public void run() {
						m_onSEManagerConnection.onResultAPI(objSEMResultData);
					}
				});
			}
		}
	}
	
	/**
	 * 공통 exception check<br>
	 * 
	 * @param aid the applet aid
	 * @throws Exception the exception
	 */
	private void beforeExecute(String aid) throws Exception {
		LOG.info(">> beforeExecute()");
		
		// check common status
		beforeExecute();
		
		// check aid
		m_oGlobalRepository.checkPermissionApplets(aid);
	}
	
	/**
	 * 공통 exception check<br>
	 * 
	 * @throws Exception the exception
	 */
	private void beforeExecute() throws Exception {
		LOG.info(">> beforeExecute()");

		// shared object init
		if(m_oGlobalRepository == null) {
			throw new STIllegarStateException("***** component state is not connected !!");
		}
		
		// check smartcard
		m_oSmartcard =  m_oGlobalRepository.getISmartcard();
		
		// check component's state (50 = connected)
		int componentState = getState();
		if(componentState != 50) {
			throw new STIllegarStateException("***** component state is not connected !!");
		}
		
		// check smartcard
		if(m_oSmartcard == null) {
			throw new STIllegarSmartCardException("***** smartcard is not available !!");
		}
		
		// check component
		m_oGlobalRepository.checkPermissionComponents(getCompID());
	}


}
