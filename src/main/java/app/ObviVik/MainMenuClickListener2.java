package app.ObviVik;

import android.content.Intent;
import android.os.Message;
import android.view.View;

import app.ObviVik.encrypt.IspPwdCrypto;
import kvp.jjy.ObviVik.tapsign.TapSignMainActivity;

public class MainMenuClickListener2 implements View.OnClickListener {

public final MispAndroid320 activity;
	
	public MainMenuClickListener2(MispAndroid320 activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.offline_barcode_pay:
				activity.state = 15;
				activity.startOfflineBarcodePay();
				break;
			case R.id.usim_mobilecard:
				activity.openUsimMobileCard();
				break;
			case R.id.show_mobile_card:
				if(activity.loginType == 1){
					activity.requestAppCard(IspPwdCrypto.encryptPassword(""));
				}else{					
					activity.showMobileCard(0);
				}
				break;
			case R.id.btn_main_manage_card:
				activity.state = 1;
				activity.screenCode = 11;
				activity.setContentView(activity.manageCardView);
				activity.slidingMenu.setSlidingEnabled(false);
				break;
			case R.id.request_appcard:
				activity.requestAppCard(RecognitionManager.xorDecode(""));
				break;
			case R.id.btn_main_setting:
				activity.openSettings();
				activity.slidingMenu.setSlidingEnabled(false);
				break;
			case R.id.btn_main_tab_sign:
				Intent intent = new Intent(activity, TapSignMainActivity.class);
				intent.putExtra(RecognitionManager.xorDecode(""), activity.loginType);
				activity.startActivityForResult(intent, 401);
		        activity.overridePendingTransition(R.anim.tapsign_fadein, R.anim.tapsign_fadeout);
				break;
			case R.id.btn_main_etc:
				activity.slidingMenu.setSlidingEnabled(true);
				activity.slidingMenu.show();	
				activity.menuHandler.sendMessage(Message.obtain(activity.menuHandler, 5));
				break;
			case R.id.btn_main_customer_center:
				activity.openCustomerCenter(RecognitionManager.xorDecode(""), IspPwdCrypto.encryptPassword(""));
				activity.menuHandler.sendMessage(Message.obtain(activity.menuHandler, 5));
				break;
			default:
				break;
		}
	}
}
