/*
 * Receives results from the card API callback interface and keeps a reference to its
 * CardApiHelper, but onResult ignores every result.
 */
package app.ObviVik;

import com.ixdedor.mobilecard.hce.api.IApiCallbackListener;

public class ApiResultListener implements IApiCallbackListener {
    public final CardApiHelper host;

    public ApiResultListener(CardApiHelper host) {
        this.host = host;
    }

    @Override
    public void onResult(String paramString, boolean paramBoolean, Object... paramVarArgs) {
    }
}
