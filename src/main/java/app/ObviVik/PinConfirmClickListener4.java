package app.ObviVik;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import kvp.jjy.MispAndroid320.SecurityCard.Securitycard;

// 칸별 번호 입력 확인: 모든 칸이 채워지면 번호를 남기고 카드 정보 화면으로 돌아간다
public class PinConfirmClickListener4 implements View.OnClickListener {
    public final Securitycard card;
    public final InputMethodManager inputManager;
    public final EditText[] inputs;
    public final int count;
    public final int mode;

    public PinConfirmClickListener4(Securitycard card, InputMethodManager inputManager, EditText[] inputs, int count, int mode) {
        this.card = card;
        this.inputManager = inputManager;
        this.inputs = inputs;
        this.count = count;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        inputManager.hideSoftInputFromWindow(inputs[0].getWindowToken(), 0);
        String[] parts = new String[count];
        for (int i = 0; i < count; i++) {
            parts[i] = inputs[i].getText().toString();
            if (parts[i].length() != 4) {
                inputs[i].requestFocus();
                card.showDialog(PrefsHelper.xorDecode(""), SessionState.xorString(""), 1);
                return;
            }
        }
        card.cardPasswordParts = parts;
        card.hasSavedInput = true;
        card.isEditing = true;
        card.showAddCardNumber(mode);
    }
}
