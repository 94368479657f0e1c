package app.ObviVik;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;

import com.ixdedor.mobilecard.aidl.IMobileCardService;
import com.solrelia.smartmedic.core.Constants;

import kr.co.calvilio.embtapsign.TapSignSvc;
import app.ObviVik.encrypt.Seed;
import kvp.jjy.MispAndroid320.SlideMenu.SlidingMenu;
import kvp.jjy.MispAndroid320.customview.CardMngHorizontallScrollView;
import kvp.jjy.MispAndroid320.customview.horizontallistview.HLArrayAdapter;
import kvp.jjy.MispAndroid320.customview.horizontallistview.HLCardInfo;
import kvp.jjy.MispAndroid320.customview.horizontallistview.HorizontalListView;
import kvp.jjy.MispAndroid320.customview.slidinguppanel.SlidingUpPanelLayout;
import kvp.jjy.MispAndroid320.newly.AppInfo;
import kvp.jjy.MispAndroid320.newly.comm.Trance;
import kvp.jjy.ObviVik.communication.RaonHttpClient;

/**
 * The legacy main activity (also known as ObviVik): it swaps whole screens in one window, shows the app's
 * dialogs, runs the legacy server requests and the URL commands of other apps, and holds the state the
 * lifted listeners share.
 */
public class MispAndroid320 extends FragmentActivity implements kvp.jjy.MispAndroid320.customview.horizontallistview.HLShowAllCardsCallback {

	// dialog ids (the last argument of showMessageDialog and its other names)
	public static final int DIALOG_NOTICE = 1;
	public static final int DIALOG_EXIT = 3;
	public static final int DIALOG_ERROR = 10;
	public static final int DIALOG_RETRY = 13;
	public static final int DIALOG_CHIP = 16;
	public static final int DIALOG_RESTART = 19;
	public static final int DIALOG_LOCKED = 21;
	public static final int DIALOG_INFO = 22;

	// screens of changeView and its other names
	public static final int SCREEN_MAIN = 0;
	public static final int SCREEN_INTRO = 1;
	public static final int SCREEN_KEYPAD = 2;
	public static final int SCREEN_LOGIN = 3;
	public static final int SCREEN_CONTENT = 4;
	public static final int SCREEN_CARDS = 5;
	public static final int SCREEN_PAY_SERVICE = 6;
	public static final int SCREEN_CERTS = 7;
	public static final int SCREEN_PIN = 8;
	public static final int SCREEN_ERROR = 9;
	public static final int SCREEN_TERMS = 10;
	public static final int SCREEN_SMS = 11;
	public static final int SCREEN_BARCODE = 12;
	public static final int SCREEN_ISP_CARD = 13;
	public static final int SCREEN_SETTING = 14;

	/** Card list of the coverflow screens. */
	public static class CardItems {
		public ArrayList<CardItem> items = new ArrayList<CardItem>();
	}

	/** One entry of the main activity's lists (cards, accounts, certificates, menu items). */
	public static class CardItem {
		public String title = "";
		public String label = "";
		public String value = "";
		public String cardNumber = "";
		public String ispPassword;
		public String storedPin;
		public JSONArray jsonArray = new JSONArray();
		public boolean selected;
		public boolean transKey;
		public boolean chipCard;
		public boolean keyCard;
		public boolean fromCardInfo;
		public boolean prepared;
		public boolean expired;
		public Thread task;

		public String getValue() { return value; }
		public String getCardNumber() { return cardNumber; }
		public String getIspPassword() { return ispPassword; }
		public String getStoredPin() { return storedPin; }
		public boolean isTransKey() { return transKey; }
		public boolean isChipCard() { return chipCard; }
		public boolean isKeyCard() { return keyCard; }
		public boolean isFromCardInfo() { return fromCardInfo; }
		public boolean isPrepared() { return prepared; }
		public boolean isExpired() { return expired; }
		public boolean isValid() { return !expired && cardNumber != null && cardNumber.length() > 0; }
		public boolean isRunning() { return task != null && task.isAlive(); }
		public void setSelected(boolean selected) { this.selected = selected; }
	}

	/** The steps of a server-driven flow (MispHandler walks them). */
	public static class FlowData {
		public ArrayList<CardItem> entries = new ArrayList<CardItem>();
		public CardItem currentEntry = new CardItem();

		public void refresh() {
			currentEntry = entries.isEmpty() ? new CardItem() : entries.get(0);
		}
	}

	/** One whole screen of the activity: the inflated layout with what the listeners do on a screen. */
	public static class ScreenView extends android.widget.FrameLayout {
		public ScreenTask fragment = new ScreenTask();
		public TextView titleText;

		public ScreenView(Context context, View content) {
			super(context);
			addView(content);
			View title = content.findViewById(R.id.title);
			if (title instanceof TextView) titleText = (TextView) title;
		}

		/** Empties the screen's inputs before it is shown again. */
		public void prepare() {
			clearInputs(this);
		}

		public static void clearInputs(View view) {
			if (view instanceof EditText) ((EditText) view).setText("");
			if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) clearInputs(((ViewGroup) view).getChildAt(i));
		}

		public void refreshView() {
			invalidate();
			requestLayout();
		}

		public void refresh() {
			prepare();
			refreshView();
		}

		public void setText(String title) {
			if (titleText != null) titleText.setText(title);
		}
	}

	/** The request a screen is waiting for. */
	public static class ScreenTask {
		public Thread thread;

		public void cancelRequest() {
			if (thread != null) thread.interrupt();
			thread = null;
		}
	}

	/** The keys and the key list the mobile card service gives for a card (ServiceCallbackReceiver fills it). */
	public static class CardKeySession {
		public ExtraKeys requestKeys = new ExtraKeys();
		public ArrayList<ExtraKeys> items = new ArrayList<ExtraKeys>();

		public void setKeyA(String key) { requestKeys.keyA = key; }
		public void setKeyB(String key) { requestKeys.keyB = key; }
		public void setKeyC(String key) { requestKeys.keyC = key; }
		public void setKeyD(String key) { requestKeys.keyD = key; }

		/** Drops the key list (a new one is asked for). */
		public void refresh() { items.clear(); }

		/** Starts over: no keys and no list. */
		public void restart() { items.clear(); requestKeys = new ExtraKeys(); }
	}

	/** Shows the password box of a certificate row. */
	public static class CertLayoutHelper {
		public View shown;

		public void attachLayout(View row) {
			if (shown != null && shown != row) shown.setVisibility(View.GONE);
			shown = row;
			row.setVisibility(View.VISIBLE);
		}
	}

	/** An on/off setting read from the preferences. */
	public static class StateFlag {
		public boolean active;
		public boolean enabled;

		public boolean isActive() { return active; }
		public boolean isEnabled() { return enabled; }
		public boolean check() { return enabled; }
		public boolean completed() { return active; }
	}


	// ---- settings, preference and extra names ----
	/** Setting that holds the legacy server's base address; it points at this machine. */
	public static final String LEGACY_SERVER_SETTING = "obvivik.legacy.server";
	public static final String DEFAULT_LEGACY_SERVER = kvp.jjy.MispAndroid320.newly.comm.LegacyServer.DEFAULT;
	public static final String PREF_APP = "misp_main";
	public static final String PREF_CARD = "misp_card";
	public static final String PREF_TERMS_AGREED = "terms_agreed";
	public static final String PREF_FINGERPRINT = "fingerprint_on";
	public static final String PREF_OFFLINE_PAY = "offline_pay_on";
	public static final String PREF_LOCK_TIMEOUT = "lock_timeout";
	public static final String PREF_USER_TOKEN = "user_token";
	public static final String PREF_USER_NAME = "user_name";
	public static final String PREF_SAVED_KEY = "saved_key";
	public static final String PREF_APP_ID = "app_id";
	public static final String PREF_ACCOUNT_ID = "account_id";
	public static final String PREF_SUPPRESS_NOTICE = "suppress_notice";
	public static final String PREF_REG_NUM = "reg_num";
	public static final String PREF_PRIMARY_CARD = "primary_card";
	public static final String PREF_SECONDARY_CARD = "secondary_card";
	public static final String PREF_CARD_SYNCED = "card_synced";
	public static final String PREF_PUSH = "push_on";
	public static final String PREF_PUSH_REGISTERING = "push_registering";
	public static final String PREF_REGISTERED = "app_registered";
	public static final String PREF_PIN = "pin_";
	public static final String EXTRA_CARD_LINK = "card_link";
	public static final String EXTRA_CARD_LINK_RESULT = "card_link_result";
	public static final String EXTRA_CARD_LINK_CODE = "card_link_code";
	public static final String TRANSKEY_SECURE_DATA = "mTK_secureData";
	public static final String TRANSKEY_DATA_LENGTH = "mTK_dataLength";
	public static final String URL_COMMAND_CODE = "code";
	public static final String URL_COMMAND_DATA = "data";
	public static final String MOBILE_CARD_SERVICE = "com.ixdedor.mobilecard.MOBILE_CARD_SERVICE";
	public static final String PARTNER_PACKAGE = "kvp.jjy.MispAndroid320";
	public static final String APP_CHANNEL = "A";
	public static final String TAG = "MispAndroid320";
	public static final int MAX_ATTEMPTS = 5;

	/** A count of failures. */
	public static class Counter {
		public int count;

		public int getCount() { return count; }
	}

	/** Sends the queued answers of the card link to the calling app, one by one. */
	public static class LinkSender implements Runnable {
		public final MispAndroid320 activity;

		public LinkSender(MispAndroid320 activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			while (!activity.stopRequested && !activity.responseQueue.isEmpty()) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						activity.deliverLinkResult();
					}
				});
				try {
					Thread.sleep(50L);
				} catch (InterruptedException e) {
					return;
				}
			}
			getHandler(activity).sendMessage(Message.obtain(getHandler(activity), 31));
		}
	}

	/**
	 * getHandler(): one handler for the listeners that reach the activity through it. Answers of the legacy
	 * server's URL commands (what 1000 and up) go to the URL command handler, the rest to the card link handler.
	 */
	public static class RouterHandler extends Handler {
		public final MispAndroid320 activity;

		public RouterHandler(MispAndroid320 activity) {
			super(Looper.getMainLooper());
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			Handler target = msg.what >= 1000 ? activity.delayHandler : activity.linkHandler;
			target.dispatchMessage(Message.obtain(msg));
		}
	}

	// ---- the activity's own state ----
	public String url = "";
	public String urlTarget = "";
	public String lastResponse = "";
	public UrlCodec urlCodec = new UrlCodec();
	public View currentContent;
	public int previousScreen;
	public HashMap<Integer, Boolean> flags = new HashMap<Integer, Boolean>();
	public TextView titleView, statusView, hintView, guideTextView, errorText, barcodeText;
	public View guideView, panel;
	public ScreenView termsLayout, smsLayout, certView, barcodeView, settingView;
	public TextView attemptView;
	public ImageView soundAlertImage, vibrationAlertImage, vibrationChangeImage, barcodeImage;
	public EditText passwordEdit, userNameEdit, birthDateEdit, phoneNumberEdit, codeEdit, confirmEdit, extraInputEdit, simSerialEdit, simSerialBackupEdit, omnipayIdEdit, numberEdit;
	public InputMethodManager imm;
	public LinearLayout cardContainer;
	public app.ObviVik.customview.cardflipper.CardFlipperWithIndicator cardFlipper;
	public ListView cardListView;
	public HLArrayAdapter hlAdapter;
	public ArrayList<HLCardInfo> cardInfoList = new ArrayList<HLCardInfo>();
	public ArrayList<Object> coverflowListeners = new ArrayList<Object>();
	public ArrayList<Object> flipperListeners = new ArrayList<Object>();
	public ArrayList<Object> webClients = new ArrayList<Object>();
	public ArrayList<Object> certListClickListeners = new ArrayList<Object>();
	public ArrayList<String> linkResults = new ArrayList<String>();
	public ArrayList<String> events = new ArrayList<String>();
	public Handler cardHandler, linkHandler, dialogMessageHandler, processHandler, certHandler, tapSignMessageHandler, networkHandler, requestHandler,
			responseHandler, resultHandler, stepHandler, timeTextHandler, titleScrollHandler, logHandler;
	public TapSignResultHandler tapSignResultHandler;
	public Trance.TranceCallback tranceResponseHandler, resultCallback, tranceCallback3, tranceCallback4;
	public ServiceCallbackReceiver serviceCallback;
	public CardServiceConnection serviceConnection;
	public CallbackForwarder callbackForwarder;
	public CardFlipCallback cardFlipCallback;
	public CountDownTimer countdownTimer, resendTimer, sessionTimer, lockTimer, webTimer, pageTimer, inputTimer;
	public Thread workerThread;
	public RaonHttpClient httpClient;
	public PrefStore store;
	public Counter failCounter, quotaTracker;
	public String[] ispLogoKeys = new String[0];
	public String[] ispLogoNames = new String[0];
	public String requestKey = "", lastSelectedValue = "", lastPhoneNumber = "", lastOwnerName = "", savedUserName = "", savedSimSerialNo = "";
	public String verifyValue = "", authKey = "", authToken, tokenTimestamp = "", appId = "", certMessage = "", secureInputKey = "";
	public String merchantId = "", merchantName = "", tradeNo = "", tradeDate = "", tradeTime = "", payAmount = "", payMethod = "", approvalNo = "",
			cardNo = "", orderId = "", qrInfo = "", terminalId = "", barcodeValue = "";
	public boolean pending, ready, hasCards, inProgress, infoReceived, completed, enabledState, suppressNotice, registerPending, fingerprintVerified,
			updatePending;
	public int fingerprintStatus;
	public String serviceResultCode = "";
	public ArrayList<kr.co.calvilio.embtapsign.cert.TapsignCardInfo> tapsignCards = new ArrayList<kr.co.calvilio.embtapsign.cert.TapsignCardInfo>();
	public MisppData dataStore;
	public long lockedUntil;
	public byte[] transKeySecureKey;
	public TimeoutTimer5 timeoutTimer5;


	// ---- state shared with the lifted listeners ----
	public static boolean activityResumed;
	public static boolean alertShowing;
	public static boolean alternateMode;
	public static boolean altTitleMode;
	public static int cardHeight = 300;
	public static int cardWidth = 480;
	public static String copyExternalData;
	public static boolean DEBUG;
	public static boolean debugMode;
	public static boolean enabledFlag;
	public static boolean IIIiIiiiiIi;
	public static boolean inForeground;
	public static boolean isAppForeground;
	public static boolean isAppRunning;
	public static boolean isDebugMode;
	public static boolean isDemoMode;
	public static boolean isDevMode;
	public static boolean isDevServer;
	public static boolean isForeground;
	public static boolean isInForeground;
	public static boolean isMainMenuResumed;
	public static boolean isPending;
	public static boolean isResumed;
	public static boolean isSecurityCardForeground;
	public static boolean isTestMode;
	public static boolean isTestServer;
	public static String kbTokenAppState = "";
	public static String LOG_TAG = "MispAndroid320";
	public static String logTag = "MispAndroid320";
	public static IMobileCardService mobileCardService;
	public static boolean pushDialogVisible;
	public static boolean secureWebView;
	public static boolean sessionActive;
	public static boolean skipStartDialog;
	public static boolean submitting;
	public static boolean unlockRequested;
	public static boolean useAlternate;
	public static boolean useAlternateServer;
	public static boolean useAltServer;
	public static boolean useEncodedKey;
	public static boolean useFallbackHost;
	public static boolean useHashedValue;
	public static boolean useIspHost;
	public static boolean useNewFlow;
	public static boolean useSecureSession;
	public static boolean useTepns;
	public static boolean useTestServer;
	public String accountId = "";
	public String accountNumber = "";
	public ArrayList<CardCertificate> accounts;
	public String action = "";
	public View actionButton;
	public String actionParam = "";
	public String actionTarget = "";
	public int actionType;
	public Dialog activeDialog;
	public int altStep;
	public boolean amountConfirmed;
	public String amountText = "0";
	public String amountValue = "";
	public MispAppInfo appInfo;
	public int attemptCount;
	public MispHandler2 authHandler;
	public String authInfo = "";
	public int authMode;
	public CountDownTimer authTimer;
	public boolean autoSelect;
	public int backState;
	public int backTarget;
	public String birthDate = "";
	public String buildLabel = "";
	public boolean busy;
	public String cachedData = "";
	public String cachedKey = "";
	public String cachedUrl = "";
	public boolean cancelConfirmEnabled;
	public boolean cancelled;
	public CardListAdapter4 cardAdapter;
	public String cardCode = "";
	public int cardCount;
	public String cardData = "";
	public String cardExpiry = "";
	public String cardId = "";
	public String[] cardIds = new String[0];
	public int cardIndex;
	public CardItems cardItems = new CardItems();
	public ArrayList<CardCertificate> cardList = new ArrayList<CardCertificate>();
	public boolean cardListVisible;
	public int cardMode;
	public String cardName = "";
	public String cardNumber = "";
	public String cardNumberInput = "";
	public int cardPage;
	public ArrayList<CardCertificate> cards = new ArrayList<CardCertificate>();
	public String cardSerial = "";
	public CardItems cardSource;
	public int cardStep;
	public String cardType = "";
	public Bitmap[] cardValues = new Bitmap[0];
	public BaseAdapter certAdapter;
	public Trance.TranceCallback certCallback;
	public String[] certCommands = new String[0];
	public String certCopyData = "";
	public String certCopyOption = "";
	public boolean certCopyPending;
	public boolean certCopyRequested;
	public String certCopyValue = "";
	public String certDirectory = "";
	public ArrayList<CertificateInfoMap> certEntries = new ArrayList<CertificateInfoMap>();
	public String certField = "";
	public ArrayList<CertificateInfoMap> certificates;
	public int certIndex;
	public boolean certInProgress;
	public ArrayList<CertificateInfoMap> certItems;
	public ArrayList<CertificateInfoMap> certList;
	public ArrayList<CertificateInfoMap> certMaps;
	public int certOperation;
	public String certPassword = "";
	public TextView certPasswordInput;
	public TextView certPasswordView;
	public int certState;
	public CheckBox checkAll;
	public CheckBox checkMarketing1;
	public CheckBox checkMarketing2;
	public CheckBox checkMarketing3;
	public CheckBox checkMarketing4;
	public CheckBox checkMarketing5;
	public CheckBox checkTerm1;
	public CheckBox checkTerm2;
	public CheckBox checkTerm3;
	public CheckBox checkTerm4;
	public String chipCode = "";
	public String chipData = "";
	public String chipInfo = "";
	public int chipType;
	public boolean clearOnConfirm;
	public DialogInterface.OnClickListener clickListener;
	public int configType;
	public String confirmBuffer = "";
	public ConfirmDialogClickListener5 confirmHandler;
	public String confirmMessage = "";
	public boolean confirmMode;
	public String confirmTitle = "";
	public String confirmValue = "";
	public ScreenView contentLayout;
	public int contentState;
	public int contentStep;
	public ScreenView contentView;
	public MispAndroid320 controller;
	public int coverflowScrollOffset;
	public String currentAction = "";
	public Bitmap currentBitmap;
	public int currentIndex;
	public int currentLayout;
	public int currentMode;
	public int currentPage;
	public int currentScreen;
	public int currentStage;
	public int currentState;
	public int currentStep;
	public int currentTab;
	public ScreenView currentView;
	public String decodedKey = "";
	public int defaultCertIndex;
	public String defaultInput = "";
	public String defaultPin = "";
	public int defaultStep;
	public Handler delayHandler;
	public int delayValue;
	public String deviceInfo = "";
	public String deviceKey = "";
	public String deviceName = "";
	public String deviceSecret = "";
	public Dialog dialog;
	public String dialogButtonText = "";
	public boolean dialogDismissed;
	public String dialogHandler = "";
	public DialogInterface.OnClickListener dialogListener;
	public DialogInterface dialogManager;
	public int dialogMode;
	public boolean dialogShowing;
	public boolean dialogShown;
	public int dialogState;
	public int dialogStyle;
	public String dialogTitle = "";
	public boolean dismissed;
	public SlidingMenu drawerHelper;
	public int easterEggCount;
	public String email = "";
	public String encodedValue = "";
	public String encryptedConfirmInput = "";
	public String encryptedInput = "";
	public String enteredCode = "";
	public String enteredPassword = "";
	public String enteredPin = "";
	public String enteredText = "";
	public int entryIndex;
	public int errorCode;
	public int errorCount;
	public ScreenView errorLayout;
	public String errorMessage = "";
	public String errorPrefix = "";
	public int errorState;
	public String errorSuffix = "";
	public String expectedAction = "";
	public boolean expire120;
	public boolean expire180;
	public boolean expire60;
	public int expireIndex;
	public String expiry = "";
	public String extraData = "";
	public String extraInfo = "";
	public String extraParam = "";
	public String extraTarget = "";
	public String extraValue = "";
	public int failCount;
	public String fifthInput = "";
	public String fifthValue = "";
	public String filterValue = "";
	public int finalStatus;
	public String finalText = "";
	public FingerprintHelper fingerprintHelper;
	public boolean finished;
	public String firstInput = "";
	public boolean firstLaunch;
	public String firstName = "";
	public String firstValue = "";
	public int flagTarget;
	public FlowData flowData = new FlowData();
	public int flowKind;
	public String formValue1 = "";
	public String formValue2 = "";
	public String formValue3 = "";
	public String formValue4 = "";
	public String formValue5 = "";
	public String formValue6 = "";
	public String formValue7 = "";
	public String fourthInput = "";
	public String fourthValue = "";
	public GCMIntentService gcmService;
	public MispHandler2 handler;
	public String homeScreen = "";
	public int index;
	public String indexedView = "";
	public int[] indexMap = new int[0];
	public String inputBuffer = "";
	public int inputCount;
	public String inputHash = "";
	public String inputId = "";
	public int inputLength;
	public int inputMaxLength;
	public int inputMode;
	public int inputState;
	public int inputStep;
	public String inputText = "";
	public int inputType;
	public String inputValue = "";
	public boolean inputVerified;
	public TextView inputView;
	public boolean inSearchMode;
	public ScreenView introLayout;
	public boolean isLocked;
	public boolean isLoggedIn;
	public ScreenView ispCardLayout;
	public boolean isRequesting;
	public String issueCode = "";
	public int issueMode;
	public String issuer = "";
	public int issueType;
	public boolean isWorking;
	public ArrayList<CardItem> items = new ArrayList<CardItem>();
	public ArrayList<JSONObject> jsonItems;
	public boolean keyboardActive;
	public int keyInputRequestCode;
	public boolean keypadEnabled;
	public ScreenView keypadView;
	public int keyState;
	public String lastAction = "";
	public String lastError = "";
	public String lastInput = "";
	public String lastName = "";
	public String lastRequest = "";
	public String lastRequestData = "";
	public int lastSelectedIndex;
	public int lastState;
	public String launchArg = "";
	public boolean launchingSubActivity;
	public Intent launchIntent;
	public int launchMode;
	public CertLayoutHelper layoutHelper = new CertLayoutHelper();
	public String limitText = "0";
	public BaseAdapter listAdapter;
	public String listData = "";
	public String listKey = "";
	public boolean loading;
	public LoadingDialog2 loadingDialog;
	public int lockCount;
	public int lockTimeout;
	public int loginAttemptCount;
	public String loginCode = "";
	public String loginData = "";
	public ScreenView loginLayout;
	public String loginMessage = "";
	public int loginMode;
	public String loginName = "";
	public int loginStep;
	public int loginType;
	public ScreenView loginView;
	public ScreenView mainContentView;
	public Thread mainController;
	public Handler mainHandler;
	public ScreenView mainLayout;
	public ScreenView mainView;
	public ScreenView manageCardView;
	public CheckBox marketingAll;
	public String maxAmount = "0";
	public String maxAmountText = "0";
	public String maxCountText = "0";
	public Handler menuHandler;
	public boolean menuVisible;
	public String message = "";
	public Handler messageHandler;
	public TextView minutesView;
	public TextView minutesViewAlt;
	public int mode;
	public String model = Build.MODEL;
	public boolean modeSelected;
	public String moreInfoParam = "";
	public String name = "";
	public String nameField = "";
	public boolean networkReady;
	public int nextOperation;
	public int nextScreen;
	public int nextState;
	public ScreenView nextView;
	public String numberInput = "";
	public String otp = "";
	public View overlayView;
	public String ownerName = "";
	public int page;
	public String pageExtra = "";
	public int pageIndex;
	public boolean pageOpen;
	public int pageState;
	public String partnerCode = "";
	public String password = "";
	public String passwordConfirmInput = "";
	public String passwordInput = "";
	public int passwordMode;
	public String passwordText = "";
	public String passwordValue = "";
	public TextView passwordView;
	public String paymentData = "";
	public int payMode;
	public int payServiceState;
	public int payServiceType;
	public ScreenView payServiceView;
	public ArrayList<Object> payTypeItems = new ArrayList<Object>();
	public int pendingAction;
	public String pendingCode = "";
	public int pendingCount;
	public String pendingData = "";
	public int pendingIndex;
	public String pendingInput = "";
	public String pendingKey = "";
	public String pendingMessage = "";
	public String pendingPin = "";
	public int pendingRequest;
	public int pendingRequestCode;
	public String pendingResult = "";
	public int pendingResultCode;
	public int pendingState;
	public int pendingStep;
	public String pendingTag = "";
	public String pendingTitle = "";
	public String pendingToken = "";
	public boolean pendingUpload;
	public String pendingValue = "";
	public ScreenView pendingView;
	public String phone = "";
	public String phoneNumber = "";
	public String pin = "";
	public String pinBuffer = "";
	public String pinCode = "";
	public WebServiceDialog pinDialog;
	public String pinField = "";
	public String pinInput = "";
	public View pinInputView;
	public int pinMode;
	public String pinTag = "";
	public ScreenView pinView;
	public StateFlag prefs;
	public String presetValue = "";
	public int previousMode;
	public String primaryCardCode = "";
	public android.app.ProgressDialog progressDialog;
	public boolean progressVisible;
	public String randomKey = "";
	public RecognitionManager recognitionManager;
	public int remainingSeconds;
	public int requestCode;
	public String requestData = "";
	public String requestId = "";
	public boolean requestInProgress;
	public EncryptedSocketClient requestManager;
	public int requestMode;
	public String requestParam = "";
	public boolean requestPending;
	public int requestState;
	public String requestTag = "";
	public int requestType;
	public String requestValue = "";
	public boolean resendExpired;
	public boolean resetPending;
	public String responseCode = "";
	/** Answers waiting for the card link thread; the queue has no bound, so put never waits. */
	public static class ResponseQueue extends LinkedBlockingQueue<String> {
		@Override
		public void put(String answer) { offer(answer); }
	}
	public ResponseQueue responseQueue = new ResponseQueue();
	public int resultCode;
	public String resultText = "";
	public String resultValue = "";
	public int retryCount;
	public int runMode;
	public String savedAuthKey = "";
	public String savedInput = "";
	public String savedIspCode = "";
	public int savedIssueType;
	public String savedPin = "";
	public CardKeySession scanLauncher = new CardKeySession();
	public int screen;
	public int screenCode;
	public int screenId;
	public int screenIndex;
	public int screenMode;
	public int screenState;
	public int screenType;
	public String secondaryCardCode = "";
	public boolean secondaryEnabled;
	public boolean secondaryFlow;
	public String secondaryValue = "";
	public String secondInput = "";
	public TextView secondsView;
	public TextView secondsViewAlt;
	public String secondValue = "";
	public boolean secureKeypadShown;
	public View secureKeypadView;
	public String securityType = "";
	public CertificateInfoMap selectedCert;
	public int selectedCertIndex;
	public String selectedCode = "";
	public String selectedId = "";
	public int selectedIndex;
	public String selectedIssuer = "";
	public String selectedKey = "";
	public int selectedMenuIndex;
	public int selectedMode;
	public int selectedOffset;
	public String selectedOptionValue = "";
	public String selectedPayInfo = "";
	public int selectedPosition;
	public String selectedTab = "";
	public int selectedType;
	public String selectedValue = "";
	public int selectIndex;
	public String serviceCode = "";
	public boolean serviceConnected;
	public WebServiceDialog serviceDialog;
	public int serviceType;
	public String sessionId = "";
	public String sessionKey = "";
	public StateFlag sessionState;
	public String sessionToken = "";
	public StateFlag settings;
	public String seventhInput = "";
	public boolean showLoginProgress;
	public boolean signInProgress;
	public int signMode;
	public String simSerialNo = "";
	public String sixthInput = "";
	public String sixthValue = "";
	public SlidingMenu slideMenu;
	public SlidingUpPanelLayout slidingLayout;
	public SlidingMenu slidingMenu;
	public SlidingUpPanelLayout slidingPanel;
	public int smsMode;
	public int stage;
	public boolean startDialogShown;
	public ScreenView startLayout;
	public int startPage;
	public int state;
	public String statusBuffer = "";
	public int statusCode;
	public String statusMessage = "";
	public int statusType;
	public int step;
	public int stepIndex;
	public int stepMode;
	public String stepToken = "";
	public boolean stopped;
	public boolean stopRequested;
	public boolean canceled;
	public int restartTarget;
	public String pinText = "";
	public String cvcText = "";
	public String cardNoText = "";
	public int subState;
	public TapSignSvc.TapSignServiceCallback tapCallback;
	public TapSignRequests tapRequests;
	public String tapSignData = "";
	public TapsignPaymentDialog tapsignDialog;
	public boolean tapsignDialogShown;
	public Handler tapSignHandler;
	public TapSignSvc.TapSignServiceCallback tapSignParam;
	public TapSignManager tapsignReader;
	public boolean tapsignReading;
	public String tapSignRequestData = "";
	public String tapSignResultCode = "";
	public String tapSignResultData = "";
	public String tapSignResultMessage = "";
	public String tapSignSessionData = "";
	public String tapSignValue = "";
	public int targetPage;
	public int targetScreen;
	public ArrayList<CardItem> tasks = new ArrayList<CardItem>();
	public CheckBox termsCheckOne;
	public CheckBox termsCheckThree;
	public CheckBox termsCheckTwo;
	public String termUrl1 = "";
	public String termUrl2 = "";
	public String termUrl3 = "";
	public String termUrl4 = "";
	public String tertiaryValue = "";
	public String text1 = "";
	public String text10 = "";
	public String text11 = "";
	public String text12 = "";
	public String text13 = "";
	public String text2 = "";
	public String text3 = "";
	public String text4 = "";
	public String text5 = "";
	public String text6 = "";
	public String text7 = "";
	public String text8 = "";
	public String text9 = "";
	public String textA = "";
	public String textB = "";
	public String textC = "";
	public int themeType;
	public String thirdInput = "";
	public boolean timedOut;
	public int timeoutMs;
	public CountDownTimer timer;
	public boolean timerPaused;
	public boolean timerRunning;
	public String token = "";
	public String totalAmount = "0";
	public String tradeKey = "";
	public String transKeyValue = "";
	public Handler uiHandler;
	public StateFlag updateChecker;
	public String urlKey = "";
	public boolean useAlpha;
	public boolean useNumeric;
	public String userId = "";
	public String userIdNumber = "";
	public String userName = "";
	public String userToken = "";
	public boolean useSymbol;
	public String validityInput = "";
	public String[] values = new String[0];
	public TextView valueText;
	public String version = "";
	public int versionTapCount;
	public LoadingDialog2 View_CancleDialog;
	public TextView viewA;
	public TextView viewB;
	public TextView viewC;
	public TextView viewD;
	public int viewMode;
	public int viewState;
	public boolean wasLocked;
	public WebServiceDialog webServiceDialog;
	public WebView webView;
	public int webViewState;
	public Thread worker;
	public int wrongAttempts;

	{
		cardSource = cardItems;
		certItems = certEntries;
		certList = certEntries;
		certMaps = certEntries;
		certificates = certEntries;
		accounts = cards;
	}

	// ---- lifecycle ----

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getApplication() instanceof MispAppInfo) {
			appInfo = (MispAppInfo) getApplication();
			appInfo.currentActivity = this;
			}
		AppInfo.getInstance().setObviVik(this);
		isAppRunning = true;
		launchIntent = getIntent();
		version = getAppVersionName();
		deviceName = Build.MODEL == null ? "" : Build.MODEL;
		deviceInfo = Build.MANUFACTURER + "/" + Build.MODEL + "/" + Build.VERSION.RELEASE;
		accountId = generateAccountId();
		createHandlers();
		createHelpers();
		buildScreens();
		timeTextHandler = new TimeTextHandler(this, statusView);
		titleScrollHandler = new TitleScrollHandler(this, titleView);
		new StartupTask(this, new AccessTag()).execute();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		launchIntent = intent;
		handleLaunchIntent(intent);
	}

	@Override
	public void onResume() {
		super.onResume();
		isForeground = true;
		isInForeground = true;
		inForeground = true;
		isAppForeground = true;
		isResumed = true;
		activityResumed = true;
		if (unlockRequested && lockTimeout > 0 && isLocked()) {
			unlockRequested = false;
			showMessageDialog(getString(R.string.alert_title_guide), getString(R.string.timelock_error_info), getString(R.string.button_ok), "", DIALOG_LOCKED);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		isForeground = false;
		isInForeground = false;
		inForeground = false;
		isAppForeground = false;
		isResumed = false;
		activityResumed = false;
	}

	@Override
	public void onDestroy() {
		isAppRunning = false;
		if (timer != null) timer.cancel();
		if (authTimer != null) authTimer.cancel();
		if (workerThread != null) workerThread.interrupt();
		if (mobileCardService != null && serviceConnection != null) {
			try { unbindService(serviceConnection); } catch (Exception ignored) { }
		}
		if (AppInfo.getInstance().getObviVik() == this) AppInfo.getInstance().setObviVik(null);
		super.onDestroy();
	}

	@Override
	public void setContentView(View view) {
		if (view == null) return;
		if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
		currentContent = view;
		super.setContentView(view);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int request, int result, Intent data) {
		super.onActivityResult(request, result, data);
		launchingSubActivity = false;
		if (request == 14 || request == 601) {
			certCopyPending = false;
			if (result == RESULT_OK) reloadCertificates();
			return;
		}
		if (request == ScanLauncher.REQUEST_CODE_SCAN) {
			int message = result == Constants.EMPTY_VIRUS ? R.string.scan_done : result == Constants.EXIST_VIRUS_CASE1 ? R.string.scan_threats_remain
					: result == Constants.ROOTING_EXIT_APP ? R.string.scan_root_notice : R.string.scan_failed;
			showMessageDialog(getString(R.string.alert_title_guide), getString(message), getString(R.string.button_ok), "", DIALOG_NOTICE);
			return;
		}
		if (result != RESULT_OK || data == null) {
			requestCode = 0;
			return;
		}
		// secure keypad result: the encrypted input and its length
		String secure = data.getStringExtra(TRANSKEY_SECURE_DATA);
		int length = data.getIntExtra(TRANSKEY_DATA_LENGTH, 0);
		String plain = decryptSecureInput(secure, length);
		switch (requestCode) {
		case 101:
			certPassword = plain;
			pendingData = plain;
			processSelectedCert(selectedCert);
			break;
		case 401:
			enteredCode = plain;
			submitPin();
			break;
		default:
			inputValue = plain;
			inputText = plain;
			applyInputText();
			break;
		}
		requestCode = 0;
	}

	/** Decides the first screen: a card link of another app, a URL command, the first-run terms or the main screen. */
	public void prepareStartup() {
		if (vaccineLauncher.initSmartMedic()) vaccineLauncher.startBackgroundScan();
		if (handleLaunchIntent(getIntent())) return;
		if (!getPrefBoolean(PREF_APP, PREF_TERMS_AGREED, false)) {
			showIntro();
			return;
		}
		showMainScreen();
	}

	/** Returns whether the intent carried a card link or a URL command and it was started. */
	public boolean handleLaunchIntent(Intent intent) {
		if (intent == null) return false;
		if (intent.hasExtra(EXTRA_CARD_LINK)) {
			launchIntent = intent;
			getHandler(this).sendMessage(Message.obtain(getHandler(this), 1));
			return true;
		}
		Uri uri = intent.getData();
		if (uri != null) {
			processAppUrl(uri.toString());
			return true;
		}
		return false;
	}

	public void createHandlers() {
		handler = new MispHandler2(this);
		authHandler = handler;
		uiHandler = handler;
		linkHandler = new MispHandler3(this);
		cardHandler = new RouterHandler(this);
		delayHandler = new MainHandler5(this);
		mainHandler = new MainHandler2(this);
		menuHandler = new MainHandler3(this);
		lockHandler = new MainHandler(this);
		messageHandler = new MessageHandler(this);
		dialogMessageHandler = new MessageHandler3(this, new MispAndroid320Access());
		processHandler = new MessageHandler4(this);
		certHandler = new MessageHandler6(this);
		tapSignMessageHandler = new MispMessageHandler(this);
		networkHandler = new NetworkResultHandler(this);
		requestHandler = new RequestHandler(this);
		responseHandler = new ResponseHandler(this, new AccessTag());
		resultHandler = new ResultHandler2(this);
		stepHandler = new StepHandler(this, 1);
		logHandler = new LogMessageHandler(this, getMainLooper(), LOG_TAG, enabledFlag, DEBUG);
		tapSignResultHandler = new TapSignResultHandler(this);
		tapCallback = new TapSignCallback2(this);
		tapSignHandler = tapSignMessageHandler;
		tapSignParam = tapSignResultHandler;
		tranceResponseHandler = new TranceResponseHandler(this);
		certCallback = new CertResultCallback(this);
		resultCallback = new ResultCallback3(this);
		tranceCallback3 = new TranceResultCallback3(this);
		tranceCallback4 = new TranceResultCallback4(this);
		serviceCallback = new ServiceCallbackReceiver(this);
		serviceConnection = new CardServiceConnection(this);
		callbackForwarder = new CallbackForwarder(this);
		cardFlipCallback = new CardFlipCallback(this);
		dialogListener = new MainDialogListener(this);
		timer = new TimeoutTimer2(this, 120000L, 1000L);
		authTimer = new TimeoutTimer3(this, 180000L, 1000L);
		countdownTimer = new CountdownTimer(this, 180000L, 1000L);
		resendTimer = new ResendCountDownTimer(this, 180000L, 1000L);
		sessionTimer = new SessionCountdownTimer(this, 600000L, 1000L);
		lockTimer = new TimeoutTimer4(this, 300000L, 1000L);
		webTimer = new TimeoutTimer5(this, 30000L, 1000L);
		timeoutTimer5 = (TimeoutTimer5) webTimer;
		pageTimer = new TimeoutTimer6(this, 30000L, 1000L);
		inputTimer = new TimeoutTimer7(this, 60000L, 1000L);
		createWorkerThread(this);
	}

	public void createHelpers() {
		httpClient = new RaonHttpClient(this, legacyHost() + "/ksw/token", legacyHost() + "/ksw/key");
		vaccineLauncher = new ScanLauncher(this);
		controller = this;
		store = new PrefStore(this, PREF_CARD);
		dataStore = new MisppData(this);
		prefs = new StateFlag();
		prefs.active = getPrefBoolean(PREF_APP, PREF_FINGERPRINT, false);
		prefs.enabled = isFingerprintSupported();
		settings = new StateFlag();
		settings.enabled = getPrefBoolean(PREF_APP, PREF_OFFLINE_PAY, false);
		sessionState = new StateFlag();
		updateChecker = new StateFlag();
		fingerprintHelper = new FingerprintHelper(this);
		recognitionManager = new RecognitionManager(this);
		requestManager = new EncryptedSocketClient();
		tapRequests = new TapSignRequests(this, tapCallback);
		failCounter = new Counter();
		quotaTracker = failCounter;
		mainController = new Thread(new ResultFetcher(this));
		worker = new Thread(new SyncTask(this));
		CardItem sync = new CardItem();
		sync.task = new Thread(new ServerSyncRunnable(this));
		tasks.add(sync);
		lockTimeout = getPrefInt(PREF_APP, PREF_LOCK_TIMEOUT, 0);
		payTypeItems.add(new PayTypeItem(getString(R.string.pay_type_card), PayTypeItem.KIND_CHOICE));
		payTypeItems.add(new PayTypeItem(getString(R.string.pay_type_barcode), PayTypeItem.KIND_SCREEN));
		payTypeItems.add(new PayTypeItem(getString(R.string.pay_type_menu), PayTypeItem.KIND_MENU));
	}

	// ---- screens: each layout is inflated once and swapped in whole ----

	public ScreenView inflate(int layoutId) {
		return new ScreenView(this, LayoutInflater.from(this).inflate(layoutId, null, false));
	}

	public static void on(View root, int id, View.OnClickListener listener) {
		View v = root.findViewById(id);
		if (v != null) v.setOnClickListener(listener);
	}

	public static CheckBox box(View root, int id) {
		return (CheckBox) root.findViewById(id);
	}

	public void buildScreens() {
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		buildMainScreen();
		buildIntroScreen();
		buildTermsScreen();
		buildKeypadScreen();
		buildLoginScreen();
		buildSmsScreen();
		buildPinScreen();
		buildContentScreen();
		buildCardScreen();
		buildCertScreen();
		buildPayServiceScreen();
		buildBarcodeScreen();
		buildSettingScreen();
		buildErrorScreen();
		buildMenu();
	}

	public void buildMainScreen() {
		mainView = inflate(R.layout.main);
		mainLayout = mainView;
		mainContentView = mainView;
		startLayout = mainView;
		currentView = mainView;
		pendingView = mainView;
		View v = mainView;
		titleView = (TextView) v.findViewById(R.id.title);
		statusView = (TextView) v.findViewById(R.id.tv_main_status);
		hintView = (TextView) v.findViewById(R.id.tv_main_hint);
		attemptView = (TextView) v.findViewById(R.id.tv_main_attempt);
		guideView = v.findViewById(R.id.ll_main_guide);
		guideTextView = (TextView) v.findViewById(R.id.tv_main_guide);
		overlayView = v.findViewById(R.id.ll_main_overlay);
		actionButton = v.findViewById(R.id.btn_main_action);
		panel = v.findViewById(R.id.ll_main_panel);
		View.OnClickListener menu = new MainMenuClickListener2(this);
		on(v, R.id.btn_main_manage_card, menu);
		on(v, R.id.btn_main_setting, menu);
		on(v, R.id.btn_main_tab_sign, menu);
		on(v, R.id.btn_main_etc, menu);
		on(v, R.id.btn_main_customer_center, menu);
		on(v, R.id.offline_barcode_pay, menu);
		on(v, R.id.request_appcard, menu);
		on(v, R.id.show_mobile_card, menu);
		on(v, R.id.usim_mobilecard, menu);
		on(v, R.id.title, new EasterEggClickListener(this));
		on(v, R.id.tv_main_version, new VersionTapClickListener(this));
		on(v, R.id.btn_main_menu, new ActivityClickListener(this));
		on(v, R.id.btn_main_menu_toggle, new ToggleClickListener2(this));
		on(v, R.id.btn_main_action, new ActionClickListener13(this));
		on(v, R.id.btn_main_action2, new ActionClickListener6(this));
		on(v, R.id.btn_main_action3, new ActionClickListener7(this));
		on(v, R.id.btn_main_action4, new ActionClickListener17(this));
		on(v, R.id.btn_main_action5, new ActionClickListener5(this));
		on(v, R.id.btn_main_action6, new ActionClickListener11(this));
		on(v, R.id.btn_main_action7, new ActivityActionClickListener(this));
		on(v, R.id.btn_main_button, new ButtonClickListener(this));
		on(v, R.id.btn_main_button2, new MainActivityClickListener(this));
		on(v, R.id.btn_main_button3, new MainActivityClickListener3(this));
		on(v, R.id.btn_main_button4, new MainActivityClickListener4(this));
		on(v, R.id.btn_main_button5, new MainButtonListener(this));
		on(v, R.id.btn_main_button6, new MainClickListener(this));
		on(v, R.id.btn_main_button7, new MainClickListener2(this));
		on(v, R.id.btn_main_button8, new MainClickListener5(this));
		on(v, R.id.btn_main_button9, new MispClickListener(this));
		on(v, R.id.btn_main_button10, new MispClickListener2(this));
		on(v, R.id.btn_main_button11, new MainActivityClickListener2(this));
		on(v, R.id.btn_main_info, new InfoClickListener(this));
		on(v, R.id.btn_main_info2, new ShowInfoClickListener(this));
		on(v, R.id.btn_main_more, new MoreInfoClickListener(this));
		on(v, R.id.btn_main_help, new HelpLinkListener(this));
		on(v, R.id.btn_main_web, new OpenWebViewClickListener(this));
		on(v, R.id.btn_main_refresh, new RefreshClickListener(this));
		on(v, R.id.btn_main_refresh2, new MispRefreshClickListener(this));
		on(v, R.id.btn_main_enable, new MispEnableClickListener(this));
		on(v, R.id.btn_main_start, new StartClickListener(this));
		on(v, R.id.btn_main_start2, new StartClickListener2(this));
		on(v, R.id.btn_main_start3, new StartClickListener3(this));
		on(v, R.id.btn_main_start_action, new StartActionClickListener(this));
		on(v, R.id.btn_main_intro, new ShowIntroClickListener(this));
		on(v, R.id.btn_main_layout, new ShowLayoutClickListener(this));
		on(v, R.id.btn_main_layout2, new ShowLayoutListener(this));
		on(v, R.id.btn_main_view, new ShowViewClickListener(this));
		on(v, R.id.btn_main_message, new ShowMessageClickListener(this));
		on(v, R.id.btn_main_dialog, new ShowDialogListener(this));
		on(v, R.id.btn_main_confirm, new ShowConfirmListener(this));
		on(v, R.id.btn_main_tab, new ShowTabClickListener(this));
		on(v, R.id.btn_main_tab2, new TabClickListener(this));
		on(v, R.id.btn_main_tab3, new TabClickListener2(this));
		on(v, R.id.btn_main_tab4, new SelectTabClickListener(this));
		on(v, R.id.btn_main_page, new PageNavigationClickListener(this));
		on(v, R.id.btn_main_page2, new MainClickListener3(this));
		on(v, R.id.btn_main_next, new NextButtonListener(this));
		on(v, R.id.btn_main_next2, new NextItemClickListener(this));
		on(v, R.id.btn_main_switch, new ViewSwitchClickListener(this));
		on(v, R.id.btn_main_content, new ContentViewSwitcher(this));
		on(v, R.id.btn_main_toggle, new ToggleViewClickListener(this));
		on(v, R.id.btn_main_toggle2, new ToggleViewClickListener2(this));
		on(v, R.id.btn_main_toggle3, new ToggleVisibilityClickListener(this));
		on(v, R.id.btn_main_toggle4, new ToggleClickListener3(this));
		on(v, R.id.btn_main_toggle5, new ToggleClickListener4(this));
		on(v, R.id.btn_main_mode, new ModeClickListener(this));
		on(v, R.id.btn_main_mode_basic, new ModeClickListener2(this, false));
		on(v, R.id.btn_main_mode_advanced, new ModeClickListener2(this, true));
		on(v, R.id.btn_main_mode_select, new ModeSelectListener(this));
		on(v, R.id.btn_main_mode_toggle, new ModeToggleClickListener(this));
		on(v, R.id.btn_main_search, new SearchToggleClickListener(this));
		on(v, R.id.btn_main_flag_on, new FlagClickListener(this, true));
		on(v, R.id.btn_main_flag_off, new FlagClickListener(this, false));
		on(v, R.id.btn_main_hide_overlay, new HideViewClickListener(this));
		on(v, R.id.btn_main_close_panel, new DismissClickListener4(this, (LinearLayout) v.findViewById(R.id.ll_main_panel)));
		on(v, R.id.btn_main_forward, new ViewClickForwarder(this));
		on(v, R.id.btn_main_perform, new PerformClickListener(this));
		on(v, R.id.btn_main_request, new RequestClickListener(this));
		on(v, R.id.btn_main_request2, new RequestListener(this));
		on(v, R.id.btn_main_send_request, new SendRequestClickListener(this));
		on(v, R.id.btn_main_send_info, new SendInfoClickListener(this));
		on(v, R.id.btn_main_send, new SendClickListener2(this, "", "", "", ""));
		on(v, R.id.btn_main_action_key, new ActionClickListener3(this));
		on(v, R.id.btn_main_action_target, new ActionClickListener4(this));
		on(v, R.id.btn_main_screen, new ActionClickListener10(this));
		on(v, R.id.btn_main_screen2, new ActionClickListener12(this));
		on(v, R.id.btn_main_dialog2, new ActionClickListener14(this));
		on(v, R.id.btn_main_open, new ActionClickListener15(this));
		on(v, R.id.btn_main_submit, new ActionClickListener16(this));
		on(v, R.id.btn_main_exit, new ExitClickListener3(this));
		on(v, R.id.btn_main_finish, new FinishClickListener(this));
		on(v, R.id.btn_main_finish3, new FinishClickListener3(this));
		on(v, R.id.btn_main_finish5, new FinishClickListener5(this));
		on(v, R.id.btn_main_cancel, new CancelButtonListener(this));
		on(v, R.id.btn_main_retry, new RetryClickListener(this));
		on(v, R.id.btn_main_retry2, new RetryClickListener2(this));
		on(v, R.id.btn_main_retry3, new RetryClickListener3(this));
		on(v, R.id.btn_main_retry4, new RetryClickListener4(this));
		on(v, R.id.btn_main_count, new CountCheckClickListener(this));
		on(v, R.id.btn_main_reset, new ResetClickListener3(this));
		on(v, R.id.btn_main_reset4, new ResetClickListener4(this));
		on(v, R.id.btn_main_reset5, new ResetClickListener5(this));
		on(v, R.id.btn_main_reset8, new ResetClickListener8(this));
		on(v, R.id.btn_main_reset9, new ResetClickListener9(this));
		on(v, R.id.btn_main_reset11, new ResetClickListener11(this));
		on(v, R.id.btn_main_reset12, new ResetClickListener12(this));
		on(v, R.id.btn_main_reset13, new ResetClickListener13(this));
		on(v, R.id.btn_main_reset14, new ResetClickListener14(this));
		on(v, R.id.btn_main_reset_flag, new ResetFlagClickListener(this));
		on(v, R.id.btn_main_reset_all, new ResetListener(this));
		on(v, R.id.btn_main_reset_on, new ResetOnClickListener(this));
		on(v, R.id.btn_main_reset_on2, new ResetOnClickListener2(this));
		on(v, R.id.btn_main_reset_on3, new ResetOnClickListener3(this));
		on(v, R.id.btn_main_save, new SaveClickListener(this));
		on(v, R.id.btn_main_push_setup, new StartPushSetupListener(this));
		on(v, R.id.btn_main_push_setup2, new PushSetupClickListener2(this));
		on(v, R.id.btn_main_cert_copy, new CertCopyClickListener(this));
		on(v, R.id.btn_main_cert_copy2, new CertCopyClickListener2(this));
		on(v, R.id.btn_main_cert_issue, new CertIssueClickListener(this));
		on(v, R.id.btn_main_cert_list, new CertListClickListener2(this));
		on(v, R.id.btn_main_cert_auth, new CertAuthListener(this));
		on(v, R.id.btn_main_cert_activity, new StartCertActivityClickListener(this));
		on(v, R.id.btn_main_tapsign, new TapSignClickListener(this));
		on(v, R.id.btn_main_tapsign2, new TapSignClickListener2(this));
		on(v, R.id.btn_main_tapsign4, new TapSignClickListener4(this));
		on(v, R.id.btn_main_tapsign_launch, new TapSignLaunchListener(this));
		on(v, R.id.btn_main_tapsign_launch3, new TapSignLaunchListener3(this));
		on(v, R.id.btn_main_transkey, new TransKeyLaunchListener(this));
		on(v, R.id.btn_main_isp_password, new IspPasswordClickListener(this));
		on(v, R.id.btn_main_isp_password2, new IspPasswordClickListener2(this));
		on(v, R.id.btn_main_fingerprint, new FingerprintToggleListener(this));
		on(v, R.id.btn_main_toolbar_card, new ToolbarCardClickListener(this));
		on(v, R.id.btn_main_activity, new ActivityButtonClickListener(this));
		on(v, R.id.btn_main_main, new MainButtonClickListener(this));
		on(v, R.id.btn_main_main3, new MainButtonClickListener3(this));
		on(v, R.id.btn_main_main4, new MainClickListener4(this));
		on(v, R.id.btn_main_main6, new MainClickListener6(this));
		on(v, R.id.btn_main_main_menu2, new MainMenuClickListener2(this));
		on(v, R.id.btn_main_menu_click, new MenuClickListener(this));
		on(v, R.id.btn_main_menu_action, new MenuActionClickListener(this, 28));
		on(v, R.id.btn_main_menu_item21, new MenuItemClickListener2(this, 21));
		on(v, R.id.btn_main_menu_item22, new MenuItemClickListener2(this, 22));
		int[] menuKeys = { R.id.key_21, R.id.key_22, R.id.key_23, R.id.key_24, R.id.key_25, R.id.key_26, R.id.key_27, R.id.key_28, R.id.key_29 };
		for (int i = 0; i < menuKeys.length; i++) on(v, menuKeys[i], new KeypadClickListener2(this, 21 + i));
		on(v, R.id.btn_main_text_full, new TextShowFullTextClickListener(this));
		on(v, R.id.btn_main_login, new LoginClickListener(this));
		on(v, R.id.btn_main_clear_fields, new ClearFieldsClickListener(this));
		on(v, R.id.btn_main_clear_input, new ClearInputClickListener(this));
		on(v, R.id.btn_main_clear, new ClearInputListener(this));
		on(v, R.id.btn_main_clear_text, new ClearTextClickListener(this));
		on(v, R.id.btn_main_misp_clear, new MispClearListener(this));
		on(v, R.id.btn_main_submit8, new SubmitClickListener8(this));
		on(v, R.id.btn_main_submit6, new SubmitClickListener6(this));
		on(v, R.id.btn_main_confirm4, new ConfirmClickListener4(this));
		on(v, R.id.btn_main_pin_check, new PinCheckClickListener(this));
		on(v, R.id.btn_main_pin_submit, new PinSubmitListener(this));
		on(v, R.id.btn_main_password_submit, new PasswordSubmitListener(this));
		on(v, R.id.btn_main_password_submit2, new PasswordSubmitListener2(this));
		on(v, R.id.btn_main_setting_switch, new SettingSwitchListener(this));
		on(v, R.id.btn_main_isp_issue, new IspButtonClickListener(this));
		on(v, R.id.iv_isp_cardimage, new IspButtonClickListener(this));
		on(v, R.id.btn_main_back_to_main, new BackToMainClickListener(this));
		on(v, R.id.btn_main_back_to_main2, new BackToMainClickListener2(this));
		on(v, R.id.btn_main_back, new BackClickListener(this));
		on(v, R.id.btn_main_back2, new BackClickListener2(this));
		on(v, R.id.btn_main_back3, new BackClickListener3(this));
		on(v, R.id.btn_main_content_reset, new ContentResetClickListener(this));
		on(v, R.id.btn_main_content_view, new ContentViewClickListener(this));
		RadioGroup tabs = (RadioGroup) v.findViewById(R.id.rg_main_tab);
		if (tabs != null) tabs.setOnCheckedChangeListener(new MainTabCheckListener(this));
		RadioGroup mode = (RadioGroup) v.findViewById(R.id.rg_main_mode);
		if (mode != null) mode.setOnCheckedChangeListener(new RadioCheckListener(this));
		RadioGroup certType = (RadioGroup) v.findViewById(R.id.rg_main_cert_type);
		if (certType != null) certType.setOnCheckedChangeListener(new CertTypeListener(this));
		ScrollView scroll = (ScrollView) v.findViewById(R.id.sv_main);
		if (scroll != null) scroll.setOnTouchListener(new ScrollTouchListener(this, scroll));
		ScrollView scroll2 = (ScrollView) v.findViewById(R.id.sv_main_detail);
		if (scroll2 != null) scroll2.setOnTouchListener(new ScrollTouchListener2(this, scroll2));
		GridView grid = (GridView) v.findViewById(R.id.gv_main_menu);
		if (grid != null) {
			grid.setAdapter(new IspLogoAdapter(this, this, R.layout.isp_logo_item, ispLogoKeys, ispLogoNames));
			grid.setOnItemClickListener(new GridItemClickListener2(this, grid));
		}
		GridView keys = (GridView) v.findViewById(R.id.gv_main_keys);
		if (keys != null) keys.setOnItemClickListener(new GridItemClickListener(this, keys, ""));
		ListView payTypes = (ListView) v.findViewById(R.id.lv_main_pay_type);
		if (payTypes != null) payTypes.setOnItemClickListener(new CardItemClickListener(this));
		buildCoverflow(v);
	}

	public void buildCoverflow(View v) {
		Coverflow coverflow = (Coverflow) v.findViewById(R.id.coverflow_main);
		if (coverflow == null) return;
		TextView coverTitle = (TextView) v.findViewById(R.id.tv_coverflow_title);
		ImageView[] dots = new ImageView[] { (ImageView) v.findViewById(R.id.iv_coverflow_dot1), (ImageView) v.findViewById(R.id.iv_coverflow_dot2), (ImageView) v.findViewById(R.id.iv_coverflow_dot3) };
		int[] cardImages = new int[] { R.drawable.mobile_img_04, R.drawable.mobile_img_05 };
		coverflow.setOnItemSelectedListener(new CoverflowItemSelectedListener(this, coverflow, dots, (LinearLayout) v.findViewById(R.id.ll_coverflow_info),
				(LinearLayout) v.findViewById(R.id.ll_coverflow_cards), coverTitle, cardImages, (LinearLayout) v.findViewById(R.id.ll_coverflow_strip), (TextView) v.findViewById(R.id.tv_coverflow_count)));
		coverflowListeners.add(new CoverflowSelectionListener(this, coverflow, dots, coverTitle));
		coverflowListeners.add(new CoverflowSelectListener(this, coverflow, dots, coverTitle));
		on(v, R.id.btn_coverflow_keypad, new SecureKeypadClickListener(this, coverflow));
		on(v, R.id.btn_coverflow_transkey, new TransKeyStartListener(this, (RadioButton) v.findViewById(R.id.rb_coverflow_1), (RadioButton) v.findViewById(R.id.rb_coverflow_2),
				(RadioButton) v.findViewById(R.id.rb_coverflow_3), coverflow, cardValues));
		RadioButton r1 = (RadioButton) v.findViewById(R.id.rb_coverflow_1);
		RadioButton r2 = (RadioButton) v.findViewById(R.id.rb_coverflow_2);
		RadioButton r3 = (RadioButton) v.findViewById(R.id.rb_coverflow_3);
		if (r1 != null) {
			r1.setOnCheckedChangeListener(new RadioChangeListener(this, r1, r2, r3));
			r2.setOnCheckedChangeListener(new RadioColorChangeListener(this, r2, r1, r3));
		}
	}

	/** The first-run intro: terms of the ISP service (all required ones before the app goes on). */
	public void buildIntroScreen() {
		introLayout = inflate(R.layout.intro_newly);
		View v = introLayout;
		CheckBox terms = box(v, R.id.cb_intro_terms);
		CheckBox privacy = box(v, R.id.cb_intro_privacy);
		CheckBox marketing = box(v, R.id.cb_intro_marketing);
		CheckBox sms = box(v, R.id.cb_intro_sms);
		CheckBox push = box(v, R.id.cb_intro_push);
		CheckBox card = box(v, R.id.cb_intro_card);
		CheckBox isp = box(v, R.id.cb_intro_isp);
		CheckBox ispAgree = box(v, R.id.cb_intro_isp_agree);
		CheckBox quarivik = box(v, R.id.cb_intro_quarivik);
		on(v, R.id.btn_intro_agree, new AgreementClickListener(this, terms, privacy, (RadioButton) v.findViewById(R.id.rb_intro_first),
				(RadioButton) v.findViewById(R.id.rb_intro_second), marketing, sms, push));
		on(v, R.id.btn_intro_confirm, new ConfirmClickListener2(this, terms, privacy, card, isp, ispAgree, quarivik));
		on(v, R.id.ll_intro_terms, new CheckBoxToggleListener(this, terms));
		on(v, R.id.ll_intro_privacy, new CheckBoxToggleListener2(this, privacy));
		on(v, R.id.ll_intro_marketing, new CheckBoxToggleListener3(this, marketing));
		on(v, R.id.ll_intro_sms, new CheckBoxToggleListener4(this, sms));
		on(v, R.id.ll_intro_push, new CheckBoxToggleListener5(this, push));
		on(v, R.id.ll_intro_card, new CheckBoxToggleListener6(this, card));
		on(v, R.id.ll_intro_isp, new CheckBoxToggleListener8(this, isp));
		on(v, R.id.ll_intro_isp_agree, new CheckBoxToggleListener9(this, ispAgree));
		on(v, R.id.ll_intro_quarivik, new CheckBoxToggleListener10(this, quarivik));
		if (isp != null) isp.setOnCheckedChangeListener(new CheckAllListener(this, ispAgree, card, quarivik));
		TermsClickListener full = new TermsClickListener(this, (RadioButton) v.findViewById(R.id.rb_intro_first), (RadioButton) v.findViewById(R.id.rb_intro_second));
		on(v, R.id.iv_terms1, full);
		on(v, R.id.iv_terms2, full);
		on(v, R.id.iv_terms3, full);
		on(v, R.id.iv_terms4, full);
		on(v, R.id.iv_terms5, full);
	}

	/** The full terms screen: all-agree, each term, marketing choices and the term texts. */
	public void buildTermsScreen() {
		termsLayout = inflate(R.layout.main_terms);
		View v = termsLayout;
		checkAll = box(v, R.id.checkbox_all);
		marketingAll = box(v, R.id.marketingAllCheckBox);
		checkTerm1 = box(v, R.id.cb_term1);
		checkTerm2 = box(v, R.id.cb_term2);
		checkTerm3 = box(v, R.id.cb_term3);
		checkTerm4 = box(v, R.id.cb_term4);
		checkMarketing1 = box(v, R.id.cb_marketing1);
		checkMarketing2 = box(v, R.id.cb_marketing2);
		checkMarketing3 = box(v, R.id.cb_marketing3);
		checkMarketing4 = box(v, R.id.cb_marketing4);
		checkMarketing5 = box(v, R.id.cb_marketing5);
		termsCheckOne = checkTerm1;
		termsCheckTwo = checkTerm2;
		termsCheckThree = checkTerm3;
		AgreementCheckListener agreement = new AgreementCheckListener(this);
		on(v, R.id.checkbox_all, agreement);
		on(v, R.id.marketingAllCheckBox, agreement);
		on(v, R.id.termViewButton1, agreement);
		on(v, R.id.termViewButton2, agreement);
		on(v, R.id.termViewButton3, agreement);
		on(v, R.id.termViewButton4, agreement);
		on(v, R.id.ll_term1, new CheckBoxToggleListener11(this, checkTerm1));
		on(v, R.id.ll_term2, new CheckBoxToggleListener12(this, checkTerm2));
		on(v, R.id.ll_term3, new CheckBoxToggleListener13(this, checkTerm3));
		on(v, R.id.ll_term4, new CheckBoxToggleListener15(this, checkTerm4));
		on(v, R.id.ll_marketing1, new CheckBoxToggleListener16(this, checkMarketing1));
		on(v, R.id.ll_marketing2, new CheckBoxToggleListener17(this, checkMarketing2));
		on(v, R.id.ll_marketing3, new CheckBoxToggler(this, checkMarketing3));
		on(v, R.id.ll_marketing4, new CheckBoxToggler2(this, checkMarketing4));
		on(v, R.id.ll_marketing5, new AgreeCheckBoxToggler(this, checkMarketing5));
		on(v, R.id.ll_marketing_all, new CheckBoxToggleClickListener(this, marketingAll));
		on(v, R.id.ll_checkbox_all, new ViewCheckBoxToggleListener(this, checkAll));
		on(v, R.id.btn_terms_select_all, new SelectAllClickListener(this, checkTerm1, checkTerm2, checkTerm3, checkTerm4, checkMarketing1, checkMarketing2, checkMarketing3, checkMarketing4, checkAll));
		on(v, R.id.btn_terms_select_all2, new SelectAllClickListener2(this, checkTerm1, checkTerm2, checkTerm3, checkTerm4));
		on(v, R.id.btn_terms_select_all3, new SelectAllCheckClickListener(this, checkMarketing1, checkMarketing2, checkMarketing3, checkMarketing4, checkMarketing5));
		if (marketingAll != null) marketingAll.setOnCheckedChangeListener(new SelectAllListener(this, checkMarketing1, checkMarketing2, checkMarketing3, checkMarketing4, checkMarketing5, (RelativeLayout) v.findViewById(R.id.rl_marketing_all)));
		CheckBox location = box(v, R.id.cb_location_terms);
		if (location != null) location.setOnCheckedChangeListener(new TermsCheckListener2(this, box(v, R.id.CheckBox01), box(v, R.id.CheckBox02), box(v, R.id.CheckBox03), box(v, R.id.CheckBox04),
				box(v, R.id.checkBox_term1), checkTerm1, checkTerm2, location, checkAll));
		TextShowFullTextClickListener fullText = new TextShowFullTextClickListener(this);
		on(v, R.id.textShowFullText1, fullText);
		on(v, R.id.textShowFullText2, fullText);
		on(v, R.id.textShowFullText3, fullText);
		on(v, R.id.textShowFullText4, fullText);
		on(v, R.id.tv_info_agree_view1, fullText);
		on(v, R.id.tv_info_agree_view2, fullText);
		on(v, R.id.tv_location_agree_view, fullText);
		on(v, R.id.btn_terms_agree, new AgreeClickListener(this, PREF_TERMS_AGREED));
		on(v, R.id.btn_terms_confirm, new ConfirmClickListener6(this, checkAll, 3));
		on(v, R.id.btn_terms_confirm_menu, new ConfirmClickListener6(this, checkAll, 14));
		on(v, R.id.btn_terms_confirm_issue, new ConfirmClickListener6(this, checkAll, 2));
	}

	/** The number keypad screen (card number, validity, passwords typed in digits). */
	public void buildKeypadScreen() {
		keypadView = inflate(R.layout.main_keypad);
		View v = keypadView;
		inputView = (TextView) v.findViewById(R.id.tv_keypad_input);
		viewA = (TextView) v.findViewById(R.id.tv_keypad_a);
		viewB = (TextView) v.findViewById(R.id.tv_keypad_b);
		viewC = (TextView) v.findViewById(R.id.tv_keypad_c);
		viewD = (TextView) v.findViewById(R.id.tv_keypad_d);
		on(v, R.id.btn_keypad_back, new MainBackClickListener(this, imm, (EditText) v.findViewById(R.id.et_keypad_amount)));
		on(v, R.id.btn_keypad_amount, new AmountKeypadClickListener(this, imm, (EditText) v.findViewById(R.id.et_keypad_amount),
				(TextView) v.findViewById(R.id.tv_keypad_amount1), (TextView) v.findViewById(R.id.tv_keypad_amount2), (TextView) v.findViewById(R.id.tv_keypad_amount3)));
		on(v, R.id.btn_keypad_transkey, new TransKeyButtonListener(this, inputView));
		on(v, R.id.btn_keypad_clear_password, new ClearPasswordClickListener(this, inputView));
		on(v, R.id.btn_keypad_clear_password2, new ClearPasswordListener(this, inputView));
		on(v, R.id.btn_keypad_clear_result, new ClearInputListener2(this, inputView));
		on(v, R.id.btn_keypad_confirm, new InputConfirmClickListener(this, (EditText) v.findViewById(R.id.et_keypad_input), inputView, (TextView) v.findViewById(R.id.tv_keypad_remaining), imm));
	}

	/** ISP login: password, card choice and the fingerprint option. */
	public void buildLoginScreen() {
		loginLayout = inflate(R.layout.main_login);
		loginView = loginLayout;
		View v = loginLayout;
		passwordEdit = (EditText) v.findViewById(R.id.et_login_password);
		passwordView = passwordEdit;
		certPasswordInput = (TextView) v.findViewById(R.id.input_cert_password);
		CheckBox t1 = box(v, R.id.cb_login_terms1), t2 = box(v, R.id.cb_login_terms2), t3 = box(v, R.id.cb_login_terms3), t4 = box(v, R.id.cb_login_terms4);
		on(v, R.id.btn_login, new LoginClickListener2(this, imm, t1, t2, t3, t4, ""));
		on(v, R.id.btn_login_submit, new SubmitClickListener7(this, imm, t1, t2, t3, t4, passwordEdit));
		on(v, R.id.btn_login_hide_keyboard, new HideKeyboardClickListener(this, imm, passwordEdit));
		on(v, R.id.btn_login_hide_keyboard5, new HideKeyboardClickListener5(this, imm, passwordEdit));
		on(v, R.id.btn_login_hide_keyboard3, new HideKeyboardListener3(this, imm));
		if (passwordEdit != null) {
			passwordEdit.addTextChangedListener(new ClearCheckBoxesTextWatcher(this, t1, t2, t3, t4));
			passwordEdit.addTextChangedListener(new SoftInputHideWatcher(this, imm, passwordEdit));
		}
		RadioGroup type = (RadioGroup) v.findViewById(R.id.rg_login_type);
		if (type != null) type.setOnCheckedChangeListener(new CardTypeCheckedListener(this));
		RadioGroup auth = (RadioGroup) v.findViewById(R.id.rg_login_auth);
		if (auth != null) auth.setOnCheckedChangeListener(new CertTypeCheckListener(this));
		RadioGroup expire = (RadioGroup) v.findViewById(R.id.rg_barcode_expire);
		if (expire != null) expire.setOnCheckedChangeListener(new BarcodeExpireListener(this));
		on(v, R.id.btn_login_fingerprint, new FingerprintButtonListener(this));
	}

	/** Identity check by SMS: name, birth date, phone, carrier and the four required terms. */
	public void buildSmsScreen() {
		smsLayout = inflate(R.layout.main_sms_auth);
		View v = smsLayout;
		userNameEdit = (EditText) v.findViewById(R.id.et_sms_name);
		birthDateEdit = (EditText) v.findViewById(R.id.et_sms_birth);
		phoneNumberEdit = (EditText) v.findViewById(R.id.et_sms_phone);
		codeEdit = (EditText) v.findViewById(R.id.et_sms_code);
		confirmEdit = (EditText) v.findViewById(R.id.et_sms_confirm);
		extraInputEdit = (EditText) v.findViewById(R.id.et_sms_extra);
		simSerialEdit = (EditText) v.findViewById(R.id.et_sms_sim_serial);
		simSerialBackupEdit = (EditText) v.findViewById(R.id.et_sms_sim_serial2);
		omnipayIdEdit = (EditText) v.findViewById(R.id.et_sms_omnipay_id);
		numberEdit = phoneNumberEdit;
		CheckBox c1 = box(v, R.id.cb_sms_terms1), c2 = box(v, R.id.cb_sms_terms2), c3 = box(v, R.id.cb_sms_terms3), c4 = box(v, R.id.cb_sms_terms4);
		Spinner carrier = (Spinner) v.findViewById(R.id.sp_sms_carrier);
		Spinner preset = (Spinner) v.findViewById(R.id.sp_sms_preset);
		Spinner security = (Spinner) v.findViewById(R.id.sp_sms_security);
		Spinner filter = (Spinner) v.findViewById(R.id.sp_sms_filter);
		Spinner option = (Spinner) v.findViewById(R.id.sp_sms_option);
		if (carrier != null) carrier.setOnItemSelectedListener(new SpinnerSelectListener2(this, carrier, c1, c2, c3, c4));
		if (option != null) option.setOnItemSelectedListener(new SpinnerSelectionListener3(this, option, c1, c2, c3, c4));
		if (preset != null) preset.setOnItemSelectedListener(new PresetSpinnerListener(this, imm, preset, c1, c2, c3, c4));
		if (security != null) security.setOnItemSelectedListener(new SecurityTypeSelectListener(this, imm, security, c1, c2, c3, c4));
		if (filter != null) filter.setOnItemSelectedListener(new FilterSpinnerListener(this, filter, c1, c2, c3, c4));
		if (userNameEdit != null) userNameEdit.addTextChangedListener(new CheckBoxResetWatcher(this, c1, c2, c3, c4));
		if (birthDateEdit != null) birthDateEdit.addTextChangedListener(new CheckBoxResetWatcher3(this, c1, c2, c3, c4));
		if (phoneNumberEdit != null) phoneNumberEdit.addTextChangedListener(new ClearCheckBoxesWatcher(this, c1, c2, c3, c4));
		if (simSerialEdit != null) simSerialEdit.addTextChangedListener(new ClearCheckBoxesWatcher2(this, c1, c2, c3, c4));
		if (extraInputEdit != null) extraInputEdit.addTextChangedListener(new ResetCheckBoxesWatcher(this, c1, c2, c3, c4));
		on(v, R.id.btn_sms_request, new ConfirmClickListener5(this, c1, c2, c3, c4, "", imm));
		on(v, R.id.btn_sms_login, new LoginClickListener3(this, imm, c1, c2, c3, c4));
		on(v, R.id.btn_sms_submit, new SubmitClickListener3(this, c1, c2, c3, c4, imm));
		on(v, R.id.btn_sms_submit5, new SubmitClickListener5(this, imm, c1, c2, c3, c4));
		on(v, R.id.btn_sms_register, new RegisterClickListener(this, c1, c2, c3, c4, imm));
		on(v, R.id.btn_sms_send, new SmsSendClickListener(this, c1, c2, c3, c4, (EditText) v.findViewById(R.id.et_sms_message), imm));
		on(v, R.id.btn_sms_hide_keyboard, new HideKeyboardClickListener2(this, imm));
		on(v, R.id.btn_sms_hide_keyboard7, new HideKeyboardClickListener7(this, imm));
		on(v, R.id.btn_sms_hide_keyboard8, new HideKeyboardClickListener8(this, imm));
		on(v, R.id.btn_sms_hide, new HideKeyboardListener(this, imm));
		on(v, R.id.btn_sms_hide2, new HideKeyboardListener2(this, imm));
		on(v, R.id.btn_sms_input, new InputClickListener(this, imm, codeEdit));
		on(v, R.id.btn_sms_check, new SubmitClickListener(this, codeEdit));
		on(v, R.id.ll_sms_terms1, new CheckBoxToggleListener3(this, c1));
		on(v, R.id.ll_sms_terms2, new CheckBoxToggleListener12(this, c2));
		on(v, R.id.ll_sms_terms3, new CheckBoxToggleListener13(this, c3));
		on(v, R.id.ll_sms_terms4, new CheckBoxToggleListener16(this, c4));
		if (codeEdit != null) codeEdit.addTextChangedListener(new PinInputWatcher(this, imm, codeEdit));
	}

	/** The PIN screens: setting a PIN and typing it again. */
	public void buildPinScreen() {
		pinView = inflate(R.layout.main_pin);
		pinInputView = pinView.findViewById(R.id.ll_pin_input);
		View v = pinView;
		EditText pin = (EditText) v.findViewById(R.id.et_pin);
		EditText pinConfirm = (EditText) v.findViewById(R.id.et_pin_confirm);
		on(v, R.id.btn_pin_confirm, new PinConfirmClickListener2(this, pin, pinConfirm, imm));
		on(v, R.id.btn_pin_confirm2, new PinConfirmListener2(this, pin, imm));
		on(v, R.id.btn_pin_submit, new PinSubmitClickListener(this, imm, pin));
		on(v, R.id.btn_pin_hide_keyboard, new HideKeyboardClickListener5(this, imm, pin));
		if (pin != null) pin.addTextChangedListener(new PinTextWatcher(this, pinConfirm));
		nextView = pinView;
	}

	/** The content page (notices, service information and web contents). */
	public void buildContentScreen() {
		contentView = inflate(R.layout.main_content);
		contentLayout = contentView;
		View v = contentView;
		webView = (WebView) v.findViewById(R.id.webview);
		if (webView != null) {
			webView.getSettings().setJavaScriptEnabled(true);
			webView.setWebViewClient(new AppWebViewClient(this, timeoutTimer5));
			webView.setOnTouchListener(new WebViewTouchListener(this));
		}
		WebView detail = (WebView) v.findViewById(R.id.webview_detail);
		if (detail != null) {
			detail.setWebViewClient(new MispWebViewClient2(this));
			detail.setOnTouchListener(new WebViewTouchListener2(this));
		}
		webClients.add(new MispWebViewClient3(this));
		webClients.add(new LoadingWebViewClient(this, ""));
		webClients.add(new ProgressWebViewClient3(this, ""));
		on(v, R.id.btn_content_back, new BackToMainClickListener2(this));
		on(v, R.id.btn_content_reset, new ContentResetClickListener(this));
	}

	/** Card management: the horizontal card list with delete buttons and the card flipper. */
	public void buildCardScreen() {
		manageCardView = inflate(R.layout.main_card_manage);
		ispCardLayout = manageCardView;
		View v = manageCardView;
		CardMngHorizontallScrollView scroll = (CardMngHorizontallScrollView) v.findViewById(R.id.mngCardListHrScrollView);
		cardContainer = (LinearLayout) v.findViewById(R.id.ll_card_manage_list);
		if (scroll != null) {
			on(v, R.id.btn_card_manage_end, new CardScrollClickListener(this, scroll));
			on(v, R.id.btn_card_manage_end2, new CardScrollClickListener3(this, scroll));
			scroll.setOnTouchListener(new CardScrollTouchListener2(this, cardContainer, 0));
		}
		ViewGroup flipperBox = (ViewGroup) v.findViewById(R.id.card_flipper);
		if (flipperBox != null) {
			cardFlipper = new app.ObviVik.customview.cardflipper.CardFlipperWithIndicator(appInfo, this,
					(TextView) v.findViewById(R.id.tv_card_name), (TextView) v.findViewById(R.id.tv_card_info), cardList, new int[0], this);
			cardFlipper.setCallback(cardFlipCallback);
			flipperBox.addView(cardFlipper);
			on(v, R.id.showPrev, new CardFlipperClickListener(this, cardFlipper));
			on(v, R.id.showNext, new CardFlipperClickListener(this, cardFlipper));
			flipperListeners.add(new CardFlipperClickListener2(this, cardFlipper));
			flipperListeners.add(new CardFlipperClickListener3(this, cardFlipper));
			flipperListeners.add(new CardFlipClickListener2(this, cardFlipper));
			flipperListeners.add(new CardFlipClickListener4(this, cardFlipper));
		}
		cardListView = (ListView) v.findViewById(R.id.lv_card_manage);
		if (cardListView != null) {
			cardAdapter = new CardListAdapter4(this, this, cardList);
			cardListView.setAdapter(cardAdapter);
			cardListView.setOnItemClickListener(new MenuItemClickListener4(this));
		}
		HorizontalListView hl = (HorizontalListView) v.findViewById(R.id.hlv_card_types);
		if (hl != null) {
			hlAdapter = new HLArrayAdapter(this, R.layout.left_slding_card_item, cardInfoList, appInfo, this, true);
			hl.setAdapter(hlAdapter);
			hl.setOnItemClickListener(new HorizontalListClickListener(this));
		}
		slidingLayout = (SlidingUpPanelLayout) v.findViewById(R.id.sliding_layout);
		slidingPanel = slidingLayout;
		if (slidingLayout != null) {
			slidingLayout.setPanelSlideListener(new PanelSlideEnabler(this));
			on(v, R.id.btn_card_panel_collapse, new PanelCollapseClickListener(this, slidingLayout));
		}
	}

	/** The certificate list with its password box. */
	public void buildCertScreen() {
		certView = inflate(R.layout.certificate_list_layout);
		View v = certView;
		ListView list = (ListView) v.findViewById(R.id.lv_cert_list);
		if (list != null) {
			certAdapter = new CertListAdapter(this, this, certEntries);
			list.setAdapter(certAdapter);
			list.setOnItemClickListener(new CertItemClickListener(this, list));
			certListClickListeners.add(new CertListClickListener(this, list));
			certListClickListeners.add(new CertListClickListener3(this, list));
		}
		RadioGroup type = (RadioGroup) v.findViewById(R.id.rg_cert_type);
		if (type != null) type.setOnCheckedChangeListener(new RadioCheckedChangeListener(this));
		RadioGroup mode = (RadioGroup) v.findViewById(R.id.rg_cert_mode);
		if (mode != null) mode.setOnCheckedChangeListener(new RadioModeListener(this, 0));
		RadioGroup position = (RadioGroup) v.findViewById(R.id.rg_cert_position);
		if (position != null) position.setOnCheckedChangeListener(new RadioCheckedListener(this, 0));
	}

	/** Pay service menu of the sliding menu (four services). */
	public void buildPayServiceScreen() {
		payServiceView = inflate(R.layout.main_pay_service);
		paymentView = payServiceView;
		View v = payServiceView;
		ListView types = (ListView) v.findViewById(R.id.lv_pay_type);
		for (int i = 0; i < payTypeItems.size(); i++) {
			View row = LayoutInflater.from(this).inflate(R.layout.pay_type_item, null, false);
			row.setOnClickListener(new PayTypeClickListener(this, (PayTypeItem) payTypeItems.get(i), i));
			if (v instanceof ViewGroup) ((ViewGroup) v).addView(row);
		}
		if (types != null) types.setOnItemClickListener(new CardItemClickListener(this));
		CvcPwdClickListener cardAuthInput = new CvcPwdClickListener(this);
		on(v, R.id.input_card_cvc, cardAuthInput);
		on(v, R.id.input_card_pwd, cardAuthInput);
	}

	/** The offline barcode payment screen. */
	public void buildBarcodeScreen() {
		barcodeView = inflate(R.layout.main_barcode);
		barcodeImage = (ImageView) barcodeView.findViewById(R.id.iv_barcode);
		barcodeText = (TextView) barcodeView.findViewById(R.id.tv_barcode);
		RadioGroup expire = (RadioGroup) barcodeView.findViewById(R.id.rg_barcode_expire);
		if (expire != null) expire.setOnCheckedChangeListener(new BarcodeExpireListener(this));
		on(barcodeView, R.id.btn_barcode_close, new BackToMainClickListener(this));
	}

	/** Alert settings (sound and vibration). */
	public void buildSettingScreen() {
		settingView = inflate(R.layout.main_setting);
		View v = settingView;
		soundAlertImage = (ImageView) v.findViewById(R.id.soundAlertImageView);
		vibrationAlertImage = (ImageView) v.findViewById(R.id.vibrationAlertImageView);
		vibrationChangeImage = (ImageView) v.findViewById(R.id.vibrationChangeImageView);
		SettingSwitchListener switches = new SettingSwitchListener(this);
		on(v, R.id.soundAlertImageView, switches);
		on(v, R.id.vibrationAlertImageView, switches);
		on(v, R.id.vibrationChangeImageView, switches);
		on(v, R.id.btn_setting_back, new BackClickListener3(this));
	}

	public void buildErrorScreen() {
		errorLayout = inflate(R.layout.main_error);
		errorText = (TextView) errorLayout.findViewById(R.id.tv_error);
		on(errorLayout, R.id.btn_error_retry, new RetryClickListener(this));
		on(errorLayout, R.id.btn_error_close, new FinishClickListener(this));
	}

	/** The left sliding menu of the main screen. */
	public void buildMenu() {
		View menuView = LayoutInflater.from(this).inflate(R.layout.left_sliding_menu, null, false);
		slidingMenu = new SlidingMenu(this);
		slidingMenu.setMenu(menuView);
		slidingMenu.setSlidingEnabled(false);
		slidingMenu.setOnCloseListener(new EmptyCloseListener(this));
		slideMenu = slidingMenu;
		drawerHelper = slidingMenu;
		MenuClickListener2 tabs = new MenuClickListener2(this);
		on(menuView, R.id.left_sliding_tab_search, tabs);
		on(menuView, R.id.left_sliding_tab_notice, tabs);
		on(menuView, R.id.left_sliding_tab_setting, tabs);
		on(menuView, R.id.left_sliding_menu_pay_service_menu1, tabs);
		on(menuView, R.id.left_sliding_menu_pay_service_menu2, tabs);
		on(menuView, R.id.left_sliding_menu_pay_service_menu3, tabs);
		on(menuView, R.id.left_sliding_menu_pay_service_menu4, tabs);
		on(menuView, R.id.showAllCards, tabs);
		ListView drawer = (ListView) menuView.findViewById(R.id.lv_left_menu);
		if (drawer != null) drawer.setOnItemClickListener(new DrawerItemClickListener(this));
	}

	// ---- dialogs ----

	/** Shows the app's message dialog; the id picks what its buttons do and is kept in dialogState. */
	public void showMessageDialog(String title, String message, String positive, String negative, int id) {
		if (isFinishing()) return;
		dialogState = id;
		dialogMode = id;
		dialogTitle = title;
		dialogButtonText = positive;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setCancelable(false);
		builder.setPositiveButton(positive == null || positive.length() == 0 ? getString(R.string.button_ok) : positive, positiveListenerFor(id));
		if (negative != null && negative.length() > 0) builder.setNegativeButton(negative, negativeListenerFor(id));
		activeDialog = builder.create();
		dialog = activeDialog;
		activeDialog.show();
		alertShowing = true;
		dialogShowing = true;
	}

	public DialogInterface.OnClickListener positiveListenerFor(int id) {
		switch (id) {
		case 2: return new ResetDialogListener2(this);
		case DIALOG_EXIT: return new ExitDialogListener3(this);
		case 4: return new FinishOnClickListener(this);
		case 5: return new FinishDialogListener(this);
		case 6: return new FinishDialogListener2(this);
		case 7: return new FinishDialogListener3(this);
		case 8: return new FinishActivityListener(this);
		case 9: return new ConfirmDialogListener3(this);
		case DIALOG_ERROR: return new DialogOkClickListener(this);
		case 11: return new ConfirmDialogClickListener4(this);
		case 12: return new ConfirmDialogListener5(this);
		case DIALOG_RETRY: return new RetryDialogClickListener(this);
		case 14: return new ReturnClickListener(this);
		case 15: case DIALOG_CHIP: case 17: case 18: case DIALOG_RESTART: case 20: case DIALOG_LOCKED: case DIALOG_INFO: return new MainDialogListener(this);
		case 41: return new ConfirmDialogListener8(this);
		case 42: return new ConfirmDialogListener9(this);
		case 43: return new ResetDialogClickListener(this);
		case 44: return new DialogIgnoreListener(this);
		case 45: return new DialogClickListener3(this);
		case 23: return new BrowserLaunchListener(this);
		case 24: return new LaunchAppDialogClickListener(this);
		case 25: return new LaunchIntentClickListener(this);
		case 26: return new StartActivityClickListener(this);
		case 27: return new SettingsClickListener(this);
		case 28: return new ExitDialogListener2(this);
		case 29: return new ExitDialogListener(this);
		case 30: return new ExitClickListener4(this);
		case 31: return new ExitConfirmClickListener(this);
		case 32: return new ExitDialogClickListener(this);
		case 33: return new ActivityDialogClickListener(this);
		case 34: return new ClearDialogListener(this);
		case 35: return new ResetPwdClickListener(this);
		case 36: return new SlidingEnableListener(this);
		case 37: return new ConfirmSendListener(this);
		case 38: return new MainDialogClickListener(this);
		case 39: return new DismissDialogListener5(this);
		case 40: return new ConfirmExitListener(this);
		default: return new DialogNoopListener(this);
		}
	}

	public DialogInterface.OnClickListener negativeListenerFor(int id) {
		switch (id) {
		case DIALOG_EXIT: return new NoopDialogClickListener(this);
		case DIALOG_RETRY: return new ExitDialogClickListener(this);
		case 14: return new MainDialogCancelListener(this);
		case DIALOG_INFO: return new DialogDismissListener3(this);
		case 23: return new EmptyDialogClickListener2(this);
		case 24: return new EmptyDialogClickListener4(this);
		case 25: return new NoOpDialogListener4(this);
		case 26: return new DismissDialogClickListener2(this);
		default: return new DialogNoopListener(this);
		}
	}

	public void showAlertDialog(String title, String message, String positive, String negative, int id) { showMessageDialog(title, message, positive, negative, id); }
	public void showAlert(String title, String message, String positive, String negative, int id) { showMessageDialog(title, message, positive, negative, id); }
	public void showMessage(String title, String message, String positive, String negative, int id) { showMessageDialog(title, message, positive, negative, id); }
	public void navigate(String title, String message, String positive, String negative, int id) { showMessageDialog(title, message, positive, negative, id); }
	public void showPopup(String title, String message, String positive, String negative, int id) { showMessageDialog(title, message, positive, negative, id); }
	public void showNoticeDialog(String title, String message, String positive, String negative, int id) { showMessageDialog(title, message, positive, negative, id); }
	public void showInfoDialog(String title, String message, String positive, String negative, int id) { showMessageDialog(title, message, positive, negative, id); }
	public void showResultDialog(String title, String message, String positive, String negative, int id) { showMessageDialog(title, message, positive, negative, id); }
	public void showDialog(String title, String message, String positive, String negative, int id) { showMessageDialog(title, message, positive, negative, id); }
	public void showErrorDialog(String title, String message, String positive, String negative, int id) { showMessageDialog(title, message, positive, negative, id); }

	public void showDialog(int id, String title, String message, String negative) { showMessageDialog(id, title, message, negative); }

	public void dismissDialog() { if (activeDialog != null && activeDialog.isShowing()) activeDialog.dismiss(); }

	public void showDialog(int inputType, int keypadType, String label, String hint, int maxLength, String maxLengthMessage, int minLength, String minLengthMessage) {
		startTransKey(inputType, keypadType, label, hint, maxLength, maxLengthMessage, minLength, minLengthMessage);
	}

	public void showMessageDialog(int id, String title, String message, String negative) {
		showMessageDialog(title, message, getString(R.string.button_ok), negative, id);
	}

	public void showMessageDialog(String title, String message, DialogInterface.OnClickListener listener) {
		if (isFinishing()) return;
		activeDialog = new AlertDialog.Builder(this).setTitle(title).setMessage(message).setCancelable(false)
				.setPositiveButton(getString(R.string.button_ok), listener).create();
		activeDialog.show();
	}

	public void showDialog(String title, String message, DialogInterface.OnClickListener listener) { showMessageDialog(title, message, listener); }

	public void showDialog(String title, String message, int style) {
		dialogStyle = style;
		showMessageDialog(title, message, getString(R.string.button_ok), "", style == 0 ? DIALOG_NOTICE : style);
	}

	public void showDialog(String title, String message) { showMessage(title, message); }
	public void showMessage(String title, String message) { showMessageDialog(title, message, getString(R.string.button_ok), "", DIALOG_NOTICE); }
	public void showMessage(String message) { showMessageDialog(getString(R.string.alert_title_guide), message, getString(R.string.button_ok), "", DIALOG_NOTICE); }
	public void showAlert(String title, String message) { showMessage(title, message); }
	public void showError(String title, String message) { showMessageDialog(title, message, getString(R.string.button_ok), "", DIALOG_ERROR); }
	public int errorTag = DIALOG_ERROR;
	public boolean checking;
	public void showError(String title, String message, int dialogId) { showMessageDialog(title, message, getString(R.string.button_ok), "", dialogId); }
	public void finishCheck() { checking = false; }
	public static void hideKeyboard(MispAndroid320 a) {
		View focus = a.getCurrentFocus();
		if (focus != null && a.imm != null) a.imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
	}
	public void showError() { showError(getString(R.string.alert_title_guide), errorMessage == null || errorMessage.length() == 0 ? getString(R.string.common_error) : errorMessage); }
	public void showErrorCode(String code) { showError(getString(R.string.alert_title_guide), getString(R.string.common_error) + " (" + code + ")"); }
	public static void showErrorDialog(MispAndroid320 a, int code) { a.showErrorCode(String.valueOf(code)); }
	public static void showWarning(MispAndroid320 a, String message) { a.showMessage(message); }
	public void showTitledDialog(String title, String message, String url) {
		showMessageDialog(title, message + (url == null || url.length() == 0 ? "" : "\n" + url), getString(R.string.button_ok), "", DIALOG_NOTICE);
	}
	public void showConfirmDialog(String title, String message, boolean cancelable) {
		showMessageDialog(title, message, getString(R.string.button_ok), cancelable ? getString(R.string.button_cancel) : "", 18);
	}
	public void showConfirm(String title, String message, boolean cancelable) { showConfirmDialog(title, message, cancelable); }
	public void showNotice(String title, String message, boolean cancelable) { showConfirmDialog(title, message, cancelable); }

	/** A list of choices (values shown through indexMap); the choice is shown in valueText. */
	public void showItemDialog(String title) {
		String[] labels = new String[indexMap.length];
		for (int i = 0; i < indexMap.length; i++) labels[i] = values[indexMap[i]];
		new AlertDialog.Builder(this).setTitle(title).setItems(labels, new ItemSelectListener2(this)).show();
	}

	/** A link offer; going on opens the titled dialog of the link. */
	public void showLinkDialog(String title, String message, String linkUrl) {
		new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton(getString(R.string.button_ok), new DialogActionListener(this, title, message, linkUrl))
				.setNegativeButton(getString(R.string.button_cancel), new DialogNoopListener(this)).show();
	}

	public void showProgress(String message) {
		if (isFinishing()) return;
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog2(this, this);
			loadingDialog.setOnCancelListener(new ProgressCancelListener(this));
		}
		loadingDialog.setMessage(message);
		progressDialog = loadingDialog;
		View_CancleDialog = loadingDialog;
		progressVisible = true;
		isWorking = true;
		loadingDialog.show();
	}

	public static void showProgress(MispAndroid320 a) { a.showProgress(""); }

	public void hideProgress() {
		progressVisible = false;
		isWorking = false;
		if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
		if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
	}

	public void dismissProgress() { hideProgress(); }
	public void hideLoading() { hideProgress(); }
	public LoadingDialog2 getLoadingView() { if (loadingDialog == null) loadingDialog = new LoadingDialog2(this, this); return loadingDialog; }
	public static Dialog getDialog(MispAndroid320 a) { return a.activeDialog; }
	/** The context the app's own dialogs are made in (the translucent dialog theme). */
	public static Context getDialogTheme(MispAndroid320 a) { return new android.view.ContextThemeWrapper(a, android.R.style.Theme_Translucent_NoTitleBar); }
	public static Context getDialogTitle(MispAndroid320 a) { return getDialogTheme(a); }

	public void showWebServiceDialog(int mode, String title) {
		webServiceDialog = new WebServiceDialog(this, this, mode, title);
		serviceDialog = webServiceDialog;
		webServiceDialog.show();
	}

	public void showTapSignDialog() {
		tapsignDialog = new TapsignPaymentDialog(this, this);
		tapsignDialog.show();
		tapsignDialogShown = true;
	}

	public void showAddTapSignCertDialog() {
		new AddTapSignCertDialog(this, this).show();
	}

	// ---- view switching ----

	/** The view of a screen number. */
	public View viewFor(int screen) {
		switch (screen) {
		case SCREEN_INTRO: return introLayout;
		case SCREEN_KEYPAD: return keypadView;
		case SCREEN_LOGIN: return loginLayout;
		case SCREEN_CONTENT: return contentView;
		case SCREEN_CARDS: case SCREEN_ISP_CARD: return manageCardView;
		case SCREEN_PAY_SERVICE: return payServiceView;
		case SCREEN_CERTS: return certView;
		case SCREEN_PIN: return pinView;
		case SCREEN_ERROR: return errorLayout;
		case SCREEN_TERMS: return termsLayout;
		case SCREEN_SMS: return smsLayout;
		case SCREEN_BARCODE: case 15: return barcodeView;
		case SCREEN_SETTING: return settingView;
		default: return mainView;
		}
	}

	/** Shows a screen; keepState keeps the input typed so far, otherwise the inputs of the screen start empty. */
	public void changeView(int screen, boolean keepState) {
		previousScreen = currentScreen;
		currentScreen = screen;
		screenIndex = screen;
		screenState = screen;
		if (!keepState) {
			inputText = "";
			inputValue = "";
			inputLength = 0;
			if (inputView != null) inputView.setText("");
		}
		setContentView(viewFor(screen));
		if (slidingMenu != null) slidingMenu.setSlidingEnabled(screen == SCREEN_MAIN);
	}

	public void showScreen(int screen, boolean keepState) { changeView(screen, keepState); }
	public void showScreen(int screen) { changeView(screen, false); }
	public void showStage(int screen, boolean keepState) { currentStage = screen; changeView(screen, keepState); }
	public void switchScreen(int screen, boolean keepState) { targetScreen = screen; changeView(screen, keepState); }
	public void switchScreen(int screen) { switchScreen(screen, false); }
	public void showStep(int screen, boolean keepState) { changeView(screen, keepState); }
	public void showPage(int screen, boolean keepState) { currentPage = screen; changeView(screen, keepState); }
	public void showPage(int screen) { showPage(screen, false); }
	public void showTab(int screen, boolean keepState) { currentTab = screen; changeView(screen, keepState); }
	public void selectTab(int screen, boolean keepState) { currentTab = screen; changeView(screen, keepState); }
	public void selectTab(int screen) { selectTab(screen, false); }
	public void switchToPage(int screen, boolean keepState) { changeView(screen, keepState); }
	public void setMode(int screen, boolean keepState) { currentMode = screen; changeView(screen, keepState); }
	public void openMenuPage(int screen, boolean fromMenu) { closeMenu(); changeView(screen, false); }
	public void openMenu(int screen, boolean fromMenu) { openMenuPage(screen, fromMenu); }
	public void openMenu(int screen) { openMenuPage(screen, true); }
	public void goToState(int screen) { changeView(screen, false); }
	public void goToStep(int screen) { changeView(screen, false); }
	public void goToStepReset(int screen) { resetState(); changeView(screen, false); }
	public void moveToStep(int screen) { changeView(screen, false); }
	public void advanceStage(int step) { stage = step; currentStep = step; changeView(currentScreen, true); }
	public void handleStep(int step) { currentStep = step; changeView(step, true); }
	public static void handleStep(MispAndroid320 a, int step) { a.handleStep(step); }
	public void openSelection(int screen, int tab, boolean keepState) { currentTab = tab; changeView(screen, keepState); }
	public void restartFlow(int page) { resetState(); changeView(page, false); }
	public void restartFlow() { restartFlow(startPage); }
	public void loadScreen(String screen) {
		int n = 0;
		try { n = Integer.parseInt(screen); } catch (NumberFormatException ignored) { }
		changeView(n, false);
	}
	public void showLayout(View view) { setContentView(view); }
	public static View getContentView(MispAndroid320 a) { return a.currentContent != null ? a.currentContent : a.getWindow().getDecorView(); }
	public static View getRootView(MispAndroid320 a) { return getContentView(a); }
	public static int getCurrentScreen(MispAndroid320 a) { return a.currentScreen; }
	public static int currentState(MispAndroid320 a) { return a.currentScreen; }
	public static void restoreState(MispAndroid320 a, int screen) { a.changeView(screen, true); }
	public static boolean pageLoaded(MispAndroid320 a, int screen) { return a.currentContent == a.viewFor(screen); }
	public static void setState(MispAndroid320 a, int state) { a.state = state; }
	public static void applyState(MispAndroid320 a, int state) { a.state = state; a.changeView(state, true); }

	public void showMainScreen() {
		state = 0;
		changeView(SCREEN_MAIN, false);
		refreshMain();
	}

	public void showHome() { showMainScreen(); }
	public void showMainMenu() { showMainScreen(); if (slidingMenu != null) { slidingMenu.setSlidingEnabled(true); slidingMenu.showMenu(); } }
	public void openMainMenu() { showMainMenu(); }
	public void proceedToMain() { putPrefBoolean(PREF_APP, PREF_TERMS_AGREED, true); showMainScreen(); requestTargetCode(false); }
	public void resetToHome() { resetState(); showMainScreen(); }
	public void handleUnknownState() { resetToHome(); }
	public void resetToStart() { resetState(); changeView(startPage, false); }
	public void refreshMain() {
		if (titleView != null) titleView.setText(getString(R.string.app_name));
		if (statusView != null) statusView.setText(statusMessage);
		refreshCardView();
	}
	public void showMainFlow() { showMainScreen(); }
	public static void showMainFlow(MispAndroid320 a) { a.showMainScreen(); }
	public static void restartMainFlow(MispAndroid320 a) { a.resetState(); a.showMainScreen(); }
	public void showIntro() { changeView(SCREEN_INTRO, false); }
	public void showSaveMenu() { changeView(SCREEN_CARDS, false); }
	public void showServiceInfo() { changeView(SCREEN_CONTENT, false); loadContent(legacyHost() + "/service/info"); }
	public void showAllCards() { changeView(SCREEN_CARDS, false); refreshCardView(); }
	public void openSettings() { changeView(SCREEN_SETTING, false); refreshSettingView(); }
	public void openSettingTab() { openSettings(); }
	public void openSearchTab() { closeMenu(); changeView(SCREEN_CARDS, false); }
	public void openNoticeTab() { closeMenu(); changeView(SCREEN_CONTENT, false); loadContent(legacyHost() + "/notice"); }
	public void openSignTab() { changeView(SCREEN_CERTS, false); }
	public void openCertList() { reloadCertificates(); changeView(SCREEN_CERTS, false); }
	public void openCertScreen() { openCertList(); }
	public void openPhoneScreen(String param) { requestParam = param; changeView(SCREEN_SMS, false); }
	public void showCertView(String payload) { certField = payload; openCertList(); }
	public void showCertFragment(String payload) { showCertView(payload); }
	public void showSignFragment() { changeView(SCREEN_CERTS, false); }
	public void openPayServiceMenu2() { showPayServiceMenu(2); }
	public void openPayServiceMenu4() { showPayServiceMenu(4); }
	public void showPayServiceMenu(int menu) { payServiceType = menu; closeMenu(); changeView(SCREEN_PAY_SERVICE, false); }
	public void openPayService(String option) { payServiceType = option == null || option.length() == 0 ? 0 : option.length(); showPayServiceMenu(payServiceType); }
	public void openExtraScreen() { screenMode = 20; if (overlayView != null) overlayView.setVisibility(View.VISIBLE); }
	public void closeExtraScreen() { screenMode = 0; if (overlayView != null) overlayView.setVisibility(View.GONE); }
	public void closeCurrentPage() { setContentView(mainView); currentPage = 0; }
	public void finishScreen() { closeCurrentPage(); resetState(); }
	public void clearScreen() { if (statusView != null) statusView.setText(""); if (hintView != null) hintView.setText(""); }
	public void resetScreen() { clearScreen(); changeView(currentScreen, false); }
	public void refreshScreen() { changeView(currentScreen, true); }
	public void refreshLayout() { refreshScreen(); }
	public void refreshView() { refreshMain(); if (cardAdapter != null) cardAdapter.notifyDataSetChanged(); }
	public static void refreshView(MispAndroid320 a) { a.refreshView(); }
	public void refreshViews() { refreshView(); }
	public void updateUi() { refreshView(); }
	public void updateView(boolean authorized) { isLoggedIn = authorized; refreshMain(); if (actionButton != null) actionButton.setEnabled(authorized); }
	public void updateDisplay() { refreshMain(); }
	public void refreshState() { refreshView(); }
	public void refreshData() { reloadCards(); refreshView(); }
	public void refreshList() { refreshList(listKey); }
	public void refreshList(String key) { listKey = key; if (listAdapter != null) listAdapter.notifyDataSetChanged(); if (certAdapter != null) certAdapter.notifyDataSetChanged(); }
	public void refreshMenu() { updateMenuState(); }
	public void resetMenu() { selectedMenuIndex = 0; menuVisible = false; closeMenu(); }
	public void updateMenuState() { menuVisible = slidingMenu != null && slidingMenu.isMenuShowing(); }
	public void selectMenu(int index) { selectedMenuIndex = index; openMenuPage(index, true); }
	public void prepareMenu() { updateMenuState(); if (slidingMenu != null) slidingMenu.setSlidingEnabled(true); }
	public void closeMenu() { if (slidingMenu != null) slidingMenu.closeMenu(); menuVisible = false; }
	public SlidingMenu getSlidingMenu() { return slidingMenu; }
	public static boolean isMenuOpen(MispAndroid320 a) { return a.slidingMenu != null && a.slidingMenu.isMenuShowing(); }
	public static void openMenu(MispAndroid320 a) { if (a.slidingMenu != null) a.slidingMenu.showMenu(); a.menuVisible = true; }
	public static boolean isPanelVisible(MispAndroid320 a) { return a.panel != null && a.panel.getVisibility() == View.VISIBLE; }
	public static void setPanelVisible(MispAndroid320 a, boolean visible) { if (a.panel != null) a.panel.setVisibility(visible ? View.VISIBLE : View.GONE); }
	public static View getPanel(MispAndroid320 a) { return a.panel; }
	public void resetPanel() { if (slidingLayout != null) slidingLayout.collapsePanel(); }
	public void setTitleText(String title) { if (titleView != null) titleView.setText(title); }
	public void setStatusText(String text) { statusMessage = text; if (statusView != null) statusView.setText(text); }
	public static void setStatusText(MispAndroid320 a, String text) { a.setStatusText(text); }
	public static void updateStatus(MispAndroid320 a, String text) { a.setStatusText(text); }
	public void updateStatus(String title, String text, boolean show) { setStatusText(text); if (show) showMessage(title, text); }
	public void setInfo(String title, String text) { setTitleText(title); setStatusText(text); }
	public static TextView getStatusView(MispAndroid320 a) { return a.statusView; }
	public static TextView getHintView(MispAndroid320 a) { return a.hintView; }
	public static TextView getAttemptView(MispAndroid320 a) { return a.attemptView; }
	public static View getGuideView(MispAndroid320 a) { return a.guideView; }
	public static TextView getGuideTextView(MispAndroid320 a) { return a.guideTextView; }
	public static void showGuideMessage(MispAndroid320 a, String message) {
		if (a.guideTextView != null) { a.guideTextView.setText(message); a.guideTextView.setVisibility(View.VISIBLE); }
		if (a.guideView != null) a.guideView.setVisibility(View.VISIBLE);
	}
	public static ImageView getSoundAlertImage(MispAndroid320 a) { return a.soundAlertImage; }
	public static ImageView getVibrationAlertImage(MispAndroid320 a) { return a.vibrationAlertImage; }
	public static ImageView getVibrationChangeImage(MispAndroid320 a) { return a.vibrationChangeImage; }
	public void refreshSettingView() {
		if (soundAlertImage != null) soundAlertImage.setImageResource(isSettingEnabled(SecurityHelper.decode(""), KeyDecoder.decode(""), true) ? R.drawable.setting_on : R.drawable.setting_off);
		if (vibrationAlertImage != null) vibrationAlertImage.setImageResource(isSettingEnabled(SecurityHelper.decode(""), KeyDecoder.decode(""), true) ? R.drawable.setting_on : R.drawable.setting_off);
		if (vibrationChangeImage != null) vibrationChangeImage.setImageResource(isSettingEnabled(SecurityHelper.decode(""), KeyDecoder.decode(""), true) ? R.drawable.setting_on : R.drawable.setting_off);
	}
	public void updateModeView() {
		if (hintView != null) hintView.setText(currentMode == 1 ? getString(R.string.mode_advanced) : getString(R.string.mode_basic));
	}
	public static void resetModeView(MispAndroid320 a) { a.currentMode = 0; a.modeSelected = false; a.updateModeView(); }
	public static void showAdvancedMode(MispAndroid320 a) { a.currentMode = 1; a.updateModeView(); }
	public static void showBasicMode(MispAndroid320 a) { a.currentMode = 0; a.updateModeView(); }
	public void setSearchMode(boolean on) { inSearchMode = on; refreshList(); }
	public void setFlag(int flag, boolean on) { flags.put(flag, on); if (flag == flagTarget) refreshView(); }
	public boolean isFlowFixed() { return secondaryFlow || flowKind == 1; }
	public void handleBack() {
		if (slidingMenu != null && slidingMenu.isMenuShowing()) { slidingMenu.closeMenu(); return; }
		if (currentContent != mainView && currentContent != introLayout) { showMainScreen(); return; }
		showMessageDialog(getString(R.string.alert_title_guide), getString(R.string.app_exit_confirm), getString(R.string.button_ok), getString(R.string.button_cancel), DIALOG_EXIT);
	}
	public void returnToPreviousStep() { changeView(previousScreen, true); }

	// ---- legacy server requests ----

	/** The legacy server's base address: the setting obvivik.legacy.server (this machine by default). */
	public static String legacyHost() {
		return System.getProperty(LEGACY_SERVER_SETTING, DEFAULT_LEGACY_SERVER);
	}

	/** Sends a request to the legacy server through Trance; the answer comes back to tranceResponseHandler with callId. */
	public void sendRequest(int callId, String service, String data, String title) {
		lastRequest = data;
		lastRequestData = data;
		requestType = callId;
		Trance.getInstance().setCallback(tranceResponseHandler);
		Trance.getInstance().startSession(this, serviceUrl(service), data, callId, 0, true);
	}

	public void sendRequest(String service, String data) { sendRequest(requestCode, service, data, ""); }
	public void sendRequest(int callId, boolean showProgress) { sendRequest(callId, "", lastRequestData, ""); }
	public void resendRequest(String data) { sendRequest(requestType, "", data, ""); }
	public void retryRequest(int callId, String data, boolean showProgress) { sendRequest(callId, "", data, ""); }
	public void retryRequest() { resendRequest(lastRequestData); }
	public void startRequest(String service, String data, String title, String extra, int callId) { sendRequest(callId, service, data, title); }
	public void startRequest(String service, String data, String extra) { sendRequest(requestCode, service, data, extra); }
	public void sendRequest(String service, String data, String extra) { startRequest(service, data, extra); }
	public void startRequest(String service, Trance.TranceCallback callback) {
		Trance.getInstance().setCallback(callback);
		Trance.getInstance().startSession(this, serviceUrl(service), lastRequestData, requestCode, 0, true);
	}
	public void startPinRequest(String service, String data) { sendRequest(402, service, data, ""); }
	public void sendPasswordRequest(String service, String encryptedPassword) { sendRequest(403, service, buildPinParams(encryptedPassword), ""); }
	public void sendAuthRequest(String data) { sendRequest(404, "", data, ""); }
	public void submitRequest(String service, String key, String value) { sendRequest(405, service, key + "=" + value, ""); }
	public void requestWithKey(String service, String key, String value) { submitRequest(service, key, value); }
	public void startWebRequest(String data, String title, String prefix, String suffix, String url) { sendRequest(406, url, prefix + data + suffix, title); }
	public void startSignRequest(int inputType, int keypadType, String label, String hint, int maxLength, String maxLengthMessage, int minLength, String minLengthMessage) {
		startTransKey(inputType, keypadType, label, hint, maxLength, maxLengthMessage, minLength, minLengthMessage);
	}

	/** The full address of a legacy service path (a full address stays as it is). */
	public String serviceUrl(String service) {
		if (service == null || service.length() == 0) return legacyHost() + "/misp";
		if (service.startsWith("http")) return service;
		return legacyHost() + (service.startsWith("/") ? "" : "/") + service;
	}

	public String requestServer(String service, String param) {
		return getHttpClient(this).request(serviceUrl(service), param);
	}

	/** Sends a URL command's request (what = the command) and hands the answer to the command handler. */
	public void navigate(int what, String target, String params, String extra) {
		urlTarget = target;
		new Thread(new MispRequestTask(this, serviceUrl(target), params, what, extra)).start();
	}

	/** A URL command from another app or a page: kept as the current URL and run by MainHandler5. */
	public void processAppUrl(String appUrl) {
		url = appUrl;
		int what = 0;
		Uri uri = Uri.parse(appUrl);
		String command = uri.getHost() == null ? "" : uri.getHost();
		String code = uri.getQueryParameter(URL_COMMAND_CODE);
		if (code != null) {
			try { what = Integer.parseInt(code); } catch (NumberFormatException ignored) { what = 0; }
		} else if (command.length() > 0 && Character.isDigit(command.charAt(0))) {
			try { what = Integer.parseInt(command); } catch (NumberFormatException ignored) { what = 0; }
		}
		String payload = uri.getQueryParameter(URL_COMMAND_DATA);
		if (payload != null) url = payload;
		delayHandler.sendMessage(Message.obtain(delayHandler, what, appUrl));
	}

	public void handleCustomUrl(String customUrl) { processAppUrl(customUrl); }
	public void handleCommand(String command) { if (command != null && command.length() > 0) processAppUrl(command); }
	public String resolveUrl(String key) { return key == null || key.length() == 0 ? url : readPrefString(PREF_APP, key, url); }
	public static String getUrl(MispAndroid320 a) { return a.url == null ? "" : a.url; }
	public static void setResponse(MispAndroid320 a, String response) { a.url = response == null ? "" : response; a.lastResponse = a.url; }
	public static UrlCodec getDecoder(MispAndroid320 a) { return a.urlCodec; }
	public static void loadUrl(MispAndroid320 a, String pageUrl) { a.loadContent(pageUrl); }
	public void loadContent(String pageUrl) {
		if (webView == null || pageUrl == null || pageUrl.length() == 0) return;
		setContentView(contentView);
		webView.loadUrl(pageUrl);
	}
	public void openUrl(String pageUrl) { loadContent(pageUrl); }
	public void openWebView(String pageUrl) { loadContent(serviceUrl(pageUrl)); }
	public void openWebPage(String title, String pageUrl) { setTitleText(title); loadContent(serviceUrl(pageUrl)); }
	public void openScreen(String title, String pageUrl, String extra) { extraTarget = extra; openWebPage(title, pageUrl); }
	public static void openScreen(MispAndroid320 a, String pageUrl) { a.openWebView(pageUrl); }
	public static void openPage(MispAndroid320 a, String pageUrl) { a.openWebView(pageUrl); }
	public void openPage(String title, String pageUrl, String extra) { openScreen(title, pageUrl, extra); }
	public void openTermView(String title, String termUrl) { openWebPage(title, termUrl); }
	public void showTermsDialog(String title, String termUrl) { openTermView(title, termUrl); }
	public void openCustomerCenter(String title, String key) { openWebPage(title, "/customer?key=" + Uri.encode(key == null ? "" : key)); }
	public void handlePageStart(String pageUrl) { webViewState = 9; if (loadingDialog == null || !loadingDialog.isShowing()) showProgress(""); }
	public void handlePageFinish() { webViewState = 0; hideProgress(); }
	public void resetWebState() { webViewState = 0; pageOpen = false; }
	public void retryLoad() { if (webView != null) webView.reload(); }
	public void reload(boolean clearCache) { if (webView != null) { if (clearCache) webView.clearCache(true); webView.reload(); } }
	public void onRequestFinished() { requestInProgress = false; isRequesting = false; }

	/** The URL parameters of the legacy server are sent URL-safe Base64 encoded; decode gives the text back. */
	public static class UrlCodec {
		public String decode(String value) {
			if (value == null) return "";
			try {
				return new String(android.util.Base64.decode(value, android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP), "UTF-8");
			} catch (Exception e) {
				return value;
			}
		}

		public String encode(String value) {
			try {
				return android.util.Base64.encodeToString((value == null ? "" : value).getBytes("UTF-8"), android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP);
			} catch (UnsupportedEncodingException e) {
				return "";
			}
		}

		/** Whether the answer is an error page instead of a command's answer (blank or an HTML page). */
		public boolean isValid(String answer) {
			return answer == null || answer.trim().length() == 0 || answer.trim().startsWith("<");
		}
	}

	/** A Trance answer of a URL command: kept as the current URL and run by the command handler. */
	public void handleTranceResult(String first, String second, String message) {
		resultText = first;
		resultValue = second;
		if (message != null && message.length() > 0) showMessage(message);
	}

	public void handleResponse(String response) {
		setResponse(this, response);
		delayHandler.sendMessage(Message.obtain(delayHandler, requestType, response));
	}

	// ---- the USIM / KB mobile card link (MispHandler3) ----

	/** Another app's card request: starts the chip read of MispHandler3 (message 1). */
	public void openUsimMobileCard() {
		if (launchIntent == null || !launchIntent.hasExtra(EXTRA_CARD_LINK)) {
			showMessageDialog(getString(R.string.alert_title_guide), getString(R.string.usim_not_linked), getString(R.string.button_ok), "", DIALOG_NOTICE);
			return;
		}
		getHandler(this).sendMessage(Message.obtain(getHandler(this), 1));
	}

	public static Handler getHandler(MispAndroid320 a) { return a.cardHandler; }

	/** The value of key in a "key=value" list split by sep. */
	public String extractField(String text, String key, String sep) {
		if (text == null) return "";
		String separator = sep == null || sep.length() == 0 ? "&" : sep;
		for (String part : text.split(java.util.regex.Pattern.quote(separator))) {
			int eq = part.indexOf('=');
			if (eq > 0 && part.substring(0, eq).equals(key)) return part.substring(eq + 1);
		}
		return "";
	}

	public String buildPayload(String key, String value) { return key + "=" + (value == null ? "" : value); }
	public String buildPayload() { return buildPayload(PREF_USER_TOKEN, Seed.encrypt(accountId + "|" + buildTimestamp())); }
	public String encodeValue(String value) { return Seed.encrypt(value == null ? "" : value); }
	public String formatCardType(String type) { return type == null || type.length() == 0 ? "00" : (type.length() == 1 ? "0" + type : type); }
	public String buildAuthPayload(String card, String user, String code, String expiry, String info) {
		return encodeValue(card + "|" + user + "|" + code + "|" + expiry + "|" + info);
	}
	public String buildSessionKey() { return encodeValue(sessionToken + "|" + buildTimestamp()); }
	public String buildTimestamp() { return new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA).format(new Date()); }

	/** The thread that hands the queued answers of the card link back to the calling app. */
	public static void createWorkerThread(MispAndroid320 a) { a.workerThread = new Thread(new LinkSender(a)); }
	public static Thread getWorkerThread(MispAndroid320 a) { if (a.workerThread == null) createWorkerThread(a); return a.workerThread; }
	public static void setWorkerThread(MispAndroid320 a, Thread thread) { a.workerThread = thread; }
	public static long getTimerPeriod(MispAndroid320 a) { return a.timeoutMs > 0 ? a.timeoutMs : 20000L; }
	public void startTimer(long period) {
		if (timer != null) timer.cancel();
		timer = new TimeoutTimer2(this, period, 1000L);
		timer.start();
	}

	/** Delivers one queued answer to the calling app as the activity's result. */
	public void deliverLinkResult() {
		String payload = responseQueue.poll();
		if (payload == null) return;
		Intent data = new Intent();
		data.putExtra(EXTRA_CARD_LINK_RESULT, payload);
		data.putExtra(EXTRA_CARD_LINK_CODE, resultCode);
		setResult(RESULT_OK, data);
		linkResults.add(payload);
	}

	public void finishOperation() { stopRequested = true; if (timer != null) timer.cancel(); finish(); }

	public void showMobileCard(int index) {
		selectedIndex = index;
		if (mobileCardService == null) {
			Intent service = new Intent(MOBILE_CARD_SERVICE);
			service.setPackage(getPackageName());
			bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);
			return;
		}
		onServiceReady();
	}

	public void onServiceReady() {
		serviceConnected = true;
		try {
			if (mobileCardService != null) mobileCardService.registerCB(serviceCallback);
		} catch (Exception e) {
			showErrorCode(e.getMessage());
		}
	}

	public void requestAppCard(String key) {
		requestCode = 501;
		sendRequest(501, "/appcard", buildPayload(PREF_USER_TOKEN, key), "");
	}

	// ---- offline barcode payment ----

	/** Asks the legacy server for a one-time payment barcode and shows it until it expires. */
	public void startOfflineBarcodePay() {
		if (!isLoggedIn && loginType != 1) {
			showMessageDialog(getString(R.string.alert_title_guide), getString(R.string.barcode_login_first), getString(R.string.button_ok), "", DIALOG_NOTICE);
			return;
		}
		int seconds = expireIndex == 0 ? 180 : (expireIndex == 1 ? 120 : 60);
		changeView(SCREEN_BARCODE, false);
		requestCode = 601;
		Trance.getInstance().setCallback(new BarcodeCallback(this));
		Trance.getInstance().startSession(this, serviceUrl("/barcode"), buildPayload(PREF_USER_TOKEN, accountId) + "&expire=" + seconds, 1601, 0, true);
	}

	/** Shows the payment barcode the server issued. */
	public void showBarcode(String barcode, int seconds) {
		barcodeValue = barcode;
		if (barcodeText != null) barcodeText.setText(barcode);
		ViewGroup holder = barcodeView == null ? null : (ViewGroup) barcodeView.findViewById(R.id.ll_barcode);
		if (holder != null) {
			holder.removeAllViews();
			holder.addView(new kvp.jjy.ObviVik.barcord.BarcodeView(this, barcode, 600, 200, 1f, 0));
		}
		remainingSeconds = seconds;
		if (countdownTimer != null) countdownTimer.cancel();
		countdownTimer = new CountdownTimer(this, seconds * 1000L + 500L, 1000L);
		countdownTimer.start();
	}

	/** The barcode's time is over: it is dropped and the main screen comes back. */
	public void onTimeExpired() {
		if (countdownTimer != null) countdownTimer.cancel();
		barcodeValue = "";
		if (barcodeText != null) barcodeText.setText("");
		if (currentContent == barcodeView) showMainScreen();
	}

	/** A scanned payment barcode: sent for payment when offline payment is on, otherwise shown. */
	public String extractPayload(String scanned) { return scanned == null ? "" : scanned.trim(); }
	public void startRequest(String barcode, int callId) { sendRequest(1600 + callId, "/barcode/pay", "barcode=" + Uri.encode(barcode), ""); }
	public void processScanResult(String scanned) { showMessage(getString(R.string.alert_title_guide), extractPayload(scanned)); }

	/** Result of the barcode requests: "code=0000&barcode=..." issues a barcode, payment answers fill the receipt. */
	public static class BarcodeCallback implements Trance.TranceCallback {
		public final MispAndroid320 activity;

		public BarcodeCallback(MispAndroid320 activity) {
			this.activity = activity;
		}

		@Override
		public void onResult(String response, int callId, int mode) {
			activity.hideProgress();
			if (Trance.getInstance().isSpecialResult(response) || CommonUtil2.isBlank(response)) {
				activity.showError();
				return;
			}
			HashMap<String, String> map = AppUtils.parseKeyValues(response.trim(), "&", "=");
			if (!"0000".equals(map.get("code"))) {
				activity.showErrorCode(map.get("code"));
				return;
			}
			activity.tradeNo = map.get("tradeNo") == null ? "" : map.get("tradeNo");
			int seconds = 180;
			try { seconds = Integer.parseInt(map.get("expire")); } catch (Exception ignored) { }
			activity.showBarcode(map.get("barcode"), seconds);
		}
	}

	// ---- accessors the lifted listeners reach the activity through ----

	public static Context getAppContext(MispAndroid320 a) { return a.getApplicationContext(); }
	public static Context getContext(MispAndroid320 a) { return a; }
	public static Context contextOf(MispAndroid320 a) { return a; }
	public static Context asContext(MispAndroid320 a) { return a; }
	public static Context getContextOf(MispAndroid320 a) { return a; }
	public static Activity getActivity(MispAndroid320 a) { return a; }
	public static Activity getActivityRef(MispAndroid320 a) { return a; }
	public static MispAndroid320 presenterOf(MispAndroid320 a) { return a; }
	public static Handler getMessageHandler(MispAndroid320 a) { return a.messageHandler; }
	public static Handler getMainHandler(MispAndroid320 a) { return a.mainHandler; }
	public static Handler getRequestHandler(MispAndroid320 a) { return a.requestHandler; }
	public static Handler getSendHandler(MispAndroid320 a) { return a.requestHandler; }
	public static Handler getSendTarget(MispAndroid320 a) { return a.requestHandler; }
	public static Trance.TranceCallback getTranceCallback(MispAndroid320 a) { return a.tranceResponseHandler; }
	public static Trance.TranceCallback createCallback(MispAndroid320 a) { return a.resultCallback; }
	public Trance.TranceCallback createCallback() { return tranceCallback3; }
	public static ServiceCallbackReceiver getServiceCallback(MispAndroid320 a) { return a.serviceCallback; }
	public static RaonHttpClient getHttpClient(MispAndroid320 a) { return a.httpClient; }
	public static RaonHttpClient getCardClient(MispAndroid320 a) { return a.httpClient; }
	public static RaonHttpClient getServerClient(MispAndroid320 a) { return a.httpClient; }
	public static RaonHttpClient getApiHelper(MispAndroid320 a) { return a.httpClient; }
	public static RaonHttpClient getCipher(MispAndroid320 a) { return a.httpClient; }
	public static RaonHttpClient getHelper(MispAndroid320 a) { return a.httpClient; }
	public static PrefStore getStore(MispAndroid320 a) { return a.store; }
	public static MisppData getDataStore(MispAndroid320 a) { return a.dataStore; }
	public static Counter getFailCounter(MispAndroid320 a) { return a.failCounter; }
	public static Counter getQuotaTracker(MispAndroid320 a) { return a.quotaTracker; }
	public static CardKeySession getSecureMedia(MispAndroid320 a) { return a.scanLauncher; }
	public static StateFlag certHandler(MispAndroid320 a) { return a.certFlow; }
	public FingerprintHelper getFingerprintHelper() { return fingerprintHelper; }
	public FingerprintHelper getFingerprintModule() { return fingerprintHelper; }
	public StateFlag getSecurityManager() { return prefs; }
	public StateFlag getAccountManager() { return sessionState; }

	// edit fields of the screens
	public static EditText getPasswordEdit(MispAndroid320 a) { return a.passwordEdit; }
	public static EditText getBirthDateEdit(MispAndroid320 a) { return a.birthDateEdit; }
	public static EditText getPhoneNumberEdit(MispAndroid320 a) { return a.phoneNumberEdit; }
	public static EditText getPhoneEdit(MispAndroid320 a) { return a.phoneNumberEdit; }
	public static EditText getPhoneInput(MispAndroid320 a) { return a.phoneNumberEdit; }
	public static EditText getNumberEdit(MispAndroid320 a) { return a.numberEdit; }
	public static EditText getCodeEdit(MispAndroid320 a) { return a.codeEdit; }
	public static EditText getConfirmEdit(MispAndroid320 a) { return a.confirmEdit; }
	public static EditText getExtraInputEdit(MispAndroid320 a) { return a.extraInputEdit; }
	public static EditText getExtraInput(MispAndroid320 a) { return a.extraInputEdit; }
	public static EditText getSimSerialEdit(MispAndroid320 a) { return a.simSerialEdit; }
	public static EditText getSimSerialBackupEdit(MispAndroid320 a) { return a.simSerialBackupEdit; }
	public static EditText getOmnipayIdEdit(MispAndroid320 a) { return a.omnipayIdEdit; }
	public static View getFocusView(MispAndroid320 a) { View v = a.getCurrentFocus(); return v != null ? v : getContentView(a); }
	public static View getFocusedView(MispAndroid320 a) { return getFocusView(a); }
	public static View getFocusInput(MispAndroid320 a) { return getFocusView(a); }
	public static View getInputView(MispAndroid320 a) { return getFocusView(a); }
	public static View getCurrentFocusView(MispAndroid320 a) { return getFocusView(a); }
	public static View currentFocusView(MispAndroid320 a) { return getFocusView(a); }
	public static String getInputText(MispAndroid320 a) { return a.inputText; }
	public static String getSecretInput(MispAndroid320 a) { return a.passwordInput; }
	public static String getSeedInput(MispAndroid320 a) { return a.inputValue; }
	public static String getEncryptSource(MispAndroid320 a) { return a.simSerialNo + a.userName; }
	public static boolean isPhoneNumberValid(MispAndroid320 a) { return a.phoneNumber != null && a.phoneNumber.matches("01[0-9]{8,9}"); }
	public static boolean isPhoneValid(MispAndroid320 a) { return isPhoneNumberValid(a); }
	public static boolean isNumberValid(MispAndroid320 a) { return a.numberInput != null && a.numberInput.matches("[0-9]{10,16}"); }
	public static String validateInput(MispAndroid320 a, View view) {
		String text = view instanceof TextView ? ((TextView) view).getText().toString().trim() : "";
		return text.length() == 0 ? a.getString(R.string.input_required) : "";
	}
	public static void resetFields(MispAndroid320 a) {
		for (EditText e : new EditText[] { a.userNameEdit, a.birthDateEdit, a.phoneNumberEdit, a.codeEdit, a.confirmEdit, a.extraInputEdit }) if (e != null) e.setText("");
	}
	public static void resetInputs(MispAndroid320 a) { resetFields(a); a.inputValue = ""; a.inputText = ""; }
	public static void clearInput(MispAndroid320 a, String value) { a.inputText = value; a.inputValue = value; a.applyInputText(); }
	public static String getVerifyToken(MispAndroid320 a) { return a.verifyValue; }
	public static void setVerifyValue(MispAndroid320 a, String value) { a.verifyValue = value == null ? "" : value; }
	public static void requestVerifyToken(MispAndroid320 a) { a.sendRequest(1431, "", a.buildPayload(PREF_USER_TOKEN, a.userId), ""); }
	public static String getConfirmMessage(MispAndroid320 a) { return a.confirmMessage; }
	public static String getAlertMessageOf(MispAndroid320 a) { return a.errorMessage; }
	public String getAlertMessage() { return errorMessage == null || errorMessage.length() == 0 ? getString(R.string.common_error) : errorMessage; }
	public static String getInfoText(MispAndroid320 a) { return a.version + " / " + a.deviceInfo; }

	// identity and device
	public static String getSerial(MispAndroid320 a) { return a.simSerialNo; }
	public static String getDeviceInfo(MispAndroid320 a) { return a.deviceInfo; }
	public static String getDeviceCode(MispAndroid320 a) { return AppInfo.getInstance().getUniqueIdOrEmpty(a); }
	public static String getDeviceId(MispAndroid320 a) { return getDeviceCode(a); }
	public static String getDeviceKey(MispAndroid320 a) { return a.deviceKey.length() > 0 ? a.deviceKey : getDeviceCode(a); }
	public String getDeviceIdValue() { return getDeviceCode(this); }
	public static String getModelName(MispAndroid320 a) { return Build.MODEL; }
	public static String getOsVersion(MispAndroid320 a) { return Build.VERSION.RELEASE; }
	public static String getCarrierName(MispAndroid320 a) {
		TelephonyManager tm = (TelephonyManager) a.getSystemService(Context.TELEPHONY_SERVICE);
		return tm == null || tm.getNetworkOperatorName() == null ? "" : tm.getNetworkOperatorName();
	}
	public static String getCarrierInfo(MispAndroid320 a) { return getCarrierName(a); }
	public static String getPhoneInfo(MispAndroid320 a) { return a.phoneNumber + "|" + getCarrierName(a); }
	public static String getAppVersion(MispAndroid320 a) { return a.version; }
	public static String getVersionInfo(MispAndroid320 a) { return a.version; }
	public String getVersion() { return version; }
	public String getAppVersionName() {
		try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			return info.versionName == null ? "" : info.versionName;
		} catch (Exception e) {
			return "";
		}
	}
	public static String getChannel(MispAndroid320 a) { return APP_CHANNEL; }
	public static String getServiceName(MispAndroid320 a) { return a.getString(R.string.app_name); }
	public static String getServiceCode(MispAndroid320 a) { return a.serviceCode; }
	public static String getCertType(MispAndroid320 a) { return a.certField; }
	public static String getIssuerCode(MispAndroid320 a) { return a.selectedIssuer; }
	public static String getAuthMethod(MispAndroid320 a) { return a.loginType == 1 ? "fingerprint" : "password"; }
	public static String getTapSignStatus(MispAndroid320 a) { return a.tapSignResultCode; }
	public static String getIssueType(MispAndroid320 a) { return String.valueOf(a.issueType); }
	public static String getEntryType(MispAndroid320 a) { return String.valueOf(a.launchMode); }
	public static int getEntryMode(MispAndroid320 a) { return a.launchMode > 0 ? 1 : 0; }
	public static String getMode(MispAndroid320 a) { return String.valueOf(a.launchMode); }
	public static int getResultType(MispAndroid320 a) { return a.statusType; }
	public static int getCheckState(MispAndroid320 a) { return a.checkAll != null && a.checkAll.isChecked() ? 1 : 0; }
	public static int getCardMode(MispAndroid320 a) { return a.cardMode; }
	public static String getCardType(MispAndroid320 a) { return a.cardType; }
	public static String getCardData(MispAndroid320 a) { return a.cardData; }
	public static String getTerminalCode(MispAndroid320 a) { return a.terminalId.length() >= 6 ? a.terminalId : String.format(Locale.US, "%-6s", a.terminalId).replace(' ', '0'); }
	public static String getImageDataKey(MispAndroid320 a) { return a.cardCode; }
	public static Bitmap getImageData(MispAndroid320 a) { return a.currentBitmap; }
	public static String getArsData(MispAndroid320 a) { return a.phoneNumber + "|" + a.userName; }
	public static String getCertPayload(MispAndroid320 a) { return a.certField; }
	public static String getCertSubject(MispAndroid320 a) { return a.selectedCert == null ? "" : String.valueOf(a.selectedCert.get(CertificateInfoMap.KEY_SUBJECT)); }
	public static void setCertMessage(MispAndroid320 a, String message) { a.certMessage = message; }
	public static String getCertFragment(MispAndroid320 a) { return a.certField; }
	public static CertificateInfoMap getSelectedCertKey(MispAndroid320 a) { return a.selectedCert; }
	public static String getPendingId(MispAndroid320 a) { return a.requestId; }
	public static String getPendingRequest(MispAndroid320 a) { return a.lastRequestData; }
	public static String getRequestParam(MispAndroid320 a) { return a.requestParam; }
	public static String getExtraParam(MispAndroid320 a) { return a.extraParam; }
	public static String getSecureParam(MispAndroid320 a) { return a.moreInfoParam; }
	public static String getSessionParam(MispAndroid320 a) { return a.sessionId; }
	public static String getRequestKey(MispAndroid320 a) { return a.requestKey; }
	public static String getSavedKey(MispAndroid320 a) { return a.requestKey; }
	public static void refreshRequestKey(MispAndroid320 a) {
		a.requestKey = UUID.randomUUID().toString().replace("-", "");
		a.lastSelectedValue = a.selectedValue;
		a.lastPhoneNumber = a.phoneNumber;
		a.lastOwnerName = a.ownerName;
		a.savedUserName = a.userName;
		a.savedSimSerialNo = a.simSerialNo;
	}
	public static void refreshSavedInfo(MispAndroid320 a) { refreshRequestKey(a); }
	public static String getLastSelectedValue(MispAndroid320 a) { return a.lastSelectedValue; }
	public static String getLastPhoneNumber(MispAndroid320 a) { return a.lastPhoneNumber; }
	public static String getLastOwnerName(MispAndroid320 a) { return a.lastOwnerName; }
	public static String getSavedUserName(MispAndroid320 a) { return a.savedUserName; }
	public static String getSavedSimSerialNo(MispAndroid320 a) { return a.savedSimSerialNo; }
	public static String getUserId(MispAndroid320 a) { return a.userId; }
	public static String getSecret(MispAndroid320 a) { return a.deviceSecret; }
	public static String getSessionKey(MispAndroid320 a) { return a.sessionKey; }
	public String getSessionKey() { return sessionKey; }
	public static String getToken(MispAndroid320 a) { return a.authToken == null ? "" : a.authToken; }
	public static String getAuthKey(MispAndroid320 a) { return a.authKey; }
	public static void setAuthKey(MispAndroid320 a, String key) { a.authKey = key == null ? "" : key; }
	public static void setAuthToken(MispAndroid320 a, String token) { a.authToken = token; }
	public static void setTokenTimestamp(MispAndroid320 a, String time) { a.tokenTimestamp = time; }
	public static void clearToken(MispAndroid320 a, String token) { a.authToken = token; a.putPrefString(PREF_APP, PREF_USER_TOKEN, token); }
	public static void saveToken(MispAndroid320 a, String token) { a.authToken = token; a.putPrefString(PREF_APP, PREF_USER_TOKEN, token == null ? "" : Seed.encrypt(token)); }
	public static void saveUserName(MispAndroid320 a, String name) { a.userName = name == null ? "" : name; a.putPrefString(PREF_APP, PREF_USER_NAME, a.userName); }
	public static void saveKey(MispAndroid320 a, String key) { a.putPrefString(PREF_APP, PREF_SAVED_KEY, key); a.requestKey = key; }
	public static String handleAppId(MispAndroid320 a) { return a.appId.length() > 0 ? a.appId : a.accountId; }
	public static void setAppId(MispAndroid320 a, String appId) { a.appId = appId == null ? "" : appId; a.putPrefString(PREF_APP, PREF_APP_ID, a.appId); }
	public static String buildTokenValue(MispAndroid320 a) { return Seed.encrypt(handleAppId(a) + "|" + a.buildTimestamp()); }
	public void applyToken(String token) { userToken = token; }
	public static String buildSignature(MispAndroid320 a) {
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-256");
			byte[] d = md.digest((a.tradeKey + a.sessionKey + a.buildTimestamp()).getBytes("UTF-8"));
			return android.util.Base64.encodeToString(d, android.util.Base64.NO_WRAP);
		} catch (Exception e) {
			return "";
		}
	}
	public String signPayload(String payload) { return Seed.encrypt(payload); }
	public String signRequest(String payload) { return signPayload(payload); }
	public String encryptPassword(String password) { return Seed.encrypt(password); }
	public String encodePin(String pin) { return Seed.encrypt(pin); }
	public String encodeInput(String input) { return Seed.encrypt(input); }
	public String encodeAccount(String account) { return Seed.encrypt(account); }
	public String encodeParam(String param) { return getHttpClient(this).encryptValue(param); }
	public String buildPinParams(String pin) { return "pin=" + Uri.encode(pin) + "&" + getCommonParam(); }
	public String buildRequestBody(String extra) { return "phone=" + Uri.encode(phoneNumber) + "&carrier=" + Uri.encode(selectedValue) + "&extra=" + Uri.encode(extra) + "&" + getCommonParam(); }
	public String buildRequestData(String serial) { return "serial=" + Uri.encode(serial) + "&" + getCommonParam(); }
	public String getCommonParam() { return "appId=" + Uri.encode(handleAppId(this)) + "&version=" + Uri.encode(version) + "&model=" + Uri.encode(model); }
	public HashMap<String, String> getDefaultRequestParams() {
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("appId", handleAppId(this));
		p.put("version", version);
		p.put("model", model);
		return p;
	}
	public String getPayloadSuffix() { return getCommonParam(); }
	public String getFooter() { return buildTimestamp(); }
	public String createRequestId() { return UUID.randomUUID().toString(); }
	public String newStepToken() { return Long.toHexString(System.nanoTime()); }
	public String generateAccountId() {
		String id = readPrefString(PREF_APP, PREF_ACCOUNT_ID, "");
		if (id.length() == 0) {
			id = UUID.randomUUID().toString();
			putPrefString(PREF_APP, PREF_ACCOUNT_ID, id);
		}
		return id;
	}
	public static String buildValue(MispAndroid320 a, String key, String value) { return key + "=" + (value == null ? "" : value) + "&"; }
	public static boolean checkName(MispAndroid320 a, String key) { return key != null && key.length() > 0 && a.userName != null; }

	// payment results of the offline and web payments
	public static void setMerchantId(MispAndroid320 a, String v) { a.merchantId = v; }
	public static void setMerchantName(MispAndroid320 a, String v) { a.merchantName = v; }
	public static void setTradeNo(MispAndroid320 a, String v) { a.tradeNo = v; }
	public static void setTradeDate(MispAndroid320 a, String v) { a.tradeDate = v; }
	public static void setTradeTime(MispAndroid320 a, String v) { a.tradeTime = v; }
	public static void setPayAmount(MispAndroid320 a, String v) { a.payAmount = v; }
	public static void setPayMethod(MispAndroid320 a, String v) { a.payMethod = v; }
	public static void setApprovalNo(MispAndroid320 a, String v) { a.approvalNo = v; }
	public static void setCardNo(MispAndroid320 a, String v) { a.cardNo = v; }
	public static void setResultCode(MispAndroid320 a, String v) { a.orderId = v; }
	public static void setQrInfo(MispAndroid320 a, String v) { a.qrInfo = v; }
	public static void setTradeKey(MispAndroid320 a, String v) { a.tradeKey = v == null ? "" : v; }
	public static String getTradeKey(MispAndroid320 a) { return a.tradeKey; }
	public static String getPayAmount(MispAndroid320 a) { return a.payAmount; }
	public static String getTradeNo(MispAndroid320 a) { return a.tradeNo; }
	public static String getApprovalNo(MispAndroid320 a) { return a.approvalNo; }
	public static String getTerminalId(MispAndroid320 a) { return a.terminalId; }
	public static String getRequestTime(MispAndroid320 a) { return a.tradeDate + a.tradeTime; }
	public void setResultCode(String code) { orderId = code; Intent data = new Intent(); data.putExtra(EXTRA_CARD_LINK_CODE, code); setResult(RESULT_OK, data); }

	// flags set by the listeners
	public static void setBusy(MispAndroid320 a, boolean v) { a.busy = v; }
	public static void setPending(MispAndroid320 a, boolean v) { a.pending = v; }
	public static void setReady(MispAndroid320 a, boolean v) { a.ready = v; }
	public static void setHasCards(MispAndroid320 a, boolean v) { a.hasCards = v; }
	public static void setInProgress(MispAndroid320 a, boolean v) { a.inProgress = v; }
	public static void setInfoReceived(MispAndroid320 a, boolean v) { a.infoReceived = v; }
	public static void setLoggedIn(MispAndroid320 a, boolean v) { a.isLoggedIn = v; }
	public static void setCompleted(MispAndroid320 a, boolean v) { a.completed = v; }
	public static void setFinished(MispAndroid320 a, boolean v) { a.finished = v; }
	public static void setEnabledState(MispAndroid320 a, boolean v) { a.enabledState = v; if (a.actionButton != null) a.actionButton.setEnabled(v); }
	public static void setConfirmMode(MispAndroid320 a, boolean v) { a.confirmMode = v; }
	public static void setSuppressNotice(MispAndroid320 a, boolean v) { a.suppressNotice = v; a.putPrefBoolean(PREF_APP, PREF_SUPPRESS_NOTICE, v); }
	public static void setRegisterPending(MispAndroid320 a, boolean v) { a.registerPending = v; }
	public static void setFingerprintVerified(MispAndroid320 a, boolean v) { a.fingerprintVerified = v; }
	public static void setAttemptCount(MispAndroid320 a, int v) { a.attemptCount = v; }
	public static int getAttemptCount(MispAndroid320 a) { return a.attemptCount; }
	public static int getAttempts(MispAndroid320 a) { return a.attemptCount; }
	public static int getAttemptLimit(MispAndroid320 a) { return MAX_ATTEMPTS; }
	public static String getAttemptDisplay(MispAndroid320 a) { return a.attemptCount + "/" + MAX_ATTEMPTS; }
	public static void incrementAttempts(MispAndroid320 a) { a.attemptCount++; a.failCounter.count++; }
	public static boolean isAuthorized(MispAndroid320 a) { return a.isLoggedIn && a.authToken != null && a.authToken.length() > 0; }
	public static boolean isSessionActive(MispAndroid320 a) { return a.sessionKey != null && a.sessionKey.length() > 0; }
	public static boolean isSessionValid(MispAndroid320 a) { return isSessionActive(a) && !a.timedOut; }
	public boolean isSessionValid() { return isSessionValid(this); }
	public boolean hasSession() { return isSessionActive(this); }
	public static boolean hasError(MispAndroid320 a) { return a.errorCode != 0; }
	public static boolean isUpdatePending(MispAndroid320 a) { return a.updatePending; }
	public static void setUpdateResult(MispAndroid320 a, boolean updateNeeded) { a.updatePending = updateNeeded; }
	public static boolean isGcmReady(MispAndroid320 a) { return a.gcmService != null || a.stopRequested; }
	public static int getCardCount(MispAndroid320 a) { return a.cards.size(); }
	public static ArrayList<CardCertificate> getCards(MispAndroid320 a) { return a.cards; }
	public static ArrayList<kr.co.calvilio.embtapsign.cert.TapsignCardInfo> getCardList(MispAndroid320 a) { return a.tapsignCards; }
	public static ArrayList<HLCardInfo> getCardInfoList(MispAndroid320 a) { return a.cardInfoList; }
	/** The TapSign card list (the TapSign service's cards). */
	public static void setCardList(MispAndroid320 a, ArrayList list) {
		ArrayList<kr.co.calvilio.embtapsign.cert.TapsignCardInfo> cards = new ArrayList<kr.co.calvilio.embtapsign.cert.TapsignCardInfo>();
		for (Object o : list) if (o instanceof kr.co.calvilio.embtapsign.cert.TapsignCardInfo) cards.add((kr.co.calvilio.embtapsign.cert.TapsignCardInfo) o);
		a.tapsignCards = cards;
		setHasCards(a, !cards.isEmpty());
	}
	public static void setTapSignManager(MispAndroid320 a, TapSignManager manager) { a.tapsignReader = manager; }
	public static void sendRequest(MispAndroid320 a, int callId, String service, String data) { a.sendRequest(callId, service, data, ""); }
	public static void setTapSignRequests(MispAndroid320 a, TapSignRequests requests) { a.tapRequests = requests; }
	public static void setSavedValue(MispAndroid320 a, String value) { a.savedInput = value == null ? "" : value; }
	public static void setLockValue(MispAndroid320 a, int value) { a.lockTimeout = value; a.putPrefInt(PREF_APP, PREF_LOCK_TIMEOUT, value); }
	public static int getLockValue(MispAndroid320 a) { return a.getPrefInt(PREF_APP, PREF_LOCK_TIMEOUT, 0); }
	public static void setSecureInputValue(MispAndroid320 a, String value) { a.transKeyValue = value; }
	public void setSecureInputKey(String key) { secureInputKey = key; }
	public static String readSetting(MispAndroid320 a, String key) { return a.readPrefString(PREF_APP, key, ""); }
	public static void trackEvent(MispAndroid320 a, String event) { a.events.add(event + "@" + a.buildTimestamp()); }

	// ---- preferences ----

	public SharedPreferences prefsOf(String name) {
		return getSharedPreferences(name == null || name.length() == 0 ? PREF_APP : name, Context.MODE_PRIVATE);
	}
	public boolean getPrefBoolean(String name, String key, boolean def) { return prefsOf(name).getBoolean(key, def); }
	public boolean putPrefBoolean(String name, String key, boolean value) { return prefsOf(name).edit().putBoolean(key, value).commit(); }
	public String readPrefString(String name, String key, String def) { return prefsOf(name).getString(key, def); }
	public boolean putPrefString(String name, String key, String value) { return prefsOf(name).edit().putString(key, value).commit(); }
	public int getPrefInt(String name, String key, int def) { return prefsOf(name).getInt(key, def); }
	public boolean putPrefInt(String name, String key, int value) { return prefsOf(name).edit().putInt(key, value).commit(); }
	public boolean getBoolean(String name, String key, boolean def) { return getPrefBoolean(name, key, def); }
	public boolean putBoolean(String name, String key, boolean value) { return putPrefBoolean(name, key, value); }
	public boolean getPreferenceBoolean(String name, String key, boolean def) { return getPrefBoolean(name, key, def); }
	public boolean isSettingEnabled(String name, String key, boolean def) { return getPrefBoolean(name, key, def); }
	public void setSettingEnabled(String name, String key, boolean value) { putPrefBoolean(name, key, value); }
	public void savePreference(String name, String key, boolean value) { putPrefBoolean(name, key, value); }
	public boolean isStored(String name, String key, boolean def) { return getPrefBoolean(name, key, def); }
	public void clearStoredValue(String name, String key, boolean value) { prefsOf(name).edit().remove(key).commit(); }
	public void storeValue(String name, String key, String value) { putPrefString(name, key, value); }
	public String getStoredValue(String name, String key) { return readPrefString(name, key, ""); }
	public String getStoredString(String name, String key) { return readPrefString(name, key, ""); }
	public boolean putStoredString(String name, String key, String value) { return putPrefString(name, key, value); }
	public boolean putStoredBoolean(String name, String key, boolean value) { return putPrefBoolean(name, key, value); }
	public boolean putString(String name, String key, String value) { return putPrefString(name, key, value); }
	public String getUserKey() { return readPrefString(PREF_APP, PREF_SAVED_KEY, ""); }
	public String getRegNum() { return readPrefString(PREF_APP, PREF_REG_NUM, ""); }
	public String getCardState() { return hasCards ? "Y" : "N"; }
	public boolean isPrimaryCard() { return getPrefBoolean(PREF_CARD, PREF_PRIMARY_CARD, false); }
	public boolean isSecondaryCard() { return getPrefBoolean(PREF_CARD, PREF_SECONDARY_CARD, false); }
	public String getPopupUrl() { return serviceUrl("/popup"); }
	public boolean isTestBuild() { return useTestServer || isDevServer; }
	public boolean isSpecialDevice() { return !fingerprintHelper.isFingerprintSupported() && isVendorFingerprintSupported(); }
	public boolean isFingerprintSupported() { return fingerprintHelper != null && fingerprintHelper.isFingerprintSupported(); }
	public boolean isVendorFingerprintSupported() { return getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT); }
	public static boolean isPushEnabled(MispAndroid320 a) { return a.getPrefBoolean(PREF_APP, PREF_PUSH, true); }
	public static void enablePush(MispAndroid320 a) { a.putPrefBoolean(PREF_APP, PREF_PUSH, true); }
	public void disablePush() { putPrefBoolean(PREF_APP, PREF_PUSH, false); }

	// ---- fingerprint ----

	public static boolean isFingerprintEnabled(MispAndroid320 a) { return a.prefs.isActive(); }
	public static boolean isFingerprintSupported(MispAndroid320 a) { return a.isFingerprintSupported(); }
	public static boolean isUseFingerprint(MispAndroid320 a) { return a.getPrefBoolean(PREF_APP, PREF_FINGERPRINT, false); }
	public static boolean isFingerprintSetting(MispAndroid320 a) { return a.fingerprintHelper != null && a.fingerprintHelper.hasEnrolledFinger(); }
	public boolean isFingerprintChecked() { return prefs.isActive(); }
	public static void setFingerprintOn(MispAndroid320 a, boolean on) {
		a.prefs.active = on;
		a.putPrefBoolean(PREF_APP, PREF_FINGERPRINT, on);
		if (a.fingerprintHelper != null) a.fingerprintHelper.saveFingerprintOption(on);
	}
	public void setFingerprintEnabled(boolean on) { setFingerprintOn(this, on); }
	public void clearFingerprintData() { setFingerprintOn(this, false); fingerprintVerified = false; }
	public static void resetFingerprint(MispAndroid320 a) { a.clearFingerprintData(); }
	public void startFingerprintSetting() { openSecuritySettings(); }
	public void openSecuritySettings() {
		try { startActivityForResult(new Intent(Settings.ACTION_SECURITY_SETTINGS), 200); } catch (Exception e) { showErrorCode("settings"); }
	}
	public void startFingerprintEnrollment() { if (fingerprintHelper != null) fingerprintHelper.registerFinger(new FingerprintRegisterListener(this)); }
	public static void startFingerprintScan(MispAndroid320 a) {
		if (a.fingerprintHelper == null || a.fingerprintHelper.isIdentifying()) return;
		a.fingerprintHelper.startIdentify(new FingerprintListener(a));
	}
	public static void onFingerprintStarted(MispAndroid320 a) { a.fingerprintHelper.setIdentifying(true); }
	public static void closeFingerprintDialog(MispAndroid320 a) { if (a.fingerprintHelper != null) a.fingerprintHelper.stopIdentify(); }
	public static void releaseFingerprint(MispAndroid320 a) { closeFingerprintDialog(a); a.fingerprintHelper.setIdentifying(false); }
	public static void finishFingerprintAuth(MispAndroid320 a) { releaseFingerprint(a); setFingerprintVerified(a, true); }
	public static void completeFingerprintFlow(MispAndroid320 a) { finishFingerprintAuth(a); proceedAfterFingerprint(a); }
	public static void proceedAfterFingerprint(MispAndroid320 a) { if (a.fingerprintVerified) a.onLoginSuccess(); }
	public static void prepareRetry(MispAndroid320 a) { releaseFingerprint(a); a.attemptCount++; }
	public static void finishRegistration(MispAndroid320 a) { setRegisterPending(a, false); setFingerprintOn(a, true); a.refreshSettingView(); }
	/** Reports a fingerprint result to the server (status, request id, result and details). */
	public static void sendFingerprintResult(MispAndroid320 a, int status, String requestId, String result, String detail1, String detail2, String detail3) {
		a.fingerprintStatus = status;
		a.sendRequest(1441, "/fingerprint/result", "status=" + status + "&id=" + Uri.encode(requestId) + "&result=" + Uri.encode(result)
				+ "&d1=" + Uri.encode(detail1) + "&d2=" + Uri.encode(detail2) + "&d3=" + Uri.encode(detail3), "");
	}
	public static void requestFido(MispAndroid320 a, int status, String requestId, String result, String detail1, String detail2, String detail3) {
		sendFingerprintResult(a, status, requestId, result, detail1, detail2, detail3);
	}

	// ---- fingerprint payment authorisation (PaymentMessageHandler: the result of a fingerprint scan) ----

	/** What the secure keypad offers while a payment is authorised: input, the request number path, the fingerprint path. */
	public static class SecureKeyboard {
		public boolean active, twoWayEnabled, fidoEnabled;
		public void setActive(boolean on) { active = on; }
		public void setTwoWayEnabled(boolean on) { twoWayEnabled = on; }
		public void setFidoEnabled(boolean on) { fidoEnabled = on; }
	}
	public SecureKeyboard secureKeyboard = new SecureKeyboard();
	/** The payment being authorised: 4 a payment that waits on the pay service screen, 14 a simple payment. */
	public int paymentType;
	public ScreenView paymentView;
	public int maxFailCount = 5;
	public boolean fidoCancelling;
	public static void onAuthFinished(MispAndroid320 a) { if (a.fingerprintHelper != null) a.fingerprintHelper.setIdentifying(false); }
	public static void setAuthState(MispAndroid320 a, int state) { a.authMode = state; }
	public static void setPaymentReady(MispAndroid320 a, boolean ready) { a.ready = ready; }
	public static void startSimplePayment(MispAndroid320 a) { a.sendRequest(a.requestCode, "", a.paymentData, ""); }
	public boolean canResumePayment() { return pendingRequest != 0 || pendingData.length() > 0; }
	public void resumePayment() { resendRequest(pendingData); }
	/** Fingerprint (FIDO) mode: the user pays with the fingerprint; registered once the fingerprint option is on. */
	public static boolean isFidoMode(MispAndroid320 a) { return isUseFingerprint(a); }
	public static boolean isFidoRegistered(MispAndroid320 a) { return isFingerprintEnabled(a); }
	public static String getFidoAccountId(MispAndroid320 a) { return a.generateAccountId(); }
	public void openFidoAuth(String title, String message, String button, String extra, int type) { setTitleText(title); showGuideMessage(this, message); }
	public void startFidoAuth() { startFingerprintScan(this); }
	public static void showRequestNumberInput(MispAndroid320 a) { a.changeView(SCREEN_KEYPAD, false); }
	public static void setRequestActive(MispAndroid320 a, boolean active) { a.requestInProgress = active; }
	/** Counts a failed scan: the number of failures before this one. */
	public static int getFailCount(MispAndroid320 a) { return a.failCount++; }
	public static int getMaxFailCount(MispAndroid320 a) { return a.maxFailCount; }
	public static int getRemainingCount(MispAndroid320 a) { return Math.max(0, a.maxFailCount - a.failCount); }
	public static TextView getFailCountView(MispAndroid320 a) { return a.attemptView; }
	public static TextView getFailMessageView(MispAndroid320 a) { return a.guideTextView; }
	public static boolean isKeyboardUsable(MispAndroid320 a) { return a.keypadEnabled; }
	public static void setFidoCancelling(MispAndroid320 a, boolean on) { a.fidoCancelling = on; }
	public void resetPaymentTimer() { startTimer(getTimerPeriod(this)); }
	public static int getPendingData(MispAndroid320 a) { return a.pendingRequest; }
	public static void handleDialogOk(MispAndroid320 a) { a.onNegativeAction(); }
	public static boolean hasPendingAction(MispAndroid320 a) { return a.pendingAction != 0; }
	public void runPendingAction() { onPositiveAction(); }
	public static void skipPendingAction(MispAndroid320 a) { a.onNegativeAction(); }
	public static void showErrorPage(MispAndroid320 a) {
		a.setContentView(a.errorLayout);
		if (a.errorText != null) a.errorText.setText(a.errorMessage == null || a.errorMessage.length() == 0 ? a.getString(R.string.common_error) + " (" + a.errorCode + ")" : a.errorMessage);
	}

	// ---- keypad input ----

	/** A menu key of the main screen: the screen of the key is shown (the same as openMenuPage). */
	public void inputDigit(int screen, boolean keepState) {
		changeView(screen, keepState);
	}

	public void applyInputText() {
		if (inputView == null) return;
		StringBuilder shown = new StringBuilder();
		for (int i = 0; i < inputText.length(); i++) shown.append(passwordMode == 1 ? '*' : inputText.charAt(i));
		inputView.setText(shown.toString());
	}

	/** A full input goes where the keypad was opened for (card number, validity or password). */
	public void onInputComplete() {
		inputValue = inputText;
		if (inputStep == 3) {
			cardNumberInput = inputText;
		} else if (inputStep == 2) {
			validityInput = inputText;
		} else {
			passwordInput = inputText;
		}
	}

	public void resetInput() { inputText = ""; inputValue = ""; inputLength = 0; applyInputText(); }
	public void restartInput() { resetInput(); changeView(SCREEN_KEYPAD, false); }
	public void restartInput(TextView view) { if (view != null) view.setText(""); resetInput(); }
	public void refreshInputView() { applyInputText(); }
	public void processInput(String input) { inputText = input == null ? "" : input; onInputComplete(); applyInputText(); }
	public void onKeySelected(int position) { inputDigit(position, false); }
	public void selectItem(CardItem item) { if (item != null) { inputValue = item.value; setTitleText(item.title); } }
	public void applyValue(String value) { inputValue = value; }
	public void startInput(int inputType, int keypadType, String label, String hint, int maxLength, int mode, int minLength, String minMessage) {
		this.inputType = mode;
		startTransKey(inputType, keypadType, label, hint, maxLength, "", minLength, minMessage);
	}
	public void showInputDialog(int inputType, int keypadType, String label, String hint, int maxLength, String maxMessage, int minLength, String minMessage) {
		startTransKey(inputType, keypadType, label, hint, maxLength, maxMessage, minLength, minMessage);
	}

	/** Opens the secure keypad; its encrypted input comes back in onActivityResult. */
	// card CVC / password input of the pay service screen (CvcPwdClickListener)
	public int selectedInputId;
	public String cvcEncrypted = "";
	public String pwdEncrypted = "";
	public int cardPwdLength = 2;	// digits of the card password asked (max and min length of its keypad)
	public static String setCvcEncrypted(MispAndroid320 a, String value) { return a.cvcEncrypted = value; }
	public static String setPwdEncrypted(MispAndroid320 a, String value) { return a.pwdEncrypted = value; }
	public static int getKeypadType(MispAndroid320 a) { return a.cardPwdLength; }
	public void launchKeypad(int inputType, int keypadType, String label, String hint, int maxLength, String maxLengthMessage, int minLength, String minLengthMessage) {
		startTransKey(inputType, keypadType, label, hint, maxLength, maxLengthMessage, minLength, minLengthMessage);
	}
	public void startTransKey(int inputType, int keypadType, String label, String hint, int maxLength, String maxLengthMessage, int minLength, String minLengthMessage) {
		transKeySecureKey = new byte[16];
		new java.security.SecureRandom().nextBytes(transKeySecureKey);
		Intent intent = new Intent(this, com.quarira.transkey.TransKeyActivity.class);
		intent.putExtra("mTK_inputType", inputType);
		intent.putExtra("mTK_keypadType", keypadType);
		intent.putExtra("mTK_label", label);
		intent.putExtra("mTK_setHint", hint);
		intent.putExtra("mTK_maxLength", maxLength);
		intent.putExtra("mTK_maxLengthMessage", maxLengthMessage);
		intent.putExtra("mTK_minLength", minLength);
		intent.putExtra("mTK_minLengthMessage", minLengthMessage);
		intent.putExtra("mTK_secureKey", transKeySecureKey);
		startActivityForResult(intent, requestCode == 0 ? 100 : requestCode);
	}
	public void showMessage(int inputType, int keypadType, String label, String hint, int maxLength, String maxLengthMessage, int minLength, String minLengthMessage) { startTransKey(inputType, keypadType, label, hint, maxLength, maxLengthMessage, minLength, minLengthMessage); }
	public void showAlertDialog(int inputType, int keypadType, String label, String hint, int maxLength, String maxLengthMessage, int minLength, String minLengthMessage) { startTransKey(inputType, keypadType, label, hint, maxLength, maxLengthMessage, minLength, minLengthMessage); }
	public void showStatus(int inputType, int keypadType, String label, String hint, int maxLength, String maxLengthMessage, int minLength, String minLengthMessage) { startTransKey(inputType, keypadType, label, hint, maxLength, maxLengthMessage, minLength, minLengthMessage); }
	public void showPopup(int inputType, int keypadType, String label, String hint, int maxLength, String maxLengthMessage, int minLength, String minLengthMessage) { startTransKey(inputType, keypadType, label, hint, maxLength, maxLengthMessage, minLength, minLengthMessage); }
	public void startInputFlow(int inputType, int keypadType, String label, String hint, int maxLength, String maxLengthMessage, int minLength, String minLengthMessage) { startTransKey(inputType, keypadType, label, hint, maxLength, maxLengthMessage, minLength, minLengthMessage); }
	public void sendRequest(int inputType, int keypadType, String label, String hint, int maxLength, String maxLengthMessage, int minLength, String minLengthMessage) { startTransKey(inputType, keypadType, label, hint, maxLength, maxLengthMessage, minLength, minLengthMessage); }
	public void launchAction(int inputType, int keypadType, String label, String hint, int maxLength, String maxLengthMessage, int minLength, String minLengthMessage) { startTransKey(inputType, keypadType, label, hint, maxLength, maxLengthMessage, minLength, minLengthMessage); }

	/** The plain text of the secure keypad's encrypted input. */
	public String decryptSecureInput(String secure, int length) {
		if (secure == null || length <= 0 || transKeySecureKey == null) return "";
		try {
			com.quarira.transkey.TransKeyCipher cipher = new com.quarira.transkey.TransKeyCipher("SEED");
			cipher.setSecureKey(transKeySecureKey);
			byte[] plain = new byte[length];
			return cipher.getDecryptCipherData(secure, plain) ? new String(plain) : "";
		} catch (Exception e) {
			return "";
		}
	}

	// ---- PIN and password ----

	public boolean isSubmitting() { return submitting || requestInProgress; }
	public void clearSubmitState() { requestInProgress = false; submitting = false; hideProgress(); }
	public void submitPin() {
		if (pinCode == null || pinCode.length() != 6) {
			showMessage(getString(R.string.alert_title_guide), getString(R.string.pin_length_error));
			return;
		}
		requestCode = 320;
		startPinRequest("/pin", buildPinParams(encodePin(pinCode)));
	}
	public boolean savePin(String certFile, String keyFile, String pin) {
		if (pin == null || pin.length() == 0) return false;
		savedPin = pin;
		return putPrefString(PREF_APP, PREF_PIN + certFile + keyFile, pin);
	}
	public boolean verifyPin(String name, String key, boolean def) {
		String stored = readPrefString(name, key, null);
		return stored == null ? def : stored.equals(encodePin(pinInput));
	}
	public boolean verify(String name, String key, boolean def) { return verifyPin(name, key, def); }
	public void finishPinSetup() { savedPin = pinInput; pinInput = ""; showMainScreen(); }
	public void restartPasswordStep() { password = ""; passwordInput = ""; restartInput(); }
	public void restartConfirmStep() { confirmBuffer = ""; restartInput(); }
	public boolean checkPrecondition() { return isLoggedIn && !isLocked(); }
	public boolean canProceed() { return !busy && !requestInProgress; }
	public boolean isLocked() { return isLocked || (lockTimeout > 0 && lockedUntil > System.currentTimeMillis()); }

	/** Locks the app for the given minutes (the time lock of wrong passwords). */
	public void applyLockTimeout(int minutes) {
		lockTimeout = minutes;
		lockedUntil = minutes > 0 ? System.currentTimeMillis() + minutes * 60000L : 0L;
		isLocked = minutes > 0;
		if (lockHandler != null) {
			lockHandler.removeMessages(1);
			if (minutes > 0) lockHandler.sendEmptyMessageDelayed(1, minutes * 60000L);
		}
		putPrefInt(PREF_APP, PREF_LOCK_TIMEOUT, minutes);
	}
	public void applyDelay(int seconds) { delayValue = seconds; if (delayHandler != null) delayHandler.sendEmptyMessageDelayed(0, seconds * 1000L); }
	public static void wipeSecrets(MispAndroid320 a) { a.password = ""; a.passwordInput = ""; a.pinCode = ""; a.pinInput = ""; a.certPassword = ""; a.authToken = null; }
	public static void clearState(MispAndroid320 a) { a.resetState(); }
	public void clearState() { resetState(); }
	public void clearSession() { sessionKey = ""; sessionId = ""; authToken = null; isLoggedIn = false; }
	public void resetSession() { clearSession(); resetState(); }
	public void refreshSession() { sessionTimer.cancel(); sessionTimer.start(); }
	public void cleanup() { resetWebState(); hideProgress(); }
	public void clearError() { errorCode = 0; errorMessage = ""; lastError = ""; }
	public static void clearErrorState(MispAndroid320 a) { a.clearError(); a.errorState = 0; a.errorCount = 0; }
	public static void clearRetryState(MispAndroid320 a) { a.retryCount = 0; a.failCount = 0; a.attemptCount = 0; }
	public void resetState() {
		currentStep = 0;
		stepIndex = 0;
		pageIndex = 0;
		attemptCount = 0;
		stage = 0;
		pendingState = 0;
		inputText = "";
		inputValue = "";
		requestInProgress = false;
	}
	public static void resetState(MispAndroid320 a) { a.resetState(); }
	public void resetFlow() { resetState(); showMainScreen(); }
	public void resetCertFlow() { signMode = 1; nextOperation = 0; certInProgress = false; signInProgress = false; }
	public void restartCertFlow() { resetCertFlow(); openCertList(); }
	public void resetButtons() { if (actionButton != null) { actionButton.setEnabled(true); actionButton.setClickable(true); actionButton.setVisibility(View.VISIBLE); } }
	public void resetUi() { hideProgress(); resetButtons(); }
	public void restartProcess() { resetState(); prepareStartup(); }
	public void continueProcess() { if (pendingStep != 0) handleStep(pendingStep); else refreshScreen(); }
	public void continueFlow() { continueProcess(); }
	public void proceed() { continueProcess(); }
	public void finishFlow() { resetState(); showMainScreen(); }
	public void finishStep() { currentStep = 0; showMainScreen(); }
	public void finishAuth() { sessionState.active = true; onLoginSuccess(); }
	public void finishAuth(String title, String message, boolean toMain) { showMessage(title, message); if (toMain) showMainScreen(); }
	public void finishWithResult() { setResult(RESULT_OK, new Intent().putExtra(EXTRA_CARD_LINK_CODE, resultCode)); finish(); }
	public static void finishWithCancel(MispAndroid320 a) { a.setResult(RESULT_CANCELED); a.finish(); }
	public void notifyResult(String code, String message) { resultText = code; statusMessage = message; setStatusText(message); }
	public void reportError(int code) { errorCode = code; showErrorCode(String.valueOf(code)); }
	public void handleFailure() { failCount++; showError(); }
	public void handleTimeout() { timedOut = true; hideProgress(); showMessageDialog(getString(R.string.alert_title_guide), getString(R.string.timeout_msg), getString(R.string.button_ok), "", DIALOG_ERROR); }
	public void onTimeout() { handleTimeout(); }
	public void handleExit(String tab) { selectedTab = tab; finish(); }
	public void handleNotInstalled() { showMessageDialog(getString(R.string.alert_title_guide), getString(R.string.app_not_installed), getString(R.string.button_ok), getString(R.string.button_cancel), 23); }
	public boolean isInstalled() {
		try { getPackageManager().getPackageInfo(PARTNER_PACKAGE, 0); return true; } catch (Exception e) { return false; }
	}
	public void onEmptyResponse() { showError(); }
	public void onKeyMissing() { showMessage(getString(R.string.alert_title_guide), getString(R.string.key_missing)); }
	public void onKeyFound() { refreshView(); }
	public void loadNext() { currentIndex++; refreshView(); }
	public boolean shouldShowNotice() { return !suppressNotice && !getPrefBoolean(PREF_APP, PREF_SUPPRESS_NOTICE, false); }
	public void onNoticeConfirmed() { setSuppressNotice(this, true); }
	public boolean isNoCertSelected() { return selectedCert == null; }
	public void handleNoCertSelected() { showMessage(getString(R.string.alert_title_guide), getString(R.string.cert_select_msg)); }
	public boolean isReadyToSign() { return selectedCert != null && certPassword != null && certPassword.length() > 0; }
	public boolean isCardMode() { return cardMode == 1; }
	public void onCertSelected() { openCertList(); }
	public void onCertSelected(int position) { selectedCertIndex = position; if (position < certEntries.size()) selectedCert = certEntries.get(position); }
	public void onPhoneSelected(String param) { openPhoneScreen(param); }
	public void onPhoneSelected(int position) { selectedIndex = position; openPhoneScreen(""); }
	public void selectCertAuth(int action) { authMode = 1; onCertSelected(); }
	public void selectPhoneAuth(int action) { authMode = 2; onPhoneSelected(""); }
	public void startAuthMode(int mode) { authMode = mode; if (mode == 0) onCertSelected(); else onPhoneSelected(""); }
	public void startFirstAuthMode(int mode) { startAuthMode(mode); }
	public void cancelPrimary() { authMode = 0; showMainScreen(); }
	public void cancelSecondary() { secondaryEnabled = false; authMode = 0; }
	public void startLogin(int type) {
		loginType = type;
		if (type == 1) startFingerprintScan(this);
		else changeView(SCREEN_LOGIN, false);
	}
	public String requestSession(String service, String signature) { return getHttpClient(this).request(serviceUrl(service), signature); }
	public String fetchResponse(String service, String data) { return getHttpClient(this).request(serviceUrl(service), data); }
	public void onLoginSuccess() {
		isLoggedIn = true;
		submitting = false;
		loginAttemptCount = 0;
		hideProgress();
		showMainScreen();
	}
	public static void onLoginSuccess(MispAndroid320 a) { a.onLoginSuccess(); }
	public static void logout(MispAndroid320 a) { a.clearSession(); a.showMainScreen(); }
	public void onAppRegistered() { putPrefBoolean(PREF_APP, PREF_REGISTERED, true); refreshMain(); }
	public void startWithCode(String code, int what) { serviceCode = code; sendRequest(what, "", "code=" + code + "&" + getCommonParam(), ""); }
	public void requestStep(String service, int step) { currentStep = step; sendRequest(1400 + step, service, getCommonParam(), ""); }
	public void startSign() { if (isReadyToSign()) processSelectedCert(selectedCert); else handleNoCertSelected(); }
	public void startSign(int operation, int mode, boolean progress) { certOperation = operation; signMode = mode; startSign(); }
	public void processSelectedCert(CertificateInfoMap cert) {
		if (cert == null) { handleNoCertSelected(); return; }
		certInProgress = true;
		Trance.getInstance().setCallback(certCallback);
		Trance.getInstance().startSession(this, serviceUrl("/cert/sign"), "subject=" + Uri.encode(String.valueOf(cert.get(CertificateInfoMap.KEY_SUBJECT))) + "&" + getCommonParam(), 1420, 0, true);
	}
	public void reloadCertificates() {
		certEntries.clear();
		try {
			java.util.Vector certs = com.selvetra.ks.KSCertificateLoader.getUserCertificateList(this);
			if (certs != null) for (int i = 0; i < certs.size(); i++) certEntries.add(new CertificateInfoMap((com.selvetra.ks.KSCertificate) certs.elementAt(i), false));
		} catch (Exception e) {
			lastError = String.valueOf(e.getMessage());
		}
		if (certAdapter != null) certAdapter.notifyDataSetChanged();
	}
	public void reloadCards() { if (cardAdapter != null) cardAdapter.notifyDataSetChanged(); }
	public void refreshCardView() { reloadCards(); fillCardFlipper(); if (hlAdapter != null) hlAdapter.notifyDataSetChanged(); }
	/** One page of the card flipper per card. */
	public void fillCardFlipper() {
		if (cardFlipper == null) return;
		cardFlipper.removeAllViews();
		for (CardCertificate card : cardList) {
			ImageView page = new ImageView(this);
			if (card.getCardImage() != null) page.setImageBitmap(card.getCardImage());
			page.setContentDescription(card.getCardName());
			cardFlipper.addView(page);
		}
	}
	public void refreshCardDisplay() { refreshCardView(); }
	public void refreshIssuer(String issuer) { selectedIssuer = issuer == null || issuer.length() == 0 ? selectedIssuer : issuer; refreshCardView(); }
	public void refreshIssueView() { refreshCardView(); }
	public void onCardIndexChanged(int index) { selectedIndex = index; cardIndex = index; }
	public void showCardAt(int index) { onCardIndexChanged(index); }
	public void setSelectedCardIndex(int index) { onCardIndexChanged(index); selectedPosition = index; }
	public void applyCardSelection(int type) { selectedType = type; loadCardsForType(type); }
	public void loadCardsForType(int type) { selectedType = type; refreshCardView(); }
	public static void deleteCard(MispAndroid320 a, int position) {
		if (position < 0 || position >= a.cardList.size()) return;
		a.store.remove(a.cardList.get(position).getSerialNumber());
	}
	public static void persistCard(MispAndroid320 a) { a.store.putBoolean(PREF_CARD_SYNCED, true); }
	public void showResults() { refreshCardView(); }
	public static void loadCardDetail(MispAndroid320 a) { a.changeView(SCREEN_CARDS, true); }
	public static void launchCardScreen(MispAndroid320 a) { a.showAllCards(); }
	public static void startCardAction(MispAndroid320 a) { a.showAllCards(); }
	public static void startCardSetup(MispAndroid320 a) { a.changeView(SCREEN_ISP_CARD, false); }
	public static void startSync(MispAndroid320 a, String user, boolean primary, boolean primaryAccount) {
		a.sendRequest(1501, "/sync", "user=" + user + "&primary=" + primary + "&account=" + primaryAccount, "");
	}
	public static void syncData(MispAndroid320 a) { new Thread(new ServerSyncRunnable(a)).start(); }
	public static void startSession(MispAndroid320 a) { a.sessionTimer.start(); a.sessionState.active = true; }
	public static void finishSession(MispAndroid320 a) { a.sessionTimer.cancel(); a.sessionState.active = false; }
	public static void processResult(MispAndroid320 a) { a.processResult(a.lastResponse); }
	public void processResult(String result) { setResponse(this, result); delayHandler.sendMessage(Message.obtain(delayHandler, 2, result == null ? "" : result)); }
	public static void processMessage(MispAndroid320 a) { a.refreshView(); }
	public static void onStepDone(MispAndroid320 a) { a.currentStep++; a.refreshScreen(); }
	public static void handleNextStep(MispAndroid320 a) { onStepDone(a); }
	public static void handleRetry(MispAndroid320 a) { a.retryCount++; a.retryRequest(); }
	public static void handleActionClick(MispAndroid320 a) { a.handleActionClick(); }
	public static void performAction(MispAndroid320 a, int action) { a.performAction(action); }
	public static void runPending(MispAndroid320 a) { if (a.pendingRequest != 0) a.sendRequest(a.pendingRequest, false); }
	public static void confirmAction(MispAndroid320 a) { a.onPositiveAction(); }
	public static void onDialogConfirmed(MispAndroid320 a) { a.onDialogConfirmed(); }
	public static void handleConfirm(MispAndroid320 a) { a.onDialogConfirmed(); }
	public static void confirmExit(MispAndroid320 a) { exitApp(a); }
	public static void confirmResult(MispAndroid320 a) { a.finishWithResult(); }
	public static void onExitConfirmed(MispAndroid320 a) { exitApp(a); }
	public static void exitApp(MispAndroid320 a) { AppInfo.getInstance().finishAllActivities(); a.finish(); }
	public static void releaseResources(MispAndroid320 a) { if (a.workerThread != null) a.workerThread.interrupt(); if (a.timer != null) a.timer.cancel(); }
	public static void onHandled(MispAndroid320 a) { a.pendingRequest = 0; }
	public static void onCompleted(MispAndroid320 a) { setCompleted(a, true); a.finishFlow(); }
	public static void onTradeKeyReceived(MispAndroid320 a) { a.sendRequest(1433, "", "tradeKey=" + Uri.encode(a.tradeKey) + "&" + a.getCommonParam(), ""); }
	public static void handleStatusResponse(MispAndroid320 a) { a.setStatusText(a.statusMessage); }
	public static void startConfirmStep(MispAndroid320 a) { setConfirmMode(a, true); a.changeView(SCREEN_SMS, true); }
	public static void prepareRequest(MispAndroid320 a) { a.requestInProgress = true; a.requestId = a.createRequestId(); }
	public static void beforeRequest(MispAndroid320 a) { prepareRequest(a); }
	public static void prepareSubmit(MispAndroid320 a) { prepareRequest(a); }
	public static void prepareSmsRequest(MispAndroid320 a) { prepareRequest(a); a.smsMode = 1; }
	public static void prepareIssue(MispAndroid320 a) { prepareRequest(a); a.issueMode = 1; }
	public static void prepareIssueRequest(MispAndroid320 a) { prepareIssue(a); }
	public void proceedIssue() { prepareIssue(this); sendRequest(1300, "/issue", buildRequestData(simSerialNo), ""); }
	public static void proceedStart(MispAndroid320 a) { a.showMainScreen(); }
	public static void startFlow(MispAndroid320 a, int flow) { a.flowKind = flow; a.flowData.refresh(); a.changeView(flow == 1 ? SCREEN_SMS : SCREEN_LOGIN, false); }
	public static void applyPinMode(MispAndroid320 a, int mode) { a.pinMode = mode; }
	public static void prepareMode(MispAndroid320 a, int mode) { a.currentMode = mode; a.updateModeView(); }
	public static void applyResultCode(MispAndroid320 a) { a.setResultCode(String.valueOf(a.pendingResultCode)); }
	public static void finishSaving(MispAndroid320 a) { a.hideProgress(); a.showMainScreen(); }
	public static void showCertType(MispAndroid320 a) { a.authMode = 1; a.openCertList(); }
	public static void showArsType(MispAndroid320 a) { a.authMode = 3; a.changeView(SCREEN_SMS, false); }
	public static void showTabSignType(MispAndroid320 a) { a.authMode = 4; a.showTapSignDialog(); }
	public static void showSmsType(MispAndroid320 a) { a.authMode = 2; a.changeView(SCREEN_SMS, false); }
	public void handleAction() { performAction(actionType); }
	public void handleAction(int action) { performAction(action); }
	public void handleAction(String title, String message, String target) { actionTarget = target; showTitledDialog(title, message, target); }
	public void handleMenuAction(int screen, String target, boolean fromMenu) { actionTarget = target; openMenuPage(screen, fromMenu); }
	public void handleActionClick() { performAction(actionType); }
	public void onActionClicked() { performAction(actionType); }
	public void performAction() { performAction(actionType); }
	public MispAndroid320 getActionHandler() { return controller; }
	public void handleClick() { performAction(actionType); }
	public void performAction(int action) {
		actionType = action;
		switch (action) {
		case 1: showMainMenu(); break;
		case 2: openCertList(); break;
		case 3: showAllCards(); break;
		case 4: openSettings(); break;
		default: refreshView(); break;
		}
	}
	public void handleButtonClick() { performAction(actionType); }
	public void handleMainButton() { showMainMenu(); }
	public void onMainClick() { showMainMenu(); }
	public void onPositiveAction() { pendingAction = 0; continueProcess(); }
	public void onNegativeAction() { pendingAction = 0; showMainScreen(); }
	public void onConfirm() { onPositiveAction(); }
	public void onDialogConfirmed() { dialogShowing = false; dialogDismissed = true; continueProcess(); }
	public void dispatchState() { changeView(currentScreen, true); }
	public void initConnection() { showMobileCard(selectedIndex); }
	public void startGcmRegistration() {
		putPrefBoolean(PREF_APP, PREF_PUSH_REGISTERING, true);
		networkReady = AppInfo.getInstance().isNetworkReady(this);
	}
	public void navigateTo(String target) { openWebView(target); }
	public void showNotification(String title, String message, int id) { showMessageDialog(title, message, getString(R.string.button_ok), "", id); }
	public void resendCode() { requestVerifyToken(this); resendExpired = false; resendTimer.start(); }
	public void updateResendState() { if (getResendButton() != null) getResendButton().setEnabled(resendExpired); }
	public View getResendButton() { return smsLayout == null ? null : smsLayout.findViewById(R.id.btn_sms_request); }
	public void updateCodeView() { if (codeEdit != null) codeEdit.setText(enteredCode); }
	public void finishResend() { resendExpired = true; updateResendState(); }
	public void restartPayment(String data) { paymentData = data; startOfflineBarcodePay(); }

	// ---- background tasks ----

	public void startAuthLog() { new Thread(new AuthLogTask(this)).start(); }
	public void updateCards() { new Thread(new CardUpdateTask(this, sessionKey)).start(); }
	public void registerPush() { new Thread(new ConnectTask(this)).start(); }
	public void fetchCardInfo(String cardNo, String cardType, int what) { new Thread(new FetchCardInfoRunnable(this, cardNo, cardType, what)).start(); }
	public void checkLogin() { new Thread(new LoginCheckTask(this, mainHandler)).start(); }
	public void startResultFetch() { new Thread(new ResultFetcher(this)).start(); }
	public void sendInput() { new Thread(new SendRequestRunnable(this)).start(); }
	public void fetchServerResponse() { new Thread(new ServerResponseRunnable(this)).start(); }
	public void signIn() { new Thread(new SignRequestTask(this)).start(); }
	public void checkUpdate() { new Thread(new UpdateRunnable(this)).start(); }
	public void syncCards() { new Thread(new SyncTask(this)).start(); }
	public void startVerify(String payload, String extra) { new VerifyTask(this, new AccessMarker()).execute(payload, extra); }
	public void startBarcodeRefresh(kvp.jjy.ObviVik.barcord.BarcodeView view) {
		if (barcodeRefresh != null) barcodeRefresh.cancel();
		barcodeRefresh = new java.util.Timer();
		barcodeRefresh.schedule(new ViewRefreshTask(this, view), 0L);
	}
	public java.util.Timer barcodeRefresh;

	// ---- what the remaining listeners call ----

	@Override
	public void onShowAllClicked() { showAllCards(); }

	public int dpToPx(int dp) { return (int) (dp * getResources().getDisplayMetrics().density + 0.5f); }
	public void showStep(int screen) { changeView(screen, true); }
	public void showMessage(String title, String message, int id) { showMessageDialog(title, message, getString(R.string.button_ok), "", id); }
	public void sendRequest(String service, String data, int callId) { sendRequest(callId, service, data, ""); }
	public void onButtonClick() { handleButtonClick(); }
	public void finishProcess() { hideProgress(); finishFlow(); }
	public void finishSigning() { signInProgress = false; certInProgress = false; hideProgress(); refreshView(); }
	public void retryCheck() { retryCount++; if (retryCount < MAX_ATTEMPTS) retryRequest(); else showError(); }
	public String wrapText(String text) { return text == null ? "" : text.replace("\\n", "\n").trim(); }
	public void submitInput(String encoded) { sendRequest(1442, "/input", "input=" + Uri.encode(encoded) + "&" + getCommonParam(), ""); }
	public static String buildRequestParams(MispAndroid320 a, String password, String id) {
		return "password=" + Uri.encode(password) + "&id=" + Uri.encode(id) + "&" + a.getCommonParam();
	}
	public static String getSeedKey(MispAndroid320 a) { return a.requestKey; }
	/** The card list of the card service is in: the card screen shows it for the command cmd. */
	public void onCardListLoaded(String cmd, ArrayList<?> cardsLoaded) {
		currentCommand = cmd;
		setHasCards(this, !cardsLoaded.isEmpty());
		refreshCardView();
	}
	/** The time lock is over: the app goes back to its start. */
	public static void onMessageOne(MispAndroid320 a) { a.applyLockTimeout(0); a.resetToStart(); }
	/** The session ran out: it is dropped and the user is told. */
	public static void onSessionExpired(MispAndroid320 a) {
		a.clearSession();
		a.showMessageDialog(a.getString(R.string.alert_title_guide), a.getString(R.string.timeout_msg), a.getString(R.string.button_ok), "", DIALOG_RESTART);
	}

	/** What the app's web pages call (window bridge). */
	public class AndroidBridge {
		@android.webkit.JavascriptInterface
		public void close() {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (webServiceDialog != null && webServiceDialog.isShowing()) webServiceDialog.dismiss();
				}
			});
		}

		@android.webkit.JavascriptInterface
		public void postMessage(String message) {
			bridgeMessages.add(message == null ? "" : message);
		}
	}
	public ArrayList<String> bridgeMessages = new ArrayList<String>();
	public String currentCommand = "";
	public StateFlag certFlow = new StateFlag();
	public ScanLauncher vaccineLauncher;
	public Handler lockHandler;
	public String userKey = "";
	public String marketType = "A";

	public String getDeviceUuid() { return accountId; }
	public static boolean isPushAgreed(MispAndroid320 a) { return isPushEnabled(a); }
	public static int getScreenWidth(MispAndroid320 a) { return a.getResources().getDisplayMetrics().widthPixels; }
	public static int getScreenHeight(MispAndroid320 a) { return a.getResources().getDisplayMetrics().heightPixels; }
	public String getUserIdValue() { return userId; }

	/** The ad target code is asked for once the terms are agreed. */
	public void requestTargetCode(boolean force) {
		userKey = getUserKey();
		new AdvertisingIdTask2(this, force, false).execute();
	}
}
