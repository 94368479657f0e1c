package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.newly.comm.HttpURLCon;

public class CvcPwdClickListener implements View.OnClickListener {
    public final CardAuthInput cardInput;

    public CvcPwdClickListener(CardAuthInput cardAuthInput) {
        this.cardInput = cardAuthInput;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.input_card_cvc) {
            this.cardInput.selectedInputId = R.id.input_card_cvc;
            CardAuthInput.setCvcEncrypted(this.cardInput, "");
            this.cardInput.launchKeypad(4, 1, HttpURLCon.xorDecode(""), ItemTypes.xorTransform(""), 3, HttpURLCon.xorDecode(""), 3, "");
        } else if (id == R.id.input_card_pwd) {
            this.cardInput.selectedInputId = R.id.input_card_pwd;
            CardAuthInput.setPwdEncrypted(this.cardInput, "");
            this.cardInput.launchKeypad(4, 1, ItemTypes.xorTransform(""), HttpURLCon.xorDecode(""), CardAuthInput.getKeypadType(this.cardInput), ItemTypes.xorTransform(""), CardAuthInput.getKeypadType(this.cardInput), "");
        }
    }
}
