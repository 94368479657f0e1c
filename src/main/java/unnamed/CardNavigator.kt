package unnamed

import android.content.Intent
import app.ObviVik.MispAppInfo
import kvp.jjy.MispAndroid320.poc.main.PocMainActivity

/**
 * Opens the home screen on the card a push message names (its query parameters go along as
 * extras).
 */
object CardNavigator {
    @JvmStatic
    fun open(params: Map<String, String>) {
        val context = MispAppInfo.context()
        val intent = Intent(context, PocMainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        params.forEach { (key, value) -> intent.putExtra(key, value) }
        context.startActivity(intent)
    }
}
