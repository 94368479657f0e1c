package unnamed

/** Analytics events of the card edit screen. */
object LogAction {
    @JvmField
    val cardEditScreen = "LogAction.cardEditScreen"
}
