package etri.fido.client.asm.protocol;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * ASM 응답 메시지. responseData는 생성할 때 준 유형(GetInfoOut, GetRegistrationOut, RegisterOut, AuthenticateOut)으로 읽는다.
 */
public class ASMResponse {
	private final String outType;
	private int statusCode;
	private Object responseData;

	public ASMResponse(String outType) {
		this.outType = outType;
	}

	public void fromJSON(String json) {
		JsonObject obj = JsonParser.parseString(json).getAsJsonObject();
		statusCode = obj.get("statusCode").getAsInt();
		JsonElement data = obj.get("responseData");
		if (outType != null && data != null && !data.isJsonNull()) {
			try {
				Class<?> type = Class.forName(ASMResponse.class.getPackage().getName() + "." + outType);
				responseData = new Gson().fromJson(data, type);
			} catch (ClassNotFoundException e) {
				throw new IllegalArgumentException(outType);
			}
		}
	}

	public int getStatusCode() {
		return statusCode;
	}

	public Object getResponseData() {
		return responseData;
	}
}
