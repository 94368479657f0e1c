package etri.fido.auth.common.auth.command;

import etri.fido.auth.common.auth.constant.AuthException;
import etri.fido.auth.common.auth.constant.Tags;
import etri.fido.auth.common.auth.utility.TLVHelper;

/**
 * 인증장치 등록 명령 (Tag_UAFV1_Register_Cmd 0x3402)
 */
public class RegisterCmd {
	private Byte authenticatorIndex;
	private byte[] appId;
	private byte[] finalChallenge;
	private byte[] userName;
	private Short attestationType;
	private byte[] kHAccessToken;
	private byte[] userVerifyToken;

	public static RegisterCmd decode(byte[] data) throws AuthException {
		RegisterCmd cmd = new RegisterCmd();
		for (TLVHelper.Element e : TLVHelper.parseOuter(data, Tags.Tag_UAFV1_Register_Cmd)) {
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
				case Tags.Tag_Final_Challenge:
					cmd.finalChallenge = e.value;
					break;
				case Tags.Tag_UserName:
					cmd.userName = e.value;
					break;
				case Tags.Tag_Attestation_Type:
					if (e.value.length != 2) {
						throw new AuthException("Attestation Type 길이가 2가 아님");
					}
					cmd.attestationType = TLVHelper.getShortValue(e.value, 0);
					break;
				case Tags.Tag_KeyHandle_Access_Token:
					cmd.kHAccessToken = e.value;
					break;
				case Tags.Tag_UserVerify_Token:
					cmd.userVerifyToken = e.value;
					break;
				default:
					throw new AuthException("알 수 없는 태그 : " + Integer.toHexString(e.tag & 0xFFFF));
			}
		}
		cmd.checkFieldsValid();
		return cmd;
	}

	void checkFieldsValid() throws AuthException {
		if (authenticatorIndex == null || finalChallenge == null || userName == null || attestationType == null
				|| kHAccessToken == null) {
			throw new AuthException("필수 필드가 없음");
		}
	}

	public byte[] encode() throws AuthException {
		checkFieldsValid();
		byte[] attType = new byte[2];
		TLVHelper.setShortValue(attestationType, attType, 0);
		return TLVHelper.encode(Tags.Tag_UAFV1_Register_Cmd,
				TLVHelper.encode(Tags.Tag_Authenticator_Index, new byte[] {authenticatorIndex}),
				appId == null ? null : TLVHelper.encode(Tags.Tag_AppID, appId),
				TLVHelper.encode(Tags.Tag_Final_Challenge, finalChallenge),
				TLVHelper.encode(Tags.Tag_UserName, userName),
				TLVHelper.encode(Tags.Tag_Attestation_Type, attType),
				TLVHelper.encode(Tags.Tag_KeyHandle_Access_Token, kHAccessToken),
				userVerifyToken == null ? null : TLVHelper.encode(Tags.Tag_UserVerify_Token, userVerifyToken));
	}

	public Byte getAuthenticatorIndex() { return authenticatorIndex; }
	public void setAuthenticatorIndex(Byte authenticatorIndex) { this.authenticatorIndex = authenticatorIndex; }
	public void setAppId(byte[] appId) { this.appId = appId; }
	public byte[] getFinalChallenge() { return finalChallenge; }
	public void setFinalChallenge(byte[] finalChallenge) { this.finalChallenge = finalChallenge; }
	public byte[] getUserName() { return userName; }
	public void setUserName(byte[] userName) { this.userName = userName; }
	public Short getAttestationType() { return attestationType; }
	public void setAttestationType(Short attestationType) { this.attestationType = attestationType; }
	public byte[] getKHAccessToken() { return kHAccessToken; }
	public void setKHAccessToken(byte[] kHAccessToken) { this.kHAccessToken = kHAccessToken; }
	public byte[] getUserVerifyToken() { return userVerifyToken; }
	public void setUserVerifyToken(byte[] userVerifyToken) { this.userVerifyToken = userVerifyToken; }
}
