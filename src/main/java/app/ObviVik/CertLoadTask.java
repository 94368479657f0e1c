package app.ObviVik;

import kvp.jjy.MispAndroid320.newly.ispcert.IspCert;

public class CertLoadTask implements Runnable
{
	public final CertDialogClickListener owner;

	public CertLoadTask(CertDialogClickListener listener)
	{
		owner = listener;
	}

	@Override
	public void run()
	{
		CardMenuFragment.getMainActivity(owner.host.host)
			.getOverlayHelper()
			.startRegistration((IspCert) CardMenuFragment.getCerts(owner.host.host).get(CardMenuFragment.getSelectedIndex(owner.host.host)));
	}
}
