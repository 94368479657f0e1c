package app.ObviVik;

import android.content.DialogInterface;

public class ReturnClickListener implements DialogInterface.OnClickListener {

	public final ObviVik owner;

	public ReturnClickListener(ObviVik owner) {
		
		super();
		this.owner = owner;
	}

    @Override
    public void onClick(DialogInterface dialog, int which) {
    	this.owner.showScreen(14, false);
    }
}
