/*
 * Runs the activity's startup steps in onPreExecute, on the UI thread before any background work,
 * while doInBackground returns null. After prepareStartup, a pending update sends message 101 to
 * the activity's handler. Otherwise it clears the ready flag, creates a TapSignManager bound to
 * the activity and its tapSignHandler, loads the saved value from the data store, and sends
 * message 0.
 */
package app.ObviVik;

import android.app.Activity;
import android.os.AsyncTask;

/**
 * StartupTask
 */
public class StartupTask extends AsyncTask<String, Void, Boolean> {
    public final MispAndroid320 activity;

    /**
     * StartupTask Constructor
     *
     * @param activity MispAndroid320
     */
    private StartupTask(MispAndroid320 activity) {
        this.activity = activity;
    }

    /**
     * Public entry point that delegates to the private constructor; the tag argument is not
     * stored.
     */
    public StartupTask(MispAndroid320 activity, AccessTag tag) {
        this(activity);
    }

    @Override
    public void onPreExecute() {
        activity.prepareStartup();

        if (MispAndroid320.isUpdatePending(activity)) {
            Logger3.info(StringKeys2.decode(""), RemoteRequestThread.decode(""));
            MispAndroid320.getHandler(activity).sendEmptyMessage(101);
        } else {
            Logger3.info(StringKeys2.decode(""), RemoteRequestThread.decode(""));

            // Ready is cleared before the manager and saved value are set up, and message 0 is
            // sent only after both, so the handler receives it with them in place.
            MispAndroid320.setReady(activity, false);

            MispAndroid320.setTapSignManager(activity, new TapSignManager((Activity) MispAndroid320.getActivity(activity), activity.tapSignHandler));

            MisppData vmd = MispAndroid320.getDataStore(activity);
            MispAndroid320.setSavedValue(activity, vmd.loadSavedValue());

            MispAndroid320.getHandler(activity).sendEmptyMessage(0);
        }
    }

    @Override
    public Boolean doInBackground(String... params) {
        return null;
    }
}
