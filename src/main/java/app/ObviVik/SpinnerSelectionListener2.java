/*
 * Spinner listener for a PhoneCertFragment that maps the selected position to a network value
 * stored in owner.selectedNetwork. It then clears the select-all checkbox and all four terms
 * checkboxes, so agreement has to be given again after every selection.
 */
package app.ObviVik;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import kvp.jjy.ObviVik.communication.RaonHttpClient;

public class SpinnerSelectionListener2 implements AdapterView.OnItemSelectedListener {
    public final PhoneCertFragment owner;
    public final Spinner spinner;
    public SpinnerSelectionListener2(PhoneCertFragment owner, Spinner spinner) {
        this.owner = owner;
        this.spinner = spinner;
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Reads getSelectedItemPosition() instead of the position argument. Position 0 gives an
        // empty string, 1, 3 and 5 use RaonHttpClient.decode, and 2, 4 and 6 use
        // PushMessageStore.decode. Any other position, such as -1 or 7, leaves selectedNetwork
        // unchanged.
        if(spinner.getSelectedItemPosition() == 0) {
            owner.selectedNetwork = "";

        } else if (spinner.getSelectedItemPosition() == 1) {
            owner.selectedNetwork = RaonHttpClient.decode("");

        } else if (spinner.getSelectedItemPosition() == 2) {
            owner.selectedNetwork = PushMessageStore.decode("");

        } else if (spinner.getSelectedItemPosition() == 3) {
            owner.selectedNetwork = RaonHttpClient.decode("");

        } else if (spinner.getSelectedItemPosition() == 4) {
            owner.selectedNetwork = PushMessageStore.decode("");

        } else if (spinner.getSelectedItemPosition() == 5) {
            owner.selectedNetwork = RaonHttpClient.decode("");

        } else if (spinner.getSelectedItemPosition() == 6) {
            owner.selectedNetwork = PushMessageStore.decode("");

        }
        // Clearing happens on every callback, including any that Android issues for the spinner's
        // initial selection, so previously ticked boxes do not survive.
        owner.checkBoxAll.setChecked(false);
        owner.checkBox1.setChecked(false);
        owner.checkBox2.setChecked(false);
        owner.checkBox3.setChecked(false);
        owner.checkBox4.setChecked(false);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
