package app.ObviVik;

import android.content.DialogInterface;

import com.selvetra.ks.KSCertificateManager;

public class CertDeleteListener2 implements DialogInterface.OnClickListener {
    public final ConfirmDialogListener10 owner;

    public CertDeleteListener2(ConfirmDialogListener10 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        KSCertificateManager.deleteCert(this.owner.owner.certs.get(this.owner.position).getCertificate());
        this.owner.owner.certs.remove(this.owner.position);
        this.owner.owner.activity.refreshList();
    }
}
