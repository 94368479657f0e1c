package etri.fido.client.https;

public interface IHTTPCallback {
	void onSuccess(String responseBody);
}
