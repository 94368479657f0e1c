package mvvm.data.unifyData

/**
 * 産婦人科診療記録responseデータ…RVOレイヤ
 */
data class ObstCtmsResponse(
    var appVer: String = "",
    var issueTranInfo: String = "",
    var issueTyp: String = ""
) {
    // 空判定
    fun isNotEmpty() = listOfNotNull(
        appVer,
        issueTranInfo,
        issueTyp
    ).isNotEmpty()
}
