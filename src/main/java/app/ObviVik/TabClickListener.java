package app.ObviVik;

import android.view.View;

public class TabClickListener implements View.OnClickListener
{

    public final  MispAndroid320 owner;

    public TabClickListener(MispAndroid320 obviVik)
    {
        owner = obviVik;
    }

    @Override
    public void onClick(View view)
    {
        owner.selectTab(1);
    }
}
