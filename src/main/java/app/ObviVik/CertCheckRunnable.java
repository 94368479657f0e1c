package app.ObviVik;

import kvp.jjy.MispAndroid320.newly.ispcert.IspCertManager;

public class CertCheckRunnable implements Runnable {
  public final MjOwner owner;
  
  public CertCheckRunnable(MjOwner paramMjOwner) {
    this.owner = paramMjOwner;
  }
  
  @Override
  public void run() {
    int i = IspCertManager.getInstance().checkCert(MjOwner.getCheckContext(this.owner), MjOwner.getCheckCert(this.owner), MjOwner.getCheckPin(this.owner));
    MjOwner.getHandler(this.owner).sendEmptyMessage(i);
  }
}
