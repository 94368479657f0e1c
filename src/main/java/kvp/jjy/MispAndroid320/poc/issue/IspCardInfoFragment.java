/*
 * Runs the card-details step of an ISP card issue. The four card-number groups are typed on secure
 * keypads and the full number is sent as a card-info query. The reply picks which further fields
 * get keypads: expiry, CVC, password, password confirm or act. KeypadInputCallback stores each
 * keypad result in the shared IspIssueProc, moves to the next empty field and, once the card info
 * is valid and every input is complete, requests issuance. Replies return through
 * CardInfoResponseCallback and CardIssueResponseCallback, and SignUpVo holds session-wide sign-up
 * values that are read and written here.
 */
package kvp.jjy.MispAndroid320.poc.issue;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.ObviVik.MispAppInfo;
import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.api.service.common.ResponseVO;
import kvp.jjy.MispAndroid320.poc.PocFragment;
import kvp.jjy.MispAndroid320.poc.callback.PopupCallback;
import kvp.jjy.MispAndroid320.poc.callback.ProcessCallback;
import kvp.jjy.MispAndroid320.poc.callback.TranseKeyCallback;
import kvp.jjy.MispAndroid320.poc.info.CardCoInfo;
import kvp.jjy.MispAndroid320.poc.info.SignUpVo;
import kvp.jjy.MispAndroid320.poc.intro.IntroProc;
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo;
import kvp.jjy.MispAndroid320.poc.paybooc.Proc;
import kvp.jjy.MispAndroid320.poc.utilities.Utilities;
import kvp.jjy.MispAndroid320.poc.view.PocDialogUtil;
import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog;

import unnamed.AppLogger;
import unnamed.Analytics;
import unnamed.CardIssueData;
import unnamed.IssueCvcDialog;
import unnamed.ResponseCallback;
import kvp.jjy.MispAndroid320.poc.AppInfo;
import retrofit2.Response;
import unnamed.AlertDialogBuilder;
import android.widget.Toast;
import kvp.jjy.MispAndroid320.poc.callback.UICallback;

public class IspCardInfoFragment extends PocFragment implements View.OnClickListener {

  static final String TAG = "IspCardInfoFragment";

  private ProcessCallback callback;

  /**
   * Shared issue state, taken from the hosting IssueActivity in onCreate. It owns the keypad
   * handler, the stored inputs and the request methods that every step below calls.
   * showCardNoInput fetches it again if it is still null.
   */
  IspIssueProc issueProc;

  // status
  boolean isCardnoInputed = false;
  /**
   * Set true only after a card-info reply passes checkCardInfoResponse, and cleared in
   * showCardNoInput. KeypadInputCallback will not request issuance while it is false, so no issue
   * request can go out for a number that has not been checked.
   */
  boolean cardInfoValid = false;

  // injection pwd check animation
  LinearLayout cardPwdCheckLayout;

  // cardno1
  LinearLayout cardNo1Layout;
  // cardno2
  LinearLayout cardNo2Layout;
  // cardno3
  LinearLayout cardNo3Layout;
  // cardno4
  LinearLayout cardNo4Layout;

  LinearLayout cardExpMonthLayout; // yyyyMM 중 MM
  LinearLayout cardExpYearLayout; // yyyyMM 중 yyyy
  private LinearLayout cardExpInputLayout; // 전체
  // cvc
  LinearLayout cardCvcInputLayout;
  // pwd
  LinearLayout cardPwdInputLayout;
  // act
  LinearLayout actInputLayout;
  // injection pwd check
  LinearLayout pwdCheckInputLayout;

  private LinearLayout actLayout;
  private LinearLayout cardCvcLayout;
  private LinearLayout cardExpLayout;

  TextView cardNo4Text;

  // cardNo
  String cardNoInput = "";
  String cardBcCode = "";
  String cardCode6 = "";
  /**
   * cardCodeValue and cardCode6 feed the logo lookup in updateCardLogo, and cardCodeValue is also
   * handed to the CVC help dialog.
   */
  String cardCodeValue = "";

  private LinearLayout cardAuthLayout;
  private LinearLayout cardInfo1Layout;

  ImageView cardLogo;

  TextView cardNoLabel;
  private TextView cardPwdLabel;

  private ViewGroup trancekeyKeypad;
  ViewGroup keypadArea;


  ConstraintLayout cardAddLayout;

  private TextView pwdCheckLabel;

  /**
   * Layouts registered through addInputLayout: expiry, CVC, password, password confirm and act.
   * The card-number and expiry month/year layouts are not in it. selectInputLayout compares by
   * identity, so passing a layout that is not in the list deselects all of them.
   */
  private ArrayList<LinearLayout> inputLayouts = new ArrayList<>();
  private ConstraintLayout cardMenusLayout;
  private TextView amexText;
  private Button otherCardEnrollmentButton;
  private TextView otherCardText;
  private ImageButton otherCardInfoButton;
  private ConstraintLayout otherCardTipLayout;
  private ImageButton tipCloseButton;

  LinearLayout cardScanLayout;

  /**
   * Keypad callback handed to initKeypad in showCardNoInput.
   */
  private final TranseKeyCallback transeKeyCallback = new KeypadInputCallback(this);
  /**
   * Package-visible so that the static KeypadInputCallback can pass them to requestCardInfo and
   * requestCardIssue through its outer reference.
   */
  final ResponseCallback<ResponseVO<?>> cardInfoCallback = new CardInfoResponseCallback(this);
  final ResponseCallback<ResponseVO<CardIssueData>> cardIssueCallback = new CardIssueResponseCallback(this);

  /**
   * Accessor for the issuer code.
   */
  public static String issuerCodeOf(IspCardInfoFragment ispCardInfoFragment) {
    // Static forwarders to the inherited getIssuerCode, getCardCode and setCardInfo, taking the
    // fragment as an explicit argument.
    return ispCardInfoFragment.getIssuerCode();
  }

  public static String cardCodeOf(IspCardInfoFragment ispCardInfoFragment) {
    return ispCardInfoFragment.getCardCode();
  }

  public static void setCardInfoOf(IspCardInfoFragment ispCardInfoFragment, String issuerCode, String cardCode) {
    ispCardInfoFragment.setCardInfo(issuerCode, cardCode);
  }

  public IspCardInfoFragment() {
  }

  public static IspCardInfoFragment newInstance() {
    IspCardInfoFragment fragment = new IspCardInfoFragment();
    return fragment;
  }

  private void setProcessCallback(ProcessCallback callback) {
    this.callback = callback;
  }

  /**
   * Stores the callback in the private field. newInstance leaves that field null.
   */
  public static IspCardInfoFragment newInstanceWithCallback(ProcessCallback callback) {
    IspCardInfoFragment fragment = new IspCardInfoFragment();
    fragment.setProcessCallback(callback);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppLogger.debug(TAG, "onCreate()");
    // The cast requires the host to be an IssueActivity; any other host throws ClassCastException
    // here.
    issueProc = ((IssueActivity) this.getActivity()).getIspIssueProc();

    // analytics 수집
    Analytics.trackScreen("PBNA051701");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.poc_fragment_insert_isp, container, false);
    // titlebar 배경색상변경
    v.findViewById(R.id.relativeLayout_title).setBackgroundColor(Color.parseColor("#f9f9fa"));
    rootView = v;
    String cardCode;
    // issueProc can be null when the activity had none to give. The card code then defaults to an
    // empty string. The code passes as the first argument of setCardInfo, the one setCardInfoOf
    // calls issuerCode, and the second argument is cleared.
    if (issueProc == null) {
      cardCode = "";
    } else {
      cardCode = issueProc.getCardCode();
    }
    setCardInfo(cardCode, "");
    title = getString(R.string.poc_title_issue_cardinfo);
    setTitle(v, title, clickMarker, hideMarker, this);

    // Only these five layouts go into inputLayouts. The rest are looked up directly below.
    cardExpInputLayout = this.addInputLayout(R.id.ll_input_cardexp);
    cardCvcInputLayout = this.addInputLayout(R.id.ll_input_cardcvc);
    cardPwdInputLayout = this.addInputLayout(R.id.ll_input_cardpwd);
    pwdCheckInputLayout = this.addInputLayout(R.id.ll_input_card_pwd_check);
    actInputLayout = this.addInputLayout(R.id.ll_input_act);

    trancekeyKeypad = rootView.findViewById(R.id.trancekey_keypad);
    keypadArea = rootView.findViewById(R.id.keypadContainer);

    cardAuthLayout = rootView.findViewById(R.id.ll_insert_isp_step1);
    cardInfo1Layout = rootView.findViewById(R.id.ll_insert_isp_step2);

    cardNo1Layout = rootView.findViewById(R.id.ll_input_cardno1);
    cardNo2Layout = rootView.findViewById(R.id.ll_input_cardno2);
    cardNo3Layout = rootView.findViewById(R.id.ll_input_cardno3);
    cardNo4Layout = rootView.findViewById(R.id.ll_input_cardno4);

    cardExpMonthLayout = rootView.findViewById(R.id.ll_input_cardexp_month);
    cardExpYearLayout = rootView.findViewById(R.id.ll_input_cardexp_year);

    cardNo4Text = rootView.findViewById(R.id.tv_cardno4);

    actLayout = rootView.findViewById(R.id.ll_act);
    cardExpLayout = rootView.findViewById(R.id.ll_cardexp);
    cardCvcLayout = rootView.findViewById(R.id.ll_cardcvc);

    cardLogo = rootView.findViewById(R.id.iv_logo);

    cardScanLayout = rootView.findViewById(R.id.ll_card_scan);

    cardPwdCheckLayout = rootView.findViewById(R.id.ll_card_pwd_check);
    // The password-confirm row starts hidden. It appears only when slideInLayout runs after
    // new-password keypad 33 returns.
    cardPwdCheckLayout.setVisibility(View.GONE);

    cardPwdLabel = rootView.findViewById(R.id.tv_cardpwd_label);
    pwdCheckLabel = rootView.findViewById(R.id.tv_card_pwd_check_label);

    cardAddLayout = rootView.findViewById(R.id.cl_card_add);

    cardNoLabel = rootView.findViewById(R.id.tv_cardno_label);
    cardMenusLayout = rootView.findViewById(R.id.cl_card_menus);

    amexText = rootView.findViewById(R.id.tv_amex);
    otherCardEnrollmentButton = rootView.findViewById(R.id.btn_other_card_enrollment);
    otherCardText = rootView.findViewById(R.id.tv_other_card);
    otherCardInfoButton = rootView.findViewById(R.id.ib_other_card_info);
    otherCardTipLayout = rootView.findViewById(R.id.cl_other_card_tip);
    tipCloseButton = rootView.findViewById(R.id.ib_tip_close);

    // Every tappable field routes to onClick, which switches on the view id.
    cardNo1Layout.setOnClickListener(this);
    cardNo2Layout.setOnClickListener(this);
    cardNo3Layout.setOnClickListener(this);
    cardNo4Layout.setOnClickListener(this);

    cardExpMonthLayout.setOnClickListener(this);
    cardExpYearLayout.setOnClickListener(this);

    cardCvcInputLayout.setOnClickListener(this);
    cardPwdInputLayout.setOnClickListener(this);
    pwdCheckInputLayout.setOnClickListener(this);
    actInputLayout.setOnClickListener(this);

    ImageView cvcVerfyView = rootView.findViewById(R.id.iv_questionmark);

    cardScanLayout.setOnClickListener(this);
    cvcVerfyView.setOnClickListener(this);
    otherCardEnrollmentButton.setOnClickListener(this);
    otherCardInfoButton.setOnClickListener(this);
    tipCloseButton.setOnClickListener(this);

    // equals is called on getEnrollType, so that value must not be null here. Enroll type "1"
    // hides all three other-card controls.
    if (SignUpVo.getInstance().getEnrollType().equals("1")) {
      otherCardText.setVisibility(View.GONE);
      otherCardInfoButton.setVisibility(View.GONE);
      otherCardEnrollmentButton.setVisibility(View.GONE);
    }

    // Inside this branch issueProc is dereferenced without a null check. The extra text view is
    // shown only for card code "0204" with call process 2100.
    if (getArguments() != null) {
      AppLogger.debug(TAG, "onCreateView() cardCode : " + issueProc.getCardCode());
      AppLogger.debug(TAG, "onCreateView() callProcess : " + issueProc.getCallProcess());
      if ("0204".equals(issueProc.getCardCode()) && issueProc.getCallProcess() == 2100) {
        TextView tvKbChangePayPwd = rootView.findViewById(R.id.tv_kb_change_pay_pwd);
        tvKbChangePayPwd.setVisibility(View.VISIBLE);
      }
    }
    if (!"N".equals(PayBoocInfo.instance.getUseYn()) && PayBoocInfo.instance.isEnabled()) {
      if ((!TextUtils.isEmpty(cardCode)) || (((MispAppInfo) getActivity().getApplication()).getAppState().ordinal() != MispAppInfo.APP_STATE.QUATAZA_STATE.ordinal())) {
        if (cardCode != null && "0204".equals(cardCode)) {
        }
      }
    }

    Button btnYBizEnrollment = rootView.findViewById(R.id.btn_ybiz_enrollment);
    btnYBizEnrollment.setOnClickListener(this);

    // Menus stay hidden and card-number entry starts at once. Focus is announced on the first
    // group's edit text after the delay in sendAccessibilityDelayed.
    cardMenusLayout.setVisibility(View.GONE);
    showCardNoInput();
    this.sendAccessibilityDelayed(cardNo1Layout.findViewById(R.id.editText));

    return v;
  }

  /**
   * Acts on the password-confirm row, not on the CVC row. It hides cardPwdCheckLayout and clears
   * any slide-in animation still attached to it.
   */
  private void hideCvcLayout() {
    cardPwdCheckLayout.setVisibility(View.GONE);
    cardPwdCheckLayout.clearAnimation();
  }

  @Override
  public void onResume() {
    super.onResume();
    AppLogger.debug(TAG, "onResume()");
    // Keeps the system soft keyboard hidden each time the fragment resumes. Entry here goes
    // through the secure keypads placed inside the layouts.
    this.getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
  }

  @Override
  public void onClick(View view) {
    Utilities.instance.onClickView(view);
    switch (view.getId()) {

      case R.id.btn_left:
        AppLogger.debug(TAG, "onClick() btn_left");
        getActivity().onBackPressed();
        return;

      case R.id.btn_other_card_enrollment:
        ((IssueActivity) getActivity()).showOpenPayInfo("");
        break;
      case R.id.ib_other_card_info:
        if (otherCardTipLayout.getVisibility() == View.VISIBLE) {
          otherCardTipLayout.setVisibility(View.GONE);
        } else {
          otherCardTipLayout.setVisibility(View.VISIBLE);
        }
        break;
      case R.id.ib_tip_close:
        otherCardTipLayout.setVisibility(View.GONE);
        break;
      case R.id.btn_ybiz_enrollment:
        openYbizEnrollment();
        break;
      // Each card-number group clears its own keypad before reopening it, so tapping a filled
      // group starts that group over. The other groups keep their values.
      case R.id.ll_input_cardno1:
        isCardnoInputed = true;
        issueProc.clearKeypadInput(101);
        issueProc.showKeypad(101);
        break;
      case R.id.ll_input_cardno2:
        isCardnoInputed = true;
        issueProc.clearKeypadInput(102);
        issueProc.showKeypad(102);
        break;
      case R.id.ll_input_cardno3:
        isCardnoInputed = true;
        issueProc.clearKeypadInput(103);
        issueProc.showKeypad(103);
        break;
      case R.id.ll_input_cardno4:
        isCardnoInputed = true;
        issueProc.clearKeypadInput(104);
        issueProc.showKeypad(104);
        break;
      case R.id.ll_input_cardexp_month:
        // The month tap clears both month (12) and year (13), so both are typed again. The year
        // tap clears only the year.
        issueProc.clearKeypadInput(12);
        issueProc.clearKeypadInput(13);
        issueProc.showKeypad(12);
        break;
      case R.id.ll_input_cardexp_year:
        issueProc.clearKeypadInput(13);
        issueProc.showKeypad(13);
        break;
      case R.id.ll_input_cardcvc:
        issueProc.clearKeypadInput(14);
        issueProc.showKeypad(14);
        break;
      case R.id.ll_input_cardpwd:
        // App type "5" with a BC issuer sets a new password in the app: keypad 33, with confirm
        // keypad 34 whose row is hidden again here. Otherwise keypad 15 (16 for issuer "0204")
        // takes the existing password.
        boolean isAppSignUpSuccess = !Utilities.instance.isEmpty(SignUpVo.getInstance().getAppType()) && SignUpVo.getInstance().getAppType().equalsIgnoreCase("5");
        if (isAppSignUpSuccess && Utilities.instance.isIxdeDorIssuer(this.getIssuerCode())) {
          // bc카드 - 앱에서 pwd 설정
          issueProc.clearKeypadInput(33);
          issueProc.showKeypad(33);
          hideCvcLayout();
        } else {
          int pwdKeypad = "0204".equals(issueProc.getCardIssuerCode()) ? 16 : 15;
          issueProc.clearKeypadInput(pwdKeypad);
          issueProc.showKeypad(pwdKeypad);
        }
        break;
      case R.id.ll_input_card_pwd_check:
        issueProc.clearKeypadInput(34);
        issueProc.showKeypad(34);
        break;
      case R.id.ll_input_act:
        issueProc.clearKeypadInput(11);
        issueProc.showKeypad(11);
        break;
      case R.id.iv_questionmark:
        showCvcDialog();
        break;
      case R.id.ll_card_scan:
        // The analytics click is skipped for issuer "0204", but the scan is started for every
        // issuer.
        if (!"0204".equals(getIssuerCode())) {
          Analytics.trackClick("카드스캔/PBNA051701");
        }
        issueProc.startCardScan(getIssuerCode());
        // fallthrough
      default:
        return;
    }
  }

  /**
   * Runs when confirm keypad 34 returns. It acts only for app type "5" with an issuer that
   * isIxdeDorIssuer accepts; anything else returns at once. Card code "44" is marked locally as
   * registered, in use and with zero errors, with no request. Other card codes ask the server for
   * the password status. Status "2" relabels the two rows as set and confirm prompts. A failure
   * shows resMessage in an alert. Either way the progress dialog is dismissed.
   */
  final void processPwdSubmit() {
    if (Utilities.instance.isEmpty(SignUpVo.getInstance().getAppType())
      || !SignUpVo.getInstance().getAppType().equalsIgnoreCase("5")
      || !Utilities.instance.isIxdeDorIssuer(this.getIssuerCode())) {
      return;
    }
    SignUpVo.getInstance().setPwdSetFlag("T");

    // getCardCode must not be null, since equals is called on it.
    if (getCardCode().equals("44")) {
      SignUpVo.getInstance().setPwdRegYn("1");
      SignUpVo.getInstance().setPwdUseYn("1");
      SignUpVo.getInstance().setPwdErrorCount("0");
    } else {
      issueProc.requestPwdStatus((success, resMessage) -> {
        if (success) {
          if (!Utilities.instance.isEmpty(SignUpVo.getInstance().getPwdStatus())) {
            if (SignUpVo.getInstance().getPwdStatus().equalsIgnoreCase("2")) {
              cardPwdLabel.setText(R.string.talkback_set_cardpwd_input);
              pwdCheckLabel.setText(R.string.talkback_confirm_cardpwd_input);
            }
          }
        } else {
          // fail alert
          PocDialogUtil.showAlert(getActivity(), resMessage);
        }
        PocProgressDialog.dismissProgress();
      });
    }
  }

  /**
   * The listener makes the confirm row visible and opens keypad 34 when the animation starts. With
   * fillAfter false, the final transform is not kept after the animation ends.
   */
  final void slideInLayout() {
    Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.poc_slide_left_in_50_to_start);
    animation.setFillAfter(false);
    animation.setAnimationListener(new PasswordCheckSlideInListener(this));

    cardPwdCheckLayout.startAnimation(animation);
  }

  /**
   * checkCardInfoResponse decides the outcome from the body and code. On true, the type-specific
   * fields are built. On false, every card input is wiped and entry restarts at the first number
   * group.
   */
  void handleCardResult(ResponseVO<?> body, int responseCode) {
    boolean result = issueProc.checkCardInfoResponse(body, responseCode);
    if (result) {
      cardInfoValid = true;
      showCardInputsByType();
    } else {
      resetCardInputs();
    }
  }

  /**
   * Clears the stored number (in both the proc and SignUpVo), expiry, CVC, password and card type.
   * Only the four number keypads are cleared here. showCardNoInput then rebuilds them and resets
   * cardInfoValid.
   */
  final void resetCardInputs() {
    issueProc.setCardNo("");
    SignUpVo.getInstance().setCardNumber("");
    issueProc.setCardExpDate("");
    issueProc.setCardCvc("");
    issueProc.setCardPwd("");
    issueProc.setCardType("", 0);
    issueProc.clearKeypadInput(101);
    issueProc.clearKeypadInput(102);
    issueProc.clearKeypadInput(103);
    issueProc.clearKeypadInput(104);
    showCardNoInput();
  }

  private LinearLayout addInputLayout(int resId) {
    LinearLayout layout = rootView.findViewById(resId);
    inputLayouts.add(layout);
    return layout;
  }

  private void selectInputLayout(LinearLayout selectedLayout) {
    for (LinearLayout l : inputLayouts) {
      if (selectedLayout == l) {
        l.setSelected(true);
      } else {
        l.setSelected(false);
      }
    }
  }

  /**
   * Resets cardInfoValid and hides the fourth-group text and the act row. It initialises the
   * keypad with transeKeyCallback, refreshes its trans key and copies that key into SignUpVo as
   * the secure key. Only after that are the four number keypads created. It then opens keypad 101,
   * and KeypadInputCallback chains 101 to 102, 103 and 104.
   */
  private void showCardNoInput() {
    cardInfoValid = false;
    cardNo4Text.setVisibility(View.GONE);
    actLayout.setVisibility(View.GONE);
    cardNoLabel.setVisibility(View.VISIBLE);

    AppLogger.debug(TAG, "input_cardNo() ispIssueProc is " + (this.issueProc == null ? "null" : "not null"));
    AppLogger.debug(TAG, "input_cardNo() trancekey_keypad is " + (this.trancekeyKeypad == null ? "null" : "not null"));
    AppLogger.debug(TAG, "input_cardNo() transeKeyCallback is " + (transeKeyCallback != null ? "not null" : "null"));
    // Covers the case where onCreate got no proc from the activity.
    if (this.issueProc == null) {
      this.issueProc = ((IssueActivity) getActivity()).getIspIssueProc();
    }
    this.issueProc.initKeypad(this.trancekeyKeypad, transeKeyCallback);
    this.issueProc.getKeypadHandler().refreshTransKey();

    SignUpVo.getInstance().setSecureKey(this.issueProc.getKeypadHandler().getTransKey());

    addKeypadView(cardNo1Layout, 101, getString(R.string.talkback_card_no1));
    addKeypadView(cardNo2Layout, 102, getString(R.string.talkback_card_no2));
    addKeypadView(cardNo3Layout, 103, getString(R.string.talkback_card_no3));
    addKeypadView(cardNo4Layout, 104, getString(R.string.talkback_card_no4));
    issueProc.showKeypad(101);
  }

  /**
   * Builds keypads from getCardInfoType, which is read after prepareCardInfo. Type 2 gets password
   * only; 3 gets CVC and password; 4 gets expiry and password; 5 gets expiry, CVC and act; 6 gets
   * expiry, CVC and a password variant; 7 gets expiry and CVC; any other value gets none. The
   * password keypad is 16 for issuer "0204" and 15 otherwise. Example: type 6 with issuer "0100",
   * company code "44" and an app type other than "5" gives keypads 12, 13, 14 and 30, shows the
   * expiry row and opens 12.
   */
  private void showCardInputsByType() {
    AppLogger.debug(TAG, "input_cardInfo() ispIssueProc.getCardIssuerCode() : " + issueProc.getCardIssuerCode());
    AppLogger.debug(TAG, "input_cardInfo() ispIssueProc.getCardInfoType() : " + issueProc.getCardInfoType());

    issueProc.prepareCardInfo();

    switch (issueProc.getCardInfoType()) {
      case 2:
        if ("0204".equals(issueProc.getCardIssuerCode())) {
          addKeypadView(cardPwdInputLayout, 16, getString(R.string.talkback_cardpwd_input));
        } else {
          hideCvcLayout();
          addKeypadView(cardPwdInputLayout, 15, getString(R.string.talkback_cardpwd_input));
        }
        break;
      case 3:
        addKeypadView(cardCvcInputLayout, 14, getString(R.string.talkback_cardcvc));
        if ("0204".equals(issueProc.getCardIssuerCode())) {
          addKeypadView(cardPwdInputLayout, 16, getString(R.string.talkback_cardpwd_input));
        } else {
          addKeypadView(cardPwdInputLayout, 15, getString(R.string.talkback_cardpwd_input));
        }
        break;
      case 4:
        addKeypadView(cardExpMonthLayout, 12, getString(R.string.talkback_cardexp_month));
        addKeypadView(cardExpYearLayout, 13, getString(R.string.talkback_cardexp_year));
        if ("0204".equals(issueProc.getCardIssuerCode())) {
          addKeypadView(cardPwdInputLayout, 16, getString(R.string.talkback_cardpwd_input));
        } else {
          addKeypadView(cardPwdInputLayout, 15, getString(R.string.talkback_cardpwd_input));
        }
        break;
      case 5:
        addKeypadView(cardExpMonthLayout, 12, getString(R.string.talkback_cardexp_month));
        addKeypadView(cardExpYearLayout, 13, getString(R.string.talkback_cardexp_year));
        addKeypadView(cardCvcInputLayout, 14, getString(R.string.talkback_cardcvc));
        addKeypadView(actInputLayout, 11, getString(R.string.talkback_act_input));
        break;
      case 6:
        addKeypadView(cardExpMonthLayout, 12, getString(R.string.talkback_cardexp_month));
        addKeypadView(cardExpYearLayout, 13, getString(R.string.talkback_cardexp_year));
        addKeypadView(cardCvcInputLayout, 14, getString(R.string.talkback_cardcvc));
        // Within type 6 the checks run in order, so app type "5" with an issuer accepted by
        // isIxdeDorIssuer takes new password 33 plus confirm 34, even when the issuer is "0204".
        boolean isAppSignUpSuccess = !Utilities.instance.isEmpty(SignUpVo.getInstance().getAppType()) && SignUpVo.getInstance().getAppType().equalsIgnoreCase("5");
        if (isAppSignUpSuccess && Utilities.instance.isIxdeDorIssuer(this.getIssuerCode())) {
          // bc카드 - 앱에서 pwd 설정
          addKeypadView(cardPwdInputLayout, 33, getString(R.string.talkback_cardpwd_input));
          addKeypadView(pwdCheckInputLayout, 34, getString(R.string.talkback_isp_pwd_check_input));
        } else if ("0204".equals(issueProc.getCardIssuerCode())) {
          addKeypadView(cardPwdInputLayout, 16, getString(R.string.talkback_cardpwd_input));
        } else if ("0100".equals(issueProc.getCardIssuerCode()) && "44".equals(issueProc.getCardCompanyCode())) {
          addKeypadView(cardPwdInputLayout, 30, getString(R.string.talkback_cardpwd_input));
        } else {
          addKeypadView(cardPwdInputLayout, 15, getString(R.string.talkback_cardpwd_input));
        }
        break;
      case 7:
        addKeypadView(cardExpMonthLayout, 12, getString(R.string.talkback_cardexp_month));
        addKeypadView(cardExpYearLayout, 13, getString(R.string.talkback_cardexp_year));
        addKeypadView(cardCvcInputLayout, 14, getString(R.string.talkback_cardcvc));
        break;
      default:
        break;
    }

    // Type 2 hides the scan row, shows the password row, opens the password keypad and returns
    // early. updateCardLogo is therefore skipped for that type. Types 4 to 7 start at the expiry
    // month and type 3 at the CVC. Other types open no keypad but still switch to the card layout.
    if (issueProc.getCardInfoType() == 2) {
      cardScanLayout.setVisibility(View.GONE);
      cardPwdInputLayout.setVisibility(View.VISIBLE);
      issueProc.showKeypad("0204".equals(issueProc.getCardIssuerCode()) ? 16 : 15);
      return;
    } else {
      switch (issueProc.getCardInfoType()) {
        case 4:
        case 5:
        case 6:
        case 7:
          cardExpLayout.setVisibility(View.VISIBLE);
          issueProc.showKeypad(12);
          break;
        case 3:
          cardCvcLayout.setVisibility(View.VISIBLE);
          issueProc.showKeypad(14);
          break;
        default:
          break;
      }
    }
    updateCardLogo();
  }

  /**
   * Swaps the add and auth layouts for the card-info layout. It sets the logo from cardCodeValue
   * and cardCode6, shows the fourth-group text and marks the expiry input as selected.
   */
  private void updateCardLogo() {
    cardAddLayout.setVisibility(View.GONE);
    otherCardTipLayout.setVisibility(View.GONE);
    cardAuthLayout.setVisibility(View.GONE);
    cardInfo1Layout.setVisibility(View.VISIBLE);

    cardLogo.setImageResource(CardCoInfo.getLogoResource(getContext(), cardCodeValue, cardCode6, null));
    cardNo4Text.setVisibility(View.VISIBLE);

    cardExpInputLayout.setSelected(true);
  }

  /**
   * A keypadType of zero or below does nothing. Otherwise the keypad is created with the SignUpVo
   * keypad key and its spoken label. The layout is emptied before the lookup, so if findKeypadView
   * returns null the layout is left empty.
   */
  private void addKeypadView(LinearLayout layout, int keypadType, String inputSpeech) {
    if (keypadType > 0) {
      this.issueProc.createKeypad(keypadType, SignUpVo.getInstance().getKeypadKey(), inputSpeech);
      layout.removeAllViews();
      ViewGroup v = this.issueProc.getKeypadHandler().findKeypadView(keypadType);
      if (null != v) {
        layout.addView(v);
      }
    }
  }

  private void showCvcDialog() {
    FragmentManager fm = getActivity().getSupportFragmentManager();
    // The dialog gets cardCodeValue, and it is shown through the activity's fragment manager under
    // a fixed tag.
    IssueCvcDialog cvcDlg = IssueCvcDialog.instance.newInstance(cardCodeValue);
    cvcDlg.show(fm, "IssueCvcDialog");
  }

  // sends the focus event after one second so that accessibility services announce the view
  private void sendAccessibilityDelayed(final View v) {
    Executors.newSingleThreadScheduledExecutor().schedule(() -> {
      v.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }, 1, TimeUnit.SECONDS);
  }

  /**
   * Sets card kind "4" only when hosted by an IssueActivity. It is called from
   * IntroProcessCallback after the intro process succeeds.
   */
  final void finishWithCardType() {
    if (getActivity() instanceof IssueActivity) {
      issueProc.setCardKind("4");
    }
  }

  /**
   * Flags the enrollment on the activity and gives IntroProc this activity before starting it.
   * IntroProcessCallback clears that activity again only on success.
   */
  private void openYbizEnrollment() {
    ((IssueActivity) getActivity()).setYbizEnrollment(true);
    IntroProc.instance.setActivity(getActivity());
    IntroProc.instance.startProcess(new IntroProcessCallback(this));
  }

  /**
   * Shows the message only when all three hold: card code "44", issuer "0100" and app state
   * KB_STATE. A null activity also shows nothing. Confirming the message sends getKbKonaProc with
   * the current SignUpVo request data and false as the last argument.
   */
  final void showKonaPopup(String issuerCode, String cardCode) {
    FragmentActivity activity = getActivity();
    if (!"44".equals(cardCode)) {
      return;
    }
    boolean konaState = "0100".equals(issuerCode);
    if (!konaState) {
      return;
    }
    if (activity != null) {
      MispAppInfo.APP_STATE appState = ((MispAppInfo) activity.getApplication()).getAppState();
      boolean konaStep = appState.ordinal() == MispAppInfo.APP_STATE.KB_STATE.ordinal();
      if (konaStep) {
        PopupCallback callback = it -> {
          issueProc.requestProcess(
            Proc.getKbKonaProc(),
            SignUpVo.getInstance().getRequestData(),
            false
          );
        };
        PocDialogUtil.showMessageWithCallback(getActivity(), getString(R.string.issue_kb_state_kona), callback);
      }
    }
  }

  /**
   * OK button of the card-info failure alert. Inside an IssueActivity it cancels the issue
   * process; in any other activity it finishes the app through AppInfo. A null activity does
   * nothing.
   */
  public static class CardInfoFailureClickListener implements View.OnClickListener {
    public final CardInfoResponseCallback outer;
    public final FragmentActivity activity;

    public CardInfoFailureClickListener(CardInfoResponseCallback outer, FragmentActivity activity) {
      this.outer = outer;
      this.activity = activity;
    }

    @Override
    public void onClick(View v) {
      if (activity != null) {
        if (activity instanceof IssueActivity) ((IssueActivity) activity).cancelProcess();
        else AppInfo.instance.finishApp();
      }
    }
  }

  /**
   * 카드 정보 입력 키패드: 카드번호 네 칸을 다 받으면 카드 정보를 묻고, 나머지 입력이 다 되면
   * 등록을 요청한다. 새 비밀번호(33)를 받으면 확인 칸(34)을 연다.
   */
  public static class KeypadInputCallback implements TranseKeyCallback {
    public final IspCardInfoFragment outer;

    public KeypadInputCallback(IspCardInfoFragment outer) {
      this.outer = outer;
    }

    @Override
    public void onResult(int id, String cipherData, int length) {
      outer.issueProc.putInput(id, cipherData, length);
      switch (id) {
        case 101:
        case 102:
        case 103:
          outer.issueProc.showKeypad(id + 1);
          return;
        case 104:
          outer.issueProc.requestCardInfo(outer.issueProc.getCardNo(), outer.cardInfoCallback);
          return;
        case 33:
          outer.slideInLayout();
          return;
        case 34:
          outer.processPwdSubmit();
          break;
        default:
          break;
      }
      // Example: on a type 3 card the CVC (14) is done but password 15 is empty, so
      // findEmptyKeypadId gives 15 and that keypad opens. After 15 is entered, isInputComplete is
      // true and issuance is requested. A result of zero or less opens nothing.
      if (outer.cardInfoValid && outer.issueProc.isInputComplete()) {
        outer.issueProc.requestCardIssue(outer.cardIssueCallback);
      } else {
        int next = outer.issueProc.getKeypadHandler().findEmptyKeypadId();
        if (next > 0) {
          outer.issueProc.showKeypad(next);
        }
      }
    }
  }

  /**
   * The confirm row and keypad 34 appear when the slide-in starts, not when it ends, so the user
   * can type while the row moves in.
   */
  public static class PasswordCheckSlideInListener implements Animation.AnimationListener {
    public final IspCardInfoFragment outer;

    public PasswordCheckSlideInListener(IspCardInfoFragment outer) {
      this.outer = outer;
    }

    @Override
    public void onAnimationStart(Animation animation) {
      outer.cardPwdCheckLayout.setVisibility(View.VISIBLE);
      outer.issueProc.showKeypad(34);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
  }

  /**
   * 카드 정보 조회 응답. 실패하면 알림을 띄우고, 확인을 누르면 등록을 닫는다.
   */
  public static class CardInfoResponseCallback implements ResponseCallback<ResponseVO<?>> {
    public final IspCardInfoFragment outer;

    public CardInfoResponseCallback(IspCardInfoFragment outer) {
      this.outer = outer;
    }

    @Override
    public void onResponse(Response<ResponseVO<?>> response, int code) {
      // Retrofit's body() is null for a non-2xx response. handleCardResult passes it on unchanged
      // together with the code.
      outer.handleCardResult(response.body(), code);
    }

    @Override
    public void onFailure(Response<ResponseVO<?>> response, String message, int code) {
      PocProgressDialog.hideProgress();
      FragmentActivity activity = outer.getActivity();
      // Once the fragment has left its activity, the failure shows no alert.
      if (activity == null) {
        return;
      }
      new AlertDialogBuilder().setMessage(message)
          .setPositiveButton(activity.getString(R.string.button_ok), new CardInfoFailureClickListener(this, activity))
          .show(activity);
    }
  }

  /**
   * Reply to the issue request. On success, the proc handles the body with its tag. On failure,
   * the progress dialog is dismissed and the error message is shown in a long toast.
   */
  public static class CardIssueResponseCallback implements ResponseCallback<ResponseVO<CardIssueData>> {
    public final IspCardInfoFragment outer;

    public CardIssueResponseCallback(IspCardInfoFragment outer) {
      this.outer = outer;
    }

    @Override
    public void onSuccess(Response<ResponseVO<CardIssueData>> response, int tag) {
      outer.issueProc.handleIssueResponse(response.body(), tag);
    }

    @Override
    public void onFailure(Response<ResponseVO<CardIssueData>> response, String errorMsg, int tag) {
      PocProgressDialog.dismissProgress();
      Toast.makeText(outer.getActivity(), errorMsg, Toast.LENGTH_LONG).show();
    }
  }

  /**
   * Runs after the intro process that openYbizEnrollment starts. On success it drops IntroProc's
   * activity reference and sets the card kind. On failure nothing happens.
   */
  public static class IntroProcessCallback implements UICallback {
    public final IspCardInfoFragment outer;

    public IntroProcessCallback(IspCardInfoFragment outer) {
      this.outer = outer;
    }

    @Override
    public void onResult(boolean success, String resMessage) {
      if (success) {
        IntroProc.instance.setActivity(null);
        outer.finishWithCardType();
      }
    }
  }
}
