/*
 * Manages coupon records stored on a smart card applet for a single shared component instance.
 * Coupons are read directly from the card by connecting, selecting the applet, sending a search
 * command for matching record numbers and then reading each record. Issuing and deleting a coupon
 * are handed to network workers run by the shared worker pool. Their outcome returns through the
 * worker listener callbacks, which post result or progress objects to the registered connection
 * through the handler. Every public request first runs the repository, state, smart card and
 * permission checks. Those checks also refresh the card reference that the inner command builder
 * uses, so they must run before any card access.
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
import com.cysanix.smarttouch.sem.tools.common.STMobileTouchRecordEmptyException;
import com.cysanix.smarttouch.sem.tools.dao.CouponIssueData;
import com.cysanix.smarttouch.sem.tools.dao.SEMAppInfo;
import com.cysanix.smarttouch.sem.tools.dao.SEMDispatchData;
import com.cysanix.smarttouch.sem.tools.dao.SEMResultData;
import com.cysanix.smarttouch.sem.tools.dao.mtouch.MobileTouchCoupon;
import com.cysanix.smarttouch.sem.tools.network.AbstractWorker;
import com.cysanix.smarttouch.sem.tools.network.WorkerPoolExecutor;
import com.cysanix.smarttouch.sem.tools.network.sems.WorkerToRequestDeleteCoupon;
import com.cysanix.smarttouch.sem.tools.network.sems.WorkerToRequestIssueCoupon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import kr.co.cymetor.utils.BinaryUtil;
import kr.co.cymetor.utils.LOG;
import kr.co.cymetor.utils.Util;

public class Coupon extends AbstractSEM implements AbstractWorker.OnWorkerListener, AppletFeatures
{
	//------------------------------------
	// Static instances
	//------------------------------------
	public static final String COMPONENT_ID = "STD_CPN";
	
	/**
	 * Holds the single instance created by getInstance; the constructor is private, so it is the
	 * only way to obtain one.
	 */
	private static Coupon s_instance = null;
	
	//------------------------------------
	// private instances
	//------------------------------------
	private APDUExcutor 	m_oAPDUExcutor = null;
	
	//------------------------------------
	// constructor
	//------------------------------------
	private Coupon(Context context, String compId) 
	{
		// The component id given here is what getCompID returns later for permission checks and
		// app info lookup.
		super(context,compId);

		LOG.info(">> Coupon()");
		LOG.info("++ context : [%s]", context);
		LOG.info("++ compName : [%s]", compId);
		
		// The builder is an inner class, so it reads the outer m_oSmartcard at each call; it only
		// works after beforeExecute has filled that field.
		m_oAPDUExcutor 	= new APDUExcutor();
	}
	
	/**
	 * Creates the instance on the first call only; later calls return that same object, and the
	 * context they pass is logged but not stored.
	 */
	public static Coupon getInstance(Context context) 
	{
		LOG.info(">> getInstance()");
		LOG.info("++ context : [%s]", context);
		
		if (s_instance == null)
		{
			s_instance = new Coupon(context,COMPONENT_ID);
		}
		
		return s_instance;
	}
	
	@Override
	public void finalize()
	{
		LOG.info(">> finalize()");
		
		super.finalize();
	}
	
	//------------------------------------
	// Callback
	//------------------------------------
	@Override
	public void onTerminateFromWorker(final APITypeCode api, final APIResultCode result, final Object resultData) 
	{
		LOG.info(">> onTerminateFromWorker()");
		LOG.info("++ api : [%s]",api);
		LOG.info("++ result : [%s]",result);
		LOG.info("++ resultData : [%s]",resultData);
		
		try
		{
			// Both known API types are expected to carry the coupon id as a String; any other type
			// of data throws in the cast, is logged, and the result is still forwarded by the
			// finally block.
			if (APITypeCode.STD_CPN_REQUEST_DELETE_COUPON.equals(api))
			{
				String strCouponId = (String)resultData;		
				LOG.info("++ strCouponId : [%s]",strCouponId);
			}
			else if (APITypeCode.STD_CPN_REQUEST_ISSUE_COUPON.equals(api))
			{
				String strCouponId = (String)resultData;
				LOG.info("++ strCouponId : [%s]",strCouponId);
			}
		
		}catch(Exception e){
			LOG.error(e);
		}finally{
			
			// Runs even when the logging above fails, so the listener always gets the worker's
			// result, posted through the handler rather than called on the worker's thread.
			if (m_onSEManagerConnection != null)
			{
				m_oHandler.post(new Runnable()
				{
					@Override
					public void run() 
					{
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
	 * Forwards progress status and message from a running worker to the connection through the
	 * handler; nothing is posted when no connection is registered.
	 */
	@Override
	public void onDispatchFromWorker(final APITypeCode api, final String status, final String message) 
	{
		LOG.info(">> onDispatchFromWorker()");
		LOG.info("++ api : [%s]",api);
		LOG.info("++ status : [%s]",status);
		LOG.info("++ message : [%s]",message);
		
		if (m_onSEManagerConnection != null)
		{
			m_oHandler.post(new Runnable()
			{
				@Override
				public void run() 
				{
					SEMDispatchData dispatch = SEMDispatchData.getInstance();

					dispatch.setType(api);
					dispatch.setStatus(status);
					dispatch.setMessage(message);

					m_onSEManagerConnection.onDispatchAPI(dispatch);
				}
			});
		}
	}
	
	//------------------------------------
	// public methods
	//------------------------------------
	public void requestDeleteCoupon(String strCouponId, byte btPartnerId) 
	{
		// The delete request is asynchronous: on success nothing is posted here, and the result
		// arrives later through onTerminateFromWorker. On any failure, a result with the mapped
		// error code and null data is posted instead.
		LOG.info(">> requestDeleteCoupon()");
		LOG.info("++ couponId : [%s]",strCouponId);
		LOG.info("++ partnerId : [%s]",btPartnerId);
		
		APIResultCode result = APIResultCode.SUCCESS;
		
		try
		{
			if (strCouponId == null || strCouponId.length() < 1)
			{
				throw new IllegalArgumentException("***** couponId is invalid !!");
			}
			
			if (m_strNopKey == null || m_strNopKey.length() < 1)
			{
				throw new STIllegarNopKeyException("***** invalid nopkey");
			}
			
			//Check Permission
			beforeExecute("CPN", Util.getHexChar(btPartnerId));
			
			// This busy check comes after beforeExecute, which sets the card reference; a busy
			// pool throws a plain Exception and is reported as ERROR_UNKNOWN.
			if (WorkerPoolExecutor.getInstance().isWorking())
			{
				throw new Exception("***** smartcard is working");
			}
			
			// Search mode 3 matches on partner id and status 0; the affiliate value is not part of
			// the mode 3 command, so the -1 passed here is ignored.
			HashMap<Byte, MobileTouchCoupon> mapCoupons = 
					this.processGetCoupon((byte)3,btPartnerId,(byte)-1,(byte)0);
			
			// A null map means the card read failed somewhere, so a card failure and an empty card
			// both report ERROR_MOBILETOUCH_RECORD_EMPTY.
			if (mapCoupons == null || mapCoupons.size() < 1)
			{
				throw new STMobileTouchRecordEmptyException("***** coupons empty");
			}
			
			final SEMAppInfo appInfo = m_oGlobalRepository.getAppInfo(getCompID());
			final WorkerPoolExecutor workerExecutor = WorkerPoolExecutor.getInstance();
			boolean bFound = false;
			
			Set<Byte> objKeys = mapCoupons.keySet();			
			for (Byte key : objKeys)
			{
				final MobileTouchCoupon couponObject = mapCoupons.get(key);

				// Coupon ids are matched as strings against the parsed records, and only the first
				// match gets a delete worker. If nothing matches, no worker runs and a record empty
				// error is posted.
				if (strCouponId.equals(couponObject.getCouponID()))
				{					
					// The map key is the card record number the coupon was read from, and it is
					// passed to the worker along with the id.
					WorkerToRequestDeleteCoupon worker 
						= new WorkerToRequestDeleteCoupon(m_oContext,m_oSmartcard,null,m_strNopKey,generateIccid(),appInfo.getPkgName(),COMPONENT_ID,strCouponId,key,this);					
					
					workerExecutor.execute(worker);
					bFound = true;
									
					break;
				}
			}
			
			// Reached with bFound false only when the card holds coupons for this partner but none
			// has the requested id.
			if (!bFound)
			{
				throw new STMobileTouchRecordEmptyException("***** coupon not found");
			}
			
		}catch(IllegalArgumentException e){
			LOG.error(e);
			result = APIResultCode.ERROR_INVALID_PARAM;
		}catch(STIllegarNopKeyException e){
			LOG.error(e);
			result = APIResultCode.ERROR_INVALID_NOPKEY;
		}catch(STMobileTouchRecordEmptyException e){
			LOG.error(e);
			result = APIResultCode.ERROR_MOBILETOUCH_RECORD_EMPTY;
		}catch(STIllegarStateException e){
			LOG.error(e);
			result = APIResultCode.ERROR_INVALID_COMPONENT_STATE;
		}catch(STIllegarSmartCardException e){
			LOG.error(e);
			result = APIResultCode.ERROR_INVALID_SMARTCARD;
		}catch(STIllegarCompPermissionException e){
			LOG.error(e);
			result = APIResultCode.ERROR_COMPONENT_PERMISSION_FAIL;
		}catch(STIllegarPartnerPermissionException e){
			LOG.error(e);
			result = APIResultCode.ERROR_PARTNER_PERMISSION_FAIL;
		}catch(Exception e){
			LOG.error(e);
			result = APIResultCode.ERROR_UNKNOWN;
		}finally{
			
			// Failures are also posted through the handler, so the caller never receives the
			// result synchronously, even for bad parameters.
			if (!APIResultCode.SUCCESS.equals(result))
			{
				final SEMResultData objSEMResultData 
				= SEMResultData.getInstance(APITypeCode.STD_CPN_REQUEST_DELETE_COUPON, result, null);
				
				m_oHandler.post(new Runnable()
				{
					@Override
					public void run() 
					{
						if (m_onSEManagerConnection != null)
						{
							m_onSEManagerConnection.onResultAPI(objSEMResultData);
						}
					}
				});					
			}
		}						
	}
	
	
	/**
	 * All five fields of the coupon data must be non-empty before any card or permission check
	 * runs. Its partner code string is passed as-is to the partner permission check. As with
	 * delete, success is reported later by the worker callback.
	 */
	public void requestIssueCoupon(CouponIssueData objCoupon) 
	{
		LOG.info(">> requestIssueCoupon()");
		LOG.info("++ coupon : [%s]",objCoupon);
		
		APIResultCode result = APIResultCode.SUCCESS;
		
		try
		{
			if (objCoupon == null)			
			{
				throw new IllegalArgumentException("***** coupon is invalid !!");
			}
			
			if (objCoupon.getPtcode() == null || objCoupon.getPtcode().length() < 1)
			{
				throw new IllegalArgumentException("***** coupon.getPtcode() is invalid !!");
			}
			
			if (objCoupon.getFsercode() == null || objCoupon.getFsercode().length() < 1)
			{
				throw new IllegalArgumentException("***** coupon.getFsercode() is invalid !!");
			}
			
			if (objCoupon.getCpid() == null || objCoupon.getCpid().length() < 1)
			{
				throw new IllegalArgumentException("***** coupon.getCpid() is invalid !!");
			}
			
			if (objCoupon.getValiddate() == null || objCoupon.getValiddate().length() < 1)
			{
				throw new IllegalArgumentException("***** coupon.getValiddate() is invalid !!");
			}
			
			if (objCoupon.getVerifycode() == null || objCoupon.getVerifycode().length() < 1)
			{
				throw new IllegalArgumentException("***** coupon.getVerifycode() is invalid !!");
			}
			
			if (m_strNopKey == null || m_strNopKey.length() < 1)
			{
				throw new STIllegarNopKeyException("***** invalid nopkey");
			}
			
			//Check Permission
			beforeExecute("CPN", objCoupon.getPtcode());
			
			// App info is looked up with the constant id here, while delete uses getCompID(); both
			// come from the same value passed to the constructor.
			final SEMAppInfo appInfo = m_oGlobalRepository.getAppInfo(COMPONENT_ID);
			final WorkerPoolExecutor workerExecutor = WorkerPoolExecutor.getInstance();

			WorkerToRequestIssueCoupon worker = new WorkerToRequestIssueCoupon(m_oContext,m_oSmartcard,null,
					m_strNopKey,generateIccid(),appInfo.getPkgName(),COMPONENT_ID,objCoupon,this);

			// Unlike delete and the read methods, no busy check is done before queuing the issue
			// worker.
			workerExecutor.execute(worker);
			
		}catch(IllegalArgumentException e){
			LOG.error(e);
			result = APIResultCode.ERROR_INVALID_PARAM;
		}catch(STIllegarNopKeyException e){
			LOG.error(e);
			result = APIResultCode.ERROR_INVALID_NOPKEY;
		}catch(STIllegarStateException e){
			LOG.error(e);
			result = APIResultCode.ERROR_INVALID_COMPONENT_STATE;
		}catch(STIllegarSmartCardException e){
			LOG.error(e);
			result = APIResultCode.ERROR_INVALID_SMARTCARD;
		}catch(STIllegarCompPermissionException e){
			LOG.error(e);
			result = APIResultCode.ERROR_COMPONENT_PERMISSION_FAIL;
		}catch(STIllegarPartnerPermissionException e){
			LOG.error(e);
			result = APIResultCode.ERROR_PARTNER_PERMISSION_FAIL;
		}catch(Exception e){
			LOG.error(e);
			result = APIResultCode.ERROR_UNKNOWN;
		}finally{
			
			// Only failures are posted here; a queued worker reports its own result through
			// onTerminateFromWorker.
			if (!APIResultCode.SUCCESS.equals(result))
			{
				final SEMResultData objSEMResultData 
				= SEMResultData.getInstance(APITypeCode.STD_CPN_REQUEST_ISSUE_COUPON, result, null);
				
				m_oHandler.post(new Runnable()
				{
					@Override
					public void run() 
					{
						if (m_onSEManagerConnection != null)
						{
							m_onSEManagerConnection.onResultAPI(objSEMResultData);
						}
					}
				});					
			}
		}			
	}
	
	/**
	 * Reads the partner's coupons synchronously from the card. It returns null for a missing key,
	 * a busy pool, a card failure or no matching records. A partner permission failure is the only
	 * case that reaches the caller.
	 */
	public List<MobileTouchCoupon> getCouponsInfoByPartner(byte partnerId) 
			throws STIllegarPartnerPermissionException
	{
		LOG.info(">> getCouponsInfoByPartner()");		
		LOG.info("++ partnerId : [%s]",partnerId);
		
		List<MobileTouchCoupon> listCoupons = null;
		
		try
		{
			if (m_strNopKey == null || m_strNopKey.length() < 1)
			{
				throw new STIllegarNopKeyException("***** invalid nopkey");
			}
			
			//Check Permission
			beforeExecute("CPN", Util.getHexChar(partnerId));

			WorkerPoolExecutor workerExecutor = WorkerPoolExecutor.getInstance();
			
			if (workerExecutor.isWorking())
			{
				throw new Exception("***** smartcard is working");
			}
			
			// Same search as requestDeleteCoupon: mode 3 with partner id and status 0.
			HashMap<Byte, MobileTouchCoupon> mapCoupons = 
					this.processGetCoupon((byte)3,partnerId,(byte)-1,(byte)0);

			// Null is returned rather than an empty list, so callers must check for null.
			if (mapCoupons == null || mapCoupons.size() < 1)
			{
				return listCoupons;	
			}
			
			listCoupons = new ArrayList<MobileTouchCoupon>();
			
			Set<Byte> objKeys = mapCoupons.keySet();
			// The list follows HashMap key order, which is not guaranteed to match the record
			// order on the card.
			for (Byte key : objKeys)
			{
				listCoupons.add(mapCoupons.get(key));
			}
			
			return listCoupons;
			
		}catch(STIllegarPartnerPermissionException e){
			LOG.error(e);
			// A new exception is thrown, so the caller gets only its type, not the message of the
			// one caught.
			throw new STIllegarPartnerPermissionException();			
		}catch(Exception e){
			// Every other failure, including the state, card and component permission checks, is
			// logged and ends with null.
			LOG.error(e);
		}
		
		return listCoupons;		
	}

	/**
	 * Same flow as getCouponsInfoByPartner, but it searches with mode 5, which matches partner id,
	 * affiliate id and status 0 together.
	 */
	public List<MobileTouchCoupon> getCouponsInfoByPartnerAffiliate(byte partnerId, byte affiliateId) throws STIllegarPartnerPermissionException
	{
		LOG.info(">> getCouponsInfoByPartnerAffiliate()");		
		LOG.info("++ partnerId : [%s]",partnerId);
		LOG.info("++ affiliateId : [%s]",affiliateId);
		
		List<MobileTouchCoupon> listCoupons = null;
		
		try
		{				
			if (m_strNopKey == null || m_strNopKey.length() < 1)
			{
				throw new STIllegarNopKeyException("***** invalid nopkey");
			}

			//Check Permission
			beforeExecute("CPN", Util.getHexChar(partnerId));

			WorkerPoolExecutor workerExecutor = WorkerPoolExecutor.getInstance();
			
			if (workerExecutor.isWorking())
			{
				throw new Exception("***** smartcard is working");
			}
			
			HashMap<Byte, MobileTouchCoupon> mapCoupons = 
					this.processGetCoupon((byte)5,partnerId,affiliateId,(byte)0);

			if (mapCoupons == null || mapCoupons.size() < 1)
			{
				return listCoupons;	
			}
			
			listCoupons = new ArrayList<MobileTouchCoupon>();
			
			Set<Byte> objKeys = mapCoupons.keySet();
			for (Byte key : objKeys)
			{
				listCoupons.add(mapCoupons.get(key));
			}
			
			return listCoupons;
			
		}catch(STIllegarPartnerPermissionException e){
			LOG.error(e);
			throw new STIllegarPartnerPermissionException();
		}catch(Exception e){
			LOG.error(e);
		}
		
		return listCoupons;
	}
	
	/**
	 * Partner permission is checked only after the base checks pass, so a disconnected component
	 * reports a state error rather than a permission error.
	 */
	private void beforeExecute(String partnerType,String partnerCd) throws Exception
	{
		LOG.info(">> beforeExecute()");
		
		//기본체크
		beforeExecute();
		
		// The partner code is the two-character hex form of the partner byte for delete and reads,
		// or the coupon's partner code string for issue.
		m_oGlobalRepository.checkPermissionPartners(partnerType, partnerCd);
	}
	
	/**
	 * Check order matters: the repository must exist before the card reference can be fetched, and
	 * the card is fetched before the state check. That way m_oSmartcard is refreshed even when the
	 * state check then fails.
	 */
	private void beforeExecute() throws Exception
	{
		LOG.info(">> beforeExecute()");
		
		if (m_oGlobalRepository == null)
		{
			throw new STIllegarStateException("***** component state is not connected !!");
		}
		
		// This assignment is what later card calls, including the inner builder, depend on; it may
		// store null, which is caught two checks below.
		m_oSmartcard = m_oGlobalRepository.getISmartcard();
		
		// 50 : 컴포넌트 연결 상태
		if (super.getState() != 50)
		{
			throw new STIllegarStateException("***** component state is not connected !!");
		}
			
		// Reached only when the component is connected but the repository has no card available.
		if (m_oSmartcard == null)
		{
			throw new STIllegarSmartCardException("***** smartcard is not available !!");				
		}
		
		// Component permission is checked last, after the state and card checks have passed.
		m_oGlobalRepository.checkPermissionComponents(getCompID());
	}
	
	/**
	 * Returns a map from card record number to parsed coupon, or null on any failure. The card is
	 * always disconnected before returning.
	 */
	private HashMap<Byte, MobileTouchCoupon> processGetCoupon(byte p2, byte btPartnerId, byte btAffiliateId, byte btStored)
	{		
		HashMap<Byte, MobileTouchCoupon> mapCoupons = null;
		
		byte[] response = null;
		
		try
		{
			LOG.info(">> processGetCoupon()");		
			LOG.info("++ p2 : [%s]",Util.getHexChar(p2));
			LOG.info("++ partnerID : [%s]",Util.getHexChar(btPartnerId));
			LOG.info("++ affiliateID : [%s]",Util.getHexChar(btAffiliateId));
			LOG.info("++ status : [%s]",btStored);
			
			// Only a negative connect() result counts as failure.
			if (m_oSmartcard.connect() < 0)
			{
				throw new Exception("[connect] failed");
			}
			
			// The applet must be selected before search and read commands; a failed select throws
			// and the method returns null.
			m_oAPDUExcutor.select();
			
			// The search response holds one matching record number per byte, followed by two
			// status bytes.
			response = m_oAPDUExcutor.searchRecord(APDUExcutor.SEARCH_COUPON_SFI, (byte)p2, btPartnerId, btStored, btAffiliateId);
			
			mapCoupons = new HashMap<Byte, MobileTouchCoupon>();

			//response에서 couponIdx 만큼 떼어냅니다.
			byte[] baCouponIdx = new byte[response.length-2];
			// Drops the two trailing status bytes. For example, a 4-byte response yields two
			// record numbers, and each one is read below.
			System.arraycopy(response, 0, baCouponIdx, 0, response.length-2);
			
			LOG.error("++ couponIdx[%s]",BinaryUtil.toHexString(baCouponIdx));
			
			// Each record number triggers its own read command within the same connection.
			for (byte byCouponIdx : baCouponIdx) 
			{
				if (p2 == 0)
				{
					// 끝이면 읽지 마..
					if (byCouponIdx == -1)
					{
						continue;
					}
					
					// Only mode 0 filters out 0xFF entries before reading; other modes read every
					// record number the search returned.
					response = m_oAPDUExcutor.readRecord(APDUExcutor.READ_COUPON_SFI, byCouponIdx);
				}
				else
				{
					//같은 partner, status 로 검색 했을때 나온 결과를 그대로 처리합니다.
					response = m_oAPDUExcutor.readRecord(APDUExcutor.READ_COUPON_SFI, byCouponIdx);
				}
				
				// The read response is the 69-byte coupon record plus two status bytes, so
				// trimming leaves just the record.
				byte[] baCouponData  = new byte[response.length-2];
				System.arraycopy(response, 0, baCouponData, 0, response.length-2);
				
				// A record whose first byte is 0xFF is skipped and never parsed.
				if (baCouponData[0] != -1)
				{
					MobileTouchCoupon couponObj = MobileTouchCoupon.getParsingCouponObject(baCouponData);
					
					if (couponObj != null)
					{
						// Records the parser cannot turn into a coupon (null) are dropped
						// silently, so the map can be smaller than the search result.
						mapCoupons.put(byCouponIdx, couponObj);
					}

					couponObj = null;
				}
			}

		}catch(Exception e){
			// Any failure, including a single failed read partway through, discards all records
			// collected so far.
			mapCoupons = null;
			LOG.error(e);
		}finally{
			
			if (m_oSmartcard != null)
			{
				// Runs on both success and failure, so every connect made above ends with a
				// disconnect.
				m_oSmartcard.disconnect();
			}
		}	
		
		return mapCoupons;
	}
	
	private boolean processDeleteCouponWithRecordNum(int index)
	{
		LOG.info(">> processDeleteCouponWithRecordNum()");
		LOG.info("++ index : [%s]",index);
		
		byte[] response = null;
		
		try
		{			
			if (m_oSmartcard.connect() <= 0)
			{
				throw new Exception("[connect] failed");
			}
			
			response = m_oAPDUExcutor.select();
			
			response = m_oAPDUExcutor.verifyPinByAdmin();
			
			byte[] baUpdateCoupon = new byte[69];
			
			Util.MEMSET(baUpdateCoupon, 0, (byte)0xFF, baUpdateCoupon.length);
			
			m_oAPDUExcutor.updateRecord(APDUExcutor.READ_COUPON_SFI, (byte)index, baUpdateCoupon);
			
		}catch(Exception e){
			LOG.error(e);
			LOG.error("++ response : [%s]", Util.byteArrayToHexString(response));
			return true;
		}finally{
			if (m_oSmartcard != null)
			{
				m_oSmartcard.disconnect();
			}
		}
		
		return true;
	}
	
	//------------------------------------
	// inner classes
	//------------------------------------
	private class APDUExcutor
	{
		/**
		 * The search SFI is sent as the first parameter byte of the search command. The three read
		 * SFIs go in the second parameter byte of read and update and decide the record length
		 * used: 44, 69 or 94 bytes.
		 */
		public static final byte SEARCH_COUPON_SFI = 2;
		public static final byte READ_MEMBERSHIP_SFI = 12;
		public static final byte READ_COUPON_SFI = 20;
		public static final byte READ_TICKET_SFI = 44;
		
		/**
		 * <pre>
		 * 전자지갑 AID 호출
		 * </pre>
		 * @return
		 * @throws Exception
		 */
		public byte[] select() throws Exception
		{
			LOG.info("###########################################################");
			LOG.info("## select ");
			LOG.info("###########################################################");
			
			// A response that fails the card's success check throws, so callers never continue on
			// an unselected applet.
			byte[] response = m_oSmartcard.cmdSELECT(AID_MOBILETOUCH_SMARTPAY);
			
			LOG.info("++ response : [%s]", Util.byteArrayToHexString(response));
			
			if (!m_oSmartcard.isResponseSuccess(response))
			{
				throw new Exception("[select] failed");
			}
			
			return response;
		}
		
		/**
		 * <pre>
		 * 모바일 터치 레코드 찾기 (핀번호 입력 불필요)
		 * 
		 * bySearchSfi : 원하는 레코드가 있는 SFI(Short File ID)
		 * p2 : SFI 내의 Record 를 찾는 방법 (0 ~ 5)
		 * 
		 * 리턴값은 조건에 맞는 Short File ID 내의 Record Number가 반환됩니다.
		 * </pre>
		 * @param bySearchSfi
		 * @param p2
		 * @param partnerID
		 * @param status
		 * @param affiliateID
		 * @return
		 * @throws Exception
		 */
		public byte[] searchRecord(byte bySearchSfi,byte p2, byte partnerID, byte status, byte affiliateID) throws Exception
		{
			LOG.info("###########################################################");
			LOG.info("## searchRecord ");
			LOG.info("###########################################################");
			
			byte[] cmdRecord = null;

			// Each mode appends a length byte and exactly that many data bytes: mode 0 sends none,
			// 1 the partner, 2 the status, 3 partner and status, 4 partner and affiliate, 5
			// partner, affiliate and status.
			switch(p2)
			{
			case 0: cmdRecord = new byte[]{
									(byte)0xA0,(byte)0xA2,
									bySearchSfi,
									(byte)0x00
								};
					break;
			case 1: cmdRecord = new byte[]{
									(byte)0xA0,(byte)0xA2,
									bySearchSfi,
									(byte)0x01,
									(byte)0x01,
									partnerID};
					break;
			case 2: cmdRecord = new byte[]{
									(byte)0xA0,(byte)0xA2,
									bySearchSfi,
									(byte)0x02,
									(byte)0x01,
									status
								};
					break;
			case 3: cmdRecord = new byte[]{
									(byte)0xA0,(byte)0xA2,
									bySearchSfi,
									(byte)0x03,
									(byte)0x02,
									partnerID,
									status
								};
					break;
			case 4: cmdRecord = new byte[]{
								(byte)0xA0,(byte)0xA2,
								bySearchSfi,
								(byte)0x04,
								(byte)0x02,
								partnerID,
								affiliateID
							};
				break;	
			case 5: cmdRecord = new byte[]{
								(byte)0xA0,(byte)0xA2,
								bySearchSfi,
								(byte)0x05,
								(byte)0x03,
								partnerID,
								affiliateID,
								status
							};
				break;		
			}
			
			// Only responses that pass the success check are returned; their data part is the list
			// of record numbers.
			byte[] response = m_oSmartcard.transmit(cmdRecord);
			
			if (!m_oSmartcard.isResponseSuccess(response))
			{
				throw new Exception("[searchRecord] failed");
			}
			
			return response;
		}
		
		/**
		 * <pre>
		 * READ RECORD : 00 B2 (Record Number) (SFI) (Data Size)
		 * </pre>
		 * @param byReadSfi
		 * @param byRecordNo
		 * @return
		 * @throws Exception 
		 */
		public byte[] readRecord(byte byReadSfi, byte byRecordNo) throws Exception
		{
			LOG.info("###########################################################");
			LOG.info("## Read Record ");
			LOG.info("###########################################################");
			
			// The last byte is the expected response length, taken from the SFI, so an SFI outside
			// the three known ones throws before anything is sent.
			byte[] cmdRecord = new byte[5];
			cmdRecord[0] = 0x00;
			cmdRecord[1] = (byte)0xB2;
			cmdRecord[2] = byRecordNo;
			cmdRecord[3] = byReadSfi;
			
			if (byReadSfi == READ_MEMBERSHIP_SFI)
			{
				cmdRecord[4] = (byte)44;
			}
			else if (byReadSfi == READ_COUPON_SFI)
			{
				cmdRecord[4] = (byte)69;
			}
			else if (byReadSfi == READ_TICKET_SFI)
			{
				cmdRecord[4] = (byte)94;
			}
			else
			{
				throw new Exception("##### sfi is invalidate #####");
			}
			
			byte[] response = m_oSmartcard.transmit(cmdRecord);
			
			if (!m_oSmartcard.isResponseSuccess(response))
			{
				throw new Exception("[readRecord] failed");
			}
			
			return response;
		}
		
		/**
		 * <pre>
		 * UPDATE RECORD : 00 DC (Record Number) (SFI) (Data Size) (Data)
		 * </pre>
		 * @param byReadSfi
		 * @param byRecordNo
		 * @param baCouponData
		 * @return
		 * @throws Exception 
		 */
		public byte[] updateRecord(byte byReadSfi, byte byRecordNo, byte[] baCouponData) throws Exception
		{
			LOG.info("###########################################################");
			LOG.info("## Update Record ");
			LOG.info("###########################################################");
			
			byte[] cmdRecord = new byte[74];
			
			//삭제 용도 5+69 이기 때문에 감안해서 만들어줘야 합니다.
			cmdRecord[0] = 0x00;
			cmdRecord[1] = (byte)0xDC;
			cmdRecord[2] = byRecordNo;
			cmdRecord[3] = byReadSfi;
			
			if (byReadSfi == READ_MEMBERSHIP_SFI)
			{
				cmdRecord[4] = (byte)44;
			}
			else if (byReadSfi == READ_COUPON_SFI)
			{
				cmdRecord[4] = (byte)69;
			}
			else if (byReadSfi == READ_TICKET_SFI)
			{
				cmdRecord[4] = (byte)94;
			}
			else
			{
				throw new Exception("##### sfi is invalidate #####");
			}
			
			// The record data is copied in after the five-byte header, starting at offset 5.
			System.arraycopy(baCouponData, 0, cmdRecord, 5, baCouponData.length);
			
			byte[] response = m_oSmartcard.transmit(cmdRecord);
			
			if (!m_oSmartcard.isResponseSuccess(response))
			{
				throw new Exception("[readRecord] failed");
			}
			
			return response;
		}		
		
		/**
		 * <pre>
		 * VERIFY : 00 20 00 0A 08 (관리자 PIN 8 bytes)
		 * </pre>
		 * @return
		 * @throws Exception 
		 */
		public byte[] verifyPinByAdmin() throws Exception
		{
			LOG.info("###########################################################");
			LOG.info("## Verify PIN (Admin) ");
			LOG.info("###########################################################");
			
			byte[] cmdRecord = new byte[]{
					(byte)0x00,
					(byte)0x20,
					(byte)0x00,
					(byte)0x0A,
					(byte)0x08,
					// 관리자 PIN
					(byte)0x50,(byte)0x49,(byte)0x4E,(byte)0x5F,(byte)0x48,(byte)0x45,(byte)0x52,(byte)0x45
			};
			
			byte[] response = m_oSmartcard.transmit(cmdRecord);
			
			if (!m_oSmartcard.isResponseSuccess(response))
			{
				throw new Exception("[readRecord] failed");
			}
			
			return response;
		}	
	}
}
