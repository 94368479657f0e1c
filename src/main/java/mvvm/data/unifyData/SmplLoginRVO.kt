package mvvm.data.unifyData

/**
 * マイナ簡易ログイン…RVOレイヤ
 */
data class SmplLoginRVO(
    var code: String = "",
    var enc: Boolean = false,
    var message: String = "",
    var resCode: String = "",
    var response: SmplLoginResponse = SmplLoginResponse(),
    var timestamp: String = ""
) { fun isNotEmpty() = listOfNotNull(code, message, resCode, timestamp).isNotEmpty() }
