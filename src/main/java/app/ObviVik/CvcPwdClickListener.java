/*
 * Opens the secure keypad for either the card CVC field or the card password field and records
 * which field is active.
 */
package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.newly.comm.HttpURLCon;

public class CvcPwdClickListener implements View.OnClickListener {
    public final MispAndroid320 cardInput;

    public CvcPwdClickListener(MispAndroid320 cardAuthInput) {
        this.cardInput = cardAuthInput;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Recording selectedInputId first lets the keypad result be routed back to this field.
        // Clearing the stored encrypted value discards any earlier entry before new input starts.
        if (id == R.id.input_card_cvc) {
            this.cardInput.selectedInputId = R.id.input_card_cvc;
            MispAndroid320.setCvcEncrypted(this.cardInput, "");
            this.cardInput.launchKeypad(4, 1, HttpURLCon.xorDecode(""), ItemTypes.xorTransform(""), 3, HttpURLCon.xorDecode(""), 3, "");
        } else if (id == R.id.input_card_pwd) {
            this.cardInput.selectedInputId = R.id.input_card_pwd;
            MispAndroid320.setPwdEncrypted(this.cardInput, "");
            // Unlike the CVC case, which passes fixed values, the password keypad takes its type
            // argument from MispAndroid320.getKeypadType, read twice.
            this.cardInput.launchKeypad(4, 1, ItemTypes.xorTransform(""), HttpURLCon.xorDecode(""), MispAndroid320.getKeypadType(this.cardInput), ItemTypes.xorTransform(""), MispAndroid320.getKeypadType(this.cardInput), "");
        }
    }
}
