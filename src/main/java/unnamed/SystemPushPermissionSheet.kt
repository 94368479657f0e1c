package unnamed

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import java.util.Calendar
import java.text.SimpleDateFormat
import java.util.Locale
import kvp.jjy.MispAndroid320.R

/**
 * Information about the phone's push setting, with "do not show for a month", which stores the
 * date (yyyyMMdd) before which the inbox does not show it again.
 */
class SystemPushPermissionSheet : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.poc_system_push_permission_info)
            .setPositiveButton(R.string.button_ok) { _, _ -> }
            .setNegativeButton(R.string.poc_system_push_not_show_month) { _, _ -> setPref(KEY_NOT_SHOW, oneMonthLater()) }
            .create()

    companion object {
        const val KEY_NOT_SHOW = "system_push_not_show_1_month"

        @JvmStatic
        fun create() = SystemPushPermissionSheet()

        private fun oneMonthLater(): String {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.MONTH, 1)
            return SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(calendar.time)
        }
    }
}
