/*
 * Runs public-certificate flows: a two-step certificate import through a relay protocol, server
 * checks of a certificate for the issue, payment and quataza flows, and a holder for a secure
 * keypad view. Import work runs in IO coroutines that store results in fields and post numbered
 * messages to a main-looper handler. The handler hides the progress dialog, then shows alerts, a
 * copy-done dialog or the next fragment. setCopyCallback starts the first import step and
 * startCopy the second, both on the same rskProtocol instance. Only the six constructor values
 * travel through a Parcel; callbacks, the keypad view and import results do not.
 */
package kvp.jjy.MispAndroid320.poc.addcert

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Parcel
import android.os.Parcelable
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.dalleria.ksw.RSKSWCertManager
import com.dalleria.ksw.RSKSWICRProtocol
import java.io.IOException
import java.io.Serializable
import java.net.URLEncoder
import java.util.Hashtable
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ObviVik.MispAppInfo
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.api.service.RfCallback
import kvp.jjy.MispAndroid320.api.service.RfClient
import kvp.jjy.MispAndroid320.api.service.addcert.RcvPbauRsltVO
import kvp.jjy.MispAndroid320.api.service.common.ResponseVO
import kvp.jjy.MispAndroid320.api.service.common.RfConstants
import app.ObviVik.encrypt.Seed
import kvp.jjy.MispAndroid320.poc.AppInfo
import kvp.jjy.MispAndroid320.poc.callback.AddCertCallback
import kvp.jjy.MispAndroid320.poc.callback.TranseKeyCallback
import kvp.jjy.MispAndroid320.poc.mydata.MydataPubCertFragment
import kvp.jjy.MispAndroid320.poc.scraping.CardIssueCertFragment
import kvp.jjy.MispAndroid320.poc.scraping.SmartAIB
import kvp.jjy.MispAndroid320.poc.transkey.TransKeyCtrlView
import kvp.jjy.MispAndroid320.poc.utilities.TranceUtilities
import kvp.jjy.MispAndroid320.poc.utilities.Utilities
import kvp.jjy.MispAndroid320.poc.view.PocDialogUtil
import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog
import retrofit2.Response
import unnamed.AlertDialogBuilder
import unnamed.Analytics
import unnamed.ChkPubCertVO
import unnamed.DebugLogger
import unnamed.LogUtils2
import unnamed.PubCertFragment
import unnamed.ResponseCallback
import unnamed.ValidPubCertAuthVO

/**
 * Instances rebuilt by CREATOR carry only the constructor values, so callback, copyCallback and
 * transKeyCtrlView must be set again on them.
 */
class PubCertProc : Serializable,Parcelable {
    /**
     * The chosen constant decides which fragment showCertView opens and whether a successful issue
     * check calls back; its name is what gets parcelled and put in the fragment bundle.
     */
    enum class PubcertType {
        ISSUE, PAYMENT, MENU, CARD_ISSUE, MYDATA_PUBCERT, MYDATA_SCRAPPING
    }

    /**
     * The callback set here receives onPubCertResult2(null) from the issue check, the payment
     * check and nextPaymentPubCert.
     */
    fun setCallback(callback: AddCertCallback?) {
        LogUtils2.log("setCallback()")
        this.callback = callback
    }

    private val cardCode: String
    private val issuerCode: String?
    private val tno: String // 거래고유번호
    private val vpAutTno: String // 인증고유번호

    private val idauTid: String

    private val pubCertType: PubcertType
    private var callback: AddCertCallback? = null
    lateinit var transKeyCtrlView: TransKeyCtrlView
        private set

    private var copyCallback: PubCertCopyCallback? = null

    /**
     * Written by import1Start on an IO thread and read by the handler on the main thread for the
     * alerts of messages 1 and 3.
     */
    private var code: String? = ""
    private var message: String? = ""


    /**
     * RANDOMNUMBER from the first import step; handler case 1 cuts it at offsets 4, 8 and 12.
     */
    private var randomNumberPart: String? = null
    /**
     * Result of the second import step; message2 is shown as-is by handler case 4.
     */
    private var code2: String? = ""
    private var message2: String? = ""
    /**
     * Certificate and key bytes from the second import step, kept in these fields before they are
     * passed to saveCert.
     */
    private var certBytes: ByteArray? = null
    private var keyBytes: ByteArray? = null

    /**
     * Set at the start of sendPaymentCheckPubCert, before the request is sent, so it holds the
     * last session id passed in even if that request later fails.
     */
    var clientAuthSessionId: String = ""
        private set


    /**
     * Message codes: 1 first import ok, 3 first import failed, 6 retry first import, 2 certificate
     * saved, 4 other second-step code, 5 save or second-step exception, 8 PT115, 9 show progress.
     * Every message hides the progress dialog first.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            PocProgressDialog.hideProgress()
            LogUtils2.log("handler msg.what: " + msg.what)
            when (msg.what) {
                1 -> {
                    // Splits the number 4-4-4, e.g. "123456789012" gives "1234", "5678" and
                    // "9012"; a null value makes all three parts null, which leads to the alert.
                    val partNumber1 = randomNumberPart?.substring(0, 4) // 난수 1/3 조각
                    val partNumber2 = randomNumberPart?.substring(4, 8) // 난수 2/3 조각
                    val partNumber3 = randomNumberPart?.substring(8, 12) // 난수 3/3 조각

                    if (!partNumber1.isNullOrEmpty() && !partNumber2.isNullOrEmpty() && !partNumber3.isNullOrEmpty()) {
                        // The three parts fill onCopy's three parameters in order, whatever those
                        // parameters are named.
                        copyCallback?.onCopy(partNumber1, partNumber2, partNumber3)
                    } else {
                        PocDialogUtil.showAlert(
                            AppInfo.getCurrentActivity(),
                            "[ $code] $message"
                        )
                    }
                }

                2 -> {
                    LogUtils2.log("handler pubCertType: $pubCertType")
                    // Cust type becomes "man" only when isManType() is true, otherwise an empty
                    // string; a missing SmartAIB instance gives false flags and an empty business
                    // number.
                    val bundle = bundleOf(
                        "INTENT_EXTRA_PUBCERT_TYPE" to pubCertType.name,
                        "INTENT_EXTRA_CUST_TYPE" to (SmartAIB.getInstance(
                            (AppInfo.getCurrentActivity() as FragmentActivity)
                        )?.isManType() ?: false).let { if (it) "man" else "" },
                        "INTENT_EXTRA_BUSINESS_NUMBER" to (SmartAIB.getInstance(
                            (AppInfo.getCurrentActivity() as FragmentActivity)
                        )?.getBusinessNumber()).orEmpty(),
                        "INTENT_EXTRA_IS_MYDATA" to (SmartAIB.getInstance(
                            (AppInfo.getCurrentActivity() as FragmentActivity)
                        )?.isMydata() ?: false)
                    )
                    // The lambda given to the dialog opens the fragment that showCertView picks
                    // for pubCertType, with the bundle built above.
                    PubCertCopyDoneDialog.newInstance { showCertView(pubCertType, bundle) }.show((AppInfo.getCurrentActivity() as FragmentActivity).supportFragmentManager, "PubCertCopyDoneDialog")
                }


                3 -> PocDialogUtil.showAlert(
                    AppInfo.getCurrentActivity(),
                    "[ $code] $message"
                )

                4 -> {
                    // On a second-step code other than SC201 or PT115, the relay message is shown
                    // and PubCertFragment replaces the screen with no bundle.
                    PocDialogUtil.showAlert(
                        AppInfo.getCurrentActivity(),
                        message2
                    )
                    Utilities.replaceFragment(
                        (AppInfo.getCurrentActivity() as FragmentActivity), PubCertFragment.newInstance(),
                        null, false, false, false, "PubCertFragment"
                    )
                }

                5 -> PocDialogUtil.showAlert(
                    AppInfo.getCurrentActivity(),
                    LogUtils2.getString(R.string.pubcert_copy_fail)
                )

                8 -> PocDialogUtil.showAlert(
                    AppInfo.getCurrentActivity(),
                    LogUtils2.getString(R.string.pubcert_copy_try_pc)
                )

                // Message 9 hides the dialog at the top of handleMessage and then shows it again,
                // so posting 9 before an import leaves a progress dialog up.
                9 -> PocProgressDialog.showProgressWithCodes(
                    AppInfo.getCurrentActivity(),
                    cardCode,
                    issuerCode
                )

                // 인증서 가져오기 1단계 재시도
                6 -> import1Start()
                else -> {}
            }
            // Runs after every message, including 9 and the retry case.
            DebugLogger.log("handler codeR1: $code, handler codeR2: $code2")
        }
    }

    val pubCertType2: PubcertType
        get() = this.pubCertType

    /**
     * The progress dialog stays up until onResponse or onFailure hides it. A successful result
     * calls back only for the ISSUE type; other types end silently.
     */
    fun sendIssuePubCert(id: String, dn: String, rvalue: String) {
        PocProgressDialog.showProgressWithCodes(AppInfo.getCurrentActivity(), cardCode, issuerCode)
        // The dn is URL-encoded before being wrapped in PEM markers, e.g. "a+b/c" becomes
        // "a%2Bb%2Fc".
        val cert = "-----BEGIN CERTIFICATE-----\n" + URLEncoder.encode(dn) + "\n-----END CERTIFICATE-----"

        val body = JsonObject()
        body.addProperty("cardcCd", cardCode)
        body.addProperty("pubcert", cert)
        body.addProperty("rvalue", rvalue)
        body.addProperty("sessionid", id)
        RfClient.getService(RfConstants.getBaseUrl())
            .validPubCertAuth(LogUtils2.getString(R.string.url_valid_pubcert_auth), body)
            .enqueue(RfCallback(393, object : ResponseCallback<ResponseVO<ValidPubCertAuthVO>> {
                override fun onResponse(
                    response: Response<ResponseVO<ValidPubCertAuthVO>>,
                    tranceId: Int
                ) {
                    PocProgressDialog.hideProgress()
                    // 393 is the id given to RfCallback above, so this branch handles this
                    // request's response.
                    when (tranceId) {
                        393 -> {
                            val responseVO = response.body()!!
                            val retMap = TranceUtilities.toBundle(responseVO)
                            // Only div "0612" is read as a result with a resultCode; any other div
                            // is shown with the bundle's data text.
                            val div = retMap.getString("TRANCE_RECDATA_MAP_KEY_DIV")
                            if ("0612" == div) {
                                val result = responseVO.data!!.resultCode
                                DebugLogger.log("result: $result, msg: ${responseVO.message}")
                                // resultCode "00" counts as success; any other code is shown with
                                // the div and the server message, e.g. "[0612] [99]msg".
                                if ("00" == result) {
                                    if (PubcertType.ISSUE == pubCertType) {
                                        callback?.onPubCertResult2(null)
                                    }
                                } else {
                                    PocDialogUtil.showAlert(
                                        AppInfo.getCurrentActivity(),
                                        ("[" + retMap.getString("TRANCE_RECDATA_MAP_KEY_DIV") + "] [" + result + "]"
                                                + responseVO.message)
                                    )
                                }
                            } else {
                                AlertDialogBuilder().setMessage(
                                    ("[" + retMap.getString("TRANCE_RECDATA_MAP_KEY_DIV") + "] "
                                            + retMap.getString("TRANCE_RECDATA_MAP_KEY_DATA"))
                                )
                                    .show(AppInfo.getCurrentActivity()!!)
                            }
                        }
                    }
                }

                override fun onFailure(
                    response: Response<ResponseVO<ValidPubCertAuthVO>>,
                    errorMsg: String, errorCode: Int
                ) {
                    PocProgressDialog.hideProgress()
                    // e.g. errorCode 500 and errorMsg "timeout" give "[500]timeout".
                    val message = "[" + errorCode + "]" + errorMsg
                    Toast.makeText(MispAppInfo.getContext(), message, Toast.LENGTH_LONG).show()
                }
            }))
    }

    /**
     * Moves the payment flow on without a server call; does nothing when no callback is set.
     */
    fun nextPaymentPubCert() {
        LogUtils2.log("nextPaymentPubCert()")
        if (null == callback) return
        callback!!.onPubCertResult2(null)
    }

    /**
     * Sends the payment-side certificate check. Unlike the issue check, it calls the callback on
     * "00" whatever pubCertType is.
     */
    fun sendPaymentCheckPubCert(dn: String?, vcSerial: String?, rvalue: String?, clientAuthSessionId: String, sysTimestamp: String?, dtctRsltCd: String?) {
        this.clientAuthSessionId = clientAuthSessionId
        PocProgressDialog.showProgressWithCodes(AppInfo.getCurrentActivity(), cardCode, issuerCode)
        val cert = ("-----BEGIN CERTIFICATE-----\n"
                + URLEncoder.encode(dn) + "\n-----END CERTIFICATE-----")

        var vcContents: String?
        try {
            vcContents = Seed.encrypt(vcSerial)
        } catch (e: Exception) {
            vcContents = vcSerial
            LogUtils2.log(e)
        }

        val body = JsonObject()
        body.addProperty("cardcCd", cardCode)
        body.addProperty("dtctRsltCd", dtctRsltCd)
        body.addProperty("pubcert", cert)
        body.addProperty("rvalue", rvalue)
        body.addProperty("sessionid", clientAuthSessionId)
        body.addProperty("stepTpcd", "2")
        body.addProperty("sysTimestamp", sysTimestamp)
        body.addProperty("vcserial", vcContents)
        body.addProperty("callType", "mobile")
        // payReqTno is read from AppInfo when the body is built, not stored in this object.
        body.addProperty("payReqTno", AppInfo.getPayReqTno())
        DebugLogger.log(body.toString())

        RfClient.getService(RfConstants.getBaseUrl())
            .chkPubCert(LogUtils2.getString(R.string.url_chk_pubcert), body)
            .enqueue(RfCallback(1420, object : ResponseCallback<ResponseVO<ChkPubCertVO>> {
                override fun onResponse(
                    response: Response<ResponseVO<ChkPubCertVO>>,
                    tranceId: Int
                ) {
                    PocProgressDialog.hideProgress()
                    when (tranceId) {
                        1420 -> {
                            val responseVO = response.body()
                            // A missing body or data ends the callback after hiding the progress
                            // dialog, with no alert.
                            if (null == responseVO) return
                            val data = responseVO.data ?: return
                            // The resultCode and msg logged here are the values the branch below
                            // acts on.
                            DebugLogger.log("resultCode: " + data.resultCode +
                                ", msg: " + data.msg + ", temp_outsessionid: " + data.tempOutsessionid +
                                ", outrvalue: " + data.outrvalue)
                            if ("00" == data.resultCode) {
                                callback!!.onPubCertResult2(null)
                            } else {
                                PocDialogUtil.showAlert(
                                    AppInfo.getCurrentActivity(),
                                    "[" + data.resultCode + "] " + data.msg
                                )
                            }
                        }
                    }
                }

                override fun onFailure(
                    response: Response<ResponseVO<ChkPubCertVO>>,
                    errormessage: String, errorCode: Int
                ) {
                    PocProgressDialog.hideProgress()
                    val message = "[" + errorCode + "]" + errormessage
                    Toast.makeText(MispAppInfo.getContext(), message, Toast.LENGTH_LONG).show()
                }
            }))
    }

    /**
     * The caller's callback gets the response under id 1542. Nothing in this method hides the
     * progress dialog it shows. A null data sends empty pubsign and rvalue and an empty
     * certificate still wrapped in the PEM markers.
     */
    fun sendQuatazaPaymentCheckPubCert(data: PubCertData?, callback: ResponseCallback<ResponseVO<RcvPbauRsltVO>>) {
        LogUtils2.log("sendQuatazaPaymentCheckPubCert()")
        // 프로그레스 다이얼로그
        PocProgressDialog.showProgressWithCodes(AppInfo.getCurrentActivity(), cardCode, issuerCode)
        val cert = data?.cert ?: ""
        val pubcert = ("-----BEGIN CERTIFICATE-----\n"
                + URLEncoder.encode(cert) + "\n-----END CERTIFICATE-----")

        val body = JsonObject()
        body.addProperty("cert", pubcert)
        // The device info is URL-encoded like the certificate text.
        body.addProperty("deviIno", URLEncoder.encode(AppInfo.getDeviceInfo()))
        val pubsign = data?.pubSign ?: ""
        body.addProperty("pubsign", pubsign)
        val rvalue = data?.rvalue ?: ""
        body.addProperty("rvalue", rvalue)

        // These three come from the constructor and are empty strings when omitted.
        body.addProperty("idauTid", idauTid)
        body.addProperty("tno", tno) // 거래고유번호
        body.addProperty("vpAutTno", vpAutTno) // 인증고유번호

        body.addProperty("callType", "poc")
        DebugLogger.log(body.toString())

        RfClient.getService(RfConstants.getBaseUrl())
            .rcvPbauRslt(LogUtils2.getString(R.string.url_rcv_pbau_rslt), body)
            .enqueue(RfCallback(1542, callback))
    }

    /**
     * MYDATA_PUBCERT ignores the bundle and records an analytics click. MYDATA_SCRAPPING gets the
     * bundle. Every other type opens PubCertFragment with the bundle under the tag
     * "IssuePubCertFragment".
     */
    private fun showCertView(paymentPubCert: PubcertType, bundle: Bundle) {
        when(paymentPubCert) {
            PubcertType.MYDATA_PUBCERT -> {
                Utilities.replaceFragment(
                    (AppInfo.getCurrentActivity() as FragmentActivity), MydataPubCertFragment.newInstance(),
                    null, false, false, false, "MydataPubCertFragment"
                )
                Analytics.trackClick("복사완료/PBNA071701")
            }
            PubcertType.MYDATA_SCRAPPING -> {
                Utilities.replaceFragment(
                    (AppInfo.getCurrentActivity() as FragmentActivity), CardIssueCertFragment.newInstance(),
                    bundle, false, false, false, "CardIssueCertFragment"
                )
            }
            else -> {
                Utilities.replaceFragment(
                    (AppInfo.getCurrentActivity() as FragmentActivity), PubCertFragment.newInstance(),
                    bundle, false, false, false, "IssuePubCertFragment"
                )
            }
        }

    }

    /**
     * Must run before setTransKey or showKeypad do anything; calling it again replaces the
     * previous view.
     */
    fun createTransKeyCtrlView(vwParent: ViewGroup?, l: TranseKeyCallback?) {
        transKeyCtrlView = TransKeyCtrlView(AppInfo.getCurrentActivity() as Context?, vwParent, l)
    }

    /**
     * Returns false without touching any keypad when createTransKeyCtrlView has not run.
     */
    fun setTransKey(transKey: Int, keypadType: String?): Boolean {
        if (!this::transKeyCtrlView.isInitialized) {
            return false
        }
        this.transKeyCtrlView.setupKeypad(transKey, keypadType)
        return true
    }

    /**
     * Besides reporting whether the view exists, this hides its keypad with hideKeypad(false).
     */
    fun hasTransKeyCtrlView(): Boolean {
        if (!this::transKeyCtrlView.isInitialized) {
            return false
        }
        transKeyCtrlView.hideKeypad(false)
        return true
    }

    /**
     * Without a created view this does nothing and reports nothing.
     */
    fun showKeypad(mVwId: Int) {
        if (this::transKeyCtrlView.isInitialized) {
            transKeyCtrlView.showKeypad3(mVwId)
        }
    }

    /**
     * Receives the three 4-character parts of the relay number, first to last.
     */
    fun interface PubCertCopyCallback {
        fun onCopy(codeR1: String, codeR2: String, message2: String?)
    }

    /**
     * The callback must be stored before the import starts, since its result reaches onCopy
     * through handler message 1.
     */
    fun setCopyCallback(callback: PubCertCopyCallback?) {
        copyCallback = callback
        // Message 9 is queued before the coroutine starts, so the progress dialog is in the queue
        // ahead of any result message.
        handler.sendMessage(handler.obtainMessage(9))
        import1Start()
    }

    /**
     * Starts the second import step on the same rskProtocol instance used by import1Start, with a
     * progress dialog shown first.
     */
    fun startCopy() {
        handler.sendMessage(handler.obtainMessage(9))
        import2Start()
    }

    /**
     * Each call makes a new IO scope. PT118 posts message 6, whose handler calls this method
     * again, so the step repeats while the relay keeps answering PT118.
     */
    private fun import1Start() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // A failing import1 call or a result of another type is caught below and becomes
                // message 3.
                val import1Result = rskProtocol.import1() as Hashtable<String?, Any?>

                code = import1Result["CODE"] as String?
                message = import1Result["MESSAGE"] as String?
                randomNumberPart = import1Result["RANDOMNUMBER"] as String?
                if (code == CODE_SC200) {
                    handler.sendMessage(handler.obtainMessage(1))
                } else if (code == "PT118") {
                    handler.sendMessage(handler.obtainMessage(6))
                } else {
                    handler.sendMessage(handler.obtainMessage(3))
                }
            } catch (e: Exception) {
                LogUtils2.log(e)
                handler.sendMessage(handler.obtainMessage(3))
            }
        }
    }

    /**
     * Result mapping: SC201 plus a successful save gives message 2, PT115 gives 8, any other code
     * gives 4, and a failure gives 5.
     */
    private fun import2Start() {
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            LogUtils2.log(exception)
            handler.sendMessage(handler.obtainMessage(5))
        }
        // An IOException from saving the certificate becomes message 5 directly. Any other exception
        // here goes to exceptionHandler, which logs it and also sends message 5 to the handler.
        CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
            // CODE and MESSAGE are stored before branching, so handler case 4 can show MESSAGE.
            val import2Result = rskProtocol.import2() as Hashtable<String?, Any?>
            code2 = import2Result["CODE"] as String?
            message2 = import2Result["MESSAGE"] as String?

            if (CODE_SC201 == code2) {
                certBytes = import2Result["CERT"] as ByteArray?
                keyBytes = import2Result["KEY"] as ByteArray?

                try {
                    // The saving mode is set only on Android 11 (API 30) and later; older versions
                    // save with the manager's current mode.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        RSKSWCertManager.getInstance(MispAppInfo.getContext()).setCertSavingMode(4)
                    }

                    RSKSWCertManager.getInstance(MispAppInfo.getContext())
                        .saveCert(certBytes, keyBytes)
                    // Message 2 is posted only after saveCert returns without throwing.
                    handler.sendMessage(handler.obtainMessage(2))
                } catch (e: IOException) {
                    LogUtils2.log(e)
                    handler.sendMessage(handler.obtainMessage(5))
                }
            } else if (CODE_PT115 == code2){
                handler.sendMessage(handler.obtainMessage(8))
            } else {
                handler.sendMessage(handler.obtainMessage(4))
            }
        }
    }


    /**
     * Java callers get overloads that omit trailing arguments. The empty defaults for tno,
     * vpAutTno and idauTid are sent as-is in the quataza request body.
     */
    @JvmOverloads
    constructor(
        cardCode: String,
        issuerCode: String?,
        pubCertType: PubcertType,
        tno: String = "",
        vpAutTno: String = "",
        idauTid: String = ""
    ) {
        // These six assignments set the same fields writeToParcel writes, in the same order.
        this.cardCode = cardCode
        this.issuerCode = issuerCode
        this.pubCertType = pubCertType
        this.tno = tno
        this.vpAutTno = vpAutTno
        this.idauTid = idauTid
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel; issuerCode is the only value
     * read back without a non-null assertion.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cardCode)
        dest.writeString(issuerCode)
        dest.writeString(pubCertType.name)
        dest.writeString(tno)
        dest.writeString(vpAutTno)
        dest.writeString(idauTid)
    }

    companion object {
        private const val serialVersionUID = -225896961454313301L
        /**
         * These are compared with the CODE value returned by the relay import steps.
         */
        private const val CODE_SC200 = "SC200"
        private const val CODE_SC201 = "SC201"
        private const val CODE_PT115 = "PT115"

        @JvmField
        val CREATOR = object : Parcelable.Creator<PubCertProc> {
            override fun createFromParcel(parcel: Parcel): PubCertProc {
                return PubCertProc(
                    parcel.readString()!!,
                    parcel.readString(),
                    PubcertType.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            // Part of the Parcelable.Creator contract; the new array starts filled with nulls.
            override fun newArray(size: Int): Array<PubCertProc?> {
                return arrayOfNulls(size)
            }
        }
    }
    /**
     * Built once per instance with a host from resources and a fixed port. Although it is declared
     * last, its initializer runs before the constructor body, so it exists for instances made by
     * CREATOR too.
     */
    private val rskProtocol = RSKSWICRProtocol(
        MispAppInfo.getContext(), MispAppInfo.getContext().getString(R.string.certrelay_host), 40133
    )
}
