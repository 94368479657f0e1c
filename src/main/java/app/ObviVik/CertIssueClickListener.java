package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.newly.ispcert.IspCertManager;

/**
 * 인증서 관리 버튼 클릭 리스너
 * <p>IspCertManager에 값을 저장한 뒤, 현재 단계가 14이면 14단계를, 아니면 1단계를 표시합니다</p>
 */
public class CertIssueClickListener implements View.OnClickListener {

    public final MispAndroid320 owner;

    public CertIssueClickListener(MispAndroid320 activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        IspCertManager.getInstance().save(owner.getApplicationContext(), MispAndroid320.getSeedInput(owner));

        if (owner.currentStage == 14) {
            owner.showStage(14, false);
        } else {
            owner.showStage(1, false);
        }
    }
}
