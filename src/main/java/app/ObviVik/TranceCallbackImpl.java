/*
 * Handles Trance results for SpeechRegistFragment. Each result is logged first and then handled by
 * request code. Codes 1203 and 1204 split the text into a map and check a message field and a code
 * field, while 1201 checks only a code field. Success sends message 1 or 2 to the fragment's UI
 * handler, or, for 1201, dismisses the presenter's message and shows the issue-edit fragment.
 * Failure shows a dialog built from the returned fields through the save service's presenter and
 * returns the fragment to its idle view. Any other request code is only logged.
 */
package app.ObviVik;

import java.util.HashMap;

import app.ObviVik.encrypt.Number;
import kvp.jjy.MispAndroid320.newly.comm.Trance;
import kvp.jjy.ObviVik.ocr.SaveServiceActivity;

public class TranceCallbackImpl implements Trance.TranceCallback {

    public final SpeechRegistFragment owner;

    public TranceCallbackImpl(SpeechRegistFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onResult(String result, int requestCode, int resultCode) {

        CommonUtil2.printDebug(
                Number.unscramble(""), result);
        CommonUtil2.printDebugInt(
                ConfigEntry.decode(""), requestCode);
        CommonUtil2.printDebugInt(
                Number.unscramble(""), resultCode);

        // For 1203, a matching message field sends 2 when the code field also matches and 1 when
        // it does not; only a different message counts as failure.
        if (requestCode == 1203) {

            // splitToMap cuts the raw result with the two given separators, and resultMap.get
            // returns null for a missing key; a null field never equals a String, so it counts as
            // a mismatch.
            HashMap<String, String> resultMap =
                    CommonUtil2.splitToMap(
                            result,
                            ConfigEntry.decode(""),
                            Number.unscramble("")
                    );

            String resultMsg =
                    resultMap.get(ConfigEntry.decode(""));
            String resultCodeStr =
                    resultMap.get(Number.unscramble(""));

            CommonUtil2.printDebug(
                    ConfigEntry.decode(""), resultMsg);
            CommonUtil2.printDebug(
                    Number.unscramble(""), resultCodeStr);

            if (ConfigEntry.decode("").equals(resultMsg)) {

                if (Number.unscramble("").equals(resultCodeStr)) {
                    SpeechRegistFragment.getUiHandler(owner)
                            .sendEmptyMessage(2);
                } else {
                    SpeechRegistFragment.getUiHandler(owner)
                            .sendEmptyMessage(1);
                }

            } else {

                SpeechRegistFragment.getSaveService(owner)
                        .getPresenter()
                        .showMessageDialog(
                                ConfigEntry.decode("")
                                        + resultMsg
                                        + Number.unscramble("")
                        );

                // Every failure branch calls showIdleView after its dialog, which puts the screen
                // back in its idle state.
                owner.showIdleView();
            }

        } else if (requestCode == 1204) {

            HashMap<String, String> resultMap =
                    CommonUtil2.splitToMap(
                            result,
                            ConfigEntry.decode(""),
                            Number.unscramble("")
                    );

            String resultMsg =
                    resultMap.get(ConfigEntry.decode(""));
            String resultCodeStr =
                    resultMap.get(Number.unscramble(""));

            CommonUtil2.printDebug(
                    ConfigEntry.decode(""), resultMsg);
            CommonUtil2.printDebug(
                    Number.unscramble(""), resultCodeStr);

            // For 1204, only the message field decides the outcome; the code field is logged and
            // appears in the failure text.
            if (ConfigEntry.decode("").equals(resultMsg)) {

                SpeechRegistFragment.getUiHandler(owner)
                        .sendEmptyMessage(1);

            } else {

                SpeechRegistFragment.getSaveService(owner)
                        .getPresenter()
                        .showMessageDialog(
                                Number.unscramble("")
                                        + resultMsg
                                        + ConfigEntry.decode("")
                                        + resultCodeStr
                        );

                owner.showIdleView();
            }

        } else if (requestCode == 1201) {

            HashMap<String, String> resultMap =
                    CommonUtil2.splitToMap(
                            result,
                            Number.unscramble(""),
                            ConfigEntry.decode("")
                    );

            String resultCodeStr =
                    resultMap.get(Number.unscramble(""));

            CommonUtil2.printDebug(
                    ConfigEntry.decode(""), resultCodeStr);

            // On success, the pending message is dismissed before the issue-edit fragment is shown
            // with a null argument.
            if (Number.unscramble("").equals(resultCodeStr)) {

                SpeechRegistFragment
                        .getSaveService(owner)
                        .getPresenter()
                        .dismissMessage();

                SpeechRegistFragment
                        .getSaveService(owner)
                        .showFragment(SaveServiceActivity.TYPE_ISSUE_EDIT, null);

            } else {

                SpeechRegistFragment
                        .getSaveService(owner)
                        .getPresenter()
                        .showMessageDialog(
                                ConfigEntry.decode("")
                                        + resultCodeStr
                                        + Number.unscramble("")
                        );

                owner.showIdleView();
            }
        }
    }
}
