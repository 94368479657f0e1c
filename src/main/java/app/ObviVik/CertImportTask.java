/*
 * Runs the owner's import call in the background, copies three values from the returned table onto
 * the owner, and reports the outcome to the owner's UI handler as a message code.
 */
package app.ObviVik;

import java.util.Hashtable;

import kvp.jjy.MispAndroid320.customview.horizontallistview.HLCardInfo;

public class CertImportTask implements Runnable {
    public final certCopy owner;

    public CertImportTask(certCopy owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        new Hashtable();
        try {
            Hashtable ht = this.owner.icrProtocol.import1();
            this.owner.pendingLabel = (String)ht.get(HLCardInfo.unscramble(""));
            this.owner.pendingText = (String)ht.get(Config.decode(""));
            this.owner.callerAction = (String)ht.get(HLCardInfo.unscramble(""));
            // The two recognized labels send codes 1 and 6 and any other label sends 3; a null
            // table or label throws and ends in the catch, which also sends 3.
            if (this.owner.pendingLabel.equals(Config.decode(""))) {
                this.owner.uiHandler.sendMessage(this.owner.uiHandler.obtainMessage(1));
            } else if (this.owner.pendingLabel.equals(HLCardInfo.unscramble(""))) {
                this.owner.uiHandler.sendMessage(this.owner.uiHandler.obtainMessage(6));
            } else {
                this.owner.uiHandler.sendMessage(this.owner.uiHandler.obtainMessage(3));
            }
        } catch (Exception e) {
            this.owner.uiHandler.sendMessage(this.owner.uiHandler.obtainMessage(3));
        }
    }
}
