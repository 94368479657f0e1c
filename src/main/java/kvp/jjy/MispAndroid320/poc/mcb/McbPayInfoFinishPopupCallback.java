/*
 * A popup callback that finishes McbPayInfoFragment's host activity whichever button was pressed;
 * requireActivity throws if the fragment is no longer attached.
 */
package kvp.jjy.MispAndroid320.poc.mcb;

import kvp.jjy.MispAndroid320.poc.callback.PopupCallback;

public class McbPayInfoFinishPopupCallback implements PopupCallback {
    public final McbPayInfoFragment fragment;

    public McbPayInfoFinishPopupCallback(McbPayInfoFragment mcbPayInfoFragment) {
        this.fragment = mcbPayInfoFragment;
    }

    @Override
    public void onButtonClick(int buttonId) {
        this.fragment.requireActivity().finish();
    }
}
