package unnamed

import android.app.Activity

/** Makes the settings screen's VersionChecker. */
class VersionCheckerFactory(private val activity: Activity) : () -> VersionChecker {
    override fun invoke(): VersionChecker = VersionChecker()
}
