package unnamed

import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertManager
import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog
import mvvm.poc.main.cardedit.CardEditActivity

/** Answer to a card deletion: the card leaves the device and the list, or the message shows. */
class CardDeleteCallback(
    private val activity: CardEditActivity,
    private val item: CardItem,
    private val isQuataZaDelete: Boolean
) : (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, message: String) {
        item.isProcessing = false
        if (success) {
            item.isDeleted = true
            IspCertManager.removeCertBySerial(item.token)
            activity.updateOpenPayGroup(isQuataZaDelete)
        } else {
            PocProgressDialog.hideProgress()
            AlertDialogBuilder().setMessage(message.ifEmpty { activity.getString(R.string.poc_fragment_qr_cpm_error_popup_msg) }).show(activity)
        }
    }
}
