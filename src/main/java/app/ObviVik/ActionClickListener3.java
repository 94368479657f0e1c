/*
 * Click handler that forwards a button press to its owning screen's keyed request, passing two
 * decoded constants and the screen's current pending token.
 */
package app.ObviVik;

import android.view.View;

public class ActionClickListener3 implements View.OnClickListener
{

    public final MispAndroid320 owner;

    public ActionClickListener3(MispAndroid320 obviVik)
    {
        owner = obviVik;
    }

    @Override
    public void onClick(View view)
    {
        owner.requestWithKey(SecurityHelper.decode(""), RecognitionManager.xorDecode(""), owner.pendingToken);
    }
}
