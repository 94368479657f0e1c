/*
 * Fingerprint screen built on CertListFragment2 inside a FingerprintActivity. On create it copies
 * the activity's launch type and data, registers itself with the activity's fingerprint processor
 * and selects cert id 2001. The view reuses the parent layout and adds a back button to the title.
 * A result for request 102 starts verification with the launch mode, the selected cert, a PIN-mode
 * extra and the launch data, while 401 starts or registers a fingerprint.
 */
package app.ObviVik;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kvp.jjy.MispAndroid320.customview.horizontallistview.HLCardInfo;
import kvp.jjy.MispAndroid320.newly.fingerprint.FingerprintActivity;

public class FingerprintFragment extends CertListFragment2 implements View.OnClickListener {
    /**
     * Set in onAttach; the cast means this fragment can only be attached to a FingerprintActivity,
     * and onCreate relies on it already being set.
     */
    private FingerprintActivity fingerprintActivity;
    /** 지문 화면을 연 방식(100: 결과를 돌려줌, 101: 그냥 닫음)과 함께 받은 값 */
    private int launchMode;
    private String launchData;

    private void setLaunchInfo(int mode, String data) {
        this.launchMode = mode;
        this.launchData = data;
    }

    private int getLaunchMode() {
        return launchMode;
    }

    private String getCertData() {
        return launchData;
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.fingerprintActivity = (FingerprintActivity)activity;
    
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach runs before onCreate, so fingerprintActivity is available here.
        this.setLaunchInfo(this.fingerprintActivity.getLaunchType(), this.fingerprintActivity.getLaunchData());
        this.fingerprintActivity.getFingerprintProc().setFragment(this);
        this.setSelectedCertId(2001);
    
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The fragment itself is passed as the click listener, so the back button's clicks arrive
        // in onClick.
        this.setTitleWithButtons(view, this.getString(R.string.title_fingerprint), R.drawable.hce_btn_back_top, -1, this);
        // 인증서 목록(부모가 그린 ll_cardlist)을 지문 처리기에 알려 저장 뒤 다시 그리게 한다
        this.fingerprintActivity.getFingerprintProc().setCertListView(view.findViewById(R.id.ll_cardlist));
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
        this.getActivity();
        // -1 is Activity.RESULT_OK; canceled or other results do nothing.
        if (resultCode == -1) {
            if (requestCode == 102) {
                String pinMode = data.getStringExtra(HLCardInfo.decode(""));
                this.fingerprintActivity.getFingerprintProc().beginVerification(this.getLaunchMode(), this.getSelectedCert(), pinMode, this.getCertData());
            
            } else if (requestCode == 401) {
                this.fingerprintActivity.getFingerprintProc().startOrRegisterFingerprint();
            
            }
        
        }
    
    }
    
    @Override
    public void onClick(View view) {
        CommonUtil2.handleClick(view);
        // Only btn_left acts; any other view id is ignored after CommonUtil2.handleClick.
        if (view.getId() != R.id.btn_left) {
        } else {
            FingerprintFragment.this.addPlaceholderCert();
        
        }
    
    }
    
    private void addPlaceholderCert() {
        // Mode 100 returns result 100 with no data, 101 just finishes, and any other mode leaves
        // the screen open.
        if (this.getLaunchMode() == 100) {
            this.fingerprintActivity.finishWithResult(100, null);
        } else if (this.getLaunchMode() == 101) {
            this.fingerprintActivity.finish();
        
        }
    
    }
    
}
