/*
 * Handles an authenticator Register command end to end. process decodes the command TLV, loads the
 * authenticator record and its config from the database, checks the user verification token and
 * the attestation type, and makes a fresh key pair. It then builds and signs a registration
 * assertion, wraps the new private key into a key handle, encodes the response, and only then
 * records the new key and counter in the database. Every failure path returns a response holding
 * only a status code, made by getErrorTLV. When the Android key store is supported, the wrap key
 * and attestation private key are decrypted into the same Authenticator object that later steps
 * read from.
 */
package etri.fido.auth.auth.api;

import android.content.Context;

import com.vp.fido.util.Logger;

import etri.fido.auth.common.auth.assertion.RegAssertion;
import etri.fido.auth.common.auth.command.RegisterCmd;
import etri.fido.auth.common.auth.command.RegisterCmdResp;
import etri.fido.auth.common.auth.constant.AuthException;
import etri.fido.auth.common.auth.constant.Tags;
import etri.fido.auth.common.auth.crypto.AndroidKeyStore;
import etri.fido.auth.common.auth.crypto.CryptoHelper;
import etri.fido.auth.common.auth.db.AuthConfig;
import etri.fido.auth.common.auth.db.AuthDBHelper;
import etri.fido.auth.common.auth.db.Authenticator;
import etri.fido.auth.common.auth.db.KeyInfo;
import etri.fido.auth.common.auth.utility.AndroidFileHelper;
import etri.fido.auth.common.auth.utility.ByteHelper;
import etri.fido.auth.common.auth.utility.RawKeyHandle;
import etri.fido.auth.common.uaf.utility.Base64URLHelper;
import etri.fido.auth.common.uaf.utility.FIDODebug;

import java.security.KeyPair;
import java.security.PrivateKey;

/**
 * Holds no per-call fields; state lives in the database reached through AuthDBHelper and in the
 * Authenticator object handed between the helpers.
 */
public class Auth_Register {

    private static final String TAG = Auth_Register.class.getSimpleName();

    /**
     * Fills the assertion field by field, encodes its KRD and signs that encoding, so every setter
     * must run before encode_KRD or its value is left out of the signed data. Each failure of key
     * id generation, public key export or signing becomes an AuthException with a generic message.
     */
    private static RegAssertion createRegAssertion(AuthDBHelper authDBHelper, RegisterCmd regCmd, Authenticator authenticator,
                                            KeyPair keyPair, byte[][] attestationCerts) throws AuthException {

        RegAssertion regAssertion = new RegAssertion();
        regAssertion.setAAID(authenticator.getAAID());
        regAssertion.setAuthenticatorVersion((short) 1); // Version_1_0
        regAssertion.setAuthenticationMode(Tags.Value_User_Explicitly_Verified);
        regAssertion.setPublicKeyAlgAndEncoding(authenticator.getPublicKeyAlgandEncoding());
        regAssertion.setSignatureAlgAndEncoding(authenticator.getAuthenticationAlg());
        regAssertion.setFinalChallenge(regCmd.getFinalChallenge());

        // 32바이트 난수로 키 아이디 생성
        byte[] keyId = new byte[32];

        try {
            // The retry loop below refills this same 32-byte buffer in place for as long as the
            // database reports a key with this id under the authenticator's AAID, so it ends as
            // soon as an unused id is drawn.
            CryptoHelper.generateRandom(keyId);
        }
        catch (AuthException ex) {
            if(FIDODebug.Debug) {
                Logger.e(TAG, "KeyId 생성에 실패함");
            }
            throw new AuthException("KeyId 생성에 실패함");
        }

        // 이미 생성된 키 아이디가 있다면 키 아이디를 다시 생성하게 됨
        while (authDBHelper.isKeyIdAlreadlyExist(authenticator.getAAID(), keyId)) {
            try {
                CryptoHelper.generateRandom(keyId);
            }
            catch (AuthException ex) {
                if(FIDODebug.Debug) {
                    Logger.e(TAG, "KeyId 생성에 실패함");
                }
                throw new AuthException("KeyId 생성에 실패함");
            }
        }

        // 키 아이디 설정
        regAssertion.setKeyId(keyId);

        // 등록 카운터 설정
        regAssertion.setRegCounter(authenticator.getRegCounter() + 1);

        // 서명 카운터 설정
        // 주의 : RegisterCmd에서 주어지는 FinalChallenget에 대한 서명 카운터를 말함
        // 추후에 사용될 KeyHandle에 대한 서명 카운터와는 다른 값임 (혼동하지 않도록 주의할 것!!!)
        regAssertion.setSignCounter(0);
        // The exported bytes follow the authenticator's public key algorithm and encoding setting,
        // with the authentication algorithm passed in as well.
        byte[] pubkey;

        // 키 쌍에서 공개키 값 추출하여
        // TLV 포맷으로 공개키 설정
        try {
            pubkey = CryptoHelper.getPublicKeyBytesfromPublicKey(keyPair.getPublic(),
                    authenticator.getPublicKeyAlgandEncoding(), authenticator.getAuthenticationAlg());
        }
        catch (AuthException ex) {
            if(FIDODebug.Debug) {
                Logger.e(TAG, "공개키 생성에 실패함");
            }
            throw new AuthException("공개키 생성에 실패함");
        }

        regAssertion.setPublicKey(pubkey);

        byte[] krd;
        try {
            // The KRD encodes only the fields set above; the signature added below is computed
            // over these bytes.
            krd = regAssertion.encode_KRD();
            short authAlg = authenticator.getAuthenticationAlg();

            // Full에 따른 서명값 생성
            if(regCmd.getAttestationType() == 0x3e07) {
                // Full인 경우
                regAssertion.setAttestationBasicFull(true);
                // Full attestation signs with the authenticator's attestation private key and
                // attaches the certificate chain. On the key store path, process has already
                // replaced that key with its decrypted bytes.
                PrivateKey priKey = CryptoHelper.getPrivateKeyfromBytes(authenticator.getAttestPrivKey(), authAlg);
                regAssertion.setSignature(CryptoHelper.sign(priKey, krd, authAlg));
                regAssertion.setCertificates(attestationCerts);
            }
            else {
                regAssertion.setAttestationBasicFull(false);
                // From process only 0x3e08 reaches this branch, because isAttestationTypeSupported
                // rejects every other type besides 0x3e07. It signs with the newly generated
                // private key and attaches no certificates.
                PrivateKey priKey = keyPair.getPrivate();
                regAssertion.setSignature(CryptoHelper.sign(priKey, krd, authAlg));
            }
            return regAssertion;
        }
        catch (AuthException ex) {
            if(FIDODebug.Debug) {
                Logger.e(TAG, "서명 값 생성에 실패함");
            }
            throw new AuthException("서명 값 생성에 실패함");
        }

    }

    /**
     * Encodes the whole assertion and writes it twice, as raw bytes to filepath + ".bin" and as
     * Base64URL text to filepath + ".txt". If encoding throws, the stack trace is printed and
     * nothing is written.
     */
    private static void debugWriteAssertion(RegAssertion regAssertion, String filepath) {
        byte[] assertion;
        try {
            assertion = regAssertion.encode();
        }
        catch (AuthException ex) {
            ex.printStackTrace();
            return;
        }
        AndroidFileHelper.outputSDFile(assertion, filepath + ".bin");
        AndroidFileHelper.writeSDFile(Base64URLHelper.encodeToString(assertion), filepath + ".txt", "UTF-8");

    }

    /**
     * Builds a response carrying only the given status code. If encoding throws, the exception is
     * dropped and null is returned.
     */
    private static byte[] getErrorTLV(short statusCode) {
        RegisterCmdResp regResp = new RegisterCmdResp();
        regResp.setStatusCode(statusCode);
        byte[] respTLV = null;
        try {
            respTLV = regResp.encode();
        }
        catch (AuthException ex1) {

        }
        return respTLV;
    }

    /**
     * 0x3e07 is accepted only when the authenticator allows full attestation, and 0x3e08 only when
     * it allows surrogate attestation. Any other value is rejected.
     */
    private static boolean isAttestationTypeSupported(short attType, Authenticator authenticator) {
        if(attType == (short)0x3e07 ) {
            if(authenticator.isAttestationFull()) {
                return true;
            }
            else {
                return false;
            }
        }
        else if(attType == (short)0x3e08) {
            if(authenticator.isAttestationSurrogate()) {
                return true;
            }
            else {
                return false;
            }
        }

        return false;
    }

    /**
     * Writes the registration counter plus one. It uses the same unchanged Authenticator object as
     * createRegAssertion, so the saved value equals the one sent; for example, a stored 4 goes out
     * as 5 and is saved as 5. It then inserts the key row and returns false at the first database
     * call that fails.
     */
    private static boolean updateDBInfo(AuthDBHelper authDBHelper, Authenticator authenticator, byte[] khAccessToken, byte[] keyId) {
        // Authenticator의 등록 카운터 값 변경
        if(!authDBHelper.updateRegCounter(authenticator.getAAID(), authenticator.getRegCounter() + 1)) {
            if(FIDODebug.Debug) {
                Logger.e(TAG, "등록 카운터 1 증가에 실패함 : " + authenticator.getRegCounter());
            }
            return false;
        }

        // 등록에 성공했으므로 키 정보 DB에 삽입
        KeyInfo keyInfo = new KeyInfo(); // 필요한 것 설정
        keyInfo.setAAID(authenticator.getAAID());
        keyInfo.setkHAccessToken(khAccessToken);
        keyInfo.setKeyId(keyId);
        // Starts at 0, matching the sign counter placed in the assertion.
        keyInfo.setSignCounter(0);

        if(!authDBHelper.insertKeyInfo(keyInfo)) {
            if(FIDODebug.Debug) {
                Logger.e(TAG, "키 정보를 DB에 삽입하는데 실패함 " + keyInfo.toString());
            }
            return false;
        }
        return true;
    }

    // RegCmd 처리
    // 리턴 값은 항상 RegCmdResp 임
    // 오류가 발생한 경우 오류 코드만 설정되어 리턴됨
    public byte[] process(Context context, byte[] regCmdTLV) {

        if(FIDODebug.Debug) {
            Logger.d(TAG, "Auth_Register 요청 메시지: " + ByteHelper.byteArrayToHexString(regCmdTLV));
        }

        byte[] respTLV;
        RegisterCmd regCmd;
        try {
            // Any decoding failure is answered with UnknownError, with no more specific status.
            regCmd = RegisterCmd.decode(regCmdTLV);
        }
        catch (AuthException ex) {
            // 명령어 디코딩에 실패하면 오류 코드 설정해서 응답 메시지 만들고 리턴
            respTLV = getErrorTLV((short) 0x0001); // UnknownError
            if(FIDODebug.Debug) {
                Logger.e(TAG, "Auth_Register 응답 메시지(명령어 디코딩에 실패함): " + ByteHelper.byteArrayToHexString(respTLV));
            }
            return respTLV;
        }

        RegisterCmdResp regResp = new RegisterCmdResp();
        AuthDBHelper authDBHelper = AuthDBHelper.getInstance(context);
        short authAlg; // 등록 작업에 사용될 인증 작업 시 사용될 서명 알고리즘
        byte[] wrapKeyBytes; // 등록 작업에 사용될 개인키 래핑 키
        byte[] attestPriKeyBytes; // 인증서에 대응되는 개인키 값

        // 인증장치 정보를 가져옴
        Authenticator authenticator = authDBHelper.getAuthenticator(regCmd.getAuthenticatorIndex().byteValue());

        // The lookup used the command's authenticator index narrowed to a byte; an index with no
        // record gives null here.
        if(authenticator == null) {
            respTLV = getErrorTLV((short) 0x0001); // UnknownError
            if(FIDODebug.Debug) {
                Logger.e(TAG, "Auth_Register 응답 메시지(" + regCmd.getAuthenticatorIndex() +
                        " 인증장치가 존재하지 않음)" + ByteHelper.byteArrayToHexString(respTLV));
            }
            return respTLV;
        }

        // When the key store is unsupported, the wrap key and attestation private key are used
        // exactly as stored.
        if(AndroidKeyStore.isAndroidKeyStoreSupported()) {
            try{
                // The AAID bytes, turned into a String with the platform charset, name the key
                // store entry that holds the key used to decrypt the stored wrap key.
                String utf8String = new String(authenticator.getAAID());
                PrivateKey key = AndroidKeyStore.getAuthKeyfromAndroidKeyStore(utf8String);
                byte[] encrypted = authenticator.getWrapKey();
                wrapKeyBytes = AndroidKeyStore.decryptEncryptedKeyData(key,encrypted);
                // The wrap key is decrypted first because it is needed to decrypt the attestation
                // private key. Both plaintexts are then set on the Authenticator for
                // createRegAssertion and key handle generation.
                attestPriKeyBytes = CryptoHelper.decryptwithWrapKey(context,wrapKeyBytes, authenticator.getAttestPrivKey());
                authenticator.setWrapKey(wrapKeyBytes);
                authenticator.setAttestPrivKey(attestPriKeyBytes);
                Logger.d(TAG,"Android Key Store를 이용하여 복호화");
            }catch (AuthException ex){
                respTLV =  getErrorTLV((short) 0x0001); // UnknownError
                if(FIDODebug.Debug) {
                    Logger.e(TAG, "Auth_Register 응답 메시지(Auth PrivateKey로 Wrap Key와 Attestation Private Key를 복호화하는데 실패함): " +
                            ByteHelper.byteArrayToHexString(respTLV));
                }
                return respTLV;
            }
        }
        // The config is needed for the user verification token check that follows.
        AuthConfig authConfig = authDBHelper.getAuthConfig();
        if(authConfig == null) {
            respTLV = getErrorTLV((short) 0x0001); // UnknownError
            if(FIDODebug.Debug) {
                Logger.e(TAG, "Auth_Register 응답 메시지(authConfig를 조회하지 못함): " +
                        ByteHelper.byteArrayToHexString(respTLV));
            }
            return respTLV;
        }

        // User Verification Token 값을 검증
        if(!Auth_Verify.isUVTokenOk(authConfig, regCmd.getUserVerifyToken())) {
            // This check and the attestation type check are the only failures here that return a
            // status other than UnknownError.
            respTLV = getErrorTLV((short) 0x0002); // WrongUserVerificationToken
            if(FIDODebug.Debug) {
                Logger.e(TAG, "Auth_Register 응답 메시지(UserVerificationToken 검증에 실패함): " +
                        ByteHelper.byteArrayToHexString(respTLV));
            }
            return respTLV;
        }

        // Attestation Type이 지원되는지 확인
        if(!isAttestationTypeSupported(regCmd.getAttestationType(), authenticator)) {
            respTLV = getErrorTLV((short) 0x0007); // UnsupportedAttestationType
            if(FIDODebug.Debug) {
                Logger.e(TAG, "Auth_Register 응답 메시지(AttestationType이 지원되지 않음): " +
                        ByteHelper.byteArrayToHexString(respTLV));
            }
            return respTLV;
        }

        KeyPair keyPair;
        // 개인키와 공개키를 생성
        try {
            authAlg = authenticator.getAuthenticationAlg();
            // The new key pair uses the authenticator's authentication algorithm, the same one
            // used for signing the assertion.
            keyPair = CryptoHelper.generateKeyPair(authAlg);
        }
        catch (AuthException ex) {
            respTLV = getErrorTLV((short) 0x0001); // UnknownError
            if(FIDODebug.Debug) {
                Logger.e(TAG, "Auth_Register 응답 메시지(키 쌍 생성에 실패함): " +
                        ByteHelper.byteArrayToHexString(respTLV));
            }
            return respTLV;
        }

        // 인증서 가져오기
        byte[][] attestationCerts = authDBHelper.getAttestationCerts(authenticator.getAAID());

        // Registration Assertion을 생성
        RegAssertion assertion;
        try {
            // The certificates are attached only under full attestation; otherwise
            // createRegAssertion ignores them.
            assertion = createRegAssertion(authDBHelper, regCmd, authenticator,
                    keyPair, attestationCerts);
        }
        catch (AuthException ex) {
            respTLV = getErrorTLV((short) 0x0001); // UnknownError
            if(FIDODebug.Debug) {
                Logger.e(TAG, "Auth_Register 응답 메시지(등록 assertion 생성에 실패함): " +
                        ByteHelper.byteArrayToHexString(respTLV));
            }
            return respTLV;
        }

        // 키 핸들을 만들기 위해 RawKeyHandle 구조 설정
        RawKeyHandle rawKeyHandle = new RawKeyHandle();
        rawKeyHandle.setKHAccessToken(regCmd.getKHAccessToken());
        // The handle bundles the new private key's default encoding with the access token, the
        // user name and the assertion's key id. That key id is the same one stored in the database
        // row after success.
        rawKeyHandle.setUPrivKey(keyPair.getPrivate().getEncoded());
        rawKeyHandle.setUserName(regCmd.getUserName());
        rawKeyHandle.setKeyId(assertion.getKeyId());

        byte[] keyHandle;
        try {
            // Reads the wrap key back from the Authenticator, which on the key store path is the
            // decrypted value set earlier.
            wrapKeyBytes = authenticator.getWrapKey();
            keyHandle = rawKeyHandle.generateKeyHandle(context, wrapKeyBytes);
        }
        catch (AuthException ex){
            respTLV = getErrorTLV((short) 0x0001); // UnknownError
            if(FIDODebug.Debug) {
                Logger.e(TAG, "Auth_Register 응답 메시지(KeyHandle 생성에 실패함): " +
                        ByteHelper.byteArrayToHexString(respTLV));
            }
            return respTLV;
        }

        // 응답 메시지 설정
        regResp.setStatusCode((short) 0x0000); // FIDO_Compliant_Authenticator_Used
        regResp.setRegAssertion(assertion);
        regResp.setKeyHandle(keyHandle);

        try {
            // Encoding runs before any database write, so a failure here leaves the counter and
            // the key table untouched.
            respTLV = regResp.encode();
        }
        catch (AuthException ex) {
            respTLV = getErrorTLV((short) 0x0001); // UnknownError
            if(FIDODebug.Debug) {
                Logger.e(TAG, "Auth_Register 응답 메시지(응답 TLV 생성에 실패함): " +
                        ByteHelper.byteArrayToHexString(respTLV));
            }
            return respTLV;
        }

        // 등록 작업에 성공하였으므로 필요한 정보를 DB에 삽입
        boolean success = updateDBInfo(authDBHelper, authenticator, regCmd.getKHAccessToken(),
                assertion.getKeyId());

        // On a failed database update, the already-encoded success response is discarded and
        // UnknownError is returned instead.
        if(!success) {
            respTLV = getErrorTLV((short) 0x0001); // UnknownError
            if(FIDODebug.Debug) {
                Logger.e(TAG, "Auth_Register 응답 메시지(DB 정보 갱신에 실패함): " +
                        ByteHelper.byteArrayToHexString(respTLV));
            }
            return respTLV;
        }

        // 생성된 응답 메시지 리턴
        if(FIDODebug.Debug) {
            Logger.d(TAG, "Auth_Register 응답 메시지(성공): " + ByteHelper.byteArrayToHexString(respTLV));
        }
        // Reached only after every step above has succeeded and the database holds the new counter
        // and key row.
        return respTLV;
    }
}
