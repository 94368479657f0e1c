/*
 * Starts a server session for the "more info" action of MispAndroid320. It builds a query string
 * and picks a server URL. It registers the activity's callback on the shared Trance instance and
 * then starts the session.
 */
package app.ObviVik;

import android.view.View;

import app.ObviVik.encrypt.Seed;
import kvp.jjy.MispAndroid320.newly.comm.HttpURLCon;
import kvp.jjy.MispAndroid320.newly.comm.Trance;

public class MoreInfoClickListener implements View.OnClickListener {
    public final MispAndroid320 activity;

    public MoreInfoClickListener(MispAndroid320 obviVik) {
        this.activity = obviVik;
    }

    @Override
    public void onClick(View view) {
        try {
            // The string is assembled in this order: a prefix, the Seed-encrypted secure
            // parameter, the session parameter, moreInfoParam and the extra parameter, with a
            // decoded separator before each part after the first.
            StringBuilder sb = new StringBuilder();
            sb.insert(0, HttpURLCon.xorDecode(""));
            sb.append(Seed.encrypt(MispAndroid320.getSecureParam(this.activity)));
            sb.append(TextCodec.decode(""));
            sb.append(MispAndroid320.getSessionParam(this.activity));
            sb.append(HttpURLCon.xorDecode(""));
            sb.append(this.activity.moreInfoParam);
            sb.append(TextCodec.decode(""));
            sb.append(MispAndroid320.getExtraParam(this.activity));
            String params = sb.toString();
            String url = HttpURLCon.xorDecode("");
            // The static useAlternateServer flag switches the whole request to the second URL.
            if (MispAndroid320.useAlternateServer) {
                url = TextCodec.decode("");
            }
            // The callback is set before startSession so that the response reaches this activity
            // and not the previous user of the shared instance.
            Trance.getInstance().setCallback(MispAndroid320.getTranceCallback(this.activity));
            Trance.getInstance().startSession(this.activity, url, params, 1432, 0, false);
        } catch (Exception e) {
            // Any failure, including one during encryption, is only logged, and no session is
            // started.
            CommonUtil2.logException(e);
        }
    }
}
