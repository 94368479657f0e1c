package app.ObviVik;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import kvp.jjy.MispAndroid320.SecurityCard.Securitycard;

public class PinConfirmListener implements View.OnClickListener {
    public final Securitycard card;
    public final EditText editText;
    public final InputMethodManager inputMethodManager;

    public PinConfirmListener(Securitycard card, EditText editText, InputMethodManager inputMethodManager) {
        this.card = card;
        this.editText = editText;
        this.inputMethodManager = inputMethodManager;
    }

    @Override
    public void onClick(View v) {
        if (editText.length() != 4) {
            card.showDialog(Logger2.xorDecode(""), SpeechReportSender.decodeXorString(""), 1);
            return;
        }

        String storedPin = card.loadStoredKey();
        if (SpeechReportSender.decodeXorString("").equals(storedPin)) {
            card.showDialog(Logger2.xorDecode(""), SpeechReportSender.decodeXorString(""), 1);
            return;
        }

        String inputHash = card.encryptText(editText.getText().toString());
        if (Logger2.xorDecode("").equals(inputHash)) {
            card.showDialog(Logger2.xorDecode(""), SpeechReportSender.decodeXorString(""), 1);
            return;
        }

        if (storedPin.equals(inputHash)) {
            card.saveCardCount(0);
            card.hasCards();
            card.showCardList(10);
        } else {
            editText.setText("");
            editText.requestFocus();
            inputMethodManager.showSoftInput(editText, 1);
            int newCount = card.getCardCount() + 1;
            card.saveCardCount(newCount);
            if (newCount >= 5) {
                card.resetSecurityCard();
                card.showDialog(SpeechReportSender.decodeXorString(""), Logger2.xorDecode(""), 2);
            } else {
                StringBuilder errMsg = new StringBuilder();
                errMsg = errMsg.insert(0, Logger2.xorDecode(""));
                errMsg.append(newCount);
                errMsg.append(SpeechReportSender.decodeXorString(""));
                card.showDialog(SpeechReportSender.decodeXorString(""), errMsg.toString(), 1);
            }
        }
    }
}
