package etri.fido.auth.common.auth.command;

import etri.fido.auth.common.auth.constant.AuthException;
import etri.fido.auth.common.auth.constant.Tags;
import etri.fido.auth.common.auth.utility.TLVHelper;

/**
 * 인증장치 해지 명령 (Tag_UAFV1_Deregister_Cmd 0x3404)
 */
public class DeregisterCmd {
	private Byte authenticatorIndex;
	private byte[] appId;
	private byte[] keyId;
	private byte[] kHAccessToken;

	public static DeregisterCmd decode(byte[] data) throws AuthException {
		DeregisterCmd cmd = new DeregisterCmd();
		for (TLVHelper.Element e : TLVHelper.parseOuter(data, Tags.Tag_UAFV1_Deregister_Cmd)) {
			switch (e.tag) {
				case Tags.Tag_Authenticator_Index:
					if (e.value.length != 1) {
						throw new AuthException("Authenticator Index 길이가 1이 아님");
					}
					cmd.authenticatorIndex = e.value[0];
					break;
				case Tags.Tag_AppID:
					cmd.appId = e.value;
					break;
				case Tags.Tag_KeyID:
					cmd.keyId = e.value;
					break;
				case Tags.Tag_KeyHandle_Access_Token:
					cmd.kHAccessToken = e.value;
					break;
				default:
					throw new AuthException("알 수 없는 태그 : " + Integer.toHexString(e.tag & 0xFFFF));
			}
		}
		cmd.checkFieldsValid();
		return cmd;
	}

	void checkFieldsValid() throws AuthException {
		if (authenticatorIndex == null || keyId == null || kHAccessToken == null) {
			throw new AuthException("필수 필드가 없음");
		}
	}

	public byte[] encode() throws AuthException {
		checkFieldsValid();
		return TLVHelper.encode(Tags.Tag_UAFV1_Deregister_Cmd,
				TLVHelper.encode(Tags.Tag_Authenticator_Index, new byte[] {authenticatorIndex}),
				appId == null ? null : TLVHelper.encode(Tags.Tag_AppID, appId),
				TLVHelper.encode(Tags.Tag_KeyID, keyId),
				TLVHelper.encode(Tags.Tag_KeyHandle_Access_Token, kHAccessToken));
	}

	public Byte getAuthenticatorIndex() { return authenticatorIndex; }
	public void setAuthenticatorIndex(Byte authenticatorIndex) { this.authenticatorIndex = authenticatorIndex; }
	public void setAppId(byte[] appId) { this.appId = appId; }
	public byte[] getKeyId() { return keyId; }
	public void setKeyId(byte[] keyId) { this.keyId = keyId; }
	public byte[] getKHAccessToken() { return kHAccessToken; }
	public void setKHAccessToken(byte[] kHAccessToken) { this.kHAccessToken = kHAccessToken; }
}
