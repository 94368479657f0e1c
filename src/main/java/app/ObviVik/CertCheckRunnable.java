/*
 * Registers a certificate with IspCertManager using the owner's app context and two text values,
 * then posts the returned int code as the what of an empty message to the owner's post-login
 * handler.
 */
package app.ObviVik;

import kvp.jjy.MispAndroid320.newly.ispcert.IspCertManager;

public class CertCheckRunnable implements Runnable {
  public final IspAuthManager owner;
  
  public CertCheckRunnable(IspAuthManager paramMjOwner) {
    this.owner = paramMjOwner;
  }
  
  @Override
  public void run() {
    int i = IspCertManager.getInstance().registerCert(IspAuthManager.accessAppContext(this.owner), IspAuthManager.accessTargetText(this.owner), IspAuthManager.accessLinkText(this.owner));
    IspAuthManager.accessPostLoginHandler(this.owner).sendEmptyMessage(i);
  }
}
