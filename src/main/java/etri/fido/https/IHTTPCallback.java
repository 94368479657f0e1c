package etri.fido.https;

public interface IHTTPCallback {
	/**
	 * @param responseBody 응답 본문, 통신 실패 시 null
	 * @param channelBinding 이 연결의 ChannelBinding JSON
	 */
	void onSuccess(String responseBody, String channelBinding);
}
