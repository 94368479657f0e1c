/*
 * Drives the card-information step of an issue flow: it shows the card-number row first, then
 * reveals the extra rows that issueProc asks for, and passes keypad input into that processor.
 * onCreateView wires a keypad to issueProc with this fragment as its listener, and
 * resetFieldLayout registers resultCallback with the Trance singleton. Keypad events come back
 * through notifyCode, showMessage, notifyStage and onCodePair, which store or clear values per
 * field id (1 card number, 11, 12/13 expiry month/year, 14 CVC, 15/16 password row). Once
 * refreshFieldState runs, showFieldState swaps the Trance callback to handlerCallback and lays out
 * the rows chosen by issueProc.getTimeout().
 */
package app.ObviVik;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableRow;

import kvp.jjy.MispAndroid320.newly.MispFragment;
import kvp.jjy.MispAndroid320.newly.comm.Trance;
import kvp.jjy.MispAndroid320.newly.issue.IspIssueActivity;
import kvp.jjy.MispAndroid320.newly.issue.IspIssueProc;
import kvp.jjy.MispAndroid320.newly.view.MispDialog;
import kvp.jjy.ObviVik.tapsign.TapSignMainActivity;

public class IssueCardInfoFragment extends MispFragment implements View.OnClickListener, ResultCallback {

	/**
	 * Set in onAttach by a cast, so a host that is not an IspIssueActivity fails there with
	 * ClassCastException; onCreate and the click handlers depend on it.
	 */
	private IspIssueActivity	activity;
	private ScrollView scrollView;
	private TableRow cardNoRow, actRow, expRow, cvcRow, pwdRow;
	private LinearLayout blankLayout, cardNoLayout, actLayout, cvcLayout, expMonthLayout, expYearLayout, pwdLayout, tapsignIssueLayout, pwdChangeLayout, guideLayout;
    private FrameLayout keypadContainer;
	private Button okButton;
	private RelativeLayout tapsignIssueButton;
	private IspIssueProc issueProc;
	private Animation fadeAnimation;
	/**
	 * When true, notifyCode ignores field 1 so a card number that was already accepted is not
	 * cleared; it is changed through the static setFirstFieldLocked and reset to false by
	 * resetFieldLayout.
	 */
	private boolean firstFieldLocked = false;

    /**
     * True while the user has picked a row by hand (tap or notifyCode); showMessage reads it to
     * decide whether to auto-advance, then clears it.
     */
    private boolean fieldEdited = false;
    /**
     * Decides in resetFieldLayout whether the guide or the password-change panel is shown;
     * onCreate may force it to true from the attempt count.
     */
    public boolean isNewIssue = false;
    /**
     * Registered with the Trance singleton while only the card number is asked for; showFieldState
     * replaces it with handlerCallback.
     */
    private Trance.TranceCallback resultCallback = new TranceResultCallback6(this);
    /**
     * Registered with the Trance singleton once the extra card fields are on screen.
     */
    private Trance.TranceCallback handlerCallback = new TranceCallbackHandler2(this);

	public IssueCardInfoFragment() {
	}

    // accessors used by the callback and runnable classes
    public static ScrollView getScrollView(IssueCardInfoFragment fragment) {
        return fragment.scrollView;
    }

    public static IspIssueProc getIssueProc(IssueCardInfoFragment fragment) {
        return fragment.issueProc;
    }

    public static void refreshFieldState(IssueCardInfoFragment fragment) {
        fragment.showFieldState();
    }

    /**
     * Returns the value it was given, so a caller can store and test the lock in one expression.
     */
    public static boolean setFirstFieldLocked(IssueCardInfoFragment fragment, boolean locked) {
        fragment.firstFieldLocked = locked;
        return locked;
    }

	@Override
	public void onAttach(Activity activity){
		super.onAttach(activity);
		this.activity = (IspIssueActivity)activity;

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// initProc runs before getIssueProc fetches the processor; every later method uses
		// issueProc without a null check, so it must be set here before onCreateView.
		activity.initProc();
		issueProc = activity.getIssueProc();
		
		Bundle args = getArguments();
		if (args != null) {
			// With no arguments, or no such key, the flag stays false.
			isNewIssue = args.getBoolean(ActivityHelper.xorString(""), false);
		}
		
		// A new issue restarts the attempt counter; for example, an argument of true sets attempt
		// to 0, and the next check then keeps isNewIssue true.
		if( isNewIssue ){
			issueProc.setAttempt(0);
		}
		
		// Also covers the reverse case: with no argument but an attempt count already at 0, the
		// screen is still treated as a new issue.
		if( issueProc.getAttempt() == 0 ){
			isNewIssue = true;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup view = (ViewGroup) inflater.inflate(R.layout.issue_isp_cardinfo_newly, container, false);
        ViewGroup keypadLayout = (ViewGroup)view.findViewById(R.id.trancekey_keypad);
        // The keypad is attached before any row is shown, with this fragment as listener, so its
        // input reaches the callback methods below.
        issueProc.attachKeypad(keypadLayout, this);
        scrollView = (ScrollView) view.findViewById(R.id.scrollView1);
        keypadContainer = (FrameLayout) view.findViewById(R.id.keypadContainer);
	    blankLayout =(LinearLayout) view.findViewById(R.id.ll_blank);
	    cardNoRow = (TableRow) view.findViewById(R.id.tr_cardinfo_cardno);
        actRow = (TableRow) view.findViewById(R.id.tr_cardinfo_act);
        expRow = (TableRow) view.findViewById(R.id.tr_cardinfo_exp);
        cvcRow = (TableRow) view.findViewById(R.id.tr_cardinfo_cvc);
        pwdRow = (TableRow) view.findViewById(R.id.tr_cardinfo_pwd);
	    cardNoLayout = (LinearLayout) view.findViewById(R.id.ll_issue_cardno);
        actLayout = (LinearLayout) view.findViewById(R.id.ll_cardinfo_act);
        cvcLayout = (LinearLayout) view.findViewById(R.id.ll_cardinfo_cvc);
        expMonthLayout = (LinearLayout) view.findViewById(R.id.ll_cardinfo_exp_month);
        expYearLayout = (LinearLayout) view.findViewById(R.id.ll_cardinfo_exp_year);
        pwdLayout = (LinearLayout) view.findViewById(R.id.ll_cardinfo_pwd);
	    ImageView viewCvcGuide = (ImageView) view.findViewById(R.id.btn_cvc);
	    okButton = (Button) view.findViewById(R.id.btn_ok);
	    tapsignIssueLayout = (LinearLayout) view.findViewById(R.id.ll_tapsign_issue);
	    tapsignIssueButton = (RelativeLayout) view.findViewById(R.id.btn_tapsign_issue);
	    pwdChangeLayout = (LinearLayout) view.findViewById(R.id.ll_pwd_change);
	    guideLayout = (LinearLayout) view.findViewById(R.id.ll_guide);
		ImageView pwdReasonButton = (ImageView)view.findViewById(R.id.btn_pwd_change);

        // Pre-selects the button's selected state so it draws in its selected style from the
        // start.
        tapsignIssueButton.setSelected(true);
        viewCvcGuide.setOnClickListener(this);
        okButton.setOnClickListener(this);
        tapsignIssueButton.setOnClickListener(this);
        pwdReasonButton.setOnClickListener(this);

		fadeAnimation = AnimationUtils.loadAnimation(activity, R.anim.fade);
        // Has to run after all the findViewById lookups above, because it sets visibility and
        // selection on those views.
        resetFieldLayout();
        setTitleWithButtons(view, getString(R.string.title_issue_cardinfo), R.drawable.hce_btn_back_top, -1, this);
        applyTextStyles(view);
        return view;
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
	    // Row taps set fieldEdited, point issueProc's progress at that row's field id and
	    // highlight it; the number passed matches the ids used by showMessage and highlightField.
	    switch (v.getId()) {
            case R.id.btn_left:
                CommonUtil2.disableClickTemporarily(v);
                activity.showFinishMessage();
                break;

            case R.id.tr_cardinfo_cardno:
                fieldEdited = true;
                issueProc.setProgressMax(1);
                issueProc.setProgressValue(1);
                highlightField(1, true);
                break;

            case R.id.tr_cardinfo_act:
                fieldEdited = true;
                issueProc.setProgressMax(11);
                issueProc.setProgressValue(11);
                highlightField(11, true);
                break;

            case R.id.tr_cardinfo_exp:
                fieldEdited = true;
                issueProc.setProgressMax(12);
                issueProc.setProgressMax(13);
                issueProc.setProgressValue(12);
                highlightField(12, true);
                break;

            case R.id.tr_cardinfo_cvc:
                fieldEdited = true;
                issueProc.setProgressMax(14);
                issueProc.setProgressValue(14);
                highlightField(14, true);
                break;

            case R.id.tr_cardinfo_pwd:
                fieldEdited = true;
                // The password row uses field id 16 when the dialog title equals a decoded
                // constant and 15 otherwise; showFieldState makes the same choice, so both must
                // stay in step.
                if( XorStringUtil.xorDecode("").equals(issueProc.getDialogTitle()) ){
                    issueProc.setProgressMax(16);
                    issueProc.setProgressValue(16);
                    highlightField(16, true);
                }
                else{
                    issueProc.setProgressMax(15);
                    issueProc.setProgressValue(15);
                    highlightField(15, true);
                }
                break;

	        case R.id.btn_ok:
                CommonUtil2.disableClickTemporarily(v);
	            issueProc.validateAndSubmit();
	            break;

	        case R.id.btn_cvc:
				new MispDialog(getActivity(), getString(R.string.issue_cvc_guide), getThemeName(), getVariantName(), 0, R.drawable.hce_cvc).show();
	            break;
	            
			case R.id.btn_tapsign_issue:
                CommonUtil2.disableClickTemporarily(v);
                launchTapSign();
				break;

			case R.id.btn_pwd_change:
                CommonUtil2.disableClickTemporarily(v);
                activity.showMessage( ActivityHelper.xorString("") );
				break;

            case R.id.input_cardexpire_month:
                fieldEdited = true;
                issueProc.setProgressMax(12);
                issueProc.setProgressValue(12);
                highlightField(12, true);
                break;
                
            case R.id.input_cardexpire_year:
                fieldEdited = true;
                issueProc.setProgressMax(13);
                issueProc.setProgressValue(13);
                highlightField(13, true);
                break;
	    }
	    
		// Runs for every click, including the back and OK buttons; after 500 ms
		// ScrollToViewRunnable receives this fragment and the clicked view, by which time any rows
		// that became visible have been laid out.
		new Handler().postDelayed( new ScrollToViewRunnable(this,v), 500 );
	}

	@Override
	public void notifyCode(int field) {
		// Acts only when the keypad reports a field other than the current input, so repeated
		// events for the active field do nothing.
		if( !issueProc.getProgress().isCurrentInput(field) ) {
	        // A locked card-number field is skipped on purpose, leaving its stored value in place.
	        if( firstFieldLocked && field == 1 ){
	            ;
	        }
	        else{
                fieldEdited = true;
                highlightField(field, true);
	            // Clears the stored value of the field the user moved to, so it can be typed
	            // again; field 1 is not cleared here, and any other id only gets highlighted.
	            switch( field ){
	            case 11:
	                issueProc.setActCode("");
	                break;
	                
	            case 12:
	                issueProc.setExpMonth("");
	                break;
	                
	            case 13:
	                issueProc.setExpYear("");
	                break;
	                
	            case 14:
	                issueProc.setCvc("");
	                break;
	                
	            case 15:
	            case 16:
	                issueProc.setIssueTag("");
	                break;
	            }
	        }
		}
	}
	
	@Override
	public void setFlag( int field, boolean flag ){
	    CommonUtil2.printDebugInt( XorStringUtil.xorDecode(""), field );
	    CommonUtil2.printDebugValue( ActivityHelper.xorString(""), flag );
	    CommonUtil2.printDebugValue( XorStringUtil.xorDecode(""), fieldEdited );
	}
	
	@Override
	public void showMessage(int field, String value, int attempt) {
	    CommonUtil2.printDebugInt( ActivityHelper.xorString(""), field );
	    CommonUtil2.printDebugInt( XorStringUtil.xorDecode(""), attempt );
        CommonUtil2.printDebug( ActivityHelper.xorString(""), value );
        // Logs only whether decryptInput returned non-null for the value and attempt; the value
        // stored below is the raw value.
        CommonUtil2.printDebugValue( XorStringUtil.xorDecode(""), issueProc.getProgress().decryptInput(value, attempt) != null );
        
	    // Field 1 hands the card number to startIssue; the other ids store the value in issueProc,
	    // with 15 and 16 both setting the issue tag.
	    switch( field ){
	    case 1:
	        issueProc.startIssue(field, value, attempt);
			break;
	    	
	    case 11:
	        issueProc.setActCode(value);
	        break;
	        
	    case 12:
	        issueProc.setExpMonth(value);
	        break;
	        
	    case 13:
	        issueProc.setExpYear(value);
	        break;
	        
	    case 14:
	        issueProc.setCvc(value);
	        break;
	        
	    case 15:
	    case 16:
	        issueProc.setIssueTag(value);
	        break;
	    }
	    
	    CommonUtil2.printDebugValue( ActivityHelper.xorString(""), issueProc.isInputValid() );
	    // Once issueProc reports all input valid, highlighting is cleared and validateAndSubmit
	    // runs at once, just as the OK button does.
	    if( issueProc.isInputValid() ){
	        highlightField(field, false);
	        issueProc.validateAndSubmit();
	    }
	    else{
	        CommonUtil2.printDebugValue( XorStringUtil.xorDecode(""), fieldEdited );
	        // Auto-advance only happens when the user did not pick a row by hand; issueProc's
	        // progress value is re-applied and highlighted if it is not negative.
	        if( !fieldEdited ){
	            int nextField = issueProc.getProgressValue();
	            CommonUtil2.printDebugInt( ActivityHelper.xorString(""), nextField );
	            if( nextField >= 0 ){
	                issueProc.setProgressValue(nextField);
	                highlightField(nextField, true);
	            }
	        }
	        
	        // Resets the manual-pick flag so the next completed entry can auto-advance again.
	        fieldEdited = false;
	        blankLayout.getLayoutParams().height = 0;
	    }
	    
	}

	@Override
	public void notifyStage(int field) {
	    CommonUtil2.printDebugInt( ActivityHelper.xorString(""), field );
	    switch( field ){
	    case 11:
	        issueProc.setActCode("");
	        break;
	        
	    case 12:
	        issueProc.setExpMonth("");
	        break;
	        
	    case 13:
	        issueProc.setExpYear("");
	        break;
	        
	    case 14:
	        issueProc.setCvc("");
	        break;
	        
	    case 15:
	    case 16:
	        issueProc.setIssueTag("");
	        break;
	    }
	    
	    fieldEdited = false;
        blankLayout.getLayoutParams().height = 0;
	}
	
    @Override
    public void onCodePair( int length, int type ) {
        CommonUtil2.printDebugInt( XorStringUtil.xorDecode(""), length );
        CommonUtil2.printDebugInt( ActivityHelper.xorString(""), type );
        // Switches on the parameter named length, whose cases are the same field ids used
        // elsewhere; progress is made active only when type matches the value listed for that id,
        // and any other pair leaves it unchanged.
        switch( length ){
        case 1:
            if( type == 16 ){
                issueProc.setProgressActive(true);
            }
            break;
            
        case 12:
            if( type == 2 ){
                issueProc.setProgressActive(true);
            }
            break;
            
        case 13:
            if( type == 2 ){
                issueProc.setProgressActive(true);
            }
            break;
            
        case 14:
            if( type == 3 ){
                issueProc.setProgressActive(true);
            }
            break;

        case 15:
            if( type == 4 ){
                issueProc.setProgressActive(true);
            }
            break;
            
        case 16:
            if( type == 2 ){
                issueProc.setProgressActive(true);
            }
            break;
        }
	    
        CommonUtil2.printDebugValue( XorStringUtil.xorDecode(""), issueProc.isInputValid() );
    }

    /**
     * Puts the screen back to its first stage: only the card-number row is visible, clickable and
     * highlighted, and issueProc's field mode and progress point at field 1.
     */
    private void resetFieldLayout(){

        // The Trance callback is switched back first, so events that arrive during the reset go to
        // resultCallback and not to handlerCallback.
        Trance.getInstance().setCallback(resultCallback);

        firstFieldLocked = false;

        // 강제 초기화시 카드번호 TR만 visible, 나머지 GONE
        cardNoRow.setVisibility(View.VISIBLE);
        actRow.setVisibility(View.GONE);
        expRow.setVisibility(View.GONE);
        cvcRow.setVisibility(View.GONE);
        pwdRow.setVisibility(View.GONE);

        // A new issue shows the guide panel; a repeat issue shows the password-change panel, whose
        // button (btn_pwd_change) shows a message through the activity.
        if(isNewIssue){
            pwdChangeLayout.setVisibility(View.GONE);
            guideLayout.setVisibility(View.VISIBLE);

        }else{
            pwdChangeLayout.setVisibility(View.VISIBLE);
            guideLayout.setVisibility(View.GONE);
        }

        tapsignIssueLayout.setVisibility(View.GONE);
        okButton.setVisibility(View.GONE);

        issueProc.hideIssueView();

        // The card-number input view is rebuilt inside cardNoLayout and the progress set to field
        // 1 before highlighting, so highlightField(1) matches the active input.
        setFieldView(cardNoLayout, 1);
        issueProc.setProgressValue(1);

        cardNoRow.setClickable(true);
        highlightField(1, true);

        cardNoRow.setGravity(Gravity.CENTER_VERTICAL);

    }

    /**
     * Second stage: the card-number row stops taking taps, OK becomes visible, and the rows
     * requested by issueProc.getTimeout() fade in with fresh input views.
     */
    private void showFieldState(){

        // From here on Trance events go to handlerCallback; resetFieldLayout switches back.
        Trance.getInstance().setCallback(handlerCallback);

        cardNoRow.setClickable(false);
        okButton.setVisibility(View.VISIBLE);
        tapsignIssueLayout.setVisibility(View.GONE);
        pwdChangeLayout.setVisibility(View.GONE);
        guideLayout.setVisibility(View.GONE);
        issueProc.hideIssueView();

        setThemeInfo(issueProc.getDialogTitle(), issueProc.getDialogMessage());
        okButton.setSelected(true);
        applyTextStyles(okButton);

        // Each case sets row visibility and builds input views for the fields shown; for example,
        // 4 shows the expiry row (fields 12 and 13) and the password row (15 or 16), while any
        // value not listed leaves rows as they were.
        switch (issueProc.getTimeout()) {
            // 비번만
            case 2:
                actRow.setVisibility(View.GONE);
                expRow.setVisibility(View.GONE);
                cvcRow.setVisibility(View.GONE);

                pwdRow.setVisibility(View.VISIBLE);
                pwdRow.startAnimation(fadeAnimation);

                if(ActivityHelper.xorString("").equals(issueProc.getDialogTitle())) {
                    setFieldView(pwdLayout, 16);
                }else{
                    setFieldView(pwdLayout, 15);
                }

                break;

            // CVC, 카드 비밀번호
            case 3:
                actRow.setVisibility(View.GONE);
                expRow.setVisibility(View.GONE);

                cvcRow.setVisibility(View.VISIBLE);
                pwdRow.setVisibility(View.VISIBLE);

                cvcRow.startAnimation(fadeAnimation);
                pwdRow.startAnimation(fadeAnimation);

                setFieldView(cvcLayout, 14);

                if(XorStringUtil.xorDecode("").equals(issueProc.getDialogTitle())) {
                    setFieldView(pwdLayout, 16);
                }else{
                    setFieldView(pwdLayout, 15);
                }

                break;

            // 유효기간 + 카드 비밀번호
            case 4:
                actRow.setVisibility(View.GONE);
                expRow.setVisibility(View.VISIBLE);
                cvcRow.setVisibility(View.GONE);
                pwdRow.setVisibility(View.VISIBLE);

                expRow.startAnimation(fadeAnimation);
                pwdRow.startAnimation(fadeAnimation);

                setFieldView(expMonthLayout, 12);
                setFieldView(expYearLayout, 13);

                if(ActivityHelper.xorString("").equals(issueProc.getDialogTitle())) {
                    setFieldView(pwdLayout, 16);
                }else{
                    setFieldView(pwdLayout, 15);
                }

                break;

            // ACT, 유효기간, CVC
            case 5:
                actRow.setVisibility(View.VISIBLE);
                expRow.setVisibility(View.VISIBLE);
                cvcRow.setVisibility(View.VISIBLE);
                pwdRow.setVisibility(View.GONE);

                actRow.startAnimation(fadeAnimation);
                expRow.startAnimation(fadeAnimation);
                cvcRow.startAnimation(fadeAnimation);

                setFieldView(actLayout, 11);
                setFieldView(expMonthLayout, 12);
                setFieldView(expYearLayout, 13);
                setFieldView(cvcLayout, 14);


                break;

            // 유효기간, CVC, 카드비밀번호
            case 6:
                actRow.setVisibility(View.GONE);

                expRow.setVisibility(View.VISIBLE);
                cvcRow.setVisibility(View.VISIBLE);
                pwdRow.setVisibility(View.VISIBLE);

                expRow.startAnimation(fadeAnimation);
                cvcRow.startAnimation(fadeAnimation);
                pwdRow.startAnimation(fadeAnimation);

                setFieldView(expMonthLayout, 12);
                setFieldView(expYearLayout, 13);
                setFieldView(cvcLayout, 14);
                if(XorStringUtil.xorDecode("").equals(issueProc.getDialogTitle())) {
                    setFieldView(pwdLayout, 16);
                }else{
                    setFieldView(pwdLayout, 15);
                }

                break;


            // 유효기간, CVC
            case 7:
                actRow.setVisibility(View.GONE);
                expRow.setVisibility(View.VISIBLE);
                cvcRow.setVisibility(View.VISIBLE);
                pwdRow.setVisibility(View.GONE);

                expRow.startAnimation(fadeAnimation);
                cvcRow.startAnimation(fadeAnimation);

                setFieldView(expMonthLayout, 12);
                setFieldView(expYearLayout, 13);
                setFieldView(cvcLayout, 14);

                break;
        }

        actRow.setGravity(Gravity.CENTER_VERTICAL);
        expRow.setGravity(Gravity.CENTER_VERTICAL);
        cvcRow.setGravity(Gravity.CENTER_VERTICAL);
        pwdRow.setGravity(Gravity.CENTER_VERTICAL);

        // 필드 전환시 해당 필드로 초점 전환
        int selectedField = issueProc.getProgress().getFirstEmptyInputId();
        if( selectedField >= 0 ) {
            highlightField(selectedField, true);
        }

        cardNoRow.setGravity(Gravity.CENTER_VERTICAL);
        actRow.setGravity(Gravity.CENTER_VERTICAL);
        expRow.setGravity(Gravity.CENTER_VERTICAL);
        cvcRow.setGravity(Gravity.CENTER_VERTICAL);
        pwdRow.setGravity(Gravity.CENTER_VERTICAL);

        // Attempt = 1일 경우 팝업 출력
        if( issueProc.getAttempt() == 1 ){
            activity.showDialog(getString(R.string.issue_popup_onlinecopy_msg), getString(R.string.btn_pwd_change), getString(R.string.btn_confirm), false);
        }

    }

    /**
     * Clears the selected state of all five rows, then, when on is true, selects only the row for
     * index; 12 and 13 both map to the expiry row and 15 and 16 to the password row.
     */
    public void highlightField( int index, boolean on ){
        CommonUtil2.printDebugInt( ActivityHelper.xorString(""), index );
        CommonUtil2.printDebugValue( XorStringUtil.xorDecode(""), on );

        cardNoRow.setSelected(false);
        actRow.setSelected(false);
        expRow.setSelected(false);
        cvcRow.setSelected(false);
        pwdRow.setSelected(false);

        // The spacer height is zeroed on every call, whether highlighting is turned on or off.
        blankLayout.getLayoutParams().height = 0;
        if( on ){
            // An index not listed leaves every row unselected, as if on were false.
            switch ( index ) {
                case 1:
                    cardNoRow.setSelected(true);
                    break;

                case 11:
                    actRow.setSelected(true);
                    break;

                case 14:
                    cvcRow.setSelected(true);
                    break;

                case 15:
                case 16:
                    pwdRow.setSelected(true);
                    break;

                case 12:
                    expRow.setSelected(true);
                    break;

                case 13:
                    expRow.setSelected(true);
                    break;

            }
        }
        else{
            // Repeats the clearing above, so calling with on set to false only deselects and does
            // nothing else.
            blankLayout.getLayoutParams().height = 0;
            cardNoRow.setSelected(false);
            actRow.setSelected(false);
            expRow.setSelected(false);
            cvcRow.setSelected(false);
            pwdRow.setSelected(false);
        }
    }

    /**
     * Opens TapSignMainActivity, passing theme code and variant name as extras, with a fade
     * transition.
     */
    private void launchTapSign() {
        Intent intent = new Intent(getActivity(), TapSignMainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP reuses an instance already in the task and closes the activities
        // above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(ActivityHelper.xorString(""), XorStringUtil.xorDecode(""));
        intent.putExtra(ActivityHelper.xorString(""), getThemeCode());
        intent.putExtra(XorStringUtil.xorDecode(""), getVariantName());
        startActivity(intent);
        // Has to follow startActivity to replace the default transition with the fade pair.
        getActivity().overridePendingTransition(R.anim.tapsign_fadein, R.anim.tapsign_fadeout);
    }

    /**
     * issueProc's field mode is set to the type before getInputView is called, so the view
     * returned is built for that field.
     */
    private void setFieldView( LinearLayout field, int type ){
            issueProc.setFieldMode(type);

            // Old children are removed first, so calling this again for the same layout, as
            // showFieldState can, swaps the input view and does not stack a second one.
            field.removeAllViews();
            View v = issueProc.getProgress().getInputView(type);
            field.addView(v);


        }

}
