package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import mvvm.data.McbData

/**
 * State of the MCB (mobile transit card) bottom sheet: whether a card is linked, its data, and
 * the connect request the host answers by launching the card link.
 */
class McbMainViewModel : ViewModel() {
    private val mcbConnected = MutableLiveData(false)

    val mcbData = MutableLiveData(McbData())

    /** Set to true by the connect button; the host starts the card link and resets it. */
    val connectRequest = MutableLiveData(false)

    fun isMcbConnected(): MutableLiveData<Boolean> = mcbConnected

    fun setLinkedCard(data: McbData?) {
        mcbData.value = data ?: McbData()
        mcbConnected.value = data != null && data.mcbCardNo.isNotEmpty()
    }

    fun onConnectClick() {
        connectRequest.value = true
    }

    fun onDisconnectClick() {
        setLinkedCard(null)
    }
}
