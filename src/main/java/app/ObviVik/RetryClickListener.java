/*
 * Click listener that clears the owner's retry state through the static helper and only then
 * issues the retry request.
 */
package app.ObviVik;

import android.view.View;

public class RetryClickListener implements View.OnClickListener {
    public final MispAndroid320 owner;


    public RetryClickListener(MispAndroid320 mispAndroid) {
        owner = mispAndroid;


    }

    @Override
    public void onClick(View v) {

        MispAndroid320.clearRetryState(owner);
        owner.retryRequest();
    }
}
