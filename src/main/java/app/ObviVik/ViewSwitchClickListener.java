/*
 * Click handler that opens a page through the host, sets pageState to 22 and swaps the activity's
 * content to the host's login view.
 */
package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.tapsign.comms.HttpURLCon;

public class ViewSwitchClickListener implements View.OnClickListener {
    public final MispAndroid320 host;

    public ViewSwitchClickListener(MispAndroid320 host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        MispAndroid320.openPage(host, HttpURLCon.decodeXor(""));
        host.pageState = 22;
        host.setContentView(host.loginView);
    }
}
