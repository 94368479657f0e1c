/*
 * Opens the activity's ISP password input dialog, routed to dialogHandler with code 14, then sets
 * the activity's inputMode to 20 and empties inputValue.
 */
package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.kbMobileCard.CResUtils;

public class IspPasswordClickListener2 implements View.OnClickListener {
    public final MispAndroid320 activity;
    
    public IspPasswordClickListener2(MispAndroid320 activity) {
        this.activity = activity;
    
    }
    
    @Override
    public void onClick(View v) {
        this.activity.showInputDialog(5, 2, this.activity.getString(R.string.input_isp_password), CResUtils.decodeXorString(""), 1, this.activity.dialogHandler, 14, "");
        this.activity.inputMode = 20;
        this.activity.inputValue = "";
    
    }
    
}
