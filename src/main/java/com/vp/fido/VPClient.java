package com.vp.fido;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.vp.fido.asm.request.AAIDInfo;
import com.vp.fido.interfaces.IntentInterfaceClass;
import com.vp.fido.publisher.InitASMResultPublisher;
import com.vp.fido.publisher.VerifyResultPublisher;
import com.vp.fido.util.ASMUtility;
import com.vp.fido.util.PreferenceUtil;
import com.vp.fido.util.Utilities;
import com.vp.fido.util.UtilitiesForAndroid;

import etri.fido.auth.asm.api.ASMProcessor;
import etri.fido.auth.common.asm.command.ASMRequest;
import etri.fido.auth.common.asm.db.ASMAuthenticator;
import etri.fido.auth.common.asm.db.ASMDBHelper;
import etri.fido.client.process.UAFClient;
import etri.fido.auth.common.uaf.utility.Base64URLHelper;
import etri.fido.https.HTTPRequest;
import etri.fido.https.IHTTPCallback;
import etri.fido.rpclient.PropertiesManager;
import etri.fido.rpclient.exception.RPException;
import etri.fido.rpclient.exception.RPLog;
import etri.fido.uaf.application.Authenticator;
import etri.fido.uaf.application.DiscoveryData;
import etri.fido.uaf.application.GetUAFRequest;
import etri.fido.uaf.application.ReturnUAFRequest;
import etri.fido.uaf.application.SendUAFResponse;
import etri.fido.uaf.application.ServerResponse;
import etri.fido.uaf.application.StatusCode;
import etri.fido.uaf.application.UAFContext;
import etri.fido.uaf.application.UAFMessage;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

/**
 * reqIntent is not declared here, so it is a superclass field that this class reads and replaces.
 * The permission callback interface lets a result for request code 255 either restart
 * initialisation or end it.
 */
public class VPClient extends IntentInterfaceClass implements ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * onRequestPermissionsResult only looks at grantResults when the request code matches this
     * value.
     */
    private static final int REQUEST_READ_PHONE_STATE_PERMISSION = 255;
    /**
     * The four what-codes for mInitHandler. DEREG_ALL marks first-run initialisation as finished.
     * DISPATCH_OPERATION starts the server request for mOPCode. PERMISSION_CHECK forwards straight
     * to PERMISSION_RESULT. PERMISSION_RESULT checks the network and starts the authenticator
     * lookup.
     */
    private static final int HANDLER_MSG_DEREG_ALL = 0;
    private static final int HANDLER_MSG_DISPATCH_OPERATION = 1;
    private static final int HANDLER_MSG_PERMISSION_CHECK = 2;
    private static final int HANDLER_MSG_PERMISSION_RESULT = 3;

    /**
     * REQRESVALUE is the request code given to every UAFClient and the only code dispatchRequest
     * acts on. resResultIntent uses it to tell UAFClient replies apart from the ASM GetInfo reply,
     * which uses code 101.
     */
    public static final int REQLISTVALUE = 3000;
    public static final int REQRESVALUE = 3500;

    /**
     * These fields start as literal strings, not null. mType and mMessage are overwritten before
     * each UAF intent. mOrigin is never reassigned, so it always passes the non-null check in
     * sendIntentToFClient. mResCode serves only as the extra key for reading the response code
     * from reqIntent.
     */
    private String mType = "Type";
    private String mMessage = "message";
    private String mOrigin ="origin";
    private String mChannelBinding = "channelBindings";
    private String mResCode = "responseCode";
    /**
     * Stays null until dispatchOperation copies operation_code from the request bundle. It is
     * compared case-insensitively against Reg, Auth and Dereg.
     */
    private String mOPCode = null;
    /**
     * Set in the PERMISSION_RESULT step, before any req*ToServer method copies it into the RP
     * context.
     */
    private String deviceID;
    /**
     * Base64URL form of getUserInfo's result, set by setUserInfo. It is sent as the RP user name
     * and stored as authID after a registration.
     */
    private String mUserID;
    /**
     * Package name of the most recent UAFClient target. resResultIntent rejects any UAFClient
     * reply whose componentName does not contain it.
     */
    private String selectedclient;

    /**
     * Static, so the onCreate of each new instance overwrites it. authID is set to mUserID after a
     * Reg result and to an empty string after a Dereg result.
     */
    private static String mPkgName;
    private static String authID;
    private Context mContext;
    /**
     * The last intent built by sendIntentToFClient. sendResultToFClient adds extras to this same
     * object and sends it again.
     */
    private Intent tempClient;
    private PreferenceUtil mPrefUtil;
    ASMDBHelper m_dbHelper;

    /**
     * References to the in-flight UAFClient and ASMProcessor; clear() drops both.
     */
    private UAFClient mUafClient = null;
    private ASMProcessor mAsmProcessor = null;

    /**
     * Static, so it is shared by every VPClient in the process. initAAIDInfo assigns an empty list
     * before sending DISCOVER, and from then on any instance with authenticators in the ASM DB
     * skips discovery and goes straight to dispatchOperation.
     */
    private static ArrayList<Authenticator> mUsableAuthList = null;
    /**
     * Static count of successful deregistration replies received through getDeregsterCallback. It
     * is never reset in this class.
     */
    private static int reqDeregAAIDCnt = 0;

    /**
     * Created with the no-argument Handler constructor, so it binds to the Looper of the thread
     * that constructs VPClient. Every initialisation step is queued through it and therefore runs
     * after the constructor has returned.
     */
    Handler mInitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch(msg.what){
                case HANDLER_MSG_DEREG_ALL: {
                    RPLog.i(VPClient.class, "mInitHandler handle HANDLER_MSG_DEREG_ALL msg");
                    // On this path no server operation starts. The flag is saved and
                    // InitASMResultPublisher is notified, and the pending mOPCode is left
                    // undispatched.
                    mPrefUtil.setFirstExeInitFinished(true);
                    InitASMResultPublisher.getInstance().setNewInitASMyResult();
                    break;
                }
                case HANDLER_MSG_DISPATCH_OPERATION: {
                    String opCode = mOPCode;
                    RPLog.i(VPClient.class, "mInitHandler handle HANDLER_MSG_DISPATCH_OPERATION msg mOPCode : " + opCode);
                    // An mOPCode other than Reg, Auth or Dereg matches no branch, so no request is
                    // sent and no result is published.
                    if (mOPCode != null) {
                        if (mOPCode.equalsIgnoreCase("Reg")) {
                            reqRegistToServer();
                        } else if (mOPCode.equalsIgnoreCase("Auth")) {
                            reqAuthToServer();
                        } else if (mOPCode.equalsIgnoreCase("Dereg")) {
                            reqDeRegistToServer();
                        }
                    } else {
                        RPLog.i(VPClient.class, "bundle have no valid op code");
                    }
                    break;
                }
                case HANDLER_MSG_PERMISSION_CHECK: {
                    RPLog.i(VPClient.class, "mInitHandler handle HANDLER_MSG_PERMISSION_CHECK");
                    // No runtime permission is requested here. This step only queues the next one.
                    mInitHandler.sendEmptyMessage(HANDLER_MSG_PERMISSION_RESULT);
                    break;
                }
                case HANDLER_MSG_PERMISSION_RESULT: {
                    RPLog.i(VPClient.class, "mInitHandler handle HANDLER_MSG_PERMISSION_RESULE");
                    // Has to run before any req*ToServer call, because each of them puts deviceID
                    // into the RP context.
                    deviceID = UtilitiesForAndroid.getDeviceId(mContext);

                    RPLog.i(VPClient.class, "----------------------------- properties -----------------------------");
                    // These reads only log the configuration. Of these flags, only isShowToast
                    // affects what happens below.
                    boolean isSupportNoPN = VPCManager.isSupportNoPN;
                    RPLog.i(VPClient.class, "isSupportNoPN : " + isSupportNoPN);
                    boolean isTestARSSMS = VPCManager.isTestARSSMS;
                    RPLog.i(VPClient.class, "isTestARSSMS : " + isTestARSSMS);
                    boolean isTestTrance= VPCManager.isTestTrance;
                    RPLog.i(VPClient.class, "isTestTrance : " + isTestTrance);
                    boolean isFIDOForNonBIO = VPCManager.isFIDOForNonBIO;
                    RPLog.i(VPClient.class, "isFIDOForNonBIO : " + isFIDOForNonBIO);
                    boolean isShowToast = VPCManager.isShowToast;
                    RPLog.i(VPClient.class, "isShowToast : " + isShowToast);
                    boolean isLogalble = PropertiesManager.getLogalble();
                    RPLog.i(VPClient.class, "isLogalble : " + isLogalble);
                    RPLog.i(VPClient.class, "----------------------------- properties -----------------------------");

                    // When offline, shows an optional toast and publishes code 6000 with sequence
                    // 0. No ASM or UAFClient step runs.
                    if (isOnline()) {
                        initAAIDInfo();
                    } else {
                        if (VPCManager.isShowToast) {
                            Toast.makeText(mContext, "네트워크 연결이 필요합니다.", Toast.LENGTH_SHORT).show();
                        }
                        finishActivity(0, 6000);
                    }
                    break;
                }
            }
        }
    };

    /**
     * Handles the server's reply to the Reg GetUAFRequest. An empty body cancels with 7404, a
     * parse exception with 7400 and a null parsed object with 7405. Any status other than 1200
     * cancels with that status. Only a 1200 reply is forwarded to UAFClient.
     */
    private IHTTPCallback requestRegCallback = new IHTTPCallback() {
        @Override
        public void onSuccess(String responseBody, String channelBinding) {
            RPLog.i(VPClient.class, "requestRegCallback ResponseBody: " + responseBody);
            RPLog.i(VPClient.class, "requestRegCallback channel: " + channelBinding);

            if (responseBody == null || responseBody.isEmpty()) {
                RPLog.i(VPClient.class, "https failed or server response is null");
                cancelFIDOOperation(1, 7404, "Reg");
                return;
            }

            ReturnUAFRequest retUAFReq = null;

            try {
                retUAFReq = ReturnUAFRequest.fromJSON(responseBody);

            } catch (Exception e) {
                RPLog.i(VPClient.class, "ReturnUAFRequest decoding error");
                cancelFIDOOperation(1, 7400, "Reg");
                return;
            }

            if (retUAFReq == null) {
                RPLog.i(VPClient.class, "ReturnUAFRequest is null");
                cancelFIDOOperation(1, 7405, "Reg");
                // In the Reg callback alone, a null parsed object also publishes 7405 with
                // sequence 1 through finishActivity, in addition to the cancel.
                finishActivity(1, 7405);
                return;
            }


            try {
                // 1200 is the only accepted status. Any other status becomes the cancel code after
                // an int cast, so a status of 1401 cancels Reg with 1401.
                if (retUAFReq.getStatusCode() != 1200L) {
                    long statusCode = retUAFReq.getStatusCode();
                    RPLog.i(VPClient.class, "requestRegCallback ReturnUAFRequest status code : " + statusCode);

                    String statusCodeMsg = StatusCode.getStatusMessage((int) retUAFReq.getStatusCode());
                    RPLog.i(VPClient.class, "requestRegCallback ReturnUAFRequest status msg : " + statusCodeMsg);

                    String uafReq = retUAFReq.getUafRequest();
                    RPLog.i(VPClient.class, "requestRegCallback ReturnUAFRequest UafRequest : " + uafReq);

                    cancelFIDOOperation(1, (int) retUAFReq.getStatusCode(), "Reg");
                    return;
                }
            } catch (NullPointerException e) {
                String except = e.toString();
                RPLog.i(VPClient.class, "requestRegCallback NullPointerException : " + except);
                //리턴 값이 NULL일 경우 예외처리
                cancelFIDOOperation(1, 7404, "Reg");
                return;
            }

            // Sets the three fields that sendIntentToFClient reads for a UAF_OPERATION intent. If
            // channelBinding is null, sendIntentToFClient throws, and dispatchRequest only prints
            // that exception.
            mType = "UAF_OPERATION";
            mMessage = retUAFReq.getUafRequest();
            mChannelBinding = channelBinding;
            dispatchRequest(REQRESVALUE);
        }

    };

    /**
     * Runs the same checks with the same codes as requestRegCallback, tagged Auth. The only
     * difference is that a null parsed object cancels without the extra finishActivity call.
     */
    private IHTTPCallback requestAuthCallback = new IHTTPCallback() {
        @Override
        public void onSuccess(String responseBody, String channelBinding) {
            RPLog.i(VPClient.class, "requestAuthCallback ResponseBody: " + responseBody);
            RPLog.i(VPClient.class, "requestAuthCallback channel: " + channelBinding);

            if (responseBody == null || responseBody.isEmpty()) {
                RPLog.i(VPClient.class, "https failed or server response is null");
                cancelFIDOOperation(1, 7404, "Auth");
                return;
            }

            ReturnUAFRequest retUAFReq = null;

            try {
                retUAFReq = ReturnUAFRequest.fromJSON(responseBody);

            } catch (Exception e) {
                RPLog.i(VPClient.class, "ReturnUAFRequest decoding error");
                cancelFIDOOperation(1, 7400, "Auth");
                return;
            }

            if (retUAFReq == null) {
                RPLog.i(VPClient.class, "ReturnUAFRequest is null");
                cancelFIDOOperation(1, 7405, "Auth");
                return;
            }

            try {
                if (retUAFReq.getStatusCode() != 1200L) {
                    long statusCode = retUAFReq.getStatusCode();
                    RPLog.i(VPClient.class, "requestAuthCallback ReturnUAFRequest status code : " + statusCode);

                    String statusCodeMsg = StatusCode.getStatusMessage((int) retUAFReq.getStatusCode());
                    RPLog.i(VPClient.class, "requestAuthCallback ReturnUAFRequest status msg : " + statusCodeMsg);

                    String uafReq = retUAFReq.getUafRequest();
                    RPLog.i(VPClient.class, "requestAuthCallback ReturnUAFRequest UafRequest : " + uafReq);

                    cancelFIDOOperation(1, (int) retUAFReq.getStatusCode(), "Auth");
                    return;
                }
            } catch (NullPointerException e) {
                String exception = e.toString();
                RPLog.i(VPClient.class, "requestRegCallback NullPointerException : " + exception);
                //리턴 값이 NULL일 경우 예외처리
                cancelFIDOOperation(1, 7404, "Auth");
                return;
            }

            mType = "UAF_OPERATION";
            mMessage = retUAFReq.getUafRequest();
            mChannelBinding = channelBinding;
            dispatchRequest(REQRESVALUE);
        }
    };

    /**
     * Runs the same checks as requestAuthCallback, tagged Dereg, and is used by
     * reqDeRegistToServer. Unlike the callbacks from getDeregsterCallback, it does not count
     * successful replies.
     */
    private IHTTPCallback requestDeregisterCallback = new IHTTPCallback() {
        @Override
        public void onSuccess(String responseBody, String channelBinding) {
            RPLog.i(VPClient.class, "requestDeregisterCallback ResponseBody: " + responseBody);
            RPLog.i(VPClient.class, "requestDeregisterCallback channel: " + channelBinding);

            if (responseBody == null || responseBody.isEmpty()) {
                RPLog.i(VPClient.class, "https failed or server response is null");
                cancelFIDOOperation(1, 7404, "Dereg");
                return;
            }

            ReturnUAFRequest retUAFReq = null;

            try {
                retUAFReq = ReturnUAFRequest.fromJSON(responseBody);

            } catch (Exception e) {
                RPLog.i(VPClient.class, "ReturnUAFRequest decoding error");
                cancelFIDOOperation(1, 7400, "Dereg");
                return;
            }

            if (retUAFReq == null) {
                RPLog.i(VPClient.class, "ReturnUAFRequest is null");
                cancelFIDOOperation(1, 7405, "Dereg");
                return;
            }


            try {
                if (retUAFReq.getStatusCode() != 1200L) {
                    long statusCode = retUAFReq.getStatusCode();
                    RPLog.i(VPClient.class, "requestDeregisterCallback ReturnUAFRequest status code : " + statusCode);

                    String statusCodeMsg = StatusCode.getStatusMessage((int) retUAFReq.getStatusCode());
                    RPLog.i(VPClient.class, "requestDeregisterCallback ReturnUAFRequest status msg : " + statusCodeMsg);

                    String uafReq = retUAFReq.getUafRequest();
                    RPLog.i(VPClient.class, "requestDeregisterCallback ReturnUAFRequest UafRequest : " + uafReq);

                    cancelFIDOOperation(1, (int) retUAFReq.getStatusCode(), "Dereg");
                    return;
                }
            } catch (NullPointerException e) {
                String exception = e.toString();
                RPLog.i(VPClient.class, "requestRegCallback NullPointerException : " + exception);
                //리턴 값이 NULL일 경우 예외처리
                cancelFIDOOperation(1, 7404, "Dereg");
                return;
            }

            mType = "UAF_OPERATION";
            mMessage = retUAFReq.getUafRequest();
            mChannelBinding = channelBinding;
            dispatchRequest(REQRESVALUE);
        }

    };

    /**
     * All three constructors end in onCreate. onCreate only queues a handler message, so the
     * operation begins once construction has finished.
     */
    public VPClient() {
        super();
        onCreate();
    }

    /**
     * Constructor
     *
     * @param reqCode request code
     * @param reqdata request intent
     */
    public VPClient(int reqCode, Intent reqdata) {
        super(reqCode, reqdata);
        onCreate();
    }

    /**
     * Constructor
     *
     * @param reqdata request intent
     */
    public VPClient(Intent reqdata) {
        super(reqdata);
        onCreate();
    }

    private void onCreate(){
        RPLog.i(VPClient.class, "======================== onCreate() ========================");
        // VPCManager's context must already be set, because it is used immediately below to get
        // the DB helper and the package name.
        mContext = VPCManager.getContext();
        m_dbHelper = ASMDBHelper.getInstance(mContext);
        mPkgName = mContext.getPackageName();
        mPrefUtil = new PreferenceUtil(mContext);

        // Starts the handler chain PERMISSION_CHECK, then PERMISSION_RESULT, then initAAIDInfo.
        mInitHandler.sendEmptyMessage(HANDLER_MSG_PERMISSION_CHECK);
    }

    /**
     * Reports online only when an active network exists and reports itself connected. Any
     * exception while querying leaves the result false.
     */
    private boolean isOnline() {
        boolean online = false;

        try {
            ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (manager.getActiveNetworkInfo() == null || !manager.getActiveNetworkInfo().isConnected()) {
                online = false;
            } else {
                online = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        RPLog.i(VPClient.class, "isOnline : " + online);
        return online;
    }

    /**
     * Three cases. An empty ASM DB triggers GetInfo, whose reply with code 101 then starts
     * discovery. Stored authenticators with no cached list trigger DISCOVER. A cached list skips
     * straight to dispatchOperation.
     */
    private void initAAIDInfo(){
        AAIDInfo[] installedAAIDs = getInstalledAAID(mContext);
        int length = installedAAIDs.length;
        RPLog.i(VPClient.class, "initAAIDInfo() m_aaidInfos length : " + length);
        if (installedAAIDs.length == 0) {
            getInfo();
            // The first-execution flag is saved as soon as GetInfo has been started, without
            // waiting for its reply.
            mPrefUtil.setFirstExe(false);
        } else {
            if (mUsableAuthList == null) {
                mUsableAuthList = new ArrayList<Authenticator>();
                requestUsableAuthenticators();
            } else {
                dispatchOperation();
            }
        }
    }

    /**
     * Builds an ASM GetInfo request as JSON inside an intent and passes it to a new ASMProcessor
     * with request code 101. The reply arrives in resResultIntent. If construction throws, the
     * exception is only logged.
     */
    public void getInfo(){
        RPLog.i(VPClient.class, "getInfo()");
        ASMRequest req = new ASMRequest();
        req.setRequestType("GetInfo");
        String strRequest = req.toJSON();
        Intent i = new Intent();
        // Uses the same action as the UAFClient intents but the ASM mime type, and puts the
        // request under the message extra.
        i.setAction("org.fidoalliance.intent.FIDO_OPERATION.misp");
        i.addCategory(Intent.CATEGORY_DEFAULT);
        i.setType("application/fido.uaf_asm+json");
        i.putExtra("message", strRequest);
        try {
            mAsmProcessor = new ASMProcessor(this, 101, i);
        } catch (Exception e) {
            String exception = e.toString();
            RPLog.i(VPClient.class, "getInfo() exception : " + exception);
        }
    }

    /**
     *  [REGIST & AUTHENTICATION] 이용 가능한 AUTHENTICATOR 정보를 요청하기 위한 함수
     */
    private void requestUsableAuthenticators() {
        RPLog.i(VPClient.class, "requestUsableAuthenticators() called");

    	//Discovery : 사용 가능한 AUTHENTICATOR 정보 조회
        mType = "DISCOVER";
        dispatchRequest(REQRESVALUE);
    }

    /**
     *  요청 코드에 따라 UAF Request 수행을 위해 FIDO 클라이언트 호출
     *
     * @param reqcode 3500 : FIDO호출
     */
    private void dispatchRequest(int reqcode) {
        if (reqcode == REQRESVALUE) { //FIDO호출 요청
            try {
                // The target is the UAFClient class inside this app's own package, and that
                // package name becomes selectedclient.
                sendIntentToFClient(mType, VPCManager.getContext().getPackageName().toString(), UAFClient.class.getName().toString());
            } catch (RPException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * FIDO 클라이언트로 요청 intent 전달
     *
     * @param type UAF intent type
     * @param packageName 클라이언트 패키지 이름
     * @param className 클라이언트 클래스 이름
     * @throws RPException 필수 속성이 없을 경우
     */
    private void sendIntentToFClient(String type, String packageName, String className) throws RPException {
        RPLog.i(VPClient.class, "sendIntentToFClient type: " + type);
        RPLog.i(VPClient.class, "sendIntentToFClient packagename: " + packageName);
        RPLog.i(VPClient.class, "sendIntentToFClient activityname: " + className);
        Intent intent = new Intent("org.fidoalliance.intent.FIDO_OPERATION.misp");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType("application/fido.uaf_client+json");
        intent.putExtra("UAFIntentType", type);

        // CHECK_POLICY needs a message and takes an optional origin. UAF_OPERATION also requires a
        // channel binding. DISCOVER and any other type carry only UAFIntentType.
        if (type.equals("CHECK_POLICY")) {
            if (mMessage == null) {
                throw new RPException("message is requried attribute");
            }
            intent.putExtra("message", mMessage);
            if (mOrigin != null) {
                intent.putExtra("origin", mOrigin);
            }
        } else if (type.equals("UAF_OPERATION")) {
            if (mMessage == null) {
                throw new RPException("message is requried attribute");
            }
            intent.putExtra("message", mMessage);

            if (mOrigin != null) {
                intent.putExtra("origin", mOrigin);
            }

            if (mChannelBinding == null) {
                throw new RPException("channelbinding is requried attribute");
            }
            intent.putExtra("channelBindings", mChannelBinding);
        } else if (type.equals("UAF_OPERATION_COMPLETION_STATUS")) {
            if (mMessage == null) {
                throw new RPException("message is requried attribute");
            }
            String message = mMessage;
            RPLog.p(VPClient.class, "msg : " + message );

            intent.putExtra("message", mMessage);
            // The responseCode comes from the merged reqIntent under mResCode. The cast to Short
            // boxes the value, so Java picks putExtra(String, Serializable) instead of the short
            // overload.
            intent.putExtra("responseCode", (Short) reqIntent.getExtras().getShort(mResCode));
        }

        // The package is remembered in selectedclient and the whole intent in tempClient, so the
        // reply check and sendResultToFClient can use them later.
        ComponentName componentName = new ComponentName(packageName, className);
        selectedclient = packageName;
        intent.setComponent(componentName);
        tempClient = intent;
        String selected = selectedclient;
        RPLog.i(VPClient.class, "sendIntentToFClient selectedclient: " + selected);
        String name = String.valueOf(componentName);
        RPLog.i(VPClient.class, "sendIntentToFClient name: " + name);
        String intent1 = String.valueOf(intent);
        RPLog.i(VPClient.class, "sendIntentToFClient intent: " + intent1);
        // Constructing UAFClient with this object as the callback target sends the request. Its
        // reply comes back in resResultIntent with requestCode REQRESVALUE.
        new UAFClient(this, REQRESVALUE, intent);
    }

    /**
     * ASM 또는 UAFClient 요청 결과를 받는 콜백함수
     *
     * @param requestCode 리퀘스트 코드
     * @param resultCode 리절트 코드
     * @param reqIntent 응답 intent data
     */
    @Override
    public void resResultIntent(int requestCode, int resultCode, Intent reqIntent) {
        RPLog.i(VPClient.class, "resResultIntent requestCode : " + requestCode);
        RPLog.i(VPClient.class, "resResultIntent resultCode : " + resultCode);
        String opCode = mOPCode;
        RPLog.i(VPClient.class, "resResultIntent OPCode : " + opCode);

        // These null-safe reads are used only for logging. The branches below read the extras
        // again themselves.
        String intentType = reqIntent != null ? reqIntent.getStringExtra("UAFIntentType") : null;
        RPLog.i(VPClient.class, "resResultIntent intent UAFIntentType : " + intentType);

        short errorCode = reqIntent != null ? reqIntent.getShortExtra("errorCode", (short) 0) : 0;
        RPLog.i(VPClient.class, "resResultIntent intent UAFErrorCode : " + errorCode);


        // The first non-null reply becomes reqIntent. Later replies are combined with it by
        // UtilitiesForAndroid.addIntentDataToExistIntent, and the result replaces reqIntent, so
        // later steps read operation_code and responseCode from it.
        if(reqIntent != null) {
            if (this.reqIntent == null) {
                this.reqIntent = reqIntent;
            } else {
                this.reqIntent = UtilitiesForAndroid.addIntentDataToExistIntent(VPClient.class, this.reqIntent, reqIntent);
            }
        }

        if (requestCode == 101) {
            // -1 is Activity.RESULT_OK.
            if (resultCode == -1) {
                Intent intent = reqIntent;
                if (intent == null) {
                    RPLog.i(VPClient.class, "GetInfo result ok, intent is null");
                    finishActivity(2, 7002);
                } else {
                    String response = reqIntent.getStringExtra("message");
                    RPLog.i(VPClient.class, "GetInfo result ok, response : " + response);
                    // The GetInfo message itself is only logged. A successful reply goes straight
                    // on to discovery.
                    requestUsableAuthenticators();
                }
            } else {
                RPLog.i(VPClient.class, "GetInfo result fail");
                finishActivity(2, 7004);
            }
        } else if (requestCode == REQRESVALUE) {
            //UAFCLIENT로 부터 응답받는 부분
            if (resultCode == -1) {

                try {
                    String componentName = reqIntent.getExtras().getString("componentName");
                    RPLog.i(VPClient.class, "resResultIntent componentName : " + componentName);
                    String selected = getSelectedClientName();
                    RPLog.i(VPClient.class, "resResultIntent send name : " + selected);

                    // A substring match on the package name. For example, a componentName of
                    // com.example/etri.fido.client.process.UAFClient passes when selectedclient is
                    // com.example. A mismatch publishes 7100 and stops.
                    if (componentName.indexOf(getSelectedClientName()) == -1) {
                        RPLog.i(VPClient.class, "setResultIntent Not requested Client's response..");
                        finishActivity(2, 7100);
                        clear();
                        return;
                    }

                    String uaftype = reqIntent.getExtras().getString("UAFIntentType");
                    RPLog.i(VPClient.class, "resResultIntent uaftype : " + uaftype);

                    if (uaftype.equalsIgnoreCase("UAF_OPERATION_RESULT")) {
                        short uafErrorCode = reqIntent.getExtras().getShort("errorCode");

                        // A nonzero UAF error code from the client is published unchanged with
                        // sequence 2, and the flow ends.
                        if (uafErrorCode != 0) {
                            RPLog.i(VPClient.class, "resResultIntent erroCode : " + uafErrorCode);

                            RPLog.i(VPClient.class, "resResultIntent Errorcode from FIDO Client is " + uafErrorCode);
                            // UAF 수행도중 에러 발생
                            finishActivity(2, uafErrorCode);
                            clear();
                            return;
                        }

                        // 인증기 삭제 이후 처리
                        if ("Dereg".equalsIgnoreCase(mOPCode)) {

                            VerifyResultPublisher.getInstance().sendBroadCastMsgUIUpdate(2, 1200, mOPCode);
                            setAuthID("");
                        }

                        String uafMsg = reqIntent.getExtras().getString("message");
                        RPLog.i(VPClient.class, "resResultIntent uafmsg = " + uafMsg);

                        // Reg posts the client's response to the server and then stores mUserID as
                        // authID once processRegResp returns without throwing. Auth only posts.
                        // Dereg has no branch here.
                        if (uafMsg != null) {
                            if ("Reg".equalsIgnoreCase(mOPCode)) {
                                processRegResp(uafMsg);
                                setAuthID(mUserID);
                            } else if ("Auth".equalsIgnoreCase(mOPCode)) {
                                processAuthResp(uafMsg);
                            }
                        }
                    } else if (uaftype.equalsIgnoreCase("DISCOVER_RESULT")) {
                        if (resultCode == -1) {
                            RPLog.p(getClass(), "uafType " + uaftype );
                            short errorcode = reqIntent.getExtras().getShort("errorCode");
                            RPLog.p(getClass(), "errorCode = " + errorcode );
                            if (errorcode == 0) {
                                String discoveryData = reqIntent.getExtras().getString("discoveryData");
                                if ( discoveryData != null ) {
                                    RPLog.p(getClass(), "discovermsg = " + discoveryData );
                                    DiscoveryData data = new DiscoveryData();
                                    data.fromJSON( discoveryData );
                                    ArrayList<Authenticator> available = new ArrayList<Authenticator>();
                                    //AvailableAuthenticators를 점검 해서 storage setting
                                    if( data.getAvailableAuthenticators() == null )
                                    {
                                        RPLog.p(getClass(), "no available Authenticators");
                                        finishActivity(2, 7101);
                                    }
                                    // Null entries are skipped. The new list replaces
                                    // mUsableAuthList even when it is empty.
                                    for ( Authenticator authenticator : data.getAvailableAuthenticators() ){
                                        if( authenticator != null ) {
                                            RPLog.p(getClass(), "aaid = " + authenticator.getAaid() );
                                            available.add(authenticator);
                                        }
                                    }
                                    mUsableAuthList = available;
                                    dispatchOperation();
                                } else {
                                    finishActivity(2, 7101);
                                }
                            }
                            else {
                                RPLog.p(getClass(), "error, discover aapid info failed");
                                finishActivity(2, errorcode, mOPCode);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // The client returned a non-OK result. Its errorCode extra is published with
                // sequence 2 and mOPCode, or 255 when the intent is null.
                if (reqIntent != null) {
                    short resErrorCode = reqIntent.getExtras().getShort("errorCode");
                    RPLog.i(VPClient.class, "resResultIntent errorCode : " + resErrorCode);
                    String errMsg = RPException.getErrorMessage(resErrorCode);
                    RPLog.i(VPClient.class, "resResultIntent errorMsg : " + errMsg);
                    String opCode2 = mOPCode;
                    RPLog.i(VPClient.class, "resResultIntent mOPCode : " + opCode2 + "Broadcast error code and finish activity");
                    finishActivity(2, resErrorCode, mOPCode);
                } else {
                    RPLog.i(VPClient.class, "11111)");
                    finishActivity(2, 255, mOPCode);
                }
            }
        } else {
            if (reqIntent != null) {
                short resErrorCode = reqIntent.getExtras().getShort("errorCode");
                RPLog.i(VPClient.class, "resResultIntent errorCode : " + resErrorCode);
                String errMsg = RPException.getErrorMessage(resErrorCode);
                RPLog.i(VPClient.class, "resResultIntent errorMsg : " + errMsg);
                String opCode3 = mOPCode;
                RPLog.i(VPClient.class, "resResultIntent mOPCode : " + opCode3 + "Broadcast error code and finish activity");
                finishActivity(2, resErrorCode, mOPCode);
            } else {
                finishActivity(2, 255, mOPCode);
            }
        }
        // Every path ends here except the foreign-client and UAF-error returns, which call clear
        // themselves.
        clear();
    }

    /**
     * reqIntent must be non-null, because getExtras is called on it directly. A null bundle leaves
     * mOPCode as it was, and initClient runs in either case.
     */
    private void dispatchOperation() {
        Bundle bundle = reqIntent.getExtras();
        String s = String.valueOf(bundle);
        RPLog.i(VPClient.class, "dispatchOperation() bundle : " + s);

        if (bundle != null) {
            String code = bundle.getString("operation_code");
            mOPCode = code;

            String s2 = mOPCode;
            RPLog.i(VPClient.class, "dispatchOperation() mOPCode : " + s2);
        } else {
            RPLog.i(VPClient.class, "activity started with null bundle");
        }

        initClient();
    }

    /**
     * Builds the user info string and feeds it to setUserInfo, which chooses the next handler
     * message.
     */
    private void initClient() {
        String userInfo = getUserInfo();
        setUserInfo(userInfo);
    }

    /**
     * Encodes the user info as Base64URL for mUserID, then logs a decode round trip of it. Until
     * first-run initialisation is marked finished, the DEREG_ALL message is sent instead of
     * dispatching the operation.
     */
    private void setUserInfo(String userInfo){
        try {
            mUserID = Base64URLHelper.encodeToString(userInfo.getBytes());

            RPLog.i(VPClient.class, "setUserInfo() user : " + userInfo);
            String userID = mUserID;
            RPLog.i(VPClient.class, "setUserInfo() mUserID : " + userID);
            String decodedString = new String(Base64URLHelper.decode(mUserID.getBytes()));
            RPLog.i(VPClient.class, "setUserInfo() Base64 decoded mUserID : " + decodedString);

            if(!mPrefUtil.isFirstExeInitFinished()) {
                mInitHandler.sendEmptyMessage(HANDLER_MSG_DEREG_ALL);
            }else{
                mInitHandler.sendEmptyMessage(HANDLER_MSG_DISPATCH_OPERATION);
            }
        } catch(Exception e){
            RPLog.i(VPClient.class, e.toString());
        }
    }

    /**
     * UserInfo 반환 (저장된 유저 ID가 없으면 생성)
     */
    private String getUserInfo() {
        String aaid = null;

        try {
            aaid = ASMUtility.getInstance().getUserSelectedAAID();
            RPLog.i(VPClient.class, "getUserInfo() aaid : " + aaid);
            if (mPrefUtil.getUserID() == null) {
                String random = Utilities.randomString(16);
                mPrefUtil.setUserID(random);
            }
            String userID = mPrefUtil.getUserID();
            String _aaid = aaid.substring(5);
            return (userID + "_BC00" + "_" + _aaid);
        } catch (java.lang.NullPointerException e) {
            RPLog.i(VPClient.class, "getUserInfo() no selected aaid");
            if (mPrefUtil.getUserID() == null) {
                String random = Utilities.randomString(16);
                mPrefUtil.setUserID(random);
            }
            return (mPrefUtil.getUserID() + "_BC00");
        }

    }

    /**
     * A grant re-enters the PERMISSION_RESULT step. A denial shows an optional toast, marks
     * first-run initialisation finished if it was not already, and publishes 7000 with sequence 0.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(requestCode == REQUEST_READ_PHONE_STATE_PERMISSION) {
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                RPLog.i(VPClient.class, "Permission Granted");
                mInitHandler.sendEmptyMessage(HANDLER_MSG_PERMISSION_RESULT);
            } else {
                RPLog.i(VPClient.class, "Permission Denied");
                if (VPCManager.isShowToast) {
                    Toast.makeText(mContext, "폰 정보에 접근할 수 없습니다. 바이오 인증을 사용할 수 없습니다.", Toast.LENGTH_SHORT).show();
                }
                // The flag is read through VPCManager and written through mPrefUtil.
                if (!VPCManager.getInstance(mContext).isFirstExeInitFinished()) {
                    mPrefUtil.setFirstExeInitFinished(true);
                    InitASMResultPublisher.getInstance().setNewInitASMyResult();
                }
                finishActivity(0, 7000);
            }
        }
    }


    /**
     * ASM DB에서 인증기 정보 가져오기
     *
     * @return 설치된 AAID정보 배열
     */
    private AAIDInfo[] getInstalledAAID(Context context) {
        ASMAuthenticator[] authenticators = m_dbHelper.getAllAuthenticators();
        if (authenticators == null) {
            return new AAIDInfo[0];
        }
        int length = authenticators.length;
        AAIDInfo[] aaidInfos = new AAIDInfo[length];
        int i = 0;
        while (i < length) {
            String aaidName = getAAIDName(authenticators[i].getAAID());
            short authenticatorIndex = authenticators[i].getAuthenticatorIndex();
            aaidInfos[i] = new AAIDInfo(aaidName, authenticatorIndex);
            i++;
        }
        return aaidInfos;
    }

    /**
     * Case-insensitive lookup in a fixed table of seven AAIDs; for example, 2216#0002 gives
     * secp256r1_der. Any other AAID gives an empty string, and a null AAID throws.
     */
    private String getAAIDName(String authAAID) {
        String aaidName = "";

        if (authAAID.equalsIgnoreCase("2216#0001")) {
            aaidName = "secp256r1_raw";
        } else if (authAAID.equalsIgnoreCase("2216#0002")) {
            aaidName = "secp256r1_der";
        } else if (authAAID.equalsIgnoreCase("2216#0006")) {
            aaidName = "secp256r1_der2";
        } else if (authAAID.equalsIgnoreCase("2216#0005")) {
            aaidName = "rsassa_raw";
        } else if (authAAID.equalsIgnoreCase("2216#0004")) {
            aaidName = "secp256k1_raw";
        } else if (authAAID.equalsIgnoreCase("2216#0003")) {
            aaidName = "secp256k1_der";
        } else if (authAAID.equalsIgnoreCase("2216#0007")) {
            aaidName = "secp256r1_raw2";
        }

        return aaidName;
    }



    /**
     * [REGIST] 등록 관련 REQUEST 요청 함수
     */

    private void reqRegistToServer() {
        GetUAFRequest reqReg = new GetUAFRequest();
        reqReg.setOp("Reg");

        UAFContext context = new UAFContext();
        context.getRpContext().setUserName(mUserID);
        context.getRpContext().setDeviceId(deviceID);
        context.getRpContext().setAuthType(getAuthTypeParam());
        context.getRpContext().setAuthenticator(ASMUtility.getInstance().getUserSelectedAAID());
        reqReg.setContext(context.toJSON());

        String strRequest = reqReg.toJSON();
        RPLog.i(VPClient.class, "reqRegistToServer() strRequest : " + strRequest);

        String url = PropertiesManager.getReqUrl();
        RPLog.i(VPClient.class, "send ReqReg to (" + url + ")...");

        HTTPRequest.response(
                PropertiesManager.getReqUrl(),
                strRequest,
                requestRegCallback
        );
    }

    /**
     * [AUTHENTICATION] 인증 관련 REQUEST 요청 함수
     */
    private void reqAuthToServer() {
        GetUAFRequest reqAuth = new GetUAFRequest();
        reqAuth.setOp("Auth");

        UAFContext context = new UAFContext();
        context.getRpContext().setUserName(mUserID);
        context.getRpContext().setDeviceId(deviceID);
        context.getRpContext().setAuthType(getAuthTypeParam());
        context.getRpContext().setAuthenticator(ASMUtility.getInstance().getUserSelectedAAID());
        reqAuth.setContext(context.toJSON());

        String strRequest = reqAuth.toJSON();
        RPLog.i(VPClient.class, "reqAuthToServer() strRequest : " + strRequest);

        String url = PropertiesManager.getReqUrl();
        RPLog.i(VPClient.class, "send ReqAuth to (" + url + ")...");

        HTTPRequest.response(
                PropertiesManager.getReqUrl(),
                strRequest,
                requestAuthCallback
        );
    }

    /**
     * [DE-REGISTER] 딘말 기기에 설치된 해당 앱의 인증기 등록정보(인증기 정보 삭제)를 처리하는 함수
     */
    private void reqDeRegistToServerOnStart(String strAaid) {
        GetUAFRequest reqDereg = new GetUAFRequest();
        reqDereg.setOp("Dereg");

        UAFContext context = new UAFContext();
        context.getRpContext().setUserName(mUserID);
        context.getRpContext().setDeviceId(deviceID);
        context.getRpContext().setAuthType(getAuthTypeParam());
        context.getRpContext().setAuthenticator(strAaid);
        reqDereg.setContext(context.toJSON());

        String strRequest = reqDereg.toJSON();
        RPLog.i(VPClient.class, "reqDeRegistToServer() strRequest : " + strRequest);

        String url = PropertiesManager.getReqUrl();
        RPLog.i(VPClient.class, "send ReqDeReg to (" + url + ")...");

        HTTPRequest.response(
                PropertiesManager.getReqUrl(),
                strRequest,
                getDeregsterCallback()
        );
    }


    /**
     * [DE-REGISTER] 딘말 기기에 설치된 해당 앱의 인증기 등록정보(인증기 정보 삭제)를 처리하는 함수
     */
    private void reqDeRegistToServer(){

        GetUAFRequest reqDereg = new GetUAFRequest();
        reqDereg.setOp("Dereg");

        UAFContext context = new UAFContext();
        context.getRpContext().setUserName(mUserID);
        context.getRpContext().setDeviceId(deviceID);
        context.getRpContext().setAuthType(getAuthTypeParam());
        context.getRpContext().setAuthenticator(ASMUtility.getInstance().getUserSelectedAAID());
        reqDereg.setContext(context.toJSON());

        String strRequest = reqDereg.toJSON();
        RPLog.i(VPClient.class, "reqDeRegistToServer() strRequest : " + strRequest);

        String url = PropertiesManager.getReqUrl();
        RPLog.i(VPClient.class, "send ReqDeReg to (" + url + ")...");

        HTTPRequest.response(
                PropertiesManager.getReqUrl(),
                strRequest,
                requestDeregisterCallback
        );
    }


    /**
     * Returns a new callback that runs the same checks as requestDeregisterCallback. After a 1200
     * reply it calls checkFirstExeInitFinished before forwarding the UAF request to UAFClient.
     */
    private IHTTPCallback getDeregsterCallback(){
        return new IHTTPCallback(){
            @Override
            public void onSuccess(String responseBody, String channelBinding) {
                RPLog.i(VPClient.class, "requestDeregisterCallback ResponseBody: " + responseBody);
                RPLog.i(VPClient.class, "requestDeregisterCallback channel: " + channelBinding);

                if (responseBody == null || responseBody.isEmpty()) {
                    RPLog.i(VPClient.class, "https failed or server response is null");
                    cancelFIDOOperation(1, 7404, "Dereg");
                    return;
                }

                ReturnUAFRequest retUAFReq = null;

                try {
                    retUAFReq = ReturnUAFRequest.fromJSON(responseBody);
                } catch (Exception e) {
                    RPLog.i(VPClient.class, "ReturnUAFRequest decoding error");
                    cancelFIDOOperation(1, 7400, "Dereg");
                    return;
                }

                if (retUAFReq == null) {
                    RPLog.i(VPClient.class, "ReturnUAFRequest is null");
                    cancelFIDOOperation(1, 7405, "Dereg");
                    return;
                }

                try {
                    if (retUAFReq.getStatusCode() != 1200L) {
                        long statusCode = retUAFReq.getStatusCode();
                        RPLog.i(VPClient.class, "requestDeregisterCallback ReturnUAFRequest status code : " + statusCode);

                        String statusCodeMsg = StatusCode.getStatusMessage((int) retUAFReq.getStatusCode());
                        RPLog.i(VPClient.class, "requestDeregisterCallback ReturnUAFRequest status msg : " + statusCodeMsg);

                        String uafReq = retUAFReq.getUafRequest();
                        RPLog.i(VPClient.class, "requestDeregisterCallback ReturnUAFRequest UafRequest : " + uafReq);

                        cancelFIDOOperation(1, (int) retUAFReq.getStatusCode(), "Dereg");
                        return;
                    }
                } catch (NullPointerException e) {
                    String exception = e.toString();
                    RPLog.i(VPClient.class, "requestRegCallback NullPointerException : " + exception);
                    //리턴 값이 NULL일 경우 예외처리
                    cancelFIDOOperation(1, 7404, "Dereg");
                    return;
                }

                if (responseBody != null && !responseBody.isEmpty()) {
                    checkFirstExeInitFinished();
                }
                mType = "UAF_OPERATION";
                mMessage = retUAFReq.getUafRequest();
                mChannelBinding = channelBinding;
                dispatchRequest(REQRESVALUE);
            }
        };
    }

    /**
     * Re-reads the installed AAID count on every call and uses an equality test. With three
     * installed AAIDs, the third counted reply saves the finished flag, and later replies leave it
     * unchanged.
     */
    private void checkFirstExeInitFinished() {
        RPLog.i(VPClient.class, "checkFirstExeInitFinished() called");
        AAIDInfo[] installedAAIDs = getInstalledAAID(VPCManager.getContext());
        reqDeregAAIDCnt = reqDeregAAIDCnt + 1;
        if (installedAAIDs.length == reqDeregAAIDCnt) {
            RPLog.i(VPClient.class, "checkFirstExeInitFinished() m_aaidInfos.length == reqDeregAAIDCnt");
            mPrefUtil.setFirstExeInitFinished(true);
        }
    }

    /**
     * 등록 관련 RESPONSE 응답 처리 함수
     *
     * @param regResp UAF 수행 결과로 수신된 데이터
     */
    public void processRegResp(String regResp) throws Exception {
        RPLog.i(VPClient.class, "RegRespons in..");
        RPLog.i(VPClient.class, regResp);

        UAFMessage uafmsg = UAFMessage.fromJSON(regResp);
        String uafResp = uafmsg.getUafProtocolMessage();
        RPLog.i(VPClient.class, "uafmsg = " + uafResp);

        SendUAFResponse res = new SendUAFResponse();
        res.setUafResponse(uafmsg.getUafProtocolMessage());

        String msg = res.toJSON();
        RPLog.i(VPClient.class, "[GEN] server send msg is " + msg);

        String uafResp2 = uafmsg.getUafProtocolMessage();
        RPLog.i(VPClient.class, "uafmsg.getUafProtocolMessage() = " + uafResp2);
        HTTPRequest.response(PropertiesManager.getResUrl(), msg, new IHTTPCallback() {
            @Override
            public void onSuccess(String responseBody, String channel) {
                RPLog.i(VPClient.class, "processRegResp ResponseBody: " + responseBody);
                RPLog.i(VPClient.class, "processRegResp channel: " + channel);

                // An empty body publishes 7404 with sequence 3.
                if (responseBody == null || responseBody.isEmpty()) {
                    RPLog.i(VPClient.class, "processRegResp server response is null");
                    finishActivity(3, 7404);
                }

                int resCode;
                ServerResponse serverRes = null;

                try {
                    // A reply that cannot be parsed publishes 7400, and resCode becomes 255.
                    serverRes = ServerResponse.fromJSON(responseBody);
                    resCode = serverRes.getStatusCode();
                } catch (Exception e) {
                    e.printStackTrace();
                    finishActivity(3, 7400);
                    resCode = 255;
                }

                try{
                    if (serverRes.getNewUAFRequest() != null) {
                        // The status is narrowed to short; 1200 fits unchanged. The success and
                        // failure branches below publish the same way and differ only in the log
                        // line.
                        sendResultToFClient((short) resCode, serverRes.getNewUAFRequest());
                    }
                    if (resCode == 1200) {
                        RPLog.i(VPClient.class, "RegResp success(1200) responsemsg : " + responseBody);
                        finishActivity(3, resCode, mOPCode);
                    } else {
                        RPLog.i(VPClient.class, "RegResp Fail responsemsg : " + responseBody);
                        finishActivity(3, resCode, mOPCode);
                    }
                } catch (RPException e) {
                    RPLog.i(VPClient.class, e.getMessage());
                    e.printStackTrace();
                    finishActivity(3, 7404);
                } catch(NullPointerException e){
                    RPLog.i(VPClient.class, e.getMessage());
                    e.printStackTrace();
                    finishActivity(3, 7404);
                }
            }
        });
    }

    /**
     *[AUTH] 인증 관련 RESPONSE 응답 처리 함수
     *@param authResp UAF 수행 결과로 수신된 데이터
     *
     */
    public void processAuthResp(String authResp) throws Exception{
        RPLog.i(VPClient.class, authResp);
        //process fido ProtocolMessage
        UAFMessage uafmsg = UAFMessage.fromJSON(authResp);
        SendUAFResponse res = new SendUAFResponse();
        res.setUafResponse(uafmsg.getUafProtocolMessage());

        String uafProtocalmsg = uafmsg.getUafProtocolMessage();
        RPLog.i(VPClient.class, "[AuthRespons] uafmsg.getUafProtocolMessage() := " + uafProtocalmsg);

        String url = PropertiesManager.getResUrl();
        RPLog.i(VPClient.class, "responseAuth url : " + url);

        String msg = res.toJSON();
        RPLog.i(VPClient.class, "[GEN] server send msg is " + msg);

        HTTPRequest.response(PropertiesManager.getResUrl(), msg, new IHTTPCallback() {
            @Override
            public void onSuccess(String responseBody, String channel) {
                if (responseBody == null || responseBody.isEmpty()) {
                    RPLog.i(VPClient.class, "Server response is null");
                    finishActivity(3, 7404);
                }

                int resCode;

                ServerResponse serverRes = null;
                try {
                    serverRes = ServerResponse.fromJSON(responseBody);
                    resCode = serverRes.getStatusCode();
                } catch (Exception e) {
                    e.printStackTrace();
                    finishActivity(3, 7400);
                    resCode = 255;
                }
                try {
                    //fido client invoke
                    if (serverRes.getNewUAFRequest() != null) {
                        sendResultToFClient((short) resCode, serverRes.getNewUAFRequest());
                    }

                    //	FIDO 인증 처리 성공..
                    if (resCode == 1200) {
                        RPLog.i(VPClient.class, "AuthResp success(1200) responsemsg : " + responseBody);
                        finishActivity(3, resCode, mOPCode, serverRes.getPostData());
                    } else {
                        RPLog.i(VPClient.class, "AuthResp Fail responsemsg : " + responseBody);
                        finishActivity(3, resCode, mOPCode);
                    }
                } catch (RPException e) {
                    RPLog.i(VPClient.class, e.getMessage());
                    e.printStackTrace();
                    finishActivity(3, 7404);
                } catch(NullPointerException e){
                    RPLog.i(VPClient.class, e.getMessage());
                    e.printStackTrace();
                    finishActivity(3, 7404);
                }
            }
        });
    }

    /**
     *
     * FIDO 성공 유무를 UAFCLIENT에 알려주는 함수
     * @param resCode 결과 코드
     * @param uafMsg FIDO 결과
     */
    public void sendResultToFClient(short resCode, String uafMsg) throws RPException {
        RPLog.i(VPClient.class, "sendResultToFClient rescode: " + resCode);
        RPLog.i(VPClient.class, "sendResultToFClient uafMsg: " + uafMsg);
        Intent intent = getFidoClientInfo();
        if (intent == null) {
            throw new RPException("Not initialized Fido client app");
        }

        intent.putExtra("UAFIntentType", "UAF_OPERATION_COMPLETION_STATUS");
        intent.putExtra("responseCode", resCode);

        if (uafMsg != null) {
            intent.putExtra("message", uafMsg);
        }

        // Unlike sendIntentToFClient, this keeps the new UAFClient in mUafClient. The reply is
        // still routed through resResultIntent with REQRESVALUE.
        mUafClient = new UAFClient(this, REQRESVALUE, intent);
    }

    /**
     * 이용가능한 AUTHENTICATOR 변수를 반환하는 함수
     *
     * @return 이용가능한 AUTHENTICATOR 배열
     */
    public static ArrayList<Authenticator> getUsableAuthList() {
        return mUsableAuthList;
    }

    /**
     * Returns the package name stored by the most recent onCreate.
     */
    public static String getPkgName(){
        String pkgName = mPkgName;
        RPLog.i(VPClient.class, "getPkgName mPkgName : " + pkgName);
        return mPkgName;
    }

    /**
     * Fido 클라이언트 정보 반환함수
     * @return connected fido client information
     */
    public Intent getFidoClientInfo(){
        return tempClient;
    }
    private void setAuthID(String strAuthID){
        authID = strAuthID;
    }

    public String getSelectedClientName() {
        return selectedclient;
    }

    public String getOPCode() {
        return mOPCode;
    }

    public void setOPCode(String strOPCode) {
        mOPCode = strOPCode;
    }

    /**
     * Builds the Android facet ID: a SHA-1 hash of the first signing certificate, Base64 without
     * padding or wrapping, after the android:apk-key-hash: prefix. The 20-byte digest becomes 27
     * characters. The string is also written to rpclient/facetids.txt on external storage, and any
     * caught exception returns null.
     */
    public String getFacetID() {
        Context context = VPCManager.getContext();
        String pkgName = VPCManager.getContext().getPackageName();

        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
            byte[] sig = packageInfo.signatures[0].toByteArray();
            ByteArrayInputStream bytes = new ByteArrayInputStream(sig);

            CertificateFactory currentCertFactory = CertificateFactory.getInstance("X509");
            X509Certificate x509Cert = (X509Certificate) currentCertFactory.generateCertificate(bytes);

            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(x509Cert.getEncoded());

            String strFacetIDs = "android:apk-key-hash:"+ Base64.encodeToString(publicKey, Base64.NO_PADDING | Base64.NO_WRAP);

            File path = Environment.getExternalStorageDirectory();
            File dir = new File(path.getAbsolutePath() + "/rpclient");
            // The mkdirs result is not checked. If the directory cannot be used, the stream
            // constructor throws FileNotFoundException, which is caught below.
            dir.mkdirs();
            File file = new File(dir, "facetids.txt"); //원하는 경로에 폴더를 만들고 그 안애 파일을 생성합니다.
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(strFacetIDs.getBytes());
            fos.flush();
            fos.close();

            return strFacetIDs;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * 처리 결과를 UI에 알림
     */
    private void finishActivity(int seqCode, int errorCode) {
        RPLog.i(VPClient.class, "finishActivity(int reqType, int cancelCode)");
        VerifyResultPublisher.getInstance().sendBroadCastMsgUIUpdate(seqCode, errorCode);
    }

    private void finishActivity(int seqCode, int errorCode, String opCode) {
        RPLog.i(VPClient.class, "finishActivity(int reqType, int cancelCode, String opCode)");
        VerifyResultPublisher.getInstance().sendBroadCastMsgUIUpdate(seqCode, errorCode, opCode);
    }

    private void finishActivity(int seqCode, int errorCode, String opCode, String postData) {
        RPLog.i(VPClient.class, "finishActivity(int reqType, int cancelCode, String opCode, String postData)");
        VerifyResultPublisher.getInstance().sendBroadCastMsgUIUpdate(seqCode, errorCode, opCode, postData);
    }

    /**
     * FIDO Operation called by RP Application Cancel.
     * @param errorCode error code.
     */
    private void cancelFIDOOperation(int seqCode, int errorCode, String opCode) {
        RPLog.i(VPClient.class, "finishActivityWithCancelFIDOOperation() called, 서버 응답값이 유효하지 않습니다.");
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putBoolean("usercancel", true);
        bundle.putBoolean("internalerror", true);
        intent.putExtra("bundle_uvresult", bundle);
        VerifyResultPublisher.getInstance().setNewFIDOVerifyResult(intent);
        VerifyResultPublisher.getInstance().setNewUIVerifyResult(seqCode, errorCode, opCode);
    }

    /**
     * Maps exe option 0, 1 or 2 to L, A or E, and joins it to the service code with an underscore.
     * For example, service code S01 with option 1 gives S01_A. Any other option leaves only S01_.
     */
    private String getAuthTypeParam() {
        String type = "";
        switch(VPCManager.getInstance(mContext).getExeOption()){
            case 0:
                type = "L";
                break;
            case 1:
                type = "A";
                break;
            case 2:
                type = "E";
                break;
        }

        return VPCManager.getInstance(mContext).getSvcCode() + "_" + type;
    }


    /**
     * Dropping these references is all the cleanup there is. mUsableAuthList, tempClient and the
     * other fields keep their values.
     */
    private void clear(){
        RPLog.i(VPClient.class, "clear() called");
        mUafClient = null;
        mAsmProcessor = null;
    }
}
