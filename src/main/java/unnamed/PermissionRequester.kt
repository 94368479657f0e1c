package unnamed

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Asks for runtime permissions at any point of an activity's life, through a headless fragment.
 * Permissions already granted are answered at once, without a dialog.
 */
class PermissionRequester(private val activity: FragmentActivity) {

    fun request(permission: String, callback: PermissionCallback) = request(arrayOf(permission), callback)

    fun requestPermission(permission: String, callback: PermissionCallback) = request(arrayOf(permission), callback)

    fun request(permissions: Array<String>, callback: PermissionCallback) {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            callback.onPermissionResult(permissions.associateWith { PackageManager.PERMISSION_GRANTED }.toMutableMap(), false)
            return
        }
        val fragment = RequestFragment()
        fragment.callback = callback
        fragment.arguments = Bundle().apply { putStringArray(ARG_PERMISSIONS, missing.toTypedArray()) }
        activity.supportFragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss()
    }

    class RequestFragment : Fragment() {
        var callback: PermissionCallback? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            @Suppress("DEPRECATION")
            requestPermissions(requireArguments().getStringArray(ARG_PERMISSIONS) ?: emptyArray(), REQUEST_CODE)
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            val result = permissions.indices.associate { permissions[it] to grantResults[it] }.toMutableMap()
            callback?.onPermissionResult(result, true)
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }

    companion object {
        private const val TAG = "PermissionRequester"
        private const val ARG_PERMISSIONS = "permissions"
        private const val REQUEST_CODE = 7301
    }
}
