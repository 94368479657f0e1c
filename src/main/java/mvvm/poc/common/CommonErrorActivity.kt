package mvvm.poc.common

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import kvp.jjy.MispAndroid320.R
import mvvm.poc.common.error.CommonErrorActivityBinding

/**
 * Full-screen error: an icon, a bold title, a message and one button that closes the screen.
 */
class CommonErrorActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = CommonErrorActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.setIcon(intent.getIntExtra(EXTRA_ICON, 0))
        binding.setBoldtext(intent.getStringExtra(EXTRA_BOLD_TEXT))
        binding.setText(intent.getStringExtra(EXTRA_TEXT))
        binding.setBtntext(intent.getStringExtra(EXTRA_BUTTON_TEXT) ?: getString(R.string.button_ok))
    }

    fun onButtonClick(view: View) {
        setResult(RESULT_OK)
        finish()
    }

    companion object {
        const val EXTRA_ICON = "INTENT_EXTRA_ERROR_ICON"
        const val EXTRA_BOLD_TEXT = "INTENT_EXTRA_ERROR_BOLD_TEXT"
        const val EXTRA_TEXT = "INTENT_EXTRA_ERROR_TEXT"
        const val EXTRA_BUTTON_TEXT = "INTENT_EXTRA_ERROR_BUTTON_TEXT"

        /** Binding adapter of the error icon: no icon for 0. */
        @JvmStatic
        fun setImageResource(view: ImageView, icon: Int) {
            if (icon == 0) view.setImageDrawable(null) else view.setImageResource(icon)
        }

        @JvmStatic
        fun start(activity: Activity, icon: Int, boldText: String, text: String, buttonText: String?) {
            activity.startActivity(Intent(activity, CommonErrorActivity::class.java)
                .putExtra(EXTRA_ICON, icon)
                .putExtra(EXTRA_BOLD_TEXT, boldText)
                .putExtra(EXTRA_TEXT, text)
                .putExtra(EXTRA_BUTTON_TEXT, buttonText))
        }
    }
}
