/*
 * Handles taps on the certificate list. The tapped row's certificate becomes the activity's
 * selection. A negative status value stored for that row shows an expired-certificate dialog; any
 * other value starts a sign request with fixed arguments. In both cases the list then scrolls to
 * the tapped row.
 */
package app.ObviVik;

import android.os.Build;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import kvp.jjy.ObviVik.newly.view.MyWebViewDialog;

/**
 * The listener for clicks on the certificate list
 *
 */
public class CertListClickListener implements AdapterView.OnItemClickListener {
	public final MispAndroid320 activity;
	public final ListView listView;
	
	/**
	 * Creates a new listener
	 * @param parent The activity
	 * @param listView The listView
	 */
	public CertListClickListener(
			MispAndroid320 parent, 
			ListView listView) {
		this.activity = parent;
		this.listView = listView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
		// Assumes certList and certMaps are indexed the same way as the list rows; a position past
		// either list throws IndexOutOfBoundsException.
		activity.selectedCert = activity.certList.get(position);

		// The map value is unboxed from Integer, so a missing entry throws NullPointerException
		// and a non-Integer value throws ClassCastException; zero counts as valid.
		if ((Integer)activity.certMaps.get(position).get(MyWebViewDialog.xorDecodeAlt("")) < 0) {
			activity.showErrorDialog(
					activity.getString(R.string.cert_expired_title), 
					activity.getString(R.string.cert_expired_msg), 
					DeviceProfile.decodeString(""), 
					"", 
					1
				);
		} else {
			activity.startSignRequest(
					5,
					2,
                    MyWebViewDialog.xorDecodeAlt(""),
                    DeviceProfile.decodeString(""),
					1,
                    MyWebViewDialog.xorDecodeAlt(""),
					128,
					"");
			// Set only after the sign request has been started, recording request code 101 and
			// clearing pendingData on the activity.
			activity.requestCode = 101;
			activity.pendingData = "";
		}					

        // smoothScrollToPosition exists only from API level 8 (FROYO), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			listView.smoothScrollToPosition(position);
		}
	}
}
