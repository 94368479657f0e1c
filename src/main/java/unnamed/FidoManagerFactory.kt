package unnamed

import android.app.Activity
import kvp.jjy.MispAndroid320.poc.bio.FIDOManager

/** Makes the settings screen's FIDOManager. */
class FidoManagerFactory(private val activity: Activity) : () -> FIDOManager {
    override fun invoke(): FIDOManager = FIDOManager.getInstance(activity)
}
