/*
 * Sign-up screen for a mobile certificate: the user picks a carrier, enters a name and phone
 * number, accepts three sets of terms, requests an SMS one-time code and then submits it. Clicks
 * are passed to the IspAuthManager taken from the host activity, which receives the inputs,
 * checkboxes and scroll view and starts the requests. Replies come back through onResult, because
 * onCreate registers this fragment on the shared Trance instance. Buttons are gated in two steps:
 * the text watcher and onResult decide when the code-request and OK buttons are enabled. Static
 * accessors at the end expose private state to other classes.
 */
package app.ObviVik;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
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
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import kvp.jjy.MispAndroid320.customview.horizontallistview.HLCardInfo;
import kvp.jjy.MispAndroid320.newly.AppInfo;
import kvp.jjy.MispAndroid320.newly.MispFragment;
import kvp.jjy.MispAndroid320.newly.comm.Trance;
import kvp.jjy.MispAndroid320.poc.addcert.SmsReceiver;
import kvp.jjy.MispAndroid320.newly.mobileexclusive.MobileExclusiveActivity;
import kvp.jjy.MispAndroid320.newly.view.MispDialog;
import kvp.jjy.ObviVik.newly.view.MispWebViewDialog;

/**
 * 모바일 인증서 가입 화면
 */
public class MobileCertFragment extends MispFragment implements View.OnClickListener, View.OnFocusChangeListener, Trance.TranceCallback {

    /**
     * Carrier value sent with both presenter requests; written through setIdentifier and read
     * through getIdentifier.
     */
    private String selectedTelco= "";
    private LinearLayout otpLayout;
    private EditText nameInput;
    private EditText phoneInput;
    private EditText otpEdit;
    private CheckBox termsCheck1;
    private CheckBox termsCheck2;
    private CheckBox termsCheck3;
    private ImageView termsIcon1;
    private ImageView termsIcon2;
    private ImageView termsIcon3;
    private Button okButton;
    private ScrollView scrollView;
    private RelativeLayout checkAllLayout;
    private Button requestOtpButton;
    private String identifier = "";		//사용자가 입력한 핸드폰 번호
    private String phoneNumber = "";
    /**
     * Written through setSelectedTelco and read through getSelectedTelco; nothing else in this
     * class uses it.
     */
    private String termsUrl = "";
    private InputMethodManager inputMethodManager;
    private Spinner telcoSpinner;
    /**
     * Assigned in onCreate from the host activity; every validation, navigation and reply step
     * goes through it.
     */
    private IspAuthManager presenter;
    private MobileExclusiveActivity mobileActivity;
    /**
     * Kept here so that other classes can share it through getWebViewDialog and setWebViewDialog.
     */
    private MispWebViewDialog webViewDialog;

    /**
     * Built in onCreateView around otpEdit, and it listens only between onResume and onPause.
     */
    private SmsReceiver smsReceiver;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException on any other host. onCreate reads this field, which
        // works because onAttach runs before onCreate.
        mobileActivity = (MobileExclusiveActivity) activity;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = mobileActivity.getHelper();

        // Needs the sub-account from the presenter, so it must come after presenter is assigned.
        setThemeInfo(AppConstants2.xorDecode(""), presenter.getSubAccount());

        // From here on, replies sent through the shared Trance instance arrive in onResult below.
        Trance.getInstance().setCallback(this);

        AppInfo check = AppInfo.getInstance();
        boolean hasPhone = check.hasPhoneNumber(getActivity().getApplicationContext());
        // When hasPhoneNumber reports true, a non-cancelable dialog with the Wi-Fi error text is
        // shown, and its cancel listener finishes the host activity.
        if(hasPhone){
            MispDialog errDialog = new MispDialog(getActivity(), getString(R.string.mobile_exclusive_wifi_error),
                    HLCardInfo.unscramble(""), "", 0, false);

            errDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    getActivity().finish();
                }
            });
            errDialog.setCancelable(false);
            errDialog.show();
        }
    }

    /**
     * Initialised when the fragment is constructed, before onAttach; the handler gets this
     * fragment and is handed out through getHandler.
     */
    private Handler handler = new ShowDialogHandler(this);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment's container adds the returned view itself.
        ViewGroup contentView = (ViewGroup) inflater.inflate(R.layout.mobile_exclusive_phone_cert, container, false);
        inputMethodManager = (InputMethodManager)getActivity().getSystemService(AppConstants2.xorDecode(""));

        scrollView = contentView.findViewById(R.id.scrollView1);
        termsCheck1 = contentView.findViewById(R.id.cb_terms1);
        termsCheck2 = contentView.findViewById(R.id.cb_terms2);
        termsCheck3 = contentView.findViewById(R.id.cb_terms3);
        termsIcon1 = contentView.findViewById(R.id.iv_terms1);
        termsIcon2 = contentView.findViewById(R.id.iv_terms2);
        termsIcon3 = contentView.findViewById(R.id.iv_terms3);
        checkAllLayout = contentView.findViewById(R.id.btn_check_all);

        okButton = contentView.findViewById(R.id.btn_ok);
        requestOtpButton = contentView.findViewById(R.id.btn_req_otp);

        okButton.setSelected(true);
        styleButton(okButton);
        styleRadioButtonInverted(requestOtpButton);

        checkAllLayout.setSelected(false);
        CheckBox allCheck = checkAllLayout.findViewById(R.id.RoundButtonText);
        styleCheckBoxBackground(checkAllLayout, allCheck);

        // Both buttons start disabled. The text watcher re-enables the code-request button, and
        // onResult is the only place that enables OK.
        okButton.setEnabled(false);
        requestOtpButton.setEnabled(false);

        otpLayout = contentView.findViewById(R.id.ll_otp);

        nameInput = contentView.findViewById(R.id.et_name);
        phoneInput = contentView.findViewById(R.id.et_phone_num);
        otpEdit = contentView.findViewById(R.id.et_otp);

        nameInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        phoneInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        otpEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // The focus handler below mirrors each field's focus into its selected state, which drives
        // the highlight.
        nameInput.setOnFocusChangeListener(this);
        phoneInput.setOnFocusChangeListener(this);
        otpEdit.setOnFocusChangeListener(this);

        telcoSpinner = contentView.findViewById(R.id.spinner_telco);
        // The carrier list comes from a string-array resource, and selections go to
        // SpinnerSelectListener.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.strarray_mobile_network_types, R.layout.spinner_item_new);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        telcoSpinner.setAdapter(adapter);

        checkAllLayout.setOnClickListener(this);
        okButton.setOnClickListener(this);
        requestOtpButton.setOnClickListener(this);

        termsIcon1.setOnClickListener(this);
        termsIcon2.setOnClickListener(this);
        termsIcon3.setOnClickListener(this);

        // One shared listener serves all three terms checkboxes.
        termsCheck1.setOnCheckedChangeListener(termsCheckListener);
        termsCheck2.setOnCheckedChangeListener(termsCheckListener);
        termsCheck3.setOnCheckedChangeListener(termsCheckListener);

        // Must exist before onResume calls startListening.
        smsReceiver = new SmsReceiver(getActivity(), otpEdit);

        nameInput.setVisibility(View.VISIBLE);
        // If hasPhoneNumber returns true, the phone field is left blank and editable. Otherwise it
        // is filled from getPhoneNumber and locked: disabled, not focusable and drawn in the hint
        // colour.
        if(AppInfo.getInstance().hasPhoneNumber(getActivity())) {
            identifier = "";
            phoneInput.setText(identifier);
            phoneInput.setEnabled(true);
        } else {
            identifier = AppInfo.getInstance().getPhoneNumber(getActivity(), 1);
            phoneInput.setText(identifier);
            phoneInput.setEnabled(false);
            phoneInput.setFocusable(false);
            phoneInput.setTextColor(getResources().getColor(R.color.text_content_hint));
        }

        // The watchers are attached after the text is set above, so the prefill does not run them
        // and disable the buttons.
        nameInput.addTextChangedListener(textWatcher);
        phoneInput.addTextChangedListener(textWatcher);

        telcoSpinner.setOnItemSelectedListener(new SpinnerSelectListener(this));

        // Styles only the spinner children that exist at this moment.
        int cnt = 0 ;
        while(cnt<telcoSpinner.getChildCount()) {
            applyTextStyles(telcoSpinner.getChildAt(cnt++));
        }

        // This fragment is passed as the click listener, and onClick handles the btn_left id.
        setTitleWithButtons(contentView, getString(R.string.mobile_exclusive_title), R.drawable.hce_btn_back_top, -1, this);
        applyTextStyles(contentView);

        return contentView;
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

        inputMethodManager.hideSoftInputFromWindow(otpEdit.getWindowToken(),0);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        CommonUtil2.disableClickTemporarily(v);
        // Re-read on every click, so both requests use the phone text as it is now.
        identifier = phoneInput.getText().toString();
        CommonUtil2.printDebugInt(HLCardInfo.unscramble(""), v.getId());
        CommonUtil2.printDebug(AppConstants2.xorDecode(""), identifier);


        switch (v.getId()) {
            case R.id.btn_left:
                CommonUtil2.disableClickTemporarily(v);
                // Status 2003 closes the activity; any other status goes back to the main menu
                // through the presenter.
                if(presenter.getStatus() == 2003) {
                    getActivity().finish();
                }else {
                    presenter.openMainMenu();
                }

                break;
            case R.id.btn_req_otp:
                CommonUtil2.disableClickTemporarily(v);
                // The steps after this call run whatever the outcome: the highlight moves to the
                // code area and focus leaves the name and phone fields.
                presenter.validateAndStartSubmit(selectedTelco, identifier,
                        nameInput.getText().toString(),
                        termsCheck1, termsCheck2, termsCheck3, scrollView);
                otpLayout.setSelected(true);
                nameInput.setSelected(false);
                phoneInput.setSelected(false);
                nameInput.clearFocus();
                phoneInput.clearFocus();

                break;
            case R.id.btn_ok:
                CommonUtil2.disableClickTemporarily(v);
                String otpNo = otpEdit.getText().toString();
                // Masks the code before logging, since every character becomes '*'. For example,
                // "482913" is logged as "******".
                CommonUtil2.printDebug(HLCardInfo.unscramble(""), otpNo.replaceAll(".", "*"));
                // The submission sends the carrier, phone, name and terms again along with the
                // code.
                presenter.validateAndSendAuthNumber(selectedTelco, identifier, otpNo, nameInput.getText().toString(), termsCheck1, termsCheck2, termsCheck3, scrollView);
                break;
            case R.id.btn_check_all:
                // setChecked fires termsCheckListener only for boxes whose state actually changes,
                // so boxes that are already checked raise no callback.
                termsCheck1.setChecked(true);
                termsCheck2.setChecked(true);
                termsCheck3.setChecked(true);
                break;
            case R.id.iv_terms1:
            case R.id.iv_terms2:
            case R.id.iv_terms3:
                CommonUtil2.disableClickTemporarily(v);
                // The view id tells TermsRunnable which terms icon was tapped; the work runs on a
                // new thread, off the UI thread.
                startWorker(v.getId());
                break;
        }
        // Runs after every click, including ids no case matches.
        inputMethodManager.hideSoftInputFromWindow(otpEdit.getWindowToken(),0);
    }

    private void startWorker(int code){
        new Thread(new TermsRunnable(this, code)).start();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch(v.getId()) {
            case R.id.et_name:
                nameInput.setSelected(hasFocus);
                break;
            case R.id.et_phone_num:
                phoneInput.setSelected(hasFocus);
                break;
            case R.id.et_otp:
                // setSelected on a ViewGroup also sets its children's selected state, so the
                // button's state is saved first and put back afterwards, leaving it unchanged.
                boolean select = requestOtpButton.isSelected();
                otpLayout.setSelected(hasFocus);
                requestOtpButton.setSelected(select);
                if(hasFocus) {
                    // The Handler is bound to the looper of the thread running this focus
                    // callback, so the delayed scroll runs on that same thread.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.smoothScrollTo(requestOtpButton.getLeft(), requestOtpButton.getTop());
                        }
                    }, 300); // 0.3초 정도 딜레이를 준 후 시작


                }
                break;
        }

    }
    /**
     * A field initialiser, so it is set before onCreateView attaches it to the checkboxes.
     */
    private CompoundButton.OnCheckedChangeListener termsCheckListener = new TermsCheckedListener(this);

    @Override
    public void onResult(String message, int requestId, int responseId) {
        CommonUtil2.logDebug(HLCardInfo.unscramble(""), new StringBuilder().insert(0,AppConstants2.xorDecode("")).append(message).toString() );
        CommonUtil2.logDebug(HLCardInfo.unscramble(""), new StringBuilder().insert(0,AppConstants2.xorDecode("")).append(requestId).toString());
        CommonUtil2.logDebug(HLCardInfo.unscramble(""), new StringBuilder().insert(0,AppConstants2.xorDecode("")).append(responseId).toString() );
        // A special result only shows a toast: the presenter is not told and OK stays as it is.
        if(Trance.getInstance().isSpecialResult(message)) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
        } else {

            // Only request id 1002 is treated as a session reply, with no UI change; every other
            // id is taken as the SMS reply.
            if(requestId == 1002) {
                presenter.onSessionResponse(message, requestId, responseId);
            } else {
                presenter.onSmsResponse(message, requestId, responseId);
                // Scrolls to OK and enables it, the only place in this class where OK becomes
                // enabled.
                scrollView.smoothScrollTo(okButton.getLeft(), okButton.getTop());
                okButton.setEnabled(true);
            }
        }

    }

    /**
     * One watcher is shared by the name and phone fields.
     */
    public TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {

            // Any edit disables both buttons, so changing the name or number means requesting a
            // new code before OK can be pressed.
            okButton.setEnabled(false);
            requestOtpButton.setEnabled(false);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only the edited field's length is checked. Typing "K" into the name re-enables the
            // code request even while the phone field is empty, and deleting the last character
            // leaves both buttons disabled.
            if(s.length()!=0) {
                requestOtpButton.setEnabled(true);
            }
        }
    };

    // ---- 조각 클래스들이 쓰는 접근자 ----

    /** 고른 통신사 */
    public static String getIdentifier(MobileCertFragment f) {
        // Returns selectedTelco, the carrier value, not the phone number.
        return f.selectedTelco;
    }

    /**
     * Stores the carrier and returns the same value.
     */
    public static String setIdentifier(MobileCertFragment f, String telco) {
        f.selectedTelco = telco;
        return telco;
    }

    /** 약관 주소 */
    public static String getSelectedTelco(MobileCertFragment f) {
        // Returns termsUrl.
        return f.termsUrl;
    }

    public static String setSelectedTelco(MobileCertFragment f, String url) {
        f.termsUrl = url;
        return url;
    }

    /**
     * Gives other classes the ShowDialogHandler built at construction.
     */
    public static Handler getHandler(MobileCertFragment f) {
        return f.handler;
    }

    public static Spinner getTelcoSpinner(MobileCertFragment f) {
        return f.telcoSpinner;
    }

    public static CheckBox getTermsCheck1(MobileCertFragment f) {
        return f.termsCheck1;
    }

    public static CheckBox getTermsCheck2(MobileCertFragment f) {
        return f.termsCheck2;
    }

    public static CheckBox getTermsCheck3(MobileCertFragment f) {
        return f.termsCheck3;
    }

    public static ScrollView getScrollView(MobileCertFragment f) {
        return f.scrollView;
    }

    public static Button getOkButton(MobileCertFragment f) {
        return f.okButton;
    }

    public static Button getRequestOtpButton(MobileCertFragment f) {
        return f.requestOtpButton;
    }

    public static RelativeLayout getCheckAllLayout(MobileCertFragment f) {
        return f.checkAllLayout;
    }

    /**
     * Lets other classes apply this fragment's checkbox-background styling to a given layout and
     * checkbox.
     */
    public static void setupCheckAll(MobileCertFragment f, RelativeLayout layout, CheckBox check) {
        f.styleCheckBoxBackground(layout, check);
    }

    /**
     * Applies the inverted radio-button styling to any given button.
     */
    public static void setupButton(MobileCertFragment f, Button button) {
        f.styleRadioButtonInverted(button);
    }

    public static InputMethodManager getInputMethodManager(MobileCertFragment f) {
        return f.inputMethodManager;
    }

    public static EditText getOtpEdit(MobileCertFragment f) {
        return f.otpEdit;
    }

    public static MobileExclusiveActivity getMobileActivity(MobileCertFragment f) {
        return f.mobileActivity;
    }

    public static MispWebViewDialog getWebViewDialog(MobileCertFragment f) {
        return f.webViewDialog;
    }

    /**
     * Stores the dialog and returns it unchanged.
     */
    public static MispWebViewDialog setWebViewDialog(MobileCertFragment f, MispWebViewDialog dialog) {
        f.webViewDialog = dialog;
        return dialog;
    }
}
