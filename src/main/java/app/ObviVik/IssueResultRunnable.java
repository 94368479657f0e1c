/*
 * Saves the issue id and code on the IspIssueProc when no key is stored yet or either value
 * differs from the saved one. It then sends a Message with what 0 to the processor's handler,
 * carrying the id, the code and the data in a Bundle.
 */
package app.ObviVik;

import android.os.Bundle;
import android.os.Message;

import kvp.jjy.MispAndroid320.newly.issue.IspIssueProc;

public class IssueResultRunnable implements java.lang.Runnable {
    public final IspIssueProc issueProc;
    public final String issueId;
    public final String issueCode;
    public final String issueData;
    
    public IssueResultRunnable(IspIssueProc issueProc, String issueId, String issueCode, String issueData) {
        this.issueProc = issueProc;
        this.issueId = issueId;
        this.issueCode = issueCode;
        this.issueData = issueData;
    
    }
    
    @Override
    public void run() {
        // Store the id and code again when nothing is saved yet or they changed
        if (("").equals(IspIssueProc.getSavedKey(this.issueProc)) || !IspIssueProc.getSavedId(this.issueProc).equals(this.issueId) || !IspIssueProc.getSavedCode(this.issueProc).equals(this.issueCode)) {
            // e.g. a saved id "A" with code "1", met with code "2", triggers a new save.
            IspIssueProc.saveIdAndCode(this.issueProc, this.issueId, this.issueCode);
        
        }
        Bundle data = new android.os.Bundle();
        data.putString(ExtraKeys.decode(""), this.issueId);
        data.putString(ResourceText.decode(""), this.issueCode);
        data.putString(ExtraKeys.decode(""), this.issueData);
        // sendToTarget delivers on the handler's own thread, so the processor reads the bundle
        // there and not on the thread running this task.
        Message msg = new android.os.Message();
        msg.setTarget(this.issueProc.handler);
        msg.setData(data);
        msg.what = 0;
        msg.sendToTarget();
    
    }
    
}
