package kvp.jjy.MispAndroid320.poc.hce;

import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.poc.callback.HceAutoCallback;
import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog;

import unnamed.AlertDialogBuilder;
import unnamed.AppLogger;
import unnamed.NfcCompleteDialog;

/**
 * Callback for HceAutoProc, set only from the process 6 path of registration.
 */
public class HceRegistSignFragment$2 implements HceAutoCallback {
    public final HceRegistSignFragment fragment;

    public HceRegistSignFragment$2(HceRegistSignFragment registSignFragment) {
        fragment = registSignFragment;
    }

    @Override
    public void onFinish(boolean isSuccess) {
        AppLogger.debug("DEFAULT", "hceAutoCallback onFinish result: " + isSuccess);
        if ( isSuccess ) {
            if ( fragment.payType == 1 ) {
                NfcCompleteDialog nfcCompleteDialog = NfcCompleteDialog.newInstance();
                nfcCompleteDialog.show(fragment.getActivity().getSupportFragmentManager(), "NfcCompleteDialog");
            } else {
                new AlertDialogBuilder()
                        .setTitle(fragment.getString(R.string.offlinepay_popup_paytype_select_pin_title))
                        .setMessage(fragment.getString(R.string.offlinepay_popup_paytype_select_pin_msg))
                        .show(fragment.requireActivity());
            }
        } else {
            // On failure the saved signature is cleared, so no sign data remains from the failed
            // attempt.
            fragment.hcePreferInfo.setSignHexData("");
        }
        // Progress is hidden on both outcomes, including for pay types that never showed it.
        PocProgressDialog.hideProgress();
    }

    @Override
    public void onNfcSetting(boolean isNfcAvailable) {
        AppLogger.debug("DEFAULT", "hceAutoCallback onNfcSetting result: " + isNfcAvailable);
        // Only hides the progress; the NFC state is just logged.
        PocProgressDialog.hideProgress();
    }
}
