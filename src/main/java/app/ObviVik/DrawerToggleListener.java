/*
 * On click, loads the start page when the navigation fragment reports premium status, and
 * otherwise asks the fragment to show its confirmation dialog.
 */
package app.ObviVik;

import android.view.View;

import app.ObviVik.newly.main.NavigationDrawerFragment2;

public class DrawerToggleListener implements View.OnClickListener {

	public final NavigationDrawerFragment2 navFrag;

	public DrawerToggleListener(NavigationDrawerFragment2 frag) {
		this.navFrag = frag;
	}

	@Override
	public void onClick(View v) {
		if(navFrag.isPremium()){
			navFrag.loadStartPage();
		}else{
			navFrag.showConfirmDialog();
		}
	}

}
