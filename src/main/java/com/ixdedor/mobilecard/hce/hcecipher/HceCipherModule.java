/*
 * Wraps a native cipher client, whose methods this class inherits, as one shared instance that
 * Android callers use for a two-step session handshake, a wrapped-blob encryption exchange, data
 * decryption and cryptogram generation. Each public operation is synchronized on that instance and
 * first checks two flags that initModule sets: native init done, and resource path set. If either
 * is missing, the operation tries initModule once before it touches the native context. initModule
 * copies a resource file from the app assets into a folder under the app's files directory, then
 * gives that path to the native layer. Results come back as Result objects that pair an int code
 * with a value, and messages cross the boundary as hex strings. cleanModule frees the native
 * context and clears both flags so the next operation initializes again.
 */
package com.ixdedor.mobilecard.hce.hcecipher;

import android.content.Context;

import com.ixdedor.mobilecard.hce.DataManager;
import com.ixdedor.mobilecard.hce.applet.Util;
import com.ixdedor.mobilecard.hce.util.Log;
import com.initech.sem.client.ISemClientJNI;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;

/**
 * Extends the JNI client so native calls such as init, makeMsg, handleMsg and getRetCode are
 * invoked directly on this object, and the inherited ctxAddress carries the native context between
 * calls.
 */
public class HceCipherModule extends ISemClientJNI {

    private static final String TAG = HceCipherModule.class.getName();

    // 원격 실제 리소스 파일
    private static final String FILE_NAME = SemResource.SEM_INITECH_BC_REAL_20180125.getFileName();

    /**
     * Created on the first getInstance call and never replaced; cleanModule only resets flags, so
     * the same object is reused after a clean.
     */
    private static HceCipherModule instance;

    /**
     * Subfolder of the app's files directory that holds the resource file; getResPath,
     * initResFile, removeAllResFile and the cleanup in initResFile's catch all build paths from it
     * and must agree.
     */
    private static final String FOLDER_NAME = "FIDOInfo";

    public static final int OK = 0;
    public static final int FAIL = -1;
    /**
     * INIT_REQUIRED and RESOURCE_REQUIRED come only from checkPrecondition; the public operations
     * pass them on unchanged when their retry of initModule fails.
     */
    public static final int INIT_REQUIRED = -2;
    public static final int RESOURCE_REQUIRED = -3;

    private static final boolean IS_PASS = false;

    /**
     * Set once native init succeeds and cleared by cleanModule; checkPrecondition tests it before
     * isFinishSetRes.
     */
    private boolean isFinishInitModule = false;

    // 모듈 init, 리소스 파일 설정 진행 여부
    private boolean isFinishSetRes = false;

    /**
     * Native debug logging is switched on only when DataManager reports a non-real build and Log
     * is in debug mode; a missing native library is ignored here so construction never fails.
     */
    private HceCipherModule() {
        // SeM Debug 로그 설정
        if(!DataManager.getInstance().isReal()) {
            // UnsatisfiedLinkError 방어
            if (Log.isDebugMode()) {
                Log.d(TAG, "HceCipherModule >>> SeM Module logInit : level 8 (DEBUG)");
                try {
                    logInit(8);
                } catch (UnsatisfiedLinkError e) {
                }
                Log.d(TAG, "HceCipherModule <<< SeM Module logInit");
            }
        }
    }

    /**
     * Returns the same instance on every call after the first.
     */
    public static HceCipherModule getInstance(){
            if(instance == null){
                    instance = new HceCipherModule();
            }
            return instance;
    }


    /**
     * SeM 모듈 초기화
     */
    public synchronized Result<Void> initModule(Context context) {
        // Runs three native steps in order (init, setResPath, ctxNew) and sets a flag after each
        // of the first two, so a failure part way leaves checkPrecondition reporting how far it
        // got.
        Log.d(TAG, "initModule");
        Log.d(TAG, "initModule param context : " + context);

        Result<Void> result = new Result<>();
        int resCode;

        // A null context fails at once without touching either flag.
        if(context == null) {
            Log.d(TAG, "initModule : context is null");
            result.setResCode(FAIL);
            return result;
        }

        // 0. 중복 초기화 방지
        if(checkPrecondition() == OK) {
            // Both flags are already set, so the native steps are skipped; this lets every public
            // operation call initModule without running native init twice.
            Log.d(TAG, "initModule already initialized.");
            result.setResCode(OK);
            return result;
        }

        // 1. SeM Module init - ISEM_CLIENT_CTX
        Log.d(TAG, "initModule >>> SeM Module init : ISEM_CLIENT_CTX");
        // Preset to FAIL so that a caught UnsatisfiedLinkError, which leaves resCode unassigned by
        // the call, still counts as failure.
        resCode = FAIL;

        // UnsatisfiedLinkError 방어
        try {
            resCode = init('C', null, null);
        } catch (UnsatisfiedLinkError e) {
            // 에러 조치 추가 필요 - 현재 구현은 리턴값으로만 처리함
        }

        Log.d(TAG, "initModule <<< SeM Module init : " + resCode);

        // Returning before the flag is set keeps checkPrecondition at INIT_REQUIRED, so the next
        // operation retries from the first step.
        if (resCode != OK) {
            Log.d(TAG, "initModule : init fail");
            result.setResCode(FAIL);
            return result;
        }

        // 초기화 진행 완료
        isFinishInitModule = true;

        // 2. SeM Module setResPath - Resource File 설정
        // 리소스 파일 초기화
        String resFilePath = getResPath(context);
        // getResPath has already copied the asset if it was missing; a failed copy is not reported
        // here and shows up only as a non-zero setResPath code.
        Log.d(TAG, "initModule >>> SeM Module setResPath : " + resFilePath);
        resCode = FAIL;
        try {
            resCode = setResPath(resFilePath);
        } catch (UnsatisfiedLinkError e) {
            // 에러 조치 추가 필요 - 현재 구현은 리턴값으로만 처리함
        }
        Log.d(TAG, "initModule <<< SeM Module setResPath : " + resCode);
        // On this failure isFinishInitModule stays true, so checkPrecondition then returns
        // RESOURCE_REQUIRED, and the next call to initModule runs native init again before the
        // resource step.
        if (resCode != OK) {
            Log.d(TAG, "initModule : setResPath fail");
            result.setResCode(FAIL);
            return result;
        }

        // 설정 과정 진행 완료
        isFinishSetRes = true;

        // 3. SeM Module ctxNew
        Log.d(TAG, "initModule >>> SeM Module ctxNew : ISEM_CLIENT_CTX");
        resCode = FAIL;
        try {
            // ctxNew is the last init step. On failure the resource flag is cleared so that
            // checkPrecondition requires init again.
            resCode = ctxNew(context, 'C');
        } catch (UnsatisfiedLinkError e) {
            // 에러 조치 추가 필요 - 현재 구현은 리턴값으로만 처리함
        }
        Log.d(TAG, "initModule <<< SeM Module ctxNew : " + resCode);
        if (resCode != OK) {
            Log.d(TAG, "initModule : ctxNew fail");
            isFinishSetRes = false;
            result.setResCode(FAIL);
            return result;
        }


        Log.d(TAG, "initModule OK");
        result.setResCode(OK);
        return result;
    }

    /**
     * Needs both flags set; otherwise it returns checkPrecondition's code (-2 or -3) without
     * calling native code.
     */
    public synchronized Result<Void> cleanModule() {
        Log.d(TAG, "cleanModule");

        Result<Void> result = new Result<>();
        int resCode;

        resCode = checkPrecondition();
        if (resCode != OK) {
            Log.d(TAG, "cleanModule checkPrecondition fail : " + resCode);

            result.setResCode(resCode);
            return result;
        }

        // 1. SeM Module ctxFree
        Log.d(TAG, "cleanModule >>> SeM Module ctxFree : " + ctxAddress);
        // UnsatisfiedLinkError 방어
        try {
            // The context is freed before clean releases module memory; if either step hits a link
            // error, the method returns FAIL and both flags stay set.
            ctxFree(ctxAddress);
        } catch (UnsatisfiedLinkError e) {
            Log.d(TAG, "cleanModule <<< SeM Module ctxFree UnsatisfiedLinkError");
            result.setResCode(FAIL);
            return result;
        }

        Log.d(TAG, "cleanModule <<< SeM Module ctxFree");

        // 2. SeM Module clean - release memory
        Log.d(TAG, "cleanModule >>> SeM Module clean");
        // UnsatisfiedLinkError 방어
        try {
            clean();
        } catch (UnsatisfiedLinkError e) {
            Log.d(TAG, "cleanModule <<< SeM Module clean UnsatisfiedLinkError");
            result.setResCode(FAIL);
            return result;
        }

        Log.d(TAG, "cleanModule <<< SeM Module clean");

        // 사용 플래그 초기화
        isFinishSetRes = false;
        // Flags are cleared only after both native steps succeed, so every later operation finds
        // INIT_REQUIRED and runs initModule first.
        isFinishInitModule = false;

        Log.d(TAG, "cleanModule OK");
        result.setResCode(OK);
        return result;
    }

    /**
     * 접속 초기화 요청 Request 전문 생성 (SeM ENC 모듈 전용)
     * @param context Android application context
     * @param sessionID EMB Session ID
     * @return Request Message Array,  {[sessionID?string], [requestMessage?string]}
     */
    public synchronized Result<String[]> requestInit(Context context, String sessionID) {
        // The value is always a two-element array with sessionID first; the second element is ""
        // on every failure path and the hex request message on success.
        Log.d(TAG, "requestInit");
        Log.d(TAG, "requestInit param context : " + context);
        Log.d(TAG, "requestInit param sessionID : " + sessionID);

        Result<String[]> result = new Result<>();
        int resCode;

        if(context == null) {
            Log.d(TAG, "requestInit : context is null");
            result.setResValue(new String[]{sessionID, ""});
            result.setResCode(FAIL);
            return result;
        }

        // If the retry of initModule fails, the code returned is the earlier precondition code,
        // for example -2 when init never ran, not initModule's FAIL.
        resCode = checkPrecondition();
        if (resCode != OK) {
            Log.d(TAG, "requestInit checkPrecondition fail : " + resCode);

            // 초기화 실패시, 1회 진행
            if(initModule(context).getResCode() != OK) {
                result.setResValue(new String[]{sessionID, ""});
                result.setResCode(resCode);
                return result;
            }
        }

        // 1. SeM Module bindSession
        Log.d(TAG, "requestInit >>> SeM Module bindSession : " + sessionID);
        // UnsatisfiedLinkError 방어
        resCode = FAIL;
        try {
            // The session ID is bound to the native context before any message is built, so the
            // request made next belongs to this session.
            resCode = bindSession(ctxAddress, sessionID);
        } catch (UnsatisfiedLinkError e) {
            // 에러 조치 추가 필요 - 현재 구현은 리턴값으로만 처리함
        }
        Log.d(TAG, "requestInit <<< SeM Module bindSession : " + resCode);
        if (resCode != OK) {
            Log.d(TAG, "requestInit : bindSession fail");

            result.setResValue(new String[]{sessionID, ""});
            result.setResCode(FAIL);
            return result;
        }

        // 2. Request Message 생성 (ISEM_CMD_REQ_EXCHANGE1)
        Log.d(TAG, "requestInit >>> SeM Module makeMsg : ISEM_CMD_REQ_EXCHANGE1");
        byte[] requestMsg = null;

        // UnsatisfiedLinkError 방어
        try {
            // No payload is passed. Unlike the later message steps, success here is judged by a
            // non-null array, not by getRetCode.
            requestMsg = makeMsg(context, ctxAddress, '\u0081', null);
        }
        catch(UnsatisfiedLinkError e) {
            // 에러 조치 추가 필요 - 현재 구현은 리턴값으로만 처리함
        }
        if (requestMsg == null) {
            Log.d(TAG, "requestInit <<< SeM Module makeMsg");
            Log.d(TAG, "requestInit : makeMsg(ISEM_CMD_REQ_EXCHANGE1) fail");

            result.setResValue(new String[]{sessionID, ""});
            result.setResCode(FAIL);
            return result;
        }

        // The caller receives the request as hex text, paired with the same sessionID it passed
        // in.
        String hexMessage = Util.getHexString(requestMsg);

        Log.d(TAG, "requestInit <<< SeM Module makeMsg : " + hexMessage);
        Log.d(TAG, "requestInit result sessionID : " + sessionID);
        Log.d(TAG, "requestInit result hexMessage : " + hexMessage);

        Log.d(TAG, "requestInit OK");
        result.setResValue(new String[]{sessionID, hexMessage});
        result.setResCode(OK);
        return result;
    }

    /**
     * 접속 초기화 응답 수신 Response 전문 처리 (SeM ENC 모듈 전용)
     * @param context Android application context
     * @param initInputMessage EMB init Response Message
     * @return Result Message,  [initOutputMessage?string]
     */
    public synchronized Result<String> processInit(Context context, String initInputMessage) {
        // Takes the server's hex reply to the first request, feeds it to handleMsg, and if that
        // succeeds builds the second exchange request and returns it as hex. A native code that
        // matches an ErrCode constant is returned as resCode OK with the constant's name as value,
        // so callers must check the value as well as the code.
        Log.d(TAG, "processInit");
        Log.d(TAG, "processInit param context : " + context);
        Log.d(TAG, "processInit param initData : " + initInputMessage);

        Result<String> result = new Result<>();
        int resCode;
        ErrCode brProcErrCode;

        if(context == null) {
            Log.d(TAG, "processInit : context is null");
            result.setResValue("");
            result.setResCode(FAIL);
            return result;
        }

        resCode = checkPrecondition();
        if (resCode != OK) {
            Log.d(TAG, "processInit checkPrecondition fail : " + resCode);

            // 초기화 실패시, 1회 진행
            if(initModule(context).getResCode() != OK) {
                result.setResValue("");
                result.setResCode(resCode);
                return result;
            }
        }

        // 1. Response Message 처리 (ISEM_CMD_RES_EXCHANGE1)
        // 1-1. Hex Character를 Binary Format으로 변환
        byte[] initInputMessageHex = Util.convertToBytes(initInputMessage);
        // A null result from hex conversion is only logged; processing goes on and the outcome is
        // left to the native return code.
        if (initInputMessageHex == null) {
            Log.d(TAG, "processInit responseMessage is null");
        }

        // 1-2. Response Message 처리
        Log.d(TAG, "processInit >>> SeM Module handleMsg : " + Log.toHexString(initInputMessageHex));

        byte[] initRes = null;

        try {
            // The bytes handleMsg returns are used only for logging; success is decided by
            // getRetCode below.
            initRes = handleMsg(context, ctxAddress, initInputMessageHex);
        } catch(UnsatisfiedLinkError e) {
            // 에러 조치 추가 필요 - 현재 구현은 리턴값으로만 처리함
        }

        // Return code 조회
        resCode = getRetCode();

        Log.d(TAG, "processInit <<< SeM Module handleMsg : " + resCode);
        Log.d(TAG, "processInit <<< SeM Module handleMsg : " + Log.toHexString(initRes));
        // Example: if getRetCode gives a value equal to some constant E's getErrCode(), the result
        // is code 0 with value "E"; any other non-zero value gives FAIL with "".
        if (resCode != OK) {
            // SeM ERR Code 조회
            brProcErrCode = getBRProcessErrcode(resCode);

            if(brProcErrCode != null) {
                Log.d(TAG, "processInit <<< SeM Module handleMsg device info err");

                result.setResValue(brProcErrCode.name());
                result.setResCode(OK);
                return result;
            }

            Log.d(TAG, "processInit <<< SeM Module handleMsg fail");

            result.setResValue("");
            result.setResCode(FAIL);
            return result;
        }

        // 2. Request Message 생성 (ISEM_CMD_REQ_EXCHANGE2)
        byte[] finalInitInputMessage = null;

        Log.d(TAG, "processInit >>> SeM Module makeMsg : ISEM_CMD_REQ_EXCHANGE2");

        // UnsatisfiedLinkError 방어
        try {
            // Built only after the reply above was accepted, and with no payload; its outcome is
            // again read from getRetCode, not from a null check.
            finalInitInputMessage = makeMsg(context, ctxAddress, '\u0083', null);
        }
        catch(UnsatisfiedLinkError e) {
            // 에러 조치 추가 필요 - 현재 구현은 리턴값으로만 처리함
        }

        // Return code 조회
        resCode = getRetCode();

        Log.d(TAG, "processInit <<< SeM Module makeMsg : " + resCode);

        if (resCode != OK) {
            // SeM ERR Code 조회
            brProcErrCode = getBRProcessErrcode(resCode);

            if(brProcErrCode != null) {
                Log.d(TAG, "processInit : makeMsg(ISEM_CMD_REQ_EXCHANGE2) device info err");

                result.setResValue(brProcErrCode.name());
                result.setResCode(OK);
                return result;
            }

            Log.d(TAG, "processInit : makeMsg(ISEM_CMD_REQ_EXCHANGE2) fail");

            result.setResValue("");
            result.setResCode(FAIL);
            return result;
        }

        // This hex string is the message the caller sends back to complete the handshake.
        String hexMessage = Util.getHexString(finalInitInputMessage);

        Log.d(TAG, "processInit <<< SeM Module makeMsg : " + hexMessage);
        Log.d(TAG, "processInit result hexMessage : " + hexMessage);

        Log.d(TAG, "processInit OK");
        result.setResValue(hexMessage);
        result.setResCode(OK);

        return result;
    }

    /**
     * Wrapped Blob 암복호화 시작 Request 전문 생성 (SeM ENC 모듈 전용)
     * @param context Android application context
     * @return Request Encryption Message,  {[requestEncryptionMessage?String]}
     */
    public synchronized Result<String> requestWbENC(Context context) {
        // Builds the request that starts a wrapped-blob encryption exchange, with fresh random
        // bytes as its payload, and returns it as hex; ErrCode matches are handled as in
        // processInit.
        Log.d(TAG, "requestWbENC");
        Log.d(TAG, "requestWbENC param context : " + context);

        Result<String> result = new Result<>();
        int resCode;
        ErrCode brProcErrCode;

        if(context == null) {
            Log.d(TAG, "requestWbENC : context is null");
            result.setResValue("");
            result.setResCode(FAIL);
            return result;
        }

        resCode = checkPrecondition();
        if (resCode != OK) {
            Log.d(TAG, "requestWbENC checkPrecondition fail : " + resCode);

            // 초기화 실패시, 1회 진행
            if(initModule(context).getResCode() != OK) {
                result.setResValue("");
                result.setResCode(resCode);
                return result;
            }
        }

        // wbRequest byte value 생성 (Unique String)
        byte[] randomBytes = new byte[8];
        SecureRandom rand = new SecureRandom();
        // Eight bytes from SecureRandom give each request a payload that differs from earlier
        // ones.
        rand.nextBytes(randomBytes);

        // Request Message 생성 (ISEM_CMD_REQ_WB_ENC)
        byte[] wbRequestMessage = null;

        Log.d(TAG, "requestWbENC >>> SeM Module makeMsg : ISEM_CMD_REQ_WB_ENC + / " + Log.toHexString(randomBytes));

        // UnsatisfiedLinkError 방어
        try {
            // Unlike the handshake requests, this command carries a payload, the random bytes.
            wbRequestMessage = makeMsg(context, ctxAddress, '\u0085', randomBytes);
        }
        catch(UnsatisfiedLinkError e) {
            // 에러 조치 추가 필요 - 현재 구현은 리턴값으로만 처리함
        }

        // Return code 조회
        resCode = getRetCode();

        Log.d(TAG, "requestWbENC <<< SeM Module retCode : " + resCode);

        Log.d(TAG, "requestWbENC <<< SeM Module makeMsg");

        // As in processInit, a code that matches an ErrCode is reported as OK with the constant's
        // name, and any other non-zero code gives FAIL with "".
        if (resCode != OK) {
            // SeM ERR Code 조회
            brProcErrCode = getBRProcessErrcode(resCode);

            if(brProcErrCode != null) {
                Log.d(TAG, "requestWbENC : makeMsg(ISEM_CMD_REQ_WB_ENC) device info err");

                result.setResValue(brProcErrCode.name());
                result.setResCode(OK);
                return result;
            }

            Log.d(TAG, "requestWbENC : makeMsg(ISEM_CMD_REQ_WB_ENC) fail");

            result.setResValue("");
            result.setResCode(FAIL);
            return result;
        }

        String hexMessage = Util.getHexString(wbRequestMessage);

        Log.d(TAG, "requestWbENC <<< SeM Module makeMsg : " + hexMessage);
        Log.d(TAG, "requestWbENC result hexMessage : " + hexMessage);

        Log.d(TAG, "requestWbENC OK");
        result.setResValue(hexMessage);
        result.setResCode(OK);
        return result;
    }

    /**
     * Wrapped Blob 암호화 Response 전문 처리 (SeM ENC 모듈 전용)
     * @param context Android application context
     * @param wbEncryptionMessage Wrapped Blob Encryption Message
     * @return handleMsg 결과 문자열
     */
    public synchronized Result<String> handleWbENC(Context context, String wbEncryptionMessage) {
        // Hands the hex encryption reply to handleMsg and returns the native output decoded as
        // UTF-8 text, not hex. Unlike the other operations, any non-zero return code becomes FAIL
        // with no ErrCode lookup.
        Log.d(TAG, "handleWbENC");
        Log.d(TAG, "handleWbENC param context :" + context);
        Log.d(TAG, "handleWbENC param encryptData :" + wbEncryptionMessage);

        Result<String> result = new Result<>();
        int resCode;

        if(context == null) {
            Log.d(TAG, "handleWbENC : context is null");
            result.setResValue("");
            result.setResCode(FAIL);
            return result;
        }

        resCode = checkPrecondition();
        if (resCode != OK) {
            Log.d(TAG, "handleWbENC checkPrecondition fail : " + resCode);

            // 초기화 실패시, 1회 진행
            if(initModule(context).getResCode() != OK) {
                result.setResValue("");
                result.setResCode(resCode);
                return result;
            }
        }

        // 1. Wrapped Blob 암호화 Response Message 처리 (ISEM_CMD_RES_WB_ENC)
        // 1-1. Hex Character를 Binary Format으로 변환
        byte[] wbEncryptionMessageHex = Util.convertToBytes(wbEncryptionMessage);

        Log.d(TAG, "handleWbENC >>> SeM Module handleMsg : " + Log.toHexString(wbEncryptionMessageHex));

        // SeM Cipher Message 처리
        byte[] handlebyteValue = new byte[0];

        // UnsatisfiedLinkError 방어
        try {
            // handlebyteValue starts as an empty array, so if the native call throws a link error
            // the value stays empty and getRetCode alone decides.
            handlebyteValue = handleMsg(context, ctxAddress, wbEncryptionMessageHex);
        }
        catch(UnsatisfiedLinkError e) {
            // 에러 조치 추가 필요 - 현재 구현은 리턴값으로만 처리함
        }

        // Return code 조회
        resCode = getRetCode();

        Log.d(TAG, "handleWbENC <<< SeM Module handleMsg : " + resCode);

        Log.d(TAG, "handleWbENC <<< SeM Module handleMsg");

        // No ErrCode mapping here, so every non-zero native code becomes FAIL with an empty value.
        if (resCode != OK) {
            Log.d(TAG, "handleWbENC : handleMessage fail");

            result.setResValue("");
            result.setResCode(FAIL);
            return result;
        }

        Log.d(TAG, "handleWbENC <<< SeM Module handleMsg : " + Log.toHexString(handlebyteValue));

        // 처리 결과 문자열 반환
        String ccm = "";
        try {
            // UTF-8 is a charset every Java platform must support, so the catch can only leave ccm
            // empty if that guarantee fails.
            ccm = new String(handlebyteValue, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d(TAG, "handleWbENC result hexMessage : " + ccm);

        Log.d(TAG, "handleWbENC OK");
        result.setResValue(ccm);
        result.setResCode(OK);
        return result;
    }

    /**
     * 서비스로부터 받은 데이터 복호화.
     * @param context Android application context
     * @param encryptData encrypted message
     * @return 복호화된 데이터
     */
    public synchronized Result<byte[]> decryptData(Context context, byte[] encryptData) {
        // Passes the encrypted bytes to the native wrapped-blob decryption as they are, with no
        // hex conversion. A code that matches an ErrCode returns that native code itself with an
        // empty array, unlike processInit, which reports OK with the name.
        Log.d(TAG, "decryptData");
        Log.d(TAG, "decryptData param context :" + context);
        Log.d(TAG, "decryptData param encryptData :" + Log.toHexString(encryptData));

        Result<byte[]> result = new Result<>();
        int resCode;
        byte[] decryptData;

        if(context == null) {
            Log.d(TAG, "decryptData : context is null");

            result.setResValue(new byte[0]);
            result.setResCode(FAIL);
            return result;
        }

        resCode = checkPrecondition();
        if (resCode != OK) {
            Log.d(TAG, "decryptData checkPrecondition fail : " + resCode);

            // 초기화 실패시, 1회 진행
            if(initModule(context).getResCode() != OK) {
                result.setResValue(new byte[0]);
                result.setResCode(resCode);
                return result;
            }
        }

        // Wrapped Blob Decryption
        Log.d(TAG, "decryptData >>> SeM Module wbDecryptData");

        // Reset to null so a caught link error leaves nothing to return; the result is then judged
        // by getRetCode.
        decryptData = null;
        // UnsatisfiedLinkError 방어
        try {
            decryptData = wbDecryptData(context, ctxAddress, encryptData);
        }
        catch (UnsatisfiedLinkError e) {
            // 에러 조치 추가 필요 - 현재 구현은 리턴값으로만 처리함
            Log.d(TAG, "decryptData : UnsatisfiedLinkError");
        }

        // Return Code 조회
        resCode = getRetCode();
        Log.d(TAG, "decryptData <<< SeM Module retCode : " + resCode);

        Log.d(TAG, "decryptData <<< SeM Module wbDecryptData");

        // Both failure branches return an empty array, never null; only resCode tells a known
        // ErrCode (native value) apart from other failures (FAIL).
        if (resCode != OK) {
            // SeM ERR Code 조회
            if(getBRProcessErrcode(resCode) != null) {
                Log.d(TAG, "decryptData : wbDecryptData device info err");

                result.setResValue(new byte[0]);
                result.setResCode(resCode);
                return result;
            }

            Log.d(TAG, "decryptData : wbDecryptData fail");

            result.setResValue(new byte[0]);
            result.setResCode(FAIL);
            return result;
        }

        Log.d(TAG, "decryptData <<< SeM Module wbDecryptData : " + Log.toHexString(decryptData));

        Log.d(TAG, "decryptData OK");
        result.setResValue(decryptData);
        result.setResCode(OK);
        return result;
    }

    /**
     * makePayment
     * @param context Android application context
     * @param secretKey secret key
     * @param atc Application Transaction Counter
     * @param inputData input data
     * @return cryptogram
     */
    public synchronized Result<byte[]> generateCryptogram(Context context, byte[] secretKey, byte[] atc, byte[] inputData) {
        // Produces a payment cryptogram through the native makePayment from a key, a transaction
        // counter and input data, with the same precondition retry and ErrCode handling as
        // decryptData.
        Log.d(TAG, "generateCryptogram");
        Log.d(TAG, "generateCryptogram param context : " + context);
        Log.d(TAG, "generateCryptogram param secretKey : " + Log.toHexString(secretKey));
        Log.d(TAG, "generateCryptogram param atc : " + Log.toHexString(atc));
        Log.d(TAG, "generateCryptogram param inputData : " + Log.toHexString(inputData));

        Result<byte[]> result = new Result<>();

        int resCode;
        byte[] combineData;
        byte[] cryptogram;

        if(context == null) {
            Log.d(TAG, "generateCryptogram : context is null");
            result.setResValue(new byte[0]);
            result.setResCode(FAIL);
            return result;
        }

        resCode = checkPrecondition();
        if (resCode != OK) {
            Log.d(TAG, "generateCryptogram checkPrecondition fail : " + resCode);

            // 초기화 실패시, 1회 진행
            if(initModule(context).getResCode() != OK) {
                result.setResValue(new byte[0]);
                result.setResCode(resCode);
                return result;
            }
        }

        // Cryptogram 생성
        Log.d(TAG, "generateCryptogram >>> SeM Module makePayment");

        cryptogram = null;

        // UnsatisfiedLinkError 방어
        try {

            // The native call takes atc before secretKey, the reverse of this method's parameter
            // order, so callers must pass them here in this order.
            cryptogram = makePayment(context, ctxAddress, atc, secretKey, inputData);
        }
        catch (UnsatisfiedLinkError e) {
            // 에러 조치 추가 필요 - 현재 구현은 리턴값으로만 처리함
            Log.d(TAG, "generateCryptogram : UnsatisfiedLinkError");
        }

        // Return Code 조회
        resCode = getRetCode();
        Log.d(TAG, "generateCryptogram : makePayment retCode : " + resCode);

        Log.d(TAG, "generateCryptogram <<< SeM Module makePayment");

        if (resCode != OK) {
            // SeM ERR Code 조회
            if(getBRProcessErrcode(resCode) != null) {
                Log.d(TAG, "generateCryptogram : makePayment device info err");

                result.setResValue(new byte[0]);
                result.setResCode(resCode);
                return result;
            }

            Log.d(TAG, "generateCryptogram : makePayment fail");

            result.setResValue(new byte[0]);
            result.setResCode(FAIL);
            return result;
        }

        // combineData is the same array as cryptogram; nothing is added to it.
        combineData = cryptogram;

        Log.d(TAG, "generateCryptogram <<< SeM Module wbDecryptData : " + Log.toHexString(combineData));

        Log.d(TAG, "generateCryptogram OK");
        result.setResValue(combineData);
        result.setResCode(OK);
        return result;
    }


    /**
     * Scans ErrCode.values() in declaration order and returns the first constant whose getErrCode
     * equals retCode, or null when none matches; callers treat null as a plain failure.
     */
    public ErrCode getBRProcessErrcode(int retCode) {
        for(ErrCode brProcErrCode : ErrCode.values()) {
            if(retCode == brProcErrCode.getErrCode()) {
                return brProcErrCode;
            }
        }

        return null;
    }

    /**
     * Makes sure the resource file is present first, then builds the path as the files directory,
     * FOLDER_NAME and FILE_NAME joined with the platform separator.
     */
    private String getResPath(Context context) {
        initResFile(context);
        return context.getFilesDir().getPath() + File.separator + FOLDER_NAME + File.separator +FILE_NAME;
    }

    /**
     * Copies the asset named FILE_NAME into the resource folder only when no file of that name
     * exists there; any exception is logged and the target file is deleted, so a partial copy does
     * not pass the existence check next time.
     */
    private void initResFile(Context context) {
        try {
            String path = context.getFilesDir().getPath();

            // 디렉토리 생성
            File dir = new File(path + File.separator + FOLDER_NAME);
            if (!dir.exists()) {
                // mkdir creates one level only, which is enough because the app's files directory
                // is its parent.
                dir.mkdir();
            }

            // 리소스 파일 없으면 생성
            File file = new File(dir.getPath() + File.separator + FILE_NAME);

            // Existence alone decides; a file already present is never compared with the asset or
            // copied again.
            if (!file.exists()) {
                // SeM 리소스 파일 삭제
                removeAllResFile(context);

                // removeAllResFile has just deleted every file listed in SemResource, so after the
                // copy only the current resource remains in the folder.
                InputStream is = context.getAssets().open(FILE_NAME);
                if (is != null) {
                    // available() only sizes the buffer; the loop keeps reading and writing chunks
                    // until read returns -1, so the whole asset is copied even if the stream
                    // delivers it in pieces.
                    int size = is.available();
                    byte[] buffer = new byte[size];
                    FileOutputStream outputStream = new FileOutputStream(file);

                    int len;
                    while ((len = is.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, len);
                    }
                    is.close();
                    outputStream.close();
                }
            }
            Log.d(TAG, "semFile : " + file.getPath());

        } catch (Exception e) {
            // Any failure here is logged and a partly copied file is removed. getResPath still
            // returns the path, and setResPath's return code reports whether the file is usable.
            new File(context.getFilesDir().getPath() + File.separator + FOLDER_NAME + File.separator + FILE_NAME).delete();
            Log.d(TAG, e.getMessage());
        }
    }

    /**
     * Deletes each file named by a SemResource constant from the resource folder, skipping names
     * that do not exist; a missing folder ends the method early and errors are only logged.
     */
    private void removeAllResFile(Context context) {
        try {
            String path = context.getFilesDir().getPath();

            // 디렉토리 확인
            File dir = new File(path + File.separator + FOLDER_NAME);
            if (!dir.exists()) {
                Log.d(TAG, "directory not exist");
                return;
            }

            // The loop covers every SemResource constant, so adding a constant puts its file on
            // this delete list too.
            for(SemResource semResource : SemResource.values()) {
                File resourceFile = new File(dir.getPath() + File.separator + semResource.getFileName());

                Log.d(TAG, "semFile : " + resourceFile.getPath());

                if (resourceFile.exists()) {
                    resourceFile.delete();
                    Log.d(TAG, "semFile delete");
                } else {
                    Log.d(TAG, "semFile not exist. pass");
                }
            }

        } catch (Exception e) {
            Log.d(TAG, e.getMessage());
        }
    }

    /**
     * The order of the checks fixes the code: both flags unset gives INIT_REQUIRED (-2), init done
     * but resource not set gives RESOURCE_REQUIRED (-3), both set gives OK (0).
     */
    private int checkPrecondition() {
        // 1. init
        if(!isFinishInitModule) {
            Log.d(TAG, "InitModule required");
            return INIT_REQUIRED;
        }
        else if(!isFinishSetRes) {
            Log.d(TAG, "setResPath required");
            return RESOURCE_REQUIRED;
        }

        return OK;
    }

    /**
     * A non-static inner class, so each Result belongs to an HceCipherModule instance; the setters
     * have package access, so only code in this package fills it, while callers only read it.
     */
    public class Result<T> {
        private int resCode;
        private T resValue;

        Result() {}

        Result(int resCode, T resValue) {
            this.resCode = resCode;
            this.resValue = resValue;
        }

        public int getResCode() {
            return resCode;
        }

        void setResCode(int resCode) {
            this.resCode = resCode;
        }

        public T getResValue() {
            return resValue;
        }

        void setResValue(T resValue) {
            this.resValue = resValue;
        }
    }

    // Sem 리소스 파일
    enum SemResource {

        /**
         * Lists the resource file names known here; FILE_NAME picks one of them, and
         * removeAllResFile deletes all of them before the chosen one is copied in again.
         */
        SEM("sem.res"),

        // 원격 실제 리소스 파일
        SEM_INITECH_BC_REAL_20180125("sem_initech_bc_real_20180125.res");

        /**
         * Package-access field set once by the constructor and read through getFileName when the
         * resource paths are built.
         */
        String fileName;

        SemResource(String fileName) {
            this.fileName = fileName;
        }

        public String getFileName() {
            return fileName;
        }
    }

}
