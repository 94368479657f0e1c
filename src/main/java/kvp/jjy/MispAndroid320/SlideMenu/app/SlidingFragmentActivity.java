package kvp.jjy.MispAndroid320.SlideMenu.app;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import kvp.jjy.MispAndroid320.SlideMenu.SlidingMenu;

/** A fragment activity with a sliding menu behind its content. */
public class SlidingFragmentActivity extends FragmentActivity {

	public SlidingActivityHelper helper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		helper = new SlidingActivityHelper(this);
	}

	public void setBehindContentView(int layoutId) {
		helper.setBehindContentView(getLayoutInflater().inflate(layoutId, null));
	}

	public void setBehindContentView(View view) {
		helper.setBehindContentView(view);
	}

	public SlidingMenu getSlidingMenu() {
		return helper.slidingMenu;
	}

	public void toggle() {
		helper.toggle();
	}

	public void showContent() {
		helper.showContent();
	}

	public void showMenu() {
		helper.showMenu();
	}

	@Override
	public void onBackPressed() {
		if (helper.slidingMenu.isMenuShowing()) helper.showContent();
		else super.onBackPressed();
	}
}
