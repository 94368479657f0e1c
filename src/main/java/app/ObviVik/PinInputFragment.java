package app.ObviVik;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import kvp.jjy.MispAndroid320.newly.MispFragment;
import kvp.jjy.ObviVik.newly.view.MispTextStyles;
import kvp.jjy.ObviVik.ocr.SaveServiceActivity;

public class PinInputFragment extends MispFragment implements View.OnClickListener{
	private SaveServiceActivity activity;
	
	// 1: first entry, 2: confirmation entry
	private int pinMode;
	private String expectedPin = "";
	private String enteredPin = "";
	
	private TextView pinText;
	private ImageView[] pinDots;
	
	@Override
	public void onAttach(Activity arg0) {
		super.onAttach(arg0);
		activity = (SaveServiceActivity) arg0;
	}
	
	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ViewGroup view = (ViewGroup) inflater.inflate(
				R.layout.saveservice_input_pin, container, false);
		pinText = (TextView) view.findViewById(R.id.tv_pin);
		bindKeys(view);
		String title = getString(R.string.saveservice_pin_set_title);
		
		startSetPin();
		
		setTitleWithButtons(view,
				title,
				R.drawable.hce_btn_back_top,
				-1,
				this
				);
		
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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_num_0:
			appendDigit(StringDecoder.decode(""));
			break;
		case R.id.iv_num_1:
			appendDigit(MispTextStyles.decode(""));
			break;
		case R.id.iv_num_2:
			appendDigit(StringDecoder.decode(""));
			break;
		case R.id.iv_num_3:
			appendDigit(MispTextStyles.decode(""));
			break;
		case R.id.iv_num_4:
			appendDigit(StringDecoder.decode(""));
			break;
		case R.id.iv_num_5:
			appendDigit(MispTextStyles.decode(""));
			break;
		case R.id.iv_num_6:
			appendDigit(StringDecoder.decode(""));
			break;
		case R.id.iv_num_7:
			appendDigit(MispTextStyles.decode(""));
			break;
		case R.id.iv_num_8:
			appendDigit(StringDecoder.decode(""));
			break;
		case R.id.iv_num_9:
			appendDigit(MispTextStyles.decode(""));
			break;
		case R.id.iv_num_delete:
			if(!CommonUtil2.isBlank(enteredPin)){
				enteredPin = enteredPin.substring(0, enteredPin.length()-1);
			}
			refreshDots();
			break;
			
			
		case R.id.btn_left:
			activity.showFragment(1, null);
			break;

		}
	}
	
	private void bindKeys(View view){
		pinDots = new ImageView[6];
		pinDots[0] = (ImageView) view.findViewById(R.id.iv_pw1);
		pinDots[1] = (ImageView) view.findViewById(R.id.iv_pw2);
		pinDots[2] = (ImageView) view.findViewById(R.id.iv_pw3);
		pinDots[3] = (ImageView) view.findViewById(R.id.iv_pw4);
		pinDots[4] = (ImageView) view.findViewById(R.id.iv_pw5);
		pinDots[5] = (ImageView) view.findViewById(R.id.iv_pw6);
		
		view.findViewById(R.id.iv_num_0).setOnClickListener(this);
		view.findViewById(R.id.iv_num_1).setOnClickListener(this);
		view.findViewById(R.id.iv_num_2).setOnClickListener(this);
		view.findViewById(R.id.iv_num_3).setOnClickListener(this);
		view.findViewById(R.id.iv_num_4).setOnClickListener(this);
		view.findViewById(R.id.iv_num_5).setOnClickListener(this);
		view.findViewById(R.id.iv_num_6).setOnClickListener(this);
		view.findViewById(R.id.iv_num_7).setOnClickListener(this);
		view.findViewById(R.id.iv_num_8).setOnClickListener(this);
		view.findViewById(R.id.iv_num_9).setOnClickListener(this);
		view.findViewById(R.id.iv_num_delete).setOnClickListener(this);
	}
	
	private void appendDigit(String digit){
		if(enteredPin.length()<6)
			enteredPin += digit;
		refreshDots();
		if(enteredPin.length()==6) {
			if(pinMode==1){
				if(activity.getPresenter().validateInput(enteredPin)){
					if(enteredPin.length()==6){
						expectedPin = CommonUtil2.sha2Base64(enteredPin);
						startConfirmPin();
					} 
				} else {
					enteredPin = "";
					refreshDots();
					activity.getPresenter().showMessageDialog(activity.getPresenter().getErrorMessage());
				}
			} else if(pinMode==2){
				if(activity.getPresenter().validateInput(enteredPin)){
					String newPin = CommonUtil2.sha2Base64(enteredPin);
					enteredPin = "";
					refreshDots();
					if(newPin.equals(expectedPin)){
						activity.getPresenter().storeIfValid(expectedPin);
						activity.showFragment(4, null);
					} else {
						activity.getPresenter().showMessageDialog(
								MispTextStyles.decode(""));
						startConfirmPin();
					}
				} else {
					enteredPin = "";
					refreshDots();
					activity.getPresenter().showMessageDialog(activity.getPresenter().getErrorMessage());
				}
			}
		}
	}
	
	private void refreshDots(){
		for(int i=0, count=0; i<6; i++){
			if(count<enteredPin.length()){
				pinDots[count].setImageResource(R.drawable.ocr_pw_bg_active);
			} else {
				pinDots[count].setImageResource(R.drawable.ocr_pw_bg);
			}
			count++;
		}
	}
	
	public void startSetPin(){
		pinMode = 1;
		enteredPin = "";
		refreshDots();
		pinText.setText(getResources().getString(R.string.saveservice_pin_input_text));
	}
	
	public void startConfirmPin(){
		pinMode = 2;
		enteredPin = "";
		refreshDots();
		pinText.setText(getResources().getString(R.string.saveservice_pin_input_check_text));
	}
}
