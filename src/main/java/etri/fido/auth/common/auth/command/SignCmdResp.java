package etri.fido.auth.common.auth.command;

import etri.fido.auth.common.auth.constant.AuthException;
import etri.fido.auth.common.auth.constant.Tags;
import etri.fido.auth.common.auth.utility.TLVHelper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 인증장치 서명 응답 (0x3603): 상태 코드, 그리고 서명 assertion(0x280F) 또는 사용자가 고를 사용자 이름/키 핸들 목록(0x3802)
 */
public class SignCmdResp {
	private Short statusCode;
	private byte[] assertion;
	private List<UserNameKeyHandle> userNameKeyHandles = new ArrayList<UserNameKeyHandle>();

	public static SignCmdResp decode(byte[] data) throws AuthException {
		List<TLVHelper.Element> elements = TLVHelper.parseOuter(data, Tags.Tag_UAFV1_Sign_Cmd_Response);
		if (elements.isEmpty() || elements.get(0).tag != Tags.Tag_Status_Code || elements.get(0).value.length != 2) {
			throw new AuthException("TLV에 상태코드가 없음");
		}
		SignCmdResp resp = new SignCmdResp();
		resp.statusCode = TLVHelper.getShortValue(elements.get(0).value, 0);
		for (TLVHelper.Element e : elements.subList(1, elements.size())) {
			if (e.tag == Tags.Tag_Authenticator_Assertion) {
				resp.assertion = e.value;
			} else if (e.tag == Tags.Tag_UserName_And_KeyHandle) {
				byte[] userName = null;
				byte[] keyHandle = null;
				for (TLVHelper.Element u : TLVHelper.parse(e.value)) {
					if (u.tag == Tags.Tag_UserName) {
						userName = u.value;
					} else if (u.tag == Tags.Tag_KeyHandle) {
						keyHandle = u.value;
					}
				}
				if (userName == null || keyHandle == null) {
					throw new AuthException("사용자 이름 또는 키 핸들이 없음");
				}
				resp.userNameKeyHandles.add(new UserNameKeyHandle(userName, keyHandle));
			} else {
				throw new AuthException("알 수 없는 태그 : " + Integer.toHexString(e.tag & 0xFFFF));
			}
		}
		return resp;
	}

	public byte[] encode() throws AuthException {
		if (statusCode == null) {
			throw new AuthException("statusCode가 null임");
		}
		byte[] status = new byte[2];
		TLVHelper.setShortValue(statusCode, status, 0);
		ByteArrayOutputStream rest = new ByteArrayOutputStream();
		if (statusCode == 0) {
			if (assertion != null) {
				byte[] tlv = TLVHelper.encode(Tags.Tag_Authenticator_Assertion, assertion);
				rest.write(tlv, 0, tlv.length);
			}
			for (UserNameKeyHandle unkh : userNameKeyHandles) {
				byte[] tlv = TLVHelper.encode(Tags.Tag_UserName_And_KeyHandle,
						TLVHelper.encode(Tags.Tag_UserName, unkh.getUserName()),
						TLVHelper.encode(Tags.Tag_KeyHandle, unkh.getKeyHandle()));
				rest.write(tlv, 0, tlv.length);
			}
		}
		return TLVHelper.encode(Tags.Tag_UAFV1_Sign_Cmd_Response, TLVHelper.encode(Tags.Tag_Status_Code, status), rest.toByteArray());
	}

	public Short getStatusCode() { return statusCode; }
	public void setStatusCode(Short statusCode) { this.statusCode = statusCode; }
	public byte[] getAssertion() { return assertion; }
	public void setAssertion(byte[] assertion) { this.assertion = assertion; }
	public List<UserNameKeyHandle> getUserNameKeyHandles() { return userNameKeyHandles; }
	public void addUserNameKeyHandle(UserNameKeyHandle unkh) { userNameKeyHandles.add(unkh); }
}
