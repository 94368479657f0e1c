/*
 * Wraps calls to a remote SEMS server behind one shared instance. Each public request method
 * follows the same path: build a request object, get a URL from its generateUrl with a NOPAgent
 * from generateNopAgent, fetch the reply through Network.getServerMessage, parse it with Gson,
 * pass it to doVerifyResponse, and reject it if the body is null. Two pieces of state are shared
 * by every caller: the context stored by the latest getInstance call, which supplies the client
 * id, and the staging flag, which nine of the methods put into their URLs. Failures reach callers
 * as STOpProcException or STSEMSProcException, which workers such as WorkerToAppletListByAll turn
 * into result codes.
 */
package com.cysanix.smarttouch.sem.tools.network.sems;

import android.content.Context;

import com.google.gson.Gson;
import com.cysanix.smarttouch.sem.tools.common.STOpProcException;
import com.cysanix.smarttouch.sem.tools.common.STSEMSProcException;
import com.cysanix.smarttouch.sem.tools.dao.protocol.sems.AbstractSemsResponse;
import com.cysanix.smarttouch.sem.tools.dao.protocol.sems.CGErrorData;
import com.cysanix.smarttouch.sem.tools.dao.protocol.sems.HeaderOfSems;
import com.cysanix.smarttouch.sem.tools.dao.protocol.sems.NOPAgent;
import com.cysanix.smarttouch.sem.tools.dao.protocol.sems.device.IAvailable;
import com.cysanix.smarttouch.sem.tools.dao.protocol.sems.device.ISKTUser;
import com.cysanix.smarttouch.sem.tools.dao.protocol.sems.profile.IUsimInfo;
import com.cysanix.smarttouch.sem.tools.dao.protocol.sems.usim.IAppletInfo;
import com.cysanix.smarttouch.sem.tools.dao.protocol.sems.usim.IApplets;
import com.cysanix.smarttouch.sem.tools.dao.protocol.sems.usim.IBlocking;
import com.cysanix.smarttouch.sem.tools.dao.protocol.sems.usim.IDelete;
import com.cysanix.smarttouch.sem.tools.dao.protocol.sems.usim.IEnable;
import com.cysanix.smarttouch.sem.tools.dao.protocol.sems.usim.IInstall;
import com.cysanix.smarttouch.sem.tools.dao.protocol.sems.usim.IInstallable;
import com.cysanix.smarttouch.sem.tools.dao.protocol.sems.usim.ILock;
import com.cysanix.smarttouch.sem.tools.dao.protocol.sems.usim.IPerso;
import com.cysanix.smarttouch.sem.tools.dao.protocol.sems.usim.IStatus;
import com.cysanix.smarttouch.sem.tools.dao.protocol.sems.usim.IUnlock;
import com.cysanix.smarttouch.sem.tools.dao.protocol.sems.usim.IVersion;
import com.cysanix.smarttouch.sem.tools.network.Network;

import kr.co.cymetor.utils.LOG;
import kr.co.cymetor.utils.Telephone;

/**
 * Has only a private constructor, so getInstance is the only way to obtain the instance.
 */
public class SEMSManager
{
    /**
     * Created on the first getInstance call and reused afterwards, so staging state set through
     * one caller is seen by all.
     */
    private static SEMSManager  s_instance      = null;

    /**
     * Replaced on every getInstance call, including by a null argument. generateNopAgent reads it
     * to get the client id, so the most recent caller's context is used for all later requests.
     */
    private static Context      s_context       = null;

    /**
     * Defaults to "N". Only getAppletVersion, getInstallableYn, install, delete,
     * postSecondPersoResult, lock, unlock, enable and blocking pass it to generateUrl; the other
     * six request methods ignore it.
     */
    private String              m_strStagingYn  = "N";

    private SEMSManager()
    {
        LOG.info( ">> NetworkManager()" );
    }

    /**
     * Stores the context before the null check, so the context changes even when the instance
     * already exists.
     */
    public static SEMSManager getInstance(Context p_oContext)
    {
        LOG.info( ">> getInstance()" );

        s_context = p_oContext;

        if( s_instance == null )
        {
            s_instance = new SEMSManager();
        }

        return s_instance;
    }

    /**
     * Stores the value with no check, and it stays in effect for every later call from any caller
     * until set again.
     */
    public void setStagingYn(String p_strStagingYn)
    {
        LOG.info( ">> setStagingYn()" );
        LOG.info( "++ yn : [%s]", p_strStagingYn );

        m_strStagingYn = p_strStagingYn;
    }

    public String getStagingYn()
    {
        LOG.info( ">> getStagingYn()" );

        LOG.info( "-- returned : [%s]", m_strStagingYn );

        return m_strStagingYn;
    }

    /**
     * Looks up data keyed by the cpf id alone; the staging flag is not part of this URL.
     */
    public IUsimInfo.Response getUsimInfo(String p_strAppKey
                    , String p_strNopKey
                    , String p_strPkgName
                    , String p_strCompId
                    , String p_strCpfId)
            throws Exception
    {
        LOG.info( ">> getUsimInfo()" );
        LOG.info( "++ cpf_id : [%s]", p_strCpfId );
        LOG.info( "++ pkgName : [%s]", p_strPkgName );
        LOG.info( "++ compId : [%s]", p_strCompId );

        Gson gson = new Gson();

        IUsimInfo.Request oRequest = new IUsimInfo.Request();
        IUsimInfo.Response jsonOfResponse = null;

        // The NOPAgent carries the caller's nop key, package name and component id together with
        // the device's client type and id.
        String strRequestUrl = oRequest.generateUrl(p_strCpfId
                                                    , this.generateNopAgent(p_strNopKey, p_strPkgName, p_strCompId));

        // Uses the two-argument form, with no request body and no explicit method, as all six
        // lookup methods without the staging flag do.
        String strResponse = Network.getServerMessage(strRequestUrl, p_strAppKey);

        LOG.info( "++ jsonOfResponse : [%s]", strResponse );

        // A parse failure is only logged and leaves jsonOfResponse null. doVerifyResponse then
        // throws "response is empty", so bad JSON and an empty reply look the same to the caller.
        try
        {
            jsonOfResponse = gson.fromJson(strResponse, IUsimInfo.Response.class);
        }
        catch(Exception e)
        {
            LOG.error( e );
        }

        // Must run before the body check: it throws on a null response, which keeps the getBody
        // call below from failing on null.
        this.doVerifyResponse(jsonOfResponse);

        // A reply can pass every header check and still carry no body; this turns that case into
        // an STOpProcException rather than returning it.
        if( jsonOfResponse.getBody() == null )
        {
            throw new STOpProcException( "***** body is empty" );
        }

        return jsonOfResponse;
    }

    /**
     * Lists applets for one ICCID; WorkerToAppletListByAll reads getBody().getList() from the
     * result.
     */
    public IApplets.Response getAppletListByAll(String p_strAppKey
                    , String p_strNopKey
                    , String p_strICCID
                    , String p_strPkgName
                    , String p_strCompId)
            throws Exception
    {
        LOG.info( ">> getAppletListByAll()" );
        LOG.info( "++ iccid : [%s]", p_strICCID );
        LOG.info( "++ pkgName : [%s]", p_strPkgName );
        LOG.info( "++ compId : [%s]", p_strCompId );

        Gson gson = new Gson();

        IApplets.Request oRequest = new IApplets.Request();
        IApplets.Response jsonOfResponse = null;

        String strRequestUrl = oRequest.generateUrl(p_strICCID
                                                    , this.generateNopAgent(p_strNopKey, p_strPkgName, p_strCompId));

        String strResponse = Network.getServerMessage(strRequestUrl, p_strAppKey);

        LOG.info( "++ jsonOfResponse : [%s]", strResponse );

        try
        {
            jsonOfResponse = gson.fromJson(strResponse, IApplets.Response.class);
        }
        catch(Exception e)
        {
            LOG.error( e );
        }

        this.doVerifyResponse(jsonOfResponse);

        if( jsonOfResponse.getBody() == null )
        {
            throw new STOpProcException( "***** body is empty" );
        }

        return jsonOfResponse;
    }

    /**
     * Keyed by the AID alone, with no ICCID, unlike the lifecycle and version calls.
     */
    public IAppletInfo.Response getAppletInfo(String p_strAppKey
                    , String p_strNopKey
                    , String p_strPkgName
                    , String p_strCompId
                    , String p_strAID)
            throws Exception
    {
        LOG.info( ">> getAppletInfo()" );
        LOG.info( "++ nopId : [%s]", p_strNopKey );
        LOG.info( "++ pkgName : [%s]", p_strPkgName );
        LOG.info( "++ compId : [%s]", p_strCompId );
        LOG.info( "++ aid : [%s]", p_strAID );

        Gson gson = new Gson();

        IAppletInfo.Request oRequest = new IAppletInfo.Request();
        IAppletInfo.Response jsonOfResponse = null;

        String strRequestUrl = oRequest.generateUrl(p_strAID
                                                    , this.generateNopAgent(p_strNopKey, p_strPkgName, p_strCompId));

        String strResponse = Network.getServerMessage(strRequestUrl, p_strAppKey);

        LOG.info( "++ jsonOfResponse : [%s]", strResponse );

        try
        {
            jsonOfResponse = gson.fromJson(strResponse, IAppletInfo.Response.class);
        }
        catch(Exception e)
        {
            LOG.error( e );
        }

        this.doVerifyResponse(jsonOfResponse);

        if( jsonOfResponse.getBody() == null )
        {
            throw new STOpProcException( "***** body is empty" );
        }

        return jsonOfResponse;
    }

    /**
     * Needs both the ICCID and the AID in the URL, in that order.
     */
    public IStatus.Response getAppletLifeCycle(String p_strAppKey
                    , String p_strNopKey
                    , String p_strICCID
                    , String p_strPkgName
                    , String p_strCompId
                    , String p_strAID)
            throws Exception
    {
        LOG.info( ">> getAppletLifeCycle()" );
        LOG.info( "++ iccid : [%s]", p_strICCID );
        LOG.info( "++ aid : [%s]", p_strAID );
        LOG.info( "++ pkgName : [%s]", p_strPkgName );
        LOG.info( "++ compId : [%s]", p_strCompId );

        Gson gson = new Gson();

        IStatus.Request oRequest = new IStatus.Request();
        IStatus.Response jsonOfResponse = null;

        String strRequestUrl = oRequest.generateUrl(p_strICCID
                                                    , p_strAID
                                                    , this.generateNopAgent(p_strNopKey, p_strPkgName, p_strCompId));

        String strResponse = Network.getServerMessage(strRequestUrl, p_strAppKey);

        LOG.info( "++ jsonOfResponse : [%s]", strResponse );

        try
        {
            jsonOfResponse = gson.fromJson(strResponse, IStatus.Response.class);
        }
        catch(Exception e)
        {
            LOG.error( e );
        }

        this.doVerifyResponse(jsonOfResponse);

        if( jsonOfResponse.getBody() == null )
        {
            throw new STOpProcException( "***** body is empty" );
        }

        return jsonOfResponse;
    }

    /**
     * First method that passes the staging flag, ahead of the ICCID and AID, so setStagingYn
     * affects this URL.
     */
    public IVersion.Response getAppletVersion(String p_strAppKey
                    , String p_strNopKey
                    , String p_strICCID
                    , String p_strPkgName
                    , String p_strCompId
                    , String p_strAID)
            throws Exception
    {
        LOG.info( ">> getAppletVersion()" );
        LOG.info( "++ iccid : [%s]", p_strICCID );
        LOG.info( "++ aid : [%s]", p_strAID );
        LOG.info( "++ pkgName : [%s]", p_strPkgName );
        LOG.info( "++ compId : [%s]", p_strCompId );

        Gson gson = new Gson();

        IVersion.Request oRequest = new IVersion.Request();
        IVersion.Response jsonOfResponse = null;

        String strRequestUrl = oRequest.generateUrl(m_strStagingYn
                                                    , p_strICCID
                                                    , p_strAID
                                                    , this.generateNopAgent(p_strNopKey, p_strPkgName, p_strCompId));

        String strResponse = Network.getServerMessage(strRequestUrl, p_strAppKey);

        LOG.info( "++ jsonOfResponse : [%s]", strResponse );

        try
        {
            jsonOfResponse = gson.fromJson(strResponse, IVersion.Response.class);
        }
        catch(Exception e)
        {
            LOG.error( e );
        }

        this.doVerifyResponse(jsonOfResponse);

        if( jsonOfResponse.getBody() == null )
        {
            throw new STOpProcException( "***** body is empty" );
        }

        return jsonOfResponse;
    }

    /**
     * Same shape as getAppletVersion: staging flag, ICCID, AID, then agent.
     */
    public IInstallable.Response getInstallableYn(String p_strAppKey
                    , String p_strNopKey
                    , String p_strICCID
                    , String p_strPkgName
                    , String p_strCompId
                    , String p_strAID)
            throws Exception
    {
        LOG.info( ">> getInstallableYn()" );
        LOG.info( "++ iccid : [%s]", p_strICCID );
        LOG.info( "++ aid : [%s]", p_strAID );
        LOG.info( "++ pkgName : [%s]", p_strPkgName );
        LOG.info( "++ compId : [%s]", p_strCompId );

        Gson gson = new Gson();

        IInstallable.Request oRequest = new IInstallable.Request();
        IInstallable.Response jsonOfResponse = null;

        String strRequestUrl = oRequest.generateUrl(m_strStagingYn
                                                    , p_strICCID
                                                    , p_strAID
                                                    , this.generateNopAgent(p_strNopKey, p_strPkgName, p_strCompId));

        String strResponse = Network.getServerMessage(strRequestUrl, p_strAppKey);

        LOG.info( "++ jsonOfResponse : [%s]", strResponse );

        try
        {
            jsonOfResponse = gson.fromJson(strResponse, IInstallable.Response.class);
        }
        catch(Exception e)
        {
            LOG.error( e );
        }

        this.doVerifyResponse(jsonOfResponse);

        if( jsonOfResponse.getBody() == null )
        {
            throw new STOpProcException( "***** body is empty" );
        }

        return jsonOfResponse;
    }

    /**
     * Sends a POST with a null body; everything the server gets is in the URL. The MDN argument is
     * only logged.
     */
    public IInstall.Response install(String p_strAppKey
                    , String p_strNopKey
                    , String p_strICCID
                    , String p_strPkgName
                    , String p_strCompId
                    , String p_strAID
                    , String p_strMDN)
            throws Exception
    {
        LOG.info( ">> install()" );
        LOG.info( "++ iccid : [%s]", p_strICCID );
        LOG.info( "++ aid : [%s]", p_strAID );
        LOG.info( "++ pkgName : [%s]", p_strPkgName );
        LOG.info( "++ compId : [%s]", p_strCompId );
        LOG.info( "++ mdn : [%s]", p_strMDN );

        Gson gson = new Gson();

        IInstall.Request oRequest = new IInstall.Request();
        IInstall.Response jsonOfResponse = null;

        // The four-argument form adds a request body (null here) and the HTTP method name.
        String strMsgOfNetwork = Network.getServerMessage(oRequest.generateUrl(m_strStagingYn
                                                                               , p_strICCID
                                                                               , p_strAID
                                                                               , this.generateNopAgent(p_strNopKey, p_strPkgName, p_strCompId))
                        , p_strAppKey
                        , null
                        , "POST");

        LOG.info( "++ jsonOfResponse : [%s]", strMsgOfNetwork );

        try
        {
            jsonOfResponse = gson.fromJson(strMsgOfNetwork, IInstall.Response.class);
        }
        catch(Exception e)
        {
            LOG.error( e );
        }

        this.doVerifyResponse(jsonOfResponse);

        if( jsonOfResponse.getBody() == null )
        {
            throw new STOpProcException( "***** body is empty" );
        }

        return jsonOfResponse;
    }

    /**
     * Same as install, except that the method sent is "DELETE".
     */
    public IDelete.Response delete(String p_strAppKey
                    , String p_strNopKey
                    , String p_strICCID
                    , String p_strPkgName
                    , String p_strCompId
                    , String p_strAID
                    , String p_strMDN)
            throws Exception
    {
        LOG.info( ">> delete()" );
        LOG.info( "++ iccid : [%s]", p_strICCID );
        LOG.info( "++ aid : [%s]", p_strAID );
        LOG.info( "++ pkgName : [%s]", p_strPkgName );
        LOG.info( "++ compId : [%s]", p_strCompId );
        LOG.info( "++ mdn : [%s]", p_strMDN );

        Gson gson = new Gson();

        IDelete.Request oRequest = new IDelete.Request();
        IDelete.Response jsonOfResponse = null;

        String strMsgOfNetwork = Network.getServerMessage(oRequest.generateUrl(m_strStagingYn
                                                                               , p_strICCID
                                                                               , p_strAID
                                                                               , this.generateNopAgent(p_strNopKey, p_strPkgName, p_strCompId))
                        , p_strAppKey
                        , null
                        , "DELETE");

        LOG.info( "++ jsonOfResponse : [%s]", strMsgOfNetwork );

        try
        {
            jsonOfResponse = gson.fromJson(strMsgOfNetwork, IDelete.Response.class);
        }
        catch(Exception e)
        {
            LOG.error( e );
        }

        this.doVerifyResponse(jsonOfResponse);

        if( jsonOfResponse.getBody() == null )
        {
            throw new STOpProcException( "***** body is empty" );
        }

        return jsonOfResponse;
    }

    /**
     * Sends a POST with a null body and takes no MDN argument.
     */
    public IPerso.Response postSecondPersoResult(String p_strAppKey
                    , String p_strNopKey
                    , String p_strICCID
                    , String p_strPkgName
                    , String p_strCompId
                    , String p_strAID)
            throws Exception
    {
        LOG.info( ">> postSecondPersoResult()" );
        LOG.info( "++ iccid : [%s]", p_strICCID );
        LOG.info( "++ aid : [%s]", p_strAID );
        LOG.info( "++ pkgName : [%s]", p_strPkgName );
        LOG.info( "++ compId : [%s]", p_strCompId );

        Gson gson = new Gson();

        IPerso.Request oRequest = new IPerso.Request();
        IPerso.Response jsonOfResponse = null;

        String strMsgOfNetwork = Network.getServerMessage(oRequest
                                                                  .generateUrl(m_strStagingYn
                                                                               , p_strICCID
                                                                               , p_strAID
                                                                               , this.generateNopAgent(p_strNopKey, p_strPkgName, p_strCompId))
                        , p_strAppKey
                        , null
                        , "POST");

        LOG.info( "++ jsonOfResponse : [%s]", strMsgOfNetwork );

        try
        {
            jsonOfResponse = gson.fromJson(strMsgOfNetwork, IPerso.Response.class);
        }
        catch(Exception e)
        {
            LOG.error( e );
        }

        this.doVerifyResponse(jsonOfResponse);

        if( jsonOfResponse.getBody() == null )
        {
            throw new STOpProcException( "***** body is empty" );
        }

        return jsonOfResponse;
    }

    /**
     * Sends a PUT with a null body; the MDN argument is not used or logged.
     */
    public ILock.Response lock(String p_strAppKey
                    , String p_strNopKey
                    , String p_strICCID
                    , String p_strPkgName
                    , String p_strCompId
                    , String p_strAID
                    , String p_strMDN)
            throws Exception
    {
        LOG.info( ">> delete()" );
        LOG.info( "++ iccid : [%s]", p_strICCID );
        LOG.info( "++ aid : [%s]", p_strAID );
        LOG.info( "++ pkgName : [%s]", p_strPkgName );
        LOG.info( "++ compId : [%s]", p_strCompId );

        Gson gson = new Gson();

        ILock.Request oRequest = new ILock.Request();
        ILock.Response jsonOfResponse = null;

        String strMsgOfNetwork = Network.getServerMessage(oRequest.generateUrl(m_strStagingYn
                                                                               , p_strICCID
                                                                               , p_strAID
                                                                               , this.generateNopAgent(p_strNopKey, p_strPkgName, p_strCompId))
                        , p_strAppKey
                        , null
                        , "PUT");

        LOG.info( "++ jsonOfResponse : [%s]", strMsgOfNetwork );

        try
        {
            jsonOfResponse = gson.fromJson(strMsgOfNetwork, ILock.Response.class);
        }
        catch(Exception e)
        {
            LOG.error( e );
        }

        this.doVerifyResponse(jsonOfResponse);

        if( jsonOfResponse.getBody() == null )
        {
            throw new STOpProcException( "***** body is empty" );
        }

        return jsonOfResponse;
    }

    /**
     * Same request shape as lock, including PUT and a null body; only the request and response
     * types differ.
     */
    public IUnlock.Response unlock(String p_strAppKey
                    , String p_strNopKey
                    , String p_strICCID
                    , String p_strPkgName
                    , String p_strCompId
                    , String p_strAID
                    , String p_strMDN)
            throws Exception
    {
        LOG.info( ">> delete()" );
        LOG.info( "++ iccid : [%s]", p_strICCID );
        LOG.info( "++ aid : [%s]", p_strAID );
        LOG.info( "++ pkgName : [%s]", p_strPkgName );
        LOG.info( "++ compId : [%s]", p_strCompId );

        Gson gson = new Gson();

        IUnlock.Request oRequest = new IUnlock.Request();
        IUnlock.Response jsonOfResponse = null;

        String strMsgOfNetwork = Network.getServerMessage(oRequest.generateUrl(m_strStagingYn
                                                                               , p_strICCID
                                                                               , p_strAID
                                                                               , this.generateNopAgent(p_strNopKey, p_strPkgName, p_strCompId))
                        , p_strAppKey
                        , null
                        , "PUT");

        LOG.info( "++ jsonOfResponse : [%s]", strMsgOfNetwork );

        try
        {
            jsonOfResponse = gson.fromJson(strMsgOfNetwork, IUnlock.Response.class);
        }
        catch(Exception e)
        {
            LOG.error( e );
        }

        this.doVerifyResponse(jsonOfResponse);

        if( jsonOfResponse.getBody() == null )
        {
            throw new STOpProcException( "***** body is empty" );
        }

        return jsonOfResponse;
    }

    /**
     * The parameter order ends with MDN then AID, the reverse of install, delete, lock and unlock,
     * so a caller copying those calls would swap the two values.
     */
    public IEnable.Response enable(String p_strAppKey
                    , String p_strNopKey
                    , String p_strICCID
                    , String p_strPkgName
                    , String p_strCompId
                    , String p_strMDN
                    , String p_strAID)
            throws Exception
    {
        LOG.info( ">> delete()" );
        LOG.info( "++ iccid : [%s]", p_strICCID );
        LOG.info( "++ pkgName : [%s]", p_strPkgName );
        LOG.info( "++ compId : [%s]", p_strCompId );
        LOG.info( "++ mdn : [%s]", p_strMDN );
        LOG.info( "++ aid : [%s]", p_strAID );

        Gson gson = new Gson();

        IEnable.Request oRequest = new IEnable.Request();
        IEnable.Response jsonOfResponse = null;

        // The AID goes both into the URL and into the JSON body field lock_instance_aid.
        oRequest.body.lock_instance_aid = p_strAID;

        // Serializes only the body object, not the whole request, and sends it as the PUT payload.
        String strJsonOfRequest = gson.toJson(oRequest.body);

        String strMsgOfNetwork = Network.getServerMessage(oRequest.generateUrl(m_strStagingYn
                                                                               , p_strICCID
                                                                               , p_strAID
                                                                               , this.generateNopAgent(p_strNopKey, p_strPkgName, p_strCompId))
                        , p_strAppKey
                        , strJsonOfRequest
                        , "PUT");

        LOG.info( "++ jsonOfResponse : [%s]", strMsgOfNetwork );

        try
        {
            jsonOfResponse = gson.fromJson(strMsgOfNetwork, IEnable.Response.class);
        }
        catch(Exception e)
        {
            LOG.error( e );
        }

        this.doVerifyResponse(jsonOfResponse);

        if( jsonOfResponse.getBody() == null )
        {
            throw new STOpProcException( "***** body is empty" );
        }

        return jsonOfResponse;
    }

    /**
     * Same shape as enable, with MDN before AID and the AID sent both in the URL and in the body.
     */
    public IBlocking.Response blocking(String p_strAppKey
                    , String p_strNopKey
                    , String p_strICCID
                    , String p_strPkgName
                    , String p_strCompId
                    , String p_strMDN
                    , String p_strAID)
            throws Exception
    {
        LOG.info( ">> blocking()" );
        LOG.info( "++ iccid : [%s]", p_strICCID );
        LOG.info( "++ pkgName : [%s]", p_strPkgName );
        LOG.info( "++ compId : [%s]", p_strCompId );
        LOG.info( "++ mdn : [%s]", p_strMDN );
        LOG.info( "++ aid : [%s]", p_strAID );

        Gson gson = new Gson();

        IBlocking.Request oRequest = new IBlocking.Request();
        IBlocking.Response jsonOfResponse = null;

        oRequest.body.lock_instance_aid = p_strAID;

        String strJsonOfRequest = gson.toJson(oRequest.body);

        String strMsgOfNetwork = Network.getServerMessage(oRequest.generateUrl(m_strStagingYn
                                                                               , p_strICCID
                                                                               , p_strAID
                                                                               , this.generateNopAgent(p_strNopKey, p_strPkgName, p_strCompId))
                        , p_strAppKey
                        , strJsonOfRequest
                        , "PUT");

        LOG.info( "++ jsonOfResponse : [%s]", strMsgOfNetwork );

        try
        {
            jsonOfResponse = gson.fromJson(strMsgOfNetwork, IBlocking.Response.class);
        }
        catch(Exception e)
        {
            LOG.error( e );
        }

        this.doVerifyResponse(jsonOfResponse);

        if( jsonOfResponse.getBody() == null )
        {
            throw new STOpProcException( "***** body is empty" );
        }

        return jsonOfResponse;
    }

    /**
     * Keyed by the caller-supplied MDN, which can differ from the device MDN that generateNopAgent
     * puts in the agent.
     */
    public IAvailable.Response authNfcYn(String p_strAppKey
                    , String p_strNopKey
                    , String p_strPkgName
                    , String p_strCompId
                    , String p_strMDN)
            throws Exception
    {
        LOG.info( ">> authNfcYn()" );
        LOG.info( "++ mdn : [%s]", p_strMDN );
        LOG.info( "++ pkgName : [%s]", p_strPkgName );
        LOG.info( "++ compId : [%s]", p_strCompId );

        Gson gson = new Gson();

        IAvailable.Request oRequest = new IAvailable.Request();
        IAvailable.Response jsonOfResponse = null;

        String strRequestUrl = oRequest.generateUrl(p_strMDN, this.generateNopAgent(p_strNopKey, p_strPkgName, p_strCompId));

        String strResponse = Network.getServerMessage(strRequestUrl, p_strAppKey);

        LOG.info( "++ jsonOfResponse : [%s]", strResponse );

        try
        {
            jsonOfResponse = gson.fromJson(strResponse, IAvailable.Response.class);
        }
        catch(Exception e)
        {
            LOG.error( e );
        }

        this.doVerifyResponse(jsonOfResponse);

        if( jsonOfResponse.getBody() == null )
        {
            throw new STOpProcException( "***** body is empty" );
        }

        return jsonOfResponse;
    }

    /**
     * p_strJumin goes into the URL but is never logged, unlike the other arguments.
     */
    public ISKTUser.Response getSktUserYn(String p_strAppKey
                    , String p_strNopKey
                    , String p_strPkgName
                    , String p_strCompId
                    , String p_strMDN
                    , String p_strJumin)
            throws Exception
    {
        LOG.info( ">> getSktUserYn()" );
        LOG.info( "++ mdn : [%s]", p_strMDN );
        LOG.info( "++ pkgName : [%s]", p_strPkgName );
        LOG.info( "++ compId : [%s]", p_strCompId );

        Gson gson = new Gson();

        ISKTUser.Request oRequest = new ISKTUser.Request();
        ISKTUser.Response jsonOfResponse = null;

        // Argument order for generateUrl is MDN, then p_strJumin, then the agent.
        String strRequestUrl = oRequest.generateUrl(p_strMDN
                                                    , p_strJumin
                                                    , this.generateNopAgent(p_strNopKey, p_strPkgName, p_strCompId));

        String strResponse = Network.getServerMessage(strRequestUrl, p_strAppKey);

        LOG.info( "++ jsonOfResponse : [%s]", strResponse );

        try
        {
            jsonOfResponse = gson.fromJson(strResponse, ISKTUser.Response.class);
        }
        catch(Exception e)
        {
            LOG.error( e );
        }

        this.doVerifyResponse(jsonOfResponse);

        if( jsonOfResponse.getBody() == null )
        {
            throw new STOpProcException( "***** body is empty" );
        }

        return jsonOfResponse;
    }

    /**
     * Builds the agent for every request. The client type depends on Telephone.isEmulator, and the
     * client id is Telephone.getMdn on the context from the latest getInstance call.
     */
    private NOPAgent generateNopAgent(String p_strNopKey, String p_strPkgName, String p_strCompId)
    {
        LOG.info( ">> generateNopAgent()" );
        LOG.info( "++ nopId : [%s]", p_strNopKey );
        LOG.info( "++ pkgName : [%s]", p_strPkgName );
        LOG.info( "++ compId : [%s]", p_strCompId );

        // Example: on a real handset the agent carries "PHONE"; where isEmulator is true it
        // carries "EMUL".
        String strClientType = "PHONE";

        if( Telephone.isEmulator() )
        {
            strClientType = "EMUL";
        }

        String strClientId = Telephone.getMdn(s_context);

        return new NOPAgent(strClientType, strClientId, p_strPkgName, p_strCompId, p_strNopKey);
    }

    /**
     * Checks run in a fixed order, and the first failure throws: null response, then error data,
     * then a missing header, then the header result code.
     */
    private void doVerifyResponse(AbstractSemsResponse semsResponse)
            throws Exception
    {
        LOG.info( ">> verifyResponse()" );
        LOG.info( "++ response : [%s]", semsResponse );

        if( semsResponse == null )
        {
            throw new STOpProcException( "***** response is empty" );
        }

        // Error data is checked before the header, so a reply carrying error data throws even if
        // its header reports success.
        CGErrorData errData = semsResponse.getSemsErrorData();

        // A category other than "system" or "nfc", or a null one, throws nothing here and falls
        // through to the header checks.
        if( errData != null )
        {
            if( "system".equals(errData.getCategory()) ) // op server error
            {
                throw new STOpProcException( "***** op system error !!", errData.getCode() );
            }
            else if( "nfc".equals(errData.getCategory()) ) // sems system error
            {
                // The only path that raises STSEMSProcException; the worker maps it to
                // ERROR_SEMS_INTERACTION_FAIL, and every other failure to
                // ERROR_OP_INTERACTION_FAIL.
                throw new STSEMSProcException( "***** sems system error !!", errData.getCode() );
            }
        }

        HeaderOfSems headerOfSems = semsResponse.getHeader();

        if( headerOfSems == null )
        {
            throw new STOpProcException( "***** response header is empty" );
        }

        // The comparison ignores case and is called on the constant, so a null result code does
        // not fail on null but throws here. Example: "000" passes, while "001" throws with "001"
        // as the error code.
        if( !"000".equalsIgnoreCase(headerOfSems.getResultCode()) )
        {
            throw new STOpProcException( "***** header.result_code is not '000'", headerOfSems.getResultCode() );
        }
    }
}
