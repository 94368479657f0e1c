package app.ObviVik;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import androidx.multidex.MultiDexApplication;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import kr.co.quarivik.sdk.Quarivik;
import kr.co.quarivik.sdk.QuarivikConfiguration;

import app.ObviVik.encrypt.Number;
import kvp.jjy.ObviVik.newly.view.MispToast;

public class MispAppInfo extends MultiDexApplication {

	public Activity currentActivity = null;
	public float density;
	public Bitmap cachedBitmap = null;
	public float scaleFactor = 0f;
	public static Resources resources;
	public boolean debugEnabled = false;
	public Typeface typeface;

	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
	}
	
	@Override
	public void onCreate() {
		
		super.onCreate();
		
		resources = this.getResources();
		
		try {
			
			this.density = resources.getDisplayMetrics().density;
			
			typeface = Typeface.createFromAsset(this.getAssets(), MispToast.decodeString(""));
			
			QuarivikConfiguration config = new QuarivikConfiguration.Builder(Number.unscramble(""), 1, R.drawable.ic_launcher)
			.setNotificationLargeIcon(R.drawable.ic_launcher)
			.setDebug(false)
			.setUserIdentifier(MispToast.decodeString(""))
			.setNotificationLayout(R.layout.quarivik_notification)
			.build();
			Quarivik.init(this, config);
				
				
		} catch (Exception ex) {
			this.density = 1;
		}
	}



	@Override
	public void onTerminate() {
		super.onTerminate();
	}

	public int dpToPx(int dp) {
		int px = (int)(dp * this.density);
		return px;
   }
	
	
	/**
	 * Applies the app typeface to all text views below the given view, recursively.
	 */
	public void applyTypeface(View v) {
		if (v == null)
			return;
		if (!(v instanceof ViewGroup))
			return;
			
		ViewGroup vg = (ViewGroup)v;

		int sz = vg.getChildCount();
		
		for (int i = 0; i < sz; i++) {
			v = vg.getChildAt(i);
			if (v instanceof TextView ||
					v instanceof Button ||
					v instanceof CheckBox ||
					v instanceof EditText ||
					v instanceof RadioButton
				) {
				TextView tv = (TextView)v;
				tv.setTypeface(typeface);
			}
			this.applyTypeface(v);
		}
	}

	public void log(String s1, Object o1) {
		
		try {
			if (!this.debugEnabled)
				return;

			try {
				Log.i(s1, String.valueOf(o1));
			} catch (Exception ex1) {
				
				try {
					Log.i(s1, Number.unscramble(""));
				} catch (Exception ex2) {
				}
				
			}
							
		} catch (Exception ex) {
		}
		
	}
	
}
