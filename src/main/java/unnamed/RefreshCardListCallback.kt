package unnamed

import kvp.jjy.MispAndroid320.newui.event.RefreshCardListEvent
import mvvm.poc.main.cardedit.CardEditActivity

/** Cards changed elsewhere: the edit screen reloads its list. */
class RefreshCardListCallback(private val activity: CardEditActivity) : (RefreshCardListEvent) -> Unit {
    override fun invoke(event: RefreshCardListEvent) {
        activity.requestCardList()
    }
}
