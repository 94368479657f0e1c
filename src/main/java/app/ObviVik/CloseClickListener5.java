/*
 * Click handler that closes the MispSetup_Push activity it was built with by calling finish,
 * whatever view was clicked.
 */
package app.ObviVik;

import android.view.View;

import kvp.jjy.ObviVik.Setup.MispSetup_Push;

public class CloseClickListener5 implements View.OnClickListener
{
    public final MispSetup_Push activity;

    public CloseClickListener5(MispSetup_Push mispSetup_Push)
    {
        this.activity = mispSetup_Push;
    }

    @Override
    public void onClick(View view)
    {
        this.activity.finish();
    }
}
