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
        owner.resultCode = ((String) hashtable.get(IndexedView.decode("")));
        owner.resultMessage = ((String) hashtable.get(CryptoHelper.decodeString("")));

        if (owner.resultCode.equals(IndexedView.decode(""))) {
            owner.certDer = ((byte[]) (byte[]) hashtable.get(CryptoHelper.decodeString("")));
            owner.certDer = ((byte[]) (byte[]) hashtable.get(IndexedView.decode("")));
            KSCertificate cert = null;
            try {
                cert = new KSCertificate(owner.certDer, null);
            } catch (KSException e) {
            }
            cert.isExpiredTime();
            owner.keyBytes = ((byte[]) (byte[]) hashtable.get(CryptoHelper.decodeString("")));

            try {
                owner.icrProtocol.saveCertAndKey(owner.certDer, owner.keyBytes, owner);
                owner.uiHandler.sendMessage(owner.uiHandler.obtainMessage(2));
            } catch (IOException e) {
                owner.uiHandler.sendMessage(owner.uiHandler.obtainMessage(5));
            }
        } else if (owner.resultCode.equals(IndexedView.decode(""))) {
            owner.uiHandler.sendMessage(owner.uiHandler.obtainMessage(8));
        } else {
            owner.uiHandler.sendMessage(owner.uiHandler.obtainMessage(4));
        }
    }
}
