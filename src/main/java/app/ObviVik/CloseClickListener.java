package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.SecurityCard.Securitycard;

public class CloseClickListener implements View.OnClickListener {
    public final Securitycard owner;

    public CloseClickListener(Securitycard owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.finish();
    }
}
