package unnamed

/** Number of push messages not yet read in the inbox, from its last load. */
object PushCounter {
    @JvmStatic
    fun getNewAlarmCount(): Int = BenefitRepository.messages().count { it.readYn != "Y" && !it.pushAppUse }
}
