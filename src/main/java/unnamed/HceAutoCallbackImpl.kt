package unnamed

import kvp.jjy.MispAndroid320.poc.callback.HceAutoCallback
import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog

/** End of the HCE sign-up of the representative card started from the card edit screen. */
class HceAutoCallbackImpl : HceAutoCallback {
    override fun onFinish(isSuccess: Boolean) {
        PocProgressDialog.hideProgress()
        AppLogger.log("CardEditActivity", "HCE sign-up finished: $isSuccess")
    }

    override fun onNfcSetting(isNfcAvailable: Boolean) {
        PocProgressDialog.hideProgress()
        AppLogger.log("CardEditActivity", "NFC available: $isNfcAvailable")
    }
}
