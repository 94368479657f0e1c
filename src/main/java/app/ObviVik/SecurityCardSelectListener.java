package app.ObviVik;

import android.view.View;
import android.widget.AdapterView;

import kvp.jjy.MispAndroid320.SecurityCard.Securitycard;

public class SecurityCardSelectListener implements AdapterView.OnItemSelectedListener {
    public final Securitycard securityCard;

    public SecurityCardSelectListener(Securitycard securityCard) {
        this.securityCard = securityCard;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (securityCard.spinnerIndexTwo != position) {
            securityCard.spinnerIndexTwo = position;
            securityCard.showCardNumberView();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
