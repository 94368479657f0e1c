/*
 * Drives the password step of an issue flow hosted by IspIssueActivity: a first entry followed by
 * a confirmation entry. The fragment takes the IspIssueProc from the host, registers a Trance
 * callback, and hands the keypad container to the proc. showPwdInputState and showPwdCheckState
 * swap the input view placed in keypadLayout and set matching mode numbers on the proc: 21, 23 or
 * 24 for entry, and 22 or 25 for confirmation. Keypad results arrive through the ResultCallback
 * methods, mainly showMessage, which moves to confirmation or falls back to entry. isKeypadMode
 * tells the back button which of these two states is showing.
 */
package app.ObviVik;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import kvp.jjy.MispAndroid320.customview.horizontallistview.HLCardInfo;
import kvp.jjy.MispAndroid320.newly.MispFragment;
import kvp.jjy.MispAndroid320.newly.comm.Trance;
import kvp.jjy.MispAndroid320.newly.issue.IspIssueActivity;
import kvp.jjy.MispAndroid320.newly.issue.IspIssueProc;
import kvp.jjy.MispAndroid320.newly.view.MispDialog;
import kvp.jjy.ObviVik.newly.view.MispProgress;

public class IspPwdIssueFragment extends MispFragment implements View.OnClickListener, ResultCallback {

	private IspIssueActivity issueActivity;
	private IspIssueProc issueProc;
	
	private LinearLayout keypadLayout;
	public LinearLayout pwdChangeLayout;
	private ImageView[] pwdImageViews = new ImageView[6];
	
	private ImageView notiButton;
	
	/**
	 * True only while the confirmation view is showing. It is set by showPwdCheckState, cleared by
	 * showPwdInputState, and read by the back button.
	 */
	public boolean isKeypadMode = false;
	
	private ViewGroup rootView;
	
	private Trance.TranceCallback tranceCallback = new TranceCallbackImpl2(this);
	
    @Override
    public void onAttach(Activity activity) {
	    super.onAttach(activity);
	    // The host must be an IspIssueActivity, otherwise this cast throws ClassCastException.
	    issueActivity = ((IspIssueActivity)activity);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
    	// Relies on onAttach having already stored issueActivity.
    	issueProc = issueActivity.getIssueProc();
    	
    	/* 테마적용을 위한 테마정보 입력 */
    	setThemeInfo(issueProc.getDialogTitle(), issueProc.getDialogMessage());
		
    	// Registers the callback on the shared Trance instance each time the fragment is created.
    	Trance.getInstance().setCallback(tranceCallback);
	    
	    issueProc.requestSent = false;
    }
    
    /** View 생성*/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	rootView = (ViewGroup) inflater.inflate(R.layout.issue_isp_pwd_newly, container, false);
    	
		/* MispProc에 KeypadView 설정 */
    	ViewGroup keypadView = (ViewGroup)rootView.findViewById(R.id.trancekey_keypad);
		// Hands the keypad container and this fragment to the proc before any input view is
		// requested.
		issueProc.setKeypad(keypadView, this);
		
    	keypadLayout = (LinearLayout) rootView.findViewById(R.id.ll_isppwd_kb);
    	
    	notiButton = (ImageView) rootView.findViewById(R.id.btn_isppwd_noti);
    	
        pwdImageViews[0] = (ImageView) rootView.findViewById(R.id.iv_hce_pwd1);
	    pwdImageViews[1] = (ImageView) rootView.findViewById(R.id.iv_hce_pwd2);
	    pwdImageViews[2] = (ImageView) rootView.findViewById(R.id.iv_hce_pwd3);
	    pwdImageViews[3] = (ImageView) rootView.findViewById(R.id.iv_hce_pwd4);
	    pwdImageViews[4] = (ImageView) rootView.findViewById(R.id.iv_hce_pwd5);
	    pwdImageViews[5] = (ImageView) rootView.findViewById(R.id.iv_hce_pwd6);
	    
	    
	    pwdChangeLayout = (LinearLayout) rootView.findViewById(R.id.ll_pwd_change);
		ImageView passButton = (ImageView) rootView.findViewById(R.id.btn_pwd_change);
		// Starts hidden; showMessage passes this layout to verifyPasswordWithView.
		pwdChangeLayout.setVisibility(View.GONE);

	    // These views must be assigned before showPwdInputState runs below, because it reads
	    // rootView, notiButton and keypadLayout.
	    notiButton.setOnClickListener(this);
		passButton.setOnClickListener(this);
		
	    /* 사용자 암호 입력 Keypad가 표시된다. */
		showPwdInputState();
		
		// 모든 폰트를 테마의 기본 폰트로 변경
		applyTextStyles(rootView);
		
    	return rootView;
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
    	//삼중클릭 방지
    	CommonUtil2.disableClickTemporarily(v);
    	
		switch (v.getId())
		{
		    case R.id.btn_isppwd_noti:
		    	// Under the kb theme the guide is formatted with 8 on the first attempt
		    	// (getAttempt() == 0) and with 6 otherwise. Any other theme gets the bc guide text
		    	// with no argument.
		    	if(isKbTheme()){
		    		if (issueProc.getAttempt() == 0){
		    			new MispDialog(
		    					getActivity(),
		    					getActivity().getString(R.string.isppwd_guide_kb, 8),
		    					getThemeName(), 
		    					getVariantName(), 
		    					0,
		    					false).show();
						}else{
							new MispDialog(
									getActivity(),
									getActivity().getString(R.string.isppwd_guide_kb, 6),
									getThemeName(), 
									getVariantName(), 
									0,
									false).show();
						}
					}else{
						new MispDialog(
								getActivity(),
								getActivity().getString(R.string.isppwd_guide_bc),
								getThemeName(), 
								getVariantName(),
								0,
								true).show();
				}
				break;
		    
		    case R.id.btn_pwd_change:
		    	issueActivity.showMessage(HLCardInfo.unscramble(""));
		    	break;
		    
			case R.id.btn_left:
				// On the confirmation view, back returns to a fresh first entry; on the entry view
				// it asks the host to show its finish message.
				if (isKeypadMode)
				{
					showPwdInputState();
				}
				else
				{
					issueActivity.showFinishMessage();
				}
				break;
		    default:
			break;
		}
    }
    
    /**
     * Code notifications are ignored here.
     */
    @Override
    public void notifyCode(int code) { }
    
	@Override
	public void showMessage(int code, String message, int state)
	{
		// Debug logging of the code, state, message and whether decryptInput produced a value.
		CommonUtil2.printDebugInt(HLCardInfo.unscramble(""), code);
		CommonUtil2.printDebugInt(ExtraKeys.decode(""), state);
		CommonUtil2.printDebug(HLCardInfo.unscramble(""), message);
		// 사용자 입력이 발생했을 경우
		CommonUtil2.printDebugValue(ExtraKeys.decode(""), issueProc.getProgress().decryptInput(message, state) != null);
		
		// Codes 21, 23 and 24 match the entry modes set in showPwdInputState; codes 22 and 25
		// match the confirmation modes set in showPwdCheckState.
		switch (code) {
		case 21:
		case 23:
		case 24:
			
			// On a successful first attempt the fragment moves to confirmation; on a successful
			// later attempt nothing changes here. A failed check resets to a cleared entry view.
			if (issueProc.verifyPasswordWithView(message, state, pwdChangeLayout))
			{ // 입력 성공한 경우
				CommonUtil2.printDebugInt(HLCardInfo.unscramble(""), issueProc.getAttempt());
				if (issueProc.getAttempt() == 0)
				{
					// 암호확인 입력 과정
					showPwdCheckState();
				}
			}
			else
			{
				showPwdInputState();
			}
			break;
		case 22:
		case 25:
			// The progress shown here is dismissed by showPwdInputState when the confirmation
			// fails; on success it stays shown.
			MispProgress.show(issueActivity, false);
			if (!issueProc.verifyPassword(message, state))
			{
				showPwdInputState();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void notifyStage(int stage) {
		CommonUtil2.printDebugInt(ExtraKeys.decode(""), stage);
	}
	
	@Override
	public void onCodePair(int code1, int code2)
	{
		CommonUtil2.printDebugInt(ExtraKeys.decode(""), code1);
		CommonUtil2.printDebugInt(HLCardInfo.unscramble(""), code2);
		// Example: code1=21 with code2=6 activates progress, while code1=23 with code2=6 or
		// code1=21 with code2=5 does not.
		if ((code1 == 21 || code1 == 22) && code2 == 6)
		{
			issueProc.setProgressActive(true);
		}
	}

	@Override
	public void setFlag(int code, boolean pass) {
		CommonUtil2.printDebugInt(ExtraKeys.decode(""), code);
		CommonUtil2.printDebugValue(HLCardInfo.unscramble(""), Boolean.valueOf(pass));
	}
    
	/**
	 * Static accessors that let helper classes, such as the Trance callback, reach the proc and
	 * reset the view.
	 */
	public static IspIssueProc getIssueProc(IspPwdIssueFragment context){
		return context.issueProc;
	}
	public static void refreshPwdView(IspPwdIssueFragment context){
		context.showPwdInputState();
	}

	/**
	 * Returns the screen to password entry. It clears isKeypadMode and any typed input, sets the
	 * title by attempt, shows the guide button and installs the entry keypad view. It finishes by
	 * dismissing any progress shown.
	 */
	private void showPwdInputState()
	{
		isKeypadMode = false;
		
		if (issueProc.getAttempt() == 0)
		{
			setTitleWithButtons(rootView, getString(R.string.title_issue_setpwd), R.drawable.hce_btn_back_top, -1, this);
		}
		else
		{
			setTitleWithButtons(rootView, getString(R.string.title_issue_setpwd_copy), R.drawable.hce_btn_back_top, -1, this);
		}
		
		issueProc.clearInputs();
		
		issueProc.hideIssueView();
		
		notiButton.setVisibility(View.VISIBLE);
		
		// When the theme name equals HLCardInfo.unscramble's result, mode 24 is used on the first
		// attempt and 23 on later ones. Every other theme uses mode 21 whatever the attempt.
		if (HLCardInfo.unscramble("").equals(getThemeName())) {
			if(issueProc.getAttempt() == 0){
				keypadLayout.setVisibility(View.VISIBLE);
				
				issueProc.setIssueMode(24);
				issueProc.setProgressValue(24);
				// Removing old children first keeps exactly one input view in the container.
				keypadLayout.removeAllViews();
				keypadLayout.addView(issueProc.getProgress().getInputView(24));
				keypadLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
			}else{
				keypadLayout.setVisibility(View.VISIBLE);
				
				issueProc.setIssueMode(23);
				issueProc.setProgressValue(23);
				keypadLayout.removeAllViews();
				keypadLayout.addView(issueProc.getProgress().getInputView(23));
				keypadLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
			}
			
		} else {
			keypadLayout.setVisibility(View.VISIBLE);
			keypadLayout.setSelected(true);
			issueProc.setIssueMode(21);
			issueProc.setProgressValue(21);
			
			View v = issueProc.getProgress().getInputView(21);
			// A View can have only one parent, so it is detached first; adding a view that still
			// has a parent throws IllegalStateException.
			ViewGroup parent = (ViewGroup) v.getParent();
			
			if (parent != null) {
				parent.removeView(v);
			}
			
			try{
			    DisplayMetrics metrics = new DisplayMetrics();    
			    getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
			    // Left padding is one sixth of the screen width, for example 1080 px gives 180 px.
			    int layoutSpace = metrics.widthPixels/6;
			    v.setPadding(layoutSpace, 0, 0, 0);
			}catch(Exception e){
				CommonUtil2.logException(e);
			}

			keypadLayout.removeAllViews();
			keypadLayout.addView(v);
			keypadLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
		}
		
		MispProgress.dismiss();
	}
    
	/**
	 * Switches to confirmation entry. Unlike showPwdInputState it neither clears inputs nor
	 * dismisses progress, and it hides the guide button.
	 */
	private void showPwdCheckState()
	{
		isKeypadMode = true;
		
		setTitleWithButtons(rootView, getString(R.string.title_issue_setpwdcheck), R.drawable.hce_btn_back_top, -1, this);
		
	    issueProc.hideIssueView();
		
		notiButton.setVisibility(View.GONE);
		
		// When the theme name equals ExtraKeys.decode's result, mode 25 is used with its view
		// added directly. Otherwise mode 22 is used with the same detach-and-pad handling as in
		// entry.
		if (ExtraKeys.decode("").equals(getThemeName())) {
			keypadLayout.setVisibility(View.VISIBLE);
			
			issueProc.setIssueMode(25);
			issueProc.setProgressValue(25);
			keypadLayout.removeAllViews();
			keypadLayout.addView(issueProc.getProgress().getInputView(25));
			keypadLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
		} else {
			keypadLayout.setVisibility(View.VISIBLE);
			keypadLayout.setSelected(true);
			issueProc.setIssueMode(22);
			issueProc.setProgressValue(22);
			
			View v = this.issueProc.getProgress().getInputView(22);
			ViewGroup parent = (ViewGroup) v.getParent();
			
			if (parent != null) {
				parent.removeView(v);
			}
			
			try{
			    DisplayMetrics metrics = new DisplayMetrics();    
			    getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
			    int layoutSpace = metrics.widthPixels/6;
			    v.setPadding(layoutSpace, 0, 0, 0);
			}catch(Exception e){
				CommonUtil2.logException(e);
			}

			keypadLayout.removeAllViews();
			keypadLayout.addView(v);
			keypadLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
		}
	}

}
