/*
 * Wraps a keyed request/response exchange with a server. A session key comes from baseUrl, then an
 * encryption key from serviceUrl, sent along with that session key. requestData and encryptValue
 * fetch whichever key is missing before they encrypt a payload with KSW_Enc. requestData then
 * posts the payload through KSW_CS_HttpNet, URL-decodes the reply and, unless told not to,
 * decrypts it with KSW_Dec. Both keys live in instance fields shared by every call. Failures are
 * caught, passed to CommonUtil2, and turned into fallback strings rather than thrown, so callers
 * must check results themselves, for example with isEmptyResult.
 */
package kvp.jjy.ObviVik.newly.comm;

import kvp.jjy.MispAndroid320.newly.comm.LegacyServer;

import android.content.Context;
import android.support.v7.mediarouter.R;

import com.dalleria.kswireless2.Exception.KSW_Exception;
import com.dalleria.kswireless2.Exception.KSW_NetException;
import com.dalleria.kswireless2.encdec.KSW_Dec;
import com.dalleria.kswireless2.encdec.KSW_Enc;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import app.ObviVik.CommonUtil2;
import kvp.jjy.MispAndroid320.newly.comm.KSW_CS_HttpNet;

public class RaonHttpClient {
    /**
     * These six constants use the same two calls that the failure branches return and that
     * isEmptyResult compares against.
     */
    public static final String emptyMarkerOne = R.iiiiiiIIiiI("");
    public static final String emptyMarkerTwo = android.support.v7.appcompat.R.iiiiiiIIiiI("");
    public static final String emptyMarkerThree = R.iiiiiiIIiiI("");
    public static final String emptyMarkerFour = android.support.v7.appcompat.R.iiiiiiIIiiI("");
    public static final String emptyMarkerFive = R.iiiiiiIIiiI("");
    public static final String emptyMarkerSix = android.support.v7.appcompat.R.iiiiiiIIiiI("");
    private Context context;
    private final String defaultTextA;
    private final String defaultTextB;
    /**
     * Public and mutable: fetchSessionKey reads baseUrl and fetchEncKey reads serviceUrl at call
     * time, so changing them affects only later fetches.
     */
    public String baseUrl = "";
    public String serviceUrl = "";
    /**
     * Null until fetched or supplied. Each public entry point refetches a key that is null, empty,
     * or equal to one of the compared values.
     */
    private String sessionKey = null;
    private String encKey = null;

    /**
     * Starts with no keys, so the first requestData, encryptValue or fetchEncKey call performs the
     * network fetches.
     */
    public  RaonHttpClient(Context context){
        this.defaultTextA = R.iiiiiiIIiiI("");
        this.defaultTextB = android.support.v7.appcompat.R.iiiiiiIIiiI("");
        this.context = context;
        this.baseUrl = LegacyServer.url(R.iiiiiiIIiiI(""));
        this.serviceUrl = LegacyServer.url(android.support.v7.appcompat.R.iiiiiiIIiiI(""));
    }

    /**
     * Takes keys from an earlier exchange. No fetch happens while they stay non-null, non-empty
     * and unequal to the compared values.
     */
    public  RaonHttpClient(Context context, String sessionKey, String encKey){
        this.defaultTextA = android.support.v7.appcompat.R.iiiiiiIIiiI("");
        this.defaultTextB = R.iiiiiiIIiiI("");
        this.context = context;
        this.baseUrl = LegacyServer.url(android.support.v7.appcompat.R.iiiiiiIIiiI(""));
        this.serviceUrl = LegacyServer.url(R.iiiiiiIIiiI(""));
        this.sessionKey = sessionKey;
        this.encKey = encKey;
    }

    /**
     * Always overwrites sessionKey, even if one is already held. The return value is that same
     * field.
     */
    public String fetchSessionKey(){
        KSW_CS_HttpNet ksw_cs_httpnet = new KSW_CS_HttpNet();
        try{
            // replaceAll treats its first argument as a regular expression, not literal text. The
            // trim happens before both removals.
            sessionKey = ksw_cs_httpnet.iiiiiiIIiiI(baseUrl, "", "").trim().replaceAll(R.iiiiiiIIiiI(""), "").replaceAll(android.support.v7.appcompat.R.iiiiiiIIiiI(""), "");
        }catch(KSW_NetException e){
            CommonUtil2.logException(e);
            sessionKey = R.iiiiiiIIiiI("");
        }
        return sessionKey;
    }

    public String fetchEncKey(){
        // The encryption-key request carries the session key, so the session key must be resolved
        // first.
        if(sessionKey==null || "".equals(sessionKey) || R.iiiiiiIIiiI("").equals(sessionKey)){
            sessionKey = fetchSessionKey();
        }
        // If the session fetch failed, encKey is left untouched and a fallback value is returned.
        if(sessionKey==null || "".equals(sessionKey) || android.support.v7.appcompat.R.iiiiiiIIiiI("").equals(sessionKey)){
            return R.iiiiiiIIiiI("");
        }
        KSW_CS_HttpNet ksw_cs_httpnet = new KSW_CS_HttpNet();
        try{
            encKey = ksw_cs_httpnet.iiiiiiIIiiI(serviceUrl, "", "",sessionKey);
        }catch(KSW_NetException e){
            CommonUtil2.logException(e);
            encKey = android.support.v7.appcompat.R.iiiiiiIIiiI("");
        }
        return encKey;
    }

    // Makes sure both keys are available, sends the encrypted payload and decrypts the reply unless isDirect is set.
    public String requestData(String service, String xmlString,boolean isDirect){
        String returnVal = "";
        CommonUtil2.printDebug(android.support.v7.appcompat.R.iiiiiiIIiiI(""),service);
        CommonUtil2.printDebug(R.iiiiiiIIiiI(""),xmlString);

        // Each key is checked twice: once to decide whether to fetch it, and once after the fetch
        // to give up early. The session key comes first because fetchEncKey and encrypt both
        // depend on it.
        if(sessionKey==null || "".equals(sessionKey) || android.support.v7.appcompat.R.iiiiiiIIiiI("").equals(sessionKey)){
            sessionKey = fetchSessionKey();
        }
        if(sessionKey==null || "".equals(sessionKey) || R.iiiiiiIIiiI("").equals(sessionKey)){
            return android.support.v7.appcompat.R.iiiiiiIIiiI("");
        }
        if(encKey==null || "".equals(encKey) || R.iiiiiiIIiiI("").equals(encKey)){
            encKey = fetchEncKey();
        }
        if(encKey==null || "".equals(encKey) || android.support.v7.appcompat.R.iiiiiiIIiiI("").equals(encKey)){
            return R.iiiiiiIIiiI("");
        }

        // Encryption needs both keys, which is why it only runs after both checks have passed.
        xmlString = encrypt(xmlString);
        CommonUtil2.printDebug(android.support.v7.appcompat.R.iiiiiiIIiiI(""),xmlString);

        // encrypt returns a fallback value on KSW_Exception, so a failed encryption ends here
        // without sending anything.
        if(xmlString==null || "".equals(xmlString) || R.iiiiiiIIiiI("").equals(xmlString)){
            return android.support.v7.appcompat.R.iiiiiiIIiiI("");
        }

        returnVal = requestAndDecode(service,xmlString);
        CommonUtil2.printDebug(R.iiiiiiIIiiI(""),returnVal);

        if(returnVal==null || "".equals(returnVal) || android.support.v7.appcompat.R.iiiiiiIIiiI("").equals(returnVal)){
            return R.iiiiiiIIiiI("");
        }

        // With isDirect set, the URL-decoded reply is returned as is, and the final debug print
        // and check are skipped.
        if(!isDirect){
            returnVal = decrypt(returnVal.trim());
        }else{
            return returnVal;
        }

        CommonUtil2.printDebug(android.support.v7.appcompat.R.iiiiiiIIiiI(""),returnVal);
        if(returnVal==null || "".equals(returnVal) || R.iiiiiiIIiiI("").equals(returnVal)){
            return android.support.v7.appcompat.R.iiiiiiIIiiI("");
        }

        return returnVal;
    }
    /**
     * Posts the encrypted payload to LegacyServer.url(service) with the current session key, then
     * URL-decodes the reply. A decoding failure yields a literal empty string; a network failure
     * yields the fallback value.
     */
    private String requestAndDecode(String service, String xmlString) {
        String str = "";
        KSW_CS_HttpNet ksw_cs_httpnet = new KSW_CS_HttpNet();
        try {
            str = ksw_cs_httpnet.iiiiiiIIiiI(LegacyServer.url(service), R.iiiiiiIIiiI(""), xmlString,sessionKey);
            CommonUtil2.printDebug(android.support.v7.appcompat.R.iiiiiiIIiiI(""),str);
            try {
                str = URLDecoder.decode(str, R.iiiiiiIIiiI(""));
            } catch (UnsupportedEncodingException e) {
                str = "";
                e.printStackTrace();
            }
            CommonUtil2.printDebug(android.support.v7.appcompat.R.iiiiiiIIiiI(""),str);
        }
        catch(KSW_NetException ksw_netexception){
            CommonUtil2.logException(ksw_netexception);
            str = R.iiiiiiIIiiI("");
        }
        return str;
    }

    /**
     * Builds a new KSW_Enc for each call from the current encKey and sessionKey, so callers must
     * resolve both keys beforehand, as requestData and encryptValue do.
     */
    private String encrypt(String xmlString){

        KSW_Enc ksw_enc = new KSW_Enc(context, encKey, sessionKey);
        try{
            xmlString = ksw_enc.encFnc(xmlString);
        }catch(KSW_Exception e){
            CommonUtil2.logException(e);
            xmlString = android.support.v7.appcompat.R.iiiiiiIIiiI("");
        }
        return xmlString;

    }
    private String decodeAndStrip(String str){
        try {
            str = URLDecoder.decode(str, android.support.v7.appcompat.R.iiiiiiIIiiI(""))
                    .replaceAll(R.iiiiiiIIiiI(""), "")
                    .replaceAll(android.support.v7.appcompat.R.iiiiiiIIiiI(""), "");
        }catch(UnsupportedEncodingException e){
            CommonUtil2.logException(e);
            str = R.iiiiiiIIiiI("");
        }
        return str;
    }

    /**
     * Simply forwards to decrypt.
     */
    public String decodeResponse(String str){
        return decrypt(str);
    }

    /**
     * KSW_Dec is built from the context alone, so this method uses neither key and performs no
     * fetch.
     */
    public String decrypt(String str){
        KSW_Dec ksw_dec = new KSW_Dec(context);
        try {
            str = ksw_dec.decFnc(str);
        }catch(KSW_Exception e){
            CommonUtil2.logException(e);
            str = android.support.v7.appcompat.R.iiiiiiIIiiI("");
        }
        return str;
    }

    /**
     * Runs the same key resolution as requestData but only encrypts locally; nothing is sent to
     * the server.
     */
    public String encryptValue(String str){
        CommonUtil2.printDebug(R.iiiiiiIIiiI(""),str);

        if(sessionKey==null || "".equals(sessionKey) || android.support.v7.appcompat.R.iiiiiiIIiiI("").equals(sessionKey)){
            sessionKey = fetchSessionKey();
        }
        if(sessionKey==null || "".equals(sessionKey) || R.iiiiiiIIiiI("").equals(sessionKey)){
            return android.support.v7.appcompat.R.iiiiiiIIiiI("");
        }

        if(encKey==null || "".equals(encKey) || R.iiiiiiIIiiI("").equals(encKey)){
            encKey = fetchEncKey();
        }
        if(encKey==null || "".equals(encKey) || android.support.v7.appcompat.R.iiiiiiIIiiI("").equals(encKey)){
            return R.iiiiiiIIiiI("");
        }

        str = encrypt(str);

        CommonUtil2.printDebug(android.support.v7.appcompat.R.iiiiiiIIiiI(""),str);
        return str;
    }
    /**
     * Returns null if no key was supplied to the constructor and none has been fetched yet.
     */
    public String getSessionKey(){
        return sessionKey;
    }

    /**
     * Returns true only when str equals one of the six compared values. A null str throws
     * NullPointerException, because equals is called on it.
     */
    public boolean isEmptyResult(String str){
        if(str.equals(R.iiiiiiIIiiI("")) || str.equals(android.support.v7.appcompat.R.iiiiiiIIiiI("")) || str.equals(R.iiiiiiIIiiI("")) || str.equals(android.support.v7.appcompat.R.iiiiiiIIiiI("")) || str.equals(R.iiiiiiIIiiI("")) || str.equals(android.support.v7.appcompat.R.iiiiiiIIiiI(""))){
            return true;
        }else{
            return false;
        }
    }

}
