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
            Hashtable ht = this.owner.certImporter.import1();
            this.owner.resultCode = (String)ht.get(HLCardInfo.unscramble(""));
            this.owner.resultMessage = (String)ht.get(Config.decode(""));
            this.owner.resultValue = (String)ht.get(HLCardInfo.unscramble(""));
            if (this.owner.resultCode.equals(Config.decode(""))) {
                this.owner.handler.sendMessage(this.owner.handler.obtainMessage(1));
            } else if (this.owner.resultCode.equals(HLCardInfo.unscramble(""))) {
                this.owner.handler.sendMessage(this.owner.handler.obtainMessage(6));
            } else {
                this.owner.handler.sendMessage(this.owner.handler.obtainMessage(3));
            }
        } catch (Exception e) {
            this.owner.handler.sendMessage(this.owner.handler.obtainMessage(3));
        }
    }
}
