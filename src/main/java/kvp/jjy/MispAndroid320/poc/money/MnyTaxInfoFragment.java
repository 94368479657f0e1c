/*
 * Collects a 13-character SSN typed across two fields, encrypts it with an AES key taken from
 * PayBoocInfo, and sends it through QuatazaMoneyProc.registerSsn. Two text watchers gate the OK
 * button, and the click handler checks the length again before it encrypts anything. Every exit
 * (the title back button, the back event from PocSubActivity, and the success confirm) copies the
 * fragment's arguments into the result intent, so the caller gets its own bundle back with
 * RESULT_CANCELED or RESULT_OK. The description text gets two clickable spans that open terms
 * pages in a WebViewDialog.
 */
package kvp.jjy.MispAndroid320.poc.money;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import etri.fido.auth.common.uaf.utility.Base64Helper;

import javax.crypto.SecretKey;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.api.service.common.ResponseVO;
import app.ObviVik.encrypt.CipherAES256;
import kvp.jjy.MispAndroid320.poc.PocFragment;
import kvp.jjy.MispAndroid320.poc.callback.EventCallback;
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo;
import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog;

import org.spongycastle.util.encoders.Hex;

import retrofit2.Response;

import unnamed.AlertDialogBuilder;
import unnamed.AppLogger;
import unnamed.KeyDecryptor;
import unnamed.ResponseCallback;
import unnamed.WebViewDialog;

public class MnyTaxInfoFragment extends PocFragment
{
    final String logTag = MnyTaxInfoFragment.class.getSimpleName();

    /**
     * Ignores returnCode and msg and always cancels, just as the title back button does, so either
     * way of leaving returns the same result.
     */
    private EventCallback eventCallback = new EventCallback()
    {
        @Override
        public void onEvent(int returnCode, Object msg)
        {
            AppLogger.debug(logTag,"## MONEY TAX BACKPRESSED");
            Intent intent = new Intent();
            intent.putExtras(getArguments());
            getActivity().setResult(Activity.RESULT_CANCELED, intent);
            getActivity().finish();
        }
    };

    private TextView userNameText;
    EditText ssnFirstField;
    EditText ssnSecondField;
    Button okButton;
    /**
     * Fetched in initViews; the text watchers use it to move the soft keyboard between the two
     * fields.
     */
    InputMethodManager inputMethodManager;

    public MnyTaxInfoFragment()
    {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment MnyTaxInfoFragment.
     */
    public static MnyTaxInfoFragment newInstance(Bundle arg)
    {
        MnyTaxInfoFragment fragment = new MnyTaxInfoFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Registration runs in onCreate, while the fragment is already attached, so getActivity()
        // is available to setEventCallback2.
        setEventCallback2(eventCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.sign_up_tax_info_mny_fragment, container, false);
        rootView = v;
        initViews(v);
        return v;
    }

    private void initViews(View view)
    {
        this.inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        userNameText = (TextView) view.findViewById(R.id.tv_tax_user_nm);
        String userName = kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo.instance.getUserName();
        // Shows only the first and last character around one asterisk, e.g. "Kim" becomes "K*m". A
        // one-character name "A" becomes "A*A", and an empty name would make substring throw, so
        // PayBoocInfo must hold a non-empty name.
        userNameText.setText(new StringBuilder().insert(0, userName.substring(0, 1)).append("*").append(userName.substring(userName.length() - 1)).toString());

        okButton = view.findViewById(R.id.btn_ok);
        okButton.setOnClickListener(v -> {

            // The order matters: the first field's six characters come before the second field's
            // seven, giving one 13-character string.
            String ssn = (new StringBuilder().insert(0, ssnFirstField.getText().toString()).append(ssnSecondField.getText().toString()).toString());
            AppLogger.debug(logTag,new StringBuilder().insert(0, "## MONEY TAX SSN length : ").append(ssn.length()).toString());

            // The button state alone is not relied on; any length other than 13 shows an alert and
            // stops before encryption or a network call.
            if (ssn.length() != 13) {

                new AlertDialogBuilder().setMessage(getString(R.string.pb_mny_insb_alert_ssn)).show(requireActivity());
                return;
            }

            ResponseCallback<ResponseVO<Object>> callback = new ResponseCallback<ResponseVO<Object>>() {
                @Override
                public void onSuccess(Response<ResponseVO<Object>> response, int code) {
                    // Both branches hide the progress dialog before showing their own alert,
                    // because the progress was shown just before registerSsn.
                    PocProgressDialog.hideProgress();

                    AppLogger.debug(logTag,new StringBuilder().insert(0,"## MONEY TAX RESULT : ").append(response.body()).toString());
                    final String retCode = response.body().getResultCode();
                    // Only result code "0000" counts as success; any other code goes to onFailure
                    // with the server's result message.
                    if ("0000".equals(retCode)) {

                        String userName = kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo.instance.getUserName();
                        String maskedName = new StringBuilder().insert(0, userName.substring(0, 1)).append("*").append(userName.substring(userName.length() - 1)).toString();
                        String msg = String.format(getString(R.string.pb_mny_insb_alert_cmpl), maskedName);
                        // The activity finishes with RESULT_OK only after the user confirms the
                        // dialog, not as soon as the response arrives.
                        new AlertDialogBuilder().setMessage(msg).setOnConfirmClickListener((v) -> {
                            AppLogger.debug(logTag,"## MONEY TAX SUCCES CLICK");
                            Intent intent = new Intent();
                            intent.putExtras(getArguments());
                            getActivity().setResult(Activity.RESULT_OK, intent);
                            getActivity().finish();
                        }).show(requireActivity());

                    } else {
                        final String msg = response.body().getResultMessage();
                        // Calls onFailure directly so that a server-side rejection and a transport
                        // failure show the same kind of alert.
                        onFailure(response,msg,code);
                    }
                }

                @Override
                public void onFailure(Response<ResponseVO<Object>> response, String msg, int code) {
                    PocProgressDialog.hideProgress();

                    new AlertDialogBuilder().setMessage(msg).show(requireActivity());
                }
            };

            try {

                // Uses the stored encrypted key, or the default one when it is empty or null
                // (TextUtils.isEmpty). The chosen value is Base64-decoded, passed through
                // KeyDecryptor, and wrapped as an AES SecretKey.
                SecretKey aesKey = CipherAES256.toSecretKey(KeyDecryptor.getInstance().decrypt(Base64Helper.decode(TextUtils.isEmpty(PayBoocInfo.instance.getEncryptedKey()) ? PayBoocInfo.instance.getDefaultEncryptedKey() : PayBoocInfo.instance.getEncryptedKey())));
                // The IV passed to createIv is derived from the hex form of the key's own bytes,
                // so it is the same for every call made with the same key.
                final String encSsn = CipherAES256.encrypt(ssn, aesKey, CipherAES256.createIv(Hex.toHexString(aesKey.getEncoded())));

                // Progress is shown only after encryption has succeeded, so the catch block never
                // has to hide it.
                PocProgressDialog.showProgressWithCodes(requireActivity(), "", "");
                new kvp.jjy.MispAndroid320.poc.money.QuatazaMoneyProc().registerSsn(callback, encSsn);

            } catch (Exception e) {
                e.printStackTrace();

                new AlertDialogBuilder().setMessage(getString(R.string.poc_fragment_qr_cpm_error_popup_msg)).show(requireActivity());
            }
        });

        ssnFirstField = view.findViewById(R.id.et_ssn);
        ssnSecondField = view.findViewById(R.id.et_ssn_2);

        this.ssnFirstField.addTextChangedListener(new TextWatcher()
        {
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                AppLogger.debug(logTag, new StringBuilder().insert(0, "s.length() : ").append(s.length()).toString());

                // Every edit disables OK first; it is re-enabled only when this field reaches its
                // full length and the total is 13.
                MnyTaxInfoFragment.this.okButton.setEnabled(false);
                if (s.toString().length() == 6) {

                    MnyTaxInfoFragment.this.ssnSecondField.requestFocus();
                    // When the first part reaches 6 characters, focus jumps to the second field
                    // and the keyboard is toggled.
                    MnyTaxInfoFragment.this.inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                    // For example, "900101" plus a second field that already holds 7 characters
                    // gives 13, so OK is enabled.
                    if (s.toString().length() + ssnSecondField.getText().toString().length() == 13) {
                        MnyTaxInfoFragment.this.okButton.setEnabled(true);
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });

        // Masks only the second part; the first six characters stay visible.
        this.ssnSecondField.setTransformationMethod(new AsteriskPasswordTransformationMethod());

        this.ssnSecondField.addTextChangedListener(new TextWatcher()
        {
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                AppLogger.debug(logTag, new StringBuilder().insert(0, "s.length() : ").append(s.length()).toString());

                MnyTaxInfoFragment.this.okButton.setEnabled(false);
                // Seven characters complete the second part, so the keyboard is hidden. OK is
                // enabled only if the first field still holds 6.
                if (s.toString().length() == 7) {
                    MnyTaxInfoFragment.this.inputMethodManager.hideSoftInputFromWindow(MnyTaxInfoFragment.this.ssnSecondField.getWindowToken(), 0);
                    if (s.toString().length() + ssnFirstField.getText().toString().length() == 13) {
                        MnyTaxInfoFragment.this.okButton.setEnabled(true);
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });

        title = getString(R.string.pb_mny_insb_title);
        setTitle(view, title, clickMarker, hideMarker, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Only the left title button is handled. Any other view id falls through and does
                // nothing.
                switch (v.getId())
                {
                    case R.id.btn_left:
                        Intent intent = new Intent();
                        intent.putExtras(getArguments());
                        getActivity().setResult(Activity.RESULT_CANCELED, intent);
                        getActivity().finish();
                        break;
                }
            }
        });

        descText = view.findViewById(R.id.tv_tax_desc);
        final Spannable spannable = Spannable.Factory.getInstance().newSpannable(descText.getText());
        final String fullText = spannable.toString();
        // The layout's description text must contain both phrases. The span ends come from fixed
        // lengths: the first phrase is 8 characters, counting its space, and the second is 17,
        // counting its three spaces. These numbers must change if the phrases change.
        final int term1Start = fullText.indexOf("개인정보를 수집");
        final int term1End = term1Start + 8;
        final int term2Start = fullText.indexOf("고유 식별 정보를 수집하고 이용");
        final int term2End = term2Start + 17;

        // Tapping the first phrase opens the personal-information terms page in a new
        // WebViewDialog each time it is tapped.
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebViewDialog webViewDialog = new WebViewDialog(requireActivity(), R.layout.poc_activity_view_dialog_webview, null, false);
                webViewDialog.setDialogTitle(getString(R.string.pb_mny_insb_terms_1));
                webViewDialog.setUrl(getString(R.string.single_url_mny_info_collect)); // 개인정보 수집 및 활용 동의
                webViewDialog.show();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Replaces the default link colour set by super.updateDrawState with a fixed
                // colour; the underline from super is kept.
                ds.setColor(Color.parseColor("#757575"));
            }
        }, term1Start, term1End, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // The second phrase works the same way but opens the unique-identifier terms page.
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebViewDialog webViewDialog = new WebViewDialog(requireActivity(), R.layout.poc_activity_view_dialog_webview, null, false);
                webViewDialog.setDialogTitle(getString(R.string.pb_mny_insb_terms_2));
                webViewDialog.setUrl(getString(R.string.single_url_mny_rrn_collect)); // 고유식별 정보 수집 및 활용 동의
                webViewDialog.show();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#757575"));
            }
        }, term2Start, term2End, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        descText.setText(spannable);
        // A transparent highlight stops the tapped span from flashing a background colour.
        descText.setHighlightColor(Color.TRANSPARENT);
        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpan
        // objects, and the spans would not respond.
        descText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private TextView descText;
    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void setEventCallback2(EventCallback eventCallback)
    {
        AppLogger.debug("DEFAULT", new StringBuilder().insert(0, " eventCallback : ").append(eventCallback).toString());
        AppLogger.debug("DEFAULT", new StringBuilder().insert(0, " getActivity : ").append(getActivity()).toString());

        // Registration takes effect only when the host is a PocSubActivity; any other host never
        // delivers the back event to this fragment.
        if (getActivity() instanceof kvp.jjy.MispAndroid320.poc.main.PocSubActivity)
            ((kvp.jjy.MispAndroid320.poc.main.PocSubActivity) getActivity()).setEventCallback(eventCallback);
    }

    /**
     * Installed on the second SSN field so the displayed text is masked, while getText() still
     * returns the real digits for concatenation.
     */
    public class AsteriskPasswordTransformationMethod extends PasswordTransformationMethod
    {
        @Override
        public CharSequence getTransformation(CharSequence source, View view)
        {
            return new PasswordCharSequence(source);
        }

        // Shows every character as a black circle while keeping the real length
        public class PasswordCharSequence implements CharSequence
        {
            /**
             * Keeps a reference to the real text and does not copy it, so the masked view always
             * reflects the field's current content.
             */
            private CharSequence source;

            public PasswordCharSequence(CharSequence source)
            {
                this.source = source;
            }

            @Override
            public int length()
            {
                // Returns the real length, so cursor positions and selections in the field line up
                // with the actual characters.
                return source.length();
            }

            @Override
            public CharSequence subSequence(int start, int end)
            {
                return source.subSequence(start, end);
            }

            @Override
            public char charAt(int index)
            {
                // Returns the same symbol whatever the index, so no real character is drawn.
                return '\u25cf';
            }
        }
    }
}
