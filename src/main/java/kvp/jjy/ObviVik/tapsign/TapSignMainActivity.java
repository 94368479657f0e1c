/*
 * Hosts a TapSign card flow in one activity whose screens are fragments swapped into
 * R.id.container. onCreate reads the launch mode and hint text from the intent, shows a
 * non-cancelable loading dialog, builds the DeviceProfile with serviceCallback and calls
 * requestStatus, creates the Trance, starts a ClientInfoRunnable thread, stores the phone number
 * as sessionToken and measures the card drawables. showFragment maps a numeric mode to a fragment:
 * 2 management, 10 terms, 11 card input, 12 phone cert, 13 PIN, 14 completion. It also records
 * currentMode, which onBackPressed uses to route back. setCardList stores the server card list,
 * and populateCards turns it into CardInfo items padded with placeholder entries.
 */
package kvp.jjy.ObviVik.tapsign;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import kr.co.calvilio.embtapsign.TapSignSvc;
import kr.co.calvilio.embtapsign.cert.TapSignCertManager;
import kr.co.calvilio.embtapsign.cert.TapsignCardInfo;

import kvp.jjy.ObviVik.R;
import app.ObviVik.WebViewActivity;
import app.ObviVik.IssuePinFragment;
import app.ObviVik.CardInfo;
import app.ObviVik.IssueTermsFragment2;
import app.ObviVik.PhoneCertFragment;
import app.ObviVik.ClientInfoRunnable;
import app.ObviVik.FontHelper;
import app.ObviVik.AppUtil;
import app.ObviVik.StringCallback;
import app.ObviVik.TapSignResultCallback2;
import app.ObviVik.ActionClickListener9;
import app.ObviVik.StringChecker;
import app.ObviVik.SpeechReportSender;
import kvp.jjy.MispAndroid320.tapsign.common.TapSignFragment;
import kvp.jjy.MispAndroid320.tapsign.comms.Trance;
import app.ObviVik.DeviceProfile;
import app.ObviVik.Logger3;
import app.ObviVik.TapSignManagementFragment;
import app.ObviVik.CardIssueCompleteFragment;
import app.ObviVik.CardInputFragment;
import kvp.jjy.MispAndroid320.customview.CustomProgressDialog;

/**
 * As a StringCallback, the activity keeps the reported string in userInput, which showFragment
 * passes to every fragment it creates.
 */
public class TapSignMainActivity extends FragmentActivity implements
		StringCallback {

	// Launch modes
	public static final int MODE_DEFAULT = 0;
	/**
	 * launchMode is compared with this in openWebView and setupTitleBar. Any value other than
	 * MODE_ALT takes the non-ALT branch for the title background and the web view extras.
	 */
	public static final int MODE_ALT = 1;

	// Screen phases
	public final int PHASE_NONE = 0;
	public final int PHASE_FIRST = 1;
	/**
	 * Passed as returnPhase to the first setupTitleBar call in onCreate, which hands it to the
	 * close button's listener.
	 */
	public final int PHASE_SECOND = 2;

	// Card lists
	private ArrayList<TapsignCardInfo> cardInfos = new ArrayList<TapsignCardInfo>();
	/**
	 * Built from cardInfos by populateCards and includes placeholder entries; countUnlockedCards
	 * counts the entries whose isCardFlagB is false.
	 */
	private ArrayList<CardInfo> cardItems = new ArrayList<CardInfo>();
	/**
	 * getSelectedCard reads cardItems at this index, so it must stay below cardItems.size().
	 */
	private int selectedIndex = 0;
	public CardInfo selectedCard = null;

	public TapsignCardInfo selectedCardInfo = null;

	// Pending intent state
	private Intent pendingIntent = null;
	/**
	 * Null until onCreate creates it.
	 */
	private Trance trance;

	// TapSign 발급 세션 (10 응답) 과 발급된 카드 키 (15 응답)
	public String tapSignData = "";
	public String pin = "";
	/**
	 * Created in onCreate with serviceCallback; resetHelper and the static getHelperOf need
	 * onCreate to have run.
	 */
	private DeviceProfile helper;
	/**
	 * Filled in onCreate from AppUtil.getPhoneNumber with argument 1.
	 */
	private String sessionToken = null;

	// UI state
	public CustomProgressDialog loadingDialog;

	public int fragmentState = 0;
	/**
	 * Last mode passed to showFragment. It starts at 0, which onBackPressed does not handle, so a
	 * back press before any fragment is shown does nothing.
	 */
	private int currentMode = 0;

	public boolean unusedFlag = true;
	public String userInput = "";
	public int launchMode = 0;
	/**
	 * Field initializers run before onCreate, so the callback exists when onCreate hands it to
	 * DeviceProfile.
	 */
	public TapSignSvc.TapSignServiceCallback serviceCallback = new TapSignResultCallback2(
			this);

	@Override
	public void onResult(String result) {
		userInput = result;
	}

	// Card image sizes
	public int largeCardWidth;
	/**
	 * Set by loadCardImageSizes in pixels. largeCardWidth and cardHeight come from the large
	 * drawable, and cardWidth and cardCount are the small drawable's width and height.
	 */
	public int cardHeight;
	public int cardWidth;
	public int cardCount;

	public String pendingTitle;
	public String pendingMessage;

	public String cardLabel;
	public String rawLabel;

	private String statusText = "";;
	private String hintText = "";

	public String getStatusText() {
		return statusText;
	}

	public void setStatusText(String statusText) {
		this.statusText = statusText;
	}

	public String getHintText() {
		return hintText;
	}

	public int getMode() {
		return launchMode;
	}

	public DeviceProfile getHelper() {
		return helper;
	}

	public Trance getTrance() {
		return trance;
	}

	public Intent getPendingIntent() {
		return pendingIntent;
	}

	public void clearPendingIntent() {
		pendingIntent = null;
	}

	public String getSessionToken() {
		return sessionToken;
	}

	/**
	 * Replaces cardInfos and rebuilds cardItems from the same list, then returns that list
	 * unchanged. It uses raw ArrayList types, so the elements are not checked.
	 */
	public static ArrayList setCardList(TapSignMainActivity activity,
			ArrayList list) {
		activity.cardInfos = list;
		activity.populateCards(list);
		return list;
	}

	public static Trance getTranceOf(TapSignMainActivity activity) {
		return activity.trance;
	}

	public static DeviceProfile getHelperOf(TapSignMainActivity activity) {
		return activity.helper;
	}

	// =========================================================
	// Activity lifecycle
	// =========================================================

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tapsign_activity_main);

		Intent intent = getIntent();
		launchMode = intent
				.getIntExtra(SpeechReportSender.normalizeString(""), 0);
		hintText = intent.getStringExtra(DeviceProfile.decodeString(""));

		// The title bar is styled from launchMode and hintText, so both are read first, and
		// setContentView must already have run for findViewById to find the bar.
		setupTitleBar(SpeechReportSender.normalizeString(""), 0,
				PHASE_SECOND);

		// The dialog cannot be dismissed by the user; it stays up until showFragment calls
		// hideProgress.
		loadingDialog = new CustomProgressDialog(this);
		loadingDialog.setCancelable(false);
		showProgress();

		// getExtras can return null, and the resulting NullPointerException is caught and logged;
		// userInput then keeps its previous value.
		try {
			Bundle extras = intent.getExtras();
			userInput = extras.getString(DeviceProfile.decodeString(""));

			Logger3.logError(SpeechReportSender.normalizeString(""),
					DeviceProfile.decodeString("") + userInput);
		} catch (NullPointerException e) {
			Logger3.logError(SpeechReportSender.normalizeString(""),
					DeviceProfile.decodeString("")
							+ e.toString());
		}

		helper = new DeviceProfile(this, serviceCallback);
		helper.requestStatus();

		trance = new Trance(this);

		// ClientInfoRunnable runs on its own thread, concurrently with the rest of onCreate.
		Thread clientInfoThread = new Thread(new ClientInfoRunnable(this));
		clientInfoThread.start();

		sessionToken = AppUtil.getPhoneNumber(getApplicationContext(), 1);

		loadCardImageSizes();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void finish() {
		super.finish();
		// Called after super.finish so the fade animations apply to this activity's exit.
		overridePendingTransition(R.anim.tapsign_fadein, R.anim.tapsign_fadeout);
	}

	// =========================================================
	// Intent / Fragment navigation
	// =========================================================

	@Override
	public void onBackPressed() {
		// Screens 10, 12, 13 and 14 go back to the management screen (2). Screen 11 goes back
		// there too unless userInput matches a fixed key, in which case the activity closes.
		// Screen 2 closes the activity.
		switch (currentMode) {
		case 12:
		case 13:
		case 14:
		case 10:
			showFragment(2);
			break;
		case 11:
			if (SpeechReportSender.normalizeString("").equals(userInput)) {
				finish();
			} else {
				showFragment(2);
			}
			break;
		case 2:
			// RESULT_OK is set only when at least one card item is not flagged; otherwise the
			// activity finishes with the default result.
			if (countUnlockedCards() > 0) {
				setResult(RESULT_OK);
			}
			finish();
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only intents with the matching action are kept. Others are ignored, and a kept one waits
		// in pendingIntent until a caller reads it and calls clearPendingIntent.
		if (intent != null
				&& DeviceProfile.decodeString("").equals(
						intent.getAction())) {
			pendingIntent = intent;
		}
	}

	/**
	 * Show the fragment corresponding to the given mode.
	 */
	public void showFragment(int mode) {
		// Recorded before the fragment is built, so onBackPressed routes by the requested mode.
		currentMode = mode;
		TapSignFragment fragment = null;
		String title = SpeechReportSender.normalizeString("");
		Bundle args = new Bundle();
		// Every fragment gets its own copy of this same arguments bundle, carrying the current
		// userInput.
		args.putString(DeviceProfile.decodeString(""), userInput);

		Logger3.logError(SpeechReportSender.normalizeString(""),
				DeviceProfile.decodeString("") + userInput);

		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = null;

		switch (mode) {
		case 2:
			title = SpeechReportSender.normalizeString("");
			fragment = new TapSignManagementFragment();
			fragment.setArguments(args);
			break;
		case 10:
			title = DeviceProfile.decodeString("");
			fragment = new IssueTermsFragment2();
			fragment.setArguments(args);
			break;
		case 11:
			title = DeviceProfile.decodeString("");
			fragment = new CardInputFragment();
			fragment.setArguments(args);
			break;
		case 12:
			title = SpeechReportSender.normalizeString("");
			fragment = new PhoneCertFragment();
			fragment.setArguments(args);
			break;
		case 13:
			title = SpeechReportSender.normalizeString("");
			fragment = new IssuePinFragment();
			fragment.setArguments(args);
			break;
		case 14:
			title = DeviceProfile.decodeString("");
			fragment = new CardIssueCompleteFragment();
			fragment.setArguments(args);
			break;
		}

		// commit throws IllegalStateException after the activity state has been saved; the retry
		// uses commitAllowingStateLoss so the screen still changes.
		try {
			ft = fm.beginTransaction().replace(R.id.container, fragment);
			ft.commit();
		} catch (IllegalStateException e) {
			ft = fm.beginTransaction().replace(R.id.container, fragment);
			ft.commitAllowingStateLoss();
		}

		setupTitleBar(title, 0, mode);
		// Dismisses the loading dialog shown in onCreate once the first screen is in place.
		hideProgress();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Intentionally empty: no state is saved
	}

	// =========================================================
	// Card selection state
	// =========================================================

	public int getCardIndex() {
		return selectedIndex;
	}

	public void setCardIndex(int index) {
		selectedIndex = index;
	}

	public void resetHelper() {
		helper.requestCheck();
	}

	public int countUnlockedCards() {
		int unlocked = 0;
		// A null list counts as zero unlocked cards.
		if (cardItems != null) {
			for (int i = 0; i < cardItems.size(); i++) {
				if (!cardItems.get(i).isCardFlagB()) {
					unlocked++;
				}
			}
		}
		return unlocked;
	}

	public ArrayList<CardInfo> getCardList() {
		// A new list holding the same CardInfo objects: adding or removing through it leaves
		// cardItems untouched, but changes to the items are shared.
		ArrayList<CardInfo> copy = new ArrayList<CardInfo>();
		for (int i = 0; i < cardItems.size(); i++) {
			copy.add(cardItems.get(i));
		}
		return copy;
	}

	public CardInfo getSelectedCard() {
		return cardItems.get(selectedIndex);
	}

	public CardInfo getCardAt(int index) {
		return cardItems.get(index);
	}

	public void removeCard(int index) {
		// Out-of-range indexes are ignored with no error.
		if (index >= 0 && index < cardItems.size()) {
			cardItems.remove(index);
		}
	}

	public void populateCards(final ArrayList<TapsignCardInfo> serverCards) {
		cardItems.clear();
		// The card whose unique key equals this serial gets true as the last CardInfo argument.
		String mainSerial = new TapSignCertManager(this).getMainCardVCSerial();

		for (int i = 0; i < serverCards.size(); i++) {
			cardItems.add(new CardInfo(
					serverCards.get(i).getCardName(),
					serverCards.get(i).getCardUniqKey(),
					serverCards.get(i).getKvpCardCode(),
					serverCards.get(i).getCardHash(),
					BitmapFactory.decodeFile(serverCards.get(i)
							.getCardImagePath()),
					serverCards.get(i).getCardUniqKey().equals(mainSerial)));
		}

		// Pad with placeholder cards
		if (cardItems.size() < 4) {
			// Pads up to three entries before the final one is added. With 1 server card, i runs 1
			// and 2, giving 3 entries and then 4. With 0 cards the result is also 4. With 4 or
			// more cards only the trailing entry is added.
			for (int i = cardItems.size(); i < 3; i++) {
				cardItems.add(new CardInfo(true));
			}
		}

		// Added on every call, whatever the list size.
		cardItems.add(new CardInfo(true));
	}

	public void loadCardImageSizes() {
		// The ImageView is never attached to a window and is used only to read drawable intrinsic
		// sizes; the layout params do not affect those sizes.
		ImageView iv = new ImageView(getApplicationContext());
		iv.setImageResource(R.drawable.tapsign_ex_card_lm);
		iv.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));
		largeCardWidth = iv.getDrawable().getIntrinsicWidth();
		cardHeight = iv.getDrawable().getIntrinsicHeight();

		iv.setImageResource(R.drawable.tapsign_ex_card_sm);
		iv.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));
		cardWidth = iv.getDrawable().getIntrinsicWidth();
		cardCount = iv.getDrawable().getIntrinsicHeight();
	}

	public void showProgress() {
		// Dismissing first keeps repeated calls from stacking dialogs. An exception from show is
		// printed, not thrown.
		hideProgress();
		try {
			loadingDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void hideProgress() {
		try {
			// Guards calls made before onCreate has created the dialog.
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void openWebView(String bank, String url) {
		Intent i = new Intent(this, WebViewActivity.class);
		// MODE_ALT sends only a flag value of 1; other modes send 0 plus hintText. Bank and url
		// are added in every mode.
		if (launchMode == MODE_ALT) {
			i.putExtra(SpeechReportSender.normalizeString(""), 1);
		} else {
			i.putExtra(DeviceProfile.decodeString(""), 0);
			i.putExtra(SpeechReportSender.normalizeString(""), hintText);
		}
		i.putExtra(DeviceProfile.decodeString(""), bank);
		i.putExtra(SpeechReportSender.normalizeString(""), url);
		startActivity(i);
	}

	public void setupTitleBar(String titleText, int phase, final int returnPhase) {
		TextView tvTitle = (TextView) findViewById(R.id.title);
		tvTitle.setText(titleText);

		RelativeLayout bar = (RelativeLayout) findViewById(R.id.relativeLayout_title);
		// MODE_ALT always gets its own background. Otherwise StringChecker.isCardKnown(hintText)
		// chooses between two backgrounds.
		if (launchMode == MODE_ALT) {
			bar.setBackgroundResource(R.drawable.top_bg_kb);
		} else {
			if (StringChecker.isCardKnown(hintText)) {
				bar.setBackgroundResource(R.drawable.top_bg_wr);
			} else {
				bar.setBackgroundResource(R.drawable.top_bg_bc);
			}
		}

		// Applies the font to the title bar's child views, so it runs again on every title change.
		FontHelper fontHelper = new FontHelper(getApplicationContext(), 0);
		fontHelper.applyFontToChildren(bar, fontHelper);

		ImageView ivBack = (ImageView) findViewById(R.id.back);
		TextView tvClose = (TextView) findViewById(R.id.btn_top_bar_close);

		// The back icon is always hidden. The close button is the only navigation control, and its
		// listener carries returnPhase.
		ivBack.setVisibility(View.GONE);
		tvClose.setVisibility(View.VISIBLE);
		tvClose.setOnClickListener(new ActionClickListener9(this, returnPhase));

		switch (launchMode) {
		case MODE_DEFAULT:
			tvTitle.setTextColor(getResources().getColor(R.color.white));
			tvClose.setTextColor(getResources().getColor(R.color.white));
			break;
		case MODE_ALT:
			tvTitle.setTextColor(getResources().getColor(R.color.kb_topbar_font));
			tvClose.setTextColor(getResources().getColor(R.color.kb_topbar_font));
			break;
		// Unknown launch modes use the same white text as MODE_DEFAULT.
		default:
			tvTitle.setTextColor(getResources().getColor(R.color.white));
			tvClose.setTextColor(getResources().getColor(R.color.white));
			break;
		}
	}
}
