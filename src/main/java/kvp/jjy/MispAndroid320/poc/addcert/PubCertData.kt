package kvp.jjy.MispAndroid320.poc.addcert

import android.app.Activity
import com.dalleria.ksw.RSKSWCertificate
import com.selvetra.ks.KSBase64
import com.selvetra.ks.KSCertificateManager
import com.selvetra.ks.KSHex
import com.selvetra.ks.KSSign

/**
 * 고른 공동인증서의 비밀번호를 확인하고, 서버에 보낼 인증서, 서명, 난수(R)와 주체 DN 을 만든다.
 */
class PubCertData(private val activity: Activity?) {

    enum class type {
        CARD_ISSUE, PAYMENT, MYDATA
    }

    var cert_dn: String = ""
    var cert: String = ""
    var pubSign: String = ""
    var rvalue: String = ""

    /** 비밀번호가 맞으면 서명 자료를 만들고 true */
    fun save(certificate: RSKSWCertificate?, password: String?, kind: type): Boolean {
        if (certificate == null || password.isNullOrEmpty()) return false
        if (!certificate.checkPassword(password.toByteArray())) return false

        cert_dn = certificate.subjectDn
        cert = String(KSBase64.encode(certificate.certData))

        val signed = ByteArray(4096)
        val plain = (kind.name + ":" + certificate.serialNumber).toByteArray()
        val length = KSSign.CMSSign(signed, plain, certificate.dirPath, password)
        pubSign = if (length > 0) String(KSBase64.encode(signed.copyOf(length))) else ""

        val random = KSCertificateManager.getRandom(certificate.dirPath, password)
        rvalue = if (random != null) KSHex.encodeUpper(random) else ""
        return true
    }
}
