/*
 * Runs a terms-agreement screen hosted by MobileExclusiveActivity: the user ticks required terms,
 * optional marketing channels and an optional group of clip terms, then presses OK to pass the
 * choices to the IspAuthManager taken from the activity. onCreateView binds the views and sets
 * which rows show from presenter state. One shared listener recomputes the OK and check-all
 * styling after every checkbox change. onClick handles check-all, OK validation and submission,
 * opening term documents in web dialogs, and expanding or collapsing the marketing and clip
 * sections. onAttach must run before onCreate, and onCreate before onCreateView, because each
 * relies on the field the previous one sets.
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

import app.ObviVik.encrypt.ObjectStreamException;
import kvp.jjy.MispAndroid320.newly.MispFragment;
import kvp.jjy.MispAndroid320.newly.mobileexclusive.MobileExclusiveActivity;
import kvp.jjy.MispAndroid320.newly.view.MispDialog;
import kvp.jjy.ObviVik.newly.view.MispWebViewDialog;

/**
 * Registers itself as the click listener for the check-all and OK buttons, each term's detail
 * image and the title bar, so every tap on those views goes through the single switch in onClick.
 */
public class IssueTermsFragment extends MispFragment implements View.OnClickListener {

	/**
	 * Set in onAttach and used both as the Context for dialogs and animations and as the source of
	 * the presenter.
	 */
	private MobileExclusiveActivity activity = null;

	public ScrollView scrollView;
	public CheckBox telCheck, pushCheck, smsCheck, dmCheck;
	public CheckBox emailCheck, clipTermCheck1, clipTermCheck2, clipTermCheck3;
	public CheckBox clipCheck;
	public TableRow termsRow1, termsRow2, termsRow3, termsRow4, termsRow5, termsRow6, termsRow7;
	public TableLayout clipLayout;
	public CheckBox termsCheck1;
	public CheckBox termsCheck2;
	public CheckBox termsCheck3;
	public CheckBox termsCheck4;
	public CheckBox termsCheck5;
	public CheckBox termsCheck6;
	public CheckBox termsCheck7;
	public ImageView termsImage1, termsImage2, termsImage3;
	public ImageView termsImage4, termsImage5, termsImage6, termsImage7;
	public ImageView clipImage, clipTermImage1, clipTermImage2, clipTermImage3;
	public RelativeLayout checkAllButton;
	/**
	 * Loaded once in onCreateView and reused by both expanding sections.
	 */
	public Animation slideDownAnimation;

	public LinearLayout marketingLayout;
	public LinearLayout clipDetailWrapper;
	public LinearLayout clipDetailLayout;
	public Button okButton;

	/**
	 * Holds only the most recently opened document dialog; each tap on a detail image replaces it
	 * with a new instance.
	 */
	public MispWebViewDialog webDialog;

	private String defaultUrl = ObjectStreamException.unscramble("");
	private String termsUrl1 = "";
	private String termsUrl2 = "";
	private String termsUrl3 = "";
	private String termsUrl4 = "";
	private String termsUrl5 = "";
	private String termsUrl7 = "";
	private String clipTermUrl1 = "";
	private String clipTermUrl2 = "";
	private String clipTermUrl3 = "";

	/**
	 * Supplies SIM state, the sub-account used for theming and row choice, and the final
	 * submitAgreements call; it is null until onCreate runs.
	 */
	private IspAuthManager presenter = null;

	/**
	 * These static helpers give other classes access to the private presenter and the toggle
	 * methods; they take the fragment explicitly and forward to it.
	 */
	public static IspAuthManager getPresenter(IssueTermsFragment fragment) {
		return fragment.presenter;
	}

	public static void toggleMarketingSection(IssueTermsFragment fragment, boolean shouldCollapse) {
		fragment.toggleMarketingSection(shouldCollapse);
	}

	public static void toggleClipSection(IssueTermsFragment fragment, boolean shouldCollapse) {
		fragment.toggleClipSection(shouldCollapse);
	}

	@Override
	public void onAttach(Activity act) {
		super.onAttach(act);
		// The cast throws ClassCastException if the fragment is attached to any other activity
		// type, so this fragment works only inside MobileExclusiveActivity.
		activity = (MobileExclusiveActivity) act;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The presenter must be read here, before onCreateView, because the view setup queries it
		// right away.
		presenter = activity.getHelper();
		setThemeInfo(ScanLauncher.xorDecode(""), presenter.getSubAccount());
		// Fills the document URL fields that the detail-image cases of onClick pass to
		// MispWebViewDialog.
		initUrls();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup v = (ViewGroup) inflater.inflate(
				R.layout.mobile_exclusive_issue_term, container, false);

		scrollView = (ScrollView) v.findViewById(R.id.scrollView1);

		termsRow1 = (TableRow) v.findViewById(R.id.tr_terms1);
		termsRow2 = (TableRow) v.findViewById(R.id.tr_terms2);
		termsRow3 = (TableRow) v.findViewById(R.id.tr_terms3);
		termsRow4 = (TableRow) v.findViewById(R.id.tr_terms4);
		termsRow5 = (TableRow) v.findViewById(R.id.tr_terms5);
		termsRow6 = (TableRow) v.findViewById(R.id.tr_terms6);
		termsRow7 = (TableRow) v.findViewById(R.id.tr_terms7);

		termsCheck1 = (CheckBox) v.findViewById(R.id.cb_terms1);
		termsCheck2 = (CheckBox) v.findViewById(R.id.cb_terms2);
		termsCheck3 = (CheckBox) v.findViewById(R.id.cb_terms3);
		termsCheck4 = (CheckBox) v.findViewById(R.id.cb_terms4);
		termsCheck5 = (CheckBox) v.findViewById(R.id.cb_terms5);
		termsCheck6 = (CheckBox) v.findViewById(R.id.cb_terms6);
		termsCheck7 = (CheckBox) v.findViewById(R.id.cb_terms7);

		termsImage1 = (ImageView) v.findViewById(R.id.iv_terms1);
		termsImage2 = (ImageView) v.findViewById(R.id.iv_terms2);
		termsImage3 = (ImageView) v.findViewById(R.id.iv_terms3);
		termsImage4 = (ImageView) v.findViewById(R.id.iv_terms4);
		termsImage5 = (ImageView) v.findViewById(R.id.iv_terms5);
		termsImage6 = (ImageView) v.findViewById(R.id.iv_terms6);
		termsImage7 = (ImageView) v.findViewById(R.id.iv_terms7);

		clipImage = (ImageView) v.findViewById(R.id.iv_clip);
		clipTermImage1 = (ImageView) v.findViewById(R.id.iv_clip_term1);
		clipTermImage2 = (ImageView) v.findViewById(R.id.iv_clip_term2);
		clipTermImage3 = (ImageView) v.findViewById(R.id.iv_clip_term3);

		marketingLayout = (LinearLayout) v.findViewById(R.id.ll_terms_marketing);
		clipLayout = (TableLayout) v.findViewById(R.id.tl_terms_marketing);

		pushCheck = (CheckBox) v.findViewById(R.id.cb_push);
		emailCheck = (CheckBox) v.findViewById(R.id.cb_email);
		smsCheck = (CheckBox) v.findViewById(R.id.cb_sms);
		telCheck = (CheckBox) v.findViewById(R.id.cb_tel);
		dmCheck = (CheckBox) v.findViewById(R.id.cb_dm);

		clipDetailWrapper = (LinearLayout) v.findViewById(R.id.ll_terms_clip);
		clipDetailLayout = (LinearLayout) v.findViewById(R.id.ll_terms_clip_detail);
		clipCheck = (CheckBox) v.findViewById(R.id.cb_clip);
		clipTermCheck1 = (CheckBox) v.findViewById(R.id.cb_clip_term1);
		clipTermCheck2 = (CheckBox) v.findViewById(R.id.cb_clip_term2);
		clipTermCheck3 = (CheckBox) v.findViewById(R.id.cb_clip_term3);

		checkAllButton = (RelativeLayout) v.findViewById(R.id.btn_check_all);
	    okButton = (Button) v.findViewById(R.id.btn_ok);
	    checkAllButton.setOnClickListener(this);
	    okButton.setOnClickListener(this);
		
    	// Starts in the "not all agreed" look; the change listener later flips this when the
    	// required terms are checked.
    	checkAllButton.setSelected(false);
    	styleCheckBoxBackground(checkAllButton, (CheckBox) checkAllButton.findViewById(R.id.RoundButtonText));
    	
		// In this fragment, a selected OK button means the disabled look, the reverse of
		// check-all, and the disable background is applied on top. The button stays clickable, so
		// the OK case in onClick validates again on its own.
		okButton.setSelected(true);
    	styleButton(okButton);
    	okButton.setBackgroundResource(R.drawable.hce_btn_disable_selector);

		termsImage1.setOnClickListener(this);
		termsImage2.setOnClickListener(this);
		termsImage3.setOnClickListener(this);
		termsImage4.setOnClickListener(this);
		termsImage5.setOnClickListener(this);
		termsImage6.setOnClickListener(this);
		termsImage7.setOnClickListener(this);

		clipImage.setOnClickListener(this);
		clipTermImage1.setOnClickListener(this);
		clipTermImage2.setOnClickListener(this);
		clipTermImage3.setOnClickListener(this);

		termsCheck1.setOnCheckedChangeListener(checkChangeListener);
		termsCheck2.setOnCheckedChangeListener(checkChangeListener);
		termsCheck3.setOnCheckedChangeListener(checkChangeListener);
		termsCheck4.setOnCheckedChangeListener(checkChangeListener);
		termsCheck5.setOnCheckedChangeListener(checkChangeListener);
		termsCheck6.setOnCheckedChangeListener(checkChangeListener);
		termsCheck7.setOnCheckedChangeListener(checkChangeListener);

		clipCheck.setOnCheckedChangeListener(checkChangeListener);
		clipTermCheck1.setOnCheckedChangeListener(checkChangeListener);
		clipTermCheck2.setOnCheckedChangeListener(checkChangeListener);
		clipTermCheck3.setOnCheckedChangeListener(checkChangeListener);

		// Both expandable sections start collapsed; toggleMarketingSection and toggleClipSection
		// open them on tap.
		marketingLayout.setVisibility(View.GONE);
		clipDetailLayout.setVisibility(View.GONE);
		slideDownAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_down);

		// Rows 5 and 6 and the whole clip group are shown only for a verified SIM. The change
		// listener and the check-all case read this visibility, so the required set and the boxes
		// that get ticked depend on it.
		if (presenter.isSimVerified()) {
			termsRow5.setVisibility(View.VISIBLE);
			termsRow6.setVisibility(View.VISIBLE);
			clipDetailWrapper.setVisibility(View.VISIBLE);
		} else {
			termsRow5.setVisibility(View.GONE);
			termsRow6.setVisibility(View.GONE);
			clipDetailWrapper.setVisibility(View.GONE);
		}

		// Row 4 is shown, and becomes required in validateAgreements, only when isCardPairA holds
		// for the sub-account. isCardPairB also swaps its label to the alternate string.
		if (StringChecker.isCardPairA(ScanLauncher.xorDecode(""), presenter.getSubAccount())) {
			if (StringChecker.isCardPairB(ObjectStreamException.unscramble(""), presenter.getSubAccount())) {
				termsCheck4.setText(getString(R.string.issue_terms_4_red));
			}

			termsRow4.setVisibility(View.VISIBLE);
		} else {
			termsRow4.setVisibility(View.GONE);
		}

		// The back icon in the title bar is reported to onClick as btn_left.
		setTitleWithButtons(v, getString(R.string.mobile_exclusive_issue_title), R.drawable.hce_btn_back_top,
		            -1, this);

		applyTextStyles(v);

		return v;
	}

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
		CommonUtil2.printDebugInt(ScanLauncher.xorDecode(""), v.getId());

		// Clicks are briefly blocked so a double tap cannot open two dialogs or submit twice.
		CommonUtil2.disableClickTemporarily(v);

		MispDialog errDialog = null;

		switch (v.getId()) {
		case R.id.btn_check_all:
			// Each setChecked call fires checkChangeListener when the state changes, so the OK and
			// check-all styling refresh as a side effect; no explicit refresh is needed after this
			// block.
			termsCheck1.setChecked(true);
			termsCheck2.setChecked(true);
			termsCheck3.setChecked(true);
			termsCheck4.setChecked(true);
			termsCheck5.setChecked(true);
			termsCheck6.setChecked(true);
			termsCheck7.setChecked(true);

			pushCheck.setChecked(true);
			smsCheck.setChecked(true);
			dmCheck.setChecked(true);
			emailCheck.setChecked(true);
			telCheck.setChecked(true);

			// The clip boxes are ticked only when their group is on screen, so they stay all
			// unchecked for unverified SIMs and still satisfy the listener's all-or-none rule.
			if (clipDetailWrapper.isShown()) {
				clipCheck.setChecked(true);
				clipTermCheck1.setChecked(true);
				clipTermCheck2.setChecked(true);
				clipTermCheck3.setChecked(true);
		    }
			
			// Scrolls back to the check-all button's own position after the boxes change.
			scrollView.smoothScrollTo(v.getLeft(), v.getTop());
			break;
		case R.id.btn_ok:
		    // validateAgreements stops at the first unchecked required box, shows one warning and
		    // scrolls to it, so nothing is submitted until every required term is agreed.
		    if(validateAgreements()){
	            // Any clip box counts as opting in to the clip group. Opting in requires all three
	            // clip terms, while clipCheck itself is not tested in the inner condition.
	            if (clipCheck.isChecked() || clipTermCheck1.isChecked() 
	                    || clipTermCheck2.isChecked() || clipTermCheck3.isChecked()) {
	                if(clipTermCheck1.isChecked() && clipTermCheck2.isChecked() && clipTermCheck3.isChecked()) {
	                    presenter.submitAgreements(termsCheck5, pushCheck, smsCheck, dmCheck, emailCheck, telCheck, termsCheck7, true);
	                } else {
	                    // Name the first clip term that is still unchecked
	                    String comment = "";
	                    // Example: clipCheck and term 1 are checked but term 2 is not, so the
	                    // message starts with the clip2 label. Because the outer branch already
	                    // ruled out all three being checked, one of these three cases always
	                    // matches.
	                    if(!clipTermCheck1.isChecked()){
	                        comment = getActivity().getString(R.string.issue_terms_clip1);
	                    } else if(!clipTermCheck2.isChecked()){
	                        comment = getActivity().getString(R.string.issue_terms_clip2);
	                    } else if(!clipTermCheck3.isChecked()) {
	                        comment = getActivity().getString(R.string.issue_terms_clip3);
	                    }
	                    comment = comment + getActivity().getString(R.string.issue_terms_check_clip_error);
	                    errDialog = new MispDialog(getActivity(), comment, getThemeName(), getVariantName(), 0, false);
	                    errDialog.show();
	                }
	            } else {
	                // With no clip box ticked, the same agreement set is submitted with the clip
	                // flag set to false.
	                presenter.submitAgreements(termsCheck5, pushCheck, smsCheck, dmCheck, emailCheck, telCheck, termsCheck7, false);
	            }
		    }
			break;
		case R.id.iv_terms1:
			// Each detail image opens its document in a web dialog titled with the term's label,
			// using the URL set in initUrls.
			webDialog = new MispWebViewDialog(activity, ObjectStreamException.unscramble(""),
					getString(R.string.issue_terms_1), termsUrl1, 1);

			webDialog.show();

			break;
		case R.id.iv_terms2:
			webDialog = new MispWebViewDialog(activity, ScanLauncher.xorDecode(""),
					getString(R.string.issue_terms_2), termsUrl2, 1);
			webDialog.show();
			break;
		case R.id.iv_terms3:
			webDialog = new MispWebViewDialog(activity, ObjectStreamException.unscramble(""),
					getString(R.string.issue_terms_3), termsUrl3, 1);
			webDialog.show();
			break;
		case R.id.iv_terms4:
			webDialog = new MispWebViewDialog(activity, ScanLauncher.xorDecode(""),
					getString(R.string.issue_terms_4), termsUrl4, 1);
			webDialog.show();
			break;
		case R.id.iv_terms7:
			webDialog = new MispWebViewDialog(activity, ScanLauncher.xorDecode(""),
					getString(R.string.issue_terms_7), termsUrl7, 1);
			webDialog.show();
			break;
		case R.id.iv_terms5:
			webDialog = new MispWebViewDialog(activity, ObjectStreamException.unscramble(""),
					getString(R.string.issue_terms_5), termsUrl5, 1);
			webDialog.show();
			break;
		case R.id.iv_terms6:
			// isShown() is passed as shouldCollapse, so a tap collapses an open section and opens
			// a closed one.
			toggleMarketingSection(marketingLayout.isShown());
			break;
		case R.id.iv_clip:
			toggleClipSection(clipDetailLayout.isShown());
			break;
		case R.id.iv_clip_term1:
			webDialog = new MispWebViewDialog(activity, ObjectStreamException.unscramble(""),
					getString(R.string.issue_terms_clip1), clipTermUrl1, 1);
			webDialog.show();
			break;
		case R.id.iv_clip_term2:
			webDialog = new MispWebViewDialog(activity, ScanLauncher.xorDecode(""),
					getString(R.string.issue_terms_clip2), clipTermUrl2, 1);
			webDialog.show();
			break;
		case R.id.iv_clip_term3:
			webDialog = new MispWebViewDialog(activity, ObjectStreamException.unscramble(""),
					getString(R.string.issue_terms_clip3), clipTermUrl3, 1);
			webDialog.show();
			break;
		// Back from the title bar asks the activity to confirm leaving instead of popping the
		// fragment.
		case R.id.btn_left:
			activity.showExitDialog();
			break;
		default:
			break;
		}
	}

    /**
     * Called from onCreate so the URLs exist before any detail image can be tapped.
     */
    private void initUrls() {
        termsUrl1 = ObjectStreamException.unscramble("");
        termsUrl2 = ScanLauncher.xorDecode("");
        termsUrl3 = ObjectStreamException.unscramble("");
        termsUrl4 = ScanLauncher.xorDecode("");
        termsUrl5 = ObjectStreamException.unscramble("");
        termsUrl7 = ScanLauncher.xorDecode("");

        clipTermUrl1 = ObjectStreamException.unscramble("");
        clipTermUrl2 = ScanLauncher.xorDecode("");
        clipTermUrl3 = ObjectStreamException.unscramble("");
    }

    // Enables the OK button once the required terms are agreed and the clip terms are all or none
    public CompoundButton.OnCheckedChangeListener checkChangeListener = new CompoundButton.OnCheckedChangeListener(){
	    @Override
    	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	        // The clip group is valid when all four clip boxes agree, either all on or all off; a
	        // mixed state keeps OK in the disabled look whatever the other terms are.
	        if((clipCheck.isChecked() && clipTermCheck1.isChecked() && clipTermCheck2.isChecked() && clipTermCheck3.isChecked()) ||
	            (!clipCheck.isChecked() && !clipTermCheck1.isChecked() && !clipTermCheck2.isChecked() && !clipTermCheck3.isChecked()) ){
				// Rows 4 and 6 count as required only while visible, and term 7 only while its
				// checkbox is visible. Example: with an unverified SIM, row 6 is gone, so terms 1
				// to 3 alone can enable OK.
				if (termsCheck1.isChecked() && termsCheck2.isChecked() && termsCheck3.isChecked()
						&& (termsRow4.getVisibility() == View.VISIBLE ? termsCheck4.isChecked() : true)
						&& (termsRow6.getVisibility() == View.VISIBLE ? termsCheck6.isChecked() : true)
						&& (termsCheck7.getVisibility() == View.VISIBLE ? termsCheck7.isChecked() : true)){
	            	// This is the only path that gives OK the enabled look and marks check-all
	            	// selected.
	            	checkAllButton.setSelected(true);
	            	okButton.setSelected(false);
	    	    	styleCheckBoxBackground(checkAllButton, (CheckBox) checkAllButton.findViewById(R.id.RoundButtonText));
	    	    	styleButton(okButton);
		        }
	            else{
					// When a required box is unchecked, the initial disabled styling from
					// onCreateView is restored.
					checkAllButton.setSelected(false);
					okButton.setSelected(true);
					styleCheckBoxBackground(checkAllButton, (CheckBox) checkAllButton.findViewById(R.id.RoundButtonText));
					styleButton(okButton);
		            okButton.setBackgroundResource(R.drawable.hce_btn_disable_selector);
		        }
	        } 
	        else{
				checkAllButton.setSelected(false);
				okButton.setSelected(true);
				styleCheckBoxBackground(checkAllButton, (CheckBox) checkAllButton.findViewById(R.id.RoundButtonText));
				styleButton(okButton);
				okButton.setBackgroundResource(R.drawable.hce_btn_disable_selector);
		    }
		}	
	};

	private boolean validateAgreements() {
        // The sub-account test here matches the one that showed row 4 in onCreateView, so term 4
        // is required exactly when its row is visible.
        if (StringChecker.isCardPairA(ScanLauncher.xorDecode(""), presenter.getSubAccount())) {
            return isCheckedOrWarn(termsCheck1) && isCheckedOrWarn(termsCheck2) &&
                isCheckedOrWarn(termsCheck3) && isCheckedOrWarn(termsCheck4);
        }
        return isCheckedOrWarn(termsCheck1) && isCheckedOrWarn(termsCheck2) && isCheckedOrWarn(termsCheck3);
    }

    /**
     * Returns whether the box is checked. If not, it shows the generic unchecked-terms dialog and
     * scrolls to the box. Because callers chain it with &&, only the first failure produces a
     * dialog.
     */
    private boolean isCheckedOrWarn(CheckBox checkBox) {
        if (checkBox.isChecked()) {
            return true;
        } else {
            MispDialog dialog = new MispDialog(getActivity(), getActivity().getString(R.string.issue_terms_check_error), getThemeName(), getVariantName(), 0, false);
            dialog.show();
            scrollView.smoothScrollTo(checkBox.getLeft(), checkBox.getTop());
            return false;
        }
    }

    private void toggleMarketingSection(boolean shouldCollapse) {
        // Without a verified SIM, row 6 holding the toggle is hidden, so the section must stay
        // closed; the guard also covers calls made through the static helper.
        if (!presenter.isSimVerified()) {
            return;
        }

        if (shouldCollapse) {
            marketingLayout.setVisibility(View.GONE);
            termsImage6.setImageResource(R.drawable.hce_btn_v_down);
        } else if (!marketingLayout.isShown()) {
            marketingLayout.setVisibility(View.VISIBLE);
            termsImage6.setImageResource(R.drawable.hce_btn_v_up);
            marketingLayout.startAnimation(slideDownAnimation);
            // The Handler is bound to the looper of the thread that creates it, here the UI
            // thread. The 500 ms delay lets the slide-down animation and layout settle before
            // scrolling, so the scroll uses clipLayout's updated position.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    scrollView.smoothScrollTo(clipLayout.getLeft(), clipLayout.getTop());
                }
            }, 500);
        }
    }

    /**
     * Mirrors toggleMarketingSection for the clip detail block, which is hidden along with its
     * wrapper for unverified SIMs.
     */
    private void toggleClipSection(boolean shouldCollapse) {
        if (!presenter.isSimVerified()) {
            return;
        }

        if (shouldCollapse) {
            clipDetailLayout.setVisibility(View.GONE);
            clipImage.setImageResource(R.drawable.hce_btn_v_down);
        } else if (!clipDetailLayout.isShown()) {
            clipDetailLayout.setVisibility(View.VISIBLE);
            clipImage.setImageResource(R.drawable.hce_btn_v_up);
            clipDetailLayout.startAnimation(slideDownAnimation);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // The clip block sits at the bottom of the form, so after the 500 ms delay the
                    // view scrolls fully down to reveal the expanded terms.
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }, 500);
        }
    }
	
}
