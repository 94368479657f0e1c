/*
 * Manages payment card applications on a secure element through one shared instance.
 * getCreditCards, getMainCard and setMainCard each check the key and component state, refuse to
 * run while the worker pool is busy, connect, select the payment application, exchange APDUs and
 * disconnect in a finally block. Card reads leave their results in the fields mCardsStatus,
 * mCardAids and mMainCard, so the slot status read must run before the per-slot AID reads.
 * requestIssueMCard and requestBlockingApplet hand a worker to the shared pool instead. Errors
 * found before that point, and every worker callback, reach the connection listener through
 * runnables posted to m_oHandler.
 */
package com.cysanix.smarttouch.sem.std;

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
import com.cysanix.smarttouch.sem.tools.network.sems.WorkerToRequestBlockingApplet;
import com.cysanix.smarttouch.sem.tools.network.sems.WorkerToRequestIssueMobileCard;
import com.cysanix.smarttouch.sem.tools.smartcard.AbstractSmartcard;

import kr.co.cymetor.utils.BinaryUtil;
import kr.co.cymetor.utils.LOG;
import kr.co.cymetor.utils.Util;

/**
 * Implements OnWorkerListener so that it can pass itself to the workers it starts and relay their
 * callbacks to the connection listener.
 */
public class Credit extends AbstractSEM implements AbstractWorker.OnWorkerListener {

    /**
     * Used as the component id given to the superclass, as the key for looking up this component's
     * app info, and as a worker argument.
     */
    public static final String 	COMPONENT_ID 						= "STD_CRD";

    /**
     * Number of card slots on the payment application; the status read parses this many two-byte
     * pairs, one per row of mCardsStatus.
     */
    private static final int 	MAX_CARD_COUNT 						= 10;
    /**
     * Selected before every read or write of card data in this class; the bytes are not
     * interpreted here.
     */
    private static final byte[] AID_CREDITCARD 						=   { (byte)0x32 		// AID of Creditcard
                                                                        , (byte)0x50 		
                                                                        , (byte)0x41 		
                                                                        , (byte)0x59 		
                                                                        , (byte)0x2E 		
                                                                        , (byte)0x53 		
                                                                        , (byte)0x59 		
                                                                        , (byte)0x53 		
                                                                        , (byte)0x2E 		
                                                                        , (byte)0x44 		
                                                                        , (byte)0x44 		
                                                                        , (byte)0x46 		
                                                                        , (byte)0x30 		
                                                                        , (byte)0x31 
                                                                    };

    /**
     * Slot status byte as the code reads it: 0x00 is an empty slot, 0x0F a used slot, and 0xFF a
     * used slot that also holds the main card.
     */
    public static final byte BYTE_PAYMENT_SYS_NOEXIST                               = (byte) 0x00;
    public static final byte BYTE_PAYMENT_SYS_EXIST                                 = (byte) 0x0F;
    public static final byte BYTE_PAYMENT_SYS_MASTER                                = (byte) 0xFF;
    /**
     * First byte of a per-slot GET DATA response that carries the AID at fixed offsets, which are
     * read further down.
     */
    public static final byte BYTE_TAG_FCI_TEMPLATE                                  = (byte) 0xA5;

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static Credit      s_instance                      = null;
    /**
     * Row i holds the slot's index byte and status byte, copied from the status response; rows are
     * overwritten only by a successful status read.
     */
    private byte[][]           mCardsStatus                    = new byte[MAX_CARD_COUNT][2];
    /**
     * Sized to the number of used slots; null until a status read succeeds and after any failed
     * getCreditCards call.
     */
    private String[]           mCardAids                       = null;
    private String             mMainCard                       = null;
    /**
     * Count of slots whose status is EXIST or MASTER, recomputed on each successful status read.
     */
    private int                mCardCount;

    /**
     * Private so that instances come only from getInstance.
     */
    private Credit(final Context context, final String compId)
    {
        super(context, compId);

        LOG.info(">> Credit()");
        LOG.info("++ context : [%s]", context);
        LOG.info("++ compId : [%s]", compId);        
    }

    /**
     * Get the shared instance of ST Credit Card manager.
     * 
     * @return the shared instance, created on first call
     */
    public static Credit getInstance(final Context context)
    {
        LOG.info(">> getInstance()");
        LOG.info("++ context : [%s]", context);

        // init Credit Manager instance
        if (s_instance == null) {
            // Only the first call's context is kept; later calls return this instance whatever
            // context they pass.
            s_instance = new Credit(context, COMPONENT_ID);
        }
        return s_instance;
    }

    @Override
    public void finalize()
    {
        LOG.info(">> finalize()");

        super.finalize();
    }

    @Override
    public void onTerminateFromWorker(final APITypeCode api, final APIResultCode result, final Object resultData)
    {
        LOG.info(">> onTerminateFromWorker()");
        LOG.info("++ api : [%s]", api);
        LOG.info("++ result : [%s]", result);
        LOG.info("++ resultData : [%s]", resultData);

        // A result that is not a String causes a ClassCastException; it is logged here and the
        // listener is still notified in finally.
        try {
            if (APITypeCode.STD_MCD_REQUEST_ISSUE_MOBILE_CARD.equals(api)) {
                // For these two API types the result data is treated as a transaction id and only
                // logged; other types go straight to finally.
                String tid = (String) resultData;

                LOG.info("++ tid : [%s]", tid);

            } else if (APITypeCode.MGR_APPLET_REQUEST_BLOCKING_APPLET.equals(api)) {
                String tid = (String) resultData;

                LOG.info("++ tid : [%s]", tid);

            }
        } catch (Exception e) {
            LOG.error(e);
        } finally {
            // Runs on every path, so the listener gets the worker's original api, result code and
            // data even when the logging above failed.
            if (null != m_onSEManagerConnection) {
                // Posted so that the listener runs on the thread of m_oHandler rather than on the
                // worker's calling thread.
                m_oHandler.post(new Runnable() {

                    @Override
                    public void run()
                    {
                        // listener.onResultAPI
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
    public void onDispatchFromWorker(final APITypeCode api, final String status, final String message)
    {
        LOG.info(">> onDispatchFromWorker()");
        LOG.info("++ api : [%s]", api);
        LOG.info("++ status : [%s]", status);
        LOG.info("++ message : [%s]", message);

        // With no listener registered, the progress message is dropped.
        if (null != m_onSEManagerConnection) {
            m_oHandler.post(new Runnable() {

                @Override
                public void run()
                {
                    // listener.onDispatchAPI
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
     * Read creditcard informations on the smartcard.
     * <p>
     * It returns list of CREDITCARD aid or null when an error occurred.
     * </p>
     * 
     * @return Returns list of creditcard aid or null when an error occurred.
     */
    public String[] getCreditCards()
    {
        // Returns one hex AID per used slot, in slot index order, or null on any failure.
        LOG.info(">> getCreditCards()");

        // init
        mCardAids = null;
        // Cleared as well, because the per-slot reads set the main card when they meet the MASTER
        // slot.
        mMainCard = null;
        boolean bWorking = false;

        try {
            // check nopkey
            if (m_strNopKey == null || m_strNopKey.length() < 1 ) throw new STIllegarNopKeyException("***** invalid nopkey");

            // check smartcard state
            beforeExecute();

            // check other code is working
            if (WorkerPoolExecutor.getInstance().isWorking()) {
                // Marks the busy case so that finally leaves the connection open.
                bWorking = true;
                throw new Exception("***** smartcard is working");
            }

            // connect
            if (0 > m_oSmartcard.connect()) throw new Exception ("[ smartCard.connect() failed ]");

            // get card information
            if (null != m_oSmartcard.cmdSELECT(AID_CREDITCARD)) {

                // get allocation status
                cmdGETDATAforPaymentSysStatus();

                // get card aid
                for (int i=0; i<MAX_CARD_COUNT; i++) {
                    // Each call reads one row filled by the status read just above; if the SELECT
                    // returned null, no GET DATA is sent, mCardAids stays null and null is
                    // returned.
                    cmdGETDATAforPaymentSysByIndex(mCardsStatus[i]);
                }
            }
        } catch (Exception e) {
            LOG.error(e);
            // Discards partial results so that callers see either the full list or null.
            mCardAids = null;
        } finally {
            // Disconnect runs on every path but a busy worker, including when connect itself failed.
            if (m_oSmartcard != null && !bWorking) m_oSmartcard.disconnect();
        }

        // Array length equals the used slot count; an entry stays null if that slot's AID read
        // returned early.
        return mCardAids;
    }

    /**
     * Get default creditcard.
     * 
     * @return Returns power creditcard aid or null if there is no creditcard.
     */
    public String getMainCard()
    {
        // Reads the main card from the SELECT response itself rather than from the slot list.
        LOG.info(">> getMainCard()");

        // init
        mMainCard = null;
        boolean bWorking = false;

        try {
            // check nopkey
            if (m_strNopKey == null || m_strNopKey.length() < 1 ) throw new STIllegarNopKeyException("***** invalid nopkey");

            // check smartcard state
            beforeExecute();

            // check other code is working
            if (WorkerPoolExecutor.getInstance().isWorking()) {
                bWorking = true;
                throw new Exception("***** smartcard is working");
            }

            // connect
            if (0 > m_oSmartcard.connect()) throw new Exception ("[ smartCard.connect() failed ]");

            // cmd SELECT
            cmdSELECTandGetMain(AID_CREDITCARD);

        } catch (Exception e) {
            LOG.error(e);
            // A null or too-short SELECT response leads here or to the null set by
            // cmdSELECTandGetMain.
            mMainCard = null;
        } finally {
            if (m_oSmartcard != null && !bWorking) m_oSmartcard.disconnect();
        }

        return mMainCard;
    }

    /**
     * Set default creditcard.
     * 
     * @param aid AID of CREDITCARD
     */
    public boolean setMainCard(final String aid)
    {
        // Writes the given hex AID as the main card with PUT DATA; returns false on any check,
        // connection or card failure.
        LOG.info(">> setMainCard()");
        LOG.info("++ aid : [%s]", aid);

        // init
        boolean bResult = true;
        boolean bWorking = false;

        try {
            // check parameter
            if ( null == aid || aid.length() < 1 ) throw new IllegalArgumentException("***** aid is invalid !!");

            // check nopkey
            if (m_strNopKey == null || m_strNopKey.length() < 1 ) throw new STIllegarNopKeyException("***** invalid nopkey");

            // check smartcard state
            beforeExecute();

            // check other code is working
            if (WorkerPoolExecutor.getInstance().isWorking()) {
                bWorking = true;
                throw new Exception("***** smartcard is working");
            }

            // 0. connect
            if (0 > m_oSmartcard.connect()) throw new Exception ("[ smartCard.connect() failed ]");

            // 1. select Credit payment application
            m_oSmartcard.cmdSELECT(AID_CREDITCARD);

            // 2. cmdPUTDATAforSetMainCard
            int ret = cmdPUTDATAforSetMainCard(BinaryUtil.parseHexString(aid));
            // Any nonzero result, meaning -8, becomes an exception so the method returns false.
            if (0 != ret) throw new Exception("[ CreditcardManager::setMainCard : FALSE!!!! ]");

        } catch (Exception e) {
            LOG.error(e);
            // Covers parameter, key, state and busy failures alike; callers can't tell them apart
            // from the return value.
            bResult = false;
        } finally {
            if (m_oSmartcard != null && !bWorking) m_oSmartcard.disconnect();
        }

        return bResult;
    }

    /**
     * Calls getCreditCards, so it connects to the card and resets the cached AIDs. Returns true
     * when the result is null or holds fewer than MAX_CARD_COUNT AIDs. For example, three cards
     * give true and ten give false.
     */
    public boolean isAvailableRecord()
    {
        LOG.info(">> isAvailableRecord()");

        boolean result = false;
        String[] credits = getCreditCards();

        if (null == credits || credits.length < MAX_CARD_COUNT) result = true;

        return result;
    }

    /**
     * Starts card issuance asynchronously. Only failures found before the worker is queued are
     * reported from here; the worker's own outcome comes back through onTerminateFromWorker.
     */
    public void requestIssueMCard(final String aid, final String appletVersion)
    {
        LOG.info(">> requestIssueMCard()");
        LOG.info("++ aid : [%s]", aid);
        LOG.info("++ appletVersion : [%s]", appletVersion);

        // Stays SUCCESS only if the worker was handed to the executor, in which case finally sends
        // nothing.
        APIResultCode resultCode = APIResultCode.SUCCESS;

        try {
            // check parameter
            if ( null == aid || aid.length() < 1 ) throw new IllegalArgumentException("***** aid is invalid !!");
            if ( null == appletVersion || appletVersion.length() < 1 ) throw new IllegalArgumentException("***** aid is invalid !!");

            // check appkey
            if (m_strAppKey == null || m_strAppKey.length() < 1 ) throw new STIllegarAppKeyException("***** invalid appkey");

            // check nopkey
            if (m_strNopKey == null || m_strNopKey.length() < 1 ) throw new STIllegarNopKeyException("***** invalid nopkey");

            // check state, component
            beforeExecute();

            // get other AppInfo
            SEMAppInfo appInfo = m_oGlobalRepository.getAppInfo(COMPONENT_ID);

            // execute the worker
            WorkerPoolExecutor workExecutor = WorkerPoolExecutor.getInstance();
            // The worker gets the current smartcard from beforeExecute, both keys and this object
            // as its listener. If getAppInfo returned null, the NullPointerException would map to
            // ERROR_UNKNOWN.
            WorkerToRequestIssueMobileCard worker = new WorkerToRequestIssueMobileCard(
                                                                    m_oContext
                                                                    , m_oSmartcard
                                                                    , m_strAppKey
                                                                    , m_strNopKey
                                                                    , generateIccid()
                                                                    , appInfo.getPkgName()
                                                                    , COMPONENT_ID
                                                                    , aid
                                                                    , appletVersion
                                                                    , this
                                    );

            // Unlike the synchronous reads, no isWorking check is made before queueing.
            workExecutor.execute(worker);

        } catch (IllegalArgumentException e) {
            // Specific exceptions are caught before the generic one, so each maps to its own
            // result code. Reordering would collapse them into ERROR_UNKNOWN.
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
        } catch (STIllegarAidPermissionException e) {
            LOG.error(e);
            resultCode = APIResultCode.ERROR_AID_PERMISSION_FAIL;
        } catch (Exception e) {
            LOG.error(e);
            resultCode = APIResultCode.ERROR_UNKNOWN;
        } finally {
            // the event shall be sent when an error occurred.
            if (!APIResultCode.SUCCESS.equals(resultCode) && null != m_onSEManagerConnection) {
                // Built before posting so the runnable reports this method's API type and final
                // result code.
                final SEMResultData objSEMResultData = SEMResultData.getInstance(APITypeCode.STD_MCD_REQUEST_ISSUE_MOBILE_CARD, resultCode, null);
                m_oHandler.post(new Runnable() {

                    @Override
                    public void run()
                    {
                        // send resultCode
                        m_onSEManagerConnection.onResultAPI(objSEMResultData);
                    }
                });
            }
        }
    }

    /**
     * Same validation, error mapping and reporting as requestIssueMCard, but queues a blocking
     * worker and reports under the applet blocking API type.
     */
    public void requestBlockingApplet(final String aid, final String appletVersion)
    {
        LOG.info(">> requestBlockingApplet()");
        LOG.info("++ aid : [%s]", aid);
        LOG.info("++ appletVersion : [%s]", appletVersion);

        APIResultCode resultCode = APIResultCode.SUCCESS;

        try
        {
            // check parameter
            if ( null == aid || aid.length() < 1 ) throw new IllegalArgumentException("***** aid is invalid !!");
            if ( null == appletVersion || appletVersion.length() < 1 ) throw new IllegalArgumentException("***** aid is invalid !!");

            // check appkey
            if (m_strAppKey == null || m_strAppKey.length() < 1 ) throw new STIllegarAppKeyException("***** invalid appkey");

            // check nopkey
            if (m_strNopKey == null || m_strNopKey.length() < 1 ) throw new STIllegarNopKeyException("***** invalid nopkey");

            // check state, component
            beforeExecute();

            // get other AppInfo
            SEMAppInfo appInfo = m_oGlobalRepository.getAppInfo(COMPONENT_ID);

            // etc parameter
            WorkerPoolExecutor workExecutor = WorkerPoolExecutor.getInstance();

            // execute the worker
            WorkerToRequestBlockingApplet worker = new WorkerToRequestBlockingApplet(
                                                                                m_oContext
                                                                                , m_oSmartcard
                                                                                , m_strAppKey
                                                                                , m_strNopKey
                                                                                , generateIccid()
                                                                                , appInfo.getPkgName()
                                                                                , COMPONENT_ID
                                                                                , aid
                                                                                , appletVersion
                                                                                , this
                                    );

            workExecutor.execute(worker);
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
        } catch (STIllegarAidPermissionException e) {
            LOG.error(e);
            resultCode = APIResultCode.ERROR_AID_PERMISSION_FAIL;
        } catch (Exception e) {
            LOG.error(e);
            resultCode = APIResultCode.ERROR_UNKNOWN;
        } finally {
            // the event shall be sent when an error occurred.
            if (!APIResultCode.SUCCESS.equals(resultCode) && null != m_onSEManagerConnection) {
                // Carries no data, only the API type and the failure code.
                final SEMResultData objSEMResultData = SEMResultData.getInstance(APITypeCode.MGR_APPLET_REQUEST_BLOCKING_APPLET, resultCode, null);
                m_oHandler.post(new Runnable() {

                    @Override
                    public void run()
                    {
                        // send resultCode
                        m_onSEManagerConnection.onResultAPI(objSEMResultData);
                    }
                });
            }
        }
    }

    /**
     * Check state, component, aid
     * 
     * @param aid [in] aid whose permission is checked
     * @throws Exception
     */
    private void beforeExecute(final String aid) throws Exception
    {
        // Runs the component checks first, then asks the repository to check permission for the
        // given applet AID.
        LOG.info(">> beforeExecute()");

        // 1) check smartcard state & get smartcard interface
        this.beforeExecute();

        // 2) check aid permission
        m_oGlobalRepository.checkPermissionApplets(aid);
    }

    /**
     * Check state, component
     * 
     * @throws Exception
     */
    private void beforeExecute() throws Exception
    {
        // The order matters. The repository must exist before the smartcard is taken from it, the
        // state must equal 50, then a smartcard must be present, then component permission is
        // checked. m_oSmartcard is refreshed on every call, so later steps use the repository's
        // current instance.
        LOG.info(">> beforeExecute()");

        // 1) check global repository
        if (null == m_oGlobalRepository) throw new STIllegarStateException("***** component state is not connected !!");

        // 2) get smartcard from repository
        m_oSmartcard = m_oGlobalRepository.getISmartcard();

        // 3) check state
        if (getState() != 50) throw new STIllegarStateException("***** component state is not connected !!");

        // 4) check smartcard instance
        if (m_oSmartcard == null) throw new STIllegarSmartCardException("***** smartcard is not available !!");

        // 5) check component permission
        m_oGlobalRepository.checkPermissionComponents(getCompID());
    }

    /******************************************************************************
    * Read Main Credit Card AID
    * @param aid AID of Creditcard Applet
    * @return true if the main card AID was read
    ******************************************************************************/
    private boolean cmdSELECTandGetMain(byte[] aid)
    {  
        // Sends SELECT and takes the main card AID from a fixed place in the response, storing it
        // in mMainCard.
        LOG.info(">> cmdSELECTandGetMain()");
        LOG.info("++ aid : [%s]", Util.byteArrayToHexString(aid));

        boolean ret = false; 

        byte[] response = m_oSmartcard.cmdSELECT(aid);

        // Byte 26 gives the AID length and the AID starts at byte 27. For example, byte 26 equal
        // to 0x07 yields the seven bytes 27 to 33 as hex. A response of 27 bytes or fewer gives
        // null.
        if(response.length > 27) {
           mMainCard = BinaryUtil.toHexString(response, 27, response[26]);
           ret = true;
        } else {
           mMainCard = null;
        }
        
        return ret;
     }

    /******************************************************************************
     * Get List of Credit Count.
     * @return true if the status was read
     ******************************************************************************/   
     private boolean cmdGETDATAforPaymentSysStatus()
     {
        // Reads every slot's index and status byte in one GET DATA, counts the used slots and
        // sizes mCardAids to match.
        LOG.info(">> cmdGETDATAforPaymentSysStatus()");

        boolean ret = false;
        // GET DATA header with INS 0xCA and P1 0x01; CLA and P2 stay 0 by array default. Le 0x14
        // asks for 20 bytes, the ten pairs read below at offsets 0 to 19.
        byte[] cmdGetData = new byte[5];
        cmdGetData[1] = (byte) 0xca;
        cmdGetData[2] = (byte) 0x01;
        cmdGetData[4] = (byte) 0x14;

        byte[] response = m_oSmartcard.transmit(cmdGetData);
        // On a failed status word, mCardCount, mCardAids and mCardsStatus keep their earlier
        // values and false is returned.
        if (m_oSmartcard.isResponseSuccess(response)) {
            // Reset before counting so that repeated reads don't accumulate.
            mCardCount = 0;
            for(int i=0; i<MAX_CARD_COUNT; i++) {
                // Pair i is index byte at 2i and status at 2i+1. If slots 0 and 3 report 0x0F and
                // 0xFF and the rest 0x00, the count is 2.
                if((response[i * 2 + 1] == BYTE_PAYMENT_SYS_EXIST) || (response[i * 2 + 1] == BYTE_PAYMENT_SYS_MASTER)) mCardCount++;
            }

            LOG.info("++ mCardCount : [%s]", mCardCount);
            LOG.info("++ cmdGETDATAforPaymentSysStatus : [%s]", Util.byteArrayToHexString(response));

            // Replaces any earlier array, so AIDs from a previous read are not carried over.
            mCardAids = new String[mCardCount];
            for(int i=0; i<MAX_CARD_COUNT; i++){
                // Copied into the existing rows in place; getCreditCards passes these rows to the
                // per-slot reads.
                mCardsStatus[i][0] = response[i * 2];
                mCardsStatus[i][1] = response[i * 2 + 1];
            }
            ret = true;
         }
        
        return ret;
     }

     /******************************************************************************
      * Get AID of Credit Card
      * @param status status[0] : Index, status[1] : CardAid Status
      ******************************************************************************/    
      private boolean cmdGETDATAforPaymentSysByIndex(byte[] status)
      {
         // Reads one slot's AID with GET DATA using that slot's index as P2, stores it at the
         // slot's rank among used slots, and records it as the main card when the slot is MASTER.
         LOG.info(">> cmdGETDATAforPaymentSysByIndex()");
         LOG.info("++ status : [%s]", Util.byteArrayToHexString(status));
     
         boolean ret = false;
     
         // Empty slots send no command and leave mCardAids untouched.
         if(status[1] == BYTE_PAYMENT_SYS_NOEXIST) return ret;
         
         // Slot index bytes are 1-based and are also sent as P2 to pick the slot. The AID goes to
         // the slot's place among the used slots in index order, as mCardAids holds only those.
         int aidIndex = 0;
         // Example: used slots with index bytes 2 and 5, reading index 5, counts one used slot
         // with a smaller index, so the AID goes to mCardAids[1].
         for (byte[] slot : mCardsStatus) {
             if ((slot[0] < status[0]) && ((slot[1] == BYTE_PAYMENT_SYS_EXIST) || (slot[1] == BYTE_PAYMENT_SYS_MASTER))) aidIndex++;
         }
         // Two headers with no Le, P1 0x01 and INS 0xCA; the second gets its Le only if the card
         // asks for a length.
         byte[] cmdGetDataFirst = new byte[5];
         cmdGetDataFirst[1] = (byte) 0xca;
         cmdGetDataFirst[2] = (byte) 0x01;
         byte[] cmdGetDataSecond = new byte[5];
         cmdGetDataSecond[1] = (byte) 0xca;
         cmdGetDataSecond[2] = (byte) 0x01;
     
         // Both headers use the slot's index byte as P2.
         cmdGetDataFirst[3] = status[0];
         cmdGetDataSecond[3] = status[0];
     
         // The first reply either holds the FCI data directly or starts with 0x6C, the status word
         // telling the exact length to request.
         byte[] response = m_oSmartcard.transmit(cmdGetDataFirst);
         if(response == null) return ret;
     
         // In the 0x6C case, the second status byte becomes Le for the resend.
         if(response[0] == 0x6c){
              // wrong length: resend with the length reported by the card
              cmdGetDataSecond[4] = response[1];
         
              // The data is expected to be exactly this many bytes, so the status word is checked
              // at this offset and the next.
              int lenRes = (int) cmdGetDataSecond[4];
              LOG.info("++ lenRes : [%s]", lenRes);
         
              response = m_oSmartcard.transmit(cmdGetDataSecond);
              if( response == null) return ret;
         
              // Any status other than success ends the read without storing an AID.
              if (response[lenRes] != AbstractSmartcard.RESULT_SUCCESS[0] || response[lenRes+1] != AbstractSmartcard.RESULT_SUCCESS[1]) {
                  LOG.info("++" + "cmdGETDATAforPaymentSysByIndex" + "-2\n" + BinaryUtil.toHexString(response, 0, response.length));
                  return ret;
              }
            } else if(response[0] == BYTE_TAG_FCI_TEMPLATE) {
               // response already holds the FCI template
            } else {
                // Replies that are neither 0x6C nor an FCI template are logged, and the method
                // returns true without storing an AID.
                LOG.info("++" + "cmdGETDATAforPaymentSysByIndex" + "-1\n" + BinaryUtil.toHexString(response, 0, response.length));
                ret = true;

                return ret;
          }

          // Byte 8 gives the AID length and the AID starts at byte 9; a length of 7 takes bytes 9
          // to 15.
          int lenAID = response[8];
          LOG.info("++ lenAID : [%s]", lenAID);
          LOG.info("++ aidIndex : [%s]", aidIndex);
          // mCardAids is as long as the number of used slots, so each used slot has its own entry.
          mCardAids[aidIndex] = "";
          mCardAids[aidIndex] = BinaryUtil.toHexString(response, 9, lenAID);
          LOG.info("++ mCardAids[" + aidIndex + "] SUCCESS!!");
          // Only the MASTER slot sets mMainCard, so getCreditCards also fills the main card while
          // listing.
          if(status[1] == BYTE_PAYMENT_SYS_MASTER) {
              mMainCard = mCardAids[aidIndex];
              LOG.info("++ mCardAids[" + aidIndex + "] is MAINCARD!!");
          }
          ret = true;

          return ret;
       }
 
    /******************************************************************************
     * Set Main Credit Card (Set Default Credit Card by Setting Creditcard AID)
     * @return 0  if powercard is set.
     * @return -8 if powercard is not set.
     ******************************************************************************/  
     private int cmdPUTDATAforSetMainCard(byte[] aid)
     {
        // Writes the main card with PUT DATA, INS 0xDA, and maps the status word to 0 for success
        // and -8 otherwise.
        LOG.info(">> cmdPUTDATAforSetMainCard()");
        LOG.info("++ aid : [%s]", Util.byteArrayToHexString(aid));
     
        int ret = -8;
        
        int aidLen = aid.length;
        // Five header bytes plus the AID, with Lc set to its length. An 8-byte AID gives a 13-byte
        // command with byte 4 equal to 8.
        byte[] cmdPutData = new byte[5 + aidLen];
        cmdPutData[0] = (byte) 0x00; 
        cmdPutData[1] = (byte) 0xda;
        cmdPutData[2] = (byte) 0x00;
        cmdPutData[3] = (byte) 0x00;
        cmdPutData[4] = (byte) aidLen;
     
        for(int i=0; i<aidLen; i++){
            cmdPutData[5+i] = aid[i];   
        }
     
        // A null reply keeps the -8 default.
        byte[] response = m_oSmartcard.transmit(cmdPutData);
        
        if(response == null) return ret;
        
        LOG.info("++ cmdPUTDATAforSetMainCard : [%s]", Util.byteArrayToHexString(response));
     
        // Only the success status word gives 0. The listed errors, and any unlisted status word,
        // leave -8.
        if(response[0] == AbstractSmartcard.RESULT_SUCCESS[0] && response[1] == AbstractSmartcard.RESULT_SUCCESS[1]){
            ret = 0;
        }else if(response[0] == AbstractSmartcard.ERROR_LENGTH[0] && response[1] == AbstractSmartcard.ERROR_LENGTH[1]){
           ret = -8;
        }else if(response[0] == AbstractSmartcard.ERROR_P1P2[0] && response[1] == AbstractSmartcard.ERROR_P1P2[1]){
           ret = -8;
        }else if(response[0] == AbstractSmartcard.ERROR_NOT_FOUND_AID[0] && response[1] == AbstractSmartcard.ERROR_NOT_FOUND_AID[1]){
           ret = -8;
        }
        
        return ret;
     }
}
