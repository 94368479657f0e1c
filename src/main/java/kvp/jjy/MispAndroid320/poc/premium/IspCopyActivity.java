/*
 * Handles certificate copy requests: it reads four string extras from the launching intent, builds
 * one IspCopyProc and routes on the division code. "0001" asks the proc for a certificate copy.
 * "3000" records the target card code and shows either the terms fragment or the card list
 * fragment. "3070" updates the password counter and OTP data before showing the OTP fragment. Any
 * other code only creates the proc and leaves the bare layout. Fragments are placed with
 * Utilities.replaceFragment, and getCopyProc exposes the proc.
 */
package kvp.jjy.MispAndroid320.poc.premium;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import java.util.Map;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.poc.AppInfo;
import kvp.jjy.MispAndroid320.poc.PocActivity;
import kvp.jjy.MispAndroid320.poc.intro.IntroPreferInfo;
import kvp.jjy.MispAndroid320.poc.intro.IntroTermsFragment;
import kvp.jjy.MispAndroid320.poc.utilities.Utilities;

import unnamed.AppLogger;

/**
 * Isp 인증서복사 액티비티
 */
public class IspCopyActivity extends PocActivity {
	private IspCopyProc copyProc;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.poc_activity_isp_copy);
		

		Intent intent = getIntent();
		// A missing intent or missing extras shows a toast numbered [1] or [2] and finishes the
		// activity, so copyProc stays null.
		if(intent == null) {
			Toast.makeText(getApplicationContext(), "[1]인증서복사 데이터가 정상적이지 않습니다. 다시 시도해주세요.", Toast.LENGTH_SHORT).show();
			this.finish();
			return;
		}

		Bundle bundle = intent.getExtras();
		if(bundle == null) {
			Toast.makeText(getApplicationContext(), "[2]인증서복사 데이터가 정상적이지 않습니다. 다시 시도해주세요.", Toast.LENGTH_SHORT).show();
			this.finish();
			return;
		}

		String extraRecDiv = bundle.getString("TRANCE_RECDATA_MAP_KEY_DIV");
		String extraRecFlag = bundle.getString("TRANCE_RECDATA_MAP_KEY_FLAG");
		String extraRecStamp = bundle.getString("TRANCE_RECDATA_MAP_KEY_STAMP");
		String extraRecData = bundle.getString("TRANCE_RECDATA_MAP_KEY_DATA");

		AppLogger.debug("DEFAULT", "IspCopyActivity recDiv: " + extraRecDiv);
		AppLogger.debug("DEFAULT", "IspCopyActivity recFlag: " + extraRecFlag);
		AppLogger.debug("DEFAULT", "IspCopyActivity recStamp: " + extraRecStamp);
		AppLogger.debug("DEFAULT", "IspCopyActivity recData: " + extraRecData);

		//복사 PROC 생성
		copyProc = new IspCopyProc(this);

		// Set for every code, including codes that none of the branches below handle.
		copyProc.setRequestDiv(extraRecDiv);

		/**
		 * 인증서 복사 요청
		 */
		if("0001".equals(extraRecDiv)) {
			copyProc.requestCertCopy();

		}
		else if("3000".equals(extraRecDiv)) {
			Map<String, String> recData = Utilities.INSTANCE.parseParams(extraRecData, "&", "=");
			String toPcCardCode = recData.get("cardcode");

			AppLogger.debug("DEFAULT", "toPcCardCode : " + toPcCardCode);

			// A card code of "ALL" is stored as an empty string. Any other value is stored as it
			// is, including null when the key is absent.
			if("ALL".equals(toPcCardCode)) {
				toPcCardCode = "";
			}

			copyProc.setToPcCardCode(toPcCardCode);

			//ISP 복사 약관 등록
			IntroPreferInfo introPreferInfo = new IntroPreferInfo(this);
			// The terms screen opens only when the operator code is "45008" and the premium terms
			// are not yet agreed; in every other case the card list opens directly.
			if ("45008".equals(AppInfo.instance.getOperatorCode()) &&!introPreferInfo.isPremiumTermsAgreed()) {
				Bundle termsBundle = new Bundle();
				termsBundle.putString("TERMFLAG","TERMFLAG_PREMIUM_KT");
				termsBundle.putString("INTENT_EXTRA_PREMIUM_TYPE","INTENT_EXTRA_PREMIUM_TYPE_COPY_TOPC");

				String fragmentTag = IntroTermsFragment.class.getSimpleName();
				Utilities.INSTANCE.replaceFragment(IspCopyActivity.this, new IntroTermsFragment(), termsBundle, fragmentTag);
			}
			else {
				String fragmentTag = IspCopyToPcCardListFragment.class.getSimpleName();
				Utilities.INSTANCE.replaceFragment(IspCopyActivity.this, new IspCopyToPcCardListFragment(), null, fragmentTag);
			}

			/**
			 * OTP 선택 화면
			 */
		}
		else if("3070".equals(extraRecDiv)) {
			//updatePwdCntr
			copyProc.updatePwdCounter();

			//인증서 복사 후 OTP 업데이트
			copyProc.updateOtpData(extraRecData);

			String fragmentTag = IspCopyToPcOtpFragment.class.getSimpleName();
			Utilities.INSTANCE.replaceFragment(IspCopyActivity.this, new IspCopyToPcOtpFragment(), null, fragmentTag);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Null if onCreate finished early because the intent or its extras were missing.
	 */
	public IspCopyProc getCopyProc() {
		return copyProc;
	}
}
