/*
 * Handles a back button on the activity by returning to mainLayout. When screenState is 3 it sets
 * backTarget to 1; otherwise it resets viewState to 0. In both cases it then blanks text1 through
 * text7.
 */
package app.ObviVik;

import android.view.View;

public class BackClickListener implements View.OnClickListener {
    
	
	public final MispAndroid320 owner;

	
	public BackClickListener(MispAndroid320 activity) {
		
		this.owner = activity;
	}


	@Override
	public void onClick(View view) {
		
		if(this.owner.screenState == 3) {
			this.owner.backTarget = 1;
			this.owner.setContentView(this.owner.mainLayout);
		}
		else {
			this.owner.viewState = 0;
			this.owner.setContentView(this.owner.mainLayout);
		}

		// These seven fields are cleared on both branches, after the layout switch.
		this.owner.text1 = "";
		this.owner.text2 = "";
		this.owner.text3 = "";
		this.owner.text4 = "";
		this.owner.text5 = "";
		this.owner.text6 = "";
		this.owner.text7 = "";
	}

};
