/*
 * Collects a password on a secure keypad and posts it, with a serial passed in the intent, to a
 * simple-verify endpoint. start puts the serial in an extra, and onCreate reads it back and builds
 * the keypad. The static companion accessors give code outside the class the private keypad view,
 * callback and binding. verifyPassword leads into requestSimpleVerify, which reads the keypad's
 * key, shows a progress dialog, builds the JSON body and sends it asynchronously. onDestroy hides
 * the keypad before teardown.
 */
package kvp.jjy.MispAndroid320.poc.main.setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.google.gson.JsonObject
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.api.service.RfCallback
import kvp.jjy.MispAndroid320.api.service.RfClient
import kvp.jjy.MispAndroid320.api.service.common.RfConstants
import kvp.jjy.MispAndroid320.poc.AppInfo
import kvp.jjy.MispAndroid320.poc.PocActivity
import kvp.jjy.MispAndroid320.poc.callback.TranseKeyCallback
import kvp.jjy.MispAndroid320.poc.transkey.TransKeyCtrlView
import kvp.jjy.MispAndroid320.poc.utilities.Utilities
import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog
import unnamed.AppLogger
import unnamed.PasswordAuthBinding
import unnamed.TransKeyCallbackImpl
import unnamed.TransKeyViewFactory
import unnamed.VerifyCallbackImpl

class PocISPPasswordAuthActivity : PocActivity() {

    companion object {
        private const val ENC_VCSERIAL_EXTRA = "EXTRA_ENC_VCSERIAL"

        @JvmStatic
        fun getTransKeyCallback(activity: PocISPPasswordAuthActivity): TranseKeyCallback {
            return activity.transKeyCallback
        }

        @JvmStatic
        fun getTransKeyCtrlView(activity: PocISPPasswordAuthActivity): TransKeyCtrlView {
            return activity.transKeyCtrlView
        }

        @JvmStatic
        fun getBinding(activity: PocISPPasswordAuthActivity): PasswordAuthBinding {
            return activity.binding
        }

        @JvmStatic
        fun verifyPassword(activity: PocISPPasswordAuthActivity, password: String) {
            activity.requestSimpleVerify(password)
        }

        @JvmStatic
        fun start(activity: Activity, encVcserial: String) {
            val intent = Intent(activity, PocISPPasswordAuthActivity::class.java)
            intent.putExtra(ENC_VCSERIAL_EXTRA, encVcserial)
            activity.startActivity(intent)
        }
    }

    private lateinit var binding: PasswordAuthBinding

    /**
     * Built on first access, which is in onCreate after the binding exists.
     */
    private val transKeyCtrlView: TransKeyCtrlView by lazy(TransKeyViewFactory(this))

    /**
     * Replaced in onCreate by the intent extra, which is null when the extra is missing.
     */
    var encVcserial: String? = ""

    /**
     * Created with the instance itself, before onCreate has run.
     */
    private val transKeyCallback: TranseKeyCallback = TransKeyCallbackImpl(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PasswordAuthBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.closeButton.setOnClickListener {
            finish()
        }

        encVcserial = intent.getStringExtra(ENC_VCSERIAL_EXTRA)

        // The same type code has to be used to add, attach and show the keypad.
        transKeyCtrlView.addKeypadByType(114)
        binding.keypadContainer.addView(transKeyCtrlView.findKeypadView(114))
        transKeyCtrlView.showKeypad3(114)
    }

    private fun requestSimpleVerify(encIspPw: String) {
        // The key is read before the body is built and is sent with it as keyString.
        val keyString = transKeyCtrlView.getTransKey()
        PocProgressDialog.showProgressWithCodes(this, "", "")
        val requestBody = buildRequestBody(encIspPw, keyString)
        RfClient.getService(RfConstants.getBaseUrl())
            .postJson(getString(R.string.url_simple_verify), requestBody)
            .enqueue(RfCallback(4701, VerifyCallbackImpl(this)))
    }

    private fun buildRequestBody(encIspPw: String, keyString: String): JsonObject {
        val requestBody = JsonObject()
        requestBody.addProperty("encIspPw", encIspPw)
        requestBody.addProperty("encVcserial", encVcserial)

        val phoneNumber = AppInfo.instance.phoneNumberPadded
        val len = phoneNumber.length
        var start = 0
        // With an empty number, end is -1, the loop is skipped and subSequence(0, 0) gives an
        // empty string.
        var end = len - 1
        var startFound = false
        // Trim leading and trailing whitespace/control characters
        while (start <= end) {
            // A character counts as trimmable when its code is at most 32. For example, with " 12
            // ", start moves to 1 and end moves from 3 to 2, so subSequence(1, 3) gives "12". An
            // all-blank string ends with start past end, which gives an empty string.
            val startMatch = phoneNumber[if (startFound) end else start] <= ' '
            if (!startFound) {
                if (!startMatch) {
                    startFound = true
                } else {
                    start += 1
                }
            } else {
                if (!startMatch) {
                    break
                }
                end -= 1
            }
        }
        requestBody.addProperty("hpNum", phoneNumber.subSequence(start, end + 1).toString())
        requestBody.addProperty("keyString", keyString)
        requestBody.addProperty("msgDiv", "4701")
        requestBody.addProperty("tmst", Utilities.getTimestamp())
        AppLogger.debug("DEFAULT", "makePwdData() makeData")
        return requestBody
    }

    private fun disableTransKey() {
        transKeyCtrlView.hideKeypad(false)
    }

    override fun onDestroy() {
        // Hides the keypad before super.onDestroy tears the activity down.
        disableTransKey()
        super.onDestroy()
    }
}
