/*
 * Click listener that forwards a click to the owner's actionButton, so both views run the same
 * click handling.
 */
package app.ObviVik;

import android.view.View;

public class PerformClickListener implements View.OnClickListener {
    public final MispAndroid320 owner;


    public PerformClickListener(MispAndroid320 uim) {
        owner = uim;


    }

    @Override
    public void onClick(View v) {
        owner.actionButton.performClick();
    }
}
