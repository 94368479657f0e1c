/*
 * Background task that sends a request to the server, decodes and parses the key-value reply, and
 * reports the outcome to the owning MispAndroid320 through its handler. doInBackground runs off
 * the UI thread and fills the two flag fields and resultMessage; onPostExecute then runs on the UI
 * thread, hides the progress shown by onPreExecute, and reads those fields to pick a message and
 * auth mode. On an accepted return code, the parsed fields go out at once as a what=3 message from
 * the background thread.
 */
package app.ObviVik;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;

import java.util.HashMap;

import kvp.jjy.MispAndroid320.tapsign.comms.RaonHttpClient;

public class VerifyTask extends AsyncTask<String, Void, Boolean> {
    /**
     * Both flags start false, so a run that returns true without reaching the flag step ends in
     * the what=2, arg 3 branch of onPostExecute.
     */
    private VerifyTask(final MispAndroid320 tempMispM) {
        payload = "";

        hasFirstFlag = false;
        hasSecondFlag = false;

        // Filled only in the two error-code branches, and sent only when doInBackground returns
        // false.
        resultMessage = new Message();
        activity = tempMispM;
    }

    public VerifyTask(final MispAndroid320 tempMispM, final AccessMarker marker) {
        this(tempMispM);
    }

    @Override
    public void onPreExecute() {
        activity.showProgress("");
    }

    @Override
    public Boolean doInBackground(String... msg) {
        // Needs at least two arguments: msg[0] is posted to the server and msg[1] is kept in
        // payload; fewer throws ArrayIndexOutOfBoundsException.
        final String payload_mp = msg[0];
        payload = msg[1];

        String response = MispAndroid320.getServerClient(activity).sendRequest(FingerprintHelper.xorDecode(""), payload_mp);

        Logger3.logInfo(MispAndroid320.TAG, new StringBuilder().insert(0, (RaonHttpClient.unscramble("")))
                        .append(payload_mp).toString());
        Logger3.logInfo(MispAndroid320.TAG, new StringBuilder().insert(0, (FingerprintHelper.xorDecode("")))
                .append(response).toString());
        final boolean responseChecked = MispAndroid320.getServerClient(activity).checkResponse(response);
        // The reply is decoded and parsed only when checkResponse returns false; otherwise the
        // task logs and returns true with both flags still false.
        if (!responseChecked) {
            Logger3.logInfo(MispAndroid320.TAG, (FingerprintHelper.xorDecode("")));
            final String response3 = MispAndroid320.getServerClient(activity).decodeResponse(response);
            Logger3.logInfo(MispAndroid320.TAG, new StringBuilder().insert(0,
                    (RaonHttpClient.unscramble(""))).append(response3).toString());
            // The decoded reply becomes a key-value map split on the two separator strings; each
            // lookup below is null when its key is absent.
            final HashMap<String, String> map_ret = AppUtils.parseKeyValues(response3,
                    FingerprintHelper.xorDecode(""), RaonHttpClient.unscramble(""));

            String retCode = map_ret.get(FingerprintHelper.xorDecode(""));
            String retMsg = map_ret.get(RaonHttpClient.unscramble(""));
            String firstMsg = map_ret.get(FingerprintHelper.xorDecode(""));
            String secondMsg = map_ret.get(RaonHttpClient.unscramble(""));
            String siteName = map_ret.get(FingerprintHelper.xorDecode(""));
            String tokenNo = map_ret.get(RaonHttpClient.unscramble(""));
            String financeName = map_ret.get(FingerprintHelper.xorDecode(""));
            String gUnLockFlag = map_ret.get(RaonHttpClient.unscramble(""));

            Logger3.logInfo(MispAndroid320.TAG, new StringBuilder().insert(0, (FingerprintHelper.xorDecode(""))).append(retCode)
                    .toString());
            Logger3.logInfo(MispAndroid320.TAG, new StringBuilder().insert(0, (RaonHttpClient.unscramble("")))
                    .append(retMsg).toString());
            Logger3.logInfo(MispAndroid320.TAG, new StringBuilder().insert(0,
                    (FingerprintHelper.xorDecode(""))).append(firstMsg).toString());
            Logger3.logInfo(MispAndroid320.TAG, new StringBuilder().insert(0, (RaonHttpClient.unscramble("")))
                    .append(secondMsg).toString());
            Logger3.logInfo(MispAndroid320.TAG, new StringBuilder().insert(0,
                    (FingerprintHelper.xorDecode(""))).append(siteName).toString());
            Logger3.logInfo(MispAndroid320.TAG, new StringBuilder().insert(0, (RaonHttpClient.unscramble("")))
                    .append(tokenNo).toString());
            Logger3.logInfo(MispAndroid320.TAG, new StringBuilder().insert(0,
                    (FingerprintHelper.xorDecode(""))).append(financeName).toString());
            // The unlock flag and return code are written to the handler before the code is
            // tested, so every parsed reply records them.
            MispHandler2.writeAuthMessage(activity.handler, gUnLockFlag);
            MispHandler2.writeAuthAmount(activity.handler, retCode);
            // Three accepted codes count as success: the flags come from the upper-cased first and
            // second messages, the parsed fields are bundled into a what=3 message, and the task
            // returns true.
            if (RaonHttpClient.unscramble("").equals(retCode) ||
                    FingerprintHelper.xorDecode("").equals(retCode) ||
                    RaonHttpClient.unscramble("").equals(retCode)) {
                hasFirstFlag = firstMsg.toUpperCase().equals(FingerprintHelper.xorDecode(""));
                hasSecondFlag = secondMsg.toUpperCase().equals(RaonHttpClient.unscramble(""));
                final Bundle bundle = new Bundle();
                bundle.putString(FingerprintHelper.xorDecode(""), tokenNo);
                bundle.putString(RaonHttpClient.unscramble(""), financeName);
                bundle.putString(FingerprintHelper.xorDecode(""), siteName);
                bundle.putString(RaonHttpClient.unscramble(""), retCode);
                bundle.putString(FingerprintHelper.xorDecode(""), gUnLockFlag);
                final Message message = new Message();
                message.setData(bundle);
                message.what = 3;
                activity.handler.sendMessage(message);
                return true;
            } else if (RaonHttpClient.unscramble("").equals(retCode)) {
                final Bundle bundle = new Bundle();
                bundle.putString(FingerprintHelper.xorDecode(""), activity.getString(R.string.timelock_error_info));
                resultMessage.setData(bundle);
                resultMessage.what = 4;
            } else if (RaonHttpClient.unscramble("").equals(retCode)) {
                final Bundle bundle = new Bundle();
                bundle.putString(FingerprintHelper.xorDecode(""), retMsg);
                resultMessage.setData(bundle);
                resultMessage.what = 5;
            } else
                return true;
            // Reached only from the two error branches above; an unrecognised code already
            // returned true with both flags false.
            return false;
        } else {
            Logger3.logInfo(MispAndroid320.TAG, (RaonHttpClient.unscramble("")));
            return true;
        }
    }

    /**
     * For a true result the flags pick the message arg and mode: both set gives 0 and
     * startAuthMode(0), only the second gives 1 and startAuthMode(1), only the first gives 2 and
     * startFirstAuthMode(2), neither gives 3 with no mode started. For false, resultMessage is
     * sent as it is.
     */
    @Override
    public void onPostExecute(final Boolean isCancelled) {
        activity.hideProgress();
        Logger3.logInfo(MispAndroid320.TAG, new StringBuilder()
                .insert(0, (RaonHttpClient.unscramble(""))).append(isCancelled).toString());
        Logger3.logInfo(MispAndroid320.TAG, new StringBuilder().insert(0, (FingerprintHelper.xorDecode("")))
                .append(hasFirstFlag).toString());
        Logger3.logInfo(MispAndroid320.TAG, new StringBuilder().insert(0, (RaonHttpClient.unscramble("")))
                .append(hasSecondFlag).toString());
        if (isCancelled) {
            if (hasFirstFlag && hasSecondFlag) {
                activity.handler.sendMessage(activity.handler.obtainMessage(2, Integer.valueOf(0)));
                activity.startAuthMode(0);
            } else if (hasSecondFlag) {
                activity.handler.sendMessage(activity.handler.obtainMessage(2, Integer.valueOf(1)));
                activity.startAuthMode(1);
            } else if (hasFirstFlag) {
                activity.handler.sendMessage(activity.handler.obtainMessage(2, Integer.valueOf(2)));
                activity.startFirstAuthMode(2);
            } else
                activity.handler.sendMessage(activity.handler.obtainMessage(2, Integer.valueOf(3)));
        } else
            activity.handler.sendMessage(resultMessage);
    }

    /**
     * Owning activity that supplies the server client, handler, progress display and string
     * resources the task uses.
     */
    public final MispAndroid320 activity;

    private String payload;

    /**
     * Written in doInBackground and read in onPostExecute, which AsyncTask runs afterwards on the
     * UI thread.
     */
    private boolean hasFirstFlag;
    private boolean hasSecondFlag;

    private Message resultMessage;
}
