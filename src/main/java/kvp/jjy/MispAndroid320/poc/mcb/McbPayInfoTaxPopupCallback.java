/*
 * A popup callback that opens the fragment's tax request for whichever button was pressed, because
 * the button id is never checked.
 */
package kvp.jjy.MispAndroid320.poc.mcb;

import kvp.jjy.MispAndroid320.poc.callback.PopupCallback;

public class McbPayInfoTaxPopupCallback implements PopupCallback {
    public final McbPayInfoFragment fragment;

    public McbPayInfoTaxPopupCallback(McbPayInfoFragment mcbPayInfoFragment) {
        this.fragment = mcbPayInfoFragment;
    }

    @Override
    public void onButtonClick(int buttonId) {
        this.fragment.showTaxRequest();
    }
}
