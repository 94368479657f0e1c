/*
 * Shows a biometric terms page in a web view, with the bottom button colour and the terms path
 * picked by card code. Callers launch it through start, which stores the card code in a companion
 * field that onCreate reads later.
 */
package kvp.jjy.MispAndroid320.poc.main.setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.api.service.common.RfConstants
import kvp.jjy.MispAndroid320.poc.PocActivity

import unnamed.ActivityBioTermsBinding

class BioTermsActivity: PocActivity() {

    private lateinit var binding: ActivityBioTermsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBioTermsBinding.inflate(layoutInflater)
        val vw = binding.root
        setContentView(vw)

        // "0204" is the KB card code
        val bottombg = when(cardCode) {
            "0204" -> R.drawable.poc_bottom_button_design_yellow
            else -> R.drawable.poc_bottom_button_design_red
        }

        binding.btnBottom.setBackgroundResource(bottombg)
        binding.btnBack.setOnClickListener { finish() }
        binding.btnBottom.setOnClickListener { finish() }

        val url = if("0204" == cardCode) getString(R.string.url_term_kb_fidoauth_fingerprint)
        else getString(R.string.url_term_bc_fidoauth_bio)

        // The string resource is a path appended to the terms base URL from RfConstants.
        binding.webView.loadUrl(RfConstants.getTermsBaseUrl() + url)
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity , cardCode : String) {
            // This must be set before startActivity, because onCreate runs later and reads this
            // field.
            Companion.cardCode = cardCode
            activity.startActivity(Intent(activity, BioTermsActivity::class.java))
        }

        /**
         * This field is shared by all instances and kept until start overwrites it; if the
         * activity is opened some other way, it holds the last code set, and any value other than
         * 0204 selects the red button and non-KB terms.
         */
        var cardCode: String = ""
    }
}
