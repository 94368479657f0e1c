package mvvm.poc.common

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import unnamed.hide

/**
 * Result of a login made on a PC's web page with this app: the done message, then the screen
 * closes with RESULT_OK.
 */
class WebLoginDoneActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = WebLoginDoneActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        intent.getStringExtra(EXTRA_MESSAGE)?.let { binding.tvLoginDoneTxt.text = it }
        intent.getStringExtra(EXTRA_DESC)?.let { binding.tvDesc1.text = it } ?: binding.tvDesc1.hide()
        binding.tvDesc2.hide()
        binding.btnDone.setOnClickListener { done() }
        binding.btnConfirm.setOnClickListener { done() }
    }

    private fun done() {
        setResult(RESULT_OK)
        finish()
    }

    companion object {
        const val EXTRA_MESSAGE = "INTENT_EXTRA_LOGIN_DONE_MESSAGE"
        const val EXTRA_DESC = "INTENT_EXTRA_LOGIN_DONE_DESC"

        @JvmStatic
        fun start(activity: Activity, message: String?, desc: String?) {
            activity.startActivity(Intent(activity, WebLoginDoneActivity::class.java)
                .putExtra(EXTRA_MESSAGE, message)
                .putExtra(EXTRA_DESC, desc))
        }
    }
}
