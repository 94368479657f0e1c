package etri.fido.auth.auth.api;

import android.content.Context;

import com.vp.fido.util.Logger;

import etri.fido.auth.common.auth.assertion.AuthAssertion;
import etri.fido.auth.common.auth.command.SignCmd;
import etri.fido.auth.common.auth.command.SignCmdResp;
import etri.fido.auth.common.auth.command.UserNameKeyHandle;
import etri.fido.auth.common.auth.constant.AuthException;
import etri.fido.auth.common.auth.constant.Tags;
import etri.fido.auth.common.auth.crypto.AndroidKeyStore;
import etri.fido.auth.common.auth.crypto.CryptoHelper;
import etri.fido.auth.common.auth.db.AuthDBHelper;
import etri.fido.auth.common.auth.db.Authenticator;
import etri.fido.auth.common.auth.db.KeyInfo;
import etri.fido.auth.common.auth.utility.RawKeyHandle;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 인증장치 Sign 명령 처리. 키 핸들을 wrap key로 풀어 KHAccessToken을 확인하고, 서명 카운터를 올려 인증 assertion에 서명한다.
 * 사용자 이름이 다른 키가 여럿이면 사용자 이름/키 핸들 목록을 돌려준다.
 */
public class Auth_Sign {
	private static final String TAG = Auth_Sign.class.getSimpleName();

	public byte[] process(Context context, byte[] signCmdTLV) {
		SignCmdResp resp = new SignCmdResp();
		try {
			resp.setStatusCode(sign(context, signCmdTLV, resp));
		} catch (AuthException e) {
			Logger.e(TAG, "Sign 처리 실패 : " + e.getMessage());
			resp.setStatusCode((short) 0x0001);
		}
		try {
			return resp.encode();
		} catch (AuthException e) {
			return null;
		}
	}

	private short sign(Context context, byte[] signCmdTLV, SignCmdResp resp) throws AuthException {
		SignCmd cmd = SignCmd.decode(signCmdTLV);
		AuthDBHelper authDBHelper = AuthDBHelper.getInstance(context);
		Authenticator authenticator = authDBHelper.getAuthenticator(cmd.getAuthenticatorIndex().byteValue());
		if (authenticator == null) {
			return 0x0001;
		}
		byte[] wrapKey = authenticator.getWrapKey();
		if (AndroidKeyStore.isAndroidKeyStoreSupported()) {
			wrapKey = AndroidKeyStore.decryptEncryptedKeyData(
					AndroidKeyStore.getAuthKeyfromAndroidKeyStore(new String(authenticator.getAAID())), wrapKey);
		}
		if (!Auth_Verify.isUVTokenOk(authDBHelper.getAuthConfig(), cmd.getUserVerifyToken())) {
			return 0x0002; // WrongUserVerificationToken
		}

		List<RawKeyHandle> valid = new ArrayList<RawKeyHandle>();
		List<byte[]> validHandles = new ArrayList<byte[]>();
		for (byte[] keyHandle : cmd.getKeyHandles()) {
			try {
				RawKeyHandle raw = RawKeyHandle.fromKeyHandle(context, wrapKey, keyHandle);
				if (MessageDigest.isEqual(raw.getKHAccessToken(), cmd.getKHAccessToken())) {
					valid.add(raw);
					validHandles.add(keyHandle);
				}
			} catch (AuthException e) {
				Logger.e(TAG, "키 핸들을 풀지 못함 : " + e.getMessage());
			}
		}
		if (valid.isEmpty()) {
			return 0x0002; // Access denied
		}
		for (RawKeyHandle raw : valid) {
			if (!Arrays.equals(raw.getUserName(), valid.get(0).getUserName())) {
				for (int i = 0; i < valid.size(); i++) {
					resp.addUserNameKeyHandle(new UserNameKeyHandle(valid.get(i).getUserName(), validHandles.get(i)));
				}
				return 0x0000;
			}
		}

		RawKeyHandle raw = valid.get(0);
		KeyInfo keyInfo = authDBHelper.getKeyInfo(authenticator.getAAID(), raw.getKeyId());
		if (keyInfo == null) {
			return 0x0001;
		}
		keyInfo.setSignCounter(keyInfo.getSignCounter() + 1);
		if (!authDBHelper.updateKeyInfo(keyInfo)) {
			return 0x0001;
		}

		short authAlg = authenticator.getAuthenticationAlg();
		byte[] nonce = new byte[8];
		CryptoHelper.generateRandom(nonce);
		AuthAssertion assertion = new AuthAssertion();
		assertion.setAAID(authenticator.getAAID());
		assertion.setAuthenticatorVersion(authenticator.getAuthenticatorVersion());
		assertion.setSignatureAlgAndEncoding(authAlg);
		assertion.setAuthenticatorNonce(nonce);
		assertion.setFinalChallenge(cmd.getFinalChallenge());
		if (cmd.getTransactionContent() != null) {
			assertion.setAuthenticationMode(Tags.Value_Transaction_Content_Confirmed);
			assertion.setTransactionContentHash(CryptoHelper.hashWithSHA256(cmd.getTransactionContent()));
		} else {
			assertion.setAuthenticationMode(Tags.Value_User_Explicitly_Verified);
		}
		assertion.setKeyId(raw.getKeyId());
		assertion.setSignCounter(keyInfo.getSignCounter());

		byte[] signedData = assertion.encodeSignedData();
		byte[] signature = CryptoHelper.sign(CryptoHelper.getPrivateKeyfromBytes(raw.getUPrivKey(), authAlg), signedData, authAlg);
		resp.setAssertion(AuthAssertion.encode(signedData, signature));
		return 0x0000;
	}
}
