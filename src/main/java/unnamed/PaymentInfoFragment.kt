package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.api.service.common.ResponseVO
import kvp.jjy.MispAndroid320.api.service.payment.MtranseDataVO
import kvp.jjy.MispAndroid320.poc.PocFragment
import kvp.jjy.MispAndroid320.poc.callback.EventCallback
import kvp.jjy.MispAndroid320.poc.inapp.PaymentCardPagerAdapter
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertManager
import kvp.jjy.MispAndroid320.poc.payment.PaymentActivity
import kvp.jjy.MispAndroid320.poc.payment.PaymentProc
import kvp.jjy.MispAndroid320.poc.utilities.Utilities
import kvp.jjy.MispAndroid320.poc.view.PocDialogUtil
import mvvm.poc.payment.offline.inapp.PbInAppActivity
import mvvm.poc.payment.offline.inapp.PocFragmentInAppPaymentInfoBinding

/**
 * 결제 정보와 카드 선택, 결제 비밀번호(보안 키패드) 또는 지문 인증. PaymentActivity 에서는 거래가
 * 이미 조회된 뒤 열리고, PbInAppActivity 에서는 arguments(INTENT_EXTRA_TID, INTENT_EXTRA_PAYFROM,
 * INTENT_EXTRA_JSON)로 이 화면이 결제를 시작한다.
 */
class PaymentInfoFragment : PocFragment() {

    private var proc: PaymentProc? = null
    private var binding: PocFragmentInAppPaymentInfoBinding? = null
    private var cards = ArrayList<IspCertData>()
    private var selected = 0
    private var keypad: PaymentKeypad? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val host = activity
        proc = when (host) {
            is PaymentActivity -> host.paymentProc
            is PbInAppActivity -> host.paymentProc ?: startInAppPayment(host)
            else -> null
        }
        if (proc == null) {
            host?.finish()
            return
        }
        proc!!.screenCallback = EventCallback { requestCode, _ ->
            if (requestCode == PaymentProc.EVENT_CARD_CHECKED) showPasswordInput()
        }
    }

    /** 인앱 결제: 이 화면이 결제를 만들고 거래를 읽는다. */
    private fun startInAppPayment(host: PbInAppActivity): PaymentProc {
        val newProc = PaymentProc(host)
        newProc.init(Intent().putExtras(arguments ?: Bundle()))
        newProc.resultHandler = PaymentProc.ResultHandler { result ->
            newProc.paymentInfo.setTransData(result.data)
            showPaymentInfo()
        }
        host.paymentProc = newProc
        val json = arguments?.getString("INTENT_EXTRA_JSON")
        if (json.isNullOrEmpty()) {
            newProc.reqTransData(!(arguments?.getBoolean("isRetry") ?: false))
        } else {
            val result = ResponseVO<MtranseDataVO>()
            result.data = Gson().fromJson(json, MtranseDataVO::class.java)
            newProc.resultHandler.handleResult(result)
        }
        return newProc
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = PocFragmentInAppPaymentInfoBinding.inflate(inflater, container, false)
        binding = b
        rootView = b.root
        b.closeButton.setOnClickListener { activity?.onBackPressed() }
        b.actionButton.setOnClickListener {
            Utilities.handleClick(it)
            val card = cards.getOrNull(selected)
            if (card == null) {
                (activity as? PbInAppActivity)?.startCardIssue()
            } else {
                proc?.processCertData(card)
            }
        }
        b.pinFidoLayout.root.setOnClickListener {
            if (proc?.getIspCertData() != null) proc?.startBioAuth()
        }
        b.vpPageView.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                selected = position
                showSelectedCard()
            }
        })
        keypad = PaymentKeypad(requireActivity(), b.trancekeypad.root as ViewGroup) { cipher ->
            if (proc?.checkIspPwd(cipher) != true) {
                PocDialogUtil.showAlert(activity, getString(R.string.payment_pwd_in_progress))
            }
        }
        title = getString(R.string.poc_title_payment)
        showPaymentInfo()
        refreshCardList(false)
        return b.root
    }

    override fun onDestroyView() {
        proc?.screenCallback = null
        binding = null
        super.onDestroyView()
    }

    /** 거래 정보(가맹점, 상품, 금액, 할부). */
    fun showPaymentInfo() {
        val b = binding ?: return
        val info = proc?.paymentInfo ?: return
        b.tvPaymentCard.text = info.merchantName
        b.tvPaymentMemo.text = info.goodName
        b.tvPaymentAmount.text = getString(R.string.payment_amount_won, Utilities.formatAmount(info.amount))
        b.tvCardValidate.text = info.installmentText
    }

    /** 결제에 쓸 수 있는 카드(등록된 ISP 인증서)를 다시 읽는다. */
    fun refreshCardList(moveToLast: Boolean) {
        val b = binding ?: return
        cards = IspCertManager.getCertList().filter { !it.isDeleted && !it.isErrorCard }.let { ArrayList(it) }
        val adapter = PaymentCardPagerAdapter(activity, childFragmentManager, cards)
        adapter.setPrice(proc?.paymentInfo?.amount)
        b.vpPageView.adapter = adapter
        b.vpPageView.setPageTransformer(false, adapter)
        selected = if (moveToLast && cards.isNotEmpty()) cards.size - 1 else 0
        b.vpPageView.currentItem = selected
        b.actionButton.text = getString(if (cards.isEmpty()) R.string.payment_btn_add_card else R.string.payment_btn_pay)
        showSelectedCard()
    }

    private fun showSelectedCard() {
        val b = binding ?: return
        val card = cards.getOrNull(selected)
        b.tvCardName.text = card?.cardName ?: getString(R.string.payment_no_card)
        b.tvCardNumber.text = card?.cardNo4 ?: ""
        b.setCardName(card?.cardName)
    }

    /** 카드 확인이 끝나면 결제 비밀번호를 받는다. */
    private fun showPasswordInput() {
        keypad?.show()
    }
}
