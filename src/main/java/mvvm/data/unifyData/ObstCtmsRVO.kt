package mvvm.data.unifyData

/**
 * 産婦人科診療記録…RVOレイヤ
 */
data class ObstCtmsRVO(
    var code: String = "",
    var enc: Boolean = false,
    var message: String = "",
    var resCode: String = "",
    var response: ObstCtmsResponse = ObstCtmsResponse(),
    var timestamp: String = ""
) {
    // 空判定
    fun isNotEmpty() = listOfNotNull(
        code,
        message,
        resCode,
        timestamp
    ).isNotEmpty()
}
