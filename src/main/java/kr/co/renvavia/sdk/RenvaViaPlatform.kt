package kr.co.renvavia.sdk

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * SDK state shared by its screens: the server domain (setting renvavia.domain, host[:port]) and the
 * activity last resumed with a network.
 */
object RenvaViaPlatform {

    @JvmStatic
    val domain: String
        get() = System.getProperty("renvavia.domain", "127.0.0.1:18991")

    private var activityReference: WeakReference<Activity>? = null

    @JvmStatic
    val referencedActivity: Activity?
        get() = activityReference?.get()

    @JvmStatic
    fun referenceActivity(activity: Activity) {
        activityReference = WeakReference(activity)
    }
}
