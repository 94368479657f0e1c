/*
 * Shows the terms-agreement screen a user must accept before card registration or a premium flow,
 * set up by the TERMFLAG, premium type and intro-call arguments read in onCreate. onCreateView
 * picks which term rows, tabs and title appear, then selectTab sets the card tab, its tabCode and
 * the underline colour. Each required checkbox reports to checkListener, which keeps the OK
 * button, the all-terms box and the underline in step with isRequiredAllChecked; the all-terms box
 * pushes its state back down through applyAllTermsCheck. Tapping OK runs confirmTerms, which
 * stores the agreement and the optional marketing choice, may post a server agreement, and hands
 * off to proceedToNext to replace the fragment or start registration.
 */
package kvp.jjy.MispAndroid320.poc.intro;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.api.service.RfClient;
import kvp.jjy.MispAndroid320.api.service.common.RfConstants;
import kvp.jjy.MispAndroid320.api.service.common.ResponseVO;
import kvp.jjy.MispAndroid320.poc.AppInfo;
import kvp.jjy.MispAndroid320.poc.PocFragment;
import kvp.jjy.MispAndroid320.poc.info.CardListInfo;
import kvp.jjy.MispAndroid320.poc.main.PocMainActivity;
import kvp.jjy.MispAndroid320.poc.main.PocSubActivity;
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo;
import kvp.jjy.MispAndroid320.poc.payment.PaymentToPcOtpFragment;
import kvp.jjy.MispAndroid320.poc.premium.IspCopyToPcCardListFragment;
import kvp.jjy.MispAndroid320.poc.premium.IspCopyToPhoneOtpFragment;
import kvp.jjy.MispAndroid320.poc.utilities.Utilities;
import kvp.jjy.MispAndroid320.poc.view.PocDialogUtil;
import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.Analytics;
import unnamed.AppLogger;
import unnamed.LoginSession;
import unnamed.TermsResponse;

/**
 * Handles clicks for the tabs, the list toggle, the all-terms box, OK and the title's right
 * button; the per-term detail links go through termsClickListener instead.
 */
public class IntroTermsFragment extends PocFragment implements View.OnClickListener {

    TextView bcTab;
    private TextView kbTab;
    private TextView etcTab;

    private TableLayout terms1Table;
    LinearLayout terms1Underline;
    private ImageView allTermsToggle;
    private TableRow terms3Row;
    CheckBox allTermsCheck;
    CheckBox terms1Check;
    CheckBox terms2Check;
    CheckBox terms3Check;
    private CheckBox optTerms1Check;
    CheckBox premiumTermsCheck;
    CheckBox ktTermsCheck;

    Button okButton;

    private IntroProc introProc;
    /**
     * Code of the selected card tab, later passed to CardListInfo and registration: "0204" for KB
     * and "0100" for BC, and left at its last value when the ETC tab is chosen.
     */
    private String tabCode = "";
    /**
     * Read from the "TERMFLAG" argument; "TERMFLAG_PREMIUM" and "TERMFLAG_PREMIUM_KT" change the
     * layout, URLs and flow, and any other value, including the empty default, gives the
     * card-registration screen.
     */
    String termFlag = "";
    /**
     * Chooses the next fragment in proceedToNext, but only when termFlag is "TERMFLAG_PREMIUM_KT".
     */
    private String premiumType = "";
    /**
     * When true the title gets a right button, whose click lands in onClick's btn_right case.
     */
    private boolean introCall = false;
    private boolean introFlag = false;

    /**
     * Drives the underline colour in updateBackground; starts as KB and is replaced by selectTab
     * in onCreateView.
     */
    private SELECT_TAB selectedTab = SELECT_TAB.tv_kb;

    /**
     * Bound to the main looper so the delayed message from a tab click hides the progress dialog
     * on the UI thread, whatever the message holds.
     */
    private Handler progressHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            PocProgressDialog.hideProgress();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        introProc = IntroProc.instance;

        // Without arguments the empty and false defaults stay, which give the plain
        // card-registration layout with no right title button.
        final Bundle args = getArguments();
        if (null != args) {
            termFlag = args.getString("TERMFLAG","");
            premiumType = args.getString("INTENT_EXTRA_PREMIUM_TYPE", "");
            introCall = args.getBoolean("INTENT_EXTRA_INTRO_CALL", false);
        }
        AppLogger.log("DEFAULT", "IntroTermsFragment termFlag: " + termFlag);
        AppLogger.log("DEFAULT", "IntroTermsFragment premiumType: " + premiumType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching, so View.isShown is false for every child until
        // the fragment's view joins the window, and setCheckedIfShown calls made during this
        // method change nothing.
        rootView = inflater.inflate(R.layout.poc_fragment_intro_terms, container, false);

        Analytics.sendScreenView("PBNA020201");

        LinearLayout llCardco = rootView.findViewById(R.id.ll_cardco);

        bcTab = rootView.findViewById(R.id.tv_bc);
        kbTab = rootView.findViewById(R.id.tv_kb);
        etcTab = rootView.findViewById(R.id.tv_etc);
        tabCode = "0204";

        terms1Table = rootView.findViewById(R.id.tl_terms1);
        terms1Underline = rootView.findViewById(R.id.underline_terms1);
        allTermsToggle = rootView.findViewById(R.id.iv_terms1_all);
        TableRow terms1Row = rootView.findViewById(R.id.tr_terms1_1);
        TableRow terms2Row = rootView.findViewById(R.id.tr_terms1_2);
        terms3Row = rootView.findViewById(R.id.tr_terms1_3);
        TableRow tr_terms1_opt_1 = rootView.findViewById(R.id.tr_terms1_opt_1);
        TableRow premiumRow = rootView.findViewById(R.id.tr_terms1_premium);
        TableRow tr_terms1_kt = rootView.findViewById(R.id.tr_terms1_kt);
        Button btnKTPrivateTerm = rootView.findViewById(R.id.btn_prem_private_info);

        allTermsCheck = rootView.findViewById(R.id.cb_terms1_all);
        terms1Check = rootView.findViewById(R.id.cb_terms1_1);
        terms2Check = rootView.findViewById(R.id.cb_terms1_2);
        terms3Check = rootView.findViewById(R.id.cb_terms1_3);
        optTerms1Check = rootView.findViewById(R.id.cb_terms1_opt_1);
        premiumTermsCheck = rootView.findViewById(R.id.cb_terms1_premium);
        ktTermsCheck = rootView.findViewById(R.id.cb_terms1_kt);

        okButton = rootView.findViewById(R.id.btn_ok);
        // OK stays disabled until checkListener finds every shown required box checked.
        okButton.setEnabled(false);

        allTermsToggle.setImageResource(R.drawable.poc_ico_arr_list_close);
        allTermsToggle.setContentDescription(getString(R.string.talkback_terms1_all_open));

        // Only the required boxes get checkListener; optTerms1Check is left out, so the optional
        // marketing term never affects the OK button or the all-terms box.
        terms1Check.setOnCheckedChangeListener(checkListener);
        terms2Check.setOnCheckedChangeListener(checkListener);
        terms3Check.setOnCheckedChangeListener(checkListener);
        premiumTermsCheck.setOnCheckedChangeListener(checkListener);
        ktTermsCheck.setOnCheckedChangeListener(checkListener);

        bcTab.setOnClickListener(this);
        kbTab.setOnClickListener(this);
        etcTab.setOnClickListener(this);
        allTermsToggle.setOnClickListener(this);
        // The all-terms box uses a click listener, not a checked-change listener, so the
        // setChecked calls from checkListener and resetTermChecks do not re-enter
        // applyAllTermsCheck.
        allTermsCheck.setOnClickListener(this);
        okButton.setOnClickListener(this);

        // 약관 전체보기 클릭시
        rootView.findViewById(R.id.iv_terms1_1).setOnClickListener(termsClickListener);
        rootView.findViewById(R.id.iv_terms1_2).setOnClickListener(termsClickListener);
        rootView.findViewById(R.id.iv_terms1_3).setOnClickListener(termsClickListener);
        rootView.findViewById(R.id.iv_terms1_opt_1).setOnClickListener(termsClickListener);
        rootView.findViewById(R.id.iv_terms1_premium).setOnClickListener(termsClickListener);
        rootView.findViewById(R.id.iv_terms1_kt).setOnClickListener(termsClickListener);
        rootView.findViewById(R.id.btn_prem_private_info).setOnClickListener(termsClickListener);

        // Premium flow: card company tabs hidden, premium, marketing and privacy rows shown, and
        // the KT row shown only when the network operator is "45008".
        if("TERMFLAG_PREMIUM".equals(termFlag)){
            llCardco.setVisibility(View.GONE);
            premiumRow.setVisibility(View.VISIBLE);
            tr_terms1_opt_1.setVisibility(View.VISIBLE);
            btnKTPrivateTerm.setVisibility(View.VISIBLE);
            if ("45008".equals(AppInfo.instance.getNetworkOperator())) {
                tr_terms1_kt.setVisibility(View.VISIBLE);
            } else {
                tr_terms1_kt.setVisibility(View.GONE);
            }
            actionBarTitle = getString(R.string.intro_terms_title_premium);
        }else if("TERMFLAG_PREMIUM_KT".equals(termFlag)){
            if ("45008".equals(AppInfo.instance.getNetworkOperator())) {
                llCardco.setVisibility(View.GONE);
                terms1Row.setVisibility(View.GONE);
                terms2Row.setVisibility(View.GONE);
                premiumRow.setVisibility(View.GONE);
                tr_terms1_kt.setVisibility(View.VISIBLE);
            } else {
                llCardco.setVisibility(View.GONE);
                premiumRow.setVisibility(View.VISIBLE);
                tr_terms1_opt_1.setVisibility(View.VISIBLE);
                btnKTPrivateTerm.setVisibility(View.VISIBLE);
                tr_terms1_kt.setVisibility(View.GONE);
            }
            actionBarTitle = getString(R.string.intro_terms_title_premium);
        } else {
            llCardco.setVisibility(View.VISIBLE);
            premiumRow.setVisibility(View.GONE);
            tr_terms1_kt.setVisibility(View.GONE);
            actionBarTitle = getString(R.string.intro_terms_title);
        }

        // Runs after actionBarTitle is set above, since both title helpers are given it.
        if (introCall) {
            setTitleWithRightButton(rootView, actionBarTitle, rightButtonType, rightButtonText, this);
        } else {
            setTitle(rootView, actionBarTitle);
        }

        // The BC tab is offered only without a phone number or when quataza is available;
        // otherwise the KB tab is the starting tab.
        if(AppInfo.instance.hasNoPhoneNumber() || PayBoocInfo.instance.isQuataZaAvailable()) {
            bcTab.setVisibility(View.VISIBLE);
            selectTab(SELECT_TAB.tv_bc);
        } else {
            bcTab.setVisibility(View.GONE);
            selectTab(SELECT_TAB.tv_kb);
        }

        // allTermsCheck was just unchecked by selectTab's reset, so the underline starts grey
        // here.
        updateBackground(terms1Underline, allTermsCheck.isChecked());

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides a progress dialog a tab click may have left open, since its delayed hide message
        // can still be pending when the view is torn down.
        PocProgressDialog.hideProgress();
    }

    /**
     * Clears the checks first so consent given under one tab never carries over to another; any
     * cleared box fires checkListener, which disables OK and unchecks the all-terms box.
     */
    private void selectTab(SELECT_TAB selectedTab) {
        resetTermChecks();
        this.selectedTab = selectedTab;
        // Only the BC tab shows the third term row, which isCheckedOrHidden then counts as
        // required.
        if(selectedTab.ordinal() == SELECT_TAB.tv_bc.ordinal()) {
            tabCode = "0100";
            terms3Row.setVisibility(View.VISIBLE);

            bcTab.setSelected(true);
            kbTab.setSelected(false);
            etcTab.setSelected(false);
        } else if(selectedTab.ordinal() == SELECT_TAB.tv_kb.ordinal()) {
            tabCode = "0204";
            terms3Row.setVisibility(View.GONE);

            bcTab.setSelected(false);
            kbTab.setSelected(true);
            etcTab.setSelected(false);
        } else if(selectedTab.ordinal() == SELECT_TAB.tv_etc.ordinal()) {
            terms3Row.setVisibility(View.GONE);

            bcTab.setSelected(false);
            kbTab.setSelected(false);
            etcTab.setSelected(true);
        }

        // Re-colours the underline for the new tab; after the reset above allTermsCheck is
        // unchecked, so this gives grey.
        updateBackground(terms1Underline, allTermsCheck.isChecked());
    }

    /**
     * Grey when not checked; when checked the premium flag wins over the tab, e.g.
     * TERMFLAG_PREMIUM with the BC tab selected gets poc_btn_bg_vp, while a plain flow on KB gets
     * poc_btn_bg_kb.
     */
    private void updateBackground(View view, boolean isChecked) {
        if (isChecked) {
            if("TERMFLAG_PREMIUM".equals(termFlag)){
                view.setBackgroundResource(R.color.poc_btn_bg_vp);
            } else if (selectedTab.ordinal() == SELECT_TAB.tv_bc.ordinal()) {
                view.setBackgroundResource(R.color.poc_btn_bg_bc);
            } else if (selectedTab.ordinal() == SELECT_TAB.tv_kb.ordinal()) {
                view.setBackgroundResource(R.color.poc_btn_bg_kb);
            } else if(selectedTab.ordinal() == SELECT_TAB.tv_etc.ordinal()) {
                view.setBackgroundResource(R.color.poc_btn_bg_vp);
            }
        } else {
            view.setBackgroundResource(R.color.poc_line_grey);
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab case switches tab, then shows a progress dialog that progressHandler hides 500
        // ms later.
        switch (v.getId()) {
            case R.id.tv_bc:
                selectTab(SELECT_TAB.tv_bc);
                Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.poc_progressbar_quataza);
                PocProgressDialog.showProgress(getActivity(), drawable);
                progressHandler.sendEmptyMessageDelayed(0, 500);
                break;
            case R.id.tv_kb:
                selectTab(SELECT_TAB.tv_kb);
                drawable = ContextCompat.getDrawable(getActivity(), R.drawable.poc_progressbar_quataza);
                PocProgressDialog.showProgress(getActivity(), drawable);
                progressHandler.sendEmptyMessageDelayed(0, 500);
                break;
            case R.id.tv_etc:
                selectTab(SELECT_TAB.tv_etc);
                drawable = ContextCompat.getDrawable(getActivity(), R.drawable.poc_progressbar_quataza);
                PocProgressDialog.showProgress(getActivity(), drawable);
                progressHandler.sendEmptyMessageDelayed(0, 500);
                break;

            case R.id.iv_terms1_all:
                toggleTermsList();
                break;

            // The list is expanded first because setCheckedIfShown skips boxes inside a collapsed
            // table, since isShown checks every ancestor; without this a tap on a collapsed list
            // would leave the term boxes untouched.
            case R.id.cb_terms1_all:
                if(!terms1Table.isShown()) {
                    toggleTermsList();
                }
                applyAllTermsCheck();
                break;

            case R.id.btn_ok:
                // Utilities is asked to disable OK for 4000 ms before confirmTerms runs.
                Utilities.instance.disableTemporarily(okButton, 4000);
                confirmTerms();
                break;

            // This button exists only when introCall is true; only a PocMainActivity host
            // responds, by marking the session logged in and showing its main screen.
            case R.id.btn_right:
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    if (activity instanceof PocMainActivity) {
                        LoginSession loginSession = new LoginSession(getActivity());
                        loginSession.setLoggedIn(true);
                        ((PocMainActivity) activity).showMainScreen();
                    }
                }
                break;
        }
    }

    /**
     * Opens a term's full text in a dialog at the terms base URL plus a path; only
     * "TERMFLAG_PREMIUM" takes the first two paths from string resources, while every other flag,
     * including "TERMFLAG_PREMIUM_KT", uses the app_install_bc pages when the BC tab is selected
     * and the vp_isp pages otherwise.
     */
    public View.OnClickListener termsClickListener = (v) -> {
        Utilities.instance.hideKeyboard(v);
        switch (v.getId()) {
            case R.id.iv_terms1_1:
                if("TERMFLAG_PREMIUM".equals(termFlag)){
                    PocDialogUtil.showTermsDialog(getActivity(), terms1Check.getText().toString(), RfConstants.INSTANCE.getTermsBaseUrl() + getActivity().getString(R.string.url_vp_prem_info_collect));
                }else{
                    if(bcTab.isSelected())
                        PocDialogUtil.showTermsDialog(getActivity(), terms1Check.getText().toString(), RfConstants.INSTANCE.getTermsBaseUrl() + "/quataza/terms/html/app_install_bc_info_collect.html");
                    else
                        PocDialogUtil.showTermsDialog(getActivity(), terms1Check.getText().toString(), RfConstants.INSTANCE.getTermsBaseUrl() + "/quataza/terms/html/vp_isp_info_collect.html");
                }
                break;
            case R.id.iv_terms1_2:
                if("TERMFLAG_PREMIUM".equals(termFlag)){
                    PocDialogUtil.showTermsDialog(getActivity(), terms2Check.getText().toString(), RfConstants.INSTANCE.getTermsBaseUrl() + getActivity().getString(R.string.url_vp_prem_info_offer));
                }else{
                    if(bcTab.isSelected())
                        PocDialogUtil.showTermsDialog(getActivity(), terms2Check.getText().toString(), RfConstants.INSTANCE.getTermsBaseUrl() + "/quataza/terms/html/app_install_bc_info_offer.html");
                    else
                        PocDialogUtil.showTermsDialog(getActivity(), terms2Check.getText().toString(), RfConstants.INSTANCE.getTermsBaseUrl() + "/quataza/terms/html/vp_isp_info_offer.html");
                }
                break;
            case R.id.iv_terms1_3:
                PocDialogUtil.showTermsDialog(getActivity(), terms3Check.getText().toString(), RfConstants.INSTANCE.getTermsBaseUrl() + "/quataza/terms/html/app_install_bc_info_commission.html");
                break;
            case R.id.iv_terms1_opt_1:
                PocDialogUtil.showTermsDialog(getActivity(), terms3Check.getText().toString(), RfConstants.INSTANCE.getTermsBaseUrl() + getActivity().getString(R.string.url_vp_prem_marketing));
                break;
            case R.id.iv_terms1_premium:
                PocDialogUtil.showTermsDialog(getActivity(), premiumTermsCheck.getText().toString(), RfConstants.INSTANCE.getTermsBaseUrl() + getActivity().getString(R.string.url_vp_prem_service));
                break;
            case R.id.iv_terms1_kt:
                PocDialogUtil.showTermsDialog(getActivity(), ktTermsCheck.getText().toString(), RfConstants.INSTANCE.getTermsBaseUrl() + getActivity().getString(R.string.url_vp_prem_kt_info_other_offer));
                break;
            case R.id.btn_prem_private_info:
                PocDialogUtil.showTermsDialog(getActivity(), ktTermsCheck.getText().toString(), RfConstants.INSTANCE.getTermsBaseUrl() + getActivity().getString(R.string.url_vp_prem_privacy));
                break;

        }
    };

    /**
     * 필수 약관 동의 여부를 확인하고 다음 단계로 진행한다.
     */
    private void confirmTerms() {

        // Uses the visibility-aware check, so required rows hidden in the current layout count as
        // agreed.
        if( allRequiredChecked() ) {
            final IntroPreferInfo preferInfo = new IntroPreferInfo(getActivity());

            // Plain premium stores nothing extra and goes straight to the shared agreement steps
            // below.
            if("TERMFLAG_PREMIUM".equals(termFlag)) {
                //premium
            }else if("TERMFLAG_PREMIUM_KT".equals(termFlag)){
                // Records the KT agreement locally and posts it with stagDvCd "12", stagYn "Y" and
                // the trimmed encrypted phone number; the call is asynchronous with empty
                // callbacks, so proceedToNext runs without waiting for or checking the response.
                if ("45008".equals(AppInfo.instance.getNetworkOperator())) {
                    preferInfo.setKtTermsAgreed(true);
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("stagDvCd", "12");
                    jsonObject.addProperty("stagYn", "Y");
                    jsonObject.addProperty("encHpNo", AppInfo.instance.getEncryptedPhoneNumber().trim());

                    RfClient.INSTANCE
                            .createService(RfConstants.INSTANCE.getBaseUrl())
                            .postTermAgree(
                                    requireActivity().getString(R.string.url_misp_term_agree)
                                    , jsonObject
                            ).enqueue(new Callback<ResponseVO<TermsResponse>>() {
                        @Override
                        public void onResponse(Call<ResponseVO<TermsResponse>> call, Response<ResponseVO<TermsResponse>> response) {
                        }

                        @Override
                        public void onFailure(Call<ResponseVO<TermsResponse>> call, Throwable t) {

                        }
                    });
                }
            }else{
                // The card-registration flow saves the selected tab's code as the main card code.
                CardListInfo.getInstance().setMainCardCode(tabCode);
            }

            preferInfo.setTermsAgreed(true);

            // The optional marketing box is stored as it stands; applyAllTermsCheck never checks
            // it, so this is true only when the user ticked it directly.
            introProc.setMarketingAgreed(optTerms1Check.isChecked());

            proceedToNext();

        } else {
            PocDialogUtil.showAlert(getActivity(), getString(R.string.intro_terms_alert));
        }
    }

    /**
     * Premium-KT routes by premiumType to one of three fragments and does nothing for any other
     * type; every other flag, plain premium included, takes the card-company branch.
     */
    private void proceedToNext() {
        if("TERMFLAG_PREMIUM_KT".equals(termFlag)){
            if("INTENT_EXTRA_PREMIUM_TYPE_PAYMENT".equals(premiumType)){
                Utilities.instance.replaceFragment(
                        getActivity(),
                        new PaymentToPcOtpFragment(),
                        null,
                        "PaymentToPcOtpFragment"
                );
            }else if("INTENT_EXTRA_PREMIUM_TYPE_COPY_TOPC".equals(premiumType)){
                Utilities.instance.replaceFragment(
                        getActivity(),
                        new IspCopyToPcCardListFragment(),
                        null,
                        "IspCopyToPcCardListFragment"
                );
            }else if("INTENT_EXTRA_PREMIUM_TYPE_COPY_TOPHONE".equals(premiumType)){
                Utilities.instance.replaceFragment(
                        getActivity(),
                        new IspCopyToPhoneOtpFragment(),
                        null,
                        "IspCopyToPhoneOtpFragment"
                );
            }
        }else{
            // ETC has no fixed company code, so the user picks one in SelectCardCoFragment,
            // launched with route 201.
            if (etcTab.isSelected()) {
                Bundle bundle = new Bundle();
                bundle.putInt("LAUNCH_ROUTE", 201);
                Utilities.instance.replaceFragment(getActivity(), new SelectCardCoFragment(), bundle, "SelectCardCoFragment");
            } else {
                // Otherwise progress is shown for the tab's code, a PocSubActivity host finishes
                // with result 102, and IntroProc starts registration with that code.
                PocProgressDialog.showCardCoProgress(getActivity(), tabCode, "");

                if (getActivity() != null && getActivity() instanceof PocSubActivity) {
                    ((PocSubActivity) getActivity()).finishWithResult(102);
                }

                introProc.startRegistration(tabCode, "", true);
            }
        }
    }

    /**
     * Each of the five required boxes must be checked or not shown; optTerms1Check is not part.
     * Example: on the KB card flow with row three, premium and KT rows gone, checking terms one
     * and two returns true.
     */
    final boolean isRequiredAllChecked() {
        return isCheckedOrHidden(terms1Check) &&
                isCheckedOrHidden(terms2Check) &&
                isCheckedOrHidden(terms3Check) &&
                isCheckedOrHidden(ktTermsCheck) &&
                isCheckedOrHidden(premiumTermsCheck);
    }
    /**
     * Applies the same five-box rule as isRequiredAllChecked; confirmTerms calls it as a last
     * check when OK is tapped.
     */
    private boolean allRequiredChecked() {
        return isCheckedOrHidden(terms1Check) &&
                isCheckedOrHidden(terms2Check) &&
                isCheckedOrHidden(terms3Check) &&
                isCheckedOrHidden(ktTermsCheck) &&
                isCheckedOrHidden(premiumTermsCheck);
    }

    /**
     * Runs on each change of a required box, including programmatic ones from resetTermChecks and
     * applyAllTermsCheck, keeping underline, OK button and all-terms box in step with the required
     * set.
     */
    private CompoundButton.OnCheckedChangeListener checkListener = (buttonView, isChecked) -> {

        updateBackground(terms1Underline, isRequiredAllChecked());
        okButton.setEnabled(isRequiredAllChecked());

        if(isRequiredAllChecked())
            allTermsCheck.setChecked(true);
        else
            allTermsCheck.setChecked(false);
    };

    /**
     * Switches the term table between shown and collapsed, swapping the arrow icon and its
     * accessibility description to match.
     */
    private void toggleTermsList() {
        if (terms1Table.isShown()) {
            allTermsToggle.setImageResource(R.drawable.poc_ico_arr_list_open);
            allTermsToggle.setContentDescription(getOpenDescription());

            terms1Table.setVisibility(View.GONE);
        } else {
            allTermsToggle.setImageResource(R.drawable.poc_ico_arr_list_close);
            allTermsToggle.setContentDescription(getCloseDescription());

            terms1Table.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs after the click has already toggled allTermsCheck, so its state is the user's new
     * choice; checking ticks every shown required box but leaves the marketing box unchecked, and
     * unchecking clears all of them, marketing included.
     */
    private void applyAllTermsCheck() {
        AppLogger.log("DEFAULT", "IspTermsFragment setTerms1: " + allTermsCheck.isChecked());
        if(!allTermsCheck.isChecked()) {
            allTermsCheck.setChecked(false);
            setCheckedIfShown(terms1Check, false);
            setCheckedIfShown(terms2Check, false);
            setCheckedIfShown(terms3Check, false);
            setCheckedIfShown(optTerms1Check, false);
            setCheckedIfShown(premiumTermsCheck, false);
            setCheckedIfShown(ktTermsCheck, false);
        } else {
            allTermsCheck.setChecked(true);
            setCheckedIfShown(terms1Check, true);
            setCheckedIfShown(terms2Check, true);
            setCheckedIfShown(terms3Check, true);
            setCheckedIfShown(optTerms1Check, false);
            setCheckedIfShown(premiumTermsCheck, true);
            setCheckedIfShown(ktTermsCheck, true);
        }
    }

    /**
     * View.isShown is false when the box or any ancestor is not visible or the view is detached,
     * so such a box never holds back agreement.
     */
    private boolean isCheckedOrHidden(CheckBox checkBox) {
        return !checkBox.isShown() || checkBox.isChecked();
    }

    /**
     * A box that is not shown keeps its old state, so a tick given earlier survives while hidden.
     */
    private void setCheckedIfShown(CheckBox checkBox, boolean checked) {
        if (checkBox.isShown()) {
            checkBox.setChecked(checked);
        }
    }

    private String getOpenDescription() {
        return getString(R.string.talkback_terms_all_open);
    }

    private String getCloseDescription() {
        return getString(R.string.talkback_terms_all_close);
    }

    /**
     * Unchecks the all-terms box in every case but each term box only if shown, following
     * setCheckedIfShown.
     */
    private void resetTermChecks() {
        allTermsCheck.setChecked(false);
        setCheckedIfShown(terms1Check, false);
        setCheckedIfShown(terms2Check, false);
        setCheckedIfShown(terms3Check, false);
        setCheckedIfShown(optTerms1Check, false);
        setCheckedIfShown(premiumTermsCheck, false);
        setCheckedIfShown(ktTermsCheck, false);
    }

    /**
     * Constant names match the tab view ids; selectTab and updateBackground compare them by
     * ordinal.
     */
    enum SELECT_TAB {
        tv_bc,
        tv_kb,
        tv_etc
    }
}
