package kvp.jjy.MispAndroid320.poc.addcert

import com.dalleria.ksw.RSKSWCertificate

/**
 * 인증서 목록의 한 줄: 화면에 보일 값들 (subjectName, policy, issuerName, expiredTime, expiredImg).
 * expiredImg 는 만료 상태 (1 정상, 0 만료 임박, -1 만료).
 */
class PubCertItem(val certificate: RSKSWCertificate) : HashMap<String, Any?>() {
    init {
        put("subjectName", certificate.subjectCn)
        put("policy", certificate.policy)
        put("issuerName", certificate.issuerCn)
        put("expiredTime", certificate.notAfterDate)
        put("expiredImg", certificate.isExpired())
    }
}
