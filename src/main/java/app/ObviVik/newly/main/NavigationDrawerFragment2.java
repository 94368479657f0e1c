/*
 * Shows a side drawer whose content is a WebView that posts the member's id and registration
 * number to a page chosen by service state and demo mode. The host activity has to be a
 * MainMenuActivity that implements IntCallback, and setUp must be called with the activity's
 * DrawerLayout before the drawer can be opened, closed or toggled. updateState stores the
 * membership flags and service code, then calls setUpViews, which rebuilds the header icons and
 * listeners and posts the page again. The static accessors expose private state to the separate
 * listener classes, which call back into public methods such as loadStartPage, closeDrawer and
 * showConfirmDialog.
 */
package app.ObviVik.newly.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.legacy.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ObviVik.MispAndroid320;
import kvp.jjy.MispAndroid320.R;
import app.ObviVik.IntCallback;
import app.ObviVik.IntentCrypto;
import app.ObviVik.XorStringUtil;
import app.ObviVik.encrypt.Number;
import app.ObviVik.encrypt.mUtil;
import app.ObviVik.AlertWebChromeClient;
import app.ObviVik.DrawerClickListener;
import app.ObviVik.DrawerSwipeTouchListener;
import app.ObviVik.RecognitionManager;
import app.ObviVik.NavigationDrawerToggle2;
import app.ObviVik.NavDrawerClickListener;
import app.ObviVik.DrawerWebViewClient;
import kvp.jjy.MispAndroid320.newly.MispFragment;
import app.ObviVik.DrawerButtonClickListener;
import app.ObviVik.DrawerClickListener2;
import app.ObviVik.DrawerSyncRunnable;
import app.ObviVik.DrawerToggleListener;
import app.ObviVik.NavigationDialogClickListener2;
import app.ObviVik.NavigationDialogClickListener3;

import org.apache.http.util.EncodingUtils;

public class NavigationDrawerFragment2 extends MispFragment {
	/**
	 * Only STATE_PREMIUM is compared here, through isPremium, against the code passed to
	 * updateState.
	 */
	public static final int STATE_PREMIUM = 1;
	public static final int STATE_MEMBER = 2;

	private static final String staticTextKey1 = mUtil.xorDecode("");
	private static final String staticTextKey2 = Number.unscramble("");

	/**
	 * Set only when onCreate receives a saved bundle, and used in setUp to keep the drawer from
	 * opening on its own after a restore.
	 */
	private boolean fromSavedState;
	/**
	 * Read from default shared preferences in onCreate, false when absent; while false on a fresh
	 * start, setUp opens the drawer so the user sees it.
	 */
	private boolean drawerLearned;

	/**
	 * Derived in setUpViews: premium takes defaultMemberOn, anything else takes memberFlag. For
	 * example, updateState(true, false, 1) gives true, while updateState(true, false, 2) gives
	 * false.
	 */
	private boolean memberOn = false;
	private boolean defaultMemberOn = false;
	private boolean memberFlag = false;
	/**
	 * Starts at 0, so isPremium is false until updateState passes a service code of 1.
	 */
	private int serviceState = 0;

	private final String decodedTextA = mUtil.xorDecode("");
	private final String decodedTextB = Number.unscramble("");
	private final String decodedTextC = mUtil.xorDecode("");
	private final String decodedTextD = Number.unscramble("");
	private final String decodedTextE = mUtil.xorDecode("");
	private final String decodedTextF = Number.unscramble("");
	private final String decodedTextG = mUtil.xorDecode("");
	private final String decodedTextH = Number.unscramble("");

	// Static accessors used by the listener classes
	public static boolean getMemberOn(NavigationDrawerFragment2 fragment) {
		return fragment.memberOn;
	}

	public static int getServiceCode(NavigationDrawerFragment2 fragment) {
		return fragment.getThemeCode();
	}

	public static ActionBarDrawerToggle getDrawerToggle(NavigationDrawerFragment2 fragment) {
		return fragment.drawerToggle;
	}

	public static DrawerLayout getDrawerLayoutOf(NavigationDrawerFragment2 fragment) {
		return fragment.drawerLayout;
	}

	public static WebView getWebView(NavigationDrawerFragment2 fragment) {
		return fragment.webView;
	}

	public static MainMenuActivity getMainActivity(NavigationDrawerFragment2 fragment) {
		return fragment.mainActivity;
	}

	public static boolean isDrawerLearned(NavigationDrawerFragment2 fragment) {
		return fragment.drawerLearned;
	}

	/**
	 * Returns the value just assigned, so a listener can set the flag and test it in one
	 * expression.
	 */
	public static boolean setDrawerLearned(NavigationDrawerFragment2 fragment, boolean value) {
		return fragment.drawerLearned = value;
	}

	public static boolean isRegistered(NavigationDrawerFragment2 fragment) {
		return fragment.memberOn;
	}

	public static int getSelectedCard(NavigationDrawerFragment2 fragment) {
		return fragment.getThemeCode();
	}

	public static DrawerLayout getDrawerLayout(NavigationDrawerFragment2 fragment) {
		return fragment.drawerLayout;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// This cast runs before the guarded one, so a host that is not a MainMenuActivity fails
		// here with a plain ClassCastException.
		mainActivity = (MainMenuActivity) activity;
		try {
			// Rethrown with its own message so a host without IntCallback fails at attach time,
			// not at first use.
			callbacks = (IntCallback) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(mUtil.xorDecode(""));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		drawerLearned = PreferenceManager.getDefaultSharedPreferences(getActivity())
				.getBoolean(Number.unscramble(""), false);
		if (savedInstanceState != null) {
			// Restores the item stored by onSaveInstanceState across recreation.
			currentItem = savedInstanceState.getInt(mUtil.xorDecode(""));
			fromSavedState = true;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Without this the fragment gets no onOptionsItemSelected calls, so the toggle could not
		// react to the home icon.
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_navigation_drawer2, container, false);
		// rootView and webView must be assigned before setUpViews, which reads both.
		webView = (WebView) rootView.findViewById(R.id.webView1);
		setUpViews();
		return rootView;
	}

	public boolean isDrawerOpen() {
		// Reports false until setUp has stored the layout.
		return (drawerLayout != null) && drawerLayout.isDrawerOpen(drawerContainer);
	}

	public DrawerLayout getDrawerLayout() {
		return drawerLayout;
	}

	public void setUp(int containerViewId, DrawerLayout drawerLayout) {
		drawerContainer = getActivity().findViewById(containerViewId);

		// The drawer takes four fifths of the screen width
		Context context = getActivity().getApplicationContext();
		int displayWidth = context.getResources().getDisplayMetrics().widthPixels;
		ViewGroup.LayoutParams drawerParams = drawerContainer.getLayoutParams();
		// Integer math multiplies before dividing: a 1080 px screen gives 864, and 1081 gives 4324
		// / 5 = 864 after truncation.
		drawerParams.width = displayWidth * 4 / 5;

		this.drawerLayout = drawerLayout;

		drawerToggle = new NavigationDrawerToggle2(this, getActivity(), this.drawerLayout, R.drawable.icon, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

		// Opens automatically only on a fresh start for a user who has not yet learned the drawer.
		if ((!drawerLearned) && (!fromSavedState)) {
			this.drawerLayout.openDrawer(drawerContainer);
		}
		// Posted to the layout's message queue, so it runs after the current work, not inside
		// setUp.
		this.drawerLayout.post(new DrawerSyncRunnable(this));
		// The toggle then receives the drawer's open, close and slide events.
		this.drawerLayout.setDrawerListener(drawerToggle);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Drops the activity reference so the detached fragment does not hold it.
		callbacks = null;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(Number.unscramble(""), currentItem);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Keeps the toggle's indicator in step with the new configuration.
		drawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toggle gets the first chance to consume the item, such as the home icon opening the
		// drawer.
		if (drawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void setUpViews() {
		// Runs again on every updateState, so settings and listeners are reapplied each time.
		webView.setWebViewClient(webViewClient);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.setWebChromeClient(new AlertWebChromeClient(getActivity()));
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		// No cache, so each post fetches the page from the network.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		webView.setOnTouchListener(new DrawerSwipeTouchListener(this));

		ImageView onOffIcon = (ImageView) rootView.findViewById(R.id.memberOnOff);
		ImageView logoIcon = (ImageView) rootView.findViewById(R.id.logoImageView);
		TextView serviceNameText = (TextView) rootView.findViewById(R.id.premiunText);

		RelativeLayout rlRightMenu = (RelativeLayout) rootView.findViewById(R.id.rl_rightmenu);
		rlRightMenu.setOnClickListener(new DrawerClickListener2(this));

		memberOn = isPremium() ? defaultMemberOn : memberFlag;
		// Non-premium appearance is applied first, and the premium block below overrides it.
		serviceNameText.setText(getResources().getString(R.string.title_saveservice));
		rlRightMenu.setBackgroundResource(R.color.rightmenu_bg);
		logoIcon.setImageResource(R.drawable.ocr_ssave_title);
		if (memberOn) {
			onOffIcon.setImageResource(R.drawable.ocr_setting_on);
		} else {
			onOffIcon.setImageResource(R.drawable.ocr_setting_off);
		}
		serviceNameText.setVisibility(View.INVISIBLE);

		if (isPremium()) {
			serviceNameText.setText(getResources().getString(R.string.premium_service));
			rlRightMenu.setBackgroundResource(R.color.white);
			logoIcon.setImageResource(R.drawable.gnb_r_logo);
			serviceNameText.setVisibility(View.VISIBLE);
			if (memberOn) {
				onOffIcon.setImageResource(R.drawable.setting_on);
			} else {
				onOffIcon.setImageResource(R.drawable.setting_off);
			}
		}

		mUtil.xorDecode("");
		// The on/off icon gets a different listener depending on membership, so it must be rebuilt
		// whenever memberOn changes.
		if (memberOn) {
			Number.unscramble("");
			onOffIcon.setOnClickListener(new NavDrawerClickListener(this));
		} else {
			onOffIcon.setOnClickListener(new DrawerToggleListener(this));
		}

		logoIcon.setOnClickListener(new DrawerClickListener(this));
		serviceNameText.setOnClickListener(new DrawerButtonClickListener(this));

		// Posts the page again so its content matches the state just applied.
		postWebPage();
	}

	public void postWebPage() {
		if (webView == null)
			return;
		// The URL is chosen in layers and the last assignment wins: base, then demo, then premium,
		// then premium member. A premium member in demo mode ends with the URL from the innermost
		// demo branch.
		String postData = Number.unscramble("");
		String url = mUtil.xorDecode("");
		if (MispAndroid320.isDemoMode) {
			url = Number.unscramble("");
		}
		if (isPremium()) {
			url = mUtil.xorDecode("");
			if (MispAndroid320.isDemoMode) {
				url = Number.unscramble("");
			}
		}
		String id;
		String regNum;
		// Without an activity or its MispAndroid, id and regNum stay empty and postData keeps its
		// default, even when memberOn is true.
		if ((mainActivity != null) && (mainActivity.getMispAndroid() != null)) {
			if (memberOn) {
				postData = mUtil.xorDecode("");
				if (isPremium()) {
					url = Number.unscramble("");
					if (MispAndroid320.isDemoMode) {
						url = mUtil.xorDecode("");
					}
				}
			}
			id = mainActivity.getMispAndroid().getUserIdValue().trim();
			regNum = mainActivity.getMispAndroid().getRegNum();
		} else {
			id = "";
			regNum = "";
		}
		// The body is a prefix, then postData, a separator, the trimmed id, another separator and
		// regNum, in that order.
		String decodedString = new StringBuilder().insert(0, Number.unscramble("")).append(postData)
				.append(mUtil.xorDecode("")).append(id)
				.append(Number.unscramble("")).append(regNum).toString();
		// Sends the body as bytes in the named charset, as a POST to the chosen URL.
		webView.postUrl(url, EncodingUtils.getBytes(decodedString, mUtil.xorDecode("")));
	}

	/**
	 * Built during construction with this fragment, so it exists before setUpViews installs it.
	 */
	public WebViewClient webViewClient = new DrawerWebViewClient(this);

	public void openLink(String link) {
		Intent browserIntent = new Intent(Number.unscramble(""),
				Uri.parse(link));
		// Lets the viewer start in its own task.
		browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(browserIntent);
	}

	public void loadStartPage() {
		String url = Number.unscramble("");
		if (MispAndroid320.isDemoMode) {
			url = mUtil.xorDecode("");
		}
		// Premium loads its start page inside the drawer's WebView, while other states hand the
		// URL to an external activity through openLink.
		if (isPremium()) {
			String urlPostfix = Number.unscramble("");
			if (MispAndroid320.isDemoMode) {
				urlPostfix = mUtil.xorDecode("");
			}
			webView.loadUrl(urlPostfix);
		} else {
			openLink(url);
		}
	}

	public void launchApp(String url) {
		openLink(url);
	}

	/** 보안카드 화면에 저장된 보안카드가 있는지 */
	public boolean hasSecurityCard() {
		// Mode 0 is a private preferences file; any stored count above zero counts as having a
		// card.
		return getActivity().getSharedPreferences(XorStringUtil.xorDecode(""), 0)
				.getInt(IntentCrypto.decodeString(""), 0) > 0;
	}

	public void showRegisterGuide() {
		showConfirmDialog();
	}

	/**
	 * This, onDialogConfirmed and handleMenuClick all do the same thing; they are separate entry
	 * points for the listener classes.
	 */
	public void onConfirmAction() {
		loadStartPage();
	}

	public void onDialogConfirmed() {
		loadStartPage();
	}

	public void handleMenuClick() {
		loadStartPage();
	}

	public void closeDrawer() {
		if (drawerLayout != null) {
			drawerLayout.closeDrawer(drawerContainer);
		}
	}

	public void finishActivity() {
		getActivity().finish();
	}

	public boolean isPremium() {
		return serviceState == STATE_PREMIUM;
	}

	/**
	 * memberOn only affects premium display through defaultMemberOn, and saveInstance drives
	 * non-premium display through memberFlag. When saveInstance is false, the recognition
	 * directory is cleared before the views are rebuilt.
	 */
	public void updateState(boolean memberOn, boolean saveInstance, int serviceCode) {
		defaultMemberOn = memberOn;
		memberFlag = saveInstance;
		serviceState = serviceCode;
		if (!saveInstance) {
			RecognitionManager recognitionManager = new RecognitionManager(getActivity());
			recognitionManager.clearDirectory();
		}
		setUpViews();
	}

	public void showConfirmDialog() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
		alertDialog.setTitle(mUtil.xorDecode(""));
		alertDialog.setMessage(Number.unscramble(""));
		// Both buttons receive this fragment, so their listeners can call back into it.
		alertDialog.setPositiveButton(mUtil.xorDecode(""), new NavigationDialogClickListener2(this))
				.setNegativeButton(Number.unscramble(""), new NavigationDialogClickListener3(this));
		alertDialog.show();
	}

	private View rootView;
	private WebView webView;
	private ActionBarDrawerToggle drawerToggle;
	private MainMenuActivity mainActivity;
	private IntCallback callbacks;
	private View drawerContainer;
	private DrawerLayout drawerLayout;
	public int drawerIndex;
	/**
	 * Stays 0 on a fresh start, and is otherwise restored in onCreate.
	 */
	private int currentItem = 0;
}
