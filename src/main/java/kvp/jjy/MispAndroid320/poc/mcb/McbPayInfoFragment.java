/*
 * Shows the user's payment cards in a swipeable pager and has the user confirm with a fingerprint
 * (FIDO) or a secure-keypad password before a transit card is issued or charged. onCreate reads
 * the launch arguments, works out payType and wires this fragment into the FIDOAuthManager and
 * VPCManager singletons. onCreateView asks PayBoocInfo for the card list and McbProc for the three
 * auth keys; these two requests run in parallel. Once cardList is filled, setCardList builds the
 * pager, and each page change picks the fingerprint or the password view for that card. A keypad
 * result goes through requestIssueTrCard to McbProc and ends in onChargeComplete, which picks the
 * next popup or request from startIndex and payType; selectedPosition, cardList and authKey1-3 are
 * shared by all of these steps.
 */
package kvp.jjy.MispAndroid320.poc.mcb;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.vp.fido.VPCManager;
import com.vp.fido.interfaces.VerifyObserver;
import com.vp.fido.publisher.VerifyResultPublisher;
import com.vp.fido.util.UtilitiesForAndroid;
import com.vp.fido.verify.VerifyResult;

import hkhcelib.CardInterface;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.api.service.common.ResponseVO;
import kvp.jjy.MispAndroid320.poc.PocFragment;
import kvp.jjy.MispAndroid320.poc.bio.main.FIDOAuthInterface;
import kvp.jjy.MispAndroid320.poc.bio.main.FIDOAuthManager;
import kvp.jjy.MispAndroid320.poc.bio.main.FIDOCertManager;
import kvp.jjy.MispAndroid320.poc.bio.main.FIDOFail3AuthListener;
import kvp.jjy.MispAndroid320.poc.bio.main.FIDORegAndAuthActivity;
import kvp.jjy.MispAndroid320.poc.bio.util.FingerprintUtility;
import kvp.jjy.MispAndroid320.poc.callback.EventCallback;
import kvp.jjy.MispAndroid320.poc.callback.McbCallback;
import kvp.jjy.MispAndroid320.poc.callback.PopupCallback;
import kvp.jjy.MispAndroid320.poc.callback.TranseKeyCallback;
import kvp.jjy.MispAndroid320.poc.inapp.PaymentCardPagerAdapter;
import kvp.jjy.MispAndroid320.poc.info.CardIssuerInfo;
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData;
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo;
import kvp.jjy.MispAndroid320.poc.transkey.TransKeyCtrlView;
import kvp.jjy.MispAndroid320.poc.utilities.Utilities;
import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog;

import unnamed.McbTradeResult;
import unnamed.ResponseCallback;
import unnamed.AlertDialogBuilder;
import unnamed.Analytics;
import unnamed.McbAuthInfo;
import unnamed.RuntimeChecker;
import unnamed.AppLogger;
import unnamed.LogUtils2;

/**
 * onCreate hands this instance to the FIDOAuthManager and VPCManager singletons as their callback
 * target, and onResume hands it to FIDOAuthManager again, so those managers report back here.
 */
public class McbPayInfoFragment extends PocFragment implements View.OnClickListener, VerifyObserver, FIDOFail3AuthListener, FIDOAuthInterface, VPCManager.VPCManagerCallback {

	private static final String LOG_TAG = "McbPayInfoFragment";

	/**
	 * Values saved by savePayType in the startIndex 1011 branch of onChargeComplete; they equal
	 * payType 1 and 2.
	 */
	private final int firstMode = 1;
	private final int secondMode = 2;

	/**
	 * These fields are package-private, so the McbPayInfo* callback classes that are built with
	 * this fragment can reach them. requestAutoCharge receives cardNumber, cardSerial and cardType
	 * as its card id, days and vehicle id arguments.
	 */
	String cardType, cardNumber, cardSerial, chargePrice;
	/**
	 * Read from PREF_KEY_MCB_ALS and PREF_KEY_MCB_ALM, with 0 as the default, and passed unchanged
	 * to McbProc.requestAutoCharge. A positive limit also replaces the charge price.
	 */
	private int autoChargeStart;
	private int autoChargeLimit;
	/**
	 * Index into cardList of the page shown in the pager. It starts at 0 and is updated by
	 * onPageSelected. It is read by the finger button, checkFingerprint, requestIssueTrCard and
	 * onChargeComplete.
	 */
	int selectedPosition;
	/**
	 * Launch code taken from the start_index argument, 0 when absent. It decides where payType
	 * comes from, which title is shown and which branch onChargeComplete takes.
	 */
	int startIndex;
	int pendingIndex;
	private int payType;
	Bundle arguments;

	/**
	 * CARDCO argument. It stays -1 when the key is missing, and in that case no CardIssuerInfo is
	 * built.
	 */
	private int payState;
	/**
	 * hideFingerFlag starts true, so onPageSelected leaves the auth view alone until
	 * setHideFingerNoUi has run once and cleared it. needAuth is cleared by scheduleFingerTimer
	 * and by the finger button.
	 */
	boolean needAuth = true, autoChargeEnabled, hideFingerFlag = true;
	/**
	 * Set before the first auto-charge request. When chargeCallback brings that result back into
	 * onChargeComplete, the same branch shows a popup instead of requesting again.
	 */
	private boolean autoChargeDone;
	/**
	 * Set in onPause while the fingerprint layout is visible. onResume reads it to rebuild the
	 * auth view and restart fingerprint auth.
	 */
	private boolean bioFingerPaused = false;
	/**
	 * Empty until authInfoCallback fills them. Every McbProc request sends them, so a request made
	 * before that response arrives sends empty strings.
	 */
	String authKey1 = "", authKey2 = "", authKey3 = "";
	private String dialogTitle = "", dialogMessage = "";
	private FIDOCertManager certManager;

	// view
	private RelativeLayout fingerLayout;
	private RelativeLayout fidoLayout;
	ViewPager cardPager;
	FrameLayout keypadContainer;
	ImageView fingerImage;
	private ViewGroup keypadLayout;
	TextView feeText, priceText, cardNameText, cardNumberText;
	private TextView passwordText;
	TransKeyCtrlView transKeyView;
	private RelativeLayout passwordPanel;
	RelativeLayout onlineCardInfoLayout;
	private LinearLayout qrPasswordLayout;
	LinearLayout blankLayout;
	private ImageView fingerButton;
	private TextView indicatorPosition;
	private TextView indicatorMiddle;
	private TextView indicatorIndex;
	private AnimationDrawable fingerAnimation;
	/**
	 * A single Timer. Each scheduleFingerTimer call queues two more tasks on its background
	 * thread.
	 */
	private Timer fingerTimer = new Timer();

	FIDOAuthManager fidoAuthManager;
	private VPCManager vpcManager;

	/**
	 * Backs the pager and is indexed by selectedPosition. It is null until filled outside the
	 * methods shown; refreshHandler, onPageSelected and changeView check that it is non-empty.
	 */
	ArrayList<IspCertData> cardList;
	private PaymentCardPagerAdapter cardPagerAdapter;

	Boolean fidoStopped = false;

	private boolean timerRunningFlag;
	boolean timerRunning = false;

	Handler mainHandler = new Handler();

	/**
	 * Compared by canShowFingerAuth. While authEnabled is the empty default, that check is false
	 * and the finger button goes straight to checkFingerprint.
	 */
	private String authEnabled = "";
	private String savedCardNo = "";
	private String savedCardCode = "";
	private String serialNo = "";

	/**
	 * The keypad reports its encrypted input here. The cipher text becomes the entered auth key,
	 * the keypad's trans key becomes the truncated key, trCardCode is empty, and the input length
	 * is sent as a string in the issuerCode position.
	 */
	private TranseKeyCallback transKeyCallback = new TranseKeyCallback() {
		@Override
		public void onResult(int id, String cipherData, int length) {
			requestIssueTrCard(cipherData, transKeyView.getTransKey(), "", String.valueOf(length));
		}
	};

	/**
	 * Receives the trCard or trCardc response requested by requestTrCard. It is given this
	 * fragment so it can act on it.
	 */
	ResponseCallback authCallback = new McbPayInfoCardListCallback(this);

	/**
	 * A null response or null data is ignored, and the earlier auth keys are kept.
	 */
	private ResponseCallback<ResponseVO<McbAuthInfo>> authInfoCallback = new ResponseCallback<ResponseVO<McbAuthInfo>>() {
		@Override
		public void onResponse(ResponseVO<McbAuthInfo> response) {
			if (response == null || response.getData() == null) return;
			authKey1 = response.getData().getAuthKey1();
			authKey2 = response.getData().getAuthKey2();
			authKey3 = response.getData().getAuthKey3();
		}
	};

	/**
	 * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
	 * that creates the fragment. onVerifyResult posts here so the animation is stopped on that
	 * thread. The VerifyResult in msg.obj is not read.
	 */
	public Handler verifyHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			stopFingerAnimation();
		}
	};

	/**
	 * Refreshes the finger icon later through the message queue. The non-empty check matters
	 * because refreshFingerButton indexes cardList.
	 */
	Handler refreshHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (cardList != null && cardList.size() > 0) refreshFingerButton();
		}
	};

	/**
	 * changeView registers this callback with McbActivity. Any event it receives goes to
	 * setHideFingerNoUi, which only acts while hideFingerFlag is true.
	 */
	public EventCallback eventCallback = new EventCallback() {
		@Override
		public void onEvent(int requestCode, Object result) {
			setHideFingerNoUi();
		}
	};

	/**
	 * One callback serves the issue and auto-charge requests. Each result can lead back into
	 * onChargeComplete.
	 */
	private ResponseCallback<ResponseVO<McbTradeResult>> chargeCallback = new McbPayInfoChargeCallback(this);

	McbCallback mcbCallback = new McbPayInfoMcbResultCallback(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AppLogger.debug(LOG_TAG, "onCreate()");

		// The CardIssuerInfo instance is not kept, so only its constructor has any effect.
		final Bundle bundle = getArguments();
		if (bundle != null) {
			payState = bundle.getInt("CARDCO", -1);
			if (payState != -1) {
				new CardIssuerInfo(payState);
			}
		}

		// A missing Bundle is replaced by an empty one. Later reads such as pay_type and req_tax
		// then return their defaults instead of failing on null.
		arguments = getArguments();
		if (arguments != null) {
			autoChargeStart = arguments.getInt("PREF_KEY_MCB_ALS", 0);
			autoChargeLimit = arguments.getInt("PREF_KEY_MCB_ALM", 0);
			chargePrice = arguments.getString("charge_price");

			// A positive limit overrides charge_price; with the #,### grouping pattern a limit of
			// 30000 becomes 30,000. The second call formats whichever string is kept, and null
			// becomes the empty string.
			if (autoChargeLimit > 0) chargePrice = Utilities.INSTANCE.formatNumber("#,###", autoChargeLimit);
			chargePrice = Utilities.INSTANCE.formatNumber("#,###", (chargePrice == null ? "" : chargePrice));

			autoChargeEnabled = arguments.getBoolean("isAutoChargeAl", false);

			startIndex = arguments.getInt("start_index");
		} else {
			arguments = new Bundle();
		}

		// For startIndex 1008, 1006 or 1011, payType comes from the pay_type argument (default 0);
		// otherwise McbProc derives it from the activity. Only 1 and 2 get a charge-type label.
		// Every value other than 1 makes requestTrCard send trCardc.
		if (startIndex == 1008
				|| startIndex == 1006
				|| startIndex == 1011
		) {
			payType = arguments.getInt("pay_type", 0);
		} else {
			payType = new McbProc().getPayType(getActivity());
		}

		AppLogger.debug(LOG_TAG, "cardCo : " + payState);
		AppLogger.debug(LOG_TAG, "pay_type : " + payType);
		AppLogger.debug(LOG_TAG, "start_index : " + startIndex);
		AppLogger.debug(LOG_TAG, "als : " + autoChargeStart);
		AppLogger.debug(LOG_TAG, "alm : " + autoChargeLimit);
		AppLogger.debug(LOG_TAG, "charge_price : " + chargePrice);
		AppLogger.debug(LOG_TAG, "isAutoChargeAl : " + autoChargeEnabled);

		// The singletons are wired before any view exists. onResume sets the FIDO callback again,
		// because the fragment can be resumed many times after one onCreate.
		fidoAuthManager = FIDOAuthManager.getInstance();
		vpcManager = VPCManager.getInstance(getActivity());
		vpcManager.setVPCManagerCallback(this);

		certManager = FIDOCertManager.getInstance(getActivity());

		fidoAuthManager.setFail3AuthListener(this);
		fidoAuthManager.setFidoAuthCallback(this);
	}


	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.poc_fragment_mcb_payment_info, container, false);

		rootView  = view;
		title = getString(R.string.poc_title_payment);

		passwordPanel = (RelativeLayout) view.findViewById(R.id.rl_password);
		qrPasswordLayout = (LinearLayout) view.findViewById(R.id.ll_input_qr_pwd);
		TextView chargeTypeText = (TextView) view.findViewById(R.id.tv_charge_type);
		priceText = (TextView) view.findViewById(R.id.tv_price);
		fingerButton = (ImageView) view.findViewById(R.id.iv_fp_btn);
		fingerImage = (ImageView) view.findViewById(R.id.iv_finger);
		fingerLayout = (RelativeLayout) view.findViewById(R.id.rl_finger);
		blankLayout = (LinearLayout) view.findViewById(R.id.ll_blank);
		feeText = (TextView) view.findViewById(R.id.fee);
		fidoLayout = (RelativeLayout) view.findViewById(R.id.fidoLayout);
		keypadLayout = (ViewGroup) view.findViewById(R.id.trancekey_keypad);
		keypadContainer = (FrameLayout) view.findViewById(R.id.keypadContainer);

		cardPager = (ViewPager) view.findViewById(R.id.vp_cardlist_view);
		cardNameText = (TextView) view.findViewById(R.id.tv_cardname);
		cardNumberText = (TextView) view.findViewById(R.id.tv_cardno);
		indicatorPosition = (TextView) view.findViewById(R.id.tv_ind_position);
		indicatorMiddle = (TextView) view.findViewById(R.id.tv_ind_middle);
		indicatorIndex = (TextView) view.findViewById(R.id.tv_ind_index);
		onlineCardInfoLayout = (RelativeLayout) view.findViewById(R.id.rl_online_payment_card_info);
		passwordText = (TextView) view.findViewById(R.id.tv_password);

		// fingerLayout starts hidden. It is shown only by handleAuthClick with iv_finger or by
		// onFidoAuthSuccess.
		fingerImage.setOnClickListener(this);
		fingerButton.setOnClickListener(this);
		passwordText.setOnClickListener(this);
		qrPasswordLayout.setOnClickListener(this);
		fingerLayout.setVisibility(View.GONE);

		// The keypad is inflated into keypadLayout, and its result arrives in transKeyCallback.
		transKeyView = new TransKeyCtrlView(getActivity(), keypadLayout, transKeyCallback);

		// The card-list and auth-key requests are not chained, so either response may arrive
		// first.
		requestTrCard();
		new McbProc(getActivity()).requestAuthInfo(authInfoCallback);

		if (payType == 1) {
			chargeTypeText.setText("모바일 이즘 선불형");
		} else if (payType == 2) {
			chargeTypeText.setText("모바일 이즘 후불형");
		}

		// The default title is kept unless a branch overrides it. For example, startIndex 1002
		// with autoChargeEnabled false uses mcb_now_charge_title2. For payType 2 with startIndex
		// 1001, the title row is hidden instead and the screen is logged to Analytics.
		String titleText = "후불 충전";
		if (payType == 2 && startIndex == 1001) {
			view.findViewById(R.id.ll_online_payment_title).setVisibility(View.INVISIBLE);
			Analytics.logScreen("PBNA051802");
		} else if (startIndex == 1001) {
			if (payType == 1) {
				if (!autoChargeEnabled) {
					titleText = getResources().getString(R.string.mcb_now_charge_title2);
				} else {
					titleText = "자동 충전";
				}
			} else {
				titleText = "선불 충전";
			}
		} else if (startIndex == 1002) {
			if (!autoChargeEnabled) {
				titleText = getResources().getString(R.string.mcb_now_charge_title2);
			} else {
				titleText = "자동 충전";
			}
		} else if (startIndex == 1003
				|| startIndex == 1009) {
			titleText = getResources().getString(R.string.mcb_auto_charge);
		} else if (startIndex == 1014) {
			titleText = "자동 충전";
		} else if (startIndex == 1005) {
			titleText = getResources().getString(R.string.mcb_change_payment_card);
		} else if (startIndex == 1011) {
			if (payType == 1) {
				titleText = getResources().getString(R.string.mcb_now_charge_title2);
			} else {
				view.findViewById(R.id.ll_online_payment_title).setVisibility(View.INVISIBLE);
			}
		} else {
			titleText = "선불 충전";
		}

		View actionBar = view.findViewById(R.id.relativeLayout_title);
		actionBar.setBackgroundColor(Color.parseColor("#ffffff"));
		setTitle(view, titleText, clickMarker, clickMarker, this);
		setTitleBackground(view, "#ffffff");

		return view;
	}


	@Override
	public void onResume() {
		super.onResume();
		AppLogger.debug(LOG_TAG, "onResume()");
		AppLogger.debug(LOG_TAG, "onResume() bioFingerPaused : " + bioFingerPaused);

		// Clears needAuth and queues both timer tasks again on every resume.
		scheduleFingerTimer();

		fidoAuthManager.setFidoAuthCallback(this);

		FragmentActivity activity = getActivity();
		if (activity != null) activity.getWindow().setStatusBarColor(Color.parseColor("#ffffff"));


		// This local certManager hides the field of the same name; both come from the same
		// getInstance call.
		FIDOCertManager certManager = FIDOCertManager.getInstance(getActivity());
		certManager.checkCertificate();


		// After a pause with the fingerprint view up, changeView chooses the view again for the
		// current card. Otherwise only the finger icon is refreshed, through the handler queue.
		if (bioFingerPaused && !fidoStopped) changeView(selectedPosition);
		else refreshHandler.sendEmptyMessage(0);

		// Fingerprint auth restarts only when the sensor exists and has enrolled fingerprints.
		// Otherwise stopFidoAuth pauses any auth still in progress.
		if (fingerLayout.getVisibility() == View.VISIBLE && bioFingerPaused && !fidoStopped) {
			if (FingerprintUtility.getInstance(getActivity()).isHardwareDetected() &&
					FingerprintUtility.getInstance(getActivity()).hasEnrolledFingerprints()) {
				fidoAuthManager.startAuth(getActivity());
			} else {
				stopFidoAuth();
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		AppLogger.debug(LOG_TAG, "onPause()");

		// Auth is paused only when the fingerprint view is visible. bioFingerPaused records this
		// so onResume can restore the view.
		if (fingerLayout.getVisibility() == View.VISIBLE) {
			fidoAuthManager.pauseAuth(getActivity());
			bioFingerPaused = true;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		AppLogger.debug(LOG_TAG, "onDestroy()");

		// fingerLayout is null when the view was never created. Auth is cancelled only while no
		// FIDORegAndAuthActivity instance exists.
		if (fingerLayout != null) {
			if (fingerLayout.getVisibility() == View.VISIBLE) {
				// fingerprint stop
				if (FIDORegAndAuthActivity.getInstance() == null) {
					fidoAuthManager.cancelAuth(getActivity());
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		// preventDoubleClick runs before the switch so that every click goes through it. iv_finger
		// and tv_password break to handleAuthClick; every other case returns, so registered views
		// such as qrPasswordLayout do nothing here.
		Utilities.INSTANCE.preventDoubleClick(v);
		AppLogger.debug(LOG_TAG, "PaymentInfoFragment onClick: " + v.getId());
		switch (v.getId()) {
			case R.id.btn_left:
				requireActivity().finish();
				return;
			case R.id.btn_right:
				getActivity().finish();
				return;
			case R.id.iv_finger:
				break;
			case R.id.iv_fp_btn:
				// When canShowFingerAuth holds, a confirm dialog appears and its OK button opens
				// the fingerprint view. Otherwise the flags are reset and checkFingerprint starts
				// auth or, if the animation is already running, cleans it up.
				if (canShowFingerAuth(cardList.get(selectedPosition).getCardCode(), cardList.get(selectedPosition).getSerialNo())) {
					showConfirmDialog(2);
				} else {
					needAuth = false;
					hideFingerFlag = true;
					fidoStopped = false;

					checkFingerprint();
				}
				return;
			case R.id.tv_password: {
				if (fingerLayout.getVisibility()== View.VISIBLE) {
					// While the fingerprint view is up, the FIDO manager is told to switch before
					// handleAuthClick swaps in the password panel.
					if (fidoAuthManager != null) fidoAuthManager.switchToPassword(getActivity());
				}
				break;
			}

			default:
				return;
		}
		handleAuthClick(v.getId());
	}

	@Override
	public void onFidoAuthFail3() {
		// The dialog's button takes the same path as tapping the password text.
		new AlertDialogBuilder().setMessage(getString(R.string.login_fingerprint_auth_3_fail_message))
				.setPositiveButton(getString(R.string.login_input_password), v -> handleAuthClick(R.id.tv_password))
				.show(requireActivity());
	}


	/**
	 * Acts only once per true hideFingerFlag. The flag is cleared first, even when the activity is
	 * finishing. It is set true again only by the finger button. When the activity is alive, a
	 * running auth is paused, a -1 result and the new UI result are published,
	 * FIDORegAndAuthActivity is finished and the view is hidden.
	 */
	final void setHideFingerNoUi() {
		AppLogger.info(LOG_TAG, "setHideFingerNoUi enter");
		if (hideFingerFlag) {
			AppLogger.info(LOG_TAG, "setHideFingerNoUi enter flag true");
			hideFingerFlag = false;
			if (Utilities.INSTANCE.isActivityFinishing(getActivity())) {
				AppLogger.info(LOG_TAG, "Activity finished..");
			} else {
				if (fidoAuthManager.getState() == FIDO_AUTH_PROGRESS) {
					fidoAuthManager.pauseAuth(getActivity());
				}

				stopFingerAnimation();

				VerifyResultPublisher.getInstance().onVerifyResult(-1);
				VerifyResultPublisher.getInstance().setNewUIVerifyResult(1, 3, VPCManager.getInstance(getActivity()).getOperation());
				FIDORegAndAuthActivity.finishInstance();

				fingerLayout.setVisibility(View.GONE);
			}
		}
	}


	/**
	 * Both tasks run 300 ms after the call, on the timer's single background thread.
	 */
	private void scheduleFingerTimer() {
		needAuth = false;

		timerRunning = true;
		fingerTimer.schedule(new McbPayInfoNeedAuthTask(this), 300L);
		fingerTimer.schedule(new McbPayInfoTimerEndTask(this), 300L);
	}

	/**
	 * cardList must hold an entry at selectedPosition; refreshHandler checks the list first.
	 */
	final void refreshFingerButton() {
		if (isFidoRegistered(cardList.get(selectedPosition))) {
			setViewVisibility(fingerImage, View.VISIBLE);
		} else {
			setViewVisibility(fingerImage, View.GONE);
		}
	}

	/**
	 * Both commands answer on authCallback.
	 */
	private void requestTrCard() {
		if (payType == 1) {
			PayBoocInfo.INSTANCE.requestCommand(authCallback, "trCard");
		} else {
			PayBoocInfo.INSTANCE.requestCommand(authCallback, "trCardc");
		}
	}

	private void setPaymentViewsVisible(boolean visible) {
		if (visible) {
			onlineCardInfoLayout.setVisibility(View.VISIBLE);
			fidoLayout.setVisibility(View.VISIBLE);
			cardPager.setVisibility(View.VISIBLE);
		} else {
			onlineCardInfoLayout.setVisibility(View.GONE);
			fidoLayout.setVisibility(View.GONE);
			cardPager.setVisibility(View.GONE);
		}
	}

	/**
	 * chargePrice is parsed with 0 as the fallback. Above 50000, the first card with code 76 is
	 * dropped, so "60000" removes it and "50000" keeps it. The loop stops right after the removal,
	 * so the shifted indexes are never visited and at most one card goes.
	 */
	final void setCardList() {
		int autoChargeLimitValue = LogUtils2.parseInt(chargePrice, 0);

		for (int i = 0; i < cardList.size(); i++) {
			if (cardList.get(i).getCardCode().equals("76")) {
				if (autoChargeLimitValue > 50000) {
					cardList.remove(i);
					break;
				}
			}
		}

		cardPagerAdapter = new PaymentCardPagerAdapter(getActivity(), getChildFragmentManager(), cardList);
		setupViewPager();
		setPaymentViewsVisible(true);
	}

	/**
	 * Each selected page updates selectedPosition and the counter. After hideFingerFlag is cleared
	 * and while needAuth is false, a visible and running fingerprint view triggers a blankLayout
	 * click, and a hidden one makes changeView choose the view again.
	 */
	private void setupViewPager() {
		ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				selectedPosition = position;

				changeIndicator(position);

				if (!hideFingerFlag) {
					if (!needAuth && fingerLayout.getVisibility() == View.VISIBLE && !fidoStopped) {
						blankLayout.performClick();
					} else if (!needAuth && fingerLayout.getVisibility() != View.VISIBLE) {
						changeView(position);
					}
				}

				if (cardList != null && cardList.size() > 0) {
					if (isFidoRegistered(cardList.get(position))) {
						fingerImage.setVisibility(View.VISIBLE);
					} else {
						fingerImage.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		};
		// pan layout
		RuntimeChecker checker = new RuntimeChecker(getActivity());
		// The page margin is negative, so neighbouring cards overlap. On a 1080 px phone, 1080 ×
		// 0.4 = 432 gives a margin of -432; tablets add 80 more overlap.
		int size_rate = (int) (checker.getScreenWidth() * 0.4);
		if (checker.isTablet()) size_rate += 80;
		cardPager.invalidate();
		cardPager.setAdapter(cardPagerAdapter);
		cardPager.setPageTransformer(false, cardPagerAdapter);
		cardPager.setPageMargin(-size_rate);

		// A limit of 100 keeps up to 100 pages on each side alive, so swiping does not rebuild
		// card views.
		cardPager.setOffscreenPageLimit(100);
		// Clearing the old listeners stops a repeated setCardList from stacking page listeners.
		cardPager.clearOnPageChangeListeners();
		cardPager.addOnPageChangeListener(listener);
		// Posted, so it runs after this method returns and uses the item current at that time.
		// This gives the first page the same handling as a swipe.
		cardPager.post(() -> listener.onPageSelected(cardPager.getCurrentItem()));

		cardPager.setCurrentItem(0);

	}

	/**
	 * For two or more cards it shows position+1 and the total; the second of three cards shows 2
	 * and 3. With zero or one card all three views are hidden.
	 */
	private void changeIndicator(int position) {
		int lsize = cardList.size();
		AppLogger.debug(LOG_TAG, "changeIndicator mDlist.size(): " + lsize);
		AppLogger.debug(LOG_TAG, "changeIndicator position: " + position);
		if (lsize <= 1) {
			indicatorMiddle.setVisibility(View.INVISIBLE);
			indicatorPosition.setVisibility(View.INVISIBLE);
			indicatorIndex.setVisibility(View.INVISIBLE);
		} else {
			indicatorMiddle.setVisibility(View.VISIBLE);
			indicatorPosition.setText(String.valueOf(position + 1));
			indicatorIndex.setText(String.valueOf(lsize));
		}
	}

	private int findCardIndex(String cardCode) {
		int i = 0;
		boolean updatePos = false;

		if (cardList != null && cardCode != null) {
			for (i = 0; i < cardList.size(); i++) {
				if (cardCode.equals(cardList.get(i).getCertId())) {
					updatePos = true;
					break;
				}
			}
		}

		return updatePos ? i : 0;
	}

	/**
	 * The host activity must be an McbActivity for this cast. A registered card opens the
	 * fingerprint view and any other card opens the password keypad. An empty list calls
	 * handleAuthClick(0), which hides both panels.
	 */
	private void changeView(final int position) {
		AppLogger.info(LOG_TAG, "changeView()");
		if (Utilities.INSTANCE.isActivityFinishing(getActivity())) {
			AppLogger.info(LOG_TAG, "Activity finished..");
			return;
		}

		((McbActivity) getActivity()).setEventCallback(eventCallback);

		if (cardList != null && cardList.size() > 0 ) {
			if (isFidoRegistered(cardList.get(position))) {
				handleAuthClick(R.id.iv_finger);
			} else {
				handleAuthClick(R.id.tv_password);
			}
		} else {
			handleAuthClick(0);
		}
	}

	@Override
	public void onFinishedReqInitASM() { }

	@Override
	public void onFidoAuthError() { }

	@Override
	public void onFidoAuthCancel() { }


	/**
	 * The keypad of the given type is created on first use. The container is cleared before the
	 * keypad is added, so it is never added twice. The finger icon is then updated for the
	 * selected card.
	 */
	private void showKeypadInLayout(LinearLayout container, int type) {
		if (transKeyView.findKeypadView(type) == null) transKeyView.addKeypadByType(type);
		container.removeAllViews();
		container.addView(transKeyView.findKeypadView(type));
		if (isFidoRegistered(cardList.get(selectedPosition))) {
			setViewVisibility(fingerImage, View.VISIBLE);
		} else {
			setViewVisibility(fingerImage, View.GONE);
		}
	}

	/**
	 * A non-null fingerAnimation means auth is already running, so a second call cleans it up
	 * instead. A new auth gets the user id and the selected card's key id and card code, is marked
	 * in progress and registered as a verify observer. Then the VPC operation starts before
	 * beginAuth.
	 */
	public void checkFingerprint() {
		String userId;
		AppLogger.info(LOG_TAG, "checkFp() selectedPosition : " + selectedPosition);

		getActivity();
		if (fingerAnimation == null) {
			vpcManager = VPCManager.getInstance(getActivity());
			userId = PayBoocInfo.INSTANCE.getUserId();

			fidoAuthManager.setUserId(userId);
			fidoAuthManager.setKeyId(cardList.get(selectedPosition).getKeyId());
			fidoAuthManager.setCardCode(cardList.get(selectedPosition).getCardCode());
			fidoAuthManager.setState(FIDO_AUTH_PROGRESS);
			VerifyResultPublisher.getInstance().addUI(this);

			vpcManager.doOperation("Auth", "2216#0002", 1, "VP12");
			fidoAuthManager.beginAuth();
		} else {
			cleanupFidoAuth();
		}
	}

	/**
	 * The observer is always removed. Cancel, pause and the animation stop happen only while the
	 * state is still in progress.
	 */
	private void cleanupFidoAuth() {
		VerifyResultPublisher.getInstance().deleteUI(this);
		if (fidoAuthManager.getState() == FIDO_AUTH_PROGRESS) {
			fidoAuthManager.cancelAuth(getActivity());
			fidoAuthManager.pauseAuth(getActivity());

			stopFingerAnimation();
		}
	}

	@Override
	public void onVerifyResult(Intent intent) {
		AppLogger.debug(LOG_TAG, "========================================= onVerifyResult called!! =========================================");
		VerifyResultPublisher.getInstance().deleteUI(this);
		VerifyResult verifyResultVO = UtilitiesForAndroid.getVerifyResultVO(intent);

		verifyHandler.sendMessage(verifyHandler.obtainMessage(0, verifyResultVO));
	}

	/**
	 * The key is the user id for a user certificate and the card's certId otherwise. It is checked
	 * under the same fixed code that checkFingerprint passes to doOperation.
	 */
	private boolean isFidoRegistered(IspCertData cardObj) {
		String key = resolveCertKey(cardObj);
		return FIDOCertManager.getInstance(getActivity()).isRegistered(key, "2216#0002");
	}

	private String resolveCertKey(IspCertData cardObj) {
		if (cardObj.isUserCert()) {
			return PayBoocInfo.INSTANCE.getUserId();
		}else{
			return cardObj.getCertId();
		}
	}

	@Override
	public void onFidoAuthSuccess() {
		scheduleFingerTimer();

		if (fidoAuthManager.getState() == FIDO_AUTH_PROGRESS) {
			fingerLayout.setVisibility(View.VISIBLE);
			fidoAuthManager.startAuth(getActivity());
			startFingerAnimation();
		}
	}

	@Override
	public void stopFidoAuth() {
		AppLogger.info(LOG_TAG, "stopFIDOAuth()");

		scheduleFingerTimer();

		if (Utilities.INSTANCE.isActivityFinishing(getActivity())) {
			AppLogger.info(LOG_TAG, "Activity finished..");
		} else {
			if (fidoAuthManager.getState() == FIDO_AUTH_PROGRESS) {
				fidoAuthManager.pauseAuth(getActivity());
				stopFingerAnimation();
			}
		}
	}

	@Override
	public void showPopup(String msg, final PopupCallback popupCallback) {
		FragmentActivity activity = getActivity();
		if (activity != null) {
			AppLogger.info(LOG_TAG, "showDialog msg : " + msg);
			new AlertDialogBuilder()
					.setContent(msg)
					.setPopupCallback(popupCallback)
					.show(activity);
		}
	}

	public void setViewVisibility(View view, int visibility) {
		if (view != null) view.setVisibility(visibility);
	}

	private void setPayInfo(String enabled, String savedNo, String code, String serial, String title, String message) {
		authEnabled = enabled;
		savedCardNo = savedNo;
		savedCardCode = code;
		serialNo = serial;
		dialogTitle = title;
		dialogMessage = message;
	}

	/**
	 * All five checks must hold. onClick passes the card code in the cardNumber slot; for example,
	 * with authEnabled "Y" and matching code and serial, a visible keypad still makes it false.
	 */
	final boolean canShowFingerAuth(String cardNumber, String cardSerial) {
		return "Y".equals(authEnabled)
				&& cardNumber.equals(savedCardNo)
				&& serialNo.equals(cardSerial)
				&& !transKeyView.isKeypadShown()
				&& cardPager.isShown();
	}

	/**
	 * authType is accepted but does not change the dialog. OK opens the fingerprint view and then
	 * reschedules the timer.
	 */
	final void showConfirmDialog(final int authType) {
		new AlertDialogBuilder()
				.setTitle(dialogTitle)
				.setMessage(dialogMessage)
				.setPositiveButton("확인", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						handleAuthClick(R.id.iv_finger);
						scheduleFingerTimer();
					}
				})
				.show(getActivity());
	}


	/**
	 * Both panels are hidden first, so at most one is visible afterwards. A fingerprint request
	 * cleans up any running auth before showing its layout. The password panel appears 50 ms later
	 * on the main looper. Any other id leaves both hidden.
	 */
	final void  handleAuthClick(int buttonId) {
		fingerLayout.setVisibility(View.GONE);
		passwordPanel.setVisibility(View.GONE);

		switch (buttonId) {
			case R.id.iv_finger: {
				cleanupFidoAuth();
				fingerLayout.setVisibility(View.VISIBLE);
				transKeyView.hideKeypad(false);
				break;
			}
			case R.id.tv_password: {
				stopFingerAnimation();
				fingerLayout.setVisibility(View.GONE);

				new Handler(Looper.getMainLooper()).postDelayed(() -> {
					passwordPanel.setVisibility(View.VISIBLE);
					showPasswordKeypad();
				}, 50);

				break;
			}

			default: break;
		}
	}

	private void resetKeypad() {
		// 0x27 is 39, the same keypad type that showPasswordKeypad mounts.
		if (transKeyView != null) transKeyView.showKeypad3(0x27);
	}

	/**
	 * The running AnimationDrawable doubles as the flag that checkFingerprint reads, so a second
	 * start is ignored.
	 */
	private void startFingerAnimation() {
		if (fingerAnimation == null) {
			fingerButton.setBackgroundResource(R.drawable.poc_bio_fp_anim);
			fingerAnimation = (AnimationDrawable) fingerButton.getBackground();
			fingerAnimation.start();
		}
	}

	private void stopFingerAnimation() {
		// Restores the static image and clears the field, which lets the next checkFingerprint
		// call start a new auth.
		if (fingerAnimation != null) {
			fingerButton.setBackgroundResource(R.drawable.img_log_on_finger_print);
			fingerAnimation.stop();
			fingerAnimation = null;
		}
	}

	private boolean isPasswordSet() {
		return "Y".equals(PayBoocInfo.INSTANCE.getLoginInfo().getMngAuthIfRVO().getResponse().getPwdSetYn());
	}

	/**
	 * The keypad is hidden and its input cleared before it is moved into qrPasswordLayout and
	 * reset.
	 */
	private void showPasswordKeypad() {
		transKeyView.hideKeypad(false);
		transKeyView.clearKeypadInput(39);

		showKeypadInLayout(qrPasswordLayout, 39);
		resetKeypad();
	}

	final void requestIssueTrCard(String enteredAuthKey, String truncatedAuthKey, String trCardCode, String issuerCode) {
		AppLogger.debug(LOG_TAG, "reqIssueTrCard() charge_price : " + chargePrice);
		// A progress dialog is shown before the request. The card chosen in the pager is saved
		// before McbProc sends the auth keys, price and payType, and the result goes to
		// chargeCallback.
		PocProgressDialog.show(getActivity(), "", "");

		// The card chosen in the pager pays for the transit card.
		McbProc mcbProc = new McbProc(getActivity());
		mcbProc.saveSelectedCard(getActivity(), cardList.get(selectedPosition));
		mcbProc.requestIssueTrCard(authKey1, authKey2, authKey3, enteredAuthKey, truncatedAuthKey, trCardCode, chargePrice, issuerCode, chargeCallback, payType);
	}

	private void requestAutoCharge(String trafficCardId, String daysParam, String authKeyParam, String vehicleId) {
		AppLogger.debug(LOG_TAG, "reqAutoCharge() ");
		PocProgressDialog.show(getActivity(), "", "");

		// autoChargeStart and autoChargeLimit come from the launch arguments. The result returns
		// on chargeCallback and can call onChargeComplete again.
		new McbProc(getActivity())
				.requestAutoCharge(authKey1, authKey2, authKey3, trafficCardId, daysParam, authKeyParam, vehicleId, chargeCallback, autoChargeStart, autoChargeLimit);
	}

	private void requestNowCharge(String cardId, String mAuthKey, String vehicleId, String reqType, int autoChargeFlag) {
		AppLogger.debug(LOG_TAG, "reqNowCharge() ");
		PocProgressDialog.show(getActivity(), "", "");

		new McbProc(getActivity())
				.requestNowCharge(authKey1, authKey2, authKey3, cardId, mAuthKey, vehicleId, reqType, chargeCallback, autoChargeFlag);
	}

	private void requestChangeMcbType(String trafficCardId, String daysParam, String authKeyParam, String vehicleId, int autoChargePeriodParam, int chargePriceParam, int reloadFlagParam, String feePaidParam, String receiptPaidParam) {
		AppLogger.debug(LOG_TAG, "reqChangeMcbType() ");
		PocProgressDialog.show(getActivity(), "", "");

		new McbProc(getActivity())
				.requestChangeMcbType(authKey1, authKey2, authKey3, trafficCardId, daysParam, authKeyParam, vehicleId, chargeCallback, autoChargePeriodParam, chargePriceParam, reloadFlagParam, feePaidParam, receiptPaidParam);
	}

	void startTaskDataSync(McbCallback mcbCallback, String trnRespCode, int phase) {
		// Maps each phase to a task id: 2000→5000, 2001→5002, 2002→5003, 2003→5001, 2004→5004,
		// anything else→0. The callback is registered under 10001 before the sync runs, so the
		// result has a listener.
		int taskId;
		if(phase == 2000){
			taskId = 5000;
		}else if( phase == 2001){
			taskId = 5002;
		}else if(phase == 2002){
			taskId = 5003;
		}else if(phase == 2003){
			taskId = 5001;
		}else if(phase == 2004){
			taskId = 5004;
		}else{
			taskId = 0;
		}
		McbProc.registerCallback(getActivity(), 10001, mcbCallback);
		McbProc.runTaskDataSync(getActivity(), CardInterface.BC_TaskDataSync(getActivity(), taskId, trnRespCode, PayBoocInfo.INSTANCE.getSyncParam()));
	}

	final void onChargeComplete() {
		// The selected card and card info are saved on every completion, including the pass that
		// follows an auto-charge.
		McbProc mcbProc = new McbProc(getActivity());
		mcbProc.saveSelectedCard(getActivity(), cardList.get(selectedPosition));
		mcbProc.saveCardInfo();
		// For 1014, the second pass (autoChargeDone true) skips the auto-charge branch and reaches
		// the charge-done popup in the next group.
		if (startIndex == 1001) {
			showIssueResult();
		} else if (startIndex == 1014 && !autoChargeDone) {
			// The auto-charge result comes back here through chargeCallback, once.
			autoChargeDone = true;
			requestAutoCharge(cardNumber, cardSerial, "3", cardType);
		} else if (startIndex == 1002
				|| startIndex == 1003
				|| startIndex == 1009
				|| startIndex == 1014) {
			// arguments is never null here because onCreate replaces a missing Bundle; req_tax
			// chooses between the tax popup and a close-on-confirm popup.
			final PopupCallback callback = arguments.getBoolean("req_tax") ? new McbPayInfoTaxPopupCallback(this) : new McbPayInfoFinishOnConfirmPopupCallback(this);

			new AlertDialogBuilder()
					.setMessage(getString(R.string.mcb_charge_done))
					.setPopupCallback(callback)
					.show(getActivity());
		} else if (startIndex == 1005) {
			PopupCallback changePayTypeCallback = new McbPayInfoFinishPopupCallback(this);

			new AlertDialogBuilder()
					.setMessage(getString(R.string.mcb_charge_payment_card_done))
					.setPopupCallback(changePayTypeCallback)
					.show(getActivity());
		} else if (startIndex == 1011) {
			// With payType 1, auto-charge is requested once and then a finished popup is shown.
			// Without auto-charge, the issue popup is shown and firstMode is saved. payType 2
			// saves secondMode, and any other value only shows a toast.
			if (payType == 1) {
				if (autoChargeEnabled) {
					if (!autoChargeDone) {
						autoChargeDone = true;
						requestAutoCharge(cardNumber, cardSerial, "3", cardType);
					} else {
						PopupCallback callback = new McbPayInfoFinishPopupCallback(this);
						new AlertDialogBuilder().setMessage("변경이 완료되었습니다.")
								.setPositiveButton(getString(R.string.button_ok), null)
								.setPopupCallback(callback)
								.show(getActivity());
					}
				} else {
					PopupCallback callback = new McbPayInfoAutoChargeOrTaxPopupCallback(this);

					new AlertDialogBuilder().setTitle(getString(R.string.mcb_card_issue_done))
							.setMessage(new StringBuilder().insert(0, getString(R.string.mcb_use_check_nfc)).append("\n\n").append(getString(R.string.mcb_ask_autocharge_setting)).toString())
							.setNegativeButton(getString(R.string.mcb_next), null)
							.setPositiveButton(getString(R.string.button_ok), null)
							.setPopupCallback(callback)
							.show(getActivity());

					McbProc mcbProcal = new McbProc(getActivity());
					mcbProcal.savePayType(getActivity(), firstMode);    //db pay type 선불
				}
			} else if (payType == 2) {    //후불로 발급 받은 경우 UI
				PopupCallback callback = new McbPayInfoTaxRequestPopupCallback(this);

				new AlertDialogBuilder().setMessage(getString(R.string.mcb_card_issue_done))
						.setPopupCallback(callback)
						.show(getActivity());

				McbProc mcbProcal = new McbProc(getActivity());
				mcbProcal.savePayType(getActivity(), secondMode);
			} else {
				Toast.makeText(getActivity(), "pay type error", Toast.LENGTH_SHORT).show();
			}
		}
	}

	// 교통카드 ID 가져오기
	final String getTrafficCardId() {
		// Returns the idep extra, or null when CardInterface returns no intent.
		Intent intent = CardInterface.getTrafficCardInfo(getActivity());
		return intent != null ?  intent.getStringExtra("idep") : null;
	}

	private void showIssueResult() {
		// Follows the same choices as the startIndex 1011 branch but saves no pay type. A payType
		// other than 1 or 2 shows nothing.
		transKeyView.hideKeypad(false);
		int payType = this.payType;
		if (payType == 1) {
			if (autoChargeEnabled) {
				if (!autoChargeDone) {
					autoChargeDone = true;
					requestAutoCharge(cardNumber, cardSerial, "3", cardType);
				} else {
					PopupCallback callback = new McbPayInfoFinishPopupCallback(this);
					new AlertDialogBuilder().setMessage("변경이 완료되었습니다.")
							.setPositiveButton(getString(R.string.button_ok), null)
							.setPopupCallback(callback)
							.show(getActivity());
				}
			} else {
				PopupCallback callback = new McbPayInfoAutoChargePopupCallback(this);

				new AlertDialogBuilder()
						.setTitle(getString(R.string.mcb_card_issue_done))
						.setMessage(getString(R.string.mcb_ask_autocharge_setting))
						.setNegativeButton(getString(R.string.mcb_next), null)
						.setPositiveButton(getString(R.string.button_ok), null)
						.setPopupCallback(callback)
						.show(getActivity());
			}
		} else if (payType == 2) {
			PopupCallback callback = new McbPayInfoTaxRequestPopupCallback(this);

			new AlertDialogBuilder()
					.setMessage(getString(R.string.mcb_card_issue_done))
					.setPopupCallback(callback)
					.show(getActivity());
		}
	}


	final void showTaxRequest() {
		// The keypad is hidden first so the dialog is not shown over it.
		// McbPayInfoTaxWebPopupCallback handles the button pressed.
		transKeyView.hideKeypad(false);
		PopupCallback taxCallback = new McbPayInfoTaxWebPopupCallback(this);
		new AlertDialogBuilder()
				.setMessage(getString(R.string.mcb_post_pay_tax_request))
				.setNegativeButton(getString(R.string.mcb_next), null)
				.setPositiveButton(getString(R.string.button_ok), null)
				.setPopupCallback(taxCallback)
				.show(getActivity());
	}

	/**
	 * Compared with fidoAuthManager.getState() and set by checkFingerprint. Being a static
	 * constant, it can be used above its declaration.
	 */
	private static final int FIDO_AUTH_PROGRESS = 3;

}
