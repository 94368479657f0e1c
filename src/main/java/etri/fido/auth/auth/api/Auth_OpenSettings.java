package etri.fido.auth.auth.api;

import android.content.Context;

import etri.fido.auth.common.auth.command.OpenSettingsCmd;
import etri.fido.auth.common.auth.command.OpenSettingsCmdResp;
import etri.fido.auth.common.auth.constant.AuthException;
import etri.fido.auth.common.auth.db.AuthDBHelper;

/**
 * 인증장치 OpenSettings 명령 처리. 소프트웨어 인증장치에는 설정 화면이 없다 (CMD_NOT_SUPPORTED).
 */
public class Auth_OpenSettings {
	public byte[] process(Context context, byte[] openSettingsCmdTLV) {
		OpenSettingsCmdResp resp = new OpenSettingsCmdResp();
		try {
			OpenSettingsCmd cmd = OpenSettingsCmd.decode(openSettingsCmdTLV);
			boolean exists = AuthDBHelper.getInstance(context).getAuthenticator(cmd.getAuthenticatorIndex().byteValue()) != null;
			resp.setStatusCode(exists ? (short) 0x0006 : (short) 0x0001);
		} catch (AuthException e) {
			resp.setStatusCode((short) 0x0001);
		}
		try {
			return resp.encode();
		} catch (AuthException e) {
			return null;
		}
	}
}
