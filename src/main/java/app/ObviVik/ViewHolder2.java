/*
 * Holds the icon, title and thumbnail views of one list row; both constructors leave these fields
 * null until the caller sets them.
 */
package app.ObviVik;

import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder2
{
    public ImageView iconView;

    public TextView titleView;

    public ImageView thumbView;

    private ViewHolder2()
    {
    }

    public ViewHolder2(HorizontalListClickListener2 horizontalListClickListener2)
    {
        this();
    }
}
