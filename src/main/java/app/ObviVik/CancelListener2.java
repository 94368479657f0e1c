package app.ObviVik;

import android.content.DialogInterface;

public class CancelListener2 implements DialogInterface.OnCancelListener {
    @Override
    public void onCancel(DialogInterface dialog) {
        Logger2.logInfo(FontHelper.xorDecode(""), FontHelper.xorDecode(
        		
        		""
        		
        		) );
        owner.owner.canceled = true;
        owner.owner.stopRequested = true;
        if (owner.owner.progressDialog != null) {
            owner.owner.progressDialog.dismiss();
            owner.owner.progressDialog = null;
        }
        owner.owner.statusCode = 11;
        owner.owner.notifyResult(FontHelper.xorDecode(""),
                FontHelper.xorDecode(""));
    }

    public CancelListener2(ProgressCancelListener arg0) {
        owner = arg0;
    }

    public final ProgressCancelListener owner;
}
