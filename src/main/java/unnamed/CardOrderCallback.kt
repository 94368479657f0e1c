package unnamed

import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog
import mvvm.poc.main.cardedit.CardEditActivity

/** The new card order was saved (the screen ends) or refused (the message shows). */
class CardOrderCallback(
    private val activity: CardEditActivity,
    private val isSamsungPay: Boolean
) : (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, message: String) {
        PocProgressDialog.hideProgress()
        if (success) {
            activity.cardEditAdapter?.setIsEditing(false)
            activity.finishEdit(isSamsungPay)
        } else {
            AlertDialogBuilder().setMessage(message).show(activity)
        }
    }
}
