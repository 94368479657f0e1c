package etri.fido.auth.common.auth.command;

import etri.fido.auth.common.auth.constant.AuthException;
import etri.fido.auth.common.auth.constant.Tags;
import etri.fido.auth.common.auth.utility.TLVHelper;

/**
 * 인증장치 정보 조회 명령 (Tag_UAFV1_GetInfo_Cmd 0x3401, 값 없음)
 */
public class GetInfoCmd {
	public static byte[] encode() throws AuthException {
		return TLVHelper.encode(Tags.Tag_UAFV1_GetInfo_Cmd);
	}

	public static void decode(byte[] data) throws AuthException {
		if (!TLVHelper.parseOuter(data, Tags.Tag_UAFV1_GetInfo_Cmd).isEmpty()) {
			throw new AuthException("GetInfo 명령에 값이 있음");
		}
	}
}
