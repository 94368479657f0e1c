package app.ObviVik;

import android.view.View;

public class ShowLayoutListener implements View.OnClickListener {
    public final MispAndroid320 owner;

    public ShowLayoutListener(MispAndroid320 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.setContentView(this.owner.currentView);
        this.owner.screenState = 1;
        this.owner.subState = 0;
    }
}
