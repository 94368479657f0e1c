/*
 * Handles the two buttons of a popup shown from McbPayInfoFragment: the left button opens the
 * fragment's tax request, and the right one moves to McbChargeFragment with the current card and a
 * charge request flagged for tax. Any other button id does nothing.
 */
package kvp.jjy.MispAndroid320.poc.mcb;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.poc.callback.PopupCallback;
import kvp.jjy.MispAndroid320.poc.utilities.Utilities;

public class McbPayInfoAutoChargeOrTaxPopupCallback implements PopupCallback {
    public final McbPayInfoFragment fragment;

    public McbPayInfoAutoChargeOrTaxPopupCallback(McbPayInfoFragment mcbPayInfoFragment) {
        this.fragment = mcbPayInfoFragment;
    }

    @Override
    public void onButtonClick(int buttonId) {
        if (buttonId != R.id.btn_left) {
            if (buttonId == R.id.btn_right) {
                String currCardNo = this.fragment.getTrafficCardId();
                // The keys are written into the fragment's own arguments bundle, which is then
                // handed to replaceFragment together with the new fragment.
                this.fragment.arguments.putString("PREF_KEY_MCB_CARD_NO", currCardNo);
                this.fragment.arguments.putInt("start_index", 1003);
                this.fragment.arguments.putBoolean("req_tax", true);
                Utilities.instance.replaceFragment(this.fragment.getActivity(), McbChargeFragment.newInstance(), this.fragment.arguments, "McbChargeFragment");
                return;
            }
            return;
        }
        this.fragment.showTaxRequest();
    }
}
