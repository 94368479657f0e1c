/*
 * Exposes ticket operations on a smart-card applet to the app: issuing and deleting tickets
 * through background workers, and reading a single ticket synchronously. Each public request
 * checks its arguments and the NOP key, then component state, smart-card availability and
 * permissions, then whether the applet answers a SELECT, before it touches the card. Issue and
 * delete hand their work to a WorkerPoolExecutor and return right away. The worker later reports
 * progress and the final result through the two listener callbacks, which repost them on the
 * handler to the connected manager. Ticket lookups open a card session, SELECT, run a search APDU,
 * then read each returned record, and always disconnect at the end.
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
import com.cysanix.smarttouch.sem.tools.dao.SEMAppInfo;
import com.cysanix.smarttouch.sem.tools.dao.SEMDispatchData;
import com.cysanix.smarttouch.sem.tools.dao.SEMResultData;
import com.cysanix.smarttouch.sem.tools.dao.TicketIssueData;
import com.cysanix.smarttouch.sem.tools.dao.mtouch.MobileTouchTicket;
import com.cysanix.smarttouch.sem.tools.network.AbstractWorker;
import com.cysanix.smarttouch.sem.tools.network.WorkerPoolExecutor;
import com.cysanix.smarttouch.sem.tools.network.sems.WorkerToRequestDeleteTicket;
import com.cysanix.smarttouch.sem.tools.network.sems.WorkerToRequestIssueTicket;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import kr.co.cymetor.utils.BinaryUtil;
import kr.co.cymetor.utils.LOG;
import kr.co.cymetor.utils.Util;

/**
 * Singleton component registered under COMPONENT_ID; it acts as the listener that every worker it
 * starts calls back into, so worker results flow through this instance.
 */
public class Ticket extends AbstractSEM implements AbstractWorker.OnWorkerListener, AppletFeatures {
    /**
     * Used as the component id for the superclass, as the key for the app-info lookup, and as the
     * id passed to every worker.
     */
    public static final String COMPONENT_ID                     = "STD_TKT";
    /**
     * Ticket class는 패턴으로 singleton이며 인스턴스는 getInstance()를 통해 얻는다.
     */
    private static Ticket       s_instance                      = null;
    /**
     * Builds and sends the raw APDUs used by processGetTicket; it reads m_oSmartcard at call time,
     * so beforeExecute must have set that field first.
     */
    private APDUExcutor         m_oAPDUExcutor                  = null;

    /**
     * Ticket class의 생성자
     * 
     * @param context : Context
     * @param compID : 컴포넌트 고유 식별자
     */
    private Ticket(final Context context, final String compID) {
        // The superclass is given the context and component id before anything else, because later
        // calls such as getCompID and getState depend on it.
        super(context, compID);
        LOG.info(">> Ticket()");
        LOG.info("++ context : [%s]", context);
        LOG.info("++ compId : [%s]", compID);

        // APDU 명령 수행하는 객체
        m_oAPDUExcutor = new APDUExcutor();
    }

    /**
     * Ticket 객체를 얻는다.
     * 
     * @param context : Application Context
     * @return : Ticket 객체
     */
    public static Ticket getInstance(final Context context) {
        LOG.info(">> getInstance()");
        LOG.info("++ context : [%s]", context);

        // Lazy creation without synchronization; the context passed on the first call is the one
        // the instance keeps, and later contexts are only logged.
        if (s_instance == null) {
            s_instance = new Ticket(context, COMPONENT_ID);
        }

        return s_instance;
    }

    @Override
    public void finalize() {
        LOG.info(">> finalize()");

        // Delegates to the superclass so its cleanup still runs; this override only adds a log
        // line.
        super.finalize();
    }

    /**
     * ticket 정보 발급, 정보 삭제등 사용자 요청에 대해 application을 통해 수행 된 결과 값을 반환 받는다.
     * 
     * @param api : 시행 된 API 타입
     * @param result : 시행 된 API 결과 코드 값
     * @param resultData : 결과 데이터 값
     */
    @Override
    public void
            onTerminateFromWorker(final APITypeCode api, final APIResultCode result,
                    final Object resultData) {

        LOG.info(">> onTerminateFromWorker()");
        LOG.info("++ api : [%s]", api);
        LOG.info("++ result : [%s]", result);
        LOG.info("++ resultData : [%s]", resultData);

        // The payload is cast here only for logging; a payload of an unexpected type throws, is
        // caught and logged below, and the result is still forwarded by the finally block.
        try {
            // Issue ticket 결과
            if (APITypeCode.STD_TKT_REQUEST_ISSUE_TICKET.equals(api)) {
                // For an issue result the worker's payload is treated as a String partner id.
                String strPartnerId = (String)resultData;
                LOG.info("++ strPartnerId : [%s]", strPartnerId);

            }
            // Delete ticket 결과
            else if (APITypeCode.STD_TKT_REQUEST_DELETE_TICKET.equals(api)) {
                // For a delete result the payload is unboxed as an Integer, so a null payload
                // would throw here and be caught below.
                int nPartnerId = (Integer)resultData;
                LOG.info("++ nParterId : [%s]", nPartnerId);
            }

        }
        catch (Exception exception) {
            LOG.error(exception);
        }
        finally {

            // The listener is checked before posting, so a result that arrives while no manager is
            // connected is dropped rather than queued.
            if (m_onSEManagerConnection != null) {
                // 요청한 Issue Ticket, Delete Ticket API 결과를 상위 application으로
                // 전달 한다.
                m_oHandler.post(new Runnable() {
                    public void run() {
                        // Runs on the handler's thread, so the manager always receives the API
                        // type, result code and raw payload exactly as the worker passed them.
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
     * Applet에서 진행 된 과정을 application에 보여 주기 위해 매개체 역할을 하는 method
     * 
     * @param api : API 타입
     * @param status : 구간 별 과정 상태 코드
     * @param message : 상태 상세 메세지
     */
    @Override
    public void onDispatchFromWorker(final APITypeCode api, final String status, final String message) {
        LOG.info(">> onDispatchFromWorker()");
        LOG.info("++ api : [%s]", api);
        LOG.info("++ status : [%s]", status);
        LOG.info("++ message : [%s]", message);

        // Progress messages are forwarded only while a manager is connected; nothing is buffered
        // for a later connection.
        if (m_onSEManagerConnection != null) {
            // 요청한 Issue Ticket, Delete Ticket API 의 수행 과정을 app으로 전달.
            m_oHandler.post(new Runnable() {
                public void run() {
                    SEMDispatchData objDispatch = SEMDispatchData.getInstance();
                    objDispatch.setType(api);
                    objDispatch.setStatus(status);
                    objDispatch.setMessage(message);

                    m_onSEManagerConnection.onDispatchAPI(objDispatch);
                }
            });
        }
    }

    /**
     * 사용자의 요청에 의해 Applet에 티켓을 추가 하기 위한 Method
     * 
     * @param ticket : 발급하기 위한 티켓 정보
     */
    public void requestIssueTicket(TicketIssueData ticket) {
        LOG.info(">> requestIssueTicket()");
        LOG.info("++ ticket : [%s]", ticket);

        APIResultCode resultCode = APIResultCode.SUCCESS;

        try {
            // The fields are validated in a fixed order, and the first null or empty one ends the
            // request with ERROR_INVALID_PARAM; for example, a ticket with an empty booking number
            // fails here even if its auth code is also missing.
            if (ticket == null) {
                throw new IllegalArgumentException("***** ticket is invalid !!");
            }
            if (ticket.getPtcode() == null || ticket.getPtcode().length() < 1) {
                throw new IllegalArgumentException("***** ticket.getPtcode() is invalid !!");
            }
            if (ticket.getFsercode() == null || ticket.getFsercode().length() < 1) {
                throw new IllegalArgumentException("***** ticket.getFsercode() is invalid !!");
            }
            if (ticket.getBookingno() == null || ticket.getBookingno().length() < 1) {
                throw new IllegalArgumentException("***** ticket.getBookingno() is invalid !!");
            }
            if (ticket.getRunningtime() == null || ticket.getRunningtime().length() < 1) {
                throw new IllegalArgumentException("***** ticket.getRunningtime() is invalid !!");
            }
            if (ticket.getTicketid() == null || ticket.getTicketid().length() < 1) {
                throw new IllegalArgumentException("***** ticket.getTicketid() is invalid !!");
            }
            if (ticket.getAuthcode() == null || ticket.getAuthcode().length() < 1) {
                throw new IllegalArgumentException("***** ticket.getAuthcode() is invalid !!");
            }

            // The NOP key is checked after the ticket fields, so bad ticket data is reported as an
            // invalid parameter even when the key is also missing.
            if (m_strNopKey == null || m_strNopKey.length() < 1) {
                throw new STIllegarNopKeyException("***** invalid nopkey");
            }

            // Checks state, card and component permission, then partner permission keyed by the
            // ticket's partner code string; each failure maps to its own result code below.
            beforeExecute("TKT", ticket.getPtcode());

            // A missing applet is a plain Exception, so it is reported as ERROR_UNKNOWN.
            if (!isExistApplet()) throw new Exception("[ Applet not exist ]");

            // The app's package name from the repository is passed to the worker along with the
            // key, the value from generateIccid and the ticket.
            SEMAppInfo objAppInfo = m_oGlobalRepository.getAppInfo(COMPONENT_ID);

            WorkerPoolExecutor workers = WorkerPoolExecutor.getInstance();
            WorkerToRequestIssueTicket worker = new WorkerToRequestIssueTicket(m_oContext, m_oSmartcard, null,
                    m_strNopKey, generateIccid(), objAppInfo.getPkgName(), COMPONENT_ID, ticket,
                    this);
            // Runs asynchronously; on success this method posts nothing, and the outcome arrives
            // later through onTerminateFromWorker.
            workers.execute(worker);
        }
        catch (IllegalArgumentException exception) {
            LOG.error(exception);
            resultCode = APIResultCode.ERROR_INVALID_PARAM;
        }
        catch (STIllegarNopKeyException exception) {
            LOG.error(exception);
            resultCode = APIResultCode.ERROR_INVALID_NOPKEY;
        }
        catch (STIllegarStateException exception) {
            LOG.error(exception);
            resultCode = APIResultCode.ERROR_INVALID_COMPONENT_STATE;
        }
        catch (STIllegarSmartCardException exception) {
            LOG.error(exception);
            resultCode = APIResultCode.ERROR_INVALID_SMARTCARD;
        }
        catch (STIllegarCompPermissionException exception) {
            LOG.error(exception);
            resultCode = APIResultCode.ERROR_COMPONENT_PERMISSION_FAIL;
        }
        catch (STIllegarPartnerPermissionException exception) {
            LOG.error(exception);
            resultCode = APIResultCode.ERROR_PARTNER_PERMISSION_FAIL;
        }
        catch (Exception exception) {
            LOG.error(exception);
            resultCode = APIResultCode.ERROR_UNKNOWN;
        }
        finally {
            // Only failures are reported from here; the listener is checked when the runnable
            // runs, so a manager that disconnects in between gets nothing.
            if (!APIResultCode.SUCCESS.equals(resultCode)) {
                // 예외 상황일때 상위 app으로 결과를 전달 한다.
                final SEMResultData objSEMResultData = SEMResultData.getInstance(
                        APITypeCode.STD_TKT_REQUEST_ISSUE_TICKET, resultCode, null);
                m_oHandler.post(new Runnable() {
                    public void run() {
                        if (m_onSEManagerConnection != null) {
                            m_onSEManagerConnection.onResultAPI(objSEMResultData);
                        }
                    }
                });
            }
            // 정상일경우 onTerminateFromWorker 를 통해 결과 값을 받는다.
        }
    }

    /**
     * 사용자의 요청에 의해 Applet에 티켓을 삭제 하기 위한 Method
     * 
     * @param partnerId : 삭제할 티켓의 partner Id
     * @param bookingNo : 삭제할 티켓
     * @param ticketId : 삭제할 티켓 Id
     */

    public void requestDeleteTicket(byte partnerId, String bookingNo, String ticketId) {
        LOG.info(">> requestDeleteTicket()");
        LOG.info("++ partnerId : [%s]", BinaryUtil.toHexString(partnerId));
        LOG.info("++ bookingNo : [%s]", bookingNo);
        LOG.info("++ ticketId : [%s]", ticketId);

        APIResultCode resultCode = APIResultCode.SUCCESS;

        try {
            // The partner id is a byte and needs no check, but booking number and ticket id must
            // be non-empty.
            if (bookingNo == null || bookingNo.length() < 1) {
                throw new IllegalArgumentException("***** bookingNo is invalid !!");
            }
            if (ticketId == null || ticketId.length() < 1) {
                throw new IllegalArgumentException("***** ticketId is invalid !!");
            }

            if (m_strNopKey == null || m_strNopKey.length() < 1) {
                throw new STIllegarNopKeyException("***** invalid nopkey");
            }

            // Partner permission is checked with the byte turned into a hex string, whereas
            // issuing uses the ticket's partner code directly.
            beforeExecute("TKT", Util.getHexChar(partnerId));

            if (!isExistApplet()) throw new Exception("[ Applet not exist ]");

            // Search type 0x03 filters by partner and by status 0x00; the 0xFF affiliate is not
            // part of that command. A null or empty map means either that the card read failed or
            // that nothing matched.
            HashMap<Byte, MobileTouchTicket> mapTickets = processGetTicket((byte)0x03, partnerId,
                    (byte)0xFF, (byte)0x00);
            // Both a failed card read and an empty search end the same way, with ERROR_UNKNOWN.
            if (mapTickets == null || mapTickets.size() < 1) {
                throw new Exception("[ no exist tickets ]");
            }

            SEMAppInfo objAppInfo = m_oGlobalRepository.getAppInfo(COMPONENT_ID);

            WorkerPoolExecutor workers = WorkerPoolExecutor.getInstance();
            Set<Byte> setKey = mapTickets.keySet();
            // The map's iteration order decides which record wins if more than one would match;
            // only the first match is deleted.
            for (Iterator<Byte> iter = setKey.iterator(); iter.hasNext();) {
                byte bySeq = iter.next();
                MobileTouchTicket oTicket = mapTickets.get(bySeq);

                LOG.info("++ t.getTicketID() : [%s]", oTicket.getTicketID());
                LOG.info("++ t.getPartnerID() : [%s]", BinaryUtil.toHexString(oTicket.getPartnerID()));
                LOG.info("++ t.getTicketNumber() : [%s]", oTicket.getTicketNumber());

                // Ticket id and booking number are compared case-insensitively and the partner
                // byte exactly; the worker is given the record's sequence index, not the ticket
                // id.
                if (ticketId.equalsIgnoreCase(oTicket.getTicketID())
                        && (partnerId == oTicket.getPartnerID())
                        && bookingNo.equalsIgnoreCase(oTicket.getTicketNumber())) {
                    WorkerToRequestDeleteTicket worker = new WorkerToRequestDeleteTicket(m_oContext, m_oSmartcard,
                            null, m_strNopKey, generateIccid(), objAppInfo.getPkgName(),
                            COMPONENT_ID, bySeq, this);
                    workers.execute(worker);

                    // Returning inside the try still runs the finally block, but resultCode is
                    // still SUCCESS, so no error is posted and the worker reports the result.
                    return;
                }
            }

            // Reached only when no record matched all three fields, and reported as ERROR_UNKNOWN.
            throw new Exception("[ no matching ticket ]");
        }
        catch (IllegalArgumentException exception) {
            LOG.error(exception);
            resultCode = APIResultCode.ERROR_INVALID_PARAM;
        }
        catch (STIllegarNopKeyException exception) {
            LOG.error(exception);
            resultCode = APIResultCode.ERROR_INVALID_NOPKEY;
        }
        catch (STIllegarStateException exception) {
            LOG.error(exception);
            resultCode = APIResultCode.ERROR_INVALID_COMPONENT_STATE;
        }
        catch (STIllegarSmartCardException exception) {
            LOG.error(exception);
            resultCode = APIResultCode.ERROR_INVALID_SMARTCARD;
        }
        catch (STIllegarCompPermissionException exception) {
            LOG.error(exception);
            resultCode = APIResultCode.ERROR_COMPONENT_PERMISSION_FAIL;
        }
        catch (STIllegarPartnerPermissionException exception) {
            LOG.error(exception);
            resultCode = APIResultCode.ERROR_PARTNER_PERMISSION_FAIL;
        }
        catch (Exception exception) {
            LOG.error(exception);
            resultCode = APIResultCode.ERROR_UNKNOWN;
        }
        finally {
            // Same error path as for issuing, but tagged with the delete API type.
            if (!APIResultCode.SUCCESS.equals(resultCode)) {
                final SEMResultData objSEMResultData = SEMResultData.getInstance(
                        APITypeCode.STD_TKT_REQUEST_DELETE_TICKET, resultCode, null);
                m_oHandler.post(new Runnable() {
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
     * 특정 node의 Ticket의 정보를 가져오기 위한 method
     * 
     * @param partnerId : partner code
     * @param bookingNo : 요청할 티켓 번호
     * @return : 발급한 티켓 정보
     */

    public MobileTouchTicket getTicket(byte partnerId, String bookingNo)
            throws STIllegarPartnerPermissionException {

        LOG.info(">> getTicket()");
        LOG.info("++ partnerId : [%s]", partnerId);
        LOG.info("++ bookingNo : [%s]", bookingNo);

        MobileTouchTicket oTicket = null;

        try {

            // Unlike the request methods, failures here are not posted to the manager: they are
            // logged and the method returns null, except partner-permission failures, which
            // propagate.
            if (bookingNo == null || bookingNo.length() < 1) {
                throw new IllegalArgumentException("***** bookingNo is invalid !!");
            }

            if (m_strNopKey == null || m_strNopKey.length() < 1) {
                throw new STIllegarNopKeyException("***** invalid nopkey");
            }

            beforeExecute("TKT", Util.getHexChar(partnerId));

            WorkerPoolExecutor workers = WorkerPoolExecutor.getInstance();
            // Refuses to read while a worker is running, since both would share the same card
            // connection.
            if (workers.isWorking()) {
                throw new Exception("***** smartcard is working");
            }

            if (!isExistApplet()) throw new Exception("[ Applet not exist ]");

            // Search type 0x02 sends only the status byte 0x00, so the 0xFF partner argument is
            // ignored and every partner's tickets come back; the partner is then filtered in the
            // loop below.
            HashMap<Byte, MobileTouchTicket> mapTickets = processGetTicket((byte)0x02, (byte)0xFF,
                    (byte)0xFF, (byte)0x00);
            if (mapTickets == null || mapTickets.size() < 1) {
                throw new Exception("[ tickets is empty ]");
            }

            Set<Byte> setKey = mapTickets.keySet();
            for (Iterator<Byte> iter = setKey.iterator(); iter.hasNext();) {
                byte bySeq = iter.next();

                MobileTouchTicket oTempTicket = mapTickets.get(bySeq);

                // The booking number is compared case-sensitively here, unlike in
                // requestDeleteTicket, and the first match in map order is returned.
                if ((oTempTicket.getPartnerID() == partnerId)
                        && oTempTicket.getTicketNumber().equals(bookingNo)) {
                    oTicket = oTempTicket;
                    break;
                }

            }

        }
        catch (STIllegarPartnerPermissionException exception) {
            LOG.error(exception);
            // Throws a new exception without the original message; any other failure is swallowed
            // and yields null.
            throw new STIllegarPartnerPermissionException();
        }
        catch (Exception exception) {
            LOG.error(exception);
        }

        // Null means there was no match, no tickets, a busy card or any caught error; callers
        // cannot tell these apart.
        return oTicket;
    }

    /**
     * Component-level checks run first, then the partner permission for the given type and code;
     * the requests here always pass "TKT" as the type.
     */
    private void beforeExecute(String partnerType, String partnerCd) throws Exception {
        LOG.info(">> beforeExecute()");

        beforeExecute();

        m_oGlobalRepository.checkPermissionPartners(partnerType, partnerCd);
    }

    /**
     * Smart card 와 컴포넌트 상태 및 권한을 체크한다.
     * 
     * @throws STIllegarStateException 상태 예외
     * @throws STIllegarCompPermissionException 컴포넌트 권한 예외
     */

    private void beforeExecute() throws Exception {
        LOG.info(">> beforeExecute()");

        // The repository must be checked before it is used to fetch the card, otherwise the next
        // line would throw a NullPointerException.
        if (m_oGlobalRepository == null) {
            throw new STIllegarStateException("***** component state is not connected !!");
        }

        // Refreshes the shared card field on every request; it is assigned before the state check,
        // so it changes even when the request is then refused.
        m_oSmartcard = m_oGlobalRepository.getISmartcard();

        // Only state 50 lets a request proceed; any other state is reported as not connected.
        if (50 != this.getState()) {
            throw new STIllegarStateException("***** component state is not connected !!");
        }

        if (m_oSmartcard == null) {
            throw new STIllegarSmartCardException("***** smartcard is not available !!");
        }

        // Component permission is checked last, so state and card problems are reported first.
        m_oGlobalRepository.checkPermissionComponents(this.getCompID());
    }

    /**
     * Smart Card Chip 안의 Applet 존재 여부를 확인한다.
     * 
     * @return : 존재 여부
     */
    private boolean isExistApplet() {
        LOG.info(">> isExistApplet()");

        // Returns false on a null card, a failed connect or an unsuccessful SELECT of the applet
        // AID.
        boolean bExist = false;
        if (m_oSmartcard == null) {
            LOG.error("-- returned : [" + bExist + "]");
            return bExist;
        }

        // A negative return from connect means failure; the early returns before a successful
        // connect skip disconnect.
        int i = m_oSmartcard.connect();
        if (i < 0) {
            LOG.error("-- returned : [" + bExist + "]");
            return bExist;
        }

        // SELECT by the applet AID from AppletFeatures is the probe; any unsuccessful status word
        // means the applet is treated as absent.
        byte[] baaResponse = m_oSmartcard.cmdSELECT(AID_MOBILETOUCH_SMARTPAY);
        if (!m_oSmartcard.isResponseSuccess(baaResponse)) {
            m_oSmartcard.disconnect();
            LOG.error("-- returned : [" + bExist + "]");
            return bExist;
        }

        // The card is always left disconnected, so callers such as processGetTicket must connect
        // and SELECT again.
        m_oSmartcard.disconnect();
        bExist = true;

        return bExist;
    }

    /**
     * 티켓 삭제, 정보 습득 과정에서 사용되는 공통 method
     * 
     * @param searchType : 검색 타입
     * @param partnerID : 대상 partner Id
     * @param affiliateID : 대상 affiliate Id
     * @param status : 대상 티켓 상태 정보
     * @return : 티켓 정보
     */
    private HashMap<Byte, MobileTouchTicket> processGetTicket(byte searchType, byte partnerID,
            byte affiliateID, byte status) {
        LOG.info(">> processGetTicket()");
        LOG.info("++ p2 : [%s]", searchType);
        LOG.info("++ partnerID : [%s]", partnerID);
        LOG.info("++ affiliateID : [%s]", affiliateID);
        LOG.info("++ status : [%s]", status);

        // Stays null if connect, SELECT or the search fails; once the search succeeds, the map
        // exists even if every read fails after that.
        HashMap<Byte, MobileTouchTicket> mapTickets = null;
        try {

            // A null card here throws and is caught below, which also returns null.
            if (m_oSmartcard.connect() < 0) {
                throw new Exception("[connect] failed");
            }

            // The SELECT response is only checked for success and then overwritten by the search
            // response.
            byte[] baaResponse = m_oAPDUExcutor.select();
            baaResponse = m_oAPDUExcutor.searchRecord(APDUExcutor.SEARCH_TICKET_SFI, searchType,
                    partnerID, status, affiliateID);

            mapTickets = new HashMap<Byte, MobileTouchTicket>();

            // The last two bytes of each response are the status word; the rest is one record
            // index per byte, e.g. a 5-byte search response gives three indexes to read.
            byte[] baaIndexOfTicket = new byte[baaResponse.length - 2];
            System.arraycopy(baaResponse, 0, baaIndexOfTicket, 0, baaResponse.length - 2);

            // Any failing READ RECORD leaves the loop through the catch, keeping the tickets
            // already parsed in the map that is returned.
            for (byte byTicketIdx : baaIndexOfTicket) {
                // For search type 0x00 an index byte of 0xFF is skipped; other search types read
                // every index they get.
                if (searchType == 0x00) {
                    if (byTicketIdx != (byte)0xFF) {
                        baaResponse = m_oAPDUExcutor.readRecord(APDUExcutor.READ_TICKET_SFI,
                                byTicketIdx);
                    }
                    else {
                        continue;
                    }
                }
                else {
                    baaResponse = m_oAPDUExcutor.readRecord(APDUExcutor.READ_TICKET_SFI,
                            byTicketIdx);
                }

                // Strips the status word so only record data reaches the parser; a response of
                // exactly two bytes would leave an empty array and the next line would throw.
                byte[] baaTicketData = new byte[baaResponse.length - 2];
                System.arraycopy(baaResponse, 0, baaTicketData, 0, baaResponse.length - 2);

                // Records whose first byte is 0xFF are skipped, as are records the parser cannot
                // turn into a ticket.
                if (baaTicketData[0] != (byte)0xFF) {
                    MobileTouchTicket oTicket = MobileTouchTicket.getParsingTicketObject(baaTicketData);
                    if (oTicket != null) {
                        mapTickets.put(byTicketIdx, oTicket);
                    }
                }

            }

        }
        catch (Exception exception) {
            LOG.error(exception);
        }
        finally {
            // Disconnects on every path, including after a thrown exception.
            if (m_oSmartcard != null) m_oSmartcard.disconnect();
        }

        // Keys are the record indexes from the search, which requestDeleteTicket hands to the
        // delete worker as the sequence number.
        return mapTickets;
    }

    /*
     * Ticket에서 사용되는 APDU를 생성 및 전송
     */
    private class APDUExcutor {
        /**
         * SFI for the search command; READ_TICKET_SFI is the P2 byte sent with READ RECORD for
         * tickets.
         */
        public static final byte SEARCH_TICKET_SFI    = (byte)0x05;
        public static final byte READ_TICKET_SFI      = (byte)0x2C;
        /**
         * Membership and coupon SFIs are accepted by readRecord and updateRecord, and each has its
         * own fixed expected length.
         */
        public static final byte READ_MEMBERSHIP_SFI  = (byte)0x0C;
        public static final byte READ_COUPON_SFI      = (byte)0x14;

        // @Desc Manage Ticket Applet를 SELECT 하기 위한 APDU
        public byte[] select() throws Exception {
            LOG.info("###########################################################");
            LOG.info("## select ");
            LOG.info("###########################################################");

            // The same AID as isExistApplet; a failed SELECT throws so the caller's catch ends the
            // whole lookup.
            byte[] baaResponse = m_oSmartcard.cmdSELECT(AID_MOBILETOUCH_SMARTPAY);
            LOG.info("++ response : [%s]", Util.byteArrayToHexString(baaResponse));

            if (!m_oSmartcard.isResponseSuccess(baaResponse)) {
                throw new Exception("[select] failed");
            }

            return baaResponse;
        }

        // @Desc Record SEARCH Ticket APDU Command
        public byte[] searchRecord(byte bySearchSfi, byte searchType, byte partnerID, byte status,
                byte affiliateID) throws Exception {
            LOG.info("###########################################################");
            LOG.info("## searchRecord ");
            LOG.info("###########################################################");

            // The command is a four-byte header, then a length byte, then that many filter bytes;
            // for example, type 0x03 with partner 0x07 and status 0x00 builds A0 A2 05 03 02 07
            // 00.
            byte[] baaCommand = null;
            // Each search type chooses which filter bytes are sent: 0x01 partner, 0x02 status,
            // 0x03 partner and status, 0x04 partner and affiliate, 0x05 all three, and 0x00 none.
            switch (searchType) {
                case 0x00: {
                    baaCommand = new byte[] {
                            (byte)0xA0, (byte)0xA2, bySearchSfi, searchType
                    };
                }
                break;
                case 0x01: {
                    baaCommand = new byte[] {
                            (byte)0xA0, (byte)0xA2, bySearchSfi, searchType, (byte)0x01,
                            (byte)partnerID
                    };
                }
                break;
                case 0x02: {
                    baaCommand = new byte[] {
                            (byte)0xA0, (byte)0xA2, bySearchSfi, searchType, (byte)0x01,
                            (byte)status
                    };
                }
                break;
                case 0x03: {
                    baaCommand = new byte[] {
                            (byte)0xA0, (byte)0xA2, bySearchSfi, searchType, (byte)0x02,
                            (byte)partnerID, (byte)status
                    };
                }
                break;
                case 0x04: {
                    baaCommand = new byte[] {
                            (byte)0xA0, (byte)0xA2, bySearchSfi, searchType, (byte)0x02,
                            (byte)partnerID, (byte)affiliateID
                    };
                }
                break;
                case 0x05: {
                    baaCommand = new byte[] {
                            (byte)0xA0, (byte)0xA2, bySearchSfi, searchType, (byte)0x03,
                            (byte)partnerID, (byte)affiliateID, (byte)status
                    };
                }
                break;
                default:
                break;
            }

            // Any unsuccessful status word throws, so the caller never parses an error response as
            // a list of indexes.
            byte[] baaResponse = m_oSmartcard.transmit(baaCommand);
            if (!m_oSmartcard.isResponseSuccess(baaResponse)) {
                throw new Exception("[searchRecord] failed");
            }

            return baaResponse;
        }

        // @Desc Record READ APDU Command
        public byte[] readRecord(byte byReadSfi, byte byRecordNo) throws Exception {
            LOG.info("###########################################################");
            LOG.info("## Read Record ");
            LOG.info("###########################################################");

            // An ISO 7816 READ RECORD with CLA 00 and INS B2, five bytes long with no data field.
            byte[] baaCommand = new byte[5];
            baaCommand[0] = (byte)0x00;
            baaCommand[1] = (byte)0xB2;
            // P1 carries the record number taken from the search result.
            baaCommand[2] = byRecordNo;

            // P2 is the SFI byte exactly as given; the fifth byte is the expected response length,
            // which depends on the SFI.
            baaCommand[3] = byReadSfi;
            // Only the three known SFIs have a length, and any other SFI throws before anything is
            // sent.
            if (byReadSfi == READ_MEMBERSHIP_SFI) {
                baaCommand[4] = (byte)0x2C;
            }
            else if (byReadSfi == READ_COUPON_SFI) {
                baaCommand[4] = (byte)0x45;
            }
            else if (byReadSfi == READ_TICKET_SFI) {
                baaCommand[4] = (byte)0x5E;
            }
            else {
                throw new Exception("##### sfi is invalidate #####");
            }

            byte[] baaResponse = m_oSmartcard.transmit(baaCommand);
            if (!m_oSmartcard.isResponseSuccess(baaResponse)) {
                throw new Exception("[readRecord] failed");
            }

            return baaResponse;
        }

        // @Desc Record UPDATE APDU Command
        public byte[] updateRecord(byte byReadSfi, byte byRecordNo, byte[] baaCouponData)
                throws Exception {
            LOG.info("###########################################################");
            LOG.info("## Update Record ");
            LOG.info("###########################################################");

            // An ISO 7816 UPDATE RECORD with INS DC in a fixed 74-byte buffer, so up to 69 data
            // bytes follow the 5-byte header; shorter data leaves zero bytes at the end.
            byte[] baaCommand = new byte[74];
            baaCommand[0] = (byte)0x00;
            baaCommand[1] = (byte)0xDC;
            baaCommand[2] = byRecordNo;
            baaCommand[3] = byReadSfi;
            if (byReadSfi == READ_MEMBERSHIP_SFI) {
                baaCommand[4] = (byte)0x2C;
            }
            else if (byReadSfi == READ_COUPON_SFI) {
                baaCommand[4] = (byte)0x45;
            }
            else if (byReadSfi == READ_TICKET_SFI) {
                baaCommand[4] = (byte)0x5E;
            }
            else {
                throw new Exception("##### sfi is invalidate #####");
            }
            // Data longer than 69 bytes makes System.arraycopy throw IndexOutOfBoundsException
            // before anything is sent.
            System.arraycopy(baaCouponData, 0, baaCommand, 5, baaCouponData.length);

            byte[] baaResponse = m_oSmartcard.transmit(baaCommand);
            if (!m_oSmartcard.isResponseSuccess(baaResponse)) {
                throw new Exception("[readRecord] failed");
            }

            return baaResponse;
        }

        // Private로 데이터 접근하기 위한 PIN 인증
        public byte[] verifyPinByAdmin() throws Exception {
            LOG.info("###########################################################");
            LOG.info("## Verify PIN (Admin) ");
            LOG.info("###########################################################");

            // VERIFY 헤더 + 관리자 PIN 8 bytes (PIN 값은 placeholder)
            byte[] baaCommand = new byte[] {
                    (byte)0x00, (byte)0x20, (byte)0x00, (byte)0x0A, (byte)0x08,
                    (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00,
                    (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00
            };

            // Sends the fixed VERIFY command from above and throws on any unsuccessful status
            // word.
            byte[] baaResponse = m_oSmartcard.transmit(baaCommand);
            if (!m_oSmartcard.isResponseSuccess(baaResponse)) {
                throw new Exception("[readRecord] failed");
            }

            return baaResponse;
        }

    }

}
