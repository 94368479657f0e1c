package kvp.jjy.MispAndroid320.poc.ispCert

import java.io.File

import app.ObviVik.MispAppInfo

/**
 * 회원의 ISP 카드 인증서 목록. 서버에서 받은 카드 목록(IntroProc.reloadIspCerts)을 보관한다.
 */
object IspCertManager {

    @JvmField
    val instance = this

    private val certs = ArrayList<IspCertData>()

    /** 마지막으로 ISP 비밀번호가 확인된 시각(ms), 확인 전이면 0 */
    @JvmStatic
    var passwordConfirmedAt: Long = 0L
        private set

    @JvmStatic
    @Synchronized
    fun setCertList(list: List<IspCertData>) {
        certs.clear()
        certs.addAll(list)
    }

    @JvmStatic
    @Synchronized
    fun getCertList(): ArrayList<IspCertData> = ArrayList(certs)

    /** 발급사와 카드 코드가 맞는 인증서만. 빈 값은 조건에서 뺀다. */
    @JvmStatic
    @Synchronized
    fun getCertList(issuerCode: String?, cardCode: String?): ArrayList<IspCertData> {
        return ArrayList(certs.filter {
            (issuerCode.isNullOrEmpty() || issuerCode == it.issuerCode) &&
                (cardCode.isNullOrEmpty() || cardCode == it.cardCode || cardCode == it.cardCoCode)
        })
    }

    /** VC 시리얼(또는 카드 ID)로 찾는다. */
    @JvmStatic
    @Synchronized
    fun getCertData(vcSerial: String?): IspCertData? {
        if (vcSerial.isNullOrEmpty()) return null
        return certs.firstOrNull { it.vcSerial == vcSerial || it.cardId == vcSerial }
    }

    /** 인증서 키로 지운다. */
    @JvmStatic
    @Synchronized
    fun removeCert(certKey: String?): Boolean {
        if (certKey.isNullOrEmpty()) return false
        return certs.removeAll { it.certKey == certKey || it.vcSerial == certKey }
    }

    @JvmStatic
    @Synchronized
    fun removeCertBySerial(vcSerial: String?): Boolean {
        if (vcSerial.isNullOrEmpty()) return false
        return certs.removeAll { it.vcSerial == vcSerial }
    }

    @JvmStatic
    fun onPasswordConfirmed() {
        passwordConfirmedAt = System.currentTimeMillis()
    }

    /** 카드 ID 로 저장해 둔 카드 이미지 파일 경로. 없으면 "". */
    @JvmStatic
    fun getCardImagePath(cardId: String?): String {
        if (cardId.isNullOrEmpty()) return ""
        val context = MispAppInfo.getContext() ?: return ""
        val file = File(File(context.filesDir, "card_images"), "$cardId.png")
        return if (file.exists()) file.path else ""
    }
}
