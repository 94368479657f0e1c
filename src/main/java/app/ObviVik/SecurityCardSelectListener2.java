package app.ObviVik;

import android.view.View;
import android.widget.AdapterView;

import kvp.jjy.MispAndroid320.SecurityCard.Securitycard;

// 번호 보기의 첫째 칸 선택
public class SecurityCardSelectListener2 implements AdapterView.OnItemSelectedListener {
    public final Securitycard securityCard;

    public SecurityCardSelectListener2(Securitycard securityCard) {
        this.securityCard = securityCard;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (securityCard.spinnerIndexOne != position) {
            securityCard.spinnerIndexOne = position;
            securityCard.showCardNumberView();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
