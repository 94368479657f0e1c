/*
 * Screen fragment for choosing between the signless and PIN payment levels inside
 * HceSettingActivity. The host is captured in onAttach, and onCreate needs it to read the theme
 * and create the PrefsHelper. onCreateView loads the saved level into payType and mirrors it on
 * two radio images. Tapping a row changes only the in-memory payType. OK either stores it and goes
 * to screen 41, or, for signless, passes theme, variant and issue id to screen 43 without storing
 * it. The back button also returns to 41.
 */
package app.ObviVik;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import kvp.jjy.MispAndroid320.newly.MispFragment;
import kvp.jjy.MispAndroid320.newly.comm.HttpURLCon;
import kvp.jjy.MispAndroid320.newly.hce.HceSettingActivity;
import kvp.jjy.ObviVik.newly.view.MispDialog2;

/**
 * 支払い方法指定画面
 * 
 */
public class PayTypeFragment extends MispFragment implements View.OnClickListener {
	/**
	 * Set by casting the host in onAttach; a host of any other type throws ClassCastException
	 * there.
	 */
	private HceSettingActivity hceActivity;
	/**
	 * The choice shown on screen; it reaches settings only when OK is pressed with a non-signless
	 * level.
	 */
	private int payType;
	private PrefsHelper settings;
	
	private ImageView signRadio;
	private ImageView pinRadio;

	public static int getPayType(PayTypeFragment fragment) {
		return fragment.payType;
	}

	public static PrefsHelper getSettings(PayTypeFragment fragment) {
		return fragment.settings;
	}

	public static HceSettingActivity getHceActivity(PayTypeFragment fragment) {
		return fragment.hceActivity;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		hceActivity = (HceSettingActivity) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setThemeInfo(hceActivity.getThemeName(), hceActivity.getVariantName());

    	settings = new PrefsHelper(getActivity());

	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup v = (ViewGroup) inflater.inflate(R.layout.hce_setting_paytype, container, false);

		v.findViewById(R.id.ll_sign).setOnClickListener(this);
		v.findViewById(R.id.ll_pin).setOnClickListener(this);
		Button btn = (Button)v.findViewById(R.id.btn_ok);
		signRadio = (ImageView)v.findViewById(R.id.iv_radio_sign);
		pinRadio = (ImageView)v.findViewById(R.id.iv_radio_pin);

		btn.setSelected(true);		// デフォルトOKは選択状態
		styleButton(btn);
		btn.setOnClickListener(this);
		
    	// The initial selection is the stored level, so reopening the screen shows the last saved
    	// choice.
    	payType = settings.getLevel();
		updateRadios();

    	// タイトル設定
		String strBcPay = getString(R.string.hce_brand_bcpay);

		String issueId = hceActivity.getIssueId();
		String brand;
		
		// A null or any other issue id falls to the default brand, because the comparison calls
		// equals on the decoded constant.
		if (StringDecoder.decode("").equals(issueId)) {
			// REDPAY
			brand = getString(R.string.hce_brand_redpay);
			
		} else {
			// BCPAY
			brand = strBcPay;
		}

	    String title = getString(R.string.hce_setup_paytype_select_title);
	    // The title is the brand, then a decoded separator, then the selection title.
	    String fixedTitle = brand + HttpURLCon.xorDecode("") + title;

	    setTitleWithButtons(v, fixedTitle, R.drawable.hce_btn_back_top, -1, this);

		applyTextStyles(v);
		return v;
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	// クリックリスナー再定義関数
	@Override
	public void onClick(View v) {
		CommonUtil2.disableClickTemporarily(v);

		switch(v.getId())
		{
		case R.id.btn_left:
			// ボタン押下で戻る
			hceActivity.showFragment(41, null);
			break;

		case R.id.btn_ok:
			
			// サインレスを選択していた場合は設定情報を渡して画面遷移
			if (payType == settings.LEVEL_SIGNLESS) {
				Bundle bundle = new Bundle();
				bundle.putInt(StringDecoder.decode(""), 0);
				bundle.putString(HttpURLCon.xorDecode(""), hceActivity.getThemeName());
				bundle.putString(StringDecoder.decode(""), hceActivity.getVariantName());
				bundle.putString(HttpURLCon.xorDecode(""), hceActivity.getIssueId());
		    	hceActivity.showFragment(43, bundle);
		    	
			} else {
				// 支払い方法を設定
				settings.setLevel(payType);
				// ボタン押下で画面遷移
		    	hceActivity.showFragment(41, null);
			}
			break;
			
		case R.id.ll_sign:
			// Only the pending choice and its radios change; nothing is persisted until OK is
			// pressed.
			payType = settings.LEVEL_SIGNLESS;
			updateRadios();
			break;
		case R.id.ll_pin:
			payType = settings.LEVEL_PIN;
			updateRadios();
			break;
		}
	}
	
	private void updateRadios()
	{
		// Any value other than signless shows PIN as checked, so an unexpected stored level is
		// displayed as PIN.
		if(payType == settings.LEVEL_SIGNLESS)
		{
			signRadio.setImageResource(R.drawable.hce_radio_checked);
			pinRadio.setImageResource(R.drawable.hce_radio_unchecked);
		}else{
			signRadio.setImageResource(R.drawable.hce_radio_unchecked);
			pinRadio.setImageResource(R.drawable.hce_radio_checked);
		}
	}
	
	/**
	 * サインレス選択時の警告ダイアログを表示する
	 */
	private void showWarningDialog() {
		// Warning dialog themed like this fragment; DialogButtonListener2 receives both the
		// fragment and the dialog to handle its button.
		MispDialog2 alertDialog = new MispDialog2(getActivity(), getActivity().getString(R.string.alert_title_warn), getActivity().getString(R.string.hce_reg_sign_dialog_warn),
				getThemeName(), getVariantName());
		alertDialog.setClickListener(new DialogButtonListener2(this,alertDialog));
		alertDialog.show();
	}

	private void setPayType(int payType)
	{
		// Updating the field and the radios together keeps the images in step with payType.
		this.payType = payType;
		updateRadios();
	}
}
