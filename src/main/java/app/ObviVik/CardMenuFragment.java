/*
 * Shows the user's stored certificates as a swipeable card list with a PIN keypad, title buttons
 * and a banner web view, and starts the server sessions tied to the card on screen. onCreate reads
 * launch extras and registers a push receiver. onCreateView then calls loadCardList, which loads
 * the certificates, reorders them with refreshCertList, appends extra entries with
 * addDefaultCerts, rebuilds the CardListView and acts on the launch extras. The selectedIndex
 * field is set by page changes, and every per-card action reads certs through it. Keypad input
 * reaches showMessage and is either checked locally against the selected certificate or encrypted
 * into an envelope and sent through Trance.
 */
package app.ObviVik;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;

import app.ObviVik.encrypt.Seed;
import kvp.jjy.MispAndroid320.newly.AppInfo;
import kvp.jjy.MispAndroid320.newly.MispFragment;
import kvp.jjy.MispAndroid320.newly.comm.Trance;
import kvp.jjy.MispAndroid320.newly.ispcert.IspCert;
import kvp.jjy.MispAndroid320.newly.ispcert.IspCertManager;
import kvp.jjy.MispAndroid320.newly.issue.IspIssueActivity;
import app.ObviVik.newly.main.MainMenuActivity;
import kvp.jjy.MispAndroid320.newly.view.AdMainWebViewDialog;
import kvp.jjy.MispAndroid320.newly.view.AdPopupWebViewDialog;
import kvp.jjy.MispAndroid320.newly.view.AdWebViewDialog;
import kvp.jjy.MispAndroid320.poc.view.AllWebViewDialog;
import kvp.jjy.MispAndroid320.newly.view.CardListView;
import kvp.jjy.MispAndroid320.newly.view.MispDialog;
import kvp.jjy.ObviVik.newly.view.MispToast;
import kvp.jjy.ObviVik.tapsign.TapSignMainActivity;

public class CardMenuFragment extends MispFragment implements View.OnClickListener, ResultCallback,
		CardListView.CardListCallback {
	private final String TAG = CardMenuFragment.class.getSimpleName();

	private ViewGroup rootView;
	private ScrollView scrollView;
	private LinearLayout blankLayout;
	private FrameLayout keypadContainer;

	private LinearLayout cardListContainer;
	private CardListView cardList;
	private WebView bannerWebView;

	/**
	 * Replaced as a whole on every loadCardList, so the CardListView is rebuilt each time. After
	 * addDefaultCerts it always has at least one element, which makes certs.get(0) in loadCardList
	 * safe.
	 */
	private ArrayList<IspCert> certs;

	private MispDialog mispDialog;

	/**
	 * Index into certs for the page on screen. It is reset to 0 on each reload and is not
	 * bounds-checked where it is read.
	 */
	private int selectedIndex = 0;
	/**
	 * Counts consecutive failed PINs for the selected certificate. It goes back to 0 on a correct
	 * PIN and when it reaches 3.
	 */
	private int passwordFaults = 0;
	/**
	 * Both flags are refreshed from the host only when the right title button is clicked.
	 */
	private boolean isPrimary = false;
	private boolean isSecondary = false;

	/**
	 * Launch-intent extras read once in onCreate. pushAction chooses the follow-up step in
	 * loadCardList, extraTarget is a card key to jump to, and a non-blank extraValue triggers
	 * retryTrance.
	 */
	private String pushAction = "";
	private boolean shouldCheckCard = true;
	private String extraTarget = "";
	private String extraValue = "";

	/**
	 * Stays false until the first onResume, so that resume sends no refresh message.
	 * onActivityResult clears it again so the resume that follows a returning activity also skips
	 * the message.
	 */
	private boolean resumed = false;

	private Trance.TranceCallback tranceCallback = new ResponseCallback(this);

	private PrefsHelper networkHelper;
	private MainMenuActivity mainActivity;

	/**
	 * Handed to the host with setHandler in onCreateView and also messaged from onResume.
	 */
	private Handler mainHandler = new TickHandler(this);
	public ViewClickCallback keypadListener = new ServiceButtonClickListener(this);

	/**
	 * The right title button posts message 0 to this handler 500 ms after opening the drawer.
	 */
	public Handler delayHandler = new RefreshHandler3(this);
	private ViewToggleListener cardClickListener = new CheckedChangeListener2(this);

	private final String wrapperValue = AccountInfo.xorTransform("");
	private final String wrapperValueB = Logger2.xorDecode("");

	private Handler cardHandler = new ToastHandler(this);

	private ImageView pushBadge;
	/**
	 * Registered on the host activity in onCreate and unregistered in onDestroy, so it lives for
	 * the fragment's whole lifetime.
	 */
	private BroadcastReceiver pushReceiver = new NoticeReceiver(this);

	// accessors of the lifted listeners and callbacks
	public static ArrayList<IspCert> getCerts(CardMenuFragment f) { return f.certs; }
	public static int getSelectedIndex(CardMenuFragment f) { return f.selectedIndex; }
	public static MainMenuActivity getMainActivity(CardMenuFragment f) { return f.mainActivity; }
	public static MispDialog getMispDialog(CardMenuFragment f) { return f.mispDialog; }
	public static LinearLayout getBlankLayout(CardMenuFragment f) { return f.blankLayout; }
	public static FrameLayout getKeypadContainer(CardMenuFragment f) { return f.keypadContainer; }
	public static ScrollView getScrollView(CardMenuFragment f) { return f.scrollView; }
	public static ImageView getPushBadge(CardMenuFragment f) { return f.pushBadge; }
	public static Handler getCardHandler(CardMenuFragment f) { return f.cardHandler; }
	public static String getTag(CardMenuFragment f) { return f.TAG; }
	/**
	 * Both accessors return the current theme name, which refreshCardViews sets through
	 * setThemeInfo.
	 */
	public static String getCardKey(CardMenuFragment f) { return f.getThemeName(); }
	public static String getCardIdentifier(CardMenuFragment f) { return f.getThemeName(); }
	public static PrefsHelper getNetworkHelper(CardMenuFragment f) { return f.networkHelper; }
	public static boolean isPrimaryCard(CardMenuFragment f) { return f.isPrimary; }
	public static boolean isSecondaryCard(CardMenuFragment f) { return f.isSecondary; }
	public static void setPasswordFaultCount(CardMenuFragment f, int count) { f.passwordFaults = count; }
	/**
	 * Each of these forwards to the private method it calls; the accessor names differ from those
	 * methods, so read the callee to see what is tested.
	 */
	public static boolean isTranceReady(CardMenuFragment f) { return f.isTranceAllowed(); }
	public static void notifyPasswordFault(CardMenuFragment f) { f.handlePasswordFault(); }
	public static boolean isNetworkBlocked(CardMenuFragment f) { return f.hasNetworkPermission(); }
	public static boolean isSessionExpired(CardMenuFragment f) { return f.isTokenStale(); }
	public static boolean isNetworkReady(CardMenuFragment f) { return f.isMobileNetwork(); }
	public static void restartTranceAuth(CardMenuFragment f) { f.showCardStatus(); }
	public static void openCardDetailFor(CardMenuFragment f) { f.openCardDetail(); }
	public static void showPushDialogFor(CardMenuFragment f) { f.showPushDialog(); }
	public static void startTranceCheckFor(CardMenuFragment f) { f.startTranceCheck(); }
	public static void reloadCardList(CardMenuFragment f) { f.loadCardList(); }
	public static void showMispDialogFor(CardMenuFragment f, String message, View.OnClickListener listener) { f.showMispDialog(message, listener); }
	public static void startBackgroundTaskFor(CardMenuFragment f, String cardState, String paramId) { f.startBackgroundTask(cardState, paramId); }
	public static String buildEncodedUrl(CardMenuFragment f, String signUrl) { return f.buildEncodedUrl(signUrl); }
	public static void retrySetup(CardMenuFragment f) { f.startTranceSetup(); }
	public static void startIssueActivityFor(CardMenuFragment f, int mode) { f.openIssueFlow(mode); }
	public static CardListView getCardListView(CardMenuFragment f) { return f.cardList; }

	/**
	 * The cast fails with ClassCastException for any other host type; onCreate and every later
	 * step depend on mainActivity being set here.
	 */
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		mainActivity = (MainMenuActivity) activity;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent launchIntent = mainActivity.getIntent();

		if (launchIntent != null) {
			pushAction = launchIntent.getStringExtra(Logger2.xorDecode(""));
			// Defaults to true, so a launch without this extra keeps the card checks in
			// loadCardList enabled.
			shouldCheckCard = launchIntent.getBooleanExtra(AccountInfo.xorTransform(""), true);
			extraTarget = launchIntent.getStringExtra(Logger2.xorDecode(""));
			extraValue = launchIntent.getStringExtra(AccountInfo.xorTransform(""));
		}

		Bundle args = getArguments();
		// getBoolean returns false for a missing key, so the drawers are changed only when the
		// argument is present and set.
		if (args != null && args.getBoolean(Logger2.xorDecode(""))) {
			mainActivity.setLeftDrawerOpen(true);
			mainActivity.setRightDrawerOpen(false);
		}

		networkHelper = new PrefsHelper(getActivity());

		registerPushReceiver();
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Views must be found before loadCardList and refreshCardViews run, because those methods
		// use cardListContainer and rootView.
		rootView = (ViewGroup) inflater.inflate(R.layout.mainmenu_fragment_newly, container, false);

		scrollView = (ScrollView) rootView.findViewById(R.id.scrollView1);
		blankLayout = (LinearLayout) rootView.findViewById(R.id.ll_blank);
		keypadContainer = (FrameLayout) rootView.findViewById(R.id.keypadContainer);
		ViewGroup trancekey_keypad = (ViewGroup) rootView.findViewById(R.id.trancekey_keypad);
		cardListContainer = (LinearLayout) rootView.findViewById(R.id.ll_cardlist);
		bannerWebView = (WebView) rootView.findViewById(R.id.webView_banner);
		// Kept hidden until onPageChanged finds a selected card that qualifies.
		bannerWebView.setVisibility(View.GONE);

		String baseUrl = AccountInfo.xorTransform("");

		// The test-server flag swaps the base URL; the same switch is repeated before each server
		// call below.
		if (MispAndroid320.useTestServer) {
			baseUrl = Logger2.xorDecode("");
		}

		setupWebView(bannerWebView, baseUrl);

		// Places the keypad into its container and passes this fragment as the callback for keypad
		// events.
		mainActivity.getPopupMenu().showAd(trancekey_keypad, this);
		mainActivity.setHandler(mainHandler);

		loadCardList();

		// refreshCardViews may replace this title with the logo version and no right button,
		// depending on the selected card.
		setTitleWithButtons(rootView, "", R.drawable.hce_btn_gnb_left, R.drawable.hce_btn_gnb_right, this);

		refreshCardViews();

		pushBadge = (ImageView) rootView.findViewById(R.id.icon_push_new);

		applyTextStyles(rootView);

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();

		Logger2.logError(TAG, AccountInfo.xorTransform(""));
		Logger2.logError(TAG, Logger2.xorDecode("") + resumed);

		// Only a resume after the first, and not one that follows an activity result, asks the
		// host handler to refresh.
		if (resumed) {
			mainHandler.sendEmptyMessage(CertListFragment2.idCounter);
		}

		resumed = true;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		mainActivity.unregisterReceiver(pushReceiver);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cleared before dispatch; onActivityResult runs before onResume, so the following resume
		// will not send a second refresh.
		resumed = false;
		super.onActivityResult(requestCode, resultCode, data);

		// Codes 300 and 301 match openIssueFlow and openTapSign and reload the list. Code 1001
		// restarts setup, and 1002 does so only on RESULT_OK.
		switch (requestCode) {
		case 300: {
			loadCardList();
		}
			break;
		case 301: {
			loadCardList();
		}
			break;
		case 1001: {
			startTranceSetup();
		}
			break;
		case 1002: {
			if (resultCode == Activity.RESULT_OK) {
				MispToast.showToast(getActivity(), AccountInfo.xorTransform(""), Toast.LENGTH_SHORT);
				startTranceSetup();
			}
		}
			break;
		}
	}

	public void onClick(View v) {
		// Blocks repeat taps on the same view for a short while.
		CommonUtil2.disableClickTemporarily(v);

		if (v.getId() == R.id.btn_left) {
			mainActivity.setLeftDrawerOpen(true);
			mainActivity.setRightDrawerOpen(false);

			if (Logger2.xorDecode("").equals(getThemeName())) {
				TranceKBAuthNoticeActivity.setModeActive(100, true);
				pushBadge.setVisibility(View.INVISIBLE);
			}

		} else if (v.getId() == R.id.btn_right) {
			if (mainActivity != null && mainActivity.getMispAndroid() != null) {
				isPrimary = mainActivity.getMispAndroid().isPrimaryCard();
				isSecondary = mainActivity.getMispAndroid().isSecondaryCard();

				// When the host reports both card types or neither, the user picks in a dialog.
				// With exactly one type the right drawer opens in mode 1 for primary or 2 for
				// secondary.
				if ((isPrimary && isSecondary) || (!isPrimary && !isSecondary)) {
					new ServiceSelectDialog(getActivity(), keypadListener).show();
				} else {
					if (isPrimary) {
						mainActivity.setRightDrawerState(isPrimary, isSecondary, 1);
					} else {
						mainActivity.setRightDrawerState(isPrimary, isSecondary, 2);
					}

					delayHandler.sendEmptyMessageDelayed(0, 500);
				}
			}

		}
	}

	@Override
	public void showMessage(int length, String text, int tag) {
		CommonUtil2.printDebugInt(Logger2.xorDecode(""), length);
		CommonUtil2.printDebugInt(AccountInfo.xorTransform(""), tag);
		CommonUtil2.printDebug(Logger2.xorDecode(""), text);

		if (Logger2.xorDecode("").equals(mainActivity.getMispAndroid().getUserKey())) {
			String pin = mainActivity.getPopupMenu().getAdHelper().decryptInput(text, tag);

			if (IspCertManager.getInstance().verifyCert(certs.get(selectedIndex).getCertificate(), pin)) {
				passwordFaults = 0;

				if (isTranceAllowed()) {
					mainActivity.getOverlayHelper().startRegistration(certs.get(selectedIndex));
				}
			} else {
				handlePasswordFault();
			}
		} else {
			String issuerCode = certs.get(selectedIndex).getIssuerCode();
			// The card code sent to the server defaults to 1 and becomes 2 or 3 when the extra tag
			// matches one of two decoded constants.
			int cardCode = 1;

			if (AccountInfo.xorTransform("").equals(certs.get(selectedIndex).getExtraTag())) {
				cardCode = 2;
			} else if (Logger2.xorDecode("").equals(certs.get(selectedIndex).getExtraTag())) {
				cardCode = 3;
			}

			String envelope = buildSignedPayload(text);

			Trance.getInstance().startSessionWithTitle(getActivity(), AccountInfo.xorTransform(""),
					envelope, 4701, cardCode, issuerCode);
		}

		cardList.setPwdLength(0);
		cardList.updateButtons(false);
	}

	/**
	 * Returns true when no timestamp has been stored (0). Otherwise it returns what
	 * CommonUtil2.isExpired reports for the stored time with offset -7.
	 */
	private boolean isWithinLimit() {
		long lastTime = TimestampStore.getInstance().loadTimestamp(getActivity());
		boolean isOverTime;

		if (lastTime == 0) {
			isOverTime = true;
		} else {
			long ellapsedTime = System.currentTimeMillis();

			Calendar currentDue = Calendar.getInstance();
			currentDue.setTimeInMillis(ellapsedTime);

			Calendar binaryDue = Calendar.getInstance();
			binaryDue.setTimeInMillis(lastTime);

			isOverTime = CommonUtil2.isExpired(lastTime, -7);
		}

		return isOverTime;
	}

	@Override
	public void notifyStage(int mode) {
		CommonUtil2.printDebugInt(AccountInfo.xorTransform(""), mode);

		cardList.setPwdLength(0);
		cardList.updateButtons(false);
	}

	@Override
	public void onCodePair(int code, int code2) {
		CommonUtil2.printDebugInt(AccountInfo.xorTransform(""), code);
		CommonUtil2.printDebugInt(Logger2.xorDecode(""), code2);

		cardList.setPwdLength(code2);

		if (code2 == 6) {
			mainActivity.getPopupMenu().setAdVisible(true);
		}
	}

	@Override
	public void setFlag(int height, boolean visible) {
		CommonUtil2.printDebugInt(Logger2.xorDecode(""), height);
		CommonUtil2.printDebugValue(AccountInfo.xorTransform(""), visible);

		if (visible) {
			// new Handler() binds to the calling thread's Looper, so the runnable runs on that
			// thread.
			new Handler().postDelayed(new HeightSyncRunnable(this), 200);
		} else {
			blankLayout.getLayoutParams().height = 0;
		}
	}

	@Override
	public void notifyCode(int id) {
		switch (id) {
		case R.id.btn_bcpay_guide: {

			String guide_url = Logger2.xorDecode("");

			if (AccountInfo.xorTransform("").equals(certs.get(selectedIndex).getExtraTag())) {
				guide_url = Logger2.xorDecode("");
			}

			new AllWebViewDialog(getActivity(), guide_url, true).show();

			break;
		}

		case R.id.btn_bcpay_shop: {

			String gogo_url = AccountInfo.xorTransform("");

			if (Logger2.xorDecode("").equals(certs.get(selectedIndex).getExtraTag())) {
				gogo_url = AccountInfo.xorTransform("");
			}

			new AllWebViewDialog(getActivity(), gogo_url, true).show();

			break;
		}

		case R.id.btn_issue: {
			openIssueFlow(1);
		}
			break;

		case R.id.btn_check: {
			startTranceSetup();
		}
			break;

		case R.id.rl_maincard: {
			showCardActionMenu(selectedIndex);
		}
			break;
		}
	}

	@Override
	public void onPageChanged(int index) {
		// Must be set first, because refreshCardViews and the banner test below read the list
		// through it.
		selectedIndex = index;

		if (AppInfo.getInstance().checkNetworkState(getActivity(), true, mainActivity.getOverlayHelper())) {
			mainActivity.getPopupMenu().setAdVisible(false);
			cardList.updateButtons(false);
		}

		refreshCardViews();

		mainActivity.refreshDrawerUser();

		// The banner shows only when the network is ready and the selected card both reports
		// isEmptyCode and carries the matching extra tag.
		if (AppInfo.getInstance().isNetworkReady(getActivity())) {
			if (certs.get(selectedIndex).isEmptyCode()
					&& Logger2.xorDecode("").equals(certs.get(selectedIndex).getExtraTag())) {
				bannerWebView.setVisibility(View.VISIBLE);
			} else {
				bannerWebView.setVisibility(View.GONE);
			}
		} else {
			bannerWebView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onIssueRequested(int index) {
		if (certs.get(index).isOwnerMode()) {
			openIssueFlow(1);
		} else if (certs.get(index).isNew()) {
			openTapSign();
		}
	}
	
	/**
	 * Each of these reads a stored value from networkHelper, and isNotVerified is true when the
	 * stored token is non-blank.
	 */
	private boolean isWifiConnected() {
		return networkHelper.getLevel() == 1;
	}

	private boolean isMobileNetwork() {
		return networkHelper.getCount() == 1;
	}

	private boolean hasNetworkPermission() {
		return networkHelper.isActive();
	}

	private boolean isTokenStale() {
		long timestamp = networkHelper.getTimestamp();

		CommonUtil2.printDebugValue(AccountInfo.xorTransform(""), timestamp);

		return CommonUtil2.isExpired(networkHelper.getTimestamp(), -7);
	}

	private boolean isNotVerified() {
		return !CommonUtil2.isBlank(networkHelper.getToken());
	}

	private void startTranceCheck() {
		String baseUrl = Logger2.xorDecode("");

		if (MispAndroid320.useTestServer) {
			baseUrl = AccountInfo.xorTransform("");
		}

		// Request code 1302; the response returns through whatever Trance callback is registered
		// at the time.
		Trance.getInstance().startSession(getActivity(), baseUrl, buildDeviceParams(), 1302, 0, false);
	}

	/**
	 * Concatenates decoded separators with the trimmed padded phone number, the URL-encoded card
	 * key and the device id. getDeviceId needs the READ_PHONE_STATE permission.
	 */
	private String buildDeviceParams() {
		TelephonyManager telephonymanager = (TelephonyManager) getActivity().getSystemService(
				AccountInfo.xorTransform(""));
		String deviceId = telephonymanager.getDeviceId();

		String cardId = certs.get(selectedIndex).getCardUniqKey();

		// If encoding throws, cardId keeps the raw key assigned above.
		try {
			cardId = java.net.URLEncoder.encode(certs.get(selectedIndex).getCardUniqKey(),
					Logger2.xorDecode(""));
		} catch (UnsupportedEncodingException e) {
			CommonUtil2.logException(e);
		}

		String deviceParams = "";
		deviceParams += AccountInfo.xorTransform("");
		String phoneString = AppInfo.getInstance().getPhoneNumberPadded(getActivity()).trim();
		deviceParams += phoneString;
		deviceParams += Logger2.xorDecode("");
		deviceParams += cardId;
		deviceParams += AccountInfo.xorTransform("");
		deviceParams += deviceId;

		CommonUtil2.printDebug(Logger2.xorDecode(""), deviceParams);

		return deviceParams;
	}

	/**
	 * Pushes the selected card's details to the host, sets the theme, picks the title style and
	 * refreshes the push badge.
	 */
	private void refreshCardViews() {
		mainActivity.setCurrentCard(certs.get(selectedIndex).getCardName(),
				certs.get(selectedIndex).getIssuerCode(), certs.get(selectedIndex).getExtraTag(),
				certs.get(selectedIndex).isEmptyCode(), certs.get(selectedIndex).getCardUniqKey());

		setThemeInfo(certs.get(selectedIndex).getCardName(), certs.get(selectedIndex).getIssuerCode());

		if (Logger2.xorDecode("").equals(certs.get(selectedIndex).getExtraTag())) {
			// Passing -1 for the right button leaves only the left one for these cards.
			setTitleIconWithButtons(rootView, R.drawable.hce_logo_bcpay, R.drawable.hce_btn_gnb_left, -1, this);
		} else {
			setTitleWithButtons(rootView, "", R.drawable.hce_btn_gnb_left, R.drawable.hce_btn_gnb_right, this);
		}

		updatePushBadge(certs.get(selectedIndex).getCardName());
	}

	private void loadCardList() {
		if (AppInfo.getInstance().checkNetworkState(getActivity(), true, mainActivity.getOverlayHelper())) {
			mainActivity.getPopupMenu().setAdVisible(false);
		}

		// Reloaded fresh and then reordered and extended, so indexes saved before a reload do not
		// carry over.
		certs = IspCertManager.getInstance().loadCerts(getActivity(), true);

		refreshCertList();

		addDefaultCerts();

		// Reset before the CardListView is built so the list opens on the first page.
		selectedIndex = 0;

		cardList = new CardListView(getActivity(), certs, this, selectedIndex);
		View cardListView = cardList.createView();

		cardListContainer.removeAllViews();
		cardListContainer.addView(cardListView);

		// 3 * 7 is 21, the same mode value that showCardStatus passes to setAdMode.
		cardList.setCardView(mainActivity.getPopupMenu().getAdHelper().getInputView(3 * 7));

		refreshCardViews();

		mainActivity.refreshDrawerUser();

		// The startup dialogs need three things: the host's drawer flag, isWithinLimit, and
		// shouldCheckCard from the launch intent.
		if (mainActivity.isDrawerEnabled() && isWithinLimit() && shouldCheckCard) {
			String pinCode = mainActivity.getMispAndroid().getUserKey();

			// Both alternatives require owner mode on the first card and differ only in which
			// decoded constant the stored text must match.
			if ((certs.get(0).isOwnerMode() && AccountInfo.xorTransform("").equals(
					SettingsStore.getInstance().loadTextAlt(getActivity())))
					|| (certs.get(0).isOwnerMode() && Logger2.xorDecode("").equals(
							SettingsStore.getInstance().loadTextAlt(getActivity())))) {
				if (AppInfo.getInstance().isNetworkReady(getActivity())) {
					new AdWebViewDialog(this, AccountInfo.xorTransform(""), pinCode).show();
				} else {
					new AdWebViewDialog(this, Logger2.xorDecode(""), pinCode).show();
				}
			} else if (AccountInfo.xorTransform("").equals(certs.get(0).getCardName())) {
				if (AppInfo.getInstance().isNetworkReady(getActivity())) {
					if (Logger2.xorDecode("").equals(certs.get(0).getPinCode())) {
						new AdWebViewDialog(this, AccountInfo.xorTransform(""), pinCode).show();
					} else {
						new AdWebViewDialog(this, Logger2.xorDecode(""), pinCode).show();
					}
				} else {
					if (AccountInfo.xorTransform("").equals(certs.get(0).getPinCode())) {
						new AdWebViewDialog(this, Logger2.xorDecode(""), pinCode).show();
					} else {
						new AdWebViewDialog(this, AccountInfo.xorTransform(""), pinCode).show();
					}
				}
			}
		}

		String certState = mainActivity.getMispAndroid().getCardState();

		if (Logger2.xorDecode("").equals(certState.toUpperCase())) {
			String priAdSendYn = SettingsStore.getInstance().loadTextAlt(mainActivity);
			Logger2.logInfo(TAG, AccountInfo.xorTransform("") + priAdSendYn);

			PrefStore pref = new PrefStore(mainActivity);
			boolean shouldConfirm = pref.getBoolean(Logger2.xorDecode(""), true);
			boolean accepted = mainActivity.getMispAndroid().putBoolean(AccountInfo.xorTransform(""), Logger2.xorDecode(""),
					false);

			Logger2.logInfo(TAG, AccountInfo.xorTransform("") + shouldConfirm);
			Logger2.logInfo(TAG, Logger2.xorDecode("") + accepted);

			if (AccountInfo.xorTransform("").equals(priAdSendYn)
					|| Logger2.xorDecode("").equals(priAdSendYn)) {
				// The dialog shows only when the stored value matches, the card was not accepted,
				// the confirm flag is set, and card checks are on.
				if (!accepted && shouldConfirm && shouldCheckCard) {
					showAdDialog();
				}
			}

			pref.putBoolean(AccountInfo.xorTransform(""), false);
		}

		// The host flag is cleared at the end of this method, so this push handling runs once per
		// time the host sets it.
		if (mainActivity.isDrawerEnabled()) {
			if (!CommonUtil2.isBlank(extraValue)) {
				retryTrance();
			}

			if (Logger2.xorDecode("").equals(pushAction)) {
				if (!CommonUtil2.isBlank(extraTarget)) {
					// Every certificate is checked. When several keys match, the last one wins;
					// with no match the list stays on page 0.
					for (int a = 0; a < certs.size(); a++) {
						if (extraTarget.equals(certs.get(a).getCardUniqKey())) {
							cardList.setCurrentPage(a);
						}
					}
				}
			} else if (AccountInfo.xorTransform("").equals(pushAction)) {
				String exchangeUrl = Logger2.xorDecode("");
				new AllWebViewDialog(getActivity(), exchangeUrl, true).show();
			} else if (AccountInfo.xorTransform("").equals(pushAction)) {
				openIssueFlow(1);
			} else if (AppInfo.getInstance().isNetworkReady(getActivity())) {
				// When no push action applies and the network is ready, HceNotifier refreshes only
				// if some card reports isEmptyCode and the helper is enabled. Otherwise it resets.
				boolean hasEmptyCard = false;
				for (int a = 0; a < certs.size(); a++) {
					if (certs.get(a).isEmptyCode()) {
						hasEmptyCard = true;
						break;
					}
				}

				PrefsHelper helper = new PrefsHelper(getActivity());

				if (!hasEmptyCard || !helper.isEnabled()) {
					new HceNotifier(getActivity()).reset();
				} else {
					new HceNotifier(getActivity()).requestRefresh();
				}
			}
		}

		mainActivity.setDrawerEnabled(false);
	}

	/**
	 * Reorders certs so the main card (stored id) and the token card (stored token, marked
	 * confirmed) come first and the rest keep their order. Example: [A,B,C] with main C and token
	 * B gives [C,B,A], or [B,C,A] when C's name matches the constant.
	 */
	private void refreshCertList() {
		ArrayList<IspCert> processed = new ArrayList<IspCert>();

		IspCert foundCert = null;

		String mainId = SettingsStore.getInstance().loadText(getActivity());
		String token = SettingsStore.getInstance().loadTextDefault(getActivity());

		CommonUtil2.printDebugInt(Logger2.xorDecode(""), certs.size());

		// Debug dump of the list before reordering; it has no effect on the result.
		for (int u = 0; u < certs.size(); u++) {
			CommonUtil2.printDebug(AccountInfo.xorTransform(""), Logger2.xorDecode(""));
			CommonUtil2.printDebug(AccountInfo.xorTransform(""), certs.get(u).getShortCode());
			CommonUtil2.printDebug(Logger2.xorDecode(""), certs.get(u).getCardName());
			CommonUtil2.printDebug(AccountInfo.xorTransform(""), certs.get(u).getCardUniqKey());
			CommonUtil2.printDebugValue(Logger2.xorDecode(""), certs.get(u).isConfirmed());
			CommonUtil2.printDebugValue(AccountInfo.xorTransform(""), certs.get(u).isPlaceholder());
			CommonUtil2.printDebug(Logger2.xorDecode(""), AccountInfo.xorTransform(""));
		}

		for (int n = 0; n < certs.size(); n++) {
			CommonUtil2.printDebug(Logger2.xorDecode(""), certs.get(n).getCardUniqKey());

			// Only the first match counts because of the break.
			if (mainId.equals(certs.get(n).getCardUniqKey())) {
				CommonUtil2.printDebug(AccountInfo.xorTransform(""), mainId);
				foundCert = certs.get(n);
				break;
			}
		}

		if (foundCert != null) {
			String mainCardType = foundCert.getCardName();

			if (Logger2.xorDecode("").equals(mainCardType)) {
				CommonUtil2.printDebug(AccountInfo.xorTransform(""), token);

				for (int s = 0; s < certs.size(); s++) {
					CommonUtil2.printDebug(Logger2.xorDecode(""), certs.get(s).getCardUniqKey());

					if (token.equals(certs.get(s).getCardUniqKey())) {
						CommonUtil2.printDebug(AccountInfo.xorTransform(""), token);
						// The token card is marked confirmed before it moves. If the main id
						// equals the token, the second search below finds nothing, so the card
						// appears once.
						certs.get(s).setConfirmed(true);
						processed.add(certs.get(s));
						// Removing and then breaking right away keeps the loop index valid.
						certs.remove(s);
						break;
					}
				}

				CommonUtil2.printDebug(Logger2.xorDecode(""), mainId);
				for (int m = 0; m < certs.size(); m++) {
					CommonUtil2.printDebug(AccountInfo.xorTransform(""), certs.get(m).getCardUniqKey());

					if (mainId.equals(certs.get(m).getCardUniqKey())) {
						CommonUtil2.printDebug(Logger2.xorDecode(""), mainId);
						processed.add(certs.get(m));
						certs.remove(m);
						break;
					}
				}
			} else {
				CommonUtil2.printDebug(AccountInfo.xorTransform(""), mainId);

				for (int p = 0; p < certs.size(); p++) {
					CommonUtil2.printDebug(Logger2.xorDecode(""), certs.get(p).getCardUniqKey());

					if (mainId.equals(certs.get(p).getCardUniqKey())) {
						CommonUtil2.printDebug(AccountInfo.xorTransform(""), mainId);
						// Here the main card goes first and is not marked. If it equals the token,
						// the token search below no longer finds it.
						processed.add(certs.get(p));
						certs.remove(p);
						break;
					}
				}

				CommonUtil2.printDebug(Logger2.xorDecode(""), token);

				for (int o = 0; o < certs.size(); o++) {
					CommonUtil2.printDebug(AccountInfo.xorTransform(""), certs.get(o).getCardUniqKey());

					if (token.equals(certs.get(o).getCardUniqKey())) {
						CommonUtil2.printDebug(Logger2.xorDecode(""), token);
						certs.get(o).setConfirmed(true);
						processed.add(certs.get(o));
						certs.remove(o);
						break;
					}
				}
			}
		} else {
			// With no main card found, only the token card is moved to the front.
			CommonUtil2.printDebug(AccountInfo.xorTransform(""), token);

			for (int s = 0; s < certs.size(); s++) {
				CommonUtil2.printDebug(Logger2.xorDecode(""), certs.get(s).getCardUniqKey());

				if (token.equals(certs.get(s).getCardUniqKey())) {
					CommonUtil2.printDebug(AccountInfo.xorTransform(""), token);
					certs.get(s).setConfirmed(true);
					processed.add(certs.get(s));
					certs.remove(s);
					break;
				}
			}

		}

		// Whatever is left is appended in its original order, and the new list replaces certs.
		for (int r = 0; r < certs.size(); r++) {
			processed.add(certs.get(r));
		}

		certs = processed;

		for (int q = 0; q < certs.size(); q++) {
			CommonUtil2.printDebug(Logger2.xorDecode(""), AccountInfo.xorTransform(""));
			CommonUtil2.printDebug(Logger2.xorDecode(""), certs.get(q).getShortCode());
			CommonUtil2.printDebug(AccountInfo.xorTransform(""), certs.get(q).getCardName());
			CommonUtil2.printDebug(Logger2.xorDecode(""), certs.get(q).getCardUniqKey());
			CommonUtil2.printDebugValue(AccountInfo.xorTransform(""), certs.get(q).isConfirmed());
			CommonUtil2.printDebugValue(Logger2.xorDecode(""), certs.get(q).isPlaceholder());
			CommonUtil2.printDebug(AccountInfo.xorTransform(""), Logger2.xorDecode(""));
		}

	}

	/**
	 * Counts only non-placeholder entries. Example: 3 real certificates get one IspCert(true,
	 * false) appended, while 5 or more get none; the NFC entry is added on its own test.
	 */
	private void addDefaultCerts() {
		int count = 0;
		int certUbound = 5;

		for (int i = 0; i < certs.size(); i++) {
			if (!certs.get(i).isPlaceholder()) {
				count++;
			}
		}

		// less than 5 certs
		if (count < certUbound) {
			IspCert addCert = new IspCert(true, false);
			certs.add(addCert);
		}

		if (AppInfo.getInstance().isNfcUsable((Context) getActivity())) {
			IspCert hceCert = new IspCert(true);
			certs.add(hceCert);
		}

	}

	private void startTranceSetup() {
		// Set first so that the responses of sessions started from here come back to this
		// fragment's callback.
		Trance.getInstance().setCallback(tranceCallback);

		boolean isConnected = AppInfo.getInstance().checkNetworkState(getActivity(), true,
				mainActivity.getOverlayHelper());

		// Without a network or an overlay helper the method shows a toast and stops. Otherwise the
		// helper gets this fragment and the selected certificate before any session starts.
		if (isConnected && mainActivity.getOverlayHelper() != null) {
			mainActivity.getOverlayHelper().setFragment(this);
			mainActivity.getOverlayHelper().setIspCert(certs.get(selectedIndex));
		} else {
			MispToast.showToast(getActivity(), Logger2.xorDecode(""), Toast.LENGTH_SHORT);
			return;
		}

		if (isTranceAllowed()) {
			// A stored level other than 1 opens the keypad. At level 1, a blank token shows the
			// pay-type dialog, and a non-blank token starts the server check.
			if (!isWifiConnected()) {
				showCardStatus();
			} else if (!isNotVerified()) {
				showPushDialog();
			} else {
				startTranceCheck();
			}
		}

	}

	/**
	 * True only when the overlay reports a connection, the activation check does not match the
	 * constant, and the app-info query does match it. The first two failures show a toast; the
	 * last returns false silently.
	 */
	private boolean isTranceAllowed() {
		boolean isMember = false;

		if (mainActivity.getOverlayHelper().isNetworkConnected()) {
			String cardKey = mainActivity.getOverlayHelper().checkHceActivation();

			if (Logger2.xorDecode("").equals(cardKey)) {
				MispToast.showToast(getActivity(), AccountInfo.xorTransform(""),
						Toast.LENGTH_SHORT);
			} else {
				String memberId = mainActivity.getOverlayHelper().queryAppInfo();
				if (Logger2.xorDecode("").equals(memberId)) {
					isMember = true;
				}
			}
		} else {
			MispToast.showToast(getActivity(), AccountInfo.xorTransform(""), Toast.LENGTH_SHORT);
		}

		return isMember;
	}

	/**
	 * Enables the keypad buttons, clears the entered length and puts the popup into mode 21.
	 */
	private void showCardStatus() {
		cardList.updateButtons(true);
		cardList.setPwdLength(0);

		mainActivity.getPopupMenu().setAdMode(21);
	}

	private void openIssueFlow(int mode) {
		Intent i = new Intent(mainActivity, IspIssueActivity.class);
		i.putExtra(Logger2.xorDecode(""), getThemeName());
		i.putExtra(AccountInfo.xorTransform(""), mode);

		String userKey = mainActivity.getMispAndroid().getUserKey();
		i.putExtra(Logger2.xorDecode(""), userKey);

		// Request 300 makes onActivityResult reload the card list on return.
		startActivityForResult(i, 300);
	}

	private void openTapSign() {
		Intent i = new Intent(mainActivity, TapSignMainActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		i.putExtra(AccountInfo.xorTransform(""), Logger2.xorDecode(""));
		i.putExtra(AccountInfo.xorTransform(""), getThemeName());
		i.putExtra(Logger2.xorDecode(""), getVariantName());
		// Request 301 reloads the list on return. The fade transition is applied right after the
		// start.
		startActivityForResult(i, 301);

		mainActivity.overridePendingTransition(R.anim.tapsign_fadein, R.anim.tapsign_fadeout);
	}

	private void showCardActionMenu(int index) {
		// An unconfirmed card offers to be made the main card with a listener bound to its index.
		// A confirmed one offers to clear that. The extra tag picks the message variant.
		if (!certs.get(index).isConfirmed()) {
			IspCertDialogClickListener chk = new IspCertDialogClickListener(this, index);

			String msgOn = getString(R.string.hce_set_maincard_on);

			if (AccountInfo.xorTransform("").equals(certs.get(index).getExtraTag())) {
				msgOn = getString(R.string.hce_set_maincard_on_red);
			}

			showMispDialog(msgOn, chk);
		} else {
			CheckCancelClickListener2 chk = new CheckCancelClickListener2(this);

			String msgOff = getString(R.string.hce_set_maincard_off);

			if (Logger2.xorDecode("").equals(certs.get(index).getExtraTag())) {
				msgOff = getString(R.string.hce_set_maincard_off_red);
			}

			showMispDialog(msgOff, chk);
		}
	}

	/**
	 * Builds prefix, input, card key and the keypad's secure key into one string and encrypts it
	 * with Seed.encrypt. KEY comes from the current time string through encodeKey, and the
	 * envelope is that time string, a separator, then the ciphertext.
	 */
	private String buildSignedPayload(String data) {
		String encData = "";

		encData += Logger2.xorDecode("");
		encData += data;
		encData += AccountInfo.xorTransform("");
		encData += certs.get(selectedIndex).getCardUniqKey();
		encData += Logger2.xorDecode("");
		encData += mainActivity.getPopupMenu().getAdHelper().getSecureKey();

		String RAVK = CommonUtil2.currentTimeString();
		String KEY = CommonUtil2.encodeKey(RAVK);

		String encrypted = Seed.encrypt(encData, KEY);

		encData = RAVK + Logger2.xorDecode("") + encrypted;
		CommonUtil2.printDebug(AccountInfo.xorTransform(""), encData);

		return encData;
	}

	private void handlePasswordFault() {
		// When the selected card's PIN code matches the constant, one failure removes the
		// certificate outright. Otherwise failures count up: the first two show the count (1, then
		// 2), and the third locks the certificate and shows a non-cancelable dialog.
		if (AccountInfo.xorTransform("").equals(certs.get(selectedIndex).getPinCode())) {
			IspCertManager.getInstance().removeCert(getActivity(), certs.get(selectedIndex).getCardUniqKey());
		} else {
			passwordFaults++;

			if (passwordFaults == 3) {
				passwordFaults = 0;
				IspCertManager.getInstance().lockCert(getActivity(), certs.get(selectedIndex).getCardUniqKey());

				MispDialog dialog = new MispDialog(getActivity(), getActivity().getString(R.string.isppwd_3fault_msg),
						getThemeName(), getVariantName(), 0, false);
				dialog.setCancelable(false);
				dialog.show();
			} else {
				new MispDialog(getActivity(),
						getActivity().getString(R.string.isppwd_fault_msg, Integer.valueOf(passwordFaults)),
						getThemeName(), getVariantName(), 0, true).show();
			}
		}
	}

	/**
	 * Wide viewport and overview mode fit the page to the view width, and LOAD_NO_CACHE fetches
	 * the page on every load. Both clients are set before loadUrl so the first load uses them.
	 */
	public void setupWebView(WebView webView, String url) {
		WebSettings wSet = webView.getSettings();

		wSet.setJavaScriptEnabled(true);
		wSet.setPluginState(WebSettings.PluginState.ON);
		webView.setWebChromeClient(new AlertWebChromeClient(getActivity()));
		wSet.setLoadWithOverviewMode(true);
		wSet.setUseWideViewPort(true);
		wSet.setCacheMode(WebSettings.LOAD_NO_CACHE);

		webView.setWebViewClient(new LoadingWebViewClient2(getActivity()));
		webView.loadUrl(url);
	}

	private void showAdDialog() {
		// Primary cards get the main ad dialog; others get the popup dialog with the host's popup
		// URL.
		if (mainActivity.getMispAndroid().isPrimaryCard()) {
			mainActivity.getMispAndroid().getUserKey();
			new AdMainWebViewDialog(mainActivity).show();
		} else {
			new AdPopupWebViewDialog(mainActivity, 1, AccountInfo.xorTransform(""), mainActivity.getMispAndroid()
					.getPopupUrl()).show();
		}
	}

	private void showMispDialog(String message, View.OnClickListener listener) {
		// Kept in a field so helpers can reach the open dialog through getMispDialog. Each call
		// replaces the previous reference.
		mispDialog = new MispDialog(mainActivity,
				message, getThemeName(), getVariantName(), false);
		mispDialog.setButtonListeners(listener);
		mispDialog.show();
	}

	private void showPushDialog() {
		new PayTypeChangeDialog(getActivity(), certs.get(selectedIndex).getExtraTag(), cardClickListener).show();
	}

	private void openCardDetail() {
		Bundle args = new Bundle();
		// Passes the selected card's key, name, issuer and extra tag, plus the int 3, to fragment
		// 52 on the host.
		args.putInt(AccountInfo.xorTransform(""), 3);
		args.putString(Logger2.xorDecode(""), certs.get(selectedIndex).getCardUniqKey());
		args.putString(AccountInfo.xorTransform(""), certs.get(selectedIndex).getCardName());
		args.putString(Logger2.xorDecode(""), certs.get(selectedIndex).getIssuerCode());
		args.putString(AccountInfo.xorTransform(""), certs.get(selectedIndex).getExtraTag());
		mainActivity.switchFragment(52, args);
	}

	private void retryTrance() {
		// Registers this fragment's callback before request 1321, which sends the launch extra
		// extraValue URL-encoded.
		Trance.getInstance().setCallback(tranceCallback);
		Toast.makeText(getActivity(), Logger2.xorDecode(""), Toast.LENGTH_LONG)
				.show();

		String signUrl = AccountInfo.xorTransform("");

		if (MispAndroid320.useTestServer) {
			signUrl = Logger2.xorDecode("");
		}
		String allUrl = buildEncodedUrl(extraValue);

		Trance.getInstance().startSession(getActivity(), signUrl, allUrl, 1321, 0, false);
	}

	private String buildEncodedUrl(String signUrl) {
		String allUrl = "";

		allUrl += AccountInfo.xorTransform("");
		// The one-argument URLEncoder.encode uses the platform default charset.
		allUrl += URLEncoder.encode(signUrl);

		return allUrl;
	}

	public void sendSignedRequest(String signedData) {
		// Blank input sends nothing. Otherwise the data is encrypted with Seed.encryptDefault,
		// URL-encoded, given two decoded suffixes and sent as request 9201.
		if (!CommonUtil2.isBlank(signedData)) {
			String allUrl = "";

			allUrl += AccountInfo.xorTransform("");
			allUrl += URLEncoder.encode(Seed.encryptDefault(signedData));
			allUrl += Logger2.xorDecode("");
			allUrl += AccountInfo.xorTransform("");

			String signUrl = Logger2.xorDecode("");

			if (MispAndroid320.useTestServer) {
				signUrl = AccountInfo.xorTransform("");
			}

			CommonUtil2.printDebug(Logger2.xorDecode(""), signUrl);
			CommonUtil2.printDebug(AccountInfo.xorTransform(""), allUrl);

			Trance.getInstance().startSession(getActivity(), signUrl, allUrl, 9201, 0, false);
		}

	}

	private void startBackgroundTask(String cardState, String paramId) {
		// A new thread per call. CertCheckTask runs off the main thread, so it cannot touch views
		// directly.
		Thread bgThread = new Thread(new CertCheckTask(this, cardState, paramId));
		bgThread.start();
	}

	private void updatePushBadge(String cardModel) {
		Logger2.logError(TAG, Logger2.xorDecode(""));
		// Looked up again here because refreshCardViews runs from onCreateView and loadCardList
		// before the pushBadge field is assigned.
		pushBadge = (ImageView) rootView.findViewById(R.id.icon_push_new);

		if (AccountInfo.xorTransform("").equals(cardModel)) {
			if (TranceKBAuthNoticeActivity.isModeAvailable(100)) {
				PushMessageStore store = new PushMessageStore(mainActivity);
				int pushCount = store.countUnreadSpecial();

				// With the mode available but no unread messages, the badge's visibility is left
				// as it was.
				if (pushCount > 0) {
					pushBadge.setVisibility(View.VISIBLE);
				}
			} else {
				pushBadge.setVisibility(View.INVISIBLE);
			}
		} else {
			pushBadge.setVisibility(View.INVISIBLE);
		}
	}

	private void registerPushReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Logger2.xorDecode(""));
		mainActivity.registerReceiver(pushReceiver, filter);
	}
}
