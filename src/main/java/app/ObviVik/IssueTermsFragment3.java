/*
 * Shows the terms agreement screen for an issue flow hosted by IspIssueActivity and hands the
 * user's choices to that activity's IspIssueProc. onAttach stores the host activity. onCreate then
 * fetches the process object and picks the terms URLs from its dialog title. onCreateView binds
 * every row, checkbox and icon, then shows or hides rows based on the process's running state and
 * the card pair checks. onClick routes taps: icons open a web dialog with the matching URL or
 * expand a section, check-all ticks boxes, and OK validates the required boxes before calling
 * submitAgreements.
 */
package app.ObviVik;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;

import kvp.jjy.MispAndroid320.newly.MispFragment;
import kvp.jjy.MispAndroid320.newly.issue.IspIssueActivity;
import kvp.jjy.MispAndroid320.newly.issue.IspIssueProc;
import kvp.jjy.MispAndroid320.newly.view.MispDialog;
import kvp.jjy.ObviVik.newly.view.MispWebViewDialog;

public class IssueTermsFragment3 extends MispFragment implements View.OnClickListener {

    private IspIssueActivity activity;
    private IspIssueProc issueProc;

    private String pendingTermsUrl = Unscrambler.unscramble("");

    /**
     * Filled by applyTermsUrls in onCreate and opened by the matching icon in onClick. There is no
     * URL for terms 6 because its icon expands the marketing section instead of opening a page.
     */
    private String termsUrl1 = "";
    private String termsUrl2 = "";
    private String termsUrl3 = "";
    private String termsUrl4 = "";
    private String termsUrl5 = "";
    private String termsUrl7 = "";

    /**
     * Set by applyTermsUrls and opened by the three clip term icons.
     */
    private String clipTermsUrl1 = "";
    private String clipTermsUrl2 = "";
    private String clipTermsUrl3 = "";

    public ScrollView scrollView;

    public TableRow terms1Row;
    public TableRow terms2Row;
    public TableRow terms3Row;
    public TableRow terms4Row;
    public TableRow terms5Row;
    public TableRow terms6Row;
    public TableRow terms7Row;

    public CheckBox terms1Check;
    public CheckBox terms2Check;
    public CheckBox terms3Check;
    public CheckBox terms4Check;
    public CheckBox terms5Check;
    public CheckBox terms6Check;
    public CheckBox terms7Check;

    public ImageView terms1Icon;
    public ImageView terms2Icon;
    public ImageView terms3Icon;
    public ImageView terms4Icon;
    public ImageView terms5Icon;
    public ImageView terms6Icon;
    public ImageView terms7Icon;

    public ImageView clipIcon;
    public ImageView clipTerm1Icon;
    public ImageView clipTerm2Icon;
    public ImageView clipTerm3Icon;

    /**
     * The marketing section starts collapsed in onCreateView and is expanded through the sixth
     * terms icon. Its five channel boxes are passed directly to submitAgreements.
     */
    public LinearLayout marketingLayout;
    public TableLayout marketingTable;
    public CheckBox pushCheck;
    public CheckBox emailCheck;
    public CheckBox smsCheck;
    public CheckBox telCheck;
    public CheckBox dmCheck;

    /**
     * The clip section is visible only while issueProc is running. Its detail part, which holds
     * the three clip term boxes, starts collapsed.
     */
    public LinearLayout clipLayout;
    public LinearLayout clipDetailLayout;
    public CheckBox clipCheck;
    public CheckBox clipTerm1Check;
    public CheckBox clipTerm2Check;
    public CheckBox clipTerm3Check;

    public RelativeLayout checkAllButton;
    public Button okButton;

    /**
     * Holds the most recently opened terms dialog; each icon tap replaces it with a new instance.
     */
    public MispWebViewDialog webDialog;

    /**
     * Loaded once in onCreateView and shared by both expandable sections.
     */
    public Animation slideDownAnimation;

    // Static entry points for helper classes that act on this fragment.
    public static void styleButtonOf(IssueTermsFragment3 fragment, Button button) {
        fragment.styleButton(button);
    }

    public static void toggleClipDetailOf(IssueTermsFragment3 fragment, boolean shown) {
        fragment.toggleClipDetail(shown);
    }

    /**
     * Returns the process object fetched in onCreate, so it is null if called before onCreate has
     * run.
     */
    public static IspIssueProc getIssueProcOf(IssueTermsFragment3 fragment) {
        return fragment.issueProc;
    }

    /**
     * Does the same forwarding as styleButtonOf; both reach the same private styleButton.
     */
    public static void styleButtonFor(IssueTermsFragment3 fragment, Button button) {
        fragment.styleButton(button);
    }

    public static void styleCheckBoxBackgroundOf(IssueTermsFragment3 fragment, RelativeLayout layout, CheckBox check) {
        fragment.styleCheckBoxBackground(layout, check);
    }

    public static void toggleMarketingOf(IssueTermsFragment3 fragment, boolean shown) {
        fragment.toggleMarketing(shown);
    }

    /**
     * The cast fails with ClassCastException if the host is any other activity type. onCreate
     * depends on the stored reference, and the framework calls onCreate after onAttach.
     */
    @Override
    public void onAttach(Activity a) {
        super.onAttach(a);
        activity = (IspIssueActivity) a;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This needs the activity set in onAttach. Everything below, and everything in
        // onCreateView and onClick, reads issueProc.
        issueProc = activity.getIssueProc();

        setThemeInfo(issueProc.getDialogTitle(), issueProc.getDialogMessage());
        // URLs are chosen here, before any view exists, so they are ready when the icons become
        // tappable.
        applyTermsUrls(issueProc.getDialogTitle());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.issue_isp_terms_newly, container, false);

        scrollView = (ScrollView) rootView.findViewById(R.id.scrollView1);

        terms1Row = (TableRow) rootView.findViewById(R.id.tr_terms1);
        terms2Row = (TableRow) rootView.findViewById(R.id.tr_terms2);
        terms3Row = (TableRow) rootView.findViewById(R.id.tr_terms3);
        terms4Row = (TableRow) rootView.findViewById(R.id.tr_terms4);
        terms5Row = (TableRow) rootView.findViewById(R.id.tr_terms5);
        terms6Row = (TableRow) rootView.findViewById(R.id.tr_terms6);
        terms7Row = (TableRow) rootView.findViewById(R.id.tr_terms7);

        terms1Check = (CheckBox) rootView.findViewById(R.id.cb_terms1);
        terms2Check = (CheckBox) rootView.findViewById(R.id.cb_terms2);
        terms3Check = (CheckBox) rootView.findViewById(R.id.cb_terms3);
        terms4Check = (CheckBox) rootView.findViewById(R.id.cb_terms4);
        terms5Check = (CheckBox) rootView.findViewById(R.id.cb_terms5);
        terms6Check = (CheckBox) rootView.findViewById(R.id.cb_terms6);
        terms7Check = (CheckBox) rootView.findViewById(R.id.cb_terms7);

        terms1Icon = (ImageView) rootView.findViewById(R.id.iv_terms1);
        terms2Icon = (ImageView) rootView.findViewById(R.id.iv_terms2);
        terms3Icon = (ImageView) rootView.findViewById(R.id.iv_terms3);
        terms4Icon = (ImageView) rootView.findViewById(R.id.iv_terms4);
        terms5Icon = (ImageView) rootView.findViewById(R.id.iv_terms5);
        terms6Icon = (ImageView) rootView.findViewById(R.id.iv_terms6);
        terms7Icon = (ImageView) rootView.findViewById(R.id.iv_terms7);

        clipIcon = (ImageView) rootView.findViewById(R.id.iv_clip);
        clipTerm1Icon = (ImageView) rootView.findViewById(R.id.iv_clip_term1);
        clipTerm2Icon = (ImageView) rootView.findViewById(R.id.iv_clip_term2);
        clipTerm3Icon = (ImageView) rootView.findViewById(R.id.iv_clip_term3);

        marketingLayout = (LinearLayout) rootView.findViewById(R.id.ll_terms_marketing);
        marketingTable = (TableLayout) rootView.findViewById(R.id.tl_terms_marketing);
        pushCheck = (CheckBox) rootView.findViewById(R.id.cb_push);
        emailCheck = (CheckBox) rootView.findViewById(R.id.cb_email);
        smsCheck = (CheckBox) rootView.findViewById(R.id.cb_sms);
        telCheck = (CheckBox) rootView.findViewById(R.id.cb_tel);
        dmCheck = (CheckBox) rootView.findViewById(R.id.cb_dm);

        clipLayout = (LinearLayout) rootView.findViewById(R.id.ll_terms_clip);
        clipDetailLayout = (LinearLayout) rootView.findViewById(R.id.ll_terms_clip_detail);
        clipCheck = (CheckBox) rootView.findViewById(R.id.cb_clip);
        clipTerm1Check = (CheckBox) rootView.findViewById(R.id.cb_clip_term1);
        clipTerm2Check = (CheckBox) rootView.findViewById(R.id.cb_clip_term2);
        clipTerm3Check = (CheckBox) rootView.findViewById(R.id.cb_clip_term3);

        checkAllButton = (RelativeLayout) rootView.findViewById(R.id.btn_check_all);
        okButton = (Button) rootView.findViewById(R.id.btn_ok);

        checkAllButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

        // The check-all control is a layout that wraps a checkbox. Its background is styled from
        // that checkbox, starting unselected.
        checkAllButton.setSelected(false);
        CheckBox check = (CheckBox) checkAllButton.findViewById(R.id.RoundButtonText);
        styleCheckBoxBackground(checkAllButton, check);

        // setBackgroundResource runs after styleButton, so the disable selector replaces any
        // background that styleButton applied.
        okButton.setSelected(true);
        styleButton(okButton);
        okButton.setBackgroundResource(R.drawable.hce_btn_disable_selector);

        terms1Icon.setOnClickListener(this);
        terms2Icon.setOnClickListener(this);
        terms3Icon.setOnClickListener(this);
        terms4Icon.setOnClickListener(this);
        terms5Icon.setOnClickListener(this);
        terms6Icon.setOnClickListener(this);
        terms7Icon.setOnClickListener(this);
        clipIcon.setOnClickListener(this);
        clipTerm1Icon.setOnClickListener(this);
        clipTerm2Icon.setOnClickListener(this);
        clipTerm3Icon.setOnClickListener(this);

        // All eleven agreement boxes share one listener built around this fragment. The five
        // marketing channel boxes get no listener.
        terms1Check.setOnCheckedChangeListener(checkChangeListener);
        terms2Check.setOnCheckedChangeListener(checkChangeListener);
        terms3Check.setOnCheckedChangeListener(checkChangeListener);
        terms4Check.setOnCheckedChangeListener(checkChangeListener);
        terms5Check.setOnCheckedChangeListener(checkChangeListener);
        terms6Check.setOnCheckedChangeListener(checkChangeListener);
        terms7Check.setOnCheckedChangeListener(checkChangeListener);
        clipCheck.setOnCheckedChangeListener(checkChangeListener);
        clipTerm1Check.setOnCheckedChangeListener(checkChangeListener);
        clipTerm2Check.setOnCheckedChangeListener(checkChangeListener);
        clipTerm3Check.setOnCheckedChangeListener(checkChangeListener);

        // Both expandable sections start collapsed; toggleMarketing and toggleClipDetail open them
        // later.
        marketingLayout.setVisibility(View.GONE);
        clipDetailLayout.setVisibility(View.GONE);

        slideDownAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_down);

        // The terms 5 and 6 rows and the clip section appear only while the process is running.
        // The toggle methods test the same flag, so neither section can be expanded otherwise.
        if (issueProc.isRunning()) {
            terms5Row.setVisibility(View.VISIBLE);
            terms6Row.setVisibility(View.VISIBLE);
            clipLayout.setVisibility(View.VISIBLE);
        } else {
            terms5Row.setVisibility(View.GONE);
            terms6Row.setVisibility(View.GONE);
            clipLayout.setVisibility(View.GONE);
        }


        // The terms 4 row is shown only when card pair A holds. If pair B also holds, the label
        // switches to the red variant, which is the same choice onClick makes for the dialog
        // title.
        if (StringChecker.isCardPairA(issueProc.getDialogTitle(), issueProc.getDialogMessage())) {
            if (StringChecker.isCardPairB(issueProc.getDialogTitle(), issueProc.getDialogMessage())) {
                terms4Check.setText(getString(R.string.issue_terms_4_red));
            }

            terms4Row.setVisibility(View.VISIBLE);
        } else {
            terms4Row.setVisibility(View.GONE);
        }

        // This fragment is passed as the title bar's listener, so taps on those buttons arrive in
        // onClick.
        setTitleWithButtons(rootView, getString(R.string.title_issue_terms), R.drawable.hce_btn_back_top, -1,
                this);

        applyTextStyles(rootView);

        return rootView;
    }

    /**
     * These three lifecycle overrides only call through to MispFragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Logs the view id and calls disableClickTemporarily on the view before the switch
        // dispatches by id.
        CommonUtil2.printDebugInt(Unscrambler.unscramble(""), v.getId());
        CommonUtil2.disableClickTemporarily(v);
        switch (v.getId()) {
            case R.id.btn_left:
                // Leaving is delegated to the activity's finish message; this fragment does not
                // close itself.
                activity.showFinishMessage();

                break;
            case R.id.btn_ok:
                // When validateTerms fails it has already shown its own dialog and scrolled, so
                // nothing more happens here.
                if (validateTerms()) {
                    // Any tick in the clip section, even only the parent clip box, counts as
                    // opting into clip, and opting in requires all three clip terms. The final
                    // argument to submitAgreements is true only on that fully ticked path.
                    if (clipTerm1Check.isChecked() || clipTerm2Check.isChecked() || clipTerm3Check.isChecked() || clipCheck.isChecked()) {
                        if (clipTerm1Check.isChecked() && clipTerm2Check.isChecked() && clipTerm3Check.isChecked()) {
                            issueProc.submitAgreements(terms5Check, pushCheck, smsCheck, dmCheck, emailCheck, telCheck, terms7Check, true);
                        } else {
                            // Names the first unchecked clip term, checking in order 1, 2, 3.
                            // Example: clipCheck and term 1 ticked but term 2 not, so the message
                            // is the clip2 label followed by the clip error text. With only
                            // clipCheck ticked, the clip1 label is used and nothing is submitted.
                            String appendMsg = "";
                            if (!clipTerm1Check.isChecked()) {
                                appendMsg = getActivity().getString(R.string.issue_terms_clip1);
                            } else if (!clipTerm2Check.isChecked()) {
                                appendMsg = getActivity().getString(R.string.issue_terms_clip2);
                            } else if (!clipTerm3Check.isChecked()) {
                                appendMsg = getActivity().getString(R.string.issue_terms_clip3);
                            }

                            MispDialog d = new MispDialog(getActivity(), new StringBuilder().insert(0, appendMsg).append(getActivity().getString(R.string.issue_terms_check_clip_error)).toString(), getThemeName(), getVariantName(), 0, false);
                            d.show();
                        }
                    } else {
                        // When no clip box is ticked, the same boxes are submitted with the clip
                        // flag set to false.
                        issueProc.submitAgreements(terms5Check, pushCheck, smsCheck, dmCheck, emailCheck, telCheck, terms7Check, false);
                    }


                }
                break;
            case R.id.btn_check_all:
                // Terms 5 and 6 and the marketing boxes are ticked even when their rows are
                // hidden, so they reach submitAgreements as ticked.
                terms1Check.setChecked(true);
                terms2Check.setChecked(true);
                terms3Check.setChecked(true);
                terms4Check.setChecked(true);
                terms5Check.setChecked(true);
                terms6Check.setChecked(true);
                terms7Check.setChecked(true);
                pushCheck.setChecked(true);
                smsCheck.setChecked(true);
                dmCheck.setChecked(true);
                emailCheck.setChecked(true);
                telCheck.setChecked(true);
                // isShown is true only when the clip layout and all its ancestors are visible, so
                // the clip boxes are ticked only while the process is running.
                if (clipLayout.isShown()) {
                    clipCheck.setChecked(true);
                    clipTerm1Check.setChecked(true);
                    clipTerm2Check.setChecked(true);
                    clipTerm3Check.setChecked(true);
                }
                // Scrolls to the check-all button's left and top, which are measured from its
                // parent view.
                scrollView.smoothScrollTo(v.getLeft(), v.getTop());

                break;
            case R.id.iv_terms1:
                // Each icon builds a new dialog from the process's dialog title, a label string
                // and the URL chosen by applyTermsUrls.
                webDialog = new MispWebViewDialog(activity, issueProc.getDialogTitle(), getString(R.string.issue_terms_1), termsUrl1, 1);
                webDialog.show();

                break;
            case R.id.iv_terms2:
                webDialog = new MispWebViewDialog(activity, issueProc.getDialogTitle(), getString(R.string.issue_terms_2), termsUrl2, 1);
                webDialog.show();

                break;
            case R.id.iv_terms3:
                webDialog = new MispWebViewDialog(activity, issueProc.getDialogTitle(), getString(R.string.issue_terms_3), termsUrl3, 1);
                webDialog.show();

                break;
            case R.id.iv_terms4:
                // Uses the same label rule as onCreateView: the red variant when card pair B
                // holds.
                String title = getString(R.string.issue_terms_4);
                if (StringChecker.isCardPairB(issueProc.getDialogTitle(), issueProc.getDialogMessage())) {
                    title = getString(R.string.issue_terms_4_red);
                }
                webDialog = new MispWebViewDialog(activity, issueProc.getDialogTitle(), title, termsUrl4, 1);
                webDialog.show();

                break;
            case R.id.iv_terms7:
                webDialog = new MispWebViewDialog(activity, issueProc.getDialogTitle(), getString(R.string.issue_terms_7), termsUrl7, 1);
                webDialog.show();

                break;
            case R.id.iv_terms5:
                webDialog = new MispWebViewDialog(activity, issueProc.getDialogTitle(), getString(R.string.issue_terms_5), termsUrl5, 1);
                webDialog.show();

                break;
            case R.id.iv_terms6:
                // Passing the current visibility makes toggleMarketing hide a shown section and
                // show a hidden one.
                boolean isShown = marketingLayout.isShown();
                toggleMarketing(isShown);

                break;
            case R.id.iv_clip:
                // Uses the same pattern as the terms 6 icon, applied to the clip detail section.
                boolean isClipShown = clipDetailLayout.isShown();
                toggleClipDetail(isClipShown);

                break;
            case R.id.iv_clip_term1:
                webDialog = new MispWebViewDialog(activity, issueProc.getDialogTitle(), getString(R.string.issue_terms_clip1), clipTermsUrl1, 1);
                webDialog.show();

                break;
            case R.id.iv_clip_term2:
                webDialog = new MispWebViewDialog(activity, issueProc.getDialogTitle(), getString(R.string.issue_terms_clip2), clipTermsUrl2, 1);
                webDialog.show();

                break;
            case R.id.iv_clip_term3:
                webDialog = new MispWebViewDialog(activity, issueProc.getDialogTitle(), getString(R.string.issue_terms_clip3), clipTermsUrl3, 1);
                webDialog.show();

                break;
        }

    }

    /**
     * Created when the fragment is constructed, with this fragment passed in, and attached to the
     * agreement boxes in onCreateView.
     */
    public CompoundButton.OnCheckedChangeListener checkChangeListener = new TermsCheckListener3(this);

    /**
     * Assigns the terms URLs according to the given issuer title.
     * <p>
     * Terms 1 to 3 differ by title; terms 4 and 5 are only assigned for one of the titles.
     * Terms 7 and the clip terms are the same for every title.
     * </p>
     *
     * @param title the issuer title of the current issue process.
     */
    private void applyTermsUrls(String title) {
        // The comparisons run in order and the first match wins; any title that matches none of
        // them takes the final else. URL fields that the chosen branch leaves unassigned keep
        // their initial field values.
        if (SessionState.xorString("").equals(title)) {
            termsUrl1 = Unscrambler.unscramble("");
            termsUrl2 = SessionState.xorString("");
            termsUrl3 = Unscrambler.unscramble("");
        } else if (SessionState.xorString("").equals(title)) {
            termsUrl1 = Unscrambler.unscramble("");
            termsUrl2 = SessionState.xorString("");
            termsUrl3 = Unscrambler.unscramble("");

            termsUrl4 = SessionState.xorString("");
            termsUrl5 = Unscrambler.unscramble("");
        } else if (SessionState.xorString("").equals(title)) {
            termsUrl1 = Unscrambler.unscramble("");
            termsUrl2 = SessionState.xorString("");
            termsUrl3 = Unscrambler.unscramble("");
        } else {
            termsUrl1 = SessionState.xorString("");
            termsUrl2 = Unscrambler.unscramble("");
            termsUrl3 = SessionState.xorString("");
        }
        termsUrl7 = Unscrambler.unscramble("");

        //클립   서비스 용어
        clipTermsUrl1 = SessionState.xorString("");
        clipTermsUrl2 = Unscrambler.unscramble("");
        clipTermsUrl3 = SessionState.xorString("");
    }

    /**
     * Checks whether the specified terms checkbox is checked.
     * If the checkbox is not checked, a warning dialog is shown and the scroll view is scrolled
     * to the position of the checkbox to guide the user.
     *
     * @param check the {@link CheckBox} representing a required term.
     * @return {@code true} if the checkbox is checked; {@code false} otherwise.
     */
    private boolean checkAgreed(CheckBox check) {
        // Only a failing check shows a dialog. validateTerms chains these calls with ||, so a
        // single validation shows at most one dialog.
        boolean ret = false;
        if (check.isChecked()) {
            ret = true;
        } else {
            MispDialog d = new MispDialog(getActivity(), getActivity().getString(R.string.issue_terms_check_error), getThemeName(), getVariantName(), 0, false);
            d.show();

            // getLeft and getTop are offsets within the checkbox's direct parent, and the scroll
            // uses them as is.
            scrollView.smoothScrollTo(check.getLeft(), check.getTop());
        }
        return ret;
    }

    /**
     * Toggles the visibility of the marketing information layout.
     * <p>
     * This method shows or hides the marketing information section based on the current state.
     * It also updates the associated icon's drawable resource accordingly.
     * </p>
     *
     * @param shown a boolean indicating whether the marketing layout is currently visible.
     * If true, the layout is hidden; if false, the layout is shown.
     */
    private void toggleMarketing(boolean shown) {
        // Does nothing unless the process is running, which matches the rows made visible in
        // onCreateView.
        if (issueProc.isRunning()) {
            if (shown) {
                marketingLayout.setVisibility(View.GONE);
                terms6Icon.setImageResource(R.drawable.hce_btn_v_down);
            } else {
                // This guard keeps the animation from restarting, and another delayed task from
                // being posted, when the section is already on screen.
                if (!marketingLayout.isShown()) {
                    marketingLayout.setVisibility(View.VISIBLE);
                    terms6Icon.setImageResource(R.drawable.hce_btn_v_up);
                    marketingLayout.startAnimation(slideDownAnimation);
                    // After the slide-down starts, a task holding this fragment is posted to run
                    // 500 ms later on the current thread's looper.
                    Handler h = new Handler();
                    h.postDelayed(new ScrollToBottomTask(this), 500);
                }
            }
        }
    }

    /**
     * Toggles the visibility of the clip detail layout.
     * <p>
     * This method shows or hides the clip detail section depending on the current state.
     * It also changes the associated icon to reflect the expanded or collapsed state.
     * </p>
     *
     * @param shown a boolean indicating whether the clip detail layout is currently visible.
     * If true, the layout is hidden; if false, the layout is shown with proper animation.
     */
    private void toggleClipDetail(boolean shown) {
        // Same flow as toggleMarketing, but it acts on the clip detail section and its icon.
        if (issueProc.isRunning()) {
            if (shown) {
                clipDetailLayout.setVisibility(View.GONE);
                clipIcon.setImageResource(R.drawable.hce_btn_v_down);
            } else {
                if (!clipDetailLayout.isShown()) {
                    clipDetailLayout.setVisibility(View.VISIBLE);
                    clipIcon.setImageResource(R.drawable.hce_btn_v_up);
                    clipDetailLayout.startAnimation(slideDownAnimation);
                    Handler h = new Handler();
                    // Posts ScrollToBottomRunnable rather than the ScrollToBottomTask used by
                    // toggleMarketing, with the same 500 ms delay.
                    h.postDelayed(new ScrollToBottomRunnable(this), 500);
                }
            }
        }
    }

    /**
     * Validates the required agreement checkboxes.
     * <p>
     * Terms 1 to 3 are always required. Terms 4 is also required when the issuer title
     * matches and the card pair check applies. Checking stops at the first missing agreement.
     * </p>
     *
     * @return {@code true} if all mandatory agreements are checked; {@code false} otherwise.
     */
    private boolean validateTerms() {
        boolean agreed = true;
        String cardPair = issueProc.getDialogTitle();
        if (SessionState.xorString("").equals(cardPair)) {
            // Example: the title matches, pair A holds, and terms 1 and 2 are ticked but 3 is not.
            // checkAgreed(terms3Check) shows the error and scrolls, || short-circuits so
            // terms4Check is never checked, and the method returns false.
            if (StringChecker.isCardPairA(issueProc.getDialogTitle(), issueProc.getDialogMessage())) {
                if (!checkAgreed(terms1Check) || !checkAgreed(terms2Check) || !checkAgreed(terms3Check) || !checkAgreed(terms4Check)) {
                    agreed = false;
                }
            } else {
                // Both remaining branches require only terms 1 to 3; terms 5, 6 and 7 are never
                // required by this method.
                if (!checkAgreed(terms1Check) || !checkAgreed(terms2Check) || !checkAgreed(terms3Check)) {
                    agreed = false;
                }
            }
        } else {
            if (!checkAgreed(terms1Check) || !checkAgreed(terms2Check) || !checkAgreed(terms3Check)) {
                agreed = false;
            }
        }

        return agreed;
    }

}
