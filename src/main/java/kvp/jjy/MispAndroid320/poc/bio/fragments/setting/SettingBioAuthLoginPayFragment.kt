/*
 * Shows the settings tab for simple login and payment, where a member registers or removes a
 * fingerprint credential and picks which card it applies to. onCreate reads the card and issuer
 * codes, reads the fingerprint flags once and subscribes to VerifyResultPublisher. onCreateView
 * wires the tabs, the fingerprint button and the card list fed by the activity-scoped
 * CardListViewModel. A fingerprint tap either confirms deregistration of the fixed AAID or moves
 * on to terms or FIDORegAndAuthActivity. Results come in through onVerifyResult, go through
 * fidoResultHandler and end with a message to RefreshHandler, which redraws the button.
 */
package kvp.jjy.MispAndroid320.poc.bio.fragments.setting

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.vp.fido.interfaces.VerifyObserver
import com.vp.fido.publisher.VerifyResultPublisher
import com.vp.fido.util.ErrorMsg
import com.vp.fido.util.UtilitiesForAndroid
import com.vp.fido.verify.VerifyResult

import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.poc.AppInfo
import kvp.jjy.MispAndroid320.poc.bio.fragments.BioBaseFragment
import kvp.jjy.MispAndroid320.poc.bio.fragments.term.BioTermFragment
import kvp.jjy.MispAndroid320.poc.bio.main.FIDOCertManager
import kvp.jjy.MispAndroid320.poc.bio.main.FIDORegAndAuthActivity
import kvp.jjy.MispAndroid320.poc.bio.util.FingerprintUtility
import kvp.jjy.MispAndroid320.poc.bio.view.LargeDialogCardList
import kvp.jjy.MispAndroid320.poc.callback.EventCallback
import kvp.jjy.MispAndroid320.poc.callback.PopupCallback
import kvp.jjy.MispAndroid320.poc.callback.UICallback
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData
import kvp.jjy.MispAndroid320.poc.main.PocMainActivity
import kvp.jjy.MispAndroid320.poc.main.PocSubActivity
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocCardInfo
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocInfo
import kvp.jjy.MispAndroid320.poc.utilities.Utilities
import kvp.jjy.MispAndroid320.poc.view.PocDialog
import kvp.jjy.MispAndroid320.poc.view.PocDialogUtil
import com.quarira.transkey.RecycleUtils

import unnamed.AlertDialogBuilder
import unnamed.AppLogger
import unnamed.CardListAdapter
import unnamed.CardListViewModel
import unnamed.WebViewFragment

/**
 * Implements VerifyObserver so the publisher can deliver results here; addUI in onCreate and
 * deleteUI in onDestroy must stay paired, so results still arrive while another activity covers
 * this one.
 */
class SettingBioAuthLoginPayFragment : BioBaseFragment(), View.OnClickListener, VerifyObserver {

    private var info2: TextView? = null
    private var selectCardDialog: LargeDialogCardList? = null
    private var fragmentArguments: Bundle? = null
    /**
     * Set only in onCreate; when false the fingerprint button is hidden and a tap shows the "can
     * not use finger" message.
     */
    private var enableFp = false
    /**
     * Set only in onCreate; when false the button can be visible but is never drawn as selected,
     * and a tap shows the "no finger" message.
     */
    private var enableRegFinger = false
    private var memberId: String? = null
    /**
     * Starts from the fragment arguments and is then overwritten by the first listed card and by
     * list taps; it reaches fidoAuthManager only in onCreate and on a fingerprint tap.
     */
    private var m_CardCode: String? = null
    private var m_IssuerCode: String? = null
    private var lv_footer: FrameLayout? = null

    /**
     * Handler
     */
    private var mRefreshHandler: RefreshHandler? = null
    /**
     * The only message code RefreshHandler acts on; every sender posts this value, and any other
     * what is ignored.
     */
    private var m_iRefreshWhat = 0
    private var lv_header: FrameLayout? = null
    private var mBtnFinger: ImageView? = null
    private var mLl_root: RelativeLayout? = null
    private var mIspListView: ListView? = null
    private var isClicked = false
    private var mcAlertDialogBuilder: AlertDialogBuilder? = null
    /** 지금 떠 있는 알림 팝업(show 가 돌려준 것) */
    private var mcAlertDialog: PocDialog? = null
    private val logTag = "SettingBioAuthLoginPayFragment"
    /**
     * Rebuilt on each card list emission and set to null in onDestroy, which is why the adapter
     * callback checks for null before indexing.
     */
    private var cardInfoList: ArrayList<PayBoocCardInfo>? = ArrayList()
    private val bioCodeLoginType1 = 1
    private val bioCodeLoginType2 = 2
    private val bioCodeLoginType3 = 3

    /**
     * Exposes the handler that onVerifyResult posts to; after a replacement through the setter,
     * results no longer reach this fragment's own handling.
     */
    fun getmFidoAuthResultHandler(): Handler {
        return fidoResultHandler
    }

    fun setmFidoAuthResultHandler(mFidoAuthResultHandler: Handler) {
        fidoResultHandler = mFidoAuthResultHandler
    }

    /**
     * Created in onCreate with the no-argument Handler constructor, so it binds to the creating
     * thread's looper, which here is the main thread. That lets it touch views safely from posted
     * messages.
     */
    inner class RefreshHandler : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            AppLogger.d(logTag, "call RefreshHandler ")
            try {
                if (msg.what == m_iRefreshWhat) {
                    AppLogger.d(logTag, "RefreshHandler enableFp : $enableFp")
                    AppLogger.d(logTag, "RefreshHandler enableRegFinger : $enableRegFinger")

                    // 등록된 전체 AAID 구하기
                    val aaidList = fidoCertManager.getRegisteredAaids(memberId)
                    for (aaid in aaidList) {
                        AppLogger.d(logTag, "RefreshHandler aaid : $aaid")
                    }
                    // Clickable is restored on every refresh, even when the button is then hidden.
                    mBtnFinger!!.isClickable = true
                    // Cases: fingerprint disabled gives GONE; enabled and registrable gives
                    // selected exactly when the stored AAID list holds the fixed AAID; enabled but
                    // not registrable gives visible and unselected.
                    if (enableFp) {
                        mBtnFinger!!.visibility = View.VISIBLE
                        if (enableRegFinger) {
                            // The AAID list is read fresh on each message, so a removeCert or
                            // addRegisteredAaid done just before posting shows up in this check.
                            var isFingerRegd =
                                aaidList.contains("2216#0002")
                            AppLogger.d(logTag, "RefreshHandler isFingerRegd : $isFingerRegd")
                            mBtnFinger!!.isSelected = isFingerRegd
                        } else {
                            mBtnFinger!!.isSelected = false
                        }
                    } else {
                        mBtnFinger!!.visibility = View.GONE
                    }
                    mBtnFinger!!.invalidate()
                }
            } catch (e: Exception) {
                // Any failure during the redraw is printed and swallowed, so the button keeps
                // whatever state it had before.
                e.printStackTrace()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.d(logTag, "onCreate()")
        super.onCreate(savedInstanceState)
        // Subscribing here and not in onResume keeps results flowing while the registration
        // activity is on top.
        VerifyResultPublisher.getInstance().addUI(this@SettingBioAuthLoginPayFragment)

        memberId = PayBoocInfo.getMemberId()
        AppLogger.d(logTag, "paybooocMemberId : $memberId")

        // Handler 객체 생성.
        mRefreshHandler = RefreshHandler()
        fragmentArguments = arguments
        if (fragmentArguments != null) {
            m_CardCode = fragmentArguments!!.getString("CARDCODE")
            m_IssuerCode = fragmentArguments!!.getString("ISSUERCODE")
            // Handing the codes to fidoAuthManager here gives it a card before any tap.
            // getInstance always attaches an empty Bundle, so this branch also runs when the keys
            // are missing and getString yields null.
            fidoAuthManager.setCardCode(m_CardCode)
            fidoAuthManager.setIssuerCode(m_IssuerCode)
            AppLogger.d(logTag, "onCreate() mCardCode : $m_CardCode")
            AppLogger.d(logTag, "onCreate() mIssuerCode : $m_IssuerCode")
            setCardInfo(m_CardCode, m_IssuerCode)
        }

        // Both flags are read once and reused by every refresh, so changes in the system
        // fingerprint settings show only after the fragment is recreated.
        enableFp = FingerprintUtility.getInstance(activity).isFingerprintEnabled()
        enableRegFinger = FingerprintUtility.getInstance(activity).isRegistrable()

        AppLogger.d(logTag, "RefreshHandler enableFp : $enableFp")
        AppLogger.d(logTag, "RefreshHandler enableRegFinger : $enableRegFinger")
        AppLogger.d(logTag, "RefreshHandler mCardCode : $m_CardCode")
        AppLogger.d(logTag, "RefreshHandler getSelectCardCode : $cardCode")

        // backPressObserver is a property initialised at construction, before onCreate runs, so it
        // is already non-null here.
        setEventCallback2(backPressObserver)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        AppLogger.d(logTag, "onCreateView()")
        val view = inflater.inflate(R.layout.poc_fragment_bio_loginpay, container, false)
        // Stored as rootView for the base class and the title helpers.
        rootView = view

        //최상위 레이아웃
        mLl_root = view.findViewById<View>(R.id.root_rel) as RelativeLayout

        //간편로그인 결제관리, ISP 등록인증서, 계좌결제위임 탭
        val tvLoginPay = view.findViewById<View>(R.id.tv_login_pay) as TextView
        val tvISPPay = view.findViewById<View>(R.id.tv_isp_pay) as TextView
        val tvAccountPay = view.findViewById<View>(R.id.tv_account_pay) as TextView
        // This fragment is the login/pay tab, so only that tab is preselected; the other two tabs
        // navigate away in onClick.
        tvLoginPay.isSelected = true
        tvISPPay.isSelected = false
        tvAccountPay.isSelected = false

        tvLoginPay.setOnClickListener(this)
        tvISPPay.setOnClickListener(this)
        tvAccountPay.setOnClickListener(this)

        //카드목록 리스트뷰, 지문버튼
        mIspListView = view.findViewById<View>(R.id.lv_ispList) as ListView
        mBtnFinger = view.findViewById<View>(R.id.btn_finger) as ImageView

        //카드목록 리스트뷰 헤더, 푸터 레이아웃
        lv_header = view.findViewById<View>(R.id.lv_header) as FrameLayout
        lv_footer = view.findViewById<View>(R.id.lv_footer) as FrameLayout
        //결제정보가 없는 경우 표시 정보
        info2 = view.findViewById<View>(R.id.info2) as TextView

        //간편로그인 지문버튼 리스너 등록
        mBtnFinger!!.setOnClickListener(this)
        //지문버튼 클릭을 Disable함, 카드목록이 갱신된후 Enable함.
        mBtnFinger!!.isEnabled = false

        setTitle(
            view,
            getString(R.string.poc_fragment_bio_setting),
            backButtonRes,
            rightButtonRes,
            this@SettingBioAuthLoginPayFragment
        )

        // Observing needs viewLifecycleOwner, so this call must come after the view is inflated,
        // which is why it sits in onCreateView rather than onCreate.
        observeCardList()

        Utilities.applyClickListener(view, this)

        return view
    }

    override fun onResume() {
        super.onResume()
        AppLogger.d(logTag, "onResume()")

        // Certificate state is checked again on every resume, for example after returning from the
        // registration activity or the terms screen.
        FIDOCertManager.getInstance(activity).checkCertificate()

        // The refresh on each resume redraws the button after registration or deregistration
        // happened elsewhere.
        mRefreshHandler!!.sendEmptyMessage(m_iRefreshWhat)
    }

    override fun onPause() {
        super.onPause()
        AppLogger.d(logTag, "onPause()")
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLogger.d(logTag, "onDestroy()")

        // Open dialogs are dismissed before the fragment goes away so they do not outlive their
        // host.
        if (selectCardDialog != null) {
            if (selectCardDialog!!.isShowing) {
                selectCardDialog!!.dismiss()
            }
        }
        if (mcAlertDialog != null) {
            if (mcAlertDialog!!.isShowing) {
                mcAlertDialog!!.dismiss()
            }
        }
        // Pairs with addUI in onCreate; after this the fragment no longer receives verify results.
        VerifyResultPublisher.getInstance().deleteUI(this@SettingBioAuthLoginPayFragment)

        try {
            // Runs inside the try, so a failure while recycling any of these views is only printed
            // and cleanup continues no further.
            RecycleUtils.recursiveRecycle(mLl_root!! as ViewGroup)
            if (mIspListView != null) {
                RecycleUtils.recursiveRecycle(mIspListView!! as ViewGroup)
                mIspListView = null
            }
            if (cardInfoList != null) {
                cardInfoList!!.clear()
                cardInfoList = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //===========================================================
    // Payboooc 카드등록관련
    //===========================================================
    private fun observeCardList() {
        // The ViewModel is scoped to the activity, so the card list is shared with other fragments
        // of the same activity; the observer stops with this fragment's view lifecycle.
        ViewModelProvider(requireActivity())[CardListViewModel::class.java].cardList
            .observe(
                viewLifecycleOwner,
                Observer { list ->
                    cardInfoList = ArrayList()
                    // A new list is built per emission instead of editing the adapter's old data.
                    cardInfoList!!.clear()
                    // Only cards with an empty cardType are kept; for example, types "", "A", ""
                    // keep the first and third card in that order.
                    for (cardInfo in list!!) {
                        if (Utilities.isEmpty(cardInfo.cardType)) {
                            cardInfoList!!.add(cardInfo)
                        }
                    }

                    // Each emission resets the selection to the first kept card, overriding codes
                    // that came from arguments or an earlier tap.
                    if (cardInfoList!!.size > 0) {
                        m_CardCode = cardInfoList!![0].cardCode
                        m_IssuerCode = cardInfoList!![0].issuerCode
                    }

                    updateCardList()
                })
        // The load is requested only after the observer is attached.
        PayBoocInfo.loadCardList(activity)
    }

    private fun updateCardList() {
        // The button was disabled in onCreateView and becomes tappable only once a list has
        // arrived, even an empty one.
        mBtnFinger!!.isEnabled = true //지문버튼 클릭을 Enable
        // Nothing is drawn if the host activity is finishing, but the button was already enabled
        // above.
        if (Utilities.isActivityFinishing(activity)) {
            AppLogger.d(logTag, "setCardList().. Activity Finishied..")
        } else {
            // With no usable card, the header, footer and list are hidden and info2 is shown
            // instead.
            if (cardInfoList!!.size == 0) {
                lv_header!!.visibility = View.GONE
                lv_footer!!.visibility = View.GONE
                mIspListView!!.visibility = View.GONE
                info2!!.visibility = View.VISIBLE
            } else {
                // When detached, this falls back to the activity held by AppInfo so the adapter
                // still gets a context.
                val activity = activity ?: (AppInfo.getActivity() as FragmentActivity)
                lv_header!!.visibility = View.VISIBLE
                lv_footer!!.visibility = View.VISIBLE
                mIspListView!!.visibility = View.VISIBLE
                info2!!.visibility = View.GONE
                val ispCertDataList = ArrayList<IspCertData>()
                // IspCertData items keep the same order as cardInfoList, so an adapter position
                // maps directly to a cardInfoList index.
                for (i in cardInfoList!!.indices) {
                    val cardInfo = cardInfoList!![i]
                    val ispCertData = IspCertData(cardInfo)
                    ispCertDataList.add(ispCertData)
                }
                val cardListAdapter = CardListAdapter(activity, ispCertDataList, true,
                    UICallback { `object`, nState ->
                        val selectedCardIndex = nState.toInt()
                        if (cardInfoList != null && cardInfoList!!.size > selectedCardIndex) {
                            m_CardCode = cardInfoList!![selectedCardIndex].cardCode
                            m_IssuerCode = cardInfoList!![selectedCardIndex].issuerCode
                            setCardInfo(m_CardCode, m_IssuerCode)
                        }
                    })
                mIspListView!!.adapter = cardListAdapter
                PayBoocInfo.bindCardList(activity, ispCertDataList, cardListAdapter)
            }
        }
    }

    /**
     * Fingerprint must be both enabled and registrable before registration state is checked; each
     * failing condition shows its own message.
     */
    private fun dispatchAfterInitFido() {
        if (enableFp) {
            if (!enableRegFinger) {
                showMessage(getString(R.string.poc_popup_bio_device_no_finger))
            } else {
                // Whether the member has the fixed AAID registered decides between the deregister
                // confirmation and the registration flow.
                if (fidoCertManager.isRegistered(
                        memberId,
                        "2216#0002"
                    )) {
                    // ------------------------------------------------------------------
                    // 기등록 상태인 경우 등록 해지 확인 알림 팝업 표시
                    // ------------------------------------------------------------------
                    val btnCallback = PopupCallback { state ->
                        if (R.id.btn_right == state) {
                            // The confirmation message is shown first, then the credential is
                            // removed and a refresh is posted, which draws the button as
                            // unselected.
                            showMessage(getString(R.string.poc_bio_popup_msg_dereg_finger_confirm))
                            fidoCertManager.removeCert(memberId, "2216#0002")
                            mRefreshHandler!!.sendEmptyMessage(m_iRefreshWhat)
                        }
                    }
                    showCancelDeregDialog(getString(R.string.poc_bio_popup_msg_dereg_finger), btnCallback)
                } else {
                    // ------------------------------------------------------------------
                    // 미등록 상태인 경우 등록 절차 수행
                    // ------------------------------------------------------------------
                    fidoAuthManager.setSelectedAuthType(3)
                    // Selected type 3, set just above, is the value fidoResultHandler later checks
                    // to treat a successful result as a completed fingerprint registration.
                    fidoAuthManager.setAuthType(2)
                    moveTermOrPinInput()
                }
            }
        } else {
            showMessage(getString(R.string.poc_popup_bio_device_can_not_use_finger))
        }
    }

    override fun onClick(v: View) {
        var nID = v.id
        // Debounced before dispatch so a quick double tap does not run the action twice.
        Utilities.debounceClick(v)

        when (nID) {
            R.id.btn_left -> {
                navigateBack()
            }
            // These title buttons close the screen only when it is hosted in PocSubActivity; in
            // any other host they do nothing.
            R.id.btn_hamburger, R.id.btn_right -> {
                val activity = activity
                if (activity is PocSubActivity) {
                    requireActivity().finish()
                }
            }
            R.id.btn_finger -> {
                // The current list selection is pushed to the manager on every tap, because list
                // taps update only the m_ fields.
                fidoAuthManager.setCardCode(m_CardCode)
                fidoAuthManager.setIssuerCode(m_IssuerCode)
                dispatchAfterInitFido()
            }
            R.id.tv_account_pay -> { //계좌결제위임
                showAuthDialogForAccount(fragmentArguments)
            }
            R.id.tv_isp_pay -> { //ISP 등록인증서
                // Swaps in the ISP tab fragment and forwards the same arguments, so the card and
                // issuer codes carry over.
                Utilities.changeFragment(
                    activity,
                    SettingBioAuthISPPayFragment.getInstance(),
                    fragmentArguments, tag = "SettingBioAuthISPPayFragment"
                )
            }
        }
    }

    //===========================================================
    // 간편로그인 인증/등록
    //===========================================================
    private fun moveTermOrPinInput() {
        // The member id is refreshed from PayBoocInfo before the terms check and the launch.
        fidoAuthManager.setMemberId(PayBoocInfo.getMemberId())
        AppLogger.d(
            logTag,
            "moveTermOrPinInput() mFCMngr.getTermAgreeCI(getActivity(), false) : " + fidoCertManager.isTermAgreed(
                activity,
                false
            )
        )
        // If terms are already agreed, the registration activity starts directly with fixed extras
        // plus the card codes. Otherwise BioTermFragment is shown with the PIN-auth flag set to 1
        // and the same codes.
        if (fidoCertManager.isTermAgreed(activity, false)) {
            val i = Intent(activity, FIDORegAndAuthActivity::class.java)
            i.putExtra("ISPPW_AUTHTYPE", 0)
            i.putExtra("fido_fragment_option", 304)
            i.putExtra("CARDCODE", m_CardCode)
            i.putExtra("ISSUERCODE", m_IssuerCode)
            AppLogger.d(logTag, "FIDORegAndAuthActivity startActivity  mIssuerCode : $m_IssuerCode")
            requireActivity().startActivity(i)
        } else {
            val arguments = Bundle()
            arguments.putInt("INTENT_EXTRA_BIO_PRE_PIN_AUTH_NEED", 1)
            arguments.putString("CARDCODE", m_CardCode)
            arguments.putString("ISSUERCODE", m_IssuerCode)
            Utilities.showFragment(activity, BioTermFragment.newInstance(), arguments, false)
        }
    }

    /**
     * Results may arrive outside the UI flow, so the result is only converted and posted; all
     * handling runs in fidoResultHandler on its looper.
     */
    override fun onVerifyResult(resultIntent: Intent) {
        AppLogger.d(
            logTag,
            "========================================= onVerifyResult called!! ========================================="
        )
        val resultVO = UtilitiesForAndroid.getVerifyResultVO(resultIntent)
        // Message what is 0 here; fidoResultHandler does not look at what, only at obj.
        fidoResultHandler.sendMessage(fidoResultHandler.obtainMessage(0, resultVO))
    }

    /**
     * The branch is chosen by operation code and result code. Other operations are handled only
     * for Dereg, failures show error text, and a success with selected type 3 completes
     * registration. Every path that passes the manager check ends by posting a refresh.
     */
    private var fidoResultHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            if (fidoAuthManager == null) {
                return
            }
            var verifyResult: VerifyResult? = msg.obj as VerifyResult
            val opCode = verifyResult!!.operationCode
            val resultCode = verifyResult.result
            val reqType = verifyResult.requestType
            val selectedAuthType = fidoAuthManager.getSelectedAuthType()
            AppLogger.d(logTag, "opCode : $opCode")
            AppLogger.d(
                logTag,
                "SettingBioAuthLogin resultCode : $resultCode"
            )
            AppLogger.d(logTag, "reqType : $reqType")
            AppLogger.d(logTag, "selectedAuthType : $selectedAuthType")
            AppLogger.d(
                logTag,
                "isReRegistration : " + fidoAuthManager.isReRegistration()
            )
            val activity = activity
            // For operations other than Reg and Auth, only a Dereg with a code other than 1200
            // shows a message, and 1500 gets its own string. Every other case is silent.
            if (opCode != "Reg" && opCode != "Auth") {
                // - 등록 해지 결과 처리
                if (opCode == "Dereg" && resultCode != 1200) {
                    val message = ErrorMsg.getInstance().getErrorMsg(
                        opCode,
                        resultCode
                    )
                    if (opCode == "Dereg" && resultCode == 1500) {
                        showMessage(
                            getString(R.string.poc_bio_popup_msg_dereg_result_1500)
                        )
                    } else {
                        showMessage(message)
                    }
                }
            } else if (resultCode != 1200 && (resultCode != 1404 || opCode != "Reg")) {
                // - 등록/인증 실패 처리
                if (resultCode == 1404 && opCode == "Auth" && Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    fidoCertManager.resetCertificate()
                    // The subscription is removed before startAuth and restored right after,
                    // keeping the add/delete pairing balanced.
                    VerifyResultPublisher.getInstance()
                        .deleteUI(this@SettingBioAuthLoginPayFragment)

                    fidoAuthManager.startAuth(activity)

                    VerifyResultPublisher.getInstance()
                        .addUI(this@SettingBioAuthLoginPayFragment)
                    PocDialogUtil.showLabeledDialog(
                        activity,
                        "알림",
                        "안드로이드 OS 10의 경우, 바이오 인증 재설정이 필요합니다.\n재설정 부탁드립니다."
                    )
                } else if (resultCode != 3) {
                    showMessage(ErrorMsg.getInstance().getErrorMsg(opCode, resultCode))
                }
            } else if (selectedAuthType == 3) {
                // - 지문 등록 완료 처리
                fidoAuthManager.setReRegistration(false)
                // Success with selected type 3 marks registration complete and records the AAID
                // locally, so the following refresh draws the button as selected. Other selected
                // types only refresh.
                fidoCertManager.setRegComplete(true)
                fidoCertManager.addRegisteredAaid(memberId, "2216#0002")
                // The completion dialog needs an attached activity; the state updates above happen
                // either way.
                if (activity != null) {
                    val title = getString(R.string.poc_fido_finger_reg_complete)
                    val message = getString(R.string.poc_fido_reg_complete_msg)
                    showAlertDialog(title, message)
                }
            }
            mRefreshHandler!!.sendEmptyMessage(m_iRefreshWhat)
        }
    }

    private fun showLargeDialogCardList() {
        AppLogger.i(logTag, "showLargeDialogCardList : " + fidoAuthManager.getSelectedAuthType())

        val popupCallbackBioIssueComplete =
            PopupCallback { nID ->
                if (R.id.btn_right == nID) {
                    AppLogger.d(
                        logTag,
                        "mFAMngr.getSelectedAuthType() == FIDOInfo.AUTH_TYPE_FINGER"
                    )
                    VerifyResultPublisher.getInstance().addUI(this@SettingBioAuthLoginPayFragment)
                    setAuthEnabled(true)
                }
            }

        var popupTitle = ""
        if (fidoAuthManager.getSelectedAuthType() == 3) {
            popupTitle =
                requireSafeActivity().getString(R.string.poc_popup_bio_finger_reg_complete_label)
        }
        selectCardDialog = showQuataZaCardDialog(
            requireSafeActivity() as FragmentActivity,
            popupTitle,
            requireSafeActivity().getString(R.string.poc_popup_bio_finger_reg_complete_label_sub),
            cardInfoList,
            fidoCertManager,
            fidoAuthManager,
            popupCallbackBioIssueComplete
        )
    }

    /**
     * 뒤로가기
     */
    private fun navigateBack() {
        //--------------------------------------------------------------------------------------
        // 뒤로가기 이전 화면으로 또는 홈으로 이동.
        //--------------------------------------------------------------------------------------
        val backUrl = PayBoocInfo.getBackUrl()
        AppLogger.i(logTag, " backUrl : $backUrl")

        // With no back URL, this goes home in PocMainActivity or finishes PocSubActivity.
        // Otherwise it opens WebViewFragment with the URL and the cardCode and issuerCode
        // properties, not the m_ fields.
        if (Utilities.isEmpty(backUrl)) {
            // BackUrl 없음
            val activity = activity
            if (activity is PocMainActivity) {
                activity.goHome()
            } else if (activity is PocSubActivity) {
                requireActivity().finish()
            }
        } else {
            val arguments = Bundle()
            arguments.putString("CARDCODE", cardCode)
            arguments.putString("ISSUERCODE", issuerCode)
            arguments.putString("URL", backUrl)
            Utilities.changeFragment(
                activity,
                WebViewFragment(),
                arguments, tag = "AllWebViewFragment"
            )
        }
    }

    /**
     * 알림 다이얼로그 표시
     */
    private fun showAlertDialog(title: String, message: String) {
        // Any previous alert is dismissed first, so at most one alert is tracked and dismissed
        // later in onDestroy.
        if (mcAlertDialog != null) {
            mcAlertDialog!!.dismiss()
            mcAlertDialog = null
            mcAlertDialogBuilder = null
        }
        // The dialog is built only when attached; if not, both references stay null.
        if (activity != null) {
            mcAlertDialogBuilder = AlertDialogBuilder()
            mcAlertDialogBuilder!!.setTitle(title)
            mcAlertDialogBuilder!!.setMessage(message)
            mcAlertDialog = mcAlertDialogBuilder!!.show(requireActivity())
        }
    }

    /**
     * 뒤로가기 이벤트 처리
     */
    private val backPressObserver = EventCallback { `object`, param ->
        AppLogger.i(logTag, "onKeyBackPressEvent onBackPressed()")
        // The back key, registered in onCreate, behaves the same as the left title button.
        navigateBack()
    }

    companion object {
        @JvmStatic
        fun getInstance(): SettingBioAuthLoginPayFragment {
            val fragment = SettingBioAuthLoginPayFragment()
            // An empty Bundle is always attached, so onCreate's argument branch runs with null
            // codes unless the caller adds the keys.
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
