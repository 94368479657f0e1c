package app.ObviVik;

import android.view.View;

public class ViewCheckTask implements Runnable
{
	public final SubmitClickListener owner;
	public final View view;

	public ViewCheckTask(SubmitClickListener listener, View v1)
	{
		owner = listener;
		view = v1;
	}

	@Override
	public void run()
	{
		MispAndroid320.hideKeyboard(owner.host);

		String error = MispAndroid320.validateInput(owner.host, view);
		if (error.equals(""))
		{
			MispAndroid320.getMessageHandler(owner.host)
				.sendMessage(MispAndroid320.getMessageHandler(owner.host).obtainMessage());
		}
		else
		{
			owner.host.showError(Logger2.xorDecode(""), error, owner.host.errorTag);
		}

		owner.host.finishCheck();
	}
}
