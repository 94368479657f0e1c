/*
 * Lists the certificates held by RSKSWCertManager, lets the user inspect, delete or pick one, and
 * takes the chosen certificate's password through a TransKeyCtrlView keypad. onCreate reads the
 * arguments and copies the customer type, business number and mydata flag into the SmartAIB
 * instance. getPubCertList fills the certificates and pubCertItems lists and builds the adapter; a
 * row tap calls selectItem, which shows the details and attaches the keypad.
 * transKeyCallback.onResult checks the password through PubCertData.save and, on success, stores
 * the result on SmartAIB and replaces this fragment with the next step. handleBack closes the
 * detail panel before it finishes the activity.
 */
package kvp.jjy.MispAndroid320.poc.scraping

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.addCallback
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalleria.ksw.RSKSWCertManager
import com.dalleria.ksw.RSKSWCertificate
import com.dalleria.ksw.RSKSWException
import java.io.UnsupportedEncodingException
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.poc.PocFragment
import kvp.jjy.MispAndroid320.poc.addcert.PubCertCopyFragment
import kvp.jjy.MispAndroid320.poc.addcert.PubCertData
import kvp.jjy.MispAndroid320.poc.addcert.PubCertItem
import kvp.jjy.MispAndroid320.poc.addcert.PubCertProc
import kvp.jjy.MispAndroid320.poc.callback.TranseKeyCallback
import kvp.jjy.MispAndroid320.poc.mydata.MydataPubCertActivity
import kvp.jjy.MispAndroid320.poc.transkey.TransKeyCtrlView
import kvp.jjy.MispAndroid320.poc.utilities.Utilities
import kvp.jjy.MispAndroid320.poc.view.PocDialogUtil
import unnamed.Analytics
import unnamed.AppLogger
import unnamed.CardIssueCertBinding

class CardIssueCertFragment : PocFragment(), View.OnClickListener {
    private lateinit var pubCertProc: PubCertProc
    private var transKeyView: TransKeyCtrlView? = null
    /**
     * Certificates as last returned by the manager; showDeleteDialog uses a list position to pick
     * the one to delete here.
     */
    private var certificates: ArrayList<RSKSWCertificate>? = null
    /**
     * Position last accepted by selectItem, defaulting to 0; onResult reads pubCertItems at this
     * index to get the certificate being unlocked.
     */
    private var selectedIndex = 0

    private var isMydata: Boolean = false
    private var custType = ""
    private var businessNumber = ""

    lateinit var binding : CardIssueCertBinding
    private var adapter : CardIssueCertAdapter? = null

    //adapter main list
    private val pubCertItems : MutableList<PubCertItem?> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.apply {
            // Missing keys fall back to "" and false, so an instance built by newInstance without
            // arguments keeps every default.
            custType = getString("INTENT_EXTRA_CUST_TYPE", "")
            businessNumber = getString("INTENT_EXTRA_BUSINESS_NUMBER", "")
            isMydata = getBoolean("INTENT_EXTRA_IS_MYDATA", false)

            // Copies the arguments onto the SmartAIB instance; isMan is true only when custType
            // equals "man" exactly, and onResult later branches on it.
            SmartAIB.getInstance(requireActivity())?.apply {
                isMan = custType == "man"
                this.businessNumber = this@CardIssueCertFragment.businessNumber
                this.isMydata = this@CardIssueCertFragment.isMydata
                AppLogger.log("DEFAULT","SmartAIB.getInstance: ${isMan}, $businessNumber, $isReady")
            }
        }


        // The PubcertType chosen from isMydata travels with this object to PubCertCopyFragment via
        // the copy button's bundle.
        pubCertProc = PubCertProc("","",if(isMydata) PubCertProc.PubcertType.MYDATA_SCRAPPING else PubCertProc.PubcertType.CARD_ISSUE)

        // Hides any soft keyboard left open by the previous screen; the cast needs a non-null
        // activity, which holds while the fragment is attached.
        val imm = (activity?.getSystemService(Context.INPUT_METHOD_SERVICE)) as InputMethodManager
        imm.hideSoftInputFromWindow(activity?.currentFocus?.windowToken, 0)

        // Both branches route back presses to handleBack: a lifecycle-bound dispatcher callback
        // when SmartAIB reports ready, otherwise the PocFragment hook setEventCallback2.
        if (SmartAIB.getInstance(requireActivity())?.isReady == true) {
            requireActivity().onBackPressedDispatcher.addCallback(this) { handleBack() }
        } else {
            setEventCallback2 { _, _ -> handleBack() }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CardIssueCertBinding.inflate(inflater, container, false)

        title = getString(R.string.card_issue_title)
        setTitle(binding.root, title, clickMarker, R.drawable.btn_appbar_close_dark, this)
        // Must run after inflate, because getPubCertList writes visibility and the adapter into
        // binding views.
        this.getPubCertList()

        bindClickListener(binding)

        // The guide panel and this page event apply only to the non-mydata flow.
        if(!isMydata) {
            Analytics.trackPage("PBNA080701")

            binding.guideLayout.visibility = View.VISIBLE
        }

        return binding.root
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_left -> handleBack()
            R.id.btn_right -> {
                // Forwards to whichever of the two host activity types is present; any other host
                // ignores the press.
                if (activity is CardIssueActivity) {
                    (activity as CardIssueActivity).navigateNext()
                }else if(activity is MydataPubCertActivity){
                    (activity as MydataPubCertActivity).navigateNext()
                }
            }
            R.id.btn_copy_cert -> {
                val loBundle = Bundle()

                // The event label depends on whether the adapter holds items; a null adapter
                // counts as zero.
                if(isMydata) {
                    if((adapter?.itemCount ?: 0) > 0){
                        Analytics.trackClick("인증서가져오기/PBNA071703")
                    }else{
                        Analytics.trackClick("인증서복사/PBNA071703")
                    }
                }

                loBundle.putString("INTENT_EXTRA_CUST_TYPE", custType)
                loBundle.putString("INTENT_EXTRA_BUSINESS_NUMBER", businessNumber)
                loBundle.putSerializable("INTENT_EXTRA_PUBCERT_PROC", pubCertProc)
                loBundle.putBoolean("INTENT_EXTRA_IS_MYDATA", isMydata)

                Utilities.replaceFragment(activity, PubCertCopyFragment(), loBundle ,false, false, false, "PubCertCopyFragment")
            }
        }
    }

    /**
     * Deletes only on the dialog's right button: the certificate is removed from the manager
     * first, then from both local lists, and getPubCertList rereads the manager. If the detail
     * panel is open, handleBack closes it so the deleted certificate's details do not stay on
     * screen.
     */
    fun showDeleteDialog(index: Int) {
        PocDialogUtil.showTwoButtonDialog(
            activity, getString(R.string.pubcert_delete_msg), "삭제취소", "삭제"
        ) { selectId ->
            if(selectId == R.id.btn_right){
                RSKSWCertManager.getInstance(activity).delCert(certificates?.get(index))
                pubCertItems.removeAt(index)
                certificates?.removeAt(index)
                getPubCertList()
                if (binding.detailLayout.visibility == View.VISIBLE) handleBack()
            }
        }
    }

    /**
     * The parameter is a list position; positions at or beyond pubCertItems.size are ignored.
     * selectedIndex is set before the expiry check, so with expiredImg -1 the alert shows but
     * selectedIndex still points at that item; a null expiredImg does nothing further.
     */
    fun selectItem(type: Int) {
        if (pubCertItems.size > type) {
            AppLogger.log("DEFAULT","selectedIndex: $type")
            selectedIndex = type

            val expiredImg = pubCertItems[type]!!["expiredImg"] as Int?
            if (expiredImg != null) {
                if (expiredImg < 0) {
                    PocDialogUtil.showAlert(activity, getString(R.string.card_issue_cert_expired))
                } else {
                    binding.selectHint.visibility = View.GONE
                    binding.detailLayout.visibility = View.VISIBLE
                    binding.subjectNameText.text = pubCertItems[type]!!["subjectName"].toString()
                    binding.policyText.text = pubCertItems[type]!!["policy"].toString()
                    binding.issuerText.text = pubCertItems[type]!!["issuerName"].toString()
                    binding.expiredText.text = pubCertItems[type]!!["expiredTime"].toString()
                    binding.confirmButton.isEnabled = true
                    // A new keypad controller is built on every valid selection, bound to the
                    // layout's keypad root and transKeyCallback, which attachKeypad then relies
                    // on.
                    transKeyView = TransKeyCtrlView(requireActivity(), binding.keypadLayout.root, transKeyCallback)
                    attachKeypad()

                    Analytics.trackPage(if (isMydata) "PBNA071702" else "PBNA080702")
                }
            }
        }
    }

    private fun bindClickListener(binding: CardIssueCertBinding) {
        binding.copyCertButton.setOnClickListener(this)
    }

    /**
     * Two-level back: an open detail panel is closed, the selection hint returns and a visible
     * keypad is hidden; only with the panel closed is the activity finished.
     */
    private fun handleBack() {
        if (binding.detailLayout.visibility == View.VISIBLE) {
            binding.selectHint.visibility = View.VISIBLE
            binding.detailLayout.visibility = View.GONE
            val transKey = transKeyView
            if (transKey != null && transKey.isKeypadShown) {
                transKey.hideKeypad(false)
            }
        } else {
            activity?.finish()
        }
    }

    //region ::::::: 인증서 데이터
    private fun getPubCertList() {
        // Both lists are cleared, then rebuilt from the manager's arrCert, one PubCertItem per
        // certificate; a certificate whose item throws UnsupportedEncodingException is skipped.
        try {
            certificates?.clear()
            pubCertItems.clear()

            // On API 30 and above the loading mode is set before arrCert is read.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                RSKSWCertManager.getInstance(activity).setCertLoadingMode(7)
            }
            certificates = RSKSWCertManager.getInstance(activity).arrCert

            certificates?.apply {
                for (cert in this) {
                    try {
                        pubCertItems.add(PubCertItem(cert))
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                    }
                }
            }

            // Counts certificates whose expiredImg is non-negative. For example, items with
            // expiredImg -1 and 0 give cnt 1, so the list is shown with both rows; if every item
            // is expired or the list is empty, the empty layout is shown instead.
            var cnt = 0
            for(item in pubCertItems) {
                val img = item!!["expiredImg"] as Int?
                img?.apply {
                    if(this >= 0) cnt++
                }
            }

            //앱 내부 인증서가 있을 경우
            if(cnt > 0) {
                binding.emptyLayout.visibility = View.GONE
                binding.listLayout.visibility = View.VISIBLE
                // A fresh adapter is built on each reload over the shared pubCertItems list, and
                // its click listener is set again.
                adapter = CardIssueCertAdapter(pubCertItems)

                binding.certRecycler.apply {
                    layoutManager = LinearLayoutManager(requireContext())
                    adapter = this@CardIssueCertFragment.adapter
                }

                adapter?.setOnItemClickListener(object : CardIssueCertAdapter.OnItemClickListener {
                    override fun onItemClick(v: View, position: Int) {
                        // The delete button opens the confirmation dialog; a tap anywhere else in
                        // the row selects that position.
                        if(v.id == R.id.btn_delete) {
                            showDeleteDialog(position)
                        }else{
                            if (isMydata) {
                                Analytics.trackClick("선택/PBNA071703")
                            }

                            this@CardIssueCertFragment.selectItem(position)
                        }
                    }
                })
            }else{  //앱 내부 인증서가 없을 경우
                binding.listLayout.visibility = View.GONE
                binding.emptyLayout.visibility = View.VISIBLE
            }

            if(isMydata) {
                Analytics.trackPage(if ((adapter?.itemCount ?: 0) > 0) "PBNA071703" else "PBNA071704")
            }

        } catch (e: RSKSWException) {
            e.printStackTrace()
            certificates = ArrayList()
        } catch (e: Exception) {
            e.printStackTrace()
            certificates = ArrayList()
        }
    }
    //endregion

    //region ::::::: 보안 키패드*
    private val transKeyCallback: TranseKeyCallback = object : TranseKeyCallback {
        override fun onClick(id: Int) {}

        // Acts only for keypad id 31, the id attachKeypad registers. The cipher text is decrypted,
        // and PubCertData.save checks it against the selected certificate. On success the DN,
        // cipher data and keypad bytes are stored on SmartAIB and the flow moves on, to the
        // resident-number fragment when isMan is set and to the scraping fragment otherwise. On
        // failure a message appears and its callback reattaches the keypad.
        override fun onResult(id: Int, cipherData: String, length: Int) {
            AppLogger.log("DEFAULT","onDone id: : $id")
            AppLogger.log("DEFAULT","onDone length: : $length")
            AppLogger.log("DEFAULT","onDone cipherData: : $cipherData")

            if(isMydata) {
                Analytics.trackClick("확인/PBNA071702")
            }

            //화면에서 인증서 선택 후 비밀번호 입력
            if(id == 31) {

                val plainData = transKeyView?.decryptData(cipherData, length)
                val loCertificate = pubCertItems[selectedIndex]!!.certificate
                val loPubCertData = PubCertData(activity)

                val bResult = loPubCertData.save(loCertificate, plainData, PubCertData.type.CARD_ISSUE)
                AppLogger.logInfo("DEFAULT","onDone() result : $bResult")
                if (bResult) {
                    //비밀번호가 일치할 경우
                    AppLogger.logInfo("DEFAULT","onDone() 비밀번호 확인")
                    SmartAIB.getInstance(requireActivity())?.apply {
                        certDn = loPubCertData.cert_dn
                        this.cipherData = cipherData
                        this.passwordBytes = transKeyView?.transKey?.toByteArray()

                        if(this.isMan) {
                            // The isMan branch hands a bundle to the next fragment, while the
                            // other branch passes null.
                            Utilities.replaceFragment(this@CardIssueCertFragment.activity, CardIssueJuminNumFragment.newInstance(), arguments, false, false, false, "CardIssueJuminNumFragment")
                        }else{
                            Utilities.replaceFragment(this@CardIssueCertFragment.activity, CardIssueScrappingFragment.newInstance(), null, false, false, false, "CardIssueScrappingFragment")
                        }
                    }

                    attachKeypad()
                } else {
                    //비밀번호가 일치하지 않을 경우
                    PocDialogUtil.showMessageWithCallback(activity, getString(R.string.card_issue_password_check)) { attachKeypad() }
                }
            }
        }

        override fun onInput(id: Int, length: Int) {}

        override fun onShown(type: Int, complete: Boolean) {}

        override fun onCancel(type: Int) {}
    }

    /**
     * Does nothing until selectItem has created a keypad controller. The container is emptied and
     * the keypads cleared before keypad 31 is added, so repeated calls leave exactly one keypad
     * view in the container.
     */
    private fun attachKeypad() {
        val transKey = transKeyView ?: return
        binding.keypadContainer.removeAllViews()
        transKey.clearKeypads()
        transKey.addKeypadByType(31)
        binding.keypadContainer.addView(transKey.findKeypadView(31))
        transKey.showKeypad3(31)
    }
    //endregion

    companion object {
        /**
         * Creates the fragment without arguments, so onCreate keeps the empty customer type, empty
         * business number and a false mydata flag unless a caller sets arguments.
         */
        fun newInstance(): CardIssueCertFragment = CardIssueCertFragment()
    }

}
