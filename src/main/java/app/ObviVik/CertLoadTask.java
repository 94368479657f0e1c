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
		CardMenuFragment.getMainActivity(owner.owner.owner)
			.getCertStore()
			.addCert((IspCert) CardMenuFragment.getCerts(owner.owner.owner).get(CardMenuFragment.getSelectedIndex(owner.owner.owner)));
	}
}
