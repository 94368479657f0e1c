package app.ObviVik;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import kvp.jjy.MispAndroid320.SecurityCard.Securitycard;

// 카드 번호 입력으로: 지금까지 넣은 이름과 일련번호를 남겨 두고 칸별 번호 입력 화면을 연다
public class SecurityInputClickListener implements View.OnClickListener {
    public final Securitycard card;
    public final InputMethodManager inputManager;
    public final EditText nameText;
    public final int mode;
    public final EditText serialText;

    public SecurityInputClickListener(Securitycard card, InputMethodManager inputManager, EditText nameText, int mode, EditText serialText) {
        this.card = card;
        this.inputManager = inputManager;
        this.nameText = nameText;
        this.mode = mode;
        this.serialText = serialText;
    }

    @Override
    public void onClick(View v) {
        inputManager.hideSoftInputFromWindow(nameText.getWindowToken(), 0);
        card.currentCard.title = nameText.getText().toString();
        card.currentCard.code = serialText.getText().toString();
        card.showCardInput(mode);
    }
}
