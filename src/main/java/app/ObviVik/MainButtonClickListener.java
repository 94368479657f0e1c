package app.ObviVik;

import android.view.View;

public class MainButtonClickListener implements View.OnClickListener {

    public final MispAndroid320 owner;

    public MainButtonClickListener(MispAndroid320 obviVik){
        this.owner = obviVik;
    }

    @Override
    public void onClick(View arg0) {
        owner.showMainMenu();
    }
}
