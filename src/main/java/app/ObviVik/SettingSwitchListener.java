package app.ObviVik;

import android.view.View;

public class SettingSwitchListener implements View.OnClickListener
{
	public final MispAndroid320 mainActivity;

	public SettingSwitchListener(MispAndroid320 activity)
	{
		mainActivity = activity;
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.vibrationChangeImageView:
			{
				boolean enabled = mainActivity.isSettingEnabled(SecurityHelper.decode(""), KeyDecoder.decode(""), true);
				if (enabled)
				{
					mainActivity.setSettingEnabled(SecurityHelper.decode(""), KeyDecoder.decode(""), false);
					MispAndroid320.getVibrationChangeImage(mainActivity).setImageResource(R.drawable.setting_off);
				}
				else
				{
					mainActivity.setSettingEnabled(SecurityHelper.decode(""), KeyDecoder.decode(""), true);
					MispAndroid320.getVibrationChangeImage(mainActivity).setImageResource(R.drawable.setting_on);
				}
			}
			break;
			case R.id.vibrationAlertImageView:
			{
				boolean enabled = mainActivity.isSettingEnabled(SecurityHelper.decode(""), KeyDecoder.decode(""), true);
				if (enabled)
				{
					mainActivity.setSettingEnabled(SecurityHelper.decode(""), KeyDecoder.decode(""), false);
					MispAndroid320.getVibrationAlertImage(mainActivity).setImageResource(R.drawable.setting_off);
				}
				else
				{
					mainActivity.setSettingEnabled(SecurityHelper.decode(""), KeyDecoder.decode(""), true);
					MispAndroid320.getVibrationAlertImage(mainActivity).setImageResource(R.drawable.setting_on);
				}
			}
			break;
			case R.id.soundAlertImageView:
			{
				boolean enabled = mainActivity.isSettingEnabled(SecurityHelper.decode(""), KeyDecoder.decode(""), true);
				if (enabled)
				{
					mainActivity.setSettingEnabled(SecurityHelper.decode(""), KeyDecoder.decode(""), false);
					MispAndroid320.getSoundAlertImage(mainActivity).setImageResource(R.drawable.setting_off);
				}
				else
				{
					mainActivity.setSettingEnabled(SecurityHelper.decode(""), KeyDecoder.decode(""), true);
					MispAndroid320.getSoundAlertImage(mainActivity).setImageResource(R.drawable.setting_on);
				}
			}
			break;
			default:
				break;
		}
	}
}
