/*
 * The Application subclass publishes itself and the app context statically in onCreate and
 * registers lifecycle callbacks. Those callbacks track the live activities, the resumed activity
 * and the count of started ones. When that count reaches zero, the time is recorded and
 * isSessionValid measures the background time against a 30-minute limit. onCreate also loads
 * density and a typeface and initializes the Quarivik SDK. A failure in that setup sets density to
 * 1. Helpers convert dp to pixels, apply the typeface through a view tree, and log only when
 * debugEnabled is set.
 */
package app.ObviVik;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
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

import java.util.ArrayList;
import java.util.List;

import kr.co.quarivik.sdk.Quarivik;
import kr.co.quarivik.sdk.QuarivikConfiguration;

import app.ObviVik.encrypt.Number;
import kvp.jjy.ObviVik.newly.view.MispToast;
import kvp.jjy.MispAndroid320.poc.info.CardListInfo;

public class MispAppInfo extends MultiDexApplication {

	public Activity currentActivity = null;
	public float density;
	public Bitmap cachedBitmap = null;
	public float scaleFactor = 0f;
	public static Resources resources;
	public boolean debugEnabled = false;
	public Typeface typeface;

	/** 앱 상태: 주카드가 KB(0204)이면 KB, 그 외에는 QUATAZA(BC) */
	public enum APP_STATE {
		QUATAZA_STATE,
		KB_STATE
	}

	/** 세션 유효 시간: 백그라운드에서 30분이 지나면 세션이 끝난다. */
	public static final long SESSION_TIMEOUT_MILLIS = 30 * 60 * 1000L;

	/**
	 * Set in onCreate, so instance() returns null before the Application has been created.
	 */
	public static MispAppInfo state;
	public static Context appContext;

	/** 떠 있는 화면 목록(생성 순) */
	public final List<Activity> activityList = new ArrayList<>();

	/**
	 * Activities started but not yet stopped.
	 */
	private int startedCount = 0;
	/**
	 * Zero means no background period is being counted; otherwise it holds the time the last
	 * started activity stopped.
	 */
	private long backgroundSince = 0L;

	public static MispAppInfo instance() {
		return state;
	}

	public static Context context() {
		return appContext;
	}

	public static Context getContext() {
		return appContext;
	}

	public static Context appContext() {
		return appContext;
	}

	/**
	 * A null main card code also yields QUATAZA_STATE, because the literal's equals handles null.
	 */
	public APP_STATE getAppState() {
		if ("0204".equals(CardListInfo.getInstance().getMainCardCode())) {
			return APP_STATE.KB_STATE;
		}
		return APP_STATE.QUATAZA_STATE;
	}

	/**
	 * 앱이 백그라운드에 30분 넘게 있었으면 false.
	 */
	public boolean isSessionValid() {
		// For example, if the app is backgrounded at time t, a check at t plus 29 minutes is valid
		// and one at t plus 31 minutes is not. Starting an activity does not clear
		// backgroundSince; only resetSession does, so the elapsed time keeps growing after the app
		// returns.
		return backgroundSince == 0L
				|| System.currentTimeMillis() - backgroundSince <= SESSION_TIMEOUT_MILLIS;
	}

	/** 세션을 새로 시작한다. */
	public void resetSession() {
		backgroundSince = 0L;
	}

	/**
	 * Registered in onCreate, so it sees only activities created after that point.
	 */
	private final ActivityLifecycleCallbacks activityTracker = new ActivityLifecycleCallbacks() {
		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			activityList.add(activity);
		}

		@Override
		public void onActivityStarted(Activity activity) {
			startedCount++;
		}

		@Override
		public void onActivityResumed(Activity activity) {
			currentActivity = activity;
		}

		@Override
		public void onActivityPaused(Activity activity) {
		}

		@Override
		public void onActivityStopped(Activity activity) {
			// When the last started activity stops, the count is clamped so it cannot go below
			// zero, and the background start time is stamped.
			startedCount--;
			if (startedCount <= 0) {
				startedCount = 0;
				backgroundSince = System.currentTimeMillis();
			}
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		}

		@Override
		public void onActivityDestroyed(Activity activity) {
			// currentActivity is cleared only if it is the destroyed activity, so a newer resumed
			// activity is kept.
			activityList.remove(activity);
			if (currentActivity == activity) {
				currentActivity = null;
			}
		}
	};

	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
	}
	
	@Override
	public void onCreate() {
		
		super.onCreate();
		
		state = this;
		appContext = getApplicationContext();
		registerActivityLifecycleCallbacks(activityTracker);

		resources = this.getResources();
		
		// density is set first, so a later failure in typeface loading or SDK setup overwrites a
		// correct density with 1. For example, a density of 3 would become 1.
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

	/**
	 * The result is truncated, not rounded: 10 dp at density 2.75 gives 27 px.
	 */
	public int dpToPx(int dp) {
		int px = (int)(dp * this.density);
		return px;
   }
	
	
	/**
	 * Applies the app typeface to all text views below the given view, recursively.
	 */
	public void applyTypeface(View v) {
		// Only descendants are styled, never the view passed in. Each child that is a TextView or
		// a subclass gets the typeface, and every child is visited recursively, with non-groups
		// returning at once.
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

	/**
	 * Returns immediately unless debugEnabled is set, which it is not by default. If logging
	 * throws, a fixed fallback message is logged instead, and any further failure is swallowed.
	 */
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
