/*
 * Click handler that makes the owner's overlayView visible; 0 is View.VISIBLE.
 */
package app.ObviVik;

import android.view.View;

public class ShowViewClickListener implements View.OnClickListener {

    @Override
    public void onClick(final View v) {
        this.owner.overlayView.setVisibility(0);
    }

    public ShowViewClickListener(final MispAndroid320 obviVik) {
        this.owner = obviVik;
    }

    public final MispAndroid320 owner;
}
