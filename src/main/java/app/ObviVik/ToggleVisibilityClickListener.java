package app.ObviVik;

import android.view.View;

public class ToggleVisibilityClickListener implements View.OnClickListener {

    public final MispAndroid320 owner;

    public ToggleVisibilityClickListener(MispAndroid320 obviVik){
        this.owner = obviVik;
    }

    @Override
    public void onClick(View arg0) {

        if(MispAndroid320.isPanelVisible(owner) == false){
            MispAndroid320.setPanelVisible(owner, true);
            MispAndroid320.getPanel(owner).setVisibility(View.VISIBLE);
        }else{
            MispAndroid320.setPanelVisible(owner, false);
            MispAndroid320.getPanel(owner).setVisibility(View.GONE);
        }

    }

}
