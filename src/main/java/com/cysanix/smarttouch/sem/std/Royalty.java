/*
 * Exposes the royalty operations of a smart-card applet to the host app. Issuing and deleting a
 * royalty are handed to background workers, while looking one up reads a card record directly on
 * the calling thread. Every API first runs beforeExecute, which checks the component state, the
 * smartcard, the component permission and the partner permission. Failures found before the worker
 * starts are posted at once to the listener on m_oHandler; worker outcomes arrive through
 * onTerminateFromWorker and onDispatchFromWorker and are forwarded the same way. The inner
 * APDUExcutor builds raw command APDUs over the shared m_oSmartcard, which beforeExecute
 * refreshes, and every direct card access is bracketed by connect and disconnect.
 */
package com.cysanix.smarttouch.sem.std;

import android.content.Context;

import com.cysanix.smarttouch.sem.AbstractSEM;
import com.cysanix.smarttouch.sem.tools.AppletFeatures;
import com.cysanix.smarttouch.sem.tools.common.APIResultCode;
import com.cysanix.smarttouch.sem.tools.common.APITypeCode;
import com.cysanix.smarttouch.sem.tools.common.STIllegarCompPermissionException;
import com.cysanix.smarttouch.sem.tools.common.STIllegarNopKeyException;
import com.cysanix.smarttouch.sem.tools.common.STIllegarPartnerPermissionException;
import com.cysanix.smarttouch.sem.tools.common.STIllegarSmartCardException;
import com.cysanix.smarttouch.sem.tools.common.STIllegarStateException;
import com.cysanix.smarttouch.sem.tools.dao.MembershipIssueData;
import com.cysanix.smarttouch.sem.tools.dao.SEMAppInfo;
import com.cysanix.smarttouch.sem.tools.dao.SEMDispatchData;
import com.cysanix.smarttouch.sem.tools.dao.SEMResultData;
import com.cysanix.smarttouch.sem.tools.dao.mtouch.MobileTouchMembership;
import com.cysanix.smarttouch.sem.tools.network.AbstractWorker;
import com.cysanix.smarttouch.sem.tools.network.WorkerPoolExecutor;
import com.cysanix.smarttouch.sem.tools.network.sems.WorkerToRequestDeleteRoyalty;
import com.cysanix.smarttouch.sem.tools.network.sems.WorkerToRequestIssueRoyalty;

import kr.co.cymetor.utils.LOG;
import kr.co.cymetor.utils.Util;

/**
 * <pre>
 * Smart Touch SDK
 *
 * com.cysanix.smarttouch.sem.std
 * Royalty.java
 * </pre>
 */
public class Royalty extends AbstractSEM implements AbstractWorker.OnWorkerListener, AppletFeatures {
	/**
	 * Passed to the superclass as the component ID. It is also the key for the app-info lookup,
	 * and each worker receives it so its results come back tagged with STD_RYT API types.
	 */
	public static final String COMPONENT_ID = "STD_RYT";
	/**
	 * Lazily created by getInstance; once set, the same object serves every later caller whatever
	 * Context they pass.
	 */
	private static Royalty s_instance = null;
	
	/////////////////////////////////////////////////////////////////////////////////////////////////
	// ********* transmit() 커맨드 처리를 위한 클래스 호출 *********
	private APDUExcutor m_oAPDUExcutor = null;
	
	/**
	 * <pre>
	 * @constructor
	 * 생성자
	 * </pre>
	 */
	private Royalty(Context a_appContext, String a_strCompID) {
		super(a_appContext, a_strCompID);
		LOG.info(">> Royalty()");
		LOG.info("++ context : [%s]", a_appContext);
		LOG.info("++ compId : [%s]", a_strCompID);
		
		// The executor is a non-static inner class, so its commands always act on whatever
		// m_oSmartcard currently holds, as last set by beforeExecute.
		m_oAPDUExcutor = this.new APDUExcutor();
	}

	/**
	 * <pre>
	 * Royalty instance
	 * </pre>
	 * @param context
	 * @return Royalty instance
	 */
	public static Royalty getInstance(Context context) {
		LOG.info(">> getInstance()");
		LOG.info("++ context : [%s]", context);
		
		// There is no synchronization, so two threads calling this at the same time could each
		// build an instance. Only the first Context is ever used.
		if (s_instance == null) s_instance = new Royalty(context, COMPONENT_ID);
		return s_instance;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#finalize()
	 */
	@Override
	public void finalize() {
		LOG.info(">> finalize()");
		
		super.finalize();
	}

	/* (non-Javadoc)
	 * @see com.cysanix.smarttouch.sem.tools.network.AbstractWorker.OnWorkerListener#onTerminateFromWorker(com.cysanix.smarttouch.sem.tools.common.APITypeCode, com.cysanix.smarttouch.sem.tools.common.APIResultCode, java.lang.Object)
	 */
	@Override
	public void onTerminateFromWorker(final APITypeCode api, final APIResultCode result, final Object resultData) {
		LOG.info(">> onTerminateFromWorker()");
		LOG.info("++ api : [%s]", api);
		LOG.info("++ result : [%s]", result);
		LOG.info("++ resultData : [%s]", resultData);

		try {
			// The casts here serve only logging: an issue result carries the partner ID as a
			// String, a delete result as an Integer. A mismatched type throws ClassCastException,
			// which the catch absorbs.
			if (APITypeCode.STD_RYT_REQUEST_ISSUE_ROYALTY.equals(api)) {
				String strPartnerId = (String) resultData;
				LOG.info("++ strPartnerId : [%s]", strPartnerId);
				
			} else if (APITypeCode.STD_RYT_REQUEST_DELETE_ROYALTY.equals(api)) {
				int nPartnerId = (Integer)resultData;
				LOG.info("++ nPartnerId : [%s]", nPartnerId);
			}
		} catch (Exception e) {
			LOG.error(e);
			
		} finally {
			// Runs even when logging or a cast failed, so the listener always hears the worker's
			// outcome. Posting to m_oHandler delivers it on that handler's thread instead of the
			// worker's.
			if (null != m_onSEManagerConnection) {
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
	
	/* (non-Javadoc)
	 * @see com.cysanix.smarttouch.sem.tools.network.AbstractWorker.OnWorkerListener#onDispatchFromWorker(com.cysanix.smarttouch.sem.tools.common.APITypeCode, java.lang.String, java.lang.String)
	 */
	@Override
	public void onDispatchFromWorker(final APITypeCode api, final String status, final String message) {
		LOG.info(">> onDispatchFromWorker()");
		LOG.info("++ api : [%s]", api);
		LOG.info("++ status : [%s]", status);
		LOG.info("++ message : [%s]", message);
		
		// Progress messages are forwarded only while a listener is attached; otherwise they are
		// dropped after logging.
		if (null != m_onSEManagerConnection) {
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

	//===============================================================================================
	// API
	//===============================================================================================

	/**
	 * <pre>
	 * Royalty 획득에 필요한 데이터 정보(OTA 전송 데이터) 서버에 요청
	 * 서버에서 로얄티 생성 데이터를 스마트카드의 애플릿에 issue royalty 하고,
	 * 애플릿의 Membership 레코드에 데이터를 저장한다.
	 * 
	 * 응답값 : 파트너 코드 전달
	 * </pre>
	 * @param objMembership
	 * @see com.cysanix.smarttouch.sem.std.Royalty#requestIssueRoyalty(MembershipIssueData)
	 */
	public void requestIssueRoyalty(final MembershipIssueData objMembership) {
		LOG.info(">> requestIssueRoyalty()");
		LOG.info("++ membership : [%s]", objMembership);
		
		// Stays SUCCESS only if the worker was queued. In that case the finally block posts
		// nothing, and the final result comes later through onTerminateFromWorker.
		APIResultCode nResultCode = APIResultCode.SUCCESS;
		
		try {
			// Partner code, fsercode and track info must each be non-null and at least one
			// character long. An empty string such as "" fails here and is reported as
			// ERROR_INVALID_PARAM.
			if (objMembership == null) {
				throw new IllegalArgumentException("***** membership is invalid !!");
			} else if (objMembership.getPtcode() == null || objMembership.getPtcode().length() < 1) {
				throw new IllegalArgumentException("***** membership.getPtcode() is invalid !!");
			} else if (objMembership.getFsercode() == null || objMembership.getFsercode().length() < 1) {
				throw new IllegalArgumentException("***** membership.getFsercode() is invalid !!");
			} else if (objMembership.getTrackinfo() == null || objMembership.getTrackinfo().length() < 1) {
				throw new IllegalArgumentException("***** membership.getTrackinfo() is invalid !!");
			} else if (m_strNopKey == null || m_strNopKey.length() < 1) {
				throw new STIllegarNopKeyException("***** invalid nopkey");
			}
			
			// Membership partners are checked with type "MBS" and the request's partner code. A
			// permission failure throws before any worker is created.
			beforeExecute("MBS", objMembership.getPtcode());

			////////////////////////////////////////////////////////////////////////////////////////////////////////
			SEMAppInfo objSEMAppInfo = m_oGlobalRepository.getAppInfo(COMPONENT_ID);
			// The worker runs asynchronously, so this method returns before the server or the card
			// is touched. The null third argument is passed through unchanged.
			WorkerPoolExecutor workerExecutor = WorkerPoolExecutor.getInstance();
			WorkerToRequestIssueRoyalty workerToIssueRoyalty = 
					new WorkerToRequestIssueRoyalty(m_oContext, m_oSmartcard, null, m_strNopKey, 
													generateIccid(), objSEMAppInfo.getPkgName(), 
													COMPONENT_ID, objMembership, this);
			// After queuing, the method returns normally with SUCCESS, and the finally block stays
			// silent.
			workerExecutor.execute(workerToIssueRoyalty);
			////////////////////////////////////////////////////////////////////////////////////////////////////////

		} catch (IllegalArgumentException e) {
			// Each catch records its specific result code and returns. The finally block still
			// runs after the return and posts that code to the listener with null data.
			LOG.error(e);
			nResultCode = APIResultCode.ERROR_INVALID_PARAM;
			return;
			
		} catch (STIllegarNopKeyException e) {
			LOG.error(e);
			nResultCode = APIResultCode.ERROR_INVALID_NOPKEY;
			return;
			
		} catch (STIllegarStateException e) {
			LOG.error(e);
			nResultCode = APIResultCode.ERROR_INVALID_COMPONENT_STATE;
			return;

		} catch (STIllegarSmartCardException e) {
			LOG.error(e);
			nResultCode = APIResultCode.ERROR_INVALID_SMARTCARD;
			return;

		} catch (STIllegarCompPermissionException e) {
			LOG.error(e);
			nResultCode = APIResultCode.ERROR_COMPONENT_PERMISSION_FAIL;
			return;

		} catch (final STIllegarPartnerPermissionException e) {
			LOG.error(e);
			nResultCode = APIResultCode.ERROR_PARTNER_PERMISSION_FAIL;
			return;
			
		} catch (Exception e) {
			LOG.error(e);
			nResultCode = APIResultCode.ERROR_UNKNOWN;
			return;
			
		} finally {
			// Errors are reported through the callback rather than thrown, so callers must watch
			// onResultAPI for STD_RYT_REQUEST_ISSUE_ROYALTY to learn of both failure and success.
			if (!APIResultCode.SUCCESS.equals(nResultCode) && null != m_onSEManagerConnection) {
				final SEMResultData objSEMResultData = SEMResultData.getInstance(APITypeCode.STD_RYT_REQUEST_ISSUE_ROYALTY, nResultCode, null);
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
	 * <pre>
	 * 서버와 스마트카드간의 네트워크를 통해 스마트카드 애플릿 공간에 존재하고 있는 로얄티를 삭제하는 함수이다.
	 * 서버에서 로얄티 생성 데이터를 애플릿에서 해지를 요청하고,
	 * 
	 * 응답값 : 파트너 코드 전달
	 * </pre>
	 * @param byPartnerId
	 * @see com.cysanix.smarttouch.sem.std.Royalty#requestDeleteRoyalty(byte)
	 */
	public void requestDeleteRoyalty(final byte byPartnerId) {
		LOG.info(">> requestDeleteRoyalty()");
		LOG.info("++ partnerId : [%s]", byPartnerId);
		
		APIResultCode nResultCode = APIResultCode.SUCCESS;
		
		try {
			// Only the NOP key is validated here. Any byte value is accepted as a partner ID, and
			// the permission check below receives its Util.getHexChar form.
			if (m_strNopKey == null || m_strNopKey.length() < 1) {
				throw new STIllegarNopKeyException("***** invalid nopkey");
			}
			
			beforeExecute("MBS", Util.getHexChar(byPartnerId));

			////////////////////////////////////////////////////////////////////////////////////////////////////////
			SEMAppInfo objSEMAppInfo = m_oGlobalRepository.getAppInfo(COMPONENT_ID);
			
			WorkerPoolExecutor workerExecutor = WorkerPoolExecutor.getInstance();
			WorkerToRequestDeleteRoyalty workerToDeleteRoyalty = 
					new WorkerToRequestDeleteRoyalty(m_oContext, m_oSmartcard, null, m_strNopKey, 
													 generateIccid(), objSEMAppInfo.getPkgName(), 
													 COMPONENT_ID, byPartnerId, this);
			// The outcome arrives in onTerminateFromWorker, which expects an Integer for the
			// delete result. Early failures are posted by the finally block under
			// STD_RYT_REQUEST_DELETE_ROYALTY.
			workerExecutor.execute(workerToDeleteRoyalty);
			////////////////////////////////////////////////////////////////////////////////////////////////////////
			
		} catch (IllegalArgumentException e) {
			LOG.error(e);
			nResultCode = APIResultCode.ERROR_INVALID_PARAM;
			return;
			
		} catch (STIllegarNopKeyException e) {
			LOG.error(e);
			nResultCode = APIResultCode.ERROR_INVALID_NOPKEY;
			return;
			
		} catch (STIllegarStateException e) {
			LOG.error(e);
			nResultCode = APIResultCode.ERROR_INVALID_COMPONENT_STATE;
			return;
			
		} catch (STIllegarSmartCardException e) {
			LOG.error(e);
			nResultCode = APIResultCode.ERROR_INVALID_SMARTCARD;
			return;

		} catch (STIllegarCompPermissionException e) {
			LOG.error(e);
			nResultCode = APIResultCode.ERROR_COMPONENT_PERMISSION_FAIL;
			return;

		} catch (final STIllegarPartnerPermissionException e) {
			LOG.error(e);
			nResultCode = APIResultCode.ERROR_PARTNER_PERMISSION_FAIL;
			return;
			
		} catch (Exception e) {
			LOG.error(e);
			nResultCode = APIResultCode.ERROR_UNKNOWN;
			return;
			
		} finally {
			// This mirrors the issue path: a SUCCESS code means the worker was queued, and no
			// immediate callback is sent.
			if (!APIResultCode.SUCCESS.equals(nResultCode) && null != m_onSEManagerConnection) {
				final SEMResultData objSEMResultData = SEMResultData.getInstance(APITypeCode.STD_RYT_REQUEST_DELETE_ROYALTY, nResultCode, null);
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
	 * <pre>
	 * 스마트카드 멤버십에 저장된 로얄티 정보를 조회하는 함수이다.
	 * PartnerId를 레코드 번호로 하여 멤버십 레코드 정보를 조회한다.
	 * </pre>
	 * @param byPartner
	 * @return 조회된 멤버십 정보, 실패 시 null
	 * @throws STIllegarPartnerPermissionException 
	 * @see com.cysanix.smarttouch.sem.std.Royalty#getRoyaltyByPartner(byte)
	 */
	public MobileTouchMembership getRoyaltyByPartner(byte byPartner) throws STIllegarPartnerPermissionException {
		LOG.info(">> getRoyaltyByPartner()");
		LOG.info("++ byPartner : [%s]", byPartner);
		
		// Stays null on any failure except a partner-permission failure. That includes a missing
		// NOP key, a bad state, a busy worker pool, a missing applet and a failed read.
		MobileTouchMembership oMembership = null;

		try {
			if (m_strNopKey == null || m_strNopKey.length() < 1) {
				throw new STIllegarNopKeyException("***** invalid nopkey");
			}
			
			// Partner permission is checked against the partner byte as converted by
			// Util.getHexChar. A failure there is the one case that reaches the caller as an
			// exception.
			beforeExecute("MBS", Util.getHexChar(byPartner));
			
			// Refuses to touch the card while a queued issue or delete worker is running. The
			// resulting generic Exception is logged, and null is returned.
			if (WorkerPoolExecutor.getInstance().isWorking()) {
				throw new Exception("***** smartcard is working");
			}

			// isExistApplet connects, selects and disconnects on its own. processGetMembership
			// then reconnects, so each step holds the card only briefly. The partner byte is
			// widened to int for the record number: for example 0x05 reads record 5, while 0x85
			// becomes -123, fails the recordNo < 0 check and yields null.
			if (!isExistApplet()) {
				throw new Exception("[ Applet not exist ]");
			}
			
			///////////////////////////////////////////////////////////////
			oMembership = processGetMembership(byPartner);
			///////////////////////////////////////////////////////////////
			
		} catch (final STIllegarPartnerPermissionException e) {
			LOG.error(e);
			// A new exception is thrown, so the original message and stack remain only in the log.
			throw new STIllegarPartnerPermissionException();
			
		} catch (Exception e) {
			// Every other failure is swallowed, and the caller sees only a null return.
			LOG.error(e);
		}
		
		return oMembership;
	}

	//===============================================================================================
	// PRIVATE
	//===============================================================================================

	private void beforeExecute(String a_strPartnerType, String a_strPartnerCd) throws Exception {
		LOG.info(">> beforeExecute()");

		// Component-level checks run before the partner check, so a disconnected component reports
		// a state error rather than a permission error.
		beforeExecute();
		
		// Failures surface as the typed exceptions that the public APIs map to result codes.
		// Anything else becomes ERROR_UNKNOWN.
		m_oGlobalRepository.checkPermissionPartners(a_strPartnerType, a_strPartnerCd);
	}
	
	private void beforeExecute() throws Exception {
		LOG.info(">> beforeExecute()");
		
		// Checked first because the repository supplies both the smartcard and the permission data
		// used below.
		if (m_oGlobalRepository == null) { 
			throw new STIllegarStateException("***** component state is not connected !!");
		}
			
		// The smartcard is refreshed on every API call and stored in the shared field. The
		// workers, isExistApplet and APDUExcutor all use this latest handle.
		m_oSmartcard = m_oGlobalRepository.getISmartcard();
		
		// The component must be exactly in state 50; any other value is treated as not connected.
		if (getState() != 50) { 
			throw new STIllegarStateException("***** component state is not connected !!");
		} else if (m_oSmartcard == null) {
			throw new STIllegarSmartCardException("***** smartcard is not available !!");
		}
		
		// Runs only after state and card checks pass, using the ID given to the superclass
		// constructor.
		m_oGlobalRepository.checkPermissionComponents(getCompID());
	}

	/**
	 * <pre>
	 * 애플릿 존재 여부는 SMARTPAY 애플릿 SELECT 성공 여부로 판단한다.
	 * </pre>
	 * @return boolean : return true or false
	 */
	private boolean isExistApplet() {
		LOG.info(">> isExistApplet()");
		
		// Defaults to false, so every early return reports that the applet is missing.
		boolean bResult = false;
		byte[] baResponse = null;
		
		///////////////////////////////////////////////////////////
		if (m_oSmartcard == null) { 
			LOG.error("-- returned : [false]");
			return bResult;
			
		} else if (m_oSmartcard.connect() < 0) { // connect
			LOG.error("-- returned : [false]");
			return bResult;
		} else {
			// The applet counts as present only if SELECT of AID_MOBILETOUCH_SMARTPAY gets a
			// success status. A failed select disconnects before returning, and a failed connect
			// returns without disconnecting.
			baResponse = m_oSmartcard.cmdSELECT(AID_MOBILETOUCH_SMARTPAY);
			if (!m_oSmartcard.isResponseSuccess(baResponse)) {
				m_oSmartcard.disconnect();
				LOG.error("-- returned : [false]");
				return bResult;
			}
		}
		
		// The card is released on success as well, so callers must reconnect before sending
		// further commands.
		m_oSmartcard.disconnect();
		///////////////////////////////////////////////////////////
		

		bResult = true;
		return bResult;
	}
	
	/**
	 * <pre>
	 * 멤버십 SFI에서 지정한 레코드를 읽어 멤버십 정보로 변환한다.
	 * </pre>
	 * @param recordNo
	 * @return 멤버십 정보, 실패 시 null
	 */
	private MobileTouchMembership processGetMembership(int recordNo) {
		LOG.info(">> processGetMembership()");
		LOG.info("++ recordNo : [%s]", recordNo);
		
		byte[] baResponse = null;
		MobileTouchMembership objMembership = null;

		try {
			// Negative values arise from partner bytes 0x80 to 0xFF after widening, and yield
			// null.
			if (recordNo < 0) throw new Exception("##### invalid recordNo #####");
			// A negative connect result is failure. If m_oSmartcard is null, the call throws,
			// which is also caught and turns into null.
			if (m_oSmartcard.connect() < 0) throw new Exception("[connect] failed");

			// SELECT must come first because the following READ RECORD addresses a file inside the
			// currently selected applet. The select response itself is discarded.
			baResponse = m_oAPDUExcutor.select();
			// The int is narrowed back to a byte, which is safe here because only 0 to 127 pass
			// the check above.
			baResponse = m_oAPDUExcutor.readRecord(APDUExcutor.READ_MEMBERSHIP_SFI, (byte) recordNo);
			// The raw response goes to MobileTouchMembership for parsing. Whatever that parser
			// returns is passed back unchanged.
			objMembership = MobileTouchMembership.getParsingMembershipObject(baResponse);
			
		} catch (Exception e) {
			LOG.error(e);
			return null;
		} finally {
			// Always disconnects, even after a failed connect or read, so no path leaves the card
			// open.
			if (m_oSmartcard != null) { m_oSmartcard.disconnect(); }
		}
		
		return objMembership; // 성공적으로 수행된 경우
	}
	
	
	//===============================================================================================
	// inner class
	//===============================================================================================
	/**
	 * <pre>
	 * File 단위 스마트카드 명령어를 처리하는 클래스
	 * </pre>
	 */
	private class APDUExcutor {
		/**
		 * These three SFIs are the only values readRecord and updateRecord accept. Each selects
		 * its own fixed expected-length byte.
		 */
		public static final byte READ_MEMBERSHIP_SFI = 0x0C;
		public static final byte READ_COUPON_SFI = 0x14;
		public static final byte READ_TICKET_SFI = 0x2C;
		
		public APDUExcutor() { }

		//---------------------------------------------------------------------------------
		// 상태 조회 - Select
		//---------------------------------------------------------------------------------
		public byte[] select() throws Exception {
			LOG.info("###########################################################");
			LOG.info("## select ");
			LOG.info("###########################################################");

			// Throws on any non-success status, so callers can chain commands without rechecking
			// the select.
			byte[] baResponse = m_oSmartcard.cmdSELECT(AID_MOBILETOUCH_SMARTPAY);
			LOG.info("++ response : [%s]", Util.byteArrayToHexString(baResponse));
			
			if (!m_oSmartcard.isResponseSuccess(baResponse)) {
				// SW 0x9000 이 아닌 경우 처리
				throw new Exception("[select] failed");
			}
			
			return baResponse;
		}
		
		//---------------------------------------------------------------------------------
		// Identify Records - Search Record
		//---------------------------------------------------------------------------------
		/**
		 * <pre>
		 * 
		 * </pre>
		 * @param bySearchSfi
		 * @param byType : membership
		 * <br /> 0 : TagA/BF0C(SfiA/ReC)를 이용 Search
		 * <br /> 1 : Partner 만 입력했을 경우 (1Byte HEX)
		 * <br /> 2 : 상태 만 입력했을 경우 (1Byte HEX)
		 * <br /> 3 : Partner & 상태 입력 (2Byte HEX)
		 * <br /> 4 : Partner & Affliate (2Byte HEX)
		 * <br /> 5 : Partner & Affliate & 상태 (3Byte HEX)
		 * @param byPartner
		 * @param byState
		 * @param byAffliateOrBusinessType
		 * @return
		 */
		public byte[] searchRecord(byte bySearchSfi, byte byType, byte byPartner, byte byState, byte byAffliateOrBusinessType) throws Exception {
			LOG.info("###########################################################");
			LOG.info("## searchRecord ");
			LOG.info("###########################################################");
			
			byte[] baCmd = null;
			
			// Any byType other than 0 to 5 matches no case and leaves baCmd null.
			switch (byType) {
			case 0: // TagA/BF0C(SfiA/ReC) 를 이용한 Record 검색
				// Type 0 sends only the four header bytes, with P2 = 0 and no data field.
				baCmd = new byte[] { ( byte ) 0xA0, ( byte ) 0xA2, bySearchSfi, ( byte ) 0x00 };
				break;
				
			case 1: // PartnerCode 값 기반으로 검색
				// For types 1 to 5, P2 repeats the type and is followed by a length byte and the
				// data. Type 1 sends length 1 and the partner byte.
				baCmd = new byte[] { ( byte ) 0xA0, ( byte ) 0xA2, bySearchSfi, ( byte ) 0x01, ( byte ) 0x01, byPartner };
				break;
	
			case 2: // 카드 상태값(1Byte)만 입력했을 경우
				baCmd = new byte[] { ( byte ) 0xA0, ( byte ) 0xA2, bySearchSfi, ( byte ) 0x02, ( byte ) 0x01, byState };
				break;
				
			case 3: // Partner코드 & 상태 입력(2Byte)
				baCmd = new byte[] { ( byte ) 0xA0, ( byte ) 0xA2, bySearchSfi, ( byte ) 0x03, ( byte ) 0x02, byPartner, byState };
				break;
				
			case 4: // Partner코드 & 구매업종
				baCmd = new byte[] { ( byte ) 0xA0, ( byte ) 0xA2, bySearchSfi, ( byte ) 0x04, ( byte ) 0x02, byPartner, byAffliateOrBusinessType };
				break;
				
			case 5: // Partner코드 & 구매업종 & 상태
				baCmd = new byte[] { ( byte ) 0xA0, ( byte ) 0xA2, bySearchSfi, ( byte ) 0x05, ( byte ) 0x03, byPartner, byAffliateOrBusinessType, byState };
				break;
			}
			
			// Only a success status returns the response; any other status throws.
			byte[] baResponse = m_oSmartcard.transmit(baCmd);
			if (!m_oSmartcard.isResponseSuccess(baResponse)) throw new Exception("[searchRecord] failed");
			
			return baResponse;
		}
		
		//--------------------------------------------------------------------------------
		// Read Record
		//--------------------------------------------------------------------------------
		public byte[] readRecord (byte byReadSfi, byte byRecordNo) throws Exception {
			LOG.info("###########################################################");
			LOG.info("## Read Record ");
			LOG.info("###########################################################");

			// Five bytes form CLA, INS, P1, P2 and Le, with no data field. The record number goes
			// in P1 and the SFI byte goes unchanged in P2.
			byte[] baCmd = new byte[5];
			baCmd[0] = 0x00;
			baCmd[1] = ( byte ) 0xB2;
			baCmd[2] = byRecordNo;
			baCmd[3] = byReadSfi;
			
			// Le depends on the file: membership 0x2C, coupon 0x45, ticket 0x5E. Any other SFI
			// throws before anything is sent.
			if (byReadSfi == READ_MEMBERSHIP_SFI) {
				baCmd[4] = 0x2C;
				
			} else if (byReadSfi == READ_COUPON_SFI) {
				baCmd[4] = 0x45;
				
			} else if (byReadSfi == READ_TICKET_SFI) {
				baCmd[4] = 0x5E;
				
			} else {
				throw new Exception("##### sfi is invalidate #####");
			}
			
			// The full response, including status bytes, is returned for the caller to parse.
			byte[] baResponse = m_oSmartcard.transmit(baCmd);
			if (!m_oSmartcard.isResponseSuccess(baResponse))	throw new Exception("[readRecord] failed");
			
			return baResponse;
		}
		
		
		//--------------------------------------------------------------------------------
		// Update Record
		//--------------------------------------------------------------------------------
		public byte[] updateRecord (byte byReadSfi, byte byRecordNo, byte[] baCouponData) throws Exception {
			LOG.info("###########################################################");
			LOG.info("## Update Record ");
			LOG.info("###########################################################");

			// The buffer is fixed at 74 bytes, five of header and 69 for data, regardless of the
			// SFI or the Lc byte chosen below.
			byte[] baCmd = new byte[79-5];
			
			baCmd[0] = 0x00;
			baCmd[1] = ( byte ) 0xDC;
			baCmd[2] = byRecordNo;
			baCmd[3] = byReadSfi;
			
			if (byReadSfi == READ_MEMBERSHIP_SFI) {
				baCmd[4] = 0x2C;
				
			} else if (byReadSfi == READ_COUPON_SFI) {
				baCmd[4] = 0x45;
				
			} else if (byReadSfi == READ_TICKET_SFI) {
				baCmd[4] = 0x5E;
				
			} else {
				throw new Exception("##### sfi is invalidate #####");
			}


			// Data shorter than 69 bytes leaves the remaining bytes zero. Data longer than 69
			// bytes throws IndexOutOfBoundsException, and a null array throws
			// NullPointerException.
			System.arraycopy(baCouponData, 0, baCmd, 5, baCouponData.length);

			byte[] baResponse = m_oSmartcard.transmit(baCmd);
			if (!m_oSmartcard.isResponseSuccess(baResponse))	throw new Exception("[readRecord] failed");
			
			return baResponse;
		}

		
		//--------------------------------------------------------------------------------
		// 	Verify PIN (Administractive command) - PIN을 알고 있는 Administractive Command
		//--------------------------------------------------------------------------------
		public byte[] verifyPinByAdmin() throws Exception {
			LOG.info("###########################################################");
			LOG.info("## Verify PIN (Admin) ");
			LOG.info("###########################################################");

			// 8 byte admin PIN (placeholder)
			byte[] baCmd = new byte[] { ( byte ) 0x00, ( byte ) 0x20, ( byte ) 0x00, ( byte ) 0x0A, ( byte ) 0x08, ( byte ) 0x30, ( byte ) 0x30, 
					( byte ) 0x30, ( byte ) 0x30, ( byte ) 0x30, ( byte ) 0x30, ( byte ) 0x30, ( byte ) 0x30 };

			// This uses the constant command bytes above as they stand and throws if the card
			// reports anything other than success.
			byte[] baResponse = m_oSmartcard.transmit(baCmd);
			if (!m_oSmartcard.isResponseSuccess(baResponse)) throw new Exception("[readRecord] failed");
			
			return baResponse;
		}
	}
}
