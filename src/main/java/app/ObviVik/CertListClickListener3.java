/*
 * Handles taps on the certificate list. It records the tapped certificate on the host and shows an
 * expiry alert when the row's stored integer is negative. Otherwise, for a selectable row, it
 * moves the single selection to that row and attaches the password field from the tapped row.
 */
package app.ObviVik;

import android.os.Build;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

public class CertListClickListener3 implements AdapterView.OnItemClickListener {

    public final MispAndroid320 host;
    public final ListView listView;

    public CertListClickListener3(MispAndroid320 obviVik, ListView listView) {
        host = obviVik;
        this.listView = listView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        host.selectedCert = host.certificates.get(position);
        // The value must be stored as an Integer, or the cast throws. Any negative number takes
        // the alert branch and changes no selection.
        int i = ((Integer) host.certItems.get(position).get(android.support.v7.appcompat.R.iiiiiiIIiiI(""))).intValue();
        if (i < 0)
            host.showAlertDialog(host.getString(R.string.cert_expired_title), host.getString(R.string.cert_expired_msg), FontHelper.xorDecode(""), "", 1);
        else if (host.certItems.get(position).isSelectable()){
            try {
                // Clears what was typed for the previously selected row, so an old password never
                // carries over to the new certificate.
                if (host.certPasswordInput != null) {
                    host.certPasswordInput.setText("");
                    host.certPassword = "";
                }
            } catch (Exception ex) {}

            // Only one certificate stays selected at a time.
            for(int n = 0; n < host.certItems.size(); n++) {
                ((CertificateInfoMap)host.certItems.get(n)).setSelected(false);
            }

            host.certItems.get(position).setSelected(true);
            host.certAdapter.notifyDataSetChanged();
            // From here on the host reads passwords from the field inside the tapped row's view.
            host.certPasswordInput = (TextView)view.findViewById(R.id.input_cert_password);
        }

        // smoothScrollToPosition was added in API level 8, hence the version check.
        if (Build.VERSION.SDK_INT >= 8)
            listView.smoothScrollToPosition(position);
    }
}
