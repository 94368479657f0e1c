package app.ObviVik;

import android.content.DialogInterface;

import com.selvetra.ks.KSCertificate;
import com.selvetra.ks.KSCertificateManager;

/**
 * 공인인증서 삭제 확인: 고른 인증서를 지우고 목록을 다시 읽는다
 */
public class CertDeleteListener implements DialogInterface.OnClickListener {
    public final DeleteItemClickListener owner;

    public CertDeleteListener(DeleteItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int index = CertListFragment.getSelectedIndex(owner.owner);
        KSCertificateManager.deleteCert((KSCertificate) CertListFragment.getCertificates(owner.owner).elementAt(index));
        CertListFragment.reloadCertificates(owner.owner);
    }
}
