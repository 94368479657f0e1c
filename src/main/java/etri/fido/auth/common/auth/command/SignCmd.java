package etri.fido.auth.common.auth.command;

import etri.fido.auth.common.auth.constant.AuthException;
import etri.fido.auth.common.auth.constant.Tags;
import etri.fido.auth.common.auth.utility.TLVHelper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 인증장치 서명 명령 (Tag_UAFV1_Sign_Cmd 0x3403)
 */
public class SignCmd {
	private Byte authenticatorIndex;
	private byte[] appId;
	private byte[] finalChallenge;
	private byte[] transactionContent;
	private byte[] kHAccessToken;
	private byte[] userVerifyToken;
	private List<byte[]> keyHandles = new ArrayList<byte[]>();

	public static SignCmd decode(byte[] data) throws AuthException {
		SignCmd cmd = new SignCmd();
		for (TLVHelper.Element e : TLVHelper.parseOuter(data, Tags.Tag_UAFV1_Sign_Cmd)) {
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
				case Tags.Tag_Transaction_Content:
					cmd.transactionContent = e.value;
					break;
				case Tags.Tag_KeyHandle_Access_Token:
					cmd.kHAccessToken = e.value;
					break;
				case Tags.Tag_UserVerify_Token:
					cmd.userVerifyToken = e.value;
					break;
				case Tags.Tag_KeyHandle:
					cmd.keyHandles.add(e.value);
					break;
				default:
					throw new AuthException("알 수 없는 태그 : " + Integer.toHexString(e.tag & 0xFFFF));
			}
		}
		cmd.checkFieldsValid();
		return cmd;
	}

	void checkFieldsValid() throws AuthException {
		if (authenticatorIndex == null || finalChallenge == null || kHAccessToken == null || keyHandles.isEmpty()) {
			throw new AuthException("필수 필드가 없음");
		}
	}

	public byte[] encode() throws AuthException {
		checkFieldsValid();
		ByteArrayOutputStream handles = new ByteArrayOutputStream();
		for (byte[] keyHandle : keyHandles) {
			byte[] tlv = TLVHelper.encode(Tags.Tag_KeyHandle, keyHandle);
			handles.write(tlv, 0, tlv.length);
		}
		return TLVHelper.encode(Tags.Tag_UAFV1_Sign_Cmd,
				TLVHelper.encode(Tags.Tag_Authenticator_Index, new byte[] {authenticatorIndex}),
				appId == null ? null : TLVHelper.encode(Tags.Tag_AppID, appId),
				TLVHelper.encode(Tags.Tag_Final_Challenge, finalChallenge),
				transactionContent == null ? null : TLVHelper.encode(Tags.Tag_Transaction_Content, transactionContent),
				TLVHelper.encode(Tags.Tag_KeyHandle_Access_Token, kHAccessToken),
				userVerifyToken == null ? null : TLVHelper.encode(Tags.Tag_UserVerify_Token, userVerifyToken),
				handles.toByteArray());
	}

	public Byte getAuthenticatorIndex() { return authenticatorIndex; }
	public void setAuthenticatorIndex(Byte authenticatorIndex) { this.authenticatorIndex = authenticatorIndex; }
	public void setAppId(byte[] appId) { this.appId = appId; }
	public byte[] getFinalChallenge() { return finalChallenge; }
	public void setFinalChallenge(byte[] finalChallenge) { this.finalChallenge = finalChallenge; }
	public byte[] getTransactionContent() { return transactionContent; }
	public void setTransactionContent(byte[] transactionContent) { this.transactionContent = transactionContent; }
	public byte[] getKHAccessToken() { return kHAccessToken; }
	public void setKHAccessToken(byte[] kHAccessToken) { this.kHAccessToken = kHAccessToken; }
	public byte[] getUserVerifyToken() { return userVerifyToken; }
	public void setUserVerifyToken(byte[] userVerifyToken) { this.userVerifyToken = userVerifyToken; }
	public List<byte[]> getKeyHandles() { return keyHandles; }
	public void addKeyHandle(byte[] keyHandle) { keyHandles.add(keyHandle); }
}
