/*
 * Shows the sign-up terms screen of the card issue flow: four required terms, two optional
 * marketing terms and an all-terms box, each term with an icon that opens its page in a web
 * dialog. onCreate takes the IspIssueProc from the host IssueActivity, and onCreateView wires the
 * boxes, hides row five for card code 0204, clears every box and expands the list. A shared
 * checked-change listener keeps the all-terms box in step with the others and enables OK only
 * while every shown required box is checked. On OK the marketing answer is stored in SignUpVo as Y
 * or N, and the flow moves on to card info entry.
 */
package kvp.jjy.MispAndroid320.poc.issue;

import android.os.Bundle;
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

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.api.service.common.RfConstants;
import kvp.jjy.MispAndroid320.poc.PocFragment;
import kvp.jjy.MispAndroid320.poc.callback.ProcessCallback;
import kvp.jjy.MispAndroid320.poc.info.CardCoInfo;
import kvp.jjy.MispAndroid320.poc.info.SignUpVo;
import kvp.jjy.MispAndroid320.poc.utilities.Utilities;
import kvp.jjy.MispAndroid320.poc.view.PocDialogUtil;

public class SignUpTermsFragment extends PocFragment implements View.OnClickListener
{
    /**
     * Taken from the host activity in onCreate; it supplies the card and issuer codes that pick
     * the hidden row and the term pages, and it runs the next step.
     */
    private IspIssueProc ispIssueProc;

    /**
     * Set only through setProcessCallback; while it is null, goNext calls ispIssueProc directly.
     */
    private ProcessCallback processCallback;
    private void setProcessCallback(ProcessCallback callback)
    {
        processCallback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The host must be an IssueActivity, or this cast throws ClassCastException. onCreate runs
        // before onCreateView, so the codes stored here are ready for setButtonBackground there.
        ispIssueProc = ((IssueActivity)getActivity()).getIspIssueProc();
        setCardInfo(ispIssueProc.getCardCode(), ispIssueProc.getCardIssuerCode());
    }

    CheckBox allTermsCheckBox;
    /**
     * These four boxes form the required set checked by areRequiredChecked.
     */
    private CheckBox term1CheckBox1;
    private CheckBox term1CheckBox2;
    private CheckBox term1CheckBox3;
    private CheckBox term1CheckBox5;
    /**
     * These two optional boxes carry the marketing consent and must be both checked or both clear
     * when OK is pressed.
     */
    private CheckBox optionalCheckBox2;
    private CheckBox optionalCheckBox3;

    private ImageView allTermsArrow;
    Button okButton;

    LinearLayout underlineLayout;
    private TableLayout termsTable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.sign_up_terms_fragment, container, false);
        rootView = view;

        okButton = (Button)view.findViewById(R.id.btn_ok);
        setButtonBackground(okButton, getCardCode(), getIssuerCode());

        termsTable = (TableLayout)view.findViewById(R.id.tl_terms1);
        underlineLayout = (LinearLayout)view.findViewById(R.id.underline_terms1);
        final TableRow fifthRow = (TableRow)view.findViewById(R.id.tr_terms1_5);

        allTermsCheckBox = (CheckBox)view.findViewById(R.id.cb_terms1_all);
        term1CheckBox1 = (CheckBox)view.findViewById(R.id.cb_terms1_1);
        term1CheckBox2 = (CheckBox)view.findViewById(R.id.cb_terms1_2);
        term1CheckBox3 = (CheckBox)view.findViewById(R.id.cb_terms1_3);
        term1CheckBox5 = (CheckBox)view.findViewById(R.id.cb_terms1_5);

        // The all-terms box uses a click listener, not the checked-change listener, so when
        // checkedChangeListener calls setChecked on it, checkAllTerm1 does not run again.
        allTermsCheckBox.setOnClickListener(this);
        term1CheckBox1.setOnCheckedChangeListener(checkedChangeListener);
        term1CheckBox2.setOnCheckedChangeListener(checkedChangeListener);
        term1CheckBox3.setOnCheckedChangeListener(checkedChangeListener);
        term1CheckBox5.setOnCheckedChangeListener(checkedChangeListener);

        optionalCheckBox2 = (CheckBox)view.findViewById(R.id.cb_terms2_2);
        optionalCheckBox3 = (CheckBox)view.findViewById(R.id.cb_terms2_3);

        optionalCheckBox2.setOnCheckedChangeListener(checkedChangeListener);
        optionalCheckBox3.setOnCheckedChangeListener(checkedChangeListener);


        allTermsArrow = (ImageView)view.findViewById(R.id.iv_terms1_all);


        // OK starts disabled; only checkedChangeListener enables it, and only when
        // areRequiredChecked holds.
        okButton.setEnabled(false);
        okButton.setOnClickListener(this);

        allTermsArrow.setOnClickListener(this);

        // Each of the six icons opens its term's page; updateUrl maps the icon id to a URL.
        view.findViewById(R.id.iv_terms1_1).setOnClickListener(this);
        view.findViewById(R.id.iv_terms1_2).setOnClickListener(this);
        view.findViewById(R.id.iv_terms1_3).setOnClickListener(this);
        view.findViewById(R.id.iv_terms1_5).setOnClickListener(this);
        view.findViewById(R.id.iv_terms2_2).setOnClickListener(this);
        view.findViewById(R.id.iv_terms2_3).setOnClickListener(this);


        // the fifth required term is not shown for card code 0204
        if("0204".equals(ispIssueProc.getCardCode()))
        {
            // isBoxSatisfied skips boxes that are not shown, so hiding this row drops term five
            // from the required set for card code 0204.
            fifthRow.setVisibility(View.GONE);
        }
        else
        {
            fifthRow.setVisibility(View.VISIBLE);
        }

        // Starts from a clean state. setBoxChecked only changes boxes that are shown, so a box
        // that is hidden keeps its state.
        resetChecks();

        // Makes sure the list of terms is expanded when the screen opens.
        if(!termsTable.isShown())
        {
            toggleAllTerms();
        }

        title = getString(R.string.poc_title_issue_terms);

        // Passing this makes the title bar's left button arrive in onClick as btn_left.
        setTitle(view, title, clickMarker, hideMarker, this);

        return view;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onClick(View v)
    {
        Utilities.Common.preventDoubleClick(v, 200L);
        switch (v.getId())
        {
            case R.id.btn_left:
            {
                getActivity().onBackPressed();
                break;
            }
            case R.id.btn_ok:
            {
                // Nothing happens when a required box is left unchecked. The marketing rule is
                // checked only after the required terms pass.
                if(areRequiredChecked())
                {
                    // both optional marketing terms must be agreed or declined together
                    if (optionalCheckBox2.isChecked() && optionalCheckBox3.isChecked())
                    {
                        SignUpVo.getInstance().setMarketingCollectYn("Y");
                        SignUpVo.getInstance().setMarketingOfferYn("Y");
                        goNext();
                    }
                    else if (!optionalCheckBox2.isChecked() && !optionalCheckBox3.isChecked())
                    {
                        SignUpVo.getInstance().setMarketingCollectYn("N");
                        SignUpVo.getInstance().setMarketingOfferYn("N");
                        goNext();
                    }
                    else
                    {
                        // Checking only one of the two marketing boxes shows an alert and keeps
                        // the user on this screen.
                        PocDialogUtil.showAlert(getActivity(), getString(R.string.issue_terms_marketing_error));
                    }
                }

                break;
            }
        case R.id.iv_terms1_1:
        case R.id.iv_terms1_3:
        case R.id.iv_terms1_2:
        case R.id.iv_terms1_5:
        case R.id.iv_terms2_2:
        case R.id.iv_terms2_3:
            {
                // updateUrl must run first, because currentUrl keeps the page chosen by the
                // previous tap.
                updateUrl(v.getId());

                PocDialogUtil.showWebDialog(getActivity(), "", currentUrl);

                break;
            }
        case R.id.cb_terms1_all:
            {
                // Expands the list first, because setBoxChecked skips boxes that are not shown.
                if(!termsTable.isShown())
                {
                    toggleAllTerms();
                }

                // The tap has already flipped the box before onClick runs, so checkAllTerm1 reads
                // the new state.
                checkAllTerm1();
                break;
            }
            case R.id.iv_terms1_all:
            {
                toggleAllTerms();
                break;
            }
        }
    }

    /**
     * Flips termsTable between VISIBLE and GONE. The arrow image shows what the next tap will do,
     * and its content description is what TalkBack reads.
     */
    // 약관 동의를 마치고 카드 정보 입력으로 간다
    private void goNext()
    {
        // With a callback set, it is told step 1 with null data; otherwise the issue process runs
        // the card info step directly.
        if (processCallback != null)
        {
            processCallback.onProcess(1, null);
        }
        else
        {
            ispIssueProc.runStep(IspIssueProc.STEP_CARD_INFO);
        }
    }

    /**
     * Runs once from onCreateView to expand the list, from an arrow tap to flip it, and from an
     * all-terms tap only while the list is collapsed.
     */
    private void toggleAllTerms()
    {
        if(termsTable.isShown())
        {
            allTermsArrow.setImageResource(R.drawable.poc_ico_arr_list_open);
            allTermsArrow.setContentDescription(getString(R.string.talkback_terms_all_open));
            termsTable.setVisibility(View.GONE);
        }
        else
        {
            allTermsArrow.setImageResource(R.drawable.poc_ico_arr_list_close);
            allTermsArrow.setContentDescription(getString(R.string.talkback_terms_all_close));
            termsTable.setVisibility(View.VISIBLE);
        }
    }

    private void checkAllTerm1()
    {
        Utilities.Common.debugLog(
                "IspTermsFragment setTerms1",
                allTermsCheckBox.isChecked());
        // The state read here is the one the tap just set. Each setBoxChecked that changes a box
        // fires checkedChangeListener, which also updates OK.
        if (!allTermsCheckBox.isChecked())
        {
            allTermsCheckBox.setChecked(false);
            setBoxChecked(term1CheckBox1, false);
            setBoxChecked(term1CheckBox2, false);
            setBoxChecked(term1CheckBox3, false);
            setBoxChecked(term1CheckBox5, false);
            setBoxChecked(optionalCheckBox2, false);
            setBoxChecked(optionalCheckBox3, false);
        }
        else
        {
            // Trace when checking all: the first box that changes clears allTermsCheckBox through
            // the listener; the last change makes areAllChecked true and sets it again, so it ends
            // checked.
            allTermsCheckBox.setChecked(true);
            setBoxChecked(term1CheckBox1, true);
            setBoxChecked(term1CheckBox2, true);
            setBoxChecked(term1CheckBox3, true);
            setBoxChecked(term1CheckBox5, true);
            setBoxChecked(optionalCheckBox2, true);
            setBoxChecked(optionalCheckBox3, true);
        }
    }

    private String currentUrl = "";
	/**
	 * Shared by all six term boxes. setChecked fires it only when a box's state actually changes,
	 * so repeat calls with the same value do nothing.
	 */
	public CompoundButton.OnCheckedChangeListener checkedChangeListener =  new CompoundButton.OnCheckedChangeListener()
    {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
        {
            switch (buttonView.getId())
            {
                case R.id.cb_terms1_1:
                case R.id.cb_terms1_2:
                case R.id.cb_terms1_3:
                case R.id.cb_terms1_5:
                case R.id.cb_terms2_2:
                case R.id.cb_terms2_3:
                {
                    // Any change to a single box clears the all-terms box. If the all-terms box is
                    // clear and every shown box is now checked, it is set again, so it follows the
                    // six boxes.
                    if(allTermsCheckBox.isChecked())
                    {
                        allTermsCheckBox.setChecked(false);
                    }
                    else if(areAllChecked())
                    {
                        allTermsCheckBox.setChecked(true);
                    }

                    // Runs after every change, so unchecking any required box disables OK again.
                    okButton.setEnabled(areRequiredChecked());

                    break;
                }
            }
        }
    };



    /**
     * Same as areRequiredChecked plus the two marketing boxes. The && stops at the first failing
     * box, so later boxes are not checked and not logged.
     */
    final boolean areAllChecked()
    {
        boolean result = true;
        result = result && isBoxSatisfied(term1CheckBox1);
        result = result && isBoxSatisfied(term1CheckBox2);
        result = result && isBoxSatisfied(term1CheckBox3);
        result = result && isBoxSatisfied(term1CheckBox5);

        result = result && isBoxSatisfied(optionalCheckBox2);
        result = result && isBoxSatisfied(optionalCheckBox3);

        return result;
    }

    /**
     * True when each shown required box is checked. For card code 0204, box five sits in a row
     * that is GONE and does not count.
     */
    private boolean areRequiredChecked()
    {
        boolean result = true;
        result = result && isBoxSatisfied(term1CheckBox1);
        result = result && isBoxSatisfied(term1CheckBox2);
        result = result && isBoxSatisfied(term1CheckBox3);
        result = result && isBoxSatisfied(term1CheckBox5);

        return result;
    }



    // a hidden box never blocks; a shown one must be checked
    private boolean isBoxSatisfied(CheckBox checkBox)
    {
        // These logs run for every box tested, before the result is known.
        Utilities.Common.debugLog("checkTerms getId", checkBox.getId());
        Utilities.Common.debugLog("checkTerms isShown", checkBox.isShown());
        Utilities.Common.debugLog("checkTerms isChecked", checkBox.isChecked());

        boolean result = true;
        // isShown is false when the box or any of its ancestors is not VISIBLE, so a box inside a
        // GONE row or a collapsed table counts as satisfied.
        if(checkBox.isShown() && !checkBox.isChecked())
        {
            result = false;
        }

        return result;
    }

    private void setBoxChecked(CheckBox checkBox, boolean check)
    {
        Utilities.Common.debugLog("setCheck getId", checkBox.getId());
        Utilities.Common.debugLog("setCheck isShown", checkBox.isShown());
        Utilities.Common.debugLog("setCheck isChecked", checkBox.isChecked());
        Utilities.Common.debugLog("setCheck check", check);

        // A box that is not shown keeps its state. For card code 0204, box five is never changed
        // by check-all or reset.
        if(checkBox.isShown())
        {
            checkBox.setChecked(check);
        }
    }

    /**
     * Sets currentUrl from the tapped icon; an id with no case here leaves it unchanged. Every
     * page is built from the terms base URL in RfConstants.
     */
    private void updateUrl(int idViewId)
    {
        switch (idViewId)
        {
            case R.id.iv_terms1_1:
            {
                // For card code 0204 the first three terms depend on the issuer code. Partner is
                // tested first, then affiliate; any other issuer gets the issuer page. Other card
                // codes get the app pages.
                if("0204".equals(ispIssueProc.getCardCode()))
                {
                    if(CardCoInfo.isPartnerIssuer(ispIssueProc.getCardIssuerCode()))
                    {
                        currentUrl = RfConstants.INSTANCE.getTermsBaseUrl() + "/html/partner_service.html";
                    }
                    else if(CardCoInfo.isAffiliateIssuer(ispIssueProc.getCardIssuerCode()))
                    {
                        currentUrl = RfConstants.INSTANCE.getTermsBaseUrl() + "/html/affiliate_service.html";
                    }
                    else
                    {
                        currentUrl = RfConstants.INSTANCE.getTermsBaseUrl() + "/html/issuer_service.html";
                    }
                }
                else
                {
                    currentUrl = RfConstants.INSTANCE.getTermsBaseUrl() + "/html/app_service.html";
                }

                break;
            }
            case R.id.iv_terms1_2:
            {
                if("0204".equals(ispIssueProc.getCardCode()))
                {
                    if(CardCoInfo.isPartnerIssuer(ispIssueProc.getCardIssuerCode()))
                    {
                        currentUrl = RfConstants.INSTANCE.getTermsBaseUrl() + "/html/partner_info_collect.html";
                    }
                    else if(CardCoInfo.isAffiliateIssuer(ispIssueProc.getCardIssuerCode()))
                    {
                        currentUrl = RfConstants.INSTANCE.getTermsBaseUrl() + "/html/affiliate_info_collect.html";
                    }
                    else
                    {
                        currentUrl = RfConstants.INSTANCE.getTermsBaseUrl() + "/html/issuer_info_collect.html";
                    }
                }
                else
                {
                    currentUrl = RfConstants.INSTANCE.getTermsBaseUrl() + "/html/app_info_collect.html";
                }

                break;
            }
            case R.id.iv_terms1_3:
            {
                if("0204".equals(ispIssueProc.getCardCode()))
                {
                    if(CardCoInfo.isPartnerIssuer(ispIssueProc.getCardIssuerCode()))
                    {
                        currentUrl = RfConstants.INSTANCE.getTermsBaseUrl() + "/html/partner_info_offer.html";
                    }
                    else if(CardCoInfo.isAffiliateIssuer(ispIssueProc.getCardIssuerCode()))
                    {
                        currentUrl = RfConstants.INSTANCE.getTermsBaseUrl() + "/html/affiliate_info_offer.html";
                    }
                    else
                    {
                        currentUrl = RfConstants.INSTANCE.getTermsBaseUrl() + "/html/issuer_info_offer.html";
                    }
                }
                else
                {
                    currentUrl = RfConstants.INSTANCE.getTermsBaseUrl() + "/html/app_info_offer.html";
                }
                break;
            }
            case R.id.iv_terms1_5:
            {
                // Row five and the two marketing terms have one fixed page each, whatever the card
                // or issuer.
                currentUrl = RfConstants.INSTANCE.getTermsBaseUrl() + "/html/app_info_commission.html";

                break;
            }
            case R.id.iv_terms2_2:
            {
                currentUrl = RfConstants.INSTANCE.getTermsBaseUrl() + "/html/opt_info_collect.html";

                break;
            }
            case R.id.iv_terms2_3:
            {
                currentUrl = RfConstants.INSTANCE.getTermsBaseUrl() + "/html/opt_info_offer.html";
                break;
            }
        }

    }

    private void resetChecks()
    {
        // The all-terms box is cleared first, so the listener calls that follow cannot find it
        // checked.
        allTermsCheckBox.setChecked(false);
        setBoxChecked(term1CheckBox1, false);
        setBoxChecked(term1CheckBox2, false);
        setBoxChecked(term1CheckBox3, false);
        setBoxChecked(term1CheckBox5, false);
        setBoxChecked(optionalCheckBox2, false);
        setBoxChecked(optionalCheckBox3, false);
    }
}
