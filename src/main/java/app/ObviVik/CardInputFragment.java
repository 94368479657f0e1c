package app.ObviVik;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import kvp.jjy.MispAndroid320.tapsign.common.TapSignFragment;
import kvp.jjy.MispAndroid320.tapsign.comms.Trance;

/**
 * TapSign 카드 입력: 카드를 휴대폰에 대어(NFC) 카드번호를 읽고, 유효기간, CVC, 비밀번호를 받아
 * 카드 확인(TapSign 11)을 요청한다. 결과는 TapSignCertCallback 이 받는다.
 */
public class CardInputFragment extends TapSignFragment {

	// 입력 유지 시간: 지나면 읽은 카드 정보를 지운다
	private static final long INPUT_TIMEOUT = 180 * 1000L;

	private String cardNoEncrypted = "";
	private String pwdEncrypted = "";
	private String expiryValue = "";
	private String cvcValue = "";
	private String cardPwdValue = "";
	private String keypadData = "";
	private String keyData = "";

	public String statusCode = "";
	public String responseToken = "";

	private TextView cardNoView;
	private TextView expiryView;
	private TextView cvcView;
	private TextView cardPwdView;
	private Button submitButton;

	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (cardNoView != null) {
				cardNoView.setSelected(!"".equals(cardNoEncrypted));
			}
		}
	};

	private final CountDownTimer inputTimer = new CountDownTimer(INPUT_TIMEOUT, INPUT_TIMEOUT) {
		@Override
		public void onTick(long millisUntilFinished) {
		}

		@Override
		public void onFinish() {
			clearCardData();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		keyData = AppUtil.generateRandomCode();
		mainActivity.getHelper().setCallback(new TapSignCertCallback(this));
		mainActivity.getTrance().setCallback(new TranceResultCallback2(this));
		mainActivity.showProgress();
		mainActivity.getHelper().requestInit();
		mainActivity.getHelper().requestParamLoad();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup v = (ViewGroup) inflater.inflate(R.layout.tapsign_card_input, container, false);
		FontHelper h = new FontHelper(mainActivity, 0);
		h.applyFontToChildren(v, h);
		cardNoView = (TextView) v.findViewById(R.id.tv_cardno);
		expiryView = (TextView) v.findViewById(R.id.tv_expiry);
		cvcView = (TextView) v.findViewById(R.id.tv_cvc);
		cardPwdView = (TextView) v.findViewById(R.id.tv_cardpwd);
		submitButton = (Button) v.findViewById(R.id.btn_check);
		submitButton.setOnClickListener(new SubmitClickListener4(this));
		v.findViewById(R.id.btn_info).setOnClickListener(new ShowClickListener(this));
		v.findViewById(R.id.btn_guide).setOnClickListener(new GuideClickListener());
		updateState();
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		// 카드를 대면 액티비티가 받은 NFC 인텐트로 카드를 읽는다
		Intent tag = mainActivity.getPendingIntent();
		if (tag != null) {
			mainActivity.clearPendingIntent();
			mainActivity.showProgress();
			mainActivity.getHelper().requestSignWithIntent(tag, mainActivity.tapSignData);
		}
	}

	@Override
	public void onDestroy() {
		inputTimer.cancel();
		mainActivity.getHelper().requestReset();
		super.onDestroy();
	}

	/** 입력이 다 되었는지에 따라 확인 버튼을 켠다 */
	public void updateState() {
		if (submitButton != null) {
			submitButton.setEnabled(isRequesting(this));
		}
	}

	public void restartInputTimer() {
		inputTimer.cancel();
		inputTimer.start();
	}

	private void clearCardData() {
		cardNoEncrypted = "";
		pwdEncrypted = "";
		expiryValue = "";
		cvcValue = "";
		cardPwdValue = "";
		keypadData = "";
		if (expiryView != null) {
			expiryView.setText("");
			cvcView.setText("");
			cardPwdView.setText("");
		}
		updateState();
		handler.sendEmptyMessage(0);
	}

	/** 유효기간 MMYY 를 MM/YY 로 */
	public String formatDisplayValue(String value) {
		if (value == null || value.length() < 4) {
			return value == null ? "" : value;
		}
		return value.substring(0, 2) + "/" + value.substring(2, 4);
	}

	public String maskDisplayValue(String value) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; value != null && i < value.length(); i++) {
			sb.append('*');
		}
		return sb.toString();
	}

	/** TapSign 인증 서버 응답 (Trance) */
	public void handleResponse(String result, int status) {
		mainActivity.hideProgress();
		if (status == Trance.STATUS_SUCCESS) {
			responseToken = result == null ? "" : result;
		} else {
			showMessage(getString(R.string.tapsign_notice), result);
		}
	}

	public void showMessage(String title, String message) {
		MessageDialog dialog = new MessageDialog(mainActivity, title, message, false);
		dialog.addNeutralButton(getString(R.string.alert_button_check), null);
		dialog.show();
	}

	// 안내 팝업
	private class GuideClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			new PopupDialog(CardInputFragment.this, mainActivity).show();
		}
	}

	// ---- 카드 정보 (TapSignCertCallback, SubmitClickListener4) ----

	public static boolean isRequesting(CardInputFragment f) {
		return !"".equals(f.cardNoEncrypted);
	}

	public static String getCardNoEncrypted(CardInputFragment f) {
		return f.cardNoEncrypted;
	}

	public static String setCardNoEncrypted(CardInputFragment f, String value) {
		f.cardNoEncrypted = value == null ? "" : value;
		return f.cardNoEncrypted;
	}

	public static String getPwdEncrypted(CardInputFragment f) {
		return f.pwdEncrypted;
	}

	public static String getExpiryValue(CardInputFragment f) {
		return f.expiryValue;
	}

	public static String setExpiryValue(CardInputFragment f, String value) {
		f.expiryValue = value == null ? "" : value;
		return f.expiryValue;
	}

	public static String getCvcValue(CardInputFragment f) {
		return f.cvcValue;
	}

	public static String setCvcValue(CardInputFragment f, String value) {
		f.cvcValue = value == null ? "" : value;
		return f.cvcValue;
	}

	public static String getCardPwdValue(CardInputFragment f) {
		return f.cardPwdValue;
	}

	public static String setCardPwdValue(CardInputFragment f, String value) {
		f.cardPwdValue = value == null ? "" : value;
		return f.cardPwdValue;
	}

	public static String getKeypadData(CardInputFragment f) {
		return f.keypadData;
	}

	public static String setKeypadData(CardInputFragment f, String value) {
		// 키패드로 받은 비밀번호 암호문
		f.keypadData = value == null ? "" : value;
		f.pwdEncrypted = f.keypadData;
		return f.keypadData;
	}

	public static String getKeyData(CardInputFragment f) {
		return f.keyData;
	}

	public static TextView getExpiryView(CardInputFragment f) {
		return f.expiryView;
	}

	public static TextView getCvcView(CardInputFragment f) {
		return f.cvcView;
	}

	public static TextView getCardPwdView(CardInputFragment f) {
		return f.cardPwdView;
	}

	public static Handler getHandler(CardInputFragment f) {
		return f.handler;
	}
}
