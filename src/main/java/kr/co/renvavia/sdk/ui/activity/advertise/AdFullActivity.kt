package kr.co.renvavia.sdk.ui.activity.advertise

import android.net.Uri
import android.os.Bundle
import android.view.View
import kr.co.renvavia.sdk.R
import kr.co.renvavia.sdk.RenvaViaPlatform
import kr.co.renvavia.sdk.common.activity.BaseActivity
import kr.co.renvavia.sdk.common.dialog.CustomDialog
import kr.co.renvavia.sdk.common.preference.BasePreference
import kr.co.renvavia.sdk.common.utils.AndroidBridge
import kr.co.renvavia.sdk.common.utils.NetworkManager
import kr.co.renvavia.sdk.common.utils.Utility
import kr.co.renvavia.sdk.databinding.ActivityFullAdBinding
import kr.co.renvavia.sdk.net.models.AccessTokenVO

/**
 * Full-screen ad: gets an access token for the member, then plays the ad page (intent link, or the
 * full-ad page of the domain) with it. The page closes the screen through the "Android" bridge.
 */
class AdFullActivity : BaseActivity<AdvertiseContract.View, AdvertiseContract.Presenter>(), AdvertiseContract.View {

    private lateinit var binding: ActivityFullAdBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFullAdBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.webview.settings.javaScriptEnabled = true
        binding.webview.settings.mediaPlaybackRequiresUserGesture = false
        binding.webview.addJavascriptInterface(AndroidBridge(binding.webview, this), "Android")
        createPresenter(AdvertisePresenter())

        binding.errorPage.refreshLayout.setOnClickListener {
            if (NetworkManager(this).checkNetworkState()) {
                binding.errorPageLayout.visibility = View.GONE
                binding.fullAdViewLayout.visibility = View.VISIBLE
                requestAccessToken()
            }
        }
        binding.errorPage.backPageButtonLayout.setOnClickListener { finish() }

        if (NetworkManager(this).checkNetworkState()) {
            requestAccessToken()
        } else {
            binding.fullAdViewLayout.visibility = View.GONE
            binding.errorPageLayout.visibility = View.VISIBLE
        }
    }

    private fun requestAccessToken() {
        startIndicator("")
        val params = HashMap<String, String>()
        for (key in arrayOf(BasePreference.MBR_ID, BasePreference.PLATFORM_ID, BasePreference.ADS_ID)) {
            val value = BasePreference.getValue(this, key, "")
            if (!value.isNullOrEmpty()) params[key.lowercase()] = value
        }
        presenter?.getAccessToken(this, params)
    }

    override fun onAccessToken(data: AccessTokenVO?) {
        val token = data?.accessToken
        if (token.isNullOrEmpty()) {
            showAdErrorPopup(getString(R.string.error_access_token))
            return
        }
        BasePreference.setAccessToken(token)
        val link = inData.link ?: "${Utility.getInternetProtocol(RenvaViaPlatform.domain)}${RenvaViaPlatform.domain}/srv/advertise/mobile/full/bc"
        val url = Utility.updateUriParameter(Uri.parse(Utility.getSdkTargetUrl(this, link)), "accessToken", token)
        binding.webview.loadUrl(url.toString())
    }

    override fun onRefreshAccessToken(data: AccessTokenVO?) {
        data?.accessToken?.let { BasePreference.setAccessToken(it) }
    }

    override fun showAdErrorPopup(message: String?) {
        if (isFinishing) return
        CustomDialog(this, getString(R.string.sdk_notice), message ?: "", getString(R.string.ok),
            R.layout.view_custom_popup, R.id.acceptLayout, object : CustomDialog.OnConfirmCallback {
                override fun onOk() {
                    finish()
                }
            }).show()
    }

    override fun startImageUploadSuccess(json: String) {
        binding.webview.loadUrl("javascript:imageUploadResult(true, $json);")
    }

    override fun startImageUploadFailed(json: String) {
        binding.webview.loadUrl("javascript:imageUploadResult(false, $json);")
    }
}
