/*
 * Receives the result Intent of request code 10001 for McbPayInfoFragment and turns it into either
 * onChargeComplete on the fragment or a one-button error dialog. The progress dialog is hidden
 * first for every result. The "task" extra selects the handling: tasks 5000 to 5004 are acted on,
 * and any other task is ignored.
 */
package kvp.jjy.MispAndroid320.poc.mcb;

import android.content.Intent;

import kvp.jjy.MispAndroid320.poc.callback.McbCallback;
import kvp.jjy.MispAndroid320.poc.view.PocDialogUtil;
import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog;

public class McbPayInfoMcbResultCallback implements McbCallback {
    public final McbPayInfoFragment fragment;

    public McbPayInfoMcbResultCallback(McbPayInfoFragment mcbPayInfoFragment) {
        this.fragment = mcbPayInfoFragment;
    }

    @Override
    public void onMcbResult(Intent result, int requestCode) {
        PocProgressDialog.hideProgress();
        // A null result or another request code only hides the progress. A missing "task" defaults
        // to 0 and is ignored, while a missing "Result" defaults to 0 and takes the completion
        // path.
        if (result != null && requestCode == 10001) {
            int cmdTask = result.getIntExtra("task", 0);
            int resultCode = result.getIntExtra("Result", 0);
            String message = result.getStringExtra("message");
            switch (cmdTask) {
                case 5000:
                    if (resultCode == 0) {
                        ((Intent) result.getParcelableExtra("extraData")).getStringExtra("newRegist");
                        this.fragment.onChargeComplete();
                        return;
                    }
                    // The result code is passed as a string, so 3 becomes "3", along with the
                    // message extra and no callback.
                    PocDialogUtil.showOneButtonDialog(this.fragment.getActivity(), new StringBuilder().insert(0, "").append(resultCode).toString(), message, null);
                    return;
                case 5001:
                case 5002:
                case 5003:
                case 5004:
                    if (resultCode == 0) {
                        this.fragment.onChargeComplete();
                        return;
                    }
                    PocDialogUtil.showOneButtonDialog(this.fragment.getActivity(), new StringBuilder().insert(0, "").append(resultCode).toString(), message, null);
                    return;
                default:
                    return;
            }
        }
    }
}
