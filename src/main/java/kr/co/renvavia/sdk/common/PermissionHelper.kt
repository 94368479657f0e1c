package kr.co.renvavia.sdk.common

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Checks and requests a set of runtime permissions; the activity forwards its
 * onRequestPermissionsResult here.
 */
class PermissionHelper(private val permissions: Array<String>, private val activity: Activity) {

    interface PermissionCallback {
        fun onPermissionResult(permissions: Array<String>, grantResults: IntArray?)
    }

    private var requestCode = -1
    private var callback: PermissionCallback? = null

    fun checkPermissionInApp(): Boolean {
        return permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }
    }

    fun requestPermission(requestCode: Int, callback: PermissionCallback) {
        this.requestCode = requestCode
        this.callback = callback
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == this.requestCode) {
            callback?.onPermissionResult(arrayOf(*permissions), grantResults)
        }
    }
}
