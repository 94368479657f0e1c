package unnamed

/** 교통카드 거래 인증값: 거래 요청마다 되돌려 보낸다 */
class McbAuthInfo {
    var authKey1: String? = null
    var authKey2: String? = null
    var authKey3: String? = null
}
