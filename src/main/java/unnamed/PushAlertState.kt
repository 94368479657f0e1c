package unnamed

/**
 * The member's push service settings as the push-setting API returns them: per service code
 * (optTerm, stock, whdschd, baro, openPayPush ...) "Y" or "N", and the date each was set.
 */
data class PushAlertState(
    val svcAplcYn: Map<String, String> = emptyMap(),
    val aplcDt: Map<String, String> = emptyMap(),
) {
    fun isOn(svcCd: String): Boolean = svcAplcYn[svcCd] == "Y"
}
