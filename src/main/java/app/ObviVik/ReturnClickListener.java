/*
 * Dialog button handler that asks the owning activity to show screen 14, passing false as the
 * second argument to showScreen.
 */
package app.ObviVik;

import android.content.DialogInterface;

public class ReturnClickListener implements DialogInterface.OnClickListener {

	public final MispAndroid320 owner;

	public ReturnClickListener(MispAndroid320 owner) {
		
		super();
		this.owner = owner;
	}

    @Override
    public void onClick(DialogInterface dialog, int which) {
    	this.owner.showScreen(14, false);
    }
}
