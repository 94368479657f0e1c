package app.ObviVik;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import kvp.jjy.MispAndroid320.SecurityCard.Securitycard;

// 비밀번호 네 자리를 다 넣으면 확인 칸으로 넘어간다
public class FocusNextTextWatcher implements TextWatcher {
    public final Securitycard card;
    public final EditText next;

    public FocusNextTextWatcher(Securitycard card, EditText next) {
        this.card = card;
        this.next = next;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 4) {
            next.requestFocus();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
