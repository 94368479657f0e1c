package unnamed

/** Analytics events of the card edit screen. */
object CardEditLogAction {
    @JvmField
    val deleteClick = "CardEditLogAction.deleteClick"
}
