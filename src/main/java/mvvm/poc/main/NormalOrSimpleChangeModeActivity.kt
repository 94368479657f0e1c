package mvvm.poc.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import kvp.jjy.MispAndroid320.R
import unnamed.AppConfig

/**
 * Choice of the home screen's mode (normal or simple); the change is stored and reported with
 * RESULT_OK.
 */
class NormalOrSimpleChangeModeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = NormalOrSimpleChangeModeActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleView.setTitleText(getString(R.string.change_mode_title))
        binding.titleView.setLeftButtonClickListener { finish() }
        val current = intent.getIntExtra(EXTRA_MODE, AppConfig.getMode())
        binding.normalRbtn.isChecked = current == AppConfig.MODE_NORMAL
        binding.simpleRbtn.isChecked = current == AppConfig.MODE_SIMPLE
        binding.btnChange.setOnClickListener {
            val mode = if (binding.simpleRbtn.isChecked) AppConfig.MODE_SIMPLE else AppConfig.MODE_NORMAL
            AppConfig.setMode(mode)
            setResult(RESULT_OK, Intent().putExtra(EXTRA_MODE, mode))
            finish()
        }
    }

    companion object {
        const val EXTRA_MODE = "INTENT_EXTRA_HOME_MODE"

        @JvmStatic
        fun start(activity: Activity, mode: Int) {
            activity.startActivity(Intent(activity, NormalOrSimpleChangeModeActivity::class.java).putExtra(EXTRA_MODE, mode))
        }
    }
}
