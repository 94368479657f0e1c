/*
 * Dialog click handler that closes a screen. On any button it calls finish on the activity reached
 * through the wrapped handler's fingerprintProc field.
 */
package app.ObviVik;

import android.content.DialogInterface;

import kvp.jjy.MispAndroid320.newly.fingerprint.FingerprintProc;

public class FingerprintFinishListener implements DialogInterface.OnClickListener {

	public final FingerprintHandler2 fingerprintProc;
	
	public FingerprintFinishListener(FingerprintHandler2 fingerprintProc)
	{
		super();
		this.fingerprintProc = fingerprintProc;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		FingerprintProc.getActivity(fingerprintProc.fingerprintProc).finish();
	}

}
