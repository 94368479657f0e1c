package etri.fido.uaf.processor;

import com.google.gson.JsonObject;

import etri.fido.uaf.exception.InvalidException;
import etri.fido.uaf.exception.UAFException;
import etri.fido.uaf.protocol.AuthenticationRequest;
import etri.fido.uaf.protocol.AuthenticatorInfo;

/**
 * 인증 요청(AuthenticationRequest) 처리
 */
public class AuthReq extends UAFReq {
	private AuthenticationRequest request;

	@Override
	protected void parseEntry(JsonObject entry) {
		request = gson.fromJson(entry, AuthenticationRequest.class);
	}

	public AuthenticationRequest getAuthReq() {
		return request;
	}

	/**
	 * @return 정책에 맞는 인증장치 조합 (keyID는 정책의 keyIDs와 겹치는 것만 남긴다)
	 */
	public AuthenticatorInfo[][] process(String facetId, String channel) throws UAFException, InvalidException {
		checkHeader("Auth");
		checkFacet(facetId);
		makeFinalChallenge(request.getChallenge(), facetId, channel);
		return select(request.getPolicy(), true);
	}
}
