package mvvm.data.unifyData

/**
 * マイナ簡易ログインResponse…RVOレイヤ
 */
data class SmplLoginResponse(
    var encData: String = "",
    var encPubKey: String = "",
    var pbConData: String = ""
) { fun isNotEmpty() = listOfNotNull(encData, encPubKey, pbConData).isNotEmpty() }
