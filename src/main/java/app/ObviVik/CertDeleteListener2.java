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
        KSCertificateManager.deleteCert(this.owner.owner.certHelper.certFiles.elementAt(this.owner.option).getPath());
        this.owner.owner.certHelper.certNames.remove(this.owner.option);
        this.owner.owner.certHelper.certFiles.remove(this.owner.option);
        this.owner.owner.certHelper.refreshCertList();
    }
}
