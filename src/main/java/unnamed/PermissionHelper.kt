package unnamed

import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity

/**
 * 권한 하나를 PermissionRequester 로 물어 허용되면 onGranted 를 부른다.
 */
class PermissionHelper(private val activity: FragmentActivity) {

    fun requestPermission(permission: String, onGranted: () -> Unit) {
        PermissionRequester(activity).requestPermission(permission, object : PermissionCallback {
            override fun onPermissionResult(resultMap: MutableMap<String, Int>, permissionsRequested: Boolean) {
                if (resultMap[permission] == PackageManager.PERMISSION_GRANTED) onGranted()
            }
        })
    }
}
