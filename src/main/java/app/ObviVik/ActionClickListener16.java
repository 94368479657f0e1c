/*
 * Forwards each click to the held activity's submitRequest, passing two decoded strings and the
 * activity's current token at click time.
 */
package app.ObviVik;

import android.view.View;

public class ActionClickListener16 implements View.OnClickListener {
    public final MispAndroid320 activity;

    public ActionClickListener16(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.submitRequest(RemoteRequestThread.decodeXor(""), app.ObviVik.encrypt.Number.iiiiiiIIiiI(""), this.activity.token);
    }
}
