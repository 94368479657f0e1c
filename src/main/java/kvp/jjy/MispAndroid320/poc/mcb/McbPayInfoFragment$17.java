package kvp.jjy.MispAndroid320.poc.mcb;

import kvp.jjy.MispAndroid320.poc.callback.PopupCallback;

public class McbPayInfoFragment$17 implements PopupCallback {
    public final McbPayInfoFragment fragment;

    public McbPayInfoFragment$17(McbPayInfoFragment mcbPayInfoFragment) {
        this.fragment = mcbPayInfoFragment;
    }

    @Override
    public void onButtonClick(int buttonId) {
        // Any button finishes the host activity, so this popup always ends the screen.
        this.fragment.requireActivity().finish();
    }
}
