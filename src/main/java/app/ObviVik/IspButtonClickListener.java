/*
 * Click handler for the ISP card image and issue button. After either button, it closes the
 * sliding menu and disables sliding.
 */
package app.ObviVik;

import android.view.View;

public class IspButtonClickListener implements View.OnClickListener {
	
	public final MispAndroid320 owner;
	
	public IspButtonClickListener(MispAndroid320 context) {
		owner = context;
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
			// The image sets the view mode and state and shows the ISP card layout directly. The
			// issue button goes through changeView with 19.
			case R.id.iv_isp_cardimage:
				owner.viewMode = 1;
				owner.viewState = 11;
				owner.setContentView(owner.ispCardLayout);
				break;
			case R.id.btn_isp_issue:
				owner.changeView(19, false);
				break;
		}
		
		owner.slidingMenu.closeMenu();
		owner.slidingMenu.setSlidingEnabled(false);
	}

}
