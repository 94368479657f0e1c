/*
 * Shows the completion screen. It logs a funnel event and fills in the message, the current date
 * and the card name from NfcCardManager's cert data. The confirm button posts an event and then
 * closes the screen.
 */
package mvvm.poc.overseanfc

import android.os.Bundle
import kotlinx.coroutines.launch
import kvp.jjy.MispAndroid320.R
import kvp.jjy.MispAndroid320.poc.utilities.Funnels
import kvp.jjy.MispAndroid320.poc.utilities.FunnelsType
import mvvm.common.MvvmActivity
import unnamed.NfcCardManager
import unnamed.getCodeMessage
import unnamed.getCurrentDate
import unnamed.postEvent

class OverseaNfcCompleteActivity : MvvmActivity<ActivityOverseaNfcCompleteBinding>() {

    override val layoutId: Int = R.layout.activity_oversea_nfc_complete

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Funnels.logEvent(FunnelsType.oversea_nfc_rslt)
        binding.btnConfirm.setOnClickListener {
            postEvent { }
            finish()
        }

        binding.tvMessage.text = getCodeMessage("3222000")
        binding.tvDate.text = getCurrentDate("yy.MM.dd(EE) HH:mm")
        // With no cert data the card name is left blank instead of failing.
        binding.tvCardName.text = NfcCardManager.getCertData()?.cardName ?: ""

        launch {

        }
    }

}
