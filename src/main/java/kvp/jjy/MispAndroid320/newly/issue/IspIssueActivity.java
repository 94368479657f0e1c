/*
 * Runs the card issue flow as a series of fragments swapped into R.id.container, with currentPage
 * recording the page on screen so the back button can choose between a cancel confirmation and the
 * default action. onCreate reads theme info and startMode from the launching intent and opens page
 * 0. issueProc is created only by initProc, and each dialog method reads its title and message, so
 * initProc must run before any of them. Each dialog call replaces the shared dialog field, which
 * getDialog hands to click listeners.
 */
package kvp.jjy.MispAndroid320.newly.issue;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.view.View;

import app.ObviVik.ActionCodes;
import app.ObviVik.CardCertificate;
import app.ObviVik.CardDetailFragment;
import app.ObviVik.CommonUtil2;
import app.ObviVik.HceSignFragment;
import app.ObviVik.IspIssueClickListener;
import app.ObviVik.IssueCardInfoFragment;
import app.ObviVik.IssueCertFragment;
import app.ObviVik.IssueCertPhoneFragment;
import app.ObviVik.IssueDialogClickListener;
import app.ObviVik.IssueDialogClickListener2;
import app.ObviVik.IssueFinishClickListener;
import app.ObviVik.IssueTermsFragment3;
import app.ObviVik.IspPwdIssueFragment;
import app.ObviVik.MispAndroid320;
import app.ObviVik.NickNameFragment;
import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.newly.MispFragmentActivity;
import kvp.jjy.MispAndroid320.newly.view.MispDialog;
import kvp.jjy.ObviVik.newly.view.MyAlertDialog;

public class IspIssueActivity extends MispFragmentActivity {
	private final String logTag = IspIssueActivity.class.getSimpleName();
	//프래그먼트 id
	public final int PAGE_0 = 0;
	public final int PAGE_1 = 1;
	public final int PAGE_3 = 3;
	public final int PAGE_4 = 4;
	public final int PAGE_5 = 5;
	public final int PAGE_6 = 6;
	public final int PAGE_7 = 7;
	//HCE 카드 서명용 프래그먼트
	public final int PAGE_8 = 8;
	/**
	 * Lets click listeners reach the private dialog; it returns the most recently created dialog,
	 * or null before any dialog method has run.
	 */
	public static MispDialog getDialog(IspIssueActivity activity) {
		return activity.dialog;
	}
	/**
	 * 홈으로 돌아가는 대문 역할
	 */
	public static void returnHome(IspIssueActivity activity) {
		activity.showHomeFragment();
	}
	private IspIssueProc issueProc;
	public IspIssueProc getIssueProc() {
		return issueProc;
	}
	//등록 UI 관련
	private MispDialog dialog;//공용 다이얼로그
	private int currentPage;//현재페이지
	
	//시작 모드
	private int startMode = -1;

	/**
	 * Stays -1 when the launching intent was null or carried no start-mode extra.
	 */
	public int getStartMode() {
		return startMode;
	}

	/**
	 * 기본동작 오버라이드
	 */
	@Override
	public void onBackPressed() {
		// Pages 6 and 7, and any other value, fall through to the default back action without a
		// confirmation.
		switch (currentPage) {
		// 취소 확인이 필요한 화면만..
		case PAGE_0:
		case PAGE_1:
		case PAGE_3:
		case PAGE_4:
		case PAGE_5:
		case PAGE_8:
			showFinishMessage();
			break;
		// 나머지는 기본 동작 수행.
		default:
			super.onBackPressed();
			break;
		}
	}

	/**
	 * 초기화.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.issue_activity);
		
		//시작 분류
		Intent intent = getIntent();
		// With a null intent, theme info is never set and startMode keeps its -1 default.
		if (intent != null) {
			setThemeInfo(intent.getStringExtra(CardCertificate.xorDecode("")),
					intent.getStringExtra(ActionCodes.decodeXorString("")));
			startMode = intent.getIntExtra(CardCertificate.xorDecode(""), -1);
		}
		
		// The first page gets no arguments; showHomeFragment opens the same page with a flag
		// bundle instead.
		showFragment(PAGE_0, null);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The static flag is true only between onResume and onPause of this activity.
		MispAndroid320.isForeground = true;
	}

	@Override
	public void onNewIntent(Intent ii) {
		super.onNewIntent(ii);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		MispAndroid320.isForeground = false;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public void initProc() {
		// Each call builds a new proc from the current intent, replacing any earlier one.
		issueProc = new IspIssueProc(this);
		issueProc.init(getIntent());
	}
	//프래그먼트 보여주는 작업	
	public void showFragment(int index, Bundle data) {
		// currentPage changes even when index matches no case; then fragment stays null and the
		// visible page is not replaced.
		currentPage = index;
		
		FragmentManager fragmentManager = getSupportFragmentManager();
		Fragment fragment = null;
		// 이동
		switch (index) {
		case PAGE_0:
			fragment = new IssueCardInfoFragment();
			break;
		case PAGE_1:
			fragment = new IssueTermsFragment3();
			break;
		case PAGE_3:
			fragment = new IssueCertFragment();
			break;
		case PAGE_4:
			fragment = new IssueCertPhoneFragment();
			break;
		case PAGE_5:
			fragment = new IspPwdIssueFragment();
			break;
		case PAGE_6:
			fragment = new CardDetailFragment();
			break;
		case PAGE_7:
			fragment = new NickNameFragment();
			break;
		case PAGE_8:
			fragment = new HceSignFragment();
			break;
		}
		
		if (fragment != null) {
			if (data != null) {
				fragment.setArguments(data);
			}
			//커밋 상태 예외 시 상태 손실을 허용하고 커밋
			try {
				// commit throws IllegalStateException once the activity's state has been saved, so
				// the same replace is then committed with commitAllowingStateLoss, which can drop
				// the change if that state is later restored.
				fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();
			}
			catch (final IllegalStateException e) {
				fragmentManager.beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
			}
		}
	}
	
	
	/**
	 * 등록 중단 여부 확인
	 */
	public void showFinishMessage() {
		// Used by onBackPressed on the confirm pages; the listener decides what the dialog buttons
		// do.
		IssueDialogClickListener cl = new IssueDialogClickListener(this);
		showDialogWithListener(getString(R.string.issue_finish_msg), cl);
	}

	/**
	 * 카드 선택 화면 (대문 역할) 보여줌.
	 */
	private void showHomeFragment() {
		Bundle data = new Bundle();
		// The literal 0 equals PAGE_0, and the boolean flag is the only difference from the start
		// page opened in onCreate.
		data.putBoolean(ActionCodes.decodeXorString(""), true);
		showFragment(0, data);
	}

	public void showDialog(String title, String leftButtonText, String rightButtonText, boolean cancelable) {
		IspIssueClickListener cl = new IspIssueClickListener(this);
		// Unlike showDialogWithListener, this passes true as the last argument. Blank button texts
		// leave the dialog's own defaults in place.
		dialog = new MispDialog(this, title, issueProc.getDialogTitle(), issueProc.getDialogMessage(), true);
		dialog.setButtonListeners(cl);
		dialog.setCancelable(cancelable);
		//텍스트 주어진건 설정
		if (!CommonUtil2.isBlank(leftButtonText)) {
			dialog.setCancelText(leftButtonText);
		}
		if (!CommonUtil2.isBlank(rightButtonText)) {
			dialog.setConfirmText(rightButtonText);
		}
		//표시
		dialog.show();
	}

	public void showMessage(String message) {
		IssueDialogClickListener2 cl = new IssueDialogClickListener2(this);
		showDialogWithListener(message, cl);
	}

	/**
	 * 인증서 비밀번호 오류 시 보여줄 메시지
	 */
	public void showPasswordError() {
		// Uses a separate MyAlertDialog with one neutral button bound to issueProc; it is not
		// stored in dialog, so getDialog never returns it.
		IssueFinishClickListener il = new IssueFinishClickListener(issueProc);
		MyAlertDialog ad = new MyAlertDialog(this, getString(R.string.alert_title_notice), getString(R.string.pubcert_pwd_fault), false);
		ad.addNeutralButton(getString(R.string.alert_button_check), il);
		ad.show();
	}

	/**
	 * 리스너로 뭉쳐서 보여주기
	 */
	private void showDialogWithListener(String message, View.OnClickListener cl) {
		// Shared by showFinishMessage and showMessage, which differ only in the listener they
		// pass.
		dialog = new MispDialog(this, message, issueProc.getDialogTitle(), issueProc.getDialogMessage(), false);
		dialog.setButtonListeners(cl);
		dialog.show();
	}

}
