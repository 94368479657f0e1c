/*
 * Builds the settings screen and routes every tap on it through one onClick switch. That switch
 * opens other fragments, activities or dialogs, or flips stored flags. refreshToggles reads the
 * stored app-lock and fingerprint state back into the switch images after creation, on each resume
 * and after every click. The host activity is captured in onAttach and is used for preferences,
 * fragment switching and the user data behind the theme. Two hidden actions, a start/stop dialog
 * and an app info panel, appear after five taps on the version text or the title.
 */
package app.ObviVik;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import kvp.jjy.ObviVik.Setup.MispSetup_Push;
import app.ObviVik.encrypt.Seed;
import kvp.jjy.MispAndroid320.newly.AppInfo;
import kvp.jjy.MispAndroid320.newly.MispFragment;
import kvp.jjy.MispAndroid320.newly.fingerprint.FingerprintActivity;
import kvp.jjy.MispAndroid320.newly.fingerprint.FingerprintInfo;
import kvp.jjy.MispAndroid320.newly.ispcert.IspCert;
import kvp.jjy.MispAndroid320.newly.ispcert.IspCertManager;
import app.ObviVik.newly.main.MainMenuActivity;
import kvp.jjy.MispAndroid320.newly.timelock.TimeLockActivity;
import kvp.jjy.MispAndroid320.newly.view.MispDialog;

/**
 * 설정 화면
 *
 */
public class SettingFragment extends MispFragment implements View.OnClickListener {

	// variables ---------------------------------

	private int clickCount = 0;	// 연속 탭 횟수

	// final(readonly) value ---------------------
	private final int sourceType = 1;
	/**
	 * Decoded once, when the fragment instance is constructed.
	 */
	private final String lookupKey = ResourceText.decode("");

	/**
	 * Set in onAttach; the cast throws ClassCastException if the fragment is hosted by any
	 * activity other than MainMenuActivity.
	 */
	private MainMenuActivity mainActivity;
	private LinearLayout appInfoLayout;
	private LinearLayout appLockPasswordLayout;
	private LinearLayout noticeContent;

	private ImageView appLockImage;
	private ImageView fingerprintLockImage;

	private MispDialog dialog;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mainActivity = (MainMenuActivity) activity;
	}

	/**
	 * Relies on mainActivity already being set, which holds because Android calls onAttach before
	 * onCreate.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/** 테마를 결정하고, */
		setThemeInfo(mainActivity.getUserIdValue(), mainActivity.getUserName());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.misp_setting_newly, container, false);

		appLockPasswordLayout = (LinearLayout) rootView.findViewById(R.id.appLockPasswordChangeLayout);
		LinearLayout appLockPasswordChangeLayout = (LinearLayout) rootView.findViewById(R.id.appLockPasswordChange);
		appLockImage = (ImageView) rootView.findViewById(R.id.appLockImageView);
		fingerprintLockImage = (ImageView) rootView.findViewById(R.id.fingerprintLockImageView);
		LinearLayout fingerprintLockLayout = (LinearLayout) rootView.findViewById(R.id.fingerprintSettingLayout);      // 지문인증 설정

		LinearLayout pushAlarmLayout = (LinearLayout) rootView.findViewById(R.id.ll_push);                        // 푸시 설정
		noticeContent = (LinearLayout) rootView.findViewById(R.id.noticeContent);

		LinearLayout timeLockLayout = (LinearLayout) rootView.findViewById(R.id.timeLockSettingLayout);            // time lock 설정
		LinearLayout marketingLayout = (LinearLayout) rootView.findViewById(R.id.ll_marketing_agree);

		RelativeLayout pushSettingLayout = (RelativeLayout) rootView.findViewById(R.id.rl_set_push);              // 플러그인 푸시 설정
		RelativeLayout pushAuthNoticeSettingLayout = (RelativeLayout) rootView.findViewById(R.id.rl_set_push_auth_notice);              // 인증관리 푸시 설정
		RelativeLayout autoRunSettingLayout = (RelativeLayout) rootView.findViewById(R.id.rl_set_autorun);      // 자동로그인 설정
		RelativeLayout keepTimeSettingLayout = (RelativeLayout) rootView.findViewById(R.id.rl_set_time);            // 로그인유지시간 설정

		// The auth-notice row is made visible only for one specific user id; otherwise it keeps
		// the visibility given in the layout.
		if (ResourceText.decode("").equals(mainActivity.getUserIdValue())) {
			pushAuthNoticeSettingLayout.setVisibility(View.VISIBLE);
		}

		appInfoLayout = (LinearLayout) rootView.findViewById(R.id.ll_appinfo);
		TextView settingTitle = (TextView) rootView.findViewById(R.id.tv_title);
		TextView versionText = (TextView) rootView.findViewById(R.id.tv_version);
		TextView hpNumText = (TextView) rootView.findViewById(R.id.tv_hpnum);

		// If the package lookup throws, the phone number line is skipped as well, so both text
		// views keep their layout text.
		try {
			versionText.setText(getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), PackageManager.GET_META_DATA).versionName);
			hpNumText.setText(AppInfo.getInstance().getPhoneNumberPadded(getActivity()).trim());
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// Both views feed the tap counter handled in onClick.
		settingTitle.setOnClickListener(this);
		versionText.setOnClickListener(this);

		/**
		 * 지문 사용 불가시 지문 설정 화면 출력 되지 않도록
		 */
		if (FingerprintInfo.getInstance().isFingerprintAvailable(getActivity())) {
			// The fingerprint row is shown only when the device can use fingerprints, so
			// toggleFingerprintLock's fallback dialog is normally reached only if availability
			// changes later.
			fingerprintLockLayout.setVisibility(View.VISIBLE);
		} else {
			fingerprintLockLayout.setVisibility(View.GONE);
		}

		//앱내 알림 설정
		pushAlarmLayout.setOnClickListener(this);

		// 잠금-비밀번호 설정/해제
		appLockImage.setOnClickListener(this);
		// 잠금-비밀번호 변경
		appLockPasswordChangeLayout.setOnClickListener(this);

		// 잠금-지문 설정/해제
		fingerprintLockImage.setOnClickListener(this);

		// 플러그인 푸시설정
		pushSettingLayout.setOnClickListener(this);
		
		// 인증관련알림 설정
		pushAuthNoticeSettingLayout.setOnClickListener(this);

		// 자동로그인 설정
		autoRunSettingLayout.setOnClickListener(this);

		// 로그인유지시간 설정
		keepTimeSettingLayout.setOnClickListener(this);

		// Time Lock 설정
		timeLockLayout.setOnClickListener(this);

		// 마케팅 수집 이용 동의
		marketingLayout.setOnClickListener(this);

		// 테마에 따라 Time Lock 메뉴 숨김
		if (!getThemeName().equals(AppConstants2.xorDecode(""))) {
			((LinearLayout) rootView.findViewById(R.id.ll_timeLock)).setVisibility(View.GONE);
		}

		// 토글 버튼 상태 조회 하여 표시
		refreshToggles();

		// Passes this fragment as the click listener, so the title's button clicks arrive in
		// onClick.
		setTitleWithButtons(rootView, this.getString(R.string.title_setting), R.drawable.hce_btn_back_top, -1, this);

		// 스타일 설정
		applyTextStyles(rootView);

		return rootView;
	}

	/**
	 * Refreshing here makes the switches reflect changes made in screens launched from this one,
	 * such as the password fragment or the fingerprint activity.
	 */
	@Override
	public void onResume() {
		super.onResume();

		// 토글 버튼 상태 조회 하여 표시
		refreshToggles();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Receives the result of the fingerprint activity (request code 400) but only logs it; the
	 * toggle state is picked up by refreshToggles in onResume.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		CommonUtil2.logDebug(AppConstants2.xorDecode(""), ResourceText.decode("") + requestCode + AppConstants2.xorDecode(""));
		CommonUtil2.logDebug(ResourceText.decode(""), AppConstants2.xorDecode("") + resultCode + ResourceText.decode(""));
		CommonUtil2.logDebug(AppConstants2.xorDecode(""), ResourceText.decode("") + data + AppConstants2.xorDecode(""));

	}

	/**
	 * Every branch ends in refreshToggles, so a preference changed in any case is shown at once.
	 */
	@Override
	public void onClick(View v) {

		// 버튼 연타방지
		CommonUtil2.disableClickTemporarily(v);

		Bundle bundle;

		switch (v.getId()) {
		// 잠금-비밀번호 설정/해제
			case R.id.appLockImageView :
				// Turning the lock off clears both the flag and the stored string; turning it on
				// does not set the flag here but opens fragment 31, with 31 also passed in the
				// bundle.
				if (mainActivity.getMispAndroid().getBoolean(ResourceText.decode(""), AppConstants2.xorDecode(""), false)) {
					mainActivity.getMispAndroid().putBoolean(ResourceText.decode(""), AppConstants2.xorDecode(""), false);
					mainActivity.getMispAndroid().putString(ResourceText.decode(""), AppConstants2.xorDecode(""), "");
					refreshToggles();
				} else {
					bundle = new Bundle();
					bundle.putInt(ResourceText.decode(""), 31);
					mainActivity.switchFragment(31, bundle);
				}
				break;
			// 잠금-비밀번호 변경
			case R.id.appLockPasswordChange :
				// Fragment 32 is opened with its own id in the bundle, the same pattern as the
				// set-lock case.
				bundle = new Bundle();
				bundle.putInt(AppConstants2.xorDecode(""), 32);
				mainActivity.switchFragment(32, bundle);
				break;
			// 잠금-지문 설정/해제
			case R.id.fingerprintLockImageView :
				toggleFingerprintLock();
				break;
			// 플러그인 푸시설정
			case R.id.rl_set_push :
				// The argument selects the tab of the push settings screen: 0 plugin push, 1 auto
				// login, 2 login keep time, 3 auth notices.
				openPushSettings(0);
				break;
			// 자동로그인 설정
			case R.id.rl_set_autorun :
				openPushSettings(1);
				break;
			// 로그인유지시간 설정
			case R.id.rl_set_time :
				openPushSettings(2);
				break;
			// 앱내 알림
			case R.id.ll_push :
				// isShown is also false when an ancestor is hidden, in which case this branch
				// makes the content visible.
				if (noticeContent.isShown()) {
					noticeContent.setVisibility(View.GONE);
				} else {
					noticeContent.setVisibility(View.VISIBLE);
				}
				break;
			// 인증관련 알림설정
			case R.id.rl_set_push_auth_notice :
				openPushSettings(3);
				break;
			// Time Lock
			case R.id.timeLockSettingLayout :
				openTimeLock();
				break;
			// 마케팅 수집/이용 동의
			case R.id.ll_marketing_agree :
				// Fragment 23 is opened with a null bundle.
				mainActivity.switchFragment(23, null);
				break;
			// 버전표시 (5회 탭 시 시작/중지 대화상자 표시)
			case R.id.tv_version :
				// clickCount is shared with the title case: each tap on either view adds one, and
				// whichever tap makes it 5 resets it to 0 and triggers that view's action.
				clickCount++;
				if (clickCount == 5) {
					clickCount = 0;
					showStartStopDialog();
				}
				break;
			// The back button in the title bar returns to the home screen.
			case R.id.btn_left :
				mainActivity.switchToHome(true);
				break;
			// 타이틀 (5회 탭 시 앱 정보 표시)
			case R.id.tv_title : {
				clickCount++;
				if (clickCount == 5) {
					clickCount = 0;
					// Reveals the app info panel, which is not hidden again from this fragment.
					appInfoLayout.setVisibility(View.VISIBLE);
				}
			}
				break;
			default :
				break;
		}

		// 토글 버튼 상태 조회 하여 표시
		refreshToggles();
	}

	/**
	 * The password-change row is shown only while the app lock is on. The fingerprint switch shows
	 * on when either the fingerprint support check or the security manager reports true.
	 */
	private void refreshToggles() {
		// 어플락 사용여부에 따라 스위치 보여주는 이미지 변경
		if (mainActivity.getMispAndroid().getBoolean(AppConstants2.xorDecode(""), ResourceText.decode(""), false)) {
			appLockImage.setImageResource(R.drawable.setting_on);
			appLockPasswordLayout.setVisibility(View.VISIBLE);
		} else {
			appLockImage.setImageResource(R.drawable.setting_off);
			appLockPasswordLayout.setVisibility(View.GONE);
		}

		// 지문인증 사용/미사용 표시
		if (mainActivity.getMispAndroid().isFingerprintSupported() || mainActivity.getMispAndroid().getSecurityManager().isEnabled()) {
			fingerprintLockImage.setImageResource(R.drawable.setting_on);
		} else {
			fingerprintLockImage.setImageResource(R.drawable.setting_off);
		}
	}

	/**
	 * Starts FingerprintActivity for result with request code 400, which onActivityResult
	 * receives. The theme and variant names are passed along with the mode and the fixed value
	 * 2001.
	 */
	private void startFingerprintSetup(int fpType) {
		Intent intent = new Intent(getActivity(), FingerprintActivity.class);

		intent.putExtra(ResourceText.decode(""), getThemeName());
		intent.putExtra(AppConstants2.xorDecode(""), getVariantName());

		intent.putExtra(ResourceText.decode(""), fpType);    //100: 지문 설정 화면으로 이동 101: 지문 해지 화면으로 이동
		intent.putExtra(AppConstants2.xorDecode(""), 2001);
		startActivityForResult(intent, 400);
	}

	/**
	 * Chooses mode 100 when fingerprint login is not yet enabled and 101 when it is. Without
	 * fingerprint hardware support, it shows a notice instead.
	 */
	private void toggleFingerprintLock() {
		if (FingerprintInfo.getInstance().isFingerprintAvailable(getActivity())) {
			if (!FingerprintInfo.getInstance().isEnabled(getActivity())) {							            // 지문 설정이 되어 있지 않은 상태
				startFingerprintSetup(100);
			} else {																					// 지문 설정이 되어 있는 상태
				startFingerprintSetup(101);
			}
		} else {
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mainActivity);

			dialogBuilder.setMessage(R.string.fingerprint_not_support_msg);
			// The empty listener gives the dialog an OK button; the button press dismisses the
			// dialog on its own.
			dialogBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			dialogBuilder.setTitle(R.string.notice);
			dialogBuilder.show();
		}
	}

	/**
	 * Starts the push settings activity with the tab index plus the current theme code and variant
	 * name, without expecting a result.
	 */
	private void openPushSettings(int pushTabNum) {
		Intent pushSettingActivity = new Intent(mainActivity, MispSetup_Push.class);
		pushSettingActivity.putExtra(ResourceText.decode(""), pushTabNum);
		pushSettingActivity.putExtra(AppConstants2.xorDecode(""), getThemeCode());
		pushSettingActivity.putExtra(ResourceText.decode(""), getVariantName());
		startActivity(pushSettingActivity);
	}

	/**
	 * Each button gets a listener object that holds this fragment, so the start, stop and cancel
	 * handling lives in those classes.
	 */
	private void showStartStopDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
		dialog.setTitle(AppConstants2.xorDecode(""));
		dialog.setMessage(ResourceText.decode(""));
		
		dialog.setPositiveButton(getString(R.string.btn_start), new AgreeDialogListener(this));
		dialog.setNeutralButton(getString(R.string.btn_stop), new DialogConfirmListener(this));
		dialog.setNegativeButton(getString(R.string.btn_cancel), new NoOpDialogListener2(this));
		dialog.show();

	}

	/**
	 * The user id passed here is a fixed decoded value, not the id held by mainActivity; mode 1 is
	 * passed with it.
	 */
	private void openTimeLock() {
		Intent intent = new Intent(getActivity(), TimeLockActivity.class);
		String userId = ResourceText.decode("");
		intent.putExtra(AppConstants2.xorDecode(""), userId);
		intent.putExtra(AppConstants2.xorDecode(""), 1);
		startActivity(intent);
	}

	/**
	 * Builds and sends the report only when flag is 1; any other flag does nothing. The target
	 * server is replaced in test builds, seedStr is encrypted to Base64 with Seed, and the device
	 * id is trimmed before joining. The request is sent on a new HttpFetchThread, and any
	 * exception is logged and swallowed.
	 */
	private void sendReport(int flag, String seedStr, String clipImg, String vertical, String horizontal, String scale) {
		try {
			String modelName = Build.MODEL;
			String targetServer = ResourceText.decode("");
			if (AppInfo.getInstance().getObviVik().isTestBuild()) {
				targetServer = AppConstants2.xorDecode("");
			}

			String plainStr = "";
			if (flag == 1) {
				plainStr = (ResourceText.decode("") + modelName + AppConstants2.xorDecode("") + targetServer + ResourceText.decode("") + Seed.encryptToBase64(seedStr)
						+ AppConstants2.xorDecode("") + (AppInfo.getInstance().getObviVik().getDeviceIdValue()).trim() + ResourceText.decode("") + clipImg + AppConstants2.xorDecode("")
						+ scale);

				HttpFetchThread httpFetchThread = new HttpFetchThread(mainActivity, plainStr, ResourceText.decode(""));
				httpFetchThread.start();
			}
		} catch (Exception e) {
			CommonUtil2.logException(e);
		}
	}

	// 카드키가 생성되었는지 여부를 확인한다.
	private boolean isIspCertInstalled(String cardKey) {
		// Scans the installed certificates in order and stops at the first whose card key equals
		// cardKey; an empty list returns false.
		boolean exists = false;

		IspCertManager ispCertManager = IspCertManager.getInstance();
		List<IspCert> certList = ispCertManager.getCerts(mainActivity, false);

		for (IspCert cert : certList) {
			// Calls equals on the certificate's key, so a certificate with a null key throws
			// NullPointerException.
			if (cert.getCardUniqKey().equals(cardKey)) {
				exists = true;
				break;
			}
		}
		return exists;
	}

}
