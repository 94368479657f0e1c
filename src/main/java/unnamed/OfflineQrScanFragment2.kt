package unnamed

/** 은련 카드로 가맹점 QR 을 찍어 결제하는 화면 */
class OfflineQrScanFragment2 : OfflineQrScanFragment() {
    override val isUnionPay: Boolean
        get() = true
}
