package etri.fido.uaf.processor;

import com.google.gson.JsonObject;

import etri.fido.uaf.exception.InvalidException;
import etri.fido.uaf.exception.UAFException;
import etri.fido.uaf.protocol.DeregisterAuthenticator;
import etri.fido.uaf.protocol.DeregistrationRequest;

/**
 * 해지 요청(DeregistrationRequest) 처리
 */
public class DeregReq extends UAFReq {
	private DeregistrationRequest request;

	@Override
	protected void parseEntry(JsonObject entry) {
		request = gson.fromJson(entry, DeregistrationRequest.class);
	}

	/**
	 * @return 해지할 인증장치(AAID, KeyID) 목록, 없으면 null
	 */
	public DeregisterAuthenticator[] process() throws UAFException, InvalidException {
		checkHeader("Dereg");
		DeregisterAuthenticator[] authenticators = request.getAuthenticators();
		if (authenticators == null || authenticators.length == 0) {
			return null;
		}
		for (DeregisterAuthenticator da : authenticators) {
			if (da == null || da.getAAID() == null || da.getKeyID() == null) {
				throw new InvalidException("aaid and keyID are required");
			}
		}
		return authenticators;
	}
}
