package com.cysanix.smarttouch.sem.std;

import android.content.Context;

import com.cysanix.smarttouch.sem.AbstractSEM;
import com.cysanix.smarttouch.sem.tools.AppletFeatures;
import com.cysanix.smarttouch.sem.tools.common.STIllegarNopKeyException;
import com.cysanix.smarttouch.sem.tools.common.STIllegarSmartCardException;
import com.cysanix.smarttouch.sem.tools.common.STIllegarStateException;
import com.cysanix.smarttouch.sem.tools.dao.mtouch.MobileTouchCoupon;
import com.cysanix.smarttouch.sem.tools.dao.mtouch.MobileTouchMembership;
import com.cysanix.smarttouch.sem.tools.dao.mtouch.MobileTouchTicket;
import com.cysanix.smarttouch.sem.tools.network.WorkerPoolExecutor;

import java.util.ArrayList;
import java.util.List;

import kr.co.cymetor.utils.LOG;
import kr.co.cymetor.utils.Util;

public class MobileTouch extends AbstractSEM implements AppletFeatures {


	/***********************************************************************************************
	 * private static/public final values
	 **********************************************************************************************/

	// Component고유값
	public static final String COMPONENT_ID = "STD_MBT";

	/***********************************************************************************************
	 * private/public static values
	 **********************************************************************************************/

	private static MobileTouch s_instance = null;

	/***********************************************************************************************
	 * private/public normal values
	 **********************************************************************************************/

	private APDUExcutor		m_oAPDUExcutor = null;	// APDU 실행기

	/***********************************************************************************************
	 * private/public normal methods
	 **********************************************************************************************/

	/**
	 * 생성자
	 */
	private MobileTouch(Context context, String compID) {

		super(context, compID);
		LOG.info(">> MobileTouch()");

		LOG.info("++ context : [%s]", context);
		LOG.info("++ compId : [%s]", compID);

		m_oAPDUExcutor = new APDUExcutor();
	}

	/**
	 * Component 반환
	 */
	static public MobileTouch getInstance(Context context) {

		LOG.info(">> getInstance()");

		LOG.info("++ context : [%s]", context);

		// This is lazy and not synchronized. The Context from the first call is the only one kept,
		// and later calls ignore their context argument.
		if (s_instance == null) {

			s_instance = new MobileTouch(context, COMPONENT_ID);
		}

		return s_instance;
	}

	/**
	 * 소멸자
	 */
	@Override
	public void finalize() {

		LOG.info(">> finalize()");

		super.finalize();
	}


	/**
	 * Smart Card 내의 이동전화 회원 조회
	 */
	public List<MobileTouchMembership> getMembershipByAll() {
		LOG.info(">> getMembershipByAll()");

		List<MobileTouchMembership> listMemberships = null;

		try {
			// A non-empty nopkey is required before any card access. The thrown exception is
			// caught below and only logged.
			if (m_strNopKey == null || m_strNopKey.length() < 1) {

				throw new STIllegarNopKeyException("***** invalid nopkey");
			}

			// 작업수행전처리
			beforeExecute();

			// The busy check runs after beforeExecute, so state and permission errors are reported
			// first.
			if (WorkerPoolExecutor.getInstance().isWorking()) {
				throw new Exception("***** smartcard is working");
			}

			listMemberships = new ArrayList<MobileTouchMembership>();

			// 1 ~ 31번 레코드까지 전부조회
			for (int nRecordNo = 0x00; nRecordNo < 0x1F; nRecordNo++) {

				// 가져올 레코드의 인덱스
				byte byRecordNo = (byte) (nRecordNo + (byte) 0x01);

				// 레코드조회
				MobileTouchMembership membership = processGetMembership(byRecordNo);

				if (membership == null) {
					continue;
				}

				// An affiliate ID of -1 marks a record that is treated as empty.
				if (membership.getAffiliateID() == -1) {
					continue;
				}

				listMemberships.add(membership);

				membership.dumpToLogcat();
			}
		} catch (Exception ex) {

			LOG.error(ex);
		}

		// This is an empty list when no record qualifies, and null only when a check before the
		// loop threw. Unlike the coupon and ticket paths, record-level errors never make it null.
		return listMemberships;
	}


	/**
	 * Smart Card 내의 쿠폰 조회
	 */
	public List<MobileTouchCoupon> getCouponByAll() {

		LOG.info(">> getCouponByAll()");

		List<MobileTouchCoupon> listCoupons = null;

		try {

			if (m_strNopKey == null || m_strNopKey.length() < 1) {

				throw new STIllegarNopKeyException("***** invalid nopkey");
			}

			// 작업수행전처리
			beforeExecute();

			if (WorkerPoolExecutor.getInstance().isWorking()) {
				throw new Exception("***** smartcard is working");
			}

			// 쿠폰조회
			listCoupons = processGetCoupon((byte) 2, (byte) -1, (byte) -1, (byte) 0);

			if ( (listCoupons != null) && (listCoupons.size() > 0) ) {

				// LOG확인
				for (int nRecord = 0; nRecord < listCoupons.size(); nRecord++) {

					listCoupons.get(nRecord).dumpToLogcat();
				}
			}

		} catch (Exception ex) {

			LOG.error(ex);
			// Null signals failure, while an empty list means the search succeeded with no
			// matches.
			listCoupons = null;
		}

		return listCoupons;
	}

	/**
	 * Smart Card 내의 티켓 조회
	 */
	public List<MobileTouchTicket> getTicketByAll() {

		LOG.info(">> getTicketByAll()");

		List<MobileTouchTicket> listTickets = null;

		try {
			if (m_strNopKey == null || m_strNopKey.length() < 1) {

				throw new STIllegarNopKeyException("***** invalid nopkey");
			}

			// 작업수행전처리
			beforeExecute();

			if (WorkerPoolExecutor.getInstance().isWorking()) {
				throw new Exception("***** smartcard is working");
			}

			// 티켓조회
			listTickets = processGetTicket((byte) 2, (byte) -1, (byte) -1, (byte) 0);

			if ( (listTickets != null) && (listTickets.size() > 0) ) {

				// LOG확인
				for (int nRecord = 0; nRecord < listTickets.size(); nRecord++) {

					listTickets.get(nRecord).dumpToLogcat();
				}
			}

		} catch (Exception ex) {

			LOG.error(ex);
			listTickets = null;
		}

		return listTickets;
	}

	/***********************************************************************************************
	 * private methods
	 **********************************************************************************************/

	/**
	 * 작업수행전처리
	 *
	 * @throws Exception
	 *             예외
	 */
	private void beforeExecute() throws Exception {

		LOG.info(">> beforeExecute()");

		// The repository must be checked first because the next line dereferences it. The
		// smartcard reference is refreshed on every call, not cached.
		if (m_oGlobalRepository == null) {

			throw new STIllegarStateException("***** component state is not connected !!");
		}

		m_oSmartcard = m_oGlobalRepository.getISmartcard();

		// The state check runs before the smartcard null check, so a disconnected component
		// reports a state error even when no card is present. The permission check runs last, only
		// after both pass.
		if (getState() != 50) {
			// 활성화(연결)상태가 아닌경우
			throw new STIllegarStateException("***** component state is not connected !!");
		}

		if (m_oSmartcard == null) {
			// 스마트카드사용가능여부체크
			throw new STIllegarSmartCardException("***** smartcard is not available !!");
		}

		// 사용권한체크
		m_oGlobalRepository.checkPermissionComponents(getCompID());
	}

	/**
	 * <pre>
	 * 이동전화회원 조회
	 * </pre>
	 *
	 * @param recordNo
	 *            가져올레코드index
	 *
	 */
	private MobileTouchMembership processGetMembership(int recordNo) {

		LOG.info(">> processGetMembership()");

		LOG.info("++ recordNo : [%s]", recordNo);

		try {

			// Callers in this class pass 1..31, so this rejects only negative values.
			if (recordNo < 0) {

				throw new Exception("##### invalid recordNo #####");
			}

			// Smart Card 와 연결시도
			int nConnRet = m_oSmartcard.connect();

			if (nConnRet < 0) {

				throw new Exception("[connect] failed");
			}

			// Selet Mobile Touch Applet
			m_oAPDUExcutor.select();

			// Mobile Touch Applet 회원 조회
			byte[] response = m_oAPDUExcutor.readRecord(APDUExcutor.READ_MEMBERSHIP_SFI, (byte) recordNo);

			MobileTouchMembership membership = MobileTouchMembership.getParsingMembershipObject(response);

			return membership;
		}

		catch (Exception ex) {

			LOG.error(ex);
		}

		finally {

			// 스마트카드단말연결해제
			if (m_oSmartcard != null) {
				// This runs even after the return in the try block, so every connect is paired
				// with a disconnect, including on failure.
				m_oSmartcard.disconnect();
			}
		}

		return null;
	}

	/**
	 * <pre>
	 * 쿠폰 조회
	 * </pre>
	 *
	 * @param  searchMode : 0x00(전체),0x01(Partner ID),0x02(Status),0x03(Partner ID+Status),
	 * 		                0x04(Partner ID+Affiliate ID),0x05(Partner ID+Affiliate ID+Status)
	 * 		   partnerID  : 0xff 기본값
	 * 		   status     : 0x00 기본값
	 * 		   affiliateID: 0xff 기본값
	 *
	 */

	private List<MobileTouchCoupon> processGetCoupon(byte searchMode, byte partnerID, byte affiliateID, byte status) {

		LOG.info(">> processGetCoupon()");

		List<MobileTouchCoupon> listCoupons = null;

		try {

			// Smart Card 와 연결시도
			int nConnRet = m_oSmartcard.connect();

			// Only a negative connect result counts as failure, as in the membership and ticket
			// paths.
			if (nConnRet < 0) {

				throw new Exception("[connect] failed");
			}

			// The applet is selected again after every connect. searchRecord takes status before
			// affiliateID, the opposite of this method's parameters, so the next call swaps them
			// back.
			m_oAPDUExcutor.select();
			// Mobile Touch Applet 쿠폰 검색
			byte[] response = m_oAPDUExcutor.searchRecord(APDUExcutor.SEARCH_COUPON_SFI, searchMode, partnerID, status, affiliateID);

            listCoupons = new ArrayList<MobileTouchCoupon>();

			// The response ends with the two status-word bytes, so only the bytes before them are
			// record indexes, one index per byte. A response shorter than two bytes throws here,
			// and the catch turns the whole result into null.
			byte[] baCouponIdx =  new byte[response.length -2];

			System.arraycopy(response, 0, baCouponIdx, 0 , response.length -2);

			for (byte byCouponIdx : baCouponIdx) {

				// Only full-search mode skips 0xFF index bytes. In the filtered modes every
				// returned byte is read as a record number.
				if (searchMode == (byte) 0x00) {

					if (byCouponIdx == (byte) 0xff) {

						continue;
					}

					// Mobile Touch Applet 쿠폰 읽기
					response = m_oAPDUExcutor.readRecord(APDUExcutor.READ_COUPON_SFI, byCouponIdx);
				}

				else {

					// Mobile Touch Applet 쿠폰 읽기
					response = m_oAPDUExcutor.readRecord(APDUExcutor.READ_COUPON_SFI, byCouponIdx);
				}

				// Strip the status word before checking the marker byte. An empty record throws on
				// baCouponData[0], which nulls the whole coupon list.
				byte[] baCouponData =  new byte[response.length -2];
				System.arraycopy(response, 0, baCouponData, 0 , response.length -2);

				/* 삭제된 쿠폰일 경우 */
				if (baCouponData[ 0] == (byte) 0xff) {

					continue;
				}

				else{

					MobileTouchCoupon coupon = MobileTouchCoupon.getParsingCouponObject(baCouponData);

					if (coupon != null) {
						// 쿠폰리스트에 추가
						listCoupons.add(coupon);
					}

				}
			}
		}

		catch (Exception ex) {

			LOG.error(ex);

			listCoupons = null;
		}

		finally {

			// 스마트카드단말연결해제
			if (m_oSmartcard != null) {
				m_oSmartcard.disconnect();
			}
		}

		return listCoupons;
	}

	/**
	 * <pre>
	 * 이동전화 티켓 조회
	 * </pre>
	 *
	 * @param  searchMode : 0x00(전체),0x01(Partner ID),0x02(Status),0x03(Partner ID+Status),
	 * 		                0x04(Partner ID+Affiliate ID),0x05(Partner ID+Affiliate ID+Status)
	 * 		   partnerID  : 0xff 기본값
	 * 		   affiliateID: 0xff 기본값
	 * 		   status     : 0x00 기본값
	 *
	 */
	private List<MobileTouchTicket> processGetTicket(byte searchMode, byte partnerID, byte affiliateID, byte status) {

		LOG.info(">> processGetTicket()");

		LOG.info("++ p2 : [%s]", searchMode);
		LOG.info("++ partnerID : [%s]", partnerID);
		LOG.info("++ affiliateID : [%s]", affiliateID);
		LOG.info("++ status : [%s]", status);

		List<MobileTouchTicket> listTickets = null;

		try {

			// Smart Card 와 연결시도
			int nConnRet = m_oSmartcard.connect();

			if (nConnRet < 0) {

				throw new Exception("[connect] failed");
			}

			m_oAPDUExcutor.select();
			// Mobile Touch Applet 티켓 검색
			byte[] response = m_oAPDUExcutor.searchRecord(APDUExcutor.SEARCH_TICKET_SFI, searchMode, partnerID, status, affiliateID);

            listTickets = new ArrayList<MobileTouchTicket>();

			// As with coupons, the last two bytes are the status word and the rest are one-byte
			// ticket indexes. On any failure after this point the catch discards the partly filled
			// list, so callers get null rather than a partial list.
			byte[] baIndexOfTicket = new byte[response.length -2];

			System.arraycopy(response, 0, baIndexOfTicket, 0 , response.length -2);

			for (byte byTicketIdx : baIndexOfTicket) {

				if (searchMode == (byte) 0x00) {

					// -1 is the signed form of 0xFF, the same skip marker used for coupons.
					if (byTicketIdx == -1) {

						continue;
					}
					// Mobile Touch Applet 티켓 읽기
					response = m_oAPDUExcutor.readRecord(APDUExcutor.READ_TICKET_SFI, byTicketIdx);
				}

				else {
					// Mobile Touch Applet 티켓 읽기
					response = m_oAPDUExcutor.readRecord(APDUExcutor.READ_TICKET_SFI, byTicketIdx);
				}

				byte[] baTicketData =  new byte[response.length -2];
				System.arraycopy(response, 0, baTicketData, 0 , response.length -2);

				/* 삭제된 티켓일 경우 */
				if (baTicketData[ 0] == (byte) 0xff) {

					continue;
				}

				else{

					MobileTouchTicket ticket = MobileTouchTicket.getParsingTicketObject(baTicketData);

					if (ticket != null) {
						// 티켓리스트에 추가
						listTickets.add(ticket);
					}

				}

			}
		}

		catch (Exception ex) {

			LOG.error(ex);

			listTickets = null;
		}

		finally {

			// 스마트카드단말연결해제
			if (m_oSmartcard != null) {
				m_oSmartcard.disconnect();
			}
		}

		return listTickets;
	}


	/***********************************************************************************************
	 * private class definition
	 **********************************************************************************************/

	/**
	 *  Mobile Touch Applet  APDU 실행 클래스
	 */
	private class APDUExcutor {

		/** SFI(Short File Identifier) : 0x02(쿠폰조회), 0x05(항공권조회), 0x0C(이동전화회원 조회)*/
		public static final byte SEARCH_COUPON_SFI   = (byte) 0x02;
		public static final byte SEARCH_TICKET_SFI   = (byte) 0x05;
		public static final byte READ_MEMBERSHIP_SFI = (byte) 0x0C;
		public static final byte READ_COUPON_SFI     = (byte) 0x14;
		public static final byte READ_TICKET_SFI     = (byte) 0x2C;

		/**
		 * Mobile Touch Applet SELECT
		 *
		 */
		public byte[] select() throws Exception {

			LOG.info("###########################################################");
			LOG.info("## select ");
			LOG.info("###########################################################");

			// Mobile Touch Applet SELECT
			byte[] response = m_oSmartcard.cmdSELECT(AID_MOBILETOUCH_SMARTPAY);

			LOG.info("++ response : [%s]", Util.byteArrayToHexString(response));

			// 응답이 성공이 아닌경우 예외처리
			if (m_oSmartcard.isResponseSuccess(response) == false) {

				throw new Exception("[select] failed");
			}

			return response;
		}

		/**
		 * Mobile Touch Applet SEARCH_RECORD
		 */
		public byte[] searchRecord(byte searchSfi, byte searchMode, byte partnerID, byte status, byte affiliateID) throws Exception {

			LOG.info("###########################################################");
			LOG.info("## searchRecord ");
			LOG.info("###########################################################");

			byte[] cmdRecord = null;
			byte[] response  = null;

			// The layout is A0 A2 SFI mode, then a length byte and the parameters. For example,
			// mode 3 gives A0 A2 SFI 03 02 partnerID status, 7 bytes, where the length byte counts
			// only the parameters after it.
			switch (searchMode) {

				case 0: {
					// byte 0<searchSfi> : 쿠폰(0x02), 항공권(0x05)
					cmdRecord = new byte[4];
					cmdRecord[0] = (byte) 0xA0;     // byte 1 : 'A0'
					cmdRecord[1] = (byte) 0xA2;     // byte 2 : 'A2'
					cmdRecord[2] = searchSfi;       // byte 3 : SFI
					// byte 4 : Full Search Mode
					cmdRecord[3] = (byte) 0x00;
				}
					break;

				case 1: {

					cmdRecord = new byte[6];
					cmdRecord[0] = (byte) 0xA0;		// byte 1 : 'A0'
					cmdRecord[1] = (byte) 0xA2; 	// byte 2 : 'A2'
					cmdRecord[2] = searchSfi;		// byte 3 : SFI
					// byte 4 : Partner Id Mode
					cmdRecord[3] = (byte) 0x01;
					// byte 5 : 파라미터 길이
					cmdRecord[4] = (byte) 0x01;
					// byte 6 : Partner ID 값
					cmdRecord[5] = partnerID;
				}
					break;

				case 2: {
					cmdRecord = new byte[6];
					cmdRecord[0] = (byte) 0xA0;		// byte 1 : 'A0'
					cmdRecord[1] = (byte) 0xA2; 	// byte 2 : 'A2'
					cmdRecord[2] = searchSfi;		// byte 3 : SFI
					// byte 4 : Status Mode
					cmdRecord[3] = (byte) 0x02;
					// byte 5 : 파라미터 길이
					cmdRecord[4] = (byte) 0x01;
					// byte 6 : Status 값
					cmdRecord[5] = status;
				}
					break;

				case 3: {

					cmdRecord = new byte[7];
					cmdRecord[0] = (byte) 0xA0;		// byte 1 : 'A0'
					cmdRecord[1] = (byte) 0xA2; 	// byte 2 : 'A2'
					cmdRecord[2] = searchSfi;		// byte 3 : SFI
					// byte 4 : Partner Id, Status Mode
					cmdRecord[3] = (byte) 0x03;
					// byte 5 : 파라미터 길이
					cmdRecord[4] = (byte) 0x02;
					// byte 6 : Partner ID 값
					cmdRecord[5] = partnerID;
					// byte 7 : Status 값
					cmdRecord[6] = status;
				}
					break;

				case 4: {

					cmdRecord = new byte[7];
					cmdRecord[0] = (byte) 0xA0;		// byte 1 : 'A0'
					cmdRecord[1] = (byte) 0xA2; 	// byte 2 : 'A2'
					cmdRecord[2] = searchSfi;		// byte 3 : SFI
					// byte 4 : Partner Id, Affiliate Id Mode
					cmdRecord[3] = (byte) 0x04;
					// byte 5 : 파라미터 길이
					cmdRecord[4] = (byte) 0x02;
					// byte 6 : Partner ID 값
					cmdRecord[5] = partnerID;
					// byte 7 : Affiliate ID 값
					cmdRecord[6] = affiliateID;
				}
					break;

				case 5: {

					cmdRecord = new byte[8];
					cmdRecord[0] = (byte) 0xA0;		// byte 1 : 'A0'
					cmdRecord[1] = (byte) 0xA2; 	// byte 2 : 'A2'
					cmdRecord[2] = searchSfi;		// byte 3 : SFI
					// byte 4 : Partner Id, Affiliate Id, Status Mode
					cmdRecord[3] = (byte) 0x05;
					// byte 5 : 파라미터 길이
					cmdRecord[4] = (byte) 0x03;
					// byte 6 : Partner ID 값
					cmdRecord[5] = partnerID;
					// byte 7 : Affiliate ID 값
					cmdRecord[6] = affiliateID;
					// byte 8 : STATUS
					cmdRecord[7] = status;
				}
					break;
			}

			response = m_oSmartcard.transmit(cmdRecord);

			if (m_oSmartcard.isResponseSuccess(response) == false) {

				throw new Exception("[searchRecord] failed");
			}

			return response;
		}

		/**
		 * Mobile Touch Applet  READ_RECORD
		 *
		 */
		public byte[] readRecord(byte readSfi, byte recordNo) throws Exception {

			LOG.info("###########################################################");
			LOG.info("## Read Record ");
			LOG.info("###########################################################");

			// READ RECORD is 00 B2 recordNo sfi Le. readSfi goes out unchanged as byte 4, so only
			// the three READ_* constants are accepted and the SEARCH_* values are rejected.
			byte[] cmdRecord = new byte[5];

			// byte 1 : '00'
			cmdRecord[0] = (byte) 0;

			// byte 2 : 'B2'
			cmdRecord[1] = (byte) 0xB2;

			// byte 3<recordNo> : 레코드순번
			cmdRecord[2] = recordNo;

			// byte 4<sfi> : SFI 확정치 (레코드타입)
			cmdRecord[3] = readSfi;

			// byte 5 < expected size > : 예상사이즈
			switch (readSfi) {

				// The expected lengths are 0x2C (44), 0x45 (69) and 0x5E (94) bytes. updateRecord
				// repeats the same table, so both must change together.
				case READ_MEMBERSHIP_SFI:
					cmdRecord[4] = (byte) 0x2C;
					break;

				case READ_COUPON_SFI:
					cmdRecord[4] = (byte) 0x45;
					break;

				case READ_TICKET_SFI:
					cmdRecord[4] = (byte) 0x5E;
					break;

				default:
					throw new Exception("##### sfi is invalidate #####");
			}

			byte[] response = m_oSmartcard.transmit(cmdRecord);


			if (m_oSmartcard.isResponseSuccess(response) == false) {

				throw new Exception("[readRecord] failed");
			}

			return response;
		}

		/**
		 * Mobile Touch Applet  UPDATE_RECORD
		 *
		 */
		public byte[] updateRecord(byte byReadSfi, byte byRecordNo, byte[] baCouponData) throws Exception {

			LOG.info("###########################################################");
			LOG.info("## Update Record ");
			LOG.info("###########################################################");

			// The buffer holds 5 header bytes plus 69 data bytes, which matches the coupon length
			// 0x45 (69). Data longer than 69 bytes makes arraycopy throw. Shorter data is sent
			// padded with zeros, while byte 5 still states the per-SFI length.
			byte[] cmdRecord = new byte[74];

			// byte 1 : '00'
			cmdRecord[0] = (byte) 0;

			// byte 2 : 'DC'
			cmdRecord[1] = (byte) 0xDC;

			// byte 3<byRecordNo> : 레코드순번
			cmdRecord[2] = byRecordNo;

			// byte 4<byReadSfi> : SFI 확정치
			cmdRecord[3] = byReadSfi;

			// byte 5 < expected size > : 예상사이즈
			switch (byReadSfi) {

				case READ_MEMBERSHIP_SFI:
					cmdRecord[4] = (byte) 0x2C;
					break;

				case READ_COUPON_SFI:
					cmdRecord[4] = (byte) 0x45;
					break;

				case READ_TICKET_SFI:
					cmdRecord[4] = (byte) 0x5E;
					break;

				default:
					throw new Exception("##### sfi is invalidate #####");
			}

			System.arraycopy(baCouponData, 0, cmdRecord, 5, baCouponData.length);

			byte[] response = m_oSmartcard.transmit(cmdRecord);

			if (m_oSmartcard.isResponseSuccess(response) == false) {

				throw new Exception("[readRecord] failed");
			}

			return response;

		}

		/**
		 * Mobile Touch Applet  VERIFY PIN (Admin)
		 */
		public byte[] verifyPinByAdmin() throws Exception {

			LOG.info("###########################################################");
			LOG.info("## Verify PIN (Admin) ");
			LOG.info("###########################################################");

			// The command is a 4-byte header, a length byte of 8, and then the 8 PIN bytes, 13
			// bytes in all.
			byte[] cmdRecord = new byte[13];

			// byte 1
			cmdRecord[0] = (byte) 0x00;

			// byte 2
			cmdRecord[1] = (byte) 0x20;

			// byte 3
			cmdRecord[2] = (byte) 0x00;

			// byte 4
			cmdRecord[3] = (byte) 0x0A;

			// byte 5 : PIN 길이
			cmdRecord[4] = (byte) 0x08;

			// byte 6~13 : 관리자 PIN (placeholder)
			cmdRecord[5] = (byte) 0x00;
			cmdRecord[6] = (byte) 0x00;
			cmdRecord[7] = (byte) 0x00;
			cmdRecord[8] = (byte) 0x00;
			cmdRecord[9] = (byte) 0x00;
			cmdRecord[10] = (byte) 0x00;
			cmdRecord[11] = (byte) 0x00;
			cmdRecord[12] = (byte) 0x00;

			byte[] response = m_oSmartcard.transmit(cmdRecord);

			if (m_oSmartcard.isResponseSuccess(response) == false) {

				throw new Exception("[readRecord] failed");
			}

			return response;
		}

	}

}
