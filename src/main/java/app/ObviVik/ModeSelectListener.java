package app.ObviVik;

import android.view.View;

public class ModeSelectListener implements View.OnClickListener {
    public final MispAndroid320 owner;

    public ModeSelectListener(MispAndroid320 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        MispAndroid320.saveKey(this.owner, AuthResult.xorDecode(""));
        this.owner.currentStep = 22;
        this.owner.setContentView(this.owner.currentView);
    }
}
