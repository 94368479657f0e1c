package app.ObviVik;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import kvp.jjy.MispAndroid320.newly.AppInfo;
import kvp.jjy.MispAndroid320.newly.MispFragment;
import kvp.jjy.MispAndroid320.newly.comm.HttpURLCon;
import kvp.jjy.MispAndroid320.newly.comm.Trance;
import kvp.jjy.MispAndroid320.newly.issue.IspIssueActivity;
import kvp.jjy.MispAndroid320.newly.issue.IspIssueProc;
import kvp.jjy.MispAndroid320.poc.addcert.SmsReceiver;
import kvp.jjy.ObviVik.newly.view.MispWebViewDialog;

public class IssueCertPhoneFragment extends MispFragment implements View.OnClickListener, View.OnFocusChangeListener {
    private EditText nameEdit, phoneNumEdit, otpEdit;
    private Button okButton, reqOtpButton;
    private ImageView termsView1, termsView2, termsView3, termsView4;
    private InputMethodManager inputMethodManager;

    private CheckBox termsCheck1, termsCheck2, termsCheck3, termsCheck4;
    private IspIssueActivity issueActivity;
    private RelativeLayout checkAllLayout;
    private ScrollView scrollView;
    private IspIssueProc issueProc;
    private String storedText = "", selectedTelco = "", phoneNumber = "";

    private LinearLayout otpLayout;
    private MispWebViewDialog webViewDialog;
    private SmsReceiver smsReceiver;
    private Spinner telcoSpinner;

    private Trance.TranceCallback tranceCallback = new PayResultCallback(this);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        issueActivity = (IspIssueActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        issueProc = issueActivity.getIssueProc();
        setThemeInfo(issueProc.getDialogTitle(), issueProc.getDialogMessage());
        Trance.getInstance().setCallback(tranceCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup v = (ViewGroup) inflater.inflate(R.layout.issue_isp_cert_phone_newly, container, false);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(HttpURLCon.xorDecode(""));
        scrollView = (ScrollView) v.findViewById(R.id.scrollView1);

        termsCheck1 = (CheckBox) v.findViewById(R.id.cb_terms1);
        termsCheck2 = (CheckBox) v.findViewById(R.id.cb_terms2);
        termsCheck3 = (CheckBox) v.findViewById(R.id.cb_terms3);
        termsCheck4 = (CheckBox) v.findViewById(R.id.cb_terms4);

        termsView1 = (ImageView) v.findViewById(R.id.iv_terms1);
        termsView2 = (ImageView) v.findViewById(R.id.iv_terms2);
        termsView3 = (ImageView) v.findViewById(R.id.iv_terms3);
        termsView4 = (ImageView) v.findViewById(R.id.iv_terms4);

        checkAllLayout = (RelativeLayout) v.findViewById(R.id.btn_check_all);
        okButton = (Button) v.findViewById(R.id.btn_ok);

        LinearLayout llSelCert = (LinearLayout) v.findViewById(R.id.ll_sel_cert);
        Button btnPubCert = (Button) v.findViewById(R.id.btn_pubcert);
        Button btnSmsAuth = (Button) v.findViewById(R.id.btn_smsauth);
        reqOtpButton = (Button) v.findViewById(R.id.btn_req_otp);

        styleTab(btnPubCert, 1, false);
        styleTab(btnSmsAuth, 0, true);

        okButton.setSelected(true);
        styleButton(okButton);
        styleRadioButtonInverted(reqOtpButton);

        checkAllLayout.setSelected(false);
        CheckBox cb = (CheckBox) checkAllLayout.findViewById(R.id.RoundButtonText);
        styleCheckBoxBackground(checkAllLayout, cb);

        okButton.setEnabled(false);
        reqOtpButton.setEnabled(false);

        otpLayout = (LinearLayout) v.findViewById(R.id.ll_otp);

        nameEdit = (EditText) v.findViewById(R.id.et_name);
        phoneNumEdit = (EditText) v.findViewById(R.id.et_phone_num);
        otpEdit = (EditText) v.findViewById(R.id.et_otp);

        nameEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        phoneNumEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        otpEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);

        nameEdit.setOnFocusChangeListener(this);
        phoneNumEdit.setOnFocusChangeListener(this);
        otpEdit.setOnFocusChangeListener(this);

        telcoSpinner = (Spinner) v.findViewById(R.id.spinner_telco);

        ArrayAdapter<CharSequence> telcoList = ArrayAdapter.createFromResource(getActivity(), R.array.strarray_mobile_network_types, R.layout.spinner_item_new);
        telcoList.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        telcoSpinner.setAdapter(telcoList);

        checkAllLayout.setOnClickListener(this);
        okButton.setOnClickListener(this);
        btnPubCert.setOnClickListener(this);
        btnSmsAuth.setOnClickListener(this);
        reqOtpButton.setOnClickListener(this);
        termsView1.setOnClickListener(this);
        termsView2.setOnClickListener(this);
        termsView3.setOnClickListener(this);
        termsView4.setOnClickListener(this);

        termsCheck1.setOnCheckedChangeListener(checkedChangeListener);
        termsCheck2.setOnCheckedChangeListener(checkedChangeListener);
        termsCheck3.setOnCheckedChangeListener(checkedChangeListener);
        termsCheck4.setOnCheckedChangeListener(checkedChangeListener);

        smsReceiver = new SmsReceiver(getActivity(), otpEdit);

        if (MessageDialog.decode("")
                .equals(issueProc.getDialogTitle())) {
            nameEdit.setVisibility(View.GONE);
        } else {
            nameEdit.setVisibility(View.VISIBLE);
        }

        if (AppInfo.getInstance().hasPhoneNumber(getActivity())) {
            phoneNumber = "";
            phoneNumEdit.setText(phoneNumber);
            phoneNumEdit.setEnabled(true);
        } else {
            phoneNumber = AppInfo.getInstance().getPhoneNumber(getActivity(), 1);
            phoneNumEdit.setText(phoneNumber);
            phoneNumEdit.setEnabled(false);
            phoneNumEdit.setFocusable(false);
            phoneNumEdit.setTextColor(getResources().getColor(R.color.text_content_hint));
        }

        nameEdit.addTextChangedListener(textWatcher);
        phoneNumEdit.addTextChangedListener(textWatcher);

        telcoSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));

        if (issueProc.isDismissed() && !issueProc.isForced()) {
            llSelCert.setVisibility(View.VISIBLE);
        } else {
            llSelCert.setVisibility(View.GONE);
        }

        int i = 0;
        while (i < telcoSpinner.getChildCount()) {
            View child = telcoSpinner.getChildAt(i);
            applyTextStyles(child);
            i++;
        }

        setTitleWithButtons(v, getString(R.string.title_issue_cert), R.drawable.hce_btn_back_top, -1, this);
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
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        CommonUtil2.disableClickTemporarily(v);

        String otpText;
        phoneNumber = phoneNumEdit.getText().toString();

        CommonUtil2.printDebugInt(HttpURLCon.xorDecode(""), v.getId());
        CommonUtil2.printDebug(MessageDialog.decode(""), phoneNumber);

        switch (v.getId()) {
            // 보안인증서 선택
            case R.id.btn_pubcert:
                CommonUtil2.disableClickTemporarily(v);
                IspIssueActivity activity = issueActivity;
                activity.showFragment(3, null);
                break;
            case R.id.iv_terms1:
            case R.id.iv_terms2:
            case R.id.iv_terms3:
            case R.id.iv_terms4:
                CommonUtil2.disableClickTemporarily(v);
                runInBackground(v.getId());

                break;
            case R.id.btn_check_all:
                termsCheck1.setChecked(true);
                termsCheck2.setChecked(true);
                termsCheck3.setChecked(true);
                termsCheck4.setChecked(true);
                break;
            case R.id.btn_ok:
                CommonUtil2.disableClickTemporarily(v);
                otpText = otpEdit.getText().toString();
                CommonUtil2.printDebug(HttpURLCon.xorDecode(""), otpText);

                issueProc.validateAndRequestCert(selectedTelco, phoneNumber, otpText, nameEdit.getText().toString(),
                        termsCheck1, termsCheck2, termsCheck3, termsCheck4, scrollView);
                break;
            case R.id.btn_req_otp:
                CommonUtil2.disableClickTemporarily(v);

                issueProc.validateAndRequest(selectedTelco, phoneNumber, nameEdit.getText().toString(),
                        termsCheck1, termsCheck2, termsCheck3, termsCheck4, scrollView);
                otpLayout.setSelected(true);
                nameEdit.setSelected(false);
                phoneNumEdit.setSelected(false);

                nameEdit.clearFocus();
                phoneNumEdit.clearFocus();

                break;
            case R.id.btn_left:
                CommonUtil2.disableClickTemporarily(v);
                issueActivity.showFinishMessage();
                break;
        }

        inputMethodManager.hideSoftInputFromWindow(otpEdit.getWindowToken(), 0);
    }

    private Handler handler = new MessageHandler5(this);

    private void runInBackground(final int id) {
        Thread t = new Thread(new BackgroundTask(this, id));
        t.start();
    }

    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CheckedStateListener(this);

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.et_name:
                nameEdit.setSelected(hasFocus);
                break;
            case R.id.et_phone_num:
                phoneNumEdit.setSelected(hasFocus);
                break;
            case R.id.et_otp:
                boolean prevState = reqOtpButton.isSelected();

                otpLayout.setSelected(hasFocus);
                reqOtpButton.setSelected(prevState);

                if (hasFocus) {
                    Handler handler = new Handler();
                    handler.postDelayed(new ScrollToTopRunnable(this), 300); // 0.3초 후 실행

                }

                break;
        }
    }

    public TextWatcher textWatcher = new ResetCheckTextWatcher(this);

    public static String setSelectedTelco(IssueCertPhoneFragment fragment, String telco) {
        fragment.selectedTelco = telco;
        return telco;
    }

    public static String getSelectedTelco(IssueCertPhoneFragment fragment) {
        return fragment.selectedTelco;
    }

    public static String setStoredText(IssueCertPhoneFragment fragment, String text) {
        fragment.storedText = text;
        return text;
    }

    public static String getStoredText(IssueCertPhoneFragment fragment) {
        return fragment.storedText;
    }

    public static String getPhoneNumber(IssueCertPhoneFragment fragment) {
        return fragment.phoneNumber;
    }

    public static EditText getPhoneEdit(IssueCertPhoneFragment fragment) {
        return fragment.phoneNumEdit;
    }

    public static Button getReqOtpButton(IssueCertPhoneFragment fragment) {
        return fragment.reqOtpButton;
    }

    public static Spinner getTelcoSpinner(IssueCertPhoneFragment fragment) {
        return fragment.telcoSpinner;
    }

    public static EditText getOtpEdit(IssueCertPhoneFragment fragment) {
        return fragment.otpEdit;
    }

    public static CheckBox getTermsCheck1(IssueCertPhoneFragment fragment) {
        return fragment.termsCheck1;
    }

    public static ScrollView getScrollView(IssueCertPhoneFragment fragment) {
        return fragment.scrollView;
    }

    public static IspIssueActivity getIssueActivity(IssueCertPhoneFragment fragment) {
        return fragment.issueActivity;
    }

    public static IspIssueProc getIssueProc(IssueCertPhoneFragment fragment) {
        return fragment.issueProc;
    }

    public static MispWebViewDialog getWebViewDialog(IssueCertPhoneFragment fragment) {
        return fragment.webViewDialog;
    }

    public static MispWebViewDialog setWebViewDialog(IssueCertPhoneFragment fragment, MispWebViewDialog certDialog) {
        fragment.webViewDialog = certDialog;
        return certDialog;
    }

    public static InputMethodManager getInputMethodManager(IssueCertPhoneFragment fragment) {
        return fragment.inputMethodManager;
    }

    public static Button getOkButton(IssueCertPhoneFragment fragment) {
        return fragment.okButton;
    }

    public static CheckBox getTermsCheck3(IssueCertPhoneFragment fragment) {
        return fragment.termsCheck3;
    }

    public static CheckBox getTermsCheck2(IssueCertPhoneFragment fragment) {
        return fragment.termsCheck2;
    }

    public static CheckBox getTermsCheck4(IssueCertPhoneFragment fragment) {
        return fragment.termsCheck4;
    }

    public static RelativeLayout getCheckAllLayout(IssueCertPhoneFragment fragment) {
        return fragment.checkAllLayout;
    }

    public static Handler getHandler(IssueCertPhoneFragment fragment) {
        return fragment.handler;
    }

    public static void callStyleRadioButtonInverted(IssueCertPhoneFragment fragment, Button button) {
        fragment.styleRadioButtonInverted(button);
    }

    public static void callStyleCheckBoxBackground(IssueCertPhoneFragment fragment, RelativeLayout layout, CheckBox cb) {
        fragment.styleCheckBoxBackground(layout, cb);
    }

}
