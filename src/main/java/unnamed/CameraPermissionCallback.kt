package unnamed

import android.content.pm.PackageManager
import mvvm.poc.payment.overseasMoneyPayment.OverseasMoneyPaymentOfflineActivity

/**
 * 해외 머니 QR 결제의 카메라 권한 결과: 허용되면 QR 스캔 화면을 다시 연다.
 */
class CameraPermissionCallback(private val activity: OverseasMoneyPaymentOfflineActivity) : PermissionCallback {
    override fun onPermissionResult(resultMap: MutableMap<String, Int>, permissionsRequested: Boolean) {
        if (resultMap.isNotEmpty() && resultMap.values.all { it == PackageManager.PERMISSION_GRANTED }) {
            activity.openOfflineQrScanFragment()
        }
    }
}
