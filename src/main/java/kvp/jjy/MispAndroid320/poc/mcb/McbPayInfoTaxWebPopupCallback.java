/*
 * Handles a two-button popup on McbPayInfoFragment. The right button stores the current traffic
 * card id and the web-page settings in the fragment's arguments and replaces the screen with
 * McbWebFagment. The left button finishes the host activity with RESULT_OK, and other button ids
 * do nothing.
 */
package kvp.jjy.MispAndroid320.poc.mcb;

import android.app.Activity;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.poc.callback.PopupCallback;
import kvp.jjy.MispAndroid320.poc.utilities.Utilities;

public class McbPayInfoTaxWebPopupCallback implements PopupCallback {
    public final McbPayInfoFragment fragment;

    public McbPayInfoTaxWebPopupCallback(McbPayInfoFragment mcbPayInfoFragment) {
        this.fragment = mcbPayInfoFragment;
    }

    @Override
    public void onButtonClick(int buttonId) {
        if (buttonId != R.id.btn_left) {
            if (buttonId == R.id.btn_right) {
                String currCardNo = this.fragment.getTrafficCardId();
                this.fragment.arguments.putString("PREF_KEY_MCB_CARD_NO", currCardNo);
                this.fragment.arguments.putInt("web_url_type", 107);
                this.fragment.arguments.putInt("start_index", 1012);
                this.fragment.arguments.putBoolean("back_main", true);
                Utilities.instance.replaceFragment(this.fragment.getActivity(), new McbWebFagment(), this.fragment.arguments, "McbWebFagment");
                return;
            }
            return;
        }
        // The result is set before finish, so the calling activity receives RESULT_OK instead of
        // the default RESULT_CANCELED.
        this.fragment.requireActivity().setResult(Activity.RESULT_OK);
        this.fragment.requireActivity().finish();
    }
}
