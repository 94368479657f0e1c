package etri.fido.client.https;

/**
 * AppID(https)의 Trusted Facet 목록을 가져온다.
 */
public class HTTPRequest {
	public static void response(String url, final IHTTPCallback callback) {
		etri.fido.https.HTTPRequest.response(url, null, new etri.fido.https.IHTTPCallback() {
			@Override
			public void onSuccess(String responseBody, String channelBinding) {
				callback.onSuccess(responseBody);
			}
		});
	}
}
