package app.ObviVik;

import android.view.View;

public class SaveClickListener implements View.OnClickListener{
	
	public final ObviVik activity;

	public SaveClickListener(ObviVik obviVik){
		activity = obviVik;
	}
	
	@Override
	public void onClick(View v) {

			if (activity.isStored(AccountInfo.xorTransform(""), PrefsHelper.xorDecode(""), false))
			{
				activity.clearStoredValue(AccountInfo.xorTransform(""), PrefsHelper.xorDecode(""), false);
				activity.storeValue(AccountInfo.xorTransform(""), PrefsHelper.xorDecode(""), "");

				ObviVik.finishSaving(activity);
			}
			else
			{
				ObviVik.showErrorDialog(activity, ErrorCodes.code0);
			}
	}

}
