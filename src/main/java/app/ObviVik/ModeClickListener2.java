/*
 * Resets the activity's mode view, then shows the advanced or basic mode, chosen by the flag fixed
 * at construction.
 */
package app.ObviVik;

import android.view.View;

public class ModeClickListener2 implements View.OnClickListener {
    public final MispAndroid320 activity;
    public final boolean advanced;
    
    public ModeClickListener2(MispAndroid320 activity, boolean advanced) {
        this.activity = activity;
        this.advanced = advanced;
    
    }
    
    @Override
    public void onClick(View v) {
        MispAndroid320.resetModeView(this.activity);
        if (advanced) {
        	MispAndroid320.showAdvancedMode(this.activity);
        } else {
        	MispAndroid320.showBasicMode(this.activity);
        
        }
    }
    
}
