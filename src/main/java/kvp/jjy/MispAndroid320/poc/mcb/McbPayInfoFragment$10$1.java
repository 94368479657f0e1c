package kvp.jjy.MispAndroid320.poc.mcb;

import kvp.jjy.MispAndroid320.poc.callback.PopupCallback;

public class McbPayInfoFragment$10$1 implements PopupCallback {
    public final McbPayInfoChargeCallback where;
    public final String resultCd;

    public McbPayInfoFragment$10$1(McbPayInfoChargeCallback outerCallback, String str) {
        this.where = outerCallback;
        this.resultCd = str;
    }

    @Override
    public void onButtonClick(int buttonId) {
        // Only result code "3009" finishes the activity; any other code leaves the screen open,
        // whichever button was pressed.
        if ("3009".equals(this.resultCd)) {
            this.where.fragment.requireActivity().finish();
        }
    }
}
