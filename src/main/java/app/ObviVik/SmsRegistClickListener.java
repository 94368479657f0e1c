/*
 * Click handler for the phone verification fragment: it opens one of four terms pages, hides the
 * keyboard on a tap anywhere on the layout, checks the form before requesting or confirming an SMS
 * code, and sets or clears all four terms boxes from the select-all box. All form state lives in
 * the owner fragment, and this class only reads its inputs and calls its methods. A code request
 * sends name, birthday, network and two values picked by radio buttons through the main activity's
 * helper, while the confirm path sends only the entered code. Both paths show the activity's
 * progress indicator after the call.
 */
package app.ObviVik;

import android.view.View;

public class SmsRegistClickListener implements View.OnClickListener{

    public final PhoneCertFragment owner;

    /**
     * Constructor
     */
    public SmsRegistClickListener(PhoneCertFragment owner){

        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            // All four terms buttons share one call, and the clicked view's id tells openTermsPage
            // which page to open.
            case R.id.btn_viewterms1://약관보기1

                owner.openTermsPage(v.getId());
                break;
            case R.id.btn_viewterms2://약관보기2

                owner.openTermsPage(v.getId());
                break;
            case R.id.btn_viewterms3://약관보기3

                owner.openTermsPage(v.getId());
                break;
            case R.id.btn_viewterms4://약관보기4

                owner.openTermsPage(v.getId());
                break;
            case R.id.ll_wholelayout://입력중에 키보드 없애주는거

                // Only the window token matters here, and any view in the same window shares it,
                // so the OTP field's token hides the keyboard whichever field is focused.
                owner.imm.hideSoftInputFromWindow(owner.otpInput.getWindowToken(),0);
                break;
            case R.id.btn_req_otp://인증번호요청

                // Checks run in a fixed order and stop at the first failure, so only one message
                // shows at a time: name, then birthday, then network, then all four terms boxes.
                if(owner.nameInput.getText().length() == 0){

                    owner.showMessage(XorStringUtil.xorDecode(""));
                    owner.nameInput.requestFocus();
                }else if(owner.birthdayInput.getText().length() == 0){

                    owner.showMessage(PrefsHelper.xorDecode(""));
                    owner.birthdayInput.requestFocus();
                }else if("".equals(owner.selectedNetwork)){

                    owner.showMessage(XorStringUtil.xorDecode(""));
                }else if(!owner.checkBox1.isChecked() || !owner.checkBox2.isChecked()
                        || !owner.checkBox3.isChecked() || !owner.checkBox4.isChecked()){

                    owner.showMessage(
                            owner.getString(R.string.issue_isp_sms_terms_error));
                    // Focus goes to the first terms box even when a later box is the unchecked
                    // one.
                    owner.checkBox1.requestFocus();
                }else if(owner.checkBox1.isChecked() && owner.checkBox2.isChecked()
                        && owner.checkBox3.isChecked() && owner.checkBox4.isChecked() && !"".equals(owner.selectedNetwork)){

                    // The keyboard is hidden and the fragment's registration step is started
                    // before the request is built.
                    owner.imm.hideSoftInputFromWindow(owner.otpInput.getWindowToken(),0);

                    owner.beginSmsRegistration();

                    // Each query value starts at its default and is replaced only when the female
                    // or the foreigner radio button is checked, so each one is a choice between
                    // two values.
                    String linkageQuery = PrefsHelper.xorDecode("");
                    String personIdentQuery = XorStringUtil.xorDecode("");
                    if(owner.radioFemale.isChecked())
                        linkageQuery = PrefsHelper.xorDecode("");

                    if(owner.radioForeigner.isChecked())
                        personIdentQuery = XorStringUtil.xorDecode("");

                    // Arguments go in this order: shared tap-sign data, launch argument, network,
                    // raw birthday text, the two picked values, then the name.
                    owner.mainActivity.getHelper().requestCardData(
                            owner.mainActivity.tapSignData,
                            owner.getLaunchArg(),
                            owner.selectedNetwork,
                            owner.birthdayInput.getText().toString(),
                            linkageQuery,
                            personIdentQuery,
                            owner.nameInput.getText().toString());

                    owner.mainActivity.showProgress();
                }else{

                    String termsError = owner.getString(R.string.issue_isp_sms_terms_error);
                    String errMsg = "".equals(owner.selectedNetwork) ? PrefsHelper.xorDecode("") : termsError;

                    owner.showMessage(errMsg);
                }

                break;
            case R.id.btn_check://인증번호확인

                // The code text is read once here, and the six-character rule below is then
                // checked against the same text.
                String otpNumber = owner.otpInput.getText().toString();

                if(owner.nameInput.getText().length() == 0){

                    owner.showMessage(XorStringUtil.xorDecode(""));
                    owner.nameInput.requestFocus();
                }else if(owner.birthdayInput.getText().length() == 0){

                    owner.showMessage(PrefsHelper.xorDecode(""));
                    owner.birthdayInput.requestFocus();
                }else if("".equals(owner.selectedNetwork)){

                    owner.showMessage(XorStringUtil.xorDecode(""));
                }else if(!owner.checkBox1.isChecked() || !owner.checkBox2.isChecked()
                        || !owner.checkBox3.isChecked() || !owner.checkBox4.isChecked()){

                    owner.showMessage(owner.getString(R.string.issue_isp_sms_terms_error));
                    owner.checkBox1.requestFocus();
                }else if(owner.otpInput.getText().length() != 6){

                    owner.showMessage(PrefsHelper.xorDecode(""));
                    owner.otpInput.requestFocus();

                }else if(owner.checkBox1.isChecked() && owner.checkBox2.isChecked()
                        && owner.checkBox3.isChecked() && owner.checkBox4.isChecked()
                        && (otpNumber.length() == 6 && !"".equals(owner.selectedNetwork))){

                    // The fragment's SMS state is cleared before the code is sent, and progress is
                    // shown while the request runs.
                    owner.clearSmsState();

                    owner.mainActivity.getHelper()
                            .requestAuthCode(owner.mainActivity.tapSignData, otpNumber);
                    owner.mainActivity.showProgress();
                }else{

                    String errMsg = "".equals(owner.selectedNetwork) ? XorStringUtil.xorDecode("") :
                            (owner.checkBox1.isChecked() && owner.checkBox2.isChecked()
                                    && owner.checkBox3.isChecked() && owner.checkBox4.isChecked()) ?
                                    PrefsHelper.xorDecode("") :
                                    owner.getString(R.string.issue_isp_sms_terms_error);

                    owner.showMessage(errMsg);
                }




                break;
            case R.id.cb_all: // 전체 동의 체크박스

                // The click has already toggled cb_all before onClick runs, so isChecked reports
                // the new state and all four boxes are set to match it.
                if(owner.checkBoxAll.isChecked()){

                    // The scroll to the bottom is posted on the scroll view with a 300 ms delay,
                    // so it runs on the UI thread after this handler returns.
                    owner.scrollView.postDelayed(new ScrollToBottomRunnable2(this), 300);
                    owner.checkBoxAll.setChecked(true);
                    owner.checkBox1.setChecked(true);
                    owner.checkBox2.setChecked(true);
                    owner.checkBox3.setChecked(true);
                    owner.checkBox4.setChecked(true);

                }else{

                    // Unchecking select-all clears every terms box, including boxes the user
                    // ticked one at a time.
                    owner.checkBoxAll.setChecked(false);
                    owner.checkBox1.setChecked(false);
                    owner.checkBox2.setChecked(false);
                    owner.checkBox3.setChecked(false);
                    owner.checkBox4.setChecked(false);

                }

                break;
        }
    }
}
