/*
 * Starts the tap-sign screen with FLAG_ACTIVITY_CLEAR_TOP and three extras: a decoded constant,
 * the activity's session token, and its extraTarget. It waits for the result under request code
 * 402 and replaces the default transition with a fade.
 */
package app.ObviVik;

import android.content.Intent;
import android.view.View;

import kvp.jjy.MispAndroid320.newly.pubcert.PubCertData;
import kvp.jjy.ObviVik.tapsign.TapSignMainActivity;

public class TapSignClickListener4 implements View.OnClickListener {
    public final MispAndroid320 activity;

    public TapSignClickListener4(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, TapSignMainActivity.class);
        intent.setFlags(67108864);
        intent.putExtra(ScanLauncher.xorDecode(""),
                PubCertData.decodeXor(""));
        intent.putExtra(ScanLauncher.xorDecode(""), activity.sessionToken);
        intent.putExtra(PubCertData.decodeXor(""), activity.extraTarget);
        activity.startActivityForResult(intent, 402);
        // Called right after the start call, which is when a custom transition takes effect for
        // the activity being opened.
        activity.overridePendingTransition(R.anim.tapsign_fadein, R.anim.tapsign_fadeout);
    }
}
