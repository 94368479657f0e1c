package kvp.jjy.MispAndroid320.poc.mcb;

import android.content.Intent;

import kvp.jjy.MispAndroid320.poc.callback.McbCallback;
import kvp.jjy.MispAndroid320.poc.view.PocDialogUtil;
import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog;

/**
 * Result of the data sync after the change: Result 0 shows the done popup, any other code its message.
 */
public class McbChangePaymentCardFragment$3 implements McbCallback {
    public final McbChangePaymentCardFragment fragment;

    public McbChangePaymentCardFragment$3(McbChangePaymentCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMcbResult(Intent result, int requestCode) {
        PocProgressDialog.hideProgress();
        if (result == null || requestCode != 10001 || this.fragment.getActivity() == null) return;
        int resultCode = result.getIntExtra("Result", 0);
        if (resultCode == 0) {
            this.fragment.showDoneDialog();
        } else {
            PocDialogUtil.showOneButtonDialog(this.fragment.getActivity(), String.valueOf(resultCode), result.getStringExtra("message"), null);
        }
    }
}
