package unnamed

/** Analytics events of the card edit screen. */
object CardEditLogAction2 {
    @JvmField
    val cardAddClick = "CardEditLogAction2.cardAddClick"
}
