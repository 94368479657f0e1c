/*
 * Shows one terms document in a web view and lets the user agree to it or decline it, then reports
 * the choice to other screens through an event bus. Callers launch the screen through the
 * companion start methods, which put the terms type, the prior agreement state and two flags for
 * the document variant into the intent. onCreate reads those extras and wires the checkbox and
 * buttons. It then picks a title and a URL for the terms type, shows a grade bar for some types,
 * and loads the URL. Pressing the agree button posts a TermsAgreeEvent with the checkbox state and
 * closes the screen.
 */
package kvp.jjy.MispAndroid320.newui.login.terms

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.api.service.common.RfConstants
import kvp.jjy.MispAndroid320.poc.PocActivity
import kvp.jjy.MispAndroid320.poc.bridge.PayboocWebViewClient
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo
import unnamed.EventBus
import unnamed.LoginTermsDetailBinding
import unnamed.TermsAgreeEvent
import unnamed.hide

/**
 * Each launch carries everything it needs in the intent, so this activity keeps no state of its
 * own apart from the view binding.
 */
class LoginTermsDetailActivity : PocActivity(){
    companion object {
        private const val EXTRA_TERMS_TYPE_KEY: String = "EXTRA_TERMS_TYPE"
        private const val EXTRA_TERMS_IS_VERSION_NEW_KEY: String = "EXTRA_TERMS_IS_VERSION_NEW"
        private const val EXTRA_TERMS_IS_AGREE_KEY: String = "EXTRA_TERMS_IS_AGREE"
        private const val EXTRA_TERMS_IS_SHORT_TERMS_KEY: String = "EXTRA_TERMS_IS_SHORT_TERMS"

        /**
         * Opens the long form of the terms, in the older version, by passing false for both
         * variant flags down the chain of start methods.
         */
        @JvmStatic
        fun start(activity: Activity, type: LoginTermsActivity.TermsType, isAgree: Boolean) {
            startWithShortTerms(activity, type, isAgree, false)
        }

        /**
         * Opens the chosen terms type in the older version; isShortTerms is only used by the types
         * that have both a short and a long document.
         */
        @JvmStatic
        fun startWithShortTerms(activity: Activity, type: LoginTermsActivity.TermsType, isAgree: Boolean, isShortTerms: Boolean) {
            startWithShortTermsAndVersion(activity, type, isAgree, isShortTerms, false)
        }

        /**
         * The terms type goes in as a Serializable extra, and onCreate reads it back with
         * getSerializableExtra.
         */
        @JvmStatic
        fun startWithShortTermsAndVersion(activity: Activity, type: LoginTermsActivity.TermsType, isAgree: Boolean, isShortTerms: Boolean, isVersionNew: Boolean) {
            val intent = Intent(activity, LoginTermsDetailActivity::class.java)
            intent.putExtra(EXTRA_TERMS_TYPE_KEY, type)
            intent.putExtra(EXTRA_TERMS_IS_AGREE_KEY, isAgree)
            intent.putExtra(EXTRA_TERMS_IS_SHORT_TERMS_KEY, isShortTerms)
            intent.putExtra(EXTRA_TERMS_IS_VERSION_NEW_KEY, isVersionNew)
            activity.startActivity(intent)
        }
    }

    /**
     * Set in onCreate before any listener or setGradeBar call uses it.
     */
    private lateinit var binding: LoginTermsDetailBinding

    /**
     * Shows the grade container and sets the bar image for grade "1" to "5". A null grade or any
     * other string hides the whole container instead. For example, "3" selects ic__3_bar03, and
     * "6" or null hides the container.
     */
    private fun setGradeBar(grade: String?, view: ImageView) {
        // The container is shown first so that only the else branch has to hide it again.
        binding.gradeBarContainer.visibility = View.VISIBLE
        when (grade) {
            "1" -> {
                view.background = ContextCompat.getDrawable(this, R.drawable.ic__3_bar01)
            }
            "2" -> {
                view.background = ContextCompat.getDrawable(this, R.drawable.ic__3_bar02)
            }
            "3" -> {
                view.background = ContextCompat.getDrawable(this, R.drawable.ic__3_bar03)
            }
            "4" -> {
                view.background = ContextCompat.getDrawable(this, R.drawable.ic__3_bar04)
            }
            "5" -> {
                view.background = ContextCompat.getDrawable(this, R.drawable.ic__3_bar05)
            }
            else -> {
                binding.gradeBarContainer.visibility = View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoginTermsDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // If the extra is missing or has another type, the as? cast yields null, and the screen
        // falls back to ISP_SERVICE_USED.
        val termsType = (intent.getSerializableExtra(EXTRA_TERMS_TYPE_KEY) as? LoginTermsActivity.TermsType)
            ?: LoginTermsActivity.TermsType.ISP_SERVICE_USED
        val isAgree = intent.getBooleanExtra(EXTRA_TERMS_IS_AGREE_KEY, false)
        val isShortTerms = intent.getBooleanExtra(EXTRA_TERMS_IS_SHORT_TERMS_KEY, false)
        val isVersionNew = intent.getBooleanExtra(EXTRA_TERMS_IS_VERSION_NEW_KEY, false)

        binding.titleBar.setLeftButtonClickListener {
            finish()
        }
        // Tapping the row toggles the checkbox and, the first time, enables the agree button.
        // After that the button stays enabled even when the box is unchecked again, so the user
        // can submit a decline.
        binding.rlTermsAgree.setOnClickListener {
            binding.checkBox.isChecked = !binding.checkBox.isChecked
            if (!binding.agreeButton.isEnabled) {
                binding.agreeButton.isEnabled = true
            }
        }
        // Tapping the checkbox itself toggles it, and this listener only needs to unlock the agree
        // button.
        binding.checkBox.setOnClickListener {
            if (!binding.agreeButton.isEnabled) {
                binding.agreeButton.isEnabled = true
            }
        }
        binding.agreeButton.setOnClickListener {
            // The event carries the current checkbox state, not just a fixed "agreed". Starting
            // from isAgree=false, tapping the row twice leaves the box unchecked but the button
            // enabled, so the event reports false.
            EventBus.shared.post(TermsAgreeEvent(termsType, binding.checkBox.isChecked))
            finish()
        }
        binding.openButton.setOnClickListener{
            binding.termsPanel.visibility = View.VISIBLE
        }
        binding.closeButton.setOnClickListener{
            binding.termsPanel.visibility = View.GONE
        }

        // The screen starts in the caller's agreement state. If the user had not agreed before,
        // the agree button stays disabled until the row or the checkbox is touched.
        binding.checkBox.isChecked = isAgree
        binding.agreeButton.isEnabled = isAgree

        // Types without a branch below keep these initial values.
        var titleText = ""
        var url = ""
        when(termsType) {
            LoginTermsActivity.TermsType.ISP_SERVICE_USED -> {
                titleText = getString(R.string.member_terms_new_title_1)
                url = getString(R.string.single_url_isp_service_used)
            }

            LoginTermsActivity.TermsType.ADDITION_SERVICE -> {
                titleText = getString(R.string.member_terms_new_title_1_2)
                url = getString(R.string.single_url_poc_addition_service)
            }

            LoginTermsActivity.TermsType.ISP_PERSONAL_INFO_COLLECT -> {
                titleText = getString(R.string.member_terms_new_title_2_1)
                // This type has a short and a long document, chosen by isShortTerms.
                if (isShortTerms) {
                    url = getString(R.string.single_url_bc_isp_info_collect_short)
                } else {
                    url = getString(R.string.single_url_bc_isp_info_collect_long)
                }
            }

            LoginTermsActivity.TermsType.ISP_PERSONAL_INFO_OFFER -> {
                titleText = getString(R.string.member_terms_new_title_2_2)
                if (isShortTerms) {
                    url = getString(R.string.single_url_bc_isp_info_offer_short)
                } else {
                    url = getString(R.string.single_url_bc_isp_info_offer_long)
                }
            }

            LoginTermsActivity.TermsType.ISP_PERSONAL_INFO_OFFER_CONSIGNMENT -> {
                titleText = getString(R.string.member_terms_new_title_2_4)
                url = getString(R.string.single_url_bc_isp_info_commission)
            }

            LoginTermsActivity.TermsType.POC_PERSONAL_INFO_COLLECT -> {
                titleText = getString(R.string.member_terms_1depth_option_1)
                url = getString(R.string.single_url_info_collect)
            }

            LoginTermsActivity.TermsType.POC_PERSONAL_INFO_GUIDANCE -> {
                // Grade types show the bar from setGradeBar, using the grade that PayBoocInfo
                // returns for this kind of guidance. A missing or unknown grade hides the bar.
                val grade = PayBoocInfo.gradeForGuidance()
                setGradeBar(grade, binding.gradeBar)
                titleText = getString(R.string.member_terms_2depth_option_1_1)
                // This type picks one of four URLs from two flags. For example, isShortTerms=true
                // and isVersionNew=false select the _short_1 document.
                if (isShortTerms) {
                    if (isVersionNew) {
                        url = getString(R.string.single_url_mkt_opt_info_collect_01_short_2)
                    } else {
                        url = getString(R.string.single_url_mkt_opt_info_collect_01_short_1)
                    }
                } else {
                    if (isVersionNew) {
                        url = getString(R.string.single_url_mkt_opt_info_collect_01_long_2)
                    } else {
                        url = getString(R.string.single_url_mkt_opt_info_collect_01_long_1)
                    }
                }
            }

            LoginTermsActivity.TermsType.POC_PERSONAL_INFO_ADDITION_GUIDANCE -> {
                val grade = PayBoocInfo.gradeForAdditionGuidance()
                setGradeBar(grade, binding.gradeBar)
                titleText = getString(R.string.member_terms_2depth_option_1_2)
                // This type uses the same four-way choice as POC_PERSONAL_INFO_GUIDANCE, but with
                // its own set of URLs.
                if (isShortTerms) {
                    if (isVersionNew) {
                        url = getString(R.string.single_url_mkt_opt_info_collect_02_short_2)
                    } else {
                        url = getString(R.string.single_url_mkt_opt_info_collect_02_short_1)
                    }
                } else {
                    if (isVersionNew) {
                        url = getString(R.string.single_url_mkt_opt_info_collect_02_long_2)
                    } else {
                        url = getString(R.string.single_url_mkt_opt_info_collect_02_long_1)
                    }
                }
            }

            LoginTermsActivity.TermsType.POC_BC_MARKETING_CHANNEL -> {
                titleText = getString(R.string.member_terms_2depth_option_1_3)
                url = getString(R.string.single_url_mkt_opt_info_collect_channel)
            }

            LoginTermsActivity.TermsType.POC_PERSONAL_INFO_OFFER -> {
                val grade = PayBoocInfo.gradeForOffer()
                setGradeBar(grade, binding.gradeBar)
                titleText = getString(R.string.member_terms_1depth_option_2)
                url = getString(R.string.single_url_info_offer)
            }

            LoginTermsActivity.TermsType.APP_PUSH_ALERTS -> {
                titleText = getString(R.string.member_terms_1depth_option_3)
                url = getString(R.string.single_url_push)
            }

            // This type shows a grade bar and also switches between a short and a long document.
            LoginTermsActivity.TermsType.POC_PERSONAL_INFO_OFFER_BC_TO_KT -> {
                val grade = PayBoocInfo.gradeForBcToKt()
                setGradeBar(grade, binding.gradeBar)
                titleText = getString(R.string.member_terms_2depth_option_2_2)
                if (isShortTerms) {
                    url = getString(R.string.single_url_bc_to_kt_short)
                } else {
                    url = getString(R.string.single_url_bc_to_kt_long)
                }
            }

            LoginTermsActivity.TermsType.POC_MAKETING_WAY_RECOMMEND -> {
                titleText = getString(R.string.member_terms_2depth_option_2_3)
                url = getString(R.string.single_url_way_recommend)
            }

            LoginTermsActivity.TermsType.POC_MONEY_TERM -> {
                titleText = getString(R.string.member_terms_new_title_1_3)
                url = getString(R.string.single_url_mny_service)
            }

            LoginTermsActivity.TermsType.POC_MONEY_PERSONAL_INFO_COLLECT -> {
                titleText = getString(R.string.member_terms_new_title_2_3)
                url = getString(R.string.single_url_mny_rrn_collect)
            }

            // For these read-only types the agreement row is hidden and the agree button is forced
            // on. The checkbox keeps the value of isAgree, so the posted event repeats that state.
            LoginTermsActivity.TermsType.POC_MY_ASSET_TERM -> {
                titleText = getString(R.string.member_terms_2depth_option_0_1)
                url = getString(R.string.single_url_html_inc_sc_terms01)
                binding.rlTermsAgree.hide()
                binding.agreeButton.isEnabled = true
            }

            LoginTermsActivity.TermsType.POC_MY_ASSET_PERSONAL_INFO_COLLECT -> {
                titleText = getString(R.string.member_terms_2depth_option_0_2)
                if (isShortTerms) {
                    url = getString(R.string.single_url_html_inc_sc_terms02_short)
                } else {
                    url = getString(R.string.single_url_html_inc_sc_terms02)
                }
                binding.rlTermsAgree.hide()
                binding.agreeButton.isEnabled = true
            }

            LoginTermsActivity.TermsType.POC_GPS_SERVICE_USE -> {
                titleText = "위치기반서비스 이용 약관"
                // The URL is built by using the string resource as a format pattern, filled with
                // the argument from RfConstants.
                url = String.format(getString(R.string.url_html_bc_isp_loplat_term1), RfConstants.loplatTermsArgument())
                binding.rlTermsAgree.hide()
                binding.agreeButton.isEnabled = true
            }

            LoginTermsActivity.TermsType.POC_GPS_PERSONAL_INFO_COLLECT -> {
                titleText = "개인정보 제공 동의"
                url = String.format(getString(R.string.url_html_bc_isp_loplat_term2), RfConstants.loplatTermsArgument())
                binding.rlTermsAgree.hide()
                binding.agreeButton.isEnabled = true
            }

            else -> {
            }
        }

        binding.titleText.text = titleText
        binding.webView.setting()
        // The client is set before loadUrl so that this first page load already goes through
        // PayboocWebViewClient.
        binding.webView.webViewClient = PayboocWebViewClient(this)
        binding.webView.loadUrl(url)
    }
}
