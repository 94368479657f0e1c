package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.SecurityCard.Securitycard;

/**
 * 닫기 클릭 리스너
 */
public class CloseClickListener3 implements View.OnClickListener {
    public final Securitycard securityCard;

    public CloseClickListener3(Securitycard securityCard) {
        this.securityCard = securityCard;
    }

    @Override
    public void onClick(View v) {
        securityCard.finish();
    }
}
