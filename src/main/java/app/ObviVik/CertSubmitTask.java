/*
 * Runnable that submits every certificate held by the owning fragment, in list order, through the
 * shared IspCertManager, then sends message 0 to the fragment's handler.
 */
package app.ObviVik;

import kvp.jjy.MispAndroid320.newly.ispcert.IspCert;
import kvp.jjy.MispAndroid320.newly.ispcert.IspCertManager;

public class CertSubmitTask implements Runnable {
    public final IspManagementFragment owner;

    public CertSubmitTask(IspManagementFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        int count = 0;
        // The list size is re-read on each pass, so the loop follows the list as it stands while
        // running.
        while (count < IspManagementFragment.getCerts(owner).size()) {
            IspCertManager.getInstance().submit(owner.getActivity(), (IspCert) IspManagementFragment.getCerts(owner).get(count));
            count++;
        }
        IspManagementFragment.getHandler(owner).sendEmptyMessage(0);
    }
}
