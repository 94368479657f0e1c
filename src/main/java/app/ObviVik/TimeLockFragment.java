package app.ObviVik;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

import kvp.jjy.MispAndroid320.newly.MispFragment;
import kvp.jjy.MispAndroid320.newly.ispcert.IspCert;
import kvp.jjy.MispAndroid320.newly.ispcert.IspCertManager;
import kvp.jjy.MispAndroid320.newly.timelock.TimeLockActivity;
import kvp.jjy.MispAndroid320.newly.view.CardListView;
import kvp.jjy.MispAndroid320.newly.view.MispDialog;

/**
 * Time Lock 로그인: 카드를 골라 ISP 비밀번호(보안키패드)로 확인하면 Time Lock 서비스 화면을 연다.
 * 휴대폰 본인확인으로도 들어갈 수 있다 (PhoneCertFragment2).
 */
public class TimeLockFragment extends MispFragment implements View.OnClickListener, ResultCallback,
		CardListView.CardListCallback {

	private static final int INPUT_ISP_PWD = 21;

	private TimeLockActivity timeLockActivity;
	private ViewGroup rootView;
	private ArrayList<IspCert> certs;
	private CardListView cardList;
	private TransKeyInputManager keypad;
	private int selectedIndex = 0;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		timeLockActivity = (TimeLockActivity) context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setThemeInfo(timeLockActivity.getThemeName(), timeLockActivity.getVariantName());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = (ViewGroup) inflater.inflate(R.layout.timelock_fragment_newly, container, false);

		keypad = new TransKeyInputManager(getActivity(), (ViewGroup) rootView.findViewById(R.id.trancekey_keypad), this);
		keypad.addInputByType(INPUT_ISP_PWD);

		certs = IspCertManager.getInstance().loadCerts(getActivity(), false);
		cardList = new CardListView(getActivity(), certs, this, 1);
		LinearLayout cardListLayout = (LinearLayout) rootView.findViewById(R.id.ll_cardlist);
		if (!certs.isEmpty()) {
			cardListLayout.addView(cardList.createView());
			cardList.setCardView(keypad.getInputView(INPUT_ISP_PWD));
		}

		rootView.findViewById(R.id.btn_smsauth).setOnClickListener(this);
		setTitleWithButtons(rootView, getString(R.string.title_timelock_cert), R.drawable.hce_btn_back_top, -1, this);
		applyTextStyles(rootView);
		return rootView;
	}

	@Override
	public void onClick(View v) {
		CommonUtil2.disableClickTemporarily(v);
		if (v.getId() == R.id.btn_left) {
			getActivity().finish();
		} else if (v.getId() == R.id.btn_smsauth) {
			timeLockActivity.showFragment(TimeLockActivity.TYPE_SECOND, null);
		}
	}

	// 카드 목록

	@Override
	public void notifyCode(int id) {
		if (id == R.id.btn_input_pwd) {
			cardList.updateButtons(true);
			keypad.selectInputBox(INPUT_ISP_PWD);
		}
	}

	@Override
	public void onIssueRequested(int pageIndex) {
		showMessage(getString(R.string.timelock_error_info));
	}

	@Override
	public void onPageChanged(int pageIndex) {
		selectedIndex = pageIndex;
		keypad.finishAllKeypads(true);
		cardList.setPwdLength(0);
	}

	// 보안키패드

	/** ISP 비밀번호 입력이 끝남: 고른 카드의 인증서로 확인한다 */
	@Override
	public void showMessage(int id, String encData, int length) {
		IspCert cert = certs.get(selectedIndex);
		String pin = keypad.decryptInput(encData, length);
		cardList.setPwdLength(0);
		cardList.updateButtons(false);
		if (cert.getCertificate() != null && IspCertManager.getInstance().checkPassword(cert.getCertificate(), pin)) {
			IspSmsAuthenticator helper = timeLockActivity.getActivityHelper();
			IspSmsAuthenticator.setSessionKey(helper, cert.getCardUniqKey());
			IspSmsAuthenticator.triggerShowWebView(helper);
		} else {
			showMessage(getString(R.string.timelock_login_error_msg));
		}
	}

	@Override
	public void setFlag(int id, boolean shown) {
		if (!shown) {
			cardList.updateButtons(false);
		}
	}

	@Override
	public void notifyStage(int id) {
		cardList.setPwdLength(0);
		cardList.updateButtons(false);
	}

	@Override
	public void onCodePair(int id, int length) {
		cardList.setPwdLength(length);
	}

	private void showMessage(String message) {
		new MispDialog(getActivity(), message, getThemeName(), getVariantName(), 0, false).show();
	}
}
