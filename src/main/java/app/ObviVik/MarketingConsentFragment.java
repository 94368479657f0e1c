/*
 * Shows a consent screen with two terms checkboxes and a service checkbox, sets their starting
 * state from the Quarivik SDK and a stored preference, and on OK writes the choice back. A save
 * goes through saveAgreements, which starts an AdvertisingIdTask for this fragment, stores the
 * marketing flag in preferences and sets the Quarivik state. sendAgreementRequest posts the
 * consent with an advertising id through the shared Trance instance, and onResult only parses and
 * logs the reply. The host activity must be a MainMenuActivity, and each save is followed by a
 * switch to fragment 22.
 */
package app.ObviVik;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.HashMap;

import kr.co.quarivik.sdk.Quarivik;

import kvp.jjy.MispAndroid320.newly.AppInfo;
import kvp.jjy.MispAndroid320.newly.MispFragment;
import kvp.jjy.MispAndroid320.newly.comm.Trance;
import app.ObviVik.newly.main.MainMenuActivity;
import kvp.jjy.ObviVik.newly.view.MispWebViewDialog;

/**
 * 상품 및 혜택 알림 수신동의
 */
public class MarketingConsentFragment extends MispFragment implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener, Trance.TranceCallback {

    /**
     * Set in onAttach; onCreate, onCreateView and every listener read it, so it must be assigned
     * before any of them run.
     */
    private MainMenuActivity mainActivity;

    private CheckBox termsCheckBox1;
    private CheckBox termsCheckBox2;
    private CheckBox serviceCheckBox;

    private RelativeLayout checkAllLayout;

    /**
     * Static accessors let other classes in the package reach the host activity and trigger the
     * server request without touching private members.
     */
    public static MainMenuActivity getMainActivity(MarketingConsentFragment fragment) {
        return fragment.mainActivity;
    }

    public static void sendAgreementRequestFor(MarketingConsentFragment fragment, boolean isAgree, String advertisingId) {
        fragment.sendAgreementRequest(isAgree, advertisingId);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the fragment is attached to any other activity type.
        mainActivity = (MainMenuActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Safe to read mainActivity here because onAttach runs before onCreate in the fragment
        // lifecycle.
        setThemeInfo(mainActivity.getUserIdValue(), mainActivity.getUserName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.misp_setting_marketing_newly, container, false);

        termsCheckBox1 = (CheckBox) view.findViewById(R.id.cb_terms1);
        termsCheckBox2 = (CheckBox) view.findViewById(R.id.cb_terms2);
        serviceCheckBox = (CheckBox) view.findViewById(R.id.cb_service1);

        ImageView ivTerms1 = (ImageView) view.findViewById(R.id.iv_terms1);
        ImageView ivTerms2 = (ImageView) view.findViewById(R.id.iv_terms2);

        checkAllLayout = (RelativeLayout) view.findViewById(R.id.btn_check_all);

        Button okBtn = (Button) view.findViewById(R.id.btn_ok);

        checkAllLayout.setOnClickListener(this);
        okBtn.setOnClickListener(this);

        // Listeners are attached before the initial state is set below, so those setChecked calls
        // already update the check-all selection through onCheckedChanged.
        termsCheckBox1.setOnCheckedChangeListener(this);
        termsCheckBox2.setOnCheckedChangeListener(this);
        serviceCheckBox.setOnCheckedChangeListener(this);

        ivTerms1.setOnClickListener(this);
        ivTerms2.setOnClickListener(this);

        // The service box mirrors the current SDK state, and the two terms boxes are checked only
        // when the stored flag is true; a missing flag defaults to false and leaves them
        // unchecked.
        if (Quarivik.isEnabled(mainActivity)) {
            serviceCheckBox.setChecked(true);
        }

        PrefStore pref = new PrefStore(mainActivity,
                PrefsHelper.xorDecode(""));
        boolean isAgree = pref.getBoolean(IntentCrypto.decodeString(""), false);

        if (isAgree) {
            termsCheckBox1.setChecked(true);
            termsCheckBox2.setChecked(true);
        }

        String headerTitle = getString(R.string.setting_marketing_agree_title);

        // Passing this as the listener sends title-button clicks to onClick.
        setTitleWithButtons(
                view,
                headerTitle,
                R.drawable.hce_btn_back_top,
                -1,
                this);

        applyTextStyles(view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only logs the request code, result code and intent; no result is acted on.
        CommonUtil2.logDebug(
                PrefsHelper.xorDecode(""), IntentCrypto.decodeString("") + requestCode
                        + PrefsHelper.xorDecode(""));
        CommonUtil2.logDebug(
                IntentCrypto.decodeString(""), PrefsHelper.xorDecode("") + resultCode
                        + IntentCrypto.decodeString(""));
        CommonUtil2.logDebug(
                PrefsHelper.xorDecode(""), IntentCrypto.decodeString("") + data
                        + PrefsHelper.xorDecode(""));
    }

    @Override
    public void onClick(View v) {
        // Disabling the view for a moment keeps a quick second tap from saving twice.
        CommonUtil2.disableClickTemporarily(v);

        switch (v.getId()) {
            case R.id.btn_ok:
                // Service and both terms checked saves (true, true); service checked with a terms
                // box unchecked shows an error and saves nothing; service unchecked with both
                // terms checked saves (true, false); service unchecked with a terms box unchecked
                // asks for confirmation first.
                if (serviceCheckBox.isChecked()) {
                    if (termsCheckBox1.isChecked() && termsCheckBox2.isChecked()) {

                        saveAgreements(true, true);
                        mainActivity.switchFragment(22, null);
                    } else {
                        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(mainActivity);
                        alertBuilder.setTitle(getString(R.string.alert_title_guide));
                        alertBuilder.setMessage(getString(R.string.setting_marketing_error_msg));
                        alertBuilder.setCancelable(true);
                        alertBuilder.setPositiveButton(getString(R.string.button_ok),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                        alertBuilder.show();
                    }
                } else {
                    // 이어링 비동의할 때 알림메시지
                    if (termsCheckBox1.isChecked() && termsCheckBox2.isChecked()) {
                        if (termsCheckBox1.isChecked() && termsCheckBox2.isChecked()) {
                            saveAgreements(true, false);
                            mainActivity.switchFragment(22, null);
                        } else {

                            saveAgreements(false, false);
                            mainActivity.switchFragment(22, null);
                        }
                    } else {
                        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(mainActivity);
                        alertBuilder.setTitle(getString(R.string.alert_title_guide));
                        alertBuilder.setMessage(getString(R.string.main_page_isp_agreement_option_info_msg));
                        alertBuilder.setCancelable(true);
                        alertBuilder.setPositiveButton(getString(R.string.button_ok),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Confirming stores refusal for both and leaves, while
                                        // Cancel keeps the user on this screen with the boxes as
                                        // they were.
                                        saveAgreements(false, false);
                                        mainActivity.switchFragment(22, null);
                                    }
                                }).setNegativeButton(getString(R.string.button_cancel),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                        alertBuilder.show();
                    }
                }
                break;

            // Only checks the boxes and saves nothing until OK; each setChecked fires
            // onCheckedChanged, so the layout ends up selected.
            case R.id.btn_check_all:
                termsCheckBox1.setChecked(true);
                termsCheckBox2.setChecked(true);
                serviceCheckBox.setChecked(true);
                break;

            // Both terms icons open a MispWebViewDialog with the same title; the two cases differ
            // only in the decoded value passed.
            case R.id.iv_terms1:
                new MispWebViewDialog(mainActivity, "", getString(R.string.title_misp_terms),
                        PrefsHelper.xorDecode(""), 1).show();
                break;

            case R.id.iv_terms2:
                new MispWebViewDialog(mainActivity, "", getString(R.string.title_misp_terms),
                        IntentCrypto.decodeString(""), 1).show();
                break;

            // Back leaves without saving any change made on this screen.
            case R.id.btn_left:
                mainActivity.switchFragment(22, null);
                break;
        }
    }

    /**
     * The marketing flag goes to the server request and the preference; the second flag goes
     * straight to the SDK, which also decides the service box the next time the view is built.
     */
    private void saveAgreements(boolean marketingAgree, boolean hceAgree) {
        saveMarketingConsent(marketingAgree);
        setQuarivikEnabled(hceAgree);
    }

    private void saveMarketingConsent(boolean isAgree) {

        // The preference is written right after the task is started, not after any server reply,
        // so the stored flag does not depend on the request succeeding.
        fetchStatusAsync(isAgree);

        PrefStore pref = new PrefStore(mainActivity,
                PrefsHelper.xorDecode(""));

        pref.putBoolean(IntentCrypto.decodeString(""), isAgree);
    }

    private void setQuarivikEnabled(boolean enabled) {
        Quarivik.setEnabled(mainActivity, enabled);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Recomputed on any box change no matter which box fired, so the layout is selected
        // exactly when all three are checked.
        if (termsCheckBox1.isChecked() && termsCheckBox2.isChecked() &&
                serviceCheckBox.isChecked()) {
            checkAllLayout.setSelected(true);
        } else {
            checkAllLayout.setSelected(false);
        }
    }

    /**
     * The task gets this fragment and the marketing flag.
     */
    private void fetchStatusAsync(final boolean push) {
        new AdvertisingIdTask(this, push).execute();
    }

    /**
     * The parameter string joins decoded pieces with the phone number, one of two decoded values
     * chosen by isAgree, and the advertising id; a null advertisingId is appended as the text
     * null.
     */
    private void sendAgreementRequest(boolean isAgree, String advertisingId) {
        boolean isProduction = true;
        // With isProduction fixed at true, the first decoded URL is used when
        // MispAndroid320.useEncodedKey is true and the second when it is false.
        String url = isProduction == MispAndroid320.useEncodedKey ? PrefsHelper.xorDecode("") :
                IntentCrypto.decodeString("");
        String params = IntentCrypto.decodeString("");
        params += AppInfo.getInstance().getPhoneNumber(mainActivity,
                1);
        params += PrefsHelper.xorDecode("");
        params += (isAgree ? IntentCrypto.decodeString("") :
                PrefsHelper.xorDecode(""));
        params += IntentCrypto.decodeString("");
        params += advertisingId;
        // The callback must be set on the shared instance before startSession so the reply reaches
        // this fragment's onResult.
        Trance.getInstance().setCallback(this);
        Trance.getInstance().startSession(mainActivity, url, params, 1501, 0, false);
    }

    @Override
    public void onResult(String data, int serial, int tranceCase) {
        // The trimmed reply is split into a map by two decoded separators; the return code and
        // message are only printed, so the local consent stays saved whatever the server answers.
        String data2 = data.trim();
        HashMap<String, String> result = CommonUtil2.splitToMap(data2,
                PrefsHelper.xorDecode(""), IntentCrypto.decodeString(""));
        String rtCode = result.get(PrefsHelper.xorDecode(""));
        String rtMsg = result.get(IntentCrypto.decodeString(""));
        CommonUtil2.printDebug(
                PrefsHelper.xorDecode(""), rtCode);
        CommonUtil2.printDebug(
                IntentCrypto.decodeString(""), rtMsg);
    }

}
