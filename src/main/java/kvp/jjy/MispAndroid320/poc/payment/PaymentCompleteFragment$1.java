package kvp.jjy.MispAndroid320.poc.payment;

import android.widget.TextView;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.api.service.common.ResponseVO;
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData;
import kvp.jjy.MispAndroid320.poc.utilities.Utilities;

import mvvm.data.QuatazaMoneyInfo;

import retrofit2.Response;

import unnamed.AlertDialogBuilder;
import unnamed.ResponseCallback;

/**
 * Fills in the MPM remaining-balance text once the money request returns.
 */
public class PaymentCompleteFragment$1 implements ResponseCallback<ResponseVO<QuatazaMoneyInfo>> {
	public final PaymentCompleteFragment fragment;

	public PaymentCompleteFragment$1(PaymentCompleteFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Response<ResponseVO<QuatazaMoneyInfo>> response, int statusCode) {

		IspCertData ispCertData = this.fragment.paymentProc.getIspCertData();

		TextView tv_pay_qr_mpm_mny_info_amt = PaymentCompleteFragment.getRootView(this.fragment).findViewById(R.id.tv_pay_qr_mpm_mny_info_amt);  //MPM결제 잔액금액

		// The response body is not read. The balance is paymentAmount + pointAmount − amount, e.g.
		// 12000 + 1000 − 10000 = 3000.
		if (ispCertData.isMpmPay() && tv_pay_qr_mpm_mny_info_amt != null) {
			int mpmTotCharge = Utilities.helper.parseAmount(this.fragment.paymentProc.getPaymentInfo().getAmount());
			int mpmDiscount = Utilities.helper.parseAmount(this.fragment.paymentProc.getPaymentInfo().getPointAmount());
			int mpmAutoChargeAmt = Utilities.helper.parseAmount(this.fragment.paymentProc.getPaymentInfo().getPaymentAmount());
			String pbMoneyAmt = Utilities.helper.formatAmount(Integer.toString(mpmAutoChargeAmt + mpmDiscount - mpmTotCharge));
			tv_pay_qr_mpm_mny_info_amt.setText(pbMoneyAmt);
		}
	}

	@Override
	public void onFailure(Response<ResponseVO<QuatazaMoneyInfo>> response, String errMsg, int errCode) {

		// The dialog is shown only while the fragment is attached, since requireActivity throws
		// otherwise.
		if ( this.fragment.isAdded()) {
          new AlertDialogBuilder()
                  .setMessage(errMsg)
                  .setPositiveButton(v -> {})
                  .show(this.fragment.requireActivity());
      }
	}
}
