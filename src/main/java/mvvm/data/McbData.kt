package mvvm.data

/**
 * @property mcbCardNo String
 * @property isAfterPayed Boolean
 * @property payTypeText String
 * @property lastAmount String
 * @property balance String
 * @property autoChargeBase String
 * @property autoChargeMoney String
 * @property autoChargeEnable Boolean
 * @property cardType String
 * @property vcs String
 * @property isBlock Boolean
 */
data class McbData(
    var mcbCardNo: String = "",
    var isAfterPayed: Boolean = false,
    var payTypeText: String = "",
    var lastAmount: String = "",
    var balance: String = "0",
    var autoChargeBase: String = "0",
    var autoChargeMoney: String = "0",
    var autoChargeEnable: Boolean = false,
    var cardType: String = "01",
    var vcs: String = "",
    var isBlock: Boolean = false
)
