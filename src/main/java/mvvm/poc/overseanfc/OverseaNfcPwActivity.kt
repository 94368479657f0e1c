/*
 * Opens the password dialog for the card cert held by NfcCardManager, and either dialog callback
 * closes the activity.
 */
package mvvm.poc.overseanfc

import android.os.Bundle
import androidx.activity.viewModels
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData
import mvvm.common.MvvmActivity
import unnamed.NfcCardManager
import unnamed.OfflinePaymentViewModel
import unnamed.PasswordDialogFragment

class OverseaNfcPwActivity : MvvmActivity<ActivityOverseaNfcPw>() {

    override val layoutId: Int = R.layout.activity_oversea_nfc_pw

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without cert data, onCreate returns right after super.onCreate, so no dialog is shown.
        val ispCertData =
            NfcCardManager.getCertData() ?: run {
                return
            }

        PasswordDialogFragment.newInstance(this, Bundle().apply {
            putBundle("INTENT_EXTRA_CPM_ISPCARDCERT_INFO", IspCertData().makeIspCertData(ispCertData))
            putBoolean("isNFC", true)
        }, viewModel, { finish() },
            { finish() }).show(supportFragmentManager, PasswordDialogFragment.TAG)

    }

    /**
     * It is declared below onCreate but resolved lazily on first access, so the dialog gets a
     * ready instance.
     */
    val viewModel: OfflinePaymentViewModel by viewModels()

}
