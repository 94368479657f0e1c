/*
 * View click handler that sets tab 1 as the setup screen's selected tab and then opens its time
 * picker dialog.
 */
package app.ObviVik;

import android.view.View;

import kvp.jjy.ObviVik.Setup.MispSetup_Push;

public class PushSetupListener implements View.OnClickListener {

	public final MispSetup_Push setup;
	
	public PushSetupListener(MispSetup_Push setup)
	{
		super();
		this.setup = setup;
	}
	
	@Override
	public void onClick(View v) {
		setup.selectedTab = 1;
		setup.showTimePickerDialog();
	}

}
