/*
 * Switches the activity to tab 9 on any click, passing false as selectTab's second argument.
 */
package app.ObviVik;

import android.view.View;

public class TabClickListener2 implements View.OnClickListener {
    public final MispAndroid320 activity;
    
    public TabClickListener2(MispAndroid320 activity) {
        this.activity = activity;
    
    }
    
    @Override
    public void onClick(View v) {
        this.activity.selectTab(9, false);
    
    }
    
}
