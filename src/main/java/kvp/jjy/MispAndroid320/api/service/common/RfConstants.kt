package kvp.jjy.MispAndroid320.api.service.common

/**
 * 서버 주소. 모든 호스트는 시스템 속성 [SERVER_URL_PROPERTY] 하나에서 읽는다 (기본값은 이 기기).
 */
object RfConstants {

    const val SERVER_URL_PROPERTY = "obvivik.server.url"
    const val DEFAULT_SERVER_URL = "http://127.0.0.1:8480"

    /** 끝의 '/' 없이 돌려준다. 호출부는 "/..." 경로를 이어 붙인다. */
    fun getServerUrl(): String = System.getProperty(SERVER_URL_PROPERTY, DEFAULT_SERVER_URL)!!.trimEnd('/')

    fun getBaseUrl(): String = getServerUrl()

    @get:JvmName("baseUrlValue")
    val baseUrl: String get() = getServerUrl()

    fun baseUrl(): String = getServerUrl()

    val apiUrl: String get() = getServerUrl()

    fun getApiBaseUrl(): String = getServerUrl()

    fun webBaseUrl(): String = getServerUrl()

    fun getUiUrl(): String = getServerUrl()

    fun getTermsBaseUrl(): String = getServerUrl()

    fun getMyDataBaseUrl(): String = getServerUrl()

    fun getPushGateBaseUrl(): String = getServerUrl()

    fun authUrl(): String = getServerUrl()

    fun getCookieUrl(): String = getServerUrl()

    /** 인증 헤더를 붙일 웹 주소의 앞부분 */
    fun getAuthUrlPrefix(): String? = getServerUrl()

    /** url_html_mobile_guide_renew21 의 인자: 안내 페이지가 있는 주소 */
    val guideParam: String get() = getServerUrl()

    /** url_html_bc_isp_loplat_term1/2 의 인자: 약관 페이지가 있는 주소 */
    fun loplatTermsArgument(): String = getTermsBaseUrl()
}
