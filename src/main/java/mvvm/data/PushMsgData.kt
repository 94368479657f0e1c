package mvvm.data

/**
 * One push message of the alerts inbox. [pushAppUse] marks the guide rows the inbox inserts
 * between messages.
 */
data class PushMsgData(
    val msgId: String = "",
    val userMsgId: String = "",
    val msgGrpCd: String = "",
    val map3: String = "",
    val appLink: String? = null,
    val regDate: String? = null,
    val pushTitle: String = "",
    val pushMsg: String = "",
    val readYn: String = "N",
    val pushAppUse: Boolean = false,
)
