/*
 * Logs the activity's status code and, depending on screenType, brings back the activity's main
 * view and moves its state fields on.
 */
package app.ObviVik;

import android.view.View;

public class PageNavigationClickListener implements View.OnClickListener {
    public final MispAndroid320 activity;

    public PageNavigationClickListener(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Logger3.logInfo(CardKeyDecoder.xorDecode(""),
                SecurityHelper.decode(""));
        Logger3.logInfo(CardKeyDecoder.xorDecode(""),
                SecurityHelper.decode("") + activity.statusCode);
        Logger3.logInfo(CardKeyDecoder.xorDecode(""), SecurityHelper.decode(""));
        Logger3.logInfo(CardKeyDecoder.xorDecode(""), SecurityHelper.decode(""));
        // For screenType 4 the main view returns and statusCode becomes 19. For 10 the main view
        // returns and nextState becomes 7. Any other screenType only produces the log lines above.
        if (activity.screenType == 4) {
            activity.setContentView(activity.mainView);
            activity.statusCode = 19;
        } else if (activity.screenType == 10) {
            activity.setContentView(activity.mainView);
            activity.screenType = 10;
            activity.nextState = 7;
        }
    }
}
