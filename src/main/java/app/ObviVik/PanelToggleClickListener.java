/*
 * Click listener bound to one SlidingUpPanelLayout. On a click, it calls one panel method when
 * either of two panel checks holds, and a different one otherwise.
 */
package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.customview.slidinguppanel.SlidingUpPanelLayout;

public class PanelToggleClickListener implements View.OnClickListener{

    public final SlidingUpPanelLayout panel;

    public PanelToggleClickListener(SlidingUpPanelLayout panel) {
        this.panel = panel;
    }

    // Toggles the sliding panel while it is enabled
    @Override
    public void onClick(View v) {
        // A disabled panel ignores the click, so neither branch below runs.
        if (!panel.isEnabled())
            return;

        if (panel.iIiiIiiiIII()
                || panel.iiiiIiIiiiI_3())
            panel.iIIIiiIiIiI();
        else
            panel.iiiiiiIIiiI_12(SlidingUpPanelLayout.iiiiiiIIiiI(panel));
    }
}
