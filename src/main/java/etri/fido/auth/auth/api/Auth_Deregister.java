package etri.fido.auth.auth.api;

import android.content.Context;

import com.vp.fido.util.Logger;

import etri.fido.auth.common.auth.command.DeregisterCmd;
import etri.fido.auth.common.auth.command.DeregisterCmdResp;
import etri.fido.auth.common.auth.constant.AuthException;
import etri.fido.auth.common.auth.db.AuthDBHelper;
import etri.fido.auth.common.auth.db.Authenticator;
import etri.fido.auth.common.auth.db.KeyInfo;

import java.security.MessageDigest;

/**
 * 인증장치 Deregister 명령 처리: KHAccessToken이 등록 때와 같으면 키 정보를 지운다.
 */
public class Auth_Deregister {
	private static final String TAG = Auth_Deregister.class.getSimpleName();

	public byte[] process(Context context, byte[] deregisterCmdTLV) {
		return encode(deregister(context, deregisterCmdTLV));
	}

	private short deregister(Context context, byte[] deregisterCmdTLV) {
		DeregisterCmd cmd;
		try {
			cmd = DeregisterCmd.decode(deregisterCmdTLV);
		} catch (AuthException e) {
			Logger.e(TAG, "명령어 디코딩에 실패함 : " + e.getMessage());
			return 0x0001;
		}
		AuthDBHelper authDBHelper = AuthDBHelper.getInstance(context);
		Authenticator authenticator = authDBHelper.getAuthenticator(cmd.getAuthenticatorIndex().byteValue());
		if (authenticator == null) {
			return 0x0001;
		}
		KeyInfo keyInfo = authDBHelper.getKeyInfo(authenticator.getAAID(), cmd.getKeyId());
		if (keyInfo == null) {
			return 0x0001;
		}
		if (!MessageDigest.isEqual(keyInfo.getkHAccessToken(), cmd.getKHAccessToken())) {
			return 0x0002; // Access denied
		}
		if (!authDBHelper.deleteKeyInfo(authenticator.getAAID(), cmd.getKeyId())) {
			return 0x0001;
		}
		return 0x0000;
	}

	private static byte[] encode(short statusCode) {
		DeregisterCmdResp resp = new DeregisterCmdResp();
		resp.setStatusCode(statusCode);
		try {
			return resp.encode();
		} catch (AuthException e) {
			return null;
		}
	}
}
