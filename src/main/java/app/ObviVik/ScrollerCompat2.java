/*
 * Static helper that sets a Scroller's friction and does nothing for a null scroller. Loading the
 * class logs an info message when the platform API level is below 11.
 */
package app.ObviVik;

import android.annotation.TargetApi;
import android.os.Build;
import android.widget.Scroller;

@TargetApi(11)
public final class ScrollerCompat2
{
    static
    {
        if (Build.VERSION.SDK_INT < 11)
        {
            Logger3.logInfo(StringActions.decodeAlt(""), DialogTitleKey.decode(""));
        }
    }

    private ScrollerCompat2()
    {
    }

    public static void setScrollerFriction(Scroller scroller, float friction)
    {
        if (scroller != null)
        {
            scroller.setFriction(friction);
        }
    }
}
