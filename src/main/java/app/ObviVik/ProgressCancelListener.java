/*
 * Reacts to the progress dialog being cancelled. While work runs and cancel confirmation is
 * allowed, it opens View_CancleDialog, a LoadingDialog2 whose own cancel goes to CancelListener2.
 */
package app.ObviVik;

import android.content.DialogInterface;

import kvp.jjy.MispAndroid320.SlideMenu.app.SlidingActivityHelper;

public class ProgressCancelListener implements DialogInterface.OnCancelListener {
	
	public final MispAndroid320 mObviVik;

	public ProgressCancelListener(final MispAndroid320 ObviVik)
	{
		mObviVik = ObviVik;
	}

	@Override
	public void onCancel(DialogInterface arg0) {
		
		try {
			if(mObviVik.cancelConfirmEnabled && mObviVik.isWorking)
			{
				mObviVik.progressVisible=false;
				// Clearing cancelConfirmEnabled here means another cancel during the same work
				// opens no further dialog.
				mObviVik.cancelConfirmEnabled=false;
				mObviVik.View_CancleDialog = new LoadingDialog2(mObviVik, MispAndroid320.getDialogTheme(mObviVik));
				mObviVik.View_CancleDialog.setMessage(SlidingActivityHelper.iiiiiiIIiiI(""));						
				mObviVik.View_CancleDialog.setOnCancelListener(new CancelListener2(this));
				
				mObviVik.View_CancleDialog.show();
			
			}
			// When no work is running, only the progress flag is cleared.
			if (!mObviVik.isWorking)
				mObviVik.progressVisible = false;
		} catch (Exception e) {
		}
	}

}
