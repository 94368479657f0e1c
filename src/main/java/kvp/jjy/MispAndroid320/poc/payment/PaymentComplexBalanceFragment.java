/*
 * Shows the order being paid and lets the user enter how many points to apply before the rest is
 * charged. The hosting activity picks the data source: a PaymentActivity supplies a PaymentProc
 * and sets complexMode, and a PaymentOnlineActivity supplies an OfflinePaymentViewModel. onCreate
 * fetches that source, onCreateView fills the screen and works out the point cap, a TextWatcher
 * checks each edit against the cap and the price, and submitUsePoint checks again before handing
 * the points back to whichever source is active.
 */
package kvp.jjy.MispAndroid320.poc.payment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.poc.PocFragment;
import kvp.jjy.MispAndroid320.poc.utilities.Utilities;
import kvp.jjy.MispAndroid320.poc.view.PocDialogUtil;

import mvvm.poc.payment.PaymentOnlineActivity;

import unnamed.OfflinePaymentViewModel;
import unnamed.AppLogger;

/**
 * 복합결제를 위한 포인트 입력 Fragment
 *
 */
public class PaymentComplexBalanceFragment extends PocFragment implements View.OnClickListener{

	/**
	 * True only when the host is a PaymentActivity; when false, every later method reads and
	 * writes through onlinePayment instead of paymentProc.
	 */
	boolean complexMode = false;
	// 담당 페이로직class
	PaymentProc paymentProc;

	// 온라인결제 담당 class
	OfflinePaymentViewModel onlinePayment;

	// 사용가능 금액
	public TextView creditText;
	// 결제 금액
	public TextView amountText;
	// 사용 포인트
	EditText usePointEdit;
	// 사용 최대포인트
	int maxPoint;

	// 확인 버튼 참조객체
	Button okButton;

	// 소프트 키보드 참조 객체
	private InputMethodManager inputMethodManager;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		AppLogger.debug("complex", "PaymentComplexBalanceFragment");
		super.onCreate(savedInstanceState);

		// 결제일 경우
		if(getActivity() instanceof PaymentActivity){
			// Set before the data check so that onCreateView can tell this screen is being
			// abandoned.
			complexMode = true;
			paymentProc = ((PaymentActivity)getActivity()).getPaymentProc();
			if(paymentProc == null || paymentProc.getPaymentInfo() == null) {
				Toast.makeText(getActivity(), "[3]결제데이터가 정상적이지 않습니다. 다시 시도해주세요.", Toast.LENGTH_SHORT).show();
				getActivity().finish();
				// Returning here leaves inputMethodManager unset, and onCreateView then returns no
				// view.
				return;
			}
			inputMethodManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			setCardInfo(paymentProc.getPaymentInfo().getIssuerCode(), paymentProc.getPaymentInfo().getCardCode());
		}
		// 온라인 결제일 경우
		else if(getActivity() instanceof PaymentOnlineActivity){
			onlinePayment = ((PaymentOnlineActivity)getActivity()).getPaymentViewModel();
			inputMethodManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			setCardInfo(onlinePayment.paymentInfo.getIssuerCode(), onlinePayment.paymentInfo.getCardCode());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Guards against the case where onCreate finished the activity because its payment data
		// was missing; inflating would then dereference null data.
		if (complexMode && (paymentProc == null || paymentProc.getPaymentInfo() == null)) return null;
		View view = inflater.inflate(R.layout.poc_fragment_payment_complex_balance, container, false);
		this.rootView = view;

		// 가격
		TextView priceText;
		// 일시불/할부개월 수
		TextView monthText;
		// 상품명
		TextView merchantText;
		// 결제일자
		TextView dateText;
		// 사용가능포인트
		TextView cashbackText;
		// 최대사용가능포인트
		TextView maxPointText;

		// 가격
		priceText = (TextView) view.findViewById(R.id.tv_price);
		// 일시불/할부개월 수
		monthText = (TextView) view.findViewById(R.id.tv_noint);
		// 상품명
		merchantText = (TextView) view.findViewById(R.id.tv_goodname);
		// 결제일자
		dateText = (TextView) view.findViewById(R.id.tv_date);
		// 사용가능포인트
		cashbackText = (TextView) view.findViewById(R.id.tv_rempoint_cardco);
		// 잔액
		TextView restPointText;
		restPointText = (TextView) view.findViewById(R.id.tv_rempoint);
		maxPointText = (TextView) view.findViewById(R.id.tv_maxpoint);
		// 사용가능 금액
		creditText = (TextView) view.findViewById(R.id.tv_credit);
		// 결제 금액
		amountText = (TextView) view.findViewById(R.id.tv_amount);

		// 사용 포인트
		usePointEdit= (EditText) view.findViewById(R.id.et_usepoint);

		if(complexMode){
			priceText.setText(Utilities.INSTANCE.formatNumber("#,###",  paymentProc.getPaymentInfo().getPrice()));
			monthText.setText(paymentProc.getPaymentInfo().getInstallmentText());
			merchantText.setText(paymentProc.getPaymentInfo().getGoodName());
			dateText.setText(paymentProc.getPaymentInfo().getDate());
			restPointText.setText(Utilities.INSTANCE.formatNumber("#,###", paymentProc.getPaymentInfo().getRemPoint()));
			creditText.setText(Utilities.INSTANCE.formatNumber("#,###", paymentProc.getPaymentInfo().getPrice()));
			amountText.setText(Utilities.INSTANCE.formatNumber("#,###", paymentProc.getPaymentInfo().getPrice()));
		}else{
			priceText.setText(Utilities.INSTANCE.formatNumber("#,###",  onlinePayment.paymentInfo.getPrice()));
			monthText.setText(onlinePayment.paymentInfo.getInstallmentText());
			merchantText.setText(onlinePayment.paymentInfo.getGoodName());
			dateText.setText(onlinePayment.paymentInfo.getDate());
			restPointText.setText(Utilities.INSTANCE.formatNumber("#,###", onlinePayment.paymentInfo.getRemPoint()));
			creditText.setText(Utilities.INSTANCE.formatNumber("#,###", onlinePayment.paymentInfo.getPrice()));
			amountText.setText(Utilities.INSTANCE.formatNumber("#,###", onlinePayment.paymentInfo.getPrice()));

		}

		okButton = (Button) view.findViewById(R.id.btn_ok);
		// Issuer code "0204" selects the _kb button drawable and label; any other issuer gets the
		// _bc drawable, and card code "WR" chooses a separate label.
		if ("0204".equals(getIssuerCode())) {
			okButton.setBackgroundResource(R.drawable.poc_btn_kb_selector);
			cashbackText.setText(R.string.payment_complex_balance_rempoint_kb);
		} else {
			okButton.setBackgroundResource(R.drawable.poc_btn_bc_selector);
			if ("WR".equals(getCardCode())) {
				cashbackText.setText(R.string.payment_complex_balance_rempoint_wr);
			} else {
				cashbackText.setText(R.string.payment_complex_balance_rempoint_bc);
			}
		}

		// Stays disabled until the text watcher sees a non-empty entry.
		okButton.setEnabled(false);
		okButton.setOnClickListener(this);

		maxPoint = 0;
		try {
			int remPoint = 0;
			if (complexMode) {
				// The cap is parsed through Float so a decimal string is accepted and truncated,
				// e.g. "1500.0" becomes 1500, while remPoint must be a plain integer string.
				maxPoint = (int) Float.parseFloat(paymentProc.getPaymentInfo().getMaxPoint());
				remPoint = Integer.parseInt(paymentProc.getPaymentInfo().getRemPoint());
			} else {
				maxPoint = (int) Float.parseFloat(onlinePayment.paymentInfo.getMaxPoint());
				remPoint = Integer.parseInt(onlinePayment.paymentInfo.getRemPoint());
			}

			AppLogger.info("DEFAULT","PaymentComplexBalanceFragment maxPoint: " + maxPoint);
			AppLogger.info("DEFAULT","PaymentComplexBalanceFragment rePoint: " + remPoint);
			// The usable cap is the smaller of the two values, e.g. maxPoint 5000 and remPoint
			// 3000 gives 3000.
			if (maxPoint > remPoint) {
				maxPoint = remPoint;
			}

		} catch (Exception e) {
			AppLogger.error("DEFAULT","Exception", e);
			// On any parse failure the cap falls to 0, so every positive entry is later rejected
			// as over the limit.
			maxPoint = 0;
		}


		maxPointText.setText(Integer.toString(maxPoint));

		usePointEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// An empty field restores the full price as the amount still to pay and disables
				// the button.
				if (Utilities.INSTANCE.isEmptyText(s.toString())) { // 사용할 포인트를 입력하지 않았을 경우
					okButton.setEnabled(false);
					if (complexMode) {
						creditText.setText(Utilities.INSTANCE.formatNumber("#,###", paymentProc.getPaymentInfo().getPrice()));
					} else {
						creditText.setText(Utilities.INSTANCE.formatNumber("#,###", onlinePayment.paymentInfo.getPrice()));
					}
				} else {
					if (s.length() > 0) {
						okButton.setEnabled(true);
					} else {
						okButton.setEnabled(false);
					}

					try {
						// Non-numeric text throws here; the catch below only logs it, leaving the
						// shown amount unchanged.
						int usePoint = Integer.parseInt(s.toString()); // 사용 할 포인트
						int price = 0; // 결제 금액
						if (complexMode) {
							price = Integer.parseInt(paymentProc.getPaymentInfo().getPrice());
						} else {
							price = Integer.parseInt(onlinePayment.paymentInfo.getPrice());
						}

						AppLogger.debug("PaymentComplexBalanceFragment", "usePoint: " + usePoint + ", maxPoint: " + maxPoint + ", price:" + price);
						// Clearing the field re-enters onTextChanged with empty text, which
						// disables the button and resets the amount to the full price.
						if (usePoint > maxPoint) { // 사용할 포인트가 사용 가능 포인트보다 큰 경우
							PocDialogUtil.showAlert(getActivity(), getString(R.string.payment_complex_balance_error_msg1));
							usePointEdit.setText("");
						} else if (usePoint > price) { // 사용할 포인트가 결제 금액보다 큰 경우
							PocDialogUtil.showAlert(getActivity(), getString(R.string.payment_complex_balance_error_msg2));
							usePointEdit.setText("");
						} else {
							// 사용 가능 금액 설정
							creditText.setText(Utilities.INSTANCE.formatNumber("#,###", "" + (price - usePoint)));
						}
					} catch (Exception e) {
						AppLogger.error("DEFAULT","Exception", e);
					}

				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		title = getString(R.string.poc_title_payment);
		// Passes this fragment as the click listener, so onClick may also receive title-bar clicks
		// as well as the OK button.
		setTitlePayment(view, title, getIssuerCode(), getCardCode(), clickMarker, this);

		LinearLayout ll = (LinearLayout)view.findViewById(R.id.ll_payinfo);
		// Builds a single spoken description for the payment-info block, joining price,
		// installment text, product name and date with periods.
		String cdText = priceText.getText().toString() + "원." + monthText.getText().toString() + "."
				+ "상품명." + merchantText.getText().toString() + "."
				+ "날짜." + dateText.getText().toString();

		ll.setContentDescription(cdText);

		return view;
	}

	@Override
	public void onPause() {
		// The keyboard is hidden through inputMethodManager, which onCreate sets only in the two
		// recognised host modes.
		super.onPause();
		// 소프트 키보드 감추기
		if (usePointEdit != null) inputMethodManager.hideSoftInputFromWindow(usePointEdit.getWindowToken(), 0);
	}

	@Override
	public void onClick(View v) {
		// 소프트 키보드 숨김
		Utilities.INSTANCE.hideKeyboard(v);

		// Both btn_right and btn_cancel take the same cancel path below.
		switch (v.getId()) {
			case R.id.btn_ok:
				submitUsePoint();
				break;
			case R.id.btn_right:
			case R.id.btn_cancel:
				if (complexMode) {
					// Auth code "A000" or "A010" just closes the activity; any other code asks
					// PaymentProc to run its cancel request.
					if ("A000".equals(paymentProc.getPaymentInfo().getAuthCode()) ||
							"A010".equals(paymentProc.getPaymentInfo().getAuthCode())) {
						getActivity().finish();
						return;
					} else {
						paymentProc.requestPaymentCancel(null);
						return;
					}
				} else {
					// In online mode, backing out is left to the view model.
					onlinePayment.goBack(requireActivity());
				}
				break;
		}
	}

	/**
	 * 사용포인트 결제 요청 전송
	 */
	private void submitUsePoint() {
		// 소프트 키보드 감추기
		inputMethodManager.hideSoftInputFromWindow(usePointEdit.getWindowToken(), 0);

		// The checks are repeated here because the watcher only runs on edits. The price limit is
		// checked only in the watcher.
		String usePoint = usePointEdit.getText().toString();
		if (Utilities.INSTANCE.isEmptyText(usePoint)) {
			usePointEdit.setText("");
			// 사용하실 포인트를 입력해 주세요.
			PocDialogUtil.showAlert(getActivity(), getString(R.string.payment_complex_balance_error_msg3));
			return;
		}

		try {
			int _usePoint = Integer.parseInt(usePoint);
			// Rejects 0 and negative entries, which parse cleanly but pass the watcher.
			if (_usePoint < 1) {
				usePointEdit.setText("");
				// 사용하실 포인트를 한 포인트 이상으로 입력해 주세요.
				PocDialogUtil.showAlert(getActivity(), getString(R.string.payment_complex_balance_error_msg4));
				return;
			}

			AppLogger.info("DEFAULT","PaymentComplexBalanceFragment usePoint: " + _usePoint);
			AppLogger.info("DEFAULT","PaymentComplexBalanceFragment maxPoint: " + maxPoint);

			if (_usePoint > maxPoint) {
				usePointEdit.setText("");
				// 사용가능한 포인트를 초과하였습니다. 다시 입력해주세요.
				PocDialogUtil.showAlert(getActivity(), getString(R.string.payment_complex_balance_error_msg1));
				return;
			}

			if(complexMode) {
				// Stores the string as typed, not the parsed number, then resumes the paused
				// payment flow.
				paymentProc.getPaymentInfo().setUsePoint(usePoint);
				paymentProc.resumeFdsCheck();
			} else {
			    onlinePayment.getPaymentInfo().setUsePoint(usePoint);
			    // Online mode stores the points on the view model's payment info and submits the
			    // payment from the host activity.
			    onlinePayment.submitPayment(requireActivity());
			}

		} catch (Exception e) {
			// A value that fails to parse is only logged; no alert is shown and nothing is
			// submitted.
			AppLogger.error("DEFAULT","Exception", e);
		}
	}

}
