/*
 * Handler that, for any message arriving on the given looper, logs its label and two flags and
 * then starts a Trance session carrying the same values. The message itself is never read, so the
 * fields fixed at construction decide everything. Each delivery sets the Trance callback from
 * MispAndroid320.createCallback before calling startSession.
 */
package app.ObviVik;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import kvp.jjy.MispAndroid320.newly.comm.Trance;

public class LogMessageHandler extends Handler {

    public final MispAndroid320 activity;

    public final String label;

    public final boolean enabledFlag;

    public final boolean debugFlag;

    public LogMessageHandler(final MispAndroid320 activity, final Looper looper,
                      final String label, final boolean enabledFlag, final boolean debugFlag) {
        super(looper);
        this.activity = activity;
        this.label = label;
        this.enabledFlag = enabledFlag;
        this.debugFlag = debugFlag;
    }

    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);

        // Four error-level log lines: a header, then the label and each flag, each appended after
        // its own prefix string.
        Logger2.logError(MispAndroid320.LOG_TAG, SpeechReportSender.decodeXorString(""));
        Logger2.logError(MispAndroid320.LOG_TAG, "" + ErrorCodes.applyXorMask("") + label);
        Logger2.logError(MispAndroid320.LOG_TAG, "" + SpeechReportSender.decodeXorString("") + enabledFlag);
        Logger2.logError(MispAndroid320.LOG_TAG, "" + ErrorCodes.applyXorMask("") + debugFlag);
        final String title = SpeechReportSender.decodeXorString("");
        // Session body: the label and both flags, each after a prefix, e.g. label A with flags
        // true and false gives prefix, A, prefix, true, prefix, false.
        final StringBuilder str = new StringBuilder();
        str.append("");
        str.append(ErrorCodes.applyXorMask(""));
        str.append(label);
        str.append(SpeechReportSender.decodeXorString(""));
        str.append(enabledFlag);
        str.append(ErrorCodes.applyXorMask(""));
        str.append(debugFlag);

        // The callback is set first so that it is already in place when startSession runs for this
        // activity.
        Trance.getInstance().setCallback(MispAndroid320.createCallback(activity));
        Trance.getInstance().startSession(activity, title, str.toString(), 0, 0, true);
    }
}
