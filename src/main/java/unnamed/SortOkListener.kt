package unnamed

/** Answer of the card list's dialog that turns drag, sort and remove on or off. */
interface SortOkListener {
    fun onEnabledOkClick(dragEnabled: Boolean, sortEnabled: Boolean, removeEnabled: Boolean)
}
