package app.ObviVik;

import android.view.View;

public class SaveClickListener implements View.OnClickListener{
	
	public final MispAndroid320 activity;

	public SaveClickListener(MispAndroid320 obviVik){
		activity = obviVik;
	}
	
	@Override
	public void onClick(View v) {

			if (activity.isStored(AccountInfo.xorTransform(""), PrefsHelper.xorDecode(""), false))
			{
				activity.clearStoredValue(AccountInfo.xorTransform(""), PrefsHelper.xorDecode(""), false);
				activity.storeValue(AccountInfo.xorTransform(""), PrefsHelper.xorDecode(""), "");

				MispAndroid320.finishSaving(activity);
			}
			else
			{
				MispAndroid320.showErrorDialog(activity, ErrorCodes.code0);
			}
	}

}
