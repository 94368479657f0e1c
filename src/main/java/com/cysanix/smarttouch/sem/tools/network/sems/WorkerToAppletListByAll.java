/*
 * Runs one applet-list request for an ICCID through SEMSManager.getAppletListByAll and reports the
 * outcome to a listener. run sends the listener a result code and the list, which is null on
 * failure. A SEMS-side error, an op-side error and any other exception each map to their own
 * result code.
 */
package com.cysanix.smarttouch.sem.tools.network.sems;

import android.content.Context;

import com.cysanix.smarttouch.sem.tools.common.APIResultCode;
import com.cysanix.smarttouch.sem.tools.common.APITypeCode;
import com.cysanix.smarttouch.sem.tools.common.STOpProcException;
import com.cysanix.smarttouch.sem.tools.common.STSEMSProcException;
import com.cysanix.smarttouch.sem.tools.dao.STAppletInfo;
import com.cysanix.smarttouch.sem.tools.network.AbstractWorker;

import java.util.List;

import kr.co.cymetor.utils.LOG;

public class WorkerToAppletListByAll extends AbstractWorker
{
    /**
     * Passed to the listener so it can tell which API the result belongs to.
     */
    private final APITypeCode API = APITypeCode.MGR_USIM_GET_APPLET_LIST_BY_ALL;

    public WorkerToAppletListByAll(Context p_oContext, String p_strAppKey, String p_strNopKey
                    , String p_strICCID, String p_strPkgName, String p_strCompId, AbstractWorker.OnWorkerListener p_oListener)
    {
        super(p_oContext, p_strAppKey, p_strNopKey, p_strICCID, p_strPkgName, p_strCompId, p_oListener);
    }

    @Override
    public void run()
    {
        // Stays SUCCESS only if the whole call chain, including getList, returns without throwing.
        APIResultCode resultCode = APIResultCode.SUCCESS;

        // Left null on any failure, so listeners must allow for a null list even when they get an
        // error code.
        List<STAppletInfo> listAppletInfos = null;

        try
        {
            // get applet list by all from sems-server
            listAppletInfos = SEMSManager.getInstance(m_oContext).getAppletListByAll(m_strAppKey
                            , m_strNopKey
                            , m_strICCID
                            , m_strPkgName
                            , m_strCompId)
                    .getBody()
                    .getList();
        }
        catch( STSEMSProcException se )
        {
            // Reached when doVerifyResponse sees error data with category "nfc"; the server's
            // error code becomes the result message.
            LOG.error( se );

            resultCode = APIResultCode.ERROR_SEMS_INTERACTION_FAIL;
            resultCode.setMessage( se.getErrorCode() );
        }
        catch( STOpProcException oe )
        {
            LOG.error( oe );

            resultCode = APIResultCode.ERROR_OP_INTERACTION_FAIL;
            resultCode.setMessage( oe.getErrorCode() );
        }
        catch( Exception e )
        {
            // Covers network and other failures that carry no error code, so no message is set on
            // the result.
            LOG.error( e );

            resultCode = APIResultCode.ERROR_OP_INTERACTION_FAIL;
        }
        finally
        {
            // The finally block makes sure the listener is called exactly once, whether the
            // request succeeds or fails.
            if( m_onListener != null )
            {
                m_onListener.onTerminateFromWorker( this.API, resultCode, listAppletInfos );
            }
        }
    }
}
