package unnamed

import mvvm.poc.main.cardedit.CardEditActivity

/** A card of the main list was chosen as the representative (HCE) card: it is signed up for HCE. */
class ItemActionHandler(private val activity: CardEditActivity) : (CardItem) -> Unit {
    override fun invoke(item: CardItem) {
        activity.startHceSign(item.token)
    }
}
