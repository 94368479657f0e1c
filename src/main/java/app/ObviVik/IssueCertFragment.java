/*
 * Shows the certificates that KSCertificateLoader returns for the device in a list, and offers SMS
 * authentication or a certificate-copy screen. onAttach keeps the host as IspIssueActivity and
 * onCreate reads issueProc from it, so the host must be that type and attach must come first.
 * loadCertificates fills certificates and certItems and rebuilds the adapter, both at view
 * creation and when the copy screen returns with request 200. For request 6 with RESULT_OK, the
 * returned intent is verified with the keypad's random key against the certificate at
 * selectedIndex. The third and every later failure shows a password error.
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

import kvp.jjy.MispAndroid320.newly.MispFragment;
import kvp.jjy.MispAndroid320.newly.comm.HttpURLCon;
import kvp.jjy.MispAndroid320.newly.comm.Trance;
import kvp.jjy.MispAndroid320.newly.issue.IspIssueActivity;
import kvp.jjy.MispAndroid320.newly.issue.IspIssueProc;
import kvp.jjy.MispAndroid320.newly.pubcert.PubCertData;
import kvp.jjy.MispAndroid320.newly.transkey.TransKeyFullView;

/**
 * 인증서 발급 화면 Fragment.
 * 단말에 등록된 인증서 목록을 보여주고, SMS 인증 또는 인증서 복사 화면으로 이동합니다.
 */
public class IssueCertFragment extends MispFragment implements View.OnClickListener {

    /** 발급 프로세스 핸들러 */
    private IspIssueProc issueProc;

    /** 부모 IspIssueActivity 참조 */
    private IspIssueActivity issueActivity;

    /** 인증서 선택 ListView */
    private ListView certListView;

    /** 인증서 목록 어댑터 */
    private CertificateAdapter certAdapter;

    /** 로드된 인증서 목록 */
    private Vector<KSCertificate> certificates;

    /** 매핑된 인증서 정보 목록 */
    private ArrayList<CertificateInfoMap> certItems = new ArrayList<>();

    /** 선택된 인증서 인덱스 */
    private int selectedIndex = 0;

    /** 인증서 확인 실패 횟수 */
    private int failCount = 0;

    /** 트랜스키 전체화면 키패드 뷰 */
    private TransKeyFullView transKeyView;

    /** Trance 콜백 */
    private Trance.TranceCallback callback = new TranceMessageCallback(this);

    public IssueCertFragment() {
    }

    public static int accessSelectedIndex(IssueCertFragment fragment) {
        return fragment.selectedIndex;
    }

    /**
     * Returns the stored index so a caller can assign it and use it in one expression.
     */
    public static int setSelectedIndex(IssueCertFragment fragment, int index) {
        fragment.selectedIndex = index;
        return index;
    }

    public static IspIssueProc accessIssueProc(IssueCertFragment fragment) {
        return fragment.issueProc;
    }

    public static TransKeyFullView accessTransKeyView(IssueCertFragment fragment) {
        return fragment.transKeyView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is another Activity type; onCreate
        // depends on this field being set.
        this.issueActivity = (IspIssueActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 프로세스 핸들러 및 테마 정보 초기화
        issueProc = issueActivity.getIssueProc();
        // Relies on issueProc, which was just read from the activity saved in onAttach.
        setThemeInfo(issueProc.getDialogTitle(), issueProc.getDialogMessage());

        // Registers the callback that was built with this fragment when the field was initialized.
        Trance.getInstance().setCallback(callback);
        // Created here so that onActivityResult can read its random key.
        transKeyView = new TransKeyFullView(this);
        failCount = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 발급 방식 선택 레이아웃 로드
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.issue_isp_cert_pubcert_newly, container, false);

        LinearLayout selCertLayout = (LinearLayout) view.findViewById(R.id.ll_sel_cert);
        Button btn_pubcert = (Button) view.findViewById(R.id.btn_pubcert);
        Button btn_smsauth = (Button) view.findViewById(R.id.btn_smsauth);
        Button btn_certcopy = (Button) view.findViewById(R.id.btn_certcopy);
        certListView = (ListView) view.findViewById(R.id.listView1);

        // 선택 영역 숨김
        if (!issueProc.isChecked()) {
            selCertLayout.setVisibility(View.GONE);
        }

        btn_smsauth.setOnClickListener(this);
        btn_certcopy.setOnClickListener(this);

        styleTab(btn_pubcert, 1, true);
        styleTab(btn_smsauth, 0, false);

        // 기본 선택: 인증서 복사 탭
        btn_certcopy.setSelected(true);
        // The copy button starts out selected even though its click opens another screen.
        styleButton(btn_certcopy);

        // Must come after certListView is found, because the load sets the adapter on it.
        loadCertificates();

        // Passing this fragment as the listener routes the title bar's left button to onClick as
        // btn_left.
        setTitleWithButtons(view, getString(R.string.title_issue_cert), R.drawable.hce_btn_back_top, -1, this);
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Debug logs of the request code, result code and returned intent, each placed between
        // decoded text.
        CommonUtil2.logDebug(HttpURLCon.xorDecode(""), (Object) new StringBuilder().insert(0, PubCertData.decodeXor("")).append(requestCode).append(HttpURLCon.xorDecode("")).toString());
        CommonUtil2.logDebug(PubCertData.decodeXor(""), (Object) new StringBuilder().insert(0, HttpURLCon.xorDecode("")).append(resultCode).append(PubCertData.decodeXor("")).toString());
        CommonUtil2.logDebug(HttpURLCon.xorDecode(""), (Object) new StringBuilder().insert(0, PubCertData.decodeXor("")).append(data).append(HttpURLCon.xorDecode("")).toString());

        // Verification uses the certificate at selectedIndex in certItems, not in certificates;
        // the two can differ when an entry was skipped while mapping.
        if (requestCode == 6) {
            if (resultCode == Activity.RESULT_OK) {
                if (!issueProc.verifyCertificate(data, transKeyView.getRandomKey(), certItems.get(selectedIndex).getCertificate())) {
                    // Counts only failed verifications after RESULT_OK and is reset only in
                    // onCreate, so failures add up across attempts; failures 3, 4 and later all
                    // show the error.
                    failCount++;

                    if (failCount >= 3) {
                        issueActivity.showPasswordError();
                    }
                }
            }
        } else if (requestCode == 200) {
            // 인증서 복사 화면에서 돌아오면 인증서 목록 갱신
            loadCertificates();
        }
    }

    @Override
    public void onClick(View view) {
        // Briefly disables the clicked view so a double tap does not open two screens.
        CommonUtil2.disableClickTemporarily(view);

        switch (view.getId()) {
            case R.id.btn_smsauth:
                // SMS 인증(smsauth) 방식 선택
                issueActivity.showFragment(4, null);
                break;

            case R.id.btn_certcopy:
                // 인증서 복사 방식 선택 -> certCopy 액티비티 실행
                Intent intent = new Intent(issueActivity, certCopy.class);
                // The theme code and variant name go under decoded extra keys.
                intent.putExtra(PubCertData.decodeXor(""), getThemeCode());
                intent.putExtra(HttpURLCon.xorDecode(""), getVariantName());
                // Request code 200 matches the branch in onActivityResult that reloads the list.
                startActivityForResult(intent, 200);
                break;

            case R.id.btn_left:
                // The title bar's back button asks the activity to show its finish message.
                issueActivity.showFinishMessage();
                break;
        }
    }

    /**
     * 단말에 등록된 인증서 목록을 로드하고 ListView에 표시.
     */
    private void loadCertificates() {
        try {
            // The old vector is cleared before a new one is fetched, and certItems is reused, so
            // clearing it keeps a reload from duplicating entries.
            if (certificates != null) {
                certificates.clear();
            }
            if (certItems != null) {
                certItems.clear();
            }

            // If this returns null, certItems stays empty and an adapter with no items is still
            // set.
            certificates = KSCertificateLoader.getUserCertificateList(getActivity());

            if (certificates != null) {
                for (int i = 0; i < certificates.size(); i++) {
                    try {
                        // A certificate whose mapping throws UnsupportedEncodingException is left
                        // out while the rest are added, which shifts later list positions against
                        // certificates.
                        certItems.add(new CertificateInfoMap(certificates.elementAt(i), true));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }

            certAdapter = new CertificateAdapter(getActivity(), certItems);
            certListView.setAdapter(certAdapter);
            // A new item listener holding this fragment is attached on every load.
            certListView.setOnItemClickListener(new ItemClickListener(this));

        } catch (KSException e) {
            // If the loader throws, both lists have already been cleared and the old adapter is
            // kept.
            e.printStackTrace();
        }
    }
}
