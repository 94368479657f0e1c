/*
 * Handles a Trance response for a card detail fragment. It logs the raw response, result code and
 * stage, shows a special result as a long toast, and for stage 1 with result code 9103 parses the
 * response into a key/value map. It then prints five entries and opens the fragment's help dialog
 * when the check entry matches the expected value. Any other combination of stage and code is only
 * logged.
 */
package app.ObviVik;

import android.widget.Toast;

import java.util.HashMap;

import kvp.jjy.MispAndroid320.newly.comm.Trance;

public class TranceResultCallback5 implements Trance.TranceCallback {
    public final CardDetailFragment host;

    public TranceResultCallback5(CardDetailFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onResult(String rawResponse, int resultCode, int stage) {
        CommonUtil2.logDebug(StringDecoder.decode(""), PrefStore.decode("") + rawResponse);
        CommonUtil2.logDebug(StringDecoder.decode(""), PrefStore.decode("") + resultCode);
        CommonUtil2.logDebug(StringDecoder.decode(""), PrefStore.decode("") + stage);

        if (Trance.getInstance().isSpecialResult(rawResponse)) {
            // The raw response itself is the toast text, and the fragment's current activity is
            // the context, so the fragment should still be attached when this runs.
            Toast.makeText(host.getActivity(), rawResponse, Toast.LENGTH_LONG).show();
            return;
        }

        // Both conditions must hold; stage 1 with another code, or code 9103 at another stage,
        // ends with no action beyond the logging.
        if (stage == 1 && resultCode == 9103) {
            // the response carries key/value pairs
            String cleaned = rawResponse.trim();
            HashMap<String, String> parsedMap = CommonUtil2.splitToMap(cleaned, StringDecoder.decode(""), PrefStore.decode(""));
            String firstKey = StringDecoder.decode("");
            String secondKey = PrefStore.decode("");
            String thirdKey = StringDecoder.decode("");
            String fourthKey = PrefStore.decode("");
            String checkKey = StringDecoder.decode("");

            // A key absent from the map gives a null value here.
            String firstValue = parsedMap.get(firstKey);
            String secondValue = parsedMap.get(secondKey);
            String thirdValue = parsedMap.get(thirdKey);
            String fourthValue = parsedMap.get(fourthKey);
            String checkValue = parsedMap.get(checkKey);

            CommonUtil2.printDebug(PrefStore.decode(""), firstValue);
            CommonUtil2.printDebug(StringDecoder.decode(""), secondValue);
            CommonUtil2.printDebug(PrefStore.decode(""), thirdValue);
            CommonUtil2.printDebug(StringDecoder.decode(""), fourthValue);
            CommonUtil2.printDebug(PrefStore.decode(""), checkValue);

            // Calling equals on the expected value means a null checkValue just skips the dialog
            // instead of throwing.
            if (StringDecoder.decode("").equals(checkValue)) {
                CardDetailFragment.openHelpDialog(host);
            }
        }
    }
}
