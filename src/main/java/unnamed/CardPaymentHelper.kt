package unnamed

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import android.content.Intent
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.poc.info.CardCoInfo
import kvp.jjy.MispAndroid320.poc.paybooc.PayBoocCardInfo
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData
import kvp.jjy.MispAndroid320.poc.qrcode.PocQRActivity
import mvvm.poc.payment.offline.UnionPaymentOfflineActivity

/**
 * 카드 결제 화면을 여는 일: 결제 시트 안의 프래그먼트, 은련 QR 결제, 보여 주는 결제(CPM).
 */
object CardPaymentHelper {

    const val REQUEST_QR_PAYMENT = 306

    /** 결제 시트(dialog_container)의 화면을 바꾼다. */
    @JvmStatic
    fun showFragment(activity: FragmentActivity?, fragment: Fragment, bundle: Bundle?, tag: String) {
        val host = activity ?: return
        if (host.isFinishing) return
        if (bundle != null) fragment.arguments = bundle
        val target = if (host.findViewById<android.view.View>(R.id.dialog_container) != null) R.id.dialog_container else R.id.container
        host.supportFragmentManager.beginTransaction()
            .replace(target, fragment, tag)
            .commitAllowingStateLoss()
    }

    @JvmStatic
    fun showEmptyCardDialog(activity: Activity?) {
        val host = activity ?: return
        AlertDialogBuilder().setMessage(host.getString(R.string.empty_not_qr_card)).show(host)
    }

    /** 은련 카드로 보여 주는 결제를 연다. */
    @JvmStatic
    fun startUnionPayQr(activity: Activity?, card: IspCertData?) {
        val host = activity ?: return
        val data = card ?: return showEmptyCardDialog(host)
        UnionPaymentOfflineActivity.launch(
            host, IspCertData().toBundle(data), CardInfoHelper().getCardInfoMap(data),
            true, false, REQUEST_QR_PAYMENT, false
        )
    }

    /** 카드로 보여 주는 결제(CPM) 화면을 연다. */
    @JvmStatic
    fun startCpmPayment(activity: Activity?, isAutoPayment: Boolean, isMini: Boolean, card: IspCertData?, isStartCpmService: Boolean) {
        val host = activity ?: return
        val data = card ?: return showEmptyCardDialog(host)
        PocQRActivity.startCpm(host, data, isAutoPayment, isMini, REQUEST_QR_PAYMENT)
    }

    /** 카드 목록에서 cardSeq 의 카드(없으면 첫 카드)로 QR 결제(isQr: 가맹점 QR 찍기, 아니면 보여 주는 결제)를 연다. */
    @JvmStatic
    fun startQrPayment(activity: Activity?, isMini: Boolean, isQr: Boolean, cardList: List<PayBoocCardInfo>?, cardSeq: String?) {
        val host = activity ?: return
        val info = cardList?.firstOrNull { it.cardSeq == cardSeq } ?: cardList?.firstOrNull() ?: return showEmptyCardDialog(host)
        val card = IspCertData(info)
        if (!isQr) return startCpmPayment(host, false, isMini, card, false)
        val intent = Intent(host, PocQRActivity::class.java)
        intent.putExtra("INTENT_EXTRA_CPM_ISPCARDCERT_INFO", IspCertData().toBundle(card))
        intent.putExtra("isUnionPay", CardCoInfo.isUnionPay(info.ispRprsCardNm))
        intent.putExtra("isMini", isMini)
        host.startActivityForResult(intent, REQUEST_QR_PAYMENT)
    }
}
