package etri.fido.uaf.application;

import com.google.gson.Gson;

/**
 * UAF 프로토콜 메시지를 싸는 JSON ({"uafProtocolMessage": "[...]"})
 */
public class UAFMessage {
	private String uafProtocolMessage;

	public static UAFMessage fromJSON(String json) {
		return new Gson().fromJson(json, UAFMessage.class);
	}

	public String toJSON() {
		return new Gson().toJson(this);
	}

	public String getUafProtocolMessage() {
		return uafProtocolMessage;
	}

	public void setUafProtocolMessage(String uafProtocolMessage) {
		this.uafProtocolMessage = uafProtocolMessage;
	}
}
