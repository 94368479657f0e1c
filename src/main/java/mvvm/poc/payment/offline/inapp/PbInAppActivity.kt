/*
 * Hosts an in-app payment flow in one container, showing a web view fragment when launched with a
 * URL extra, or otherwise a payment-info fragment picked by the pay source. Back presses are
 * routed by whichever fragment fills the container. For PaymentInfoFragment, the payment is
 * cancelled on an IO coroutine, and a result dialog on the main thread then removes the fragment
 * and hands payValue back in one of three ways. The public paymentProc supplies payType and
 * payment info to both paths, and a set eventCallback takes over back presses entirely.
 */
package mvvm.poc.payment.offline.inapp

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.newui.event.RefreshCardListEvent
import kvp.jjy.MispAndroid320.poc.AppInfo
import kvp.jjy.MispAndroid320.poc.PocActivity
import kvp.jjy.MispAndroid320.poc.callback.EventCallback
import kvp.jjy.MispAndroid320.poc.info.SignUpVo
import kvp.jjy.MispAndroid320.poc.issue.IssueActivity
import kvp.jjy.MispAndroid320.poc.paybooc.Proc
import kvp.jjy.MispAndroid320.poc.payment.PaymentProc
import kvp.jjy.MispAndroid320.poc.payment.PaymentUtil
import kvp.jjy.MispAndroid320.poc.utilities.MoveUrlUtilities
import kvp.jjy.MispAndroid320.poc.utilities.Utilities
import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog
import unnamed.AlertDialogBuilder
import unnamed.EventBus
import unnamed.MpmPaymentInfoFragment
import unnamed.PaymentInfoFragment
import unnamed.RefreshCardListCallback2
import unnamed.WebViewFragment

class PbInAppActivity : PocActivity() {

    /**
     * The same tag is used to add the web fragment and to find it in returnUrlResult, so both must
     * stay equal.
     */
    private val webViewTag = "WebView"

    private var fragmentManager: FragmentManager? = null
    /**
     * Reassigned from INTENT_EXTRA_PAYFROM on every showPaymentInfo call, so it reflects the most
     * recently shown payment screen.
     */
    private var payFrom: String? = null
    /**
     * Stays null when launched with a URL extra, and reloadPayment then shows nothing because
     * showPaymentInfo returns on a null bundle.
     */
    private var intentExtras: Bundle? = null

    /**
     * Public and nullable, so every read here goes through safe calls.
     */
    var paymentProc: PaymentProc? = null
    /**
     * When non-null, a back press only sends event 0 with null data to it, and none of the
     * fragment-based handling runs.
     */
    private var eventCallback: EventCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.poc_activity_inapp)

        fragmentManager = supportFragmentManager

        val intent = intent

        if(intent == null){
            finish()
        }else {
            if(intent.getBooleanExtra("INTENT_EXTRA_SINGLE_TASK", false)){
                AppInfo.clearActivityStack()
            }

            // The web fragment is shown without a back stack entry, while the payment-info path
            // adds one.
            if(intent.hasExtra("URL")){
                val extras = intent.extras
                showWebFragment(extras, false)
            }else {
                intentExtras = intent.extras
                showPaymentInfo(intentExtras, true, false)
            }

        }

        registerCardListListener()
    }

    override fun onBackPressed() {

        try {

            // Checked first so that a registered callback overrides every other back behaviour.
            if(eventCallback != null) {
                eventCallback!!.onEvent(0, null)
                return
            }

            val container = fragmentManager?.findFragmentById(R.id.container)
            if(container is PaymentInfoFragment) {
                // The progress dialog is shown before the card sequence is checked, so each branch
                // below must hide it.
                PocProgressDialog.showProgressWithCodes(this@PbInAppActivity, "0100", "")

                val memCardSeq = paymentProc?.paymentInfo?.memCardSeq

                // With no card sequence there is nothing to cancel, so the default back behaviour
                // runs.
                if(Utilities.isEmpty(memCardSeq)){
                    PocProgressDialog.hideProgress()
                    super.onBackPressed()
                }else {
                    // 결제 취소 요청 후 결과를 안내
                    CoroutineScope(Dispatchers.IO).launch {

                        // The network cancel runs off the main thread, and the dialog is touched
                        // only inside withContext(Main).
                        val (code, reason) = PaymentUtil.cancelPayment(memCardSeq)

                        withContext(Dispatchers.Main) {
                            PocProgressDialog.hideProgress()
                            showResultDialog(container, code, reason)
                        }
                    }
                }

            }else if(container is WebViewFragment){
                // WebView 화면 back 버튼 처리
                val type = paymentProc?.payType

                if(type != null){

                    // For MPM pay types, reloadPayment(false) shows payment info again and adds it
                    // to the back stack, since it passes !isRetry.
                    if(isMpmPayType(type)) {
                        // MPM 결제수단 Web View일 경우 처리
                        reloadPayment(false)
                    }else {
                        super.onBackPressed()
                    }
                }else {
                    super.onBackPressed()
                }


            }else if(payFrom == "appVerify"){
                AlertDialogBuilder()
                        .setMessage("진행중인 결제를 중단하시겠습니까?")
                        .setNegativeButton("아니오", null)
                        .setPositiveButton("App 종료") { finish() }
                        .show(this)

            }else {
                super.onBackPressed()
            }

        }catch (ex: Exception){
            ex.printStackTrace()
        }


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        when(requestCode) {
            312 -> {
                // Card issuing starts only on RESULT_OK; other result codes are ignored.
                if(resultCode == Activity.RESULT_OK) {
                    startCardIssue()
                }
            }

            // This is the request code startCardIssue uses. The card list is refreshed regardless
            // of resultCode, in whichever payment fragment is showing.
            313 -> {
                val fragment = fragmentManager?.findFragmentById(R.id.container)

                if (fragment is PaymentInfoFragment) {
                    fragment.refreshCardList(true)

                }else if(fragment is MpmPaymentInfoFragment) {
                    fragment.refreshCardList()
                }
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }

    }

    fun startCardIssue(){
        // The shared SignUpVo instance and Proc state are set before IssueActivity starts.
        val signUpVo = SignUpVo.getInstance()

        signUpVo.setRequestCode("MEMBER_INSERT_CARD_ACC")
        signUpVo.setStepCode("1")
        signUpVo.setTypeCode("1")
        Proc.setProc(Proc.PROC_ISSUE, Proc.SUB_PROC_ISSUE)

        val issueIntent = Intent(this, IssueActivity::class.java)
        issueIntent.putExtra("issueType", 1)
        issueIntent.putExtra("CARDCODE", "0100")

        startActivityForResult(issueIntent, 313)
    }

    /**
     * Returns true only for "tvpay", "cu" and "appVerify", and false for null. It is applied both
     * to payType and to payFrom.
     */
    private fun isMpmPayType(payType: String?) : Boolean {

        return if(payType != null){
            when(payType) {
                "tvpay", "cu", "appVerify" -> true

                else -> false
            }

        }else {
            false
        }

    }

    private fun showResultDialog(fragment: Fragment?, code: String?, reason: String?) {

        // Code "2007" replaces the reason with a fixed message; any other code shows the given
        // reason unchanged, even if it is null.
        val showReason = if (code == "2007") {
            "결제 진행이 취소되었습니다."
        } else {
            reason
        }

        AlertDialogBuilder()
                .setMessage(showReason)
                .setConfirmListener { v: View? ->

                    if (fragment != null) {
                        fragmentManager?.beginTransaction()?.remove(fragment)?.commit()
                        fragmentManager?.popBackStack()

                        // o2o 결제는 결과를 직접 전달한 뒤 종료
                        val payValue = paymentProc?.paymentInfo?.payValue

                        // For "o2o", a non-empty payValue is parsed and sent before finishing. MPM
                        // types finish with RESULT_CANCELED and payValue as the URL extra. Any
                        // other type goes through returnUrlResult.
                        if ("o2o" == paymentProc?.payType) {

                            if (!Utilities.isEmpty(payValue)) {
                                val payresult = PaymentUtil.parsePayResult(payValue)
                                PaymentUtil.sendPayResult(this@PbInAppActivity, payresult)
                            }
                            finish()
                        } else{
                            if(isMpmPayType(paymentProc?.payType)) {
                                finishWithResult(Activity.RESULT_CANCELED, payValue)

                            }else {
                                returnUrlResult(payValue)
                            }
                        }

                    }
                }.show(this)

    }

    private fun beginAnimatedTransaction() : FragmentTransaction? {

        val transaction = fragmentManager?.beginTransaction()

        // Enter and exit animations slide up, and pop-enter and pop-exit slide down.
        transaction?.setCustomAnimations(R.anim.act_slide_up, R.anim.act_slide_up, R.anim.act_slide_down, R.anim.act_slide_down)

        return transaction
    }

    private fun showWebFragment(args: Bundle?, addToBackStack: Boolean) {

        val fragment = WebViewFragment()

        val transaction = beginAnimatedTransaction()

        transaction?.let {

            fragment.arguments = args

            it.replace(R.id.container, fragment, webViewTag)

            if (addToBackStack) {
                it.addToBackStack(fragment::class.java.name)
            }

            it.commit()
        }

        // Runs the commit immediately, so a later findFragmentByTag(webViewTag) sees the fragment.
        fragmentManager?.executePendingTransactions()
    }

    private fun showPaymentInfo(paymentBundle: Bundle?, addToBackStack: Boolean, isRetry: Boolean) {

        if(paymentBundle == null) return

        payFrom = paymentBundle.getString("INTENT_EXTRA_PAYFROM")

        // A missing INTENT_EXTRA_PAYFROM leaves the container unchanged.
        payFrom?.let {
            if(isMpmPayType(it)){
                Utilities.replaceFragment(this@PbInAppActivity, MpmPaymentInfoFragment(), paymentBundle, true, addToBackStack, isRetry, "PbInAppMpmPaymentInfoFragment")
            }else {
                Utilities.replaceFragment(this@PbInAppActivity, PaymentInfoFragment(), paymentBundle, true, addToBackStack, isRetry, "PbInAppPaymentInfoFragment")
            }

        }
    }

    /**
     * Precondition: a non-empty mainParam must contain at least one '&', because params[1] is
     * read. For example, "payFrom=cu&TID=A1#x" splits into "payFrom=cu" and "TID=A1#x"; the '#' at
     * index 6 cuts the second part to "TID=A1", giving payFrom "cu" and TID "A1".
     */
    fun handleUrlParams(mainParam: String, json: String?) {

        if(mainParam.length > 0) {

            val params = mainParam.split("&").toTypedArray()

            val idx1 = params[1].lastIndexOf("#")

            // Text after the last '#' is dropped only when that '#' is past index 0.
            val TID = if (idx1 > 0) {
                params[1].substring(0, params[1].lastIndexOf("#"))
            } else {
                params[1]
            }

            val bundle = Bundle().also {
                // Prefixes are removed, then characters up to and including a space are trimmed
                // from both ends.
                it.putString("INTENT_EXTRA_PAYFROM", params[0].replace("payFrom=", "").trim { c -> c <= ' ' })
                it.putString("INTENT_EXTRA_TID", TID.replace("TID=", "").trim { c -> c <= ' ' })

                if(!Utilities.isEmpty(json)) {
                    it.putString("INTENT_EXTRA_JSON", json)
                }
            }

            // URL-driven payment info is always added to the back stack and flagged as a retry.
            showPaymentInfo(bundle, true, true)

        }
    }

    fun reloadPayment(isRetry: Boolean) {
        // Always replays the launch extras with isRetry false; the argument only decides whether a
        // back stack entry is added.
        showPaymentInfo(intentExtras, !isRetry, false)
    }

    private fun returnUrlResult(url: String?) {

        val containerFragment = fragmentManager?.findFragmentByTag(webViewTag)

        // If a fragment with this tag exists but is not a WebViewFragment, nothing happens and the
        // activity stays open.
        if(containerFragment != null){

            if(containerFragment is WebViewFragment) {
                val intent = Intent()
                intent.putExtra("URL", url)
                // The result goes back through the web view with payValue as its URL extra.
                containerFragment.returnResult(true,intent)
            }
            
        }else {
            // Without a web fragment, the URL is opened in "sub" mode and the activity finishes.
            MoveUrlUtilities.moveUrl(this@PbInAppActivity,url,"sub")
            finish()
        }
    }

    private fun finishWithResult(resultCode: Int, url: String?) {
        val intent = Intent()
        intent.putExtra("URL", url)

        // The result must be set before finish so the caller receives it.
        setResult(resultCode, intent)
        finish()
    }

    fun setEventCallback(eventCallback: EventCallback?) {
        this.eventCallback = eventCallback
    }

    private fun registerCardListListener() {

        // Delivers RefreshCardListEvent on the main dispatcher to a RefreshCardListCallback2 built
        // with this activity.
        EventBus
                .subscribe(
                        this,
                        Dispatchers.Main,
                        RefreshCardListEvent::class.java
                        , RefreshCardListCallback2(this)
                )

    }

}
