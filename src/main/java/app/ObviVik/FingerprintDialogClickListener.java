package app.ObviVik;

import android.content.DialogInterface;

import kvp.jjy.MispAndroid320.newly.fingerprint.FingerprintProc;

public class FingerprintDialogClickListener
	implements DialogInterface.OnClickListener
{
	public final FingerprintProc fingerprintProc;

	public FingerprintDialogClickListener(FingerprintProc proc)
	{
		fingerprintProc = proc;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		FingerprintProc.getActivity(fingerprintProc).finish();
	}
}
