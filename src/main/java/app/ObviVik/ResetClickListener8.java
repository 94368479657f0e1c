/*
 * Click handler that shows an alert dialog through the owning MispAndroid320, then switches its
 * currentMode to 3 and empties pendingInput.
 */
package app.ObviVik;

import android.view.View;

public class ResetClickListener8 implements View.OnClickListener {

    public ResetClickListener8(MispAndroid320 obviVik) {
        owner = obviVik;
    }

    @Override
    public void onClick(View v) {
        owner.showAlertDialog(4, 1,
                StringActions.decodeText(""),
                LocalizedTextResolver.decodeXor(""),
                2,
                StringActions.decodeText(""),
                2, "");
        owner.currentMode = 3;
        // Set to an empty string rather than null, so later reads of pendingInput get a usable
        // value.
        owner.pendingInput = "";
    }

    public final MispAndroid320 owner;
}
