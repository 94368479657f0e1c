/*
 * Dispatches messages by their what code to steps of the activity's request flow. Codes 0 and 3
 * build a request body by joining decoded fragments with activity fields and pass it to
 * sendRequest with ids 2001 and 2002; the static alternateMode flag picks which decoded target is
 * used. Code 1 refreshes the secure media, 2 runs handleNextStep, and 4 replaces the tap-sign
 * requests, restarts the secure media and resets the activity. Any other code is ignored.
 */
package app.ObviVik;

import android.os.Handler;
import android.os.Message;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import kvp.jjy.ObviVik.communication.RaonHttpClient;

public class RequestHandler extends Handler {
	public final MispAndroid320 activity;
	public RequestHandler (MispAndroid320 activity) {
		this.activity = activity;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		int what = message.what;
		if(what == 0) {
			// A new request id is stored on the activity before the body is built, so this body
			// and any later code 3 body carry the same id.
			activity.requestId = activity.createRequestId();
			String requestBody = RaonHttpClient.decode("") + activity.requestId + DetectionBuffers.decode("") + activity.extraParam + RaonHttpClient.decode("") + activity.inputValue.trim() + DetectionBuffers.decode("") + activity.getCommonParam() + RaonHttpClient.decode("") + DetectionBuffers.decode("");

			// decoded value is not used
			RaonHttpClient.decode("");
			String requestTarget = MispAndroid320.alternateMode ? DetectionBuffers.decode("") : RaonHttpClient.decode("");
			activity.sendRequest(2001, requestTarget, requestBody, "");
		} else if(what == 1) {
			MispAndroid320.getSecureMedia(activity).refresh();
		} else if(what == 2) {
			MispAndroid320.handleNextStep(activity);
		} else if (what == 3) {
			// The input text is URL-encoded with a decoded charset name; if that charset is
			// unsupported, the trace is printed and the raw text is sent.
			String inputText = MispAndroid320.getInputText(activity);
			try {
				inputText = URLEncoder.encode(inputText, DetectionBuffers.decode(""));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			String requestBody = RaonHttpClient.decode("") + activity.inputId.trim() + DetectionBuffers.decode("") + activity.inputValue.trim() + RaonHttpClient.decode("") + DetectionBuffers.decode("") + RaonHttpClient.decode("") + DetectionBuffers.decode("") + RaonHttpClient.decode("") + activity.requestType + DetectionBuffers.decode("") + inputText + RaonHttpClient.decode("") + DetectionBuffers.decode("") + RaonHttpClient.decode("") + activity.requestId + DetectionBuffers.decode("") + RaonHttpClient.decode("") + DetectionBuffers.decode("") + RaonHttpClient.decode("") + activity.extraParam + DetectionBuffers.decode("") + "" + RaonHttpClient.decode("") + activity.getCommonParam() + DetectionBuffers.decode("") + RaonHttpClient.decode("") + DetectionBuffers.decode("");

			// decoded value is not used
			RaonHttpClient.decode("");
			String requestTarget = MispAndroid320.alternateMode ? DetectionBuffers.decode("") : RaonHttpClient.decode("");

			activity.sendRequest(2002, requestTarget, requestBody, "");
		} else if(what == 4) {
			// The new TapSignRequests is built from the current tapSignParam before the secure
			// media restarts and the state resets.
			MispAndroid320.setTapSignRequests(activity, new TapSignRequests(activity, activity.tapSignParam));
			MispAndroid320.getSecureMedia(activity).restart();
			activity.resetState();
		}

	}
}
