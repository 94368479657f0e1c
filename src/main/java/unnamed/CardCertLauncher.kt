package unnamed

import android.app.Activity
import android.content.Intent
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData
import kvp.jjy.MispAndroid320.poc.qrcode.PocQRActivity

/** 카드 인증서로 결제 QR 화면을 연다 */
object CardCertLauncher {
    @JvmStatic
    fun showCardCert(activity: Activity, cert: IspCertData) {
        val intent = Intent(activity, PocQRActivity::class.java)
        intent.putExtra("CARDCODE", cert.cardCode)
        intent.putExtra("ISSUERCODE", cert.issuerCode)
        intent.putExtra("isQuatazaCard", cert.isQuatazaCard)
        intent.putExtra("INTENT_EXTRA_CPM_ISPCARDCERT_INFO", IspCertData().merge(cert))
        activity.startActivity(intent)
    }
}
