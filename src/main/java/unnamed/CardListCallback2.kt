package unnamed

import kvp.jjy.MispAndroid320.poc.ispCert.IspCertData
import mvvm.poc.main.cardedit.CardEditActivity

/** The server cards arrived: the edit lists are built from them and the device's certificates. */
class CardListCallback2(private val activity: CardEditActivity) : (ArrayList<IspCertData>?) -> Unit {
    override fun invoke(cards: ArrayList<IspCertData>?) {
        if (!activity.isFinishing) activity.loadCards(cards)
    }
}
