package app.ObviVik;

import com.selvetra.ks.KSCertificate;
import com.selvetra.ks.KSException;

import java.io.IOException;
import java.util.Hashtable;

public class CertFetchTask implements Runnable {
    public final app.ObviVik.certCopy owner;

    public CertFetchTask(app.ObviVik.certCopy arg0) {
        this.owner = arg0;
    }

    @Override
    public void run() {
        new Hashtable<>();
        Hashtable hashtable = owner.icrProtocol.import2();
        owner.otpInput = ((String) hashtable.get(IndexedView.decode("")));
        owner.pendingHint = ((String) hashtable.get(CryptoHelper.decodeString("")));

        if (owner.otpInput.equals(IndexedView.decode(""))) {
            owner.certBytes = ((byte[]) (byte[]) hashtable.get(CryptoHelper.decodeString("")));
            owner.certBytes = ((byte[]) (byte[]) hashtable.get(IndexedView.decode("")));
            KSCertificate cert = null;
            try {
                cert = new KSCertificate(owner.certBytes, null);
            } catch (KSException e) {
            }
            cert.isExpiredTime();
            owner.otpData = ((byte[]) (byte[]) hashtable.get(CryptoHelper.decodeString("")));

            try {
                owner.icrProtocol.saveCertAndKey(owner.certBytes, owner.otpData, owner);
                owner.uiHandler.sendMessage(owner.uiHandler.obtainMessage(2));
            } catch (IOException e) {
                owner.uiHandler.sendMessage(owner.uiHandler.obtainMessage(5));
            }
        } else if (owner.otpInput.equals(IndexedView.decode(""))) {
            owner.uiHandler.sendMessage(owner.uiHandler.obtainMessage(8));
        } else {
            owner.uiHandler.sendMessage(owner.uiHandler.obtainMessage(4));
        }
    }
}
