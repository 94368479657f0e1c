package app.ObviVik;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Toast;

import kvp.jjy.MispAndroid320.api.service.common.RfConstants;
import kvp.jjy.MispAndroid320.newly.MispFragment;
import kvp.jjy.MispAndroid320.newly.timelock.TimeLockActivity;
import kvp.jjy.MispAndroid320.poc.addcert.SmsReceiver;
import kvp.jjy.ObviVik.newly.view.MispWebViewDialog;

/**
 * 시간 잠금 해제: 휴대폰 SMS 본인확인 (통신사, 이름, 번호, 약관 동의, 인증번호).
 * 요청은 TimeLockActivity 의 IspSmsAuthenticator 가 보낸다 (1102 인증번호 요청, 1103 확인).
 */
public class PhoneCertFragment2 extends MispFragment implements View.OnClickListener {

	private TimeLockActivity timeLockActivity;
	private Spinner telcoSpinner;
	private String selectedTelco = "";
	private String termsUrl = "";
	private CheckBox termsCheck1, termsCheck2, termsCheck3, termsCheck4;
	private RelativeLayout checkAllLayout;
	private EditText nameEdit, phoneEdit, otpEdit;
	private Button okButton, reqOtpButton;
	private ScrollView scrollView;
	private InputMethodManager inputMethodManager;
	private MispWebViewDialog webViewDialog;
	private SmsReceiver smsReceiver;
	private final Handler handler = new UmMessageHandler(this);

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		timeLockActivity = (TimeLockActivity) context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setThemeInfo(timeLockActivity.getThemeName(), timeLockActivity.getVariantName());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup v = (ViewGroup) inflater.inflate(R.layout.issue_isp_cert_phone_newly, container, false);
		inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		scrollView = (ScrollView) v.findViewById(R.id.scrollView1);
		termsCheck1 = (CheckBox) v.findViewById(R.id.cb_terms1);
		termsCheck2 = (CheckBox) v.findViewById(R.id.cb_terms2);
		termsCheck3 = (CheckBox) v.findViewById(R.id.cb_terms3);
		termsCheck4 = (CheckBox) v.findViewById(R.id.cb_terms4);
		checkAllLayout = (RelativeLayout) v.findViewById(R.id.btn_check_all);
		okButton = (Button) v.findViewById(R.id.btn_ok);
		reqOtpButton = (Button) v.findViewById(R.id.btn_req_otp);
		nameEdit = (EditText) v.findViewById(R.id.et_name);
		phoneEdit = (EditText) v.findViewById(R.id.et_phone_num);
		otpEdit = (EditText) v.findViewById(R.id.et_otp);
		v.findViewById(R.id.ll_sel_cert).setVisibility(View.GONE);

		telcoSpinner = (Spinner) v.findViewById(R.id.spinner_telco);
		ArrayAdapter<CharSequence> telcoList = ArrayAdapter.createFromResource(getActivity(),
				R.array.strarray_mobile_network_types, R.layout.spinner_item_new);
		telcoList.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		telcoSpinner.setAdapter(telcoList);
		telcoSpinner.setOnItemSelectedListener(new AlgorithmSpinnerListener(this));

		AllCheckedChangeListener checkListener = new AllCheckedChangeListener(this);
		termsCheck1.setOnCheckedChangeListener(checkListener);
		termsCheck2.setOnCheckedChangeListener(checkListener);
		termsCheck3.setOnCheckedChangeListener(checkListener);
		termsCheck4.setOnCheckedChangeListener(checkListener);
		ClearCheckBoxesWatcher3 watcher = new ClearCheckBoxesWatcher3(this);
		nameEdit.addTextChangedListener(watcher);
		phoneEdit.addTextChangedListener(watcher);

		checkAllLayout.setOnClickListener(this);
		okButton.setOnClickListener(this);
		reqOtpButton.setOnClickListener(this);
		v.findViewById(R.id.iv_terms1).setOnClickListener(this);
		v.findViewById(R.id.iv_terms2).setOnClickListener(this);
		v.findViewById(R.id.iv_terms3).setOnClickListener(this);
		v.findViewById(R.id.iv_terms4).setOnClickListener(this);

		okButton.setSelected(true);
		styleButton(okButton);
		styleRadioButtonInverted(reqOtpButton);
		okButton.setEnabled(false);
		reqOtpButton.setEnabled(false);
		smsReceiver = new SmsReceiver(getActivity(), otpEdit);

		setTitleWithButtons(v, getString(R.string.title_timelock_cert), R.drawable.hce_btn_back_top, -1, this);
		applyTextStyles(v);
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		smsReceiver.startListening();
	}

	@Override
	public void onPause() {
		super.onPause();
		smsReceiver.stopListening();
		inputMethodManager.hideSoftInputFromWindow(otpEdit.getWindowToken(), 0);
	}

	@Override
	public void onClick(View v) {
		CommonUtil2.disableClickTemporarily(v);
		int id = v.getId();
		if (id == R.id.btn_left) {
			getActivity().finish();
		} else if (id == R.id.btn_check_all) {
			termsCheck1.setChecked(true);
			termsCheck2.setChecked(true);
			termsCheck3.setChecked(true);
			termsCheck4.setChecked(true);
		} else if (id == R.id.iv_terms1 || id == R.id.iv_terms2 || id == R.id.iv_terms3 || id == R.id.iv_terms4) {
			int no = id == R.id.iv_terms1 ? 1 : id == R.id.iv_terms2 ? 2 : id == R.id.iv_terms3 ? 3 : 4;
			termsUrl = RfConstants.INSTANCE.getTermsBaseUrl() + "/terms/sms?telco=" + selectedTelco + "&no=" + no;
			handler.sendEmptyMessage(no);
		} else if (id == R.id.btn_req_otp) {
			if (checkInput()) {
				IspSmsAuthenticator helper = timeLockActivity.getActivityHelper();
				IspSmsAuthenticator.startRequest(helper, 1102, "",
						IspSmsAuthenticator.buildRequest(helper, selectedTelco, phoneEdit.getText().toString(), nameEdit.getText().toString()));
			}
		} else if (id == R.id.btn_ok) {
			if (checkInput()) {
				if (otpEdit.getText().length() == 0) {
					Toast.makeText(getActivity(), getString(R.string.issue_isp_sms_otp_error), Toast.LENGTH_SHORT).show();
					return;
				}
				IspSmsAuthenticator helper = timeLockActivity.getActivityHelper();
				IspSmsAuthenticator.startRequest(helper, 1103, "",
						IspSmsAuthenticator.buildRequest(helper, selectedTelco, phoneEdit.getText().toString(), otpEdit.getText().toString()));
			}
		}
		inputMethodManager.hideSoftInputFromWindow(otpEdit.getWindowToken(), 0);
	}

	private boolean checkInput() {
		if (CommonUtil2.isBlank(selectedTelco)) {
			Toast.makeText(getActivity(), getString(R.string.issue_isp_sms_operator_error), Toast.LENGTH_SHORT).show();
			return false;
		}
		if (phoneEdit.getText().length() < 10) {
			Toast.makeText(getActivity(), getString(R.string.issue_isp_sms_phone_error), Toast.LENGTH_SHORT).show();
			return false;
		}
		if (!termsCheck1.isChecked() || !termsCheck2.isChecked() || !termsCheck3.isChecked() || !termsCheck4.isChecked()) {
			Toast.makeText(getActivity(), getString(R.string.issue_isp_sms_terms_error), Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	// ---- 조각 클래스들이 쓰는 접근자 ----

	public static Spinner getTelcoSpinner(PhoneCertFragment2 f) {
		return f.telcoSpinner;
	}

	/** 고른 통신사 코드 */
	public static String setUserName(PhoneCertFragment2 f, String telco) {
		f.selectedTelco = telco;
		return telco;
	}

	public static String getUserName(PhoneCertFragment2 f) {
		return f.selectedTelco;
	}

	/** 약관 주소 */
	public static String getDeviceId(PhoneCertFragment2 f) {
		return f.termsUrl;
	}

	public static CheckBox getTermsCheckBox1(PhoneCertFragment2 f) {
		return f.termsCheck1;
	}

	public static CheckBox getTermsCheckBox2(PhoneCertFragment2 f) {
		return f.termsCheck2;
	}

	public static CheckBox getTermsCheckBox3(PhoneCertFragment2 f) {
		return f.termsCheck3;
	}

	public static CheckBox getTermsCheckBox4(PhoneCertFragment2 f) {
		return f.termsCheck4;
	}

	public static InputMethodManager getInputMethodManager(PhoneCertFragment2 f) {
		return f.inputMethodManager;
	}

	public static EditText getOtpEditText(PhoneCertFragment2 f) {
		return f.otpEdit;
	}

	public static Button getOkButton(PhoneCertFragment2 f) {
		return f.okButton;
	}

	public static Button getRequestOtpButton(PhoneCertFragment2 f) {
		return f.reqOtpButton;
	}

	public static ScrollView getScrollView(PhoneCertFragment2 f) {
		return f.scrollView;
	}

	public static RelativeLayout getCheckAllLayout(PhoneCertFragment2 f) {
		return f.checkAllLayout;
	}

	public static void bindCheckAll(PhoneCertFragment2 f, RelativeLayout layout, CheckBox check) {
		f.styleCheckBoxBackground(layout, check);
	}

	public static void initButton(PhoneCertFragment2 f, Button button) {
		f.styleRadioButtonInverted(button);
	}

	public static TimeLockActivity getTimeLockActivity(PhoneCertFragment2 f) {
		return f.timeLockActivity;
	}

	public static MispWebViewDialog getWebViewDialog(PhoneCertFragment2 f) {
		return f.webViewDialog;
	}

	public static MispWebViewDialog setWebViewDialog(PhoneCertFragment2 f, MispWebViewDialog dialog) {
		f.webViewDialog = dialog;
		return dialog;
	}
}
