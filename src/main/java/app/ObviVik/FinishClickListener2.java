package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.SecurityCard.Securitycard;

public class FinishClickListener2 implements View.OnClickListener {
    public final Securitycard securityCard;

    public FinishClickListener2(Securitycard securitycard) {
        this.securityCard = securitycard;
    }

    @Override
    public void onClick(View view) {
        this.securityCard.finish();
    }
}
