package unnamed

import android.app.Activity

/** Makes the card edit screen's CardApi. */
class CardApiFactory(private val activity: Activity) : () -> CardApi {
    override fun invoke(): CardApi = CardApi()
}
