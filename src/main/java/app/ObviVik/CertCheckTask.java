package app.ObviVik;

import kvp.jjy.MispAndroid320.newly.ispcert.IspCertManager;

public class CertCheckTask implements Runnable {
    public final CardMenuFragment host;
    public final String certId;
    public final String certKey;

    public CertCheckTask(CardMenuFragment host, String certId, String certKey) {
        this.host = host;
        this.certId = certId;
        this.certKey = certKey;
    }

    @Override
    public void run() {
        boolean result = IspCertManager.getInstance().verify(host.getActivity(), certId, certKey);
        CardMenuFragment.getCardHandler(host).sendEmptyMessage(result ? 0 : 1);
    }
}
