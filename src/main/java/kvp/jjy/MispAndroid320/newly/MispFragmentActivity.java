/*
 * Base activity that holds theme and variant names and registers itself with AppInfo. If
 * getObviVik() returns null, it closes all registered activities, launches MispAndroid320 and
 * finishes itself. onResume and onPause keep the shared MispAndroid320.isForeground flag in step
 * with this activity.
 */
package kvp.jjy.MispAndroid320.newly;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;

import app.ObviVik.MispAndroid320;

public class MispFragmentActivity extends FragmentActivity {
	private String theme = "", variant = "";
	
	public void setThemeInfo(String theme, String variant){
		this.theme = theme;
		this.variant = variant;
	}
	
	public String getThemeName(){
		return theme;
	}
	
	public String getVariantName(){
		return variant;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Without a running main activity, clear the stack and restart from the main screen
		if (AppInfo.getInstance().getObviVik() == null) {
			// super.onCreate must still run. Passing null drops saved state, because the activity
			// finishes at once.
			super.onCreate(null);
			AppInfo.getInstance().finishAllActivities();
			
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), MispAndroid320.class);
			startActivity(intent);
			finish();
		} else {
			super.onCreate(savedInstanceState);
			// Registered so that finishAllActivities can close it later.
			AppInfo.getInstance().addActivity(this);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MispAndroid320.isForeground = true;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MispAndroid320.isForeground = false;
	}
}
