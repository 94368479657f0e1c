/*
 * A popup callback that calls showTaxRequest on McbPayInfoFragment only for the right button; the
 * left button and any other id do nothing further here.
 */
package kvp.jjy.MispAndroid320.poc.mcb;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.poc.callback.PopupCallback;

public class McbPayInfoTaxRequestPopupCallback implements PopupCallback {
    public final McbPayInfoFragment fragment;

    public McbPayInfoTaxRequestPopupCallback(McbPayInfoFragment mcbPayInfoFragment) {
        this.fragment = mcbPayInfoFragment;
    }

    @Override
    public void onButtonClick(int buttonId) {
        if (buttonId == R.id.btn_right) {
            this.fragment.showTaxRequest();
        }
    }
}
