package com.cysanix.smarttouch.sem.std;

import android.content.Context;

import com.cysanix.smarttouch.sem.AbstractSEM;
import com.cysanix.smarttouch.sem.tools.common.APIResultCode;
import com.cysanix.smarttouch.sem.tools.common.APITypeCode;
import com.cysanix.smarttouch.sem.tools.common.STIllegarNopKeyException;
import com.cysanix.smarttouch.sem.tools.common.STIllegarSmartCardException;
import com.cysanix.smarttouch.sem.tools.common.STIllegarStateException;
import com.cysanix.smarttouch.sem.tools.dao.SEMDispatchData;
import com.cysanix.smarttouch.sem.tools.dao.SEMResultData;
import com.cysanix.smarttouch.sem.tools.network.AbstractWorker;
import com.cysanix.smarttouch.sem.tools.network.WorkerPoolExecutor;
import com.cysanix.smarttouch.sem.tools.smartcard.AbstractSmartcard;

import kr.co.cymetor.utils.BinaryUtil;
import kr.co.cymetor.utils.LOG;
import kr.co.cymetor.utils.Util;

/**
 * <pre>
 * Mobile Credit Card 컴포넌트 클래스
 * </pre>
 * <P>
 * 
 */

public class MoblieCredit extends AbstractSEM implements AbstractWorker.OnWorkerListener {
    public static final String COMPONENT_ID = "STD_MCD"; // SEM 에 등록된 컴포넌트
    // ID

    private static MoblieCredit s_instance = null;

    /**
     * This count must match the 0x14 Le of the status GET DATA and the row count of mCardsStatus.
     */
    private static final int MAX_CARD_COUNT = 0x0A; // 0x0A
    private static final byte[] AID_CREDITCARD = { 0x32, 0x50, 0x41, 0x59, 0x2E, 0x53, 0x59, 0x53, 0x2E, 0x44, 0x44, 0x46, 0x30, 0x31 }; // ASCII
    public static final byte BYTE_TAG_FCI_TEMPLATE = (byte) 0xA5;
    public static final byte BYTE_PAYMENT_SYS_NOEXIST = (byte) 0x00;
    public static final byte BYTE_PAYMENT_SYS_MASTER = (byte) 0xFF;
    public static final byte BYTE_PAYMENT_SYS_EXIST = (byte) 0x0F;

    private String mMainCard; // 크레딧 카드의 메인카드
    private String[] mCardAids; // 카드 AID, Application Identifier
    /**
     * The rows are overwritten only when the status GET DATA succeeds. Otherwise they keep the
     * values from an earlier call, or zeros.
     */
    private byte[][] mCardsStatus = new byte[MAX_CARD_COUNT][2];
    private int mCardCount; // 등록된 카드수
    

    private MoblieCredit(Context cxt, String compId) {
        super(cxt, compId);
        LOG.info(">> Credit()");
        LOG.info("++ context : [%s]", cxt);
        LOG.info("++ compId : [%s]", compId);
    }

    public static MoblieCredit getInstance(Context context) {
        LOG.info(">> getInstance()");
        LOG.info("++ context : [%s]", context);
        // The instance is created once, and later calls ignore the context they pass in.
        if (s_instance == null) {
            s_instance = new MoblieCredit(context, COMPONENT_ID);
        }
        return s_instance;
    }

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
        try {
            if (APITypeCode.STD_MCD_REQUEST_ISSUE_MOBILE_CARD.equals(api)) {
                String tid = (String) resultData;
                LOG.info("++ tid : [%s]", tid);
            } else if (APITypeCode.MGR_APPLET_REQUEST_BLOCKING_APPLET.equals(api)) {
                String tid = (String) resultData;
                LOG.info("++ tid : [%s]", tid);
            }
        } catch (Exception e) {
            LOG.error(e);
        } finally {
            // The result is posted from the finally block, so the listener hears about it even
            // when the cast above throws. It runs on m_oHandler's thread.
            if (m_onSEManagerConnection != null) {
                m_oHandler.post(new Runnable() {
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
     * <pre>
     * 신용카드 API 수행 중 Dispatch 메시지 발생 시 호출 됨
     * </pre>
     * 
     * @param api
     *            요청 API
     * @param status
     *            진행 상태
     * @param message
     *            진행 메시지
     * @return NONE
     */
    @Override
    public void onDispatchFromWorker(final APITypeCode api, final String status, final String message) {
        LOG.info(">> onDispatchFromWorker()");
        LOG.info("++ api : [%s]", api);
        LOG.info("++ status : [%s]", status);
        LOG.info("++ message : [%s]", message);
        // The dispatch goes through m_oHandler so the listener gets it on the handler's thread,
        // not on the worker's.
        if (m_onSEManagerConnection != null) {
            m_oHandler.post(new Runnable() {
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
     * <pre>
     * 스마트 카드 내부의 신용카드 정보를 확인한다.<BR>
     * GET DATA 를 이용하여 결제시스템 상태정보와 각 카드의 AID 를 가져온다.
     * </pre>
     * <P>
     * 
     * @return 스마트 카드에 설치된 신용카드의 AID 를 포함하는 String 배열. 실패 시 null
     * 
     */
    public String[] getCreditCards() {
        LOG.info(">> getCreditCards()");
        // These are cleared first so that a failed run returns null instead of the AIDs from an
        // earlier run.
        mCardAids = null;
        mMainCard = null;
        boolean bWorking = false;
        try {
            if (m_strNopKey == null || m_strNopKey.length() < 1) {
                throw new STIllegarNopKeyException("***** invalid nopkey");
            }
            // 작업 수행 전 과정
            beforeExecute();
            // The same smartcard is shared with the worker pool, so this refuses to run while a
            // worker is busy.
            if (WorkerPoolExecutor.getInstance().isWorking()) {
                bWorking = true;
                throw new Exception("***** smartcard is working");
            }
            if (m_oSmartcard.connect() < 0) {
                throw new Exception("[ smartCard.connect() failed ]");
            }
            // '2PAY.SYS.DDF01' 스마트카드에 설치된 CAD 영역 검사
            if (m_oSmartcard.cmdSELECT(AID_CREDITCARD) != null) {
                // 결제시스템 상태정보를 가져오는 GetData 명령
                cmdGETDATAforPaymentSysStatus();
                // All ten slots are visited whatever the count is, and empty slots return without
                // a transmit.
                for (int i = 0; i < MAX_CARD_COUNT; i++) {
                    // 카드ID 와 설치 정보를 가져온다
                    cmdGETDATAforPaymentSysByIndex(mCardsStatus[i]);
                }
            }
        } catch (Exception e) {
            LOG.error(e);
            mCardAids = null;
        } finally {
            // The card is disconnected on every path except a busy worker, including when connect
            // or SELECT threw.
            if (m_oSmartcard != null && !bWorking) {
                m_oSmartcard.disconnect();
            }
        }
        return mCardAids;
    }

    /**
     * <pre>
     * 크레딧 카드의 메인카드를 가져온다.<BR>
     * SELECT 2PAY.SYS.DDF01 의 응답에서 메인카드 AID 를 읽는다.
     * </pre>
     * <P>
     * <P>
     * 
     * @return 메인 카드 Application ID, 실패 시 null
     * 
     */
    public String getMainCard() {
        LOG.info(">> getMainCard()");
        mMainCard = null;
        boolean bWorking = false;
        try {
            if (m_strNopKey == null || m_strNopKey.length() < 1) {
                throw new STIllegarNopKeyException("***** invalid nopkey");
            }
            // 작업 수행 전 과정
            beforeExecute();
            if (WorkerPoolExecutor.getInstance().isWorking()) {
                bWorking = true;
                throw new Exception("***** smartcard is working");
            }
            if (m_oSmartcard.connect() < 0) {
                throw new Exception("[ smartCard.connect() failed ]");
            }
            // '2PAY.SYS.DDF01' 스마트카드에 설치된 CAD 영역 검사
            // 메인 카드의 정보를 가져온다
            cmdSELECTandGetMain(AID_CREDITCARD);
        } catch (Exception e) {
            LOG.error(e);
            mMainCard = null;
        } finally {
            if (m_oSmartcard != null && !bWorking) {
                m_oSmartcard.disconnect();
            }
        }
        return mMainCard;
    }

    /**
     * <pre>
     * 크레딧 카드의 메인카드를 설정한다.<BR>
     * SELECT 2PAY.SYS.DDF01 을 실행하여 Payment Slot 을 선택한 후, PUT DATA 로 메인카드를 설정한다.
     * </pre>
     * <P>
     * 
     * @param aid
     *            설정할 대표카드의 Application ID
     * @return 성공 여부
     * 
     */
    public boolean setMainCard(String aid) {
        LOG.info(">> setMainCard()");
        LOG.info("++ aid : [%s]", aid);
        // The result starts as true, and any exception in the steps below turns it false.
        boolean bResult = true;
        boolean bWorking = false;
        try {
            if (aid == null || aid.length() < 1) {
                throw new IllegalArgumentException("***** aid is invalid !!");
            }
            if (m_strNopKey == null || m_strNopKey.length() < 1) {
                throw new STIllegarNopKeyException("***** invalid nopkey");
            }
            // 작업 수행 전 과정
            beforeExecute();
            if (WorkerPoolExecutor.getInstance().isWorking()) {
                bWorking = true;
                throw new Exception("***** smartcard is working");
            }
            if (m_oSmartcard.connect() < 0) {
                throw new Exception("[ smartCard.connect() failed ]");
            }
            // '2PAY.SYS.DDF01' 스마트카드에 설치된 CAD 영역 검사
            m_oSmartcard.cmdSELECT(AID_CREDITCARD);

            int ret = -1;
            // The AID arrives as a hex string, so "A00102" becomes the 3 bytes A0 01 02 and makes
            // an 8-byte command with Lc 03.
            ret = cmdPUTDATAforSetMainCard(BinaryUtil.parseHexString(aid));
            if (ret != 0) {
                throw new Exception("[ CreditcardManager::setMainCard : FALSE!!!! ]");
            }
        } catch (Exception e) {
            LOG.error(e);
            bResult = false;
        } finally {
            if (m_oSmartcard != null && !bWorking) {
                m_oSmartcard.disconnect();
            }
        }
        return bResult;
    }

    /**
     * <pre>
     * 컴포넌트 상태, 스마트카드 사용 가능 여부, 컴포넌트 및 애플릿 권한을 확인한다.
     * 피쳐 API 수행 전 실행된다.
     * </pre>
     */
    private void beforeExecute(String aid) throws Exception {
        LOG.info(">> beforeExecute()");
        // The component checks run first, and then the applet permission is checked for this AID.
        beforeExecute();
        m_oGlobalRepository.checkPermissionApplets(aid);
    }

    /**
     * <pre>
     * 컴포넌트 상태, 스마트카드 사용 가능 여부와 컴포넌트 권한을 확인한다.
     * 피쳐 API 수행 전 실행된다.
     * </pre>
     */
    private void beforeExecute() throws Exception {
        LOG.info(">> beforeExecute()");
        if (m_oGlobalRepository == null) {
            throw new STIllegarStateException("***** component state is not connected !!");
        }
        // The smartcard is fetched before the state check, so the field is replaced even when that
        // check then throws.
        m_oSmartcard = m_oGlobalRepository.getISmartcard();
        if (getState() != 50) {
            throw new STIllegarStateException("***** component state is not connected !!");
        }
        if (m_oSmartcard == null) {
            throw new STIllegarSmartCardException("***** smartcard is not available !!");
        }
        m_oGlobalRepository.checkPermissionComponents(getCompID());
    }

    /**
     * <pre>
     * '2PAY.SYS.DDF01' 스마트카드에 설치된 CAD 영역 검사, 메인 카드의 정보를 가져온다.
     * </pre>
     * 
     * @param aid
     *            AID 값
     * @return 메인카드 AID 취득 여부
     * 
     */
    private boolean cmdSELECTandGetMain(byte[] aid) {
        LOG.info(">> cmdSELECTandGetMain()");
        LOG.info("++ aid : [%s]", Util.byteArrayToHexString(aid));
        boolean ret = false;
        byte response[] = m_oSmartcard.cmdSELECT(aid);
        if (response.length > 27) {
            // Byte 26 of the SELECT reply gives the length of the main AID, and the AID starts at
            // byte 27. A reply of 27 bytes or fewer leaves the main card null.
            mMainCard = BinaryUtil.toHexString(response, 27, response[26]);
            ret = true;
        } else {
            mMainCard = null;
        }
        return ret;
    }

    /**
     * <pre>
     * 결제시스템 상태정보를 가져오는 GetData 명령을 수행한다.
     * </pre>
     * 
     * @return TRUE/FALSE
     */
    private boolean cmdGETDATAforPaymentSysStatus() {
        LOG.info(">> cmdGETDATAforPaymentSysStatus()");
        boolean ret = false;
        // 공통 Apdu Command Header
        byte[] cmdGetData = new byte[] { 0x00, (byte) 0xCA, 0x01, 0x00, 0x00 };
        // 결제 시스템 상태 정보 요청
        cmdGetData[4] = 0x14; // 0x14 Acquirer(1) + Status(1)
        // 결제시스템 상태정보를 가져오는 GetData 명령을 수행한다.
        byte[] response = m_oSmartcard.transmit(cmdGetData);
        if (m_oSmartcard.isResponseSuccess(response)) {
            // The count is reset before it is tallied so a repeated call does not add to the
            // previous total.
            mCardCount = 0; // 카드등록 4개, 미등록 6개 (예시)
            for (int i = 0; i < MAX_CARD_COUNT; i++) {
                // The status reply holds one two-byte pair per slot, and the second byte of each
                // pair is the status. For example, slot 3 is read at index 7. Only EXIST (0x0F)
                // and MASTER (0xFF) count toward the installed cards.
                int idx = i * 2 + 1;
                if (response[idx] == BYTE_PAYMENT_SYS_EXIST || response[idx] == BYTE_PAYMENT_SYS_MASTER) {
                    mCardCount++;
                }
            }
            LOG.info("++ mCardCount : [%s]", mCardCount);
            LOG.info("++ cmdGETDATAforPaymentSysStatus : [%s]", Util.byteArrayToHexString(response));
            // 설치된 카드 수만큼 배열 선언
            mCardAids = new String[mCardCount];
            for (int j = 0; j < MAX_CARD_COUNT; j++) {
                int idx = j * 2;
                // Each row keeps the slot ID in byte 0 and its status in byte 1, in the form
                // cmdGETDATAforPaymentSysByIndex expects.
                mCardsStatus[j][0] = response[idx];
                mCardsStatus[j][1] = response[idx + 1];
            }
            ret = true;
        }
        return ret;
    }

    /**
     * <pre>
     * 카드ID 와 설치 정보를 가져온다</pre>
     * 
     * @param   status  카드ID 와 설치 정보
     * @return TRUE/FALSE
     */
    private boolean cmdGETDATAforPaymentSysByIndex(byte status[]) {LOG.info(">> cmdGETDATAforPaymentSysByIndex()");
    LOG.info("++ status : [%s]", Util.byteArrayToHexString(status));
        boolean ret = false;
        // A zero status byte (NOEXIST) means the slot is skipped with no APDU sent.
        if (status[1] != 0) { // 카드가 설치된 경우에만
            // mCardAids has only mCardCount entries, so a card takes its place among the installed
            // slots in slot ID order: with cards in slots 0x01 and 0x04 only, ID 0x04 fills index 1.
            int aidIndex = 0;
            for (byte[] slot : mCardsStatus) {
                if (slot[0] < status[0] && (slot[1] == BYTE_PAYMENT_SYS_EXIST || slot[1] == BYTE_PAYMENT_SYS_MASTER)) {
                    aidIndex++;
                }
            }
            // 1. GET DATA 결제시스템 설치 정보
            byte[] cmdGetDataFirst = new byte[] { 0x00, (byte) 0xCA, 0x01, 0x00, 0x00 };
            // 2. 응답 길이를 지정하여 다시 보내는 GET DATA
            byte[] cmdGetDataSecond = new byte[] { 0x00, (byte) 0xCA, 0x01, 0x00, 0x00 };
            // 결제 시스템 설치 정보 요청
            cmdGetDataFirst[3] = status[0];
            cmdGetDataSecond[3] = status[0];
            byte[] response = m_oSmartcard.transmit(cmdGetDataFirst);
            if (response == null) {
                return ret;
            }
            if (response[0] == 0x6C) {
                // 길이 오류(6C xx) 응답인 경우 알려준 길이로 다시 요청
                cmdGetDataSecond[4] = response[1];
                // The byte after 0x6C gives the length to ask for again. The status words follow
                // that much data, so a 6C 20 reply means they are checked at indexes 32 and 33.
                int lenRes = cmdGetDataSecond[4];
                LOG.info("++ lenRes : [%s]", lenRes);
                response = m_oSmartcard.transmit(cmdGetDataSecond);
                if (response == null) {
                    return ret;
                }
                if (response[lenRes] == AbstractSmartcard.RESULT_SUCCESS[0] && response[lenRes + 1] == AbstractSmartcard.RESULT_SUCCESS[1]) {
                    // The AID length is read from byte 8, and the AID bytes start at byte 9. Both
                    // reply forms use this layout.
                    int lenAID = response[8]; // AID 길이([3] + TagLen)
                    LOG.info("++ lenAID : [%s]", lenAID);
                    LOG.info("++ aidIndex : [%s]", aidIndex);
                    // 임시 AID
                    mCardAids[aidIndex] = "";
                    mCardAids[aidIndex] = BinaryUtil.toHexString(response, 9, lenAID);
                    LOG.info("++ mCardAids[" + aidIndex + "] SUCCESS!!");
                    // 0xFF is the MASTER status, so this slot's AID also becomes the main card.
                    if (status[1] == (byte) 0xFF) { // 메인카드 정보 설정
                        mMainCard = mCardAids[aidIndex];
                        LOG.info("++ mCardAids[" + aidIndex + "] is MAINCARD!!");
                    }
                    ret = true;
                } else {
                    LOG.info("++ cmdGETDATAforPaymentSysByIndex-2\n" + BinaryUtil.toHexString(response, 0, response.length));
                }
            // 1. GET DATA 결제시스템 설치 정보에서 Tag A5(Tag111) 확인
            } else if (response[0] == BYTE_TAG_FCI_TEMPLATE) {
                // Tag A5(Tag111) 인 경우
                int lenAID = response[8]; // AID 길이([3] + TagLen)
                LOG.info("++ lenAID : [%s]", lenAID);
                LOG.info("++ aidIndex : [%s]", aidIndex);
                // 임시 AID
                mCardAids[aidIndex] = "";
                mCardAids[aidIndex] = BinaryUtil.toHexString(response, 9, lenAID);
                LOG.info("++ mCardAids[" + aidIndex + "] SUCCESS!!");
                if (status[1] == (byte) 0xFF) { // 메인카드 정보 설정
                    mMainCard = mCardAids[aidIndex];
                    LOG.info("++ mCardAids[" + aidIndex + "] is MAINCARD!!");
                }
                ret = true;
            } else {
                LOG.info("++ cmdGETDATAforPaymentSysByIndex-1\n" + BinaryUtil.toHexString(response, 0, response.length));
                // Any other first reply still counts as success, but no AID is stored, so this
                // slot's entry in mCardAids stays null.
                ret = true;
            }
        }
        return ret;
    }

    /**
     * <pre>
     * 크레딧 카드의 메인카드를 설정한다.<BR>
     * PUT DATA 로 메인카드를 설정한다. 
     * </pre>
     * 
     * @param aid
     *            설정할 대표카드의 Application ID
     * @return 성공 시 0, 실패 시 -8
     */
    private int cmdPUTDATAforSetMainCard(byte[] aid) {
        LOG.info(">> cmdPUTDATAforSetMainCard()");
        LOG.info("++ aid : [%s]", Util.byteArrayToHexString(aid));
        // A null reply, or any status word not listed below, also returns -8.
        int ret = -8;
        int aidLen = aid.length;
        // The command is a 5-byte header followed by the AID. Lc is a single byte, so the AID is
        // cast to one byte of length.
        byte cmdPutData[] = new byte[5 + aidLen];
        cmdPutData[0] = (byte) 0x00;
        // 대표카드 실행 명령
        cmdPutData[1] = (byte) 0xDA;
        cmdPutData[2] = (byte) 0x00;
        cmdPutData[3] = (byte) 0x00;
        cmdPutData[4] = (byte) aidLen;
        for (int i = 0; i < aidLen; i++) {
            int idx = 5 + i;
            cmdPutData[idx] = aid[i];
        }
        byte[] response = m_oSmartcard.transmit(cmdPutData);
        if (response != null) {
            LOG.info("++ cmdPUTDATAforSetMainCard : [%s]", Util.byteArrayToHexString(response));
            if (response[0] == AbstractSmartcard.RESULT_SUCCESS[0] && response[1] == AbstractSmartcard.RESULT_SUCCESS[1]) {
                ret = 0;
            } else if (response[0] == AbstractSmartcard.ERROR_LENGTH[0] && response[1] == AbstractSmartcard.ERROR_LENGTH[1]) {
                ret = -8;
            } else if (response[0] == AbstractSmartcard.ERROR_P1P2[0] && response[1] == AbstractSmartcard.ERROR_P1P2[1]) {
                ret = -8;
            } else if (response[0] == AbstractSmartcard.ERROR_NOT_FOUND_AID[0] && response[1] == AbstractSmartcard.ERROR_NOT_FOUND_AID[1]) {
                ret = -8;
            }
        }
        return ret;
    }
} // ..end
