/*
 * Handles taps on the certificate list. It records the tapped entry as selectedCert, then either
 * shows an alert or, for items whose isTrusted returns true, makes that row the only checked one.
 * In either case it scrolls the list to the tapped row.
 */
package app.ObviVik;

import android.os.Build;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

public class CertItemClickListener implements AdapterView.OnItemClickListener {
    public final MispAndroid320 activity;
    public final ListView listView;

    public CertItemClickListener(MispAndroid320 obviVik, ListView certListView) {
        this.activity = obviVik;
        this.listView = certListView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int selectedIndex, long itemId) {
        activity.selectedCert = activity.certEntries.get(selectedIndex);

        // The lookup key is decoded at call time. A negative stored integer selects the alert
        // branch, and selectedCert has already been set either way.
        if (((Integer) activity.certItems.get(selectedIndex).get(app.ObviVik.encrypt.Number.unscramble(""))).intValue() < 0) {
            activity.showAlertDialog(activity.getString(R.string.cert_expired_title), activity.getString(R.string.cert_expired_msg), ResponseKeys.decode(""), "", 1);
        } else {
            if (activity.certItems.get(selectedIndex).isTrusted()) {
                try {
                    // certPasswordView still points at the field of the previously checked row, so
                    // its text and the saved password are reset before the field is repointed
                    // below.
                    if (activity.certPasswordView != null) {
                        activity.certPasswordView.setText("");
                        activity.certPassword = "";
                    }
                } catch (Exception e) {
                }

                // Every item is unchecked first, so exactly one row ends up checked.
                for (int i = 0; i < activity.certItems.size(); i++) {
                    activity.certItems.get(i).setChecked(false);
                }

                activity.certItems.get(selectedIndex).setChecked(true);
                activity.certAdapter.notifyDataSetChanged();

                // Keeps the tapped row's password field so that the next selection can clear it.
                activity.certPasswordView = (TextView) view.findViewById(R.id.input_cert_password);
            }
        }

        // smoothScrollToPosition exists only from API level 8, so older platforms skip the scroll.
        if (Build.VERSION.SDK_INT >= 8) {
            listView.smoothScrollToPosition(selectedIndex);
        }
    }
}
