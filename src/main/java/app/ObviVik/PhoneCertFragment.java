/*
 * Drives a mobile phone identity check screen: it builds a form with name, birthday, gender,
 * nationality, carrier and consent checkboxes, preselects the carrier from the SIM operator code,
 * and fills the one-time code field from incoming SMS. Button taps and checkbox changes go to
 * listener objects built with this fragment, and signing service results arrive through
 * serviceCallback, which onCreateView installs on the activity helper. An SMS receiver is
 * registered in onResume or by beginSmsRegistration and removed in onPause or clearSmsState, and a
 * null smsReceiver field marks it as unregistered. openTermsPage maps the selected carrier and a
 * terms button id to a page address and title for the activity's web view.
 */
package app.ObviVik;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import kr.co.calvilio.embtapsign.TapSignSvc;

import kvp.jjy.MispAndroid320.customview.horizontallistview.HLCardInfo;
import kvp.jjy.MispAndroid320.newly.transkey.TransKeyFullView;
import kvp.jjy.MispAndroid320.newly.view.CardListView;
import kvp.jjy.MispAndroid320.tapsign.common.TapSignFragment;

/**
 * Every view field below stays null until onCreateView runs, so code that can run earlier, such as
 * the SMS receiver, has to check before using one.
 */
public class PhoneCertFragment extends TapSignFragment {
	// 이름, 생년월일, 인증번호 입력칼럼
	public EditText nameInput, birthdayInput, otpInput;
	// 소프트키보드 컨트롤러
	public InputMethodManager imm;
	// 스크롤 뷰
	public ScrollView scrollView;
	// 성별
	public RadioButton radioMale, radioFemale;
	// 구분 : 국내, 외국인
	public RadioButton radioLocal, radioForeigner;
	// 체크박스들
	public CheckBox checkBoxAll, checkBox1, checkBox2, checkBox3, checkBox4;
	public static final String carrierCodeStatic1 = CardListView.xorDecode("");
	private final String carrierCodeOne = CardListView.xorDecode("");
	
	public final String carrierCodeTwo = CardKeyDecoder.xorDecode("");
	public static final String carrierCodeStatic2 = CardKeyDecoder.xorDecode("");
	
	public final String carrierCodeThree =  CardListView.xorDecode("");
	public static final String carrierCodeStatic3 = CardListView.xorDecode("");
	
	public final String carrierCodeFour = CardKeyDecoder.xorDecode("");
	public final String carrierCodeFive =  CardListView.xorDecode("");
	/**
	 * Holds the last code cut from an SMS body; it starts empty and each matching message
	 * overwrites it.
	 */
	private String smsCode = "";

	@Override
	public View onCreateView(LayoutInflater arg0, ViewGroup arg1,
			Bundle arg2) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself; attaching it here as well would give the view a second parent.
		ViewGroup v = (ViewGroup) arg0.inflate(
				R.layout.tapsign_issue_phonecert, arg1, false);

		FontHelper h = new FontHelper(mainActivity, 0);
		h.applyFontToChildren(v, h);

		scrollView = (ScrollView) v.findViewById(R.id.scrollView1);
		Button btnCheck = (Button) v.findViewById(R.id.btn_check);
		Button btnReqOTP = (Button) v.findViewById(R.id.btn_req_otp);
		Button btnViewTerms1 = (Button) v.findViewById(R.id.btn_viewterms1);
		Button btnViewTerms2 = (Button) v.findViewById(R.id.btn_viewterms2);
		Button btnViewTerms3 = (Button) v.findViewById(R.id.btn_viewterms3);
		Button btnViewTerms4 = (Button) v.findViewById(R.id.btn_viewterms4);
		TextView tvHpNum = (TextView) v.findViewById(R.id.tv_hpnum);
		nameInput = (EditText) v.findViewById(R.id.input_name);
		birthdayInput = (EditText) v.findViewById(R.id.input_birthday);
		otpInput = (EditText) v.findViewById(R.id.input_otp);
		radioMale = (RadioButton) v.findViewById(R.id.radio_male);
		radioFemale = (RadioButton) v.findViewById(R.id.radio_female);
		radioLocal = (RadioButton) v.findViewById(R.id.radio_local);
		radioForeigner = (RadioButton) v.findViewById(R.id.radio_foreigner);

		LinearLayout wholeView = (LinearLayout) v.findViewById(R.id.ll_wholelayout);
		// One shared click listener serves the background layout, the check and OTP buttons, the
		// four terms buttons and the select-all box.
		wholeView.setOnClickListener(clickListener);
		btnCheck.setOnClickListener(clickListener);
		btnReqOTP.setOnClickListener(clickListener);
		btnViewTerms1.setOnClickListener(clickListener);
		btnViewTerms2.setOnClickListener(clickListener);
		btnViewTerms3.setOnClickListener(clickListener);
		btnViewTerms4.setOnClickListener(clickListener);

		checkBoxAll = (CheckBox) v.findViewById(R.id.cb_all);
		checkBox1 = (CheckBox) v.findViewById(R.id.cb_1);
		checkBox2 = (CheckBox) v.findViewById(R.id.cb_2);
		checkBox3 = (CheckBox) v.findViewById(R.id.cb_3);
		checkBox4 = (CheckBox) v.findViewById(R.id.cb_4);

		// The select-all box gets a click listener while the four single boxes get a
		// checked-change listener, so setChecked calls made in code on the single boxes still
		// reach the change listener, whereas setChecked on the select-all box fires no click.
		checkBoxAll.setOnClickListener(clickListener);
		checkBox1.setOnCheckedChangeListener(checkChangeListener);
		checkBox2.setOnCheckedChangeListener(checkChangeListener);
		checkBox3.setOnCheckedChangeListener(checkChangeListener);
		checkBox4.setOnCheckedChangeListener(checkChangeListener);
		// The phone number view shows the session token from the activity.
		tvHpNum.setText(mainActivity.getSessionToken());

		Spinner spinnerNetworkTypes = (Spinner) v
				.findViewById(R.id.spinner1);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter
				.createFromResource(mainActivity,
						R.array.strarray_mobile_network_types,
						R.layout.spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		spinnerNetworkTypes.setAdapter(adapter);
		// The selection listener receives both this fragment and the spinner it watches.
		spinnerNetworkTypes.setOnItemSelectedListener(new SpinnerSelectionListener2(this, spinnerNetworkTypes));

		// SIM 통신사 코드에 따라 기본 선택 항목 지정
		try {
			TelephonyManager telephonyManager = (TelephonyManager) mainActivity.getSystemService(CardKeyDecoder.xorDecode(""));
			String networkOperator = telephonyManager.getSimOperator();

			// The SIM operator code is matched against three constants, which select positions 1
			// to 3 of the network list; any other value selects position 0.
			if (CardListView.xorDecode("").equals(networkOperator))
				spinnerNetworkTypes.setSelection(1);
			else if (CardKeyDecoder.xorDecode("").equals(networkOperator))
				spinnerNetworkTypes.setSelection(2);
			else if (CardListView.xorDecode("").equals(networkOperator))
				spinnerNetworkTypes.setSelection(3);
			else
				spinnerNetworkTypes.setSelection(0);
		} catch (Exception e) {
			// A failure here, such as a null system service, is only logged and leaves the spinner
			// on its adapter's first item.
			e.printStackTrace();
		}
		
		imm = (InputMethodManager) mainActivity.getSystemService(CardKeyDecoder.xorDecode(""));
		// Resize mode shrinks the window above the soft keyboard so the scroll view can still
		// bring a focused field into view; the mode is set on the whole activity window, not just
		// this fragment.
		mainActivity.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// The birthday field gets its own text watcher, which is given this fragment.
		birthdayInput.addTextChangedListener(new PinInputWatcher3(this));
		// serviceCallback is already non-null at this point because field initializers run during
		// construction, before onCreateView.
		mainActivity.getHelper().setCallback(serviceCallback);

		return v;
	}

	public TapSignSvc.TapSignServiceCallback serviceCallback = new TapSignResultCallback3(this);

	public View.OnClickListener clickListener = new SmsRegistClickListener(this);


	public CompoundButton.OnCheckedChangeListener checkChangeListener = new CheckedChangeListener(this);

	/**
	 * The class is an inner class rather than a static one, so it can write to the enclosing
	 * fragment's otpInput and smsCode.
	 */
	public class SMSRecvBroadCastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();  
		       final String targetAction = TransKeyFullView.xorString("");
		        
		       // Intents with any other action fall through without being read.
		       if (action.equals(targetAction))
		       {    
		          String smsSender = "";  
		          String smsBody = "";  
		          Bundle bundle = intent.getExtras();  
		          if (bundle != null)  
		          {  
		             // The extras carry one PDU per message part, and the loop below parses and
		             // checks each part separately.
		             Object[] pdusObj = (Object[])bundle.get(HLCardInfo.unscramble(""));
		             SmsMessage[] messages = new SmsMessage[pdusObj.length];  
		                          
		             // 발신번호별로 본문에서 인증번호 6자리를 추출해 입력칸에 채운다
		             for (int i=0; i<pdusObj.length; i++)  
		             {  
		                messages[i] = SmsMessage.createFromPdu((byte[])pdusObj[i]);  
		                // Sender branches are tested in order and only the first equal one runs; a
		                // sender that matches none is ignored.
		                smsSender = messages[i].getDisplayOriginatingAddress(); 
		                smsBody = messages[i].getDisplayMessageBody();
		                if(smsSender.equals(TransKeyFullView.xorString(""))){
		                	HLCardInfo.unscramble("");
		                	int authStartIndex = smsBody.indexOf(TransKeyFullView.xorString(""));
		                	// The guard skips this PDU when the marker is missing or fewer than
		                	// six characters follow it; with the marker at index 10 and a marker
		                	// length of 4, the body must be at least 20 characters long and the
		                	// code ends at index 20.
		                	if(authStartIndex<0 || smsBody.length()<authStartIndex+TransKeyFullView.xorString("").length()+6){continue;}
		                	// The cut starts at authStartIndex plus the length of the HLCardInfo
		                	// string and ends six characters past the end of the TransKeyFullView
		                	// marker.
		                	smsCode = smsBody.substring(
		                			HLCardInfo.unscramble("").length()+authStartIndex, 
		                			authStartIndex+TransKeyFullView.xorString("").length()+6);
		                	// The null check covers an SMS that arrives before the view exists; a
		                	// later matching PDU replaces this text.
		                	if(otpInput!=null){otpInput.setText(smsCode);}
		                	if(otpInput!=null){otpInput.setText(smsCode);}
		                } else if(smsSender.equals(HLCardInfo.unscramble(""))) {
		                	TransKeyFullView.xorString("");
		                	// This branch has the same steps with the roles of the two string
		                	// sources swapped: the marker comes from HLCardInfo and the start
		                	// offset from TransKeyFullView.
		                	int authStartIndex = smsBody.indexOf(HLCardInfo.unscramble(""));
		                	if(authStartIndex<0 || smsBody.length()<authStartIndex+HLCardInfo.unscramble("").length()+6){continue;}
		                	smsCode = smsBody.substring(
		                			TransKeyFullView.xorString("").length()+authStartIndex, 
		                			authStartIndex+HLCardInfo.unscramble("").length()+6);
		                	if(otpInput!=null){otpInput.setText(smsCode);}
		                	if(otpInput!=null){otpInput.setText(smsCode);}
		                }else if(smsSender.equals(TransKeyFullView.xorString(""))){
		                	HLCardInfo.unscramble("");
		                	int authStartIndex = smsBody.indexOf(TransKeyFullView.xorString(""));
		                	if(authStartIndex<0 || smsBody.length()<authStartIndex+TransKeyFullView.xorString("").length()+6){continue;}
		                	smsCode = smsBody.substring(
		                			HLCardInfo.unscramble("").length()+authStartIndex, 
		                			authStartIndex+TransKeyFullView.xorString("").length()+6);
		                	if(otpInput!=null){otpInput.setText(smsCode);}
		                	if(otpInput!=null){otpInput.setText(smsCode);}
		                } else if(smsSender.equals(HLCardInfo.unscramble(""))) {
		                	TransKeyFullView.xorString("");
		                	int authStartIndex = smsBody.indexOf(HLCardInfo.unscramble(""));
		                	if(authStartIndex<0 || smsBody.length()<authStartIndex+HLCardInfo.unscramble("").length()+6){continue;}
		                	smsCode = smsBody.substring(
		                			TransKeyFullView.xorString("").length()+authStartIndex, 
		                			authStartIndex+HLCardInfo.unscramble("").length()+6);
		                	// Like the other branches, this one ends by putting the cut code into
		                	// the OTP field when the field exists.
		                	if(otpInput!=null){otpInput.setText(smsCode);}
		                }
		             } 
		          }
		       }
		    
		}  
		
	}

	/**
	 * Null whenever no receiver is registered; the register and unregister helpers keep this true,
	 * so at most one registration exists at a time.
	 */
	private SMSRecvBroadCastReceiver smsReceiver;
	private IntentFilter smsIntentFilter;

	@Override 
	public void onPause(){
		super.onPause();
	     // Pairs with the registration in onResume, so SMS parsing only happens while the fragment
	     // is resumed.
	     unregisterSmsReceiver();
	}
	
	
	@Override 
	public void onResume(){
		super.onResume();
	    registerSmsReceiver();
	}
	
	/**
	 * pageNum is the id of the terms button that was tapped, not an index. The address depends on
	 * both the carrier and the button, while the title depends only on the button.
	 */
	public void openTermsPage(int pageNum) {
		String title = CardKeyDecoder.xorDecode("");
		String url = "";
		// selectedNetwork is compared against six constants in turn; a null value equals none of
		// them and reaches the dialog branch.
		if (CardListView.xorDecode("").equals(selectedNetwork)) {
			switch(pageNum) {
			case R.id.btn_viewterms1:
				url = CardKeyDecoder.xorDecode("");
				break;
			case R.id.btn_viewterms2:
				url = CardListView.xorDecode("");
				break;
			case R.id.btn_viewterms3:
				url = CardKeyDecoder.xorDecode("");
				break;
			case R.id.btn_viewterms4:
				url = CardListView.xorDecode("");
				break;
			}
			
		} else if (CardKeyDecoder.xorDecode("").equals(selectedNetwork)) {
			switch(pageNum) {
			case R.id.btn_viewterms1:
				url = CardListView.xorDecode("");
				break;
			case R.id.btn_viewterms2:
				url = CardKeyDecoder.xorDecode("");
				break;
			case R.id.btn_viewterms3:
				url = CardListView.xorDecode("");
				break;
			case R.id.btn_viewterms4:
				url = CardKeyDecoder.xorDecode("");
				break;
			}
			
		} else if (CardListView.xorDecode("").equals(selectedNetwork)) {
			switch(pageNum) {
			case R.id.btn_viewterms1:
				url = CardKeyDecoder.xorDecode("");
				break;
			case R.id.btn_viewterms2:
				url = CardListView.xorDecode("");
				break;
			case R.id.btn_viewterms3:
				url = CardKeyDecoder.xorDecode("");
				break;
			case R.id.btn_viewterms4:
				url = CardListView.xorDecode("");
				break;
			}
			
		} else if (CardKeyDecoder.xorDecode("").equals(selectedNetwork)) {
			switch(pageNum) {
			case R.id.btn_viewterms1:
				url = CardListView.xorDecode("");
				break;
			case R.id.btn_viewterms2:
				url = CardKeyDecoder.xorDecode("");
				break;
			case R.id.btn_viewterms3:
				url = CardListView.xorDecode("");
				break;
			case R.id.btn_viewterms4:
				url = CardKeyDecoder.xorDecode("");
				break;
			}
			
		} else if (CardListView.xorDecode("").equals(selectedNetwork)) {
			switch(pageNum) {
			case R.id.btn_viewterms1:
				url = CardKeyDecoder.xorDecode("");
				break;
			case R.id.btn_viewterms2:
				url = CardListView.xorDecode("");
				break;
			case R.id.btn_viewterms3:
				url = CardKeyDecoder.xorDecode("");
				break;
			case R.id.btn_viewterms4:
				url = CardListView.xorDecode("");
				break;
			}
			
		} else if (CardKeyDecoder.xorDecode("").equals(selectedNetwork)) {
			switch(pageNum) {
			case R.id.btn_viewterms1:
				url = CardListView.xorDecode("");
				break;
			case R.id.btn_viewterms2:
				url = CardKeyDecoder.xorDecode("");
				break;
			case R.id.btn_viewterms3:
				url = CardListView.xorDecode("");
				break;
			case R.id.btn_viewterms4:
				url = CardKeyDecoder.xorDecode("");
				break;
			}
			
		} else {
			// An unrecognised carrier gets a dialog and returns before any web view opens.
			MessageDialog msg = new MessageDialog(mainActivity, CardListView.xorDecode(""), CardKeyDecoder.xorDecode(""), false);
			msg.addNeutralButton(CardListView.xorDecode(""), null);
			msg.show();
			return;
		}
		
		// An id outside these four cases keeps the initial title and passes an empty url.
		switch(pageNum) {
		case R.id.btn_viewterms1:
			title = CardKeyDecoder.xorDecode("");
			break;
		case R.id.btn_viewterms2:
			title = CardListView.xorDecode("");
			break;
		case R.id.btn_viewterms3:
			title = CardKeyDecoder.xorDecode("");
			break;
		case R.id.btn_viewterms4:
			title = CardListView.xorDecode("");
			break;
		}
		mainActivity.openWebView(title, url);
	}

	/**
	 * Public carrier key that openTermsPage uses to choose the terms addresses.
	 */
	public String selectedNetwork;
	
	private void registerSmsReceiver(){
		// The null check makes repeated calls from onResume and beginSmsRegistration register only
		// once.
		if(smsReceiver==null){
			smsReceiver = new SMSRecvBroadCastReceiver();
			smsIntentFilter = new IntentFilter();
			smsIntentFilter.addAction(CardKeyDecoder.xorDecode(""));
			mainActivity.registerReceiver(smsReceiver, smsIntentFilter);
		}
	}
	
	private void unregisterSmsReceiver(){
		if (smsReceiver!=null) {
			// unregisterReceiver throws IllegalArgumentException for a receiver that is not
			// registered, so the null check and the reset prevent a second call.
			mainActivity.unregisterReceiver(smsReceiver);
			smsReceiver = null;
		}
	}

	/**
	 * Clears any earlier code so a stale value is not shown, then makes sure the receiver is
	 * listening; if onResume has already registered it, registration does nothing.
	 */
	public void beginSmsRegistration() {
		otpInput.setText("");
		registerSmsReceiver();
	}

	/**
	 * Stops listening for SMS; the next onResume registers the receiver again.
	 */
	public void clearSmsState() {
		unregisterSmsReceiver();
	}

	/**
	 * Shows the message in a dialog with a fixed title and a single neutral button that has no
	 * listener.
	 */
	public void showMessage(String message) {
		MessageDialog messageDialog = new MessageDialog(mainActivity, CardKeyDecoder.xorDecode(""), message, false);
		messageDialog.addNeutralButton(CardListView.xorDecode(""), null);
		messageDialog.show();
	}

}
