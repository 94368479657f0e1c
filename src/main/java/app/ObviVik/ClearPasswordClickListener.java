/*
 * Click handler that opens the ISP password input dialog and then resets the related state: the
 * owner's inputMode becomes 0xd, its inputText is emptied and the shown password field is cleared.
 */
package app.ObviVik;

import android.view.View;
import android.widget.TextView;

public class ClearPasswordClickListener implements View.OnClickListener {

    public ClearPasswordClickListener(final MispAndroid320 obviVik, final TextView ispPwdText) {
        this.owner = obviVik;
        this.ispPwdText = ispPwdText;
    }

    @Override
    public void onClick(final View v) {
        this.owner.showInputDialog(0x5, 0x2, this.owner.getString(R.string.input_isp_password),
                DetectionBuffers.decodeXorString(""), 0x1, this.owner.defaultInput, 0xe, "");
        // These resets run after showInputDialog has been called, so the dialog receives the
        // owner's defaultInput and state as they were before the click.
        this.owner.inputMode = 0xd;
        this.owner.inputText = "";
        this.ispPwdText.setText("");
    }

    public final TextView ispPwdText;
    public final MispAndroid320 owner;
}
