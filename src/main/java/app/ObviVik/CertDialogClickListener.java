/*
 * Handles the check and cancel buttons of a certificate dialog, reaching the owning
 * CardMenuFragment through host.host. On check, if the fragment reports it is ready, it shows a
 * progress view built from the selected certificate's extra tag and issuer code, then schedules a
 * CertLoadTask; the dialog is dismissed whether or not it was ready. On cancel it resets the
 * password length, refreshes the buttons and dismisses.
 */
package app.ObviVik;

import android.os.Handler;
import android.view.View;

import kvp.jjy.MispAndroid320.newly.comm.HttpURLCon;
import kvp.jjy.ObviVik.newly.view.MispProgress;

public class CertDialogClickListener
		implements View.OnClickListener
{

	@Override
	public void onClick(View v) {


		if (v.getId() == R.id.btn_check)
		{
			if (CardMenuFragment.isTranceReady(host.host))
			{

				String ispName;

				ispName = CardMenuFragment.getCerts(host.host).get(CardMenuFragment.getSelectedIndex(host.host)).getIssuerCode();
				int type;
				// The type is 2 or 3 when the selected certificate's extra tag equals one of two
				// decoded constants, and 1 otherwise.
				if (CardViewFactory.xorDecode("").equals(
						CardMenuFragment.getCerts(host.host).get(CardMenuFragment.getSelectedIndex(host.host)).getExtraTag()))
					type = 2;
				else if (HttpURLCon.xorDecode("").equals(
						CardMenuFragment.getCerts(host.host).get(CardMenuFragment.getSelectedIndex(host.host)).getExtraTag()))
					type = 3;
				else
					type = 1;
				MispProgress.show(host.host.getActivity(), false, type, ispName);

				Handler mHandler = new Handler();

				// The Handler binds to the calling thread's looper, so the task runs there 1000 ms
				// after the progress view is shown.
				mHandler.postDelayed(new CertLoadTask(this), 1000);
			}

			CardMenuFragment.getMispDialog(host.host).dismiss();
		}
		else if (v.getId() == R.id.btn_cancel)
		{

			// Clearing the length before updateButtons(false) leaves the list in its
			// empty-password state.
			CardMenuFragment.getCardListView(host.host).setPwdLength(0);
			CardMenuFragment.getCardListView(host.host).updateButtons(false);
			CardMenuFragment.getMispDialog(host.host).dismiss();
		}

	}
	public  CertDialogClickListener(ResponseCallback host){
		this.host = host;
	}
	public final ResponseCallback host;
}
