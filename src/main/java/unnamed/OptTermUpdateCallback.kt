package unnamed

import android.app.Activity
import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog

/** The marketing consent was recorded: the caller's next step runs. */
class OptTermUpdateCallback(
    private val activity: Activity,
    private val onSuccess: () -> Unit
) : () -> Unit {
    override fun invoke() {
        PocProgressDialog.hideProgress()
        if (!activity.isFinishing) onSuccess()
    }
}
