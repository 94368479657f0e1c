/*
 * Shows the result screen after a payment and closes the payment flow a few seconds later.
 * onCreate takes the PaymentProc from whichever host activity holds it and reads the message and
 * pay-from arguments. onCreateView fills either a money-balance panel for MPM payments or a card
 * panel, then the goods, date, price and installment rows, records the card as used, starts the
 * countdown and sends a funnel event. The countdown timer and the close button both lead to
 * finishPayment, which either sends the in-app webviews to a forward URL or opens the WAP URL and
 * finishes the activity. The balance callback and the timer are static nested classes that reach
 * back into this fragment's fields.
 */
package kvp.jjy.MispAndroid320.poc.payment;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.vp.fido.publisher.VerifyResultPublisher;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.poc.PocFragment;
import kvp.jjy.MispAndroid320.poc.bio.main.FIDORegAndAuthActivity;
import kvp.jjy.MispAndroid320.poc.info.CardCoInfo;
import kvp.jjy.MispAndroid320.poc.info.CardListInfo;
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertManager;
import kvp.jjy.MispAndroid320.poc.money.QuatazaMoneyProc;
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo;
import kvp.jjy.MispAndroid320.poc.utilities.Funnels;
import kvp.jjy.MispAndroid320.poc.utilities.FunnelsType;
import kvp.jjy.MispAndroid320.poc.utilities.Utilities;

import mvvm.poc.payment.offline.inapp.PbInAppActivity;

import unnamed.AppLogger;
import kvp.jjy.MispAndroid320.api.service.common.ResponseVO;
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData;
import mvvm.data.QuatazaMoneyInfo;
import retrofit2.Response;
import unnamed.AlertDialogBuilder;
import unnamed.ResponseCallback;

public class PaymentCompleteFragment extends PocFragment implements View.OnClickListener {
    /**
     * Set in onCreateView and read by FinishCountDownTimer, which writes the remaining seconds
     * into it on each tick.
     */
    TextView secondsView = null;
    /**
     * Number of seconds still to show; the timer shows it and then decrements it, and closing
     * starts once it reaches zero. It is reset to 3 in onCreateView before the timer starts.
     */
    int countdownSeconds = 3;

    private String payFrom = "";
    /**
     * Holds the MSG argument until onCreateView has used it for the top title; it is then
     * overwritten with the payment title string.
     */
    private String message = "";
    public PaymentProc paymentProc;

    /**
     * Card fields are cached from IspCertData so the card image fallbacks can look up a resource
     * without going back to paymentProc; they stay empty when that data is missing.
     */
    private String cardCode8 = "";
    private String cardType = "";
    private String cardId = "";
    private String cardCategory = "";

    /**
     * Static accessor used by MpmBalanceCallback, which cannot reach the inherited rootView field
     * directly; the result is null until onCreateView has run.
     */
    public static View getRootView(PaymentCompleteFragment fragment) {
        return fragment.rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getActivity() instanceof PaymentActivity) {
            paymentProc = ((PaymentActivity) getActivity()).getPaymentProc();
        } else if (getActivity() instanceof PbInAppActivity) {
            paymentProc = ((PbInAppActivity) getActivity()).getPaymentProc();
        }

        // Any missing piece of payment data ends the activity here, since every later step
        // dereferences paymentProc's payment info and cert data.
        if (paymentProc == null || paymentProc.getPaymentInfo() == null || paymentProc.getIspCertData() == null) {
            Toast.makeText(getActivity(), "[3]결제데이터가 정상적이지 않습니다. 다시 시도해주세요.", Toast.LENGTH_SHORT).show();
            getActivity().finish();
        } else {
            Bundle bundle = getArguments();
            if (bundle != null) {
                if (bundle.containsKey("INTENT_EXTRA_PAYFROM")) {
                    payFrom = bundle.getString("INTENT_EXTRA_PAYFROM");
                    message = bundle.getString("MSG");
                }
            }
        }

        // Runs even after the failure branch above, so the card fields are filled whenever cert
        // data exists and stay empty otherwise.
        if (paymentProc != null && paymentProc.getIspCertData() != null) {
            cardCode8 = paymentProc.getIspCertData().getCardCode8();
            cardType = paymentProc.getIspCertData().getCardType();
            cardId = paymentProc.getIspCertData().getCardId();
            cardCategory = paymentProc.getIspCertData().getCardCategory();
        }
        // Called in every case, with empty strings when no cert data was found.
        setCardInfo(cardCode8, cardType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.poc_fragment_payment_complete, container, false);
        rootView = view;

        LinearLayout rlCardNo = view.findViewById(R.id.ll_logo_cardno);
        TextView tvTopTitle = view.findViewById(R.id.tv_top_title);
        TextView tvCardName = view.findViewById(R.id.tv_cardname);
        TextView tvCardNo = view.findViewById(R.id.tv_cardno);
        ImageView ivCardImg = view.findViewById(R.id.iv_cardimg);
        TextView tvGoodName = view.findViewById(R.id.tv_goodname);
        TextView tvDate = view.findViewById(R.id.tv_date);
        TextView tvPrice = view.findViewById(R.id.tv_price);
        TextView tvNoInt = view.findViewById(R.id.tv_noint);

        TextView bottomMessage = view.findViewById(R.id.tv_bottom_message);

        secondsView = view.findViewById(R.id.tv_sec);

        // Same guard as in onCreate; returning early here also skips the accessibility
        // descriptions and the funnel event at the end of this method.
        if (paymentProc == null || paymentProc.getPaymentInfo() == null || paymentProc.getIspCertData() == null) {
            getActivity().finish();
            return view;
        } else {
            if (Utilities.helper.isEmpty(message)) {
                tvTopTitle.setVisibility(View.GONE);
            } else {
                tvTopTitle.setText(message);
                tvTopTitle.setVisibility(View.VISIBLE);
            }

            bottomMessage.setText(getFinishLabel(payFrom));

            // MPM payments hide the card panel and show a money-balance panel instead; the balance
            // text is filled later by MpmBalanceCallback.
            if (paymentProc.getIspCertData().isMpmPay()) {
                view.findViewById(R.id.ll_pay_cmplt_card_info).setVisibility(View.GONE);  //카드정보 GONE
                ((RelativeLayout) view.findViewById(R.id.rl_pay_qr_mpm_mny_info)).setVisibility(View.VISIBLE);  //MPM결제 잔액정보

                String amt = paymentProc.getPaymentInfo().getPaymentAmount();

                // The auto-charge row appears only when auto charge is on and the parsed payment
                // amount is positive; the charge shown is that same payment amount.
                if (PayBoocInfo.instance.getQuataZaInfo().isAutoCharge() && Utilities.helper.parseAmount(amt) > 0) {
                    view.findViewById(R.id.rl_pay_qr_mpm_mny_info_bottom).setVisibility(View.VISIBLE);  //MPM결제 자동충전정보

                    ((TextView) view.findViewById(R.id.tv_pay_qr_mpm_mny_info_bank)).setText(PayBoocInfo.instance.getQuataZaInfo().getBnkNm());  //계좌정보

                    String payAmt = paymentProc.getPaymentInfo().getPaymentAmount();

                    ((TextView) view.findViewById(R.id.tv_pay_qr_mpm_mny_info_charge_amt)).setText(Utilities.helper.formatAmount(payAmt)); //충전금액
                }

                // The callback ignores the response body and computes the balance from the payment
                // info already held by paymentProc.
                MpmBalanceCallback resultCallback = new MpmBalanceCallback(this);

                new QuatazaMoneyProc().requestMoney(resultCallback);

            } else {
                tvCardName.setText(paymentProc.getIspCertData().getCardName());
                String cardNo = paymentProc.getIspCertData().getCardNo();

                // 카드번호가 없으면 카드명 끝 4자리 사용
                try {
                    // If the card number is empty, the last four characters of the card name are
                    // used; a name shorter than four characters or a null name throws, which is
                    // logged and leaves cardNo unchanged.
                    if (Utilities.helper.isEmpty(cardNo)) {
                        cardNo = paymentProc.getIspCertData().getCardName().substring(paymentProc.getIspCertData().getCardName().length() - 4);
                    }
                } catch (Exception e) {
                    AppLogger.logError("DEFAULT", "Exception", e);
                }

                tvCardNo.setText(cardNo);

                // A remote card image is loaded with Glide, and on a load error it falls back to
                // the bundled image chosen by code, type and category.
                if (paymentProc.getIspCertData() != null && paymentProc.getIspCertData().hasCardImage()) {
                    Glide.with(getActivity())
                            .load(paymentProc.getIspCertData().getCardImageUrl())
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .error(new BitmapDrawable(BitmapFactory.decodeResource(getResources(), CardCoInfo.getCardImageRes(this.cardCode8, this.cardType, this.cardCategory)))).into(ivCardImg);
                } else {
                    // Without a remote image, a stored image file for the card id is tried first,
                    // then the bundled image chosen by code and type only.
                    String pathCardImg = IspCertManager.instance.getCardImagePath(cardId);

                    if (pathCardImg != null && pathCardImg != "") {
                        ivCardImg.setImageBitmap(BitmapFactory.decodeFile(pathCardImg)); //카드이미지
                    } else {
                        ivCardImg.setImageBitmap(
                                BitmapFactory.decodeResource(getContext().getResources(), CardCoInfo.getCardImageRes(this.cardCode8, this.cardType)));
                    }

                }

                // 페이북머니 사용금액 표시
                String pbMoneyAmount = paymentProc.getPaymentInfo().getPbMoneyUsed();
                // The quataza money row appears only for a positive used amount, and that amount
                // is shown with a minus sign in front.
                if ( pbMoneyAmount != null && Utilities.helper.parseAmount(pbMoneyAmount) > 0) {
                    ((ConstraintLayout) rootView.findViewById(R.id.cl_pb_mny)).setVisibility(View.VISIBLE); //페이북머니

                    String pbMoneyUsedAmt =  Utilities.helper.formatAmount((pbMoneyAmount));

                    ((TextView) rootView.findViewById(R.id.tv_pb_mny_used_amt)).setText(String.format("-%s", pbMoneyUsedAmt));
                }

            }

            // Runs after both branches; in the MPM branch the card name view was never set, so the
            // description is whatever the layout holds.
            ivCardImg.setContentDescription(tvCardName.getText().toString() );
            tvGoodName.setText(paymentProc.getPaymentInfo().getGoodName()); //상품명
            tvDate.setText(paymentProc.getPaymentInfo().getDate());  //결제일시

            //가격
            String price = paymentProc.getPaymentInfo().getAmount();

            // A promo price replaces the plain amount, so the displayed price is the promo price
            // whenever one exists.
            if (paymentProc.getPaymentInfo().hasPromoPrice()) {
                price = paymentProc.getPaymentInfo().getPromoPrice();
            }

            tvPrice.setText(Utilities.helper.format("#,###", price)); //결제금액

            // For card types where hasNoInterest is true, the word for interest-free is removed
            // from the installment label before display, and the rest of the label is kept.
            String noint = paymentProc.getPaymentInfo().getInstallmentLabel();
            // 해당 카드사는 "무이자" 문구 제거
            if (CardCoInfo.hasNoInterest(paymentProc.getIspCertData().getCardType())) {
                tvNoInt.setText(noint.replace("무이자", ""));
            } else {
                tvNoInt.setText(noint); //할부
            }

            // Records this card as the last used one, with the final flag passed as false.
            CardListInfo.getInstance().saveUseCardAndMain(paymentProc.getIspCertData().getCardId(), paymentProc.getIspCertData().getCardCode8(), paymentProc.getIspCertData().getCardType(), false);

            //finish count down
            countdownSeconds = 3;

            // The timer shows 3, 2 and 1 on its ticks and starts closing on the tick after that,
            // well before its five-second end.
            countDownTimer.start();

            // The top-title message has already been applied, so reusing the field for the
            // navigation title does not change it.
            message = getString(R.string.poc_title_payment);
            setTitlePayment(view, message, getIssuerCode(), getCardCode(), R.drawable.ic_nav_close, this);
            setTextColorForCard(secondsView, getCardCode(), getIssuerCode());


        }

        (view.<LinearLayout>findViewById(R.id.llLayoutDescOne)).setContentDescription("" +
                "" + "카드명." + tvCardName.getText().toString() + "." + "날짜." + tvCardNo.getText().toString());

        (view.<LinearLayout>findViewById(R.id.llLayoutDescTwo)).setContentDescription( ""+
                "" + getString(R.string.payment_goodname) + "." + tvGoodName.getText().toString() + "." + getString(R.string.payment_date) + "." + tvDate.getText().toString());

        // Reached only on the success path, since the missing-data branch returned earlier.
        sendPaymentFunnel();

        return view;
    }

    /**
     * A five-second timer ticking once a second; closing is driven by countdownSeconds, not by
     * onFinish.
     */
    CountDownTimer countDownTimer = new FinishCountDownTimer(this, 5 * 1000, 1000);

    /**
     * Returns the same label whatever type is passed.
     */
    private String getFinishLabel(String type) {
        return getString(R.string.payment_popup_payment_complete_finish2);
    }

    final void finishPaymentFlow() {
        finishPayment(true);
    }

    /**
     * When the flag is true, the verify observers are reset before leaving. In the in-app activity
     * a non-empty forward URL keeps the activity open and sends its webviews there; every other
     * case goes to finishActivity.
     */
    public void finishPayment(boolean checkMoveToWapUrl) {

        if (checkMoveToWapUrl) {
            //옵저버 초기화
            VerifyResultPublisher.getInstance().initUIObservers();
            VerifyResultPublisher.getInstance().initFIDOObservers();
        }

        FragmentActivity activity = getActivity();

        if (activity != null && activity instanceof PbInAppActivity) {

            String forwardUrl = paymentProc.getPaymentInfo().getForwardUrl();
            if (Utilities.helper.isEmpty(forwardUrl)) {
                AppLogger.logInfo("DEFAULT", activity.getLocalClassName() + " paymentFinish moveWapUrl " + paymentProc.getPaymentInfo().getWapUrl());
                finishActivity();
            } else {
                AppLogger.logInfo("DEFAULT", activity.getLocalClassName() + " paymentFinish forwardUrl " + forwardUrl);
                paymentProc.moveAllWebviewFragmentUrl(forwardUrl);

            }
        } else {
            AppLogger.logInfo("DEFAULT", activity.getLocalClassName() + " paymentFinish moveWapUrl " + paymentProc.getPaymentInfo().getWapUrl());

            finishActivity();
        }
    }

    /**
     * If a WAP URL is present, an intent built from it is launched before the activity is
     * finished; without one the activity is simply finished. Nothing happens once the fragment is
     * detached.
     */
    public void finishActivity() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (!Utilities.helper.isEmpty(paymentProc.getPaymentInfo().getWapUrl())) {
                PaymentUtil.launchActivity(getActivity(), PaymentUtil.makeActivityIntent(paymentProc.getPaymentInfo().getWapUrl()));

                activity.finish();

            } else {
                activity.finish();
            }
        }
    }

    /**
     * The close button cancels the timer first so that a later tick cannot start the closing steps
     * a second time.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_right) {
            countDownTimer.cancel();

            finishPaymentFlow();
        }
    }

    /**
     * Status "0" sends the mobile-pay result funnel, status "4" sends the QR-pay result funnel
     * only for QR payments, and any other status sends nothing.
     */
    private void sendPaymentFunnel() {
        if (paymentProc.getPaymentInfo().getPaymentStatus().equals("0")) {
            Funnels.instance.sendFunnel(FunnelsType.pb_mopay_rslt, paymentProc, "PaymentCompleteFragment", "PaymentCompleteFragment");
        } else if (paymentProc.getPaymentInfo().getPaymentStatus().equals("4")) {
            if(paymentProc.getPaymentInfo().isQrPay()){
                Funnels.instance.sendFunnel(FunnelsType.pb_qrpay_rslt, paymentProc, "PaymentCompleteFragment", "PaymentCompleteFragment");
            }
        }
    }

    /**
     * Cancelling here stops ticks from touching the fragment after it is gone; the FIDO activity
     * state is also cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel();

        FIDORegAndAuthActivity.clearState();
    }




    public static class MpmBalanceCallback implements ResponseCallback<ResponseVO<QuatazaMoneyInfo>> {
        public final PaymentCompleteFragment fragment;

        public MpmBalanceCallback(PaymentCompleteFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * The balance is computed only for MPM payments and only when the balance view exists in
         * the fragment's root view.
         */
        @Override
        public void onSuccess(Response<ResponseVO<QuatazaMoneyInfo>> response, int statusCode) {

            IspCertData ispCertData = this.fragment.paymentProc.getIspCertData();

            TextView tv_pay_qr_mpm_mny_info_amt = PaymentCompleteFragment.getRootView(this.fragment).findViewById(R.id.tv_pay_qr_mpm_mny_info_amt);  //MPM결제 잔액금액

            if (ispCertData.isMpmPay() && tv_pay_qr_mpm_mny_info_amt != null) {
                int mpmTotCharge = Utilities.helper.parseAmount(this.fragment.paymentProc.getPaymentInfo().getAmount());
                int mpmDiscount = Utilities.helper.parseAmount(this.fragment.paymentProc.getPaymentInfo().getPointAmount());
                int mpmAutoChargeAmt = Utilities.helper.parseAmount(this.fragment.paymentProc.getPaymentInfo().getPaymentAmount());
                // Balance is payment amount plus point amount minus total amount; for example a
                // total of 10000, points of 500 and a payment of 12000 give 2500, which is then
                // formatted.
                String pbMoneyAmt = Utilities.helper.formatAmount(Integer.toString(mpmAutoChargeAmt + mpmDiscount - mpmTotCharge));
                tv_pay_qr_mpm_mny_info_amt.setText(pbMoneyAmt);
            }
        }

        /**
         * The error dialog is shown only while the fragment is attached, because requireActivity
         * would throw otherwise; its positive button handler does nothing.
         */
        @Override
        public void onFailure(Response<ResponseVO<QuatazaMoneyInfo>> response, String errMsg, int errCode) {

            if ( this.fragment.isAdded()) {
                new AlertDialogBuilder()
                        .setMessage(errMsg)
                        .setPositiveButton(v -> {})
                        .show(this.fragment.requireActivity());
            }
        }
    }

    /**
     * Keeps a reference to the fragment and drives both the seconds display and the start of
     * closing.
     */
    public static class FinishCountDownTimer extends CountDownTimer {
        public final PaymentCompleteFragment fragment;

        public FinishCountDownTimer(PaymentCompleteFragment fragment, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.fragment = fragment;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Once the count has reached zero, the timer cancels itself so this closing step runs
            // only once. Result code "0204" closes right away; any other code first shows a dialog
            // whose button closes.
            if (fragment.countdownSeconds <= 0) {
                fragment.countDownTimer.cancel();

                AppLogger.logInfo("PaymentCompleteFragment", "getCardCode = " + fragment.paymentProc.getPaymentInfo().getResultCode());

                if ("0204".equals(fragment.paymentProc.getPaymentInfo().getResultCode())) {
                    fragment.finishPaymentFlow();
                }
                else {
                    new AlertDialogBuilder()
                            .setMessage(fragment.getActivity().getString(R.string.payment_complete_bc_popup_msg))
                            .setPositiveButton(view -> fragment.finishPaymentFlow())
                            .show(fragment.getActivity());
                }
            }
            // Shows the current count and then decrements it. For example, ticks one to three show
            // 3, 2 and 1, and tick four finds zero and closes without writing to the view.
            if (fragment.secondsView != null) {
                if (fragment.countdownSeconds != 0)
                    fragment.secondsView.setText(String.valueOf(fragment.countdownSeconds--));
            }

        }

        /**
         * Left empty, because the closing steps are already started on the tick where the count
         * reaches zero.
         */
        @Override
        public void onFinish() {

        }
    }
}
