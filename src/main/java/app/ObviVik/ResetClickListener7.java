/*
 * On click, sets the push setup screen's selectedTab to 0 and then opens its time picker dialog.
 */
package app.ObviVik;

import android.view.View;

import kvp.jjy.ObviVik.Setup.MispSetup_Push;

public class ResetClickListener7 implements View.OnClickListener {
    public final MispSetup_Push setupActivity;
    
    public ResetClickListener7(MispSetup_Push setupActivity) {
        this.setupActivity = setupActivity;
    
    }
    
    @Override
    public void onClick(View v) {
        // The tab is set first so it is already in place when showTimePickerDialog runs.
        this.setupActivity.selectedTab = 0;
        this.setupActivity.showTimePickerDialog();
    
    }
    
}
