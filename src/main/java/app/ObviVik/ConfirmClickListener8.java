/*
 * Dialog click handler that clears the shared alert-showing flag, then has the owner's activity
 * finish its process, whichever button was pressed.
 */
package app.ObviVik;

import android.content.DialogInterface;

public class ConfirmClickListener8 implements DialogInterface.OnClickListener {
	
	public final MispHandler2 owner;
	
	public ConfirmClickListener8(MispHandler2 context) {
		owner = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		MispAndroid320.alertShowing = false;
		
		owner.activity.finishProcess();
	
	}
}
