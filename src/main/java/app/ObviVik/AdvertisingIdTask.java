/*
 * Looks up the device advertising ID from Google Play services on a background thread, then passes
 * the parent fragment, the notify flag and that ID to
 * MarketingConsentFragment.sendAgreementRequestFor on the UI thread.
 */
package app.ObviVik;

import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class AdvertisingIdTask extends AsyncTask<Void, Void, String> {

    public final MarketingConsentFragment parent;
    public final boolean notifyResult;


    public AdvertisingIdTask(MarketingConsentFragment agr, boolean a) {
        parent = agr;
        notifyResult = a;


    }

    @Override
    public String doInBackground(Void... params) {
        AdvertisingIdClient.Info adInfo;

        // Each of the three Play services failures is caught and leaves adInfo null, so the task
        // carries on instead of ending with an exception.
        try {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(MarketingConsentFragment.getMainActivity(parent));
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
            adInfo = null;
        } catch (IOException e) {
            e.printStackTrace();
            adInfo = null;
        }

        String id;

        // A null adInfo from the catches above makes getId throw, and the ID becomes an empty
        // string, so the agreement request is still sent.
        try {
            id = adInfo.getId();
        } catch (NullPointerException e) {
            id = "";
        }

        return id;
    }

    @Override
    public void onPostExecute(String s) {
        MarketingConsentFragment.sendAgreementRequestFor(parent, notifyResult, s);
    }
}
