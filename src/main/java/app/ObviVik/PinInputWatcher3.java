package app.ObviVik;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 휴대폰 인증 입력 정보 변경시 처리
 */
public class PinInputWatcher3 implements TextWatcher {
    public final PhoneCertFragment host;

    public PinInputWatcher3(PhoneCertFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (charSequence.length() == 8) {
            this.host.imm.hideSoftInputFromWindow(this.host.birthdayInput.getWindowToken(), 0);
            this.host.scrollView.postDelayed(new ScrollToTopTask(this), 200L);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
