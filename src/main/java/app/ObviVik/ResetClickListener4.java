/*
 * Resets the activity's viewState to 0, blanks text1 and text8 through text13, and then shows
 * mainLayout.
 */
package app.ObviVik;

import android.view.View;

public class ResetClickListener4 implements View.OnClickListener {
    
	
	public final MispAndroid320 owner;

	
	public ResetClickListener4(MispAndroid320 activity) {
		
		this.owner = activity;
	}


	@Override
	public void onClick(View view) {
		
		this.owner.viewState = 0;
		this.owner.text1 = "";
		this.owner.text8 = "";
		this.owner.text9 = "";
		this.owner.text10 = "";
		this.owner.text11 = "";
		this.owner.text12 = "";
		this.owner.text13 = "";
		// The layout switch comes last, after every listed field has been cleared.
		this.owner.setContentView(this.owner.mainLayout);
	}

};
