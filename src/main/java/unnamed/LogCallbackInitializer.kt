package unnamed

/** 결제 화면의 추적 로그를 앱 로그로 남기는 콜백 */
object LogCallbackInitializer {
    @JvmField
    val callback: (String) -> Unit = { AppLogger.d("Analytics", it) }
}
