package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.poc.PocFragment
import kvp.jjy.MispAndroid320.poc.callback.EventCallback
import kvp.jjy.MispAndroid320.poc.inapp.PaymentCardPagerAdapter
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertManager
import kvp.jjy.MispAndroid320.poc.payment.PaymentProc
import kvp.jjy.MispAndroid320.poc.utilities.Utilities
import kvp.jjy.MispAndroid320.poc.view.PocDialogUtil
import mvvm.poc.payment.offline.inapp.PbInAppActivity
import mvvm.poc.payment.offline.inapp.PocFragmentOfflinePaymentInfoBinding

/**
 * 제휴 가맹점(tvpay, cu, appVerify) 인앱 결제: 카드(머니 카드 포함)를 넘겨 고르고 결제 비밀번호나
 * 지문으로 인증한다. arguments 의 INTENT_EXTRA_TID, INTENT_EXTRA_PAYFROM 으로 결제를 시작한다.
 */
class MpmPaymentInfoFragment : PocFragment() {

    private var proc: PaymentProc? = null
    private var binding: PocFragmentOfflinePaymentInfoBinding? = null
    private var cards = ArrayList<IspCertData>()
    private var selected = 0
    private var keypad: PaymentKeypad? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val host = activity as? PbInAppActivity
        if (host == null) {
            activity?.finish()
            return
        }
        val newProc = PaymentProc(host)
        newProc.init(Intent().putExtras(arguments ?: Bundle()))
        newProc.resultHandler = PaymentProc.ResultHandler { result ->
            newProc.paymentInfo.setTransData(result.data)
            newProc.paymentInfo.setQrPay(true)
            showSelectedCard()
        }
        newProc.screenCallback = EventCallback { requestCode, _ ->
            if (requestCode == PaymentProc.EVENT_CARD_CHECKED) showPasswordInput()
        }
        host.paymentProc = newProc
        proc = newProc
        newProc.reqTransData(!(arguments?.getBoolean("isRetry") ?: false))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = PocFragmentOfflinePaymentInfoBinding.inflate(inflater, container, false)
        binding = b
        rootView = b.root
        b.ibClose.setOnClickListener { activity?.onBackPressed() }
        b.rlAddCard.setOnClickListener { (activity as? PbInAppActivity)?.startCardIssue() }
        b.rlOfflinePaymentCardInfo.setOnClickListener {
            Utilities.handleClick(it)
            cards.getOrNull(selected)?.let { card -> proc?.processCertData(card) }
        }
        b.fidoPinLayout.root.setOnClickListener {
            if (proc?.getIspCertData() != null) proc?.startBioAuth()
        }
        b.vpCardlistView.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                selected = position
                showSelectedCard()
            }
        })
        keypad = PaymentKeypad(requireActivity(), b.trancekeypadLayout.root as ViewGroup) { cipher ->
            if (proc?.checkIspPwd(cipher) != true) {
                PocDialogUtil.showAlert(activity, getString(R.string.payment_pwd_in_progress))
            }
        }
        title = getString(R.string.poc_title_payment)
        refreshCardList()
        return b.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /** 카드 목록을 다시 읽는다(카드 등록을 마치고 돌아왔을 때). */
    fun refreshCardList() {
        val b = binding ?: return
        cards = ArrayList(IspCertManager.getCertList().filter { !it.isDeleted && !it.isErrorCard })
        val adapter = PaymentCardPagerAdapter(activity, childFragmentManager, cards)
        adapter.setPrice(proc?.paymentInfo?.amount)
        b.vpCardlistView.adapter = adapter
        b.vpCardlistView.setPageTransformer(false, adapter)
        selected = 0
        b.llNocard.visibility = if (cards.isEmpty()) View.VISIBLE else View.GONE
        b.rlOfflinePaymentCardInfo.visibility = if (cards.isEmpty()) View.GONE else View.VISIBLE
        showSelectedCard()
    }

    private fun showSelectedCard() {
        val b = binding ?: return
        val card = cards.getOrNull(selected)
        b.tvCardname.text = card?.cardName ?: ""
        b.tvCardno.text = card?.cardNo4 ?: ""
        b.tvPosition.text = if (cards.isEmpty()) "0" else (selected + 1).toString()
        b.tvIndex.text = cards.size.toString()
        b.tvPayQrMpmMnyInfoCharge.text = Utilities.formatAmount(proc?.paymentInfo?.amount)
    }

    private fun showPasswordInput() {
        keypad?.show()
    }
}
