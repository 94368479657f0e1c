package mvvm.data

/**
 * 푸시 수신 모델 클래스
 */
data class HumusonPush(
    val appUserId: String,
    val code: String,
    val maxUserMsgId: Int,
    val msg: String,
    val msgs: List<PushMsgData> = emptyList()
)
