/*
 * Shows the certificate copy screen and finds the PubCertProc that drives the copy, from the
 * fragment arguments first and otherwise from whichever known host activity holds one. onCreate
 * registers a copy callback on that processor, which fills three text views with the values it
 * reports. The OK button starts the copy, and the app-bar buttons or an event from
 * setEventCallback2 move on to a next fragment chosen by the certificate type. The callback needs
 * the three views that onCreateView assigns.
 */
package kvp.jjy.MispAndroid320.poc.addcert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.poc.PocFragment
import kvp.jjy.MispAndroid320.poc.callback.EventCallback
import kvp.jjy.MispAndroid320.poc.issue.IssueActivity
import kvp.jjy.MispAndroid320.poc.mydata.MyDataPubCertViewModel
import kvp.jjy.MispAndroid320.poc.mydata.MydataPubCertActivity
import kvp.jjy.MispAndroid320.poc.mydata.MydataPubCertFragment
import kvp.jjy.MispAndroid320.poc.payment.PaymentActivity
import kvp.jjy.MispAndroid320.poc.scraping.CardIssueCertFragment
import kvp.jjy.MispAndroid320.poc.utilities.Utilities
import mvvm.poc.payment.PaymentOnlineActivity
import mvvm.poc.payment.offline.inapp.PbInAppActivity
import unnamed.Analytics
import unnamed.PubCertFragment

/**
 * 인증서 자동 가져오기 - 복사 완료 화면
 */
class PubCertCopyFragment : PocFragment(), View.OnClickListener {
    /**
     * Read from the "CARDCODE" argument, so it becomes null when that key is missing. It is shown
     * through setCardInfo and forwarded only in the MYDATA_PUBCERT bundle.
     */
    private var cardCode2: String? = ""
    private var pubCertProc: PubCertProc? = null
    /**
     * Copied once from pubCertType2 in onCreate. It picks the analytics label and the next
     * fragment, and a null value takes the else branch in navigateNext.
     */
    private var pubcertType: PubCertProc.PubcertType? = null

    private var numCodeView1: TextView? = null
    private var numCodeView2: TextView? = null
    private var numCodeView3: TextView? = null
    private var okButton: Button? = null

    /**
     * Runs when the processor reports the copy values: name, tel and brithDate go into the first,
     * second and third text view in that order.
     */
    private val copyCallback: PubCertProc.PubCertCopyCallback =
        PubCertProc.PubCertCopyCallback { name: String?, tel: String?, brithDate: String? ->
            if (activity == null) {
                return@PubCertCopyCallback
            }
            // The activity null check alone does not prove the fragment is still attached, so the
            // view writes are also skipped when isAdded is false.
            if (!isAdded) {
                return@PubCertCopyCallback
            }
            numCodeView1!!.text = name
            numCodeView2!!.text = tel
            numCodeView3!!.text = brithDate
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // A Serializable PubCertProc in the arguments takes priority, and the host activity is
            // consulted only when this does not yield one.
            var obj: Any? = arguments!!.getSerializable("INTENT_EXTRA_PUBCERT_PROC")
            if (obj is PubCertProc) {
                pubCertProc = obj
                pubCertProc!!.setCopyCallback(copyCallback)
                pubcertType = pubCertProc!!.pubCertType2
            }

            cardCode2 = arguments!!.getString("CARDCODE")
        }
        // Fallback when the arguments carry no PubCertProc: take the one the host activity holds,
        // register the copy callback on it and read its type.
        if (pubCertProc == null) {
            val obj = activity
            if (obj is IssueActivity) {
                pubCertProc = obj.ispIssueProc.pubCertProc
            } else if (obj is PaymentOnlineActivity) {
                pubCertProc = obj.paymentViewModel.pubCertProc
            } else if (obj is PaymentActivity) {
                pubCertProc = obj.paymentProc!!.pubCertProc
            } else if (obj is PbInAppActivity) {
                pubCertProc = obj.paymentProc!!.pubCertProc
            } else if (obj is MydataPubCertActivity) {
                pubCertProc =
                    ViewModelProvider(requireActivity())[MyDataPubCertViewModel::class.java].pubCertProc
            }
            // The safe calls leave pubCertProc and pubcertType null when the host is none of these
            // activities, and onClick then takes its no-processor branch.
            pubCertProc?.setCopyCallback(copyCallback)
            pubcertType = pubCertProc?.pubCertType2
        }

        // Any event delivered here leads to the next screen, whatever its requestCode or result.
        setEventCallback2 { requestCode: Int, result: Any? -> this.navigateNext() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.poc_fragment_pubcert_copy, container, false)
        rootView = view

        okButton = view.findViewById(R.id.btn_ok)
        okButton!!.setOnClickListener(this)
        numCodeView1 = view.findViewById(R.id.tv_num_code_1)
        numCodeView2 = view.findViewById(R.id.tv_num_code_2)
        numCodeView3 = view.findViewById(R.id.tv_num_code_3)

        // Card 정보 갱신.
        setCardInfo(cardCode2, "")

        title = getString(R.string.pubcert_copy_button)
        setTitle(view, title, clickMarker, R.drawable.btn_appbar_close_dark, this)

        Analytics.trackPage("PBNA071701")

        return view
    }

    private fun navigateNext() {
        val bundle = Bundle()

        bundle.putString("CARDCODE", cardCode2)


        // MYDATA_PUBCERT gets a fresh bundle holding only CARDCODE. The other branches pass this
        // fragment's own arguments through unchanged, which may be null.
        when (pubcertType) {
            PubCertProc.PubcertType.MYDATA_PUBCERT -> {
                Utilities.replaceFragment(
                    activity,
                    MydataPubCertFragment.newInstance(),
                    bundle,
                    tag = "MydataPubCertFragment"
                )
            }

            PubCertProc.PubcertType.MYDATA_SCRAPPING -> {
                Utilities.replaceFragment(
                    activity,
                    CardIssueCertFragment.newInstance(),
                    arguments,
                    tag = "CardIssueCertFragment"
                )
            }

            else -> {
                Utilities.replaceFragment(
                    activity,
                    PubCertFragment.newInstance(),
                    arguments,
                    tag = "CardIssueCertFragment"
                )
            }
        }
    }

    override fun onClick(view: View) {
        // Applied before dispatch, so it covers every button routed to this listener.
        Utilities.preventDoubleClick(view)

        when (view.id) {
            // The app-bar buttons skip the copy and go straight to the type-dependent next screen.
            R.id.btn_left, R.id.btn_right -> navigateNext()
            // With a processor, the click is logged under a type-specific label and the copy
            // starts. The resulting values arrive through copyCallback. Without a processor, the
            // user is sent to PubCertFragment with no arguments.
            R.id.btn_ok -> if (pubCertProc != null) {
                if (PubCertProc.PubcertType.MYDATA_PUBCERT == pubcertType) {
                    Analytics.trackClick("인증서가져오기/PBNA071701")
                } else {
                    Analytics.trackClick("복사완료/PBNA071701")
                }

                pubCertProc!!.startCopy()
            } else {
                Utilities.replaceFragment(
                    activity,
                    PubCertFragment.newInstance(),
                    null,
                    tag = "PubCertFragment"
                )
            }
        }
    }
}
