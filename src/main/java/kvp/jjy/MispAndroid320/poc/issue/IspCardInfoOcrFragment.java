/*
 * Fills in the remaining card details for a card number captured by an OCR scan. The number
 * arrives as the "CARD_NO" argument, is split into four groups and sent to the shared
 * IspIssueProc. The card-info reply then decides which secure keypad fields (expiry, CVC, password
 * and confirmation, ACT) are bound and which keypad opens first. The issue process comes from the
 * host IssueActivity in onCreate and is shared with every nested callback, so it must be set
 * before any view or keypad work runs. Views are found in onCreateView and the number is parsed in
 * onActivityCreated. From there, control flows through CardInfoResponseCallback,
 * handleCardInfoResponse, inputCardInfo and bindInputView. Keypad results come back through
 * KeypadInputCallback, which asks for card issue once all input is complete.
 */
package kvp.jjy.MispAndroid320.poc.issue;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.ObviVik.MispAppInfo;
import app.ObviVik.MispAppInfo.APP_STATE;
import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.api.service.common.ResponseVO;
import kvp.jjy.MispAndroid320.poc.AppInfo;
import kvp.jjy.MispAndroid320.poc.PocFragment;
import kvp.jjy.MispAndroid320.poc.callback.TranseKeyCallback;
import kvp.jjy.MispAndroid320.poc.callback.UICallback;
import kvp.jjy.MispAndroid320.poc.info.CardCoInfo;
import kvp.jjy.MispAndroid320.poc.info.SignUpVo;
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo;
import kvp.jjy.MispAndroid320.poc.utilities.Utilities;
import kvp.jjy.MispAndroid320.poc.view.PocDialogUtil;
import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog;

import unnamed.Analytics;
import unnamed.AppLogger;
import unnamed.CardInfoResult;
import unnamed.IssueCvcDialog;
import unnamed.OcrCardResult;
import unnamed.ResponseCallback;
import retrofit2.Response;
import unnamed.AlertDialogBuilder;
import android.widget.Toast;

/**
 * Fragment with the input screen that follows a card scan. It handles its own view clicks, and its
 * nested static classes carry the keypad, animation and network callbacks back into this instance.
 */
public class IspCardInfoOcrFragment extends PocFragment
        implements View.OnClickListener {

    // 레이아웃 목록
    private ArrayList<LinearLayout> inputLayouts = new ArrayList<>();

    /**
     * Wrapper for the expiry area. showCardLogo marks it selected, while the month and year fields
     * inside it get their own keypads.
     */
    private LinearLayout cardExpInputLayout; // 카드 유효기간 입력

    LinearLayout cardCvcInputLayout; // 카드 cvc 입력

    LinearLayout cardPwdInputLayout; // 카드 비밀번호 입력

    LinearLayout cardPwdCheckInputLayout; // 카드 비밀번호 확인 입력

    LinearLayout actInputLayout; // ACT 입력

    /**
     * Container that issueProc.initKeypad draws the secure keypads into. It is looked up in
     * onCreateView and used in showOcrCardNo.
     */
    private ViewGroup keypadView;

    LinearLayout cardExpMonthLayout; // 카드 유효기간 월 입력

    LinearLayout cardExpYearLayout; // 카드 유효기간 년도 입력


    /**
     * Shows the fourth group of the scanned number. It is hidden in showOcrCardNo and shown again
     * with that group as its text in showCardLogo.
     */
    private TextView cardNo4Text; // 카드번호 4자리

    // 비밀번호 레이아웃
    private RelativeLayout cardPwdLayout;

    // 비밀번호 확인 레이아웃
    LinearLayout cardPwdCheckLayout;

    // 스크린리더용 비밀번호 레이블
    private TextView cardPwdLabel;

    // 스크린리더용 비밀번호 확인 레이블
    private TextView cardPwdCheckLabel;

    private LinearLayout cardCvcLayout;

    // ACT 영역
    LinearLayout actLayout;

    /**
     * Target for the card company logo set in showCardLogo.
     */
    private ImageView logoImage;

    private LinearLayout cardExpLayout; // 만료년월

    private TextView cardNoLabel; // 카드번호 label

    /**
     * Comes from the "CARD_NO" argument in onCreate. If that key is absent, Bundle.getString
     * leaves it null, and onActivityCreated then takes the manual-entry path.
     */
    private String cardNo = ""; // 전체 카드 번호 (OCR 시)

    /**
     * The four groups are filled only in onActivityCreated: three groups of 4 characters, and the
     * fourth group takes everything from index 12 on.
     */
    private String cardNoPart1 = ""; // OCR시 + 4자리

    private String cardNoPart2 = ""; // OCR시 + 4자리

    private String cardNoPart3 = ""; // OCR시 + 4자리

    private String cardNoPart4 = ""; // OCR시 + 4자리

    static final String TAG = "IspCardInfoOcrFragment";

    // 발급 프로세스
    IspIssueProc issueProc;

    /**
     * Set to true by KeypadInputCallback just before requestCardIssue is called.
     */
    boolean inputCompleted = false;

    // 키보드 업데이트
    private final TranseKeyCallback keypadCallback = new KeypadInputCallback(this);

    // 카드 유효성 체크 (ISP콜백)
    private final ResponseCallback<ResponseVO<CardInfoResult>> cardInfoCallback =
            new CardInfoResponseCallback(this);

    // 입력 초기화
    private void resetInputFields() {
        // Called only when the card code and issuer code disagree, just before switching to manual
        // entry. It wipes the process fields and the card number in the SignUpVo singleton so the
        // manual screen starts empty.
        issueProc.clearCardData(); // 카드정보 리셋
        issueProc.setCardNo(""); // 카드번호
        SignUpVo.getInstance().setCardNoValue("");
        issueProc.setCardExpDate(""); // 만료년월
        issueProc.setCardCvc(""); // cvc
        issueProc.setCardPwd(""); // 비밀번호
        // 공통 입력 처리
        issueProc.setCardType("", 0);
        cardNoLabel.setVisibility(View.VISIBLE);
    }

    // 입력 레이아웃 조회 후 목록에 추가
    private LinearLayout addInputLayout(int id) {
        // Depends on rootView, so it may only run after rootView is assigned in onCreateView.
        LinearLayout layout = rootView.findViewById(id);
        inputLayouts.add(layout);
        return layout;
    }

    // 선택된 입력 레이아웃만 선택 상태로 표시
    private void selectInputLayout(LinearLayout target) {
        // Compares by reference, so exactly the passed instance is selected and all others are
        // cleared. Layouts that never went through addInputLayout, such as the expiry month and
        // year, are left untouched.
        for (LinearLayout layout : inputLayouts) {
            if (target == layout) {
                layout.setSelected(true);
            } else {
                layout.setSelected(false);
            }
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppLogger.debug(TAG, "onCreate()");
        // 발급 프로세스
        IssueActivity activity = (IssueActivity) getActivity();
        // issueProc and cardNo are filled only when a host activity exists and returns a process.
        // The cast throws if the host is not an IssueActivity.
        if(activity != null) {
            issueProc = activity.getIspIssueProc();
            if(issueProc != null) {
                // Any keypads left over from earlier input are dropped, and the card number source
                // in SignUpVo is pointed at the keypad handler's TransKey.
                issueProc.getKeypadHandler().clearKeypads();
                SignUpVo.getInstance().setCardNoSource(issueProc.getKeypadHandler().getTransKey());
                Bundle bundle = getArguments();
                if(bundle != null) {
                    // OCR 스캔값
                    cardNo = bundle.getString("CARD_NO");
                }
            }
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.poc_fragment_insert_isp_ocr, container, false);

        // 백그라운드 색상
        {
            View titleLayout  = view.findViewById(R.id.relativeLayout_title);
            titleLayout.setBackgroundColor(Color.parseColor("#f9f9fa"));
        }

        // Assigned before the addInputLayout calls below, which search rootView.
        rootView = view;

        // 화면 Title 설정
        title = getString(R.string.poc_title_issue_cardinfo);
        // This fragment is passed as the click listener, and onClick has a case for btn_left.
        setTitle(view, title, clickMarker, hideMarker, this);

        // These five layouts make up inputLayouts, in this order, and selectInputLayout toggles
        // only them.
        cardExpInputLayout = addInputLayout(R.id.ll_input_cardexp);
        cardCvcInputLayout = addInputLayout(R.id.ll_input_cardcvc);
        cardPwdInputLayout = addInputLayout(R.id.ll_input_cardpwd);
        cardPwdCheckInputLayout = addInputLayout(R.id.ll_input_card_pwd_check);
        actInputLayout = addInputLayout(R.id.ll_input_act);

        keypadView = view.findViewById(R.id.trancekey_keypad);
        cardExpMonthLayout = view.findViewById(R.id.ll_input_cardexp_month);
        cardExpYearLayout = view.findViewById(R.id.ll_input_cardexp_year);

        actInputLayout = view.findViewById(R.id.ll_input_act);
        cardNo4Text = view.findViewById(R.id.tv_cardno4);

        cardPwdLayout = view.findViewById(R.id.ll_cardpwd);
        cardExpLayout = view.findViewById(R.id.ll_cardexp); // inputCardInfo에서 선 오픈 처리됨
        cardCvcLayout = view.findViewById(R.id.ll_cardcvc);

        actLayout = view.findViewById(R.id.ll_act);

        cardPwdCheckLayout = view.findViewById(R.id.ll_card_pwd_check);
        // Starts hidden. It is shown by PasswordCheckSlideInListener once a result arrives from
        // keypad 33.
        cardPwdCheckLayout.setVisibility(View.GONE);

        cardPwdLabel = view.findViewById(R.id.tv_cardpwd_label);
        cardPwdCheckLabel = view.findViewById(R.id.tv_card_pwd_check_label);

        logoImage = view.findViewById(R.id.iv_logo);
        cardNoLabel = view.findViewById(R.id.tv_cardno_label);

        // 카드 유효기간 월/년도 입력
        cardExpMonthLayout.setOnClickListener(this);
        // Each listener sends clicks to onClick, which opens the keypad id bound to that field in
        // inputCardInfo.
        cardExpYearLayout.setOnClickListener(this);
        // 카드 cvc 입력
        cardCvcInputLayout.setOnClickListener(this);
        // 비밀번호 입력
        cardPwdInputLayout.setOnClickListener(this);
        // ACT 입력
        actInputLayout.setOnClickListener(this);

        // 카드 cvc 도움말
        view.findViewById(R.id.iv_questionmark).setOnClickListener(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        AppLogger.debug(TAG, "onResume()");
       {
            // 소프트 키보드 항상 숨김
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // 사전 OCR입력 처리
        if( !(Utilities.instance.isBlank(cardNo) || cardNo.length() < 15)){

            cardNoPart1 = cardNo.substring(0,4);
            cardNoPart2 = cardNo.substring(4, 8);
            cardNoPart3 = cardNo.substring(8, 12);
            cardNoPart4 = cardNo.substring(12);
            showOcrCardNo();

        } else {

            // 카드번호 인식 실패
            PocDialogUtil.showAlert(getActivity(), "카드번호 인식이 실패했습니다.");
            // On a failed or short scan, this screen is replaced by the manual-entry fragment
            // under the tag "IspCardInfoFragment".
            Utilities.instance.replaceFragment(
                    getActivity(),
                    IspCardInfoFragment.newInstance(),
                    null,
                    "IspCardInfoFragment");
        }
    }

    // 화면 이동 시
    @Override
    public void onPause() {
        super.onPause();
    }

    // 클릭 핸들러
    @Override
    public void onClick(View v) {
        // Runs for every click before the id switch.
        Utilities.instance.onViewClicked(v);

        switch (v.getId()){
            // 카드 cvc 도움말
            case R.id.iv_questionmark:
                showCvcDialog();
                break;
            // A month click clears both the month (12) and the year (13) before opening 12,
            // because re-entering the month restarts the whole date. A year click clears only 13.
            case R.id.ll_input_cardexp_month:
                issueProc.clearKeypadInput(12);
                issueProc.clearKeypadInput(13);
                issueProc.showKeypad(12);
                break;
            case R.id.ll_input_cardexp_year:
                issueProc.clearKeypadInput(13);
                issueProc.showKeypad(13);
                break;

            // Clearing before showing means each tap discards the earlier input for that field.
            case R.id.ll_input_cardcvc:
                issueProc.clearKeypadInput(14);
                issueProc.showKeypad(14);
                break;
            // ACT 입력
            case R.id.ll_input_act:
                issueProc.clearKeypadInput(11);
                issueProc.showKeypad(11);
                break;
            case R.id.ll_input_cardpwd:
                // Card kind "5" with a supported issuer uses the set/confirm password pair (33 and
                // 34); otherwise the single password key 15 (16 for issuer "0204") is used. The
                // same test appears in submitCardPwd and in inputCardInfo mode 6, so keep all three
                // in step.
                if (!Utilities.instance.isBlank(SignUpVo.getInstance().getCardKind()) && SignUpVo.getInstance().getCardKind().equalsIgnoreCase("5") && Utilities.instance.isIssuerSupported(getIssuerCode())
                ) {
                    issueProc.clearKeypadInput(33);
                    issueProc.showKeypad(33);
                    // Hides any earlier confirmation field, so it comes back only through the
                    // slide-in that follows a fresh result from keypad 33.
                    hideCardPwdCheckLayout();
                } else {
                    int pwdKeypad = "0204".equals(issueProc.getCardIssuerCode()) ? 16 : 15;
                    issueProc.clearKeypadInput(pwdKeypad);
                    issueProc.showKeypad(pwdKeypad);
                }
                break;
            // 비밀번호 확인
            case R.id.ll_input_card_pwd_check:
                issueProc.clearKeypadInput(34);
                issueProc.showKeypad(34);
                break;
            // The click is tracked in analytics unless the issuer code is "0204". The scan then
            // always starts with the issuer code.
            case R.id.ll_card_scan:
                if (!"0204".equals(getIssuerCode())) {
                    Analytics.trackClick("카드스캔/PBNA051701");
                }
                issueProc.startCardScan(getIssuerCode()); // OCR스캔

                break;
            case R.id.btn_left:
                // The cast throws if the host is not an IssueActivity.
                IssueActivity issueActivity = (IssueActivity)getActivity();
                issueActivity.showFinishMessage();
                break;
            default:
                break;
        }
    }

    /**
     * Does work only for card kind "5" with a supported issuer. In that case it marks the password
     * status "S". Card code "44" then only sets the pwd, card and mode flags and returns without a
     * request. Any other code asks for the password status.
     */
    private void submitCardPwd() {
        if (!Utilities.instance.isBlank(SignUpVo.getInstance().getCardKind()) && SignUpVo.getInstance().getCardKind().equalsIgnoreCase("5") && Utilities.instance.isIssuerSupported(getIssuerCode())
        ) {
            SignUpVo.getInstance().setPwdStatus("S");

            if (getCardCode().equals("44")) {
                SignUpVo.getInstance().setPwdFlag("1");
                SignUpVo.getInstance().setCardFlag("1");
                SignUpVo.getInstance().setCardMode("0");
                return;
            }

            // On success, with password kind "2", the screen-reader labels switch to the set and
            // confirm wording. On failure the message is shown in an alert. The progress dialog is
            // hidden in both cases.
            issueProc.requestPwdStatus((UICallback) (success, message) -> {
                if (success) {
                    // 스크린리더: 비밀번호 레이블 텍스트 설정
                    if (!Utilities.instance.isBlank(SignUpVo.getInstance().getPwdKind()) && SignUpVo.getInstance().getPwdKind().equalsIgnoreCase("2")
                    ) {
                        cardPwdLabel.setText(R.string.talkback_set_cardpwd_input);
                        cardPwdCheckLabel.setText(R.string.talkback_confirm_cardpwd_input);
                    }
                } else {
                    PocDialogUtil.showAlert(
                            getActivity(),
                            message);
                }

                // 로딩 닫기
                PocProgressDialog.hideProgress();
            });
        }
    }

    // 카드정보 조회요청
    final ResponseCallback<ResponseVO<OcrCardResult>> ocrCallback
            = new OcrCardInfoCallback(this);

    // 카드번호 OCR
    private void showOcrCardNo(){
        // initKeypad must run before any bindInputView call, because bindInputView creates keypads
        // inside keypadView.
        cardNo4Text.setVisibility(View.GONE);
        actLayout.setVisibility(View.GONE);
        cardNoLabel.setVisibility(View.VISIBLE);
        issueProc.initKeypad(keypadView, keypadCallback);

        // After the keypads are cleared again, the TransKey source is re-registered. The fourth
        // group is kept as the last digits, and only the first eight digits are stored as the full
        // card number in SignUpVo, while the complete number goes to requestCardInfo.
        issueProc.getKeypadHandler().clearKeypads();
        SignUpVo.getInstance().setCardNoSource(issueProc.getKeypadHandler().getTransKey());

        issueProc.setLastDigits(cardNoPart4);

        // 카드번호 앞 8자리
        SignUpVo.getInstance().setCardNoFull(cardNoPart1 + cardNoPart2);

        // 카드 정보 조회
        issueProc.requestCardInfo(
                cardNoPart1 +
                cardNoPart2 +
                cardNoPart3 +
                cardNoPart4,
                cardInfoCallback);



    }

    /**
     * A card is consistent when the card type and the issuer code are both "0204" or both
     * something else. In mode 4 an inconsistent card resets the inputs and returns to manual
     * entry. In other modes it is accepted only when QuataZa is enabled or there is no phone
     * number. A response that fails checkResponse also returns to manual entry.
     */
    void handleCardInfoResponse(ResponseVO<CardInfoResult> response, int id) {
        // Every branch inside this if ends with return, so the replaceFragment at the bottom runs
        // only when checkCardInfoResponse fails.
        if (issueProc.checkCardInfoResponse(response, id)) {
            if (issueProc.getIssueMode() == 4) {
                // 로그인 화면에서 카드 유효성체크
                if(("0204".equals(issueProc.getCardCode()) && "0204".equals(issueProc.getCardIssuerCode()))
                        || (!"0204".equals(issueProc.getCardCode()) && !"0204".equals(issueProc.getCardIssuerCode()))
                ) {
                    setCardInfo(issueProc.getCardIssuerCode(), issueProc.getCardGroup());
                    AppLogger.info(TAG, issueProc.getCardIssuerCode() + " / " + issueProc.getCardGroup());
                    inputCardInfo();
                    return;
                } else {
                    // 코드값이 서로 다른 경우
                    resetInputFields();
                    PocDialogUtil.showAlert(getActivity(), getString(R.string.issue_cardinfo_cardcode_error));
                    Utilities.instance.replaceFragment(
                            getActivity(),
                            IspCardInfoFragment.newInstance(),
                            null,
                            "IspCardInfoFragment");
                    return;
                }
            } else {
                // 추가 발급시 유효성 체크
                if(!(("0204".equals(issueProc.getCardCode()) && "0204".equals(issueProc.getCardIssuerCode()))
                        || (!"0204".equals(issueProc.getCardCode()) && !"0204".equals(issueProc.getCardIssuerCode())))
                ) {
                    // A mismatched card is still accepted when QuataZa is enabled or the app has
                    // no phone number.
                    if(PayBoocInfo.instance.isQuataZaEnabled()
                            || AppInfo.instance.hasNoPhoneNumber()){

                        // 카드 코드 정보 취득.
                        setCardInfo(issueProc.getCardIssuerCode(), issueProc.getCardGroup());
                        AppLogger.info(TAG, issueProc.getCardIssuerCode() + " / " + issueProc.getCardGroup());
                        // 카드 입력 시작
                        inputCardInfo();

                        return;
                    } else {
                        // 코드값이 서로 다른 경우
                        resetInputFields();

                        // 발급비허용, 좋아요 카드 가입시
                        int dialogType = !"0204".equals(issueProc.getCardCode()) ? 1 : 2;
                        Activity activity = requireActivity();
                        // Only for dialog type 2, the callback finishes a hosting IssueActivity
                        // with result code 122. Type 1 only logs.
                        ImpossibleCardAddDialog.newInstance(dialogType,((type, obj) -> {
                            AppLogger.info("## Impossible agree callback type: " + type);
                            if(dialogType == 2) {
                                if (activity instanceof IssueActivity) {
                                    activity.setResult(122);
                                    activity.finish();
                                }
                            }
                        })).show(getActivity().getSupportFragmentManager(), "IspCardInfoOcrFragment");

                        // Runs right after the dialog is shown, without waiting for its callback,
                        // so the manual-entry screen is already in place when the user answers.
                        Utilities.instance.replaceFragment(
                                getActivity(),
                                IspCardInfoFragment.newInstance(),
                                null,
                                "IspCardInfoFragment");
                        return;
                    }
                } else {
                    // 카드 코드 정보 취득.
                    setCardInfo(issueProc.getCardIssuerCode(), issueProc.getCardGroup());
                    AppLogger.info(TAG, issueProc.getCardIssuerCode() + " / " + issueProc.getCardGroup());
                }

                // 카드 입력 시작
                inputCardInfo();

                return;
            }
        }

        Utilities.instance.replaceFragment(
                getActivity(),
                IspCardInfoFragment.newInstance(),
                null,
                "IspCardInfoFragment");
    }

    // 비밀번호 확인 레이아웃 숨김
    private void hideCardPwdCheckLayout() {
        // clearAnimation stops a slide-in that may still be running, so the layout does not
        // reappear through the listener's start hook.
        cardPwdCheckLayout.setVisibility(View.GONE);
        cardPwdCheckLayout.clearAnimation();
    }

    // 비밀번호 확인 레이아웃을 슬라이드 애니메이션으로 표시
    final void animateCardPwdCheckOut() {
        // fillAfter is false, so the view returns to its laid-out position when the animation
        // ends. Visibility and keypad 34 are handled in
        // PasswordCheckSlideInListener.onAnimationStart.
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.poc_slide_left_in_50_to_start);
        animation.setFillAfter(false);
        animation.setAnimationListener(new PasswordCheckSlideInListener(this));
        cardPwdCheckLayout.startAnimation(animation);
    }

    // 카드 정보 입력 레이아웃 설정
    private void inputCardInfo() {
        // 카드 입력 시작
        AppLogger.debug(TAG, "input_cardInfo() ispIssueProc.getCardIssuerCode() : " + issueProc.getCardIssuerCode());
        // First, a keypad is bound for each field that the card info type needs. Then the first
        // keypad is opened. For example, type 5 binds 12, 13, 14 and 11 and opens 12. A type
        // outside 2 to 7 binds and opens nothing, and only shows the logo.
        issueProc.logInputState();
        if (getActivity() != null) {
            // 입력 모드별 입력 레이아웃 설정

            switch (issueProc.getCardInfoType()) {
                // 카드 비밀번호
                case 2:
                    // Issuer "0204" uses password keypad 16. Every other issuer uses 15. The same
                    // split applies in types 3, 4 and 6.
                    if("0204".equals(issueProc.getCardIssuerCode())) {
                        bindInputView(
                                cardPwdInputLayout,
                                16,
                                getString(R.string.talkback_cardpwd_input));
                    } else {
                        hideCardPwdCheckLayout();
                        bindInputView(
                                cardPwdInputLayout,
                                15,
                                getString(R.string.talkback_cardpwd_input));
                    }
                    break;
                // 카드CVC
                case 3:
                    bindInputView(
                            cardCvcInputLayout,
                            14,
                            getString(R.string.talkback_cardcvc));
                    if("0204".equals(issueProc.getCardIssuerCode())) {
                        bindInputView(
                                cardPwdInputLayout,
                                16,
                                getString(R.string.talkback_cardpwd_input));
                    } else {
                        bindInputView(
                                cardPwdInputLayout,
                                15,
                                getString(R.string.talkback_cardpwd_input));
                    }
                    break;
                // 카드 유효 만료일자
                case 4:
                    bindInputView(
                            cardExpMonthLayout,
                            12,
                            getString(R.string.talkback_cardexp_month));
                    bindInputView(
                            cardExpYearLayout,
                            13,
                            getString(R.string.talkback_cardexp_year));
                    if("0204".equals(issueProc.getCardIssuerCode())) {
                        bindInputView(
                                cardPwdInputLayout,
                                16,
                                getString(R.string.talkback_cardpwd_input));
                    } else {
                        bindInputView(
                                cardPwdInputLayout,
                                15,
                                getString(R.string.talkback_cardpwd_input));
                    }
                    break;
                // 카드 유효기간 + CVC + ACT
                case 5:
                    bindInputView(
                            cardExpMonthLayout,
                            12,
                            getString(R.string.talkback_cardexp_month));
                    bindInputView(
                            cardExpYearLayout,
                            13,
                            getString(R.string.talkback_cardexp_year));
                    bindInputView(
                            cardCvcInputLayout,
                            14,
                            getString(R.string.talkback_cardcvc));
                    bindInputView(
                            actInputLayout,
                            11,
                            getString(R.string.talkback_act_input));
                    break;
                // 카드 유효기간 + CVC + 비밀번호
                case 6:
                    bindInputView(
                            cardExpMonthLayout,
                            12,
                            getString(R.string.talkback_cardexp_month));
                    bindInputView(
                            cardExpYearLayout,
                            13,
                            getString(R.string.talkback_cardexp_year));
                    bindInputView(
                            cardCvcInputLayout,
                            14,
                            getString(R.string.talkback_cardcvc));
                    // Same card kind and issuer test as in onClick and submitCardPwd. When it
                    // passes, the password uses the set/confirm pair 33 and 34 instead of 15 or
                    // 16.
                    if(!Utilities.instance.isBlank(SignUpVo.getInstance().getCardKind()) && SignUpVo.getInstance().getCardKind().equalsIgnoreCase("5")
                            && Utilities.instance.isIssuerSupported(getIssuerCode())
                    ) {
                        bindInputView(
                                cardPwdInputLayout,
                                33,
                                getString(R.string.talkback_cardpwd_input));
                        bindInputView(
                                cardPwdCheckInputLayout,
                                34,
                                getString(R.string.talkback_isp_pwd_check_input));
                    } else {
                        if("0204".equals(issueProc.getCardIssuerCode())) {
                            bindInputView(
                                    cardPwdInputLayout,
                                    16,
                                    getString(R.string.talkback_cardpwd_input));
                        } else {
                            bindInputView(
                                    cardPwdInputLayout,
                                    15,
                                    getString(R.string.talkback_cardpwd_input));
                        }
                    }

                    break;
                // 결제 카드 유효 만료일자 + CVC
                case 7:
                    bindInputView(
                            cardExpMonthLayout,
                            12,
                            getString(R.string.talkback_cardexp_month));
                    bindInputView(
                            cardExpYearLayout,
                            13,
                            getString(R.string.talkback_cardexp_year));
                    bindInputView(
                            cardCvcInputLayout,
                            14,
                            getString(R.string.talkback_cardcvc));
                    break;
            }

        }

        // Type 2 opens the password keypad and returns early, so showCardLogo is skipped and the
        // last-digit text stays hidden.
        if (issueProc.getCardInfoType() == 2) {
            cardPwdInputLayout.setVisibility(View.VISIBLE); // 비밀번호 레이아웃 노출
            issueProc.showKeypad("0204".equals(issueProc.getCardIssuerCode()) ? 16 : 15);
            return;
        } else {
            switch (issueProc.getCardInfoType()) {
                case 3:
                    cardCvcLayout.setVisibility(View.VISIBLE);
                    issueProc.showKeypad(14);
                    break;
                case 4:
                case 5:
                case 6:
                case 7:
                    // Types 4 to 7 all start at the expiry month keypad 12, even type 7, which has
                    // no password field.
                    cardExpLayout.setVisibility(View.VISIBLE);
                    issueProc.showKeypad(12);
                    break;
            }
        }

        // 카드 로고 노출
        showCardLogo();
    }

    // 이미지 로고
    private void showCardLogo() {
        // Reveals the fourth group that showOcrCardNo hid.
        cardNo4Text.setText(cardNoPart4);
        cardNo4Text.setVisibility(View.VISIBLE);

        // Card group "72" uses a fixed drawable. Every other group gets its logo from CardCoInfo,
        // based on the issuer code and group.
        if ("72".equals(issueProc.getCardGroup())) {
            logoImage.setImageResource(R.drawable.ic_logo_issue_72_md);
        } else {
            logoImage.setImageResource(CardCoInfo.getCardLogoRes(getContext(), issueProc.getCardIssuerCode(), issueProc.getCardGroup(), null));
        }

        // 유효기간 입력 레이아웃 선택
        cardExpInputLayout.setSelected(true);
    }

    private void bindInputView(LinearLayout layout, int rawKey, String contentDesc) {
        // Creates the keypad under rawKey with the card input type and screen-reader label. The
        // layout's children are then replaced with that keypad view, so binding again never stacks
        // two keypads in one field.
        issueProc.createKeypad(rawKey, SignUpVo.getInstance().getCardInputType(), contentDesc);

        layout.removeAllViews();
        layout.addView(
                issueProc.getKeypadHandler().findKeypadView(rawKey));
    }

    // 도움말
    private void showCvcDialog() {
        // The CVC help dialog is built for the current issuer code.
        IssueCvcDialog.instance.newInstance(getIssuerCode())
                .show(getActivity().getSupportFragmentManager(), "IssueCvcDialog");
    }


    // 웹접근성
    private void announceView(View view) {
        // Sends a focus event for screen readers one second later. The event is sent from the new
        // executor's thread.
        Runnable runnable = () ->
                view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);

        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        executor.schedule(runnable, 1, TimeUnit.SECONDS);
    }

    // kb 프로세스 중인지 체크
    final boolean isKbStateActive() {
        // Returns false when the fragment is detached. Otherwise it compares the application's
        // state ordinal with KB_STATE.
        FragmentActivity activity = getActivity();
        return (activity != null && ((MispAppInfo)activity.getApplication()).getAppState().ordinal()
                == APP_STATE.KB_STATE.ordinal());
    }

    // 카드사코드(ISP)
    public static String getIssuerCodeFrom(IspCardInfoOcrFragment f) {
        // Returns the fragment's issuer code.
        return f.getIssuerCode();
    }
    // 카드사구분
    public static String getCardTypeFrom(IspCardInfoOcrFragment f) {
        // Static accessor for getCardCode, paired with getIssuerCodeFrom.
        return f.getCardCode();
    }

    /**
     * Handles the OK button after a card-info failure. It cancels the process in an IssueActivity,
     * finishes all activities for any other host, and does nothing when the activity is null.
     */
    public static class CardInfoFailureClickListener implements View.OnClickListener {
        public final FragmentActivity activity;
        public final CardInfoResponseCallback owner;

        public CardInfoFailureClickListener(CardInfoResponseCallback owner, FragmentActivity activity) {
            this.owner = owner;
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            if (activity != null) {
                if (activity instanceof IssueActivity) {
                    ((IssueActivity) activity).cancelProcess();
                } else
                    AppInfo.instance.finishAllActivities();
            }
        }
    }

    /**
     * 스캔한 카드의 나머지 입력 키패드: 입력이 다 되면 등록을 요청하고, 아니면 빈 칸의 키패드를 연다.
     */
    public static class KeypadInputCallback implements TranseKeyCallback {
        public final IspCardInfoOcrFragment fragment;

        public KeypadInputCallback(IspCardInfoOcrFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResult(int id, String cipherData, int length) {
            // The encrypted value is stored before any check. A result from keypad 33 starts the
            // confirmation slide-in and returns, so the completeness check waits for keypad 34.
            fragment.issueProc.putInput(id, cipherData, length);
            if (id == 33) {
                fragment.animateCardPwdCheckOut();
                return;
            }
            if (fragment.issueProc.isInputComplete()) {
                fragment.inputCompleted = true;
                fragment.issueProc.requestCardIssue(null);
            } else {
                // Opens the next empty keypad. When the id is zero or less, nothing is opened.
                int next = fragment.issueProc.getKeypadHandler().findEmptyKeypadId();
                if (next > 0) {
                    fragment.issueProc.showKeypad(next);
                }
            }
        }
    }

    // 비밀번호 확인 입력 레이아웃 표시 처리
    public static class PasswordCheckSlideInListener implements Animation.AnimationListener {
        /**
         * Only the start hook does work. The end and repeat hooks are left empty.
         */
        public final IspCardInfoOcrFragment fragment;

        public PasswordCheckSlideInListener(IspCardInfoOcrFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
            // Shows the confirmation field as soon as the slide-in begins and opens confirmation
            // keypad 34.
            fragment.cardPwdCheckLayout.setVisibility(View.VISIBLE);
            fragment.issueProc.showKeypad(34);
        }
    }

    // 스캔한 카드번호의 카드 정보 응답
    public static class CardInfoResponseCallback implements ResponseCallback<ResponseVO<CardInfoResult>> {
        /**
         * Routes the card-info reply for the scanned number into the fragment.
         */
        public final IspCardInfoOcrFragment fragment;

        public CardInfoResponseCallback(IspCardInfoOcrFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResponse(Response<ResponseVO<CardInfoResult>> response, int id) {
            // The response body is passed on as is, and handleCardInfoResponse decides through
            // checkCardInfoResponse.
            fragment.handleCardInfoResponse(response.body(), id);
        }

        @Override
        public void onFailure(Response<ResponseVO<CardInfoResult>> response, String message, int id) {
            // The progress dialog is hidden first. If the fragment is detached, nothing else
            // happens. Otherwise an alert with the message offers OK, which cancels or closes
            // through CardInfoFailureClickListener.
            PocProgressDialog.hideProgress();
            FragmentActivity activity = fragment.getActivity();
            if (activity == null) {
                return;
            }
            new AlertDialogBuilder().setMessage(message)
                    .setPositiveButton(activity.getString(R.string.button_ok), new CardInfoFailureClickListener(this, activity))
                    .show(activity);
        }
    }

    // 카드정보 조회요청
    public static class OcrCardInfoCallback implements ResponseCallback<ResponseVO<OcrCardResult>> {
        /**
         * Callback for an OCR card lookup. In both outcomes it hides the progress dialog first.
         */
        public final IspCardInfoOcrFragment fragment;

        public OcrCardInfoCallback(IspCardInfoOcrFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(Response<ResponseVO<OcrCardResult>> response, int id) {
            PocProgressDialog.hideProgress();
            // 카드사코드 처리함
            fragment.issueProc.checkCardInfoResult(response.body(), id);
        }

        @Override
        public void onError(Response<ResponseVO<OcrCardResult>> response, String message, int id) {
            PocProgressDialog.hideProgress();
            // On error, the server message is shown as a long toast.
            Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_LONG).show();
        }
    }
}
