/*
 * Receives a Trance response, logs it, and on each normally returning path makes one call to
 * activity.handleTranceResult. A special result, or a parsed map whose status entry does not match
 * the expected value, uses the default first, second and message strings prepared at the start.
 * Otherwise the three arguments come from the key/value map parsed out of the decoded response.
 */
package app.ObviVik;

import java.net.URLDecoder;
import java.util.HashMap;

import kvp.jjy.MispAndroid320.newly.comm.Trance;
import kvp.jjy.ObviVik.newly.view.MyAlertDialog;

/**
 * Handles the response delivered by Trance.
 *
 */
public class ResultCallback3 implements Trance.TranceCallback {

	public final MispAndroid320 activity;

	public ResultCallback3(MispAndroid320 activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String result, int responseCode, int type) {
		Logger2.logError(MispAndroid320.TAG, StringTriple.decode("") + result);
		Logger2.logError(MispAndroid320.TAG, MyAlertDialog.xorDecode("") + responseCode);
		Logger2.logError(MispAndroid320.TAG, StringTriple.decode("") + type);
		String matchMessage = MyAlertDialog.xorDecode("");
		String defaultFirst = StringTriple.decode("");
		String defaultSecond = MyAlertDialog.xorDecode("");

		// This is checked before any decoding, so a special result skips decodeResponse and URL
		// decoding entirely.
		if (Trance.getInstance().isSpecialResult(result)) {
			Logger2.logError(MispAndroid320.TAG, StringTriple.decode(""));
			activity.handleTranceResult(defaultFirst, defaultSecond, matchMessage);
			return;
		}

		MyAlertDialog.xorDecode("");
		String content = "";
		// The raw text is trimmed and run through the HTTP client's decodeResponse; exceptions
		// thrown there are not caught by this method.
		String rawContent = Trance.getInstance().getHttpClient().decodeResponse(result.trim());

		// A URL decoding failure is only logged, and parsing goes on with content still at its
		// initial value.
		try {
			content = URLDecoder.decode(rawContent, StringTriple.decode(""));
		} catch (Exception exception) {
			Logger2.logError(MispAndroid320.TAG, MyAlertDialog.xorDecode("") + exception.toString());
		}

		Logger2.logError(MispAndroid320.TAG, StringTriple.decode("") + rawContent);
		Logger2.logError(MispAndroid320.TAG, MyAlertDialog.xorDecode("") + content);

		HashMap<String, String> items = CommonUtil2.splitToMap(content.trim(), StringTriple.decode(""), MyAlertDialog.xorDecode(""));

		// A missing status key yields null, which fails the equals check below and sends control
		// to the default branch.
		String responseCode3 = items.get(StringTriple.decode(""));

		if (MyAlertDialog.xorDecode("").equals(responseCode3)) {
			Logger2.logError(MispAndroid320.TAG, StringTriple.decode(""));

			String thirdArg = items.get(MyAlertDialog.xorDecode(""));
			String firstArg = items.get(StringTriple.decode(""));
			String secondArg = items.get(MyAlertDialog.xorDecode(""));

			// The values are read in a different order than they are passed; any key missing from
			// the map gives null for that argument.
			activity.handleTranceResult(firstArg, secondArg, thirdArg);
		} else {
			Logger2.logError(MispAndroid320.TAG, StringTriple.decode(""));
			activity.handleTranceResult(defaultFirst, defaultSecond, matchMessage);
		}
	}
}
