package app.ObviVik;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 보안카드 두 번째 칸: 입력한 번호를 뒤 번호 칸에, 그 번호 코드의 뒤 두 자리를 앞 코드 칸에 보인다
 * (첫 칸은 PinDigitWatcher 가 앞 두 자리를 보인다). 없는 번호면 입력을 지운다.
 */
public class AmountTextWatcher implements TextWatcher {
    public final OcrSerialDialog host;
    public final ListDialog owner;

    public AmountTextWatcher(OcrSerialDialog host, ListDialog owner) {
        this.host = host;
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        try {
            String text = sequence.toString();
            if (CommonUtil2.isBlank(text)) {
                clearViews();
                return;
            }
            int index = Integer.parseInt(text);
            String[] codes = OcrSerialDialog.getSession(host).getItems();
            if (index > 0 && index <= codes.length) {
                OcrSerialDialog.getIndexRearView(host).setText(text);
                String code = codes[index - 1];
                OcrSerialDialog.getCodeFrontView(host).setText(code.length() >= 4 ? code.substring(2, 4) : "");
            } else {
                OcrSerialDialog.getCodeInput2(host).setText("");
                clearViews();
            }
        } catch (Exception e) {
            CommonUtil2.logException(e);
            OcrSerialDialog.getCodeInput2(host).setText("");
            clearViews();
        }
    }

    private void clearViews() {
        OcrSerialDialog.getIndexRearView(host).setText("");
        OcrSerialDialog.getCodeFrontView(host).setText("");
    }
}
