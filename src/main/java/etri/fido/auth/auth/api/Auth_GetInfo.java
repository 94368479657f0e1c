package etri.fido.auth.auth.api;

import android.content.Context;

import com.vp.fido.util.Logger;

import etri.fido.auth.common.auth.command.AuthenticatorInfo;
import etri.fido.auth.common.auth.command.GetInfoCmd;
import etri.fido.auth.common.auth.command.GetInfoCmdResp;
import etri.fido.auth.common.auth.constant.AuthException;
import etri.fido.auth.common.auth.db.AuthDBHelper;
import etri.fido.auth.common.auth.db.Authenticator;

/**
 * 인증장치 GetInfo 명령 처리: 설치된 인증장치 정보를 돌려준다.
 */
public class Auth_GetInfo {
	private static final String TAG = Auth_GetInfo.class.getSimpleName();

	public byte[] process(Context context, byte[] getInfoCmdTLV) {
		GetInfoCmdResp resp = new GetInfoCmdResp();
		try {
			GetInfoCmd.decode(getInfoCmdTLV);
			Authenticator[] authenticators = AuthDBHelper.getInstance(context).getAllAuthenticators();
			AuthenticatorInfo[] infos = new AuthenticatorInfo[authenticators == null ? 0 : authenticators.length];
			for (int i = 0; i < infos.length; i++) {
				Authenticator a = authenticators[i];
				infos[i] = new AuthenticatorInfo();
				infos[i].setAuthenticatorIndex(a.getAuthenticatorIndex());
				infos[i].setAAID(a.getAAID());
				infos[i].setAuthenticatorType(a.getAuthenticatorType());
				infos[i].setMaxKeyHandles(a.getMaxKeyHandles());
				infos[i].setUserVerification(a.getUserVerification());
				infos[i].setKeyProtection(a.getKeyProtection());
				infos[i].setMatcherProtection(a.getMatcherProtection());
				infos[i].setTcDisplay(a.getTCDisplay());
				infos[i].setAuthenticationAlg(a.getAuthenticationAlg());
				infos[i].setTcDisplayContentType(a.getContentType());
				infos[i].setAssertionScheme("UAFV1TLV".getBytes());
				if (a.isAttestationFull() && a.isAttestationSurrogate()) {
					infos[i].setAttestationTypes(new short[] {0x3E07, 0x3E08});
				} else if (a.isAttestationFull()) {
					infos[i].setAttestationTypes(new short[] {0x3E07});
				} else if (a.isAttestationSurrogate()) {
					infos[i].setAttestationTypes(new short[] {0x3E08});
				}
			}
			resp.setStatusCode((short) 0);
			resp.setAPIVersion((byte) 0x01);
			resp.setAuthenticatorInfo(infos);
			return resp.encode();
		} catch (AuthException e) {
			Logger.e(TAG, "GetInfo 처리 실패 : " + e.getMessage());
			resp.setStatusCode((short) 0x0001);
			try {
				return resp.encode();
			} catch (AuthException e1) {
				return null;
			}
		}
	}
}
