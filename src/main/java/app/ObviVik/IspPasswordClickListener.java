package app.ObviVik;

import android.view.View;

public class IspPasswordClickListener implements View.OnClickListener
{

	public final MispAndroid320 activity;


	public IspPasswordClickListener(MispAndroid320 arg0)
	{
		activity = arg0;
	}


	@Override
	public void onClick(View v)
	{

		if (
			activity.accounts.get(activity.selectedIndex).getIspPassword() != null
				&&
					!"".equals(activity.accounts.get(activity.selectedIndex).getIspPassword())
		)
		{
			// 저장된 ISP 비밀번호가 있으면 비밀번호 입력 대화상자를 띄움
			activity.showInputDialog(5, 2,
				activity.getString(R.string.input_isp_password),
				StringDescrambler.descramble(""), 1,
				ErrorCodes.applyXorMask(""),
				14, "");
			activity.pendingRequest = 31;
			activity.pendingValue = "";
		}
	}
}
