/*
 * Shows the user's certificates as a list inside MainMenuActivity and lets the user start a
 * certificate copy. onAttach stores the host activity, which onCreate needs for theme data and
 * onClick needs for navigation. onCreateView inflates the layout, wires the copy and back buttons
 * to onClick, and fills the list through loadCertificates. A copy request is started with request
 * code 200, and a result carrying that code reloads the list. The static accessors let helper
 * classes, such as the list's item-click listener, reach the private list data, selection index
 * and host activity.
 */
package app.ObviVik;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.selvetra.ks.KSCertificate;
import com.selvetra.ks.KSCertificateLoader;
import com.selvetra.ks.KSException;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Vector;

import app.ObviVik.encrypt.SHA1;
import kvp.jjy.MispAndroid320.newly.MispFragment;
import app.ObviVik.newly.main.MainMenuActivity;

public class CertListFragment extends MispFragment implements View.OnClickListener {
	private ListView certListView;

	private CertificateAdapter certAdapter;
	/**
	 * Display models built by loadCertificates, one per loaded certificate whose conversion did
	 * not throw an encoding error. The field is never reassigned, so the adapter and the static
	 * accessor always see this same list object.
	 */
	private ArrayList<CertificateInfoMap> certItems = new ArrayList<CertificateInfoMap>();
	private Vector<KSCertificate> certificates;

	/**
	 * Starts at 0 and changes only through setSelectedIndex; loadCertificates does not reset it.
	 */
	private int selectedIndex = 0;

	private MainMenuActivity mainMenuActivity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a MainMenuActivity, otherwise this cast throws ClassCastException.
		mainMenuActivity = (MainMenuActivity) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/* 테마적용을 위한 테마정보 입력 */
		setThemeInfo(mainMenuActivity.getUserIdValue(), mainMenuActivity.getUserName());
	}

	/** View 생성 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.issue_isp_cert_pubcert_newly, container, false);

		LinearLayout certLayout = (LinearLayout) rootView.findViewById(R.id.ll_sel_cert);
		Button btnCopy = (Button) rootView.findViewById(R.id.btn_certcopy);

		// Hides the certificate selection area, so only the list and the copy button remain.
		certLayout.setVisibility(LinearLayout.GONE);

		certListView = (ListView) rootView.findViewById(R.id.listView1);

		btnCopy.setOnClickListener(this);
		btnCopy.setSelected(true);
		styleButton(btnCopy);

		// certListView must already be assigned, because loadCertificates sets the adapter on it.
		loadCertificates();

		// Passes this fragment as listener, so the title's back button reaches onClick as
		// btn_left.
		setTitleWithButtons(rootView, getString(R.string.title_pubcert_management), R.drawable.hce_btn_back_top, -1, this);

		// 모든 폰트를 테마의 기본 폰트로 변경
		applyTextStyles(rootView);

		// View 반환
		return rootView;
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
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Debug logging of request code, result code and returned intent.
		CommonUtil2.logDebug(SHA1.decode(""), (Object) (ErrorKeys.decode("") + requestCode + SHA1.decode("")));
		CommonUtil2.logDebug(ErrorKeys.decode(""), (Object) (SHA1.decode("") + resultCode + ErrorKeys.decode("")));
		CommonUtil2.logDebug(SHA1.decode(""), (Object) (ErrorKeys.decode("") + data + SHA1.decode("")));

		// Only the copy request's code triggers a reload; resultCode is not checked, so the list
		// is reloaded even if the copy screen was cancelled.
		if (requestCode == 200) {
			loadCertificates();
		}
	}

	@Override
	public void onClick(View v) {
		// 삼중클릭 방지
		CommonUtil2.disableClickTemporarily(v);

		if (v.getId() == R.id.btn_certcopy) {
			Intent copyCert = new Intent(mainMenuActivity, certCopy.class);
			// Forwards this fragment's theme code and variant name to the copy screen as extras.
			copyCert.putExtra(ErrorKeys.decode(""), getThemeCode());
			copyCert.putExtra(SHA1.decode(""), getVariantName());
			// Started from the fragment, so the result is delivered to this fragment's
			// onActivityResult.
			startActivityForResult(copyCert, 200);
		} else if (v.getId() == R.id.btn_left) {
			mainMenuActivity.switchToHome(true);
		}
	}

	/**
	 * Clears both collections, queries the certificate store again, and binds a fresh adapter and
	 * item-click listener to the list.
	 */
	private void loadCertificates() {
		try {
			if (certificates != null)
				certificates.clear();
			if (certItems != null)
				certItems.clear();

			// 인증서 목록 얻기
			certificates = KSCertificateLoader.getUserCertificateList(getActivity());
			if (certificates != null) {
				for(int i=0, j=certificates.size(); i<j; i++) {
					try {
						certItems.add(new CertificateInfoMap(certificates.elementAt(i), false));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
			}

			certAdapter = new CertificateAdapter(getActivity(), certItems);
			certListView.setAdapter(certAdapter);

			// 바인딩된 목록의 클릭이벤트 처리
			certListView.setOnItemClickListener(new DeleteItemClickListener(this));
		} catch (KSException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Static accessors taking the fragment instance, used by classes that cannot reach its private
	 * fields.
	 */
	public static ArrayList getCertItems(CertListFragment context) {
		return context.certItems;
	}
	public static int getSelectedIndex(CertListFragment context){
		return context.selectedIndex;
	}
	public static int setSelectedIndex(CertListFragment context, int index){
		context.selectedIndex = index;
		return index;
	}
	public static Vector getCertificates(CertListFragment context) {
		return context.certificates;
	}
	public static MainMenuActivity getMainMenuActivity(CertListFragment context){
		return context.mainMenuActivity;
	}
	public static void reloadCertificates(CertListFragment context) {
		context.loadCertificates();
	}
}
