package app.ObviVik;

import android.view.View;
import android.widget.CheckBox;

/**
 * Click handler that inverts the checkbox it was built with, so tapping a related view toggles
 * that box.
 */
public class CheckBoxToggleListener6 implements View.OnClickListener {

    public final MispAndroid320 owner;

    public final CheckBox checkBox6;

    public CheckBoxToggleListener6(MispAndroid320 obviVik, CheckBox checkBox)
    {
        owner = obviVik;
        checkBox6 = checkBox;
    }

    @Override
    public void onClick(View view)
    {

        // The state is read afresh on each click, so repeated clicks alternate checked and
        // unchecked.
        if(checkBox6.isChecked())
        {
            checkBox6.setChecked(false);
            return;
        } else
        {
            checkBox6.setChecked(true);
            return;
        }
    }
}
