package unnamed

import android.app.Activity
import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog

/** A failed push settings lookup: the server's message in a dialog. */
class ServiceErrorCallback(private val activity: Activity) : (String) -> Unit {
    override fun invoke(message: String) {
        PocProgressDialog.hideProgress()
        AlertDialogBuilder().setMessage(message).show(activity)
    }
}
