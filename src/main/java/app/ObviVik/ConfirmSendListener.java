/*
 * Dialog button handler that, whichever button it is attached to, passes the owning screen's image
 * data to the screen's recognition manager.
 */
package app.ObviVik;

import android.content.DialogInterface;

public class ConfirmSendListener implements DialogInterface.OnClickListener
{
    public final MispAndroid320 owner;

    public ConfirmSendListener(MispAndroid320 obviVik)
    {
        owner = obviVik;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        owner.recognitionManager.recognize(MispAndroid320.getImageData(owner));
    }
}
