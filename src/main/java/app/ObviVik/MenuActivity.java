/*
 * Hosts a sliding menu whose behind view is the menu_frame layout, filled with a MenuLeft
 * fragment.
 */
package app.ObviVik;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import kvp.jjy.MispAndroid320.SlideMenu.app.SlidingFragmentActivity;

public class MenuActivity extends SlidingFragmentActivity {

	/**
	 * Static, so it holds the fragment of the most recently created instance.
	 */
	public static Fragment menuFragment;
	public int[] menuSizes = {0, 0, 0};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    
		//Add menu
		setBehindContentView(R.layout.menu_frame);
		
		//Fetch fragment
		if (savedInstanceState == null) {
			FragmentTransaction t = this.getSupportFragmentManager().beginTransaction();
			menuFragment = new MenuLeft(this.getSlidingMenu());
			t.replace(R.id.menu_frame, menuFragment);
			t.commit();
		} else {
			menuFragment = (Fragment) this.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
		}
	}


}
