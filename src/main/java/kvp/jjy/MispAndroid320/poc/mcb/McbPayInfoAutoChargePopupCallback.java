/*
 * Handles the two buttons of a popup shown from McbPayInfoFragment: the left button finishes the
 * host activity, and the right one moves to McbChargeFragment with the current card and a charge
 * request flagged for tax. Other ids are ignored.
 */
package kvp.jjy.MispAndroid320.poc.mcb;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.poc.callback.PopupCallback;
import kvp.jjy.MispAndroid320.poc.utilities.Utilities;

public class McbPayInfoAutoChargePopupCallback implements PopupCallback {
    public final McbPayInfoFragment fragment;

    public McbPayInfoAutoChargePopupCallback(McbPayInfoFragment mcbPayInfoFragment) {
        this.fragment = mcbPayInfoFragment;
    }

    @Override
    public void onButtonClick(int buttonId) {
        if (buttonId != R.id.btn_left) {
            if (buttonId == R.id.btn_right) {
                String currCardNo = this.fragment.getTrafficCardId();
                this.fragment.arguments.putString("PREF_KEY_MCB_CARD_NO", currCardNo);
                this.fragment.arguments.putInt("start_index", 1003);
                this.fragment.arguments.putBoolean("req_tax", true);
                Utilities.instance.replaceFragment(this.fragment.getActivity(), McbChargeFragment.newInstance(), this.fragment.arguments, "McbChargeFragment");
                return;
            }
            return;
        }
        // requireActivity throws IllegalStateException if the fragment is no longer attached,
        // unlike the getActivity call used on the right-button path.
        this.fragment.requireActivity().finish();
    }
}
