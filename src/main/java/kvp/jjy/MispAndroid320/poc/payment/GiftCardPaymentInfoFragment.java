/*
 * Shows a gift card payment summary and starts the payment, on a screen hosted by either
 * PaymentActivity or PaymentOnlineActivity. onCreate finds the host, keeps its PaymentProc or
 * OfflinePaymentViewModel, and reads the card balance and code from the fragment arguments.
 * onCreateView fills the price, goods and date fields from that source's payment info, then shows
 * the balance, the deduction and the balance minus the trade amount. onClick sends the pay and
 * back actions to the same source. The usesPaymentActivity flag set in onCreate decides which
 * source every later step uses.
 */
package kvp.jjy.MispAndroid320.poc.payment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.poc.PocFragment;
import kvp.jjy.MispAndroid320.poc.utilities.Utilities;

import mvvm.poc.payment.PaymentOnlineActivity;

import unnamed.OfflinePaymentViewModel;
import unnamed.AppLogger;

public class GiftCardPaymentInfoFragment extends PocFragment implements View.OnClickListener {

    public String logTag = "GiftCardPaymentInfoFragment";

    /**
     * True only when the host is PaymentActivity; when it is false the code uses onlinePayment
     * instead of paymentProc.
     */
    private boolean usesPaymentActivity = false;
    /**
     * Read from the "cardBlnc" argument, and later passed to Integer.parseInt, so it must hold a
     * plain integer string.
     */
    private String cardBalance;
    private String cardCode7;

    private OfflinePaymentViewModel onlinePayment;
    public PaymentProc paymentProc;

    private Button payButton;

    /**
     * Must run before onCreateView, since it sets the host flag, the payment source and the card
     * fields that the view code reads. Any other host activity leaves both sources null, so
     * onCreateView then fills nothing.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Activity activity = getActivity();
        if (activity instanceof PaymentActivity) {
            usesPaymentActivity = true;
            paymentProc = ((PaymentActivity) activity).getPaymentProc();

            Bundle args = getArguments();
            if (args != null) {
                cardBalance = args.getString("cardBlnc");
                cardCode7 = args.getString("cardCode");
                AppLogger.debug("DEFAULT", "cardBlnc : " + cardBalance);
            }
        } else if (activity instanceof PaymentOnlineActivity) {
            onlinePayment = ((PaymentOnlineActivity) activity).getPaymentViewModel();

            Bundle args = getArguments();
            if (args != null) {
                cardBalance = args.getString("cardBlnc");
                cardCode7 = args.getString("cardCode");
                AppLogger.debug("DEFAULT", "cardBlnc : " + cardBalance);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.poc_fragment_giftcard_payment_info, container, false);
        this.rootView = rootView;

        this.payButton = (Button) rootView.findViewById(R.id.btn_pay);

        final TextView tv_price = (TextView) rootView.findViewById(R.id.tv_price);
        final TextView tv_noint = (TextView) rootView.findViewById(R.id.tv_noint);
        final TextView tv_goodname = (TextView) rootView.findViewById(R.id.tv_goodname);
        final TextView tv_date = (TextView) rootView.findViewById(R.id.tv_date);
        final TextView tv_balance = (TextView) rootView.findViewById(R.id.tv_giftcard_balance);
        final TextView tv_deduct = (TextView) rootView.findViewById(R.id.tv_giftcard_deduct);
        final TextView tv_estimate = (TextView) rootView.findViewById(R.id.tv_giftcard_estimate);

        this.payButton = (Button) rootView.findViewById(R.id.btn_pay);
        this.payButton.setOnClickListener(this);

        String tradeMny;
        // Fields are filled only when a payment source exists and the host activity is still
        // running; otherwise the inflated layout is returned unfilled.
        if ((paymentProc != null || onlinePayment != null) && getActivity() != null) {
            final Activity activity = getActivity();
            if (!Utilities.INSTANCE.isActivityFinished(activity)) {
                if (usesPaymentActivity) {
                    tradeMny = paymentProc.getPaymentInfo().getTradeAmount();
                    tv_price.setText(Utilities.INSTANCE.formatNumber("#,###", (Object) tradeMny));
                    tv_noint.setText(paymentProc.getPaymentInfo().getNoInterest());
                    tv_goodname.setText(paymentProc.getPaymentInfo().getGoodName());
                    tv_date.setText(paymentProc.getPaymentInfo().getDate());
                } else {
                    tradeMny = onlinePayment.paymentInfo.getTradeAmount();
                    tv_price.setText(Utilities.INSTANCE.formatNumber("#,###", (Object) tradeMny));
                    tv_noint.setText(onlinePayment.paymentInfo.getNoInterest());
                    tv_goodname.setText(onlinePayment.paymentInfo.getGoodName());
                    tv_date.setText(onlinePayment.paymentInfo.getDate());
                }
                title = getString(R.string.poc_fragment_giftcard_title);
                setTitle(rootView, title, R.drawable.ic_nav_back, hideMarker, this);

                tv_balance.setText(Utilities.INSTANCE.formatNumber("#,###", (Object) cardBalance));
                tv_deduct.setText(getString(R.string.poc_fragment_giftcard_currency_with_price,
                        Utilities.INSTANCE.formatNumber("#,###", (Object) tradeMny)));

                // The estimate is the balance minus the trade amount, so both strings must parse
                // as ints. For example, a balance of "50000" and a trade of "12000" show 38,000,
                // and a trade larger than the balance shows a negative figure.
                int intCardBalanc = Integer.parseInt(cardBalance);
                int intTradeMny = Integer.parseInt(tradeMny);
                tv_estimate.setText(getString(R.string.poc_fragment_giftcard_currency_with_price,
                        Utilities.INSTANCE.formatNumber("#,###", Integer.valueOf(intCardBalanc - intTradeMny))));

                // Joins the price, the tv_noint text, the goods name and the date, with Korean
                // labels and periods between them, into one content description on this container,
                // so a screen reader announces them as one item.
                LinearLayout llPrice = rootView.findViewById(R.id.llLayoutDescOne);
                StringBuilder sb = new StringBuilder();
                sb.append(tv_price.getText().toString()).append("원.")
                        .append(tv_noint.getText().toString()).append(".")
                        .append("상품명.").append(tv_goodname.getText().toString()).append(".")
                        .append("날짜.").append(tv_date.getText().toString());
                llPrice.setContentDescription(sb.toString());
            }
        }

        return rootView;
    }

    /**
     * The flag chooses between paymentProc and onlinePayment. btn_pay asks for payment, and
     * btn_left resets the fingerprint step under PaymentActivity or goes back under the online
     * host.
     */
    @Override
    public void onClick(View view) {
        Utilities.INSTANCE.handleClick(view);

        AppLogger.debug("DEFAULT","PaymentInfoFragment onClick: " + view.getId());
        int id = view.getId();
        if (id == R.id.btn_pay) {
            if (usesPaymentActivity)
                paymentProc.requestPayment();
            else
                onlinePayment.startPayment(requireActivity());
        } else if (id == R.id.btn_left) {
            if (usesPaymentActivity)
                paymentProc.resetFingerprint();
            else
                onlinePayment.goBack(requireActivity());
        }
    }
}
