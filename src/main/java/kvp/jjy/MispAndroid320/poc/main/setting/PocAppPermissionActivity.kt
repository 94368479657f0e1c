/*
 * Lists the runtime permissions the app still lacks, with a button to request each one, and shows
 * a warning that opens the notification settings when notifications are off. onCreate inflates the
 * layout and wires the listeners once. onResume recomputes every visibility, so a permission
 * granted in system settings hides its button when the screen returns. Each button sends its own
 * request code, 1001 to 1004, and onRequestPermissionsResult maps that code back to the button to
 * hide.
 */
package kvp.jjy.MispAndroid320.poc.main.setting

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.app.NotificationManagerCompat
import kvp.jjy.MispAndroid320.poc.PocActivity
import kvp.jjy.MispAndroid320.poc.utilities.Utilities
import unnamed.PermissionBinding
import unnamed.ScrollTitleBinder

class PocAppPermissionActivity : PocActivity() {

    companion object {
        @JvmStatic
        fun start(activity: Activity) {
            val intent = Intent(activity, PocAppPermissionActivity::class.java)
            activity.startActivity(intent)
        }
    }

    /**
     * Set in onCreate; any access before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: PermissionBinding

    // Phone number access needs READ_PHONE_NUMBERS from API 30 on
    private fun phoneStatePermission(): String {
        // R is API 30; the check in updatePermissionViews calls this same method, so the request
        // and the check always name the same permission.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Manifest.permission.READ_PHONE_NUMBERS
        } else {
            Manifest.permission.READ_PHONE_STATE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ScrollTitleBinder(binding.scrollView, binding.titleView)
        setupClickListeners()
    }

    override fun onResume() {
        super.onResume()
        // Runs after onCreate and again after the user comes back from the settings screen or a
        // permission dialog.
        updatePermissionViews()
    }

    private fun setupClickListeners() {
        binding.titleView.setLeftButtonClickListener { finish() }
        binding.titleView.setRightButtonClickListener { finish() }

        binding.notificationWarning.setOnClickListener {
            Utilities.openNotificationSettings(this)
        }

        binding.cameraButton.setOnClickListener {
            // The request code must match the 1001 branch in onRequestPermissionsResult, or the
            // button stays until the next onResume.
            requestPermissions(arrayOf(Manifest.permission.CAMERA), 1001)
        }

        binding.phoneStateButton.setOnClickListener {
            requestPermissions(arrayOf(phoneStatePermission()), 1002)
        }

        binding.storageButton.setOnClickListener {
            // TIRAMISU is API 33; updatePermissionViews makes the same API split, so the check
            // matches what was requested.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestPermissions(arrayOf(Manifest.permission.READ_MEDIA_IMAGES), 1003)
            } else {
                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1003)
            }
        }

        binding.locationButton.setOnClickListener {
            // Both location permissions go in one request under 1004, so one result callback
            // covers both.
            requestPermissions(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                1004
            )
        }
    }

    private fun updatePermissionViews() {
        val isNotificationEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
        binding.notificationWarning.visibility =
            if (isNotificationEnabled) View.GONE else View.VISIBLE

        // The button is visible only while the permission is denied.
        binding.cameraButton.visibility =
            if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) View.VISIBLE else View.GONE

        binding.phoneStateButton.visibility =
            if (checkSelfPermission(phoneStatePermission()) == PackageManager.PERMISSION_DENIED) View.VISIBLE else View.GONE

        val storagePermissionDenied = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_DENIED
        } else {
            checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED
        }
        binding.storageButton.visibility = if (storagePermissionDenied) View.VISIBLE else View.GONE

        // The button is hidden only when neither permission is denied; with coarse granted and
        // fine denied, it stays visible.
        val locationGranted =
            checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_DENIED &&
            checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_DENIED
        binding.locationButton.visibility = if (locationGranted) View.GONE else View.VISIBLE
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The button is hidden as soon as any one entry in grantResults is granted. For 1004 with
        // only coarse granted, it hides here and is shown again on the next onResume. An empty
        // grantResults, as from a cancelled request, changes nothing.
        for (result in grantResults) {
            if (result == PackageManager.PERMISSION_GRANTED) {
                when (requestCode) {
                    1001 -> binding.cameraButton.visibility = View.GONE
                    1002 -> binding.phoneStateButton.visibility = View.GONE
                    1003 -> binding.storageButton.visibility = View.GONE
                    1004 -> binding.locationButton.visibility = View.GONE
                }
            }
        }
    }
}
