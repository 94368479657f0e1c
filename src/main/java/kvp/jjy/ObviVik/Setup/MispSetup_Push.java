/*
 * Shows one of four settings pages for push notifications, chosen once in onCreate from an int
 * intent extra: push, sound and vibration switches; an autorun switch; a push-time window with
 * start and end times set through a time-picker dialog; and an auth-notice switch. Each page
 * inflates its own layout first and then calls setTitleBar, because the title-bar views only exist
 * once the layout is set. Listener classes receive this activity and read its public fields or use
 * the static accessors to change preferences and redraw the switch images. Switch states come from
 * two PrefStore instances, and onResume and onPause keep a process-wide foreground flag on
 * MispAndroid320.
 */
package kvp.jjy.ObviVik.Setup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ObviVik.MispAndroid320;
import app.ObviVik.MispAppInfo;
import kvp.jjy.ObviVik.R;
import app.ObviVik.TranceKBAuthNoticeActivity;
import app.ObviVik.MinuteStepTimePickerDialog;
import app.ObviVik.SetupPushDialogListener;
import app.ObviVik.PrefStore;
import app.ObviVik.SetupCloseListener;
import app.ObviVik.SetupFinishListener;
import app.ObviVik.SettingToggleListener;
import app.ObviVik.DateTabClickListener;
import app.ObviVik.SettingToggleListener2;
import app.ObviVik.ResetClickListener7;
import app.ObviVik.CardViewBuilder;
import app.ObviVik.PushSetupClickListener;
import app.ObviVik.SwitchClickListener;
import app.ObviVik.PushSetupListener;
import app.ObviVik.CardTypes;
import app.ObviVik.CloseClickListener5;
import app.ObviVik.IndexedView;
import app.ObviVik.FinishClickListener7;
import app.ObviVik.PushTimeClickListener;
import app.ObviVik.Logger2;
import app.ObviVik.TimeSetListener;

/**
 * Each instance shows a single page for its whole life, and the PAGE_ constants name the values 0
 * to 3 that the onCreate switch accepts.
 */
@SuppressLint("NewApi") public class MispSetup_Push extends Activity {
	
	/**
	 * Used as the log tag in updateAuthNoticeImage.
	 */
	private final String TAG = MispSetup_Push.class.getSimpleName();
	
	/**
	 * Read from the intent, defaulting to 0, so a missing extra opens the push page; a value
	 * outside 0 to 3 sets no content view at all.
	 */
	public int pageType;
	public static final int PAGE_0 = 0;
	public static final int PAGE_1 = 1;  //자동실행
	public static final int PAGE_2 = 2;
	public static final int PAGE_3 = 3;
	
	/**
	 * Keys are built once at class load from the two decoders and are public so other classes can
	 * share them; KEY_12 and KEY_13 are not final and can be reassigned at runtime.
	 */
	public static final String KEY_01 = IndexedView.decode("");
	public static final String KEY_02 = CardViewBuilder.decodeXor("");
	public static final String KEY_03 = IndexedView.decode("");
	public static final String KEY_04 = CardViewBuilder.decodeXor("");
	public static final String KEY_05 = IndexedView.decode("");
	public static final String KEY_06 = CardViewBuilder.decodeXor("");
	public static final String KEY_07 = IndexedView.decode("");
	public static final String KEY_08 = CardViewBuilder.decodeXor("");
	public static final String KEY_09 = IndexedView.decode("");
	public static final String KEY_10 = CardViewBuilder.decodeXor("");

	public static final String KEY_11 = IndexedView.decode("");
	public static String KEY_12 = CardViewBuilder.decodeXor("");
	public static String KEY_13 = IndexedView.decode("");
	
	/**
	 * Assigned only by showPushSettings, so on the other pages these fields and their static
	 * getters stay null.
	 */
	private ImageView pushImage;
	private ImageView soundImage;
	private ImageView vibrationImage;

	/**
	 * One listener instance serves all three switch images on the push page.
	 */
	private View.OnClickListener switchClickListener = new SwitchClickListener(this);

	private Context context;
		
	private MispAppInfo app;
	/**
	 * prefStore is public so listeners can read and write it directly, while pushPrefs is private
	 * and reached through getPushPrefs; only pushPrefs is consulted for the auth-notice state.
	 */
	public PrefStore prefStore;
	private PrefStore pushPrefs;

	//TIMESET
	public final int stateNone = 0;
	public final int stateSingle = 1;
	
	/**
	 * Hold the push-time window and are filled by loadPushTimes; they are public so the time-set
	 * listener can write the user's choice back.
	 */
	public int startHour;
	public int startMinute;
	public int endHour;
	public int endMinute;

	public TextView startTimeText;
	public TextView endTimeText;

	/**
	 * Chooses which time the dialog edits and highlights: 0 means the start time, and any other
	 * value means the end time.
	 */
	public int selectedTab;
	public MinuteStepTimePickerDialog timePickerDialog;

	/**
	 * Both listeners are created during field initialisation with this activity; dialogListener is
	 * attached to the positive and the negative button alike.
	 */
	public TimePickerDialog.OnTimeSetListener  timeSetListener = new TimeSetListener(this);
	public DialogInterface.OnClickListener dialogListener = new SetupPushDialogListener(this);

	public final int stateDefault = 0;
	public final int stateDual = 1;
	public final int stateTriple = 2;
	
	/**
	 * Comes from the intent and selects the title-bar colours and background: 1 gives the
	 * alternate set, while 0 and every other value use white text, with separate backgrounds for 0
	 * and for the rest.
	 */
	public int theme = 0;
	
	/**
	 * Replaced in onCreate by getStringExtra, which returns null when the extra is absent;
	 * setTitleBar(String, int) later passes it to CardTypes.isCardKnown.
	 */
	public String extraValue = "";

	/**
	 * These static accessors let the separate listener classes reach private members and private
	 * methods, with the activity passed in explicitly.
	 */
	public static ImageView getSoundImage(MispSetup_Push activity) {
		return activity.soundImage;
	}

	public static void refreshSwitchImages(MispSetup_Push activity) {
		activity.updateSwitchImages();
	}

	public static ImageView getPushImage(MispSetup_Push activity) {
		return activity.pushImage;
	}

	public static Context getActivityContext(MispSetup_Push activity) {
		return activity.context;
	}

	public static View.OnClickListener getSwitchClickListener(MispSetup_Push activity) {
		return activity.switchClickListener;
	}

	public static ImageView getVibrationImage(MispSetup_Push activity) {
		return activity.vibrationImage;
	}

	public static PrefStore getPushPrefs(MispSetup_Push activity) {
		return activity.pushPrefs;
	}

	public static void refreshAuthNoticeImage(MispSetup_Push activity) {
		activity.updateAuthNoticeImage();
	}

	public static void openTranceActivity(MispSetup_Push activity, String companyNameString, String companyPhoneString) {
		activity.startTranceActivity(companyNameString, companyPhoneString);
	}

	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);

		app = (MispAppInfo) getApplication();
		context = this;
		
		// The theme is set before any show method calls setContentView, because a theme applied
		// after inflation would not style views that already exist.
		if( Build.VERSION.SDK_INT >= 11 ) {
			setTheme(android.R.style.Theme_Holo_Light_NoActionBar);
		}
        // prefStore is opened with the application context, and pushPrefs is opened with the
        // activity context.
        prefStore = new PrefStore(getApplicationContext(), IndexedView.decode(""));		
        pushPrefs = new PrefStore(context, CardViewBuilder.decodeXor(""));
		
		pageType = getIntent().getIntExtra(IndexedView.decode("") ,0);
  	    theme = getIntent().getIntExtra(CardViewBuilder.decodeXor(""), 0);
  	    extraValue  = getIntent().getStringExtra(IndexedView.decode(""));
    
    // Each case builds its page once; nothing in this class switches pages afterwards.
    switch (pageType) {
    	case 0:
    	  	showPushSettings();
    		break;
		case 1:
		    showAutorunSettings();
			break;
		case 2:
			showTimeSettings();
			break;

		case 3:
			showAuthNoticeLayout();
			break;
		default:
			break;
	  }
    }


	@Override
	public void onResume() {
		super.onResume();
		
		// The static flag stays true only between resume and pause of this screen.
		MispAndroid320.isInForeground = true;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		MispAndroid320.isInForeground = false;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Every preference defaults to true, so a key that was never saved is drawn as on.
	 */
	private void updateSwitchImages() {
        if( prefStore.getBoolean(CardViewBuilder.decodeXor(""), true) ) {
            pushImage.setImageResource(R.drawable.setting_on);
        } else {
            pushImage.setImageResource(R.drawable.setting_off);
        }

        if( prefStore.getBoolean(IndexedView.decode(""), true) ) {	
    		soundImage.setImageResource(R.drawable.setting_on);
        } else {
    		soundImage.setImageResource(R.drawable.setting_off);
        }

        if( prefStore.getBoolean(CardViewBuilder.decodeXor(""), true) ) {	
    		vibrationImage.setImageResource(R.drawable.setting_on);
        } else {
    		vibrationImage.setImageResource(R.drawable.setting_off);
        }
	}
	
	public void showPushSettings() {
		setContentView(R.layout.misp_setting_push);
		setTitleBar(CardViewBuilder.decodeXor(""), 0);
		
		ImageView btnClose = (ImageView) findViewById(R.id.back);
		TextView btnSkip = (TextView) findViewById(R.id.btn_top_bar_close);
		// The back button is hidden after setTitleBar has made it visible, so only the top-bar
		// close text remains; reversing these steps would leave the back arrow showing.
		btnClose.setVisibility(View.GONE);
		btnSkip.setVisibility(View.VISIBLE);
		btnSkip.setOnClickListener(new CloseClickListener5(this));

		pushImage = (ImageView) findViewById(R.id.btn_setting_push);
		soundImage = (ImageView) findViewById(R.id.btn_setting_push_sound);
		vibrationImage = (ImageView) findViewById(R.id.btn_setting_push_vibration);
		
		updateSwitchImages();
		
        // Sound and vibration become clickable only if this preference, defaulting to true, is set
        // when the page is built; if it later changes, the listeners stay as they are until the
        // page is built again.
        if( prefStore.getBoolean(IndexedView.decode(""), true) ) {
            soundImage.setOnClickListener( switchClickListener );
            vibrationImage.setOnClickListener( switchClickListener );
        }
        // The push switch is clickable in every case, whatever the preference states.
        pushImage.setOnClickListener( switchClickListener );
	}
	
	public void showAutorunSettings() {
		setContentView(R.layout.misp_setting_autorun);	
		setTitleBar(IndexedView.decode(""), 0);

		ImageView btnClose = (ImageView) findViewById(R.id.back);
		TextView btnSkip = (TextView) findViewById(R.id.btn_top_bar_close);
		btnClose.setVisibility(View.GONE);
		btnSkip.setVisibility(View.VISIBLE);
		btnSkip.setOnClickListener(new SetupFinishListener(this));
		
		ImageView checkImage = (ImageView) findViewById(R.id.btn_setting_autorun);
        // Autorun defaults to on when the key is missing.
        if( prefStore.getBoolean(CardViewBuilder.decodeXor(""), true) ) {
        	checkImage.setImageResource(R.drawable.setting_on);
        } else {
        	checkImage.setImageResource(R.drawable.setting_off);
        }
        
        checkImage.setOnClickListener(new SettingToggleListener(this, checkImage));
	}
	
	public void showTimeSettings() {
		setContentView(R.layout.misp_setting_time);	
		setTitleBar(IndexedView.decode(""), 0);

		ImageView btnClose = (ImageView) findViewById(R.id.back);
		TextView btnSkip = (TextView) findViewById(R.id.btn_top_bar_close);
		btnClose.setVisibility(View.GONE);
		btnSkip.setVisibility(View.VISIBLE);
		btnSkip.setOnClickListener(new FinishClickListener7(this));
		
		ImageView checkImage = (ImageView) findViewById(R.id.btn_setting_pushtime);
        // Unlike the other switches, the push-time switch defaults to off.
        if( prefStore.getBoolean(CardViewBuilder.decodeXor(""), false) ) {
        	checkImage.setImageResource(R.drawable.setting_on);
        } else {
        	checkImage.setImageResource(R.drawable.setting_off);
        }
        
        checkImage.setOnClickListener(new SettingToggleListener2(this, checkImage));
		
		RelativeLayout rlStartTime = (RelativeLayout) findViewById(R.id.rl_push_time_start);
		RelativeLayout rlEndTime = (RelativeLayout) findViewById(R.id.rl_push_time_end);
		// The start row and the end row each get their own listener class.
		rlStartTime.setOnClickListener(new ResetClickListener7(this));
		rlEndTime.setOnClickListener(new PushSetupListener(this));
		startTimeText = (TextView) findViewById(R.id.tv_push_time_start);
		endTimeText = (TextView) findViewById(R.id.tv_push_time_end);
		
		// Must run before formatting, otherwise both times would still show the int defaults of
		// 0:00.
		loadPushTimes();
		startTimeText.setText(formatTime(startHour, startMinute));
		endTimeText.setText(formatTime(endHour, endMinute));
	}

	/**
	 * Pads each value below 10 with a decoded prefix, while 10 and above use plain digits; for
	 * example, hour 8 gets the prefix and hour 12 becomes "12", and the two parts are joined by a
	 * decoded separator.
	 */
	public String formatTime(int hour, int minute) {
		String hours = hour < 10 ? CardViewBuilder.decodeXor("") + hour : "" + hour;
		String minutes = minute < 10 ? IndexedView.decode("") + minute : "" + minute;
		return hours + CardViewBuilder.decodeXor("") + minutes;
	}

	/**
	 * A missing key falls back to a start of 0:00 and an end of 8:00.
	 */
	public void loadPushTimes() {
		startHour = prefStore.getInt(IndexedView.decode(""), 0);
		startMinute = prefStore.getInt(CardViewBuilder.decodeXor(""), 0);
		endHour = prefStore.getInt(IndexedView.decode(""), 8);
		endMinute = prefStore.getInt(CardViewBuilder.decodeXor(""), 0);
	}

	public void showTimePickerDialog() {
		// A new dialog is built on every call at 0:00, then moved below to the stored time of the
		// selected tab.
		timePickerDialog = new MinuteStepTimePickerDialog(this, this, timeSetListener, 0, 0, false);
		timePickerDialog.setButton(AlertDialog.BUTTON_POSITIVE, IndexedView.decode(""), dialogListener);
		timePickerDialog.setButton(AlertDialog.BUTTON_NEGATIVE, CardViewBuilder.decodeXor(""), dialogListener);

		// The inflater is looked up under a decoded service name and cast, so the name must match
		// the layout inflater service.
		LayoutInflater inflater = (LayoutInflater)getSystemService(IndexedView.decode(""));
		View layout = inflater.inflate(R.layout.push_time_title, null, false);
		TextView tvTitleStart = (TextView) layout.findViewById(R.id.tv_push_time_title_start);
		TextView tvTitleEnd = (TextView) layout.findViewById(R.id.tv_push_time_title_end);

		// The selected tab is drawn white and bold and the other grey, and the picker loads that
		// tab's stored hour and minute.
		if (selectedTab == 0) {
			tvTitleStart.setBackgroundColor(Color.WHITE);
			tvTitleStart.setTextColor(Color.BLACK);
			tvTitleStart.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
			tvTitleEnd.setBackgroundColor(Color.LTGRAY);
			tvTitleEnd.setTextColor(Color.GRAY);
			tvTitleEnd.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
			timePickerDialog.updateTime(startHour, startMinute);
		} else {
			tvTitleStart.setBackgroundColor(Color.LTGRAY);
			tvTitleStart.setTextColor(Color.BLACK);
			tvTitleStart.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
			tvTitleEnd.setBackgroundColor(Color.WHITE);
			tvTitleEnd.setTextColor(Color.BLACK);
			tvTitleEnd.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
			timePickerDialog.updateTime(endHour, endMinute);
		}

		// Both tab listeners receive both title views so that either one can restyle the pair.
		tvTitleStart.setOnClickListener(new DateTabClickListener(this, tvTitleStart, tvTitleEnd));
		tvTitleEnd.setOnClickListener(new PushTimeClickListener(this, tvTitleStart, tvTitleEnd));

		timePickerDialog.setCustomTitle(layout);
		timePickerDialog.show();
	}
	
	/**
	 * Unlike the two-argument version, this one hides the back button and the right button and
	 * ignores extraValue.
	 */
	public void setTitleBar(String title) {
		TextView titleTextView = (TextView) findViewById(R.id.title);
		TextView btnClose = (TextView) findViewById(R.id.btn_top_bar_close);
		titleTextView.setText(title);

		switch (theme) {
		case 0:
			titleTextView.setTextColor(MispAppInfo.resources.getColor(R.color.white));
			btnClose.setTextColor(MispAppInfo.resources.getColor(R.color.white));
			break;
			
		case 1:
			titleTextView.setTextColor(MispAppInfo.resources.getColor(R.color.kb_topbar_font));
			btnClose.setTextColor(MispAppInfo.resources.getColor(R.color.kb_topbar_font));
			break;

		default:
			titleTextView.setTextColor(MispAppInfo.resources.getColor(R.color.white));
			btnClose.setTextColor(MispAppInfo.resources.getColor(R.color.white));
			break;
		}

		RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.relativeLayout_title);
		// Theme 1 and theme 0 have their own backgrounds, and every other theme value falls to the
		// third background.
		if (theme == 1) {
			titleLayout.setBackgroundResource(R.drawable.top_bg_kb);
		} else if (theme == 0) {
			titleLayout.setBackgroundResource(R.drawable.top_bg_bc);
		} else {
			titleLayout.setBackgroundResource(R.drawable.top_bg_nonbc);
		}

		ImageView btnLeft = (ImageView) findViewById(R.id.back);
		ImageView btnRight = (ImageView) findViewById(R.id.btn_right);
		btnLeft.setVisibility(View.GONE);
		btnRight.setVisibility(View.GONE);
	}
	
	public void setTitleBar(String title, int buttonStyle) {
		TextView titleTextView = (TextView) findViewById(R.id.title);
		TextView btnClose = (TextView) findViewById(R.id.btn_top_bar_close);
		titleTextView.setText(title);

		switch (theme) {
		case 0:
			titleTextView.setTextColor(MispAppInfo.resources.getColor(R.color.white));
			btnClose.setTextColor(MispAppInfo.resources.getColor(R.color.white));
			break;

		case 1:
			titleTextView.setTextColor(MispAppInfo.resources.getColor(R.color.kb_topbar_font));
			btnClose.setTextColor(MispAppInfo.resources.getColor(R.color.kb_topbar_font));
		break;
			
		default:
			titleTextView.setTextColor(MispAppInfo.resources.getColor(R.color.white));
			btnClose.setTextColor(MispAppInfo.resources.getColor(R.color.white));
			break;
		}

		RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.relativeLayout_title);
		if (theme == 1) {
			titleLayout.setBackgroundResource(R.drawable.top_bg_kb);
		} else if (theme == 0) {
			// Under theme 0 the background also depends on whether CardTypes.isCardKnown accepts
			// extraValue.
			if (CardTypes.isCardKnown(extraValue)) {
				titleLayout.setBackgroundResource(R.drawable.top_bg_wr);
			} else {
				titleLayout.setBackgroundResource(R.drawable.top_bg_bc);
			}
		} else {
			titleLayout.setBackgroundResource(R.drawable.top_bg_nonbc);
		}

		ImageView btnLeft = (ImageView) findViewById(R.id.back);
		// The back button is made visible here, and callers that want it hidden must hide it
		// afterwards.
		btnLeft.setVisibility(View.VISIBLE);
		ImageView btnRight = (ImageView) findViewById(R.id.btn_right);
		btnRight.setVisibility(View.GONE);

		// buttonStyle 0 shows a back icon, 1 a menu icon and 2 a check icon; any other value
		// leaves the icon the layout already has.
		if (theme == 1)
		{
			switch (buttonStyle) {
			case 0:
				btnLeft.setImageResource(R.drawable.btn_back_kb);
				break;
			case 1:
				btnLeft.setImageResource(R.drawable.btn_menu_kb);
				break;
			case 2:
				btnLeft.setImageResource(R.drawable.btn_check_kb);
				break;
			}
		}
		else {
			switch (buttonStyle) {
			case 0:
				btnLeft.setImageResource(R.drawable.btn_back_bc);
				break;
			case 1:
				btnLeft.setImageResource(R.drawable.btn_menu_bc);
				break;
			case 2:
				btnLeft.setImageResource(R.drawable.btn_check_bc);
				break;
			}
		}
	}

	public void showAuthNoticeLayout(){
		setContentView(R.layout.misp_setting_auth_notice_newly);
		
		setTitleBar(CardViewBuilder.decodeXor(""), 0);
		ImageView authNoticeImageView = (ImageView) findViewById(R.id.authNoticeImageView);
		
		ImageView btnClose = (ImageView) findViewById(R.id.back);
		TextView btnSkip = (TextView) findViewById(R.id.btn_top_bar_close);
		btnClose.setVisibility(View.GONE);
		btnSkip.setVisibility(View.VISIBLE);
		// On this page the close text uses SetupCloseListener, and tapping the image is handled by
		// PushSetupClickListener.
		btnSkip.setOnClickListener(new SetupCloseListener(this));

		authNoticeImageView.setOnClickListener(new PushSetupClickListener(this));
		
		// Also called through refreshAuthNoticeImage, so a listener can redraw the switch after
		// changing pushPrefs.
		updateAuthNoticeImage();
	}

	private void updateAuthNoticeImage(){
		ImageView authNoticeImageView = (ImageView) findViewById(R.id.authNoticeImageView);
		// Logs the stored value under TAG each time it is called, with an empty string when the
		// key is absent.
		Logger2.logError(TAG, IndexedView.decode("") + pushPrefs.getString(CardViewBuilder.decodeXor(""), ""));
		// The switch is drawn on for one stored value and off for another; any other value,
		// including a missing key, leaves the image unchanged.
		if( IndexedView.decode("").equals(pushPrefs.getString(CardViewBuilder.decodeXor(""), "")) ) {
			authNoticeImageView.setImageResource(R.drawable.setting_on);
		} else if ( IndexedView.decode("").equals(pushPrefs.getString(CardViewBuilder.decodeXor(""), "")) ){
			authNoticeImageView.setImageResource(R.drawable.setting_off);
		}
	}
	
	private void startTranceActivity( String companyNameString, String companyPhoneString ) {
		Intent intent = new Intent( context, TranceKBAuthNoticeActivity.class );
		// FLAG_ACTIVITY_CLEAR_TOP means that an instance of the target already in the task is
		// brought forward and the activities above it are closed.
		intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
		// The int 2000 and both strings are passed to the target activity under decoded keys.
		intent.putExtra( IndexedView.decode(""), 2000 );
		intent.putExtra( CardViewBuilder.decodeXor(""), companyNameString );
		intent.putExtra( IndexedView.decode(""), companyPhoneString );
		startActivity(intent);
	}
}
