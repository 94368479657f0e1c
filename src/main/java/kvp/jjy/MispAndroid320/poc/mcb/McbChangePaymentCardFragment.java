/*
 * Lets the user pick another payment card from a swipeable card list and passes that pick to the
 * card library and then to the login screen. onCreateView hands quatazaCardCallback to PayBoocInfo
 * under a key chosen by the pay type. When a response with transaction code 1532 reaches
 * CardListResponseCallback, it rebuilds cardList, stores the default card's code in responseCode
 * and calls setupCardPager, whose page listener keeps selectedCardIndex and the labels in step
 * with the visible page. The next button checks the chosen card against responseCode, builds the
 * library parameter from its token and opens login. After a request 8012 returns RESULT_OK, a data
 * sync runs and the done popup can close the activity with RESULT_OK.
 */
package kvp.jjy.MispAndroid320.poc.mcb;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import hkhcelib.CardInterface;

import java.util.ArrayList;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.api.service.common.ResponseVO;
import kvp.jjy.MispAndroid320.newui.login.LoginActivity;
import kvp.jjy.MispAndroid320.poc.PocFragment;
import kvp.jjy.MispAndroid320.poc.bio.main.FIDOCertManager;
import kvp.jjy.MispAndroid320.poc.callback.McbCallback;
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData;
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo;
import kvp.jjy.MispAndroid320.poc.utilities.Utilities;

import unnamed.AlertDialogBuilder;
import unnamed.Analytics;
import unnamed.AppLogger;
import unnamed.McbTradeResult;
import unnamed.ResponseCallback;
import unnamed.RuntimeChecker;
import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog;
import retrofit2.Response;
import kvp.jjy.MispAndroid320.poc.view.PocDialogUtil;
import kvp.jjy.MispAndroid320.poc.callback.PopupCallback;
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocCardInfo;
import unnamed.PayCardListResponse;

/**
 * The fragment is its own click listener, so the title buttons and the next button all go through
 * onClick; the static nested callbacks below each hold a reference back to it and read or write
 * its package-private fields directly.
 */
public class McbChangePaymentCardFragment extends PocFragment implements View.OnClickListener {

    /**
     * Used as the log tag by the lifecycle and click logs of the fragment itself; the nested
     * callbacks pass the same text as a literal.
     */
    private static final String TAG = "McbChangePaymentCardFragment";  // 로그 출력을 위한 태그 설정

    /**
     * The name and last-digits labels are written only by CardPageChangeListener.onPageSelected,
     * for the page currently shown.
     */
    TextView cardNameView;
    TextView cardNoView;

    Handler handler = new Handler();

    /**
     * The "n / total" indicator views, set by updateIndicator; all three are hidden when there is
     * at most one card.
     */
    private TextView selectedIndicatorView;
    private TextView totalIndicatorView;
    private TextView slashLabelView;

    /**
     * Its height is fixed in onCreateView and its adapter is attached later, in setupCardPager,
     * once the card list has arrived.
     */
    ViewPager cardListPager;
    /**
     * Enabled or disabled per page by onPageSelected, so the card the adapter marks as main can't
     * be submitted.
     */
    Button nextButton;

    /**
     * Read from McbProc in onCreateView; the value 1 selects the "trCard" callback key and any
     * other value selects "trCardc".
     */
    private int paymentType = 0;

    /**
     * Card code of the default card in the last list received, or "" until then. onClick compares
     * it to "0000" and "2100" for whichever card is selected, so it is a property of the default
     * card, not of the selected one.
     */
    String responseCode = "";


    /**
     * Replaced as a whole by CardListResponseCallback; its order is the pager's page order, so
     * index i is page i.
     */
    ArrayList<IspCertData> cardList = new ArrayList<>();
    /**
     * Written only by onPageSelected and read by onClick; it stays 0 until the first page
     * selection is reported.
     */
    int selectedCardIndex = 0;

    /**
     * Server answer handler for the card change request; on success it starts the same data sync
     * that onActivityResult starts.
     */
    private ResponseCallback<ResponseVO<McbTradeResult>> changeCardCallback = new ChangeCardResponseCallback(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.d(TAG, "onCreate()");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.poc_fragment_mcb_change_payment_card, container, false);
        // rootView and title are inherited from PocFragment and are set before the lookups below,
        // some of which go through rootView.
        rootView = view;
        title = getString(R.string.poc_title_payment);

        // The pay type is read again each time the view is created, so it is current before the
        // callback key is chosen.
        paymentType = new McbProc().getPayType(getActivity());

        TextView chargeTypeView = view.findViewById(R.id.tv_charge_type);
        TextView priceView = view.findViewById(R.id.tv_price);      // 거래금액 텍스트 뷰

        cardListPager = view.findViewById(R.id.vp_cardlist_view);    // 카드 리스트 표시영역
        cardNameView = rootView.findViewById(R.id.tv_cardname);      // 카드명 텍스트 뷰
        cardNoView = rootView.findViewById(R.id.tv_cardno);          // 카드번호 텍스트 뷰

        selectedIndicatorView = rootView.findViewById(R.id.tv_indicator_select); // 선택된 카드번호 Indicator 텍스트 뷰
        totalIndicatorView = rootView.findViewById(R.id.tv_indicator_total);    // 카드 총개수 Indicator 텍스트 뷰
        slashLabelView = view.findViewById(R.id.tv_label_slash);     // '/' 구분 Indicator 텍스트 뷰

        nextButton = view.findViewById(R.id.next_bt);
        nextButton.setOnClickListener(this::onClick);


        // Registering before any list arrives lets the card list response reach
        // quatazaCardCallback; the key differs only by pay type.
        if (paymentType == 1) {
            PayBoocInfo.instance.registerCallback(quatazaCardCallback, "trCard");
        } else {
            PayBoocInfo.instance.registerCallback(quatazaCardCallback, "trCardc");
        }

        // 이벤트 결과 처리
        ((McbActivity) getActivity()).setEventCallback((resultCode, data) -> {
            // 액티비티 종료
            getActivity().finish();
        });

        // Whatever result the activity reports through the event callback set just above, the
        // activity is finished. setTitle passes this fragment as the listener, which is why
        // btn_left and btn_right are handled in onClick.
        view.findViewById(R.id.relativeLayout_title).setBackgroundColor(Color.parseColor("#ffffff"));
        setTitle(view, "카드변경", clickMarker, clickMarker, this);
        setTitleBackground(view, "#ffffff");

        RuntimeChecker runtimeChecker = new RuntimeChecker(getActivity());

        // The pager keeps a 140:360 height-to-width ratio of the screen; multiplying first keeps
        // integer division from truncating 140/360 to 0. Example: width 1080 gives 151200 / 360 =
        // 420 px, width 720 gives 280 px.
        int cardHeight = (140 * runtimeChecker.getScreenWidth()) / 360;

        // ViewPager 높이 변경
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cardListPager.getLayoutParams();
        // The changed params are set back on the pager so that the next layout pass uses the new
        // height.
        params.height = cardHeight;
        cardListPager.setLayoutParams(params);

        // 화면 진입 이벤트 트래킹
        Analytics.trackEvent("PBNA051901");

        // The card list is not drawn here; the pager stays empty until setupCardPager runs from
        // the list callback.
        return view;
    }

    @Override
    public void onResume() {
        // The status bar color and the certificate check are repeated on every resume, not only on
        // the first start.
        super.onResume();
        AppLogger.d(TAG, "onResume()");

        // 상태바 색상 설정
        FragmentActivity activity = getActivity();
        // getActivity() is null while the fragment is detached, so the window is only touched when
        // there is an activity.
        if (activity != null) {

            Window window = activity.getWindow();  // 액티비티의 Window 객체 가져오기
            window.setStatusBarColor(Color.parseColor("#ffffff"));
        }

        // Runs the FIDO certificate check through the shared manager for this activity each time
        // the screen comes back.
        FIDOCertManager.getInstance(getActivity()).checkCertificate();
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLogger.d(TAG, "onPause()");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLogger.d(TAG, "onDestroy()");
    }


    @Override
    public void onClick(View view) {

        // Every click, whichever view it comes from, is first reported to Utilities before the id
        // is examined.
        Utilities.instance.onViewClicked(view);

        AppLogger.d(TAG, "PaymentInfoFragment onClick: " + view.getId());
        switch (view.getId()) {
            // btn_left uses requireActivity, which throws IllegalStateException if detached, while
            // btn_right uses getActivity; both end the screen.
            case R.id.btn_left:
                // 실행한 액티비티 종료
                requireActivity().finish();
                break;
            case R.id.btn_right:
                // 실행한 액티비티 종료
                getActivity().finish();
                break;
            // With an empty cardList the next button does nothing at all, since every step sits
            // inside the size check.
            case R.id.next_bt:

                if (cardList.size() > 0) {
                    // 카드가 잠금 상태이면
                    if (cardList.get(selectedCardIndex).isBlocked()) {
                        // A blocked card is allowed only when responseCode is "0000". Example:
                        // blocked card with "2100" shows the lost-card message; blocked card with
                        // "" (no default card found) shows the general message; both return before
                        // the library call.
                        if (!"0000".equals(responseCode)) {


                            String message = "보안을 위해 페이북 머니 사용이 제한됩니다.\n다른 카드를 선택해 주세요.";

                            if ("2100".equals(responseCode)) {  // 분실 신고 카드는 별도 문구 처리
                                message = "분실 신고 해제 후\n사용하실 수 있습니다.\n다른 카드를 선택해 주세요.";
                            }

                            // 알림 팝업 메시지를 표시하고 종료
                            new AlertDialogBuilder().setMessage(message).show(getActivity());
                            return;
                        }
                    }

                    // 카드가 사용 제한 상태이면
                    if (cardList.get(selectedCardIndex).isRestricted()) {
                        // A restricted card is allowed when responseCode is "0000" or "2100".
                        // Example: restricted with "2100" goes on to the library call, while the
                        // same card blocked would have stopped above.
                        if (!"0000".equals(responseCode) && !"2100".equals(responseCode)) {
                            // 알림 팝업 메시지를 표시하고 종료
                            new AlertDialogBuilder().setMessage("보안을 위해 페이북 머니 사용이 제한됩니다.\n다른 카드를 선택해 주세요.").show(getActivity());
                            return;
                        }
                    }

                    // 선택한 카드 토큰 값을 가져온다
                    String cardToken = cardList.get(selectedCardIndex).getCardToken();

                    // 카드 변경 라이브러리 call
                    String vcsParam = CardInterface.BC_getChangeVCSParam(getActivity(), cardToken);
                    // 라이브러리 로직 처리
                    McbProc mcb = new McbProc(getActivity());
                    AppLogger.d("DEFAULT", "libMsg = $libMsg");
                    // When McbProc.handleResult returns true for the library's answer, login is
                    // not started.
                    if (mcb.handleResult(vcsParam)) return;

                    // The card change flag, the selected token and the library parameter travel as
                    // extras to the login flow, labelled "카드변경".
                    Intent intent = new Intent();
                    intent.putExtra("INTENT_EXTRA_MCB_CARD_CHANGE", true);
                    intent.putExtra("INTENT_EXTRA_CARDTOKEN", cardToken);
                    intent.putExtra("INTENT_EXTRA_MCB_LIB_MSG", vcsParam);

                    LoginActivity.startLogin(requireActivity(), intent, "카드변경");
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.d(TAG, "onActivityResult()");

        AppLogger.d(TAG, "requestCode : " + requestCode);
        AppLogger.d(TAG, "resultCode : " + resultCode);

        // Only request 8012 is handled; it is the last case, so the missing break can't fall
        // through to another case.
        switch (requestCode) {
            case 8012:
                if (resultCode == Activity.RESULT_OK) {
                    // A successful 8012 result starts the data sync with no task tag; the outcome
                    // arrives at syncCallback.
                    requestCardSync(syncCallback, null);
                }
        }
    }

    // 데이터 동기화 결과 콜백
    McbCallback syncCallback = new CardSyncCallback(this);


    /**
     * 카드 페이저 셋업
     */
    final void setupCardPager() {
        // Message used both for an empty list here and, from the list callback, when setup throws
        // NullPointerException.
        String forward = "변경 가능한 카드가 없습니다.";

        // A null list returns quietly and leaves the activity open, unlike an empty list, which
        // forwards the message and finishes.
        if (cardList == null) {

            return;
        } else if (cardList.size() <= 0) { // 변경 가능한 카드 없음

            forwardToActivity(forward);

            requireActivity().finish();

            return;
        }

        // 교통카드 토큰
        Intent intent = CardInterface.getTrafficCardInfo(getActivity());
        // The traffic card token, or null when none is registered, is passed to the adapter. A
        // NullPointerException from this setup is caught by the card-list callback and shown as
        // the no-card message.
        String mainToken = null;
        // Without traffic card info, mainToken stays null and the adapter receives null as the
        // main-card token.
        if (intent != null) {
            mainToken = intent.getStringExtra("vcs");
        }


        // 카드 페이저 생성 및 어답터 설정
        McbChangeCardAdapter cardAdapter = new McbChangeCardAdapter(getActivity(), getChildFragmentManager(), cardList, mainToken);

        // 페이지 체인지 리스너 초기화
        final ViewPager.OnPageChangeListener pageChangeListener = new CardPageChangeListener(this);

        // 기기 가로크기 계산
        RuntimeChecker ch = new RuntimeChecker(getActivity());
        // Screen width in pixels from RuntimeChecker, the same source used for the pager height.
        int width = ch.getScreenWidth();

        // 페이지 마진을 화면 가로크기의 45%로 계산
        double percent = 0.45;
        // The overlap equals 45% of the width, cast down to int. Example: width 1080 gives 486 px,
        // and on a tablet 486 + 80 = 566 px.
        int marginWidth = (int) ((double) width * percent);
        if (ch.isTablet() == true) {
            // 태블릿 별도 마진 설정
            marginWidth += 80;
        }

        // 카드 페이저 초기화
        cardListPager.invalidate();

        // 카드페이저 설정
        cardListPager.setAdapter(cardAdapter);

        // 카드페이저 추가설정
        cardListPager.setPageTransformer(false, cardAdapter);
        // A negative margin pulls neighbouring pages over the current one by marginWidth pixels,
        // so the side cards show at the edges.
        cardListPager.setPageMargin(-marginWidth);
        // Keeps up to 100 pages on each side alive, so in lists of that size no card page is torn
        // down while swiping.
        cardListPager.setOffscreenPageLimit(100);
        // Listeners are cleared before adding so a repeated setup, after a second list response,
        // does not report each page change twice.
        cardListPager.clearOnPageChangeListeners();
        cardListPager.addOnPageChangeListener(pageChangeListener);

        // ViewPager does not call onPageSelected for the first page when the adapter is set, so
        // this is called by hand after the pager has been laid out to fill the labels, the
        // indicator and the next button state.
        cardListPager.post(new Runnable() {

            @Override
            public void run() {

                pageChangeListener.onPageSelected(cardListPager.getCurrentItem());
            }
        });
    }

    /**
     * count is the zero-based page position; the total comes from cardList, so it must already
     * hold the current list.
     */
    void updateIndicator(int count) {

        int cnt = cardList.size();

        AppLogger.d("DEFAULT", "changeIndicator mDlist.size(): " + cnt);
        AppLogger.d("DEFAULT", "changeIndicator position: " + count);

        // With zero or one card, the indicator has nothing useful to show and all three views are
        // hidden.
        if (cnt <= 1) {
            // 카드가 1장 이하이면 인디케이터 숨김

            slashLabelView.setVisibility(View.INVISIBLE);                // '/' 뷰 hide
            selectedIndicatorView.setVisibility(View.INVISIBLE);   // 선택된 카드 정보 hide
            totalIndicatorView.setVisibility(View.INVISIBLE);
            return;
        }

        // 카드가 여러 장인 경우, 선택 위치와 총 개수 표시
        slashLabelView.setVisibility(View.VISIBLE);

        // Position is shown one-based. Example: page 2 of 5 cards shows "3" and "5".
        selectedIndicatorView.setText(String.valueOf(count + 1));
        totalIndicatorView.setText(String.valueOf(cnt));
    }

    /**
     * QuataZa cards show the PayBoocInfo display name. Any other card shows its token.
     */
    String getCardDisplayName(IspCertData data) {
        // Every QuataZa card shows the same PayBoocInfo display name, so only the number label
        // tells such cards apart.
        if (data.isQuatazaCard()) {
            return PayBoocInfo.instance.getDisplayName();
        }

        return data.getCardToken();
    }

    // 뷰 요소 표시 여부 설정
    public void setViewVisibility(View view, int visibility) {
        // A null view is ignored instead of throwing, so callers can pass views that may not exist
        // in the layout.
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * 카드 정보 변경 후 라이브러리 조회를 위해 DATA SYNC 동작
     */
    void requestCardSync(McbCallback callback, String taskTag) {
        // 콜백 등록
        McbProc.registerCallback(getActivity(), 10001, callback);
        // 라이브러리 태스크 수행
        McbProc.runTaskDataSync(getActivity(), CardInterface.BC_TaskDataSync(getActivity(), 5003, taskTag, PayBoocInfo.instance.getSyncParam()));
    }

    /**
     * The popup's button is handled by DoneDialogCallback, which closes the activity with
     * RESULT_OK only for btn_right.
     */
    void showDoneDialog() {
        DoneDialogCallback popupCallback = new DoneDialogCallback(this);
        new AlertDialogBuilder()
                .setMessage(getString(R.string.mcb_charge_payment_card_done))
                .setPopupCallback(popupCallback)
                .show(getActivity());

    }

    // 교통카드 데이터 조회 메소드
    private String getTrafficCardIdep() {
        // Same traffic card lookup as setupCardPager, but reading the "idep" extra; returns null
        // when no info is registered.
        Intent intent = CardInterface.getTrafficCardInfo(getActivity());
        String val = null;
        if (intent != null) {
            val = intent.getStringExtra("idep");
        }

        return val;
    }


    //////////////////////////////////////////////////////////////////////
    // QuataZa 카드 조회
    //////////////////////////////////////////////////////////////////////

    // 카드 리스트 조회 콜백
    private ResponseCallback quatazaCardCallback = new CardListResponseCallback(this);

    /**
     * Page selection: remembers the position, shows the card's name and number and the indicator. The
     * card that already pays for the transit card can't be chosen again, so next is off for it.
     */
    public static class CardPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Back reference used to reach the fragment's list, views and adapter on each page event.
         */
        public final McbChangePaymentCardFragment fragment;

        public CardPageChangeListener(McbChangePaymentCardFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Positions outside the current list are dropped before any field or view is touched,
            // so a stale position can't index cardList.
            if (position < 0 || position >= this.fragment.cardList.size()) return;
            this.fragment.selectedCardIndex = position;
            // The name comes from getCardDisplayName and the number label from getCardNo4 of the
            // same card.
            this.fragment.cardNameView.setText(this.fragment.getCardDisplayName(this.fragment.cardList.get(position)));
            this.fragment.cardNoView.setText(this.fragment.cardList.get(position).getCardNo4());
            this.fragment.updateIndicator(position);
            // If the adapter is missing, next stays enabled; if the adapter reports this page as
            // the main card, next is turned off.
            McbChangeCardAdapter adapter = (McbChangeCardAdapter) this.fragment.cardListPager.getAdapter();
            this.fragment.nextButton.setEnabled(adapter == null || !adapter.isMainCard(position));
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Server answer to the payment card change: on "0000" the card on the phone is synced (task 5003),
     * otherwise the server message is shown.
     */
    public static class ChangeCardResponseCallback implements ResponseCallback<ResponseVO<McbTradeResult>> {
        /**
         * Back reference; getActivity() on it tells whether the fragment is still attached when
         * the answer arrives.
         */
        public final McbChangePaymentCardFragment fragment;

        public ChangeCardResponseCallback(McbChangePaymentCardFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResponse(Response<ResponseVO<McbTradeResult>> response, int code) {
            // The progress dialog is hidden first, so it is closed even when the fragment is
            // detached and nothing else happens.
            PocProgressDialog.hideProgress();
            if (this.fragment.getActivity() == null) return;
            ResponseVO<McbTradeResult> body = response.body();
            // On "0000" the sync's task tag is the transaction response code from the data, or
            // null when the data part is absent.
            if ("0000".equals(body.getResultCode())) {
                this.fragment.requestCardSync(this.fragment.syncCallback, body.getData() == null ? null : body.getData().getTrnRespCode());
            } else {
                // Any other result code shows the server's message and leaves the screen open for
                // another try.
                new AlertDialogBuilder().setMessage(body.getResultMsg()).show(this.fragment.getActivity());
            }
        }

        @Override
        public void onFailure(Response<ResponseVO<McbTradeResult>> response, String message, int code) {
            PocProgressDialog.hideProgress();
            // On failure the error message is shown only if the fragment still has an activity.
            if (this.fragment.getActivity() != null) new AlertDialogBuilder().setMessage(message).show(this.fragment.getActivity());
        }
    }

    /**
     * Result of the data sync after the change: Result 0 shows the done popup, any other code its message.
     */
    public static class CardSyncCallback implements McbCallback {
        public final McbChangePaymentCardFragment fragment;

        public CardSyncCallback(McbChangePaymentCardFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onMcbResult(Intent result, int requestCode) {
            // Results are ignored when the intent is null, the request code is not the 10001
            // registered in requestCardSync, or the fragment is detached.
            PocProgressDialog.hideProgress();
            if (result == null || requestCode != 10001 || this.fragment.getActivity() == null) return;
            // A missing "Result" extra reads as 0 and is treated as success. Example: Result 0
            // opens the done popup; Result 3 shows a one-button dialog titled "3" with the
            // "message" extra.
            int resultCode = result.getIntExtra("Result", 0);
            if (resultCode == 0) {
                this.fragment.showDoneDialog();
            } else {
                PocDialogUtil.showOneButtonDialog(this.fragment.getActivity(), String.valueOf(resultCode), result.getStringExtra("message"), null);
            }
        }
    }

    /**
     * Closes the change flow from the done popup; other buttons are left to the dialog itself.
     */
    public static class DoneDialogCallback implements PopupCallback {
        public final McbChangePaymentCardFragment fragment;
        public DoneDialogCallback(McbChangePaymentCardFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onButtonClick(int button) {
            // Only btn_right sets RESULT_OK and finishes, so the caller sees success only after
            // that button.
            if (button == R.id.btn_right) {
                this.fragment.requireActivity().setResult(Activity.RESULT_OK);
                this.fragment.requireActivity().finish();
            }
        }
    }

    /**
     * Turns the card list response into IspCertData entries and starts the pager; it is the only
     * place in this class that fills cardList.
     */
    public static class CardListResponseCallback implements ResponseCallback<ResponseVO<PayCardListResponse>> {
        public final McbChangePaymentCardFragment fragment;
        public CardListResponseCallback(McbChangePaymentCardFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResponse(Response<ResponseVO<PayCardListResponse>> response, int tranceCode) {
            // The progress dialog is hidden before any check, so it closes even for codes this
            // callback ignores.
            PocProgressDialog.hideProgress();
            AppLogger.d("McbChangePaymentCardFragment", "reqQuatazaCardList responseData: " + response.body());
            AppLogger.d("McbChangePaymentCardFragment", "reqQuatazaCardList tranceCode: " + tranceCode);
            // Nothing is built for a detached fragment, since the views and the activity would be
            // gone.
            if (this.fragment.getActivity() == null)
                return;
            // Only transaction 1532 is handled; other codes end here after hiding the progress
            // dialog.
            if (tranceCode == 1532) {
                String resultCd = response.body().getResultCd();
                String resultMsg = response.body().getResultMsg();
                // A non-"0000" result shows the server message, and confirming it finishes the
                // activity.
                if ("0000".equals(resultCd) == false) {
                    new AlertDialogBuilder().setMessage(resultMsg).setOkListener((View view) ->{this.fragment.getActivity().finish();}).show(this.fragment.getActivity());
                    return;
                }
                // When the data part is null, nothing below runs: the old cardList stays and the
                // pager is not set up.
                if (response.body().getData() != null) {
                    String cnt;
                    try {
                        // If getCardList() returns null, the NullPointerException is caught and
                        // cnt becomes "", which skips the loop and leaves an empty list.
                        cnt = String.valueOf(response.body().getData().getCardList().size());
                    } catch (NullPointerException e) {
                        AppLogger.d("DEFAULT", "reqQuatazaCardList() exception : " + e.toString());
                        cnt = "";
                    }
                    AppLogger.d("McbChangePaymentCardFragment", "PaymentInfoFragment reqQuatazaCardList resultCd: " + resultCd);
                    AppLogger.d("McbChangePaymentCardFragment", "PaymentInfoFragment reqQuatazaCardList resultMsg: " + resultMsg);
                    AppLogger.d("McbChangePaymentCardFragment", "PaymentInfoFragment reqQuatazaCardList count: " + cnt);
                    String cardProdImgUrlAddr;
                    String custNm;
                    String panNo;
                    String cardProdNm;
                    String kvpCd;
                    String cardIndex;
                    String token;
                    String hceYn;
                    String hceBrndCd;
                    String cardCrdtCd;
                    String bankCd;
                    String pbMnyYn;
                    String extra15;
                    String extra16;
                    // The list is replaced before parsing, so entries from an earlier response
                    // never mix with this one.
                    this.fragment.cardList = new ArrayList<>();
                    if (Utilities.instance.isEmpty(cnt) == false) {
                        try {
                            // The count goes through a string and back; a count of 0 gives an
                            // empty list and the no-card path in setupCardPager.
                            int cnt1 = Integer.parseInt(cnt);
                            AppLogger.d("McbChangePaymentCardFragment", "reqQuatazaCardList cnt: " + cnt1);
                            if (response.body().getData() != null) {
                                // Each field is read straight from the i-th server entry, one by
                                // one, in the order of the numbered comments.
                                for (int i = 0; i < cnt1; i++) {
                                    //1. 카드이미지 URL(72)
                                    cardProdImgUrlAddr = response.body().getData().getCardList().get(i).getCardProdImgUrlAddr();
                                    //2. 고객명(72)
                                    custNm = response.body().getData().getCardList().get(i).getCustNm();
                                    //3. 카드번호 (19)
                                    panNo = response.body().getData().getCardList().get(i).getPanNo();
                                    //4. 카드명 (72)
                                    cardProdNm = response.body().getData().getCardList().get(i).getCardProdNm();
                                    //5. kvp코드 (72)
                                    kvpCd = response.body().getData().getCardList().get(i).getKvpCd();
                                    //6. 카드 인덱스 (8)
                                    cardIndex = response.body().getData().getCardList().get(i).getCardIndex();
                                    //7. 토큰 (512)
                                    token = response.body().getData().getCardList().get(i).getToken();
                                    //8. HCE여부(1)
                                    hceYn = response.body().getData().getCardList().get(i).getHceYn();
                                    //9. HCE브랜드코드(72)
                                    hceBrndCd = response.body().getData().getCardList().get(i).getHceBrndCd();
                                    //10. 신용카드구분코드
                                    cardCrdtCd = response.body().getData().getCardList().get(i).getCardCrdtCd();
                                    //11. 카드사코드(72)
                                    bankCd = response.body().getData().getCardList().get(i).getBankCd();
                                    //12. 페이북머니사용여부(1)
                                    pbMnyYn = response.body().getData().getCardList().get(i).getPbMnyYn();
                                    // extra15 and extra16 are read here and set on the card info
                                    // below; they are not logged.
                                    extra15 = response.body().getData().getCardList().get(i).getExtra15();
                                    extra16 = response.body().getData().getCardList().get(i).getExtra16();
                                    AppLogger.d("McbChangePaymentCardFragment", "PaymentInfoFragment reqQuatazaCardList cardProdImgUrlAddr" + i + " " + cardProdImgUrlAddr);
                                    // Name, card number and token are logged only as "null" or
                                    // "****", never as their values.
                                    AppLogger.d("McbChangePaymentCardFragment", "PaymentInfoFragment reqQuatazaCardList custNm" + i + " " + (custNm == null ? "null" : "****"));
                                    AppLogger.d("McbChangePaymentCardFragment", "PaymentInfoFragment reqQuatazaCardList panNo" + i + " " + (panNo == null ? "null" : "****"));
                                    AppLogger.d("McbChangePaymentCardFragment", "PaymentInfoFragment reqQuatazaCardList cardProdNm" + i + " " + cardProdNm);
                                    AppLogger.d("McbChangePaymentCardFragment", "PaymentInfoFragment reqQuatazaCardList kvpCd" + i + " " + kvpCd);
                                    AppLogger.d("McbChangePaymentCardFragment", "PaymentInfoFragment reqQuatazaCardList cardIndex" + i + " " + cardIndex);
                                    // 토큰 값은 로그에 남기지 않는다
                                    AppLogger.d("McbChangePaymentCardFragment", "PaymentInfoFragment reqQuatazaCardList token" + i + " " + (token == null ? "null" : "****"));
                                    AppLogger.d("McbChangePaymentCardFragment", "PaymentInfoFragment reqQuatazaCardList hceYn" + i + " " + hceYn);
                                    AppLogger.d("McbChangePaymentCardFragment", "PaymentInfoFragment reqQuatazaCardList hceBrndCd" + i + " " + hceBrndCd);
                                    AppLogger.d("McbChangePaymentCardFragment", "PaymentInfoFragment reqQuatazaCardList cardCrdtCd" + i + " " + cardCrdtCd);
                                    AppLogger.d("McbChangePaymentCardFragment", "PaymentInfoFragment reqQuatazaCardList bankCd" + i + " " + bankCd);
                                    AppLogger.d("McbChangePaymentCardFragment", "PaymentInfoFragment reqQuatazaCardList pbMnyYn" + i + " " + pbMnyYn);
                                    // The money-card entry is built from ten fields; pbMnyYn,
                                    // cardCrdtCd and extra16 are set afterwards.
                                    PayBoocCardInfo info = PayBoocCardInfo.ofMoneyCard(cardProdImgUrlAddr, custNm, panNo, cardProdNm, kvpCd, cardIndex, token, hceYn, hceBrndCd, bankCd);
                                    info.setPbMnyYn(pbMnyYn);
                                    info.setCardCrdtCd(cardCrdtCd);
                                    info.setExtra16(extra16);
                                    // If more than one card is default, the last one's code wins;
                                    // if none is, responseCode keeps its earlier value.
                                    if (info.isDefaultCard()) {
                                        this.fragment.responseCode = info.getCardCode();
                                    }
                                    info.setExtra15(extra15);
                                    // Each card is wrapped in IspCertData, the type the pager
                                    // adapter and onClick work with.
                                    this.fragment.cardList.add(new IspCertData(info));
                                }
                            }
                        } catch (Exception e) {
                            // An exception partway through the loop keeps the cards already added,
                            // and the pager is still set up with them.
                            AppLogger.e("McbChangePaymentCardFragment", "Exception", e);
                        }
                        AppLogger.d("McbChangePaymentCardFragment", "PaymentInfoFragment reqQuatazaCardList list.size(): " + this.fragment.cardList.size());
                    }
                    try {
                        // A NullPointerException during setup shows the no-card message, but here
                        // the activity is not finished, unlike the empty-list path.
                        this.fragment.setupCardPager();
                    } catch (NullPointerException p) {
                        this.fragment.forwardToActivity("변경 가능한 카드가 없습니다.");
                    }
                }
            }
        }

        @Override
        public void onError(Response<ResponseVO<PayCardListResponse>> response, String errorCode, int tranceCode) {
            PocProgressDialog.hideProgress();
            AppLogger.d("McbChangePaymentCardFragment", "PaymentInfoFragment onError tranceCode: " + tranceCode);
        }
    }
}
