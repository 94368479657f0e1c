package unnamed

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalleria.ksw.RSKSWCertManager
import com.dalleria.ksw.RSKSWCertificate
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.api.service.addcert.RcvPbauRsltVO
import kvp.jjy.MispAndroid320.api.service.common.ResponseVO
import kvp.jjy.MispAndroid320.poc.PocFragment
import kvp.jjy.MispAndroid320.poc.addcert.PubCertCopyFragment
import kvp.jjy.MispAndroid320.poc.addcert.PubCertData
import kvp.jjy.MispAndroid320.poc.addcert.PubCertItem
import kvp.jjy.MispAndroid320.poc.addcert.PubCertProc
import kvp.jjy.MispAndroid320.poc.callback.TranseKeyCallback
import kvp.jjy.MispAndroid320.poc.issue.IssueActivity
import kvp.jjy.MispAndroid320.poc.scraping.CardIssueCertAdapter
import kvp.jjy.MispAndroid320.poc.transkey.TransKeyCtrlView
import kvp.jjy.MispAndroid320.poc.utilities.Utilities
import kvp.jjy.MispAndroid320.poc.view.PocDialogUtil
import kvp.jjy.MispAndroid320.poc.view.PocProgressDialog
import retrofit2.Response

/**
 * 공동인증서 선택: 이 기기에 저장된 인증서를 고르고 비밀번호를 보안 키패드로 받아 확인한다.
 * 등록(ISSUE)은 서버에 인증서 인증을, 결제(PAYMENT)는 결제 중 인증서 확인을 요청하고,
 * 인증서가 없으면 PC 에서 가져오기(PubCertCopyFragment)로 간다.
 */
class PubCertFragment : PocFragment(), View.OnClickListener {

    private var pubCertProc: PubCertProc? = null
    private var certificates: ArrayList<RSKSWCertificate> = ArrayList()
    private val items: MutableList<PubCertItem?> = mutableListOf()
    private var selected = -1
    private var transKeyView: TransKeyCtrlView? = null
    private var keypadContainer: ViewGroup? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val obj = arguments?.getSerializable("INTENT_EXTRA_PUBCERT_PROC")
        pubCertProc = if (obj is PubCertProc) obj else (activity as? IssueActivity)?.ispIssueProc?.pubCertProc
            ?: PubCertProc("", "", PubCertProc.PubcertType.valueOf(arguments?.getString("INTENT_EXTRA_PUBCERT_TYPE") ?: "MENU"))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.poc_fragment_pubcert, container, false)
        rootView = v
        title = getString(R.string.pubcert_title)
        setTitle(v, title, clickMarker, hideMarker, this)
        keypadContainer = v.findViewById(R.id.keypadContainer)
        v.findViewById<View>(R.id.btn_copy_cert).setOnClickListener(this)
        loadCertificates(v)
        return v
    }

    private fun loadCertificates(v: View) {
        items.clear()
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                RSKSWCertManager.getInstance(activity).setCertLoadingMode(7)
            }
            certificates = RSKSWCertManager.getInstance(activity).arrCert
        } catch (e: Exception) {
            certificates = ArrayList()
        }
        for (cert in certificates) items.add(PubCertItem(cert))
        val empty = v.findViewById<TextView>(R.id.tv_empty)
        empty.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        val adapter = CardIssueCertAdapter(items)
        adapter.setOnItemClickListener(object : CardIssueCertAdapter.OnItemClickListener {
            override fun onItemClick(v: View, position: Int) {
                if (v.id == R.id.btn_delete) {
                    RSKSWCertManager.getInstance(activity).delCert(certificates[position])
                    selected = -1
                    keypadContainer?.removeAllViews()
                    rootView?.let { loadCertificates(it) }
                } else {
                    select(position)
                }
            }
        })
        v.findViewById<RecyclerView>(R.id.rv_cert_list).apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
        }
    }

    private fun select(position: Int) {
        val expired = items[position]?.get("expiredImg") as Int?
        if (expired != null && expired < 0) {
            PocDialogUtil.showAlert(activity, getString(R.string.card_issue_cert_expired))
            return
        }
        selected = position
        val container = keypadContainer ?: return
        val view = TransKeyCtrlView(requireActivity(), container, keypadCallback)
        transKeyView = view
        container.removeAllViews()
        view.clearKeypads()
        view.addKeypadByType(31)
        container.addView(view.findKeypadView(31))
        view.showKeypad3(31)
    }

    private val keypadCallback = object : TranseKeyCallback {
        override fun onResult(id: Int, cipherData: String, length: Int) {
            if (id != 31 || selected < 0) return
            val password = transKeyView?.decryptData(cipherData, length)
            val data = PubCertData(activity)
            if (!data.save(certificates[selected], password, PubCertData.type.PAYMENT)) {
                PocDialogUtil.showAlert(activity, getString(R.string.card_issue_password_check))
                return
            }
            confirm(data)
        }
    }

    private fun confirm(data: PubCertData) {
        val proc = pubCertProc ?: return
        when (proc.pubCertType2) {
            PubCertProc.PubcertType.ISSUE -> proc.sendIssuePubCert(proc.clientAuthSessionId, data.cert, data.rvalue)
            PubCertProc.PubcertType.PAYMENT -> proc.sendQuatazaPaymentCheckPubCert(data,
                object : ResponseCallback<ResponseVO<RcvPbauRsltVO>> {
                    override fun onResponse(response: Response<ResponseVO<RcvPbauRsltVO>>, code: Int) {
                        PocProgressDialog.hideProgress()
                        val body = response.body()
                        if (body != null && "0000" == body.resultCode) {
                            proc.nextPaymentPubCert()
                        } else {
                            PocDialogUtil.showAlert(activity, body?.resultMsg ?: "")
                        }
                    }

                    override fun onFailure(response: Response<ResponseVO<RcvPbauRsltVO>>, message: String, code: Int) {
                        PocProgressDialog.hideProgress()
                        PocDialogUtil.showAlert(activity, message)
                    }
                })
            else -> proc.nextPaymentPubCert()
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_left -> activity?.onBackPressed()
            R.id.btn_copy_cert -> {
                val bundle = Bundle()
                bundle.putSerializable("INTENT_EXTRA_PUBCERT_PROC", pubCertProc)
                Utilities.replaceFragment(activity, PubCertCopyFragment(), bundle, false, false, false, "PubCertCopyFragment")
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): PubCertFragment = PubCertFragment()
    }
}
