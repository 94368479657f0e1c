package etri.fido.uaf.processor;

import com.google.gson.JsonObject;

import etri.fido.uaf.exception.InvalidException;
import etri.fido.uaf.exception.UAFException;
import etri.fido.uaf.protocol.AuthenticatorInfo;
import etri.fido.uaf.protocol.Policy;
import etri.fido.uaf.protocol.RegistrationRequest;

/**
 * 등록 요청(RegistrationRequest) 처리
 */
public class RegReq extends UAFReq {
	private RegistrationRequest request;

	@Override
	protected void parseEntry(JsonObject entry) {
		request = gson.fromJson(entry, RegistrationRequest.class);
	}

	public Policy getPolicy() {
		return request.getPolicy();
	}

	public RegistrationRequest getRegisterRequest() {
		return request;
	}

	/**
	 * @return 정책에 맞는 인증장치 조합
	 */
	public AuthenticatorInfo[][] process(String facetId, String channel) throws UAFException, InvalidException {
		checkHeader("Reg");
		String username = request.getUsername();
		if (username == null || username.isEmpty()) {
			throw new UAFException(6);
		}
		if (username.length() > 128) {
			throw new InvalidException("username is longer than 128 characters");
		}
		checkFacet(facetId);
		makeFinalChallenge(request.getChallenge(), facetId, channel);
		return select(request.getPolicy(), false);
	}
}
