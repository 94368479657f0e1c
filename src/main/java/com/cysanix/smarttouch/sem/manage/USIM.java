package com.cysanix.smarttouch.sem.manage;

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
import com.cysanix.smarttouch.sem.tools.dao.STAppletInfo;
import com.cysanix.smarttouch.sem.tools.dao.STUsimCardInfo;
import com.cysanix.smarttouch.sem.tools.network.AbstractWorker;
import com.cysanix.smarttouch.sem.tools.network.WorkerPoolExecutor;
import com.cysanix.smarttouch.sem.tools.network.sems.WorkerToAppletListByAll;
import com.cysanix.smarttouch.sem.tools.network.sems.WorkerToGetUsimInfo;

import java.util.List;

import kr.co.cymetor.utils.LOG;

/**
 * The Class USIM.
 */
public class USIM extends AbstractSEM implements AbstractWorker.OnWorkerListener {

	/** The Constant COMPONENT_ID. */
	public static final String COMPONENT_ID = "MGR_USIM";
	
	/** The single instance of USIM. */
	private static USIM s_instance = null;
	
	/**
	 * Gets the single instance of USIM.
	 *
	 * @param context the context
	 * @return single instance of USIM
	 */
	public static USIM getInstance(Context context) {
		LOG.info(">> getInstance()");
		LOG.info("++ context : [%s]", context);
		
		// Only the first call creates the instance, so later calls reuse the context from that
		// first call.
		if(s_instance == null) {
			s_instance = new USIM(context, COMPONENT_ID);
		}
		
		return s_instance;
	}

	/**
	 * Instantiates a new USIM.
	 *
	 * @param context the context
	 * @param strCompID the str comp id
	 */
	private USIM(Context context, String strCompID) {
		super(context, strCompID);
		LOG.info(">> USIM()");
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

		// The branches below only log. A failed cast is caught, and the finally block still
		// forwards the untouched resultData with the original result code.
		try {
			// MGR_USIM_GET_USIM_INFO
			if (APITypeCode.MGR_USIM_GET_USIM_INFO.equals(api)) {
				STUsimCardInfo usimCardInfo = (STUsimCardInfo) resultData;
				LOG.info("++ usimCardInfo : [%s]", usimCardInfo);
			}
			// MGR_USIM_GET_APPLET_LIST_BY_ALL
			else if (APITypeCode.MGR_USIM_GET_APPLET_LIST_BY_ALL.equals(api)) {
				// This cast checks only that the object is a List, because generic types are
				// erased. A wrong element type is not detected here.
				List<STAppletInfo> listAppletInfos = (List<STAppletInfo>) resultData;
				LOG.info("++ listAppletInfos : [%s]", listAppletInfos);
			}
		} catch (Exception e) {
			LOG.error(e);
		} finally {
			if(m_onSEManagerConnection != null) {
				// The result is delivered on the handler's thread. When no listener is set, it is
				// dropped.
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
			// A progress update is forwarded only while a listener is set.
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
	 * USIM 정보 조회<br><br>
	 * 
	 * 반드시 호출할 수 있는 시점은 SEM CONNECTED 상태<br>
	 * 
	 * APITypeCode = MGR_USIM_GET_USIM_INFO<br>
	 * APIResultCode = SUCCESS<br>
	 * Data는 STUsimCardInfo 형태로 회신됨<br>
	 * onResultAPI 메소드에서 SEMResultData 형태의 콜백을 수신함<br>
	 * Payload를 형변환 처리함<br>
	 * 
	 * 이 API 수행 중 문제 상황으로 콜백 메소드가 호출된 경우 APIResultCode에 의해서 취할 수 있는 Controller의 Action은<br>
	 * 없이 그대로 실패로 판단<br>
	 */
	public void getUsimInfo() {
		LOG.info(">> getUsimInfo()");
		
		// The result stays SUCCESS only when the worker is submitted. The worker then reports the
		// outcome through onTerminateFromWorker.
		APIResultCode resultCode = APIResultCode.SUCCESS;
		
		try {
			// check smarttouch appkey/nopkey
			if(m_strAppKey == null || m_strAppKey.length() < 1) {
				throw new STIllegarAppKeyException("***** invalid appkey");
			}
			
			if(m_strNopKey == null || m_strNopKey.length() < 1) {
				throw new STIllegarNopKeyException("***** invalid nopkey");
			}
			
			// check status 
			beforeExecute();
			
			// get applet info
			SEMAppInfo objSEMAppInfo = m_oGlobalRepository.getAppInfo(getCompID());
			
			// going to...
			WorkerPoolExecutor oWorkerExecutor = WorkerPoolExecutor.getInstance();
			
			// The worker is not given m_oSmartcard, yet beforeExecute still rejects the call when
			// no smartcard is available.
			WorkerToGetUsimInfo oWorker = new WorkerToGetUsimInfo(m_oContext, m_strAppKey, m_strNopKey, 
					generateIccid(), objSEMAppInfo.getPkgName(), COMPONENT_ID, this);

			oWorkerExecutor.execute(oWorker);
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
		// unknown error 	
		catch (Exception e) {
			LOG.error(e);
			resultCode = APIResultCode.ERROR_UNKNOWN;
		}
		// finalize process
		finally {
			// A rejected request still gets one result callback, typed MGR_USIM_GET_USIM_INFO,
			// with null data.
			if(!APIResultCode.SUCCESS.equals(resultCode)) {
				final SEMResultData objSEMResultData = SEMResultData.getInstance(APITypeCode.MGR_USIM_GET_USIM_INFO, resultCode, null);
				m_oHandler.post(new Runnable() {
					
					@Override
					public void run() {
						if(m_onSEManagerConnection != null) {
							m_onSEManagerConnection.onResultAPI(objSEMResultData);
						}
					}
				});
			}
		}
	}
	
	/**
	 * USIM에 삽입된 전체 Applet 리스트<br><br>
	 * 
	 * 반드시 호출할 수 있는 시점은 SEM CONNECTED 상태<br>
	 * 
	 * APITypeCode = MGR_USIM_GET_APPLET_LIST_BY_ALL<br>
	 * APIResultCode = SUCCESS<br>
	 * Data는 STAppletInfo 형태 List로 회신됨<br>
	 * onResultAPI 메소드에서 SEMResultData 형태의 콜백을 수신함<br>
	 * Payload를 형변환 처리함<br>
	 * 
	 * 이 API 수행 중 문제 상황으로 콜백 메소드가 호출된 경우 APIResultCode에 의해서 취할 수 있는 Controller의 Action은<br>
	 * 없이 그대로 실패로 판단<br>
	 */
	public void getAppletListByAll() {
		LOG.info(">> getAppletListByAll()");
		
		APIResultCode resultCode = APIResultCode.SUCCESS;
		
		try {
			// check smarttouch appkey/nopkey
			if(m_strAppKey == null || m_strAppKey.length() < 1) {
				throw new STIllegarAppKeyException("***** invalid appkey");
			}
			
			if(m_strNopKey == null || m_strNopKey.length() < 1) {
				throw new STIllegarNopKeyException("***** invalid nopkey");
			}
			
			// check status 
			beforeExecute();
			
			// get applet info
			SEMAppInfo objSEMAppInfo = m_oGlobalRepository.getAppInfo(getCompID());
			
			// going to...
			WorkerPoolExecutor oWorkerExecutor = WorkerPoolExecutor.getInstance();
			
			WorkerToAppletListByAll oWorker = new WorkerToAppletListByAll(m_oContext, m_strAppKey, m_strNopKey, 
					generateIccid(), objSEMAppInfo.getPkgName(), COMPONENT_ID, this);

			oWorkerExecutor.execute(oWorker);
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
		// unknown error 	
		catch (Exception e) {
			LOG.error(e);
			resultCode = APIResultCode.ERROR_UNKNOWN;
		}
		// finalize process
		finally {
			if(!APIResultCode.SUCCESS.equals(resultCode)) {
				// A failure is reported under the applet-list type with null data.
				final SEMResultData objSEMResultData = SEMResultData.getInstance(APITypeCode.MGR_USIM_GET_APPLET_LIST_BY_ALL, resultCode, null);
				m_oHandler.post(new Runnable() {
					
					@Override
					public void run() {
						if(m_onSEManagerConnection != null) {
							m_onSEManagerConnection.onResultAPI(objSEMResultData);
						}
					}
				});
			}
		}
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
			// Without the repository the component counts as not connected. Every later step
			// dereferences it, so this check must stay first.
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
