package app.ObviVik;

import android.os.Handler;
import android.os.Message;

import kvp.jjy.ObviVik.newly.view.MispProgress;

public class ProgressHandler extends Handler
{
	public final IspManagementFragment instance;

	public ProgressHandler(IspManagementFragment fragment)
	{
		instance = fragment;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 0:
				instance.reloadCerts();
				MispProgress.dismiss();
				break;

			case 1:
				MispProgress.show(instance.getActivity(), false);
				break;

			default:
				break;
		}
	}
}
