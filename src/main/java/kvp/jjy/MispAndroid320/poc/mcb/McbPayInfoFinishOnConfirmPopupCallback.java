/*
 * A popup callback for McbPayInfoFragment that finishes the host activity only when the right
 * button is pressed, and ignores the left button and every other id.
 */
package kvp.jjy.MispAndroid320.poc.mcb;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.poc.callback.PopupCallback;

public class McbPayInfoFinishOnConfirmPopupCallback implements PopupCallback {
    public final McbPayInfoFragment fragment;

    public McbPayInfoFinishOnConfirmPopupCallback(McbPayInfoFragment mcbPayInfoFragment) {
        this.fragment = mcbPayInfoFragment;
    }

    @Override
    public void onButtonClick(int buttonId) {
        if (buttonId == R.id.btn_right) {
            this.fragment.requireActivity().finish();
        }
    }
}
