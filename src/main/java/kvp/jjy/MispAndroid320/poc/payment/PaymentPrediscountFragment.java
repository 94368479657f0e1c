package kvp.jjy.MispAndroid320.poc.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.poc.PocFragment;
import kvp.jjy.MispAndroid320.poc.utilities.Utilities;

import mvvm.poc.payment.offline.inapp.PbInAppActivity;

/**
 * 사전 할인 안내: 거래 금액, 카드사 할인, 그 밖의 할인, 결제할 금액. 결제를 누르면 승인을 요청하고
 * 닫기는 카드/비밀번호 화면으로 돌아간다.
 */
public class PaymentPrediscountFragment extends PocFragment implements View.OnClickListener {

    private PaymentProc paymentProc;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof PaymentActivity) {
            paymentProc = ((PaymentActivity) getActivity()).getPaymentProc();
        } else if (getActivity() instanceof PbInAppActivity) {
            paymentProc = ((PbInAppActivity) getActivity()).getPaymentProc();
        }
        if (paymentProc == null) {
            getActivity().finish();
            return;
        }
        setCardInfo(paymentProc.getPaymentInfo().getIssuerCode(), paymentProc.getPaymentInfo().getCardCode());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.poc_fragment_payment_prediscount, container, false);
        rootView = view;
        if (paymentProc == null) {
            return view;
        }
        PaymentInfo info = paymentProc.getPaymentInfo();
        ((TextView) view.findViewById(R.id.tv_goodname)).setText(info.getGoodName());
        ((TextView) view.findViewById(R.id.tv_price)).setText(Utilities.INSTANCE.formatAmount(info.getAmount()));
        ((TextView) view.findViewById(R.id.tv_discount)).setText(Utilities.INSTANCE.formatAmount(info.getDiscountAmount()));
        ((TextView) view.findViewById(R.id.tv_discount_etc)).setText(Utilities.INSTANCE.formatAmount(info.getEtcDiscountAmount()));
        ((TextView) view.findViewById(R.id.tv_amount)).setText(Utilities.INSTANCE.formatAmount(info.getPaymentAmount()));
        view.findViewById(R.id.btn_pay).setOnClickListener(this);
        title = getString(R.string.poc_title_payment);
        setTitlePayment(view, title, getCardCode(), getIssuerCode(), R.drawable.ic_nav_close, this);
        return view;
    }

    @Override
    public void onClick(View v) {
        Utilities.INSTANCE.handleClick(v);
        if (v.getId() == R.id.btn_pay) {
            paymentProc.sendPaymentEncData2();
        } else if (v.getId() == R.id.btn_right) {
            paymentProc.resetFingerprint();
        }
    }
}
