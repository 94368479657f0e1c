package etri.fido.auth.common.auth.command;

import etri.fido.auth.common.auth.constant.AuthException;
import etri.fido.auth.common.auth.constant.Tags;
import etri.fido.auth.common.auth.utility.TLVHelper;

import java.util.List;

/**
 * 인증장치 해지 응답 (0x3604, 상태 코드만)
 */
public class DeregisterCmdResp {
	private Short statusCode;

	public static DeregisterCmdResp decode(byte[] data) throws AuthException {
		List<TLVHelper.Element> elements = TLVHelper.parseOuter(data, Tags.Tag_UAFV1_Deregister_Cmd_Response);
		if (elements.size() != 1 || elements.get(0).tag != Tags.Tag_Status_Code || elements.get(0).value.length != 2) {
			throw new AuthException("TLV에 상태코드가 없음");
		}
		DeregisterCmdResp resp = new DeregisterCmdResp();
		resp.statusCode = TLVHelper.getShortValue(elements.get(0).value, 0);
		return resp;
	}

	public byte[] encode() throws AuthException {
		if (statusCode == null) {
			throw new AuthException("statusCode가 null임");
		}
		byte[] status = new byte[2];
		TLVHelper.setShortValue(statusCode, status, 0);
		return TLVHelper.encode(Tags.Tag_UAFV1_Deregister_Cmd_Response, TLVHelper.encode(Tags.Tag_Status_Code, status));
	}

	public Short getStatusCode() { return statusCode; }
	public void setStatusCode(Short statusCode) { this.statusCode = statusCode; }
}
