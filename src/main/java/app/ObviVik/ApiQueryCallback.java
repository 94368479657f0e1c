/*
 * Receives API results for a CardApiHelper and discards them, so any result, success flag or extra
 * value passed here has no effect.
 */
package app.ObviVik;

import com.ixdedor.mobilecard.hce.api.IApiCallbackListener;

public class ApiQueryCallback implements IApiCallbackListener {

    public final CardApiHelper owner;

    public ApiQueryCallback(CardApiHelper helper) {
        owner = helper;
    }

    @Override
    public void onResult(String result, boolean success, Object... extra) {
        // No-op callback
    }
}
