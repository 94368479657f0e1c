/*
 * Dialog click handler that, for any button, first resets state through MispAndroid320 for the
 * owner's activity and then finishes that activity.
 */
package app.ObviVik;

import android.content.DialogInterface;

public class ExitClickListener implements DialogInterface.OnClickListener {
	/** 父级指纹按钮监听 */
    public final FingerprintButtonListener owner;
    
    public ExitClickListener(FingerprintButtonListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MispAndroid320.resetState(owner.activity);
        owner.activity.finish();
    }
}
